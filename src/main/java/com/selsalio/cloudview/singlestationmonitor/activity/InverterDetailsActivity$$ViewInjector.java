/*
 * Binds the inverter detail screen's views to the activity's fields by resource id and sends
 * clicks on the feature-select icon to the activity's onViewClicked. reset clears the same fields
 * again.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.google.android.material.tabs.TabLayout;

public class InverterDetailsActivity$$ViewInjector {
    /**
     * Every lookup here is required, so inject must run after the activity's layout is set.
     * ButterKnife fails when an id is missing, which also stops the rest of the fields from being
     * bound.
     */
    public static void inject(ButterKnife.Finder finder, final InverterDetailsActivity target, Object source) {
        target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.pagers = (ViewPager) finder.findRequiredView(source, R.id.pagers, "field 'pagers'");
        // This one view feeds both a field and a click handler, which is why its description names
        // both.
        View view = finder.findRequiredView(source, R.id.iv_title_feature_select, "field 'ivTitleFeatureSelect' and method 'onViewClicked'");
        target.ivTitleFeatureSelect = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvInverterName = (TextView) finder.findRequiredView(source, R.id.tv_inverter_name, "field 'tvInverterName'");
        target.viewTop = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    }

    /**
     * Nulls exactly the five fields that inject assigned, so the activity holds no views after
     * teardown.
     */
    public static void reset(InverterDetailsActivity target) {
        target.tabLayout = null;
        target.pagers = null;
        target.ivTitleFeatureSelect = null;
        target.tvInverterName = null;
        target.viewTop = null;
    }
}
