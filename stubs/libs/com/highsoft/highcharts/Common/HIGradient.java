// Stand-in for the Highcharts Android library: the direction of a linear gradient (x1, y1 to x2, y2).
package com.highsoft.highcharts.Common;

public class HIGradient {
    private final float x1, y1, x2, y2;

    public HIGradient() {
        this(0f, 0f, 0f, 1f);
    }

    public HIGradient(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }
}
