/*
 * Binds the six view fields of YearChartFragment from its layout and clears them again. inject
 * looks up each view by resource ID through the ButterKnife finder, and the quoted field name is
 * what the error names if a view is missing. reset nulls the same fields, and the fragment's null
 * checks on ivNoReturn and combinedChartYear rely on that to spot a destroyed view.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.CombinedChart;
import com.selsalio.cloudview.R;
import com.selsalio.view.GestureLayout;

public class YearChartFragment$$ViewInjector {
   public static void inject(ButterKnife.Finder finder, final YearChartFragment target, Object source) {
      target.combinedChartYear = (CombinedChart)finder.findRequiredView(source, R.id.combined_chart_year, "field 'combinedChartYear'");
      target.gesturelayout = (GestureLayout)finder.findRequiredView(source, R.id.gesturelayout, "field 'gesturelayout'");
      target.tvPower = (TextView)finder.findRequiredView(source, R.id.tv_power, "field 'tvPower'");
      target.tvProfit = (TextView)finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'");
      target.ivNoReturn = (ImageView)finder.findRequiredView(source, R.id.iv_no_return, "field 'ivNoReturn'");
      target.tvNoReturn = (TextView)finder.findRequiredView(source, R.id.tv_no_return, "field 'tvNoReturn'");
   }

   /**
    * Called when the view is torn down, so a server reply that arrives later sees null views and
    * returns without touching them.
    */
   public static void reset(YearChartFragment target) {
      target.combinedChartYear = null;
      target.gesturelayout = null;
      target.tvPower = null;
      target.tvProfit = null;
      target.ivNoReturn = null;
      target.tvNoReturn = null;
   }
}
