/*
 * Carries one inverter's battery settings keyed by its serial number: safety country, battery type
 * and capacity, discharge mode, the activateBattery value, charge, discharge, socProtect, floating
 * and averaging values, a last-modified value, and a user id with password. All twenty fields are
 * Strings, each with a plain getter and setter, so numbers and dates are kept as text and nothing
 * is parsed or checked here. Fields left unset read as null.
 */
package com.selsalio.cloudview.singlestationmonitor.storagebean;

public class RemoteControlBpBean  {

    /**
     * inverterSN is the only identifying field. Two beans for the same inverter are never merged
     * or compared, because no equals or hashCode is defined.
     */
    private String inverterSN;
    private String saftyCountry;
    private String batteryType;
    private String batteryCapacity;
    private String dischargeMode;
    /**
     * activateBattery is text too, so a flag is stored as whatever string the caller puts in, not
     * as a boolean.
     */
    private String activateBattery;
    private String chargeVoltage;
    private String chargeCurrent;
    /**
     * The names differ from BatteryModel (dischargeVoltage here, disChargeVoltage there), so
     * copying between the two needs a mapping for each field.
     */
    private String dischargeVoltage;
    private String dischargeCurrent;
    private String dischargeDepth;
    private String socProtect;
    private String floatingVoltage;
    private String floatingCurrent;
    private String floatingTime;
    private String averageVoltage;
    private String averageTime;
    /**
     * lastModifyDate is a String, so its format is whatever the filler uses and is not checked
     * here.
     */
    private String lastModifyDate;
    private String userId;
    /**
     * password is stored and returned exactly as given, with no transformation.
     */
    private String password;

    public String getInverterSN() {
        return inverterSN;
    }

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

    public String getDischargeMode() {
        return dischargeMode;
    }

    public void setDischargeMode(String dischargeMode) {
        this.dischargeMode = dischargeMode;
    }

    public String getActivateBattery() {
        return activateBattery;
    }

    public void setActivateBattery(String activateBattery) {
        this.activateBattery = activateBattery;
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

    public String getDischargeDepth() {
        return dischargeDepth;
    }

    public void setDischargeDepth(String dischargeDepth) {
        this.dischargeDepth = dischargeDepth;
    }

    public String getSocProtect() {
        return socProtect;
    }

    public void setSocProtect(String socProtect) {
        this.socProtect = socProtect;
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

    public String getFloatingTime() {
        return floatingTime;
    }

    public void setFloatingTime(String floatingTime) {
        this.floatingTime = floatingTime;
    }

    public String getAverageVoltage() {
        return averageVoltage;
    }

    public void setAverageVoltage(String averageVoltage) {
        this.averageVoltage = averageVoltage;
    }

    public String getAverageTime() {
        return averageTime;
    }

    public void setAverageTime(String averageTime) {
        this.averageTime = averageTime;
    }

    public String getLastModifyDate() {
        return lastModifyDate;
    }

    public void setLastModifyDate(String lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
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

    public void setPassword(String password) {
        this.password = password;
    }

}
