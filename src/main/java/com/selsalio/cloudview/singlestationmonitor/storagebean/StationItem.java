/*
 * Carries the display and summary data for one station in a list: identity, name, picture,
 * capacity, current power, day and total income, day and total energy, plus error text, a page key
 * and a visitor value. Two constructors fill the fields by position, and every field also has a
 * getter and setter, all Strings with no conversion. Fields are declared between accessor methods,
 * which Java allows, so their order in the file has no effect.
 */
package com.selsalio.cloudview.singlestationmonitor.storagebean;

// 总控电站列表
public class StationItem {
    /**
     * Only the twelve-argument constructor or setVisitor sets this field; the nine-argument
     * constructor leaves it null.
     */
    private String visitor;
    private String stationId;
    private String stationName;
    private String stationPic;
    private String stationCapacity;
    private String stationCurrentPower;
    private String stationDayIncome;

    public String getVisitor() {
        return visitor;
    }

    public void setVisitor(String visitor) {
        this.visitor = visitor;
    }

    /**
     * Fills the nine summary fields and leaves error, pagekey and visitor null. Every parameter is
     * a String passed by position, and total income comes before day energy and total energy, so
     * swapped arguments still compile and quietly land in the wrong fields.
     */
    public StationItem(String stationId, String stationName, String stationPic, String stationCapacity, String stationCurrentPower, String stationDayIncome, String stationTotalIncome, String stationEDay, String stationETotal) {
        this.stationId = stationId;
        this.stationName = stationName;
        this.stationPic = stationPic;
        this.stationCapacity = stationCapacity;
        this.stationCurrentPower = stationCurrentPower;
        this.stationDayIncome = stationDayIncome;
        this.stationTotalIncome = stationTotalIncome;
        this.stationEDay = stationEDay;
        this.stationETotal = stationETotal;
    }

    /**
     * Takes the same nine fields in the same order as the shorter constructor, then error, pagekey
     * and visitor. Callers must keep this exact order, because the compiler cannot catch a mix-up
     * between String arguments.
     */
    public StationItem(String stationId, String stationName, String stationPic, String stationCapacity,
                       String stationCurrentPower, String stationDayIncome, String stationTotalIncome,
                       String stationEDay, String stationETotal, String error, String pagekey, String visitor) {
        this.stationId = stationId;
        this.stationName = stationName;
        this.stationPic = stationPic;
        this.stationCapacity = stationCapacity;
        this.stationCurrentPower = stationCurrentPower;
        this.stationDayIncome = stationDayIncome;
        this.stationTotalIncome = stationTotalIncome;
        this.stationEDay = stationEDay;
        this.stationETotal = stationETotal;
        this.error = error;
        this.pagekey = pagekey;
        this.visitor = visitor;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    private String error;

    public String getPagekey() {
        return pagekey;
    }

    public void setPagekey(String pagekey) {
        this.pagekey = pagekey;
    }

    /**
     * Set only through the twelve-argument constructor or setPagekey; otherwise it stays null.
     */
    private String pagekey;

    private String stationTotalIncome;

    public String getStationTotalIncome() {
        return stationTotalIncome;
    }

    public void setStationTotalIncome(String stationTotalIncome) {
        this.stationTotalIncome = stationTotalIncome;
    }

    public String getStationPic() {
        return stationPic;
    }

    public void setStationPic(String stationPic) {
        this.stationPic = stationPic;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationETotal() {
        return stationETotal;
    }

    public void setStationETotal(String stationETotal) {
        this.stationETotal = stationETotal;
    }

    public String getStationEDay() {
        return stationEDay;
    }

    public void setStationEDay(String stationEDay) {
        this.stationEDay = stationEDay;
    }

    private String stationEDay;
    private String stationETotal;

    public String getStationDayIncome() {
        return stationDayIncome;
    }

    public void setStationDayIncome(String stationDayIncome) {
        this.stationDayIncome = stationDayIncome;
    }

    public String getStationCurrentPower() {
        return stationCurrentPower;
    }

    public void setStationCurrentPower(String stationCurrentPower) {
        this.stationCurrentPower = stationCurrentPower;
    }

    public String getStationCapacity() {
        return stationCapacity;
    }

    public void setStationCapacity(String stationCapacity) {
        this.stationCapacity = stationCapacity;
    }


}
