package com.selsalio.cloudview.singlestationmonitor.bean;

/**
 * Rows of the safety-country list; built on the phone, not parsed.
 */
public class SelectSafetyDataBean {

    public static class DataBean {

        private String name;
        private boolean checked;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

    }
}
