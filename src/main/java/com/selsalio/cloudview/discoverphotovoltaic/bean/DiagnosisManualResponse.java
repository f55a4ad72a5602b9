/*
 * Models the stations offering manual diagnosis as a list under data.pwList, with read-only fields
 * that stay null until filled.
 */
package com.selsalio.cloudview.discoverphotovoltaic.bean;

import java.util.List;

/** Stations that offer manual IV diagnosis. */
public class DiagnosisManualResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PwListBean> pwList;

        public List<PwListBean> getPwList() {
            return pwList;
        }

        /**
         * Each entry pairs a station id with its name, both held as text.
         */
        public static class PwListBean {
            private String id;
            private String pwName;

            public String getId() {
                return id;
            }

            public String getPwName() {
                return pwName;
            }
        }
    }
}
