package com.selsalio.cloudview.app.bean;

/**
 * JSON body of SelsalioAPIs.sendPhoneCodeHasToken: asks for an SMS code. The field names are the names
 * sent on the wire; phone is Base64-encoded by the callers, type names the purpose (e.g. "8", "10").
 */
public class GetPhoneCodeBean {
    private String phone;
    private String phonecode;
    private String type;
    private String captchaVerifyParam;
    private String scenario;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhonecode(String phonecode) {
        this.phonecode = phonecode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCaptchaVerifyParam(String captchaVerifyParam) {
        this.captchaVerifyParam = captchaVerifyParam;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }
}
