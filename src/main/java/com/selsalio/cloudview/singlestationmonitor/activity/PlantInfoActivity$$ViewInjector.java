/*
 * Binds the tab bar and view pager of a PlantInfoActivity to their layout views through
 * ButterKnife's finder, which fails if either id is missing; reset clears both fields so the views
 * can be released.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.google.android.material.tabs.TabLayout;

public class PlantInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PlantInfoActivity target, Object source) {
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.pagers = (ViewPager) finder.findRequiredView(source, R.id.pagers, "field 'pagers'");
  }

  public static void reset(PlantInfoActivity target) {
    target.tabLayout = null;
    target.pagers = null;
  }
}
