/*
 * Binds the seven TextViews of a string information row to StringInformationAdapter.ViewHolder,
 * and reset clears them. Two of them, the specification label and the component count title, are
 * bound here but never written by the adapter's getView, so they keep the text the layout gives
 * them.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter.station_advanced_adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class StringInformationAdapter$ViewHolder$$ViewInjector {
  /**
   * Every ID goes through findRequiredView, so a row layout missing any of the seven fails here
   * with the quoted field description.
   */
  public static void inject(ButterKnife.Finder finder, final StringInformationAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_modify, "field 'tvModify'");
    target.tvModify = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_component_specifications, "field 'tvComponentSpecifications'");
    target.tvComponentSpecifications = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_component_specifications_value, "field 'tvComponentSpecificationsValue'");
    target.tvComponentSpecificationsValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_components_number_title, "field 'tvComponentsNumberTitle'");
    target.tvComponentsNumberTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_components_number_value, "field 'tvComponentsNumberValue'");
    target.tvComponentsNumberValue = (TextView) view;
  }

  /**
   * Nulls all seven bound fields.
   */
  public static void reset(StringInformationAdapter.ViewHolder target) {
    target.tvTitle = null;
    target.tvNum = null;
    target.tvModify = null;
    target.tvComponentSpecifications = null;
    target.tvComponentSpecificationsValue = null;
    target.tvComponentsNumberTitle = null;
    target.tvComponentsNumberValue = null;
  }
}
