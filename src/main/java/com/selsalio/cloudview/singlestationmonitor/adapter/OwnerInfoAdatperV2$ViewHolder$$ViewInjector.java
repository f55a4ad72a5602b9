/*
 * Binds the two owner-row TextViews of OwnerInfoAdatperV2.ViewHolder by resource ID through
 * ButterKnife's Finder, and reset sets both back to null; findRequiredView takes the field name
 * for its failure message.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class OwnerInfoAdatperV2$ViewHolder$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final OwnerInfoAdatperV2.ViewHolder target, Object source) {
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvPhoneNumber = (TextView) finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
  }

  public static void reset(OwnerInfoAdatperV2.ViewHolder target) {
    target.tvName = null;
    target.tvPhoneNumber = null;
  }
}
