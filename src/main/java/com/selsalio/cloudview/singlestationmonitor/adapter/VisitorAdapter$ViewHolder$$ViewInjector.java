/*
 * Binds a VisitorAdapter row holder's name and phone text views and its phone container layout by
 * resource ID, and clears them in reset. findRequiredView throws, naming the field, when a view ID
 * is missing. ButterKnife.inject in the holder constructor leads here.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class VisitorAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VisitorAdapter.ViewHolder target, Object source) {
    target.tvVisitorName = (TextView) finder.findRequiredView(source, R.id.tv_visitor_name, "field 'tvVisitorName'");
    target.tvVisitorPhone = (TextView) finder.findRequiredView(source, R.id.tv_visitor_phone, "field 'tvVisitorPhone'");
    target.rlOwnerPhone = (LinearLayout) finder.findRequiredView(source, R.id.rl_owner_phone, "field 'rlOwnerPhone'");
  }

  public static void reset(VisitorAdapter.ViewHolder target) {
    target.tvVisitorName = null;
    target.tvVisitorPhone = null;
    target.rlOwnerPhone = null;
  }
}
