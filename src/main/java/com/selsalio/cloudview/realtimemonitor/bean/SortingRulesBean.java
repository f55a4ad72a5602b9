/*
 * Carries the list of sort metrics as one data list; each DataBean pairs a key with a display
 * name, a memo and an int sortOrder, all read and written through plain accessors.
 */
package com.selsalio.cloudview.realtimemonitor.bean;

import java.util.List;

/** Metrics the station list can be sorted by (fastjson fills it through the setters). */
public class SortingRulesBean {
    /**
     * Null until set, so callers check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String target_key;
        private String target_name;
        private String target_memo;
        /**
         * A primitive, so an entry whose JSON omits it reads 0 rather than null.
         */
        private int sortOrder;

        public String getTarget_key() {
            return target_key;
        }

        public void setTarget_key(String target_key) {
            this.target_key = target_key;
        }

        public String getTarget_name() {
            return target_name;
        }

        public void setTarget_name(String target_name) {
            this.target_name = target_name;
        }

        public String getTarget_memo() {
            return target_memo;
        }

        public void setTarget_memo(String target_memo) {
            this.target_memo = target_memo;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }
    }
}
