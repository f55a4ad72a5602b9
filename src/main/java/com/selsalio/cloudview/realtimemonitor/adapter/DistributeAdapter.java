/*
 * Pager adapter whose pages are the given views, one page per list entry, in list order.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 电站分布页：每页一个已填好的View，页数即View数（首尾的重复页由调用方加好）
 */
public class DistributeAdapter extends PagerAdapter {

    private List<View> views;

    public DistributeAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return views != null ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its view itself.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A View can have only one parent, so one still attached elsewhere is detached before
        // being added to the pager.
        ViewParent vp = view.getParent();
        if (vp != null) {
            ((ViewGroup) vp).removeView(view);
        }
        container.addView(view);
        return view;
    }
}
