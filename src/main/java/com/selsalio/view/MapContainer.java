/*
 * Layout that never intercepts touches headed for its children but consumes every touch that
 * reaches its own onTouchEvent, so events no child takes end here instead of passing up to its
 * parent.
 */
package com.selsalio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class MapContainer extends RelativeLayout {
    private ScrollView scrollView;


    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapContainer(Context context) {
        super(context);
    }


    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        event.getAction();
        return false;//不拦截本事件
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true claims the whole gesture from ACTION_DOWN on; an ancestor can take it
        // back only by intercepting.
        return true;
    }
}
