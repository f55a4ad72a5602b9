/*
 * Binds every view field of StationEveryYearGenerationFragment from an inflated layout through
 * ButterKnife's Finder, and clears those fields again. inject looks up each view by resource id
 * and casts it to the field's type. Three views (the chart/list toggle icon and the two tabs with
 * ids tv_income and tv_irradiancy) also get click listeners that pass the clicked view to the
 * fragment's onViewClicked. inject must run before the fragment touches any of these fields, and
 * reset leaves them all null.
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

public class StationEveryYearGenerationFragment$$ViewInjector {
    /**
     * findRequiredView fails, using the quoted description in its error, when the id is not in
     * source, so every id listed must exist in the layout. target is final because the anonymous
     * click listeners below capture it.
     */
    public static void inject(ButterKnife.Finder finder, final StationEveryYearGenerationFragment target, Object source) {
        target.chartView = (HIChartView) finder.findRequiredView(source, R.id.hc_generation, "field 'chartView'");
        target.tvGenerationTitle = (TextView) finder.findRequiredView(source, R.id.tv_generation_title, "field 'tvGenerationTitle'");
        target.tvGenerationValue = (TextView) finder.findRequiredView(source, R.id.tv_generation_value, "field 'tvGenerationValue'");
        // This local is reused for the three views that need both a field assignment and a click
        // listener; the rest are assigned directly.
        View view;
        view = finder.findRequiredView(source, R.id.iv_chart_change, "field 'ivChartChange' and method 'onViewClicked'");
        target.ivChartChange = (ImageView) view;
        // The listener forwards the clicked view itself, so onViewClicked can tell the three
        // sources apart by switching on getId().
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.viewTop = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.viewBottom = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        target.rvGenerationList = (RecyclerView) finder.findRequiredView(source, R.id.rv_generation_list, "field 'rvGenerationList'");
        target.tvGenerationCompany = (TextView) finder.findRequiredView(source, R.id.tv_generation_company, "field 'tvGenerationCompany'");
        target.tvCompany = (TextView) finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
        target.rlGenerationTitle = (RelativeLayout) finder.findRequiredView(source, R.id.rl_generation_title, "field 'rlGenerationTitle'");
        target.rlCompany = (RelativeLayout) finder.findRequiredView(source, R.id.rl_company, "field 'rlCompany'");
        target.tvIndex1 = (TextView) finder.findRequiredView(source, R.id.tv_index1, "field 'tvIndex1'");
        target.tvCompanyIndex1 = (TextView) finder.findRequiredView(source, R.id.tv_company_index1, "field 'tvCompanyIndex1'");
        target.rlFirstIndex = (RelativeLayout) finder.findRequiredView(source, R.id.rl_first_index, "field 'rlFirstIndex'");
        target.tvIndex2 = (TextView) finder.findRequiredView(source, R.id.tv_index2, "field 'tvIndex2'");
        target.tvCompanyIndex2 = (TextView) finder.findRequiredView(source, R.id.tv_company_index2, "field 'tvCompanyIndex2'");
        target.tvCompanyRight = (TextView) finder.findRequiredView(source, R.id.tv_company_right, "field 'tvCompanyRight'");
        // The tab with id tv_income uses the same forwarding pattern, so onViewClicked receives it
        // under that id.
        view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome' and method 'onViewClicked'");
        target.tvIncome = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The tab with id tv_irradiancy is forwarded the same way; onViewClicked switches
        // featureType to 1 for it.
        view = finder.findRequiredView(source, R.id.tv_irradiancy, "field 'tvIrradiancy' and method 'onViewClicked'");
        target.tvIrradiancy = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                target.onViewClicked(clickedView);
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
     * Sets each of the 27 fields that inject assigned back to null. The click listeners stay
     * attached to the views themselves. After this call, any fragment code that reads a view field
     * throws a NullPointerException.
     */
    public static void reset(StationEveryYearGenerationFragment target) {
        target.chartView = null;
        target.tvGenerationTitle = null;
        target.tvGenerationValue = null;
        target.ivChartChange = null;
        target.viewTop = null;
        target.viewBottom = null;
        target.rvGenerationList = null;
        target.tvGenerationCompany = null;
        target.tvCompany = null;
        target.rlGenerationTitle = null;
        target.rlCompany = null;
        target.tvIndex1 = null;
        target.tvCompanyIndex1 = null;
        target.rlFirstIndex = null;
        target.tvIndex2 = null;
        target.tvCompanyIndex2 = null;
        target.tvCompanyRight = null;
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
