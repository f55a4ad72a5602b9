/*
 * Warranty lookup result: a list of records, each with a serial number, an ODM serial, an output
 * date and two warranty periods, each as years and an end date.
 */
package com.selsalio.cloudview.myhome.bean;

import java.util.List;

/** Warranty records of a device serial number; dates are "yyyy-MM-dd HH:mm:ss". */
public class ZhiBaoInfo {
    /**
     * May be null when the response has no data array, so callers check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String sn;
        private String odmSN;
        /**
         * Every value here is a string, so parsing dates and year counts is left to callers.
         */
        private String outputDate;
        private String warrantyYears;
        private String endDate;
        /**
         * warrantyYears2 and endDate2 form a second period beside warrantyYears and endDate.
         */
        private String warrantyYears2;
        private String endDate2;

        public String getSn() {
            return sn;
        }

        public String getOdmSN() {
            return odmSN;
        }

        public String getOutputDate() {
            return outputDate;
        }

        public String getWarrantyYears() {
            return warrantyYears;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getWarrantyYears2() {
            return warrantyYears2;
        }

        public String getEndDate2() {
            return endDate2;
        }
    }
}
