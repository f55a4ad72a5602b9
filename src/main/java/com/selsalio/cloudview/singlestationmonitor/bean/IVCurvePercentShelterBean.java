package com.selsalio.cloudview.singlestationmonitor.bean;

/**
 * Progress of a running IV scan in percent (fastjson).
 */
public class IVCurvePercentShelterBean {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

}
