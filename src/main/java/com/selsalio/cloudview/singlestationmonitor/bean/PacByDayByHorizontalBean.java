/*
 * Maps a reply with a status code and a data object holding two day totals, income and power, plus
 * a list of PacsBean points. Unlike the points in PacByDayBean, these hold only a pac value and no
 * date, so the only thing that tells one point from another is its index in the list.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * One day of output power for the landscape chart, with the day's income and power (fastjson).
 */
public class PacByDayByHorizontalBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * income and power stay 0.0 when their keys are absent, which looks the same as a real
         * zero.
         */
        private double income;
        private double power;
        private List<PacsBean> pacs;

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

        public List<PacsBean> getPacs() {
            return pacs;
        }

        public void setPacs(List<PacsBean> pacs) {
            this.pacs = pacs;
        }

        public static class PacsBean {

            private double pac;

            public double getPac() {
                return pac;
            }

            public void setPac(double pac) {
                this.pac = pac;
            }

        }
    }
}
