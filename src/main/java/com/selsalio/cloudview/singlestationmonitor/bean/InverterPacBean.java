/*
 * Holds a list of readings in which each DataBean pairs a date string with a pac value.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * One day of an inverter's output power (fastjson).
 */
public class InverterPacBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so the JSON binding can create each entry without an enclosing InverterPacBean; a
     * reading whose pac key is missing reads 0.0, the same as a real zero.
     */
    public static class DataBean {

        private String date;
        private double pac;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getPac() {
            return pac;
        }

        public void setPac(double pac) {
            this.pac = pac;
        }

    }
}
