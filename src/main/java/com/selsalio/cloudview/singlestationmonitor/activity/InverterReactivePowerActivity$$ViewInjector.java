/*
 * Binds InverterReactivePowerActivity's tvSetRange to the view tv_set_range when
 * ButterKnife.inject runs, and clears it again on ButterKnife.reset.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class InverterReactivePowerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.singlestationmonitor.activity.InverterReactivePowerActivity target, Object source) {
    target.tvSetRange = (TextView) finder.findRequiredView(source, R.id.tv_set_range, "field 'tvSetRange'");
  }

  public static void reset(com.selsalio.cloudview.singlestationmonitor.activity.InverterReactivePowerActivity target) {
    target.tvSetRange = null;
  }
}
