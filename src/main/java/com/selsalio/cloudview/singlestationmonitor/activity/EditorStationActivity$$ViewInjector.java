/*
 * Binds EditorStationActivity's append layout, add-owner text and image view through the
 * ButterKnife finder, and reset sets the same three fields back to null.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

/**
 * 负责使用ButterKnife注入EditorStationActivity中的控件
 */
public class EditorStationActivity$$ViewInjector {

    /**
     * Each findRequiredView is given the field name for its error text. No click listeners are
     * attached here.
     */
    public static void inject(ButterKnife.Finder finder, EditorStationActivity target, Object source) {
        target.rl_append = (RelativeLayout) finder.findRequiredView(source, R.id.rl_append, "field 'rl_append'");
        target.tv_add_own = (TextView) finder.findRequiredView(source, R.id.tv_add_own, "field 'tv_add_own'");
        target.imageView = (ImageView) finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    }

    /**
     * Clears the three references so the activity no longer holds the views.
     */
    public static void reset(EditorStationActivity target) {
        target.rl_append = null;
        target.tv_add_own = null;
        target.imageView = null;
    }

}
