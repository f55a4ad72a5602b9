/*
 * Wraps self-diagnosis messages in two levels of nesting that have no fields of their own.
 * MessagesBean carries one message's station, serial number, time, text and read flag, all
 * read-only.
 */
package com.selsalio.cloudview.messagecenter.bean;

/** Self-diagnosis messages of the message centre. */
public class MessageCenterBean {

    public static class WarningMessageBean {

        public static class MessagesBean {
            private String plant_name;
            private String sn;
            private String stime;
            private String remind_message;
            /**
             * Has no setter, so unlike the paged message beans, this flag cannot be changed on the
             * client.
             */
            private boolean has_read;

            public String getPlant_name() {
                return plant_name;
            }

            public String getSn() {
                return sn;
            }

            public String getStime() {
                return stime;
            }

            public String getRemind_message() {
                return remind_message;
            }

            public boolean isHas_read() {
                return has_read;
            }
        }
    }
}
