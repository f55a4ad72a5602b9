/*
 * Serves a fixed list of fragments to a ViewPager. The page count comes from the list and each
 * title comes from a two-slot array, matched to the fragments by position.
 */
package com.selsalio.cloudview.taskmanage.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selsalio.cloudview.base.BaseFragment;

import java.util.List;

/**
 * Pages of a task's tabs: the given fragments, titled title1 and title2 in that order.
 */
public class TaskManageAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments;
    private final String[] titles;

    public TaskManageAdapter(FragmentManager fm, List<BaseFragment> fragments, String title1, String title2) {
        super(fm);
        this.fragments = fragments;
        // Only two titles are held, so the fragment list must have at most two pages; position 2
        // or higher would index past this array in getPageTitle.
        this.titles = new String[]{title1, title2};
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count follows the fragment list, not the titles array.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
