// Stand-in for the Highcharts Android library: legend settings (keeps what is set; nothing is rendered).
package com.highsoft.highcharts.Common.HIChartsClasses;

import com.highsoft.highcharts.Common.HIColor;

/**
 * Its setters only store values in this stub; in the Highcharts Android library every setter also
 * notifies observers, and each property can be read back through a getter, which this class lacks.
 */
public class HILegend {
    private Boolean enabled;
    private String align;
    private String verticalAlign;
    private String layout;
    private Number itemDistance;
    private Number maxHeight;
    private Boolean shadow;
    private Boolean squareSymbol;
    private Number symbolHeight;
    private Number symbolRadius;
    private Number symbolWidth;
    private Number x;
    private Number y;
    private HIColor backgroundColor;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public void setVerticalAlign(String verticalAlign) {
        this.verticalAlign = verticalAlign;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setItemDistance(Number itemDistance) {
        this.itemDistance = itemDistance;
    }

    public void setMaxHeight(Number maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setShadow(Boolean shadow) {
        this.shadow = shadow;
    }

    public void setSquareSymbol(Boolean squareSymbol) {
        this.squareSymbol = squareSymbol;
    }

    public void setSymbolHeight(Number symbolHeight) {
        this.symbolHeight = symbolHeight;
    }

    public void setSymbolRadius(Number symbolRadius) {
        this.symbolRadius = symbolRadius;
    }

    public void setSymbolWidth(Number symbolWidth) {
        this.symbolWidth = symbolWidth;
    }

    public void setX(Number x) {
        this.x = x;
    }

    public void setY(Number y) {
        this.y = y;
    }

    public void setBackgroundColor(HIColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
