// Stand-in for the Highcharts Android library: the reset-zoom button settings (keeps what is set; nothing is rendered).
package com.highsoft.highcharts.Common.HIChartsClasses;

public class HIResetZoomButton {
    private HIPosition position;

    public void setPosition(HIPosition position) {
        this.position = position;
    }
}
