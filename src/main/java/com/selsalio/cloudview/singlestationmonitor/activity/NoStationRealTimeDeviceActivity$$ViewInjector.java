/*
 * Binds the seven views of NoStationRealTimeDeviceActivity to its package-visible fields and
 * clears them again. inject looks up each id through the finder in the given source and casts the
 * view to the field's type, so a layout view of another type fails with a ClassCastException. The
 * string argument names the field in the error thrown when an id is missing. reset sets the same
 * seven fields to null.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyListView;

public class NoStationRealTimeDeviceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NoStationRealTimeDeviceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sn_number, "field 'tvSnNumber'");
    target.tvSnNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_check_code, "field 'tvCheckCode'");
    target.tvCheckCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_model, "field 'tvModel'");
    target.tvModel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_capacity, "field 'tvCapacity'");
    target.tvCapacity = (TextView) view;
    view = finder.findRequiredView(source, R.id.real_text_list, "field 'realTextList'");
    target.realTextList = (MyListView) view;
    view = finder.findRequiredView(source, R.id.iv_inverter, "field 'ivInverter'");
    target.ivInverter = (ImageView) view;
  }

  public static void reset(NoStationRealTimeDeviceActivity target) {
    target.tvTitle = null;
    target.tvSnNumber = null;
    target.tvCheckCode = null;
    target.tvModel = null;
    target.tvCapacity = null;
    target.realTextList = null;
    target.ivInverter = null;
  }
}
