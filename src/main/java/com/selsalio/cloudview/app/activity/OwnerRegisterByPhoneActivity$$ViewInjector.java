/*
 * Binds the registration screen's layout views to the activity's package-private fields and sends
 * their clicks back to the activity. inject looks up each view by resource id through the
 * ButterKnife finder and casts it to the field's type. For nine views it also installs a listener
 * that forwards the clicked view to the activity's single onClick, which dispatches on the view
 * id. reset later nulls the stored view fields, so it belongs after inject; the activity calls the
 * pair from onCreate and onDestroy.
 */
package com.selsalio.cloudview.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.CountDownButton;

public class OwnerRegisterByPhoneActivity$$ViewInjector {
  /**
   * source is the object the views are searched in, and the activity passes itself.
   * findRequiredView fails with the quoted description when an id is missing from the inflated
   * layout. So inject can only run after setContentView, and the layout must contain every id
   * listed here.
   */
  public static void inject(ButterKnife.Finder finder, final com.selsalio.cloudview.app.activity.OwnerRegisterByPhoneActivity target, Object source) {
    target.re_area_code = (TextView) finder.findRequiredView(source, R.id.re_area_code, "field 're_area_code'");
    target.bj_pop = (LinearLayout) finder.findRequiredView(source, R.id.bj_pop, "field 'bj_pop'");
    // One local holds each view that needs both a field and a listener. It is cast once for the
    // field and used uncast for setOnClickListener.
    View view;
    view = finder.findRequiredView(source, R.id.rl_select_area_code, "field 'rlSelectAreaCode' and method 'onClick'");
    target.rlSelectAreaCode = (RelativeLayout) view;
    // Every listener captures the final target and forwards to the same onClick. A new clickable
    // view therefore also needs a matching id case there, because unmatched ids fall to the empty
    // default branch.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views without a listener are only looked up and cast. If the layout's view type differs from
    // the cast, a ClassCastException is raised here during inject.
    target.llSelectiveRegistration = (LinearLayout) finder.findRequiredView(source, R.id.ll_selective_registration, "field 'llSelectiveRegistration'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_hint_add_account, "field 'tvHintAddAccount' and method 'onClick'");
    target.tvHintAddAccount = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.edtInputGraphicVerCode = (EditText) finder.findRequiredView(source, R.id.edt_input_graphic_ver_code, "field 'edtInputGraphicVerCode'");
    view = finder.findRequiredView(source, R.id.iv_graphic_ver_code, "field 'ivGraphicVerCode' and method 'onClick'");
    target.ivGraphicVerCode = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvShowErrorGraphicVerCode = (TextView) finder.findRequiredView(source, R.id.tv_show_error_graphic_ver_code, "field 'tvShowErrorGraphicVerCode'");
    target.rlGraphicVerCode = (RelativeLayout) finder.findRequiredView(source, R.id.rl_graphic_ver_code, "field 'rlGraphicVerCode'");
    // The checkbox's click, not a checked-change listener, decides whether the confirm button is
    // enabled. A setChecked call made from code therefore leaves the button state as it was.
    view = finder.findRequiredView(source, R.id.cb_agreen, "field 'cbAgreen' and method 'onClick'");
    target.cbAgreen = (AppCompatCheckBox) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register_by_email, "field 'tvRegisterByEmail' and method 'onClick'");
    target.tvRegisterByEmail = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvRegisterByPhone = (TextView) finder.findRequiredView(source, R.id.tv_register_by_phone, "field 'tvRegisterByPhone'");
    target.editTextUsername = (EditText) finder.findRequiredView(source, R.id.edt_username, "field 'editTextUsername'");
    target.rlUsername = (RelativeLayout) finder.findRequiredView(source, R.id.rl_username, "field 'rlUsername'");
    target.tvShowErrorName = (TextView) finder.findRequiredView(source, R.id.tv_show_error_name, "field 'tvShowErrorName'");
    target.editTextPhoneNumber = (EditText) finder.findRequiredView(source, R.id.edt_phoneNumber, "field 'editTextPhoneNumber'");
    target.rlInputPhoneNumber = (RelativeLayout) finder.findRequiredView(source, R.id.rl_input_phone_number, "field 'rlInputPhoneNumber'");
    target.tvShowErrorNumber = (TextView) finder.findRequiredView(source, R.id.tv_show_error_number, "field 'tvShowErrorNumber'");
    target.edtInputCheckCode = (EditText) finder.findRequiredView(source, R.id.edt_input_check_code, "field 'edtInputCheckCode'");
    target.rlInputCheckCode = (RelativeLayout) finder.findRequiredView(source, R.id.rl_input_check_code, "field 'rlInputCheckCode'");
    // Cast to the custom countdown button; the activity calls reset and start on it around the SMS
    // code request.
    view = finder.findRequiredView(source, R.id.get_check_code, "field 'getCheckCode' and method 'onClick'");
    target.getCheckCode = (CountDownButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llCheckCode = (LinearLayout) finder.findRequiredView(source, R.id.ll_check_code, "field 'llCheckCode'");
    target.tvShowErrorMsgcode = (TextView) finder.findRequiredView(source, R.id.tv_show_error_msgcode, "field 'tvShowErrorMsgcode'");
    target.edtInputPsd = (EditText) finder.findRequiredView(source, R.id.edt_input_psd, "field 'edtInputPsd'");
    target.rlInputPassword = (RelativeLayout) finder.findRequiredView(source, R.id.rl_input_password, "field 'rlInputPassword'");
    target.tvShowErrorPsd = (TextView) finder.findRequiredView(source, R.id.tv_show_error_psd, "field 'tvShowErrorPsd'");
    target.edtInputPsdAgain = (EditText) finder.findRequiredView(source, R.id.edt_input_psd_again, "field 'edtInputPsdAgain'");
    target.rlInputPsdAgain = (RelativeLayout) finder.findRequiredView(source, R.id.rl_input_psd_again, "field 'rlInputPsdAgain'");
    target.tvShowErrorPsdAgain = (TextView) finder.findRequiredView(source, R.id.tv_show_error_psd_again, "field 'tvShowErrorPsdAgain'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The privacy and service agreement links only get a listener and no field. That is why reset
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_pri_state, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_service_agreement, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the 31 fields that inject assigned, so the activity drops its view references. Listeners
   * already installed on the views are left in place.
   */
  public static void reset(com.selsalio.cloudview.app.activity.OwnerRegisterByPhoneActivity target) {
    target.re_area_code = null;
    target.bj_pop = null;
    target.rlSelectAreaCode = null;
    target.llSelectiveRegistration = null;
    target.tvTitle = null;
    target.tvHintAddAccount = null;
    target.edtInputGraphicVerCode = null;
    target.ivGraphicVerCode = null;
    target.tvShowErrorGraphicVerCode = null;
    target.rlGraphicVerCode = null;
    target.cbAgreen = null;
    target.tvRegisterByEmail = null;
    target.tvRegisterByPhone = null;
    target.editTextUsername = null;
    target.rlUsername = null;
    target.tvShowErrorName = null;
    target.editTextPhoneNumber = null;
    target.rlInputPhoneNumber = null;
    target.tvShowErrorNumber = null;
    target.edtInputCheckCode = null;
    target.rlInputCheckCode = null;
    target.getCheckCode = null;
    target.llCheckCode = null;
    target.tvShowErrorMsgcode = null;
    target.edtInputPsd = null;
    target.rlInputPassword = null;
    target.tvShowErrorPsd = null;
    target.edtInputPsdAgain = null;
    target.rlInputPsdAgain = null;
    target.tvShowErrorPsdAgain = null;
    target.btnConfirm = null;
  }
}
