/*
 * Binds the views of an already-inflated YearChartsFragment layout into the fragment's
 * package-private fields and wires the chart/table toggle icon to the fragment's click handler.
 * inject must run before the fragment touches any of these fields. reset sets every field that
 * inject assigned back to null, so references to the old view tree are dropped.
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

/**
 * Static helper with no state of its own; each call works only on the target fragment it is given.
 */
public class YearChartsFragment$$ViewInjector {
    /**
     * Fills every view field of target from source, here the root view returned by View.inflate.
     * Each lookup is required, so ButterKnife fails with an error naming the quoted field if an id
     * is missing from the layout. Every lookup is cast to its field's type, so a layout that uses
     * another widget type for an id fails with a ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.singlestationmonitor.fragment.fragment_station_horizontal.YearChartsFragment target, Object source) {
        target.tvGenerationTitle = (TextView) finder.findRequiredView(source, R.id.tv_generation_title, "field 'tvGenerationTitle'");
        target.tvGenerationValue = (TextView) finder.findRequiredView(source, R.id.tv_generation_value, "field 'tvGenerationValue'");
        target.chartView = (HIChartView) finder.findRequiredView(source, R.id.hc_generation, "field 'chartView'");
        target.tvTitle1 = (TextView) finder.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1'");
        target.tvUnit1 = (TextView) finder.findRequiredView(source, R.id.tv_unit1, "field 'tvUnit1'");
        target.rlTitle1 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_title1, "field 'rlTitle1'");
        target.tvTitle2 = (TextView) finder.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2'");
        target.tvUnit2 = (TextView) finder.findRequiredView(source, R.id.tv_unit2, "field 'tvUnit2'");
        target.rlTitle2 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_title2, "field 'rlTitle2'");
        target.tvTitle3 = (TextView) finder.findRequiredView(source, R.id.tv_title3, "field 'tvTitle3'");
        target.tvUnit3 = (TextView) finder.findRequiredView(source, R.id.tv_unit3, "field 'tvUnit3'");
        target.rlTitle3 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_title3, "field 'rlTitle3'");
        target.tvTitle4 = (TextView) finder.findRequiredView(source, R.id.tv_title4, "field 'tvTitle4'");
        target.tvUnit4 = (TextView) finder.findRequiredView(source, R.id.tv_unit4, "field 'tvUnit4'");
        target.rlTitle4 = (RelativeLayout) finder.findRequiredView(source, R.id.rl_title4, "field 'rlTitle4'");
        target.rlGenerationInfo = (RelativeLayout) finder.findRequiredView(source, R.id.rl_generation_info, "field 'rlGenerationInfo'");
        target.rlCompany = (RelativeLayout) finder.findRequiredView(source, R.id.rl_company, "field 'rlCompany'");
        target.llTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
        target.rvGenerationList = (RecyclerView) finder.findRequiredView(source, R.id.rv_generation_list, "field 'rvGenerationList'");
        // viewTop and viewBottom are plain View fields, so these two lookups have no cast.
        target.viewTop = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.viewBottom = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        View view;
        // The same lookup both fills ivChartChange and is kept in the local view so the click
        // listener below can be attached to it.
        view = finder.findRequiredView(source, R.id.iv_chart_change, "field 'ivChartChange' and method 'onViewClicked'");
        target.ivChartChange = (ImageView) view;
        // The listener captures the final target and passes every click on the icon to
        // onViewClicked, which switches on the view id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        target.tvGenerationCompany = (TextView) finder.findRequiredView(source, R.id.tv_generation_company, "field 'tvGenerationCompany'");
        target.tvLeftCompany = (TextView) finder.findRequiredView(source, R.id.tv_left_company, "field 'tvLeftCompany'");
        target.tvRightCompany = (TextView) finder.findRequiredView(source, R.id.tv_right_company, "field 'tvRightCompany'");
        target.tvIncomeTitle = (TextView) finder.findRequiredView(source, R.id.tv_income_title, "field 'tvIncomeTitle'");
        target.tvIncomeValue = (TextView) finder.findRequiredView(source, R.id.tv_income_value, "field 'tvIncomeValue'");
        target.tvIncomeCompany = (TextView) finder.findRequiredView(source, R.id.tv_income_company, "field 'tvIncomeCompany'");
    }

    /**
     * Releases the bindings by nulling the same fields inject set, listener owner included. The
     * click listener itself stays on the view and is not removed.
     */
    public static void reset(com.selsalio.cloudview.singlestationmonitor.fragment.fragment_station_horizontal.YearChartsFragment target) {
        target.tvGenerationTitle = null;
        target.tvGenerationValue = null;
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
        target.tvGenerationCompany = null;
        target.tvLeftCompany = null;
        target.tvRightCompany = null;
        target.tvIncomeTitle = null;
        target.tvIncomeValue = null;
        target.tvIncomeCompany = null;
    }
}
