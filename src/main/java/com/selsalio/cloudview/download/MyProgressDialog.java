/*
 * A ProgressDialog whose standard close path is disabled, so closing is left to one explicit
 * method.
 */
package com.selsalio.cloudview.download;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 使用时，dismiss()不会关闭对话框，需调用dismissManually方法自行关闭
 */

public class MyProgressDialog extends ProgressDialog {

    public MyProgressDialog(Context context) {
        super(context);
    }

    /**
     * Dialog.cancel also ends in dismiss, so a back press leaves the dialog open.
     */
    @Override
    public void dismiss() {
    }

    public void dismissManually() {
        super.dismiss();
    }

}
