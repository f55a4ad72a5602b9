/*
 * Gives ViewPager pages a depth effect: as a page moves off centre it shrinks toward half size,
 * turns about its vertical axis and is pulled partway back toward centre.
 */
package com.selsalio.cloudview.realtimemonitor.ultraviewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class UltraDepthScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_ROTATION = 30;

    @Override
    public void transformPage(View page, float position) {

        float rotationY = Math.abs(position) * MAX_ROTATION;
        // At position -0.5 this gives 15 degrees of rotation, scale 0.5*0.5+0.5 = 0.75 and a shift
        // right of 0.095 of the width; pages on the right turn the other way.
        float scaleFactor = (1 - Math.abs(position)) * (1 - MIN_SCALE) + MIN_SCALE;

        if (position <= 0) {
            page.setTranslationX(page.getWidth() * -position * 0.19f);
            page.setPivotY(0.5f * page.getHeight());
            page.setPivotX(0.5f * page.getWidth());
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setRotationY(rotationY);

        } else if (position <= 1) {
            page.setTranslationX(page.getWidth() * -position * 0.19f);
            page.setPivotY(0.5f * page.getHeight());
            page.setPivotX(0.5f * page.getWidth());
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setRotationY(-rotationY);
        }
    }
}
