/*
 * Pairs a numeric status code with a list of descriptors, each carrying a display name, a lookup
 * key and a unit string.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * Features an inverter list can show in its second column (fastjson).
 */
public class InverterResultBean {

    /**
     * A primitive int, so a reply without a code key reads as 0 and cannot be told apart from one
     * that sends 0.
     */
    private int code;
    /**
     * Null rather than empty when the key is absent, so iterate only after a null check.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String target_name;
        private String target_key;
        private String units;

        public String getTarget_name() {
            return target_name;
        }

        public void setTarget_name(String target_name) {
            this.target_name = target_name;
        }

        public String getTarget_key() {
            return target_key;
        }

        public void setTarget_key(String target_key) {
            this.target_key = target_key;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

    }
}
