package com.selsalio.cloudview.realtimemonitor.bean;

import java.util.List;

/**
 * JSON body of SelsalioAPIs.statInverterTargetLine: the day, the inverter and the targets to chart.
 */
public class InverterTargetLineRequestBean {
    private String date;
    private String sn;
    private List<String> target_key;

    public void setDate(String date) {
        this.date = date;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTarget_key(List<String> target_key) {
        this.target_key = target_key;
    }
}
