/*
 * Binds the inverter-chart fragment's views from an inflated layout (the source object) into its
 * package-visible fields, and routes clicks on the date label to the fragment's onClick. inject
 * must run before the fragment touches any of these fields. reset sets every bound field back to
 * null, so code that runs after teardown has to check them for null.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.framgent_inverter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.selsalio.cloudview.R;
import com.selsalio.view.GestureLayout;

public class TodayChartByInverterFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.singlestationmonitor.fragment.framgent_inverter.TodayChartByInverterFragment target, Object source) {
    // findRequiredView raises an error when the id is missing from the layout, and the quoted text
    // names the field in that error. Nothing here ever leaves a field null.
    target.chartToday = (LineChart) finder.findRequiredView(source, R.id.chart_today, "field 'chartToday'");
    target.gesturelayout = (GestureLayout) finder.findRequiredView(source, R.id.gesturelayout, "field 'gesturelayout'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = (TextView) view;
    // The click handler captures the target instance, so tapping the date opens the fragment's
    // date picker for as long as the view exists.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onClick();
        }
      });
    target.ivNoReturn = (ImageView) finder.findRequiredView(source, R.id.iv_no_return, "field 'ivNoReturn'");
    target.tvNoReturn = (TextView) finder.findRequiredView(source, R.id.tv_no_return, "field 'tvNoReturn'");
  }

  /**
   * Called from the fragment's onDestroyView. After this, the asynchronous callbacks in the
   * fragment find chartToday null and skip their chart updates.
   */
  public static void reset(com.selsalio.cloudview.singlestationmonitor.fragment.framgent_inverter.TodayChartByInverterFragment target) {
    target.chartToday = null;
    target.gesturelayout = null;
    target.tvDate = null;
    target.ivNoReturn = null;
    target.tvNoReturn = null;
  }
}
