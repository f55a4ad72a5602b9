/*
 * Carries the paging and filter values for one alarm-list request; callers set them before the
 * body is sent.
 */
package com.selsalio.cloudview.alarmmanage.bean;

/**
 * JSON body of SelsalioAPIs.getAlarmReport: one page of alarms filtered by status, level and station.
 */
public class RequestAlarmBean {
    private int page_size;
    /**
     * page_index is the only field with a getter; unset ints stay 0 and unset strings stay null.
     */
    private int page_index;
    private int status;
    private String warninglevel;
    private String stationid;

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getPage_index() {
        return page_index;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWarninglevel(String warninglevel) {
        this.warninglevel = warninglevel;
    }

    public void setStationid(String stationid) {
        this.stationid = stationid;
    }
}
