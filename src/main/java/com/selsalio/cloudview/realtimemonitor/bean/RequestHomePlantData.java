/*
 * Collects the filters, paging and sort choices for a station list query in one mutable object. It
 * holds a search key, a query type, equipment, status, plant types, contribution modes, a module
 * code, vagueCount, capacity ranges and a pager. Status exists both as one string and as a list of
 * codes, and contribution mode exists in two fields as well. These pairs are separate fields with
 * no link, so a caller that changes one must set the other itself. Nothing is validated or
 * defaulted, and any field not set stays null.
 */
package com.selsalio.cloudview.realtimemonitor.bean;

import java.util.List;

/** Body (JSON) of the station list queries: filters, sort and page. */
public class RequestHomePlantData {
    private String key;
    private String plantQueryType;
    private String plantEquipment;
    private String plantStatus;
    /**
     * Status codes as integers, unlike plantStatus, which is text. An empty list and null stay
     * distinct values here.
     */
    private List<Integer> plantStatusArry;
    private List<Integer> plantTypes;
    private List<Integer> modeOfContributions;
    private String changeModeOfContributions;
    private String moduleCode;
    private String vagueCount;
    /**
     * Each entry is one capacity range. Min and max are not checked against each other, so a range
     * with min above max is kept as given.
     */
    private List<PlanCapacitiesBean> planCapacities;
    /**
     * Null until setPager is called. The caller builds the pager as a separate object.
     */
    private PagerBean pager;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPlantQueryType() {
        return plantQueryType;
    }

    public void setPlantQueryType(String plantQueryType) {
        this.plantQueryType = plantQueryType;
    }

    public String getPlantEquipment() {
        return plantEquipment;
    }

    public void setPlantEquipment(String plantEquipment) {
        this.plantEquipment = plantEquipment;
    }

    public String getPlantStatus() {
        return plantStatus;
    }

    public void setPlantStatus(String plantStatus) {
        this.plantStatus = plantStatus;
    }

    public List<Integer> getPlantStatusArry() {
        return plantStatusArry;
    }

    public void setPlantStatusArry(List<Integer> plantStatusArry) {
        this.plantStatusArry = plantStatusArry;
    }

    public List<Integer> getPlantTypes() {
        return plantTypes;
    }

    public void setPlantTypes(List<Integer> plantTypes) {
        this.plantTypes = plantTypes;
    }

    public List<Integer> getModeOfContributions() {
        return modeOfContributions;
    }

    public void setModeOfContributions(List<Integer> modeOfContributions) {
        this.modeOfContributions = modeOfContributions;
    }

    public String getChangeModeOfContributions() {
        return changeModeOfContributions;
    }

    public void setChangeModeOfContributions(String changeModeOfContributions) {
        this.changeModeOfContributions = changeModeOfContributions;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getVagueCount() {
        return vagueCount;
    }

    public void setVagueCount(String vagueCount) {
        this.vagueCount = vagueCount;
    }

    public List<PlanCapacitiesBean> getPlanCapacities() {
        return planCapacities;
    }

    public void setPlanCapacities(List<PlanCapacitiesBean> planCapacities) {
        this.planCapacities = planCapacities;
    }

    public PagerBean getPager() {
        return pager;
    }

    public void setPager(PagerBean pager) {
        this.pager = pager;
    }

    /**
     * All paging values are strings, so a page number must be converted before it is set; for
     * example, 2 becomes "2".
     */
    public static class PagerBean {
        private String pageIndex;
        private String pageSize;
        /**
         * sidx and sord are passed through as given, and no allowed values are checked here.
         */
        private String sidx;
        private String sord;
        /**
         * Kept on the request pager too; nothing here fills it from a reply.
         */
        private String totalPage;

        public String getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(String pageIndex) {
            this.pageIndex = pageIndex;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getSidx() {
            return sidx;
        }

        public void setSidx(String sidx) {
            this.sidx = sidx;
        }

        public String getSord() {
            return sord;
        }

        public void setSord(String sord) {
            this.sord = sord;
        }

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }
    }

    public static class PlanCapacitiesBean {
        /**
         * Both bounds are ints, so a fractional capacity bound cannot be expressed.
         */
        private int min;
        private int max;

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }
    }
}
