package com.selsalio.utils;

/**
 * The short name the screens log through; LogUitls does the work and its DEBUG switch applies.
 */
public class TLog extends LogUitls {

    public static void log(String msg) {
        d(msg);
    }

    public static void log(String tag, String msg) {
        if (DEBUG) {
            e(tag, msg);
        }
    }
}
