/*
 * Binds and clears the fragment's grid field: inject finds the required view R.id.gv_discover in
 * source through the ButterKnife finder and casts it to MyGridView, and reset sets that field back
 * to null.
 */
package com.selsalio.cloudview.discoverphotovoltaic.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class DisCoverPhotoVoltaicFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.discoverphotovoltaic.fragment.DisCoverPhotoVoltaicFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_discover, "field 'gvDiscover'");
    target.gvDiscover = (com.selsalio.view.MyGridView) view;
  }

  public static void reset(com.selsalio.cloudview.discoverphotovoltaic.fragment.DisCoverPhotoVoltaicFragment target) {
    target.gvDiscover = null;
  }
}
