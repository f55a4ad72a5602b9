// Stand-in for the Highcharts Android library: the chart options handed to HIChartView (keeps what is set; nothing is rendered).
package com.highsoft.highcharts.Common.HIChartsClasses;

import java.util.List;

/**
 * Keeps each part of the chart options without passing anything to a chart; the library's setters
 * also notify observers of changes, and getSeries is the only getter here.
 */
public class HIOptions {
    private HIChart chart;
    private HICredits credits;
    private HIExporting exporting;
    private HILegend legend;
    private HIPlotOptions plotOptions;
    private HISubtitle subtitle;
    private HITitle title;
    private HITooltip tooltip;
    private List<HIXAxis> xAxis;
    private List<HIYAxis> yAxis;
    private List<? extends HISeries> series;

    public void setChart(HIChart chart) {
        this.chart = chart;
    }

    public void setCredits(HICredits credits) {
        this.credits = credits;
    }

    public void setExporting(HIExporting exporting) {
        this.exporting = exporting;
    }

    public void setLegend(HILegend legend) {
        this.legend = legend;
    }

    public void setPlotOptions(HIPlotOptions plotOptions) {
        this.plotOptions = plotOptions;
    }

    public void setSubtitle(HISubtitle subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(HITitle title) {
        this.title = title;
    }

    public void setTooltip(HITooltip tooltip) {
        this.tooltip = tooltip;
    }

    public void setXAxis(List<HIXAxis> xAxis) {
        this.xAxis = xAxis;
    }

    public void setYAxis(List<HIYAxis> yAxis) {
        this.yAxis = yAxis;
    }

    public void setSeries(List<? extends HISeries> series) {
        this.series = series;
    }

    public List<? extends HISeries> getSeries() {
        return series;
    }
}
