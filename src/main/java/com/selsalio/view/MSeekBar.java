/*
 * Keeps the stock SeekBar drawing and overrides only touch handling.
 */
package com.selsalio.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 只用于显示百分比/进度的SeekBar，进度由代码设置，不响应拖动
 */
public class MSeekBar extends SeekBar {

    public MSeekBar(Context context) {
        super(context);
    }

    public MSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false consumes no touch, so a finger never moves the thumb and the event goes
        // back to the parent; only calls such as setProgress change it.
        return false;
    }
}
