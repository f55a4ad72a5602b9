/*
 * Describes which remote-control settings a device supports. Two boolean flags mark whether
 * grid-voltage setting and fan reverse are offered, and a list gives each setting's key, unit and
 * allowed ranges. Only the innermost RemoteControlParams is Serializable, so one parameter can be
 * passed in an Intent or Bundle while the outer beans cannot.
 */
package com.selsalio.cloudview.app.bean;

import java.io.Serializable;
import java.util.List;

/** Which remote settings an inverter offers and the range and unit of each. */
public class RemoteControlUnitRangeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * When a flag is missing from the data it reads false, so a feature counts as not offered
         * unless the server sets it true.
         */
        private boolean gridVoltageSettingMark;
        private boolean fanReverseEnableMark;
        private List<RemoteControlParams> remoteControlParams;

        public boolean isGridVoltageSettingMark() {
            return gridVoltageSettingMark;
        }

        public void setGridVoltageSettingMark(boolean gridVoltageSettingMark) {
            this.gridVoltageSettingMark = gridVoltageSettingMark;
        }

        public boolean isFanReverseEnableMark() {
            return fanReverseEnableMark;
        }

        public void setFanReverseEnableMark(boolean fanReverseEnableMark) {
            this.fanReverseEnableMark = fanReverseEnableMark;
        }

        public List<RemoteControlParams> getRemoteControlParams() {
            return remoteControlParams;
        }

        public void setRemoteControlParams(List<RemoteControlParams> remoteControlParams) {
            this.remoteControlParams = remoteControlParams;
        }

        /** One setting: key, unit and the allowed ranges, each written "[min,max]". */
        public static class RemoteControlParams implements Serializable {
            private String key;
            private String unit;
            /**
             * Ranges stay as text, so they are parsed before use, e.g. "[0,100]" gives min 0 and
             * max 100; the list may hold more than one such span.
             */
            private List<String> range;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public List<String> getRange() {
                return range;
            }

            public void setRange(List<String> range) {
                this.range = range;
            }
        }
    }
}
