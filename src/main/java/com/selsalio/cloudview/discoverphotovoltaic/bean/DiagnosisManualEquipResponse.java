/*
 * Models the inverter list for manual diagnosis: data holds an environment status code and one
 * read-only entry per inverter, giving its name, serial number, status text and two permission
 * flags.
 */
package com.selsalio.cloudview.discoverphotovoltaic.bean;

import java.util.List;

/** Inverters of a station for manual IV diagnosis. */
public class DiagnosisManualEquipResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * enviromentStatus is an int code whose meanings are not defined in this class; it reads 0
         * when unset.
         */
        private int enviromentStatus;
        private List<InverterDataBean> inverterData;

        public int getEnviromentStatus() {
            return enviromentStatus;
        }

        public List<InverterDataBean> getInverterData() {
            return inverterData;
        }

        public static class InverterDataBean {
            private String deviceName;
            private String deviceSn;
            private String ivStatus;
            /**
             * Both flags read false when unset, so a missing flag counts as not allowed.
             */
            private boolean canStartIV;
            private boolean canStartIVDetial;

            public String getDeviceName() {
                return deviceName;
            }

            public String getDeviceSn() {
                return deviceSn;
            }

            public String getIvStatus() {
                return ivStatus;
            }

            public boolean isCanStartIV() {
                return canStartIV;
            }

            public boolean isCanStartIVDetial() {
                return canStartIVDetial;
            }
        }
    }
}
