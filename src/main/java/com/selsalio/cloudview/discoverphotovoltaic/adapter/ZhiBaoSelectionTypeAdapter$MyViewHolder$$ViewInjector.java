/*
 * Binds the three views of a ZhiBaoSelectionTypeAdapter row holder by resource id through
 * ButterKnife's Finder and clears them again. inject assigns tvTitle, view and ivIcon, casting
 * where the field type needs it; findRequiredView fails with the quoted field name if an id is
 * absent. reset sets all three fields back to null.
 */
package com.selsalio.cloudview.discoverphotovoltaic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class ZhiBaoSelectionTypeAdapter$MyViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ZhiBaoSelectionTypeAdapter.MyViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) view;
  }

  public static void reset(ZhiBaoSelectionTypeAdapter.MyViewHolder target) {
    target.tvTitle = null;
    target.view = null;
    target.ivIcon = null;
  }
}
