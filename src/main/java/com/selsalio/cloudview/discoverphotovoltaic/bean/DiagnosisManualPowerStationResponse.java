/*
 * Models a station search answer as a list placed directly under data, each entry holding only a
 * station name.
 */
package com.selsalio.cloudview.discoverphotovoltaic.bean;

import java.util.List;

/** Stations matching a search for manual diagnosis. */
public class DiagnosisManualPowerStationResponse {
    /**
     * Unlike most responses here, data is the list itself, with no wrapper object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String pwName;

        public String getPwName() {
            return pwName;
        }
    }
}
