/*
 * Copies the seven views the day-chart fragment needs out of an inflated layout into its
 * package-private fields, and clears them again. inject looks up each id through the ButterKnife
 * Finder and casts the result to the field's type. reset sets the same fields to null, and the
 * fragment's request callbacks test tvDate to tell that its view is gone.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.framgent_inverter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.CombinedChart;
import com.selsalio.cloudview.R;
import com.selsalio.view.GestureLayout;

public class DayChartByInverterFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DayChartByInverterFragment target, Object source) {
    // findRequiredView fails when the id is absent instead of returning null, and the quoted text
    // names the field in that failure.
    target.combinedChartDay = ((CombinedChart) finder.findRequiredView(source, R.id.combined_chart_day1, "field 'combinedChartDay'"));
    target.gesturelayout = ((GestureLayout) finder.findRequiredView(source, R.id.gesturelayout, "field 'gesturelayout'"));
    target.tvDate = ((TextView) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"));
    target.ivNoReturn = ((ImageView) finder.findRequiredView(source, R.id.iv_no_return, "field 'ivNoReturn'"));
    target.tvNoReturn = ((TextView) finder.findRequiredView(source, R.id.tv_no_return, "field 'tvNoReturn'"));
    target.tvPower = ((TextView) finder.findRequiredView(source, R.id.tv_power, "field 'tvPower'"));
    target.tvProfit = ((TextView) finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'"));
  }

  /**
   * Clears exactly the fields inject set, so each injected view can be freed once the fragment's
   * view is destroyed.
   */
  public static void reset(DayChartByInverterFragment target) {
    target.combinedChartDay = null;
    target.gesturelayout = null;
    target.tvDate = null;
    target.ivNoReturn = null;
    target.tvNoReturn = null;
    target.tvPower = null;
    target.tvProfit = null;
  }
}
