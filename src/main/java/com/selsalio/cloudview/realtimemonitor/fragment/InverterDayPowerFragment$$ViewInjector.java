/*
 * Binds InverterDayPowerFragment's view fields to the views of an inflated layout, and later
 * clears them. inject looks up each view by resource ID through the ButterKnife Finder, casts it
 * to the field's type, and connects the date-chooser row's click to the fragment's onViewClicked.
 * reset sets every one of those fields back to null. The fragment calls inject right after
 * inflating its layout and reset in onDestroy, so the fields are only usable between those two
 * calls.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

/**
 * Holds no state; both methods are static and act only on the target passed in.
 */
public class InverterDayPowerFragment$$ViewInjector {
  /**
   * source is the object the Finder searches, here the inflated root view handed over by the
   * fragment. findRequiredView throws instead of returning null when an ID is absent, and the
   * description string names the field (and method) in that error. If the layout lacks one of
   * these IDs, binding stops at that lookup and the fields after it stay unassigned.
   */
  public static void inject(final ButterKnife.Finder finder, final InverterDayPowerFragment target, Object source) {
    target.ivBefore = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_before, "field 'ivBefore'");
    target.ivAfter = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_after, "field 'ivAfter'");
    View view;
    // This view is both stored and given a click listener, so it is held in a local before the
    // cast.
    view = finder.findRequiredView(source, R.id.rl_choose_date, "field 'rlChooseDate' and method 'onViewClicked'");
    target.rlChooseDate = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // Forwards the clicked view to the fragment, whose onViewClicked switches on the view
          // ID. The target is captured as a final parameter, so the listener keeps a reference to
          // the fragment for as long as the view keeps the listener.
          target.onViewClicked(p0);
        }
      });
    target.tvGenerationTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_generation_title, "field 'tvGenerationTitle'");
    target.tvGenerationValue = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_generation_value, "field 'tvGenerationValue'");
    target.tvGenerationCompany = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_generation_company, "field 'tvGenerationCompany'");
    // The cast means the layout element with this ID must be an HIChartView, or the cast throws.
    target.chartViewPower = (com.highsoft.highcharts.Core.HIChartView) finder.findRequiredView(source, R.id.chart_view_power, "field 'chartViewPower'");
    target.tvDateSelected = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_date_selected, "field 'tvDateSelected'");
    target.tvMorePara = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_more_para, "field 'tvMorePara'");
    target.tvLegendFirst = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_legend_first, "field 'tvLegendFirst'");
    target.tvLegendSecond = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_legend_second, "field 'tvLegendSecond'");
    target.ivLegendSecond = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_legend_second, "field 'ivLegendSecond'");
    target.tvLeftCompany = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_left_company, "field 'tvLeftCompany'");
    target.tvRightCompany = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_right_company, "field 'tvRightCompany'");
    target.ivChartChange = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_chart_change, "field 'ivChartChange'");
    target.rlLegend = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rl_legend, "field 'rlLegend'");
    target.rlCompany = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rl_company, "field 'rlCompany'");
    target.viewTop = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.viewBottom = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.llFeatureTitle = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_feature_title, "field 'llFeatureTitle'");
    target.rvFeatureList = (androidx.recyclerview.widget.RecyclerView) finder.findRequiredView(source, R.id.rv_feature_list, "field 'rvFeatureList'");
    target.tvFeatureTitle1 = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_feature_title1, "field 'tvFeatureTitle1'");
    target.tvFeature1Company = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_feature1_company, "field 'tvFeature1Company'");
    target.tvFeatureTitle2 = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_feature_title2, "field 'tvFeatureTitle2'");
    target.tvFeature2Company = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_feature2_company, "field 'tvFeature2Company'");
    target.rlFeature1 = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rl_feature1, "field 'rlFeature1'");
    target.rlGenerationInfo = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rl_generation_info, "field 'rlGenerationInfo'");
    target.rlBefore = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rl_before, "field 'rlBefore'");
    target.rlAfter = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rl_after, "field 'rlAfter'");
  }

  /**
   * Only nulls the fragment's references; it neither removes the click listener set on the date
   * row nor touches the views themselves. Every field assigned in inject is cleared here, so a
   * field added to one method needs the matching line in the other.
   */
  public static void reset(InverterDayPowerFragment target) {
    target.ivBefore = null;
    target.ivAfter = null;
    target.rlChooseDate = null;
    target.tvGenerationTitle = null;
    target.tvGenerationValue = null;
    target.tvGenerationCompany = null;
    target.chartViewPower = null;
    target.tvDateSelected = null;
    target.tvMorePara = null;
    target.tvLegendFirst = null;
    target.tvLegendSecond = null;
    target.ivLegendSecond = null;
    target.tvLeftCompany = null;
    target.tvRightCompany = null;
    target.ivChartChange = null;
    target.rlLegend = null;
    target.rlCompany = null;
    target.viewTop = null;
    target.viewBottom = null;
    target.llFeatureTitle = null;
    target.rvFeatureList = null;
    target.tvFeatureTitle1 = null;
    target.tvFeature1Company = null;
    target.tvFeatureTitle2 = null;
    target.tvFeature2Company = null;
    target.rlFeature1 = null;
    target.rlGenerationInfo = null;
    target.rlBefore = null;
    target.rlAfter = null;
  }
}
