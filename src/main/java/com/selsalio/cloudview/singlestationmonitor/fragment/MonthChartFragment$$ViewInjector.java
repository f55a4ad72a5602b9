/*
 * Binds the seven views of the month chart layout to the matching package-visible fields of
 * MonthChartFragment, and clears them again. The fragment calls inject through ButterKnife after
 * inflating its layout and calls reset from onDestroyView, so inject must run before any field is
 * read, and every field is null after reset.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class MonthChartFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.singlestationmonitor.fragment.MonthChartFragment target, Object source) {
    View view;
    // Each lookup searches source by id. findRequiredView fails instead of returning null when the
    // id is absent, and the quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.combined_chart_month, "field 'combinedChartMonth'");
    target.combinedChartMonth = (com.github.mikephil.charting.charts.CombinedChart) view;
    view = finder.findRequiredView(source, R.id.gesturelayout, "field 'gesturelayout'");
    target.gesturelayout = (com.selsalio.view.GestureLayout) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_power, "field 'tvPower'");
    target.tvPower = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'");
    target.tvProfit = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_no_return, "field 'ivNoReturn'");
    target.ivNoReturn = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_no_return, "field 'tvNoReturn'");
    target.tvNoReturn = (android.widget.TextView) view;
  }

  /**
   * Nulling every field lets callers detect a destroyed view by testing one field for null, as the
   * fragment's network callbacks do with tvDate.
   */
  public static void reset(com.selsalio.cloudview.singlestationmonitor.fragment.MonthChartFragment target) {
    target.combinedChartMonth = null;
    target.gesturelayout = null;
    target.tvDate = null;
    target.tvPower = null;
    target.tvProfit = null;
    target.ivNoReturn = null;
    target.tvNoReturn = null;
  }
}
