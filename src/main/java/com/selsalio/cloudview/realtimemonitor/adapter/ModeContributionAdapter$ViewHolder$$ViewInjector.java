/*
 * Binds a ModeContributionAdapter row holder: inject looks up the required tvContent and llItem
 * views in the row and stores them in the holder, and reset nulls both fields.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class ModeContributionAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ModeContributionAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = (LinearLayout) view;
  }

  public static void reset(ModeContributionAdapter.ViewHolder target) {
    target.tvContent = null;
    target.llItem = null;
  }
}
