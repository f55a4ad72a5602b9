/*
 * Plain holder for one inverter's name, qid and inverterID, each null until set. toString prints
 * all three fields in quotes, so an unset field shows as inverterName='null'.
 */
package com.selsalio.cloudview.intelligentgoodwe.bean;

public class InverterBean {
    private String inverterName;
    private String qid;
    private String inverterID;

    public String getInverterName() {
        return inverterName;
    }

    public void setInverterName(String inverterName) {
        this.inverterName = inverterName;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getInverterID() {
        return inverterID;
    }

    public void setInverterID(String inverterID) {
        this.inverterID = inverterID;
    }

    @Override
    public String toString() {
        return "InverterBean{" +
                "inverterName='" + inverterName + '\'' +
                ", qid='" + qid + '\'' +
                ", inverterID='" + inverterID + '\'' +
                '}';
    }
}
