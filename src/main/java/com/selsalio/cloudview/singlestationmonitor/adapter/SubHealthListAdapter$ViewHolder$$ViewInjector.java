/*
 * Binds a SubHealthListAdapter row holder's container layout and its date, type and amount text
 * views by resource ID, and clears them in reset. findRequiredView throws when an ID is missing
 * from the inflated row, with the field name in the message. inject runs from ButterKnife.inject
 * in the holder constructor.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class SubHealthListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SubHealthListAdapter.ViewHolder target, Object source) {
    target.llContent = (LinearLayout) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.tvDate = (TextView) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvType = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvNum = (TextView) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
  }

  public static void reset(SubHealthListAdapter.ViewHolder target) {
    target.llContent = null;
    target.tvDate = null;
    target.tvType = null;
    target.tvNum = null;
  }
}
