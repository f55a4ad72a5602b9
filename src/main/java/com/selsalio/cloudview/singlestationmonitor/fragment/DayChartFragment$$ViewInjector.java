/*
 * Binds DayChartFragment's widget fields to views in an inflated layout, and clears them again.
 * inject looks up each of seven resource ids through the ButterKnife finder, casts the found view
 * to the field's widget type and stores it on the target. The quoted string names the field so the
 * finder can report which view was missing. reset nulls the same seven fields.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.CombinedChart;
import com.selsalio.cloudview.R;
import com.selsalio.view.GestureLayout;

public class DayChartFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.singlestationmonitor.fragment.DayChartFragment target, Object source) {
        target.combinedChartDay = (CombinedChart) finder.findRequiredView(source, R.id.combined_chart_day, "field 'combinedChartDay'");
        target.mGestureLayout = (GestureLayout) finder.findRequiredView(source, R.id.gesturelayout, "field 'mGestureLayout'");
        target.tvData = (TextView) finder.findRequiredView(source, R.id.tv_date, "field 'tvData'");
        target.tvPower = (TextView) finder.findRequiredView(source, R.id.tv_power, "field 'tvPower'");
        target.tvProfit = (TextView) finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'");
        target.ivNoReturn = (ImageView) finder.findRequiredView(source, R.id.iv_no_return, "field 'ivNoReturn'");
        target.tvNoReturn = (TextView) finder.findRequiredView(source, R.id.tv_no_return, "field 'tvNoReturn'");
    }

    /**
     * Called from DayChartFragment.onDestroyView. Once tvData is null here, network callbacks in
     * the fragment that check tvData stop before touching any view.
     */
    public static void reset(com.selsalio.cloudview.singlestationmonitor.fragment.DayChartFragment target) {
        target.combinedChartDay = null;
        target.mGestureLayout = null;
        target.tvData = null;
        target.tvPower = null;
        target.tvProfit = null;
        target.ivNoReturn = null;
        target.tvNoReturn = null;
    }
}
