/*
 * Binds the four views of an InverterDetailsListAdapter row into its ViewHolder fields by resource
 * id, and clears them again in reset.
 */
package com.selsalio.cloudview.messagecenter.adapter;

import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyListView;

public class InverterDetailsListAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails, naming the given field, when an id is absent from the row layout.
   */
  public static void inject(ButterKnife.Finder finder, final InverterDetailsListAdapter.ViewHolder target, Object source) {
    target.tvInverterName = (TextView) finder.findRequiredView(source, R.id.tv_inverter_name, "field 'tvInverterName'");
    target.tvSnNumber = (TextView) finder.findRequiredView(source, R.id.tv_sn_number, "field 'tvSnNumber'");
    target.lvGroupStringInfo = (MyListView) finder.findRequiredView(source, R.id.lv_group_string_info, "field 'lvGroupStringInfo'");
    target.btnSetupReminders = (Button) finder.findRequiredView(source, R.id.btn_setup_reminders, "field 'btnSetupReminders'");
  }

  /**
   * Nulls every bound field so the holder no longer references the row's views.
   */
  public static void reset(InverterDetailsListAdapter.ViewHolder target) {
    target.tvInverterName = null;
    target.tvSnNumber = null;
    target.lvGroupStringInfo = null;
    target.btnSetupReminders = null;
  }
}
