/*
 * Mutable data holder for a status code, a message and a DataBean. DataBean has a title, a last
 * date, a total, a unit and two lists. detail_list_data holds DetailListDataBean points, each with
 * x-axis and pop-up titles, value, text, unit and an optional WeatherBean. target_data holds
 * TargetDataBean series, and each series has its own key, text, unit, two int display flags and a
 * list of DetailListDataBeanX points. Every value is a String, and lists are shared by reference.
 * Nothing here parses, orders or matches points between the lists.
 */
package com.selsalio.cloudview.realtimemonitor.bean;

import java.util.List;

public class StaPowerGenerationResultBean {

    private int code;
    private String msg;
    /**
     * Null until setData is called, so getData().getTitle() will throw on a bean whose data was
     * never set.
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

        private String title;
        private String last_date;
        /**
         * A String like the other totals, so summing or charting it requires parsing. The unit
         * field beside it is separate text that nothing combines with the value.
         */
        private String total_data;
        private String unit;
        /**
         * Both this list and each TargetDataBean's list use the field name detail_list_data, but
         * the element types differ. This one holds DetailListDataBean, which adds data_text and
         * weather to the fields in DetailListDataBeanX.
         */
        private List<DetailListDataBean> detail_list_data;
        /**
         * Holds one entry per series. Each entry carries its own point list, so series may differ
         * in length, and nothing aligns them with the top-level detail_list_data.
         */
        private List<TargetDataBean> target_data;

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

        public List<DetailListDataBean> getDetail_list_data() {
            return detail_list_data;
        }

        public void setDetail_list_data(List<DetailListDataBean> detail_list_data) {
            this.detail_list_data = detail_list_data;
        }

        public List<TargetDataBean> getTarget_data() {
            return target_data;
        }

        public void setTarget_data(List<TargetDataBean> target_data) {
            this.target_data = target_data;
        }

        public static class DetailListDataBean {

            private String data_xline_title;
            private String data_popu_title;
            private String data_value;
            private String data_text;
            private String data_unit;
            /**
             * Null when no weather was set, so readers must check it before calling getCloud,
             * getCond_code or the temperature getters.
             */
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

            public String getData_text() {
                return data_text;
            }

            public void setData_text(String data_text) {
                this.data_text = data_text;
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
             * All four weather values are Strings, and the maximum and minimum temperatures are
             * separate fields with nothing ensuring tpt_max is not below tpt_min.
             */
            public static class WeatherBean {

                private String cloud;
                private String cond_code;
                private String tpt_max;
                private String tpt_min;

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

        public static class TargetDataBean {

            private String target_key;
            private String target_text;
            private String target_unit;
            /**
             * Kept as ints, not booleans, so a caller decides which numbers count as shown; unset
             * flags read as 0.
             */
            private int is_display_v;
            private int is_display_h;
            /**
             * Points for this series only. Because the list is returned by reference, sorting or
             * trimming it through the getter changes the bean.
             */
            private List<DetailListDataBeanX> detail_list_data;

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

            public List<DetailListDataBeanX> getDetail_list_data() {
                return detail_list_data;
            }

            public void setDetail_list_data(List<DetailListDataBeanX> detail_list_data) {
                this.detail_list_data = detail_list_data;
            }

            /**
             * Lacks the data_text and weather fields of DetailListDataBean, so the two point types
             * cannot be passed to the same method without conversion.
             */
            public static class DetailListDataBeanX {

                private String data_xline_title;
                private String data_popu_title;
                private String data_value;
                private String data_unit;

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

                /**
                 * Returns the raw value text. A chart needs it parsed to a number, and a null or
                 * empty value has to be handled before parsing.
                 */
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
            }
        }
    }
}
