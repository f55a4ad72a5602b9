/*
 * Models a response whose payload is a list of setting records. Each record holds an id, a user
 * id, a numeric type, a row of boolean switches and two ignore-alarm settings of type
 * IgnoreMessageData. The outer class carries the same status fields and components record as the
 * other response beans. Callers reach a setting through getData, then getSettingList, then an
 * element. Each of those steps can return null if the field was never set, and every accessor is a
 * plain get or set with no checks.
 */
package com.selsalio.cloudview.messagecenter.bean;

import java.util.List;

public class ResponseMessageSettingByIdBean {

    private String language;
    private Object function;
    private boolean hasError;
    private String msg;
    private String code;
    private DataBean data;
    private ComponentsBean components;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Object getFunction() {
        return function;
    }

    public void setFunction(Object function) {
        this.function = function;
    }

    public boolean isHasError() {
        return hasError;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public ComponentsBean getComponents() {
        return components;
    }

    public void setComponents(ComponentsBean components) {
        this.components = components;
    }

    public static class DataBean {
        /**
         * Held by reference: the setter stores the caller's list and the getter returns it, so
         * changes through either reference show in both.
         */
        private List<SettingListBean> settingList;

        public List<SettingListBean> getSettingList() {
            return settingList;
        }

        public void setSettingList(List<SettingListBean> settingList) {
            this.settingList = settingList;
        }

        /**
         * One setting record; each field reads null, false or 0 until set, so a switch that was
         * never set reads as off.
         */
        public static class SettingListBean {

            private String id;
            private String userId;
            /**
             * Kept as an int; nothing here limits its range or ties it to any of the boolean
             * switches.
             */
            private int type;
            /**
             * level1 to level3, range1 and range2, pwType1 to pwType4, and statisticalType1 and
             * statisticalType2 are independent flags; no code here stops several of them from
             * being true at once.
             */
            private boolean level1;
            private boolean level2;
            private boolean level3;
            private boolean range1;
            private boolean range2;
            /**
             * The field is isOpen, but the accessors are isOpen and setOpen, so the bean property
             * is named open; isPush follows the same pattern with setPush.
             */
            private boolean isOpen;
            /**
             * Typed Object, so any value can be stored here and callers must cast or test it
             * before use.
             */
            private Object update_field;
            private boolean pwType1;
            private boolean pwType2;
            private boolean pwType3;
            private boolean pwType4;
            private boolean statisticalType1;
            private boolean statisticalType2;
            private boolean isPush;
            /**
             * Two separate fields of the same IgnoreMessageData type. Each has its own getter and
             * setter, and nothing links them, so setting one leaves the other unchanged.
             */
            private IgnoreMessageData ignoreMessage;
            private IgnoreMessageData ignoreMessageList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public boolean isLevel1() {
                return level1;
            }

            public void setLevel1(boolean level1) {
                this.level1 = level1;
            }

            public boolean isLevel2() {
                return level2;
            }

            public void setLevel2(boolean level2) {
                this.level2 = level2;
            }

            public boolean isLevel3() {
                return level3;
            }

            public void setLevel3(boolean level3) {
                this.level3 = level3;
            }

            public boolean isRange1() {
                return range1;
            }

            public void setRange1(boolean range1) {
                this.range1 = range1;
            }

            public boolean isRange2() {
                return range2;
            }

            public void setRange2(boolean range2) {
                this.range2 = range2;
            }

            public boolean isOpen() {
                return isOpen;
            }

            public void setOpen(boolean isOpen) {
                this.isOpen = isOpen;
            }

            public Object getUpdate_field() {
                return update_field;
            }

            public void setUpdate_field(Object update_field) {
                this.update_field = update_field;
            }

            public boolean isPwType1() {
                return pwType1;
            }

            public void setPwType1(boolean pwType1) {
                this.pwType1 = pwType1;
            }

            public boolean isPwType2() {
                return pwType2;
            }

            public void setPwType2(boolean pwType2) {
                this.pwType2 = pwType2;
            }

            public boolean isPwType3() {
                return pwType3;
            }

            public void setPwType3(boolean pwType3) {
                this.pwType3 = pwType3;
            }

            public boolean isPwType4() {
                return pwType4;
            }

            public void setPwType4(boolean pwType4) {
                this.pwType4 = pwType4;
            }

            public boolean isStatisticalType1() {
                return statisticalType1;
            }

            public void setStatisticalType1(boolean statisticalType1) {
                this.statisticalType1 = statisticalType1;
            }

            public boolean isStatisticalType2() {
                return statisticalType2;
            }

            public void setStatisticalType2(boolean statisticalType2) {
                this.statisticalType2 = statisticalType2;
            }

            public boolean isPush() {
                return isPush;
            }

            public void setPush(boolean isPush) {
                this.isPush = isPush;
            }

            public IgnoreMessageData getIgnoreMessage() {
                return ignoreMessage;
            }

            public void setIgnoreMessage(IgnoreMessageData ignoreMessage) {
                this.ignoreMessage = ignoreMessage;
            }

            public IgnoreMessageData getIgnoreMessageList() {
                return ignoreMessageList;
            }

            public void setIgnoreMessageList(IgnoreMessageData ignoreMessageList) {
                this.ignoreMessageList = ignoreMessageList;
            }
        }
    }

    /**
     * Has the same four fields as the components records in the other response beans, but it is
     * declared separately, so instances cannot be assigned across them.
     */
    public static class ComponentsBean {

        private String para;
        private int langVer;
        private int timeSpan;
        private String api;


        public String getPara() {
            return para;
        }

        public void setPara(String para) {
            this.para = para;
        }

        public int getLangVer() {
            return langVer;
        }

        public void setLangVer(int langVer) {
            this.langVer = langVer;
        }

        public int getTimeSpan() {
            return timeSpan;
        }

        public void setTimeSpan(int timeSpan) {
            this.timeSpan = timeSpan;
        }

        public String getApi() {
            return api;
        }

        public void setApi(String api) {
            this.api = api;
        }
    }
}
