/*
 * Binds a chart reply into one DataBean: two summary strings, a list of axis labels, a list of
 * series names, and seven series lists whose points each hold one double y. Only pv points also
 * carry an x string, so for the other six series only the list index can relate a point to a
 * label. Nothing here checks that the lists are of equal length or that the names in viewFiled
 * match the lists that are non-null. A series key missing from the reply leaves its list null
 * rather than empty.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * Power chart of a storage inverter (fastjson): one x/y list per series, xy the time labels,
 * viewFiled the series offered.
 */
public class LightStorageInverterChartsBean {

    /**
     * Null when the reply has no data object, so check it before calling getXy() or any series
     * getter.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * yield and income are strings, unlike the double series values, so displaying them needs
         * no conversion. Doing arithmetic or numeric formatting on them needs an explicit parse,
         * which throws NumberFormatException on text that is not a number.
         */
        private String yield;
        private String income;
        private List<String> xy;
        /**
         * Series names as strings; the class has no lookup by name, so turning a name into its
         * list means mapping each string to one of the getters below by hand.
         */
        private List<String> viewFiled;
        private List<PvBean> pv;
        private List<SelfUseOfPVBean> selfUseOfPV;
        private List<BuyBean> buy;
        private List<SellBean> sell;
        private List<GenerationSelfUseRatioBean> generationSelfUseRatio;
        private List<GenerationIncomeBean> generationIncome;
        private List<OutputBean> output;

        public String getYield() {
            return yield;
        }

        public void setYield(String yield) {
            this.yield = yield;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public List<String> getXy() {
            return xy;
        }

        public void setXy(List<String> xy) {
            this.xy = xy;
        }

        public List<String> getViewFiled() {
            return viewFiled;
        }

        public void setViewFiled(List<String> viewFiled) {
            this.viewFiled = viewFiled;
        }

        public List<PvBean> getPv() {
            return pv;
        }

        public void setPv(List<PvBean> pv) {
            this.pv = pv;
        }

        public List<SelfUseOfPVBean> getSelfUseOfPV() {
            return selfUseOfPV;
        }

        public void setSelfUseOfPV(List<SelfUseOfPVBean> selfUseOfPV) {
            this.selfUseOfPV = selfUseOfPV;
        }

        public List<BuyBean> getBuy() {
            return buy;
        }

        public void setBuy(List<BuyBean> buy) {
            this.buy = buy;
        }

        public List<SellBean> getSell() {
            return sell;
        }

        public void setSell(List<SellBean> sell) {
            this.sell = sell;
        }

        public List<GenerationSelfUseRatioBean> getGenerationSelfUseRatio() {
            return generationSelfUseRatio;
        }

        public void setGenerationSelfUseRatio(List<GenerationSelfUseRatioBean> generationSelfUseRatio) {
            this.generationSelfUseRatio = generationSelfUseRatio;
        }

        public List<GenerationIncomeBean> getGenerationIncome() {
            return generationIncome;
        }

        public void setGenerationIncome(List<GenerationIncomeBean> generationIncome) {
            this.generationIncome = generationIncome;
        }

        public List<OutputBean> getOutput() {
            return output;
        }

        public void setOutput(List<OutputBean> output) {
            this.output = output;
        }

        /**
         * The only point type here with an x; x is a String and y a double.
         */
        public static class PvBean {

            private String x;
            /**
             * A point whose y key is absent parses as 0.0, which cannot be told apart from a real
             * zero reading.
             */
            private double y;

            public String getX() {
                return x;
            }

            public void setX(String x) {
                this.x = x;
            }

            public double getY() {
                return y;
            }

            public void setY(double y) {
                this.y = y;
            }

        }

        /**
         * The six y-only point types below share one shape but are distinct classes, so code that
         * reads one series must be repeated or made generic for each of the others.
         */
        public static class SelfUseOfPVBean {

            private double y;

            public double getY() {
                return y;
            }

            public void setY(double y) {
                this.y = y;
            }

        }

        public static class BuyBean {

            private double y;

            public double getY() {
                return y;
            }

            public void setY(double y) {
                this.y = y;
            }

        }

        public static class SellBean {

            private double y;

            public double getY() {
                return y;
            }

            public void setY(double y) {
                this.y = y;
            }

        }

        public static class GenerationSelfUseRatioBean {

            private double y;

            public double getY() {
                return y;
            }

            public void setY(double y) {
                this.y = y;
            }

        }

        public static class GenerationIncomeBean {

            private double y;

            public double getY() {
                return y;
            }

            public void setY(double y) {
                this.y = y;
            }

        }

        public static class OutputBean {

            private double y;

            public double getY() {
                return y;
            }

            public void setY(double y) {
                this.y = y;
            }

        }
    }
}
