/*
 * Holds one page of sub-health records. It has an int code, then data.healthy_data, a list of
 * entries that each hold a create time, an int type and two title strings. Fastjson fills it
 * through the setters; nothing is parsed or checked here, and the type is not Serializable.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * Sub-health records of a station, one page (fastjson).
 */
public class StationSubHealthResultBean {

    /**
     * An int here, unlike the String code in the rights reply. A missing key reads as 0, so an
     * absent code and a code of 0 look the same.
     */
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

    public static class DataBean {

        /**
         * Null when the key is absent, while a page with no records may arrive as an empty list
         * instead, so both cases need handling.
         */
        private List<HealthyDataBean> healthy_data;

        public List<HealthyDataBean> getHealthy_data() {
            return healthy_data;
        }

        public void setHealthy_data(List<HealthyDataBean> healthy_data) {
            this.healthy_data = healthy_data;
        }

        public static class HealthyDataBean {

            private String create_time;
            /**
             * The numeric h_type comes with a separate h_type_title string, and the class does not
             * check that the two agree.
             */
            private int h_type;
            private String h_type_title;
            private String amount_title;

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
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

            public String getAmount_title() {
                return amount_title;
            }

            public void setAmount_title(String amount_title) {
                this.amount_title = amount_title;
            }

        }
    }
}
