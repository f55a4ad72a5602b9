/*
 * Lists the user's message settings, one SettingListBean per entry, each with a numeric type and a
 * condition string.
 */
package com.selsalio.cloudview.messagecenter.bean;

import java.util.List;

/** Which kinds of message the user receives. */
public class ResponseMessageSettingBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SettingListBean> settingList;

        public List<SettingListBean> getSettingList() {
            return settingList;
        }

        public static class SettingListBean {
            private int type;
            /**
             * Held as an uninterpreted string; null when not sent.
             */
            private String condition;

            public int getType() {
                return type;
            }

            public String getCondition() {
                return condition;
            }
        }
    }
}
