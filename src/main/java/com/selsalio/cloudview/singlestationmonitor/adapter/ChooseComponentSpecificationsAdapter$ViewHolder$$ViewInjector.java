/*
 * Binds ChooseComponentSpecificationsAdapter.ViewHolder's six fields from an inflated row by id: a
 * checkbox, four texts and the content layout. findRequiredView fails when any of these ids is
 * missing from the row layout. No listeners are attached here, and reset nulls the same six
 * fields.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class ChooseComponentSpecificationsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChooseComponentSpecificationsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_choose_component, "field 'cbChooseComponent'");
    target.cbChooseComponent = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_component_specifications, "field 'tvComponentSpecifications'");
    target.tvComponentSpecifications = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_brand_value, "field 'tvBrandValue'");
    target.tvBrandValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_model_value, "field 'tvModelValue'");
    target.tvModelValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_maximum_power_value, "field 'tvMaximumPowerValue'");
    target.tvMaximumPowerValue = (TextView) view;
    // llContent is the view that getView gives the row click listener, and getView's error path
    // clears that listener again.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
  }

  public static void reset(ChooseComponentSpecificationsAdapter.ViewHolder target) {
    target.cbChooseComponent = null;
    target.tvComponentSpecifications = null;
    target.tvBrandValue = null;
    target.tvModelValue = null;
    target.tvMaximumPowerValue = null;
    target.llContent = null;
  }
}
