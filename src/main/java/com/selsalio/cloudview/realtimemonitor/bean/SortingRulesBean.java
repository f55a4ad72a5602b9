package com.selsalio.cloudview.realtimemonitor.bean;

import java.util.List;

/** Targets the device list can be sorted by. */
public class SortingRulesBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String target_key;
        private String target_name;
        private String target_memo;
        private int sortOrder;

        public String getTarget_key() {
            return target_key;
        }

        public String getTarget_name() {
            return target_name;
        }

        public String getTarget_memo() {
            return target_memo;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }
    }
}
