/*
 * Holds three fault counts under a data object: total, happening and recovered. With no setters,
 * the values come only from deserialization, and an absent count reads as 0.
 */
package com.selsalio.cloudview.faultmessage.bean;

/** Fault counts of the user's stations: all, happening and recovered. */
public class ResponseFaultDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private int happened;
        private int recovery;

        public int getTotal() {
            return total;
        }

        public int getHappened() {
            return happened;
        }

        public int getRecovery() {
            return recovery;
        }
    }
}
