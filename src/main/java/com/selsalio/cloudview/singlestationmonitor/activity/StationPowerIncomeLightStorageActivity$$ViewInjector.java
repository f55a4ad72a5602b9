/*
 * Wires the station income activity's view fields and click handling to its layout. inject looks
 * up each view by its layout id under source, casts it to the field's type and stores it on
 * target. For ids that also name the click method, it attaches a listener that passes the clicked
 * view to target.onViewClicked, which tells the sources apart by id. The activity calls inject in
 * onCreate after setContentView, and calls reset in onDestroy, which clears the same fields.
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
import com.highsoft.highcharts.Core.HIChartView;

public class StationPowerIncomeLightStorageActivity$$ViewInjector {
  /**
   * source is the root searched for each id, and finder decides how the lookup is done. Each
   * description string names the field, and the method where there is one, so a failed required
   * lookup can say which binding had no view.
   */
  public static void inject(ButterKnife.Finder finder, final StationPowerIncomeLightStorageActivity target, Object source) {
    View view;
    // The cast runs after the lookup, so a layout that puts a different widget type under this id
    // fails here with a ClassCastException instead of later in the activity.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) view;
    // All of these listeners call the same onViewClicked method, so adding a clickable view means
    // both binding it here and adding a matching case to that method's switch on view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // ll_back is the back target that onViewClicked handles with finish().
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // Fields with no click method are only looked up and cast, and no listener is attached to
    // them.
    target.tvStationName = (TextView) finder.findRequiredView(source, R.id.tv_station_name, "field 'tvStationName'");
    target.tvYieldRevenue = (TextView) finder.findRequiredView(source, R.id.tv_yield_revenue, "field 'tvYieldRevenue'");
    // viewYieldRevenue and viewSelfUseRatio are kept as plain View. The activity only changes
    // their visibility and background colour, so no cast is needed.
    target.viewYieldRevenue = finder.findRequiredView(source, R.id.view_yield_revenue, "field 'viewYieldRevenue'");
    // This tab and rl_self_use_ratio make onViewClicked switch curveType and fetch the data again.
    // Either tab's listener can later be replaced with null by the activity's showOrHideTop.
    view = finder.findRequiredView(source, R.id.rl_yield_revenue, "field 'rlYieldRevenue' and method 'onViewClicked'");
    target.rlYieldRevenue = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The field is named view and holds the divider between the two tabs, which the activity hides
    // together with them.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.tvSelfUseRatio = (TextView) finder.findRequiredView(source, R.id.tv_self_use_ratio, "field 'tvSelfUseRatio'");
    target.viewSelfUseRatio = finder.findRequiredView(source, R.id.view_self_use_ratio, "field 'viewSelfUseRatio'");
    view = finder.findRequiredView(source, R.id.rl_self_use_ratio, "field 'rlSelfUseRatio' and method 'onViewClicked'");
    target.rlSelfUseRatio = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.llTop = (RelativeLayout) finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    // btn_power_chart gets a listener, but btn_power_income_chart below is only bound with none.
    view = finder.findRequiredView(source, R.id.btn_power_chart, "field 'btnPowerChart' and method 'onViewClicked'");
    target.btnPowerChart = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.btnPowerIncomeChart = (Button) finder.findRequiredView(source, R.id.btn_power_income_chart, "field 'btnPowerIncomeChart'");
    target.tvGenerationHint = (TextView) finder.findRequiredView(source, R.id.tv_generation_hint, "field 'tvGenerationHint'");
    target.tvPower = (TextView) finder.findRequiredView(source, R.id.tv_power, "field 'tvPower'");
    target.tvDu = (TextView) finder.findRequiredView(source, R.id.tv_du, "field 'tvDu'");
    target.llPower = (LinearLayout) finder.findRequiredView(source, R.id.ll_power, "field 'llPower'");
    target.textView15 = (TextView) finder.findRequiredView(source, R.id.textView15, "field 'textView15'");
    target.tvMoney = (TextView) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvYuan = (TextView) finder.findRequiredView(source, R.id.tv_yuan, "field 'tvYuan'");
    target.llIncome = (LinearLayout) finder.findRequiredView(source, R.id.ll_income, "field 'llIncome'");
    // The day, month and year buttons set the activity's position mode. The arrow images and the
    // date row then step or pick dates within that mode.
    view = finder.findRequiredView(source, R.id.btn_day, "field 'btnDay' and method 'onViewClicked'");
    target.btnDay = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_month, "field 'btnMonth' and method 'onViewClicked'");
    target.btnMonth = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_year, "field 'btnYear' and method 'onViewClicked'");
    target.btnYear = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_before, "field 'ivBefore' and method 'onViewClicked'");
    target.ivBefore = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.tvChooseDate = (TextView) finder.findRequiredView(source, R.id.tv_choose_date, "field 'tvChooseDate'");
    view = finder.findRequiredView(source, R.id.ll_choose_date, "field 'llChooseDate' and method 'onViewClicked'");
    target.llChooseDate = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_after, "field 'ivAfter' and method 'onViewClicked'");
    target.ivAfter = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // gesturelayout reports left and right swipes, which the activity maps to the same date steps
    // as the arrows.
    target.gesturelayout = (GestureLayout) finder.findRequiredView(source, R.id.gesturelayout, "field 'gesturelayout'");
    target.tvPowerHint = (TextView) finder.findRequiredView(source, R.id.tv_power_hint, "field 'tvPowerHint'");
    target.tvProfit = (TextView) finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'");
    target.ivNoReturn = (ImageView) finder.findRequiredView(source, R.id.iv_no_return, "field 'ivNoReturn'");
    target.tvNoReturn = (TextView) finder.findRequiredView(source, R.id.tv_no_return, "field 'tvNoReturn'");
    target.flTypeChart = (RelativeLayout) finder.findRequiredView(source, R.id.fl_type_chart, "field 'flTypeChart'");
    // The activity also calls findViewById on R.id.hc and keeps the result in its own chartView
    // field, so both fields refer to this one chart view.
    target.hc = (HIChartView) finder.findRequiredView(source, R.id.hc, "field 'hc'");
  }

  /**
   * Sets every field that inject filled back to null. Listeners stay attached to the views
   * themselves. The activity's noDataXml and haveDataXml check these fields for null before using
   * them.
   */
  public static void reset(StationPowerIncomeLightStorageActivity target) {
    target.ivBack = null;
    target.llBack = null;
    target.tvStationName = null;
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
    target.textView15 = null;
    target.tvMoney = null;
    target.tvYuan = null;
    target.llIncome = null;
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
    target.hc = null;
  }
}
