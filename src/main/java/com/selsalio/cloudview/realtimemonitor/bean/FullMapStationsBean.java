package com.selsalio.cloudview.realtimemonitor.bean;

import java.util.List;

/**
 * Reply of the station-list calls (queryPowerStationMonitor, getHomePlantData, getMonitorData,
 * GetMonitorDataOnly): the stations in "data".
 */
public class FullMapStationsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One station: id, name, position and capacity as text, and its status (-1 offline, 0 waiting, 1 normal, 2 fault).
     */
    public static class DataBean {
        private String powerstation_id;
        private String stationname;
        private String latitude;
        private String longitude;
        private String capacity;
        private int status;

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

        public String getCapacity() {
            return capacity;
        }

        public int getStatus() {
            return status;
        }
    }
}
