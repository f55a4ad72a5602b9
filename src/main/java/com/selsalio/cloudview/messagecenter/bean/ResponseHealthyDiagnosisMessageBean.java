/*
 * Holds one page of health diagnosis messages. Each has a station name, time, content, reminder
 * text, a redirect string, and a read flag that can be set on the client.
 */
package com.selsalio.cloudview.messagecenter.bean;

import java.util.List;

/** One page of health diagnosis messages; redirect is a JSON text naming the target. */
public class ResponseHealthyDiagnosisMessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String plant_name;
        private String stime;
        private String content;
        private String remind_message;
        /**
         * Stays a raw string here; the code that acts on it must parse it as JSON itself.
         */
        private String redirect;
        private boolean has_read;

        public String getPlant_name() {
            return plant_name;
        }

        public String getStime() {
            return stime;
        }

        public String getContent() {
            return content;
        }

        public String getRemind_message() {
            return remind_message;
        }

        public String getRedirect() {
            return redirect;
        }

        public boolean isHas_read() {
            return has_read;
        }

        /**
         * Lets a row be marked read locally without refetching the page.
         */
        public void setHas_read(boolean has_read) {
            this.has_read = has_read;
        }
    }
}
