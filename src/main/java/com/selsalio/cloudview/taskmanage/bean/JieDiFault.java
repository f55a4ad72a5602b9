/*
 * Holds a fault record as a plain mutable bean: an outer envelope with a numeric code, a message
 * and one DataBean payload, which carries device, error and timestamp fields plus a nested
 * SolutionBean with reason and suggestion text. Every field is reached only through its getter and
 * setter, with no checks, conversion or defaults beyond Java's own, so objects start as null and
 * ints as 0.
 */
package com.selsalio.cloudview.taskmanage.bean;

public class JieDiFault {

    /**
     * Numeric status of the envelope; nothing here gives it a meaning, and it reads 0 until set.
     */
    private int code;
    private String msg;
    /**
     * Single payload object, null until setData is called, so a chain like getData().getBrand()
     * throws on a record whose payload was never set.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String brand;
        private String errorTitleCn;
        private String errorTitle;
        /**
         * creationDate, lastModifyDate and create_time are kept as raw strings; nothing here
         * parses or compares them, so their format is whatever the setter received.
         */
        private String creationDate;
        private String error_Desciption;
        /**
         * Stored as a primitive int, so an unset level reads as 0 and cannot be told apart from a
         * level that really is 0.
         */
        private int error_Level;
        private String inventerSN;
        private String deviceName;
        private String lastModifyDate;
        /**
         * Nested reason and suggestion pair; null unless setSolution is called.
         */
        private SolutionBean solution;
        private String warningId;
        private String feedBack;
        private String create_time;//报障时间

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getErrorTitleCn() {
            return errorTitleCn;
        }

        public void setErrorTitleCn(String errorTitleCn) {
            this.errorTitleCn = errorTitleCn;
        }

        public String getErrorTitle() {
            return errorTitle;
        }

        public void setErrorTitle(String errorTitle) {
            this.errorTitle = errorTitle;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

        public String getError_Desciption() {
            return error_Desciption;
        }

        public void setError_Desciption(String error_Desciption) {
            this.error_Desciption = error_Desciption;
        }

        public int getError_Level() {
            return error_Level;
        }

        public void setError_Level(int error_Level) {
            this.error_Level = error_Level;
        }

        public String getInventerSN() {
            return inventerSN;
        }

        public void setInventerSN(String inventerSN) {
            this.inventerSN = inventerSN;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getLastModifyDate() {
            return lastModifyDate;
        }

        public void setLastModifyDate(String lastModifyDate) {
            this.lastModifyDate = lastModifyDate;
        }

        public SolutionBean getSolution() {
            return solution;
        }

        public void setSolution(SolutionBean solution) {
            this.solution = solution;
        }

        public String getWarningId() {
            return warningId;
        }

        public void setWarningId(String warningId) {
            this.warningId = warningId;
        }

        public String getFeedBack() {
            return feedBack;
        }

        public void setFeedBack(String feedBack) {
            this.feedBack = feedBack;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        /**
         * Two free-text fields with no link between them, so either may be null on its own.
         */
        public static class SolutionBean {

            private String reason;
            private String suggestion;

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getSuggestion() {
                return suggestion;
            }

            public void setSuggestion(String suggestion) {
                this.suggestion = suggestion;
            }
        }
    }
}
