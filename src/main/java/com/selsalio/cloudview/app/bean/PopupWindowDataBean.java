/*
 * Holds the option list of a popup, where each option is a name plus a checked flag that is
 * changed through setChecked.
 */
package com.selsalio.cloudview.app.bean;

import java.util.List;

/** The choices of a selection popup; one of them is checked. */
public class PopupWindowDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        /**
         * Defaults to false, so a new option starts unchecked until setChecked(true) is called.
         */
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
