/*
 * Returns the rate as text together with a status code, so yield_rate must be parsed before any
 * arithmetic and stays null when the server sends none.
 */
package com.selsalio.cloudview.app.bean;

/** Default yield rate of a new station. */
public class YieldResultBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String yield_rate;

        public String getYield_rate() {
            return yield_rate;
        }

        public void setYield_rate(String yield_rate) {
            this.yield_rate = yield_rate;
        }
    }
}
