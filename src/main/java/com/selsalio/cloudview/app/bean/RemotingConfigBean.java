/*
 * Wraps the safety-country options two levels deep, first data and then allSaftyCountry. Every
 * class here is Serializable, so the whole bean can be passed in an Intent or Bundle.
 */
package com.selsalio.cloudview.app.bean;

import java.io.Serializable;
import java.util.List;

/** Remote-control choices of an inverter: its safety countries (text shown, value sent). */
public class RemotingConfigBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The getter returns null rather than an empty list when the response carried no
         * countries, so callers must handle null.
         */
        private List<AllSaftyCountryBean> allSaftyCountry;

        public List<AllSaftyCountryBean> getAllSaftyCountry() {
            return allSaftyCountry;
        }

        public void setAllSaftyCountry(List<AllSaftyCountryBean> allSaftyCountry) {
            this.allSaftyCountry = allSaftyCountry;
        }

        public static class AllSaftyCountryBean implements Serializable {
            private String text;
            private String value;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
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
