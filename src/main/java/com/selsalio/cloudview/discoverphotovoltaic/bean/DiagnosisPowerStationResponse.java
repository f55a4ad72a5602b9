/*
 * Models a diagnosis search answer as a list directly under data, each match holding a station
 * name and a serial number.
 */
package com.selsalio.cloudview.discoverphotovoltaic.bean;

import java.util.List;

/** Stations and inverters matching a diagnosis search. */
public class DiagnosisPowerStationResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Both values are text with getters only and read null when absent.
     */
    public static class DataBean {
        private String pwName;
        private String sn;

        public String getPwName() {
            return pwName;
        }

        public String getSn() {
            return sn;
        }
    }
}
