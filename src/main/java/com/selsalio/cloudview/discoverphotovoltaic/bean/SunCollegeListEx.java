/*
 * Holds the same article fields as SunCollegeList but one level deeper, with the list under
 * data.item, so the two answer types cannot be swapped for each other.
 */
package com.selsalio.cloudview.discoverphotovoltaic.bean;

import java.util.List;

/** One page of articles. */
public class SunCollegeListEx {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemBean> item;

        public List<ItemBean> getItem() {
            return item;
        }

        /**
         * Has the same six fields as SunCollegeList.ItemBean but is a separate type, so code that
         * handles both must read each one on its own.
         */
        public static class ItemBean {
            private String mediaId;
            private String title;
            private String digest;
            private String thumdImgUrl;
            private String url;
            private String updateTime;

            public String getMediaId() {
                return mediaId;
            }

            public String getTitle() {
                return title;
            }

            public String getDigest() {
                return digest;
            }

            public String getThumdImgUrl() {
                return thumdImgUrl;
            }

            public String getUrl() {
                return url;
            }

            public String getUpdateTime() {
                return updateTime;
            }
        }
    }
}
