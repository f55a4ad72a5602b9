/*
 * All fields are write-only. Nothing here sets defaults, so unset ints stay 0 and unset strings
 * stay null, and a page_index or page_size left unset stays 0.
 */
package com.selsalio.cloudview.realtimemonitor.bean;

/**
 * JSON body of SelsalioAPIs.QueryPowerStation: one page of stations, sorted by orderby.
 */
public class QueryPwRequestBean {
    private int page_index;
    private String key;
    private String orderby;
    private int qry_type;
    private int page_size;

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public void setQry_type(int qry_type) {
        this.qry_type = qry_type;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
