/*
 * Binds the views of the add-string screen to AddStringActivity's fields and routes its clicks to
 * one handler. inject looks up each view by id in the given source and casts it into the matching
 * field. For the save button, the delete icon and the component-specification row, it also
 * installs a listener that passes the clicked view to onViewClicked, which branches on the view
 * id. reset nulls the same eight fields, so the activity lets go of its view references.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class AddStringActivity$$ViewInjector {
    /**
     * Every lookup is a required one, so each id must exist in the inflated layout. The quoted
     * text names the field or method in ButterKnife's error when an id is absent. The three click
     * targets share one handler, so onViewClicked has to tell them apart by getId.
     */
    public static void inject(ButterKnife.Finder finder, final AddStringActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_delete_string, "field 'ivDeleteString' and method 'onViewClicked'");
        target.ivDeleteString = (ImageView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // This label is stored only, with no listener; the row below it is the click target that
        // opens the chooser.
        target.tvComponentSpecificationsContent = (TextView) finder.findRequiredView(source, R.id.tv_component_specifications_content, "field 'tvComponentSpecificationsContent'");
        view = finder.findRequiredView(source, R.id.rl_choose_component_specifications, "field 'rlChooseComponentSpecifications' and method 'onViewClicked'");
        target.rlChooseComponentSpecifications = (RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.edtNum = (EditText) finder.findRequiredView(source, R.id.edt_num, "field 'edtNum'");
        target.edtStringNum = (EditText) finder.findRequiredView(source, R.id.edt_string_num, "field 'edtStringNum'");
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvStringTitleNum = (TextView) finder.findRequiredView(source, R.id.tv_string_title_num, "field 'tvStringTitleNum'");
    }

    /**
     * Clears exactly the eight fields that inject sets, so a field added to inject needs a
     * matching line here.
     */
    public static void reset(AddStringActivity target) {
        target.tvSave = null;
        target.ivDeleteString = null;
        target.tvComponentSpecificationsContent = null;
        target.rlChooseComponentSpecifications = null;
        target.edtNum = null;
        target.edtStringNum = null;
        target.tvTitle = null;
        target.tvStringTitleNum = null;
    }
}
