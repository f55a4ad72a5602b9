/*
 * Parses a status code and a data object holding a record count, four integer tallies (shut_down,
 * off_line, standby, generate) and the inverter rows. Rows are kept as string maps rather than
 * typed beans. The set of columns therefore follows whatever keys the JSON sends, and lookups must
 * use those keys.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;
import java.util.Map;

/**
 * Inverters of a station, one page (fastjson); each row maps a column key to its text.
 */
public class InverterListResultBean {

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

        private int records;
        /**
         * Each tally arrives as its own number. None is computed from inverter_data or records, so
         * their sum need not equal either.
         */
        private int shut_down;
        private int off_line;
        private int standby;
        private int generate;
        /**
         * Each map is one row. A key missing from a row gives null on get, so display code must
         * handle it cell by cell.
         */
        private List<Map<String, String>> inverter_data;

        public int getRecords() {
            return records;
        }

        public void setRecords(int records) {
            this.records = records;
        }

        public int getShut_down() {
            return shut_down;
        }

        public void setShut_down(int shut_down) {
            this.shut_down = shut_down;
        }

        public int getOff_line() {
            return off_line;
        }

        public void setOff_line(int off_line) {
            this.off_line = off_line;
        }

        public int getStandby() {
            return standby;
        }

        public void setStandby(int standby) {
            this.standby = standby;
        }

        public int getGenerate() {
            return generate;
        }

        public void setGenerate(int generate) {
            this.generate = generate;
        }

        public List<Map<String, String>> getInverter_data() {
            return inverter_data;
        }

        public void setInverter_data(List<Map<String, String>> inverter_data) {
            this.inverter_data = inverter_data;
        }

    }
}
