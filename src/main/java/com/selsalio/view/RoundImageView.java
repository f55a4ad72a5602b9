/*
 * Adds no fields or overrides; every constructor forwards to the matching
 * addresschoose.RoundImageView constructor.
 */
package com.selsalio.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 电站卡片使用的图片控件，与addresschoose.RoundImageView相同
 */
public class RoundImageView extends com.selsalio.view.addresschoose.RoundImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
