/*
 * Copies the day-chart fragment's views out of its inflated layout into the fragment's fields, and
 * routes clicks on the date text to the fragment's onClick. reset clears those same fields again.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.selsalio.cloudview.R;
import com.selsalio.view.GestureLayout;

public class TodayChartFragment$$ViewInjector {
    /**
     * Each lookup passes a description naming the field (and method) it fills, so a layout missing
     * an id reports the field that needed it. The date view is both stored and given a click
     * listener that calls target.onClick().
     */
    public static void inject(ButterKnife.Finder finder, final TodayChartFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.chart_today, "field 'chartToday'");
        target.chartToday = (LineChart) view;
        view = finder.findRequiredView(source, R.id.gesturelayout, "field 'gesturelayout'");
        target.gesturelayout = (GestureLayout) view;
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
        target.tvDate = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_no_return, "field 'ivNoReturn'");
        target.ivNoReturn = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_no_return, "field 'tvNoReturn'");
        target.tvNoReturn = (TextView) view;
    }

    /**
     * Nulls every field that inject filled, so the fragment stops holding views once its layout is
     * torn down. Fragment code that can run later checks these fields for null.
     */
    public static void reset(TodayChartFragment target) {
        target.chartToday = null;
        target.gesturelayout = null;
        target.tvDate = null;
        target.ivNoReturn = null;
        target.tvNoReturn = null;
    }
}
