package com.selsalio.cloudview.singlestationmonitor.bean;

/**
 * Reply of SelsalioAPIs.getCurrentWeatherByStation. Nothing reads its fields.
 */
public class SinglePwCurrentWeatherBean {
}
