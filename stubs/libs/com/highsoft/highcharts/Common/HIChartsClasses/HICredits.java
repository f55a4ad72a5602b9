// Stand-in for the Highcharts Android library: the credits setting (keeps what is set; nothing is rendered).
package com.highsoft.highcharts.Common.HIChartsClasses;

public class HICredits {
    private Boolean enabled;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
