/*
 * Reads and writes single values in the app's default SharedPreferences, so every method here
 * works on the same store. A read of a missing key returns "" or false. Writes go through commit,
 * which saves synchronously and reports whether the save succeeded; deleteValue ignores that
 * report.
 */
package com.selsalio.cloudview.singlestationmonitor.storeageutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;

public class PropertyUtil {

    // 获取数据
    public static String GetValue(Context context, String key) {
        String result = "";

        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        // SharedPreferences throws ClassCastException here if the key holds a value that is not a
        // String, such as one saved through the boolean SetValue.
        result = settings.getString(key, "");
        return result;
    }

    public static boolean GetBooleanValue(Context context, String key) {
        boolean result = false;

        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        result = settings.getBoolean(key, false);
        return result;
    }

    public static Map<String, ?> GetAllValue(Context context) {
        SharedPreferences pre = PreferenceManager
                .getDefaultSharedPreferences(context);

        return pre.getAll();
    }

    // 存储数据
    public static boolean SetValue(Context context, String key, String value) {
        boolean result = false;
        try {

            SharedPreferences settings = PreferenceManager
                    .getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(key, value);
            // commit blocks the calling thread until the value is written. If anything before it
            // throws, result stays false.
            result = editor.commit();

        } catch (Exception e) {

        }
        return result;

    }

    public static boolean SetValue(Context context, String key, boolean value) {
        boolean result = false;
        try {

            SharedPreferences settings = PreferenceManager
                    .getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(key, value);
            result = editor.commit();

        } catch (Exception e) {

        }
        return result;

    }


    // 删除一个key
    public static void deleteValue(Context context, String key) {
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        // The commit result is dropped, so the caller cannot tell whether the removal was saved.
        // Removing a key that is absent changes nothing.
        editor.commit();
    }


}
