/*
 * Binds the detail fragment's views by id. inject finds each required view in the inflated layout,
 * casts it, stores it in the matching fragment field, and sends clicks on the owner-menu icon to
 * the fragment's onViewClicked. reset clears the same five fields, so the fragment keeps no views
 * after its view is torn down.
 */
package com.selsalio.cloudview.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.google.android.material.tabs.TabLayout;

public class SingleStationDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SingleStationDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.pagers, "field 'pagers'");
    target.pagers = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'");
    target.rlToolbar = (RelativeLayout) view;
    // The description names both the field and the click method, so the error for a missing view
    // reports both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.iv_title_feature_select_owner, "field 'ivTitleFeatureSelectOwner' and method 'onViewClicked'");
    target.ivTitleFeatureSelectOwner = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  public static void reset(SingleStationDetailFragment target) {
    target.tabLayout = null;
    target.pagers = null;
    target.rlToolbar = null;
    target.ivTitleFeatureSelectOwner = null;
    target.tvTitle = null;
  }
}
