/*
 * Binds and clears the two views of an InverterFeatureListAdapter row holder. inject looks each
 * view up by id in the source through the ButterKnife finder and casts it to its field type, and
 * reset sets both fields back to null.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyGridView;

public class InverterFeatureListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InverterFeatureListAdapter.ViewHolder target, Object source) {
    // findRequiredView fails when the id is missing from the source, and the quoted field name
    // identifies it in the error.
    target.tvFeatureTitle = (TextView) finder.findRequiredView(source, R.id.tv_feature_title, "field 'tvFeatureTitle'");
    target.gvStatus = (MyGridView) finder.findRequiredView(source, R.id.gv_status, "field 'gvStatus'");
  }

  public static void reset(InverterFeatureListAdapter.ViewHolder target) {
    target.tvFeatureTitle = null;
    target.gvStatus = null;
  }
}
