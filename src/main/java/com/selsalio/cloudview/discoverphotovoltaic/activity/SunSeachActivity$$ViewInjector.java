/*
 * Binds the search screen's views from the inflated source into SunSeachActivity's fields, and
 * sends clicks on three views to the activity's onClick. Every lookup is required, so an id
 * missing from the layout fails inject at once. reset nulls the same six fields again.
 */
package com.selsalio.cloudview.discoverphotovoltaic.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SunSeachActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SunSeachActivity target, Object source) {
        target.key_search = (EditText) finder.findRequiredView(source, R.id.key_search, "field 'key_search'");
        target.search_list = (RecyclerView) finder.findRequiredView(source, R.id.search_list, "field 'search_list'");
        target.seach_tishi_list = (MyListView) finder.findRequiredView(source, R.id.seach_tishi_list, "field 'seach_tishi_list'");
        // One local is reused for the three views that get a click listener, and each listener
        // passes the clicked view on so onClick can branch on its id.
        View view;
        view = finder.findRequiredView(source, R.id.delete_icon, "field 'delete_icon' and method 'onClick'");
        target.delete_icon = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sun_search_title = (LinearLayout) finder.findRequiredView(source, R.id.sun_search_title, "field 'sun_search_title'");
        target.search_refresh = (SmartRefreshLayout) finder.findRequiredView(source, R.id.search_refresh, "field 'search_refresh'");
        // search_btn and back_icon are looked up only to attach the click handler; no field keeps
        // them.
        view = finder.findRequiredView(source, R.id.search_btn, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.back_icon, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Called from onDestroy to drop the six view references that inject set, and only those.
     */
    public static void reset(SunSeachActivity target) {
        target.key_search = null;
        target.search_list = null;
        target.seach_tishi_list = null;
        target.delete_icon = null;
        target.sun_search_title = null;
        target.search_refresh = null;
    }
}
