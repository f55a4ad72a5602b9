// Stand-in for the Highcharts Android library: tooltip settings (keeps what is set; nothing is rendered).
package com.highsoft.highcharts.Common.HIChartsClasses;

import com.highsoft.highcharts.Core.HIFunction;

/**
 * The formatter text is only kept here, never run; the library's setters also notify observers.
 */
public class HITooltip {
    private Boolean enabled;
    private Boolean followTouchMove;
    private HIFunction formatter;
    private Boolean shared;
    private String valueSuffix;
    private Number valueDecimals;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setFollowTouchMove(Boolean followTouchMove) {
        this.followTouchMove = followTouchMove;
    }

    public void setFormatter(HIFunction formatter) {
        this.formatter = formatter;
    }

    public void setShared(Boolean shared) {
        this.shared = shared;
    }

    public void setValueSuffix(String valueSuffix) {
        this.valueSuffix = valueSuffix;
    }

    public void setValueDecimals(Number valueDecimals) {
        this.valueDecimals = valueDecimals;
    }
}
