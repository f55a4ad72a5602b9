/*
 * Maps a list of per-day entries. Each entry holds a date string and two doubles read from
 * single-letter keys. Nothing is computed or sorted, so entries stay in array order.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * Daily power and income of a station or inverter (fastjson); d is the day as yyyy-MM-dd.
 */
public class DailyPowerAndIncomeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String d;
        /**
         * Both numbers are primitive doubles, so a missing key reads as 0.0 and cannot be told
         * apart from a real zero.
         */
        private double i;
        private double p;

        public String getD() {
            return d;
        }

        public void setD(String d) {
            this.d = d;
        }

        public double getI() {
            return i;
        }

        public void setI(double i) {
            this.i = i;
        }

        public double getP() {
            return p;
        }

        public void setP(double p) {
            this.p = p;
        }

    }
}
