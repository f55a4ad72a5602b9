package com.selsalio.cloudview.intelligentgoodwe.bean;

/** A speech language choice and whether it is the one set. */
public class LanguageBean {
    private String language;
    private boolean check;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
