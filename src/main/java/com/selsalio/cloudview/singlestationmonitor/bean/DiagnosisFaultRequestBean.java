package com.selsalio.cloudview.singlestationmonitor.bean;

/**
 * JSON body of SelsalioAPIs.getPowerStationAlarm: one page of a station's faults (qry_type 0 current, 1 recovered).
 */
public class DiagnosisFaultRequestBean {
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
     * Paging and sort: page number, rows per page, sort column (sidx) and order (sord).
     */
    public static class PageBean {
        private int pageIndex;
        private int pageSize;
        private String sidx;
        private String sord;

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setSidx(String sidx) {
            this.sidx = sidx;
        }

        public void setSord(String sord) {
            this.sord = sord;
        }
    }
}
