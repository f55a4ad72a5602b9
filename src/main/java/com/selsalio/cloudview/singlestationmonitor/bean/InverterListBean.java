/*
 * Holds one inverter response: an int code, a String msg and a single DataBean of readings, each
 * reached only through plain getters and setters with no checks or conversions. Nothing is
 * computed here, and every value is stored as given. Until setData runs, getData returns null.
 * Unset primitive fields read 0, 0.0 or false, so a real zero cannot be told apart from a value
 * that was never set. Unlike PvStringResultBean in the same package, none of these types
 * implements Serializable.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

public class InverterListBean {

    /**
     * A single DataBean, not a list, so one response carries one record; callers must null-check
     * it before reading any reading.
     */
    private DataBean data;
    /**
     * Defaults to 0 when never set; nothing here interprets or validates the value.
     */
    private int code;
    private String msg;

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


    /**
     * Returns the stored reference itself, so changes made through it alter this bean's data.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat record of 57 fields, each with exactly one getter and one setter: 38 doubles, 13
     * Strings, 4 booleans and 2 ints. No field is derived from another, and no setter checks
     * ranges or nulls.
     */
    public static class DataBean {

        /**
         * Independent of fault_message: setting one never updates the other, so callers that show
         * both must set both.
         */
        private int fault_message_code;
        private boolean canStartIV;
        private String brand;
        private double capacity;
        private String check_code;
        /**
         * creationDate, date, last_refresh_time and turnon_time are raw Strings with no parsing or
         * format check, so any comparison between them is lexical, not chronological.
         */
        private String creationDate;
        private String date;
        /**
         * Its accessors are getEDay and setEDay; by the JavaBeans decapitalize rule the property
         * name seen by introspection is EDay, not the field name eDay, and the same holds for
         * eTotal and hTotal.
         */
        private double eDay;
        private double eTotal;
        /**
         * The groups have fixed sizes: fac, iac and vac run 1 to 3, ipv and vpv run 1 to 4, and
         * istr runs 1 to 16. Any extra channel needs a new field plus its accessors.
         */
        private double fac1;
        private double fac2;
        private double fac3;
        private String fault_message;
        private double hTotal;
        private double iac1;
        private double iac2;
        private double iac3;
        private double ipv1;
        private double ipv2;
        private double ipv3;
        private double ipv4;
        /**
         * The istr fields are declared in lexical order (1, 10 to 16, then 2 to 9), while their
         * accessors appear in numeric order; declaration order has no effect on behaviour.
         */
        private double istr1;
        private double istr10;
        private double istr11;
        private double istr12;
        private double istr13;
        private double istr14;
        private double istr15;
        private double istr16;
        private double istr2;
        private double istr3;
        private double istr4;
        private double istr5;
        private double istr6;
        private double istr7;
        private double istr8;
        private double istr9;
        private boolean it_change_flag;
        private String last_refresh_time;
        private String name;
        /**
         * pre_sn and nex_sn each sit beside a separate boolean *_type flag. The flag is never
         * derived from the string, so it can disagree with it unless both are set together.
         */
        private String nex_sn;
        private boolean nex_sn_type;
        private double pac;
        private String pre_sn;
        private boolean pre_sn_type;
        private String sn;
        /**
         * An int with default 0, so an unset status is indistinguishable from a status of 0.
         */
        private int status;
        /**
         * Held as a String, unlike the double readings, so any arithmetic first needs parsing that
         * handles null.
         */
        private String tempperature;
        private String turnon_time;
        private String type;
        private double vac1;
        private double vac2;
        private double vac3;
        private double vpv1;
        private double vpv2;
        private double vpv3;
        private double vpv4;

        public int getFault_message_code() {
            return fault_message_code;
        }

        public void setFault_message_code(int fault_message_code) {
            this.fault_message_code = fault_message_code;
        }

        /**
         * Boolean accessors use the is-prefix, so this one exposes the property canStartIV; it
         * reads false until set.
         */
        public boolean isCanStartIV() {
            return canStartIV;
        }

        public void setCanStartIV(boolean canStartIV) {
            this.canStartIV = canStartIV;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getFault_message() {
            return fault_message;
        }

        public void setFault_message(String fault_message) {
            this.fault_message = fault_message;
        }

        public String getTurnon_time() {
            return turnon_time;
        }

        public void setTurnon_time(String turnon_time) {
            this.turnon_time = turnon_time;
        }

        public String getLast_refresh_time() {
            return last_refresh_time;
        }

        public void setLast_refresh_time(String last_refresh_time) {
            this.last_refresh_time = last_refresh_time;
        }

        public boolean isPre_sn_type() {
            return pre_sn_type;
        }

        public void setPre_sn_type(boolean pre_sn_type) {
            this.pre_sn_type = pre_sn_type;
        }

        public boolean isNex_sn_type() {
            return nex_sn_type;
        }

        public void setNex_sn_type(boolean nex_sn_type) {
            this.nex_sn_type = nex_sn_type;
        }

        public String getPre_sn() {
            return pre_sn;
        }

        public void setPre_sn(String pre_sn) {
            this.pre_sn = pre_sn;
        }

        public String getNex_sn() {
            return nex_sn;
        }

        public void setNex_sn(String nex_sn) {
            this.nex_sn = nex_sn;
        }

        public String getCheck_code() {
            return check_code;
        }

        public void setCheck_code(String check_code) {
            this.check_code = check_code;
        }

        /**
         * The accessor keeps the field's spelling, so renaming either side changes the name every
         * caller uses.
         */
        public String getTempperature() {
            return tempperature;
        }

        public void setTempperature(String tempperature) {
            this.tempperature = tempperature;
        }

        public boolean isIt_change_flag() {
            return it_change_flag;
        }

        public void setIt_change_flag(boolean it_change_flag) {
            this.it_change_flag = it_change_flag;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public double getCapacity() {
            return capacity;
        }

        public void setCapacity(double capacity) {
            this.capacity = capacity;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

        public double getEDay() {
            return eDay;
        }

        public void setEDay(double eDay) {
            this.eDay = eDay;
        }

        public double getETotal() {
            return eTotal;
        }

        public void setETotal(double eTotal) {
            this.eTotal = eTotal;
        }

        public double getHTotal() {
            return hTotal;
        }

        public void setHTotal(double hTotal) {
            this.hTotal = hTotal;
        }

        public double getPac() {
            return pac;
        }

        public void setPac(double pac) {
            this.pac = pac;
        }

        public double getVpv1() {
            return vpv1;
        }

        public void setVpv1(double vpv1) {
            this.vpv1 = vpv1;
        }

        public double getVpv2() {
            return vpv2;
        }

        public void setVpv2(double vpv2) {
            this.vpv2 = vpv2;
        }

        public double getVpv3() {
            return vpv3;
        }

        public void setVpv3(double vpv3) {
            this.vpv3 = vpv3;
        }

        public double getVpv4() {
            return vpv4;
        }

        public void setVpv4(double vpv4) {
            this.vpv4 = vpv4;
        }

        public double getIpv1() {
            return ipv1;
        }

        public void setIpv1(double ipv1) {
            this.ipv1 = ipv1;
        }

        public double getIpv2() {
            return ipv2;
        }

        public void setIpv2(double ipv2) {
            this.ipv2 = ipv2;
        }

        public double getIpv3() {
            return ipv3;
        }

        public void setIpv3(double ipv3) {
            this.ipv3 = ipv3;
        }

        public double getIpv4() {
            return ipv4;
        }

        public void setIpv4(double ipv4) {
            this.ipv4 = ipv4;
        }

        public double getVac1() {
            return vac1;
        }

        public void setVac1(double vac1) {
            this.vac1 = vac1;
        }

        public double getVac2() {
            return vac2;
        }

        public void setVac2(double vac2) {
            this.vac2 = vac2;
        }

        public double getVac3() {
            return vac3;
        }

        public void setVac3(double vac3) {
            this.vac3 = vac3;
        }

        public double getIac1() {
            return iac1;
        }

        public void setIac1(double iac1) {
            this.iac1 = iac1;
        }

        public double getIac2() {
            return iac2;
        }

        public void setIac2(double iac2) {
            this.iac2 = iac2;
        }

        public double getIac3() {
            return iac3;
        }

        public void setIac3(double iac3) {
            this.iac3 = iac3;
        }

        public double getFac1() {
            return fac1;
        }

        public void setFac1(double fac1) {
            this.fac1 = fac1;
        }

        public double getFac2() {
            return fac2;
        }

        public void setFac2(double fac2) {
            this.fac2 = fac2;
        }

        public double getFac3() {
            return fac3;
        }

        public void setFac3(double fac3) {
            this.fac3 = fac3;
        }

        /**
         * All sixteen istr accessor pairs follow the same pattern and return 0.0 until their
         * setter is called.
         */
        public double getIstr1() {
            return istr1;
        }

        public void setIstr1(double istr1) {
            this.istr1 = istr1;
        }

        public double getIstr2() {
            return istr2;
        }

        public void setIstr2(double istr2) {
            this.istr2 = istr2;
        }

        public double getIstr3() {
            return istr3;
        }

        public void setIstr3(double istr3) {
            this.istr3 = istr3;
        }

        public double getIstr4() {
            return istr4;
        }

        public void setIstr4(double istr4) {
            this.istr4 = istr4;
        }

        public double getIstr5() {
            return istr5;
        }

        public void setIstr5(double istr5) {
            this.istr5 = istr5;
        }

        public double getIstr6() {
            return istr6;
        }

        public void setIstr6(double istr6) {
            this.istr6 = istr6;
        }

        public double getIstr7() {
            return istr7;
        }

        public void setIstr7(double istr7) {
            this.istr7 = istr7;
        }

        public double getIstr8() {
            return istr8;
        }

        public void setIstr8(double istr8) {
            this.istr8 = istr8;
        }

        public double getIstr9() {
            return istr9;
        }

        public void setIstr9(double istr9) {
            this.istr9 = istr9;
        }

        public double getIstr10() {
            return istr10;
        }

        public void setIstr10(double istr10) {
            this.istr10 = istr10;
        }

        public double getIstr11() {
            return istr11;
        }

        public void setIstr11(double istr11) {
            this.istr11 = istr11;
        }

        public double getIstr12() {
            return istr12;
        }

        public void setIstr12(double istr12) {
            this.istr12 = istr12;
        }

        public double getIstr13() {
            return istr13;
        }

        public void setIstr13(double istr13) {
            this.istr13 = istr13;
        }

        public double getIstr14() {
            return istr14;
        }

        public void setIstr14(double istr14) {
            this.istr14 = istr14;
        }

        public double getIstr15() {
            return istr15;
        }

        public void setIstr15(double istr15) {
            this.istr15 = istr15;
        }

        public double getIstr16() {
            return istr16;
        }

        public void setIstr16(double istr16) {
            this.istr16 = istr16;
        }
    }
}
