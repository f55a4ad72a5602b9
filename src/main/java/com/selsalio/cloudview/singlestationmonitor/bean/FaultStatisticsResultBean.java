/*
 * Parses a status code and a flat list of statistic rows, with no paging wrapper or record count.
 * A row has slots for fault fields (warning_code, err_title) and device fields (sn, name), along
 * with a duration, its title text, an amount and a happen count. Any key the JSON omits leaves the
 * string null or the int 0.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * Fault statistics of a station, by fault or by device (fastjson); continue_time is a number in text.
 */
public class FaultStatisticsResultBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String warning_code;
        private String err_title;
        private String sn;
        private String name;
        /**
         * Duration text. Turning it into a number requires parsing, which must handle null or
         * malformed text, since the bean does none.
         */
        private String continue_time;
        /**
         * A separate display string sent alongside the raw duration; nothing here derives it from
         * continue_time.
         */
        private String continue_time_title;
        /**
         * amount and happen_count are independent ints from the JSON, and neither is computed from
         * the other.
         */
        private int amount;
        private int happen_count;

        public String getWarning_code() {
            return warning_code;
        }

        public void setWarning_code(String warning_code) {
            this.warning_code = warning_code;
        }

        public String getErr_title() {
            return err_title;
        }

        public void setErr_title(String err_title) {
            this.err_title = err_title;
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

        public String getContinue_time() {
            return continue_time;
        }

        public void setContinue_time(String continue_time) {
            this.continue_time = continue_time;
        }

        public String getContinue_time_title() {
            return continue_time_title;
        }

        public void setContinue_time_title(String continue_time_title) {
            this.continue_time_title = continue_time_title;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getHappen_count() {
            return happen_count;
        }

        public void setHappen_count(int happen_count) {
            this.happen_count = happen_count;
        }

    }
}
