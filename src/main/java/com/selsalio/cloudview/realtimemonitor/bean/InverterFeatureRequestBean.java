/*
 * Holds one list of strings, sn_arry, which the setter and getter pass by reference without
 * copying.
 */
package com.selsalio.cloudview.realtimemonitor.bean;

import java.util.List;

public class InverterFeatureRequestBean {

    private List<String> sn_arry;

    public List<String> getSn_arry() {
        return sn_arry;
    }

    public void setSn_arry(List<String> sn_arry) {
        this.sn_arry = sn_arry;
    }
}
