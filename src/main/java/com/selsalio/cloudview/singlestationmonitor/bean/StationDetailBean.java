/*
 * Holds one station-detail response as a tree of plain beans: a top-level code string and one
 * DataBean. DataBean groups station info, KPI figures, power-flow readings, energy-statistics
 * totals, a weather forecast, chart-tab settings, equipment rows and environmental readings. Every
 * class here is a mutable holder of fields and accessors with no logic, so its values come only
 * from whatever parser or caller fills it. Binding matches JSON keys to field and accessor names,
 * so renaming a member changes which key it reads or writes. Only ChartTabBean is Serializable,
 * which lets it travel alone as an Intent extra.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Survey page of a station (fastjson). Also written again with Gson: powerflow and parallelData for the
 * energy-flow web page, and the faulty EquipmentBean rows (with title and fault_message) for the fault list.
 */
public class StationDetailBean {

    /**
     * Response status kept as raw text. Nothing in this class checks it, so callers must test it
     * themselves before trusting data.
     */
    private String code;
    /**
     * Stays null when the response carries no data object. Every reader must null-check it before
     * walking into the nested beans.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the response. Each has-flag sits beside the object it describes, but nothing here
     * keeps the two in step: a flag can be true while its object is null, or the reverse.
     */
    public static class DataBean {

        private InfoBean info;
        private KpiBean kpi;
        private PowerflowBean powerflow;
        /**
         * Typed Object, so any JSON shape is kept as whatever structure the parser builds and is
         * written back out unchanged. Readers must check its runtime type before casting.
         */
        private Object parallelData;
        /**
         * The field name and its accessors share the spelling "Energe"; the binding needs that
         * exact spelling to match the key, so keep it as is.
         */
        private EnergeStatisticsChartsBean energeStatisticsCharts;
        private WeatherBean weather;
        private ChartTabBean chart_tab;
        /**
         * Null when the key is absent and possibly empty when present. A loop over it therefore
         * needs both checks.
         */
        private List<EquipmentBean> equipment;
        private List<EnvironmentalBean> environmental;
        /**
         * An int, not a boolean. A missing key leaves it at 0, which cannot be told apart from an
         * explicit 0.
         */
        private int is_collection;
        /**
         * The primitive flags from here down default to false when their keys are missing, so
         * absence reads the same as false.
         */
        private boolean hasPowerflow;
        private boolean hasEnergeStatisticsCharts;
        /**
         * The accessor is isParallelInventers, so bean introspection derives the property name
         * parallelInventers. That matches the field and keeps both binding styles on the same key.
         */
        private boolean parallelInventers;
        private boolean hasGenset;
        private boolean hasGridLoad;
        /**
         * The summary figures from here down come as pairs: a value string and a separate unit
         * string. Nothing here parses, scales or joins them, so the display decides how they are
         * shown, and either half may be null.
         */
        private String to_co2;
        private String to_co2_unit;
        private String total_inv;
        private String total_inv_unit;
        private String acc_benefit;
        private String acc_benefit_unit;
        private String rec_inv;
        private String rec_inv_unit;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public KpiBean getKpi() {
            return kpi;
        }

        public void setKpi(KpiBean kpi) {
            this.kpi = kpi;
        }

        public PowerflowBean getPowerflow() {
            return powerflow;
        }

        public void setPowerflow(PowerflowBean powerflow) {
            this.powerflow = powerflow;
        }

        public Object getParallelData() {
            return parallelData;
        }

        public void setParallelData(Object parallelData) {
            this.parallelData = parallelData;
        }

        public EnergeStatisticsChartsBean getEnergeStatisticsCharts() {
            return energeStatisticsCharts;
        }

        public void setEnergeStatisticsCharts(EnergeStatisticsChartsBean energeStatisticsCharts) {
            this.energeStatisticsCharts = energeStatisticsCharts;
        }

        public WeatherBean getWeather() {
            return weather;
        }

        public void setWeather(WeatherBean weather) {
            this.weather = weather;
        }

        public ChartTabBean getChart_tab() {
            return chart_tab;
        }

        public void setChart_tab(ChartTabBean chart_tab) {
            this.chart_tab = chart_tab;
        }

        public List<EquipmentBean> getEquipment() {
            return equipment;
        }

        public void setEquipment(List<EquipmentBean> equipment) {
            this.equipment = equipment;
        }

        public List<EnvironmentalBean> getEnvironmental() {
            return environmental;
        }

        public void setEnvironmental(List<EnvironmentalBean> environmental) {
            this.environmental = environmental;
        }

        /**
         * Returns the raw int. It is not mapped to a boolean here, so each caller picks its own
         * test against 0.
         */
        public int getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
        }

        /**
         * With the is-prefix, the property name derived from this getter is hasPowerflow, the same
         * as the field. Renaming either side breaks the match for accessor-based binding.
         */
        public boolean isHasPowerflow() {
            return hasPowerflow;
        }

        public void setHasPowerflow(boolean hasPowerflow) {
            this.hasPowerflow = hasPowerflow;
        }

        public boolean isHasEnergeStatisticsCharts() {
            return hasEnergeStatisticsCharts;
        }

        public void setHasEnergeStatisticsCharts(boolean hasEnergeStatisticsCharts) {
            this.hasEnergeStatisticsCharts = hasEnergeStatisticsCharts;
        }

        public boolean isParallelInventers() {
            return parallelInventers;
        }

        public void setParallelInventers(boolean parallelInventers) {
            this.parallelInventers = parallelInventers;
        }

        public boolean isHasGenset() {
            return hasGenset;
        }

        public void setHasGenset(boolean hasGenset) {
            this.hasGenset = hasGenset;
        }

        public boolean isHasGridLoad() {
            return hasGridLoad;
        }

        public void setHasGridLoad(boolean hasGridLoad) {
            this.hasGridLoad = hasGridLoad;
        }

        public String getTo_co2() {
            return to_co2;
        }

        public void setTo_co2(String to_co2) {
            this.to_co2 = to_co2;
        }

        public String getTo_co2_unit() {
            return to_co2_unit;
        }

        public void setTo_co2_unit(String to_co2_unit) {
            this.to_co2_unit = to_co2_unit;
        }

        public String getTotal_inv() {
            return total_inv;
        }

        public void setTotal_inv(String total_inv) {
            this.total_inv = total_inv;
        }

        public String getTotal_inv_unit() {
            return total_inv_unit;
        }

        public void setTotal_inv_unit(String total_inv_unit) {
            this.total_inv_unit = total_inv_unit;
        }

        public String getAcc_benefit() {
            return acc_benefit;
        }

        public void setAcc_benefit(String acc_benefit) {
            this.acc_benefit = acc_benefit;
        }

        public String getAcc_benefit_unit() {
            return acc_benefit_unit;
        }

        public void setAcc_benefit_unit(String acc_benefit_unit) {
            this.acc_benefit_unit = acc_benefit_unit;
        }

        public String getRec_inv() {
            return rec_inv;
        }

        public void setRec_inv(String rec_inv) {
            this.rec_inv = rec_inv;
        }

        public String getRec_inv_unit() {
            return rec_inv_unit;
        }

        public void setRec_inv_unit(String rec_inv_unit) {
            this.rec_inv_unit = rec_inv_unit;
        }

        /**
         * Identity and contact data for the station. All fields are simple values with no checks
         * on format or presence.
         */
        public static class InfoBean {

            private String stationname;
            /**
             * A numeric status code whose values are not defined in this class. A missing key
             * yields 0.
             */
            private int status;
            /**
             * Getter and setter carry the is_stored name after their prefixes, so the derived
             * property is is_stored, matching the snake_case key.
             */
            private boolean is_stored;
            /**
             * The two only-flags are independent booleans. Nothing prevents both from being true
             * at once.
             */
            private boolean only_bps;
            private boolean only_bpu;
            /**
             * Owner and contact strings stay null when the response omits them. Check them before
             * showing or dialling.
             */
            private String owner_id;
            private String owner_name;
            private String owner_phone;
            private String master_contact;
            private String installer_contact;

            public String getStationname() {
                return stationname;
            }

            public void setStationname(String stationname) {
                this.stationname = stationname;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public boolean isIs_stored() {
                return is_stored;
            }

            public void setIs_stored(boolean is_stored) {
                this.is_stored = is_stored;
            }

            public boolean isOnly_bps() {
                return only_bps;
            }

            public void setOnly_bps(boolean only_bps) {
                this.only_bps = only_bps;
            }

            public boolean isOnly_bpu() {
                return only_bpu;
            }

            public void setOnly_bpu(boolean only_bpu) {
                this.only_bpu = only_bpu;
            }

            public String getOwner_id() {
                return owner_id;
            }

            public void setOwner_id(String owner_id) {
                this.owner_id = owner_id;
            }

            public String getOwner_name() {
                return owner_name;
            }

            public void setOwner_name(String owner_name) {
                this.owner_name = owner_name;
            }

            public String getOwner_phone() {
                return owner_phone;
            }

            public void setOwner_phone(String owner_phone) {
                this.owner_phone = owner_phone;
            }

            public String getMaster_contact() {
                return master_contact;
            }

            public void setMaster_contact(String master_contact) {
                this.master_contact = master_contact;
            }

            public String getInstaller_contact() {
                return installer_contact;
            }

            public void setInstaller_contact(String installer_contact) {
                this.installer_contact = installer_contact;
            }

        }

        /**
         * Headline production and income figures held as primitive doubles, plus warning data.
         * Absent keys leave 0.0, so a zero here can mean either no value or a real zero.
         */
        public static class KpiBean {

            private double power;
            private double day_income;
            private double emonth;
            private double emonth_income;
            private double total_power;
            private double total_income;
            /**
             * The warning text and warning_count are filled separately and never reconciled, so
             * the count need not match anything in the text.
             */
            private String warning;
            private int warning_count;

            public double getPower() {
                return power;
            }

            public void setPower(double power) {
                this.power = power;
            }

            public double getDay_income() {
                return day_income;
            }

            public void setDay_income(double day_income) {
                this.day_income = day_income;
            }

            public double getEmonth() {
                return emonth;
            }

            public void setEmonth(double emonth) {
                this.emonth = emonth;
            }

            public double getEmonth_income() {
                return emonth_income;
            }

            public void setEmonth_income(double emonth_income) {
                this.emonth_income = emonth_income;
            }

            public double getTotal_power() {
                return total_power;
            }

            public void setTotal_power(double total_power) {
                this.total_power = total_power;
            }

            public double getTotal_income() {
                return total_income;
            }

            public void setTotal_income(double total_income) {
                this.total_income = total_income;
            }

            public String getWarning() {
                return warning;
            }

            public void setWarning(String warning) {
                this.warning = warning;
            }

            public int getWarning_count() {
                return warning_count;
            }

            public void setWarning_count(int warning_count) {
                this.warning_count = warning_count;
            }

        }

        /**
         * Readings for each node of the energy-flow picture. The pv, bettery, load, grid and
         * genset readings are display strings, each paired with an int status code. The codes'
         * meanings are not defined here.
         */
        public static class PowerflowBean {

            private String pv;
            /**
             * The "bettery" spelling also appears in betteryStatus and moreBettery, and binding
             * relies on it. Correcting the spelling in one place only would leave that value
             * unread.
             */
            private String bettery;
            private String load;
            private String grid;
            private String genset;
            /**
             * A ready-made text, not a number. Nothing here converts it, so any arithmetic on
             * charge level needs its own parsing.
             */
            private String socText;
            private int pvStatus;
            private int betteryStatus;
            private int loadStatus;
            private int gridStatus;
            private int gensetStatus;
            /**
             * A separate combined status, not derived from gridStatus and gensetStatus. All three
             * can be set independently.
             */
            private int gridGensetStatus;
            /**
             * These four booleans default to false when absent. A false hasEquipment can therefore
             * mean either no equipment or a missing key.
             */
            private boolean hasEquipment;
            private boolean homKit;
            private boolean powerLimit;
            private boolean moreBettery;

            public String getPv() {
                return pv;
            }

            public void setPv(String pv) {
                this.pv = pv;
            }

            public String getBettery() {
                return bettery;
            }

            public void setBettery(String bettery) {
                this.bettery = bettery;
            }

            public String getLoad() {
                return load;
            }

            public void setLoad(String load) {
                this.load = load;
            }

            public String getGrid() {
                return grid;
            }

            public void setGrid(String grid) {
                this.grid = grid;
            }

            public String getGenset() {
                return genset;
            }

            public void setGenset(String genset) {
                this.genset = genset;
            }

            public String getSocText() {
                return socText;
            }

            public void setSocText(String socText) {
                this.socText = socText;
            }

            public int getPvStatus() {
                return pvStatus;
            }

            public void setPvStatus(int pvStatus) {
                this.pvStatus = pvStatus;
            }

            public int getBetteryStatus() {
                return betteryStatus;
            }

            public void setBetteryStatus(int betteryStatus) {
                this.betteryStatus = betteryStatus;
            }

            public int getLoadStatus() {
                return loadStatus;
            }

            public void setLoadStatus(int loadStatus) {
                this.loadStatus = loadStatus;
            }

            public int getGridStatus() {
                return gridStatus;
            }

            public void setGridStatus(int gridStatus) {
                this.gridStatus = gridStatus;
            }

            public int getGensetStatus() {
                return gensetStatus;
            }

            public void setGensetStatus(int gensetStatus) {
                this.gensetStatus = gensetStatus;
            }

            public int getGridGensetStatus() {
                return gridGensetStatus;
            }

            public void setGridGensetStatus(int gridGensetStatus) {
                this.gridGensetStatus = gridGensetStatus;
            }

            public boolean isHasEquipment() {
                return hasEquipment;
            }

            public void setHasEquipment(boolean hasEquipment) {
                this.hasEquipment = hasEquipment;
            }

            public boolean isHomKit() {
                return homKit;
            }

            public void setHomKit(boolean homKit) {
                this.homKit = homKit;
            }

            public boolean isPowerLimit() {
                return powerLimit;
            }

            public void setPowerLimit(boolean powerLimit) {
                this.powerLimit = powerLimit;
            }

            public boolean isMoreBettery() {
                return moreBettery;
            }

            public void setMoreBettery(boolean moreBettery) {
                this.moreBettery = moreBettery;
            }

        }

        /**
         * Energy-statistics totals as doubles. sellPercent and buyPercent are stored values, not
         * computed from sell, buy and sum, so they can disagree with those fields if filled from
         * different sources.
         */
        public static class EnergeStatisticsChartsBean {

            /**
             * Defaults to 0.0 when missing. Any caller that divides by it must guard against zero
             * itself.
             */
            private double sum;
            private double consumptionOfLoad;
            private double selfUseOfPv;
            private double sell;
            private double buy;
            private double sellPercent;
            private double buyPercent;

            public double getSum() {
                return sum;
            }

            public void setSum(double sum) {
                this.sum = sum;
            }

            public double getConsumptionOfLoad() {
                return consumptionOfLoad;
            }

            public void setConsumptionOfLoad(double consumptionOfLoad) {
                this.consumptionOfLoad = consumptionOfLoad;
            }

            public double getSelfUseOfPv() {
                return selfUseOfPv;
            }

            public void setSelfUseOfPv(double selfUseOfPv) {
                this.selfUseOfPv = selfUseOfPv;
            }

            public double getSell() {
                return sell;
            }

            public void setSell(double sell) {
                this.sell = sell;
            }

            public double getBuy() {
                return buy;
            }

            public void setBuy(double buy) {
                this.buy = buy;
            }

            public double getSellPercent() {
                return sellPercent;
            }

            public void setSellPercent(double sellPercent) {
                this.sellPercent = sellPercent;
            }

            public double getBuyPercent() {
                return buyPercent;
            }

            public void setBuyPercent(double buyPercent) {
                this.buyPercent = buyPercent;
            }

        }

        /**
         * Wraps forecast data one list deep: a list of HeWeather6Bean, each holding its own
         * daily_forecast list. Reaching one day's entry takes two indexed lookups, and either list
         * may be null or empty.
         */
        public static class WeatherBean {

            /**
             * The field starts with a capital letter. Field-based binding reads and writes the key
             * HeWeather6 exactly as spelled, so keep the case when editing.
             */
            private List<HeWeather6Bean> HeWeather6;

            public List<HeWeather6Bean> getHeWeather6() {
                return HeWeather6;
            }

            public void setHeWeather6(List<HeWeather6Bean> HeWeather6) {
                this.HeWeather6 = HeWeather6;
            }

            public static class HeWeather6Bean {

                /**
                 * Days in the order the response lists them. Nothing here sorts or filters them.
                 */
                private List<DailyForecastBean> daily_forecast;

                public List<DailyForecastBean> getDaily_forecast() {
                    return daily_forecast;
                }

                public void setDaily_forecast(List<DailyForecastBean> daily_forecast) {
                    this.daily_forecast = daily_forecast;
                }

                /**
                 * One forecast day. Every value, the temperatures included, is kept as a string,
                 * so numeric comparisons need parsing first.
                 */
                public static class DailyForecastBean {

                    private String date;
                    private String tmp_max;
                    private String tmp_min;
                    /**
                     * A condition code string whose meaning is not defined in this class. Any
                     * mapping to icons or text happens elsewhere.
                     */
                    private String cond_code_d;

                    public String getDate() {
                        return date;
                    }

                    public void setDate(String date) {
                        this.date = date;
                    }

                    public String getTmp_max() {
                        return tmp_max;
                    }

                    public void setTmp_max(String tmp_max) {
                        this.tmp_max = tmp_max;
                    }

                    public String getTmp_min() {
                        return tmp_min;
                    }

                    public void setTmp_min(String tmp_min) {
                        this.tmp_min = tmp_min;
                    }

                    public String getCond_code_d() {
                        return cond_code_d;
                    }

                    public void setCond_code_d(String cond_code_d) {
                        this.cond_code_d = cond_code_d;
                    }

                }
            }
        }

        /**
         * Passed through an Intent extra.
         */
        public static class ChartTabBean implements Serializable {

            /**
             * Primitive ints default to 0 when absent, in the same way as the flags elsewhere in
             * this file.
             */
            private int is_have_h;
            private int plant_type;
            /**
             * Both lists hold plain Object elements. Java serialization for the Intent extra walks
             * the whole graph, so every element must itself be Serializable, or writing the extra
             * throws NotSerializableException.
             */
            private List<Object> menu_tab;
            private List<Object> tab_list;

            public int getIs_have_h() {
                return is_have_h;
            }

            public void setIs_have_h(int is_have_h) {
                this.is_have_h = is_have_h;
            }

            public int getPlant_type() {
                return plant_type;
            }

            public void setPlant_type(int plant_type) {
                this.plant_type = plant_type;
            }

            public List<Object> getMenu_tab() {
                return menu_tab;
            }

            public void setMenu_tab(List<Object> menu_tab) {
                this.menu_tab = menu_tab;
            }

            public List<Object> getTab_list() {
                return tab_list;
            }

            public void setTab_list(List<Object> tab_list) {
                this.tab_list = tab_list;
            }

        }

        /**
         * A piece of equipment with its serial and warning code. Title and fault message are
         * filled in afterwards for rows that are shown as faults.
         */
        public static class EquipmentBean {

            private String sn;
            private String warning_code;
            /**
             * These two fields have setters but no getters. Field-based writers such as Gson still
             * emit them, but getter-based reading skips them.
             */
            private String title;
            private String fault_message;

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getWarning_code() {
                return warning_code;
            }

            public void setWarning_code(String warning_code) {
                this.warning_code = warning_code;
            }

            /**
             * Setting the title changes only this row object. The list stays in DataBean, so any
             * re-serialization of that list carries the new value.
             */
            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Stores the message text as given, with no length or null checks.
             */
            public void setFault_message(String fault_message) {
                this.fault_message = fault_message;
            }

        }
    }

    /**
     * Nested in the outer class rather than in DataBean. DataBean's environmental list still
     * resolves it by simple name through the enclosing scope, so moving the class means updating
     * that reference.
     */
    public static class EnvironmentalBean {

        /**
         * The readings from here down come as value/unit string pairs, in the same style as
         * DataBean's summary figures. Each half can be null on its own, and nothing converts
         * units.
         */
        private String dailyRadiationDose;
        private String dailyRadiationDose_unit;
        private String radiationIntensity;
        private String radiationIntensity_unit;
        private String ambientTemperature;
        private String ambientTemperature_unit;
        private String componentTemperature;
        private String componentTemperature_unit;
        /**
         * Wind speed and direction are both text with their own units. Direction is not turned
         * into degrees or compass points here.
         */
        private String windSpeed;
        private String windSpeed_unit;
        private String windDirection;
        private String windDirection_unit;

        public String getDailyRadiationDose() {
            return dailyRadiationDose;
        }

        public void setDailyRadiationDose(String dailyRadiationDose) {
            this.dailyRadiationDose = dailyRadiationDose;
        }

        public String getDailyRadiationDose_unit() {
            return dailyRadiationDose_unit;
        }

        public void setDailyRadiationDose_unit(String dailyRadiationDose_unit) {
            this.dailyRadiationDose_unit = dailyRadiationDose_unit;
        }

        public String getRadiationIntensity() {
            return radiationIntensity;
        }

        public void setRadiationIntensity(String radiationIntensity) {
            this.radiationIntensity = radiationIntensity;
        }

        public String getRadiationIntensity_unit() {
            return radiationIntensity_unit;
        }

        public void setRadiationIntensity_unit(String radiationIntensity_unit) {
            this.radiationIntensity_unit = radiationIntensity_unit;
        }

        public String getAmbientTemperature() {
            return ambientTemperature;
        }

        public void setAmbientTemperature(String ambientTemperature) {
            this.ambientTemperature = ambientTemperature;
        }

        public String getAmbientTemperature_unit() {
            return ambientTemperature_unit;
        }

        public void setAmbientTemperature_unit(String ambientTemperature_unit) {
            this.ambientTemperature_unit = ambientTemperature_unit;
        }

        public String getComponentTemperature() {
            return componentTemperature;
        }

        public void setComponentTemperature(String componentTemperature) {
            this.componentTemperature = componentTemperature;
        }

        public String getComponentTemperature_unit() {
            return componentTemperature_unit;
        }

        public void setComponentTemperature_unit(String componentTemperature_unit) {
            this.componentTemperature_unit = componentTemperature_unit;
        }

        public String getWindSpeed() {
            return windSpeed;
        }

        public void setWindSpeed(String windSpeed) {
            this.windSpeed = windSpeed;
        }

        public String getWindSpeed_unit() {
            return windSpeed_unit;
        }

        public void setWindSpeed_unit(String windSpeed_unit) {
            this.windSpeed_unit = windSpeed_unit;
        }

        /**
         * Returns whatever text was bound, possibly null. Display code must handle a null
         * direction alongside a non-null unit, or the reverse.
         */
        public String getWindDirection() {
            return windDirection;
        }

        public void setWindDirection(String windDirection) {
            this.windDirection = windDirection;
        }

        public String getWindDirection_unit() {
            return windDirection_unit;
        }

        /**
         * This is the last setter of the environmental bean. Like every setter in this file, it
         * overwrites without validation.
         */
        public void setWindDirection_unit(String windDirection_unit) {
            this.windDirection_unit = windDirection_unit;
        }

    }
}
