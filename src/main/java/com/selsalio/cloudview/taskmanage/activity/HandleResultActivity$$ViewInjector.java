/*
 * Assigns HandleResultActivity's list view and refresh layout from a source through the
 * ButterKnife finder, which fails for a missing id, and reset nulls both so callbacks after
 * destroy can detect the views are gone.
 */
package com.selsalio.cloudview.taskmanage.activity;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HandleResultActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final HandleResultActivity target, Object source) {
        target.chulijl_recycle = (MyListView) finder.findRequiredView(source, R.id.chulijl_recycle, "field 'chulijl_recycle'");
        target.refresh_layout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    }

    public static void reset(HandleResultActivity target) {
        target.chulijl_recycle = null;
        target.refresh_layout = null;
    }
}
