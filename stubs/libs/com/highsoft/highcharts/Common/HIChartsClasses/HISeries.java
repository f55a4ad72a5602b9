// Stand-in for the Highcharts Android library: a series: its name, data and settings (keeps what is set; nothing is rendered).
package com.highsoft.highcharts.Common.HIChartsClasses;

import com.highsoft.highcharts.Common.HIColor;
import java.util.List;

/**
 * Stores name, data and settings only; the library's setters also notify observers of each change,
 * which these do not.
 */
public class HISeries {
    private String type;
    private String name;
    private List<?> data;
    private HIColor color;
    private Number yAxis;
    private HITooltip tooltip;
    private HIMarker marker;
    private Number borderWidth;

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setData(List<?> data) {
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public List<?> getData() {
        return data;
    }

    public void setColor(HIColor color) {
        this.color = color;
    }

    public void setYAxis(Number yAxis) {
        this.yAxis = yAxis;
    }

    public void setTooltip(HITooltip tooltip) {
        this.tooltip = tooltip;
    }

    public HITooltip getTooltip() {
        return tooltip;
    }

    public void setMarker(HIMarker marker) {
        this.marker = marker;
    }

    public HIMarker getMarker() {
        return marker;
    }

    public void setBorderWidth(Number borderWidth) {
        this.borderWidth = borderWidth;
    }
}
