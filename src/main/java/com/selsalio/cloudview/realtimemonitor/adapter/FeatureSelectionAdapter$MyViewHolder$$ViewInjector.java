/*
 * Binds a FeatureSelectionAdapter row holder: inject stores the required R.id.tv_title and
 * R.id.iv_choose views in tvTitle and ivChoose, and reset sets both fields back to null.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class FeatureSelectionAdapter$MyViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeatureSelectionAdapter.MyViewHolder target, Object source) {
    View view;
    // The description string names the field in the error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_choose, "field 'ivChoose'");
    target.ivChoose = (ImageView) view;
  }

  public static void reset(FeatureSelectionAdapter.MyViewHolder target) {
    target.tvTitle = null;
    target.ivChoose = null;
  }
}
