/*
 * Plain holder for one battery configuration: name, id, icon and type, plus charge, discharge,
 * floating and averaging settings, the number of battery groups and which of them to show. Every
 * field is reached only through its getter and setter pair, with no checks or conversion. The
 * electrical settings are kept as text, so callers parse or format them themselves. An unset
 * String reads as null, while the int fields start at 0.
 */
package com.selsalio.cloudview.singlestationmonitor.storagebean;

public class BatteryModel {

    private String name;

    private int id;

    /**
     * icon is a String, not a resource id, so it is stored exactly as the caller gives it.
     */
    private String icon;

    /**
     * batterytype is a plain int code; no range is checked here, and 0 is also what an unset
     * object holds.
     */
    private int batterytype;

    /**
     * capacity and the voltage, current, depth and time fields after it are Strings, so a value
     * such as 48.0 is kept exactly as entered and is never checked as a number here.
     */
    private String capacity;

    private String chargeVoltage;

    private String chargeCurrent;

    private String disChargeVoltage;

    private String disChargeCurrent;

    private String disChargeDepth;

    private String floatingVoltage;

    private String floatingCurrent;

    private String floatingTime;

    private String averageVoltage;

    private String averageTime;

    /**
     * 电池组个数
     */
    private int batteryCount;

    /**
     * 需要显示的电池的 index
     */
    private int batteryShowIndex;

    /**
     * batterySetIndexValue is stored independently of batteryShowIndex; nothing here links the two
     * or keeps either below batteryCount.
     */
    private int batterySetIndexValue;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getBatterySetIndexValue() {
        return batterySetIndexValue;
    }

    public void setBatterySetIndexValue(int batterySetIndexValue) {
        this.batterySetIndexValue = batterySetIndexValue;
    }

    public int getBatteryShowIndex() {
        return batteryShowIndex;
    }

    public void setBatteryShowIndex(int batteryShowIndex) {
        this.batteryShowIndex = batteryShowIndex;
    }

    public int getBatteryCount() {
        return batteryCount;
    }

    public void setBatteryCount(int batteryCount) {
        this.batteryCount = batteryCount;
    }

    public int getId() {
        return id;
    }


    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBatterytype() {
        return batterytype;
    }

    public void setBatterytype(int batterytype) {
        this.batterytype = batterytype;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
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

    public String getDisChargeVoltage() {
        return disChargeVoltage;
    }

    public void setDisChargeVoltage(String disChargeVoltage) {
        this.disChargeVoltage = disChargeVoltage;
    }

    public String getDisChargeCurrent() {
        return disChargeCurrent;
    }

    public void setDisChargeCurrent(String disChargeCurrent) {
        this.disChargeCurrent = disChargeCurrent;
    }

    public String getDisChargeDepth() {
        return disChargeDepth;
    }

    public void setDisChargeDepth(String disChargeDepth) {
        this.disChargeDepth = disChargeDepth;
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
}
