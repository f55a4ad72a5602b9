/*
 * Binds the views of SetPhoneNumberActivity's layout to its fields and later releases them. inject
 * looks up each view by id through the Finder and casts it to the field's type. For the check-code
 * button, the confirm button and the phone_code view it also installs a click listener that
 * forwards to the activity's single onClick, which switches on the view id. reset nulls the same
 * eight fields so the activity no longer holds its views once it is torn down.
 */
package com.selsalio.cloudview.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.CountDownButton;

public class SetPhoneNumberActivity$$ViewInjector {
    /**
     * Every view here is looked up with findRequiredView, so each id must exist in source. The
     * last argument names the field and method for the error raised when a view is absent. Each
     * cast assumes the view under that id has the field's type.
     */
    public static void inject(final ButterKnife.Finder finder, final com.selsalio.cloudview.app.activity.SetPhoneNumberActivity target, Object source) {
        target.edtInputPhoneNumber = (EditText) finder.findRequiredView(source, R.id.edt_input_phone_number, "field 'edtInputPhoneNumber'");
        target.edtInputCheckCode = (EditText) finder.findRequiredView(source, R.id.edt_input_check_code, "field 'edtInputCheckCode'");
        // The same view is stored in the field and given a listener; the activity tells the three
        // clickable views apart by id in its onClick.
        View getCheckCodeLayout = finder.findRequiredView(source, R.id.get_check_code, "field 'getCheckCode' and method 'onClick'");
        target.getCheckCode = (CountDownButton) getCheckCodeLayout;
        getCheckCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        View btnConfirm = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = (Button) btnConfirm;
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvShowErrorNumber = (TextView) finder.findRequiredView(source, R.id.tv_show_error_number, "field 'tvShowErrorNumber'");
        target.tvShowErrorCode = (TextView) finder.findRequiredView(source, R.id.tv_show_error_code, "field 'tvShowErrorCode'");
        // The phone_code view is stored in the field re_area_code, and the description string
        // names that field rather than the id.
        View phoneCode = finder.findRequiredView(source, R.id.phone_code, "field 're_area_code' and method 'onClick'");
        target.re_area_code = (TextView) phoneCode;
        phoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bj_pop = (LinearLayout) finder.findRequiredView(source, R.id.bj_pop, "field 'bj_pop'");
    }

    /**
     * Clears exactly the fields inject set; the click listeners stay attached to the views, which
     * still refer to target.
     */
    public static void reset(com.selsalio.cloudview.app.activity.SetPhoneNumberActivity target) {
        target.edtInputPhoneNumber = null;
        target.edtInputCheckCode = null;
        target.getCheckCode = null;
        target.btnConfirm = null;
        target.tvShowErrorNumber = null;
        target.tvShowErrorCode = null;
        target.re_area_code = null;
        target.bj_pop = null;
    }
}
