/*
 * Binds and clears the five views of a MonitoringListAdapter row holder. inject finds each view by
 * id within the source through the ButterKnife finder and casts it to its field type. reset nulls
 * every field, so the holder keeps no view references.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class MonitoringListAdapter$MonitoringListHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MonitoringListAdapter.MonitoringListHolder target, Object source) {
    // Each findRequiredView call fails when its id is absent from the row layout, and the quoted
    // field name identifies the missing view.
    target.ivStatus = (ImageView) finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.tvStationName = (TextView) finder.findRequiredView(source, R.id.tv_station_name, "field 'tvStationName'");
    target.tvStationCapacity = (TextView) finder.findRequiredView(source, R.id.tv_station_capacity, "field 'tvStationCapacity'");
    target.tvTodayEle = (TextView) finder.findRequiredView(source, R.id.tv_today_ele, "field 'tvTodayEle'");
    target.layoutFullmapList = (LinearLayout) finder.findRequiredView(source, R.id.layout_fullmap_list, "field 'layoutFullmapList'");
  }

  public static void reset(MonitoringListAdapter.MonitoringListHolder target) {
    target.ivStatus = null;
    target.tvStationName = null;
    target.tvStationCapacity = null;
    target.tvTodayEle = null;
    target.layoutFullmapList = null;
  }
}
