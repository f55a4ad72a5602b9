/*
 * Mutable data holder for a status code, a message and a DataBean of headline figures. DataBean
 * groups four value-and-unit pairs (etotal, itotal, eday, emonth), a PowerstationStatusBean with
 * status and count strings for the working, waiting, close-down and off-line categories, and two
 * more strings. All values are kept as Strings, so a caller that needs to add or compare counts
 * must parse them and handle null or non-numeric text itself. Nothing here computes, checks or
 * defaults a value; each getter returns exactly what its setter last stored.
 */
package com.selsalio.cloudview.realtimemonitor.bean;

public class HomePageKpiBean {

    /**
     * An int, so a missing code reads as 0; callers checking for success must not treat that
     * default as a real server answer.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created on its own and attached with setData; getData returns
     * null until that happens.
     */
    public static class DataBean {

        private EtotalBean etotal;
        private ItotalBean itotal;
        private PowerstationStatusBean powerstationStatus;
        /**
         * Kept as a String rather than a number, unlike the int counts in PWScaleBean, so numeric
         * use needs parsing.
         */
        private String powerstationTotal;
        private String powerstationErrorclose;
        private EdayBean eday;
        private EmonthBean emonth;

        public EtotalBean getEtotal() {
            return etotal;
        }

        public void setEtotal(EtotalBean etotal) {
            this.etotal = etotal;
        }

        public ItotalBean getItotal() {
            return itotal;
        }

        public void setItotal(ItotalBean itotal) {
            this.itotal = itotal;
        }

        public PowerstationStatusBean getPowerstationStatus() {
            return powerstationStatus;
        }

        public void setPowerstationStatus(PowerstationStatusBean powerstationStatus) {
            this.powerstationStatus = powerstationStatus;
        }

        public String getPowerstationTotal() {
            return powerstationTotal;
        }

        public void setPowerstationTotal(String powerstationTotal) {
            this.powerstationTotal = powerstationTotal;
        }

        public String getPowerstationErrorclose() {
            return powerstationErrorclose;
        }

        public void setPowerstationErrorclose(String powerstationErrorclose) {
            this.powerstationErrorclose = powerstationErrorclose;
        }

        public EdayBean getEday() {
            return eday;
        }

        public void setEday(EdayBean eday) {
            this.eday = eday;
        }

        public EmonthBean getEmonth() {
            return emonth;
        }

        public void setEmonth(EmonthBean emonth) {
            this.emonth = emonth;
        }

        /**
         * EtotalBean, ItotalBean, EdayBean and EmonthBean have the same two fields, but they are
         * separate types, so a helper that formats one cannot take another unless it is written
         * per type or given the plain strings.
         */
        public static class EtotalBean {

            private String tempdata;
            private String units;

            /**
             * Returns the value text exactly as stored; it is a String, so formatting or unit
             * conversion belongs to the caller, paired with getUnits.
             */
            public String getTempdata() {
                return tempdata;
            }

            public void setTempdata(String tempdata) {
                this.tempdata = tempdata;
            }

            public String getUnits() {
                return units;
            }

            public void setUnits(String units) {
                this.units = units;
            }
        }

        public static class ItotalBean {

            private String tempdata;
            private String units;

            public String getTempdata() {
                return tempdata;
            }

            public void setTempdata(String tempdata) {
                this.tempdata = tempdata;
            }

            public String getUnits() {
                return units;
            }

            public void setUnits(String units) {
                this.units = units;
            }
        }

        /**
         * Each category has a status string next to a count string, and the two are independent
         * fields that nothing keeps in step. Setting a count does not update its status.
         */
        public static class PowerstationStatusBean {

            private String workingStatue;
            /**
             * A String count, so summing working, waiting, close-down and off-line totals requires
             * parsing each one. A null count will throw if passed straight to Integer.parseInt.
             */
            private String workingCount;
            private String waitingStatue;
            private String waitingCount;
            private String closeDownStatue;
            private String closeDownCount;
            private String offLineStatue;
            private String offLineCount;

            public String getWorkingStatue() {
                return workingStatue;
            }

            public void setWorkingStatue(String workingStatue) {
                this.workingStatue = workingStatue;
            }

            public String getWorkingCount() {
                return workingCount;
            }

            public void setWorkingCount(String workingCount) {
                this.workingCount = workingCount;
            }

            public String getWaitingStatue() {
                return waitingStatue;
            }

            public void setWaitingStatue(String waitingStatue) {
                this.waitingStatue = waitingStatue;
            }

            public String getWaitingCount() {
                return waitingCount;
            }

            public void setWaitingCount(String waitingCount) {
                this.waitingCount = waitingCount;
            }

            public String getCloseDownStatue() {
                return closeDownStatue;
            }

            public void setCloseDownStatue(String closeDownStatue) {
                this.closeDownStatue = closeDownStatue;
            }

            public String getCloseDownCount() {
                return closeDownCount;
            }

            public void setCloseDownCount(String closeDownCount) {
                this.closeDownCount = closeDownCount;
            }

            public String getOffLineStatue() {
                return offLineStatue;
            }

            public void setOffLineStatue(String offLineStatue) {
                this.offLineStatue = offLineStatue;
            }

            public String getOffLineCount() {
                return offLineCount;
            }

            public void setOffLineCount(String offLineCount) {
                this.offLineCount = offLineCount;
            }
        }

        /**
         * Same shape as EtotalBean; eday and emonth are held in their own fields, so replacing one
         * with setEday or setEmonth leaves the other untouched.
         */
        public static class EdayBean {

            private String tempdata;
            private String units;

            public String getTempdata() {
                return tempdata;
            }

            public void setTempdata(String tempdata) {
                this.tempdata = tempdata;
            }

            public String getUnits() {
                return units;
            }

            public void setUnits(String units) {
                this.units = units;
            }
        }

        public static class EmonthBean {

            private String tempdata;
            private String units;

            public String getTempdata() {
                return tempdata;
            }

            public void setTempdata(String tempdata) {
                this.tempdata = tempdata;
            }

            public String getUnits() {
                return units;
            }

            public void setUnits(String units) {
                this.units = units;
            }
        }
    }
}
