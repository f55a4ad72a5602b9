/*
 * Binds a FeatureSelectionBySationAdapter row holder: inject stores the required R.id.tv_title
 * view as tvTitle and R.id.view in the plain View field view, and reset nulls both.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class FeatureSelectionBySationAdapter$MyViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeatureSelectionBySationAdapter.MyViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // No cast is needed because the field is typed as View.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
  }

  public static void reset(FeatureSelectionBySationAdapter.MyViewHolder target) {
    target.tvTitle = null;
    target.view = null;
  }
}
