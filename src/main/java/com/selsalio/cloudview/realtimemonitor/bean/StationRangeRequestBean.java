/*
 * Request holder for choosing stations by user and ownership type: a userId, an int owerType and
 * four boolean flags. Unset fields stay null, 0 or false, and nothing here checks how they
 * combine, so several flags may be true at once.
 */
package com.selsalio.cloudview.realtimemonitor.bean;

public class StationRangeRequestBean {
    private String userId;
    private int owerType;//产权所属
    private boolean fullOwner;//全额自主
    private boolean ownerLoan;//业主贷款
    private boolean selfInvestment;//自主投资
    private boolean jointVentureWithOwners;//与业主合资

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getOwerType() {
        return owerType;
    }

    public void setOwerType(int owerType) {
        this.owerType = owerType;
    }

    public boolean isFullOwner() {
        return fullOwner;
    }

    public void setFullOwner(boolean fullOwner) {
        this.fullOwner = fullOwner;
    }

    public boolean isOwnerLoan() {
        return ownerLoan;
    }

    public void setOwnerLoan(boolean ownerLoan) {
        this.ownerLoan = ownerLoan;
    }

    public boolean isSelfInvestment() {
        return selfInvestment;
    }

    public void setSelfInvestment(boolean selfInvestment) {
        this.selfInvestment = selfInvestment;
    }

    public boolean isJointVentureWithOwners() {
        return jointVentureWithOwners;
    }

    public void setJointVentureWithOwners(boolean jointVentureWithOwners) {
        this.jointVentureWithOwners = jointVentureWithOwners;
    }
}
