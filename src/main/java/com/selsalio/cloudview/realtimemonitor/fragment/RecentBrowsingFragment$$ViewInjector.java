/*
 * Binds the three views RecentBrowsingFragment uses to its fields by looking each one up by id in
 * the given source, and reset clears those same fields again.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecentBrowsingFragment$$ViewInjector {
  /**
   * findRequiredView fails with the given field description when an id is missing, and each cast
   * assumes the layout holds that widget type.
   */
  public static void inject(ButterKnife.Finder finder, final RecentBrowsingFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_recent_browsing, "field 'lvRecentBrowsing'");
    target.lvRecentBrowsing = (ListView) view;
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
    target.rlNoData = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.sv_fragment_recent, "field 'svFragmentRecent'");
    target.svFragmentRecent = (SmartRefreshLayout) view;
  }

  public static void reset(RecentBrowsingFragment target) {
    target.lvRecentBrowsing = null;
    target.rlNoData = null;
    target.svFragmentRecent = null;
  }
}
