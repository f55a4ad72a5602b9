/*
 * Holds one selectable list entry: a name, an int icon value and a mutable selected flag, all
 * stored without checks. It is Serializable with no serialVersionUID, and isSelected starts false.
 */
package com.selsalio.cloudview.singlestationmonitor.bean;

import java.io.Serializable;

public class SafetyCountyBean implements Serializable {
    private boolean isSelected;
    private String countyName;
    private int countyIcon;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public int getCountyIcon() {
        return countyIcon;
    }

    public void setCountyIcon(int countyIcon) {
        this.countyIcon = countyIcon;
    }
}
