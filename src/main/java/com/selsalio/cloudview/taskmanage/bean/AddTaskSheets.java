/*
 * Collects one handling result for a task sheet before it is sent: the sheet id and status, the
 * problem type and a free-text other type, the analysis and solution text, and a list of photo
 * attachments. Every member is set-only, so the caller builds the object field by field and then
 * hands it on whole.
 */
package com.selsalio.cloudview.taskmanage.bean;

import java.util.List;

/**
 * JSON body of SelsalioAPIs.requestQuestion: the handling result of a task sheet with its photos.
 */
public class AddTaskSheets {
    private String id;
    private int status;
    private String type;
    private String other_type;
    private String analysis;
    private String solution;
    /**
     * Stays null unless setList_attachment is called, which is not the same as an empty list.
     */
    private List<ListAttachmentBean> list_attachment;

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOther_type(String other_type) {
        this.other_type = other_type;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public void setList_attachment(List<ListAttachmentBean> list_attachment) {
        this.list_attachment = list_attachment;
    }

    /**
     * One photo, Base64-encoded.
     */
    public static class ListAttachmentBean {
        private String id;
        private String file_name;
        private String base64;
        private int file_type;

        public void setId(String id) {
            this.id = id;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        /**
         * Holds the encoded image text itself, such as BitmapUtils.bitmap2Base64 produces, not a
         * file path.
         */
        public void setBase64(String base64) {
            this.base64 = base64;
        }

        public void setFile_type(int file_type) {
            this.file_type = file_type;
        }
    }
}
