package com.selsalio.cloudview.taskmanage.bean;

import java.util.List;

/**
 * Reply of SelsalioAPIs.requestFeedback: the feedback given on a task sheet.
 */
public class TaskInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Problem type ("|"-separated codes), analysis, solution and photos.
     */
    public static class DataBean {
        private String other_type;
        private String analysis;
        private String solution;
        private String type;
        private List<ListAttachmentBean> list_attachment;

        public String getOther_type() {
            return other_type;
        }

        public String getAnalysis() {
            return analysis;
        }

        public String getSolution() {
            return solution;
        }

        public String getType() {
            return type;
        }

        public List<ListAttachmentBean> getList_attachment() {
            return list_attachment;
        }

        /**
         * One photo; file_name is its address. Lists of these are read back with fastjson.
         */
        public static class ListAttachmentBean {
            private String file_name;

            public String getFile_name() {
                return file_name;
            }

            public void setFile_name(String file_name) {
                this.file_name = file_name;
            }
        }
    }
}
