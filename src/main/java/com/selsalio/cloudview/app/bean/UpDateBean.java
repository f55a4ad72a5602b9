/*
 * When data is present, it says whether the update is compulsory and gives a text describing it
 * plus a url.
 */
package com.selsalio.cloudview.app.bean;

/** Newest app version; data is null when the installed one is current. */
public class UpDateBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A missing is_force reads false, so an update counts as optional unless the server sets
         * it.
         */
        private boolean is_force;
        private String desc;
        private String url;

        public boolean isIs_force() {
            return is_force;
        }

        public void setIs_force(boolean is_force) {
            this.is_force = is_force;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
