/*
 * Mutable request holder with four int selectors (target_type, plant_type, qry_org_type, qry_type)
 * and three String fields (qry_pwid, qry_sn, qry_date). Nothing validates or defaults them: unset
 * ints stay 0, which cannot be told apart from an explicit 0, and unset strings stay null.
 */
package com.selsalio.cloudview.realtimemonitor.bean;

public class StatPowerGenerationRequestBean {

    private int target_type;
    private int plant_type;
    private String qry_pwid;
    private String qry_sn;
    private int qry_org_type;
    private int qry_type;
    /**
     * Kept as free text; no format is checked, so the caller alone decides how the date is
     * written.
     */
    private String qry_date;

    public int getTarget_type() {
        return target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    public int getPlant_type() {
        return plant_type;
    }

    public void setPlant_type(int plant_type) {
        this.plant_type = plant_type;
    }

    public String getQry_pwid() {
        return qry_pwid;
    }

    public void setQry_pwid(String qry_pwid) {
        this.qry_pwid = qry_pwid;
    }

    public String getQry_sn() {
        return qry_sn;
    }

    public void setQry_sn(String qry_sn) {
        this.qry_sn = qry_sn;
    }

    public int getQry_org_type() {
        return qry_org_type;
    }

    public void setQry_org_type(int qry_org_type) {
        this.qry_org_type = qry_org_type;
    }

    public int getQry_type() {
        return qry_type;
    }

    public void setQry_type(int qry_type) {
        this.qry_type = qry_type;
    }

    public String getQry_date() {
        return qry_date;
    }

    public void setQry_date(String qry_date) {
        this.qry_date = qry_date;
    }
}
