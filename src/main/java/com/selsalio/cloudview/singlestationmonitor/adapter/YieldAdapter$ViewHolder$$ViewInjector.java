/*
 * Binds the two TextViews of a yield row holder to the views with ids tv_date and tv_yield in a
 * source, and nulls both fields again on reset.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class YieldAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YieldAdapter.ViewHolder target, Object source) {
    View view;
    // The quoted text only names the field in the failure ButterKnife reports when a required view
    // is absent.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_yield, "field 'tvYield'");
    target.tvYield = (TextView) view;
  }

  public static void reset(YieldAdapter.ViewHolder target) {
    target.tvDate = null;
    target.tvYield = null;
  }
}
