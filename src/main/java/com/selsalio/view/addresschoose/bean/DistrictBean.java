/*
 * A plain holder filled through setters. name and adcode have getters, while level is stored but
 * has no getter. isChoose starts false, and AddressAdapter uses it to colour the one chosen row.
 */
package com.selsalio.view.addresschoose.bean;

/**
 * 行政区（District/GetSubDistrictList 的一项）：名称、编码、级别，以及在地址选择器中是否选中
 */
public class DistrictBean {

    private String name;
    private String adcode;
    private String level;
    private boolean isChoose;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
