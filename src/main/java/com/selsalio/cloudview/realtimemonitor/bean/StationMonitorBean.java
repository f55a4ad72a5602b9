/*
 * Holds one station's snapshot under a single data object: name, status, location text,
 * coordinates, and three readings (epac, eday, ecapacity), each a count paired with a unit. Every
 * value is kept as a String, so any arithmetic or map placement needs the caller to parse it
 * first. The three reading classes have the same shape but are separate types, so none can be
 * assigned to another's field.
 */
package com.selsalio.cloudview.realtimemonitor.bean;

/** State and position of one station. */
public class StationMonitorBean {
    /**
     * Null until set; a response without a data object leaves it null, so read it with a null
     * check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String stationname;
        /**
         * Free text: this class enforces no set of status values.
         */
        private String status;
        private String location;
        /**
         * Longitude and latitude arrive as text; Double.parseDouble on an empty or non-numeric
         * value throws NumberFormatException, so guard before placing the station on a map.
         */
        private String longitude;
        private String latitude;
        /**
         * Each reading object is null when its key is missing from the JSON.
         */
        private EpacBean epac;
        private EdayBean eday;
        private EcapacityBean ecapacity;

        public String getStationname() {
            return stationname;
        }

        public void setStationname(String stationname) {
            this.stationname = stationname;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public EpacBean getEpac() {
            return epac;
        }

        public void setEpac(EpacBean epac) {
            this.epac = epac;
        }

        public EdayBean getEday() {
            return eday;
        }

        public void setEday(EdayBean eday) {
            this.eday = eday;
        }

        public EcapacityBean getEcapacity() {
            return ecapacity;
        }

        public void setEcapacity(EcapacityBean ecapacity) {
            this.ecapacity = ecapacity;
        }

        /**
         * count and cunit stay separate strings; joining the number with its unit for display is
         * left to the caller.
         */
        public static class EpacBean {
            private String count;
            private String cunit;

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getCunit() {
                return cunit;
            }

            public void setCunit(String cunit) {
                this.cunit = cunit;
            }
        }

        public static class EdayBean {
            private String count;
            private String cunit;

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getCunit() {
                return cunit;
            }

            public void setCunit(String cunit) {
                this.cunit = cunit;
            }
        }

        public static class EcapacityBean {
            private String count;
            private String cunit;

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getCunit() {
                return cunit;
            }

            public void setCunit(String cunit) {
                this.cunit = cunit;
            }
        }
    }
}
