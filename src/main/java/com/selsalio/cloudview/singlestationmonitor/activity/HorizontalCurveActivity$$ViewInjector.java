/*
 * Binds the curve screen's station-name label, the left-button column, the right-label row and the
 * back container into HorizontalCurveActivity, and sends clicks on the two back controls to its
 * onViewClicked. reset clears the four bound fields again.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class HorizontalCurveActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HorizontalCurveActivity target, Object source) {
    View view;
    target.tvStationName = (TextView) finder.findRequiredView(source, R.id.tv_station_name, "field 'tvStationName'");
    target.llRight = (LinearLayout) finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llNormal = (LinearLayout) finder.findRequiredView(source, R.id.ll_normal, "field 'llNormal'");
    // The same view fills the llBack field and gets a click listener, so one findRequiredView call
    // serves both bindings.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    // This view gets only a listener and is not stored in any field.
    finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Called from the activity's onDestroy, so the finished activity no longer refers to its views.
   */
  public static void reset(HorizontalCurveActivity target) {
    target.tvStationName = null;
    target.llRight = null;
    target.llNormal = null;
    target.llBack = null;
  }
}
