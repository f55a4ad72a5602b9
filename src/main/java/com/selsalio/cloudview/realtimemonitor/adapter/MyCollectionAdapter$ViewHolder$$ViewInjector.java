/*
 * Binds and clears the eight views of a MyCollectionAdapter row holder. inject looks each view up
 * by id in the source with the ButterKnife finder and casts it to its field type. reset sets every
 * field back to null.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class MyCollectionAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyCollectionAdapter.ViewHolder target, Object source) {
    // Each findRequiredView call fails when its id is missing from the layout, and the field name
    // appears in the message.
    target.ivStatus = (ImageView) finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.tvSn = (TextView) finder.findRequiredView(source, R.id.tv_sn, "field 'tvSn'");
    target.tvSnName = (TextView) finder.findRequiredView(source, R.id.tv_sn_name, "field 'tvSnName'");
    target.tvTitleStation = (TextView) finder.findRequiredView(source, R.id.tv_title_station, "field 'tvTitleStation'");
    target.tvStationName = (TextView) finder.findRequiredView(source, R.id.tv_station_name, "field 'tvStationName'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvValue = (TextView) finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
    target.tvCompany = (TextView) finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
  }

  /**
   * After reset, the holder must be injected again before its views are used.
   */
  public static void reset(MyCollectionAdapter.ViewHolder target) {
    target.ivStatus = null;
    target.tvSn = null;
    target.tvSnName = null;
    target.tvTitleStation = null;
    target.tvStationName = null;
    target.tvTitle = null;
    target.tvValue = null;
    target.tvCompany = null;
  }
}
