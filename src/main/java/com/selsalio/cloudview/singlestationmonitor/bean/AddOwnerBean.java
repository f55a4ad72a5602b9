/*
 * Pairs a station id with a list of owners, each having a name, phone, phone code and first-owner
 * flag.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * Request body of PowerStation/AddPowerstationOwner, written with fastjson (through the getters).
 */
public class AddOwnerBean {

    private String id;
    /**
     * Null until set; the list is serialized as given, so duplicates or more than one first owner
     * are not filtered here.
     */
    private List<ListPwownerBean> list_pwowner;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ListPwownerBean> getList_pwowner() {
        return list_pwowner;
    }

    public void setList_pwowner(List<ListPwownerBean> list_pwowner) {
        this.list_pwowner = list_pwowner;
    }

    public static class ListPwownerBean {

        /**
         * Owner entries are plain strings; no format check on the phone or its code happens here.
         */
        private String owner_name;
        private String owner_phone;
        private String owner_phone_code;
        /**
         * The getter is isIs_first_owner; bean naming strips "is" once, so the property keeps the
         * name is_first_owner, matching the field.
         */
        private boolean is_first_owner;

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

        public boolean isIs_first_owner() {
            return is_first_owner;
        }

        public void setIs_first_owner(boolean is_first_owner) {
            this.is_first_owner = is_first_owner;
        }

    }
}
