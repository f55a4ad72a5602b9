/*
 * Models a diagnosis advice answer as data holding two lists, each entry pairing an error name
 * with a suggestion. The two entry classes have the same fields but remain separate types.
 */
package com.selsalio.cloudview.discoverphotovoltaic.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Diagnosis advice: faults with advice (list "1") and faults that cannot be diagnosed (list "2"). */
public class DiagnosisAdviseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("1")
        private List<_$1Bean> _$1;
        @SerializedName("2")
        private List<_$2Bean> _$2;

        /**
         * There are only getters, so the lists are filled by Gson's reflection, and a list stays
         * null when its key is absent.
         */
        public List<_$1Bean> get_$1() {
            return _$1;
        }

        public List<_$2Bean> get_$2() {
            return _$2;
        }

        public static class _$1Bean {
            private String errorName;
            private String suggestion;

            public String getErrorName() {
                return errorName;
            }

            public String getSuggestion() {
                return suggestion;
            }
        }

        public static class _$2Bean {
            private String errorName;
            private String suggestion;

            public String getErrorName() {
                return errorName;
            }

            public String getSuggestion() {
                return suggestion;
            }
        }
    }
}
