/*
 * Binds the four text fields of ComponentsAngleAdapter.ViewHolder to views found by id in a row,
 * throwing an exception that names the field if an id is missing. reset nulls the same four
 * fields.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter.station_advanced_adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class ComponentsAngleAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final ComponentsAngleAdapter.ViewHolder holder, Object source)
  {
    holder.tvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"));
    holder.tvModify = ((TextView)finder.findRequiredView(source, R.id.tv_modify, "field 'tvModify'"));
    holder.tvOrientationValue = ((TextView)finder.findRequiredView(source, R.id.tv_orientation_value, "field 'tvOrientationValue'"));
    holder.tvTiltAngleValue = ((TextView)finder.findRequiredView(source, R.id.tv_tilt_angle_value, "field 'tvTiltAngleValue'"));
  }
  
  /**
   * Must clear exactly the fields that inject sets.
   */
  public static void reset(ComponentsAngleAdapter.ViewHolder holder)
  {
    holder.tvTitle = null;
    holder.tvModify = null;
    holder.tvOrientationValue = null;
    holder.tvTiltAngleValue = null;
  }
}
