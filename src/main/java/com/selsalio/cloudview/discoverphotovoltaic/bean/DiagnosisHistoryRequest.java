/*
 * Holds the filter and paging values of the history request in write-only fields, set through
 * setters before the object is turned into JSON.
 */
package com.selsalio.cloudview.discoverphotovoltaic.bean;

/**
 * JSON body of SelsalioAPIs.getIVResultHistoryList: one page of IV diagnosis history.
 */
public class DiagnosisHistoryRequest {
    private int type;
    private String key;
    private String ivTime;
    /**
     * Ints that are never set stay 0, and strings stay null, so any filter left unset is sent at
     * its default.
     */
    private int page_index;
    private int page_size;

    public void setType(int type) {
        this.type = type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setIvTime(String ivTime) {
        this.ivTime = ivTime;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
