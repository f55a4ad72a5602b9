/*
 * NestedScrollView that passes every scroll-position change to a single listener. onScrollChanged
 * lets the superclass handle the change first, then reports the new (l, t) and old (oldl, oldt)
 * scroll offsets. Setting a new listener replaces the old one, and passing null stops the
 * callbacks.
 */
package com.selsalio.cloudview.realtimemonitor.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class ObservableScrollView extends NestedScrollView {

    private OnObservableScrollViewListener mOnObservableScrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnObservableScrollViewListener(OnObservableScrollViewListener mOnObservableScrollViewListener) {
        this.mOnObservableScrollViewListener = mOnObservableScrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so the listener sees the view after its own scroll handling
        // is done.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnObservableScrollViewListener != null) {
            mOnObservableScrollViewListener.onObservableScrollViewListener(l, t, oldl, oldt);
        }
    }

    public interface OnObservableScrollViewListener {
        void onObservableScrollViewListener(int l, int t, int oldl, int oldt);
    }

}
