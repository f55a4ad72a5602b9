package com.selsalio.cloudview.discoverphotovoltaic.bean;

/**
 * JSON body of SelsalioAPIs.getSmartIVPowerStationTips: up to count suggestions for the key.
 */
public class DiagnosisPowerStationRequest {
    private int type;
    private String key;
    private int count;

    public void setType(int type) {
        this.type = type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
