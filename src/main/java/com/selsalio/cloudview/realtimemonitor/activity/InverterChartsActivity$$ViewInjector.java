/*
 * Binds InverterChartsActivity's views by id from the source. The tab layout, pager, title text
 * and top view go into the target's fields. The share view gets a click listener that calls
 * onViewClicked. Every lookup uses findRequiredView, so the layout must already hold each id.
 * reset nulls the four fields but leaves the click listener in place.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class InverterChartsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.realtimemonitor.activity.InverterChartsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = (com.google.android.material.tabs.TabLayout) view;
    view = finder.findRequiredView(source, R.id.pagers, "field 'pagers'");
    target.pagers = (androidx.viewpager.widget.ViewPager) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.viewTop = view;
    // The share view is kept in no field; only its listener refers to the target.
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(com.selsalio.cloudview.realtimemonitor.activity.InverterChartsActivity target) {
    target.tab = null;
    target.pagers = null;
    target.tvTitle = null;
    target.viewTop = null;
  }
}
