/*
 * Binds the title, modify and user-input TextViews of an other-information row to
 * OtherInformationAdapter.ViewHolder, and reset sets all three back to null.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter.station_advanced_adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class OtherInformationAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description if the row layout lacks any of these
   * IDs.
   */
  public static void inject(ButterKnife.Finder finder, final OtherInformationAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_modify, "field 'tvModify'");
    target.tvModify = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_input_by_user, "field 'tvInputByUser'");
    target.tvInputByUser = (TextView) view;
  }

  public static void reset(OtherInformationAdapter.ViewHolder target) {
    target.tvTitle = null;
    target.tvModify = null;
    target.tvInputByUser = null;
  }
}
