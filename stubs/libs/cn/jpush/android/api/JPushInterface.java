// Stand-in for JPush's JPushInterface: there is no push service here, so these calls have nothing to reach.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setBadgeNumber(Context context, int number) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSdk) {
    }
}
