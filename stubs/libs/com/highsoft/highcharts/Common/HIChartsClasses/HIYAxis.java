// Stand-in for the Highcharts Android library: y axis settings (keeps what is set; nothing is rendered).
package com.highsoft.highcharts.Common.HIChartsClasses;

import com.highsoft.highcharts.Common.HIColor;

/**
 * Keeps min, max and the other axis settings as given, applying none of them; the library's
 * setters also notify observers of each change.
 */
public class HIYAxis {
    private Boolean allowDecimals;
    private HILabels labels;
    private Number max;
    private Number min;
    private Number offset;
    private Boolean opposite;
    private Number tickAmount;
    private HITitle title;
    private HIColor tickColor;

    public void setAllowDecimals(Boolean allowDecimals) {
        this.allowDecimals = allowDecimals;
    }

    public void setLabels(HILabels labels) {
        this.labels = labels;
    }

    public void setMax(Number max) {
        this.max = max;
    }

    public void setMin(Number min) {
        this.min = min;
    }

    public void setOffset(Number offset) {
        this.offset = offset;
    }

    public void setOpposite(Boolean opposite) {
        this.opposite = opposite;
    }

    public void setTickAmount(Number tickAmount) {
        this.tickAmount = tickAmount;
    }

    public void setTitle(HITitle title) {
        this.title = title;
    }

    public HITitle getTitle() {
        return title;
    }

    public void setTickColor(HIColor tickColor) {
        this.tickColor = tickColor;
    }
}
