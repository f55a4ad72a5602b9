// Stand-in for iFlytek's RecognizerResult: a piece of recognised text as JSON. The stand-in recogniser hears
// nothing, so it never makes one.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String json;

    RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}
