/*
 * Maps a reply whose data object holds three lists of strings: inverters, environmentDevices and
 * meters. Gson writes the private fields directly by reflection, so getters alone are enough, and
 * any list whose key is absent stays null.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * Devices found by a station scan, serial numbers by kind (Gson).
 */
public class ScanDiscoverDeviceResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> inverters;
        private List<String> environmentDevices;
        private List<String> meters;

        public List<String> getInverters() {
            return inverters;
        }

        public List<String> getEnvironmentDevices() {
            return environmentDevices;
        }

        public List<String> getMeters() {
            return meters;
        }

    }
}
