/*
 * Request counterpart of WeatherAddressBean with the same six fields; callers set them before the
 * body is built.
 */
package com.selsalio.cloudview.myhome.bean;

/**
 * JSON body of SelsalioAPIs.saveWeatherAddressSetting: where the weather forecast is taken from.
 */
public class WeatherAddressRequestBean {
    private String userId;
    private boolean weatherMark;
    private String weatherLong;
    private String weatherLat;
    private String weatherAdcode;
    private String weatherAddres;

    /**
     * userId, weatherMark and weatherAdcode have setters but no getters here, while the
     * coordinates and address have both.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeatherMark(boolean weatherMark) {
        this.weatherMark = weatherMark;
    }

    public String getWeatherLong() {
        return weatherLong;
    }

    /**
     * Coordinates are kept as text, so no range or format check happens here.
     */
    public void setWeatherLong(String weatherLong) {
        this.weatherLong = weatherLong;
    }

    public String getWeatherLat() {
        return weatherLat;
    }

    public void setWeatherLat(String weatherLat) {
        this.weatherLat = weatherLat;
    }

    public void setWeatherAdcode(String weatherAdcode) {
        this.weatherAdcode = weatherAdcode;
    }

    public String getWeatherAddres() {
        return weatherAddres;
    }

    public void setWeatherAddres(String weatherAddres) {
        this.weatherAddres = weatherAddres;
    }
}
