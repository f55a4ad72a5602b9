/*
 * Setup step where the Next button sends one query over UDP to UdpUtils.moduleHost and uses the
 * reply to choose the next screen. The query runs on a pool thread, which stores its replies in
 * resultList1 and posts a message. handler then parses the reply on the main thread. It opens
 * InverterRouterSettingActivity when the reply carries a non-empty string; otherwise it opens
 * GetWiFiActivity or a dialog leading to the system Wi-Fi settings, depending on the
 * getStationWiFi preference. onCreate also appends "2" to the wifiConfigViewMark preference, which
 * WifiConfigSuccessActivity reads when the flow ends.
 */
package com.selsalio.wifi.activity;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.utils.AppManager;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.ThreadPool;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;
import com.selsalio.wifi.APLinkManager;
import com.selsalio.wifi.utils.NumberUtils;
import com.selsalio.wifi.utils.UdpPackageUtils;
import com.selsalio.wifi.utils.UdpUtils;

import java.util.ArrayList;
import java.util.List;

public class WifiConfigNextActivity2 extends BaseActivity {

    private static final String TAG = "WifiConfigNextActivity2";
    ImageView ivHelp;
    LinearLayout llConfigHelp;
    LinearLayout llConfigVideo;
    RelativeLayout rlDialogbox;
    TextView tvGotoset;
    TextView btnNext;
    private APLinkManager mApManager;
    private PopupWindow mPopupWindow;
    private WifiManager mWifiManager;
    private UdpUtils udpUtils;
    private ProgressDialog progressDialog;
    /**
     * Replies from the latest Next query: empty when no attempt got a non-null reply, and one
     * element when one did.
     */
    private List<byte[]> resultList1;
    private static final int GET_MESSAGE_SUCCESS = 1;
    private static final int GET_MESSAGE_FAILED = 2;
    Toolbar toolbar;
    LinearLayout llClickme;
    private Handler handlerPost = new Handler();
    private boolean iv_help_Flag = false;

    /**
     * Created on the main thread, so handleMessage runs there and may touch views and start
     * activities. Both outcomes first dismiss the shared wait dialog that the Next click showed.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply can arrive after the screen is gone, and starting activities or showing
            // dialogs is then skipped.
            if (isDestroyed()) {
                return;
            }
            switch (msg.what){
                case GET_MESSAGE_SUCCESS:
                    MyApplication.dismissDialog();
                    // Only a single stored reply is parsed. An empty list, from three attempts
                    // without a reply, takes the same fallback as a failure.
                    if (resultList1!=null&&resultList1.size()==1){
                        byte[] reply = resultList1.get(0);
                        // Bytes 4 and 5 of the reply hold the length of the string that starts at
                        // byte 6; for example, if they decode to 5, bytes 6 to 10 are read as
                        // UTF-8.
                        byte[] lengthBytes = NumberUtils.subArray(reply, 4, 2);
                        int length = NumberUtils.bytes2Int2(lengthBytes);
                        String str = "";
                        // If the reply is shorter than 6 plus the decoded length, the String
                        // constructor throws and str stays empty, which leads to the fallback
                        // branch.
                        try {
                            str = new String(reply,6,length,"UTF-8");
                        }catch (Exception e){

                        }
                        if (!TextUtils.isEmpty(str)){
                            Intent intent = new Intent(WifiConfigNextActivity2.this, InverterRouterSettingActivity.class);
                            startActivity(intent);
                        }else {

                            // getStationWiFi was read when Next was clicked, so the fallback uses
                            // the preference as it stood at that moment.
                            if (getStationWiFi) {
                                Intent intent = new Intent(WifiConfigNextActivity2.this, GetWiFiActivity.class);
                                startActivity(intent);
                            }else {
                                openSetWifi();
                            }
                        }
                    }else {
                        if (getStationWiFi) {
                            Intent intent = new Intent(WifiConfigNextActivity2.this, GetWiFiActivity.class);
                            startActivity(intent);
                        }else {
                            openSetWifi();
                        }
                    }
                    break;
                // Any exception in the query task lands here, with the same fallback as an empty
                // reply.
                case GET_MESSAGE_FAILED:
                    MyApplication.dismissDialog();
                    if (getStationWiFi) {
                        Intent intent = new Intent(WifiConfigNextActivity2.this, GetWiFiActivity.class);
                        startActivity(intent);
                    }else {
                        openSetWifi();
                    }
                    break;
            }
        }
    };

    /**
     * Written on the main thread in the Next click before the task starts, and read only by
     * handler, so both uses run on the same thread.
     */
    private boolean getStationWiFi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.inject must follow setContentView, because it looks up the bound views in
        // the layout just set.
        setContentView(R.layout.wifi_config2);
        ButterKnife.inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getResources().getString(R.string.WiFi_Configure));
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        // The navigation arrow just finishes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mApManager = new APLinkManager(this);
        AppManager.addActivity(this);
        // Each creation appends another "2", so a stored "1" becomes "12". Repeats do no harm,
        // because WifiConfigSuccessActivity only tests whether the digit is present.
        String wifiConfigViewMark = (String) SPUtils.get(this, "wifiConfigViewMark", "");
        wifiConfigViewMark+="2";
        SPUtils.put(this,"wifiConfigViewMark",wifiConfigViewMark);
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Single click target for the views bound by the injector; ids without a case here, such as
     * ll_config_help, ll_config_video and rl_dialogbox, do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_help:
                startActivity(new Intent(this, WiFiHelpActivity.class));
                break;
            case R.id.ll_clickme:
                showWindow();
                break;
            case R.id.tv_gotoset:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.btn_next:
                mApManager.getAPstatus();
                // Read here on the main thread, so handler later sees the value as of this click.
                getStationWiFi = (boolean) SPUtils.get(this, "getStationWiFi", false);
                // The wait dialog stays up until handler dismisses it on success or failure, or
                // until onDestroy does.
                MyApplication.showDialog(this,getString(R.string.dialog_wait));
                ThreadPool.getInatance().getGlobalThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            List<byte[]> resultList = new ArrayList<>();
                            udpUtils = UdpUtils.getInstance();
                            UdpUtils.setTimeOut(2000);
                            // up to three attempts; an I/O error ends the attempts as a failure
                            for (int i=0;i<3;i++){
                                // The first non-null reply is kept and ends the loop.
                                byte[] send = UdpUtils.sendForWifiData(UdpUtils.moduleHost, UdpUtils.modulePort, UdpPackageUtils.buildWifiPackage(0x1037));
                                if (send!=null){
                                    resultList.add(send);
                                    break;
                                }
                            }
                            // The list is assigned before the message is posted, so handler reads
                            // this run's replies. When all three attempts return null, the list is
                            // empty yet still reported as GET_MESSAGE_SUCCESS.
                            WifiConfigNextActivity2.this.resultList1=resultList;
                            handler.sendEmptyMessage(GET_MESSAGE_SUCCESS);
                        }catch (Exception e){
                            handler.sendEmptyMessage(GET_MESSAGE_FAILED);

                        }
                    }
                });
                break;
        }
    }

    /**
     * Shows the help pop-up for ll_clickme. The retry option is hidden, and the help link is
     * underlined and opens WiFiHelpActivity after closing the dialog. Touches outside the dialog
     * do not close it.
     */
    private void showWindow() {
        MyDialog dialog = new MyDialog(this);
        View view = UiUtils.getView(R.layout.wifi_config_clickme_dialog);
        LinearLayout llCancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
        TextView tvConfigHelp = (TextView) view.findViewById(R.id.tv_config_help);
        TextView tvConfigAgain = (TextView) view.findViewById(R.id.tv_config_again);
        tvConfigAgain.setVisibility(View.GONE);
        tvConfigHelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvConfigHelp.getPaint().setAntiAlias(true);//抗锯齿
        tvConfigHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(WifiConfigNextActivity2.this, WiFiHelpActivity.class));
            }
        });
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();

    }


    private AlertDialog alertDialog;

    private void openSetWindow() {
        View vDialog = View.inflate(this, R.layout.wifi_config_tip_dialog, null);
        TextView tv_cancel = vDialog.findViewById(R.id.tv_cancel);
        TextView tv_go_config = vDialog.findViewById(R.id.tv_go_config);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_go_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });
        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(this);
        dlgBuilder.setView(vDialog);
        alertDialog = dlgBuilder.create();
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.d(WifiConfigNextActivity2.TAG, "onCancel: ");
            }
        });

        Display d = getWindowManager().getDefaultDisplay();

        //获取diaog的window窗口
        Window window = alertDialog.getWindow();
        //获取窗口属性
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = d.getWidth();
        //设置窗口属性
        alertDialog.getWindow().setAttributes(p);
        //设置dialog显示位置为居中
        window.setGravity(Gravity.CENTER);
        //去除默认的标题栏
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
    }

    /**
     * Dialog offered when no stored name came back. The back key and outside touches cannot close
     * it, so the user must pick accept, which opens the system Wi-Fi settings, or decline.
     */
    private void openSetWifi() {
        MyDialog dialog = new MyDialog(this);
        dialog.setCancelable(false);
        View vDialog = UiUtils.getView(R.layout.config_wifi_dialog);
        Button btn_accept = vDialog.findViewById(R.id.btn_accept);
        Button btn_not_accept = vDialog.findViewById(R.id.btn_not_accept);
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });
        btn_not_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(vDialog);
        dialog.show();
    }

    private void myGetAPStatus() {
        finish();
        startActivity(new Intent(WifiConfigNextActivity2.this, WifiConfigNextActivity.class));
    }


    private void setNetwork(Context mContext) {
        Intent intent;
        if (Build.VERSION.SDK_INT > 10)
            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        else {
            intent = new Intent();
            ComponentName componenttonew = new ComponentName("com.android.settings","com.android.settings.WirelessSettings");
            intent.setComponent(componenttonew);
            intent.setAction("android.intent.action.VIEW");
        }

        mContext.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending result message, so a reply posted after this point never reaches
        // handleMessage. Also dismisses the shared wait dialog, which would otherwise stay up if
        // the screen closes mid-query.
        handler.removeCallbacksAndMessages(null);
        MyApplication.dismissDialog();
        if (handlerPost!=null){
            handlerPost.removeCallbacksAndMessages(null);

        }
    }


}
