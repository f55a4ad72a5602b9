/*
 * Binds the five text views of a SubAdapter row holder by resource ID, and clears them again in
 * reset. inject is reached through ButterKnife.inject in the holder's constructor.
 * findRequiredView throws if an ID is absent from the row layout, naming the field in its message.
 * reset nulls each field so the holder no longer references the row's views.
 */
package com.selsalio.cloudview.singlestationmonitor.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class SubAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SubAdapter.ViewHolder target, Object source) {
    target.tvHealthText = (TextView) finder.findRequiredView(source, R.id.tv_healthText, "field 'tvHealthText'");
    target.tvHealthValue = (TextView) finder.findRequiredView(source, R.id.tv_healthValue, "field 'tvHealthValue'");
    target.tvHealthUnit = (TextView) finder.findRequiredView(source, R.id.tv_healthUnit, "field 'tvHealthUnit'");
    target.tvOffsetFlag = (TextView) finder.findRequiredView(source, R.id.tv_offsetFlag, "field 'tvOffsetFlag'");
    target.tvOffsetValue = (TextView) finder.findRequiredView(source, R.id.tv_offsetValue, "field 'tvOffsetValue'");
  }

  public static void reset(SubAdapter.ViewHolder target) {
    target.tvHealthText = null;
    target.tvHealthValue = null;
    target.tvHealthUnit = null;
    target.tvOffsetFlag = null;
    target.tvOffsetValue = null;
  }
}
