/*
 * Fills the six text fields of EnvMonitorAdapter.ViewHolder (radiation dose and intensity, ambient
 * and module temperature, wind speed and direction) from a row view by id, failing when an id is
 * missing. reset sets the same six fields back to null.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class EnvMonitorAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EnvMonitorAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_daily_rad, "field 'tvDailyRad'");
    target.tvDailyRad = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_rad_int, "field 'tvRadInt'");
    target.tvRadInt = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_amb_temp, "field 'tvAmbTemp'");
    target.tvAmbTemp = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comp_temp, "field 'tvCompTemp'");
    target.tvCompTemp = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wind_speed, "field 'tvWindSpeed'");
    target.tvWindSpeed = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wind_direct, "field 'tvWindDirect'");
    target.tvWindDirect = (TextView) view;
  }

  /**
   * Clears the same fields that inject filled, so both methods change together.
   */
  public static void reset(EnvMonitorAdapter.ViewHolder target) {
    target.tvDailyRad = null;
    target.tvRadInt = null;
    target.tvAmbTemp = null;
    target.tvCompTemp = null;
    target.tvWindSpeed = null;
    target.tvWindDirect = null;
  }
}
