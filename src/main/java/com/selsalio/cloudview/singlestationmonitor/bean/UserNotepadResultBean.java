/*
 * Holds one page of a station's log entries. It has an int code and a DataBeanX wrapper whose own
 * data field holds the list of entries, so the entries sit at getData().getData(). Each entry
 * carries its id, two date strings, summary, type_name, user_name and an int is_del flag, all
 * filled by fastjson through the setters.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * Log entries of a station, one page (fastjson).
 */
public class UserNotepadResultBean {

    private int code;
    /**
     * The X suffix tells this wrapper apart from the inner DataBean; both use a data key, one for
     * the object and one for the list.
     */
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Null when the key is absent, while an empty page may still arrive as an empty list.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String id;
            /**
             * The fields operation_date and create_time are separate, unparsed strings, so any
             * sorting or formatting is done outside this class.
             */
            private String operation_date;
            private String summary;
            private String type_name;
            private String create_time;
            private String user_name;
            /**
             * An int flag that stays 0 when absent. The class does not filter entries by it, so
             * every entry in the reply lands in the list whatever its value.
             */
            private int is_del;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOperation_date() {
                return operation_date;
            }

            public void setOperation_date(String operation_date) {
                this.operation_date = operation_date;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public int getIs_del() {
                return is_del;
            }

            public void setIs_del(int is_del) {
                this.is_del = is_del;
            }

        }
    }
}
