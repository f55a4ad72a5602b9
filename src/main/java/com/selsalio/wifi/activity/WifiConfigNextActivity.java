/*
 * Lets the user start configuring the inverter's router connection once location is on. On Android
 * 8.1 and later, the next button first requires GPS to be on. A pool thread then asks the module
 * over UDP, up to three times, for its saved router SSID and stores the reply in resultList. The
 * handler on the UI thread reads that list: a non-empty SSID opens InverterRouterSettingActivity,
 * and otherwise the getStationWiFi flag picks GetWiFiActivity or WifiConfigNextActivity2. A failed
 * request takes the same flag-based route, and onDestroy drops pending messages so no navigation
 * happens after teardown.
 */
package com.selsalio.wifi.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.utils.AppManager;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.ThreadPool;
import com.selsalio.wifi.APLinkManager;
import com.selsalio.wifi.utils.DialogUtils;
import com.selsalio.wifi.utils.NumberUtils;
import com.selsalio.wifi.utils.UdpPackageUtils;
import com.selsalio.wifi.utils.UdpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// 电站配置路由器/获取路由器SSID

public class WifiConfigNextActivity extends BaseActivity {


    private static final String TAG = "WifiConfigNextActivity";
    LinearLayout llConfigHelp;
    LinearLayout llConfigVideo;
    TextView btnNext;
    ImageView ivHelp;
    RelativeLayout rlDialogbox;
    TextView tvTitle;
    private boolean iv_help_Flag = false;
    private Context mContext;
    private ProgressDialog progressDialog;
    private static final int GET_MESSAGE_SUCCESS = 1;
    private static final int GET_MESSAGE_FAILED = 2;
    private DialogUtils dialogUt;
    /**
     * Written by the worker thread before it posts GET_MESSAGE_SUCCESS and read only in the
     * handler afterwards, so the handler sees the finished list.
     */
    private List<byte[]> resultList;
    private UdpUtils udpUtils;
    /**
     * Copied from the stored "getStationWiFi" preference on each click of next; when no saved SSID
     * is found, true leads to GetWiFiActivity and false to WifiConfigNextActivity2.
     */
    private boolean getStationWiFi;
    private APLinkManager mApManager;

    /**
     * Created as a field on the UI thread, so messages posted from the worker thread are handled
     * there and can start activities.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply may arrive after the activity is gone, and returning here avoids starting a
            // screen from a destroyed activity.
            if (isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case GET_MESSAGE_SUCCESS:
                    MyApplication.dismissDialog();
                    // 如果逆变器返回了已保存的路由器SSID，就进入路由器设置界面
                    // 如果没有，就根据getStationWiFi进入获取路由器AP热点或当前连接路由器界面
                    if (resultList != null && resultList.size() == 1) {
                        // resultList holds exactly one entry only when the module answered; after
                        // three null replies it is empty and the else branch below applies.
                        byte[] data = resultList.get(0);
                        // Bytes 4 and 5 of the reply hold the SSID length and the SSID text starts
                        // at offset 6, so for example a length of 5 reads bytes 6 to 10.
                        byte[] ssidLengthBytes = NumberUtils.subArray(data, 4, 2);
                        int ssidLength = NumberUtils.bytes2Int2(ssidLengthBytes);
                        String ssid = "";
                        try {
                            // If the reply is shorter than 6 plus the length, the constructor
                            // throws and ssid stays empty, so the code falls through to the
                            // flag-based choice.
                            ssid = new String(data, 6, ssidLength, "UTF-8");
                        } catch (Exception e) {
                        }
                        if (!TextUtils.isEmpty(ssid)) {
                            Intent intent = new Intent(WifiConfigNextActivity.this, InverterRouterSettingActivity.class);
                            startActivity(intent);
                        } else {
                            if (getStationWiFi) {
                                Intent intent = new Intent(WifiConfigNextActivity.this, GetWiFiActivity.class);
                                startActivity(intent);
                            } else {

                                Intent intent = new Intent(WifiConfigNextActivity.this, WifiConfigNextActivity2.class);
                                startActivity(intent);
                            }
                        }
                    } else {
                        if (getStationWiFi) {
                            Intent intent = new Intent(WifiConfigNextActivity.this, GetWiFiActivity.class);
                            startActivity(intent);
                        } else {

                            Intent intent = new Intent(WifiConfigNextActivity.this, WifiConfigNextActivity2.class);
                            startActivity(intent);
                        }
                    }

                    break;
                // Reached on an IOException or any other exception in the worker; it differs from
                // success only in never checking for a saved SSID.
                case GET_MESSAGE_FAILED:
                    MyApplication.dismissDialog();

                    if (getStationWiFi) {
                        Intent intent = new Intent(WifiConfigNextActivity.this, GetWiFiActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(WifiConfigNextActivity.this, WifiConfigNextActivity2.class);
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_config);
        mContext = this;
        ButterKnife.inject(this);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        tvTitle.setText(getResources().getString(R.string.WiFi_Configure));
        mToolbar.setNavigationIcon(R.drawable.nav_back);
        mToolbar.setBackgroundResource(R.drawable.nav_bg);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mApManager = new APLinkManager(WifiConfigNextActivity.this);

        // Called once here on creation and again on every click of next.
        mApManager.getAPstatus();
        AppManager.addActivity(this);
        // 记录到达过该界面
        String wifiConfigViewMark = (String) SPUtils.get(this, "wifiConfigViewMark", "");
        // Appends one "1" per creation, so across visits the stored mark grows from "" to "1" to
        // "11".
        wifiConfigViewMark += "1";
        SPUtils.put(this, "wifiConfigViewMark", wifiConfigViewMark);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The GPS check applies only on API level 27 and later, so older devices skip the prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (!isGPSOpen()) {
                if (dialogUt == null) {
                    dialogUt = new DialogUtils();
                }
                dialogUt.setOnConfirmListener(new DialogUtils.OnConfirm() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Returning from the settings screen resumes this activity, so this check
                        // runs again and the dialog reappears until GPS is on.
                        startActivityForResult(intent, 1315);
                    }
                });
                dialogUt.getDialogWithTitle(WifiConfigNextActivity.this, getString(R.string.hint), getString(R.string.reminder_open_gps), getString(R.string.hint_i_know));
            }
        }
    }

    /**
     * 判断GPS是否开启
     *
     * @return GPS定位是否可用
     */
    private boolean isGPSOpen() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Only the GPS provider counts here; network-based location being enabled does not satisfy
        // this check.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        } else {
            return false;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    // Unlike onResume, the click stops here, so no request is sent while GPS is
                    // off; the dialog's button also reads open_gps instead of hint_i_know.
                    if (!isGPSOpen()) {

                        if (dialogUt == null) {
                            dialogUt = new DialogUtils();
                        }
                        dialogUt.setOnConfirmListener(new DialogUtils.OnConfirm() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, 1315);
                            }
                        });
                        dialogUt.getDialogWithTitle(WifiConfigNextActivity.this, getString(R.string.hint), getString(R.string.reminder_open_gps), getString(R.string.open_gps));

                        return;
                    }
                }

                // 请求逆变器当前连接路由器的SSID，并根据结果判断是进入获取路由器AP热点界面，还是当前连接路由器界面
                SPUtils.put(WifiConfigNextActivity.this, "getStationWiFi", false);
                // The flag is set to false first and read back right after getAPstatus returns, so
                // unless something else stores true, the default route to WifiConfigNextActivity2
                // applies.
                mApManager.getAPstatus();
                getStationWiFi = (boolean) SPUtils.get(WifiConfigNextActivity.this, "getStationWiFi", false);

                // The handler dismisses this wait dialog on either message, and onDestroy
                // dismisses it too.
                MyApplication.showDialog(WifiConfigNextActivity.this, getString(R.string.dialog_wait));
                ThreadPool.getInatance().getGlobalThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            resultList = new ArrayList<>();
                            udpUtils = UdpUtils.getInstance();
                            // Each attempt uses a 2000 timeout set on the shared UdpUtils, and at
                            // most three attempts are made.
                            UdpUtils.setTimeOut(2000);
                            try {
                                int i = 0;
                                // A null reply increments i, while the first non-null reply is
                                // kept and ends the loop; three nulls in a row leave resultList
                                // empty, and success is still posted.
                                while (i < 3) {
                                    byte[] ssidWifi = UdpUtils.sendForWifiData(UdpUtils.moduleHost, UdpUtils.modulePort, UdpPackageUtils.buildWifiPackage(4151));
                                    // 如果数据返回是null，就最多发三次
                                    if (ssidWifi == null) {
                                        i++;
                                    } else {
                                        resultList.add(ssidWifi);
                                        break;
                                    }
                                }
                                handler.sendEmptyMessage(GET_MESSAGE_SUCCESS);
                            } catch (IOException e) {
                                // An IOException from any send ends all retries at once and routes
                                // through the failure case.
                                handler.sendEmptyMessage(GET_MESSAGE_FAILED);
                            }
                        } catch (Exception e) {
                            handler.sendEmptyMessage(GET_MESSAGE_FAILED);

                        }

                    }
                });
                break;
            case R.id.iv_help:
                Intent intent = new Intent(WifiConfigNextActivity.this, WiFiHelpActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any message the worker posted before this point, while the isDestroyed check in
        // the handler covers messages that arrive later.
        handler.removeCallbacksAndMessages(null);
        MyApplication.dismissDialog();
        // Clears the bound view fields through the injector's reset.
        ButterKnife.reset(this);
    }
}
