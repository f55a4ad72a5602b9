/*
 * Binds the device-control screen's views into RealTimeDeviceControlActivity fields and wires its
 * share icon. inject looks up each required view id through the ButterKnife finder from source and
 * writes it into the target's package-private field, so those fields must stay non-private and
 * keep these types. The share icon's listener calls the target's no-argument onClick, which starts
 * the screenshot-and-share path. reset nulls every field that inject assigned, so the two lists
 * must be changed together whenever a binding is added or removed.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.kyleduo.switchbutton.SwitchButton;

public class RealTimeDeviceControlActivity$$ViewInjector {
  /**
   * findRequiredView throws, with the quoted field description in its message, when source has no
   * view with the id. The layout must therefore contain every id listed here.
   */
  public static void inject(ButterKnife.Finder finder, final RealTimeDeviceControlActivity target, Object source) {
    target.tvModel = (TextView) finder.findRequiredView(source, R.id.tv_model, "field 'tvModel'");
    target.tvSnNumber = (TextView) finder.findRequiredView(source, R.id.tv_sn_number, "field 'tvSnNumber'");
    target.tvCapacity = (TextView) finder.findRequiredView(source, R.id.tv_capacity, "field 'tvCapacity'");
    target.tvDate = (TextView) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvInverterStatus = (TextView) finder.findRequiredView(source, R.id.tv_inverter_status, "field 'tvInverterStatus'");
    target.ivInverter = (ImageView) finder.findRequiredView(source, R.id.iv_inverter, "field 'ivInverter'");
    View view;
    // The click is sent to the no-argument onClick rather than onClick(View), so the activity's
    // View.OnClickListener switch never sees this icon.
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    target.tvTitleMyaccount = (TextView) finder.findRequiredView(source, R.id.tv_title_myaccount, "field 'tvTitleMyaccount'");
    target.tvCheckCode = (TextView) finder.findRequiredView(source, R.id.tv_check_code, "field 'tvCheckCode'");
    target.tvInsulationTips = (TextView) finder.findRequiredView(source, R.id.tv_insulation_tips, "field 'tvInsulationTips'");
    target.tvModbusTips = (TextView) finder.findRequiredView(source, R.id.tv_modbus_tips, "field 'tvModbusTips'");
    target.ivWrench = (ImageView) finder.findRequiredView(source, R.id.iv_wrench, "field 'ivWrench'");
    target.layoutGridMax = (LinearLayout) finder.findRequiredView(source, R.id.layout_grid_max, "field 'layoutGridMax'");
    target.layoutGridMin = (LinearLayout) finder.findRequiredView(source, R.id.layout_grid_min, "field 'layoutGridMin'");
    target.sbFanReverse = (SwitchButton) finder.findRequiredView(source, R.id.sb_fan_reverse, "field 'sbFanReverse'");
  }

  /**
   * Only the field references are cleared; the click listener set on the share view stays attached
   * to it.
   */
  public static void reset(RealTimeDeviceControlActivity target) {
    target.tvModel = null;
    target.tvSnNumber = null;
    target.tvCapacity = null;
    target.tvDate = null;
    target.tvInverterStatus = null;
    target.ivInverter = null;
    target.ivShare = null;
    target.tvTitleMyaccount = null;
    target.tvCheckCode = null;
    target.tvInsulationTips = null;
    target.tvModbusTips = null;
    target.ivWrench = null;
    target.layoutGridMax = null;
    target.layoutGridMin = null;
    target.sbFanReverse = null;
  }
}
