/*
 * Request body with an inverter serial number, an RTC number, a load number, a string number and
 * an error code, held as plain getter and setter fields. loadNum and stringNum read 0 until set.
 * It matches DiagnosisControlRequest field for field but is a separate type.
 */
package com.selsalio.cloudview.discoverphotovoltaic.bean;

public class DiagnosisDetailRequest {

    private String inverterSN;
    private String rtcNum;
    private int loadNum;
    private int stringNum;
    private String errorCode;

    public String getInverterSN() {
        return inverterSN;
    }

    public void setInverterSN(String inverterSN) {
        this.inverterSN = inverterSN;
    }

    public String getRtcNum() {
        return rtcNum;
    }

    public void setRtcNum(String rtcNum) {
        this.rtcNum = rtcNum;
    }

    public int getLoadNum() {
        return loadNum;
    }

    public void setLoadNum(int loadNum) {
        this.loadNum = loadNum;
    }

    public int getStringNum() {
        return stringNum;
    }

    public void setStringNum(int stringNum) {
        this.stringNum = stringNum;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
