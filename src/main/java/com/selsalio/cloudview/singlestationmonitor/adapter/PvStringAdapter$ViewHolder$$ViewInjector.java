/*
 * Looks up the twenty views of one PV string row by resource ID and stores them in
 * PvStringAdapter.ViewHolder, then clears them again on reset. Each lookup goes through
 * ButterKnife's Finder with findRequiredView, so the layout must contain every listed ID. The
 * string passed with each ID names the field for the failure message. PvStringAdapter.ViewHolder
 * calls inject from its constructor, and getView then reads these fields on every bind.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class PvStringAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the inflated row view and finder decides how views are found in it. Each result is
   * cast to the declared type of the holder field, so a layout element of another class fails the
   * cast.
   */
  public static void inject(final ButterKnife.Finder finder, final PvStringAdapter.ViewHolder target, Object source) {
    // This is the arrow image, which the adapter switches between its expanded and collapsed
    // drawables.
    target.ivMoreOrPre = (ImageView) finder.findRequiredView(source, R.id.iv_more_or_pre, "field 'ivMoreOrPre'");
    target.tvComponentsNum = (TextView) finder.findRequiredView(source, R.id.tv_components_num, "field 'tvComponentsNum'");
    target.tvBrand = (TextView) finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvModel = (TextView) finder.findRequiredView(source, R.id.tv_model, "field 'tvModel'");
    target.tvMaximumPower = (TextView) finder.findRequiredView(source, R.id.tv_maximum_power, "field 'tvMaximumPower'");
    target.tvPowerCommonDifferenceValue = (TextView) finder.findRequiredView(source, R.id.tv_power_common_difference_value, "field 'tvPowerCommonDifferenceValue'");
    target.tvMaxWorkingVoltageValue = (TextView) finder.findRequiredView(source, R.id.tv_max_working_voltage_value, "field 'tvMaxWorkingVoltageValue'");
    target.tvMaxWorkingCurrentValue = (TextView) finder.findRequiredView(source, R.id.tv_max_working_current_value, "field 'tvMaxWorkingCurrentValue'");
    target.tvOpenCircuitVoltageValue = (TextView) finder.findRequiredView(source, R.id.tv_open_circuit_voltage_value, "field 'tvOpenCircuitVoltageValue'");
    target.tvShortCircuitCurrentValue = (TextView) finder.findRequiredView(source, R.id.tv_short_circuit_current_value, "field 'tvShortCircuitCurrentValue'");
    target.tvComponentEfficiencyValue = (TextView) finder.findRequiredView(source, R.id.tv_component_efficiency_value, "field 'tvComponentEfficiencyValue'");
    target.tvRatedMaximumPowerValue = (TextView) finder.findRequiredView(source, R.id.tv_rated_maximum_power_value, "field 'tvRatedMaximumPowerValue'");
    target.tvRatedWorkingVoltageValue = (TextView) finder.findRequiredView(source, R.id.tv_rated_working_voltage_value, "field 'tvRatedWorkingVoltageValue'");
    target.tvRatedWorkingCurrentValue = (TextView) finder.findRequiredView(source, R.id.tv_rated_working_current_value, "field 'tvRatedWorkingCurrentValue'");
    target.tvRatedOpenCircuitVoltageValue = (TextView) finder.findRequiredView(source, R.id.tv_rated_open_circuit_voltage_value, "field 'tvRatedOpenCircuitVoltageValue'");
    target.tvRatedShortCircuitCurrentValue = (TextView) finder.findRequiredView(source, R.id.tv_rated_short_circuit_current_value, "field 'tvRatedShortCircuitCurrentValue'");
    target.tvStringName = (TextView) finder.findRequiredView(source, R.id.tv_string_name, "field 'tvStringName'");
    target.tvStringValue = (TextView) finder.findRequiredView(source, R.id.tv_string_value, "field 'tvStringValue'");
    // llDetails is the panel shown or hidden by the row's isUpDown flag. rlUpDown is the area
    // whose click listener the adapter sets or clears.
    target.llDetails = (LinearLayout) finder.findRequiredView(source, R.id.ll_details, "field 'llDetails'");
    target.rlUpDown = (RelativeLayout) finder.findRequiredView(source, R.id.rl_up_down, "field 'rlUpDown'");
  }

  /**
   * Sets every field back to null so the holder no longer refers to the row's views; inject must
   * run again before the holder is used.
   */
  public static void reset(PvStringAdapter.ViewHolder target) {
    target.ivMoreOrPre = null;
    target.tvComponentsNum = null;
    target.tvBrand = null;
    target.tvModel = null;
    target.tvMaximumPower = null;
    target.tvPowerCommonDifferenceValue = null;
    target.tvMaxWorkingVoltageValue = null;
    target.tvMaxWorkingCurrentValue = null;
    target.tvOpenCircuitVoltageValue = null;
    target.tvShortCircuitCurrentValue = null;
    target.tvComponentEfficiencyValue = null;
    target.tvRatedMaximumPowerValue = null;
    target.tvRatedWorkingVoltageValue = null;
    target.tvRatedWorkingCurrentValue = null;
    target.tvRatedOpenCircuitVoltageValue = null;
    target.tvRatedShortCircuitCurrentValue = null;
    target.tvStringName = null;
    target.tvStringValue = null;
    target.llDetails = null;
    target.rlUpDown = null;
  }
}
