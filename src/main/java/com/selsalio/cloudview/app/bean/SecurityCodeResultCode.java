/*
 * Pairs a status code with the challenge data; id and img are both strings, and the id has to go
 * back with the user's answer for the two to be matched.
 */
package com.selsalio.cloudview.app.bean;

/** A picture security code: its id (sent back with the typed code) and the image. */
public class SecurityCodeResultCode {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * The picture is kept as text, so it must be decoded or loaded from this string before it
         * can be displayed.
         */
        private String img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
