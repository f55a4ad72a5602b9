package com.selsalio.cloudview.myhome.bean;

/** System settings of the user's organisation: the yield rate. */
public class SystemSetBean {
    private double yield_rate;

    public double getYield_rate() {
        return yield_rate;
    }
}
