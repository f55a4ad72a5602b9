// Stand-in for the Highcharts Android library: a text style (keeps what is set; nothing is rendered).
package com.highsoft.highcharts.Common.HIChartsClasses;

public class HIStyle {
    private String color;
    private String fontSize;

    public void setColor(String color) {
        this.color = color;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }
}
