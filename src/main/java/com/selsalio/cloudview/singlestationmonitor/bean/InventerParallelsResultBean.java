/*
 * Parses a data object describing one parallel group: its name, serial number, code and slave
 * count, plus a list of slave entries, each with a name and serial number. slave_count and the
 * slaves list arrive separately, so nothing keeps them in step.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * Parallel system of an inverter and its slaves (fastjson).
 */
public class InventerParallelsResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String parallel_name;
        private String sn;
        private String parallel_code;
        /**
         * The reported count is not computed from slaves. For example, a slave_count of 3 with a
         * two-item list stays as sent, so code that shows both should pick one source.
         */
        private int slave_count;
        /**
         * Null when absent. getSlaves returns the stored list itself, so edits through it change
         * this bean.
         */
        private List<SlavesBean> slaves;

        public String getParallel_name() {
            return parallel_name;
        }

        public void setParallel_name(String parallel_name) {
            this.parallel_name = parallel_name;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getParallel_code() {
            return parallel_code;
        }

        public void setParallel_code(String parallel_code) {
            this.parallel_code = parallel_code;
        }

        public int getSlave_count() {
            return slave_count;
        }

        public void setSlave_count(int slave_count) {
            this.slave_count = slave_count;
        }

        public List<SlavesBean> getSlaves() {
            return slaves;
        }

        public void setSlaves(List<SlavesBean> slaves) {
            this.slaves = slaves;
        }

        public static class SlavesBean {

            private String name;
            /**
             * Serial number of one slave as text; duplicates are not checked.
             */
            private String sn;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

        }
    }
}
