package com.selsalio.cloudview.discoverphotovoltaic.bean;

import java.util.List;

/**
 * JSON body of SelsalioAPIs.getStartIVResult: the devices an IV scan is started for.
 */
public class DiagnosisManualStartIVRequest {
    private List<SnListBean> snList;

    public void setSnList(List<SnListBean> snList) {
        this.snList = snList;
    }

    /**
     * One device, by serial number.
     */
    public static class SnListBean {
        private String sn;

        public void setSn(String sn) {
            this.sn = sn;
        }
    }
}
