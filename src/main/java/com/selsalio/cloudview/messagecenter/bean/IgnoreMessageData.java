/*
 * Holds an ignore-alarm setting made of an integer flag, an hours value kept as text, and a list
 * of entries. Each entry pairs a group id with a translation key, a selection flag and a sort
 * number. An entry can be built with all four values or from a group id alone.
 */
package com.selsalio.cloudview.messagecenter.bean;

import java.util.List;

public class IgnoreMessageData {

    /**
     * Kept as an int rather than a boolean, so callers test it against numbers; it reads 0 until
     * set.
     */
    private int isIgnoreAlarm;
    private String hours;
    /**
     * Null until set; the setter stores the caller's list and the getter returns that same
     * reference, so changes made through either show in both.
     */
    private List<IgnoreMessage> alarmList;

    public void setIsIgnoreAlarm(int isIgnoreAlarm) {
        this.isIgnoreAlarm = isIgnoreAlarm;
    }

    public int getIsIgnoreAlarm() {
        return isIgnoreAlarm;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getHours() {
        return hours;
    }

    public void setAlarmList(List<IgnoreMessage> alarmList) {
        this.alarmList = alarmList;
    }

    public List<IgnoreMessage> getAlarmList() {
        return alarmList;
    }

    public static class IgnoreMessage {
        private String groupId;
        private String alarmTranslateKey;

        private boolean isSelected;// app自定义布尔值
        private int sort;

        public IgnoreMessage(String groupId,String alarmTranslateKey, boolean isSelected, int sort) {
            this.groupId = groupId;
            this.alarmTranslateKey = alarmTranslateKey;
            this.isSelected = isSelected;
            this.sort = sort;
        }

        /**
         * Sets only the group id, so the translation key stays null, the selection flag false and
         * the sort value 0.
         */
        public IgnoreMessage(String groupId) {
            this.groupId = groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setAlarmTranslateKey(String alarmTranslateKey) {
            this.alarmTranslateKey = alarmTranslateKey;
        }

        public String getAlarmTranslateKey() {
            return alarmTranslateKey;
        }


        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public boolean getIsSelected() {
            return isSelected;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getSort() {
            return sort;
        }
    }
}
