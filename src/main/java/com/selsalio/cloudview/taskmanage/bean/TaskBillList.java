/*
 * Holds one page of task sheets together with the totals per state, nested as data.data. The outer
 * data holds the page list beside three counts, and each inner DataBean is one sheet. Everything
 * is read-only.
 */
package com.selsalio.cloudview.taskmanage.bean;

import java.util.List;

/**
 * Reply of SelsalioAPIs.queryTaskSheetlist: one page of task sheets and the counts per state.
 */
public class TaskBillList {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * The page and the counts of unaccepted, unfinished and finished sheets.
     */
    public static class DataBeanX {
        /**
         * The sheets of this page. The counts beside it are separate fields and are not worked out
         * from this list's size.
         */
        private List<DataBean> data;
        private int unOrderReceiving;
        private int unfinishedCount;
        private int finishedCount;

        public List<DataBean> getData() {
            return data;
        }

        public int getUnOrderReceiving() {
            return unOrderReceiving;
        }

        public int getUnfinishedCount() {
            return unfinishedCount;
        }

        public int getFinishedCount() {
            return finishedCount;
        }

        /**
         * One task sheet (tasktype 0 dispatched directly, else from an alarm).
         */
        public static class DataBean {
            private String id;
            private String task_no;
            /**
             * 0 means dispatched directly; any other value means raised from an alarm. When the
             * key is missing, the int default 0 applies, so the sheet reads as dispatched
             * directly.
             */
            private int tasktype;
            private String info;
            private String powerstations_name;
            private String error_info_cn;
            private String remark;
            /**
             * Kept as the text sent in the reply; nothing here parses it.
             */
            private String create_time;
            /**
             * A missing key gives the int default 0.
             */
            private int status;

            public String getId() {
                return id;
            }

            public String getTask_no() {
                return task_no;
            }

            public int getTasktype() {
                return tasktype;
            }

            public String getInfo() {
                return info;
            }

            public String getPowerstations_name() {
                return powerstations_name;
            }

            public String getError_info_cn() {
                return error_info_cn;
            }

            public String getRemark() {
                return remark;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
