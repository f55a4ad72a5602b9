/*
 * Binds the day-power fragment's view fields to views in its layout by id, and routes clicks on
 * the date chooser to the fragment's onViewClicked. reset clears the same fields again.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.highsoft.highcharts.Core.HIChartView;

public class StationDayPowerFragment$$ViewInjector {
  /**
   * source is the view hierarchy to search; the fragment passes the view it inflated in onCreate.
   * findRequiredView throws if an id is absent, and the quoted text names the field in that error.
   * So the layout must contain every id listed here.
   */
  public static void inject(ButterKnife.Finder finder, final StationDayPowerFragment target, Object source) {
    target.ivBefore = (ImageView) finder.findRequiredView(source, R.id.iv_before, "field 'ivBefore'");
    target.ivAfter = (ImageView) finder.findRequiredView(source, R.id.iv_after, "field 'ivAfter'");
    View view;
    // Only the date chooser gets a listener here. The arrow layouts get theirs from the fragment's
    // own initListener.
    view = finder.findRequiredView(source, R.id.rl_choose_date, "field 'rlChooseDate' and method 'onViewClicked'");
    target.rlChooseDate = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // onViewClicked switches on the view id. Only rl_choose_date reaches it from here.
          target.onViewClicked(view);
        }
      });
    target.tvGenerationTitle = (TextView) finder.findRequiredView(source, R.id.tv_generation_title, "field 'tvGenerationTitle'");
    target.tvGenerationValue = (TextView) finder.findRequiredView(source, R.id.tv_generation_value, "field 'tvGenerationValue'");
    target.tvGenerationCompany = (TextView) finder.findRequiredView(source, R.id.tv_generation_company, "field 'tvGenerationCompany'");
    target.chartViewPower = (HIChartView) finder.findRequiredView(source, R.id.chart_view_power, "field 'chartViewPower'");
    target.tvDateSelected = (TextView) finder.findRequiredView(source, R.id.tv_date_selected, "field 'tvDateSelected'");
    target.tvRightCompany = (TextView) finder.findRequiredView(source, R.id.tv_right_company, "field 'tvRightCompany'");
    target.rlGenerationInfo = (RelativeLayout) finder.findRequiredView(source, R.id.rl_generation_info, "field 'rlGenerationInfo'");
    target.tvLeftCompany = (TextView) finder.findRequiredView(source, R.id.tv_left_company, "field 'tvLeftCompany'");
    target.rlBefore = (RelativeLayout) finder.findRequiredView(source, R.id.rl_before, "field 'rlBefore'");
    target.rlAfter = (RelativeLayout) finder.findRequiredView(source, R.id.rl_after, "field 'rlAfter'");
    target.tvIncomeTitle = (TextView) finder.findRequiredView(source, R.id.tv_income_title, "field 'tvIncomeTitle'");
    target.tvIncomeValue = (TextView) finder.findRequiredView(source, R.id.tv_income_value, "field 'tvIncomeValue'");
    target.tvIncomeCompany = (TextView) finder.findRequiredView(source, R.id.tv_income_company, "field 'tvIncomeCompany'");
  }

  /**
   * Nulls each field that inject assigned, so the fragment holds no view references after this
   * runs.
   */
  public static void reset(StationDayPowerFragment target) {
    target.ivBefore = null;
    target.ivAfter = null;
    target.rlChooseDate = null;
    target.tvGenerationTitle = null;
    target.tvGenerationValue = null;
    target.tvGenerationCompany = null;
    target.chartViewPower = null;
    target.tvDateSelected = null;
    target.tvRightCompany = null;
    target.rlGenerationInfo = null;
    target.tvLeftCompany = null;
    target.rlBefore = null;
    target.rlAfter = null;
    target.tvIncomeTitle = null;
    target.tvIncomeValue = null;
    target.tvIncomeCompany = null;
  }
}
