/*
 * Carries the address found for a map point: a status code plus the address broken into province,
 * city, district, area and street names, with separate codes for the first three levels. Nothing
 * here combines the parts, so each caller joins or picks the pieces it needs.
 */
package com.selsalio.cloudview.app.bean;

/** Address of a map point (SelsalioAPIs.getDetailAddressBylocation) with its region codes. */
public class SearchResultBean {
    /**
     * The server's status is an int, so it reads 0 when absent, and a missing code cannot be told
     * apart from a real 0.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String province;
        private String city;
        private String district;
        private String area;
        private String street;
        /**
         * Only province, city and district carry codes, while area and street are names only, so a
         * lookup by code goes no finer than district.
         */
        private String provincecode;
        private String citycode;
        private String districtcode;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getProvincecode() {
            return provincecode;
        }

        public void setProvincecode(String provincecode) {
            this.provincecode = provincecode;
        }

        public String getCitycode() {
            return citycode;
        }

        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }

        public String getDistrictcode() {
            return districtcode;
        }

        public void setDistrictcode(String districtcode) {
            this.districtcode = districtcode;
        }
    }
}
