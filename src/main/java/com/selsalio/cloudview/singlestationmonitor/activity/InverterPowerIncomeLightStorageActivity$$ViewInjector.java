/*
 * Binds each view field of the inverter income screen to its layout view through ButterKnife's
 * Finder, and later clears those fields. inject looks up every id with findRequiredView and casts
 * the result to the field's declared type. For ten of the views it also registers a click listener
 * that hands the clicked view to the target's single onViewClicked method, which tells the views
 * apart by id. reset sets the same fields back to null, undoing inject, so the activity stops
 * holding its views.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.GestureLayout;

public class InverterPowerIncomeLightStorageActivity$$ViewInjector {
    /**
     * Views must be looked up after the layout is set; the activity calls ButterKnife.inject(this)
     * right after setContentView, so source is the activity itself. findRequiredView throws, using
     * the quoted description in its message, when an id is missing from the layout. Every id below
     * must therefore exist in the activity's layout. Each cast fails with ClassCastException if
     * the layout declares an incompatible view type for that id.
     */
    public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.singlestationmonitor.activity.InverterPowerIncomeLightStorageActivity target, Object source) {
        target.ivBack = (ImageView) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        // Reused temporary that both fills a field and receives a click listener, so each
        // clickable view is looked up only once.
        View view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = (LinearLayout) view;
        // target is final so the anonymous listeners can capture it. Each listener passes the
        // clicked view through unchanged, and onViewClicked switches on its id to pick the action.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.tvInverterName = (TextView) finder.findRequiredView(source, R.id.tv_inverter_name, "field 'tvInverterName'");
        target.tvYieldRevenue = (TextView) finder.findRequiredView(source, R.id.tv_yield_revenue, "field 'tvYieldRevenue'");
        // Assigned without a cast because the field is a plain View used only as an underline
        // indicator.
        target.viewYieldRevenue = finder.findRequiredView(source, R.id.view_yield_revenue, "field 'viewYieldRevenue'");
        // Listener clicks on this tab switch the chart's area series to income.
        view = finder.findRequiredView(source, R.id.rl_yield_revenue, "field 'rlYieldRevenue' and method 'onViewClicked'");
        target.rlYieldRevenue = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // This field on the target is named view, which is not the same as the local variable view
        // used for listener wiring.
        target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.tvSelfUseRatio = (TextView) finder.findRequiredView(source, R.id.tv_self_use_ratio, "field 'tvSelfUseRatio'");
        target.viewSelfUseRatio = finder.findRequiredView(source, R.id.view_self_use_ratio, "field 'viewSelfUseRatio'");
        // Listener clicks on this tab switch the chart's area series back to self-use ratio.
        view = finder.findRequiredView(source, R.id.rl_self_use_ratio, "field 'rlSelfUseRatio' and method 'onViewClicked'");
        target.rlSelfUseRatio = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.llTop = (RelativeLayout) finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
        // Clicking this button leaves for the power chart screen, as handled in onViewClicked.
        view = finder.findRequiredView(source, R.id.btn_power_chart, "field 'btnPowerChart' and method 'onViewClicked'");
        target.btnPowerChart = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // No click listener is attached, so onViewClicked never receives this id.
        target.btnPowerIncomeChart = (Button) finder.findRequiredView(source, R.id.btn_power_income_chart, "field 'btnPowerIncomeChart'");
        target.tvGenerationHint = (TextView) finder.findRequiredView(source, R.id.tv_generation_hint, "field 'tvGenerationHint'");
        target.tvPower = (TextView) finder.findRequiredView(source, R.id.tv_power, "field 'tvPower'");
        target.tvDu = (TextView) finder.findRequiredView(source, R.id.tv_du, "field 'tvDu'");
        target.llPower = (LinearLayout) finder.findRequiredView(source, R.id.ll_power, "field 'llPower'");
        target.tvMoney = (TextView) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvYuan = (TextView) finder.findRequiredView(source, R.id.tv_yuan, "field 'tvYuan'");
        // The Day, Month and Year buttons all share the same handler, and the handler tells them
        // apart by id.
        view = finder.findRequiredView(source, R.id.btn_day, "field 'btnDay' and method 'onViewClicked'");
        target.btnDay = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_month, "field 'btnMonth' and method 'onViewClicked'");
        target.btnMonth = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_year, "field 'btnYear' and method 'onViewClicked'");
        target.btnYear = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The back and forward arrows map to the same step methods as the horizontal swipes on
        // gesturelayout.
        view = finder.findRequiredView(source, R.id.iv_before, "field 'ivBefore' and method 'onViewClicked'");
        target.ivBefore = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.tvChooseDate = (TextView) finder.findRequiredView(source, R.id.tv_choose_date, "field 'tvChooseDate'");
        // The date row opens a picker whose kind depends on the current period.
        view = finder.findRequiredView(source, R.id.ll_choose_date, "field 'llChooseDate' and method 'onViewClicked'");
        target.llChooseDate = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_after, "field 'ivAfter' and method 'onViewClicked'");
        target.ivAfter = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // Cast to the custom GestureLayout so the activity can set its move listener and forward
        // touch events to it.
        target.gesturelayout = (GestureLayout) finder.findRequiredView(source, R.id.gesturelayout, "field 'gesturelayout'");
        target.tvPowerHint = (TextView) finder.findRequiredView(source, R.id.tv_power_hint, "field 'tvPowerHint'");
        target.tvProfit = (TextView) finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'");
        target.ivNoReturn = (ImageView) finder.findRequiredView(source, R.id.iv_no_return, "field 'ivNoReturn'");
        target.tvNoReturn = (TextView) finder.findRequiredView(source, R.id.tv_no_return, "field 'tvNoReturn'");
        target.flTypeChart = (RelativeLayout) finder.findRequiredView(source, R.id.fl_type_chart, "field 'flTypeChart'");
    }

    /**
     * Clears every field that inject assigned. noDataXml and haveDataXml check several of these
     * fields for null, so a network callback that arrives after this reset returns early instead
     * of touching the released views.
     */
    public static void reset(com.selsalio.cloudview.singlestationmonitor.activity.InverterPowerIncomeLightStorageActivity target) {
        target.ivBack = null;
        target.llBack = null;
        target.tvInverterName = null;
        target.tvYieldRevenue = null;
        target.viewYieldRevenue = null;
        target.rlYieldRevenue = null;
        target.view = null;
        target.tvSelfUseRatio = null;
        target.viewSelfUseRatio = null;
        target.rlSelfUseRatio = null;
        target.llTop = null;
        target.btnPowerChart = null;
        target.btnPowerIncomeChart = null;
        target.tvGenerationHint = null;
        target.tvPower = null;
        target.tvDu = null;
        target.llPower = null;
        target.tvMoney = null;
        target.tvYuan = null;
        target.btnDay = null;
        target.btnMonth = null;
        target.btnYear = null;
        target.ivBefore = null;
        target.tvChooseDate = null;
        target.llChooseDate = null;
        target.ivAfter = null;
        target.gesturelayout = null;
        target.tvPowerHint = null;
        target.tvProfit = null;
        target.ivNoReturn = null;
        target.tvNoReturn = null;
        target.flTypeChart = null;
    }
}
