/*
 * Binds the month-generation screen's views from an inflated layout onto the fragment's fields,
 * and later undoes that binding. inject looks up each id in the source, casts it to the field's
 * type and stores it on the target. Two of the views also get click listeners that forward to the
 * fragment's onViewClicked. reset sets the same sixteen fields back to null. The fragment calls
 * reset from onDestroy, after which its null check in clearGenerationData stops late callbacks
 * from touching views.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.highsoft.highcharts.Core.HIChartView;

public class HomeMonthGenerationFragment$$ViewInjector {
  /**
   * Each findRequiredView call fails with an error naming the quoted field when the id is absent
   * from source. A layout missing any of these ids therefore stops binding at that point rather
   * than leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.realtimemonitor.fragment.HomeMonthGenerationFragment target, Object source) {
    View view;
    target.ivBefore = (ImageView) finder.findRequiredView(source, R.id.iv_before, "field 'ivBefore'");
    target.ivAfter = (ImageView) finder.findRequiredView(source, R.id.iv_after, "field 'ivAfter'");
    target.chartView = (HIChartView) finder.findRequiredView(source, R.id.hc_generation, "field 'chartView'");
    target.tvDateSelected = (TextView) finder.findRequiredView(source, R.id.tv_date_selected, "field 'tvDateSelected'");
    // The lookup result is kept in the local view because this view is both stored and given a
    // listener. The same pattern repeats for the chart-switch icon below.
    view = finder.findRequiredView(source, R.id.rl_choose_date, "field 'rlChooseDate' and method 'onViewClicked'");
    target.rlChooseDate = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v) {
          // Both forwarded clicks land in one method, which tells them apart by view id.
          target.onViewClicked(v);
        }
      });
    target.tvGenerationTitle = (TextView) finder.findRequiredView(source, R.id.tv_generation_title, "field 'tvGenerationTitle'");
    target.tvGenerationValue = (TextView) finder.findRequiredView(source, R.id.tv_generation_value, "field 'tvGenerationValue'");
    target.tvGenerationCompany = (TextView) finder.findRequiredView(source, R.id.tv_generation_company, "field 'tvGenerationCompany'");
    target.rvGenerationList = (RecyclerView) finder.findRequiredView(source, R.id.rv_generation_list, "field 'rvGenerationList'");
    target.viewTop = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.viewBottom = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    view = finder.findRequiredView(source, R.id.iv_chart_change, "field 'ivChartChange' and method 'onViewClicked'");
    target.ivChartChange = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v) {
          target.onViewClicked(v);
        }
      });
    target.tvCompany = (TextView) finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.rlGenerationTitle = (RelativeLayout) finder.findRequiredView(source, R.id.rl_generation_title, "field 'rlGenerationTitle'");
    target.rlBefore = (RelativeLayout) finder.findRequiredView(source, R.id.rl_before, "field 'rlBefore'");
    target.rlAfter = (RelativeLayout) finder.findRequiredView(source, R.id.rl_after, "field 'rlAfter'");
  }

  /**
   * Only the fields are cleared here; listeners set by inject stay on the views themselves.
   */
  public static void reset(com.selsalio.cloudview.realtimemonitor.fragment.HomeMonthGenerationFragment target) {
    target.ivBefore = null;
    target.ivAfter = null;
    target.chartView = null;
    target.tvDateSelected = null;
    target.rlChooseDate = null;
    target.tvGenerationTitle = null;
    target.tvGenerationValue = null;
    target.tvGenerationCompany = null;
    target.rvGenerationList = null;
    target.viewTop = null;
    target.viewBottom = null;
    target.ivChartChange = null;
    target.tvCompany = null;
    target.rlGenerationTitle = null;
    target.rlBefore = null;
    target.rlAfter = null;
  }
}
