/*
 * Wraps four station counts, normal, warning, down and offline, under a single data object.
 */
package com.selsalio.cloudview.realtimemonitor.bean;

/** Number of the user's stations in each state. */
public class StatusBeanBack {
    /**
     * Null when the response has no data object; check it before reading counts.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * int fields, so a state missing from the JSON reads 0 and cannot be told apart from a
         * real zero.
         */
        private int normal;
        private int warning;
        private int down;
        private int offline;

        public int getNormal() {
            return normal;
        }

        public void setNormal(int normal) {
            this.normal = normal;
        }

        public int getWarning() {
            return warning;
        }

        public void setWarning(int warning) {
            this.warning = warning;
        }

        public int getDown() {
            return down;
        }

        public void setDown(int down) {
            this.down = down;
        }

        public int getOffline() {
            return offline;
        }

        public void setOffline(int offline) {
            this.offline = offline;
        }
    }
}
