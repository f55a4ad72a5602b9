// Stand-in for the Highcharts Android library: a column series (keeps what is set; nothing is rendered).
package com.highsoft.highcharts.Common.HIChartsClasses;

public class HIColumn extends HISeries {
    private Number borderRadius;
    private Boolean grouping;
    private Number pointPadding;
    private Object pointPlacement;
    private Boolean shadow;

    public void setBorderRadius(Number borderRadius) {
        this.borderRadius = borderRadius;
    }

    public void setGrouping(Boolean grouping) {
        this.grouping = grouping;
    }

    public void setPointPadding(Number pointPadding) {
        this.pointPadding = pointPadding;
    }

    public void setPointPlacement(Object pointPlacement) {
        this.pointPlacement = pointPlacement;
    }

    public void setShadow(Boolean shadow) {
        this.shadow = shadow;
    }
}
