/*
 * Serializable record of one device change at a station, holding the old and new names and serial
 * numbers, a check code, the change date, user ids, a memo, an error field, a battery capacity and
 * an equipment type. Every field is a String except ch_no, and each accessor stores or returns the
 * value untouched. Because it implements Serializable and declares no serialVersionUID, the Java
 * runtime computes one from the class shape, so adding or removing fields changes it.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.io.Serializable;

public class ChangBean implements Serializable {

    private String id;
    /**
     * An int, so a change number that was never set reads as 0.
     */
    private int ch_no;
    private String pw_id;
    private String it_checkcode;
    private String it_name_new;
    private String it_sn_new;
    private String it_name_old;
    private String it_sn_old;
    private String change_date;
    /**
     * Kept separate from change_userid; this class copies neither value into the other.
     */
    private String current_user_id;
    private String change_userid;
    private String memo;
    private String param_err;
    /**
     * Stored as text, so the units and number format are up to the caller.
     */
    private String battery_capacity;//蓄电池容量
    private String equipment_type;

    public String getEquipment_type() {
        return equipment_type;
    }

    public void setEquipment_type(String equipment_type) {
        this.equipment_type = equipment_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public String getPw_id() {
        return pw_id;
    }

    public void setPw_id(String pw_id) {
        this.pw_id = pw_id;
    }

    public String getIt_checkcode() {
        return it_checkcode;
    }

    public void setIt_checkcode(String it_checkcode) {
        this.it_checkcode = it_checkcode;
    }

    public String getIt_name_new() {
        return it_name_new;
    }

    public void setIt_name_new(String it_name_new) {
        this.it_name_new = it_name_new;
    }

    public String getIt_sn_new() {
        return it_sn_new;
    }

    public void setIt_sn_new(String it_sn_new) {
        this.it_sn_new = it_sn_new;
    }

    public String getIt_name_old() {
        return it_name_old;
    }

    public void setIt_name_old(String it_name_old) {
        this.it_name_old = it_name_old;
    }

    public String getIt_sn_old() {
        return it_sn_old;
    }

    public void setIt_sn_old(String it_sn_old) {
        this.it_sn_old = it_sn_old;
    }

    public String getChange_date() {
        return change_date;
    }

    public void setChange_date(String change_date) {
        this.change_date = change_date;
    }

    public String getChange_userid() {
        return change_userid;
    }

    public void setChange_userid(String change_userid) {
        this.change_userid = change_userid;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getParam_err() {
        return param_err;
    }

    public void setParam_err(String param_err) {
        this.param_err = param_err;
    }

    public String getCurrent_user_id() {
        return current_user_id;
    }

    public void setCurrent_user_id(String current_user_id) {
        this.current_user_id = current_user_id;
    }

    public String getBattery_capacity() {
        return battery_capacity;
    }

    public void setBattery_capacity(String battery_capacity) {
        this.battery_capacity = battery_capacity;
    }
}
