/*
 * Binds InvestSuggestActivity's two detail TextViews to tv_happen_detail and tv_handle_detail for
 * ButterKnife.inject, and sets both to null for ButterKnife.reset. The last argument of
 * findRequiredView names the field in the error raised when the view is missing.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class InvestSuggestActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.singlestationmonitor.activity.InvestSuggestActivity target, Object source) {
    target.tvHappenDetail = (TextView) finder.findRequiredView(source, R.id.tv_happen_detail, "field 'tvHappenDetail'");
    target.tvHandleDetail = (TextView) finder.findRequiredView(source, R.id.tv_handle_detail, "field 'tvHandleDetail'");
  }

  public static void reset(com.selsalio.cloudview.singlestationmonitor.activity.InvestSuggestActivity target) {
    target.tvHappenDetail = null;
    target.tvHandleDetail = null;
  }
}
