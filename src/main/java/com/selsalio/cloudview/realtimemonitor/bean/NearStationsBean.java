/*
 * Holds the stations found around a point. Each station has an id, a name, a position, a distance,
 * a capacity, a status and a nested weather report. Position, distance and capacity arrive as
 * strings and must be parsed before any map or arithmetic use, while status is an int. The current
 * weather code sits four levels down: weather, then the HeWeather6 list, then now, then cond_code.
 * Any of these levels can be null and the list can be empty, so a reader checks every step.
 */
package com.selsalio.cloudview.realtimemonitor.bean;

import java.util.List;

/**
 * Reply of SelsalioAPIs.queryPowerStationByRadius: the stations near a point, in "data".
 */
public class NearStationsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One station near the point, with its distance and current weather.
     */
    public static class DataBean {
        private String powerstation_id;
        private String stationname;
        private String latitude;
        private String longitude;
        /**
         * Distance is text, and no unit is recorded beside it.
         */
        private String distance;
        private String capacity;
        /**
         * A missing status key reads as 0.
         */
        private int status;
        private WeatherBean weather;

        public String getPowerstation_id() {
            return powerstation_id;
        }

        public String getStationname() {
            return stationname;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getDistance() {
            return distance;
        }

        public String getCapacity() {
            return capacity;
        }

        public int getStatus() {
            return status;
        }

        public WeatherBean getWeather() {
            return weather;
        }

        /**
         * The station's weather report.
         */
        public static class WeatherBean {
            private List<HeWeather6Bean> HeWeather6;

            public List<HeWeather6Bean> getHeWeather6() {
                return HeWeather6;
            }

            /**
             * One report; now holds the current conditions.
             */
            public static class HeWeather6Bean {
                private NowBean now;

                public NowBean getNow() {
                    return now;
                }

                /**
                 * Current conditions; cond_code is the numeric weather code.
                 */
                public static class NowBean {
                    private String cond_code;

                    public String getCond_code() {
                        return cond_code;
                    }
                }
            }
        }
    }
}
