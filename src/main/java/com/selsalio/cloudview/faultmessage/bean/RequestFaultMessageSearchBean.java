package com.selsalio.cloudview.faultmessage.bean;

import java.io.Serializable;
import java.util.List;

/**
 * JSON body of SelsalioAPIs.getWarning and getWarningStatistics. It is also carried between screens as
 * Gson text and read back with Gson or fastjson, so every field has a setter.
 */
public class RequestFaultMessageSearchBean {
    private String key;
    private int plantStatus;
    private PagerBean pager;
    private List<Integer> plantTypes;
    private List<PlanCapacitiesBean> planCapacities;
    private int plantQueryType;
    private int warningStatus;
    private int vagueCount;

    public void setKey(String key) {
        this.key = key;
    }

    public void setPlantStatus(int plantStatus) {
        this.plantStatus = plantStatus;
    }

    public void setPager(PagerBean pager) {
        this.pager = pager;
    }

    public void setPlantTypes(List<Integer> plantTypes) {
        this.plantTypes = plantTypes;
    }

    public void setPlanCapacities(List<PlanCapacitiesBean> planCapacities) {
        this.planCapacities = planCapacities;
    }

    public void setPlantQueryType(int plantQueryType) {
        this.plantQueryType = plantQueryType;
    }

    public void setWarningStatus(int warningStatus) {
        this.warningStatus = warningStatus;
    }

    public void setVagueCount(int vagueCount) {
        this.vagueCount = vagueCount;
    }

    /**
     * Paging and sort order of the fault list.
     */
    public static class PagerBean {
        private int pageIndex;
        private int pageSize;
        private String sord;

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setSord(String sord) {
            this.sord = sord;
        }
    }

    /**
     * One capacity range (min to max; max 0 means no upper bound). Lists of these travel in Intents.
     */
    public static class PlanCapacitiesBean implements Serializable {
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
