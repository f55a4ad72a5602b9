/*
 * Copies the two @InjectView TextViews of InverterInsulationActivity from the inflated views into
 * its fields. reset nulls them again so the activity no longer holds those views.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class InverterInsulationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.singlestationmonitor.activity.InverterInsulationActivity target, Object source) {
    // The quoted field name only labels ButterKnife's error when this id is missing from source.
    target.tvSetRange = (TextView) finder.findRequiredView(source, R.id.tv_set_range, "field 'tvSetRange'");
    target.tvOriginalTips = (TextView) finder.findRequiredView(source, R.id.tv_original_tips, "field 'tvOriginalTips'");
  }

  public static void reset(com.selsalio.cloudview.singlestationmonitor.activity.InverterInsulationActivity target) {
    target.tvSetRange = null;
    target.tvOriginalTips = null;
  }
}
