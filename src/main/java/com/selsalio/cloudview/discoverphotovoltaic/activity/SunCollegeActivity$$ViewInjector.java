/*
 * Looks up the views of SunCollegeActivity's layout in source and stores them in four of the
 * activity's fields, then makes two more views, the search row and the collect label, forward
 * their clicks to the activity's onClick. reset puts those four fields back to null, while the
 * click listeners stay on their views. inject must run after the layout has been set, because
 * every lookup is required.
 */
package com.selsalio.cloudview.discoverphotovoltaic.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SunCollegeActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.discoverphotovoltaic.activity.SunCollegeActivity target, Object source) {
        // The string names the field in the failure message if the view is missing from source.
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.sunRefreshTask = (SmartRefreshLayout) finder.findRequiredView(source, R.id.sun_refresh_task, "field 'sunRefreshTask'");
        target.rvSunCollegeList = (RecyclerView) finder.findRequiredView(source, R.id.rv_sun_college_list, "field 'rvSunCollegeList'");
        target.ivNoArticleIcon = (ImageView) finder.findRequiredView(source, R.id.iv_no_article_icon, "field 'ivNoArticleIcon'");
        // These views are not kept in fields; the activity's onClick tells them apart by view id.
        finder.findRequiredView(source, R.id.ll_search, "method 'onClick'").setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        target.onClick(view);
                    }
                });
        finder.findRequiredView(source, R.id.tv_collect, "method 'onClick'").setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        target.onClick(view);
                    }
                });
    }

    /**
     * Called from the activity's onDestroy; only the four stored fields are cleared.
     */
    public static void reset(com.selsalio.cloudview.discoverphotovoltaic.activity.SunCollegeActivity target) {
        target.tvTitle = null;
        target.sunRefreshTask = null;
        target.rvSunCollegeList = null;
        target.ivNoArticleIcon = null;
    }
}
