package com.selsalio.cloudview.taskmanage.bean;

/**
 * Reply of SelsalioAPIs.chuLiFanKui; its msg is shown to the user.
 */
public class SubmitAdvise {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
