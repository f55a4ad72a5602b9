package com.selsalio.cloudview.singlestationmonitor.bean;

/**
 * JSON body of SelsalioAPIs.getEquipmentCollection: one page of a station's devices of kind qry_type.
 */
public class EquipmentDetailRequestBean {
    private String pw_id;
    private int qry_type;
    private PageBean page;

    public void setPw_id(String pw_id) {
        this.pw_id = pw_id;
    }

    public void setQry_type(int qry_type) {
        this.qry_type = qry_type;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * Paging: page number and rows per page.
     */
    public static class PageBean {
        private int pageIndex;
        private int pageSize;

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
