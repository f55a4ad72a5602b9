/*
 * Binds the login screen's views into LoginActivity fields and routes their clicks. inject looks
 * up each view by resource id in source through the ButterKnife Finder, casts it to the field's
 * widget type and stores it in target; for clickable views it also installs a listener that
 * forwards to target.onClick. reset later nulls the same fields, so inject must run after the
 * layout is set, and reset pairs with it when the activity is destroyed.
 */
package com.selsalio.cloudview.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class LoginActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with the quoted description when source has no view with that
   * id, so removing an id from the layout breaks the whole bind instead of leaving a null field.
   * The cast after it must match the widget declared in the layout, otherwise a ClassCastException
   * is thrown here.
   */
  public static void inject(final ButterKnife.Finder finder, final LoginActivity target, Object source) {
    target.editTextUsername = (EditText) finder.findRequiredView(source, R.id.editText_username, "field 'editTextUsername'");
    target.editTextPassword = (EditText) finder.findRequiredView(source, R.id.editText_password, "field 'editTextPassword'");
    // One scratch variable is reused for every view that needs both a field and a listener, so
    // each listener is set on the very view that was just stored.
    View view;
    view = finder.findRequiredView(source, R.id.iv_showpassword, "field 'ivShowpassword' and method 'onClick'");
    target.ivShowpassword = (ImageView) view;
    // Every listener here forwards to the same target.onClick, which tells the views apart by
    // getId, so a new clickable view also needs a matching case there.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.checkboxRemember = (AppCompatCheckBox) finder.findRequiredView(source, R.id.checkbox_remember, "field 'checkboxRemember'");
    view = finder.findRequiredView(source, R.id.tv_forgetPw, "field 'tvForgetPw' and method 'onClick'");
    target.tvForgetPw = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.rlInputUsername = (RelativeLayout) finder.findRequiredView(source, R.id.rl_input_username, "field 'rlInputUsername'");
    target.llInputPsd = (LinearLayout) finder.findRequiredView(source, R.id.ll_input_psd, "field 'llInputPsd'");
    target.tvErrorMsg = (TextView) finder.findRequiredView(source, R.id.tv_error_msg, "field 'tvErrorMsg'");
    view = finder.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onClick'");
    target.ivClean = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_clean2, "field 'ivClean2' and method 'onClick'");
    target.ivClean2 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_login_down, "field 'ivLoginDown' and method 'onClick'");
    target.ivLoginDown = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.lvChooseAccount = (ListView) finder.findRequiredView(source, R.id.lv_choose_account, "field 'lvChooseAccount'");
    // The root layout is clickable too, so a tap on empty screen space reaches target.onClick,
    // which uses it to hide the soft keyboard.
    view = finder.findRequiredView(source, R.id.activity_login, "field 'activityLogin' and method 'onClick'");
    target.activityLogin = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_demo_account, "field 'tvDemoAccount' and method 'onClick'");
    target.tvDemoAccount = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.lg_version, "field 'lg_version' and method 'onClick'");
    target.lg_version = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_wifi_configure, "field 'tvWifiConfigure' and method 'onClick'");
    target.tvWifiConfigure = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_apps_into, "field 'tvAppsInto' and method 'onClick'");
    target.tvAppsInto = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    // The checkbox keeps its normal toggling; forwarding the click only adds a call to
    // target.onClick, whose switch has no case for this id.
    view = finder.findRequiredView(source, R.id.cb_agreen, "field 'cbAgreen' and method 'onClick'");
    target.cbAgreen = (AppCompatCheckBox) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    // These last two views are only clicked and never stored, so they have no field and reset does
    // not touch them.
    view = finder.findRequiredView(source, R.id.tv_pri_state, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_service_agreement, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulls exactly the twenty fields that inject assigns, dropping references to the destroyed view
   * tree; the listeners stay on the views themselves.
   */
  public static void reset(LoginActivity target) {
    target.editTextUsername = null;
    target.editTextPassword = null;
    target.ivShowpassword = null;
    target.checkboxRemember = null;
    target.tvForgetPw = null;
    target.loginBtn = null;
    target.tvRegister = null;
    target.rlInputUsername = null;
    target.llInputPsd = null;
    target.tvErrorMsg = null;
    target.ivClean = null;
    target.ivClean2 = null;
    target.ivLoginDown = null;
    target.lvChooseAccount = null;
    target.activityLogin = null;
    target.tvDemoAccount = null;
    target.lg_version = null;
    target.tvWifiConfigure = null;
    target.tvAppsInto = null;
    target.cbAgreen = null;
  }
}
