/*
 * Carries one inverter's control settings as mutable properties: status, power factor, active
 * power limit, reactive power, insulation limit, safety-country code, fan setting and grid voltage
 * bounds. Several settings have a twin field ending in Pre that gives a second slot for the same
 * setting; the class itself never copies between or compares the pairs. Instances can be written
 * whole through Java serialization, and the class has no logic beyond get and set.
 */
package com.selsalio.cloudview.app.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class
 * structure. Adding, removing or retyping a field changes that value, which makes previously
 * serialized instances unreadable.
 */
public class RemoteControlBean implements Serializable {

    private boolean is745;
    private boolean isHT;
    /**
     * isThisEqu is the only field given a non-default starting value: it starts true, while the
     * other booleans start false and the numbers start at zero.
     */
    private boolean isThisEqu = true;
    private String lastModifyDate;
    private String inverterSN;
    private String stationID;
    private int inverterStatus;
    private double powerFactor;
    private double activePowerLimit;
    private double reactivePower;
    private int isoLimit;
    private int saftyCountry;
    private double fanReverseEnable;

    public String getLastModifyDate() {
        return lastModifyDate;
    }

    public void setLastModifyDate(String lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    /**
     * Min and max are stored independently, and nothing checks that gridVoltageMin is below
     * gridVoltageMax.
     */
    private double gridVoltageMax;
    private double gridVoltageMin;
    private int inverterStatusPre;
    private double reactivePowerPre;
    private double activePowerLimitPre;
    private double powerFactorPre;
    private int isoLimitPre;
    private double saftyCountryPre;

    public double getFanReverseEnable() {
        return fanReverseEnable;
    }

    public void setFanReverseEnable(double fanReverseEnable) {
        this.fanReverseEnable = fanReverseEnable;
    }

    public boolean isIs745() {
        return is745;
    }

    public void setIs745(boolean is745) {
        this.is745 = is745;
    }

    /**
     * Under JavaBeans naming, isHT/setHT expose a property called HT and isThisEqu/setThisEqu one
     * called thisEqu, while isIs745 exposes is745. Tools that map properties by accessor name
     * therefore see names that differ from the fields isHT and isThisEqu.
     */
    public boolean isHT() {
        return isHT;
    }

    public void setHT(boolean HT) {
        isHT = HT;
    }

    public boolean isThisEqu() {
        return isThisEqu;
    }

    public void setThisEqu(boolean thisEqu) {
        isThisEqu = thisEqu;
    }

    public String getInverterSN() {
        return inverterSN;
    }

    public void setInverterSN(String inverterSN) {
        this.inverterSN = inverterSN;
    }

    public String getStationID() {
        return stationID;
    }

    public void setStationID(String stationID) {
        this.stationID = stationID;
    }

    public int getInverterStatus() {
        return inverterStatus;
    }

    public void setInverterStatus(int inverterStatus) {
        this.inverterStatus = inverterStatus;
    }

    public double getReactivePower() {
        return reactivePower;
    }

    public void setReactivePower(double reactivePower) {
        this.reactivePower = reactivePower;
    }

    public double getActivePowerLimit() {
        return activePowerLimit;
    }

    public void setActivePowerLimit(double activePowerLimit) {
        this.activePowerLimit = activePowerLimit;
    }

    public double getPowerFactor() {
        return powerFactor;
    }

    public void setPowerFactor(double powerFactor) {
        this.powerFactor = powerFactor;
    }

    public int getIsoLimit() {
        return isoLimit;
    }

    public void setIsoLimit(int isoLimit) {
        this.isoLimit = isoLimit;
    }

    public int getSaftyCountry() {
        return saftyCountry;
    }

    public void setSaftyCountry(int saftyCountry) {
        this.saftyCountry = saftyCountry;
    }

    public double getGridVoltageMin() {
        return gridVoltageMin;
    }

    public void setGridVoltageMin(double gridVoltageMin) {
        this.gridVoltageMin = gridVoltageMin;
    }

    public double getGridVoltageMax() {
        return gridVoltageMax;
    }

    public void setGridVoltageMax(double gridVoltageMax) {
        this.gridVoltageMax = gridVoltageMax;
    }

    public int getInverterStatusPre() {
        return inverterStatusPre;
    }

    public void setInverterStatusPre(int inverterStatusPre) {
        this.inverterStatusPre = inverterStatusPre;
    }

    public double getReactivePowerPre() {
        return reactivePowerPre;
    }

    public void setReactivePowerPre(double reactivePowerPre) {
        this.reactivePowerPre = reactivePowerPre;
    }

    public double getActivePowerLimitPre() {
        return activePowerLimitPre;
    }

    public void setActivePowerLimitPre(double activePowerLimitPre) {
        this.activePowerLimitPre = activePowerLimitPre;
    }

    public double getPowerFactorPre() {
        return powerFactorPre;
    }

    public void setPowerFactorPre(double powerFactorPre) {
        this.powerFactorPre = powerFactorPre;
    }

    public int getIsoLimitPre() {
        return isoLimitPre;
    }

    public void setIsoLimitPre(int isoLimitPre) {
        this.isoLimitPre = isoLimitPre;
    }

    public double getSaftyCountryPre() {
        return saftyCountryPre;
    }

    public void setSaftyCountryPre(int saftyCountryPre) {
        this.saftyCountryPre = saftyCountryPre;
    }
}
