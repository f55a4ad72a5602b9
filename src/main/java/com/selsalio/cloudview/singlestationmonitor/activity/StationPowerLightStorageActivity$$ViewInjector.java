/*
 * Looks up each view the activity needs by resource id in the given source and stores it in the
 * matching field of the target activity. Seven of these views also get a click listener that
 * passes the clicked view to the target's onViewClicked, which tells them apart by id. inject must
 * run before the activity reads any of these fields, and reset clears them all again when the
 * views are no longer needed.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class StationPowerLightStorageActivity$$ViewInjector {
  /**
   * Each lookup reuses the same local view variable, so a field is assigned right after its own
   * lookup and before the next one replaces the variable. The quoted text passed to
   * findRequiredView names the field and method being bound; ButterKnife uses it in the error it
   * raises when the id is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.singlestationmonitor.activity.StationPowerLightStorageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (android.widget.ImageView) view;
    // The anonymous listener does nothing but forward the clicked view, so all click handling for
    // this screen lives in the activity's single onViewClicked switch.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_station_name, "field 'tvStationName'");
    target.tvStationName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = (android.widget.LinearLayout) view;
    // btnPowerChart is bound without a listener, so tapping it does nothing; only
    // btnPowerIncomeChart below forwards clicks.
    view = finder.findRequiredView(source, R.id.btn_power_chart, "field 'btnPowerChart'");
    target.btnPowerChart = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.btn_power_income_chart, "field 'btnPowerIncomeChart' and method 'onViewClicked'");
    target.btnPowerIncomeChart = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_normal, "field 'llNormal'");
    target.llNormal = (android.widget.LinearLayout) view;
    // The only-BPU chart button is bound like btnPowerChart, as a field with no click listener.
    view = finder.findRequiredView(source, R.id.btn_power_chart_only_bpu, "field 'btnPowerChartOnlyBpu'");
    target.btnPowerChartOnlyBpu = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.ll_only_bpu, "field 'llOnlyBpu'");
    target.llOnlyBpu = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_generation_hint, "field 'tvGenerationHint'");
    target.tvGenerationHint = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_power, "field 'tvPower'");
    target.tvPower = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_du, "field 'tvDu'");
    target.tvDu = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_power, "field 'llPower'");
    target.llPower = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_income_hint, "field 'tvIncomeHint'");
    target.tvIncomeHint = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_yuan, "field 'tvYuan'");
    target.tvYuan = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_income, "field 'llIncome'");
    target.llIncome = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_today, "field 'btnToday' and method 'onViewClicked'");
    target.btnToday = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_before, "field 'ivBefore' and method 'onViewClicked'");
    target.ivBefore = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_choose_date, "field 'tvChooseDate'");
    target.tvChooseDate = (android.widget.TextView) view;
    // The whole date row forwards clicks, not just its text view, so a tap anywhere on
    // llChooseDate reaches the ll_choose_date case.
    view = finder.findRequiredView(source, R.id.ll_choose_date, "field 'llChooseDate' and method 'onViewClicked'");
    target.llChooseDate = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_after, "field 'ivAfter' and method 'onViewClicked'");
    target.ivAfter = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The cast targets the app's own GestureLayout type, whose move listener the activity sets up
    // for swipe-based date changes.
    view = finder.findRequiredView(source, R.id.gesturelayout, "field 'gesturelayout'");
    target.gesturelayout = (com.selsalio.view.GestureLayout) view;
    view = finder.findRequiredView(source, R.id.tv_power_hint, "field 'tvPowerHint'");
    target.tvPowerHint = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_soc_hint, "field 'tvSocHint'");
    target.tvSocHint = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_no_return, "field 'ivNoReturn'");
    target.ivNoReturn = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_no_return, "field 'tvNoReturn'");
    target.tvNoReturn = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.activity_full_screen, "field 'activityFullScreen'");
    target.activityFullScreen = (android.widget.RelativeLayout) view;
    // hc is bound to the same chart view that the activity also looks up itself by findViewById
    // into chartView, so both fields refer to one view.
    view = finder.findRequiredView(source, R.id.hc, "field 'hc'");
    target.hc = (com.highsoft.highcharts.Core.HIChartView) view;
  }
  /**
   * Only the field references are cleared; the click listeners stay attached to the views. The
   * activity's null checks in noDataXml and haveDataXml rely on these fields being null after this
   * runs.
   */
  public static void reset(com.selsalio.cloudview.singlestationmonitor.activity.StationPowerLightStorageActivity target) {
    target.ivBack = null;
    target.llBack = null;
    target.tvStationName = null;
    target.llTop = null;
    target.btnPowerChart = null;
    target.btnPowerIncomeChart = null;
    target.llNormal = null;
    target.btnPowerChartOnlyBpu = null;
    target.llOnlyBpu = null;
    target.tvGenerationHint = null;
    target.tvPower = null;
    target.tvDu = null;
    target.llPower = null;
    target.tvIncomeHint = null;
    target.tvMoney = null;
    target.tvYuan = null;
    target.llIncome = null;
    target.btnToday = null;
    target.ivBefore = null;
    target.tvChooseDate = null;
    target.llChooseDate = null;
    target.ivAfter = null;
    target.gesturelayout = null;
    target.tvPowerHint = null;
    target.tvSocHint = null;
    target.ivNoReturn = null;
    target.tvNoReturn = null;
    target.activityFullScreen = null;
    target.hc = null;
  }
}
