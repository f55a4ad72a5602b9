package com.selsalio.cloudview.realtimemonitor.bean;

import java.util.List;

/**
 * JSON body of SelsalioAPIs.getPowerStations and getPowerStationCollection. It is also carried between
 * screens as Gson text and read back with fastjson, so every field has a setter.
 */
public class StationMonitorRequestBean {
    private int qry_type;
    private PageBean page;
    private String key;
    private int vagueCount;
    private List<Integer> modeOfContributions;
    private List<Integer> plantTypes;
    private List<Integer> plantStatusArry;
    private List<PlanCapacitiesBean> planCapacities;

    public void setQry_type(int qry_type) {
        this.qry_type = qry_type;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setVagueCount(int vagueCount) {
        this.vagueCount = vagueCount;
    }

    public void setModeOfContributions(List<Integer> modeOfContributions) {
        this.modeOfContributions = modeOfContributions;
    }

    public void setPlantTypes(List<Integer> plantTypes) {
        this.plantTypes = plantTypes;
    }

    public void setPlantStatusArry(List<Integer> plantStatusArry) {
        this.plantStatusArry = plantStatusArry;
    }

    public void setPlanCapacities(List<PlanCapacitiesBean> planCapacities) {
        this.planCapacities = planCapacities;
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

    /**
     * One capacity range (min to max; max 0 means no upper bound).
     */
    public static class PlanCapacitiesBean {
        private int min;
        private int max;

        public void setMin(int min) {
            this.min = min;
        }

        public void setMax(int max) {
            this.max = max;
        }
    }
}
