package com.selsalio.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Screens of a multi-step flow register here, so a later step can close an earlier one.
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Finishes and forgets every registered screen of the same class as the given one (callers
     * pass a new instance of the class only to name it).
     */
    public static void removeActivity(Activity activity) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a.getClass().equals(activity.getClass())) {
                a.finish();
                it.remove();
            }
        }
    }
}
