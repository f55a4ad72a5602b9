/*
 * Turns horizontal ViewPager paging into vertical: each page's horizontal offset is cancelled and
 * replaced by the same fraction of its height along Y.
 */
package com.selsalio.cloudview.realtimemonitor.ultraviewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class UltraVerticalTransformer implements ViewPager.PageTransformer {
    private float yPosition;

    @Override
    public void transformPage(View page, float position) {
        //cancel the default horizontal paging offset
        page.setTranslationX(page.getWidth() * -position);

        yPosition = position * page.getHeight();
        page.setTranslationY(yPosition);

    }
    /**
     * Returns the Y offset of whichever page was transformed last.
     */
    public  float getPosition(){
        return yPosition;
    }
}
