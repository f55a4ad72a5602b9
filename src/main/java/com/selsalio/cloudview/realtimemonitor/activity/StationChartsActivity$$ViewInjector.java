/*
 * Binds StationChartsActivity's tab strip, pager and title view from the given source through the
 * ButterKnife finder, and routes clicks on the share view to onViewClicked. The activity calls
 * inject from onCreate and reset from onDestroy.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.google.android.material.tabs.TabLayout;

public class StationChartsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.realtimemonitor.activity.StationChartsActivity target, Object source) {
        target.tab = (TabLayout) finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.pagers = (ViewPager) finder.findRequiredView(source, R.id.pagers, "field 'pagers'");
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        finder.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked();
                    }
                });
    }

    /**
     * Nulls only the three view fields; the click listener attached in inject stays on the share
     * view.
     */
    public static void reset(com.selsalio.cloudview.realtimemonitor.activity.StationChartsActivity target) {
        target.tab = null;
        target.pagers = null;
        target.tvTitle = null;
    }
}
