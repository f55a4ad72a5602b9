// Stand-in for the Highcharts Android library: the chart view keeps the options it is given (nothing is drawn).
package com.highsoft.highcharts.Core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.highsoft.highcharts.Common.HIChartsClasses.HIOptions;

public class HIChartView extends FrameLayout {
    private HIOptions options;

    public HIChartView(Context context) {
        super(context);
    }

    public HIChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOptions(HIOptions options) {
        this.options = options;
    }

    public HIOptions getOptions() {
        return options;
    }

    public void reload() {
        invalidate();
    }
}
