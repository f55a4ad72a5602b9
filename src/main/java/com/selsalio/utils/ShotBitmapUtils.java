package com.selsalio.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

/**
 * A screenshot of a whole screen (its window content, without the status bar).
 */
public class ShotBitmapUtils {

    public static Bitmap shotActivity(Activity activity) {
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return ScreenUtil.shotView_V2(content);
    }
}
