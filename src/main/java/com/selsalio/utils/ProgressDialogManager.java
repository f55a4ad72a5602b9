package com.selsalio.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The wait dialog shown during a request: the one UiUtils.progressDialogManger shows.
 */
public class ProgressDialogManager {

    public static ProgressDialog getProgressDialog(Context context) {
        return UiUtils.progressDialogManger(context);
    }

    public static ProgressDialog getProgressDialog(Context context, String message) {
        return UiUtils.progressDialogManger(context, message);
    }
}
