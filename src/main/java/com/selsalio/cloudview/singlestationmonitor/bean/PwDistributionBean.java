package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * Reply of SelsalioAPIs.getPwDistribution: stations per district.
 */
public class PwDistributionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The districts.
     */
    public static class DataBean {
        private List<DistrictBean> district;

        public List<DistrictBean> getDistrict() {
            return district;
        }

        /**
         * One district: its name, the number of stations (as text) and their capacity.
         */
        public static class DistrictBean {
            private String name;
            private String count;
            private double capacity;

            public String getName() {
                return name;
            }

            public String getCount() {
                return count;
            }

            public double getCapacity() {
                return capacity;
            }
        }
    }
}
