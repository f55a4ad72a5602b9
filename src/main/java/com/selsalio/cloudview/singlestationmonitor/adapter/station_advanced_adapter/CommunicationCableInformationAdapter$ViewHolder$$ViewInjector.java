/*
 * Fills the six TextView fields of a communication cable row holder from views looked up by id in
 * a source, and clears them on reset. Each lookup is required, so a layout that lacks any of these
 * ids fails at that lookup rather than leaving a field null. The fields come out in this order:
 * title, modify action, brand, model, specification and number.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter.station_advanced_adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class CommunicationCableInformationAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommunicationCableInformationAdapter.ViewHolder target, Object source) {
    View view;
    // The quoted string only identifies the field in the error raised when the view is not found.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_modify, "field 'tvModify'");
    target.tvModify = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_communication_cable_brand_value, "field 'tvCommunicationCableBrandValue'");
    target.tvCommunicationCableBrandValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_communication_cable_model_value, "field 'tvCommunicationCableModelValue'");
    target.tvCommunicationCableModelValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_communication_cable_specification_value, "field 'tvCommunicationCableSpecificationValue'");
    target.tvCommunicationCableSpecificationValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_communication_cable_number_value, "field 'tvCommunicationCableNumberValue'");
    target.tvCommunicationCableNumberValue = (TextView) view;
  }

  /**
   * Drops every view reference held by the holder; inject must run again before the holder is
   * reused for binding.
   */
  public static void reset(CommunicationCableInformationAdapter.ViewHolder target) {
    target.tvTitle = null;
    target.tvModify = null;
    target.tvCommunicationCableBrandValue = null;
    target.tvCommunicationCableModelValue = null;
    target.tvCommunicationCableSpecificationValue = null;
    target.tvCommunicationCableNumberValue = null;
  }
}
