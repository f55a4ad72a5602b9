/*
 * Holds a list of chart points in which both the value and its x-axis label arrive as text, so a
 * caller must parse data_value before it can be used as a number.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * One day of an inverter's power line (statInverterPacLine, fastjson), one point per time.
 */
public class InverterPowerResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as a String, so converting it to a number is left to the reader, and text that is
         * not a number only shows up at that point, not during binding.
         */
        private String data_value;
        private String data_xline_title;

        public String getData_value() {
            return data_value;
        }

        public void setData_value(String data_value) {
            this.data_value = data_value;
        }

        public String getData_xline_title() {
            return data_xline_title;
        }

        public void setData_xline_title(String data_xline_title) {
            this.data_xline_title = data_xline_title;
        }

    }
}
