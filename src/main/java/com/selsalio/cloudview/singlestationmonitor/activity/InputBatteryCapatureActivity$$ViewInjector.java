/*
 * Binds the battery-capacity screen's title, input field and toolbar into
 * InputBatteryCapatureActivity. It also stores the cancel and submit text views and routes their
 * clicks to the activity's onViewClicked. reset sets all five bound fields back to null.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class InputBatteryCapatureActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InputBatteryCapatureActivity target, Object source) {
    View view;
    target.tvTitleMyaccount = (TextView) finder.findRequiredView(source, R.id.tv_title_myaccount, "field 'tvTitleMyaccount'");
    target.etBatteryCapacity = (EditText) finder.findRequiredView(source, R.id.et_battery_capacity, "field 'etBatteryCapacity'");
    target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // One lookup both fills cancleBattery and attaches the click listener, and the same is done
    // for submitBattery below.
    view = finder.findRequiredView(source, R.id.cancle_battery, "field 'cancleBattery' and method 'onViewClicked'");
    target.cancleBattery = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_battery, "field 'submitBattery' and method 'onViewClicked'");
    target.submitBattery = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Called from the activity's onDestroy, so the finished activity no longer refers to its views.
   */
  public static void reset(InputBatteryCapatureActivity target) {
    target.tvTitleMyaccount = null;
    target.etBatteryCapacity = null;
    target.toolbar = null;
    target.cancleBattery = null;
    target.submitBattery = null;
  }
}
