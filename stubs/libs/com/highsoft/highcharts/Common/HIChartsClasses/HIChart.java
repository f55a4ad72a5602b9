// Stand-in for the Highcharts Android library: the chart settings (keeps what is set; nothing is rendered).
package com.highsoft.highcharts.Common.HIChartsClasses;

import com.highsoft.highcharts.Common.HIColor;

/**
 * Setters only store values here, while the library's setters also notify observers of the change.
 */
public class HIChart {
    private String type;
    private String zoomType;
    private Boolean panning;
    private HIResetZoomButton resetZoomButton;
    private HIColor backgroundColor;

    public void setType(String type) {
        this.type = type;
    }

    public void setZoomType(String zoomType) {
        this.zoomType = zoomType;
    }

    public void setPanning(Boolean panning) {
        this.panning = panning;
    }

    public void setResetZoomButton(HIResetZoomButton resetZoomButton) {
        this.resetZoomButton = resetZoomButton;
    }

    public void setBackgroundColor(HIColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
