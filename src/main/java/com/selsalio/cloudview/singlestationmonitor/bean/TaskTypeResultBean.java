/*
 * Holds the list of log entry types: an int code and a top-level list of type_id/type_name pairs
 * as strings, filled by fastjson through the setters.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * Log entry types (fastjson).
 */
public class TaskTypeResultBean {

    private int code;
    /**
     * Null when the key is absent. Each entry keeps type_id and type_name together, so a caller
     * can find the name for an id by scanning the list.
     */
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

        private String type_id;
        private String type_name;

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

    }
}
