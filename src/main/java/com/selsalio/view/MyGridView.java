/*
 * GridView whose onMeasure replaces the height spec so the grid measures to its full content
 * height instead of scrolling inside a limited height.
 */
package com.selsalio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度按内容全部展开的GridView
 */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        /**
         * 宽度沿用父控件的建议，
         * 高度改为最大尺寸 + AT_MOST模式，使所有子项都能展示
         */
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // MAX_VALUE >> 2 is the largest size that fits the 30-bit size field of a MeasureSpec,
        // whose top two bits hold the mode. With AT_MOST, the grid can take as much height as its
        // rows need.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
