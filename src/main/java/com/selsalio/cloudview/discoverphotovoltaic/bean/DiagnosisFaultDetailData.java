/*
 * Holds one title and content pair for fault details. The no-argument constructor leaves both null
 * until the setters are called; the two-argument constructor sets both in one step.
 */
package com.selsalio.cloudview.discoverphotovoltaic.bean;

public class DiagnosisFaultDetailData {

    private String faultDetailTitle;
    private String faultDetailContent;

    public DiagnosisFaultDetailData(){}

    public DiagnosisFaultDetailData( String faultDetailTitle, String faultDetailContent){
        this.faultDetailTitle = faultDetailTitle;
        this.faultDetailContent = faultDetailContent;
    }

    public String getFaultDetailTitle() {
        return faultDetailTitle;
    }

    public void setFaultDetailTitle(String faultDetailTitle) {
        this.faultDetailTitle = faultDetailTitle;
    }

    public String getFaultDetailContent() {
        return faultDetailContent;
    }

    public void setFaultDetailContent(String faultDetailContent) {
        this.faultDetailContent = faultDetailContent;
    }
}
