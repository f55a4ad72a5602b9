/*
 * Holds a parsed response as three nested levels: a list of chart types, each owning a list of
 * chart indices, each owning a list of date ranges. The classes only store and return values.
 * Nothing here validates, copies or sorts them, so each list keeps the order of its JSON array and
 * is null when its key is absent.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * Chart types of a station's landscape chart screen, each with its indices and date ranges (fastjson).
 */
public class ChartsTypesBean {

    /**
     * Top-level list of chart types. getData returns this same list object, so a caller that
     * changes it changes the bean's state.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String typeName;
        /**
         * Indices listed under this type: null if the JSON omitted the key, empty if it sent an
         * empty array.
         */
        private List<ChartIndicesBean> chartIndices;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<ChartIndicesBean> getChartIndices() {
            return chartIndices;
        }

        public void setChartIndices(List<ChartIndicesBean> chartIndices) {
            this.chartIndices = chartIndices;
        }

        public static class ChartIndicesBean {

            /**
             * The identifier stays text exactly as received; nothing here parses it as a number.
             */
            private String chartIndexId;
            private String indexLabel;
            /**
             * Date-span choices for this index, in the order of the JSON array.
             */
            private List<DateRangeBean> dateRange;

            public String getChartIndexId() {
                return chartIndexId;
            }

            public void setChartIndexId(String chartIndexId) {
                this.chartIndexId = chartIndexId;
            }

            public String getIndexLabel() {
                return indexLabel;
            }

            public void setIndexLabel(String indexLabel) {
                this.indexLabel = indexLabel;
            }

            public List<DateRangeBean> getDateRange() {
                return dateRange;
            }

            public void setDateRange(List<DateRangeBean> dateRange) {
                this.dateRange = dateRange;
            }

            public static class DateRangeBean {

                /**
                 * All three fields are plain strings set with no conversion, so an absent key
                 * leaves the field null rather than empty.
                 */
                private String type;
                private String text;
                private String now;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getNow() {
                    return now;
                }

                public void setNow(String now) {
                    this.now = now;
                }

            }
        }
    }
}
