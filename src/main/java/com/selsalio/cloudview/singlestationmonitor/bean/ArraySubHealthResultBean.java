/*
 * Receives a three-level response: an int code and a data object holding a station name, one
 * reference reading split into text, value and unit, and a list of per-inverter entries. Each
 * inverter entry has its serial number, name and a list of strings, and each string carries a
 * health reading (text, value, unit) plus an offset flag and value. Every reading is kept as a
 * String, so numbers must be parsed by the caller.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * String/array sub-health result of a station or inverter (parsed with fastjson).
 */
public class ArraySubHealthResultBean {

    /**
     * Primitive, so a response without code reads 0, the same as an explicit 0.
     */
    private int code;
    /**
     * Null when the response has no data object.
     */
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

        private String stationName;
        private String refText;
        /**
         * The reference value and unit stay separate strings; joining or parsing them is left to
         * the caller.
         */
        private String refValue;
        private String refUnit;
        /**
         * Null, not empty, when the JSON has no healthData; check it before iterating.
         */
        private List<HealthDataBean> healthData;

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getRefText() {
            return refText;
        }

        public void setRefText(String refText) {
            this.refText = refText;
        }

        public String getRefValue() {
            return refValue;
        }

        public void setRefValue(String refValue) {
            this.refValue = refValue;
        }

        public String getRefUnit() {
            return refUnit;
        }

        public void setRefUnit(String refUnit) {
            this.refUnit = refUnit;
        }

        public List<HealthDataBean> getHealthData() {
            return healthData;
        }

        public void setHealthData(List<HealthDataBean> healthData) {
            this.healthData = healthData;
        }

        public static class HealthDataBean {

            private String inverterSN;
            private String inverterName;
            /**
             * Likewise null for an inverter entry without strings.
             */
            private List<StringsBean> strings;

            public String getInverterSN() {
                return inverterSN;
            }

            public void setInverterSN(String inverterSN) {
                this.inverterSN = inverterSN;
            }

            public String getInverterName() {
                return inverterName;
            }

            public void setInverterName(String inverterName) {
                this.inverterName = inverterName;
            }

            public List<StringsBean> getStrings() {
                return strings;
            }

            public void setStrings(List<StringsBean> strings) {
                this.strings = strings;
            }

            public static class StringsBean {

                private String healthText;
                /**
                 * Text; Double.parseDouble on an empty or non-numeric value throws
                 * NumberFormatException, so guard before any arithmetic.
                 */
                private String healthValue;
                private String healthUnit;
                /**
                 * Both offset fields are strings; this class gives no meaning to particular flag
                 * values.
                 */
                private String offsetFlag;
                private String offsetValue;

                public String getHealthText() {
                    return healthText;
                }

                public void setHealthText(String healthText) {
                    this.healthText = healthText;
                }

                public String getHealthValue() {
                    return healthValue;
                }

                public void setHealthValue(String healthValue) {
                    this.healthValue = healthValue;
                }

                public String getHealthUnit() {
                    return healthUnit;
                }

                public void setHealthUnit(String healthUnit) {
                    this.healthUnit = healthUnit;
                }

                public String getOffsetFlag() {
                    return offsetFlag;
                }

                public void setOffsetFlag(String offsetFlag) {
                    this.offsetFlag = offsetFlag;
                }

                public String getOffsetValue() {
                    return offsetValue;
                }

                public void setOffsetValue(String offsetValue) {
                    this.offsetValue = offsetValue;
                }

            }
        }
    }
}
