/*
 * Reports to JPush that the user opened a push notification. One method reads the launching
 * Activity's intent and the other reads a given Intent. Both follow the same path: take the
 * payload from the intent's data URI or, failing that, the JMessageExtra extra, then parse it as
 * JSON. They read the message id and channel code and call
 * JPushInterface.reportNotificationOpened. A missing payload returns silently, malformed JSON only
 * logs a warning, and no state is kept between calls.
 */
package com.selsalio.cloudview.jpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送，点击后统计
 */
public class JPushNotificationUtils {

    private static final String TAG = "JPushNotification";
    // keys of the notification message json
    private static final String KEY_MSGID = "msg_id";
    /**
     * Read as an int and narrowed to a byte channel code. reportNotificationOpened receives that
     * code, and getPushSDKName turns it into a name.
     */
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";

    /**
     * 点击统计，数据取自Activity的Intent
     */
    public static void handleOpenClick(Context context) {
        if (context == null) return;
        // The caller must pass an Activity, because any other Context fails this cast.
        Activity activity = (Activity) context;
        if (activity.getIntent() != null) {
            String data = null;
            if (activity.getIntent().getData() != null) {
                data = activity.getIntent().getData().toString();
            }
            // The data URI takes priority. The extras are used only when the URI is absent or its
            // text is empty.
            if (TextUtils.isEmpty(data) && activity.getIntent().getExtras() != null) {
                data = activity.getIntent().getExtras().getString("JMessageExtra");
            }
            // With no payload from either source, nothing is reported.
            if (TextUtils.isEmpty(data)) {
                return;
            }
            try {
                JSONObject msgObject = new JSONObject(data);
                // optString and optInt return an empty string and 0 for missing keys instead of
                // throwing. Only a payload that is not a JSON object reaches the catch.
                String msgId = msgObject.optString(KEY_MSGID);
                // The cast keeps the low 8 bits: 8 stays 8, while 264 would also become 8.
                byte pushSDK = (byte) msgObject.optInt(KEY_WHICH_PUSH_SDK);
                String title = msgObject.optString(KEY_TITLE);
                String content = msgObject.optString(KEY_CONTENT);
                String extras = msgObject.optString(KEY_EXTRAS);

                String msg = "msgId:" + String.valueOf(msgId) + "\n"
                        + "title:" + String.valueOf(title) + "\n"
                        + "content:" + String.valueOf(content) + "\n"
                        + "extras:" + String.valueOf(extras) + "\n"
                        + "platform:" + getPushSDKName(pushSDK);
                //极光统计
                JPushInterface.reportNotificationOpened(context, msgId, pushSDK);
            } catch (JSONException e) {
                Log.w(TAG, "parse notification error");
            }
        }
    }

    /**
     * 点击统计，数据取自传入的Intent
     */
    public static void handleOpenClickEx(Context context, Intent intent) {
        // Unlike handleOpenClick, this method accepts any Context, because the intent is passed in
        // directly.
        if (context == null) return;
        if (intent == null) return;
        String data = null;
        if (intent.getData() != null) {
            data = intent.getData().toString();
        }
        if (TextUtils.isEmpty(data) && intent.getExtras() != null) {
            //Extras data
            data = intent.getExtras().getString("JMessageExtra");
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject msgObject = new JSONObject(data);
            String msgId = msgObject.optString(KEY_MSGID);
            byte pushSDK = (byte) msgObject.optInt(KEY_WHICH_PUSH_SDK);
            String title = msgObject.optString(KEY_TITLE);
            String content = msgObject.optString(KEY_CONTENT);
            String extras = msgObject.optString(KEY_EXTRAS);
            String msg = "msgId:" + String.valueOf(msgId) + "\n"
                    + "title:" + String.valueOf(title) + "\n"
                    + "content:" + String.valueOf(content) + "\n"
                    + "extras:" + String.valueOf(extras) + "\n"
                    + "platform:" + getPushSDKName(pushSDK);
            //极光统计
            JPushInterface.reportNotificationOpened(context, msgId, pushSDK);
        } catch (JSONException e) {
            Log.w(TAG, "parse notification error");
        }
    }

    /**
     * Codes 0 to 4 and 8 each have their own name. Every other code, including the 0 that a
     * missing rom_type key gives, returns the same name as code 0.
     */
    private static String getPushSDKName(byte pushSDK) {
        String name;
        switch (pushSDK) {
            case 0:
                name = "jpush";
                break;
            case 1:
                name = "xiaomi";
                break;
            case 2:
                name = "huawei";
                break;
            case 3:
                name = "meizu";
                break;
            case 4:
                name = "oppo";
                break;
            case 8:
                name = "fcm";
                break;
            default:
                name = "jpush";
        }
        return name;
    }
}
