/*
 * Holds a list of monthly entries, each an integer month key with a power double and an income
 * double.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * Monthly power and income (fastjson); date is the month as the number yyyyMM.
 */
public class MonthPowerAndIncomeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * As an int, the month key sorts and compares numerically; integer division by 100 gives
         * the year and the remainder by 100 gives the month.
         */
        private int date;
        private double income;
        private double power;

        public int getDate() {
            return date;
        }

        public void setDate(int date) {
            this.date = date;
        }

        public double getIncome() {
            return income;
        }

        public void setIncome(double income) {
            this.income = income;
        }

        public double getPower() {
            return power;
        }

        public void setPower(double power) {
            this.power = power;
        }

    }
}
