/*
 * Binds the views of the inverter light-storage power screen to the activity's package-private
 * fields and wires their click handling. inject looks up each view by its layout id through the
 * ButterKnife Finder, casts it to the field's declared type and stores it on the target. Six of
 * the views (ll_back, btn_power_income_chart, btn_today, iv_before, ll_choose_date, iv_after) also
 * get a listener that forwards every click to target.onViewClicked, which switches on the view id.
 * reset clears the same fields when the activity is destroyed. inject must run after the content
 * view is set, because every lookup expects its view to be in the inflated layout.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.GestureLayout;

public class InverterLightStoragePowerActivity$$ViewInjector {
  /**
   * source is what the Finder searches, e.g. the activity itself when this runs through
   * ButterKnife.inject(this). findRequiredView does not return null: when an id is absent it
   * fails, and the quoted string names the field and method so the error says which binding broke.
   * Each cast must match the view's class in the layout, or a ClassCastException is thrown here.
   */
  public static void inject(ButterKnife.Finder finder, final InverterLightStoragePowerActivity target, Object source) {
    target.ivBack = (ImageView) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // One local holds each view that needs both a field and a listener, so the same instance is
    // assigned to the field and given its click handler.
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = (LinearLayout) view;
    // target is final so the anonymous listener can capture it; each listener keeps a reference to
    // the activity for as long as its view holds the listener.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.tvInverterName = (TextView) finder.findRequiredView(source, R.id.tv_inverter_name, "field 'tvInverterName'");
    target.llTop = (LinearLayout) finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.btnPowerChart = (Button) finder.findRequiredView(source, R.id.btn_power_chart, "field 'btnPowerChart'");
    view = finder.findRequiredView(source, R.id.btn_power_income_chart, "field 'btnPowerIncomeChart' and method 'onViewClicked'");
    target.btnPowerIncomeChart = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.llNormal = (LinearLayout) finder.findRequiredView(source, R.id.ll_normal, "field 'llNormal'");
    target.btnPowerChartOnlyBpu = (Button) finder.findRequiredView(source, R.id.btn_power_chart_only_bpu, "field 'btnPowerChartOnlyBpu'");
    target.llOnlyBpu = (LinearLayout) finder.findRequiredView(source, R.id.ll_only_bpu, "field 'llOnlyBpu'");
    target.tvGenerationHint = (TextView) finder.findRequiredView(source, R.id.tv_generation_hint, "field 'tvGenerationHint'");
    target.tvPower = (TextView) finder.findRequiredView(source, R.id.tv_power, "field 'tvPower'");
    target.tvDu = (TextView) finder.findRequiredView(source, R.id.tv_du, "field 'tvDu'");
    target.llPower = (LinearLayout) finder.findRequiredView(source, R.id.ll_power, "field 'llPower'");
    target.tvMoney = (TextView) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvYuan = (TextView) finder.findRequiredView(source, R.id.tv_yuan, "field 'tvYuan'");
    view = finder.findRequiredView(source, R.id.btn_today, "field 'btnToday' and method 'onViewClicked'");
    target.btnToday = (Button) view;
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
    // Only the field binding for the gesture layout happens here; the activity attaches its swipe
    // and touch handling later, in initListener.
    target.gesturelayout = (GestureLayout) finder.findRequiredView(source, R.id.gesturelayout, "field 'gesturelayout'");
    target.tvPowerHint = (TextView) finder.findRequiredView(source, R.id.tv_power_hint, "field 'tvPowerHint'");
    target.tvSocHint = (TextView) finder.findRequiredView(source, R.id.tv_soc_hint, "field 'tvSocHint'");
    target.ivNoReturn = (ImageView) finder.findRequiredView(source, R.id.iv_no_return, "field 'ivNoReturn'");
    target.tvNoReturn = (TextView) finder.findRequiredView(source, R.id.tv_no_return, "field 'tvNoReturn'");
  }

  /**
   * Sets every field bound in inject back to null, but the click listeners stay on the views.
   * Activity code that may run after this, such as network callbacks, has to null-check these
   * fields, which is why the empty-state and data-state helpers return early on null.
   */
  public static void reset(InverterLightStoragePowerActivity target) {
    target.ivBack = null;
    target.llBack = null;
    target.tvInverterName = null;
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
    target.tvMoney = null;
    target.tvYuan = null;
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
  }
}
