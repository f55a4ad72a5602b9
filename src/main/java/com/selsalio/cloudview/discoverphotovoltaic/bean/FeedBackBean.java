/*
 * Holds a feedback message and its attachments as a mutable bean. The caller sets the type and
 * remark text and a list of AttListBean. Each attachment carries an id, a file name, an integer
 * file type and the file content as Base64 text.
 */
package com.selsalio.cloudview.discoverphotovoltaic.bean;

import java.util.List;

/** Feedback body (JSON): type, remark and the attached pictures. */
public class FeedBackBean {
    private String type;
    private String remark;
    /**
     * The snake_case names are the names a field-based JSON writer would send as they are, so
     * renaming them changes the body.
     */
    private List<AttListBean> att_list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<AttListBean> getAtt_list() {
        return att_list;
    }

    public void setAtt_list(List<AttListBean> att_list) {
        this.att_list = att_list;
    }

    public static class AttListBean {
        private String id;
        private String file_name;
        /**
         * file_type is an int code whose values are not defined in this class.
         */
        private int file_type;
        /**
         * Holds the whole file encoded as Base64, which makes each attachment about a third larger
         * than the file itself.
         */
        private String base64;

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

        public int getFile_type() {
            return file_type;
        }

        public void setFile_type(int file_type) {
            this.file_type = file_type;
        }

        public String getBase64() {
            return base64;
        }

        public void setBase64(String base64) {
            this.base64 = base64;
        }
    }
}
