/*
 * Pairs a time-type label with a selection flag; the constructor takes the label first and the
 * flag second, and either can be changed later through its setter.
 */
package com.selsalio.cloudview.messagecenter.bean;

public class AlarmTimeSelectTypeBean {
    private boolean isSelect;
    private String timeType;

    public AlarmTimeSelectTypeBean(String time, boolean isSelect) {
        this.isSelect = isSelect;
        timeType = time;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }
}
