// Stand-in for the Highcharts Android library: point marker settings (keeps what is set; nothing is rendered).
package com.highsoft.highcharts.Common.HIChartsClasses;

import com.highsoft.highcharts.Common.HIColor;

public class HIMarker {
    private Boolean enabled;
    private HIColor fillColor;
    private HIColor lineColor;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setFillColor(HIColor fillColor) {
        this.fillColor = fillColor;
    }

    public void setLineColor(HIColor lineColor) {
        this.lineColor = lineColor;
    }
}
