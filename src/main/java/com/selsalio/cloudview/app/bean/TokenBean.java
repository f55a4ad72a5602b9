package com.selsalio.cloudview.app.bean;

/** The log-in token JSON (Auth/GetToken data), kept in SP "token" and sent back as header "token". */
public class TokenBean {
    private String uid;

    public String getUid() {
        return uid;
    }
}
