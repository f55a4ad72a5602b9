/*
 * Holds one alarm's detail as decoded from a JSON answer: the outer object wraps a single
 * DataBean, and both classes expose getters only. With no setters or constructors, every field
 * keeps its Java default (null for strings, 0 for ints) unless a reflective JSON mapper fills it
 * by field name.
 */
package com.selsalio.cloudview.alarmmanage.bean;

/** Answer of SelsalioAPIs.getPowerStationWariningDetailInfo: one alarm with its causes and advice. */
public class AlarmDetailBean {
    /**
     * Stays null when the answer carries no data object, and getData then returns null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String warning_name;
        private String deviceName;
        private String sn;
        private String happentime;
        private String recoverytime;
        /**
         * status and traffic_overdue are ints, so a key missing from the answer reads as 0, the
         * same as an explicit 0.
         */
        private int status;
        private String reason;
        private String suggestion;
        private String third_dealertype;
        private String brand;
        private int traffic_overdue;
        private String ownerName;
        private String ownerPhone;
        private String masterContact;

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

        public String getThird_dealertype() {
            return third_dealertype;
        }

        public String getBrand() {
            return brand;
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
