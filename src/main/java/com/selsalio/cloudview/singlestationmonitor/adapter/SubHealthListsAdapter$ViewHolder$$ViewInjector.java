/*
 * Binds a SubHealthListsAdapter row holder's date, object and sub-health text views and its
 * content layout by resource ID, and nulls them in reset. findRequiredView throws with the field
 * name when an ID is absent. inject is reached through ButterKnife.inject in the holder
 * constructor.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class SubHealthListsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SubHealthListsAdapter.ViewHolder target, Object source) {
    target.tvDate = (TextView) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvObject = (TextView) finder.findRequiredView(source, R.id.tv_object, "field 'tvObject'");
    target.tvSubHealth = (TextView) finder.findRequiredView(source, R.id.tv_sub_health, "field 'tvSubHealth'");
    target.llContent = (LinearLayout) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
  }

  public static void reset(SubHealthListsAdapter.ViewHolder target) {
    target.tvDate = null;
    target.tvObject = null;
    target.tvSubHealth = null;
    target.llContent = null;
  }
}
