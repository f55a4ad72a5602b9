/*
 * Scales ViewPager pages down as they leave centre, from full size at position 0 to three quarters
 * at one page away; pages further right keep their last scale.
 */
package com.selsalio.cloudview.realtimemonitor.ultraviewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class UltraScaleTransformer implements ViewPager.PageTransformer {


    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {

        int pageWidth = page.getWidth();
        // At position 0.5: 0.75 + 0.5*0.25 = 0.875.
        float scaleFactor = MIN_SCALE + (1 - Math.abs(position))*0.25f;

        if (position < 0) {
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else if (position == 0) {
            page.setScaleX(1);
            page.setScaleY(1);
        } else if (position <= 1) {
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }
    }
}
