/*
 * Last screen of the Wi-Fi setup flow. Its button and the back key both run moveToMain, which
 * reads marker digits such as the "2" that WifiConfigNextActivity2 appends. For each digit
 * present, it passes a new instance of the matching screen class to AppManager.removeActivity,
 * then finishes itself.
 */
package com.selsalio.wifi.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.utils.AppManager;
import com.selsalio.utils.Constants;
import com.selsalio.utils.SPUtils;

public class WifiConfigSuccessActivity extends BaseActivity {

    private static final String TAG = "WifiConfigNextActivity";
    Button btnNext;
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_config_success);
        ButterKnife.inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reached from the injector's click listener on btn_next.
     */
    public void onViewClicked() {
        moveToMain();
    }

    private void moveToMain() {
        // Digits 1 to 3 are checked in this preference string, so a stored "12" matches the first
        // two checks. Digits 4 and 5 are checked in Constants.wifiConfigViewMark instead.
        String wifiConfigViewMark = (String) SPUtils.get(this, "wifiConfigViewMark", "");
        if (wifiConfigViewMark.contains("1")){
            AppManager.removeActivity(new WifiConfigNextActivity());
        }
        if (wifiConfigViewMark.contains("2")){
            AppManager.removeActivity(new WifiConfigNextActivity2());
        }
        if (wifiConfigViewMark.contains("3")){
            AppManager.removeActivity(new GetWiFiActivity());
        }
        if (Constants.wifiConfigViewMark.contains("4")){
            AppManager.removeActivity(new InverterRouterSettingActivity());
        }
        if (Constants.wifiConfigViewMark.contains("5")){
            AppManager.removeActivity(new SetWifiPassWordActivity());
        }
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back runs the same exit path as the button, and the event then still goes on to the
            // superclass handler.
            case KeyEvent.KEYCODE_BACK:
                moveToMain();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
