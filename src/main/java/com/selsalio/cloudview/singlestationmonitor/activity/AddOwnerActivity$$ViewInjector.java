/*
 * Binds the views of the add-owner layout to AddOwnerActivity's fields and routes the cancel and
 * confirm buttons to its onClick method. reset clears the same fields.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class AddOwnerActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AddOwnerActivity target, Object source) {
        View view;
        // The two hint views bound here are later shown or hidden by the activity to report
        // whether each input is valid.
        target.tvOwnerName = (TextView) finder.findRequiredView(source, R.id.tv_owner_name, "field 'tvOwnerName'");
        target.tvHintOwnername = (TextView) finder.findRequiredView(source, R.id.tv_hint_ownername, "field 'tvHintOwnername'");
        target.tvTelNum = (TextView) finder.findRequiredView(source, R.id.tv_tel_num, "field 'tvTelNum'");
        target.tvHintPhoneNum = (TextView) finder.findRequiredView(source, R.id.tv_hint_phone_num, "field 'tvHintPhoneNum'");
        // Cancel and confirm share target.onClick, which switches on the view id to tell them
        // apart.
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        target.edtInputOwnerName = (EditText) finder.findRequiredView(source, R.id.edt_input_owner_name, "field 'edtInputOwnerName'");
        target.edtInputOwnerNum = (EditText) finder.findRequiredView(source, R.id.edt_input_owner_num, "field 'edtInputOwnerNum'");
        // Bound as a plain TextView with no click listener here; the activity attaches the
        // area-code picker to it itself.
        target.reAreaCode = (TextView) finder.findRequiredView(source, R.id.re_area_code, "field 'reAreaCode'");
    }

    /**
     * Nulls each of the nine fields that inject assigns. The button listeners stay on the views.
     */
    public static void reset(AddOwnerActivity target) {
        target.tvOwnerName = null;
        target.tvHintOwnername = null;
        target.tvTelNum = null;
        target.tvHintPhoneNum = null;
        target.btnCancel = null;
        target.btnConfirm = null;
        target.edtInputOwnerName = null;
        target.edtInputOwnerNum = null;
        target.reAreaCode = null;
    }
}
