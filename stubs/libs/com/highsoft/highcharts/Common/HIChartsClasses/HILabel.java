// Stand-in for the Highcharts Android library: a label; the app also uses it as an (x, y) point (keeps what is set; nothing is rendered).
package com.highsoft.highcharts.Common.HIChartsClasses;

public class HILabel {
    private String text;
    private Number x;
    private Number y;

    public void setText(String text) {
        this.text = text;
    }

    public void setX(Number x) {
        this.x = x;
    }

    public void setY(Number y) {
        this.y = y;
    }
}
