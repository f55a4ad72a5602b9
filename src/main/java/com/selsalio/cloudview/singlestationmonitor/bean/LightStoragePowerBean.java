/*
 * Binds a day-curve reply into a string code and one DataBean that holds two summary strings, axis
 * labels, series names and five series: pv, battery, meter, soc and load. Unlike the inverter
 * curve bean, no point type here carries an x, so xy is the only source of labels and each series
 * can link to it only by index.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * Day power curve of a storage station (fastjson); code is compared as "0".
 */
public class LightStoragePowerBean {

    /**
     * Compare with equals, since == tests reference identity. A missing key leaves it null, so
     * "0".equals(code) returns false where code.equals("0") would throw NullPointerException.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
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
         * Summary values as text; numeric work on them needs a parse that rejects non-numeric
         * content.
         */
        private String yield;
        private String income;
        private List<String> xy;
        /**
         * Series names; this class has no lookup from a name to a list, so the mapping to the
         * getters below is done by hand.
         */
        private List<String> viewFiled;
        private List<PvBean> pv;
        private List<BatteryBean> battery;
        private List<MeterBean> meter;
        private List<SocBean> soc;
        /**
         * load exists here but not in the inverter curve bean, so code shared between the two
         * types cannot read load from the inverter one.
         */
        private List<LoadBean> load;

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

        public List<BatteryBean> getBattery() {
            return battery;
        }

        public void setBattery(List<BatteryBean> battery) {
            this.battery = battery;
        }

        public List<MeterBean> getMeter() {
            return meter;
        }

        public void setMeter(List<MeterBean> meter) {
            this.meter = meter;
        }

        public List<SocBean> getSoc() {
            return soc;
        }

        public void setSoc(List<SocBean> soc) {
            this.soc = soc;
        }

        public List<LoadBean> getLoad() {
            return load;
        }

        public void setLoad(List<LoadBean> load) {
            this.load = load;
        }

        /**
         * Each point type holds one primitive double; a missing y becomes 0.0, which looks the
         * same as a real zero.
         */
        public static class PvBean {

            private double y;

            public double getY() {
                return y;
            }

            public void setY(double y) {
                this.y = y;
            }

        }

        public static class BatteryBean {

            private double y;

            public double getY() {
                return y;
            }

            public void setY(double y) {
                this.y = y;
            }

        }

        public static class MeterBean {

            private double y;

            public double getY() {
                return y;
            }

            public void setY(double y) {
                this.y = y;
            }

        }

        public static class SocBean {

            private double y;

            public double getY() {
                return y;
            }

            public void setY(double y) {
                this.y = y;
            }

        }

        /**
         * Same shape as the other four point types, yet a separate class, so each series needs its
         * own reading code.
         */
        public static class LoadBean {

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
