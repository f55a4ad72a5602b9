/*
 * Base okhttp-utils callback that reads each response body as a string and checks its JSON "code"
 * field before a subclass sees it. Codes 100001, 100002 and 100032 show the server's "msg" as a
 * Toast and restart LoginActivity as a fresh task. Code 1000020 shows a dialog over the current
 * activity and opens the login screen once that dialog is dismissed. These codes, and bodies
 * without a valid JSON int "code" and string "msg", give an empty string; any other code passes
 * the raw JSON on.
 */
package com.selsalio.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.LoginActivity;
import com.selsalio.utils.MyActivityManager;
import com.selsalio.utils.MyApplication;
import com.selsalio.wifi.utils.DialogUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses get from this parser either the untouched JSON body or "", and handle it in their own
 * response callbacks.
 */
public abstract class InterceptorCallBack extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        // The body can be read only once, so from here on only the json string is used.
        String json = response.body().string();
        Log.e("TAG", "resp==" + response);

        try {
            JSONObject object = new JSONObject(json);
            int code = object.getInt("code");
            String msg = object.getString("msg");

            switch (code) {
                // This runs on okhttp's thread, so the Toast and the login screen are handed to the
                // main thread, and the call ends with an empty body.
                case 100001:
                    // NEW_TASK is needed to start an activity from the application context;
                    // CLEAR_TASK empties the back stack, so the user cannot go back to the screen
                    // they were on.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        MyApplication.getContext().startActivity(intent);
                    });
                    // The break reaches the final return, so this code also ends with "".
                    break;
                case 100002:
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_LONG).show();
                        Intent intent1 = new Intent(MyApplication.getContext(), LoginActivity.class);
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        MyApplication.getContext().startActivity(intent1);
                    });

                    return "";
                case 100032:
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_LONG).show();
                        Intent intent2 = new Intent(MyApplication.getContext(), LoginActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        MyApplication.getContext().startActivity(intent2);
                    });
                    return "";

                case 1000020:
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            // A dialog needs an activity window, so it is shown on the activity
                            // that MyActivityManager reports as current rather than on the
                            // application context.
                            DialogUtils dialogUtils = new DialogUtils();


                            dialogUtils.getDailogWithTitle(MyActivityManager.getInstance().getCurrentActivity(), MyApplication.getContext().getString(R.string.hint), msg, MyApplication.getContext().getString(R.string.login_again))
                                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            // The login screen opens only after the dialog is
                                            // dismissed, so the user reads the message first.
                                            MyApplication.getContext().startActivity(intent);

                                        }
                                    });
                        } catch (Exception e) {
                            // If showing the dialog fails, for example because there is no current
                            // activity, the error is only logged and no login screen opens.
                            Log.e("TAG", "" + e.getMessage());

                        }
                    });
                    return "";

                default:
                    // Every other code, success included, returns the body unchanged to the
                    // subclass.
                    return json;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not JSON, or lacks an int "code" or a string "msg", also gives "",
            // the same value as the forced-login codes.
            return "";
        }
        return "";

    }


}
