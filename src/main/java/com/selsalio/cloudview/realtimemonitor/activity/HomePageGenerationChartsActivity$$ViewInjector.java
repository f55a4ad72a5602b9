/*
 * Binds the generation charts screen. inject stores the TabLayout and ViewPager in the activity's
 * tab and pagers fields, and makes the share view call onViewClicked with no argument. reset
 * clears tab and pagers; the share view itself is never kept in a field.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.google.android.material.tabs.TabLayout;

public class HomePageGenerationChartsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomePageGenerationChartsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.pagers, "field 'pagers'");
    target.pagers = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(HomePageGenerationChartsActivity target) {
    target.tab = null;
    target.pagers = null;
  }
}
