/*
 * Adds no behaviour to EditText; its three constructors forward unchanged, covering creation from
 * code and inflation from XML with or without a default style attribute.
 */
package com.selsalio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 各输入页面使用的EditText（电话、验证码、密码、语音内容等）
 */
public class MyEditText extends EditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
