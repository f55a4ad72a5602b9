package com.selsalio.cloudview.discoverphotovoltaic.bean;

import java.util.List;

/** Body (JSON) that sets the mode of contribution of stations. */
public class SetInvestBean {
    private List<String> plantIds;
    private int modeOfContribution;

    public void setPlantIds(List<String> plantIds) {
        this.plantIds = plantIds;
    }

    public void setModeOfContribution(int modeOfContribution) {
        this.modeOfContribution = modeOfContribution;
    }
}
