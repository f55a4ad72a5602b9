/*
 * Holds the album reply: a top-level list of DataBean pictures, each with an id, two URL strings
 * (file_url and file_min_url) and a few flag and text fields. No type here implements
 * Serializable.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * Pictures of a station's album (fastjson).
 */
public class StationPhotoAlbumBean {

    /**
     * Null if the reply has no data key, while an empty array yields a list with no entries, so
     * callers must handle both cases.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String file_name;
        private String base64;
        /**
         * Kept as an int flag; a missing key leaves it at 0, which looks the same as an explicit
         * 0.
         */
        private int is_home_img;
        private int file_type;
        private String file_url;
        private String file_min_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public void setBase64(String base64) {
            this.base64 = base64;
        }

        public int getIs_home_img() {
            return is_home_img;
        }

        public void setIs_home_img(int is_home_img) {
            this.is_home_img = is_home_img;
        }

        public void setFile_type(int file_type) {
            this.file_type = file_type;
        }

        /**
         * Both URLs are returned exactly as received, with no check that either is present or well
         * formed.
         */
        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public String getFile_min_url() {
            return file_min_url;
        }

        public void setFile_min_url(String file_min_url) {
            this.file_min_url = file_min_url;
        }

    }
}
