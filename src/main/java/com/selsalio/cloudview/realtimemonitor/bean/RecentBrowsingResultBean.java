/*
 * Holds the recently viewed entries. Each entry names a station by pw_id and pw_name and a device
 * by sn and name, and also has a browse_time string and an int status. Station and device fields
 * share one type, so an entry whose reply lacks device keys keeps those fields null.
 */
package com.selsalio.cloudview.realtimemonitor.bean;

import java.util.List;

/** Stations and devices the user looked at last. */
public class RecentBrowsingResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String pw_id;
        private String pw_name;
        private String sn;
        private String name;
        /**
         * Kept as text. List order is as received, so sorting by time means parsing this first.
         */
        private String browse_time;
        private int status;

        public String getPw_id() {
            return pw_id;
        }

        public void setPw_id(String pw_id) {
            this.pw_id = pw_id;
        }

        public String getPw_name() {
            return pw_name;
        }

        public void setPw_name(String pw_name) {
            this.pw_name = pw_name;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBrowse_time() {
            return browse_time;
        }

        public void setBrowse_time(String browse_time) {
            this.browse_time = browse_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
