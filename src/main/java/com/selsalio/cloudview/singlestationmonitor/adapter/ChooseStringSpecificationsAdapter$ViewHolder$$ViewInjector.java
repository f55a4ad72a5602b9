/*
 * Fills the seven view fields of a ChooseStringSpecificationsAdapter.ViewHolder from a row view
 * and clears them again. inject looks up each id in source through the ButterKnife finder, which
 * fails at once when the layout lacks that id. It then casts the view to the field's widget type.
 * The quoted string names the field for that failure message. reset sets the same seven fields to
 * null, so the holder no longer refers to the row's widgets.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class ChooseStringSpecificationsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChooseStringSpecificationsAdapter.ViewHolder target, Object source) {
    View view;
    // Each cast below must match the widget type declared in the layout for that id, or binding
    // throws ClassCastException.
    view = finder.findRequiredView(source, R.id.cb_choose_component, "field 'cbChooseComponent'");
    target.cbChooseComponent = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_string_specifications, "field 'tvStringSpecifications'");
    target.tvStringSpecifications = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_brand_value, "field 'tvBrandValue'");
    target.tvBrandValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_model_value, "field 'tvModelValue'");
    target.tvModelValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_maximum_power_value, "field 'tvMaximumPowerValue'");
    target.tvMaximumPowerValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_components_num_value, "field 'tvComponentsNumValue'");
    target.tvComponentsNumValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
  }

  /**
   * Clears exactly the fields that inject set, so the two methods must be kept in step when a
   * field is added or removed.
   */
  public static void reset(ChooseStringSpecificationsAdapter.ViewHolder target) {
    target.cbChooseComponent = null;
    target.tvStringSpecifications = null;
    target.tvBrandValue = null;
    target.tvModelValue = null;
    target.tvMaximumPowerValue = null;
    target.tvComponentsNumValue = null;
    target.llContent = null;
  }
}
