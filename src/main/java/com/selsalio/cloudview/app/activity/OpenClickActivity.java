/*
 * Handles a tap on a push notification. It reads the message JSON from the intent and hands its
 * extras string to SkipRuleUtils.goActivityByCode for routing. It then closes itself and reports
 * the open to JPush. It sets no layout, and every path ends in finish().
 */
package com.selsalio.cloudview.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.selsalio.utils.SkipRuleUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenClickActivity extends AppCompatActivity {
    /**
     * Keys of the notification JSON. Only msg_id, rom_type and n_extras are read.
     */
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";

    private static final String TAG = "OpenClickActivity";
    private TextView mTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleOpenClick();
    }

    /**
     * 处理魅族、小米、华为、oppo等第三方推送点击结果
     */
    private void handleOpenClick() {
        Log.d(TAG, "用户点击打开了通知");

        // The payload comes from the intent's data URI first. When that is absent or empty, it
        // comes from the "JMessageExtra" extra.
        String data = null;
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(data) && getIntent().getExtras() != null) {
            data = getIntent().getExtras().getString("JMessageExtra");
        }

        Log.w(TAG, "msg content is " + data);

        // With no payload it finishes without routing.
        if (TextUtils.isEmpty(data)) {
            finish();
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(data);
            // optString and optInt return "" and 0 for missing keys, so a payload without them
            // still routes and reports. rom_type is narrowed to a byte for the report call.
            String msgId = jsonObject.optString(KEY_MSGID);
            byte which_push_sdk = ((byte) jsonObject.optInt(KEY_WHICH_PUSH_SDK));
            String extrasTxt = jsonObject.optString(KEY_EXTRAS);
            SkipRuleUtils.goActivityByCode(this,extrasTxt);
           // finish() only schedules the close, so the report below still runs.
           finish();
            JPushInterface.reportNotificationOpened(this, msgId, which_push_sdk);
        } catch (JSONException e) {
            // Malformed JSON ends the activity without routing or reporting.
            Log.w(TAG, "parse notification error");
            finish();
        }
    }

    private String getPushSDKName(byte whichsdk) {
        String name;
        switch (whichsdk) {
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
            case 5:
                name = "vivo";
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
