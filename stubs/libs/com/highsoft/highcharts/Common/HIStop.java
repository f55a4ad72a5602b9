// Stand-in for the Highcharts Android library: one colour stop of a gradient.
package com.highsoft.highcharts.Common;

public class HIStop {
    private final float position;
    private final HIColor color;

    public HIStop(float position, HIColor color) {
        this.position = position;
        this.color = color;
    }
}
