/*
 * The rate is a double here, unlike the text yield_rate of YieldResultBean, so a missing value
 * reads 0.0 rather than null.
 */
package com.selsalio.cloudview.app.bean;

/** Default yield rate of a new station. */
public class YieldRateBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private double yieldrate;

        public double getYieldrate() {
            return yieldrate;
        }

        public void setYieldrate(double yieldrate) {
            this.yieldrate = yieldrate;
        }
    }
}
