/*
 * Response of the user's weather location: the user id, whether a location is set, its longitude,
 * latitude, area code and address. Only getters exist, so the fields are filled when the response
 * is deserialised.
 */
package com.selsalio.cloudview.myhome.bean;

/** The address the user's weather is shown for, and whether one is set (weatherMark). */
public class WeatherAddressBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private boolean weatherMark;
        /**
         * Longitude and latitude stay strings; callers must parse them to use them as numbers.
         */
        private String weatherLong;
        private String weatherLat;
        private String weatherAdcode;
        private String weatherAddres;

        public String getUserId() {
            return userId;
        }

        public boolean isWeatherMark() {
            return weatherMark;
        }

        public String getWeatherLong() {
            return weatherLong;
        }

        public String getWeatherLat() {
            return weatherLat;
        }

        public String getWeatherAdcode() {
            return weatherAdcode;
        }

        public String getWeatherAddres() {
            return weatherAddres;
        }
    }
}
