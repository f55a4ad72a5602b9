package com.selsalio.cloudview.jpush.bean;

/** Extra of a task push message: the task and its state. */
public class UnReadSheetBean {
    private String task_id;
    private String task_no;
    private int type;
    private int task_type;
    private int status;

    public String getTask_id() {
        return task_id;
    }

    public String getTask_no() {
        return task_no;
    }

    public int getType() {
        return type;
    }

    public int getTask_type() {
        return task_type;
    }

    public int getStatus() {
        return status;
    }
}
