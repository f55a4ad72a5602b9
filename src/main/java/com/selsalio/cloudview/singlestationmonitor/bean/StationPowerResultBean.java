/*
 * Holds a response with an int code, a String msg and one DataBean. That DataBean groups String
 * fields, two title/data pairs and a list of TargetDataBean entries, each holding
 * DetailListDataBean points. Most values, including pac and total_data, are Strings stored as
 * given; only data_value in the innermost type is a double, and is_display_v and is_display_h are
 * ints. Every accessor stores or returns the field directly, so lists come back as the same
 * instance and unset references are null. None of these types is Serializable.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

public class StationPowerResultBean {

    private int code;
    private String msg;
    /**
     * Null until setData runs; callers reading nested values must check it first.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each String is independent; nothing here keeps a value field and its *_unit or *_title field
     * in step, so callers set them together.
     */
    public static class DataBean {

        private String title;
        /**
         * A String here but a double in InverterListBean, so the same name cannot be copied across
         * without conversion and null handling.
         */
        private String pac;
        private String unit;
        private String total_data;
        private String date_title;
        private String income_data;
        private String income_title;
        private String income_unit;
        private String last_date;
        private String pac_unit;
        /**
         * Both nested objects are null until set, so reading their title or data needs a null
         * check on the parent first.
         */
        private GenerationRateBean generation_rate;
        private PrDataBean pr_data;
        /**
         * Null when never set, which differs from an empty list; iterating without a check throws.
         */
        private List<TargetDataBean> target_data;

        public String getDate_title() {
            return date_title;
        }

        public void setDate_title(String date_title) {
            this.date_title = date_title;
        }

        public String getIncome_title() {
            return income_title;
        }

        public void setIncome_title(String income_title) {
            this.income_title = income_title;
        }

        public String getIncome_unit() {
            return income_unit;
        }

        public void setIncome_unit(String income_unit) {
            this.income_unit = income_unit;
        }

        public String getIncome_data() {
            return income_data;
        }

        public void setIncome_data(String income_data) {
            this.income_data = income_data;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLast_date() {
            return last_date;
        }

        public void setLast_date(String last_date) {
            this.last_date = last_date;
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

        public String getPac() {
            return pac;
        }

        public void setPac(String pac) {
            this.pac = pac;
        }

        public String getPac_unit() {
            return pac_unit;
        }

        public void setPac_unit(String pac_unit) {
            this.pac_unit = pac_unit;
        }

        public PrDataBean getPr_data() {
            return pr_data;
        }

        public void setPr_data(PrDataBean pr_data) {
            this.pr_data = pr_data;
        }

        public GenerationRateBean getGeneration_rate() {
            return generation_rate;
        }

        public void setGeneration_rate(GenerationRateBean generation_rate) {
            this.generation_rate = generation_rate;
        }

        public List<TargetDataBean> getTarget_data() {
            return target_data;
        }

        public void setTarget_data(List<TargetDataBean> target_data) {
            this.target_data = target_data;
        }

        /**
         * GenerationRateBean and PrDataBean have the same two String fields but are distinct
         * classes, so an instance of one cannot be assigned where the other is expected.
         */
        public static class GenerationRateBean {

            private String title;
            private String data;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }
        }

        public static class PrDataBean {

            private String title;
            private String data;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }
        }

        /**
         * One series: a key, text and unit as Strings, two int switches and its list of points.
         */
        public static class TargetDataBean {

            private String target_key;
            private String target_text;
            private String target_unit;
            /**
             * Stored as an int rather than a boolean. The meaning of each value is left to
             * callers, and an unset field reads 0.
             */
            private int is_display_v;
            private int is_display_h;
            /**
             * Null until set, and returned as the same list instance, so edits through the getter
             * affect this bean.
             */
            private List<DetailListDataBean> detail_list_data;

            public String getTarget_key() {
                return target_key;
            }

            public void setTarget_key(String target_key) {
                this.target_key = target_key;
            }

            public String getTarget_text() {
                return target_text;
            }

            public void setTarget_text(String target_text) {
                this.target_text = target_text;
            }

            public String getTarget_unit() {
                return target_unit;
            }

            public void setTarget_unit(String target_unit) {
                this.target_unit = target_unit;
            }

            public int getIs_display_v() {
                return is_display_v;
            }

            public void setIs_display_v(int is_display_v) {
                this.is_display_v = is_display_v;
            }

            public int getIs_display_h() {
                return is_display_h;
            }

            public void setIs_display_h(int is_display_h) {
                this.is_display_h = is_display_h;
            }

            public List<DetailListDataBean> getDetail_list_data() {
                return detail_list_data;
            }

            public void setDetail_list_data(List<DetailListDataBean> detail_list_data) {
                this.detail_list_data = detail_list_data;
            }

            /**
             * One point. data_value is the only numeric field and reads 0.0 when unset; its unit
             * and both titles are separate Strings.
             */
            public static class DetailListDataBean {

                private double data_value;
                private String data_unit;
                private String data_xline_title;
                private String data_popu_title;

                public String getData_xline_title() {
                    return data_xline_title;
                }

                public void setData_xline_title(String data_xline_title) {
                    this.data_xline_title = data_xline_title;
                }

                /**
                 * Returns the primitive value, so callers get a copy, and changing it does not
                 * touch the bean.
                 */
                public double getData_value() {
                    return data_value;
                }

                public void setData_value(double data_value) {
                    this.data_value = data_value;
                }

                public String getData_popu_title() {
                    return data_popu_title;
                }

                public void setData_popu_title(String data_popu_title) {
                    this.data_popu_title = data_popu_title;
                }

                public String getData_unit() {
                    return data_unit;
                }

                public void setData_unit(String data_unit) {
                    this.data_unit = data_unit;
                }
            }
        }
    }
}
