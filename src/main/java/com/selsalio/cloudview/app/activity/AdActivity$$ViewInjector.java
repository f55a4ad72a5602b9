/*
 * Binds AdActivity's layout views to its fields by resource id and sends clicks on the skip area
 * and the ad area to the activity's onViewClicked; reset clears those fields again.
 */
package com.selsalio.cloudview.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class AdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AdActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.iv_ad, "field 'ivAd'");
    target.ivAd = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvSecond = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_skip, "field 'rlSkip' and method 'onViewClicked'");
    target.rlSkip = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_click, "field 'llClick' and method 'onViewClicked'");
    target.llClick = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Reached through ButterKnife.reset in the activity's onDestroy, so the fields stop pointing at
   * destroyed views.
   */
  public static void reset(AdActivity target) {
    target.ivAd = null;
    target.tvSecond = null;
    target.rlSkip = null;
    target.llClick = null;
  }
}
