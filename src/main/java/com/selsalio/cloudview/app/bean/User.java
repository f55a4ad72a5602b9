package com.selsalio.cloudview.app.bean;

/** Log-in body (JSON): account and password, both Base64 except for the demo log-in. */
public class User {
    private String account;
    private String pwd;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
