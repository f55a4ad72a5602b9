/*
 * Holds one inverter reading as a mutable object: PV inputs, four batteries, grid, load, energy
 * counters, status modes and a timestamp, most with a get/set pair. The COLNAME constants give
 * column names for a table named by TABLE_NAME, so code that maps a row into this object pairs
 * each constant with the matching setter. Object fields start as null to mean "not set yet".
 * battery4Mode, iworkMode and socProtectValue are primitives and start at 0 instead, so for them
 * an unset value looks the same as a stored zero.
 */
package com.selsalio.cloudview.singlestationmonitor.storeageutils;

public class TinventerDataSource {
    @SuppressWarnings("unused")
    private static final String Tag = "TinventerDataSource";
    /**
     * The table name is the same text as the class name.
     */
    public static final String TABLE_NAME = "TinventerDataSource";

    /**
     * Android's CursorAdapter needs a column with exactly this name.
     */
    public static final String COLNAME_ID = "_id";
    /**
     * Apart from _id, each constant's text equals the name of the field it pairs with, for example
     * eTotalLoad.
     */
    public static final String COLNAME_INVENTERSN = "inventerSN";
    /**
     * PV columns come in a set for input 1 and a set for input 2: voltage, current and a mode.
     */
    public static final String COLNAME_VPV1 = "vpv1";
    public static final String COLNAME_IPV1 = "ipv1";
    public static final String COLNAME_PV1MODE = "pv1Mode";
    public static final String COLNAME_VPV2 = "vpv2";
    public static final String COLNAME_IPV2 = "ipv2";
    public static final String COLNAME_PV2MODE = "pv2Mode";
    /**
     * Battery columns repeat for batteries 1 to 4 under the prefixes v, i and c, followed by one
     * mode column each.
     */
    public static final String COLNAME_VBATTERY1 = "vbattery1";
    public static final String COLNAME_VBATTERY2 = "vbattery2";
    public static final String COLNAME_VBATTERY3 = "vbattery3";
    public static final String COLNAME_VBATTERY4 = "vbattery4";
    public static final String COLNAME_IBATTERY1 = "ibattery1";
    public static final String COLNAME_IBATTERY2 = "ibattery2";
    public static final String COLNAME_IBATTERY3 = "ibattery3";
    public static final String COLNAME_IBATTERY4 = "ibattery4";
    public static final String COLNAME_CBATTERY1 = "cbattery1";
    public static final String COLNAME_CBATTERY2 = "cbattery2";
    public static final String COLNAME_CBATTERY3 = "cbattery3";
    public static final String COLNAME_CBATTERY4 = "cbattery4";
    public static final String COLNAME_BATTERY1MODE = "battery1Mode";
    public static final String COLNAME_BATTERY2MODE = "battery2Mode";
    public static final String COLNAME_BATTERY3MODE = "battery3Mode";
    public static final String COLNAME_BATTERY4MODE = "battery4Mode";
    public static final String COLNAME_VGRID = "vgrid";
    public static final String COLNAME_IGRID = "igrid";
    public static final String COLNAME_PGRID = "pgrid";
    public static final String COLNAME_FGRID = "fgrid";
    public static final String COLNAME_VLOAD = "vload";
    public static final String COLNAME_ILOAD = "iload";
    public static final String COLNAME_PLOAD = "pload";
    public static final String COLNAME_FLOAD = "fload";
    public static final String COLNAME_LOADMODE = "loadMode";
    public static final String COLNAME_WORKMODE = "workMode";
    public static final String COLNAME_TEMPERATURE = "temperature";
    public static final String COLNAME_ETOTALLOAD = "eTotalLoad";
    public static final String COLNAME_HTOTAL = "hTotal";
    public static final String COLNAME_ETOTAL = "eTotal";
    public static final String COLNAME_ELOADDAY = "eLoadDay";
    public static final String COLNAME_EDAY = "eDay";
    /**
     * creationDate is stored as text, and nothing in this class parses it.
     */
    public static final String COLNAME_CREATIONDATE = "creationDate";
    public static final String COLNAME_ERRORMESSAGE = "errorMessage";
    public static final String COLNAME_TOTALPOWER = "totalPower";
    public static final String COLNAME_EFFECTIVEWORKMODE = "effectiveWorkMode";
    public static final String COLNAME_GRIDINOUTFLAG = "gridInOutFlag";
    public static final String COLNAME_EFFECTIVERELAYCONTROL = "effectiveRelayControl";
    /**
     * The _id value is held as a String, not a number.
     */
    private String id = null;
    private String inventerSN = null;
    //PV 电压电流
    private Double vpv1 = null;
    private Double ipv1 = null;
    private String pv1Mode = null;
    private Double vpv2 = null;
    private Double ipv2 = null;
    private String pv2Mode = null;
    //电池信息
    private Double vbattery1 = null;
    private Double vbattery2 = null;
    private Double vbattery3 = null;
    private Double vbattery4 = null;
    private Double ibattery1 = null;
    private Double ibattery2 = null;
    private Double ibattery3 = null;
    /**
     * Unlike ibattery1 to 3, this current is held as a String, and its getter and setter use
     * String as well.
     */
    private String ibattery4 = null;
    private Double cbattery1 = null;
    private Double cbattery2 = null;
    private Double cbattery3 = null;
    private Double cbattery4 = null;
    private String battery1Mode = null;
    private String battery2Mode = null;
    private String battery3Mode = null;
    /**
     * battery4Mode is an int that defaults to 0, while the other three battery modes are Strings
     * that default to null.
     */
    private int battery4Mode = 0;

    //电网信息
    private Double vgrid = null;
    private Double igrid = null;
    private Double pgrid = null;
    private Double fgrid = null;
    /**
     * No COLNAME constant refers to gridMode, pback_up, pac, socProtectValue or operationMode.
     */
    private String gridMode = null;

    //负载信息
    private Double vload = null;
    private Double iload = null;
    private Double pload = null;
    private Double fload = null;
    private String loadMode = null;

    //负荷功率
    private Double pback_up = null;

    //状态及温度
    private String workMode = null;

    /**
     * iworkMode is a public int that is read and written directly. It is separate from the String
     * workMode with its accessors, and nothing here keeps the two in step.
     */
    public int iworkMode = 0;
    private Double temperature = null;
    private String errorMessage = null;

    //电量信息
    private Double eTotal = null;
    private Double hTotal = null;
    private Double eDay = null;
    private Double eLoadDay = null;
    private Double eTotalLoad = null;
    /**
     * totalPower and the energy counters above are boxed Doubles, so reading one into a double
     * before it is set throws NullPointerException.
     */
    private Double totalPower = null;

    /**
     * These three flags are kept as Strings, and nothing here parses them or checks their allowed
     * values.
     */
    private String effectiveWorkMode = null;
    private String effectiveRelayControl = null;
    private String gridInOutFlag = null;

    private String creationDate = null;

    private Double pac = null;

    /**
     * Being a primitive, socProtectValue reads 0.0 until set and cannot express "not set".
     */
    private double socProtectValue;


    private String operationMode = null;

    public double getSocProtectValue() {
        return socProtectValue;
    }

    public void setSocProtectValue(double socProtectValue) {
        this.socProtectValue = socProtectValue;
    }

    /**
     * Returns the boxed value as stored, or null if setvpv1 was never called; each Double getter
     * below behaves the same way.
     */
    public Double getvpv1() {
        return vpv1;
    }

    /**
     * Setters store the argument as given with no range or null check, so passing null clears a
     * value.
     */
    public void setvpv1(Double vpv1) {
        this.vpv1 = vpv1;
    }

    public Double getipv1() {
        return ipv1;
    }

    public void setipv1(Double ipv1) {
        this.ipv1 = ipv1;
    }

    public String getpv1Mode() {
        return pv1Mode;
    }

    public void setpv1Mode(String pv1Mode) {
        this.pv1Mode = pv1Mode;
    }

    public Double getvpv2() {
        return vpv2;
    }

    public void setvpv2(Double vpv2) {
        this.vpv2 = vpv2;
    }

    public Double getipv2() {
        return ipv2;
    }

    public void setipv2(Double ipv2) {
        this.ipv2 = ipv2;
    }

    public String getpv2Mode() {
        return pv2Mode;
    }

    public void setpv2Mode(String pv2Mode) {
        this.pv2Mode = pv2Mode;
    }

    public Double getvbattery1() {
        return vbattery1;
    }

    public void setvbattery1(Double vbattery1) {
        this.vbattery1 = vbattery1;
    }

    public Double getvbattery2() {
        return vbattery2;
    }

    public void setvbattery2(Double vbattery2) {
        this.vbattery2 = vbattery2;
    }

    public Double getvbattery3() {
        return vbattery3;
    }

    public void setvbattery3(Double vbattery3) {
        this.vbattery3 = vbattery3;
    }

    public Double getvbattery4() {
        return vbattery4;
    }

    public void setvbattery4(Double vbattery4) {
        this.vbattery4 = vbattery4;
    }

    public Double getibattery1() {
        return ibattery1;
    }

    public void setibattery1(Double ibattery1) {
        this.ibattery1 = ibattery1;
    }

    public Double getibattery2() {
        return ibattery2;
    }

    public void setibattery2(Double ibattery2) {
        this.ibattery2 = ibattery2;
    }

    public Double getibattery3() {
        return ibattery3;
    }

    public void setibattery3(Double ibattery3) {
        this.ibattery3 = ibattery3;
    }

    public void setibattery4(String ibattery4) {
        this.ibattery4 = ibattery4;
    }

    public String getibattery4() {
        return ibattery4;
    }


    public Double getcbattery1() {
        return cbattery1;
    }

    public void setcbattery1(Double cbattery1) {
        this.cbattery1 = cbattery1;
    }

    public Double getcbattery2() {
        return cbattery2;
    }

    public void setcbattery2(Double cbattery2) {
        this.cbattery2 = cbattery2;
    }

    public Double getcbattery3() {
        return cbattery3;
    }

    public void setcbattery3(Double cbattery3) {
        this.cbattery3 = cbattery3;
    }

    public Double getcbattery4() {
        return cbattery4;
    }

    public void setcbattery4(Double cbattery4) {
        this.cbattery4 = cbattery4;
    }

    public String getbattery1Mode() {
        return battery1Mode;
    }

    public void setbattery1Mode(String battery1Mode) {
        this.battery1Mode = battery1Mode;
    }

    public String getbattery2Mode() {
        return battery2Mode;
    }

    public void setbattery2Mode(String battery2Mode) {
        this.battery2Mode = battery2Mode;
    }

    public String getbattery3Mode() {
        return battery3Mode;
    }

    public void setbattery3Mode(String battery3Mode) {
        this.battery3Mode = battery3Mode;
    }

    /**
     * Returns 0 when never set, which a caller cannot tell apart from a stored 0.
     */
    public int getbattery4Mode() {
        return battery4Mode;
    }

    public void setbattery4Mode(int battery4Mode) {
        this.battery4Mode = battery4Mode;
    }


    public Double getvgrid() {
        return vgrid;
    }

    public void setvgrid(Double vgrid) {
        this.vgrid = vgrid;
    }

    public Double getigrid() {
        return igrid;
    }

    public void setigrid(Double igrid) {
        this.igrid = igrid;
    }

    public Double getpgrid() {
        return pgrid;
    }

    public void setpgrid(Double pgrid) {
        this.pgrid = pgrid;
    }

    public Double getfgrid() {
        return fgrid;
    }

    public void setfgrid(Double fgrid) {
        this.fgrid = fgrid;
    }

    public String getgridMode() {
        return gridMode;
    }

    public void setgridMode(String gridMode) {
        this.gridMode = gridMode;
    }


    public Double getvload() {
        return vload;
    }

    public void setvload(Double vload) {
        this.vload = vload;
    }

    public Double getiload() {
        return iload;
    }

    public void setiload(Double iload) {
        this.iload = iload;
    }

    public Double getpload() {
        return pload;
    }

    public void setpload(Double pload) {
        this.pload = pload;
    }

    public Double getfload() {
        return fload;
    }

    public void setfload(Double fload) {
        this.fload = fload;
    }

    public String getloadMode() {
        return loadMode;
    }

    public void setloadMode(String loadMode) {
        this.loadMode = loadMode;
    }

    public Double gettemperature() {
        return temperature;
    }

    public void settemperature(Double temperature) {
        this.temperature = temperature;
    }

    /**
     * These accessors capitalise after get and set, unlike most here, which keep the field's
     * lower-case first letter, as in getvpv1.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Double geteTotal() {
        return eTotal;
    }

    public void seteTotal(Double eTotal) {
        this.eTotal = eTotal;
    }

    public Double gethTotal() {
        return hTotal;
    }

    public void sethTotal(Double hTotal) {
        this.hTotal = hTotal;
    }

    public Double geteDay() {
        return eDay;
    }

    public void seteDay(Double eDay) {
        this.eDay = eDay;
    }

    public Double geteLoadDay() {
        return eLoadDay;
    }

    public void seteLoadDay(Double eLoadDay) {
        this.eLoadDay = eLoadDay;
    }

    public Double geteTotalLoad() {
        return eTotalLoad;
    }

    public void seteTotalLoad(Double eTotalLoad) {
        this.eTotalLoad = eTotalLoad;
    }

    public Double gettotalPower() {
        return totalPower;
    }

    public void settotalPower(Double totalPower) {
        this.totalPower = totalPower;
    }

    public String geteffectiveWorkMode() {
        return effectiveWorkMode;
    }

    public void seteffectiveWorkMode(String effectiveWorkMode) {
        this.effectiveWorkMode = effectiveWorkMode;
    }

    public String geteffectiveRelayControl() {
        return effectiveRelayControl;
    }

    public void seteffectiveRelayControl(String effectiveRelayControl) {
        this.effectiveRelayControl = effectiveRelayControl;
    }

    /**
     * Returns gridInOutFlag unchanged and leaves reading its text to callers.
     */
    public String getgridInOutFlag() {
        return gridInOutFlag;
    }

    public void setgridInOutFlag(String gridInOutFlag) {
        this.gridInOutFlag = gridInOutFlag;
    }

    /**
     * Returns only the String field; iworkMode is not consulted.
     */
    public String getWorkMode() {
        return workMode;
    }

    public void setWorkMode(String workMode) {
        this.workMode = workMode;
    }


    public String getOperationMode() {
        return operationMode;
    }

    /**
     * operationMode is a free String with no column constant and no link to workMode.
     */
    public void setOperationMode(String operationMode) {
        this.operationMode = operationMode;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getId() {
        return id;
    }

    /**
     * Accepts any String, including null; the class never fills in id itself.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getInventerSN() {
        return inventerSN;
    }

    /**
     * The serial is kept as given, with no length or format check.
     */
    public void setInventerSN(String inventerSN) {
        this.inventerSN = inventerSN;
    }

    /**
     * pac is a boxed Double like the measurements, and stays null until setPac is called.
     */
    public Double getPac() {
        return pac;
    }

    public void setPac(Double pac) {
        this.pac = pac;
    }
}
