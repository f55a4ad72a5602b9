/*
 * Binds the password reset screen: inject looks up both password fields, their framing layouts,
 * the confirm button and the three text views by id. It also hooks the button's click to the
 * activity's onClick. reset sets every bound field back to null.
 */
package com.selsalio.cloudview.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class RetPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RetPasswordActivity target, Object source) {
    target.edtSetPsd = (EditText) finder.findRequiredView(source, R.id.edt_set_psd, "field 'edtSetPsd'");
    target.rlSetPsd = (RelativeLayout) finder.findRequiredView(source, R.id.rl_set_psd, "field 'rlSetPsd'");
    target.edtSetPsdAgain = (EditText) finder.findRequiredView(source, R.id.edt_set_psd_again, "field 'edtSetPsdAgain'");
    target.rlSetPsdAgain = (RelativeLayout) finder.findRequiredView(source, R.id.rl_set_psd_again, "field 'rlSetPsdAgain'");
    View view;
    // The description names both the field and the click method that depend on this view.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = (Button) view;
    // target is final so this listener can hold it; each click forwards to
    // RetPasswordActivity.onClick, which takes no arguments.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick();
      }
    });
    target.tvShowErrorPsd = (TextView) finder.findRequiredView(source, R.id.tv_show_error_psd, "field 'tvShowErrorPsd'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvShowErrorPsdAgain = (TextView) finder.findRequiredView(source, R.id.tv_show_error_psd_again, "field 'tvShowErrorPsdAgain'");
  }

  /**
   * Only nulls the fields; it removes no listeners from the views.
   */
  public static void reset(RetPasswordActivity target) {
    target.edtSetPsd = null;
    target.rlSetPsd = null;
    target.edtSetPsdAgain = null;
    target.rlSetPsdAgain = null;
    target.btnConfirm = null;
    target.tvShowErrorPsd = null;
    target.tvTitle = null;
    target.tvShowErrorPsdAgain = null;
  }
}
