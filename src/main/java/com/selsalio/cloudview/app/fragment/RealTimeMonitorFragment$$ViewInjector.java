/*
 * Binds the four period buttons of a RealTimeMonitorFragment to its fields and sends each button's
 * clicks to the fragment's single onClick method; reset clears those fields again. inject needs
 * the fragment's inflated view as source. The fragment calls reset from onDestroyView, so it does
 * not keep the old buttons after its view is gone.
 */
package com.selsalio.cloudview.app.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class RealTimeMonitorFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RealTimeMonitorFragment target, Object source) {
    View view;
    // In ButterKnife, findRequiredView fails instead of returning null when the id is missing from
    // source. The string names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.btn_today, "field 'btnToday' and method 'onClick'");
    target.btnToday = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // All four listeners pass the clicked View through, so the fragment tells the buttons
          // apart by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_day, "field 'btnDay' and method 'onClick'");
    target.btnDay = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_month, "field 'btnMonth' and method 'onClick'");
    target.btnMonth = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_year, "field 'btnYear' and method 'onClick'");
    target.btnYear = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the four fields are cleared; the listeners set in inject stay on the views.
   */
  public static void reset(RealTimeMonitorFragment target) {
    target.btnToday = null;
    target.btnDay = null;
    target.btnMonth = null;
    target.btnYear = null;
  }
}
