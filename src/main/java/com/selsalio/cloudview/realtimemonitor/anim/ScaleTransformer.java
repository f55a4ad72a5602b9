/*
 * Shrinks ViewPager pages as they move away from the centre: the position is clamped to -1..1,
 * folded into a 0..1 closeness value and mapped linearly to a scale between MIN_SCALE and
 * MAX_SCALE.
 */
package com.selsalio.cloudview.realtimemonitor.anim;

import android.os.Build;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.6f;
    public static final float MAX_SCALE = 1.0f;

    @Override
    public void transformPage(View page, float position) {
        position = position > MAX_SCALE ? MAX_SCALE : (position < -MAX_SCALE ? -MAX_SCALE : position);
        // Example: position 0.5 becomes 0.5 and gives scale 0.8; position -0.25 becomes 0.75 and
        // gives 0.9.
        position = position < 0 ? position + MAX_SCALE : MAX_SCALE - position;
        //缩放系数 0.6 ~ 1.0
        float scaleFactor = MIN_SCALE + position * (MAX_SCALE - MIN_SCALE);

        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);
        //重新布局
        if (Build.VERSION.SDK_INT < 19) {
            page.getParent().requestLayout();
        }
    }
}
