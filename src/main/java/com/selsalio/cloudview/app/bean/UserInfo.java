/*
 * Flat holder of the account fields the app reads back after log-in: id, names, phone with its
 * area code, organisation code and three integer markers. Every field passes through a plain
 * getter and setter with no checks, so each value is kept exactly as received.
 */
package com.selsalio.cloudview.app.bean;

/** The logged-in user (Account/GetUser data), kept as JSON in SP "userInfo". phone travels Base64. */
public class UserInfo {
    private String id;
    private String user_name;
    private String display_name;
    /**
     * The phone stays encoded here, so a screen that shows it has to decode it first; its area
     * code is kept apart in phone_code.
     */
    private String phone;
    private String phone_code;
    private String org_code;
    /**
     * area_type, is_maintenance and is_upload are ints, not booleans, so any value passes through
     * unchanged, and a missing one reads 0.
     */
    private int area_type;
    private int is_maintenance;
    private int is_upload;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone_code() {
        return phone_code;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public int getArea_type() {
        return area_type;
    }

    public void setArea_type(int area_type) {
        this.area_type = area_type;
    }

    public int getIs_maintenance() {
        return is_maintenance;
    }

    public void setIs_maintenance(int is_maintenance) {
        this.is_maintenance = is_maintenance;
    }

    public int getIs_upload() {
        return is_upload;
    }

    public void setIs_upload(int is_upload) {
        this.is_upload = is_upload;
    }
}
