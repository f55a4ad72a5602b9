/*
 * Models the history answer as data holding a list with one read-only entry per diagnosed string.
 * Each entry names the station and device, the time and the error found, and where the string sits
 * in terms of load and string numbers.
 */
package com.selsalio.cloudview.discoverphotovoltaic.bean;

import java.util.List;

/** Diagnosis history: one entry per diagnosed string. */
public class DiagnosisHistoryResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HistoryDataBean> historyData;

        public List<HistoryDataBean> getHistoryData() {
            return historyData;
        }

        public static class HistoryDataBean {
            private String pwName;
            private String sn;
            /**
             * ivTime is kept as text, not parsed into a date or time type, so any date handling is
             * left to the caller.
             */
            private String ivTime;
            private String errorName;
            private String errorCode;
            private String position;
            /**
             * loadNum and stringNum are ints and read 0 when unset, while loadString, position and
             * rtcNum are text and read null.
             */
            private int loadNum;
            private String loadString;
            private int stringNum;
            private String rtcNum;

            public String getPwName() {
                return pwName;
            }

            public String getSn() {
                return sn;
            }

            public String getIvTime() {
                return ivTime;
            }

            public String getErrorName() {
                return errorName;
            }

            public String getErrorCode() {
                return errorCode;
            }

            public String getPosition() {
                return position;
            }

            public int getLoadNum() {
                return loadNum;
            }

            public String getLoadString() {
                return loadString;
            }

            public int getStringNum() {
                return stringNum;
            }

            public String getRtcNum() {
                return rtcNum;
            }
        }
    }
}
