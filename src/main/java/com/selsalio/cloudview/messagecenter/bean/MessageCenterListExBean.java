/*
 * Describes the message centre's front list as nested beans. data holds a global openTotal flag
 * and one UserMessageCollectionsBean per message type, each with a title, an open flag and a
 * MessageDataBean summary. That summary gives the unread count, the last message's time and the
 * last message itself. All fields are read-only and filled only by deserialization.
 */
package com.selsalio.cloudview.messagecenter.bean;

import java.util.List;

/** The message centre: one entry per message type with its unread count and latest message. */
public class MessageCenterListExBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An overall flag read beside each entry's own open flag.
         */
        private boolean openTotal;
        /**
         * Null when the JSON has no such list; callers must check before iterating.
         */
        private List<UserMessageCollectionsBean> userMessageCollections;

        public boolean isOpenTotal() {
            return openTotal;
        }

        public List<UserMessageCollectionsBean> getUserMessageCollections() {
            return userMessageCollections;
        }

        public static class UserMessageCollectionsBean {
            /**
             * The numeric kind of messages this entry summarizes.
             */
            private int messageType;
            private String messageTitle;
            private boolean open;
            private MessageDataBean messageData;

            public int getMessageType() {
                return messageType;
            }

            public String getMessageTitle() {
                return messageTitle;
            }

            public boolean isOpen() {
                return open;
            }

            public MessageDataBean getMessageData() {
                return messageData;
            }

            public static class MessageDataBean {
                /**
                 * Reads 0 when absent, the same as nothing unread.
                 */
                private int unread_count;
                private String slast_time;
                /**
                 * Null when the JSON has no last_message object, so its title and text cannot be
                 * read without a check.
                 */
                private LastMessageBean last_message;

                public int getUnread_count() {
                    return unread_count;
                }

                public String getSlast_time() {
                    return slast_time;
                }

                public LastMessageBean getLast_message() {
                    return last_message;
                }

                public static class LastMessageBean {
                    private String title;
                    private String plant_name;
                    private String remind_message;

                    public String getTitle() {
                        return title;
                    }

                    public String getPlant_name() {
                        return plant_name;
                    }

                    public String getRemind_message() {
                        return remind_message;
                    }
                }
            }
        }
    }
}
