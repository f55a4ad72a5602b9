// Stand-in for the Highcharts Android library: a pie series (keeps what is set; nothing is rendered).
package com.highsoft.highcharts.Common.HIChartsClasses;

import com.highsoft.highcharts.Common.HIColor;
import java.util.List;

/**
 * Setters only store values; unlike the library's, they notify no observers.
 */
public class HIPie extends HISeries {
    private Boolean allowPointSelect;
    private List<HIColor> colors;
    private HIDataLabels dataLabels;
    private Number innerSize;
    private HIStates states;

    public void setAllowPointSelect(Boolean allowPointSelect) {
        this.allowPointSelect = allowPointSelect;
    }

    public void setColors(List<HIColor> colors) {
        this.colors = colors;
    }

    public void setDataLabels(HIDataLabels dataLabels) {
        this.dataLabels = dataLabels;
    }

    public void setInnerSize(Number innerSize) {
        this.innerSize = innerSize;
    }

    public void setStates(HIStates states) {
        this.states = states;
    }
}
