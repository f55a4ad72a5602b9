/*
 * Binds the registration screen's layout views to ResigterActivity and wires its clickable views
 * to the activity's single onClick handler. inject looks up each view by resource id in source
 * through the ButterKnife Finder, casts it to the field's declared type and stores it on the
 * target. Five views get a listener that forwards the clicked view to target.onClick, which then
 * branches on the view id. reset sets the same 25 view fields back to null and leaves the
 * listeners in place.
 */
package com.selsalio.cloudview.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.CountDownButton;

/**
 * Holds only static methods, so it keeps no state between binding and clearing.
 */
public class ResigterActivity$$ViewInjector {
  /**
   * Must run after the layout has been set on the target, because every lookup is required. A view
   * whose real type differs from the field's type makes the cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.app.activity.ResigterActivity target, Object source) {
    View view;
    // The third argument describes the binding. It is used in the error raised when source holds
    // no view with this id.
    view = finder.findRequiredView(source, R.id.re_area_code, "field 're_area_code'");
    target.re_area_code = (TextView) view;
    view = finder.findRequiredView(source, R.id.bj_pop, "field 'bj_pop'");
    target.bj_pop = (LinearLayout) view;
    // This view is stored and also made clickable. Its clicks reach target.onClick, which tells
    // the area-code row apart from the other buttons by comparing v.getId().
    view = finder.findRequiredView(source, R.id.rl_select_area_code, "field 'rlSelectAreCode' and method 'onClick'");
    target.rlSelectAreCode = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
                android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_username, "field 'edtUsername'");
    target.edtUsername = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_show_error_name, "field 'tvShowErrorName'");
    target.tvShowErrorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.edt_phoneNumber, "field 'edtPhoneNumber'");
    target.edtPhoneNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.rl_input_phone_number, "field 'rlInputPhoneNumber'");
    target.rlInputPhoneNumber = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_show_error_number, "field 'tvShowErrorNumber'");
    target.tvShowErrorNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.edt_input_check_code, "field 'edtInputCheckCode'");
    target.edtInputCheckCode = (EditText) view;
    // Cast to the project's CountDownButton. The activity calls reset on it whenever a
    // verification-code request is refused or fails.
    view = finder.findRequiredView(source, R.id.get_check_code, "field 'getCheckCode' and method 'onClick'");
    target.getCheckCode = (CountDownButton) view;
    // Each clickable view gets its own anonymous listener, but they all forward to the same
    // target.onClick. A new clickable view also needs a matching case in that switch, or its
    // clicks do nothing.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
                android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_show_error_msgcode, "field 'tvShowErrorMsgcode'");
    target.tvShowErrorMsgcode = (TextView) view;
    view = finder.findRequiredView(source, R.id.edt_input_psd, "field 'edtInputPsd'");
    target.edtInputPsd = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_show_error_psd, "field 'tvShowErrorPsd'");
    target.tvShowErrorPsd = (TextView) view;
    view = finder.findRequiredView(source, R.id.edt_input_psd_again, "field 'edtInputPsdAgain'");
    target.edtInputPsdAgain = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_show_error_psd_again, "field 'tvShowErrorPsdAgain'");
    target.tvShowErrorPsdAgain = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
                android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_username, "field 'rlUsername'");
    target.rlUsername = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_input_check_code, "field 'rlInputCheckCode'");
    target.rlInputCheckCode = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_input_password, "field 'rlInputPassword'");
    target.rlInputPassword = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_input_psd_again, "field 'rlInputPsdAgain'");
    target.rlInputPsdAgain = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.edt_dealer_code, "field 'edtDealerCode'");
    target.edtDealerCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_show_error_checkcode, "field 'tvShowErrorCheckcode'");
    target.tvShowErrorCheckcode = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_dealer_code, "field 'rlDealerCode'");
    target.rlDealerCode = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.btn_qr_code, "field 'btnQrCode' and method 'onClick'");
    target.btnQrCode = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
                android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // This view is only given a click listener and is not stored in any field. That is why reset
    // has no matching line for it.
    view = finder.findRequiredView(source, R.id.tv_owner_station, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
                android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulls every field that inject assigned, in the same order. The listeners set in inject are not
   * removed here. Code that may run after this call, such as network callbacks, has to check these
   * fields for null before using them.
   */
  public static void reset(com.selsalio.cloudview.app.activity.ResigterActivity target) {
    target.re_area_code = null;
    target.bj_pop = null;
    target.rlSelectAreCode = null;
    target.edtUsername = null;
    target.tvShowErrorName = null;
    target.edtPhoneNumber = null;
    target.rlInputPhoneNumber = null;
    target.tvShowErrorNumber = null;
    target.edtInputCheckCode = null;
    target.getCheckCode = null;
    target.tvShowErrorMsgcode = null;
    target.edtInputPsd = null;
    target.tvShowErrorPsd = null;
    target.edtInputPsdAgain = null;
    target.tvShowErrorPsdAgain = null;
    target.tvNotice = null;
    target.btnConfirm = null;
    target.rlUsername = null;
    target.rlInputCheckCode = null;
    target.rlInputPassword = null;
    target.rlInputPsdAgain = null;
    target.edtDealerCode = null;
    target.tvShowErrorCheckcode = null;
    target.rlDealerCode = null;
    target.btnQrCode = null;
  }
}
