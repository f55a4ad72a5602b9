/*
 * Parses a paged device list: a status code, then a data object with a record count and the rows
 * of this response. Each row identifies one collector by relation id, serial number, name and
 * type, plus an is_stored value kept as text and an integer state. Nothing here pages, filters or
 * checks the data.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * Data collectors of a station, one page (fastjson).
 */
public class DataCollectorResultBean {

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
         * The count is sent separately from the list, so it need not equal
         * equipment_list_data.size(). Paging code should compare the two rather than assume they
         * match.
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

            private String relation_id;
            private String sn;
            private String name;
            private String type;
            /**
             * Kept as a String rather than a boolean, so callers compare it against the text they
             * expect; null when absent.
             */
            private String is_stored;
            /**
             * Integer state that defaults to 0 when the key is missing; this bean does not
             * interpret its values.
             */
            private int state;

            public String getRelation_id() {
                return relation_id;
            }

            public void setRelation_id(String relation_id) {
                this.relation_id = relation_id;
            }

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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getIs_stored() {
                return is_stored;
            }

            public void setIs_stored(String is_stored) {
                this.is_stored = is_stored;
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
