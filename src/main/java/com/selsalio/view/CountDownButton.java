/*
 * Adds nothing to AccountCountDownButton: each of the three constructors passes its arguments
 * straight to the matching parent constructor.
 */
package com.selsalio.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 获取验证码的倒计时按钮：与AccountCountDownButton相同（点击即开始倒计时，start()/reset()由页面按发送结果调用）
 */
public class CountDownButton extends AccountCountDownButton {

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
