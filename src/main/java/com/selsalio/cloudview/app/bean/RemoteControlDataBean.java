/*
 * Holds the response of a remote-control query as a three-level object tree: an envelope with a
 * numeric code and message, a DataBean with two device-type flags and an error text, and a
 * QueryObjectBean carrying inverter parameters. Every member is a plain field with a getter and a
 * setter. There is no validation, conversion or computed value, so whatever is assigned is
 * returned unchanged. Most parameters come in groups: an int settings mark, one or more setting
 * values, and matching fields with the suffix 1, which the existing comments describe as the
 * inverter's current values. All three classes implement Serializable, so the whole tree can go
 * through Java serialization as long as its Object-typed fields hold serializable values.
 */
package com.selsalio.cloudview.app.bean;

import java.io.Serializable;

/**
 * This is the outer envelope. It declares no constructor, so the implicit no-argument one leaves
 * code at 0 and msg and data at null until setters or a deserializer fill them. It declares no
 * serialVersionUID, so the serialization runtime derives one from the class shape, and adding,
 * removing or retyping a field changes that identifier and makes previously serialized bytes
 * unreadable. equals and hashCode are not overridden, so two envelopes with identical contents
 * compare unequal and act as distinct keys in hash-based collections.
 */
public class RemoteControlDataBean implements Serializable {

    /**
     * Numeric status of the response. The class gives no meaning to any value, and an unset field
     * reads as 0, which cannot be told apart from an explicit 0.
     */
    private int code;
    /**
     * Free-text message stored alongside code; it is null when never set.
     */
    private String msg;
    /**
     * Payload that stays null unless setData is called, so callers reading nested fields must
     * check getData for null first or risk a NullPointerException.
     */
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

    /**
     * Returns the same DataBean reference that was stored, so changes made through it are seen by
     * every holder of this envelope.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference itself without copying it. Mutating the passed DataBean afterwards also
     * changes what getData returns, and passing null clears the payload.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be instantiated on its own, for example by a deserializer,
     * without an enclosing RemoteControlDataBean. It holds two device-type flags, an error text
     * and the parameter record. Both flags default to false when never assigned, so an absent flag
     * and an explicit false look the same.
     */
    public static class DataBean implements Serializable {

        /**
         * 是否是745
         */
        private boolean is745;
        /**
         * 是否是HT
         */
        private boolean isHT;


        /**
         * Error text carried next to the payload. The class neither checks it against code nor
         * clears it when queryObject is set, so both may be present at once.
         */
        private String errorMessage;
        /**
         * Parameter record; it is null until setQueryObject is called, so every nested read
         * through it must be guarded.
         */
        private QueryObjectBean queryObject;

        /**
         * The field is already named is745, so the boolean getter convention yields the doubled
         * name isIs745. Bean introspection decapitalizes Is745 to is745, so the property name
         * matches the field name.
         */
        public boolean isIs745() {
            return is745;
        }

        public void setIs745(boolean is745) {
            this.is745 = is745;
        }

        /**
         * Here the field isHT is paired with the accessors isHT and setHT. Bean introspection
         * therefore reports a property named HT, because decapitalizing keeps a name whose first
         * two letters are capitals unchanged, while the field is named isHT. A mapper that binds
         * by field name and one that binds by accessor will expect different keys.
         */
        public boolean isHT() {
            return isHT;
        }

        /**
         * The parameter name HT differs from the field isHT, so the assignment needs no this
         * qualifier. Renaming the parameter to isHT would shadow the field and turn the line into
         * a self-assignment that leaves the field unchanged.
         */
        public void setHT(boolean HT) {
            isHT = HT;
        }

        /**
         * Returns null when no error text was set; null and an empty string remain distinct values
         * here.
         */
        public String getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        /**
         * Returns the stored reference, which may be null.
         */
        public QueryObjectBean getQueryObject() {
            return queryObject;
        }

        /**
         * Keeps the caller's QueryObjectBean reference, so later changes to that object show
         * through getQueryObject.
         */
        public void setQueryObject(QueryObjectBean queryObject) {
            this.queryObject = queryObject;
        }

        /**
         * A flat record of inverter parameters. For most settings it groups an int mark, one or
         * more value fields, and fields with suffix 1. There is no constructor, validation or
         * cross-field rule, so ranges, units and consistency between paired fields are left to
         * whoever fills and reads it. Unset numeric fields read as 0 or 0.0, and String or Object
         * fields read as null. equals is not overridden, so two instances with the same contents
         * compare unequal.
         */
        public static class QueryObjectBean implements Serializable {

            /**
             * Modbus:地址
             */
            private int modbusH;
            /**
             * 风机开关
             */
            private double fanReverseEnable;

            /**
             * The grid voltage upper and lower limits share the single gridVoltageSettingMark.
             * Nothing enforces max above min, so gridVoltageMax 200.0 with gridVoltageMin 260.0 is
             * stored and returned exactly as given.
             */
            private double gridVoltageMax;
            private double gridVoltageMin;
            /**
             * The frequency limits follow the same pattern under gridFrequencySettingMark, again
             * with no ordering check between max and min.
             */
            private double gridFrequencyMax;
            private double gridFrequencyMin;
            /**
             * These are the suffix-1 counterparts of the four grid limits above. They are
             * independent fields, so updating gridVoltageMax leaves gridVoltageMax1 untouched and
             * the two values can differ.
             */
            private double gridVoltageMax1;
            private double gridVoltageMin1;
            private double gridFrequencyMax1;
            private double gridFrequencyMin1;
            /**
             * The four reduced-load point and slope fields are grouped under
             * reducedLoadParamSettingMark. They are stored as doubles, so fractional slopes keep
             * their value.
             */
            private double overFrequencyReducedLoadPoint;//过频降载拐点
            private double overFrequencyReducedLoadSlope;//过频降载斜率
            private double lessFrequencyReducedLoadPoint;//欠频降载拐点
            private double lessFrequencyReducedLoadSlope;//欠频降载斜率
            /**
             * These are suffix-1 copies of the four reduced-load values. Their trailing comments
             * are identical to those above, so only the suffix tells the two sets apart.
             */
            private double overFrequencyReducedLoadPoint1;//过频降载拐点
            private double overFrequencyReducedLoadSlope1;//过频降载斜率
            private double lessFrequencyReducedLoadPoint1;//欠频降载拐点
            private double lessFrequencyReducedLoadSlope1;//欠频降载斜率
            /**
             * 逆变器序列号
             */
            private String inverterSN;


            /**
             * 国家安规设置标记
             */
            private int saftyCountrySettingMark;
            /**
             * 国家安规设置
             */
            private int saftyCountry;
            /**
             * PV启动电压设置是否成功
             */
            private int pvStartVoltageSettingMark;
            /**
             * PV启动电压设置值
             */
            private double pvStartVoltage;
            /**
             * 重连时间设置是否成功
             */
            private int reConnectTimeSettingMark;
            /**
             * 重连时间设置值
             */
            private int reConnectTime;
            /**
             * 并网电压设置是否成功
             */
            private int gridVoltageSettingMark;
            /**
             * 并网频率设置是否成功
             */
            private int gridFrequencySettingMark;




            /**
             * 降载参数设置是否成功
             */
            private int reducedLoadParamSettingMark;
            /**
             * 无功功率设置是否成功
             */
            private int reactivePowerSettingMark;
            /**
             * 无功功率设置值
             */
            private double reactivePower;

            /**
             * 有功功率限制是否设置成功
             */
            private int activePowerLimitSettingMark;
            /**
             * 有功功率限制设置值
             */
            private double activePowerLimit;

            /**
             * 功率因数设置是否成功
             */
            private int powerFactorSettingMark;
            /**
             * 功率因数设置值
             */
            private double powerFactor;

            /**
             * 无功功率曲线设置是否成功
             */
            private int standardReactivePowerCurveSettingMark;
            /**
             * 无功功率曲线设置值
             */
            private int standardReactivePowerCurve;


            /**
             * ISO限制设置是否成功
             */
            private int isoLimitSettingMark;
            /**
             * ISO限制设置值
             */
            private int isoLimit;

            /**
             * 逆变器状态设置是否成功
             */
            private int inverterStatusSettingMark;
            /**
             * 逆变器状态设置值
             */
            private int inverterStatus;


            /**
             * 阴影扫描是否设置成功
             */
            private int shadowScanSettingMark;
            /**
             * 阴影扫描设置值
             */
            private int shadowScan;

            /**
             * 并网功率限制设置是否成功
             */
            private int gridPowerLimitSettingMark;
            /**
             * 并网功率限制值
             */
            private int gridPowerLimit;
            /**
             * 馈入电网是否设置成功
             */
            private int feedingToGridSettingMark;
            /**
             * 馈入电网设置值
             */
            private int feedingToGrid;



            /**
             * 电池容量是否设置成功:
             */
            private int batteryCapacitySettingMark;
            /**
             * 电池容量设置值
             */
            private int batteryCapacity;

            /**
             * 电池充电参数是否设置成功:
             */
            private int batteryChargeParamSettingMark;
            /**
             * 电池充电电压设置值：
             */
            private double chargeVoltage;
            /**
             * 电池充电电流设置值
             */
            private double chargeCurrent;

            /**
             * 电池放电参数是否设置成功:
             */
            private int batteryDischargeParamSettingMark;
            /**
             * 电池放电电压设置值：
             */
            private double dischargeVoltage;
            /**
             * 电池放电电流设置值
             */
            private double dischargeCurrent;
            /**
             * 放电深度:
             */
            private int dischargeDepth;

            /**
             * 充电时间管理是否设置成功
             */
            private int batteryChargeManageSettingMark;
            /**
             * 充电时间设置值: 充电开始/结束时间
             */
            private int chargeBeginHour;
            /**
             * The charge window is split into separate hour and minute ints with no range check. A
             * window from 22:30 to 06:00 is stored as chargeBeginHour 22, chargeBeginMinute 30,
             * chargeEndHour 6 and chargeEndMinute 0. Nothing requires the end to follow the begin,
             * so a window crossing midnight keeps an end hour smaller than its begin hour.
             */
            private int chargeBeginMinute;
            private int chargeEndHour;
            private int chargeEndMinute;
            /**
             * The charge power limit belongs to the charge window group and is an int, so a
             * fractional limit cannot be stored here.
             */
            private int chargePowerLimit;

            /**
             * 放电时间管理是否设置成功
             */
            private int batteryDischargeManageSettingMark;
            /**
             * 放电时间设置值:  放电开始/结束时间
             */
            private int dischargeBeginHour;
            /**
             * The discharge window mirrors the charge window: separate hour and minute ints, no
             * range or ordering checks, and an int power limit on the following line.
             */
            private int dischargeBeginMinute;
            private int dischargeEndHour;
            private int dischargeEndMinute;
            private int dischargePowerLimit;

            /**
             * 离网PV充电是否设置:
             */
            private int offGridPVChargeSettingMark;
            /**
             * 离网PV充电设置值
             */
            private int offGridPVCharge;

            /**
             * 备份功能是否设置:
             */
            private int backUpFunctionSettingMark;
            /**
             * 备份功能设置值
             */
            private int backUpFunction;
            /**
             * 离网输出是否设置:
             */
            private int offGridOutputSettingMark;
            /**
             * 离网输出设置值
             */
            private int offGridOutput;

            /**
             * 能量监控时间间隔是否设置成功
             */
            private int sendIntervalMark;
            /**
             * 能量监控时间间隔
             */
            private int sendInterval;

            /**
             * 设置工作模式是否成功
             */
            private int workModeMark;
            /**
             * 设置工作模式
             */
            private int workMode;

            /**
             * 电池类型设置是否成功
             */
            private int batteryTypeMark;
            /**
             * 电池类型设置值
             */
            private int batteryType;

            /**
             * 平均电压迟延是否设置成功
             */
            private int averageSettingMark;
            /**
             * 平均电压参数设置: 平均电压、平均迟延时间
             */
            private double averageVoltage;
            /**
             * Average time is a double placed next to averageVoltage, and both are grouped under
             * averageSettingMark. This class does not fix the unit of time.
             */
            private double averageTime;

            /**
             * SOC保护设置是否成功
             */
            private int socProtectMark;
            /**
             * SOC保护设置值
             */
            private int socProtect;

            /**
             * 浮充参数设置是否成功:
             */
            private int floatingSettingMark;
            /**
             * 浮充电压
             */
            private double floatingVoltage;
            /**
             * 浮充电流
             */
            private double floatingCurrent;
            /**
             * 浮充时间
             */
            private int floatingTime;

            /**
             * 电池激活设置是否成功:
             */
            private int activateBatteryMark;
            /**
             * 电池激活电压设置值
             */
            private int activateBattery;

            /**
             * 48V电池类型设置是否成功
             */
            private int battery48VMark;
            /**
             * 48V电池类型值
             */
            private int battery48V;
            /**
             * 放电模式设置是否成功
             */
            private int dischargeModeMark;
            /**
             * 放电模式设置值
             */
            private int dischargeMode;





            /**
             * 最近设置时间
             */
            private String lastModifyDate;
            /**
             * 逆变器当前的安规设置
             */
            private int saftyCountry1;

            /**
             * 逆变器当前地址
             */
            private int setModbusAddress1;

            /**
             * This second Modbus address field has no suffix. Its accessors are
             * getSetModbusAddress and setSetModbusAddress because the field name itself starts
             * with set, which makes the bean property name setModbusAddress. It is separate from
             * modbusH, and the class keeps no link between the two.
             */
            private int setModbusAddress;

            /**
             * 逆变器当前的PV启动电压
             */
            private double pvStartVoltage1;
            /**
             * 逆变器当前的重连时间
             */
            private int reConnectTime1;
            /**
             * 逆变器当前的无功功率
             */
            private double reactivePower1;
            /**
             * 逆变器当前的有功功率
             */
            private double activePowerLimit1;
            /**
             * 逆变器当前的功率因子
             */
            private double powerFactor1;
            /**
             * 逆变器当前的无功功率曲线
             */
            private int standardReactivePowerCurve1;
            /**
             * 逆变器当前的ISO限制
             */
            private int isoLimit1;
            /**
             * 逆变器当前的逆变器状态
             */
            private int inverterStatus1;

            /**
             * 逆变器当前的阴影扫描
             */
            private int shadowScan1;
            /**
             * 逆变器当前的功率限制
             */
            private int gridPowerLimit1;
            /**
             * 逆变器当前的馈送电网
             */
            private int feedingToGrid1;


            /**
             * 逆变器当前的充电功率
             */
            private int chargePowerLimit1;

            /**
             * 逆变器当前离网PV充电
             */
            private int offGridPVCharge1;
            /**
             * 逆变器当前备份功能
             */
            private int backUpFunction1;
            /**
             * 逆变器当前离网输出
             */
            private int offGridOutput1;
            /**
             * 逆变器当前发送间隔
             */
            private int sendInterval1;
            /**
             * 逆变器当前的平均电压
             */
            private double averageVoltage1;
            /**
             * 逆变器当前的平均时间
             */
            private double averageTime1;
            /**
             * 逆变器当前的SOC保护
             */
            private int socProtect1;
            /**
             * 逆变器当前浮充电压
             */
            private double floatingVoltage1;
            /**
             * 逆变器当前浮充电流
             */
            private double floatingCurrent1;
            /**
             * 逆变器当前浮充时间
             */
            private int floatingTime1;
            /**
             * These are the suffix-1 counterparts for battery activation, 48V battery type,
             * discharge mode, work mode and battery type. Like the rest, they start at 0 and
             * change only through their setters.
             */
            private int activateBattery1;
            private int battery48V1;
            private int dischargeMode1;
            private int workMode1;
            private int batteryType1;
            /**
             * Typed as Object, so whatever a deserializer or caller supplies is kept as is, with
             * no date parsing. Readers must check the runtime type before casting. For Java
             * serialization the held value must itself be serializable, or writing the bean throws
             * NotSerializableException.
             */
            private Object wifiLastModifyDate;

            /**
             * Also typed as Object, with the same type-checking and serialization requirements as
             * wifiLastModifyDate; it is null until set.
             */
            private Object returnCount;


            /**
             * Modbus:地址
             */
            public int getModbusH() {
                return this.modbusH;
            }

            /**
             * Stores any int, negative values included, without range checking.
             */
            public void setModbusH(int modbusH) {
                this.modbusH = modbusH;
            }

            /**
             * 风机开关
             */
            public double getFanReverseEnable() {
                // Held as a double, so any fractional value assigned is returned unchanged.
                return fanReverseEnable;
            }

            public void setFanReverseEnable(double fanReverseEnable) {
                this.fanReverseEnable = fanReverseEnable;
            }


            /**
             * Returns null when no serial number was set. The string is shared by reference, and
             * Java strings are immutable, so sharing it cannot alter the stored value.
             */
            public String getInverterSN() {
                return inverterSN;
            }

            public void setInverterSN(String inverterSN) {
                this.inverterSN = inverterSN;
            }

            /**
             * Marks are plain ints. This class defines no constants for their values, so their
             * meanings must come from whoever produces the data.
             */
            public int getSaftyCountrySettingMark() {
                return saftyCountrySettingMark;
            }

            public void setSaftyCountrySettingMark(int saftyCountrySettingMark) {
                this.saftyCountrySettingMark = saftyCountrySettingMark;
            }

            public int getSaftyCountry() {
                return saftyCountry;
            }

            public void setSaftyCountry(int saftyCountry) {
                this.saftyCountry = saftyCountry;
            }

            public int getPvStartVoltageSettingMark() {
                return pvStartVoltageSettingMark;
            }

            public void setPvStartVoltageSettingMark(int pvStartVoltageSettingMark) {
                this.pvStartVoltageSettingMark = pvStartVoltageSettingMark;
            }

            public double getPvStartVoltage() {
                return pvStartVoltage;
            }

            /**
             * The start voltage is a double with no bounds, so a negative value is accepted as
             * readily as a positive one.
             */
            public void setPvStartVoltage(double pvStartVoltage) {
                this.pvStartVoltage = pvStartVoltage;
            }

            public int getReConnectTimeSettingMark() {
                return reConnectTimeSettingMark;
            }

            public void setReConnectTimeSettingMark(int reConnectTimeSettingMark) {
                this.reConnectTimeSettingMark = reConnectTimeSettingMark;
            }

            public int getReConnectTime() {
                return reConnectTime;
            }

            /**
             * The reconnect time is an int, so fractional times cannot be represented in this
             * field.
             */
            public void setReConnectTime(int reConnectTime) {
                this.reConnectTime = reConnectTime;
            }

            /**
             * This single mark is shared by gridVoltageMax and gridVoltageMin. The class does not
             * update it when either value changes.
             */
            public int getGridVoltageSettingMark() {
                return gridVoltageSettingMark;
            }

            public void setGridVoltageSettingMark(int gridVoltageSettingMark) {
                this.gridVoltageSettingMark = gridVoltageSettingMark;
            }



            public double getGridVoltageMax() {
                return gridVoltageMax;
            }

            public void setGridVoltageMax(double gridVoltageMax) {
                this.gridVoltageMax = gridVoltageMax;
            }


            public double getGridVoltageMin() {
                return gridVoltageMin;
            }

            public void setGridVoltageMin(double gridVoltageMin) {
                this.gridVoltageMin = gridVoltageMin;
            }


            /**
             * The frequency mark is likewise independent of the two frequency values stored beside
             * it.
             */
            public int getGridFrequencySettingMark() {
                return gridFrequencySettingMark;
            }

            public void setGridFrequencySettingMark(int gridFrequencySettingMark) {
                this.gridFrequencySettingMark = gridFrequencySettingMark;
            }

            public double getGridFrequencyMax() {
                return gridFrequencyMax;
            }

            public void setGridFrequencyMax(double gridFrequencyMax) {
                this.gridFrequencyMax = gridFrequencyMax;
            }

            public double getGridFrequencyMin() {
                return gridFrequencyMin;
            }

            public void setGridFrequencyMin(double gridFrequencyMin) {
                this.gridFrequencyMin = gridFrequencyMin;
            }


            /**
             * One mark covers all four over-frequency and under-frequency point and slope values.
             */
            public int getReducedLoadParamSettingMark() {
                return reducedLoadParamSettingMark;
            }

            public void setReducedLoadParamSettingMark(int reducedLoadParamSettingMark) {
                this.reducedLoadParamSettingMark = reducedLoadParamSettingMark;
            }

            public double getOverFrequencyReducedLoadPoint() {
                return overFrequencyReducedLoadPoint;
            }

            public void setOverFrequencyReducedLoadPoint(double overFrequencyReducedLoadPoint) {
                this.overFrequencyReducedLoadPoint = overFrequencyReducedLoadPoint;
            }

            public double getOverFrequencyReducedLoadSlope() {
                return overFrequencyReducedLoadSlope;
            }

            public void setOverFrequencyReducedLoadSlope(double overFrequencyReducedLoadSlope) {
                this.overFrequencyReducedLoadSlope = overFrequencyReducedLoadSlope;
            }

            public double getLessFrequencyReducedLoadPoint() {
                return lessFrequencyReducedLoadPoint;
            }

            public void setLessFrequencyReducedLoadPoint(double lessFrequencyReducedLoadPoint) {
                this.lessFrequencyReducedLoadPoint = lessFrequencyReducedLoadPoint;
            }

            public double getLessFrequencyReducedLoadSlope() {
                return lessFrequencyReducedLoadSlope;
            }

            public void setLessFrequencyReducedLoadSlope(double lessFrequencyReducedLoadSlope) {
                this.lessFrequencyReducedLoadSlope = lessFrequencyReducedLoadSlope;
            }


            /**
             * The reactive power value and its suffix-1 counterpart are doubles, while the curve
             * selector standardReactivePowerCurve is an int.
             */
            public int getReactivePowerSettingMark() {
                return reactivePowerSettingMark;
            }

            public void setReactivePowerSettingMark(int reactivePowerSettingMark) {
                this.reactivePowerSettingMark = reactivePowerSettingMark;
            }

            public double getReactivePower() {
                return reactivePower;
            }

            public void setReactivePower(double reactivePower) {
                this.reactivePower = reactivePower;
            }

            public int getActivePowerLimitSettingMark() {
                return activePowerLimitSettingMark;
            }

            public void setActivePowerLimitSettingMark(int activePowerLimitSettingMark) {
                this.activePowerLimitSettingMark = activePowerLimitSettingMark;
            }

            public double getActivePowerLimit() {
                return activePowerLimit;
            }

            public void setActivePowerLimit(double activePowerLimit) {
                this.activePowerLimit = activePowerLimit;
            }

            /**
             * The power factor is held as a double with no clamping, so any number assigned passes
             * through unchanged.
             */
            public int getPowerFactorSettingMark() {
                return powerFactorSettingMark;
            }

            public void setPowerFactorSettingMark(int powerFactorSettingMark) {
                this.powerFactorSettingMark = powerFactorSettingMark;
            }

            public double getPowerFactor() {
                return powerFactor;
            }

            public void setPowerFactor(double powerFactor) {
                this.powerFactor = powerFactor;
            }

            public int getStandardReactivePowerCurveSettingMark() {
                return standardReactivePowerCurveSettingMark;
            }

            public void setStandardReactivePowerCurveSettingMark(int standardReactivePowerCurveSettingMark) {
                this.standardReactivePowerCurveSettingMark = standardReactivePowerCurveSettingMark;
            }

            /**
             * The curve selector is an int code, and no list of valid codes is defined here.
             */
            public int getStandardReactivePowerCurve() {
                return standardReactivePowerCurve;
            }

            public void setStandardReactivePowerCurve(int standardReactivePowerCurve) {
                this.standardReactivePowerCurve = standardReactivePowerCurve;
            }


            public int getIsoLimitSettingMark() {
                return isoLimitSettingMark;
            }

            public void setIsoLimitSettingMark(int isoLimitSettingMark) {
                this.isoLimitSettingMark = isoLimitSettingMark;
            }

            /**
             * The ISO limit is an int with no range check.
             */
            public int getIsoLimit() {
                return isoLimit;
            }

            public void setIsoLimit(int isoLimit) {
                this.isoLimit = isoLimit;
            }

            public int getInverterStatusSettingMark() {
                return inverterStatusSettingMark;
            }

            public void setInverterStatusSettingMark(int inverterStatusSettingMark) {
                this.inverterStatusSettingMark = inverterStatusSettingMark;
            }

            public int getInverterStatus() {
                return inverterStatus;
            }

            public void setInverterStatus(int inverterStatus) {
                this.inverterStatus = inverterStatus;
            }

            public int getShadowScanSettingMark() {
                return shadowScanSettingMark;
            }

            public void setShadowScanSettingMark(int shadowScanSettingMark) {
                this.shadowScanSettingMark = shadowScanSettingMark;
            }

            public int getShadowScan() {
                return shadowScan;
            }

            public void setShadowScan(int shadowScan) {
                this.shadowScan = shadowScan;
            }

            /**
             * The grid power limit is an int, unlike the double activePowerLimit. Copying
             * activePowerLimit into it needs an explicit narrowing cast that drops the fraction,
             * so 1500.7 becomes 1500.
             */
            public int getGridPowerLimitSettingMark() {
                return gridPowerLimitSettingMark;
            }

            public void setGridPowerLimitSettingMark(int gridPowerLimitSettingMark) {
                this.gridPowerLimitSettingMark = gridPowerLimitSettingMark;
            }

            public int getGridPowerLimit() {
                return gridPowerLimit;
            }

            public void setGridPowerLimit(int gridPowerLimit) {
                this.gridPowerLimit = gridPowerLimit;
            }

            public int getFeedingToGridSettingMark() {
                return feedingToGridSettingMark;
            }

            public void setFeedingToGridSettingMark(int feedingToGridSettingMark) {
                this.feedingToGridSettingMark = feedingToGridSettingMark;
            }

            public int getFeedingToGrid() {
                return feedingToGrid;
            }

            public void setFeedingToGrid(int feedingToGrid) {
                this.feedingToGrid = feedingToGrid;
            }


            /**
             * Battery capacity is an int. Its suffix-1 counterpart batteryCapacity1 is declared
             * further down, next to its own accessors.
             */
            public int getBatteryCapacitySettingMark() {
                return batteryCapacitySettingMark;
            }

            public void setBatteryCapacitySettingMark(int batteryCapacitySettingMark) {
                this.batteryCapacitySettingMark = batteryCapacitySettingMark;
            }

            public int getBatteryCapacity() {
                return batteryCapacity;
            }

            public void setBatteryCapacity(int batteryCapacity) {
                this.batteryCapacity = batteryCapacity;
            }

            /**
             * One mark covers both chargeVoltage and chargeCurrent, and the class never changes it
             * when either value is set.
             */
            public int getBatteryChargeParamSettingMark() {
                return batteryChargeParamSettingMark;
            }

            public void setBatteryChargeParamSettingMark(int batteryChargeParamSettingMark) {
                this.batteryChargeParamSettingMark = batteryChargeParamSettingMark;
            }

            public double getChargeVoltage() {
                return chargeVoltage;
            }

            public void setChargeVoltage(double chargeVoltage) {
                this.chargeVoltage = chargeVoltage;
            }

            public double getChargeCurrent() {
                return chargeCurrent;
            }

            public void setChargeCurrent(double chargeCurrent) {
                this.chargeCurrent = chargeCurrent;
            }

            /**
             * This mark is grouped with dischargeVoltage, dischargeCurrent and dischargeDepth, and
             * no setter touches it as a side effect.
             */
            public int getBatteryDischargeParamSettingMark() {
                return batteryDischargeParamSettingMark;
            }

            public void setBatteryDischargeParamSettingMark(int batteryDischargeParamSettingMark) {
                this.batteryDischargeParamSettingMark = batteryDischargeParamSettingMark;
            }

            public double getDischargeVoltage() {
                return dischargeVoltage;
            }

            public void setDischargeVoltage(double dischargeVoltage) {
                this.dischargeVoltage = dischargeVoltage;
            }

            public double getDischargeCurrent() {
                return dischargeCurrent;
            }

            public void setDischargeCurrent(double dischargeCurrent) {
                this.dischargeCurrent = dischargeCurrent;
            }

            /**
             * The depth is an int with no clamp, so values such as 150 or -5 are stored as given.
             */
            public int getDischargeDepth() {
                return dischargeDepth;
            }

            public void setDischargeDepth(int dischargeDepth) {
                this.dischargeDepth = dischargeDepth;
            }


            /**
             * The mark for the charge window group, which holds the begin and end hour and minute
             * plus chargePowerLimit.
             */
            public int getBatteryChargeManageSettingMark() {
                return batteryChargeManageSettingMark;
            }

            public void setBatteryChargeManageSettingMark(int batteryChargeManageSettingMark) {
                this.batteryChargeManageSettingMark = batteryChargeManageSettingMark;
            }

            /**
             * Hour values are not limited to 0 through 23, so 24 or -1 are accepted and returned
             * unchanged.
             */
            public int getChargeBeginHour() {
                return chargeBeginHour;
            }

            public void setChargeBeginHour(int chargeBeginHour) {
                this.chargeBeginHour = chargeBeginHour;
            }

            /**
             * Minute values are not limited to 0 through 59. A caller wanting minutes from
             * midnight computes hour times 60 plus minute, so hour 22 and minute 30 give 1350.
             */
            public int getChargeBeginMinute() {
                return chargeBeginMinute;
            }

            public void setChargeBeginMinute(int chargeBeginMinute) {
                this.chargeBeginMinute = chargeBeginMinute;
            }

            public int getChargeEndHour() {
                return chargeEndHour;
            }

            public void setChargeEndHour(int chargeEndHour) {
                this.chargeEndHour = chargeEndHour;
            }

            public int getChargeEndMinute() {
                return chargeEndMinute;
            }

            public void setChargeEndMinute(int chargeEndMinute) {
                this.chargeEndMinute = chargeEndMinute;
            }

            public int getChargePowerLimit() {
                return chargePowerLimit;
            }

            public void setChargePowerLimit(int chargePowerLimit) {
                this.chargePowerLimit = chargePowerLimit;
            }

            /**
             * The mark for the discharge window group, independent of the hour, minute and power
             * limit values it groups.
             */
            public int getBatteryDischargeManageSettingMark() {
                return batteryDischargeManageSettingMark;
            }

            public void setBatteryDischargeManageSettingMark(int batteryDischargeManageSettingMark) {
                this.batteryDischargeManageSettingMark = batteryDischargeManageSettingMark;
            }

            public int getDischargeBeginHour() {
                return dischargeBeginHour;
            }

            public void setDischargeBeginHour(int dischargeBeginHour) {
                this.dischargeBeginHour = dischargeBeginHour;
            }

            public int getDischargeBeginMinute() {
                return dischargeBeginMinute;
            }

            public void setDischargeBeginMinute(int dischargeBeginMinute) {
                this.dischargeBeginMinute = dischargeBeginMinute;
            }

            public int getDischargeEndHour() {
                return dischargeEndHour;
            }

            public void setDischargeEndHour(int dischargeEndHour) {
                this.dischargeEndHour = dischargeEndHour;
            }

            public int getDischargeEndMinute() {
                return dischargeEndMinute;
            }

            public void setDischargeEndMinute(int dischargeEndMinute) {
                this.dischargeEndMinute = dischargeEndMinute;
            }

            public int getDischargePowerLimit() {
                return dischargePowerLimit;
            }

            public void setDischargePowerLimit(int dischargePowerLimit) {
                this.dischargePowerLimit = dischargePowerLimit;
            }


            public int getOffGridPVChargeSettingMark() {
                return offGridPVChargeSettingMark;
            }

            public void setOffGridPVChargeSettingMark(int offGridPVChargeSettingMark) {
                this.offGridPVChargeSettingMark = offGridPVChargeSettingMark;
            }

            public int getOffGridPVCharge() {
                return offGridPVCharge;
            }

            public void setOffGridPVCharge(int offGridPVCharge) {
                this.offGridPVCharge = offGridPVCharge;
            }

            public int getBackUpFunctionSettingMark() {
                return backUpFunctionSettingMark;
            }

            public void setBackUpFunctionSettingMark(int backUpFunctionSettingMark) {
                this.backUpFunctionSettingMark = backUpFunctionSettingMark;
            }

            public int getBackUpFunction() {
                return backUpFunction;
            }

            public void setBackUpFunction(int backUpFunction) {
                this.backUpFunction = backUpFunction;
            }

            public int getOffGridOutputSettingMark() {
                return offGridOutputSettingMark;
            }

            public void setOffGridOutputSettingMark(int offGridOutputSettingMark) {
                this.offGridOutputSettingMark = offGridOutputSettingMark;
            }

            public int getOffGridOutput() {
                return offGridOutput;
            }

            public void setOffGridOutput(int offGridOutput) {
                this.offGridOutput = offGridOutput;
            }

            public int getSendIntervalMark() {
                return sendIntervalMark;
            }

            public void setSendIntervalMark(int sendIntervalMark) {
                this.sendIntervalMark = sendIntervalMark;
            }

            /**
             * The send interval is an int, and this class fixes no unit for it. 0 is both the
             * default and a legal assigned value.
             */
            public int getSendInterval() {
                return sendInterval;
            }

            public void setSendInterval(int sendInterval) {
                this.sendInterval = sendInterval;
            }

            public int getWorkModeMark() {
                return workModeMark;
            }

            public void setWorkModeMark(int workModeMark) {
                this.workModeMark = workModeMark;
            }

            /**
             * The work mode is an int code, and no enumeration of its values is defined here.
             */
            public int getWorkMode() {
                return workMode;
            }

            public void setWorkMode(int workMode) {
                this.workMode = workMode;
            }

            public int getBatteryTypeMark() {
                return batteryTypeMark;
            }

            public void setBatteryTypeMark(int batteryTypeMark) {
                this.batteryTypeMark = batteryTypeMark;
            }

            public int getBatteryType() {
                return batteryType;
            }

            public void setBatteryType(int batteryType) {
                this.batteryType = batteryType;
            }

            /**
             * This mark is grouped with both averageVoltage and averageTime.
             */
            public int getAverageSettingMark() {
                return averageSettingMark;
            }

            public void setAverageSettingMark(int averageSettingMark) {
                this.averageSettingMark = averageSettingMark;
            }

            public double getAverageVoltage() {
                return averageVoltage;
            }

            public void setAverageVoltage(double averageVoltage) {
                this.averageVoltage = averageVoltage;
            }

            public double getAverageTime() {
                return averageTime;
            }

            public void setAverageTime(double averageTime) {
                this.averageTime = averageTime;
            }


            public int getSocProtectMark() {
                return socProtectMark;
            }

            public void setSocProtectMark(int socProtectMark) {
                this.socProtectMark = socProtectMark;
            }

            /**
             * SOC protection is an int, and no range is enforced.
             */
            public int getSocProtect() {
                return socProtect;
            }

            public void setSocProtect(int socProtect) {
                this.socProtect = socProtect;
            }

            /**
             * This mark is grouped with the floating voltage, current and time.
             */
            public int getFloatingSettingMark() {
                return floatingSettingMark;
            }

            public void setFloatingSettingMark(int floatingSettingMark) {
                this.floatingSettingMark = floatingSettingMark;
            }

            public double getFloatingVoltage() {
                return floatingVoltage;
            }

            public void setFloatingVoltage(double floatingVoltage) {
                this.floatingVoltage = floatingVoltage;
            }

            public double getFloatingCurrent() {
                return floatingCurrent;
            }

            public void setFloatingCurrent(double floatingCurrent) {
                this.floatingCurrent = floatingCurrent;
            }

            /**
             * The floating time is an int, while the floating voltage and current are doubles.
             */
            public int getFloatingTime() {
                return floatingTime;
            }

            public void setFloatingTime(int floatingTime) {
                this.floatingTime = floatingTime;
            }

            public int getActivateBatteryMark() {
                return activateBatteryMark;
            }

            public void setActivateBatteryMark(int activateBatteryMark) {
                this.activateBatteryMark = activateBatteryMark;
            }

            /**
             * The activation value is an int, so a fractional value cannot be stored in it.
             */
            public int getActivateBattery() {
                return activateBattery;
            }

            public void setActivateBattery(int activateBattery) {
                this.activateBattery = activateBattery;
            }


            public int getBattery48VMark() {
                return battery48VMark;
            }

            public void setBattery48VMark(int battery48VMark) {
                this.battery48VMark = battery48VMark;
            }

            /**
             * The 48V battery setting is an int code with no validation.
             */
            public int getBattery48V() {
                return battery48V;
            }

            public void setBattery48V(int battery48V) {
                this.battery48V = battery48V;
            }


            public int getDischargeModeMark() {
                return dischargeModeMark;
            }

            public void setDischargeModeMark(int dischargeModeMark) {
                this.dischargeModeMark = dischargeModeMark;
            }

            public int getDischargeMode() {
                return dischargeMode;
            }

            public void setDischargeMode(int dischargeMode) {
                this.dischargeMode = dischargeMode;
            }

            /**
             * The last modification time is kept as a raw String with no parsing or format check;
             * it is null until set.
             */
            public String getLastModifyDate() {
                return lastModifyDate;
            }

            public void setLastModifyDate(String lastModifyDate) {
                this.lastModifyDate = lastModifyDate;
            }

            /**
             * The suffix-1 accessors from here on follow the same plain get and set pattern, and
             * none of them reads or writes its unsuffixed partner.
             */
            public int getSaftyCountry1() {
                return saftyCountry1;
            }

            public void setSaftyCountry1(int saftyCountry1) {
                this.saftyCountry1 = saftyCountry1;
            }

            /**
             * These accessors carry a doubled set prefix because the field name itself begins with
             * set.
             */
            public int getSetModbusAddress1() {
                return setModbusAddress1;
            }

            public void setSetModbusAddress1(int setModbusAddress1) {
                this.setModbusAddress1 = setModbusAddress1;
            }

            public int getSetModbusAddress() {
                return setModbusAddress;
            }

            public void setSetModbusAddress(int setModbusAddress) {
                this.setModbusAddress = setModbusAddress;
            }

            public double getPvStartVoltage1() {
                return pvStartVoltage1;
            }

            public void setPvStartVoltage1(double pvStartVoltage1) {
                this.pvStartVoltage1 = pvStartVoltage1;
            }

            public int getReConnectTime1() {
                return reConnectTime1;
            }

            public void setReConnectTime1(int reConnectTime1) {
                this.reConnectTime1 = reConnectTime1;
            }

            /**
             * The suffix-1 grid limit fields are declared near the top, but their accessors appear
             * only here. Setting one never changes the unsuffixed limit.
             */
            public double getGridVoltageMax1() {
                return gridVoltageMax1;
            }

            public void setGridVoltageMax1(double gridVoltageMax1) {
                this.gridVoltageMax1 = gridVoltageMax1;
            }

            public double getGridVoltageMin1() {
                return gridVoltageMin1;
            }

            public void setGridVoltageMin1(double gridVoltageMin1) {
                this.gridVoltageMin1 = gridVoltageMin1;
            }

            public double getGridFrequencyMax1() {
                return gridFrequencyMax1;
            }

            public void setGridFrequencyMax1(double gridFrequencyMax1) {
                this.gridFrequencyMax1 = gridFrequencyMax1;
            }

            public double getGridFrequencyMin1() {
                return gridFrequencyMin1;
            }

            public void setGridFrequencyMin1(double gridFrequencyMin1) {
                this.gridFrequencyMin1 = gridFrequencyMin1;
            }

            public double getOverFrequencyReducedLoadPoint1() {
                return overFrequencyReducedLoadPoint1;
            }

            public void setOverFrequencyReducedLoadPoint1(double overFrequencyReducedLoadPoint1) {
                this.overFrequencyReducedLoadPoint1 = overFrequencyReducedLoadPoint1;
            }

            public double getOverFrequencyReducedLoadSlope1() {
                return overFrequencyReducedLoadSlope1;
            }

            public void setOverFrequencyReducedLoadSlope1(double overFrequencyReducedLoadSlope1) {
                this.overFrequencyReducedLoadSlope1 = overFrequencyReducedLoadSlope1;
            }

            public double getLessFrequencyReducedLoadPoint1() {
                return lessFrequencyReducedLoadPoint1;
            }

            public void setLessFrequencyReducedLoadPoint1(double lessFrequencyReducedLoadPoint1) {
                this.lessFrequencyReducedLoadPoint1 = lessFrequencyReducedLoadPoint1;
            }

            public double getLessFrequencyReducedLoadSlope1() {
                return lessFrequencyReducedLoadSlope1;
            }

            public void setLessFrequencyReducedLoadSlope1(double lessFrequencyReducedLoadSlope1) {
                this.lessFrequencyReducedLoadSlope1 = lessFrequencyReducedLoadSlope1;
            }

            public double getReactivePower1() {
                return reactivePower1;
            }

            public void setReactivePower1(double reactivePower1) {
                this.reactivePower1 = reactivePower1;
            }

            public double getActivePowerLimit1() {
                return activePowerLimit1;
            }

            public void setActivePowerLimit1(double activePowerLimit1) {
                this.activePowerLimit1 = activePowerLimit1;
            }

            public double getPowerFactor1() {
                return powerFactor1;
            }

            public void setPowerFactor1(double powerFactor1) {
                this.powerFactor1 = powerFactor1;
            }

            public int getStandardReactivePowerCurve1() {
                return standardReactivePowerCurve1;
            }

            public void setStandardReactivePowerCurve1(int standardReactivePowerCurve1) {
                this.standardReactivePowerCurve1 = standardReactivePowerCurve1;
            }

            public int getIsoLimit1() {
                return isoLimit1;
            }

            public void setIsoLimit1(int isoLimit1) {
                this.isoLimit1 = isoLimit1;
            }


            public int getInverterStatus1() {
                return inverterStatus1;
            }

            public void setInverterStatus1(int inverterStatus1) {
                this.inverterStatus1 = inverterStatus1;
            }

            public int getShadowScan1() {
                return shadowScan1;
            }

            public void setShadowScan1(int shadowScan1) {
                this.shadowScan1 = shadowScan1;
            }

            public int getGridPowerLimit1() {
                return gridPowerLimit1;
            }

            public void setGridPowerLimit1(int gridPowerLimit1) {
                this.gridPowerLimit1 = gridPowerLimit1;
            }

            public int getFeedingToGrid1() {
                return feedingToGrid1;
            }

            public void setFeedingToGrid1(int feedingToGrid1) {
                this.feedingToGrid1 = feedingToGrid1;
            }

            /**
             * This field is declared mid-class next to its accessors. Java initializes it to 0
             * just like the fields at the top, so its placement changes nothing.
             */
            private int batteryCapacity1;

            public int getBatteryCapacity1() {
                return batteryCapacity1;
            }

            public void setBatteryCapacity1(int batteryCapacity1) {
                this.batteryCapacity1 = batteryCapacity1;
            }

            /**
             * The suffix-1 charge voltage is declared inline, like the other fields in this
             * stretch, and defaults to 0.0.
             */
            private double chargeVoltage1;

            public double getChargeVoltage1() {
                return chargeVoltage1;
            }

            public void setChargeVoltage1(double chargeVoltage1) {
                this.chargeVoltage1 = chargeVoltage1;
            }

            private double chargeCurrent1;

            public double getChargeCurrent1() {
                return chargeCurrent1;
            }

            public void setChargeCurrent1(double chargeCurrent1) {
                this.chargeCurrent1 = chargeCurrent1;
            }

            private double dischargeVoltage1;

            public double getDischargeVoltage1() {
                return dischargeVoltage1;
            }

            public void setDischargeVoltage1(double dischargeVoltage1) {
                this.dischargeVoltage1 = dischargeVoltage1;
            }

            private double dischargeCurrent1;

            public double getDischargeCurrent1() {
                return dischargeCurrent1;
            }

            public void setDischargeCurrent1(double dischargeCurrent1) {
                this.dischargeCurrent1 = dischargeCurrent1;
            }

            private int dischargeDepth1;

            public int getDischargeDepth1() {
                return dischargeDepth1;
            }

            public void setDischargeDepth1(int dischargeDepth1) {
                this.dischargeDepth1 = dischargeDepth1;
            }

            /**
             * The suffix-1 charge window fields use the same hour and minute split without range
             * checks, so 22:30 is stored as 22 and 30.
             */
            private int chargeBeginHour1;

            public int getChargeBeginHour1() {
                return chargeBeginHour1;
            }

            public void setChargeBeginHour1(int chargeBeginHour1) {
                this.chargeBeginHour1 = chargeBeginHour1;
            }

            private int chargeBeginMinute1;

            public int getChargeBeginMinute1() {
                return chargeBeginMinute1;
            }

            public void setChargeBeginMinute1(int chargeBeginMinute1) {
                this.chargeBeginMinute1 = chargeBeginMinute1;
            }

            private int chargeEndHour1;

            public int getChargeEndHour1() {
                return chargeEndHour1;
            }

            public void setChargeEndHour1(int chargeEndHour1) {
                this.chargeEndHour1 = chargeEndHour1;
            }

            private int chargeEndMinute1;

            public int getChargeEndMinute1() {
                return chargeEndMinute1;
            }

            public void setChargeEndMinute1(int chargeEndMinute1) {
                this.chargeEndMinute1 = chargeEndMinute1;
            }

            /**
             * chargePowerLimit1 is declared in the top block, while its neighboring suffix-1
             * charge fields are declared inline. Both kinds behave the same.
             */
            public int getChargePowerLimit1() {
                return chargePowerLimit1;
            }

            public void setChargePowerLimit1(int chargePowerLimit1) {
                this.chargePowerLimit1 = chargePowerLimit1;
            }

            /**
             * The suffix-1 discharge window repeats the unchecked hour and minute split of the
             * charge window.
             */
            private int dischargeBeginHour1;

            public int getDischargeBeginHour1() {
                return dischargeBeginHour1;
            }

            public void setDischargeBeginHour1(int dischargeBeginHour1) {
                this.dischargeBeginHour1 = dischargeBeginHour1;
            }

            private int dischargeBeginMinute1;

            public int getDischargeBeginMinute1() {
                return dischargeBeginMinute1;
            }

            public void setDischargeBeginMinute1(int dischargeBeginMinute1) {
                this.dischargeBeginMinute1 = dischargeBeginMinute1;
            }

            private int dischargeEndHour1;

            public int getDischargeEndHour1() {
                return dischargeEndHour1;
            }

            public void setDischargeEndHour1(int dischargeEndHour1) {
                this.dischargeEndHour1 = dischargeEndHour1;
            }

            private int dischargeEndMinute1;

            public int getDischargeEndMinute1() {
                return dischargeEndMinute1;
            }

            public void setDischargeEndMinute1(int dischargeEndMinute1) {
                this.dischargeEndMinute1 = dischargeEndMinute1;
            }

            private int dischargePowerLimit1;

            public int getDischargePowerLimit1() {
                return dischargePowerLimit1;
            }

            public void setDischargePowerLimit1(int dischargePowerLimit1) {
                this.dischargePowerLimit1 = dischargePowerLimit1;
            }

            /**
             * The suffix-1 off-grid, backup and output values are int codes stored without
             * validation.
             */
            public int getOffGridPVCharge1() {
                return offGridPVCharge1;
            }

            public void setOffGridPVCharge1(int offGridPVCharge1) {
                this.offGridPVCharge1 = offGridPVCharge1;
            }

            public int getBackUpFunction1() {
                return backUpFunction1;
            }

            public void setBackUpFunction1(int backUpFunction1) {
                this.backUpFunction1 = backUpFunction1;
            }

            public int getOffGridOutput1() {
                return offGridOutput1;
            }

            public void setOffGridOutput1(int offGridOutput1) {
                this.offGridOutput1 = offGridOutput1;
            }

            public int getSendInterval1() {
                return sendInterval1;
            }

            public void setSendInterval1(int sendInterval1) {
                this.sendInterval1 = sendInterval1;
            }

            /**
             * The suffix-1 average voltage and time are doubles, matching the types of their
             * unsuffixed partners.
             */
            public double getAverageVoltage1() {
                return averageVoltage1;
            }

            public void setAverageVoltage1(double averageVoltage1) {
                this.averageVoltage1 = averageVoltage1;
            }

            public double getAverageTime1() {
                return averageTime1;
            }

            public void setAverageTime1(double averageTime1) {
                this.averageTime1 = averageTime1;
            }


            public int getSocProtect1() {
                return socProtect1;
            }

            public void setSocProtect1(int socProtect1) {
                this.socProtect1 = socProtect1;
            }

            /**
             * The suffix-1 floating values keep the same double, double, int typing as the
             * unsuffixed floating group.
             */
            public double getFloatingVoltage1() {
                return floatingVoltage1;
            }

            public void setFloatingVoltage1(double floatingVoltage1) {
                this.floatingVoltage1 = floatingVoltage1;
            }

            public double getFloatingCurrent1() {
                return floatingCurrent1;
            }

            public void setFloatingCurrent1(double floatingCurrent1) {
                this.floatingCurrent1 = floatingCurrent1;
            }

            public int getFloatingTime1() {
                return floatingTime1;
            }

            public void setFloatingTime1(int floatingTime1) {
                this.floatingTime1 = floatingTime1;
            }

            public int getActivateBattery1() {
                return activateBattery1;
            }

            public void setActivateBattery1(int activateBattery1) {
                this.activateBattery1 = activateBattery1;
            }

            public int getBattery48V1() {
                return battery48V1;
            }

            public void setBattery48V1(int battery48V1) {
                this.battery48V1 = battery48V1;
            }

            public int getDischargeMode1() {
                return dischargeMode1;
            }

            public void setDischargeMode1(int dischargeMode1) {
                this.dischargeMode1 = dischargeMode1;
            }

            public int getWorkMode1() {
                return workMode1;
            }

            public void setWorkMode1(int workMode1) {
                this.workMode1 = workMode1;
            }

            public int getBatteryType1() {
                return batteryType1;
            }

            public void setBatteryType1(int batteryType1) {
                this.batteryType1 = batteryType1;
            }

            /**
             * Returns whatever object was stored, possibly null. The static type gives no
             * guarantee that it is a String, a number or a date.
             */
            public Object getWifiLastModifyDate() {
                return wifiLastModifyDate;
            }

            /**
             * Accepts any object, so a non-serializable value here makes Java serialization of the
             * whole bean tree fail.
             */
            public void setWifiLastModifyDate(Object wifiLastModifyDate) {
                this.wifiLastModifyDate = wifiLastModifyDate;
            }

            /**
             * Returns the stored object, possibly null, with no conversion to a numeric type.
             */
            public Object getReturnCount() {
                return returnCount;
            }

            /**
             * Accepts any object, including a boxed number or a String, and keeps it without
             * checking its type.
             */
            public void setReturnCount(Object returnCount) {
                this.returnCount = returnCount;
            }

        }
    }
}
