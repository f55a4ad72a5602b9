package com.selsalio.cloudview.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.selsalio.cloudview.app.bean.AdBean;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.SelsalioAPIs;

/**
 * The program's start (manifest launcher): reads the saved log-in state and asks for the start ad
 * of the saved kind of user (SP "user_permission", the ad's userType). With an ad it opens
 * AdActivity, which moves on to the main screen after a log-in or else to the login screen; with
 * none it goes there straight away.
 */
public class LaunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean logined = (boolean) SPUtils.get(this, "isLogined", false)
                && !TextUtils.isEmpty((String) SPUtils.get(this, "token", ""));
        String userType = (String) SPUtils.get(this, "user_permission", "");
        SelsalioAPIs.querygAdvertisementByUser(userType, new DataReceiveListener() {
            @Override
            public void onSuccess(String data) {
                AdBean adBean = null;
                try {
                    adBean = new Gson().fromJson(data, AdBean.class);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                if (adBean == null || adBean.getData() == null) {
                    goOn(logined);
                    return;
                }
                Intent intent = new Intent(LaunchActivity.this, AdActivity.class);
                intent.putExtra("adBean", adBean);
                intent.putExtra("MoveToPage", logined ? AdActivity.MAINPAGE : AdActivity.LOGINPAGE);
                open(intent);
            }

            @Override
            public void onFailed(String errorMsg) {
                goOn(logined);
            }
        });
    }

    private void goOn(boolean logined) {
        open(new Intent(this, logined ? MainActivity.class : LoginActivity.class));
    }

    private void open(Intent intent) {
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }
}
