/*
 * Binds StatusAdapter.ViewHolder's tvContent and llItem to the tv_content and ll_item views of a
 * row, casting each to its field type, and reset sets both back to null.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class StatusAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StatusAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = (LinearLayout) view;
  }

  public static void reset(StatusAdapter.ViewHolder target) {
    target.tvContent = null;
    target.llItem = null;
  }
}
