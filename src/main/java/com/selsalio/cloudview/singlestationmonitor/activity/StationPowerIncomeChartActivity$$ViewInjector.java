/*
 * Binds the views of StationPowerIncomeChartActivity to its fields and routes their clicks back to
 * it. inject looks up each id in source through the finder, casts the found view to the field's
 * type and stores it on target. For nine views (the back icon, the power-chart button, the three
 * period buttons, the previous and next arrows, the date row and the back row) it also attaches a
 * listener that hands the clicked view to target.onClick, which branches on the view id. reset
 * sets all 21 fields back to null so the activity no longer holds its views.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.CombinedChart;
import com.selsalio.cloudview.R;
import com.selsalio.view.GestureLayout;

public class StationPowerIncomeChartActivity$$ViewInjector
{
    /**
     * source is the object the views are searched in and target is the activity that receives
     * them. findRequiredView fails when an id is absent, and the description string names the
     * field and method bound to it for that report. Each cast assumes the layout declares that
     * view type; a different type throws ClassCastException at this point.
     */
    public static void inject(ButterKnife.Finder finder, final StationPowerIncomeChartActivity target, Object source)
    {
        // One local is reused for every lookup, so each listener below must be set before the next
        // findRequiredView call replaces it.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = (ImageView)view;
        // Every listener captures the same final target and forwards to one shared onClick, so
        // behaviour per view is decided only by that method's switch on the view id.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // onClick has no case for iv_back, so this forward returns without doing anything;
                // the back action is handled by the ll_back case.
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_power_chart, "field 'btnPowerChart' and method 'onClick'");
        target.btnPowerChart = (Button)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_day, "field 'btnDay' and method 'onClick'");
        target.btnDay = (Button)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_month, "field 'btnMonth' and method 'onClick'");
        target.btnMonth = (Button)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_before, "field 'ivBefore' and method 'onClick'");
        target.ivBefore = (ImageView)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
        // tvChooseDate gets no listener of its own; the date picker is opened through the
        // llChooseDate row bound next.
        view = finder.findRequiredView(source, R.id.tv_choose_date, "field 'tvChooseDate'");
        target.tvChooseDate = (TextView)view;
        view = finder.findRequiredView(source, R.id.ll_choose_date, "field 'llChooseDate' and method 'onClick'");
        target.llChooseDate = (LinearLayout)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_after, "field 'ivAfter' and method 'onClick'");
        target.ivAfter = (ImageView)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_year, "field 'btnYear' and method 'onClick'");
        target.btnYear = (Button)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
        // The chart and the gesture layout are bound without listeners here; the activity attaches
        // its own gesture and touch handlers to them after injection.
        view = finder.findRequiredView(source, R.id.combined_chart_day, "field 'combinedChartDay'");
        target.combinedChartDay = (CombinedChart)view;
        view = finder.findRequiredView(source, R.id.gesturelayout, "field 'gesturelayout'");
        target.gesturelayout = (GestureLayout)view;
        view = finder.findRequiredView(source, R.id.tv_power_hint, "field 'tvPowerHint'");
        target.tvPowerHint = (TextView)view;
        view = finder.findRequiredView(source, R.id.iv_no_return, "field 'ivNoReturn'");
        target.ivNoReturn = (ImageView)view;
        view = finder.findRequiredView(source, R.id.tv_no_return, "field 'tvNoReturn'");
        target.tvNoReturn = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'");
        target.tvProfit = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_power, "field 'tvPower'");
        target.tvPower = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_du, "field 'tvDu'");
        target.tvDu = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_yuan, "field 'tvYuan'");
        target.tvYuan = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_station_name, "field 'tvStationName'");
        target.tvStationName = (TextView)view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        target.llBack = (LinearLayout)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears exactly the fields inject assigned; the listeners stay on the views themselves, and
     * any later use of these fields on target will see null.
     */
    public static void reset(StationPowerIncomeChartActivity target)
    {
        target.ivBack = null;
        target.btnPowerChart = null;
        target.btnDay = null;
        target.btnMonth = null;
        target.ivBefore = null;
        target.tvChooseDate = null;
        target.llChooseDate = null;
        target.ivAfter = null;
        target.btnYear = null;
        target.combinedChartDay = null;
        target.gesturelayout = null;
        target.tvPowerHint = null;
        target.ivNoReturn = null;
        target.tvNoReturn = null;
        target.tvProfit = null;
        target.tvPower = null;
        target.tvDu = null;
        target.tvMoney = null;
        target.tvYuan = null;
        target.tvStationName = null;
        target.llBack = null;
    }
}
