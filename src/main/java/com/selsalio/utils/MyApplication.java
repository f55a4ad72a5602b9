package com.selsalio.utils;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

/**
 * The app's Application (the manifest names it). Keeps the app Context, the screen width, the
 * screen in front (for MyActivityManager) and one shared wait dialog.
 */
public class MyApplication extends Application {
    private static Context context;
    private static ProgressDialog dialog;
    public static int screenWidth;
    /** Whether the main screen is up (MainActivity sets it); MyReceiver then opens a tapped task directly. */
    public static boolean mainScreenShown;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Shows the shared wait dialog over the given screen, closing one still open.
     */
    public static void showDialog(Context ctx, String message) {
        dismissDialog();
        dialog = ProgressDialogManager.getProgressDialog(ctx, message);
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
