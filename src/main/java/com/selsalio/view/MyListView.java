/*
 * Overrides only measurement; scrolling, adapters and selection stay the stock ListView's.
 */
package com.selsalio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度按内容全部展开的ListView（放在ScrollView中使用）
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Like MyGridView: a list inside a scrolling parent shows all rows instead of scrolling itself.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height limit is swapped for AT_MOST of a huge size, so ListView measures
        // every row and takes their total as its height. The shift by two keeps the size within
        // the 30 bits a MeasureSpec has for it.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
