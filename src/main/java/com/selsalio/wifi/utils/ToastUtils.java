/*
 * Shows Android toasts, either through a caller's context or through the application context from
 * MyApplication, which lets code without an Activity show one.
 */
package com.selsalio.wifi.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.selsalio.utils.MyApplication;

/**
 * Toast统一管理类
 */

public class ToastUtils {

    public static void show(Context context, int text, int duration) {
        // Shows a toast at the system default position for the caller's duration.
        Toast.makeText(context, text, duration).show();
    }

    public static void show(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }


    public static void showShort(int resId) {
        Toast toast = Toast.makeText(MyApplication.getContext(), resId, Toast.LENGTH_SHORT);
        // Every application-context variant except showLong(String) centres its toast this way.
        toast.setGravity(Gravity.CENTER, 0, 0);//设置toast显示在屏幕正中间
        toast.show();
    }

    public static void showShort(String text) {
        Toast toast = Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);//设置toast显示在屏幕正中间
        toast.show();
    }

    public static void showLong(int resId) {
        Toast toast = Toast.makeText(MyApplication.getContext(), resId, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);//设置toast显示在屏幕正中间
        toast.show();
    }

    public static void showLong(String text) {
        // Unlike the other application-context variants, this one keeps the default position.
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示Toast，传入的Toast不为空时复用它
     */
    public static void showToast(Toast toast, Context context, int textResId) {
        // A toast made here stays local, because the caller's variable is not updated, so reuse
        // only happens when the caller passes a toast it already holds.
        if (toast == null) {
            toast = Toast.makeText(context, textResId, Toast.LENGTH_SHORT);
        } else {
            // Reuse replaces the text and resets the duration to short, so a toast first made long
            // is shown short.
            toast.setText(textResId);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();//直接显示Toast
    }

}
