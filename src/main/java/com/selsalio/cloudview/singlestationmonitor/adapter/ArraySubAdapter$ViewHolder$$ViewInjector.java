/*
 * Binds ArraySubAdapter.ViewHolder's four fields (name, serial, nested list and detail button)
 * from an inflated row by id, and findRequiredView fails if any id is missing from the row layout.
 * No listeners are attached here, and reset nulls the same four fields.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyListView;

public class ArraySubAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ArraySubAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sn_name, "field 'tvSnName'");
    target.tvSnName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sn, "field 'tvSn'");
    target.tvSn = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = (MyListView) view;
    view = finder.findRequiredView(source, R.id.tv_device_detail, "field 'tvDeviceDetail'");
    target.tvDeviceDetail = (TextView) view;
  }

  public static void reset(ArraySubAdapter.ViewHolder target) {
    target.tvSnName = null;
    target.tvSn = null;
    target.lvList = null;
    target.tvDeviceDetail = null;
  }
}
