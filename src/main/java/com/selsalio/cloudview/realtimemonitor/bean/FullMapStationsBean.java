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
     * One station: the list row FullMapListAdapter shows (id, name, capacity, generation, status
     * -1 offline, 0 waiting, 1 normal, 2 fault) and its position as text.
     */
    public static class DataBean extends PowerStationListBean.DataBean.PowerStationMonitorBean {
        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
