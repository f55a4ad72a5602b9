/*
 * Binds the seven views of a RecentBrowsingAdapter.ViewHolder by id when ButterKnife.inject runs
 * from its constructor, and reset sets the same fields back to null. findRequiredView fails with
 * the quoted field name in its message when the layout lacks one of these ids.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class RecentBrowsingAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RecentBrowsingAdapter.ViewHolder target, Object source) {
    target.ivStatus = (ImageView) finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.tvSn = (TextView) finder.findRequiredView(source, R.id.tv_sn, "field 'tvSn'");
    target.tvSnName = (TextView) finder.findRequiredView(source, R.id.tv_sn_name, "field 'tvSnName'");
    target.tvTitleStation = (TextView) finder.findRequiredView(source, R.id.tv_title_station, "field 'tvTitleStation'");
    target.tvStationName = (TextView) finder.findRequiredView(source, R.id.tv_station_name, "field 'tvStationName'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvValue = (TextView) finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
  }

  /**
   * Nulls every field that inject assigned, dropping the holder's references to the row's views.
   */
  public static void reset(RecentBrowsingAdapter.ViewHolder target) {
    target.ivStatus = null;
    target.tvSn = null;
    target.tvSnName = null;
    target.tvTitleStation = null;
    target.tvStationName = null;
    target.tvTitle = null;
    target.tvValue = null;
  }
}
