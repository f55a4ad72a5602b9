/*
 * Holds the values for adding a string of components to a station: identifiers, a name, the series
 * and parallel counts, and the id and name of the selected component. Each getter returns exactly
 * what its setter stored, with no validation.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

/**
 * 添加组串
 */
public class AddStringRequestBean {

    private String pw_id;//电站序列号
    private String id;//组串id
    private String name;//组串名称
    /**
     * An int that defaults to 0, while the parallel count below is a String, so the two counts are
     * read and written as different types.
     */
    private int model_amount;//串联组件数
    private String pstring_amount;//并联组串数
    /**
     * Pairs with sel_module_name; nothing here keeps the two in step, so callers should set both
     * together.
     */
    private String sel_module_id;
    private String sel_module_name;

    public String getPw_id() {
        return pw_id;
    }

    public void setPw_id(String pw_id) {
        this.pw_id = pw_id;
    }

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

    public int getModel_amount() {
        return model_amount;
    }

    public void setModel_amount(int model_amount) {
        this.model_amount = model_amount;
    }

    public String getPstring_amount() {
        return pstring_amount;
    }

    public void setPstring_amount(String pstring_amount) {
        this.pstring_amount = pstring_amount;
    }

    public String getSel_module_id() {
        return sel_module_id;
    }

    public void setSel_module_id(String sel_module_id) {
        this.sel_module_id = sel_module_id;
    }

    public String getSel_module_name() {
        return sel_module_name;
    }

    public void setSel_module_name(String sel_module_name) {
        this.sel_module_name = sel_module_name;
    }
}
