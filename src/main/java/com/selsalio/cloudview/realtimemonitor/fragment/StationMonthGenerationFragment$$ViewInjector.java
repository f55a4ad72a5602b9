/*
 * Binds the month-generation fragment's layout views to its fields, sends four of them to its
 * shared click handler, and clears those fields again. inject looks up each view id under source
 * through the Finder, casts the view to the field's type and stores it on target. The date
 * chooser, the chart/list toggle and the two tab labels each forward their clicks to
 * target.onViewClicked, which branches on the clicked view's id. reset nulls each field that
 * inject set, so the fragment no longer holds view references once it is torn down.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.highsoft.highcharts.Core.HIChartView;

public class StationMonthGenerationFragment$$ViewInjector {
  /**
   * source must already be the inflated root, because every lookup goes through findRequiredView.
   * In ButterKnife that call throws with the quoted field description when an id is absent, so a
   * layout change stops injection at that field instead of leaving a null behind.
   */
  public static void inject(ButterKnife.Finder finder, final StationMonthGenerationFragment target, Object source) {
    // These arrow images only show state; the fragment attaches its previous/next month clicks to
    // rlBefore and rlAfter, not to these icons.
    target.ivBefore = (ImageView) finder.findRequiredView(source, R.id.iv_before, "field 'ivBefore'");
    target.ivAfter = (ImageView) finder.findRequiredView(source, R.id.iv_after, "field 'ivAfter'");
    target.chartView = (HIChartView) finder.findRequiredView(source, R.id.hc_generation, "field 'chartView'");
    target.tvDateSelected = (TextView) finder.findRequiredView(source, R.id.tv_date_selected, "field 'tvDateSelected'");
    // One local is reused for every binding that also needs a listener, so the same View can be
    // stored and given its listener before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.rl_choose_date, "field 'rlChooseDate' and method 'onViewClicked'");
    target.rlChooseDate = (RelativeLayout) view;
    // Each listener passes the clicked view itself, so onViewClicked can tell the four sources
    // apart by id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvGenerationTitle = (TextView) finder.findRequiredView(source, R.id.tv_generation_title, "field 'tvGenerationTitle'");
    target.tvGenerationValue = (TextView) finder.findRequiredView(source, R.id.tv_generation_value, "field 'tvGenerationValue'");
    target.tvGenerationCompany = (TextView) finder.findRequiredView(source, R.id.tv_generation_company, "field 'tvGenerationCompany'");
    target.rvGenerationList = (RecyclerView) finder.findRequiredView(source, R.id.rv_generation_list, "field 'rvGenerationList'");
    target.viewTop = (View) finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.viewBottom = (View) finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    // The toggle icon shares the same handler; its branch there swaps chart and list visibility.
    view = finder.findRequiredView(source, R.id.iv_chart_change, "field 'ivChartChange' and method 'onViewClicked'");
    target.ivChartChange = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvCompany = (TextView) finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.llGenerationTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_generation_title, "field 'llGenerationTitle'");
    target.rlRadiationDose = (RelativeLayout) finder.findRequiredView(source, R.id.rl_radiation_dose, "field 'rlRadiationDose'");
    target.tvCompanyRight = (TextView) finder.findRequiredView(source, R.id.tv_company_right, "field 'tvCompanyRight'");
    target.tvGenTitle = (TextView) finder.findRequiredView(source, R.id.tv_gen_title, "field 'tvGenTitle'");
    target.tvGenCompany = (TextView) finder.findRequiredView(source, R.id.tv_gen_company, "field 'tvGenCompany'");
    target.rlBefore = (RelativeLayout) finder.findRequiredView(source, R.id.rl_before, "field 'rlBefore'");
    target.rlAfter = (RelativeLayout) finder.findRequiredView(source, R.id.rl_after, "field 'rlAfter'");
    // Both tab labels are bound the same way; the fragment ignores a click on the tab that is
    // already selected.
    view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome' and method 'onViewClicked'");
    target.tvIncome = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_irradiancy, "field 'tvIrradiancy' and method 'onViewClicked'");
    target.tvIrradiancy = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.rlLeftLegend = (RelativeLayout) finder.findRequiredView(source, R.id.rl_left_legend, "field 'rlLeftLegend'");
    target.rlFeature = (RelativeLayout) finder.findRequiredView(source, R.id.rl_feature, "field 'rlFeature'");
    target.tvSecondIndex = (TextView) finder.findRequiredView(source, R.id.tv_second_index, "field 'tvSecondIndex'");
    target.tvSecondIndexCompany = (TextView) finder.findRequiredView(source, R.id.tv_second_index_company, "field 'tvSecondIndexCompany'");
    target.tvLegendFirst = (TextView) finder.findRequiredView(source, R.id.tv_legend_first, "field 'tvLegendFirst'");
    target.ivLegendSecond = (ImageView) finder.findRequiredView(source, R.id.iv_legend_second, "field 'ivLegendSecond'");
    target.tvLegendSecond = (TextView) finder.findRequiredView(source, R.id.tv_legend_second, "field 'tvLegendSecond'");
    target.tvIncomeTitle = (TextView) finder.findRequiredView(source, R.id.tv_income_title, "field 'tvIncomeTitle'");
    target.tvIncomeValue = (TextView) finder.findRequiredView(source, R.id.tv_income_value, "field 'tvIncomeValue'");
    target.tvIncomeCompany = (TextView) finder.findRequiredView(source, R.id.tv_income_company, "field 'tvIncomeCompany'");
    target.rlCompany = (RelativeLayout) finder.findRequiredView(source, R.id.rl_company, "field 'rlCompany'");
  }

  /**
   * Nulls exactly the fields assigned in inject, in the same order; the click listeners stay
   * attached to the views.
   */
  public static void reset(StationMonthGenerationFragment target) {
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
    target.llGenerationTitle = null;
    target.rlRadiationDose = null;
    target.tvCompanyRight = null;
    target.tvGenTitle = null;
    target.tvGenCompany = null;
    target.rlBefore = null;
    target.rlAfter = null;
    target.tvIncome = null;
    target.tvIrradiancy = null;
    target.rlLeftLegend = null;
    target.rlFeature = null;
    target.tvSecondIndex = null;
    target.tvSecondIndexCompany = null;
    target.tvLegendFirst = null;
    target.ivLegendSecond = null;
    target.tvLegendSecond = null;
    target.tvIncomeTitle = null;
    target.tvIncomeValue = null;
    target.tvIncomeCompany = null;
    target.rlCompany = null;
  }
}
