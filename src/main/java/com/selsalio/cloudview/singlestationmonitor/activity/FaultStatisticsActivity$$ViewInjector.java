/*
 * Binds the fault statistics screen's views to the activity's fields and wires up its two
 * clickable views. inject looks up each id in the source through the ButterKnife finder, casts the
 * view to the field's type and assigns it. The chart-switch icon and the mode label also get click
 * listeners that forward to the activity's onViewClicked. reset clears all thirteen bound fields,
 * so inject must run before any field is read and reset only once the views are no longer needed.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class FaultStatisticsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.singlestationmonitor.activity.FaultStatisticsActivity target, Object source) {
    // findRequiredView fails instead of returning null when the id is missing from the layout, and
    // the quoted text names the field in that failure message.
    target.tvFaultValue = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_fault_value, "field 'tvFaultValue'");
    target.tvLegendFirst = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_legend_first, "field 'tvLegendFirst'");
    target.tvLegendSecond = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_legend_second, "field 'tvLegendSecond'");
    target.rlLegend = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rl_legend, "field 'rlLegend'");
    target.chartView = (com.highsoft.highcharts.Core.HIChartView) finder.findRequiredView(source, R.id.hc_generation, "field 'chartView'");
    target.rvFaultList = (RecyclerView) finder.findRequiredView(source, R.id.rv_fault_list, "field 'rvFaultList'");
    // One local holds each view that needs both a field and a listener, so the listener goes on
    // the exact instance stored in the field.
    View view = finder.findRequiredView(source, R.id.iv_chart_change, "field 'ivChartChange' and method 'onViewClicked'");
    target.ivChartChange = (android.widget.ImageView) view;
    // Both listeners pass the clicked view through unchanged, and onViewClicked tells them apart
    // by its id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.rlList = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rl_list, "field 'rlList'");
    target.llByFault = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_by_fault, "field 'llByFault'");
    target.llByDevice = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_by_device, "field 'llByDevice'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.tvRightCompany = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_right_company, "field 'tvRightCompany'");
    target.rlCompany = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rl_company, "field 'rlCompany'");
  }

  /**
   * Only the field references are cleared here; the click listeners attached in inject stay on the
   * views.
   */
  public static void reset(com.selsalio.cloudview.singlestationmonitor.activity.FaultStatisticsActivity target) {
    target.tvFaultValue = null;
    target.tvLegendFirst = null;
    target.tvLegendSecond = null;
    target.rlLegend = null;
    target.chartView = null;
    target.rvFaultList = null;
    target.ivChartChange = null;
    target.rlList = null;
    target.llByFault = null;
    target.llByDevice = null;
    target.tvType = null;
    target.tvRightCompany = null;
    target.rlCompany = null;
  }
}
