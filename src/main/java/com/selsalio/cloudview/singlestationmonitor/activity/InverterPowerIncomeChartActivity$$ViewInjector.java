/*
 * Binds each view of the inverter power-and-income chart screen to its field on the activity
 * through ButterKnife's Finder. It also sends clicks from the day, month and year buttons, the
 * previous and next arrows, the date row, the power-chart button and the back row to the
 * activity's one onClick method. reset clears the same fields when the activity is torn down.
 * inject must run after the layout is set, because findRequiredView fails for any id the inflated
 * layout lacks.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class InverterPowerIncomeChartActivity$$ViewInjector {
  /**
   * source is the object the ids are looked up in. Each description string names the field, and
   * any click method, for the error raised when a required id is missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.singlestationmonitor.activity.InverterPowerIncomeChartActivity target, Object source) {
    target.ivBack = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.tvInverterName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_inverter_name, "field 'tvInverterName'");
    target.llTop = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    // One local is reused for every view that both fills a field and gets a listener, so the cast
    // and the listener act on the same lookup.
    View view;
    view = finder.findRequiredView(source, R.id.btn_power_chart, "field 'btnPowerChart' and method 'onClick'");
    target.btnPowerChart = (android.widget.Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // Every listener forwards to the same target.onClick, which branches on the view id, so
          // a newly clickable view also needs a case there.
          target.onClick(v);
        }
      });
    target.btnPowerIncomeChart = (android.widget.Button) finder.findRequiredView(source, R.id.btn_power_income_chart, "field 'btnPowerIncomeChart'");
    target.tvPower = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_power, "field 'tvPower'");
    target.tvDu = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_du, "field 'tvDu'");
    target.llPower = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_power, "field 'llPower'");
    target.tvMoney = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvYuan = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_yuan, "field 'tvYuan'");
    view = finder.findRequiredView(source, R.id.btn_day, "field 'btnDay' and method 'onClick'");
    target.btnDay = (android.widget.Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_month, "field 'btnMonth' and method 'onClick'");
    target.btnMonth = (android.widget.Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_year, "field 'btnYear' and method 'onClick'");
    target.btnYear = (android.widget.Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_before, "field 'ivBefore' and method 'onClick'");
    target.ivBefore = (android.widget.ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    target.tvChooseDate = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_choose_date, "field 'tvChooseDate'");
    view = finder.findRequiredView(source, R.id.ll_choose_date, "field 'llChooseDate' and method 'onClick'");
    target.llChooseDate = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_after, "field 'ivAfter' and method 'onClick'");
    target.ivAfter = (android.widget.ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // The one chart view holds the day, month and year data alike; the activity replaces its data
    // and marker on each load.
    target.combinedChartDay = (com.github.mikephil.charting.charts.CombinedChart) finder.findRequiredView(source, R.id.combined_chart_day, "field 'combinedChartDay'");
    // The activity sets the swipe callbacks on this layout and forwards raw touches to it.
    target.gesturelayout = (com.selsalio.view.GestureLayout) finder.findRequiredView(source, R.id.gesturelayout, "field 'gesturelayout'");
    target.tvPowerHint = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_power_hint, "field 'tvPowerHint'");
    target.tvProfit = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'");
    target.ivNoReturn = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_no_return, "field 'ivNoReturn'");
    target.tvNoReturn = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_no_return, "field 'tvNoReturn'");
    target.flTypeChart = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.fl_type_chart, "field 'flTypeChart'");
    target.activityInverterPowerIncomeChart = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.activity_inverter_power_income_chart, "field 'activityInverterPowerIncomeChart'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulls the same 26 fields that inject assigns. The activity's network callbacks check
   * ivNoReturn for null to tell that this has already run. Listeners stay on the views, but the
   * activity no longer holds them.
   */
  public static void reset(com.selsalio.cloudview.singlestationmonitor.activity.InverterPowerIncomeChartActivity target) {
    target.ivBack = null;
    target.tvInverterName = null;
    target.llTop = null;
    target.btnPowerChart = null;
    target.btnPowerIncomeChart = null;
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
    target.combinedChartDay = null;
    target.gesturelayout = null;
    target.tvPowerHint = null;
    target.tvProfit = null;
    target.ivNoReturn = null;
    target.tvNoReturn = null;
    target.flTypeChart = null;
    target.activityInverterPowerIncomeChart = null;
    target.llBack = null;
  }
}
