/*
 * Binds each of the activity's view fields to the view with the matching id in the layout source,
 * and sends clicks on six of those views to the activity's single onClick(View) method. inject has
 * to run before the activity reads any of these fields. reset undoes the binding by setting every
 * field back to null. Each lookup goes through ButterKnife's findRequiredView, and its last
 * argument names the field (and method) in the error raised when no view with that id is found.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.selsalio.cloudview.R;
import com.selsalio.view.GestureLayout;

public class InverterPowerChartActivity$$ViewInjector {
  /**
   * target is final because the anonymous click listeners below capture it. Each listener passes
   * the clicked view on, so the activity's switch on the view id decides what a click does.
   */
  public static void inject(ButterKnife.Finder finder, final InverterPowerChartActivity target, Object source) {
    target.ivBack = (ImageView) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.tvInverterName = (TextView) finder.findRequiredView(source, R.id.tv_inverter_name, "field 'tvInverterName'");
    target.llTop = (LinearLayout) finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.btnPowerChart = (Button) finder.findRequiredView(source, R.id.btn_power_chart, "field 'btnPowerChart'");
    // One untyped View variable is reused for every binding that also needs a listener: the
    // listener is set on the plain View, and the field gets the cast copy.
    View view;
    // btnPowerChart above gets a field only. btnPowerIncomeChart is the first of the six views
    // that also get a click listener.
    view = finder.findRequiredView(source, R.id.btn_power_income_chart, "field 'btnPowerIncomeChart' and method 'onClick'");
    target.btnPowerIncomeChart = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v) {
          target.onClick(v);
        }
      });
    target.tvPower = (TextView) finder.findRequiredView(source, R.id.tv_power, "field 'tvPower'");
    target.tvDu = (TextView) finder.findRequiredView(source, R.id.tv_du, "field 'tvDu'");
    target.llPower = (LinearLayout) finder.findRequiredView(source, R.id.ll_power, "field 'llPower'");
    target.tvMoney = (TextView) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvYuan = (TextView) finder.findRequiredView(source, R.id.tv_yuan, "field 'tvYuan'");
    view = finder.findRequiredView(source, R.id.btn_today, "field 'btnToday' and method 'onClick'");
    target.btnToday = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_before, "field 'ivBefore' and method 'onClick'");
    target.ivBefore = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v) {
          target.onClick(v);
        }
      });
    target.tvChooseDate = (TextView) finder.findRequiredView(source, R.id.tv_choose_date, "field 'tvChooseDate'");
    view = finder.findRequiredView(source, R.id.ll_choose_date, "field 'llChooseDate' and method 'onClick'");
    target.llChooseDate = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_after, "field 'ivAfter' and method 'onClick'");
    target.ivAfter = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v) {
          target.onClick(v);
        }
      });
    // chartToday and gesturelayout are the two views the activity later attaches its swipe and
    // fling handlers to, in its own listener setup.
    target.chartToday = (LineChart) finder.findRequiredView(source, R.id.chart_today, "field 'chartToday'");
    target.gesturelayout = (GestureLayout) finder.findRequiredView(source, R.id.gesturelayout, "field 'gesturelayout'");
    target.ivNoReturn = (ImageView) finder.findRequiredView(source, R.id.iv_no_return, "field 'ivNoReturn'");
    target.tvNoReturn = (TextView) finder.findRequiredView(source, R.id.tv_no_return, "field 'tvNoReturn'");
    target.activityInverterPowerChart = (RelativeLayout) finder.findRequiredView(source, R.id.activity_inverter_power_chart, "field 'activityInverterPowerChart'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulls all 21 fields that inject assigned. The click listeners stay on the views. A callback
   * that runs after this sees null fields, which is why the activity's network callbacks return
   * early when ivNoReturn is null.
   */
  public static void reset(InverterPowerChartActivity target) {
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
    target.btnToday = null;
    target.ivBefore = null;
    target.tvChooseDate = null;
    target.llChooseDate = null;
    target.ivAfter = null;
    target.chartToday = null;
    target.gesturelayout = null;
    target.ivNoReturn = null;
    target.tvNoReturn = null;
    target.activityInverterPowerChart = null;
    target.llBack = null;
  }
}
