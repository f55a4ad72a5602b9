/*
 * Binds MyCollectionFragment's list, empty-state layout and refresh layout to views found by id.
 * The lookup fails with the quoted field name if a view is missing, and reset nulls the same three
 * fields.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectionFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.realtimemonitor.fragment.MyCollectionFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_collection_list, "field 'lvCollectionList'");
    target.lvCollectionList = (ListView) view;
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
    target.rlNoData = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.sv_my_collection, "field 'svMyCollection'");
    target.svMyCollection = (SmartRefreshLayout) view;
  }

  /**
   * Called from the fragment's onDestroy; after it, the three fields are null until inject runs
   * again.
   */
  public static void reset(com.selsalio.cloudview.realtimemonitor.fragment.MyCollectionFragment target) {
    target.lvCollectionList = null;
    target.rlNoData = null;
    target.svMyCollection = null;
  }
}
