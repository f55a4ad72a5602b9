/*
 * Binds the views of OwnerRegisterActivity's layout to that activity's package-visible fields, and
 * later clears them again. inject looks up each view by its resource id through the ButterKnife
 * finder and casts it to the field's type. For the four clickable views it also installs a
 * listener that forwards to the activity's single onClick(View). reset nulls every field that
 * inject set, so the two methods must list the same fields. The activity reaches them through
 * ButterKnife.inject(this) after setContentView and ButterKnife.reset(this) in onDestroy.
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

public class OwnerRegisterActivity$$ViewInjector {
    /**
     * target receives the views, and source is the object the finder searches, which is the
     * activity itself when called through ButterKnife.inject(this). Every lookup is a required
     * one, so a layout missing any of these ids fails here with an error naming the quoted field
     * description instead of leaving a null field behind.
     */
    public static void inject(ButterKnife.Finder finder, final OwnerRegisterActivity target, Object source) {
        View view;
        // One local view variable is reused for every lookup. Each result is cast right after it
        // is found, so a view of the wrong widget type throws ClassCastException during inject
        // rather than later.
        view = finder.findRequiredView(source, R.id.re_area_code, "field 're_area_code'");
        target.re_area_code = (TextView) view;
        view = finder.findRequiredView(source, R.id.bj_pop, "field 'bj_pop'");
        target.bj_pop = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rl_select_area_code, "field 'rlSelectAreaCode' and method 'onClick'");
        target.rlSelectAreaCode = (RelativeLayout) view;
        // The listener captures the final target and passes the clicked view on unchanged. onClick
        // tells its sources apart by view.getId(), so this same forwarding code serves all four
        // clickable views.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_owner_station, "field 'tvOwnerStation'");
        target.tvOwnerStation = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_distributor, "field 'tvDistributor' and method 'onClick'");
        target.tvDistributor = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.edt_username, "field 'editTextUsername'");
        target.editTextUsername = (EditText) view;
        view = finder.findRequiredView(source, R.id.rl_username, "field 'rlUsername'");
        target.rlUsername = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_show_error_name, "field 'tvShowErrorName'");
        target.tvShowErrorName = (TextView) view;
        view = finder.findRequiredView(source, R.id.edt_phoneNumber, "field 'editTextPhoneNumber'");
        target.editTextPhoneNumber = (EditText) view;
        view = finder.findRequiredView(source, R.id.rl_input_phone_number, "field 'rlInputPhoneNumber'");
        target.rlInputPhoneNumber = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_show_error_number, "field 'tvShowErrorNumber'");
        target.tvShowErrorNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.edt_input_check_code, "field 'edtInputCheckCode'");
        target.edtInputCheckCode = (EditText) view;
        view = finder.findRequiredView(source, R.id.rl_input_check_code, "field 'rlInputCheckCode'");
        target.rlInputCheckCode = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.get_check_code, "field 'getCheckCode' and method 'onClick'");
        // The check-code button is the custom CountDownButton type. Its click also goes to
        // onClick, where the phone number is checked before a code is requested.
        target.getCheckCode = (CountDownButton) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.ll_check_code, "field 'llCheckCode'");
        target.llCheckCode = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_show_error_msgcode, "field 'tvShowErrorMsgcode'");
        target.tvShowErrorMsgcode = (TextView) view;
        view = finder.findRequiredView(source, R.id.edt_input_psd, "field 'edtInputPsd'");
        target.edtInputPsd = (EditText) view;
        view = finder.findRequiredView(source, R.id.rl_input_password, "field 'rlInputPassword'");
        target.rlInputPassword = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_show_error_psd, "field 'tvShowErrorPsd'");
        target.tvShowErrorPsd = (TextView) view;
        view = finder.findRequiredView(source, R.id.edt_input_psd_again, "field 'edtInputPsdAgain'");
        target.edtInputPsdAgain = (EditText) view;
        view = finder.findRequiredView(source, R.id.rl_input_psd_again, "field 'rlInputPsdAgain'");
        target.rlInputPsdAgain = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_show_error_psd_again, "field 'tvShowErrorPsdAgain'");
        target.tvShowErrorPsdAgain = (TextView) view;
        // btnConfirm is the last binding. Its click runs the scan over all five field flags before
        // registering.
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                }
        );
    }

    /**
     * Clears exactly the 23 fields that inject assigns, in the same order. Only the activity's
     * references are dropped; the click listeners set on the views are not removed here.
     */
    public static void reset(OwnerRegisterActivity target) {
        target.re_area_code = null;
        target.bj_pop = null;
        target.rlSelectAreaCode = null;
        target.tvOwnerStation = null;
        target.tvDistributor = null;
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
