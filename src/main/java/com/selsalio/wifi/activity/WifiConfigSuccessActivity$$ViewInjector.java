/*
 * Binds the btn_next view of WifiConfigSuccessActivity to its btnNext field as a Button and
 * forwards its clicks to the no-argument onViewClicked; reset clears the field again.
 */
package com.selsalio.wifi.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class WifiConfigSuccessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WifiConfigSuccessActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // The clicked view is dropped, since the handler has only one button to serve.
          target.onViewClicked();
        }
      });
  }

  public static void reset(WifiConfigSuccessActivity target) {
    target.btnNext = null;
  }
}
