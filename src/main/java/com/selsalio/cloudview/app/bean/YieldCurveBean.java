package com.selsalio.cloudview.app.bean;

import java.util.List;

/**
 * The "data" object of BigScreen/StatMonth12 (SelsalioAPIs.getYieldCurveData): one entry per month.
 */
public class YieldCurveBean {
    private List<MonthBean> month;

    public List<MonthBean> getMonth() {
        return month;
    }

    /**
     * One month: its label, income and generated power, as text.
     */
    public static class MonthBean {
        private String date;
        private String income;
        private String power;

        public String getDate() {
            return date;
        }

        public String getIncome() {
            return income;
        }

        public String getPower() {
            return power;
        }
    }
}
