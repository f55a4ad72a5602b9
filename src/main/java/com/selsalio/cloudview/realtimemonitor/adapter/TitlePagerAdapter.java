/*
 * Pages through a list of ready-built Views. instantiateItem adds the view at a position to the
 * container and returns that same View as the page key, isViewFromObject compares by identity, and
 * destroyItem removes it. getItemPosition always returns POSITION_NONE, so each
 * notifyDataSetChanged makes the ViewPager drop and re-create every page.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class TitlePagerAdapter extends PagerAdapter {
    private List<View> views;
    private boolean isMultiScr;

    /**
     * 用于只有一个viewPager的场景
     *
     * @param views 数据源
     */
    public TitlePagerAdapter(List<View> views) {
        this.views = views;
    }

    /**
     * 用于兼容两个viewPager的场景
     *
     * @param views 数据源
     */
    public TitlePagerAdapter(boolean isMultiScr, List<View> views) {
        this.isMultiScr = isMultiScr;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views != null ? views.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // Android's addView throws IllegalStateException when the view already has a parent.
            // The error is logged and the view is still returned as the page key.
            container.addView(views.get(position));
        } catch (IllegalStateException e) {
            Log.e("instantiateItem错误===", e.getMessage().toString());
        }
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
