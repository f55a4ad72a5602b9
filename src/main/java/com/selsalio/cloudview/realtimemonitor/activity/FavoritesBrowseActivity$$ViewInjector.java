/*
 * Binds the views of FavoritesBrowseActivity in the Butter Knife style: inject looks up the title,
 * the feature-selection button, the tab bar and the pager, and assigns them straight to the
 * activity's package-private fields. It also wires a button click to onViewClicked. reset sets the
 * same four fields back to null, and the activity calls it through ButterKnife.reset in onDestroy.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.google.android.material.tabs.TabLayout;

public class FavoritesBrowseActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FavoritesBrowseActivity target, Object source) {
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        View view;
        // One lookup serves both the field and the click listener, which is why the description
        // names both.
        view = finder.findRequiredView(source, R.id.tv_feature_selection, "field 'tvFeatureSelection' and method 'onViewClicked'");
        target.tvFeatureSelection = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.pagers = (ViewPager) finder.findRequiredView(source, R.id.pagers, "field 'pagers'");
    }

    public static void reset(FavoritesBrowseActivity target) {
        target.tvTitle = null;
        target.tvFeatureSelection = null;
        target.tabLayout = null;
        target.pagers = null;
    }
}
