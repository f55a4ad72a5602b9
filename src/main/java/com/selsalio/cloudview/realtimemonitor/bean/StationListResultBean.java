/*
 * Data holders for a station-list response: a status code and message wrap a DataBean holding two
 * counts and a list of station rows. Each row has an id, an int status, a name, an image URL and
 * its own list of TargetDataBean metrics. The classes only store and return values, with Java
 * defaults of 0 and null when nothing is set.
 */
package com.selsalio.cloudview.realtimemonitor.bean;

import java.util.List;

//电站列表返回数据
public class StationListResultBean {

    /**
     * code stays 0 and msg null when unset; nothing here checks code before data is used.
     */
    private int code;
    private String msg;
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
         * records and totalnum are separate ints that default to 0, and nothing ties either of
         * them to detail_list_data.size(), so a caller must not assume they match.
         */
        private int records;
        private int totalnum;
        private List<DetailListDataBean> detail_list_data;

        public int getRecords() {
            return records;
        }

        public void setRecords(int records) {
            this.records = records;
        }

        public int getTotalnum() {
            return totalnum;
        }

        public void setTotalnum(int totalnum) {
            this.totalnum = totalnum;
        }

        public List<DetailListDataBean> getDetail_list_data() {
            return detail_list_data;
        }

        public void setDetail_list_data(List<DetailListDataBean> detail_list_data) {
            this.detail_list_data = detail_list_data;
        }

        /**
         * One station row; the getters return stored references, so a list or string changed
         * through them changes this row.
         */
        public static class DetailListDataBean {

            private String station_id;
            /**
             * An int that reads 0 when unset; this class defines no set of allowed values.
             */
            private int station_status;
            private String station_name;
            private String station_img_url;
            private List<TargetDataBean> target_data;

            public String getStation_id() {
                return station_id;
            }

            public void setStation_id(String station_id) {
                this.station_id = station_id;
            }

            public int getStation_status() {
                return station_status;
            }

            public void setStation_status(int station_status) {
                this.station_status = station_status;
            }

            public String getStation_name() {
                return station_name;
            }

            public void setStation_name(String station_name) {
                this.station_name = station_name;
            }

            public String getStation_img_url() {
                return station_img_url;
            }

            public void setStation_img_url(String station_img_url) {
                this.station_img_url = station_img_url;
            }

            public List<TargetDataBean> getTarget_data() {
                return target_data;
            }

            public void setTarget_data(List<TargetDataBean> target_data) {
                this.target_data = target_data;
            }

            /**
             * One labelled metric for a station; target_value is text, so it must be parsed before
             * any arithmetic, and order_index is only stored, so a caller that wants that order
             * must sort the list itself.
             */
            public static class TargetDataBean {

                private String target_name;
                private String target_key;
                private String target_value;
                private String target_unit;
                private int order_index;

                public String getTarget_name() {
                    return target_name;
                }

                public void setTarget_name(String target_name) {
                    this.target_name = target_name;
                }

                public String getTarget_key() {
                    return target_key;
                }

                public void setTarget_key(String target_key) {
                    this.target_key = target_key;
                }

                public String getTarget_value() {
                    return target_value;
                }

                public void setTarget_value(String target_value) {
                    this.target_value = target_value;
                }

                public String getTarget_unit() {
                    return target_unit;
                }

                public void setTarget_unit(String target_unit) {
                    this.target_unit = target_unit;
                }

                public int getOrder_index() {
                    return order_index;
                }

                public void setOrder_index(int order_index) {
                    this.order_index = order_index;
                }
            }
        }
    }
}
