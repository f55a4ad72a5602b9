/*
 * Holds a device lookup: data carries the station info and the equipment entry. function sits at
 * top level beside data and lists permission strings for the current user.
 */
package com.selsalio.cloudview.messagecenter.bean;

import java.util.List;

/** A device with its station (info), its equipment entry and the user's permissions on it (function). */
public class ResponseDeviceDetailBean {
    private DataBean data;
    /**
     * Read from the response root, not from data; a null list means none were sent.
     */
    private List<String> function;

    public DataBean getData() {
        return data;
    }

    public List<String> getFunction() {
        return function;
    }

    public static class DataBean {
        private InfoBean info;
        private EquipmentBean equipment;

        public InfoBean getInfo() {
            return info;
        }

        public EquipmentBean getEquipment() {
            return equipment;
        }

        public static class InfoBean {
            private String powerstation_id;
            private String stationname;
            /**
             * Booleans read false when absent, so a missing is_stored or only_bpu looks the same
             * as an explicit false.
             */
            private boolean is_stored;
            private boolean only_bpu;

            public String getPowerstation_id() {
                return powerstation_id;
            }

            public String getStationname() {
                return stationname;
            }

            public boolean isIs_stored() {
                return is_stored;
            }

            public boolean isOnly_bpu() {
                return only_bpu;
            }
        }

        public static class EquipmentBean {
            private String title;
            /**
             * A String link to a related record, kept uninterpreted here.
             */
            private String relationId;

            public String getTitle() {
                return title;
            }

            public String getRelationId() {
                return relationId;
            }
        }
    }
}
