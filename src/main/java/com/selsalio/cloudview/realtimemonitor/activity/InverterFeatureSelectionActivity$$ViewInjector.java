/*
 * Binds InverterFeatureSelectionActivity's confirm text view and feature list view by id into the
 * target's fields. The confirm view also gets a click listener that passes the clicked view to
 * onViewClicked. reset nulls both fields.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class InverterFeatureSelectionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.realtimemonitor.activity.InverterFeatureSelectionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          // Passing the view lets onViewClicked match R.id.tv_confirm by id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_inverter_feature_list, "field 'lvInverterFeatureList'");
    target.lvInverterFeatureList = (android.widget.ListView) view;
  }

  public static void reset(com.selsalio.cloudview.realtimemonitor.activity.InverterFeatureSelectionActivity target) {
    target.tvConfirm = null;
    target.lvInverterFeatureList = null;
  }
}
