/*
 * Supplies ViewPager pages for an image carousel, one ImageView per drawable id with the drawable
 * as its background.
 */
package com.selsalio.cloudview.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 图片轮播页的适配器
 */

public class MyPageAdapter extends PagerAdapter {
    private final int[] ids;
    private final Context mContext;

    public MyPageAdapter(Context context, int[] ids) {
        mContext = context;
        this.ids = ids;
    }

    @Override
    public int getCount() {
        return ids != null ? ids.length : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The added ImageView itself is returned as the page key, which is why isViewFromObject
     * compares by identity and destroyItem removes the object directly.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(mContext);
        view.setBackgroundResource(ids[position]);
        container.addView(view);
        return view;
    }
}
