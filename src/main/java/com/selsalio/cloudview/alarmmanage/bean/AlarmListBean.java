/*
 * Holds one page of alarms decoded from a JSON answer as a list of DataBean rows. Each server
 * field is read-only except attention, which the client can overwrite; expand starts false on
 * every newly decoded row, so a fresh page shows all rows closed.
 */
package com.selsalio.cloudview.alarmmanage.bean;

import java.util.List;

/** Answer of SelsalioAPIs.getAlarmReport: one page of alarms. */
public class AlarmListBean {
    /**
     * Null when the answer has no data array; each element is one alarm row.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** One alarm; expand is the list row's open state, kept on the client. */
    public static class DataBean {
        private String stationId;
        private String stationname;
        private String warningid;
        private String warningname;
        private String devicesn;
        private String happentime;
        private String recoverytime;
        /**
         * status is a String here, while RequestAlarmBean and AlarmDetailBean hold status as an
         * int.
         */
        private String status;
        private String warninglevel;
        private String attention;
        private boolean expand;

        public String getStationId() {
            return stationId;
        }

        public String getStationname() {
            return stationname;
        }

        public String getWarningid() {
            return warningid;
        }

        public String getWarningname() {
            return warningname;
        }

        public String getDevicesn() {
            return devicesn;
        }

        public String getHappentime() {
            return happentime;
        }

        public String getRecoverytime() {
            return recoverytime;
        }

        public String getStatus() {
            return status;
        }

        public String getWarninglevel() {
            return warninglevel;
        }

        public String getAttention() {
            return attention;
        }

        /**
         * Overwrites the decoded value in this row only; nothing here sends the change anywhere.
         */
        public void setAttention(String attention) {
            this.attention = attention;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }
}
