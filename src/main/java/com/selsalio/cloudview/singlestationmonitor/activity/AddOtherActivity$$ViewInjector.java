/*
 * Binds the views of the add-other layout to AddOtherActivity's fields and routes clicks on the
 * save and delete views to its onViewClicked handler. reset undoes inject by clearing the same
 * fields.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class AddOtherActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AddOtherActivity target, Object source) {
        View view;
        // The quoted text names the field and method that rely on this id, for the error raised
        // when the layout lacks it.
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = (TextView) view;
        // Both clickable views share one handler, which tells them apart by view id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOtherTitleNum = (TextView) finder.findRequiredView(source, R.id.tv_other_title_num, "field 'tvOtherTitleNum'");
        view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.edtTitle = (EditText) finder.findRequiredView(source, R.id.edt_title, "field 'edtTitle'");
        target.edtContent = (EditText) finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
        target.tvMainTitle = (TextView) finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    }

    /**
     * Nulls each of the seven fields that inject assigns, so the activity keeps no view references
     * once its layout is gone. The click listeners set by inject stay attached to the views.
     */
    public static void reset(AddOtherActivity target) {
        target.tvSave = null;
        target.tvOtherTitleNum = null;
        target.ivDelete = null;
        target.tvTitle = null;
        target.edtTitle = null;
        target.edtContent = null;
        target.tvMainTitle = null;
    }
}
