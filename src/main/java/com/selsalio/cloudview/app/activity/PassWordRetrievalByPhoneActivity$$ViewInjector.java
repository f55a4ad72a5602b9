/*
 * Binds the password-recovery activity's views to its fields and sends their clicks back to it, in
 * the form ButterKnife's ViewInjector classes take. inject looks up each view by resource id
 * through the Finder, casts it to the field's type and stores it on the target. Four of the views
 * also get a listener that forwards the click to target.onClick. reset nulls every field that
 * inject set, and the activity calls ButterKnife.reset from onDestroy.
 */
package com.selsalio.cloudview.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.view.CountDownButton;

public class PassWordRetrievalByPhoneActivity$$ViewInjector {
    /**
     * findRequiredView fails with an exception when the id is absent from source, and its third
     * argument is the description used in that error, so every one of these views must exist in
     * the layout.
     */
    public static void inject(ButterKnife.Finder finder, final PassWordRetrievalByPhoneActivity target, Object source) {
        target.bj_pop = (LinearLayout) finder.findRequiredView(source, R.id.bj_pop, "field 'bj_pop'");
        target.llSelectiveRetrieve = (LinearLayout) finder.findRequiredView(source, R.id.ll_selective_retrieve, "field 'llSelectiveRetrieve'");
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        // One View variable is reused for the four clickable views so each can be stored in its
        // field and also given a click listener.
        View view;
        view = finder.findRequiredView(source, R.id.tv_retrieve_by_email, "field 'tvRetrieveByEmail' and method 'onClick'");
        target.tvRetrieveByEmail = (TextView) view;
        // target is final so the anonymous listener can capture it, and the clicked view is passed
        // through unchanged because the activity's onClick switches on its id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        target.edtInputGraphicVerCode = (EditText) finder.findRequiredView(source, R.id.edt_input_graphic_ver_code, "field 'edtInputGraphicVerCode'");
        target.rlGraphicVerCode = (RelativeLayout) finder.findRequiredView(source, R.id.rl_graphic_ver_code, "field 'rlGraphicVerCode'");
        view = finder.findRequiredView(source, R.id.iv_graphic_ver_code, "field 'ivGraphicVerCode' and method 'onClick'");
        target.ivGraphicVerCode = (ImageView) view;
        // A tap on the image forwards to the same onClick, where this id fetches a new image.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvShowErrorGraphicVerCode = (TextView) finder.findRequiredView(source, R.id.tv_show_error_graphic_ver_code, "field 'tvShowErrorGraphicVerCode'");
        target.edtInputNumber = (EditText) finder.findRequiredView(source, R.id.edt_input_number, "field 'edtInputNumber'");
        target.rlInputPhonenumber = (RelativeLayout) finder.findRequiredView(source, R.id.rl_input_phone_number, "field 'rlInputPhonenumber'");
        target.edtInputCheckCode = (EditText) finder.findRequiredView(source, R.id.edt_input_check_code, "field 'edtInputCheckCode'");
        target.rlInputCheckCode = (RelativeLayout) finder.findRequiredView(source, R.id.rl_input_check_code, "field 'rlInputCheckCode'");
        view = finder.findRequiredView(source, R.id.get_check_code, "field 'getCheckCode' and method 'onClick'");
        // The cast only succeeds if the layout declares this id as a CountDownButton; a different
        // widget type would throw ClassCastException here.
        target.getCheckCode = (CountDownButton) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = (Button) view;
        // The Next button uses the same shared onClick, where this id checks the three validation
        // flags.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvShowErrorNumber = (TextView) finder.findRequiredView(source, R.id.tv_show_error_number, "field 'tvShowErrorNumber'");
        target.tvShowErrorCheckCode = (TextView) finder.findRequiredView(source, R.id.tv_show_error_check_code, "field 'tvShowErrorCheckCode'");
        target.tvVerifyPwd = (TextView) finder.findRequiredView(source, R.id.tv_verify_pwd, "field 'tvVerifyPwd'");
    }

    /**
     * Nulls the same 17 fields that inject sets, and only those fields. Listeners stay attached to
     * the views; only the activity's references are dropped, so activity code that reads these
     * fields afterwards gets null.
     */
    public static void reset(PassWordRetrievalByPhoneActivity target) {
        target.bj_pop = null;
        target.llSelectiveRetrieve = null;
        target.tvTitle = null;
        target.tvRetrieveByEmail = null;
        target.edtInputGraphicVerCode = null;
        target.rlGraphicVerCode = null;
        target.ivGraphicVerCode = null;
        target.tvShowErrorGraphicVerCode = null;
        target.edtInputNumber = null;
        target.rlInputPhonenumber = null;
        target.edtInputCheckCode = null;
        target.rlInputCheckCode = null;
        target.getCheckCode = null;
        target.btnNext = null;
        target.tvShowErrorNumber = null;
        target.tvShowErrorCheckCode = null;
        target.tvVerifyPwd = null;
    }
}
