/*
 * Generated ButterKnife binder that sets and clears the tvSetRange field of
 * InverterActivePowerActivity.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class InverterActivePowerActivity$$ViewInjector {
  /**
   * Looks up tv_set_range in source; findRequiredView fails, naming the field in its message, when
   * the view is absent.
   */
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.singlestationmonitor.activity.InverterActivePowerActivity target, Object source) {
    target.tvSetRange = (TextView) finder.findRequiredView(source, R.id.tv_set_range, "field 'tvSetRange'");
  }

  public static void reset(com.selsalio.cloudview.singlestationmonitor.activity.InverterActivePowerActivity target) {
    target.tvSetRange = null;
  }
}
