/*
 * Models a response whose payload is a tree of diagnosis detail. A data record holds a type, a
 * date string and a list of per-station entries. Each station entry holds reference text, value
 * and unit, plus a list of inverter entries. Each inverter entry holds a list of string entries
 * with a health value, unit and offset. The same status fields and components record as the other
 * response beans sit alongside the payload. Station entries also carry an expand flag that no
 * other level of the tree has.
 */
package com.selsalio.cloudview.messagecenter.bean;

import java.util.List;

public class ResponseHealthyDiagnosisMessageDetailBean {

    private String language;
    private Object function;
    private boolean hasError;
    private String msg;
    private String code;
    /**
     * Null until set, so code calling getData must check it before walking the tree.
     */
    private DataBean data;
    private ComponentsBean components;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Object getFunction() {
        return function;
    }

    public void setFunction(Object function) {
        this.function = function;
    }

    public boolean isHasError() {
        return hasError;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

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

    public ComponentsBean getComponents() {
        return components;
    }

    public void setComponents(ComponentsBean components) {
        this.components = components;
    }

    public static class DataBean {

        /**
         * The field is spelled with a capital T, while its accessors are getType and setType, so
         * the field name and the property name differ in case.
         */
        private int Type;
        /**
         * The date is stored as plain text, with no parsing or format check.
         */
        private String stat_Date;
        /**
         * List of per-station entries; it is null until set, and the getter returns the same
         * reference the setter stored.
         */
        private List<SubHealthDataBean> subHealthData;

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public String getStat_Date() {
            return stat_Date;
        }

        public void setStat_Date(String stat_Date) {
            this.stat_Date = stat_Date;
        }

        public List<SubHealthDataBean> getSubHealthData() {
            return subHealthData;
        }

        public void setSubHealthData(List<SubHealthDataBean> subHealthData) {
            this.subHealthData = subHealthData;
        }

        /**
         * One station's entry, combining the received fields with a boolean expand flag that only
         * this level carries.
         */
        public static class SubHealthDataBean {

            private String stationId;
            private String stationName;
            /**
             * Adcode and DistrictName are typed Object, so any value fits and callers must cast or
             * test before use.
             */
            private Object Adcode;
            private Object DistrictName;
            /**
             * The reference text, value and unit are all Strings, so a numeric value must be
             * parsed before any arithmetic.
             */
            private String RefText;
            private String RefValue;
            private String RefUnit;
            private List<HealthDataBean> healthData;

            /**
             * Starts false on each new instance and changes only through setExpand; no other
             * member of this class reads it.
             */
            private boolean isExpand=false;

            /**
             * The pair isExpand and setExpand follows the boolean bean pattern, so the property is
             * named expand even though the field is isExpand.
             */
            public boolean isExpand() {
                return isExpand;
            }

            public void setExpand(boolean expand) {
                isExpand = expand;
            }

            public String getStationId() {
                return stationId;
            }

            public void setStationId(String stationId) {
                this.stationId = stationId;
            }

            public String getStationName() {
                return stationName;
            }

            public void setStationName(String stationName) {
                this.stationName = stationName;
            }

            public Object getAdcode() {
                return Adcode;
            }

            public void setAdcode(Object Adcode) {
                this.Adcode = Adcode;
            }

            public Object getDistrictName() {
                return DistrictName;
            }

            public void setDistrictName(Object DistrictName) {
                this.DistrictName = DistrictName;
            }

            public String getRefText() {
                return RefText;
            }

            public void setRefText(String RefText) {
                this.RefText = RefText;
            }

            public String getRefValue() {
                return RefValue;
            }

            public void setRefValue(String RefValue) {
                this.RefValue = RefValue;
            }

            public String getRefUnit() {
                return RefUnit;
            }

            public void setRefUnit(String RefUnit) {
                this.RefUnit = RefUnit;
            }

            public List<HealthDataBean> getHealthData() {
                return healthData;
            }

            public void setHealthData(List<HealthDataBean> healthData) {
                this.healthData = healthData;
            }

            /**
             * One inverter's entry within a station, identified by serial and name, holding its
             * own list of string entries.
             */
            public static class HealthDataBean {

                private String inverterSN;
                private String inverterName;
                /**
                 * Although named Strings, this holds StringsBean entries, not java.lang.String
                 * values.
                 */
                private List<StringsBean> Strings;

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
                    return Strings;
                }

                public void setStrings(List<StringsBean> Strings) {
                    this.Strings = Strings;
                }

                /**
                 * Leaf of the tree. All five fields are Strings, so the offset value and flag
                 * arrive as text and must be parsed before any numeric or boolean use.
                 */
                public static class StringsBean {

                    private String HealthText;
                    private String HealthValue;
                    private String HealthUnit;
                    private String OffsetValue;
                    private String OffsetFlag;

                    public String getHealthText() {
                        return HealthText;
                    }

                    public void setHealthText(String HealthText) {
                        this.HealthText = HealthText;
                    }

                    public String getHealthValue() {
                        return HealthValue;
                    }

                    public void setHealthValue(String HealthValue) {
                        this.HealthValue = HealthValue;
                    }

                    public String getHealthUnit() {
                        return HealthUnit;
                    }

                    public void setHealthUnit(String HealthUnit) {
                        this.HealthUnit = HealthUnit;
                    }

                    public String getOffsetValue() {
                        return OffsetValue;
                    }

                    public void setOffsetValue(String OffsetValue) {
                        this.OffsetValue = OffsetValue;
                    }

                    public String getOffsetFlag() {
                        return OffsetFlag;
                    }

                    public void setOffsetFlag(String OffsetFlag) {
                        this.OffsetFlag = OffsetFlag;
                    }
                }
            }
        }
    }

    /**
     * Has the same four fields as the components records in the other response beans, but it is
     * declared separately, so one cannot be assigned to another.
     */
    public static class ComponentsBean {

        private String para;
        private int langVer;
        private int timeSpan;
        private String api;

        public String getPara() {
            return para;
        }

        public void setPara(String para) {
            this.para = para;
        }

        public int getLangVer() {
            return langVer;
        }

        public void setLangVer(int langVer) {
            this.langVer = langVer;
        }

        public int getTimeSpan() {
            return timeSpan;
        }

        public void setTimeSpan(int timeSpan) {
            this.timeSpan = timeSpan;
        }

        public String getApi() {
            return api;
        }

        public void setApi(String api) {
            this.api = api;
        }
    }
}
