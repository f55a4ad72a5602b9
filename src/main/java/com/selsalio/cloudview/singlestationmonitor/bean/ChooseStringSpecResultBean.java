/*
 * Models a response with a numeric code and a data object that wraps a list of string rows. Each
 * row carries an id and name, the selected module brand, model and peak-power text, and a module
 * count. The checked flag is false by default when the JSON has no checked key. setChecked lets
 * the same row object record a later change without a new parse.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * String specifications of a station to choose from (fastjson); checked is the row's state on the phone.
 */
public class ChooseStringSpecResultBean {

    /**
     * Status code as sent. An absent key leaves 0, so here a code of 0 cannot be told apart from a
     * missing code.
     */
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
         * The underscore names of the setters form the property names that the JSON keys bind to,
         * so renaming a setter changes the key it reads.
         */
        private List<PstringDataBean> pstring_data;

        public List<PstringDataBean> getPstring_data() {
            return pstring_data;
        }

        public void setPstring_data(List<PstringDataBean> pstring_data) {
            this.pstring_data = pstring_data;
        }

        public static class PstringDataBean {

            private String id;
            private String name;
            private String sel_module_brand;
            private String sel_module_model;
            /**
             * Peak power stays a String. Any arithmetic on it needs the caller to parse it,
             * allowing for null or non-numeric text.
             */
            private String sel_module_pmax;
            /**
             * Module count as a primitive int; defaults to 0 when the key is absent.
             */
            private int model_amount;
            /**
             * A primitive boolean, so it is false both when the JSON says false and when the key
             * is missing.
             */
            private boolean checked;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSel_module_brand() {
                return sel_module_brand;
            }

            public void setSel_module_brand(String sel_module_brand) {
                this.sel_module_brand = sel_module_brand;
            }

            public String getSel_module_model() {
                return sel_module_model;
            }

            public void setSel_module_model(String sel_module_model) {
                this.sel_module_model = sel_module_model;
            }

            public String getSel_module_pmax() {
                return sel_module_pmax;
            }

            public void setSel_module_pmax(String sel_module_pmax) {
                this.sel_module_pmax = sel_module_pmax;
            }

            public int getModel_amount() {
                return model_amount;
            }

            public void setModel_amount(int model_amount) {
                this.model_amount = model_amount;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

        }
    }
}
