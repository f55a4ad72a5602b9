/*
 * Fills the four view fields of DataCollectorAdapter.ViewHolder from a row view by id through the
 * finder, which fails when an id is missing, and reset sets those same four fields back to null.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class DataCollectorAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DataCollectorAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_data_collector_sn, "field 'tvDataCollectorSn'");
    target.tvDataCollectorSn = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_first_feature, "field 'tvFirstFeature'");
    target.tvFirstFeature = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = (RelativeLayout) view;
  }

  public static void reset(DataCollectorAdapter.ViewHolder target) {
    target.tvDataCollectorSn = null;
    target.tvFirstFeature = null;
    target.tvStatus = null;
    target.rlContent = null;
  }
}
