/*
 * Dialog that uses the app's emptydialog theme; the two-argument constructor uses emptydialog1
 * instead.
 */
package com.selsalio.view;

import android.app.Dialog;
import android.content.Context;

import com.selsalio.cloudview.R;

/**
 * 自定义Dialog
 * 1、在styles.xml中定义style
 * 2、重写构造方法
 * 3、设置style属性
 */
public class MyDialog extends Dialog {
    public MyDialog(Context context) {
        super(context, R.style.emptydialog);
    }

    public MyDialog(Context context, boolean cancelable) {
            super(context, R.style.emptydialog1);
    }
}
