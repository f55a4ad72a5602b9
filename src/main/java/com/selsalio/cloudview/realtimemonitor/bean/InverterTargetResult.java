/*
 * Holds the list of targets an inverter can show, each with a key, a display name, units and a
 * checked flag. Every field has a setter, so the selection can be changed in place on the parsed
 * objects.
 */
package com.selsalio.cloudview.realtimemonitor.bean;

import java.util.List;

/** Targets (readings) an inverter can show; checked marks the chosen one on the client. */
public class InverterTargetResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String target_key;
        private String target_name;
        private String units;
        /**
         * Primitive, so every parsed target starts unchecked unless the reply sets it.
         */
        private boolean checked;

        public String getTarget_key() {
            return target_key;
        }

        public void setTarget_key(String target_key) {
            this.target_key = target_key;
        }

        public String getTarget_name() {
            return target_name;
        }

        public void setTarget_name(String target_name) {
            this.target_name = target_name;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
