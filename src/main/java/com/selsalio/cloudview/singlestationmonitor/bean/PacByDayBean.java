/*
 * Maps a reply with an int status code and a data object into Java objects, where data holds a
 * list of PacsBean points in the order of the JSON array, each a date string with a pac value.
 * fastjson fills each level through its setters, so the JSON keys must match the property names
 * those setters give.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * One day of output power, one pac per five-minute slot (fastjson).
 */
public class PacByDayBean {

    /**
     * Stays 0 when the reply has no code key, the default for an int field.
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

        private List<PacsBean> pacs;

        public List<PacsBean> getPacs() {
            return pacs;
        }

        public void setPacs(List<PacsBean> pacs) {
            this.pacs = pacs;
        }

        public static class PacsBean {

            private String date;
            private double pac;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public double getPac() {
                return pac;
            }

            public void setPac(double pac) {
                this.pac = pac;
            }

        }
    }
}
