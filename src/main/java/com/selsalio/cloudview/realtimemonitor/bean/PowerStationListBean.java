/*
 * Holds one page of the station monitoring list: a total count and the stations on this page.
 * totalnum is a string, so it must be parsed before it can be compared with a row count. All
 * fields have setters, so rows can be built or patched on the client.
 */
package com.selsalio.cloudview.realtimemonitor.bean;

import java.util.List;

/** One page of stations of the monitoring list. */
public class PowerStationListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Text, not a number; parse it before any comparison or paging arithmetic.
         */
        private String totalnum;
        private List<PowerStationMonitorBean> powerStationMonitor;

        public String getTotalnum() {
            return totalnum;
        }

        public void setTotalnum(String totalnum) {
            this.totalnum = totalnum;
        }

        public List<PowerStationMonitorBean> getPowerStationMonitor() {
            return powerStationMonitor;
        }

        public void setPowerStationMonitor(List<PowerStationMonitorBean> powerStationMonitor) {
            this.powerStationMonitor = powerStationMonitor;
        }

        /**
         * FullMapStationsBean.DataBean extends this row type with latitude and longitude, so
         * adding, renaming or retyping a field here changes both replies.
         */
        public static class PowerStationMonitorBean {
            private String powerstation_id;
            private String stationname;
            private String capacity;
            /**
             * eday, emonth and etotal are strings with no unit field beside them.
             */
            private String eday;
            private String emonth;
            private String etotal;
            private String to_hour;
            /**
             * A missing status reads as 0. The codes are those listed on
             * FullMapStationsBean.DataBean.
             */
            private int status;

            public String getPowerstation_id() {
                return powerstation_id;
            }

            public void setPowerstation_id(String powerstation_id) {
                this.powerstation_id = powerstation_id;
            }

            public String getStationname() {
                return stationname;
            }

            public void setStationname(String stationname) {
                this.stationname = stationname;
            }

            public String getCapacity() {
                return capacity;
            }

            public void setCapacity(String capacity) {
                this.capacity = capacity;
            }

            public String getEday() {
                return eday;
            }

            public void setEday(String eday) {
                this.eday = eday;
            }

            public String getEmonth() {
                return emonth;
            }

            public void setEmonth(String emonth) {
                this.emonth = emonth;
            }

            public String getEtotal() {
                return etotal;
            }

            public void setEtotal(String etotal) {
                this.etotal = etotal;
            }

            public String getTo_hour() {
                return to_hour;
            }

            public void setTo_hour(String to_hour) {
                this.to_hour = to_hour;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
