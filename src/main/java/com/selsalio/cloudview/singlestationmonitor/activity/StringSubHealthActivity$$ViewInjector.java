/*
 * Binds StringSubHealthActivity's five view fields by id from the given source through
 * ButterKnife's Finder, whose findRequiredView fails when an id is missing. It also makes a click
 * on the tv_help view call target.onViewClicked(). reset nulls the same five fields.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class StringSubHealthActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StringSubHealthActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sub_health_time, "field 'tvSubHealthTime'");
    target.tvSubHealthTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_station_name, "field 'tvStationName'");
    target.tvStationName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_max_hour, "field 'tvMaxHour'");
    target.tvMaxHour = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_string_sub, "field 'lvStringSub'");
    target.lvStringSub = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_refText, "field 'tvRefText'");
    target.tvRefText = (TextView) view;
    // The help view is looked up only to attach its listener and is kept in no field, so reset has
    // nothing of it to clear and the listener stays on the view.
    view = finder.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(StringSubHealthActivity target) {
    target.tvSubHealthTime = null;
    target.tvStationName = null;
    target.tvMaxHour = null;
    target.lvStringSub = null;
    target.tvRefText = null;
  }
}
