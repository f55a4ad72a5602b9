/*
 * Identifies one picture to delete from a station by its station and attachment ids, plus a
 * home-image flag, with plain pass-through accessors.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

/**
 * 删除电站图片
 */
public class DeletePowerStationPictureBean {

    private String pw_id;//电站序列号
    private String attachment_id;//图片文件id
    /**
     * An int that defaults to 0 when not set.
     */
    private int is_home_img;//是否首页图片

    public String getPw_id() {
        return pw_id;
    }

    public void setPw_id(String pw_id) {
        this.pw_id = pw_id;
    }

    public String getAttachment_id() {
        return attachment_id;
    }

    public void setAttachment_id(String attachment_id) {
        this.attachment_id = attachment_id;
    }

    public int getIs_home_img() {
        return is_home_img;
    }

    public void setIs_home_img(int is_home_img) {
        this.is_home_img = is_home_img;
    }
}
