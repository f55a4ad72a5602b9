/*
 * Binds EditPvAccessActivity's title, save and list views through the ButterKnife finder and sends
 * clicks on the save view to the activity's onViewClicked; reset sets the same three fields back
 * to null.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

/**
 * 负责使用ButterKnife注入EditPvAccessActivity中的控件
 */
public class EditPvAccessActivity$$ViewInjector {

    /**
     * The target fields are package-private so this class, in the same package, can assign them.
     * findRequiredView is given the field name used in its error text.
     */
    public static void inject(ButterKnife.Finder finder, final EditPvAccessActivity target, Object source) {

        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        View tvSaveView = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = (TextView) tvSaveView;
        tvSaveView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                target.onViewClicked(view);
            }
        });
        target.lvStringList = (ListView) finder.findRequiredView(source, R.id.lv_string_list, "field 'lvStringList'");
    }

    /**
     * Clears the references so the activity no longer holds the views after unbinding.
     */
    public static void reset(EditPvAccessActivity target) {
        target.tvTitle = null;
        target.tvSave = null;
        target.lvStringList = null;
    }

}
