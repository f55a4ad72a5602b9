/*
 * Holds the detail of one device alarm. It carries the station (pwId, pwName), the device and its
 * serial number, and when the alarm happened and recovered. It also has the alarm's status, reason
 * and suggestion, plus contact fields for the owner and a master contact. All fields are read-only
 * and filled only by deserialization.
 */
package com.selsalio.cloudview.messagecenter.bean;

/** Detail of a device alarm message. */
public class ResponseDeviceAlarmMessageDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pwId;
        private String pwName;
        private String warning_name;
        private String deviceName;
        private String sn;
        private String happentime;
        private String recoverytime;
        /**
         * A numeric state code; an absent value reads as 0, the same as a literal 0 from the
         * server.
         */
        private int status;
        private String reason;
        private String suggestion;
        /**
         * An int flag kept beside status; its meaning is set by the server and not interpreted
         * here.
         */
        private int traffic_overdue;
        /**
         * The three contact fields are plain strings and may each be null when not sent.
         */
        private String ownerName;
        private String ownerPhone;
        private String masterContact;

        public String getPwId() {
            return pwId;
        }

        public String getPwName() {
            return pwName;
        }

        public String getWarning_name() {
            return warning_name;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getSn() {
            return sn;
        }

        public String getHappentime() {
            return happentime;
        }

        public String getRecoverytime() {
            return recoverytime;
        }

        public int getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }

        public String getSuggestion() {
            return suggestion;
        }

        public int getTraffic_overdue() {
            return traffic_overdue;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getOwnerPhone() {
            return ownerPhone;
        }

        public String getMasterContact() {
            return masterContact;
        }
    }
}
