/*
 * Holds a single data object with two free-text fields, reason and suggestion, kept unsplit as
 * received.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

/**
 * Reasons and suggestions for a fault code (fastjson); each is a '|'-separated list.
 */
public class InvestSuggestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * String.split takes a regular expression, so splitting on the bar needs "\\|"; an
         * unescaped "|" matches the empty string and splits between every character.
         */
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
