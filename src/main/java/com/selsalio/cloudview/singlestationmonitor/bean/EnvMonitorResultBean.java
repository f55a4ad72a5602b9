/*
 * Parses a paged list of environment monitor devices: a status code, a record count and the rows.
 * Each row gives the monitor's name, the datact_sn and datact_name strings, and an integer state.
 * Values are stored as received with no checks.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * Environment monitors of a station, one page (fastjson).
 */
public class EnvMonitorResultBean {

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
         * The reported count is separate from the list length; the list holds only the rows sent
         * in this response.
         */
        private int records;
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

            private String name;
            private String datact_sn;
            private String datact_name;
            /**
             * A primitive int, so a missing state reads as 0.
             */
            private int state;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDatact_sn() {
                return datact_sn;
            }

            public void setDatact_sn(String datact_sn) {
                this.datact_sn = datact_sn;
            }

            public String getDatact_name() {
                return datact_name;
            }

            public void setDatact_name(String datact_name) {
                this.datact_name = datact_name;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

        }
    }
}
