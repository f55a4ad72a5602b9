/*
 * Binds the views of ScreenActivity's layout to its fields and sends taps on the confirm text to
 * onViewClicked, while reset sets the same seven fields back to null. inject must run after the
 * layout is set, because every lookup is a required one.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class ScreenActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ScreenActivity target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field and method, when this id is missing from
    // source.
    view = finder.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
    target.tvComfirm = (TextView) view;
    // The listener captures the final target and passes it the tapped view, whose id onViewClicked
    // checks.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.gvModeContribution = (GridView) finder.findRequiredView(source, R.id.gv_mode_contribution, "field 'gvModeContribution'");
    target.gvStationType = (GridView) finder.findRequiredView(source, R.id.gv_station_type, "field 'gvStationType'");
    target.gvStationCapacity = (GridView) finder.findRequiredView(source, R.id.gv_station_capacity, "field 'gvStationCapacity'");
    target.gvStationStatus = (GridView) finder.findRequiredView(source, R.id.gv_station_status, "field 'gvStationStatus'");
    target.tvStationStatus = (TextView) finder.findRequiredView(source, R.id.tv_station_status, "field 'tvStationStatus'");
    target.tvModeContribution = (TextView) finder.findRequiredView(source, R.id.tv_mode_contribution, "field 'tvModeContribution'");
  }

  /**
   * Called from the activity's onDestroy, so any later access to these fields sees null.
   */
  public static void reset(ScreenActivity target) {
    target.tvComfirm = null;
    target.gvModeContribution = null;
    target.gvStationType = null;
    target.gvStationCapacity = null;
    target.gvStationStatus = null;
    target.tvStationStatus = null;
    target.tvModeContribution = null;
  }
}
