package com.selsalio.cloudview.app.bean;

/** A remembered account and its password (SP "userJson" holds the list). */
public class UserNameAndPwdBean {
    private String userName;
    private String pwd;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
