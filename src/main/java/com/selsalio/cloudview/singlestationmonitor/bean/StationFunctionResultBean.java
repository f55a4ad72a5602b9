/*
 * Holds the rights-and-kind reply as fastjson fills it: a code string and a list of function names
 * at the top level, with station details two levels down in data.info. Unlike the
 * station-information bean it does not implement Serializable, so it cannot be put whole into an
 * Intent extra as a Serializable.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * A user's rights on a station (function) and the station's kind (fastjson); code is compared as "0".
 */
public class StationFunctionResultBean {

    private String code;
    /**
     * Null when the key is absent. The names are plain strings with no enum check, so matching one
     * is a text comparison.
     */
    private List<String> function;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<String> getFunction() {
        return function;
    }

    public void setFunction(List<String> function) {
        this.function = function;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {

            private String stationname;
            private String powerstation_type;
            /**
             * The primitive fields default to 0 and false when the JSON omits them, so a missing
             * value reads the same as an explicit one.
             */
            private int pw_isnoticemsg;
            private boolean is_ownerpower;

            public String getStationname() {
                return stationname;
            }

            public void setStationname(String stationname) {
                this.stationname = stationname;
            }

            public String getPowerstation_type() {
                return powerstation_type;
            }

            public void setPowerstation_type(String powerstation_type) {
                this.powerstation_type = powerstation_type;
            }

            public int getPw_isnoticemsg() {
                return pw_isnoticemsg;
            }

            public void setPw_isnoticemsg(int pw_isnoticemsg) {
                this.pw_isnoticemsg = pw_isnoticemsg;
            }

            /**
             * The getter name follows the JavaBean rule for a boolean called is_ownerpower, so
             * bean-based mappers see the property is_ownerpower, matching the setter.
             */
            public boolean isIs_ownerpower() {
                return is_ownerpower;
            }

            public void setIs_ownerpower(boolean is_ownerpower) {
                this.is_ownerpower = is_ownerpower;
            }

        }
    }
}
