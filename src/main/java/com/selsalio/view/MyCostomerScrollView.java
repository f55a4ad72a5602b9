/*
 * ScrollView that asks its parent not to intercept events whenever a generic motion event is
 * dispatched to it while focused, then dispatches the event as usual.
 */
package com.selsalio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyCostomerScrollView extends ScrollView {
    public MyCostomerScrollView(Context context) {
        super(context);
    }

    public MyCostomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCostomerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyCostomerScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Generic focused events are non-touch motion such as scroll-wheel input; ordinary touch
     * streams do not pass through this method.
     */
    @Override
    protected boolean dispatchGenericFocusedEvent(MotionEvent ev) {
        //请求父控件不要拦截我的事件.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchGenericFocusedEvent(ev);

    }
}
