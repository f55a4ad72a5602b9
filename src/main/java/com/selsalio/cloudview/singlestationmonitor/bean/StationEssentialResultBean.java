/*
 * Holds the station-information reply after fastjson fills it through the setters. The outer
 * object wraps one DataBean, which carries the station's flat fields and two lists of nested
 * beans. Every type in the tree implements Serializable, so the whole object graph goes through
 * Java serialization in one piece. A nested type added without Serializable would make that fail
 * with NotSerializableException. Nothing here validates or converts: numbers, coordinates and
 * times arrive as strings, except for the two primitive fields.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Basic information of a station (fastjson); passed whole through Intent extras.
 */
public class StationEssentialResultBean implements Serializable {

    /**
     * Null until setData runs or the reply carries a data object, so a chain like
     * getData().getPw_name() needs a null check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must stay Serializable because it is a field of the outer bean, and the same holds for the
     * element types of its two lists.
     */
    public static class DataBean implements Serializable {

        private String pw_id;
        private String pw_name;
        private String pw_type;
        private String pw_address;
        private String pw_areacode;
        private String area_address;
        private String detail_address;
        /**
         * Longitude and latitude are kept as strings, so a caller that needs numbers must parse
         * them and handle empty or malformed text itself.
         */
        private String pw_longitude;
        private String pw_latitude;
        /**
         * Stored exactly as received; no date parsing or time zone handling happens here.
         */
        private String create_time;
        private String as_capacity;
        private String as_amount;
        /**
         * One of only two primitive fields. If the JSON omits it, it stays 0.0, which cannot be
         * told apart from a real zero, whereas the String fields stay null when absent.
         */
        private double battery_capacity;
        /**
         * Like battery_capacity, a missing key leaves this at 0, the same as an explicit 0 from
         * the server.
         */
        private int range_type;
        private String investment;
        private String pw_yieldrate;
        private String notes;
        private String org_code;
        private String org_name;
        private String owner_name;
        /**
         * Each phone number has its own separate code field beside it (owner, contacts, installer,
         * and the visitor entries below); the class keeps each pair apart and never joins them.
         */
        private String owner_phone;
        private String owner_phone_code;
        private String contacts_phone;
        private String contacts_phone_code;
        private String installer_phone;
        private String installer_phone_code;
        /**
         * Both lists are null, not empty, when the key is absent, so iterate only after a null
         * check. Whatever List implementation is assigned must itself be serializable for the bean
         * to pass through Java serialization.
         */
        private List<PwYieldrateListBean> pw_yieldrate_list;
        private List<ListPwvisitorBean> list_pwvisitor;

        public String getPw_id() {
            return pw_id;
        }

        public void setPw_id(String pw_id) {
            this.pw_id = pw_id;
        }

        public String getPw_name() {
            return pw_name;
        }

        public void setPw_name(String pw_name) {
            this.pw_name = pw_name;
        }

        public String getPw_type() {
            return pw_type;
        }

        public void setPw_type(String pw_type) {
            this.pw_type = pw_type;
        }

        public String getPw_address() {
            return pw_address;
        }

        public void setPw_address(String pw_address) {
            this.pw_address = pw_address;
        }

        public String getPw_areacode() {
            return pw_areacode;
        }

        public void setPw_areacode(String pw_areacode) {
            this.pw_areacode = pw_areacode;
        }

        public String getArea_address() {
            return area_address;
        }

        public void setArea_address(String area_address) {
            this.area_address = area_address;
        }

        public String getDetail_address() {
            return detail_address;
        }

        public void setDetail_address(String detail_address) {
            this.detail_address = detail_address;
        }

        public String getPw_longitude() {
            return pw_longitude;
        }

        public void setPw_longitude(String pw_longitude) {
            this.pw_longitude = pw_longitude;
        }

        public String getPw_latitude() {
            return pw_latitude;
        }

        public void setPw_latitude(String pw_latitude) {
            this.pw_latitude = pw_latitude;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getAs_capacity() {
            return as_capacity;
        }

        public void setAs_capacity(String as_capacity) {
            this.as_capacity = as_capacity;
        }

        public String getAs_amount() {
            return as_amount;
        }

        public void setAs_amount(String as_amount) {
            this.as_amount = as_amount;
        }

        public double getBattery_capacity() {
            return battery_capacity;
        }

        public void setBattery_capacity(double battery_capacity) {
            this.battery_capacity = battery_capacity;
        }

        public int getRange_type() {
            return range_type;
        }

        public void setRange_type(int range_type) {
            this.range_type = range_type;
        }

        public String getInvestment() {
            return investment;
        }

        public void setInvestment(String investment) {
            this.investment = investment;
        }

        public String getPw_yieldrate() {
            return pw_yieldrate;
        }

        public void setPw_yieldrate(String pw_yieldrate) {
            this.pw_yieldrate = pw_yieldrate;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public String getOrg_code() {
            return org_code;
        }

        public void setOrg_code(String org_code) {
            this.org_code = org_code;
        }

        public String getOrg_name() {
            return org_name;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public String getOwner_name() {
            return owner_name;
        }

        public void setOwner_name(String owner_name) {
            this.owner_name = owner_name;
        }

        public String getOwner_phone() {
            return owner_phone;
        }

        public void setOwner_phone(String owner_phone) {
            this.owner_phone = owner_phone;
        }

        public String getOwner_phone_code() {
            return owner_phone_code;
        }

        public void setOwner_phone_code(String owner_phone_code) {
            this.owner_phone_code = owner_phone_code;
        }

        public String getContacts_phone() {
            return contacts_phone;
        }

        public void setContacts_phone(String contacts_phone) {
            this.contacts_phone = contacts_phone;
        }

        public String getContacts_phone_code() {
            return contacts_phone_code;
        }

        public void setContacts_phone_code(String contacts_phone_code) {
            this.contacts_phone_code = contacts_phone_code;
        }

        public String getInstaller_phone() {
            return installer_phone;
        }

        public void setInstaller_phone(String installer_phone) {
            this.installer_phone = installer_phone;
        }

        public String getInstaller_phone_code() {
            return installer_phone_code;
        }

        public void setInstaller_phone_code(String installer_phone_code) {
            this.installer_phone_code = installer_phone_code;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes made through it show up in
         * this bean.
         */
        public List<PwYieldrateListBean> getPw_yieldrate_list() {
            return pw_yieldrate_list;
        }

        /**
         * Stores the given reference as is; later changes to that list by the caller are visible
         * here.
         */
        public void setPw_yieldrate_list(List<PwYieldrateListBean> pw_yieldrate_list) {
            this.pw_yieldrate_list = pw_yieldrate_list;
        }

        public List<ListPwvisitorBean> getList_pwvisitor() {
            return list_pwvisitor;
        }

        public void setList_pwvisitor(List<ListPwvisitorBean> list_pwvisitor) {
            this.list_pwvisitor = list_pwvisitor;
        }

        /**
         * Element type of pw_yieldrate_list: an id with stat_date and yieldrate, all as unparsed
         * strings. It implements Serializable so the list can serialize with its parent.
         */
        public static class PwYieldrateListBean implements Serializable {

            private String id;
            private String stat_date;
            private String yieldrate;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStat_date() {
                return stat_date;
            }

            public void setStat_date(String stat_date) {
                this.stat_date = stat_date;
            }

            public String getYieldrate() {
                return yieldrate;
            }

            public void setYieldrate(String yieldrate) {
                this.yieldrate = yieldrate;
            }

        }

        /**
         * Element type of list_pwvisitor: an id, a name, and a phone number with its own code
         * field, all strings. It is Serializable for the same reason as the other nested types.
         */
        public static class ListPwvisitorBean implements Serializable {

            private String visitor_id;
            private String visitor_name;
            private String visitor_phone;
            private String visitor_phone_code;

            public String getVisitor_id() {
                return visitor_id;
            }

            public void setVisitor_id(String visitor_id) {
                this.visitor_id = visitor_id;
            }

            public String getVisitor_name() {
                return visitor_name;
            }

            public void setVisitor_name(String visitor_name) {
                this.visitor_name = visitor_name;
            }

            public String getVisitor_phone() {
                return visitor_phone;
            }

            public void setVisitor_phone(String visitor_phone) {
                this.visitor_phone = visitor_phone;
            }

            public String getVisitor_phone_code() {
                return visitor_phone_code;
            }

            public void setVisitor_phone_code(String visitor_phone_code) {
                this.visitor_phone_code = visitor_phone_code;
            }

        }
    }
}
