/*
 * Binds the yearly generation fragment's views to its package-private fields by resource id and
 * later clears them. The inject method needs a root view, or another source the finder can search,
 * that holds every listed id. It also wires the chart toggle icon's click to the fragment. The
 * reset method undoes the field assignments.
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

public class InverterEveryYearGenerationFragment$$ViewInjector {
    /**
     * ButterKnife's findRequiredView throws if an id is absent from the source, and the quoted
     * description names the field in that error, so a layout missing any of these ids fails during
     * injection rather than on first use.
     */
    public static void inject(ButterKnife.Finder finder, final InverterEveryYearGenerationFragment target, Object source) {
        View view;
        target.chartView = (HIChartView) finder.findRequiredView(source, R.id.hc_generation, "field 'chartView'");
        target.tvGenerationTitle = (TextView) finder.findRequiredView(source, R.id.tv_generation_title, "field 'tvGenerationTitle'");
        target.tvGenerationValue = (TextView) finder.findRequiredView(source, R.id.tv_generation_value, "field 'tvGenerationValue'");
        // One lookup serves both the field and the click listener, which is why its description
        // names both.
        view = finder.findRequiredView(source, R.id.iv_chart_change, "field 'ivChartChange' and method 'onViewClicked'");
        target.ivChartChange = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // Clicks go to the fragment's onViewClicked, which swaps the chart and list views.
                target.onViewClicked();
            }
        });
        target.viewTop = (View) finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.viewBottom = (View) finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        target.rvGenerationList = (RecyclerView) finder.findRequiredView(source, R.id.rv_generation_list, "field 'rvGenerationList'");
        target.tvGenerationCompany = (TextView) finder.findRequiredView(source, R.id.tv_generation_company, "field 'tvGenerationCompany'");
        target.tvCompany = (TextView) finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
        target.rlGenerationTitle = (RelativeLayout) finder.findRequiredView(source, R.id.rl_generation_title, "field 'rlGenerationTitle'");
        target.tvGenTitle = (TextView) finder.findRequiredView(source, R.id.tv_gen_title, "field 'tvGenTitle'");
        target.tvGenCompany = (TextView) finder.findRequiredView(source, R.id.tv_gen_company, "field 'tvGenCompany'");
    }

    /**
     * Nulls the same twelve fields that inject assigns; the click listener set on the icon is left
     * in place.
     */
    public static void reset(InverterEveryYearGenerationFragment target) {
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
        target.tvGenTitle = null;
        target.tvGenCompany = null;
    }
}
