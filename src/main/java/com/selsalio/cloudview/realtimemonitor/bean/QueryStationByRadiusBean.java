/*
 * Holds a radius search reply: the center point used and the stations found around it. The
 * center's coordinates are doubles, but each station's coordinates are strings. Placing stations
 * relative to the center therefore needs the station values parsed first. Every level has setters,
 * so the structure can also be built on the client.
 */
package com.selsalio.cloudview.realtimemonitor.bean;

import java.util.List;

/** Stations within a radius of a point. */
public class QueryStationByRadiusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private CenterBean center;
        /**
         * Null when absent, so check it before iterating.
         */
        private List<PowerstationBean> powerstation;

        public CenterBean getCenter() {
            return center;
        }

        public void setCenter(CenterBean center) {
            this.center = center;
        }

        public List<PowerstationBean> getPowerstation() {
            return powerstation;
        }

        public void setPowerstation(List<PowerstationBean> powerstation) {
            this.powerstation = powerstation;
        }

        public static class CenterBean {
            /**
             * Longitude is declared before latitude, both here and in PowerstationBean. Check the
             * order when passing a pair to anything that takes latitude first.
             */
            private double longitude;
            private double latitude;

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }
        }

        public static class PowerstationBean {
            private String powerstation_id;
            private String longitude;
            private String latitude;
            /**
             * A missing status reads as 0.
             */
            private int status;

            public String getPowerstation_id() {
                return powerstation_id;
            }

            public void setPowerstation_id(String powerstation_id) {
                this.powerstation_id = powerstation_id;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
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
