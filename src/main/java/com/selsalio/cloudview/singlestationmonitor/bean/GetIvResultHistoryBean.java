/*
 * Models a response holding IV scan history. The top level has status fields (language, an untyped
 * function slot, an error flag, a message and a string code) plus a data section and a components
 * section. The data section holds a scan time, a record count and a list of history entries, and
 * each entry gives where the result came from (position, station, device, sn) and what was found
 * (error name and code), along with load and string numbers. The components section holds a
 * parameter string, a language version, a time span and an api name. Every class is a plain holder
 * whose getters return what was set, with no validation or derived values.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * 获取IV扫描历史结果.
 */

public class GetIvResultHistoryBean {

    private String language;
    /**
     * Typed Object, so its content is whatever was assigned, and callers must check the type
     * before casting.
     */
    private Object function;
    /**
     * Defaults to false, so a response in which this flag was never set reads as having no error.
     */
    private boolean hasError;
    private String msg;
    /**
     * Unlike the int code in ChangSuccessBean, this code is a String, so comparisons must use
     * equals rather than ==.
     */
    private String code;
    private DataBean data;
    private ComponentsBean components;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Object getFunction() {
        return function;
    }

    public void setFunction(Object function) {
        this.function = function;
    }

    public boolean isHasError() {
        return hasError;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public ComponentsBean getComponents() {
        return components;
    }

    public void setComponents(ComponentsBean components) {
        this.components = components;
    }

    public static class DataBean {

        private String ivTime;
        /**
         * An int count stored apart from historyData; nothing here keeps it equal to the list
         * size, so the two values can differ.
         */
        private int record;
        /**
         * Null when never set; callers reading entries should handle null as well as an empty
         * list.
         */
        private List<HistoryDataBean> historyData;

        public String getIvTime() {
            return ivTime;
        }

        public void setIvTime(String ivTime) {
            this.ivTime = ivTime;
        }

        public int getRecord() {
            return record;
        }

        public void setRecord(int record) {
            this.record = record;
        }

        public List<HistoryDataBean> getHistoryData() {
            return historyData;
        }

        public void setHistoryData(List<HistoryDataBean> historyData) {
            this.historyData = historyData;
        }

        /**
         * Static nested, so entries can be built without a DataBean instance.
         */
        public static class HistoryDataBean {

            /**
             * Each entry has its own ivTime in addition to the one on DataBean, and the two fields
             * are independent.
             */
            private String ivTime;
            private String position;
            private String pwName;
            private String deviceName;
            private String sn;
            private String loadString;
            private String errorName;
            /**
             * loadNum and stringNum are ints that default to 0, while rtcNum and errorCode are
             * Strings, so the two pairs are handled as different types.
             */
            private int loadNum;
            private int stringNum;
            private String rtcNum;
            private String errorCode;

            public String getIvTime() {
                return ivTime;
            }

            public void setIvTime(String ivTime) {
                this.ivTime = ivTime;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getPwName() {
                return pwName;
            }

            public void setPwName(String pwName) {
                this.pwName = pwName;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getLoadString() {
                return loadString;
            }

            public void setLoadString(String loadString) {
                this.loadString = loadString;
            }

            public String getErrorName() {
                return errorName;
            }

            public void setErrorName(String errorName) {
                this.errorName = errorName;
            }

            public int getLoadNum() {
                return loadNum;
            }

            public void setLoadNum(int loadNum) {
                this.loadNum = loadNum;
            }

            public int getStringNum() {
                return stringNum;
            }

            public void setStringNum(int stringNum) {
                this.stringNum = stringNum;
            }

            public String getRtcNum() {
                return rtcNum;
            }

            public void setRtcNum(String rtcNum) {
                this.rtcNum = rtcNum;
            }

            public String getErrorCode() {
                return errorCode;
            }

            public void setErrorCode(String errorCode) {
                this.errorCode = errorCode;
            }
        }
    }

    public static class ComponentsBean {

        private String para;
        private int langVer;
        /**
         * An int, so a time span that was never set reads as 0; this class does not state its
         * unit.
         */
        private int timeSpan;
        private String api;

        public String getPara() {
            return para;
        }

        public void setPara(String para) {
            this.para = para;
        }

        public int getLangVer() {
            return langVer;
        }

        public void setLangVer(int langVer) {
            this.langVer = langVer;
        }

        public int getTimeSpan() {
            return timeSpan;
        }

        public void setTimeSpan(int timeSpan) {
            this.timeSpan = timeSpan;
        }

        public String getApi() {
            return api;
        }

        public void setApi(String api) {
            this.api = api;
        }
    }
}
