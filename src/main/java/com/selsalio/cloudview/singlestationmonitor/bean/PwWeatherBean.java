package com.selsalio.cloudview.singlestationmonitor.bean;

/**
 * Reply of SelsalioAPIs.getWeatherByStation. Nothing reads its fields.
 */
public class PwWeatherBean {
}
