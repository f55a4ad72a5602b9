/*
 * Binds the twelve text views of an environmental-detector row to the fields of
 * EnvironmentalDetectorAdapter.ViewHolder, and can clear them again. The row has six reading views
 * and six unit views. inject looks each view up in source by resource id through the ButterKnife
 * finder and casts it to TextView. reset sets the same twelve fields back to null.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class EnvironmentalDetectorAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EnvironmentalDetectorAdapter.ViewHolder target, Object source) {
    // findRequiredView fails, naming the field in the given description, when source lacks the id.
    // Injection then stops at that view, and fields assigned before it keep their views.
    target.tvDailyRad = (TextView) finder.findRequiredView(source, R.id.tv_daily_rad, "field 'tvDailyRad'");
    target.tvRadInt = (TextView) finder.findRequiredView(source, R.id.tv_rad_int, "field 'tvRadInt'");
    target.tvAmbTemp = (TextView) finder.findRequiredView(source, R.id.tv_amb_temp, "field 'tvAmbTemp'");
    target.tvCompTemp = (TextView) finder.findRequiredView(source, R.id.tv_comp_temp, "field 'tvCompTemp'");
    target.tvWindSpeed = (TextView) finder.findRequiredView(source, R.id.tv_wind_speed, "field 'tvWindSpeed'");
    target.tvWindDirect = (TextView) finder.findRequiredView(source, R.id.tv_wind_direct, "field 'tvWindDirect'");
    target.tvDailyRadUnit = (TextView) finder.findRequiredView(source, R.id.tv_daily_rad_unit, "field 'tvDailyRadUnit'");
    target.tvRadIntUnit = (TextView) finder.findRequiredView(source, R.id.tv_rad_int_unit, "field 'tvRadIntUnit'");
    target.tvAmbTempUnit = (TextView) finder.findRequiredView(source, R.id.tv_amb_temp_unit, "field 'tvAmbTempUnit'");
    target.tvCompTempUnit = (TextView) finder.findRequiredView(source, R.id.tv_comp_temp_unit, "field 'tvCompTempUnit'");
    target.tvWindSpeedUnit = (TextView) finder.findRequiredView(source, R.id.tv_wind_speed_unit, "field 'tvWindSpeedUnit'");
    target.tvWindDirectUnit = (TextView) finder.findRequiredView(source, R.id.tv_wind_direct_unit, "field 'tvWindDirectUnit'");
  }

  /**
   * Only clears the holder's references; the views themselves and their text are left untouched.
   */
  public static void reset(EnvironmentalDetectorAdapter.ViewHolder target) {
    target.tvDailyRad = null;
    target.tvRadInt = null;
    target.tvAmbTemp = null;
    target.tvCompTemp = null;
    target.tvWindSpeed = null;
    target.tvWindDirect = null;
    target.tvDailyRadUnit = null;
    target.tvRadIntUnit = null;
    target.tvAmbTempUnit = null;
    target.tvCompTempUnit = null;
    target.tvWindSpeedUnit = null;
    target.tvWindDirectUnit = null;
  }
}
