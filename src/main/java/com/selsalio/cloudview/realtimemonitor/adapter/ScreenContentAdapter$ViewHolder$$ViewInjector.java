/*
 * Binds tvContent and llItem of a ScreenContentAdapter.ViewHolder from the tv_content and ll_item
 * ids when ButterKnife.inject runs in its constructor. reset sets both fields back to null.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class ScreenContentAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ScreenContentAdapter.ViewHolder target, Object source) {
    target.tvContent = (TextView) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.llItem = (LinearLayout) finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
  }

  public static void reset(ScreenContentAdapter.ViewHolder target) {
    target.tvContent = null;
    target.llItem = null;
  }
}
