/*
 * Holds one task sheet as read from the reply: its own text and times, the dispatcher and owner
 * contacts, the station with its coordinates, and the alarms grouped first per inverter and then
 * per alarm. Only getters exist, apart from setProcessorStatus, so an alarm's handled state is the
 * one value callers can change locally after loading.
 */
package com.selsalio.cloudview.taskmanage.bean;

import java.util.List;

/**
 * Reply of SelsalioAPIs.queryTaskSheetDetails: one task sheet with its station and alarms.
 */
public class TaskSheetDetail {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The sheet, its dispatcher, station, owner and the alarms per inverter.
     */
    public static class DataBean {
        private String createTime;
        private int status;
        private String distributeName;
        private String distributePhone;
        private String third_dealertype;
        private String powerStationName;
        private String address;
        private String ownerName;
        private String ownerPhone;
        private String cancel_reason;
        private String info;
        private String remark;
        private String powerstation_id;
        /**
         * Latitude and longitude arrive as strings. Using them as numbers needs
         * Double.parseDouble, which throws on null or non-numeric text.
         */
        private String latitude;
        private String longitude;
        private String update_time;
        /**
         * There are two levels: warningList per inverter, then deviceList per alarm. Either one
         * stays null if it is absent from the reply, so loops need a null check at each level.
         */
        private List<WarningListBean> warningList;

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }

        public String getDistributeName() {
            return distributeName;
        }

        public String getDistributePhone() {
            return distributePhone;
        }

        public String getThird_dealertype() {
            return third_dealertype;
        }

        public String getPowerStationName() {
            return powerStationName;
        }

        public String getAddress() {
            return address;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getOwnerPhone() {
            return ownerPhone;
        }

        public String getCancel_reason() {
            return cancel_reason;
        }

        public String getInfo() {
            return info;
        }

        public String getRemark() {
            return remark;
        }

        public String getPowerstation_id() {
            return powerstation_id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public List<WarningListBean> getWarningList() {
            return warningList;
        }

        /**
         * The alarms of one inverter.
         */
        public static class WarningListBean {
            private String inverterSN;
            private String deviceName;
            private List<DeviceListBean> deviceList;

            public String getInverterSN() {
                return inverterSN;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public List<DeviceListBean> getDeviceList() {
                return deviceList;
            }

            /**
             * One alarm; processorStatus 1 means handled, errorStatus "U" means not recovered.
             */
            public static class DeviceListBean {
                private String errorTitleCn;
                /**
                 * A missing key gives the int default 0, which reads as not handled, since only 1
                 * means handled.
                 */
                private int processorStatus;
                private String errorStatus;
                private String errorId;

                public String getErrorTitleCn() {
                    return errorTitleCn;
                }

                public int getProcessorStatus() {
                    return processorStatus;
                }

                /**
                 * The only setter in this reply model. It lets a caller mark an alarm as handled
                 * (for example, by setting 1) in this loaded object without fetching the sheet
                 * again.
                 */
                public void setProcessorStatus(int processorStatus) {
                    this.processorStatus = processorStatus;
                }

                public String getErrorStatus() {
                    return errorStatus;
                }

                public String getErrorId() {
                    return errorId;
                }
            }
        }
    }
}
