/*
 * TextView whose marquee is turned on and off by a flag instead of by real focus. isFocused,
 * onFocusChanged and onWindowFocusChanged all report the flag, so the marquee runs without the
 * view holding focus. Every ACTION_DOWN is consumed and reported to an optional listener instead
 * of going through the normal click handling.
 */
package com.selsalio.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    private boolean isMarqueeEnable = false;
    private NoticeOnClickListener mOnClickListener;

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context) {
        super(context);
    }


    public void setMarqueeEnable(boolean marqueeEnable) {
        if (isMarqueeEnable != marqueeEnable) {
            isMarqueeEnable = marqueeEnable;
            if (isMarqueeEnable) {
                setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                setEllipsize(TextUtils.TruncateAt.END);
            }
            // Passing the flag through the window-focus callback makes TextView start or stop the
            // marquee at once.
            onWindowFocusChanged(isMarqueeEnable);
        }
    }

    public boolean isMarqueeEnable() {
        return isMarqueeEnable;
    }

    @Override
    public boolean isFocused() {
        // TextView animates a marquee only while the view reports focus, so this flag stands in
        // for focus.
        return isMarqueeEnable;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The real focus value is ignored, so gaining or losing focus cannot stop a running
        // marquee.
        super.onFocusChanged(isMarqueeEnable, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(isMarqueeEnable);
    }

    public NoticeOnClickListener getmOnClickListener() {
        return mOnClickListener;
    }

    public void setmOnClickListener(NoticeOnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener fires on press, not on release. Returning true keeps the rest of the
        // gesture coming to this view, where it goes to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mOnClickListener != null) {
                mOnClickListener.noticeOnClick();
            }
            return true;
        }
        return super.onTouchEvent(event);


    }

    public interface NoticeOnClickListener {
        void noticeOnClick();
    }

}
