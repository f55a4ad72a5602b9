package com.selsalio.cloudview.discoverphotovoltaic.bean;

/** Answer of a diagnosis switch command: data tells whether it was accepted. */
public class DiagnosisControlResponse {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
