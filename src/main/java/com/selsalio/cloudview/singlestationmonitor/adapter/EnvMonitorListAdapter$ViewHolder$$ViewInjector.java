/*
 * Fills the five view fields of EnvMonitorListAdapter.ViewHolder from a row view by id through the
 * finder, which fails when an id is missing. reset sets those fields back to null.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class EnvMonitorListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EnvMonitorListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_env_monitor, "field 'tvEnvMonitorName'");
    target.tvEnvMonitorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_first_feature, "field 'tvFirstFeature'");
    target.tvFirstFeature = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sn, "field 'tvSn'");
    target.tvSn = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
  }

  /**
   * Clears exactly the fields inject set; a field added to one must be added to the other.
   */
  public static void reset(EnvMonitorListAdapter.ViewHolder target) {
    target.tvEnvMonitorName = null;
    target.tvFirstFeature = null;
    target.tvSn = null;
    target.tvName = null;
    target.llContent = null;
  }
}
