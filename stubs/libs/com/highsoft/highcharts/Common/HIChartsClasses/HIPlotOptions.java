// Stand-in for the Highcharts Android library: per-type series settings (keeps what is set; nothing is rendered).
package com.highsoft.highcharts.Common.HIChartsClasses;

public class HIPlotOptions {
    private HIArea area;
    private HIColumn column;

    public void setArea(HIArea area) {
        this.area = area;
    }

    public HIArea getArea() {
        return area;
    }

    public void setColumn(HIColumn column) {
        this.column = column;
    }

    public HIColumn getColumn() {
        return column;
    }
}
