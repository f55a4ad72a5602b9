/*
 * Reply that holds the notices under "data"; each entry keeps its title, content and time as
 * received text.
 */
package com.selsalio.cloudview.realtimemonitor.bean;

import java.util.List;

/** Notices of the home page. */
public class NoticeDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One notice. Its time stays an unparsed string, so any formatting is left to whatever shows
     * it.
     */
    public static class DataBean {
        private String noticeTitle;
        private String noticeContent;
        private String noticeTime;

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public String getNoticeTime() {
            return noticeTime;
        }
    }
}
