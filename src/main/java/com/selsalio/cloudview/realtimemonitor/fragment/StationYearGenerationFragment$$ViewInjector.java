/*
 * Copies views out of the fragment's layout into the fields of a StationYearGenerationFragment and
 * wires four of them to its onViewClicked handler. inject looks up each view id through the Finder
 * against the given source, casts it to the field's type and assigns it. The fragment must call
 * inject before any of those fields is used. reset later sets the same fields back to null.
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

public class StationYearGenerationFragment$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so each id listed here must exist under source or binding
   * fails with a message that uses the quoted field description. The local view is reused only for
   * the views that need both a field and a click listener.
   */
  public static void inject(ButterKnife.Finder finder, final StationYearGenerationFragment target, Object source) {
    View view;
    target.chartView = (HIChartView) finder.findRequiredView(source, R.id.hc_generation, "field 'chartView'");
    target.tvDateSelected = (TextView) finder.findRequiredView(source, R.id.tv_date_selected, "field 'tvDateSelected'");
    target.ivBefore = (ImageView) finder.findRequiredView(source, R.id.iv_before, "field 'ivBefore'");
    target.ivAfter = (ImageView) finder.findRequiredView(source, R.id.iv_after, "field 'ivAfter'");
    // The date chooser is stored and also made clickable. The listener forwards the clicked view
    // so onViewClicked can switch on its id to open the year dialog.
    view = finder.findRequiredView(source, R.id.rl_choose_date, "field 'rlChooseDate' and method 'onViewClicked'");
    target.rlChooseDate = (RelativeLayout) view;
    // The anonymous listener captures target, which is why the parameter is final.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvGenerationTitle = (TextView) finder.findRequiredView(source, R.id.tv_generation_title, "field 'tvGenerationTitle'");
    target.tvGenerationValue = (TextView) finder.findRequiredView(source, R.id.tv_generation_value, "field 'tvGenerationValue'");
    target.tvGenerationCompany = (TextView) finder.findRequiredView(source, R.id.tv_generation_company, "field 'tvGenerationCompany'");
    // The chart/list toggle icon goes through the same shared handler and is told apart by
    // R.id.iv_chart_change.
    view = finder.findRequiredView(source, R.id.iv_chart_change, "field 'ivChartChange' and method 'onViewClicked'");
    target.ivChartChange = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // viewTop and viewBottom are cast to nothing because the fragment declares them as plain View.
    target.viewTop = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.viewBottom = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.rvGenerationList = (RecyclerView) finder.findRequiredView(source, R.id.rv_generation_list, "field 'rvGenerationList'");
    target.tvCompany = (TextView) finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.rlGenerationTitle = (RelativeLayout) finder.findRequiredView(source, R.id.rl_generation_title, "field 'rlGenerationTitle'");
    target.rlBefore = (RelativeLayout) finder.findRequiredView(source, R.id.rl_before, "field 'rlBefore'");
    target.rlAfter = (RelativeLayout) finder.findRequiredView(source, R.id.rl_after, "field 'rlAfter'");
    target.tvIndex1 = (TextView) finder.findRequiredView(source, R.id.tv_index1, "field 'tvIndex1'");
    target.tvCompanyIndex1 = (TextView) finder.findRequiredView(source, R.id.tv_company_index1, "field 'tvCompanyIndex1'");
    target.tvIndex2 = (TextView) finder.findRequiredView(source, R.id.tv_index2, "field 'tvIndex2'");
    target.tvCompanyIndex2 = (TextView) finder.findRequiredView(source, R.id.tv_company_index2, "field 'tvCompanyIndex2'");
    target.rlCompany = (RelativeLayout) finder.findRequiredView(source, R.id.rl_company, "field 'rlCompany'");
    target.tvCompanyRight = (TextView) finder.findRequiredView(source, R.id.tv_company_right, "field 'tvCompanyRight'");
    target.rlFirstIndex = (RelativeLayout) finder.findRequiredView(source, R.id.rl_first_index, "field 'rlFirstIndex'");
    // The income tab is clickable. In onViewClicked it sets featureType to 0 and fetches the data
    // again.
    view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome' and method 'onViewClicked'");
    target.tvIncome = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The irradiance tab is handled by the same method with featureType 1, so both tabs must keep
    // these ids for the switch cases to match.
    view = finder.findRequiredView(source, R.id.tv_irradiancy, "field 'tvIrradiancy' and method 'onViewClicked'");
    target.tvIrradiancy = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.rlLeftLegend = (RelativeLayout) finder.findRequiredView(source, R.id.rl_left_legend, "field 'rlLeftLegend'");
    target.rlFeature = (RelativeLayout) finder.findRequiredView(source, R.id.rl_feature, "field 'rlFeature'");
    target.tvLegendFirst = (TextView) finder.findRequiredView(source, R.id.tv_legend_first, "field 'tvLegendFirst'");
    target.ivLegendSecond = (ImageView) finder.findRequiredView(source, R.id.iv_legend_second, "field 'ivLegendSecond'");
    target.tvLegendSecond = (TextView) finder.findRequiredView(source, R.id.tv_legend_second, "field 'tvLegendSecond'");
    target.tvIncomeTitle = (TextView) finder.findRequiredView(source, R.id.tv_income_title, "field 'tvIncomeTitle'");
    target.tvIncomeValue = (TextView) finder.findRequiredView(source, R.id.tv_income_value, "field 'tvIncomeValue'");
    target.tvIncomeCompany = (TextView) finder.findRequiredView(source, R.id.tv_income_company, "field 'tvIncomeCompany'");
  }

  /**
   * reset clears exactly the fields that inject assigns. The fragment calls it from onDestroy
   * through ButterKnife.reset, so any later access to these fields in the fragment sees null.
   */
  public static void reset(StationYearGenerationFragment target) {
    target.chartView = null;
    target.tvDateSelected = null;
    target.ivBefore = null;
    target.ivAfter = null;
    target.rlChooseDate = null;
    target.tvGenerationTitle = null;
    target.tvGenerationValue = null;
    target.tvGenerationCompany = null;
    target.ivChartChange = null;
    target.viewTop = null;
    target.viewBottom = null;
    target.rvGenerationList = null;
    target.tvCompany = null;
    target.rlGenerationTitle = null;
    target.rlBefore = null;
    target.rlAfter = null;
    target.tvIndex1 = null;
    target.tvCompanyIndex1 = null;
    target.tvIndex2 = null;
    target.tvCompanyIndex2 = null;
    target.rlCompany = null;
    target.tvCompanyRight = null;
    target.rlFirstIndex = null;
    target.tvIncome = null;
    target.tvIrradiancy = null;
    target.rlLeftLegend = null;
    target.rlFeature = null;
    target.tvLegendFirst = null;
    target.ivLegendSecond = null;
    target.tvLegendSecond = null;
    target.tvIncomeTitle = null;
    target.tvIncomeValue = null;
    target.tvIncomeCompany = null;
  }
}
