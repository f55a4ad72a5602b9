/*
 * Binds the plant details layout's views into the activity's fields and routes taps on the
 * feature-select icon to onViewClicked. reset clears the same four fields.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.google.android.material.tabs.TabLayout;

public class PlantDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PlantDetailsActivity target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the description string names
    // the field and method involved in that failure.
    view = finder.findRequiredView(source, R.id.iv_title_feature_select, "field 'ivTitleFeatureSelect' and method 'onViewClicked'");
    target.ivTitleFeatureSelect = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
         public void onClick(View v) {
          target.onViewClicked();
        }
      });
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.pagers = (ViewPager) finder.findRequiredView(source, R.id.pagers, "field 'pagers'");
    target.tvStationName = (TextView) finder.findRequiredView(source, R.id.tv_station_name, "field 'tvStationName'");
  }

  /**
   * Called from the activity's onDestroy so that the views are no longer held.
   */
  public static void reset(PlantDetailsActivity target) {
    target.ivTitleFeatureSelect = null;
    target.tabLayout = null;
    target.pagers = null;
    target.tvStationName = null;
  }
}
