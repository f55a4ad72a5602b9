/*
 * Connects SetPhoneNumberByHkActivity to its layout. inject looks up each required view by id
 * through the ButterKnife finder, casts it into the matching activity field, and routes the
 * confirm button's clicks to onViewClicked. reset clears those fields again. inject has to run
 * after the layout is set, because every lookup is required.
 */
package com.selsalio.cloudview.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class SetPhoneNumberByHkActivity$$ViewInjector {
  /**
   * Each findRequiredView call carries a quoted field description, which ButterKnife uses to name
   * the field when the id is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.app.activity.SetPhoneNumberByHkActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_input_phone_number, "field 'edtInputPhoneNumber'");
    target.edtInputPhoneNumber = (com.selsalio.view.MyEditText) view;
    view = finder.findRequiredView(source, R.id.tv_show_error_number, "field 'tvShowErrorNumber'");
    target.tvShowErrorNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.edt_input_phone_number_again, "field 'edtInputPhoneNumberAgain'");
    target.edtInputPhoneNumberAgain = (com.selsalio.view.MyEditText) view;
    view = finder.findRequiredView(source, R.id.tv_show_error_number_again, "field 'tvShowErrorNumberAgain'");
    target.tvShowErrorNumberAgain = (TextView) view;
    // The confirm button is stored in its field and also given a listener; every click, whatever
    // view arrives as p0, goes to the activity's onViewClicked.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Drops the five view references that inject stored; the click listener set on the button is
   * left in place.
   */
  public static void reset(com.selsalio.cloudview.app.activity.SetPhoneNumberByHkActivity target) {
    target.edtInputPhoneNumber = null;
    target.tvShowErrorNumber = null;
    target.edtInputPhoneNumberAgain = null;
    target.tvShowErrorNumberAgain = null;
    target.btnConfirm = null;
  }
}
