/*
 * Wraps the response to a device change: an int code, a message and a nested data object that
 * repeats the change record. The nested DataBean mirrors the first thirteen fields of ChangBean
 * but types change_userid and param_err as Object, so whatever value is assigned there is kept
 * without conversion. Unlike ChangBean, DataBean has no battery capacity or equipment type and is
 * not Serializable. All accessors pass values through unchanged.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

public class ChangSuccessBean {

    /**
     * Defaults to 0 when never set; this class does not define which value means success.
     */
    private int code;
    private String msg;
    /**
     * Null until set, so callers should check it before reading the nested fields.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created on its own without an enclosing response object.
     */
    public static class DataBean {

        private String id;
        private int ch_no;
        private String pw_id;
        private String it_checkcode;
        private String it_name_new;
        private String it_sn_new;
        private String it_name_old;
        private String it_sn_old;
        private String change_date;
        private String current_user_id;
        /**
         * Declared Object, so callers get no type guarantee; casting the result to String throws
         * ClassCastException if any other type was stored.
         */
        private Object change_userid;
        private String memo;
        /**
         * Like change_userid, an untyped slot whose content type depends on whatever code assigned
         * it.
         */
        private Object param_err;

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

        public String getCurrent_user_id() {
            return current_user_id;
        }

        public void setCurrent_user_id(String current_user_id) {
            this.current_user_id = current_user_id;
        }

        public Object getChange_userid() {
            return change_userid;
        }

        public void setChange_userid(Object change_userid) {
            this.change_userid = change_userid;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public Object getParam_err() {
            return param_err;
        }

        public void setParam_err(Object param_err) {
            this.param_err = param_err;
        }
    }
}
