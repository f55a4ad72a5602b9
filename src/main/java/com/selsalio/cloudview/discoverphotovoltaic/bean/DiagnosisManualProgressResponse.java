package com.selsalio.cloudview.discoverphotovoltaic.bean;

/** Progress (percent) of a running IV scan. */
public class DiagnosisManualProgressResponse {
    private int data;

    public int getData() {
        return data;
    }
}
