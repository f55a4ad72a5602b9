// Stand-in for the Highcharts Android library: an area series (keeps what is set; nothing is rendered).
package com.highsoft.highcharts.Common.HIChartsClasses;

import com.highsoft.highcharts.Common.HIColor;

/**
 * Setters only store values here; the library's setters also notify observers of each change.
 */
public class HIArea extends HISeries {
    private HILabel label;
    private String dashStyle;
    private HIColor fillColor;
    private Number fillOpacity;
    private HIColor lineColor;
    private Number lineWidth;

    public void setLabel(HILabel label) {
        this.label = label;
    }

    public HILabel getLabel() {
        return label;
    }

    public void setDashStyle(String dashStyle) {
        this.dashStyle = dashStyle;
    }

    public void setFillColor(HIColor fillColor) {
        this.fillColor = fillColor;
    }

    public void setFillOpacity(Number fillOpacity) {
        this.fillOpacity = fillOpacity;
    }

    public void setLineColor(HIColor lineColor) {
        this.lineColor = lineColor;
    }

    public void setLineWidth(Number lineWidth) {
        this.lineWidth = lineWidth;
    }
}
