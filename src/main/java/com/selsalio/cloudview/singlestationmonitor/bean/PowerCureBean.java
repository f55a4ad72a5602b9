/*
 * Maps a chart description from JSON into one DataBean with four parts: left labels, y axes,
 * series and a useNested flag. Each LinesBean is one series with its display strings, an int axis
 * and a list of xy points, where x is text and y is a double. Unlike the other reply beans, there
 * is no code field, so the parser skips any status key and no status can be checked from this
 * bean. Every nested class is static, which gives the parser a no-argument constructor that needs
 * no outer instance.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * One station chart (fastjson): labels on the left, y axes, and the lines or columns to draw.
 */
public class PowerCureBean {

    /**
     * Null when the reply has no data key, so getData() can return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<LeftLabelsBean> leftLabels;
        /**
         * The key axis appears at two levels with different types: here it is a list of AxisBean,
         * and inside LinesBean it is an int. Each class binds only its own keys, so the two do not
         * clash.
         */
        private List<AxisBean> axis;
        private List<LinesBean> lines;
        private NestedGraphBean nestedGraph;

        public List<LeftLabelsBean> getLeftLabels() {
            return leftLabels;
        }

        public void setLeftLabels(List<LeftLabelsBean> leftLabels) {
            this.leftLabels = leftLabels;
        }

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

        public NestedGraphBean getNestedGraph() {
            return nestedGraph;
        }

        public void setNestedGraph(NestedGraphBean nestedGraph) {
            this.nestedGraph = nestedGraph;
        }

        /**
         * img and label are plain strings kept as received; either is null when its key is absent.
         */
        public static class LeftLabelsBean {

            private String img;
            private String label;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

        }

        /**
         * max and min default to 0.0 when absent, so an axis missing both has max equal to min;
         * nothing here checks that max is greater than min.
         */
        public static class AxisBean {

            private int axisId;
            private String unit;
            private double max;
            private double min;

            public int getAxisId() {
                return axisId;
            }

            public void setAxisId(int axisId) {
                this.axisId = axisId;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public double getMax() {
                return max;
            }

            public void setMax(double max) {
                this.max = max;
            }

            public double getMin() {
                return min;
            }

            public void setMin(double min) {
                this.min = min;
            }

        }

        public static class LinesBean {

            private String type;
            private String name;
            private String label;
            private String frontColor;
            private String unit;
            /**
             * An int, the same type as AxisBean's axisId; it stays 0 when the key is absent.
             */
            private int axis;
            /**
             * Points keep the order of the JSON array; nothing here sorts them by x.
             */
            private List<XyBean> xy;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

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

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public int getAxis() {
                return axis;
            }

            public void setAxis(int axis) {
                this.axis = axis;
            }

            public List<XyBean> getXy() {
                return xy;
            }

            public void setXy(List<XyBean> xy) {
                this.xy = xy;
            }

            /**
             * x is kept as text, so any ordering or time parsing is left to the code that reads
             * it; y defaults to 0.0 when absent.
             */
            public static class XyBean {

                private String x;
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
        }

        /**
         * Holds a single flag read through isUseNested. If the nestedGraph key is missing, the
         * whole object stays null rather than becoming a bean whose flag is false.
         */
        public static class NestedGraphBean {

            private boolean useNested;

            public boolean isUseNested() {
                return useNested;
            }

            public void setUseNested(boolean useNested) {
                this.useNested = useNested;
            }

        }
    }
}
