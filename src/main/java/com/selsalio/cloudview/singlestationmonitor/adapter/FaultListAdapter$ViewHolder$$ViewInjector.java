/*
 * Binds the four text views and the row container of a fault-statistics row to
 * FaultListAdapter.ViewHolder by resource id, and reset sets those five fields back to null. Each
 * lookup goes through ButterKnife's required-view finder, so a missing id ends injection at that
 * field.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class FaultListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FaultListAdapter.ViewHolder target, Object source) {
    target.tvErrorCode = (TextView) finder.findRequiredView(source, R.id.tv_error_code, "field 'tvErrorCode'");
    target.tvErrorTitle = (TextView) finder.findRequiredView(source, R.id.tv_error_title, "field 'tvErrorTitle'");
    target.tvDeviceNum = (TextView) finder.findRequiredView(source, R.id.tv_device_num, "field 'tvDeviceNum'");
    target.tvDuring = (TextView) finder.findRequiredView(source, R.id.tv_during, "field 'tvDuring'");
    // llContent is the container whose background the adapter alternates per row.
    target.llContent = (LinearLayout) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
  }

  public static void reset(FaultListAdapter.ViewHolder target) {
    target.tvErrorCode = null;
    target.tvErrorTitle = null;
    target.tvDeviceNum = null;
    target.tvDuring = null;
    target.llContent = null;
  }
}
