/*
 * Binds a FeatureSelectionBySationTitleAdapter row holder by looking up three required views in
 * source, R.id.tv_title, R.id.view and R.id.iv_list, and storing them in tvTitle, view and ivList;
 * reset nulls all three.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class FeatureSelectionBySationTitleAdapter$MyViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeatureSelectionBySationTitleAdapter.MyViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    // Only the TextView and ImageView results need casts; the divider stays a plain View.
    view = finder.findRequiredView(source, R.id.iv_list, "field 'ivList'");
    target.ivList = (ImageView) view;
  }

  public static void reset(FeatureSelectionBySationTitleAdapter.MyViewHolder target) {
    target.tvTitle = null;
    target.view = null;
    target.ivList = null;
  }
}
