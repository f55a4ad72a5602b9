/*
 * Binds the feature selection screen's views to its activity. inject looks up the list and the
 * save text by id and stores them in the activity's lvFeatureSelection and tvSave fields. It also
 * routes taps on the save text to onViewClicked, passing the tapped view. reset sets both fields
 * back to null.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class FeatureSelectionDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeatureSelectionDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_feature_selection, "field 'lvFeatureSelection'");
    target.lvFeatureSelection = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  public static void reset(FeatureSelectionDetailActivity target) {
    target.lvFeatureSelection = null;
    target.tvSave = null;
  }
}
