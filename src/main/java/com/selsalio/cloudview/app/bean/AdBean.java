/*
 * Carries the start-screen advertisement: a title, a url, a list of image addresses and a display
 * time. Both levels are Serializable, so the whole bean can travel inside an Intent extra.
 */
package com.selsalio.cloudview.app.bean;

import java.io.Serializable;
import java.util.List;

/** The start ad (v1/Service/QuerygAdvertisementByUser), handed to AdActivity as extra "adBean". */
public class AdBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String title;
        private String url;
        private List<String> imageUrl;
        /**
         * showTime is a plain int, so a value missing from the data reads as 0; its unit is not
         * fixed by this class.
         */
        private int showTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<String> getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(List<String> imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getShowTime() {
            return showTime;
        }

        public void setShowTime(int showTime) {
            this.showTime = showTime;
        }
    }
}
