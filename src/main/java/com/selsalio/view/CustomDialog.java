/*
 * A ProgressDialog whose style resource and message are both fixed at construction.
 */
package com.selsalio.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框：指定主题和提示文字
 */
public class CustomDialog extends ProgressDialog {

    public CustomDialog(Context context, int theme, String content) {
        super(context, theme);
        setMessage(content);
    }
}
