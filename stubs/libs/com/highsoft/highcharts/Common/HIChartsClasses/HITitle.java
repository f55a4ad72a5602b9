// Stand-in for the Highcharts Android library: a title (keeps what is set; nothing is rendered).
package com.highsoft.highcharts.Common.HIChartsClasses;

public class HITitle {
    private String text;

    public void setText(String text) {
        this.text = text;
    }
}
