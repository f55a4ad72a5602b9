package com.selsalio.cloudview.realtimemonitor.bean;

import java.util.List;
import java.util.Map;

/** The user's collected devices, each a map of its fields. */
public class MyCollectionResultBean {
    private List<Map<String, String>> data;

    public List<Map<String, String>> getData() {
        return data;
    }

    public void setData(List<Map<String, String>> data) {
        this.data = data;
    }
}
