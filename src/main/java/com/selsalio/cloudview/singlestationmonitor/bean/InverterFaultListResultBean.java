/*
 * Parses a status code and a data object holding the alarm rows of one page. Unlike
 * DiagnosisFaultResultBean, it keeps no record count, so a caller cannot learn the total from this
 * bean. Each row has an id, a fault title, a happen time and a continue time as strings, and an
 * integer status.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * Fault list of one inverter, one page (fastjson).
 */
public class InverterFaultListResultBean {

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
         * Rows exactly as sent: an empty page gives an empty list, and a missing key gives null.
         */
        private List<AlarmListDataBean> alarm_list_data;

        public List<AlarmListDataBean> getAlarm_list_data() {
            return alarm_list_data;
        }

        public void setAlarm_list_data(List<AlarmListDataBean> alarm_list_data) {
            this.alarm_list_data = alarm_list_data;
        }

        public static class AlarmListDataBean {

            private String id;
            private String err_title;
            private String happen_time;
            /**
             * The duration stays unparsed text.
             */
            private String continue_time;
            /**
             * A primitive int, so a row without a status key reads 0; this bean does not interpret
             * the values.
             */
            private int status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getErr_title() {
                return err_title;
            }

            public void setErr_title(String err_title) {
                this.err_title = err_title;
            }

            public String getHappen_time() {
                return happen_time;
            }

            public void setHappen_time(String happen_time) {
                this.happen_time = happen_time;
            }

            public String getContinue_time() {
                return continue_time;
            }

            public void setContinue_time(String continue_time) {
                this.continue_time = continue_time;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

        }
    }
}
