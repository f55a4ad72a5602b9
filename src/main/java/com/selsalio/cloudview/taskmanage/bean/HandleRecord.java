/*
 * A read-only reply model holding a list of records. Each record has its log and remark text, a
 * status code, the problem type codes with a free-text other type, the analysis and solution, and
 * its attached photos. Only getters exist, so the values come only from deserialization.
 */
package com.selsalio.cloudview.taskmanage.bean;

import java.util.List;

/**
 * Reply of SelsalioAPIs.requestHandleResultList: the handling records of a task sheet.
 */
public class HandleRecord {
    /**
     * Stays null if the reply has no such key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One record: log text, remark, status, problem type ("|"-separated codes) and photos.
     */
    public static class DataBean {
        private String log;
        private String remark;
        private int status;
        /**
         * Several codes sit in one string. For example, "1|3" splits into two codes. Split with an
         * escaped pipe such as "\\|", because a bare "|" in String.split is a regex alternation
         * that matches at every position.
         */
        private String type;
        private String other_type;
        private String analysis;
        private String solution;
        private List<ListAttachmentBean> list_attachment;

        public String getLog() {
            return log;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getOther_type() {
            return other_type;
        }

        public String getAnalysis() {
            return analysis;
        }

        public String getSolution() {
            return solution;
        }

        public List<ListAttachmentBean> getList_attachment() {
            return list_attachment;
        }

        /**
         * One photo; file_name is its address.
         */
        public static class ListAttachmentBean {
            private String file_name;

            public String getFile_name() {
                return file_name;
            }
        }
    }
}
