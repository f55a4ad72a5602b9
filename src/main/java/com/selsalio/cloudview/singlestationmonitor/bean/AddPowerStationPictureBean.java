/*
 * Groups a station identifier with a list of attachment entries for adding station pictures, and
 * the nested static class describes one attachment. The outer bean holds the list by reference, so
 * the getter returns the same list object given to the setter, and changes made through either
 * reference are seen by both. Each attachment has fields for inline content as a base64 string and
 * for stored-file and thumbnail URLs, plus plain int fields for the home-image flag and the file
 * type.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.util.List;

/**
 * 添加电站图片
 */
public class AddPowerStationPictureBean {

    private String pw_id;
    /**
     * Null when never set; no empty-list default is created here.
     */
    private List<ListAttachmentBean> list_attachment;

    public String getPw_id() {
        return pw_id;
    }

    public void setPw_id(String pw_id) {
        this.pw_id = pw_id;
    }

    public List<ListAttachmentBean> getList_attachment() {
        return list_attachment;
    }

    public void setList_attachment(List<ListAttachmentBean> list_attachment) {
        this.list_attachment = list_attachment;
    }

    /**
     * Static, so attachments can be created without an outer bean and built before the list is
     * attached.
     */
    public static class ListAttachmentBean {

        private String id;//文件id
        private String file_name;//文件名称
        private String base64;//base64
        private String file_url;//文件地址
        private String file_min_url;//文件小图地址
        /**
         * An int that defaults to 0; this class gives no meaning to any particular value.
         */
        private int is_home_img;//是否首页图片
        private int file_type;//文件类型

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public String getBase64() {
            return base64;
        }

        public void setBase64(String base64) {
            this.base64 = base64;
        }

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

        public int getIs_home_img() {
            return is_home_img;
        }

        public void setIs_home_img(int is_home_img) {
            this.is_home_img = is_home_img;
        }

        public int getFile_type() {
            return file_type;
        }

        public void setFile_type(int file_type) {
            this.file_type = file_type;
        }
    }
}
