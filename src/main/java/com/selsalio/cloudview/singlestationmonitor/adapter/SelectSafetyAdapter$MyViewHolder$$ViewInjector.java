/*
 * Binds the title TextView and check ImageView of SelectSafetyAdapter.MyViewHolder by resource ID
 * through ButterKnife's Finder, failing if either is absent from the row; reset sets both fields
 * back to null.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class SelectSafetyAdapter$MyViewHolder$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final SelectSafetyAdapter.MyViewHolder target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.ivChoose = (ImageView) finder.findRequiredView(source, R.id.iv_choose, "field 'ivChoose'");
  }

  public static void reset(SelectSafetyAdapter.MyViewHolder target) {
    target.tvTitle = null;
    target.ivChoose = null;
  }
}
