/*
 * Write-only holder: every field has a setter and no getter, so it needs a mapper that reads
 * fields directly; a getter-based one would find no properties.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

/**
 * JSON body of SelsalioAPIs.savePowerStationOtherEq: a station's other equipment (type decides which
 * fields are sent); id is set when an existing entry is edited.
 */
public class AddEquipmentRequestBean {
    private String pw_id;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int type;
    private String name;
    private String memo;
    private String id;
    private String brand;
    private String model;
    private String specif;
    /**
     * amount, orientation and inclination are strings, so checking that they hold numbers is up to
     * the caller.
     */
    private String amount;
    private String orientation;
    private String inclination;

    public void setPw_id(String pw_id) {
        this.pw_id = pw_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSpecif(String specif) {
        this.specif = specif;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setInclination(String inclination) {
        this.inclination = inclination;
    }
}
