/*
 * Models one page of diagnosis history: code carries the reply status, data.records a count, and
 * data.healthy_data the rows, each a timestamp, its title text, a numeric h_type with its title,
 * and the subhealthy text. Nothing in the class ties records to the size of healthy_data; the two
 * are read independently, so a caller cannot assume one equals the other.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * Health diagnosis records of one inverter, one page (fastjson).
 */
public class InverterSubHealthResultBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested two levels deep; both levels are static, so the JSON binding can create them without
     * an enclosing instance.
     */
    public static class DataBean {

        /**
         * A primitive int, so a missing key gives 0, which reads the same as an empty result.
         */
        private int records;
        private List<HealthyDataBean> healthy_data;

        public int getRecords() {
            return records;
        }

        public void setRecords(int records) {
            this.records = records;
        }

        public List<HealthyDataBean> getHealthy_data() {
            return healthy_data;
        }

        public void setHealthy_data(List<HealthyDataBean> healthy_data) {
            this.healthy_data = healthy_data;
        }

        public static class HealthyDataBean {

            private String create_time;
            private String create_time_title;
            /**
             * h_type arrives as a number beside h_type_title as text; this class does nothing to
             * keep the two consistent.
             */
            private int h_type;
            private String h_type_title;
            /**
             * Plain text with no structure imposed by this class.
             */
            private String subhealthy;

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getCreate_time_title() {
                return create_time_title;
            }

            public void setCreate_time_title(String create_time_title) {
                this.create_time_title = create_time_title;
            }

            public int getH_type() {
                return h_type;
            }

            public void setH_type(int h_type) {
                this.h_type = h_type;
            }

            public String getH_type_title() {
                return h_type_title;
            }

            public void setH_type_title(String h_type_title) {
                this.h_type_title = h_type_title;
            }

            public String getSubhealthy() {
                return subhealthy;
            }

            public void setSubhealthy(String subhealthy) {
                this.subhealthy = subhealthy;
            }

        }
    }
}
