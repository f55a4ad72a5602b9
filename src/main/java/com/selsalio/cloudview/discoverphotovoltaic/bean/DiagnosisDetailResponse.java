/*
 * Models the detail answer for one diagnosed fault: data holds two flags, an IV curve and two
 * lists of key-value text pairs. The curve is built from axes with a unit and a range, left-hand
 * labels, and lines, each made of xy points with a label, a name and a color. Every class has
 * getters only, so fields keep their defaults (null, false or 0) unless filled by reflection.
 * DiagnosisManualEquipDetailResponse reuses the curve shape, so changes here reach that class too.
 */
package com.selsalio.cloudview.discoverphotovoltaic.bean;

import java.util.List;

/** Detail of one diagnosed fault: the IV curve, advice and module parameters. */
public class DiagnosisDetailResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Flags that are never set read as false.
         */
        private boolean canSwitchStatus;
        private boolean startIVResult;
        private IvCurveBean ivCurve;
        private List<FaultSuggestionBean> faultSuggestion;
        private List<DeviceModulesBean> deviceModules;

        public boolean isCanSwitchStatus() {
            return canSwitchStatus;
        }

        public boolean isStartIVResult() {
            return startIVResult;
        }

        public IvCurveBean getIvCurve() {
            return ivCurve;
        }

        public List<FaultSuggestionBean> getFaultSuggestion() {
            return faultSuggestion;
        }

        public List<DeviceModulesBean> getDeviceModules() {
            return deviceModules;
        }

        /**
         * DiagnosisManualEquipDetailResponse's ChartsBean extends this class, so adding or
         * renaming a field here also changes that chart shape.
         */
        public static class IvCurveBean {
            private List<LeftLabelsBean> leftLabels;
            private List<AxisBean> axis;
            private List<LinesBean> lines;

            public List<LeftLabelsBean> getLeftLabels() {
                return leftLabels;
            }

            public List<AxisBean> getAxis() {
                return axis;
            }

            public List<LinesBean> getLines() {
                return lines;
            }

            /**
             * One axis has an integer id, a unit as text, and a double min and max. Numbers that
             * are never set read as 0 and 0.0, and nothing here checks that min is below max.
             */
            public static class AxisBean {
                private int axisId;
                private String unit;
                private double max;
                private double min;

                public int getAxisId() {
                    return axisId;
                }

                public String getUnit() {
                    return unit;
                }

                public double getMax() {
                    return max;
                }

                public double getMin() {
                    return min;
                }
            }

            public static class LeftLabelsBean {
                private String label;

                public String getLabel() {
                    return label;
                }
            }

            /**
             * A line's points are kept in list order. frontColor is held as text, not as a parsed
             * color value.
             */
            public static class LinesBean {
                private String label;
                private String name;
                private String frontColor;
                private List<XyBean> xy;

                public String getLabel() {
                    return label;
                }

                public String getName() {
                    return name;
                }

                public String getFrontColor() {
                    return frontColor;
                }

                public List<XyBean> getXy() {
                    return xy;
                }

                /**
                 * Each point's x and y are doubles that read 0.0 when unset.
                 */
                public static class XyBean {
                    private double x;
                    private double y;

                    public double getX() {
                        return x;
                    }

                    public double getY() {
                        return y;
                    }
                }
            }
        }

        /**
         * FaultSuggestionBean and DeviceModulesBean hold the same key and value text but are
         * separate types, so one cannot be passed where the other is expected.
         */
        public static class FaultSuggestionBean {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }

        public static class DeviceModulesBean {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
