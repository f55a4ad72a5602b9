/*
 * Data holders for a line-chart response: a status code and message wrap one DataBean, which
 * carries titles, units, totals and a list of TargetDataBean series. Each series holds its
 * DetailListDataBean points, and each point may carry a WeatherBean. Every class only stores what
 * its setters receive and returns it from its getters, with no parsing, checks or defaults beyond
 * Java's own (0 for int, null for objects). Callers walk data, then target_data, then each series'
 * detail_list_data to build the chart.
 */
package com.selsalio.cloudview.realtimemonitor.bean;

import java.util.List;

//折线图返回数据
public class StationChartsResultBean {

    /**
     * code is an int that stays 0 if never set, and msg stays null; nothing here checks code
     * before data is read.
     */
    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so readers must null-check before walking into series or
     * titles.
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

    public static class DataBean {

        /**
         * Every value in this bean is held as a String, amounts and dates included, so anything
         * that plots or adds them must parse the text itself and handle null or non-numeric input.
         */
        private String date_title;
        private String income_title;
        private String income_unit;
        private String income_data;
        private String title;
        private String last_date;
        private String total_data;
        private String unit;
        /**
         * The element type is left open here, unlike the typed detail_list_data inside each
         * TargetDataBean, so readers must cast elements and get no compile-time type check.
         */
        private List<?> detail_list_data;
        /**
         * Each entry is one series with its own points; the getter returns the stored list itself,
         * so changes made through it show up in this bean.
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

        public List<?> getDetail_list_data() {
            return detail_list_data;
        }

        public void setDetail_list_data(List<?> detail_list_data) {
            this.detail_list_data = detail_list_data;
        }

        public List<TargetDataBean> getTarget_data() {
            return target_data;
        }

        public void setTarget_data(List<TargetDataBean> target_data) {
            this.target_data = target_data;
        }

        /**
         * One chart series: key, label and unit, plus two display flags held as ints that read 0
         * when unset; this class gives no meaning to any other value.
         */
        public static class TargetDataBean {

            private String target_key;
            private String target_text;
            private String target_unit;
            private int is_display_v;
            private int is_display_h;
            /**
             * Points keep the order of the list as set; nothing here sorts them by their x-axis
             * title.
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
             * One point of a series: popup title, value and unit as Strings, the x-axis label, and
             * a weather block that is null unless setWeather is called.
             */
            public static class DetailListDataBean {

                private String data_popu_title;
                private String data_value;
                private String data_unit;
                private String data_xline_title;
                private WeatherBean weather;



                public String getData_xline_title() {
                    return data_xline_title;
                }

                public void setData_xline_title(String data_xline_title) {
                    this.data_xline_title = data_xline_title;
                }

                public String getData_popu_title() {
                    return data_popu_title;
                }

                public void setData_popu_title(String data_popu_title) {
                    this.data_popu_title = data_popu_title;
                }

                public String getData_value() {
                    return data_value;
                }

                public void setData_value(String data_value) {
                    this.data_value = data_value;
                }

                public String getData_unit() {
                    return data_unit;
                }

                public void setData_unit(String data_unit) {
                    this.data_unit = data_unit;
                }

                public WeatherBean getWeather() {
                    return weather;
                }

                public void setWeather(WeatherBean weather) {
                    this.weather = weather;
                }

                /**
                 * Weather for one point; tpt_max, tpt_min, cloud and cond_code are all Strings
                 * with no range checks, so comparing max with min first means parsing both.
                 */
                public static class WeatherBean{

                private String tpt_max;
                private String cloud;
                private String tpt_min;
                private String cond_code;

                public String getCloud() {
                    return cloud;
                }

                public void setCloud(String cloud) {
                    this.cloud = cloud;
                }

                public String getCond_code() {
                    return cond_code;
                }

                public void setCond_code(String cond_code) {
                    this.cond_code = cond_code;
                }

                public String getTpt_max() {
                    return tpt_max;
                }

                public void setTpt_max(String tpt_max) {
                    this.tpt_max = tpt_max;
                }

                public String getTpt_min() {
                    return tpt_min;
                }

                public void setTpt_min(String tpt_min) {
                    this.tpt_min = tpt_min;
                }
            }
            }
        }
    }
}
