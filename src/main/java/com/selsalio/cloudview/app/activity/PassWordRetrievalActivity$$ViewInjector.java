/*
 * Binds nine view fields of PassWordRetrievalActivity to views looked up by id in the given
 * source, and wires the get-check-code and next buttons so that a click is forwarded to the
 * activity's onClick, which then dispatches on the view id. inject must run after the activity's
 * layout is set, because every lookup uses findRequiredView. reset nulls the same nine fields, so
 * the activity stops holding the views once it is torn down.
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

public class PassWordRetrievalActivity$$ViewInjector {
  /**
   * target is final so the two anonymous click listeners below can capture it; the quoted string
   * on each lookup names the field in ButterKnife's error when a required view is absent.
   */
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.app.activity.PassWordRetrievalActivity target, Object source) {
    target.bj_pop = (LinearLayout) finder.findRequiredView(source, R.id.bj_pop, "field 'bj_pop'");
    target.edtInputNumber = (EditText) finder.findRequiredView(source, R.id.edt_input_number, "field 'edtInputNumber'");
    target.rlInputPhonenumber = (RelativeLayout) finder.findRequiredView(source, R.id.rl_input_phone_number, "field 'rlInputPhonenumber'");
    target.edtInputCheckCode = (EditText) finder.findRequiredView(source, R.id.edt_input_check_code, "field 'edtInputCheckCode'");
    target.rlInputCheckCode = (RelativeLayout) finder.findRequiredView(source, R.id.rl_input_check_code, "field 'rlInputCheckCode'");
    View view;
    // The single local view is reused for the two views that need both a field assignment and a
    // click listener.
    view = finder.findRequiredView(source, R.id.get_check_code, "field 'getCheckCode' and method 'onClick'");
    target.getCheckCode = (CountDownButton) view;
    // Each listener passes the clicked view straight to target.onClick, so both buttons share one
    // handler that tells them apart by id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvShowErrorNumber = (TextView) finder.findRequiredView(source, R.id.tv_show_error_number, "field 'tvShowErrorNumber'");
    target.tvShowErrorCheckCode = (TextView) finder.findRequiredView(source, R.id.tv_show_error_check_code, "field 'tvShowErrorCheckCode'");
  }

  /**
   * Clears the same fields inject assigned; the activity calls this from onDestroy, and later
   * async callbacks must null-check any view they touch.
   */
  public static void reset(com.selsalio.cloudview.app.activity.PassWordRetrievalActivity target) {
    target.bj_pop = null;
    target.edtInputNumber = null;
    target.rlInputPhonenumber = null;
    target.edtInputCheckCode = null;
    target.rlInputCheckCode = null;
    target.getCheckCode = null;
    target.btnNext = null;
    target.tvShowErrorNumber = null;
    target.tvShowErrorCheckCode = null;
  }
}
