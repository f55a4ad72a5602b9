/*
 * Binds the serial-number, name, duration and occurrence-count text views and the row container of
 * a per-device fault row to FaultListByDeviceAdapter.ViewHolder, and reset sets those five fields
 * back to null. Lookups use ButterKnife's required-view finder by resource id.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class FaultListByDeviceAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FaultListByDeviceAdapter.ViewHolder target, Object source) {
    target.tvSn = (TextView) finder.findRequiredView(source, R.id.tv_sn, "field 'tvSn'");
    // tvSnName is the view the adapter shows or hides per row.
    target.tvSnName = (TextView) finder.findRequiredView(source, R.id.tv_sn_name, "field 'tvSnName'");
    target.tvDuring = (TextView) finder.findRequiredView(source, R.id.tv_during, "field 'tvDuring'");
    target.tvHappenTimes = (TextView) finder.findRequiredView(source, R.id.tv_happen_times, "field 'tvHappenTimes'");
    target.llContent = (LinearLayout) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
  }

  public static void reset(FaultListByDeviceAdapter.ViewHolder target) {
    target.tvSn = null;
    target.tvSnName = null;
    target.tvDuring = null;
    target.tvHappenTimes = null;
    target.llContent = null;
  }
}
