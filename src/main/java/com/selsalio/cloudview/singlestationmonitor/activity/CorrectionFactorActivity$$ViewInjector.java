/*
 * Connects the correction-factor screen's views to its activity. inject binds the save text view
 * and the input field, and the save view's clicks go to onViewClicked. reset clears both fields.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class CorrectionFactorActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.singlestationmonitor.activity.CorrectionFactorActivity target, Object source) {
    View view;
    // tvSave is both a field and a click source, so a single lookup serves both.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.edtCorrectionFactor = (EditText) finder.findRequiredView(source, R.id.edt_correction_factor, "field 'edtCorrectionFactor'");
  }
  public static void reset(com.selsalio.cloudview.singlestationmonitor.activity.CorrectionFactorActivity target) {
    target.tvSave = null;
    target.edtCorrectionFactor = null;
  }
}
