/*
 * Thin wrappers over android.util.Log for five levels, each passing the tag and message through
 * unchanged. LOG_ENABLE is a compile-time constant, so setting it to false silences every method
 * at once.
 */
package com.selsalio.cloudview.jpush;

import android.util.Log;

/**
 * 自定义日志
 */

public class Logger {

    private static final boolean LOG_ENABLE = true;

    public static void i(String tag, String msg) {
        if (LOG_ENABLE) Log.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (LOG_ENABLE) Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (LOG_ENABLE) Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (LOG_ENABLE) Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (LOG_ENABLE) Log.e(tag, msg);
    }
}
