/*
 * Groups the schedule entries; only DataBean is Serializable, so a single entry can be passed
 * between screens, and the outer class has no fields.
 */
package com.selsalio.cloudview.app.bean;

import java.io.Serializable;

/** Yield rates of a station, each valid from its due date. */
public class YieldSettingBean {

    public static class DataBean implements Serializable {
        private String id;
        private String due_date;
        /**
         * The rate is text, like due_date, so "0.42" is shown exactly as given and must be parsed
         * before any sum.
         */
        private String yield;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDue_date() {
            return due_date;
        }

        public void setDue_date(String due_date) {
            this.due_date = due_date;
        }

        public String getYield() {
            return yield;
        }

        public void setYield(String yield) {
            this.yield = yield;
        }
    }
}
