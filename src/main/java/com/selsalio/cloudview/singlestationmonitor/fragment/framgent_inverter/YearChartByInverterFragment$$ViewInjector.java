/*
 * Binds the fragment's six view fields to views found by resource id in the inflated layout, and
 * clears them again when the view is torn down.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.framgent_inverter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.CombinedChart;
import com.selsalio.cloudview.R;
import com.selsalio.view.GestureLayout;

public class YearChartByInverterFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout missing any of these ids fails here
   * instead of leaving a field null; each cast assumes the id belongs to a view of the matching
   * type.
   */
  public static void inject(ButterKnife.Finder finder, final YearChartByInverterFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.combined_chart_year, "field 'combinedChartYear'");
    target.combinedChartYear = (CombinedChart) view;
    view = finder.findRequiredView(source, R.id.gesturelayout, "field 'gesturelayout'");
    target.gesturelayout = (GestureLayout) view;
    view = finder.findRequiredView(source, R.id.tv_power, "field 'tvPower'");
    target.tvPower = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'");
    target.tvProfit = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_no_return, "field 'ivNoReturn'");
    target.ivNoReturn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_no_return, "field 'tvNoReturn'");
    target.tvNoReturn = (TextView) view;
  }

  /**
   * Setting the fields back to null is what lets the fragment's network callbacks spot a destroyed
   * view by testing tvPower.
   */
  public static void reset(YearChartByInverterFragment target) {
    target.combinedChartYear = null;
    target.gesturelayout = null;
    target.tvPower = null;
    target.tvProfit = null;
    target.ivNoReturn = null;
    target.tvNoReturn = null;
  }
}
