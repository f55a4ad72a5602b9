/*
 * Binds the month-chart fragment's view fields to views in an inflated layout, and clears them
 * again later. inject looks up each required view by resource id, casts it to the field's widget
 * type and stores it on the target. It also routes clicks on the chart-switch icon to the target's
 * onViewClicked. reset nulls every field that inject set, so the fragment should not touch these
 * fields between a reset and the next inject.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_station_horizontal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.highsoft.highcharts.Core.HIChartView;

public class MonthChartsFragment$$ViewInjector {
    /**
     * source is the object the finder searches; here it is the root view that initView inflates.
     * Each findRequiredView call fails with its description string when the id is absent, so every
     * id listed must exist in that layout. A widget whose real type differs from the cast throws
     * ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.singlestationmonitor.fragment.fragment_station_horizontal.MonthChartsFragment target, Object source) {
        View view;
        // Adding a bound field to the fragment needs a matching lookup-and-assign pair here and a
        // matching null in reset.
        view = finder.findRequiredView(source, R.id.tv_generation_title, "field 'tvGenerationTitle'");
        target.tvGenerationTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_generation_value, "field 'tvGenerationValue'");
        target.tvGenerationValue = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_generation_company, "field 'tvGenerationCompany'");
        target.tvGenerationCompany = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_right_company, "field 'tvRightCompany'");
        target.tvRightCompany = (TextView) view;
        // chartView has to be bound by this line before initHIOptions runs, because that method
        // calls setOptions on it straight away.
        view = finder.findRequiredView(source, R.id.chart_view, "field 'chartView'");
        target.chartView = (HIChartView) view;
        view = finder.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1'");
        target.tvTitle1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_unit1, "field 'tvUnit1'");
        target.tvUnit1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_title1, "field 'rlTitle1'");
        target.rlTitle1 = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2'");
        target.tvTitle2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_unit2, "field 'tvUnit2'");
        target.tvUnit2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_title2, "field 'rlTitle2'");
        target.rlTitle2 = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title3, "field 'tvTitle3'");
        target.tvTitle3 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_unit3, "field 'tvUnit3'");
        target.tvUnit3 = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_title3, "field 'rlTitle3'");
        target.rlTitle3 = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title4, "field 'tvTitle4'");
        target.tvTitle4 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_unit4, "field 'tvUnit4'");
        target.tvUnit4 = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_title4, "field 'rlTitle4'");
        target.rlTitle4 = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_generation_info, "field 'rlGenerationInfo'");
        target.rlGenerationInfo = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_company, "field 'rlCompany'");
        target.rlCompany = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
        target.llTitle = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rv_generation_list, "field 'rvGenerationList'");
        target.rvGenerationList = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.viewTop = (View) view;
        view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        target.viewBottom = (View) view;
        // This id is both stored and wired. The anonymous listener captures target, so a click
        // calls onViewClicked on the same fragment instance that was passed to this inject.
        view = finder.findRequiredView(source, R.id.iv_chart_change, "field 'ivChartChange' and method 'onViewClicked'");
        target.ivChartChange = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_left_company, "field 'tvLeftCompany'");
        target.tvLeftCompany = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_income_title, "field 'tvIncomeTitle'");
        target.tvIncomeTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_income_value, "field 'tvIncomeValue'");
        target.tvIncomeValue = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_income_company, "field 'tvIncomeCompany'");
        target.tvIncomeCompany = (TextView) view;
    }

    /**
     * Nulls the same fields that inject assigned, in the same order. After this, fragment code
     * that reads any of them gets null until inject runs again.
     */
    public static void reset(com.selsalio.cloudview.singlestationmonitor.fragment.fragment_station_horizontal.MonthChartsFragment target) {
        target.tvGenerationTitle = null;
        target.tvGenerationValue = null;
        target.tvGenerationCompany = null;
        target.tvRightCompany = null;
        target.chartView = null;
        target.tvTitle1 = null;
        target.tvUnit1 = null;
        target.rlTitle1 = null;
        target.tvTitle2 = null;
        target.tvUnit2 = null;
        target.rlTitle2 = null;
        target.tvTitle3 = null;
        target.tvUnit3 = null;
        target.rlTitle3 = null;
        target.tvTitle4 = null;
        target.tvUnit4 = null;
        target.rlTitle4 = null;
        target.rlGenerationInfo = null;
        target.rlCompany = null;
        target.llTitle = null;
        target.rvGenerationList = null;
        target.viewTop = null;
        target.viewBottom = null;
        target.ivChartChange = null;
        target.tvLeftCompany = null;
        target.tvIncomeTitle = null;
        target.tvIncomeValue = null;
        target.tvIncomeCompany = null;
    }
}
