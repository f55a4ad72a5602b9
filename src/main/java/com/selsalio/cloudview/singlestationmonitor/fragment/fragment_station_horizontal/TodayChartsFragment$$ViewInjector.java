/*
 * Binds the nine view fields of a TodayChartsFragment to views looked up by resource id, and can
 * later clear them. inject casts each view found by ButterKnife's Finder to the field's type.
 * reset nulls the same fields, so the fragment no longer holds those views.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_station_horizontal;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.highsoft.highcharts.Core.HIChartView;

public class TodayChartsFragment$$ViewInjector {
    /**
     * Each lookup passes a field description, so a layout without that id fails with an error
     * naming the field. Each cast assumes the view under that id has the field's type.
     */
    public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.singlestationmonitor.fragment.fragment_station_horizontal.TodayChartsFragment target, Object source) {
        target.chartView = (HIChartView) finder.findRequiredView(source, R.id.chart_view, "field 'chartView'");
        target.tvGenerationTitle = (TextView) finder.findRequiredView(source, R.id.tv_generation_title, "field 'tvGenerationTitle'");
        target.tvGenerationValue = (TextView) finder.findRequiredView(source, R.id.tv_generation_value, "field 'tvGenerationValue'");
        target.tvGenerationCompany = (TextView) finder.findRequiredView(source, R.id.tv_generation_company, "field 'tvGenerationCompany'");
        target.tvRightCompany = (TextView) finder.findRequiredView(source, R.id.tv_right_company, "field 'tvRightCompany'");
        target.tvLeftCompany = (TextView) finder.findRequiredView(source, R.id.tv_left_company, "field 'tvLeftCompany'");
        target.tvIncomeTitle = (TextView) finder.findRequiredView(source, R.id.tv_income_title, "field 'tvIncomeTitle'");
        target.tvIncomeValue = (TextView) finder.findRequiredView(source, R.id.tv_income_value, "field 'tvIncomeValue'");
        target.tvIncomeCompany = (TextView) finder.findRequiredView(source, R.id.tv_income_company, "field 'tvIncomeCompany'");
    }

    /**
     * Clears exactly the fields that inject sets. A view field added to one method needs the same
     * line in the other.
     */
    public static void reset(com.selsalio.cloudview.singlestationmonitor.fragment.fragment_station_horizontal.TodayChartsFragment target) {
        target.chartView = null;
        target.tvGenerationTitle = null;
        target.tvGenerationValue = null;
        target.tvGenerationCompany = null;
        target.tvRightCompany = null;
        target.tvLeftCompany = null;
        target.tvIncomeTitle = null;
        target.tvIncomeValue = null;
        target.tvIncomeCompany = null;
    }
}
