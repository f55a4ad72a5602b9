/*
 * Holds one inverter's detail reply after fastjson fills it. An outer wrapper holds a single
 * DataBean with identity strings, status strings, boolean and int flags, a location module, links
 * to a previous and a next device by serial number, and a list of key/value rows. All nested types
 * implement Serializable so the whole graph survives Java serialization; a new nested field type
 * without it would break that. Status, capacity and time values are kept as raw strings, so any
 * comparison or parsing happens outside this class.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Details of one inverter (fastjson); passed whole through Intent extras.
 */
public class StoreInverter implements Serializable {

    /**
     * Null until setData runs or the reply includes data, so getData() needs a null check before
     * use.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String sn;
        private String name;
        private String model;
        private String brand;
        private String checkCode;
        private String capacity;
        private String connected;
        private String lastRefreshTime;
        /**
         * The fields status, connected and gridConnStatus are strings, not enums or booleans, so
         * any comparison is on raw text and must match the server's spelling and case.
         */
        private String status;
        private String master;
        private String sel_total;
        private String gridConnStatus;
        private String fault_Message;
        /**
         * The boolean flags default to false when their keys are absent. The getter isIsStored and
         * the setter setIsStored both map to the bean property isStored, matching the field.
         */
        private boolean isStored;
        private boolean changeFlag;
        private boolean moreBattery;
        private boolean canStartIV;
        /**
         * The getter isIs_route yields the bean property is_route, and isIs_power_route yields
         * is_power_route, so the JSON keys line up with the field names.
         */
        private boolean is_route;
        private boolean is_power_route;
        /**
         * The int flags traffic_overdue, is_hidden_report and is_collection stay 0 when absent, so
         * a missing value cannot be told apart from an explicit 0.
         */
        private int traffic_overdue;
        private int is_hidden_report;
        private int is_collection;
        /**
         * The nested objects are null when the reply lacks them, so getDevice_module(),
         * getPrevDevice() and getNextDevice() all need null checks before use.
         */
        private DeviceModule device_module;
        private PrevDeviceBean prevDevice;
        private NextDeviceBean nextDevice;
        /**
         * Holds generic key/value rows rather than fixed fields. It is null when absent, and the
         * getter hands back the stored list itself, not a copy.
         */
        private List<ColsBean> cols;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getCheckCode() {
            return checkCode;
        }

        public void setCheckCode(String checkCode) {
            this.checkCode = checkCode;
        }

        public String getCapacity() {
            return capacity;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        public String getConnected() {
            return connected;
        }

        public void setConnected(String connected) {
            this.connected = connected;
        }

        public String getLastRefreshTime() {
            return lastRefreshTime;
        }

        public void setLastRefreshTime(String lastRefreshTime) {
            this.lastRefreshTime = lastRefreshTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMaster() {
            return master;
        }

        public void setMaster(String master) {
            this.master = master;
        }

        public String getSel_total() {
            return sel_total;
        }

        public void setSel_total(String sel_total) {
            this.sel_total = sel_total;
        }

        public String getGridConnStatus() {
            return gridConnStatus;
        }

        public void setGridConnStatus(String gridConnStatus) {
            this.gridConnStatus = gridConnStatus;
        }

        public String getFault_Message() {
            return fault_Message;
        }

        public void setFault_Message(String fault_Message) {
            this.fault_Message = fault_Message;
        }

        public boolean isIsStored() {
            return isStored;
        }

        public void setIsStored(boolean isStored) {
            this.isStored = isStored;
        }

        public boolean isChangeFlag() {
            return changeFlag;
        }

        public void setChangeFlag(boolean changeFlag) {
            this.changeFlag = changeFlag;
        }

        public boolean isMoreBattery() {
            return moreBattery;
        }

        public void setMoreBattery(boolean moreBattery) {
            this.moreBattery = moreBattery;
        }

        public boolean isCanStartIV() {
            return canStartIV;
        }

        public void setCanStartIV(boolean canStartIV) {
            this.canStartIV = canStartIV;
        }

        public boolean isIs_route() {
            return is_route;
        }

        public void setIs_route(boolean is_route) {
            this.is_route = is_route;
        }

        public boolean isIs_power_route() {
            return is_power_route;
        }

        public void setIs_power_route(boolean is_power_route) {
            this.is_power_route = is_power_route;
        }

        public int getTraffic_overdue() {
            return traffic_overdue;
        }

        public void setTraffic_overdue(int traffic_overdue) {
            this.traffic_overdue = traffic_overdue;
        }

        public int getIs_hidden_report() {
            return is_hidden_report;
        }

        public void setIs_hidden_report(int is_hidden_report) {
            this.is_hidden_report = is_hidden_report;
        }

        public int getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
        }

        public DeviceModule getDevice_module() {
            return device_module;
        }

        public void setDevice_module(DeviceModule device_module) {
            this.device_module = device_module;
        }

        public PrevDeviceBean getPrevDevice() {
            return prevDevice;
        }

        public void setPrevDevice(PrevDeviceBean prevDevice) {
            this.prevDevice = prevDevice;
        }

        public NextDeviceBean getNextDevice() {
            return nextDevice;
        }

        public void setNextDevice(NextDeviceBean nextDevice) {
            this.nextDevice = nextDevice;
        }

        public List<ColsBean> getCols() {
            return cols;
        }

        public void setCols(List<ColsBean> cols) {
            this.cols = cols;
        }

        /**
         * One row of cols: key and value strings, a trans_key string, a warningcode string, and an
         * int isFaultMsg flag that defaults to 0 when missing.
         */
        public static class ColsBean implements Serializable {

            private String key;
            private String value;
            private String trans_key;
            private String warningcode;
            private int isFaultMsg;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getTrans_key() {
                return trans_key;
            }

            public void setTrans_key(String trans_key) {
                this.trans_key = trans_key;
            }

            public String getWarningcode() {
                return warningcode;
            }

            public void setWarningcode(String warningcode) {
                this.warningcode = warningcode;
            }

            public int getIsFaultMsg() {
                return isFaultMsg;
            }

            public void setIsFaultMsg(int isFaultMsg) {
                this.isFaultMsg = isFaultMsg;
            }

        }

        /**
         * Location block. Longitude and latitude are doubles here but strings in the station bean,
         * so a missing coordinate reads as 0.0 rather than null.
         */
        public static class DeviceModule implements Serializable {

            private String module_sn;
            private String address;
            private String addressDetail;
            private double longitude;
            private double latitude;

            public String getModule_sn() {
                return module_sn;
            }

            public void setModule_sn(String module_sn) {
                this.module_sn = module_sn;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAddressDetail() {
                return addressDetail;
            }

            public void setAddressDetail(String addressDetail) {
                this.addressDetail = addressDetail;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

        }

        /**
         * PrevDeviceBean and NextDeviceBean have the same two fields but are separate classes, so
         * one cannot be passed where the other is expected.
         */
        public static class PrevDeviceBean implements Serializable {

            private String sn;
            private boolean isStored;

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public boolean isIsStored() {
                return isStored;
            }

            public void setIsStored(boolean isStored) {
                this.isStored = isStored;
            }

        }

        /**
         * Same shape as PrevDeviceBean. If the reply omits it, nextDevice stays null, and sn
         * inside it may also be null.
         */
        public static class NextDeviceBean implements Serializable {

            private String sn;
            private boolean isStored;

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public boolean isIsStored() {
                return isStored;
            }

            public void setIsStored(boolean isStored) {
                this.isStored = isStored;
            }

        }
    }
}
