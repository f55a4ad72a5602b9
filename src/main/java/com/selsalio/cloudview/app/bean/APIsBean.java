package com.selsalio.cloudview.app.bean;

import java.util.List;

/** Answer of SelsalioAPIs.getApis: the server addresses the log-in screen offers. */
public class APIsBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
