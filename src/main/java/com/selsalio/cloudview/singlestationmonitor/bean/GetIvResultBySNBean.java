/*
 * Parses a payload under data that holds two flags, the scan date and percent as strings, and a
 * list of charts. Each chart lists axis units and a set of lines. Each line has a label, a color
 * string, a name and its points as x/y doubles. Nothing is computed from the points. A chart whose
 * JSON lacks axis or lines leaves that list null.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * Latest IV curve scan of an inverter (fastjson).
 */
public class GetIvResultBySNBean {

    /**
     * The whole payload sits under data. It is null if the key is absent, so callers check it
     * before reading any nested field.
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
         * Primitive flags, false when their keys are missing.
         */
        private boolean canSwitchStatus;
        /**
         * The accessors keep "is" inside the property name (isIsIVCurve, setIsIVCurve) rather than
         * following the plain boolean getter form for the field. Renaming them can change which
         * JSON key fills this flag.
         */
        private boolean isIVCurve;
        private String ivCurveDate;
        /**
         * Held as a String, unlike the int progress value in IVCurvePercentShelterBean; any
         * numeric use needs parsing that allows for null.
         */
        private String ivCurvePercent;
        private List<ChartsBean> charts;

        public boolean isCanSwitchStatus() {
            return canSwitchStatus;
        }

        public void setCanSwitchStatus(boolean canSwitchStatus) {
            this.canSwitchStatus = canSwitchStatus;
        }

        public boolean isIsIVCurve() {
            return isIVCurve;
        }

        public void setIsIVCurve(boolean isIVCurve) {
            this.isIVCurve = isIVCurve;
        }

        public String getIvCurveDate() {
            return ivCurveDate;
        }

        public void setIvCurveDate(String ivCurveDate) {
            this.ivCurveDate = ivCurveDate;
        }

        public String getIvCurvePercent() {
            return ivCurvePercent;
        }

        public void setIvCurvePercent(String ivCurvePercent) {
            this.ivCurvePercent = ivCurvePercent;
        }

        public List<ChartsBean> getCharts() {
            return charts;
        }

        public void setCharts(List<ChartsBean> charts) {
            this.charts = charts;
        }

        public static class ChartsBean {

            /**
             * AxisBean keeps only a unit, so any other key an axis object carries is not stored.
             */
            private List<AxisBean> axis;
            private List<LinesBean> lines;

            public List<AxisBean> getAxis() {
                return axis;
            }

            public void setAxis(List<AxisBean> axis) {
                this.axis = axis;
            }

            public List<LinesBean> getLines() {
                return lines;
            }

            public void setLines(List<LinesBean> lines) {
                this.lines = lines;
            }

            public static class AxisBean {

                private String unit;

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

            }

            public static class LinesBean {

                private String label;
                /**
                 * The color is kept as raw text; nothing here parses it into a color value.
                 */
                private String frontColor;
                private String name;
                /**
                 * Points of the line in array order; they are not sorted by x.
                 */
                private List<XyBean> xy;

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getFrontColor() {
                    return frontColor;
                }

                public void setFrontColor(String frontColor) {
                    this.frontColor = frontColor;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<XyBean> getXy() {
                    return xy;
                }

                public void setXy(List<XyBean> xy) {
                    this.xy = xy;
                }

                public static class XyBean {

                    /**
                     * Both coordinates are primitive doubles, so a point missing a key reads 0.0
                     * on that axis.
                     */
                    private double x;
                    private double y;

                    public double getX() {
                        return x;
                    }

                    public void setX(double x) {
                        this.x = x;
                    }

                    public double getY() {
                        return y;
                    }

                    public void setY(double y) {
                        this.y = y;
                    }

                }
            }
        }
    }
}
