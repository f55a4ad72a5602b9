// Stand-in for the Highcharts Android library: x axis settings (keeps what is set; nothing is rendered).
package com.highsoft.highcharts.Common.HIChartsClasses;

import java.util.List;

/**
 * Setters only store values; the library's also notify observers, and only the labels can be read
 * back here.
 */
public class HIXAxis {
    private List<String> categories;
    private HILabels labels;
    private Boolean showFirstLabel;
    private Boolean showLastLabel;
    private Number tickInterval;
    private Number tickLength;

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setLabels(HILabels labels) {
        this.labels = labels;
    }

    public HILabels getLabels() {
        return labels;
    }

    public void setShowFirstLabel(Boolean showFirstLabel) {
        this.showFirstLabel = showFirstLabel;
    }

    public void setShowLastLabel(Boolean showLastLabel) {
        this.showLastLabel = showLastLabel;
    }

    public void setTickInterval(Number tickInterval) {
        this.tickInterval = tickInterval;
    }

    public void setTickLength(Number tickLength) {
        this.tickLength = tickLength;
    }
}
