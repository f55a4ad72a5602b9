/*
 * Binds the views of UpdateAccountActivity's layout to the activity's package-visible fields and
 * wires its click targets, and reset() undoes the field binding. inject looks up each view by
 * resource id through ButterKnife's Finder on the given source. Every click listener it installs
 * forwards to the single target.onClick(View), which then branches on the view id. reset nulls the
 * same fields so the activity stops referring to the views, and it leaves the listeners in place.
 */
package com.selsalio.cloudview.myhome.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.AccountCountDownButton;
import com.selsalio.view.MyEditText;

// Injector for UpdateAccountActivity
public class UpdateAccountActivity$$ViewInjector {

  /**
   * Each lookup goes through findRequiredView, so a view missing from the layout fails the whole
   * injection and is not left as a null field. The description string names the field or method in
   * the failure that Finder reports. Call this only after the activity's content view is set.
   */
  public static void inject(final ButterKnife.Finder finder, final UpdateAccountActivity target, Object source) {
    // The view variable is reused for every view that needs a click listener as well as, or
    // instead of, a field assignment.
    View view;
    target.reAreaCode = (TextView) finder.findRequiredView(source, R.id.re_area_code, "field 'reAreaCode'");
    target.tvCurrentPhone = (TextView) finder.findRequiredView(source, R.id.tv_current_phone, "field 'tvCurrentPhone'");
    target.rlSelectAreaCode = (RelativeLayout) finder.findRequiredView(source, R.id.rl_select_area_code, "field 'rlSelectAreaCode'");
    target.edtName = (MyEditText) finder.findRequiredView(source, R.id.edt_name, "field 'edtName'");
    target.edtDisplayName = (MyEditText) finder.findRequiredView(source, R.id.edt_username, "field 'edtDisplayName'");
    target.edtPhoneNumber = (MyEditText) finder.findRequiredView(source, R.id.edt_phoneNumber, "field 'edtPhoneNumber'");
    target.edtInputPhoneCode = (MyEditText) finder.findRequiredView(source, R.id.edt_input_phone_code, "field 'edtInputPhoneCode'");
    target.edtInputEmail = (MyEditText) finder.findRequiredView(source, R.id.edt_input_email, "field 'edtInputEmail'");
    target.edtInputPsd = (MyEditText) finder.findRequiredView(source, R.id.edt_input_psd, "field 'edtInputPsd'");
    target.edtInputPsdAgain = (MyEditText) finder.findRequiredView(source, R.id.edt_input_psd_again, "field 'edtInputPsdAgain'");
    target.tvHintCheckCode = (TextView) finder.findRequiredView(source, R.id.tv_hint_check_code, "field 'tvHintCheckCode'");
    target.tvHintPwd = (TextView) finder.findRequiredView(source, R.id.tv_hint_pwd, "field 'tvHintPwd'");
    target.tvHintRepassword = (TextView) finder.findRequiredView(source, R.id.tv_hint_repassword, "field 'tvHintRepassword'");
    target.tvEmailCheckCode = (TextView) finder.findRequiredView(source, R.id.tv_email_hint_check_code, "field 'tvEmailCheckCode'");
    target.tvNameCheckCode = (TextView) finder.findRequiredView(source, R.id.tv_name_hint_check_code, "field 'tvNameCheckCode'");
    // get_check_code is both a field and a click target, so the same found view is cast for the
    // field and also given a listener.
    view = finder.findRequiredView(source, R.id.get_check_code, "field 'getCheckCode' and method 'onClick'");
    target.getCheckCode = (AccountCountDownButton) view;
    // The anonymous listener captures the final target and forwards the clicked view, so onClick
    // can tell the buttons apart by id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    target.tvTitleMyaccount = (TextView) finder.findRequiredView(source, R.id.tv_title_myaccount, "field 'tvTitleMyaccount'");
    target.tvPswTip = (TextView) finder.findRequiredView(source, R.id.tv_psw_tip, "field 'tvPswTip'");
    target.llEditAccount = (LinearLayout) finder.findRequiredView(source, R.id.ll_edit_account, "field 'llEditAccount'");
    target.llUpdatePwdPhone = (LinearLayout) finder.findRequiredView(source, R.id.ll_update_pwd_phone, "field 'llUpdatePwdPhone'");
    target.llCheckCode = (LinearLayout) finder.findRequiredView(source, R.id.ll_check_code, "field 'llCheckCode'");
    target.llEditUsername = (LinearLayout) finder.findRequiredView(source, R.id.ll_edit_username, "field 'llEditUsername'");
    target.llEditEmail = (LinearLayout) finder.findRequiredView(source, R.id.ll_edit_email, "field 'llEditEmail'");
    target.llEditPwd = (LinearLayout) finder.findRequiredView(source, R.id.ll_edit_pwd, "field 'llEditPwd'");
    target.llEditPhone = (LinearLayout) finder.findRequiredView(source, R.id.ll_edit_phone, "field 'llEditPhone'");
    target.llInputPhoneNumber = (LinearLayout) finder.findRequiredView(source, R.id.ll_input_phone_number, "field 'llInputPhoneNumber'");
    target.tvHintEdtPhoneNumber = (TextView) finder.findRequiredView(source, R.id.tv_hint_edt_phoneNumber, "field 'tvHintEdtPhoneNumber'");
    target.tvHintUpdatePwdPhone = (TextView) finder.findRequiredView(source, R.id.tv_hint_update_pwd_phone, "field 'tvHintUpdatePwdPhone'");
    // The confirm button, the forgot-phone text and the two show-password icons have no field at
    // all. They are looked up only to attach a listener that calls the same onClick.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forgot_phone, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_showpassword, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_showpassword_again, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * reset clears exactly the fields that inject assigns. The five views that got only a listener
   * have no field to clear, and no listener is detached here.
   */
  public static void reset(UpdateAccountActivity target) {
    target.reAreaCode = null;
    target.tvCurrentPhone = null;
    target.rlSelectAreaCode = null;
    target.edtName = null;
    target.edtDisplayName = null;
    target.edtPhoneNumber = null;
    target.edtInputPhoneCode = null;
    target.edtInputEmail = null;
    target.edtInputPsd = null;
    target.edtInputPsdAgain = null;
    target.tvHintCheckCode = null;
    target.tvHintPwd = null;
    target.tvHintRepassword = null;
    target.tvEmailCheckCode = null;
    target.tvNameCheckCode = null;
    target.getCheckCode = null;
    target.tvTitleMyaccount = null;
    target.tvPswTip = null;
    target.llEditAccount = null;
    target.llUpdatePwdPhone = null;
    target.llCheckCode = null;
    target.llEditUsername = null;
    target.llEditEmail = null;
    target.llEditPwd = null;
    target.llEditPhone = null;
    target.llInputPhoneNumber = null;
    target.tvHintEdtPhoneNumber = null;
    target.tvHintUpdatePwdPhone = null;
  }
}
