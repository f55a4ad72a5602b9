/*
 * Binds the year-generation fragment's layout views to its package-visible fields, wires two click
 * listeners, and later clears those fields. inject looks up each view by resource id through the
 * Finder, casts it to the field's type and stores it. The two clickable views, the date chooser
 * row and the chart toggle icon, forward clicks to the fragment's onViewClicked, which tells them
 * apart by view id. reset nulls the same sixteen fields that inject sets.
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

public class HomeYearGenerationFragment$$ViewInjector {
  /**
   * Every lookup is required, so a missing id makes findRequiredView fail instead of handing back
   * null. The quoted description names the field, and the method when there is one, in that
   * failure. A cast throws ClassCastException if the layout element under an id is not of the
   * field's type.
   */
  public static void inject(ButterKnife.Finder finder, final HomeYearGenerationFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hc_generation, "field 'chartView'");
    target.chartView = (HIChartView) view;
    view = finder.findRequiredView(source, R.id.tv_date_selected, "field 'tvDateSelected'");
    target.tvDateSelected = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_before, "field 'ivBefore'");
    target.ivBefore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_after, "field 'ivAfter'");
    target.ivAfter = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_choose_date, "field 'rlChooseDate' and method 'onViewClicked'");
    target.rlChooseDate = (RelativeLayout) view;
    // This listener and the one on the chart toggle call the same onViewClicked, so the fragment
    // must switch on v.getId() to tell the two clicks apart.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_generation_title, "field 'tvGenerationTitle'");
    target.tvGenerationTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_generation_value, "field 'tvGenerationValue'");
    target.tvGenerationValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_generation_company, "field 'tvGenerationCompany'");
    target.tvGenerationCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_chart_change, "field 'ivChartChange' and method 'onViewClicked'");
    target.ivChartChange = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // viewTop and viewBotttom are held as plain View, so they need no cast.
    view = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.viewTop = view;
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBotttom'");
    target.viewBotttom = view;
    view = finder.findRequiredView(source, R.id.rv_generation_list, "field 'rvGenerationList'");
    target.rvGenerationList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_generation_title, "field 'rlGenerationTitle'");
    target.rlGenerationTitle = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_before, "field 'rlBefore'");
    target.rlBefore = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_after, "field 'rlAfter'");
    target.rlAfter = (RelativeLayout) view;
  }

  /**
   * Drops the fragment's references to the bound views. The click listeners set in inject stay
   * attached to the views themselves.
   */
  public static void reset(HomeYearGenerationFragment target) {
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
    target.viewBotttom = null;
    target.rvGenerationList = null;
    target.tvCompany = null;
    target.rlGenerationTitle = null;
    target.rlBefore = null;
    target.rlAfter = null;
  }
}
