package com.selsalio.cloudview.discoverphotovoltaic.bean;

/**
 * JSON body of SelsalioAPIs.getNewsMaterialQuery: one page of articles matching the key.
 */
public class HeadlineRequestBean {
    private String key;
    private int page_index;
    private int page_size;

    public void setKey(String key) {
        this.key = key;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
