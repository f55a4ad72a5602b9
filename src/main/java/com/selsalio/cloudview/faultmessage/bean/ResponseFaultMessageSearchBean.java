/*
 * Holds a fault-search response made of a status code, a message and a list of DataBean records.
 * Each DataBean carries one fault entry's station, device, warning, timing and flag values. The
 * class has no logic beyond getters and setters. FaultMessageListAdapter reads stationname,
 * warningname, happentime and continue_time from each entry.
 */
package com.selsalio.cloudview.faultmessage.bean;

import java.util.List;

public class ResponseFaultMessageSearchBean {
    /**
     * Not checked anywhere in this class. Any meaning given to particular codes is up to the
     * caller.
     */
    private int code;
    private String msg;
    /**
     * Stays null when never set, and FaultMessageListAdapter.setDataList ignores a null list.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One fault entry. Every String field is null until set, and the int and boolean fields hold 0
     * and false until set. A stored 0 or false therefore looks the same as a value that was never
     * given.
     */
    public static class DataBean {
        /**
         * Identifiers are stored as strings, so their exact text, including any leading zeros or
         * letters, is kept.
         */
        private String stationId;
        private String adcode;
        private String stationname;
        private String devicesn;
        private String deviceName;
        private int warninglevel;

        private boolean is_show;
        private String warningid;
        private String warningname;
        private int status;
        /**
         * The times and the duration stay as raw strings and are never parsed here. Display
         * formatting happens in the adapter.
         */
        private String happentime;
        private String recoverytime;
        private String continue_time;
        private int attention;
        /**
         * Kept as an int rather than a boolean, so any value passes through unchanged.
         */
        private int is_add_task;
        private String third_dealertype;
        private String brand;

        private String current_user_id;


        /**
         * Underscored field names keep their underscores in the accessor names, as in
         * getContinue_time and setContinue_time.
         */
        public String getContinue_time() {
            return continue_time;
        }

        public void setContinue_time(String continue_time) {
            this.continue_time = continue_time;
        }


        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public String getAdcode() {
            return adcode;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public String getStationname() {
            return stationname;
        }

        public void setStationname(String stationname) {
            this.stationname = stationname;
        }

        public String getDevicesn() {
            return devicesn;
        }

        public void setDevicesn(String devicesn) {
            this.devicesn = devicesn;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public int getWarninglevel() {
            return warninglevel;
        }

        public void setWarninglevel(int warninglevel) {
            this.warninglevel = warninglevel;
        }

        /**
         * The boolean field is_show gets an "is" getter prefix, which gives the name isIs_show.
         */
        public boolean isIs_show() {
            return is_show;
        }

        public void setIs_show(boolean is_show) {
            this.is_show = is_show;
        }

        public String getWarningid() {
            return warningid;
        }

        public void setWarningid(String warningid) {
            this.warningid = warningid;
        }

        public String getWarningname() {
            return warningname;
        }

        public void setWarningname(String warningname) {
            this.warningname = warningname;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getHappentime() {
            return happentime;
        }

        public void setHappentime(String happentime) {
            this.happentime = happentime;
        }

        /**
         * Like happentime, this is stored as given. This bean does not relate or compare the two
         * times.
         */
        public String getRecoverytime() {
            return recoverytime;
        }

        public void setRecoverytime(String recoverytime) {
            this.recoverytime = recoverytime;
        }

        public int getAttention() {
            return attention;
        }

        public void setAttention(int attention) {
            this.attention = attention;
        }

        /**
         * The getter keeps the get prefix because the value is an int, not a boolean.
         */
        public int getIs_add_task() {
            return is_add_task;
        }

        public void setIs_add_task(int is_add_task) {
            this.is_add_task = is_add_task;
        }

        public String getThird_dealertype() {
            return third_dealertype;
        }

        public void setThird_dealertype(String third_dealertype) {
            this.third_dealertype = third_dealertype;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getCurrent_user_id() {
            return current_user_id;
        }

        public void setCurrent_user_id(String current_user_id) {
            this.current_user_id = current_user_id;
        }
    }
}
