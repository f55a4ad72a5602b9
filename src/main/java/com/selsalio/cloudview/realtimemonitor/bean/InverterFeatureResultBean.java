/*
 * Mutable data holder for a status code, a message and a list of DataBean groups. Each group has a
 * text, a key and a list of TypeDetailBean entries. Each entry has an index, names, display and
 * unit strings, several untyped Object fields and an isChecked flag. The lists are stored and
 * returned by reference, so code that edits a list from getData or getType_detail changes the bean
 * itself. Nothing sorts, checks or de-duplicates entries.
 */
package com.selsalio.cloudview.realtimemonitor.bean;

import java.util.List;

public class InverterFeatureResultBean {

    private int code;
    private String msg;
    /**
     * Stays null until setData is called, so a loop over getData() must guard against null as well
     * as an empty list.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String type_text;
        private String type_key;
        /**
         * The per-group detail list; two groups may hold entries with the same target_key, because
         * nothing here enforces uniqueness.
         */
        private List<TypeDetailBean> type_detail;

        public String getType_text() {
            return type_text;
        }

        public void setType_text(String type_text) {
            this.type_text = type_text;
        }

        public String getType_key() {
            return type_key;
        }

        public void setType_key(String type_key) {
            this.type_key = type_key;
        }

        public List<TypeDetailBean> getType_detail() {
            return type_detail;
        }

        public void setType_detail(List<TypeDetailBean> type_detail) {
            this.type_detail = type_detail;
        }

        public static class TypeDetailBean {

            /**
             * A plain int, so an entry whose index was never set reads as 0, the same as a real
             * first index.
             */
            private int target_index;
            private String target_name;
            private String display;
            private String unit;
            private String target_key;
            private String text_cn;
            /**
             * These four fields are typed as Object, so their runtime type depends entirely on
             * what was assigned. Check it before casting.
             */
            private Object target_sn_six;
            private Object target_sn_seven;
            private Object target_type;
            private Object storage_name;
            /**
             * The only boolean in the entry. It defaults to false, and its accessors are named
             * isChecked and setChecked rather than after the field. A caller can flip it on
             * entries taken from getType_detail, and because the list is shared by reference the
             * change is stored in the bean.
             */
            private boolean isChecked;

            public boolean isChecked() {
                return isChecked;
            }

            /**
             * The parameter is named checked, not isChecked, so the assignment needs no this
             * prefix; a parameter renamed to isChecked would shadow the field and leave it
             * unchanged.
             */
            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public int getTarget_index() {
                return target_index;
            }

            public void setTarget_index(int target_index) {
                this.target_index = target_index;
            }

            public String getTarget_name() {
                return target_name;
            }

            public void setTarget_name(String target_name) {
                this.target_name = target_name;
            }

            public String getDisplay() {
                return display;
            }

            public void setDisplay(String display) {
                this.display = display;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getTarget_key() {
                return target_key;
            }

            public void setTarget_key(String target_key) {
                this.target_key = target_key;
            }

            public String getText_cn() {
                return text_cn;
            }

            public void setText_cn(String text_cn) {
                this.text_cn = text_cn;
            }

            public Object getTarget_sn_six() {
                return target_sn_six;
            }

            public void setTarget_sn_six(Object target_sn_six) {
                this.target_sn_six = target_sn_six;
            }

            public Object getTarget_sn_seven() {
                return target_sn_seven;
            }

            public void setTarget_sn_seven(Object target_sn_seven) {
                this.target_sn_seven = target_sn_seven;
            }

            public Object getTarget_type() {
                return target_type;
            }

            public void setTarget_type(Object target_type) {
                this.target_type = target_type;
            }

            public Object getStorage_name() {
                return storage_name;
            }

            public void setStorage_name(Object storage_name) {
                this.storage_name = storage_name;
            }
        }
    }
}
