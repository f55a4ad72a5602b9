/*
 * Pages a ViewPager endlessly through a fixed list of views by reporting a very large page count
 * and mapping each page to a view by its position modulo the list size.
 */
package com.selsalio.cloudview.realtimemonitor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class DistributeAdapter1 extends PagerAdapter {

    private List<View> views;
    private boolean isMultiScr;

    public DistributeAdapter1(List<View> views) {
        this.views = views;
    }

    public DistributeAdapter1(boolean isMultiScr, List<View> views) {
        this.isMultiScr = isMultiScr;
        this.views = views;
    }


    @Override
    public int getCount() {
        // Example: 3 views give 30,000 pages, and page 7 shows views.get(7 % 3), the second view.
        return views != null ? views.size()*10000 : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //添加前先检查一下那个view已经被他爹收养了
        View view = views.get(position % views.size());
        ViewParent vp = view.getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(view);
        }
        //现在已经无爹一身轻
        container.addView(views.get(position % views.size()));
        return views.get(position % views.size());
    }
}
