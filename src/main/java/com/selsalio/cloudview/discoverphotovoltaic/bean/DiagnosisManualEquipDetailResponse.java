/*
 * Models one inverter's IV curve answer. data carries two flags, a percent and a date both as
 * text, a list of charts, and a block of sixteen per-string values. Each chart inherits the axes,
 * labels and lines of DiagnosisDetailResponse's IV curve, so both answers draw from one chart
 * shape. All fields have getters only and keep their defaults until filled.
 */
package com.selsalio.cloudview.discoverphotovoltaic.bean;

import java.util.List;

/** IV curve state of one inverter (SelsalioAPIs.getIVCurveBySn): charts and string states. */
public class DiagnosisManualEquipDetailResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean canSwitchStatus;
        /**
         * The field name already starts with "is", which is why its getter reads isIsIVCurve.
         * Renaming the field changes the name that field-based mapping expects.
         */
        private boolean isIVCurve;
        /**
         * Both are text, so the percent must be parsed before it can be used as a number.
         */
        private String ivCurvePercent;
        private String ivCurveDate;
        private List<ChartsBean> charts;
        private InverterDataBean inverterData;

        public boolean isCanSwitchStatus() {
            return canSwitchStatus;
        }

        public boolean isIsIVCurve() {
            return isIVCurve;
        }

        public String getIvCurvePercent() {
            return ivCurvePercent;
        }

        public String getIvCurveDate() {
            return ivCurveDate;
        }

        public List<ChartsBean> getCharts() {
            return charts;
        }

        public InverterDataBean getInverterData() {
            return inverterData;
        }

        /** One chart of the IV curve, in the shape of a diagnosed fault's curve. */
        public static class ChartsBean extends DiagnosisDetailResponse.DataBean.IvCurveBean {
            public static class ModelDataBean {
            }
        }

        /** State of strings 1 to 16 (istr1..istr16). */
        public static class InverterDataBean {
            /**
             * Sixteen fixed fields stand in for a list. A device with fewer strings leaves the
             * remaining fields null, and code that reads them all must call each getter by name.
             */
            private String istr1;
            private String istr2;
            private String istr3;
            private String istr4;
            private String istr5;
            private String istr6;
            private String istr7;
            private String istr8;
            private String istr9;
            private String istr10;
            private String istr11;
            private String istr12;
            private String istr13;
            private String istr14;
            private String istr15;
            private String istr16;

            public String getIstr1() {
                return istr1;
            }

            public String getIstr2() {
                return istr2;
            }

            public String getIstr3() {
                return istr3;
            }

            public String getIstr4() {
                return istr4;
            }

            public String getIstr5() {
                return istr5;
            }

            public String getIstr6() {
                return istr6;
            }

            public String getIstr7() {
                return istr7;
            }

            public String getIstr8() {
                return istr8;
            }

            public String getIstr9() {
                return istr9;
            }

            public String getIstr10() {
                return istr10;
            }

            public String getIstr11() {
                return istr11;
            }

            public String getIstr12() {
                return istr12;
            }

            public String getIstr13() {
                return istr13;
            }

            public String getIstr14() {
                return istr14;
            }

            public String getIstr15() {
                return istr15;
            }

            public String getIstr16() {
                return istr16;
            }
        }
    }
}
