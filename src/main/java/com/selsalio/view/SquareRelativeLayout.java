/*
 * RelativeLayout measured with its width spec for both dimensions, so it comes out square, with a
 * height equal to its width.
 */
package com.selsalio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example: a width spec of EXACTLY 300px gives a 300×300 layout, and the children are measured
     * against that height as well.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //根据宽度进行等比缩放
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
