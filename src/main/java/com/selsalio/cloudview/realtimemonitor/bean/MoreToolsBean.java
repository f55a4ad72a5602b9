/*
 * Holds the all-tools reply as a data object with one list of tools. Each tool has a name,
 * imagerUrl, h5 and site, all as strings. Absent data or an absent list stays null.
 */
package com.selsalio.cloudview.realtimemonitor.bean;

import java.util.List;

/** The tools of the all-tools screen. */
public class MoreToolsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OtherToolBean> otherTool;

        public List<OtherToolBean> getOtherTool() {
            return otherTool;
        }

        /**
         * Same fields as HomePageGroupBean's tool bar entries, but this type has no setters.
         */
        public static class OtherToolBean {
            private String name;
            private String imagerUrl;
            private String h5;
            private String site;

            public String getName() {
                return name;
            }

            public String getImagerUrl() {
                return imagerUrl;
            }

            public String getH5() {
                return h5;
            }

            public String getSite() {
                return site;
            }
        }
    }
}
