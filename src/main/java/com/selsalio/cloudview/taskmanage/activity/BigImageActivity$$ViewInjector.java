/*
 * Wires BigImageActivity's two annotated view fields from a source through the ButterKnife finder
 * and clears them again. inject fails through findRequiredView when either id is absent; reset
 * sets both to null so the activity no longer holds the views.
 */
package com.selsalio.cloudview.taskmanage.activity;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;

public class BigImageActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BigImageActivity target, Object source) {
        target.image_viewpager = (ViewPager) finder.findRequiredView(source, R.id.image_viewpager, "field 'image_viewpager'");
        target.iamge_name = (TextView) finder.findRequiredView(source, R.id.iamge_name, "field 'iamge_name'");
    }

    public static void reset(BigImageActivity target) {
        target.image_viewpager = null;
        target.iamge_name = null;
    }
}
