/*
 * Binds the fragment's view fields to children of a source view by resource id, and clears them
 * again. inject looks up each id through the finder, casts the result to the field's type and
 * stores it on the target. The date chooser and the chart toggle also get click listeners that
 * forward to target.onViewClicked. reset nulls the same fields. inject must run before the
 * fragment touches any of these fields.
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

public class InverterMonthGenerationFragment$$ViewInjector {
    /**
     * Every lookup is required, so a layout missing any of these ids fails here rather than
     * leaving a null field. The quoted text names the field, and the method where one applies, in
     * that failure.
     */
    public static void inject(ButterKnife.Finder finder, final InverterMonthGenerationFragment target, Object source) {
        View view;
        target.ivBefore = (ImageView) finder.findRequiredView(source, R.id.iv_before, "field 'ivBefore'");
        target.ivAfter = (ImageView) finder.findRequiredView(source, R.id.iv_after, "field 'ivAfter'");
        target.chartView = (HIChartView) finder.findRequiredView(source, R.id.hc_generation, "field 'chartView'");
        target.tvDateSelected = (TextView) finder.findRequiredView(source, R.id.tv_date_selected, "field 'tvDateSelected'");
        // The local view is reused so that one lookup result can be stored in the field and also
        // given a listener.
        view = finder.findRequiredView(source, R.id.rl_choose_date, "field 'rlChooseDate' and method 'onViewClicked'");
        target.rlChooseDate = (RelativeLayout) view;
        ((View) view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the click to the fragment, which switches on the view id to choose
                // between opening the date picker and toggling chart and list.
                target.onViewClicked(view);
            }
        });
        target.tvGenerationTitle = (TextView) finder.findRequiredView(source, R.id.tv_generation_title, "field 'tvGenerationTitle'");
        target.tvGenerationValue = (TextView) finder.findRequiredView(source, R.id.tv_generation_value, "field 'tvGenerationValue'");
        target.tvGenerationCompany = (TextView) finder.findRequiredView(source, R.id.tv_generation_company, "field 'tvGenerationCompany'");
        target.rvGenerationList = (RecyclerView) finder.findRequiredView(source, R.id.rv_generation_list, "field 'rvGenerationList'");
        target.viewTop = (View) finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.viewBottom = (View) finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        // The chart toggle shares the date chooser's handler; onViewClicked tells the two apart
        // only by id.
        view = finder.findRequiredView(source, R.id.iv_chart_change, "field 'ivChartChange' and method 'onViewClicked'");
        target.ivChartChange = (ImageView) view;
        ((View) view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.llGenerationTitle = (LinearLayout) finder.findRequiredView(source, R.id.ll_generation_title, "field 'llGenerationTitle'");
        target.tvGenTitle = (TextView) finder.findRequiredView(source, R.id.tv_gen_title, "field 'tvGenTitle'");
        target.tvGenCompany = (TextView) finder.findRequiredView(source, R.id.tv_gen_company, "field 'tvGenCompany'");
        target.tvCompany = (TextView) finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
        // rlBefore and rlAfter get no listener here; the fragment attaches its own onClick to them
        // later.
        target.rlBefore = (RelativeLayout) finder.findRequiredView(source, R.id.rl_before, "field 'rlBefore'");
        target.rlAfter = (RelativeLayout) finder.findRequiredView(source, R.id.rl_after, "field 'rlAfter'");
    }

    /**
     * Nulls every field that inject set, so the fragment keeps no reference to views from the
     * released layout.
     */
    public static void reset(InverterMonthGenerationFragment target) {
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
        target.llGenerationTitle = null;
        target.tvGenTitle = null;
        target.tvGenCompany = null;
        target.tvCompany = null;
        target.rlBefore = null;
        target.rlAfter = null;
    }
}
