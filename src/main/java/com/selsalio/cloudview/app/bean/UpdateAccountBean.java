package com.selsalio.cloudview.app.bean;

/**
 * JSON body of SelsalioAPIs.updateMyAccount. phone, email and password are Base64-encoded by the caller;
 * a field left unset is left out of the body.
 */
public class UpdateAccountBean {
    private String user_name;
    private String display_name;
    private String phone_code;
    private String phone;
    private String check_code;
    private String email;
    private String password;

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCheck_code(String check_code) {
        this.check_code = check_code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
