/*
 * Mirrors the assistant's answer as nested beans: a data object whose type string decides which of
 * its other fields matter. Depending on type, that is the question list, the target id, or the
 * station list with each station's inverters. The field names are the JSON keys as they stand, so
 * renaming one would stop name-based mapping from filling it. Every level has getters and setters,
 * so the tree can be built by hand as well as parsed.
 */
package com.selsalio.cloudview.intelligentgoodwe.bean;

import java.util.List;

/**
 * Answer of the assistant (SelsalioAPIs.getAnswer). type "0": question list, "1": go to the screen named by id,
 * "2": answer with stations.
 */
public class FeekBackBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as a String, so "0", "1" and "2" must be compared as text; an absent type stays
         * null.
         */
        private String type;
        /**
         * Meaningful when type is "1", where it names the screen to open.
         */
        private String id;
        private String qs_title;
        private String answer_content;
        /**
         * Either list can be null when the answer's type does not use it; QuestionAdapter already
         * treats a null list as zero rows, but other callers must check before iterating.
         */
        private List<QuestionlistBean> questionlist;
        private List<StationlistBean> stationlist;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQs_title() {
            return qs_title;
        }

        public void setQs_title(String qs_title) {
            this.qs_title = qs_title;
        }

        public String getAnswer_content() {
            return answer_content;
        }

        public void setAnswer_content(String answer_content) {
            this.answer_content = answer_content;
        }

        public List<QuestionlistBean> getQuestionlist() {
            return questionlist;
        }

        public void setQuestionlist(List<QuestionlistBean> questionlist) {
            this.questionlist = questionlist;
        }

        public List<StationlistBean> getStationlist() {
            return stationlist;
        }

        public void setStationlist(List<StationlistBean> stationlist) {
            this.stationlist = stationlist;
        }

        /**
         * A suggested follow-up question: qs_recomm is the text shown in a row, and qs_id
         * identifies it.
         */
        public static class QuestionlistBean {
            private String qs_id;
            private String qs_recomm;

            public String getQs_id() {
                return qs_id;
            }

            public void setQs_id(String qs_id) {
                this.qs_id = qs_id;
            }

            public String getQs_recomm() {
                return qs_recomm;
            }

            public void setQs_recomm(String qs_recomm) {
                this.qs_recomm = qs_recomm;
            }
        }

        /**
         * A station in a type "2" answer, with its inverters nested one level deeper.
         */
        public static class StationlistBean {
            private String station_id;
            private String station_name;
            /**
             * Null when the station entry has no inverter list in the JSON.
             */
            private List<InverterlistBean> inverterlist;

            public String getStation_id() {
                return station_id;
            }

            public void setStation_id(String station_id) {
                this.station_id = station_id;
            }

            public String getStation_name() {
                return station_name;
            }

            public void setStation_name(String station_name) {
                this.station_name = station_name;
            }

            public List<InverterlistBean> getInverterlist() {
                return inverterlist;
            }

            public void setInverterlist(List<InverterlistBean> inverterlist) {
                this.inverterlist = inverterlist;
            }

            /**
             * One inverter of its station, with an id and a display name.
             */
            public static class InverterlistBean {
                private String inverter_id;
                private String inverter_name;

                public String getInverter_id() {
                    return inverter_id;
                }

                public void setInverter_id(String inverter_id) {
                    this.inverter_id = inverter_id;
                }

                public String getInverter_name() {
                    return inverter_name;
                }

                public void setInverter_name(String inverter_name) {
                    this.inverter_name = inverter_name;
                }
            }
        }
    }
}
