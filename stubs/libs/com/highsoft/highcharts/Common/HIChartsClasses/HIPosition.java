// Stand-in for the Highcharts Android library: a position (keeps what is set; nothing is rendered).
package com.highsoft.highcharts.Common.HIChartsClasses;

public class HIPosition {
    private Number x;

    public void setX(Number x) {
        this.x = x;
    }
}
