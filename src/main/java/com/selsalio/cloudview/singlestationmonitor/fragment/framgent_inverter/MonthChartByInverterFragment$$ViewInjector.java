/*
 * Copies the seven views the month-chart fragment needs out of an inflated layout into its
 * package-private fields, and clears them again. inject looks up each id through the ButterKnife
 * Finder and casts the result to the field's type. reset nulls the same fields, and the fragment's
 * request callbacks test tvDate to tell that its view is gone.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.framgent_inverter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.CombinedChart;
import com.selsalio.cloudview.R;
import com.selsalio.view.GestureLayout;

public class MonthChartByInverterFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MonthChartByInverterFragment target, Object source) {
    // findRequiredView fails when the id is absent instead of returning null, and the quoted text
    // names the field in that failure.
    target.combinedChartMonth = ((CombinedChart) finder.findRequiredView(source, R.id.combined_chart_month, "field 'combinedChartMonth'"));
    target.gesturelayout = ((GestureLayout) finder.findRequiredView(source, R.id.gesturelayout, "field 'gesturelayout'"));
    target.tvDate = ((TextView) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"));
    target.tvPower = ((TextView) finder.findRequiredView(source, R.id.tv_power, "field 'tvPower'"));
    target.tvProfit = ((TextView) finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'"));
    target.ivNoReturn = ((ImageView) finder.findRequiredView(source, R.id.iv_no_return, "field 'ivNoReturn'"));
    target.tvNoReturn = ((TextView) finder.findRequiredView(source, R.id.tv_no_return, "field 'tvNoReturn'"));
  }

  /**
   * Clears exactly the fields inject set, so the views can be freed after onDestroyView.
   */
  public static void reset(MonthChartByInverterFragment target) {
    target.combinedChartMonth = null;
    target.gesturelayout = null;
    target.tvDate = null;
    target.tvPower = null;
    target.tvProfit = null;
    target.ivNoReturn = null;
    target.tvNoReturn = null;
  }
}
