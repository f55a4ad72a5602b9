/*
 * Holds one page of generation reports, each with an id, station name, time, content and read
 * flag.
 */
package com.selsalio.cloudview.messagecenter.bean;

import java.util.List;

/** One page of generation reports of the user's stations. */
public class ResponsePlantSecretaryBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String message_id;
        private String plant_name;
        private String stime;
        private String content;
        /**
         * Defaults to false when absent, so the report shows as unread.
         */
        private boolean has_read;

        public String getMessage_id() {
            return message_id;
        }

        public String getPlant_name() {
            return plant_name;
        }

        public String getStime() {
            return stime;
        }

        public String getContent() {
            return content;
        }

        public boolean isHas_read() {
            return has_read;
        }

        /**
         * Lets a report be marked read locally without refetching.
         */
        public void setHas_read(boolean has_read) {
            this.has_read = has_read;
        }
    }
}
