/*
 * Binds the monitor fragment's share text view: inject finds it by id, stores it in tvShareSingle
 * and sends its clicks to onViewClicked, and reset clears that field.
 */
package com.selsalio.cloudview.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class SingleStationMonitorFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SingleStationMonitorFragment target, Object source) {
    View view;
    // A missing view fails here, with a message naming both the field and the click method.
    view = finder.findRequiredView(source, R.id.tv_share_single, "field 'tvShareSingle' and method 'onViewClicked'");
    target.tvShareSingle = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
  }

  public static void reset(SingleStationMonitorFragment target) {
    target.tvShareSingle = null;
  }
}
