/*
 * Holds the reminder text and content of one system service message, both read-only and null when
 * not sent.
 */
package com.selsalio.cloudview.messagecenter.bean;

/** Detail of a system service message. */
public class ResponseSystemServiceMessageDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String remind_message;
        private String content;

        public String getRemind_message() {
            return remind_message;
        }

        public String getContent() {
            return content;
        }
    }
}
