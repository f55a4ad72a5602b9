package com.selsalio.utils;

import android.content.Context;

import java.io.File;

/**
 * The folder for the app's shared pictures. getInstance() sets storagePath, which ends with a
 * separator, e.g. ".../files/".
 */
public class StoragePathUtils {
    private static StoragePathUtils instance;
    public static String storagePath;

    private StoragePathUtils() {
        Context context = MyApplication.getContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        storagePath = dir.getAbsolutePath() + File.separator;
    }

    public static synchronized StoragePathUtils getInstance() {
        if (instance == null) {
            instance = new StoragePathUtils();
        }
        return instance;
    }
}
