/*
 * Binds the activity's rl_area view into its rlArea field when inject runs, looking it up as a
 * required view, and sets that field back to null when reset runs.
 */
package com.selsalio.cloudview.myhome.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

// Generated code from Butter Knife. Do not modify!
public class WeatherAddressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.myhome.activity.WeatherAddressActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_area, "field 'rlArea'");
    target.rlArea = (RelativeLayout) view;
  }

  public static void reset(com.selsalio.cloudview.myhome.activity.WeatherAddressActivity target) {
    target.rlArea = null;
  }
}
