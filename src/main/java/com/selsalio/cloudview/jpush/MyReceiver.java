/*
 * Receives JPush broadcasts and turns them into app navigation. A custom message stores its extra
 * JSON in the static stringMap under its message id, marks a new notification in AppStateManager
 * and sends out an action broadcast. When the notification with that id is later opened, the
 * receiver looks up the JSON, parses it with Gson into UnReadSheetBean and chooses which screen to
 * start. Connection changes and unknown actions are only logged. When a task screen opens
 * directly, its entry is removed. When MainActivity is started instead, the entry stays and
 * MainActivity gets the id as jsonkey.
 */
package com.selsalio.cloudview.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.jpush.bean.UnReadSheetBean;
import com.selsalio.cloudview.taskmanage.activity.AlarmUnansweredActivity;
import com.selsalio.cloudview.taskmanage.activity.TaskFinishedActivity;
import com.selsalio.utils.AppStateManager;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.SkipRuleUtils;
import com.selsalio.utils.StringUtils;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-MyReceiver";

    /**
     * Static, so entries outlive a single onReceive call. A stored value may be null when the
     * message had no extra.
     */
    public static Map<String, String> stringMap = new TreeMap<>();//每个消息id对应着message

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every exception thrown below is caught here, and handling of the broadcast stops.
        try {
            Bundle bundle = intent.getExtras();
            String action = intent.getAction();
            if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)) {//收到消息的回传

                String msgId = bundle.getString("cn.jpush.android.MSG_ID");
                // A message without an id is not stored, so it can never be matched to a later
                // notification open.
                if (!StringUtils.isEmpty(msgId)) {
                    stringMap.put(msgId, bundle.getString("cn.jpush.android.EXTRA"));
                    AppStateManager.getInstance().setNotificationMark(AppStateManager.NotificationMark.NEW);
                    //发广播
                    Intent msgIntent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
                    // This broadcast carries no extras. Listeners learn of the message only from
                    // the action and the AppStateManager mark.
                    context.sendBroadcast(msgIntent);
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {//如果用户点了通知
                Logger.d(TAG, "[MyReceiver] onReceive - " + action + ", extras: " + printBundle(bundle));

                String msgId = bundle.getString("cn.jpush.android.MSG_ID");
                // An id that was never stored, or stored with an empty extra, gives an empty value
                // and leads to the plain app launch below.
                String extraJson = stringMap.get(msgId);
                if (TextUtils.isEmpty(extraJson)) {
                    // 无推送附加信息，直接打开主界面
                    Intent launchMain = context.getPackageManager().getLaunchIntentForPackage("com.selsalio.cloudview");
                    context.startActivity(launchMain);
                    return;
                }
                // A JSON string Gson cannot parse throws here and is caught by the outer catch, so
                // nothing is launched.
                UnReadSheetBean sheetBean = new Gson().fromJson(extraJson, UnReadSheetBean.class);
                String task_id = sheetBean.getTask_id();
                int type = sheetBean.getType();
                // When MyApplication.mainScreenShown is set and a task ID is present, the task screen
                // opens directly. Status above 4 picks TaskFinishedActivity; otherwise
                // AlarmUnansweredActivity is used.
                if (MyApplication.mainScreenShown && !TextUtils.isEmpty(task_id)) {
                    final Intent intent2;
                    if (sheetBean.getStatus() > 4) {
                        intent2 = new Intent(context, TaskFinishedActivity.class);
                    } else {
                        intent2 = new Intent(context, AlarmUnansweredActivity.class);
                    }
                    // Any task_type other than 0 is sent as sheettype 1; for example, 2 becomes 1.
                    if (sheetBean.getTask_type()==0){
                        intent2.putExtra("sheettype", 0);
                    }else {
                        intent2.putExtra("sheettype", 1);
                    }
                    intent2.putExtra("id", sheetBean.getTask_id());
                    // The bean's status, not its type field, is what goes under the extra name
                    // "type".
                    intent2.putExtra("type", sheetBean.getStatus());
                    intent2.putExtra("taskNo", sheetBean.getTask_no());
                    // NEW_TASK is needed because a receiver's context is not an Activity.
                    // CLEAR_TOP reuses an instance of the target screen already in the task and
                    // closes the screens above it.
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Removed before the start, so opening the same notification again finds no
                    // extra and falls back to the plain launch.
                    stringMap.remove(msgId);
                    context.startActivity(intent2);
                } else {
                    if (!TextUtils.isEmpty(task_id)) {
                        //极光推送任务
                        Intent intent2 = new Intent(context, MainActivity.class);
                        // The main screen has not been shown yet. MainActivity gets status 1 plus
                        // the message id, and the entry stays in stringMap.
                        intent2.putExtra("status", 1);
                        intent2.putExtra("jsonkey", msgId);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent2);
                    } else {
                        //3 其他通知
                        if (type != 0) {
                            // 启动对应的activity
                            SkipRuleUtils.goActivityByCode(context, extraJson);
                        } else {
                            // A type of 0 with no task id gets the same plain launch as a missing
                            // extra.
                            Intent launchMain = context.getPackageManager().getLaunchIntentForPackage("com.selsalio.cloudview");
                            context.startActivity(launchMain);
                        }
                    }
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(action)) {
                //富媒体用的到
            } else if ("cn.jpush.android.intent.CONNECTION".equals(action)) {
                // Defaults to false when the broadcast lacks the connection extra.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.e(TAG, "[MyReceiver]" + action + " connected state change to " + connected);
            } else {
                Logger.e(TAG, "[MyReceiver] Unhandled intent - " + action);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a readable dump of the bundle for logging. Two known keys are read with their typed
     * getters, the extra JSON is expanded to one line per JSON key, and every other key is read as
     * a string.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                // These two keys are read with getInt and getBoolean, because getString would not
                // return their values as text.
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.e(TAG, "This message has no Extra data");
                    // An empty extra adds nothing to the dump; only this log line records it.
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each line repeats the bundle key; for example, an extra of {"a":1} adds
                        // "key:cn.jpush.android.EXTRA, value: [a - 1]".
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Bad JSON stops only the expansion of the extra, and the loop goes on with
                    // the remaining keys.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
