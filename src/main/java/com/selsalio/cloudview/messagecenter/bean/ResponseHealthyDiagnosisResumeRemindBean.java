/*
 * Groups ended health reminders into three levels under data: plants, pvarrays and strings. All
 * three use PlantsBean.HealthRemindBean as their item type, so one station entry with its list of
 * inverters describes a reminder at any level. Each inverter carries its sid, serial number, name,
 * a remark and a numeric type. A level absent from the JSON leaves its getter returning null.
 */
package com.selsalio.cloudview.messagecenter.bean;

import java.util.List;

/** Health reminders that ended, grouped by level: stations, PV arrays and strings. */
public class ResponseHealthyDiagnosisResumeRemindBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PlantsBean plants;
        private PvarraysBean pvarrays;
        private StringsBean strings;

        public PlantsBean getPlants() {
            return plants;
        }

        public PvarraysBean getPvarrays() {
            return pvarrays;
        }

        public StringsBean getStrings() {
            return strings;
        }

        public static class PlantsBean {
            /**
             * Null when the plants level has no healthRemind list in the JSON.
             */
            private List<HealthRemindBean> healthRemind;

            public List<HealthRemindBean> getHealthRemind() {
                return healthRemind;
            }

            public static class HealthRemindBean {
                private String stationName;
                /**
                 * The inverters this reminder concerns at the station, one entry each.
                 */
                private List<InvertersBean> inverters;

                public String getStationName() {
                    return stationName;
                }

                public List<InvertersBean> getInverters() {
                    return inverters;
                }

                public static class InvertersBean {
                    private String sid;
                    private String inverterSN;
                    private String inverterName;
                    private String remark;
                    /**
                     * Numeric kind of the reminder; an absent value reads as 0.
                     */
                    private int type;

                    public String getSid() {
                        return sid;
                    }

                    public String getInverterSN() {
                        return inverterSN;
                    }

                    public String getInverterName() {
                        return inverterName;
                    }

                    public String getRemark() {
                        return remark;
                    }

                    public int getType() {
                        return type;
                    }
                }
            }
        }

        public static class PvarraysBean {
            /**
             * Reuses the station-level item type rather than a type of its own, so array reminders
             * have exactly the same fields.
             */
            private List<PlantsBean.HealthRemindBean> healthRemind;

            public List<PlantsBean.HealthRemindBean> getHealthRemind() {
                return healthRemind;
            }
        }

        public static class StringsBean {
            /**
             * Same shared item type as the plant and array levels.
             */
            private List<PlantsBean.HealthRemindBean> healthRemind;

            public List<PlantsBean.HealthRemindBean> getHealthRemind() {
                return healthRemind;
            }
        }
    }
}
