/*
 * Holds one set of inverter remote-control settings as plain mutable String properties. Blank
 * lines group the fields into identity and credential values, battery settings, charge and
 * discharge schedules and limits, voltage and current limits, and further switches and
 * floating-charge values. Each of the 31 fields has a public getter and setter that does no
 * conversion or checking, so whatever text a caller stores is returned unchanged. No constructor
 * is declared, so a new instance starts with every field null until its setters are called.
 */
package com.selsalio.cloudview.singlestationmonitor.storagebean;

public class RemoteControlEsBean {

    /**
     * These fields identify the record: a serial, a user and password, and a modification date.
     * All are kept as text whose format is set by whoever fills the bean.
     */
    private String inverterSN;
    private String userId;
    private String password;
    private String lastModifyDate;

    /**
     * The field is spelled saftyCountry and its accessors follow that spelling (getSaftyCountry),
     * so any mapping by property name has to use the same spelling.
     */
    private String saftyCountry;
    private String batteryType;
    private String batteryCapacity;

    /**
     * Each From/To pair is two separate strings. Nothing here checks that a start comes before its
     * end or that a limit is numeric, so the code that sets these values must keep those rules.
     */
    private String workMode;
    private String chargeTimeFrom;
    private String chargeTimeTo;
    private String chargePowerLimit;
    private String dischargeTimeFrom;
    private String dischargeTimeTo;
    private String dischargePowerLimit;


    /**
     * Voltages, currents and similar values are stored as strings, so callers parse and format
     * them, and null means the value was never set.
     */
    private String socProtect;
    private String dischargeCurrent;
    private String dischargeVoltage;
    private String chargeCurrent;
    private String chargeVoltage;

    private String offGridOutput;

    private String dischargeDepth;

    private String activateBattery;
    private String averageTime;
    private String averageVoltage;
    private String backUpFunction;

    /**
     * These accessors come before the floatingTime declaration they use. Java resolves fields
     * across the whole class body, so the position of a declaration does not change behaviour.
     */
    public String getFloatingTime() {
        return floatingTime;
    }

    public void setFloatingTime(String floatingTime) {
        this.floatingTime = floatingTime;
    }

    private String floatingTime;
    private String floatingVoltage;
    private String floatingCurrent;

    public String getInverterSN() {
        return inverterSN;
    }

    /**
     * A plain setter that only replaces the stored value, so a caller can update part of the bean
     * by setting just the fields that changed.
     */
    public void setInverterSN(String inverterSN) {
        this.inverterSN = inverterSN;
    }

    public String getSaftyCountry() {
        return saftyCountry;
    }

    public void setSaftyCountry(String saftyCountry) {
        this.saftyCountry = saftyCountry;
    }

    public String getBatteryType() {
        return batteryType;
    }

    public void setBatteryType(String batteryType) {
        this.batteryType = batteryType;
    }

    public String getBatteryCapacity() {
        return batteryCapacity;
    }

    public void setBatteryCapacity(String batteryCapacity) {
        this.batteryCapacity = batteryCapacity;
    }

    public String getWorkMode() {
        return workMode;
    }

    public void setWorkMode(String workMode) {
        this.workMode = workMode;
    }

    public String getChargeTimeFrom() {
        return chargeTimeFrom;
    }

    public void setChargeTimeFrom(String chargeTimeFrom) {
        this.chargeTimeFrom = chargeTimeFrom;
    }

    public String getChargeTimeTo() {
        return chargeTimeTo;
    }

    public void setChargeTimeTo(String chargeTimeTo) {
        this.chargeTimeTo = chargeTimeTo;
    }

    public String getChargePowerLimit() {
        return chargePowerLimit;
    }

    public void setChargePowerLimit(String chargePowerLimit) {
        this.chargePowerLimit = chargePowerLimit;
    }

    public String getDischargeTimeFrom() {
        return dischargeTimeFrom;
    }

    public void setDischargeTimeFrom(String dischargeTimeFrom) {
        this.dischargeTimeFrom = dischargeTimeFrom;
    }

    public String getDischargeTimeTo() {
        return dischargeTimeTo;
    }

    public void setDischargeTimeTo(String dischargeTimeTo) {
        this.dischargeTimeTo = dischargeTimeTo;
    }

    public String getDischargePowerLimit() {
        return dischargePowerLimit;
    }

    public void setDischargePowerLimit(String dischargePowerLimit) {
        this.dischargePowerLimit = dischargePowerLimit;
    }

    /**
     * Like the other fields, these grid-related values are reached only through their getters and
     * setters.
     */
    private String feedingToGrid;
    private String shadowScan;
    private String gridPowerLimit;

    public String getFeedingToGrid() {
        return feedingToGrid;
    }

    public void setFeedingToGrid(String feedingToGrid) {
        this.feedingToGrid = feedingToGrid;
    }

    public String getActivateBattery() {
        return activateBattery;
    }

    public void setActivateBattery(String activateBattery) {
        this.activateBattery = activateBattery;
    }

    public String getShadowScan() {
        return shadowScan;
    }

    public void setShadowScan(String shadowScan) {
        this.shadowScan = shadowScan;
    }

    public String getGridPowerLimit() {
        return gridPowerLimit;
    }

    public void setGridPowerLimit(String gridPowerLimit) {
        this.gridPowerLimit = gridPowerLimit;
    }

    public String getOffGridOutput() {
        return offGridOutput;
    }

    public void setOffGridOutput(String offGridOutput) {
        this.offGridOutput = offGridOutput;
    }

    public String getChargeVoltage() {
        return chargeVoltage;
    }

    public void setChargeVoltage(String chargeVoltage) {
        this.chargeVoltage = chargeVoltage;
    }

    public String getChargeCurrent() {
        return chargeCurrent;
    }

    public void setChargeCurrent(String chargeCurrent) {
        this.chargeCurrent = chargeCurrent;
    }

    public String getDischargeVoltage() {
        return dischargeVoltage;
    }

    public void setDischargeVoltage(String dischargeVoltage) {
        this.dischargeVoltage = dischargeVoltage;
    }

    public String getDischargeCurrent() {
        return dischargeCurrent;
    }

    public void setDischargeCurrent(String dischargeCurrent) {
        this.dischargeCurrent = dischargeCurrent;
    }

    public String getSocProtect() {
        return socProtect;
    }

    public void setSocProtect(String socProtect) {
        this.socProtect = socProtect;
    }

    public String getDischargeDepth() {
        return dischargeDepth;
    }

    public void setDischargeDepth(String dischargeDepth) {
        this.dischargeDepth = dischargeDepth;
    }

    public String getFloatingVoltage() {
        return floatingVoltage;
    }

    public void setFloatingVoltage(String floatingVoltage) {
        this.floatingVoltage = floatingVoltage;
    }

    public String getFloatingCurrent() {
        return floatingCurrent;
    }

    public void setFloatingCurrent(String floatingCurrent) {
        this.floatingCurrent = floatingCurrent;
    }

    public String getAverageVoltage() {
        return averageVoltage;
    }

    public void setAverageVoltage(String averageVoltage) {
        this.averageVoltage = averageVoltage;
    }

    public String getBackUpFunction() {
        return backUpFunction;
    }

    public void setBackUpFunction(String backUpFunction) {
        this.backUpFunction = backUpFunction;
    }

    public String getAverageTime() {
        return averageTime;
    }

    public void setAverageTime(String averageTime) {
        this.averageTime = averageTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Stores the password exactly as given, as a String; no encoding is applied here.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The date is kept as text; this bean does no parsing or format check on it.
     */
    public String getLastModifyDate() {
        return lastModifyDate;
    }

    public void setLastModifyDate(String lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }
}
