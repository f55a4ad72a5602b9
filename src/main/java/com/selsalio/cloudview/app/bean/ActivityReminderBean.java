/*
 * Read-only data: DataBean has getters but no setters for its image address and link, and the
 * outer class keeps no DataBean field itself.
 */
package com.selsalio.cloudview.app.bean;

/**
 * 活动提醒（Notice/GetNotice）
 */
public class ActivityReminderBean {

    public static class DataBean {
        /** 活动图片地址 */
        private String img_url;
        /** 点击图片打开的活动链接 */
        private String target_url;

        public String getImg_url() {
            return img_url;
        }

        public String getTarget_url() {
            return target_url;
        }
    }
}
