/*
 * Holds the reply of a device scan for a device not bound to any station. The device has an sn, a
 * checkCode, a model, a capacity, a storage flag and a list of key and value readings. Every
 * nested level implements Serializable, so the whole tree can be written to a stream, for example
 * as an Intent extra. Every field has a setter.
 */
package com.selsalio.cloudview.realtimemonitor.bean;

import java.io.Serializable;
import java.util.List;

/** A scanned device that belongs to no station: whether it stores energy and its readings (cols). */
public class ScanDeviceResultBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * None of these classes declares a serialVersionUID, so the default one is computed from each
     * class's shape. Adding or removing a field changes it, and a copy serialized before such a
     * change then fails to read back.
     */
    public static class DataBean implements Serializable {
        private NoStationBean no_station;

        public NoStationBean getNo_station() {
            return no_station;
        }

        public void setNo_station(NoStationBean no_station) {
            this.no_station = no_station;
        }

        public static class NoStationBean implements Serializable {
            private String sn;
            private String checkCode;
            private String model;
            private String capacity;
            /**
             * Primitive, so an absent key reads as false. Its accessors are isIsStored and
             * setIsStored.
             */
            private boolean isStored;
            /**
             * A list, not a map: duplicate keys stay as separate entries in received order, and
             * finding a value means scanning the list.
             */
            private List<ColsBean> cols;

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getCheckCode() {
                return checkCode;
            }

            public void setCheckCode(String checkCode) {
                this.checkCode = checkCode;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getCapacity() {
                return capacity;
            }

            public void setCapacity(String capacity) {
                this.capacity = capacity;
            }

            public boolean isIsStored() {
                return isStored;
            }

            public void setIsStored(boolean isStored) {
                this.isStored = isStored;
            }

            public List<ColsBean> getCols() {
                return cols;
            }

            public void setCols(List<ColsBean> cols) {
                this.cols = cols;
            }

            public static class ColsBean implements Serializable {
                private String key;
                private String value;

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
            }
        }
    }
}
