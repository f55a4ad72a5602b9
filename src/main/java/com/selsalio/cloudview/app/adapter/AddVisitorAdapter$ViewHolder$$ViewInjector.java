/*
 * Fills the visitor-row ViewHolder with the name and phone edit boxes, the area-code text, the
 * area-code picker icon and the delete icon, looking each up by id in the inflated row. reset
 * nulls those five fields. Every lookup is required, so a layout lacking any of these ids makes
 * binding fail.
 */
package com.selsalio.cloudview.app.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class AddVisitorAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, AddVisitorAdapter.ViewHolder target, Object source) {
        target.edtVisitorName = (EditText) finder.findRequiredView(source, R.id.edt_visitor_name, "field 'edtVisitorName'");
        target.tvAreaCode = (TextView) finder.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode'");
        target.ivOwnerAreaCode = (ImageView) finder.findRequiredView(source, R.id.iv_owner_area_code, "field 'ivOwnerAreaCode'");
        target.edtVisitorPhone = (EditText) finder.findRequiredView(source, R.id.edt_visitor_phone, "field 'edtVisitorPhone'");
        target.ivDeleteVisitor = (ImageView) finder.findRequiredView(source, R.id.iv_delete_visitor, "field 'ivDeleteVisitor'");
    }

    public static void reset(AddVisitorAdapter.ViewHolder target) {
        target.edtVisitorName = null;
        target.tvAreaCode = null;
        target.ivOwnerAreaCode = null;
        target.edtVisitorPhone = null;
        target.ivDeleteVisitor = null;
    }
}
