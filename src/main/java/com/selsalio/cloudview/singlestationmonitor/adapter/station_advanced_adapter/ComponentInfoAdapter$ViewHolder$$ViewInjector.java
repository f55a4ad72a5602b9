/*
 * Binds each widget field of ComponentInfoAdapter.ViewHolder to its view in a row layout, and
 * clears those fields again. inject looks each view up by resource id through the ButterKnife
 * Finder on the given source, casts it to the field's widget type and stores it on the holder.
 * reset sets the same twenty fields back to null. The holder's constructor reaches inject through
 * ButterKnife.inject, so every field is set before the adapter touches it.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter.station_advanced_adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class ComponentInfoAdapter$ViewHolder$$ViewInjector
{
  /**
   * findRequiredView throws an exception naming the quoted field when the id is missing from
   * source, so holder creation fails outright rather than leaving a null field. A view of the
   * wrong type fails at the cast instead. Every id below must therefore exist in the layout the
   * adapter inflates.
   */
  public static void inject(ButterKnife.Finder finder, final ComponentInfoAdapter.ViewHolder holder, Object source)
  {
    // rlUpDown becomes the tap target for expanding a row and llOpen the panel that is shown or
    // hidden; getView wires both of them.
    holder.rlUpDown = ((RelativeLayout)finder.findRequiredView(source, R.id.rl_up_down, "field 'rlUpDown'"));
    holder.llOpen = ((LinearLayout)finder.findRequiredView(source, R.id.ll_open, "field 'llOpen'"));
    holder.ivMoreOrPre = ((ImageView)finder.findRequiredView(source, R.id.iv_more_or_pre, "field 'ivMoreOrPre'"));
    holder.tvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"));
    holder.tvNum = ((TextView)finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"));
    holder.tvModify = ((TextView)finder.findRequiredView(source, R.id.tv_modify, "field 'tvModify'"));
    holder.tvBrandValue = ((TextView)finder.findRequiredView(source, R.id.tv_brand_value, "field 'tvBrandValue'"));
    holder.tvModelValue = ((TextView)finder.findRequiredView(source, R.id.tv_model_value, "field 'tvModelValue'"));
    holder.tvMaximumPowerValue = ((TextView)finder.findRequiredView(source, R.id.tv_maximum_power_value, "field 'tvMaximumPowerValue'"));
    holder.tvPowerCommonDifferenceValue = ((TextView)finder.findRequiredView(source, R.id.tv_power_common_difference_value, "field 'tvPowerCommonDifferenceValue'"));
    holder.tvMaxWorkingVoltageValue = ((TextView)finder.findRequiredView(source, R.id.tv_max_working_voltage_value, "field 'tvMaxWorkingVoltageValue'"));
    holder.tvMaxWorkingCurrentValue = ((TextView)finder.findRequiredView(source, R.id.tv_max_working_current_value, "field 'tvMaxWorkingCurrentValue'"));
    holder.tvOpenCircuitVoltageValue = ((TextView)finder.findRequiredView(source, R.id.tv_open_circuit_voltage_value, "field 'tvOpenCircuitVoltageValue'"));
    holder.tvShortCircuitCurrentValue = ((TextView)finder.findRequiredView(source, R.id.tv_short_circuit_current_value, "field 'tvShortCircuitCurrentValue'"));
    holder.tvComponentEfficiencyValue = ((TextView)finder.findRequiredView(source, R.id.tv_component_efficiency_value, "field 'tvComponentEfficiencyValue'"));
    holder.tvRatedMaximumPowerValue = ((TextView)finder.findRequiredView(source, R.id.tv_rated_maximum_power_value, "field 'tvRatedMaximumPowerValue'"));
    holder.tvRatedWorkingVoltageValue = ((TextView)finder.findRequiredView(source, R.id.tv_rated_working_voltage_value, "field 'tvRatedWorkingVoltageValue'"));
    holder.tvRatedWorkingCurrentValue = ((TextView)finder.findRequiredView(source, R.id.tv_rated_working_current_value, "field 'tvRatedWorkingCurrentValue'"));
    holder.tvRatedOpenCircuitVoltageValue = ((TextView)finder.findRequiredView(source, R.id.tv_rated_open_circuit_voltage_value, "field 'tvRatedOpenCircuitVoltageValue'"));
    holder.tvRatedShortCircuitCurrentValue = ((TextView)finder.findRequiredView(source, R.id.tv_rated_short_circuit_current_value, "field 'tvRatedShortCircuitCurrentValue'"));
  }
  
  /**
   * Drops the widget references so the holder no longer keeps the row's views reachable. It has to
   * name the same fields as inject, or a field added to only one of them stays set.
   */
  public static void reset(ComponentInfoAdapter.ViewHolder holder)
  {
    holder.rlUpDown = null;
    holder.llOpen = null;
    holder.ivMoreOrPre = null;
    holder.tvTitle = null;
    holder.tvNum = null;
    holder.tvModify = null;
    holder.tvBrandValue = null;
    holder.tvModelValue = null;
    holder.tvMaximumPowerValue = null;
    holder.tvPowerCommonDifferenceValue = null;
    holder.tvMaxWorkingVoltageValue = null;
    holder.tvMaxWorkingCurrentValue = null;
    holder.tvOpenCircuitVoltageValue = null;
    holder.tvShortCircuitCurrentValue = null;
    holder.tvComponentEfficiencyValue = null;
    holder.tvRatedMaximumPowerValue = null;
    holder.tvRatedWorkingVoltageValue = null;
    holder.tvRatedWorkingCurrentValue = null;
    holder.tvRatedOpenCircuitVoltageValue = null;
    holder.tvRatedShortCircuitCurrentValue = null;
  }
}
