/*
 * Binds TypeSelectionAdapter.MyViewHolder's tvTitle and ivChoose to the tv_title and iv_choose
 * views of a row, casting each to its field type, and reset sets both back to null.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class TypeSelectionAdapter$MyViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TypeSelectionAdapter.MyViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_choose, "field 'ivChoose'");
    target.ivChoose = (ImageView) view;
  }

  public static void reset(TypeSelectionAdapter.MyViewHolder target) {
    target.tvTitle = null;
    target.ivChoose = null;
  }
}
