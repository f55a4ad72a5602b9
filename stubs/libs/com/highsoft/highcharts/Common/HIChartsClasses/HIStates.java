// Stand-in for the Highcharts Android library: series state settings (keeps what is set; nothing is rendered).
package com.highsoft.highcharts.Common.HIChartsClasses;

public class HIStates {
    private HIHover hover;

    public void setHover(HIHover hover) {
        this.hover = hover;
    }
}
