/*
 * Binds the views of the yearly generation layout to the fields of InverterYearGenerationFragment,
 * and later undoes that binding. ButterKnife.inject on the fragment reaches inject, which looks up
 * each view by id in the source through the Finder, casts it and stores it in the target. Two of
 * those views also get click listeners that forward to the fragment's onViewClicked. reset is
 * reached through ButterKnife.reset in the fragment's onDestroy and nulls every field inject
 * assigned, so fragment code that runs later must check a view for null before touching it.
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

public class InverterYearGenerationFragment$$ViewInjector
{
  /**
   * findRequiredView fails when an id is missing from source, and the quoted text names the field
   * in that error. The target's fields must be visible to this class for these direct assignments
   * to compile.
   */
  public static void inject(ButterKnife.Finder finder, final InverterYearGenerationFragment target, Object source)
  {
    target.chartView = ((HIChartView)finder.findRequiredView(source, R.id.hc_generation, "field 'chartView'"));
    target.tvDateSelected = ((TextView)finder.findRequiredView(source, R.id.tv_date_selected, "field 'tvDateSelected'"));
    target.ivBefore = ((ImageView)finder.findRequiredView(source, R.id.iv_before, "field 'ivBefore'"));
    target.ivAfter = ((ImageView)finder.findRequiredView(source, R.id.iv_after, "field 'ivAfter'"));
    // This view is both stored and given a listener, so its description names the field and the
    // click method together.
    View chooseDateView = finder.findRequiredView(source, R.id.rl_choose_date, "field 'rlChooseDate' and method 'onViewClicked'");
    target.rlChooseDate = ((RelativeLayout)chooseDateView);
    chooseDateView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View clickedView)
      {
        // The date row and the chart toggle share one handler, which tells them apart by view id.
        target.onViewClicked(clickedView);
      }
    });
    target.tvGenerationTitle = ((TextView)finder.findRequiredView(source, R.id.tv_generation_title, "field 'tvGenerationTitle'"));
    target.tvGenerationValue = ((TextView)finder.findRequiredView(source, R.id.tv_generation_value, "field 'tvGenerationValue'"));
    target.tvGenerationCompany = ((TextView)finder.findRequiredView(source, R.id.tv_generation_company, "field 'tvGenerationCompany'"));
    View chartChangeView = finder.findRequiredView(source, R.id.iv_chart_change, "field 'ivChartChange' and method 'onViewClicked'");
    target.ivChartChange = ((ImageView)chartChangeView);
    chartChangeView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    target.viewTop = ((View)finder.findRequiredView(source, R.id.view_top, "field 'viewTop'"));
    target.viewBottom = ((View)finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'"));
    target.rvGenerationList = ((RecyclerView)finder.findRequiredView(source, R.id.rv_generation_list, "field 'rvGenerationList'"));
    target.tvCompany = ((TextView)finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'"));
    target.rlGenerationTitle = ((RelativeLayout)finder.findRequiredView(source, R.id.rl_generation_title, "field 'rlGenerationTitle'"));
    target.tvGenTitle = ((TextView)finder.findRequiredView(source, R.id.tv_gen_title, "field 'tvGenTitle'"));
    target.tvGenCompany = ((TextView)finder.findRequiredView(source, R.id.tv_gen_company, "field 'tvGenCompany'"));
    target.rlBefore = ((RelativeLayout)finder.findRequiredView(source, R.id.rl_before, "field 'rlBefore'"));
    target.rlAfter = ((RelativeLayout)finder.findRequiredView(source, R.id.rl_after, "field 'rlAfter'"));
  }
  
  /**
   * Only the fragment's references are dropped; listeners stay on the detached views. A network
   * callback that arrives late can detect teardown by finding chartView null.
   */
  public static void reset(InverterYearGenerationFragment target)
  {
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
    target.tvGenTitle = null;
    target.tvGenCompany = null;
    target.rlBefore = null;
    target.rlAfter = null;
  }
}
