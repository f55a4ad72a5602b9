/*
 * Carries the values for adding one component to a station: station and component identifiers, a
 * name, brand and model, a count, and two groups of electrical figures, one prefixed carto_ and
 * one prefixed rated_. Each member is a private field with a plain getter and setter that stores
 * or returns the value unchanged, with no checks, defaults or conversion. All electrical figures
 * are strings, so the code that fills or reads the bean does any number parsing or unit handling.
 * The two int fields read as 0 when never set.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

/**
 * 添加组件
 */
public class AddComponentRequestBean {

    private String pw_id;//电站序列号
    private String id;//组件id
    /**
     * An int, so an index that was never set reads as 0 and looks the same as a real index of 0.
     */
    private int index;//组件编码
    private String name;//组件名称
    private String brand;//品牌
    private String model;//型号
    /**
     * Also an int that defaults to 0; the setter does no checking, so zero or negative counts are
     * stored as given.
     */
    private int amount;//数量
    /**
     * Kept as text, not a number, so "300" and "300W" are both accepted; nothing in this class
     * parses, rounds or compares it.
     */
    private String carto_pmax;//标称最大输出功率
    private String carto_tolerance;//峰值功率百分比偏差
    private String carto_vmpp;//工作电压
    private String carto_impp;//工作电流
    private String carto_voc;//开路电压
    private String carto_isc;//短路电流
    private String carto_rate;//光电转化率
    /**
     * The rated_ group mirrors five of the seven carto_ fields; it has no rated tolerance or rated
     * rate.
     */
    private String rated_pmax;//标准测试下的最大输出功率
    private String rated_vmpp;//标准测试下的工作电压
    private String rated_impp;//标准测试下的工作电流
    private String rated_voc;//标准测试下的开路电压
    private String rated_isc;//标准测试下的短路电流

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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCarto_pmax() {
        return carto_pmax;
    }

    public void setCarto_pmax(String carto_pmax) {
        this.carto_pmax = carto_pmax;
    }

    public String getCarto_tolerance() {
        return carto_tolerance;
    }

    public void setCarto_tolerance(String carto_tolerance) {
        this.carto_tolerance = carto_tolerance;
    }

    public String getCarto_vmpp() {
        return carto_vmpp;
    }

    public void setCarto_vmpp(String carto_vmpp) {
        this.carto_vmpp = carto_vmpp;
    }

    public String getCarto_impp() {
        return carto_impp;
    }

    public void setCarto_impp(String carto_impp) {
        this.carto_impp = carto_impp;
    }

    public String getCarto_voc() {
        return carto_voc;
    }

    public void setCarto_voc(String carto_voc) {
        this.carto_voc = carto_voc;
    }

    public String getCarto_isc() {
        return carto_isc;
    }

    public void setCarto_isc(String carto_isc) {
        this.carto_isc = carto_isc;
    }

    public String getCarto_rate() {
        return carto_rate;
    }

    public void setCarto_rate(String carto_rate) {
        this.carto_rate = carto_rate;
    }

    public String getRated_pmax() {
        return rated_pmax;
    }

    public void setRated_pmax(String rated_pmax) {
        this.rated_pmax = rated_pmax;
    }

    public String getRated_vmpp() {
        return rated_vmpp;
    }

    public void setRated_vmpp(String rated_vmpp) {
        this.rated_vmpp = rated_vmpp;
    }

    public String getRated_impp() {
        return rated_impp;
    }

    public void setRated_impp(String rated_impp) {
        this.rated_impp = rated_impp;
    }

    public String getRated_voc() {
        return rated_voc;
    }

    public void setRated_voc(String rated_voc) {
        this.rated_voc = rated_voc;
    }

    public String getRated_isc() {
        return rated_isc;
    }

    public void setRated_isc(String rated_isc) {
        this.rated_isc = rated_isc;
    }
}
