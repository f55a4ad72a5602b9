// Stand-in for the Highcharts Android library: axis label settings (keeps what is set; nothing is rendered).
package com.highsoft.highcharts.Common.HIChartsClasses;

public class HILabels {
    private HIStyle style;
    private Number rotation;

    public void setStyle(HIStyle style) {
        this.style = style;
    }

    public HIStyle getStyle() {
        return style;
    }

    public void setRotation(Number rotation) {
        this.rotation = rotation;
    }
}
