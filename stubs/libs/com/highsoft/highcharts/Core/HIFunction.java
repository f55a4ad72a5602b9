// Stand-in for the Highcharts Android library: a JavaScript function given as text.
package com.highsoft.highcharts.Core;

public class HIFunction {
    private final String function;

    public HIFunction(String function) {
        this.function = function;
    }
}
