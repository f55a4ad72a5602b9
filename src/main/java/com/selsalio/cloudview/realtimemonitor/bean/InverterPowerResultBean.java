/*
 * Holds one inverter curve reply. At the top level it carries a title, a total with its unit and a
 * last date. Below that sits one series per target, and each series is a list of points pairing an
 * x-axis label with a value. Labels and values are strings, so a chart reader must parse them.
 * Series can differ in length, and nothing here aligns their labels. Every level has setters, so
 * the structure can also be built or edited on the client.
 */
package com.selsalio.cloudview.realtimemonitor.bean;

import java.util.List;

/** A curve of one inverter: its total and one list of points per target. */
public class InverterPowerResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        /**
         * The total is text like every other value here; parse it before formatting or summing.
         */
        private String total_data;
        /**
         * Unit of total_data only. Each series carries its own unit, which may differ from this
         * one.
         */
        private String unit;
        private String last_date;
        private List<DetailListDataBean> detail_list_data;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTotal_data() {
            return total_data;
        }

        public void setTotal_data(String total_data) {
            this.total_data = total_data;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getLast_date() {
            return last_date;
        }

        public void setLast_date(String last_date) {
            this.last_date = last_date;
        }

        public List<DetailListDataBean> getDetail_list_data() {
            return detail_list_data;
        }

        public void setDetail_list_data(List<DetailListDataBean> detail_list_data) {
            this.detail_list_data = detail_list_data;
        }

        /**
         * One series: a target's display name, its unit and its points in received order.
         */
        public static class DetailListDataBean {
            private String target_cn;
            private String unit;
            private List<TargetDataBean> target_data;

            public String getTarget_cn() {
                return target_cn;
            }

            public void setTarget_cn(String target_cn) {
                this.target_cn = target_cn;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public List<TargetDataBean> getTarget_data() {
                return target_data;
            }

            public void setTarget_data(List<TargetDataBean> target_data) {
                this.target_data = target_data;
            }

            public static class TargetDataBean {
                /**
                 * X-axis label of this point. List order in target_data is the only ordering kept;
                 * the labels are never sorted here.
                 */
                private String data_xline_title;
                private String data_value;

                public String getData_xline_title() {
                    return data_xline_title;
                }

                public void setData_xline_title(String data_xline_title) {
                    this.data_xline_title = data_xline_title;
                }

                public String getData_value() {
                    return data_value;
                }

                public void setData_value(String data_value) {
                    this.data_value = data_value;
                }
            }
        }
    }
}
