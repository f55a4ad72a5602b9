/*
 * Maps the whole monitor reply for one station into read-only objects: a list of function strings
 * and one DataBean grouping info, kpi, powerflow, soc, energy statistics, hjgx, weather, images,
 * environmental readings, equipment and inverters, plus the pre and nex station ids. Only getters
 * exist because Gson fills fields directly by reflection and needs no setters. Gson matches each
 * JSON key to a field by its exact name, so renaming a field leaves it unfilled. Missing keys
 * leave objects and lists null and primitives at 0 or false.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Monitor page of a station (GetMonitorDetailByPowerstationId), parsed with Gson.
 */
public class PWStationDetailBean {

    /**
     * Null when the reply omits it, so a contains() check needs a null guard first.
     */
    private List<String> function;
    /**
     * Gson leaves this null on a reply without data, so every getter chain into the nested parts
     * starts with a null check.
     */
    private DataBean data;

    public List<String> getFunction() {
        return function;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Static nested classes let Gson instantiate each part without an enclosing instance; each
     * part here relies on its implicit no-argument constructor.
     */
    public static class DataBean {

        /**
         * Each nested object field below is null when its key is missing, independently of the
         * others.
         */
        private InfoBean info;
        private KpiBean kpi;
        private PowerflowBean powerflow;
        private SocBean soc;
        private EnergeStatisticsChartsBean energeStatisticsCharts;
        private HjgxBean hjgx;
        private WeatherBean weather;
        /**
         * Null when absent; the strings are kept exactly as received.
         */
        private List<String> images;
        private List<EnvironmentalBean> environmental;
        private List<EquipmentBean> equipment;
        private List<InverterBean> inverter;
        /**
         * Plain strings; nothing here checks that they name real stations or that they differ from
         * info's powerstation_id.
         */
        private String pre_powerstation_id;
        private String nex_powerstation_id;
        /**
         * Primitive flags: an absent key reads false, so a reply that leaves them out looks the
         * same as one that sets them false. They are separate from the powerflow and
         * energeStatisticsCharts objects, so an object can be non-null while its flag reads false,
         * and the reverse.
         */
        private boolean hasPowerflow;
        private boolean hasEnergeStatisticsCharts;

        public InfoBean getInfo() {
            return info;
        }

        public KpiBean getKpi() {
            return kpi;
        }

        public PowerflowBean getPowerflow() {
            return powerflow;
        }

        public SocBean getSoc() {
            return soc;
        }

        public EnergeStatisticsChartsBean getEnergeStatisticsCharts() {
            return energeStatisticsCharts;
        }

        public HjgxBean getHjgx() {
            return hjgx;
        }

        public WeatherBean getWeather() {
            return weather;
        }

        public List<String> getImages() {
            return images;
        }

        public List<EnvironmentalBean> getEnvironmental() {
            return environmental;
        }

        public List<EquipmentBean> getEquipment() {
            return equipment;
        }

        public List<InverterBean> getInverter() {
            return inverter;
        }

        public String getPre_powerstation_id() {
            return pre_powerstation_id;
        }

        public String getNex_powerstation_id() {
            return nex_powerstation_id;
        }

        public boolean isHasPowerflow() {
            return hasPowerflow;
        }

        public boolean isHasEnergeStatisticsCharts() {
            return hasEnergeStatisticsCharts;
        }

        /**
         * Numbers capacity and battery_capacity are doubles, status is an int, and the coordinates
         * are strings.
         */
        public static class InfoBean {

            private String powerstation_id;
            private String stationname;
            private String address;
            private String powerstation_type;
            private String third_dealertype;
            private double capacity;
            private double battery_capacity;
            private String create_time;
            /**
             * Longitude and latitude are strings, so numeric use needs Double.parseDouble, which
             * throws NumberFormatException on blank or malformed text.
             */
            private String longitude;
            private String latitude;
            /**
             * A missing status key reads 0, so 0 cannot be told apart from absence.
             */
            private int status;
            private String owner_id;
            private String owner_name;
            private String owner_phone;
            private String master_contact;
            private String installer_contact;
            /**
             * Gson binds these by field name (is_stored, only_bps, only_bpu); the is-prefixed
             * getter names play no part in binding.
             */
            private boolean is_stored;
            private boolean only_bps;
            private boolean only_bpu;

            public String getPowerstation_id() {
                return powerstation_id;
            }

            public String getStationname() {
                return stationname;
            }

            public String getAddress() {
                return address;
            }

            public String getPowerstation_type() {
                return powerstation_type;
            }

            public String getThird_dealertype() {
                return third_dealertype;
            }

            public double getCapacity() {
                return capacity;
            }

            public double getBattery_capacity() {
                return battery_capacity;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public int getStatus() {
                return status;
            }

            public String getOwner_id() {
                return owner_id;
            }

            public String getOwner_name() {
                return owner_name;
            }

            public String getOwner_phone() {
                return owner_phone;
            }

            public String getMaster_contact() {
                return master_contact;
            }

            public String getInstaller_contact() {
                return installer_contact;
            }

            public boolean isIs_stored() {
                return is_stored;
            }

            public boolean isOnly_bps() {
                return only_bps;
            }

            public boolean isOnly_bpu() {
                return only_bpu;
            }

        }

        /**
         * All figures are doubles except warning, which is a String, and warning_count, which is
         * an int.
         */
        public static class KpiBean {

            private double pac;
            private double power;
            private double day_income;
            private double emonth;
            private double emonth_income;
            private double total_power;
            private double total_income;
            /**
             * warning and warning_count are separate keys, so nothing here makes the count match
             * the text.
             */
            private String warning;
            private int warning_count;

            public double getPac() {
                return pac;
            }

            public double getPower() {
                return power;
            }

            public double getDay_income() {
                return day_income;
            }

            public double getEmonth() {
                return emonth;
            }

            public double getEmonth_income() {
                return emonth_income;
            }

            public double getTotal_power() {
                return total_power;
            }

            public double getTotal_income() {
                return total_income;
            }

            public String getWarning() {
                return warning;
            }

            public int getWarning_count() {
                return warning_count;
            }

        }

        /**
         * Flow values are strings while their statuses are ints, so the two kinds need different
         * parsing and comparison.
         */
        public static class PowerflowBean {

            private String pv;
            /**
             * Spelled bettery, and it must stay so, since Gson matches the JSON key by field name;
             * the same holds for betteryStatus.
             */
            private String bettery;
            private String load;
            private String grid;
            private String soc;
            /**
             * Status ints default to 0 when missing, which code reading them cannot tell from a 0
             * that was sent.
             */
            private int pvStatus;
            private int betteryStatus;
            private int loadStatus;
            private int gridStatus;
            /**
             * Separate from the outer hasPowerflow flag; each is read on its own.
             */
            private boolean hasEquipment;

            public String getPv() {
                return pv;
            }

            public String getBettery() {
                return bettery;
            }

            public String getLoad() {
                return load;
            }

            public String getGrid() {
                return grid;
            }

            public String getSoc() {
                return soc;
            }

            public int getPvStatus() {
                return pvStatus;
            }

            public int getBetteryStatus() {
                return betteryStatus;
            }

            public int getLoadStatus() {
                return loadStatus;
            }

            public int getGridStatus() {
                return gridStatus;
            }

            public boolean isHasEquipment() {
                return hasEquipment;
            }

        }

        /**
         * Holds a single int, unlike the String soc in powerflow; a fractional number in the JSON
         * makes Gson throw a JsonSyntaxException rather than truncate it.
         */
        public static class SocBean {

            private int power;

            public int getPower() {
                return power;
            }

        }

        /**
         * Seven doubles taken as sent; sellPercent and buyPercent are not derived here from sell,
         * buy or sum, so a sum of 100 and a sell of 40 do not make sellPercent 40 unless the reply
         * says so.
         */
        public static class EnergeStatisticsChartsBean {

            private double sum;
            private double selfUseOfPv;
            private double consumptionOfLoad;
            private double sell;
            private double buy;
            private double sellPercent;
            private double buyPercent;

            public double getSum() {
                return sum;
            }

            public double getSelfUseOfPv() {
                return selfUseOfPv;
            }

            public double getConsumptionOfLoad() {
                return consumptionOfLoad;
            }

            public double getSell() {
                return sell;
            }

            public double getBuy() {
                return buy;
            }

            public double getSellPercent() {
                return sellPercent;
            }

            public double getBuyPercent() {
                return buyPercent;
            }

        }

        /**
         * Three doubles, each 0.0 when its key is absent.
         */
        public static class HjgxBean {

            private double tree;
            private double co2;
            private double coal;

            public double getTree() {
                return tree;
            }

            public double getCo2() {
                return co2;
            }

            public double getCoal() {
                return coal;
            }

        }

        /**
         * Mirrors a nested reply: HeWeather6 is a list whose entries hold a daily_forecast list.
         * Reaching the first forecast is getHeWeather6().get(0).getDaily_forecast().get(0), and
         * each step may be null or empty.
         */
        public static class WeatherBean {

            /**
             * Capitalised against Java naming because Gson matches the key by field name; renaming
             * it to lower case would leave it null.
             */
            private List<HeWeather6Bean> HeWeather6;

            public List<HeWeather6Bean> getHeWeather6() {
                return HeWeather6;
            }

            public static class HeWeather6Bean {

                private List<DailyForecastBean> daily_forecast;

                public List<DailyForecastBean> getDaily_forecast() {
                    return daily_forecast;
                }

                public static class DailyForecastBean {

                    /**
                     * All forecast values, temperatures included, are strings, so numeric use
                     * requires parsing.
                     */
                    private String date;
                    private String tmp_max;
                    private String tmp_min;
                    private String cond_code_d;
                    private String cond_code_n;

                    public String getDate() {
                        return date;
                    }

                    public String getTmp_max() {
                        return tmp_max;
                    }

                    public String getTmp_min() {
                        return tmp_min;
                    }

                    public String getCond_code_d() {
                        return cond_code_d;
                    }

                    public String getCond_code_n() {
                        return cond_code_n;
                    }

                }
            }
        }

        /**
         * These readings also arrive as strings, with one object per list entry.
         */
        public static class EnvironmentalBean {

            private String dailyRadiationDose;
            private String radiationIntensity;
            private String ambientTemperature;
            private String componentTemperature;
            private String windSpeed;
            private String windDirection;

            public String getDailyRadiationDose() {
                return dailyRadiationDose;
            }

            public String getRadiationIntensity() {
                return radiationIntensity;
            }

            public String getAmbientTemperature() {
                return ambientTemperature;
            }

            public String getComponentTemperature() {
                return componentTemperature;
            }

            public String getWindSpeed() {
                return windSpeed;
            }

            public String getWindDirection() {
                return windDirection;
            }

        }

        /**
         * Keeps almost every value as a string, even ones such as soc, capacity and eday; only
         * traffic_overdue and fault_message_code are ints and isStored a boolean.
         */
        public static class EquipmentBean {

            private String type;
            private String title;
            private String sn;
            private String relationId;
            private String brand;
            /**
             * status and statusText are separate strings; neither is derived from the other here.
             */
            private String status;
            private String statusText;
            private String soc;
            private String capacity;
            private String eday;
            private String powerGeneration;
            private String actionThreshold;
            private String subordinateEquipment;
            private int traffic_overdue;
            /**
             * fault_message_code is an int while warning_code is a String, so the two codes are
             * compared differently.
             */
            private int fault_message_code;
            private String fault_message;
            private String warning_code;
            /**
             * Gson binds this by the field name isStored, unlike is_stored in InfoBean and
             * InverterBean; the getter isStored() plays no part in binding.
             */
            private boolean isStored;

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getSn() {
                return sn;
            }

            public String getRelationId() {
                return relationId;
            }

            public String getBrand() {
                return brand;
            }

            public String getStatus() {
                return status;
            }

            public String getStatusText() {
                return statusText;
            }

            public String getSoc() {
                return soc;
            }

            public String getCapacity() {
                return capacity;
            }

            public String getEday() {
                return eday;
            }

            public String getPowerGeneration() {
                return powerGeneration;
            }

            public String getActionThreshold() {
                return actionThreshold;
            }

            public String getSubordinateEquipment() {
                return subordinateEquipment;
            }

            public int getTraffic_overdue() {
                return traffic_overdue;
            }

            public int getFault_message_code() {
                return fault_message_code;
            }

            public String getFault_message() {
                return fault_message;
            }

            public String getWarning_code() {
                return warning_code;
            }

            public boolean isStored() {
                return isStored;
            }

        }

        /**
         * Passed alone through an Intent extra.
         */
        public static class InverterBean implements Serializable {

            /**
             * The only Serializable part of the reply, and being static it serialises without any
             * enclosing DataBean. Its fields are String, int and boolean, which serialise by
             * default; any field added must also be Serializable or be marked transient.
             */
            private String sn;
            private String name;
            /**
             * Spelled releation_id to match its key; EquipmentBean's field relationId differs in
             * both spelling and casing.
             */
            private String releation_id;
            private int fault_message_code;
            /**
             * Uses is_stored like InfoBean, not EquipmentBean's isStored, because key names differ
             * from one object to another.
             */
            private boolean is_stored;

            public String getSn() {
                return sn;
            }

            public String getName() {
                return name;
            }

            public String getReleation_id() {
                return releation_id;
            }

            public int getFault_message_code() {
                return fault_message_code;
            }

            public boolean isIs_stored() {
                return is_stored;
            }

        }
    }
}
