// Stand-in for the Highcharts Android library: data label settings (keeps what is set; nothing is rendered).
package com.highsoft.highcharts.Common.HIChartsClasses;

public class HIDataLabels {
    private Boolean enabled;
    private Number connectorWidth;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setConnectorWidth(Number connectorWidth) {
        this.connectorWidth = connectorWidth;
    }
}
