/*
 * ScrollView that tells its parent chain not to intercept on every touch event dispatched to it,
 * so an enclosing scrolling container leaves the whole gesture to this view.
 */
package com.selsalio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyCoustomScrollView extends ScrollView {

    public MyCoustomScrollView(Context context) {
        super(context);
    }

    public MyCoustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCoustomScrollView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyCoustomScrollView(Context context, AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The request is made on each event because a ViewGroup clears the disallow-intercept flag at
     * every ACTION_DOWN.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        //请求父控件不要拦截我的事件.
        getParent().requestDisallowInterceptTouchEvent(true);


        return super.dispatchTouchEvent(ev);
    }
}
