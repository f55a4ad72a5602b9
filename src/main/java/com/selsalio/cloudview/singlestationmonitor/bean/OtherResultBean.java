/*
 * Binds one page of a device list: an int status code and a DataBean with a record count and the
 * rows on this page, each a serial number and a name.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * Other equipment of a station, one page (fastjson).
 */
public class OtherResultBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * records and the list length are separate values; a missing records key reads 0 even when
         * rows are present.
         */
        private int records;
        /**
         * Null, not empty, when the key is absent, so loops need a null check first.
         */
        private List<EquipmentListDataBean> equipment_list_data;

        public int getRecords() {
            return records;
        }

        public void setRecords(int records) {
            this.records = records;
        }

        public List<EquipmentListDataBean> getEquipment_list_data() {
            return equipment_list_data;
        }

        public void setEquipment_list_data(List<EquipmentListDataBean> equipment_list_data) {
            this.equipment_list_data = equipment_list_data;
        }

        public static class EquipmentListDataBean {

            /**
             * Only sn and name have fields, so any other key in a row is not kept.
             */
            private String sn;
            private String name;

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

        }
    }
}
