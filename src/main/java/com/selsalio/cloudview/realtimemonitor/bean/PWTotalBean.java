package com.selsalio.cloudview.realtimemonitor.bean;

/** Totals of the user's stations: income, energy and the CO2, trees and coal they stand for. */
public class PWTotalBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private double income_sum;
        private double power_sum;
        private double co2;
        private double tree;
        private double coal;

        public double getIncome_sum() {
            return income_sum;
        }

        public double getPower_sum() {
            return power_sum;
        }

        public double getCo2() {
            return co2;
        }

        public double getTree() {
            return tree;
        }

        public double getCoal() {
            return coal;
        }
    }
}
