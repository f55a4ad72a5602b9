/*
 * Gates logging behind the static DEBUG switch, off by default; the four one-argument methods all
 * write through Log.d under tag GWDEBUG only when it is on, while e(tag, msg) always logs at error
 * level in chunks of LOG_MAXLENGTH characters.
 */
package com.selsalio.utils;

import android.util.Log;

public class LogUitls {
    // 是否开启 Logcat 输出日志
    public static boolean DEBUG = false;
    private static int LOG_MAXLENGTH = 2000;
    public static final String LOG_TAG = "GWDEBUG";

    //info debug
    public static final void d(String logstString) {
        if (DEBUG) {
            Log.d(LOG_TAG, logstString);
        }
    }

    //info error
    public static final void e(String logstString) {
        if (DEBUG) {
            Log.d(LOG_TAG, logstString);
        }
    }

    //info info
    public static final void i(String logstString) {
        if (DEBUG) {
            Log.d(LOG_TAG, logstString);
        }

    }

    //info verbose
    public static final void v(String logstString) {
        if (DEBUG) {
            Log.d(LOG_TAG, logstString);
        }
    }


    /**
     * A 5000-character msg prints characters 0–1999 as strTag0, 2000–3999 as strTag1 and the rest
     * under strTag itself; after 100 chunks the remainder is dropped, and msg must be non-null.
     */
    public static void e(String strTag, String msg) {
        // 1.获取当前的日子字符串的长度
        int strLength = msg.length();
        int start = 0;
        int end = LOG_MAXLENGTH;
        for (int i = 0; i < 100; i++) {
            // 剩下的字符串小于最大长度
            if (strLength <= end) {
                Log.e(strTag, msg.substring(start, strLength));
                break;
            }
            // 从Substart到Subend进行日志的打印
            Log.e(strTag + i, msg.substring(start, end));
            start = end;
            end = end + LOG_MAXLENGTH;
        }
    }
}
