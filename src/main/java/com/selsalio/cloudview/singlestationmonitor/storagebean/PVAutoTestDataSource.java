package com.selsalio.cloudview.singlestationmonitor.storagebean;

public class PVAutoTestDataSource {

    // 表示该逆变器自检结果是否通过
    private boolean isPass;
    private Double vac1;
    private Double fac1;
    private int pacL;
    private int workMode;
    /**
     * errorMessageH and errorMessageL are two separate ints; nothing here combines them into one
     * value.
     */
    private int errorMessageH;
    private int errorMessageL;
    private Double line1AvgFaultValue;
    private Double line1AvgFaultTime;
    private Double line1VHighFaultValue;
    private Double line1VHighFaultTime;
    private Double line1VLowFaultValue;
    private Double line1VLowFaultTime;
    /**
     * Each Com field parallels the field of the same name without Com, and the two sets are stored
     * independently of each other.
     */
    private Double line1FHighFaultValueCom;
    private Double line1FHighFaultTimeCom;
    private Double line1FLowFaultValueCom;
    private Double line1FLowFaultTimeCom;
    private Double line1FHighFaultValue;
    private Double line1FHighFaultTime;
    private Double line1FLowFaultValue;
    private Double line1FLowFaultTime;

    /**
     * selfTestStep and testResult are raw int codes with no range check. An unset one reads 0,
     * which cannot be told apart from a real code of 0.
     */
    private int selfTestStep;

    private Double simVoltage;

    private Double simFrequency;

    private int testResult;

    /**
     * JavaBeans introspection sees this pair as a property named pass, while the field itself is
     * named isPass.
     */
    public boolean isPass() {
        return isPass;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }

    /**
     * Returns null until setVac1 is called, so assign the result to Double rather than double when
     * it may be unset.
     */
    public Double getVac1() {
        return vac1;
    }

    public void setVac1(Double vac1) {
        this.vac1 = vac1;
    }

    public Double getFac1() {
        return fac1;
    }

    public void setFac1(Double fac1) {
        this.fac1 = fac1;
    }

    public int getPacL() {
        return pacL;
    }

    public void setPacL(int pacL) {
        this.pacL = pacL;
    }

    public int getWorkMode() {
        return workMode;
    }

    public void setWorkMode(int workMode) {
        this.workMode = workMode;
    }

    public int getErrorMessageH() {
        return errorMessageH;
    }

    public void setErrorMessageH(int errorMessageH) {
        this.errorMessageH = errorMessageH;
    }

    public int getErrorMessageL() {
        return errorMessageL;
    }

    public void setErrorMessageL(int errorMessageL) {
        this.errorMessageL = errorMessageL;
    }

    /**
     * Like every Double getter here, this returns the stored reference, so null passes straight
     * through.
     */
    public Double getLine1AvgFaultValue() {
        return this.line1AvgFaultValue;
    }

    public void setLine1AvgFaultValue(Double line1AvgFaultValue) {
        this.line1AvgFaultValue = line1AvgFaultValue;
    }

    public Double getLine1AvgFaultTime() {
        return this.line1AvgFaultTime;
    }

    public void setLine1AvgFaultTime(Double line1AvgFaultTime) {
        this.line1AvgFaultTime = line1AvgFaultTime;
    }

    public Double getLine1VHighFaultValue() {
        return line1VHighFaultValue;
    }

    public void setLine1VHighFaultValue(Double line1VHighFaultValue) {
        this.line1VHighFaultValue = line1VHighFaultValue;
    }

    public Double getLine1VHighFaultTime() {
        return line1VHighFaultTime;
    }

    public void setLine1VHighFaultTime(Double line1VHighFaultTime) {
        this.line1VHighFaultTime = line1VHighFaultTime;
    }

    public Double getLine1VLowFaultValue() {
        return line1VLowFaultValue;
    }

    public void setLine1VLowFaultValue(Double line1VLowFaultValue) {
        this.line1VLowFaultValue = line1VLowFaultValue;
    }

    public Double getLine1VLowFaultTime() {
        return line1VLowFaultTime;
    }

    public void setLine1VLowFaultTime(Double line1VLowFaultTime) {
        this.line1VLowFaultTime = line1VLowFaultTime;
    }

    public Double getLine1FHighFaultValueCom() {
        return line1FHighFaultValueCom;
    }

    public void setLine1FHighFaultValueCom(Double line1FHighFaultValueCom) {
        this.line1FHighFaultValueCom = line1FHighFaultValueCom;
    }

    public Double getLine1FHighFaultTimeCom() {
        return line1FHighFaultTimeCom;
    }

    public void setLine1FHighFaultTimeCom(Double line1FHighFaultTimeCom) {
        this.line1FHighFaultTimeCom = line1FHighFaultTimeCom;
    }

    public Double getLine1FLowFaultValueCom() {
        return line1FLowFaultValueCom;
    }

    public void setLine1FLowFaultValueCom(Double line1FLowFaultValueCom) {
        this.line1FLowFaultValueCom = line1FLowFaultValueCom;
    }

    public Double getLine1FLowFaultTimeCom() {
        return line1FLowFaultTimeCom;
    }

    public void setLine1FLowFaultTimeCom(Double line1FLowFaultTimeCom) {
        this.line1FLowFaultTimeCom = line1FLowFaultTimeCom;
    }

    public Double getLine1FHighFaultValue() {
        return line1FHighFaultValue;
    }

    public void setLine1FHighFaultValue(Double line1FHighFaultValue) {
        this.line1FHighFaultValue = line1FHighFaultValue;
    }

    public Double getLine1FHighFaultTime() {
        return line1FHighFaultTime;
    }

    public void setLine1FHighFaultTime(Double line1FHighFaultTime) {
        this.line1FHighFaultTime = line1FHighFaultTime;
    }

    public Double getLine1FLowFaultValue() {
        return line1FLowFaultValue;
    }

    public void setLine1FLowFaultValue(Double line1FLowFaultValue) {
        this.line1FLowFaultValue = line1FLowFaultValue;
    }

    public Double getLine1FLowFaultTime() {
        return line1FLowFaultTime;
    }

    public void setLine1FLowFaultTime(Double line1FLowFaultTime) {
        this.line1FLowFaultTime = line1FLowFaultTime;
    }


    public int getSelfTestStep() {
        return selfTestStep;
    }

    public void setSelfTestStep(int selfTestStep) {
        this.selfTestStep = selfTestStep;
    }

    public Double getSimVoltage() {
        return simVoltage;
    }

    public void setSimVoltage(Double simVoltage) {
        this.simVoltage = simVoltage;
    }

    public Double getSimFrequency() {
        return simFrequency;
    }

    public void setSimFrequency(Double simFrequency) {
        this.simFrequency = simFrequency;
    }

    public int getTestResult() {
        return testResult;
    }

    public void setTestResult(int testResult) {
        this.testResult = testResult;
    }

}
