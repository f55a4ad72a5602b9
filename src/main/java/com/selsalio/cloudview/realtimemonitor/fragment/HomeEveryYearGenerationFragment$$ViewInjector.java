/*
 * Binds the views of HomeEveryYearGenerationFragment from an inflated layout and clears them
 * again. inject looks up each view by id, casts it to its field type and stores it on the target,
 * and also wires the chart-switch image to the fragment's click handler. reset sets every bound
 * field back to null. inject must run before the fragment touches any of these fields, and reset
 * only once it no longer needs them.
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

public class HomeEveryYearGenerationFragment$$ViewInjector {
    /**
     * Every lookup is a required one, so a layout that lacks any of these ids makes inject fail
     * instead of leaving a null field; the quoted text names the field in that failure message.
     */
    public static void inject(ButterKnife.Finder finder, final HomeEveryYearGenerationFragment target, Object source) {
        target.chartView = (HIChartView) finder.findRequiredView(source, R.id.hc_generation, "field 'chartView'");
        target.tvGenerationTitle = (TextView) finder.findRequiredView(source, R.id.tv_generation_title, "field 'tvGenerationTitle'");
        target.tvGenerationValue = (TextView) finder.findRequiredView(source, R.id.tv_generation_value, "field 'tvGenerationValue'");
        View view;
        // One lookup serves both the field and the listener, so each tap on this image calls
        // onViewClicked on the target.
        view = finder.findRequiredView(source, R.id.iv_chart_change, "field 'ivChartChange' and method 'onViewClicked'");
        target.ivChartChange = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v
            ) {
                target.onViewClicked();
            }
        });
        target.viewTop = (View) finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.viewBottom = (View) finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        target.rvGenerationList = (RecyclerView) finder.findRequiredView(source, R.id.rv_generation_list, "field 'rvGenerationList'");
        target.tvGenerationCompany = (TextView) finder.findRequiredView(source, R.id.tv_generation_company, "field 'tvGenerationCompany'");
        target.tvCompany = (TextView) finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
        target.rlGenerationTitle = (RelativeLayout) finder.findRequiredView(source, R.id.rl_generation_title,
                "field 'rlGenerationTitle'");
    }

    /**
     * Clears the same ten fields that inject sets; the click listener set in inject is not removed
     * from the view here.
     */
    public static void reset(HomeEveryYearGenerationFragment target) {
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
    }
}
