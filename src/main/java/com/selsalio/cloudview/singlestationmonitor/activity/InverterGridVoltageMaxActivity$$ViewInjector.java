/*
 * Binds and clears the two text views that the activity declares without an access modifier:
 * inject looks each one up by resource id through findRequiredView and assigns it, and reset sets
 * both back to null once the activity is torn down.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class InverterGridVoltageMaxActivity$$ViewInjector {
  public InverterGridVoltageMaxActivity$$ViewInjector() {
  }

  public static void inject(ButterKnife.Finder finder, InverterGridVoltageMaxActivity target, Object source) {
    target.tvSetRange = (TextView)finder.findRequiredView(source, R.id.tv_set_range, "field 'tvSetRange'");
    target.tvOriginalTips = (TextView)finder.findRequiredView(source, R.id.tv_original_tips, "field 'tvOriginalTips'");
  }

  public static void reset(InverterGridVoltageMaxActivity target) {
    target.tvSetRange = null;
    target.tvOriginalTips = null;
  }
}
