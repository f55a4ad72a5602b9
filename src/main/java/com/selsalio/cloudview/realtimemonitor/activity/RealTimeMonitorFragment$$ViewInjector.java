/*
 * Binds the four period buttons of RealTimeMonitorFragment: inject looks up each required view in
 * source through the Finder, stores it in the matching field and sends its clicks to the
 * fragment's onClick, while reset nulls those fields again.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class RealTimeMonitorFragment$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it and call back into the same
   * fragment instance.
   */
  public static void inject(ButterKnife.Finder finder, final RealTimeMonitorFragment target, Object source) {
    View view;
    // A required view fails with this description instead of yielding null when the id is absent
    // from source, so each field is non-null after inject returns.
    view = finder.findRequiredView(source, R.id.btn_today, "field 'btnToday' and method 'onClick'");
    target.btnToday = (Button) view;
    // The clicked view is passed on unchanged so onClick can tell the four buttons apart by id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_day, "field 'btnDay' and method 'onClick'");
    target.btnDay = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_month, "field 'btnMonth' and method 'onClick'");
    target.btnMonth = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_year, "field 'btnYear' and method 'onClick'");
    target.btnYear = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * The fragment calls this from onDestroyView, so it stops holding button references once its
   * view is gone.
   */
  public static void reset(RealTimeMonitorFragment target) {
    target.btnToday = null;
    target.btnDay = null;
    target.btnMonth = null;
    target.btnYear = null;
  }
}
