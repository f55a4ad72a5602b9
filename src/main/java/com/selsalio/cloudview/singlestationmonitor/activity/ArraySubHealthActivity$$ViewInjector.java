/*
 * Binds the six view fields of ArraySubHealthActivity to views in its layout by resource id,
 * casting each to its widget type, and routes clicks on the help text to the activity's
 * onViewClicked. inject must run after the activity's content view is set so the lookups succeed,
 * and reset later clears the same six fields.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class ArraySubHealthActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.singlestationmonitor.activity.ArraySubHealthActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sub_health_time, "field 'tvSubHealthTime'");
    target.tvSubHealthTime = (TextView) view;
    // The description string names both the field and the click method, so a missing view reports
    // both in ButterKnife's required-view error.
    view = finder.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onViewClicked'");
    target.tvHelp = (TextView) view;
    // The listener captures the final target and forwards the clicked view, letting onViewClicked
    // switch on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_array_sub, "field 'lvArraySub'");
    target.lvArraySub = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_station_name, "field 'tvStationName'");
    target.tvStationName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_max_hour, "field 'tvMaxHour'");
    target.tvMaxHour = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_refText, "field 'tvRefText'");
    target.tvRefText = (TextView) view;
  }

  /**
   * Nulls exactly the fields inject assigned, dropping the activity's references to its views.
   */
  public static void reset(com.selsalio.cloudview.singlestationmonitor.activity.ArraySubHealthActivity target) {
    target.tvSubHealthTime = null;
    target.tvHelp = null;
    target.lvArraySub = null;
    target.tvStationName = null;
    target.tvMaxHour = null;
    target.tvRefText = null;
  }
}
