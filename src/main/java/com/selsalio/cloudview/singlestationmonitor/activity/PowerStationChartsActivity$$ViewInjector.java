/*
 * Connects the charts activity to its layout: inject looks up each view by id in source, stores it
 * in the matching field of target, and hands clicks from ten of those views to
 * target.onViewClicked. reset puts the same fields back to null. inject has to run before the
 * activity touches any of these fields, because they stay null until then.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds only static methods and no state, so the activity is the only place the bound views are
 * kept.
 */
public class PowerStationChartsActivity$$ViewInjector {
    /**
     * The description string passed with each id names the field or method being bound; with
     * ButterKnife's required lookup, an id missing from source fails at this point instead of
     * leaving a null field behind.
     */
    public static void inject(final ButterKnife.Finder finder, final PowerStationChartsActivity target, Object source) {
        // Each cast must match the view class in the layout, or the assignment throws
        // ClassCastException during inject.
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        View view;
        // One lookup serves both the field and the click binding, so the stored field and the view
        // with the listener are the same object.
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = (TextView) view;
        // Every listener passes on the clicked view itself, so onViewClicked can tell the sources
        // apart by view.getId().
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View view) {
                target.onViewClicked(view);
            }
        });
        target.tab = (TabLayout) finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.pagers = (ViewPager) finder.findRequiredView(source, R.id.pagers, "field 'pagers'");
        target.llVerticalScreen = (LinearLayout) finder.findRequiredView(source, R.id.ll_vertical_screen, "field 'llVerticalScreen'");
        target.llHorizontalScreen = (LinearLayout) finder.findRequiredView(source, R.id.ll_horizontal_screen, "field 'llHorizontalScreen'");
        target.tvStationNameH = (TextView) finder.findRequiredView(source, R.id.tv_station_name_h, "field 'tvStationNameH'");
        view = finder.findRequiredView(source, R.id.btn_day_h, "field 'btnDayH' and method 'onViewClicked'");
        target.btnDayH = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_month_h, "field 'btnMonthH' and method 'onViewClicked'");
        target.btnMonthH = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_year_h, "field 'btnYearH' and method 'onViewClicked'");
        target.btnYearH = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_every_year_h, "field 'btnEveryYearH' and method 'onViewClicked'");
        target.btnEveryYearH = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View view) {
                target.onViewClicked(view);
            }
        });
        target.tvSelfUseRatio = (TextView) finder.findRequiredView(source, R.id.tv_self_use_ratio, "field 'tvSelfUseRatio'");
        // These underline views are stored as plain View with no cast, because the activity only
        // changes their visibility and background colour.
        target.viewSelfUseRatio = finder.findRequiredView(source, R.id.view_self_use_ratio, "field 'viewSelfUseRatio'");
        target.tvYieldRevenue = (TextView) finder.findRequiredView(source, R.id.tv_yield_revenue, "field 'tvYieldRevenue'");
        target.viewYieldRevenue = finder.findRequiredView(source, R.id.view_yield_revenue, "field 'viewYieldRevenue'");
        view = finder.findRequiredView(source, R.id.rl_yield_revenue, "field 'rlYieldRevenue' and method 'onViewClicked'");
        target.rlYieldRevenue = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_self_use_ratio, "field 'rlSelfUseRatio' and method 'onViewClicked'");
        target.rlSelfUseRatio = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View view) {
                target.onViewClicked(view);
            }
        });
        target.tvChooseDate = (TextView) finder.findRequiredView(source, R.id.tv_choose_date, "field 'tvChooseDate'");
        target.ivBefore = (ImageView) finder.findRequiredView(source, R.id.iv_before, "field 'ivBefore'");
        view = finder.findRequiredView(source, R.id.ll_choose_date, "field 'llChooseDate' and method 'onViewClicked'");
        target.llChooseDate = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View view) {
                target.onViewClicked(view);
            }
        });
        target.ivAfter = (ImageView) finder.findRequiredView(source, R.id.iv_after, "field 'ivAfter'");
        target.viewTop = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        // ll_back_h and iv_back get only a click listener and no field, but the lookup is still
        // required, so both ids must exist in the layout.
        view = finder.findRequiredView(source, R.id.ll_back_h, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Only the fields are set to null; the click listeners set in inject stay attached to the
     * views.
     */
    public static void reset(PowerStationChartsActivity target) {
        target.tvTitle = null;
        target.tvShare = null;
        target.tab = null;
        target.pagers = null;
        target.llVerticalScreen = null;
        target.llHorizontalScreen = null;
        target.tvStationNameH = null;
        target.btnDayH = null;
        target.btnMonthH = null;
        target.btnYearH = null;
        target.btnEveryYearH = null;
        target.tvSelfUseRatio = null;
        target.viewSelfUseRatio = null;
        target.tvYieldRevenue = null;
        target.viewYieldRevenue = null;
        target.rlYieldRevenue = null;
        target.rlSelfUseRatio = null;
        target.tvChooseDate = null;
        target.ivBefore = null;
        target.llChooseDate = null;
        target.ivAfter = null;
        target.viewTop = null;
    }
}
