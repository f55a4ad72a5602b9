/*
 * Holds an account string and a password as a mutable pair with no validation; either one reads
 * null until it is set.
 */
package com.selsalio.cloudview.app.bean;

public class UserBean {

    private String opsAccount;
    private String password;


    public String getOpsAccount() {
        return opsAccount;
    }

    public void setOpsAccount(String opsAccount) {
        this.opsAccount = opsAccount;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
