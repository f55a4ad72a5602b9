/*
 * Shows a router's Wi-Fi networks and sends the chosen network name and password to the device
 * through APLinkManager. onCreate binds the views, registers for EventBus events and builds the
 * manager with a listener, then starts a network scan 500 ms later. Scan results arrive in
 * onNetworkList, which fills wiFiItems for the list adapter. Tapping a network opens the password
 * screen, and tapping the last row scans again. The send button validates the input and calls
 * start; listener callbacks then open the success screen or the retry dialog from showWindow.
 * Every scan or send replaces the shared progressDialog, and each callback that ends an operation
 * cancels that dialog and sets it to null.
 */
package com.selsalio.wifi.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.utils.AppManager;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;
import com.selsalio.wifi.APLinkListener;
import com.selsalio.wifi.APLinkManager;
import com.selsalio.wifi.WiFiModuleItem;
import com.selsalio.wifi.adapter.WiFiAdapter;
import com.selsalio.wifi.bean.WIFiItem;
import com.selsalio.wifi.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class GetWiFiActivity extends BaseActivity {
    private static final String TAG = "GetWiFiActivity";
    ImageView ivHelp;
    ImageView imageView12;
    EditText editTextPassword;
    LinearLayout llRefresh;
    ImageView ivShowpassword;
    LinearLayout activityMain;
    EditText etWifiName;
    Button btnSend;
    LinearLayout llConfigHelp;
    LinearLayout llConfigVideo;
    RelativeLayout rlDialogbox;
    ImageView ivBack;

    private PopupWindow mPopupWindow;
    //路由器扫描到的wifi列表
    private List<WIFiItem> wiFiItems = new ArrayList<>();
    private List<WIFiItem> wiFiItemsCopy = new ArrayList<>();

    /**
     * Created in onCreate and used by the scan, send, retry and AP status calls. All its results
     * come back through the APLinkListener set in onCreate.
     */
    private APLinkManager mApManager;

    private WiFiAdapter wiFiAdapter;
    private ListView listView;

    private boolean isStartService = false;
    private boolean isClickRefresh = false;
    private ProgressDialog progressDialog;
    /**
     * False means the password is hidden. onViewClicked flips it each time the eye icon is tapped.
     */
    private boolean iv_showpassword_Flag = false;
    private boolean iv_help_Flag = false;

    private AlertDialog alertDialog;
    private DialogUtils dialogUt;
    private ImageView iv_manualInput;
    private Handler handlerPost = new Handler();//延时发送

    private static final int REQUEST_CODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_wifi);
        // Must run before any bound field is used, because editTextPassword is read a few lines
        // below and would still be null.
        ButterKnife.inject(this);
        AppManager.addActivity(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //滑动至第三页
        String hasViewMarks = (String) SPUtils.get(this, "wifiConfigViewMark", "");
        // Appends "3" on every entry to this screen, so a stored "12" becomes "123". Entering the
        // screen twice adds "3" twice.
        SPUtils.put(this, "wifiConfigViewMark", hasViewMarks + "3");
        //注册EventBus事件订阅
        //事件的发布者（publisher）一般是在某些地方我们需要告诉别人某个事件（事情）发生了，然后通知订阅这个事件的订阅者（比如其他Activity,Fragment）
        //（Tip:作为事件订阅者，需要有一个事件处理方法：当有人发布该事件时，事件处理方法应立即执行）
        EventBus.getDefault().register(this);
        listView = (ListView) findViewById(R.id.listView);

        //初始化wifi连接
        mApManager = new APLinkManager(this);
        //设置初始密码不可见
        editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Setting a password input type also switches the field to a monospace font. This restores
        // the default typeface.
        editTextPassword.setTypeface(Typeface.DEFAULT);
        // Most callbacks move their UI work onto the main thread with runOnUiThread. Callbacks
        // that end an operation close progressDialog and set it to null, so later null checks see
        // that no dialog is open.
        mApManager.setListener(new APLinkListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {

            }

            @Override
            public void onError(final String message) {
                GetWiFiActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed configuration opens the retry dialog, with its retry and help
                        // options, before the progress dialog is closed.
                        showWindow();
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                            progressDialog = null;
                        }
                    }
                });
            }

            @Override
            public void onScanDevice(List<WiFiModuleItem> items) {

                for (WiFiModuleItem item : items) {
                }
                GetWiFiActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                            progressDialog = null;
                        }
                    }
                });

            }

            @Override
            public void onSuccess() {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                    progressDialog = null;
                }
                GetWiFiActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Opens the success screen on top of this one. This activity is not
                        // finished, so it stays on the back stack.
                        Intent intent = new Intent(GetWiFiActivity.this, WifiConfigSuccessActivity.class);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onNetworkList(final ArrayList<String> ssids) {
                GetWiFiActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "onNetworkList");
                        // A non-empty list replaces wiFiItems completely. For example, ssids
                        // ["A","B"] gives [A, B, get_wifi_list], three rows in total.
                        if (ssids.size() > 0) {
                            Log.d(TAG, "ssids:" + ssids.size() + "--" + ssids.toString());
                            AlertDialog.Builder dialog = new AlertDialog.Builder(GetWiFiActivity.this);
                            dialog.setTitle(R.string.title_apconfig_choose_wifi);
                            String items[] = new String[ssids.size()];
                            wiFiItems.clear();
                            for (int i = 0; i < ssids.size(); ++i) {
                                items[i] = ssids.get(i).toString();
                                wiFiItems.add(new WIFiItem(ssids.get(i).toString()));
                            }

                            Log.d(TAG, "run: " + wiFiItems.toString() + "--" + wiFiItems.size());
                            // The trailing refresh entry always holds the last position. The item
                            // click listener relies on this to tell a refresh tap from a network
                            // tap.
                            wiFiItems.add(new WIFiItem(getString(R.string.get_wifi_list)));
                            wiFiAdapter.notifyDataSetChanged();
                            dialog.setItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                                progressDialog = null;
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.toast_apconfig_get_network_fail, Toast.LENGTH_SHORT).show();
                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                                progressDialog = null;
                            }
                        }
                    }
                });
            }

            @Override
            public void onErrorForReset(final String message) {
                GetWiFiActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Toast.makeText(GetWiFiActivity.this, message, Toast.LENGTH_SHORT).show();
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                            progressDialog = null;
                        }
                    }
                });
            }

            @Override
            public void onStartForReset() {

            }

            @Override
            public void onSuccessForReset() {
                GetWiFiActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), R.string.toast_apreset_success, Toast.LENGTH_SHORT).show();
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                            progressDialog = null;
                        }
                    }
                });
            }
        });
        //获取路由器WiFi列表

        handlerPost.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms after onCreate. If the activity is destroyed before then, onDestroy
                // removes this pending callback.
                getWiFiListFromRak();
            }
        }, 500);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // With three rows, position 2 is the refresh entry and starts a new scan.
                // Positions 0 and 1 select a network.
                if (position == wiFiItems.size() - 1) {
                    getWiFiListFromRak();
                } else {
                    // The SSID is written to preferences along with a flag marking where it came
                    // from, and it is also passed in the intent extra, before the password screen
                    // opens.
                    SPUtils.put(GetWiFiActivity.this,"wifiSSID",wiFiItems.get(position).getSSID());
                    SPUtils.put(GetWiFiActivity.this, "fromGetWiFiActivity", true);
                    Intent intent = new Intent(GetWiFiActivity.this, SetWifiPassWordActivity.class);
                    intent.putExtra("WifiName", wiFiItems.get(position).getSSID());//传值

                    startActivity(intent);
                }
            }
        });


        // The adapter is built in onCreate, before the delayed scan can run, so onNetworkList
        // always finds it.
        wiFiAdapter = new WiFiAdapter(this, wiFiItems);
        listView.setAdapter(wiFiAdapter);

    }

    /**
     * 联网失败
     */
    private void configError() {

        // Builds an error dialog with four text actions, stretches it to the full screen width and
        // shows it at once.
        View view = View.inflate(this, R.layout.wifi_config_error_dialog, null);
        //重新配置
        TextView tv_reconfigure = (TextView) view.findViewById(R.id.tv_reconfigure);
        //联网遇到问题
        TextView tv_config_help = (TextView) view.findViewById(R.id.tv_config_help);
        //联网相关操作视频
        TextView tv_config_video = (TextView) view.findViewById(R.id.tv_config_video);
        //我已知晓
        TextView tv_iknow = (TextView) view.findViewById(R.id.tv_iknow);
        tv_reconfigure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_config_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_config_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        alertDialog = builder.create();
        //dialog宽度与屏幕同宽
        WindowManager manager = getWindowManager();
        Display display = manager.getDefaultDisplay();

        Window dialogWindow = alertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Uses the display width in pixels, so a 1080 px wide screen gives a 1080 px wide dialog.
        lp.width = display.getWidth();
        alertDialog.getWindow().setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);//可以设置dialog的位置
        // Asks for a window with no title bar. This request has to come before show, which adds
        // the content.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
    }

    /**
     * Shows a cancelable progress dialog and stores it in progressDialog, replacing any dialog
     * stored there before. The scan uses fixed credential arguments, and its result comes back
     * through onNetworkList or onError.
     */
    private void getWiFiListFromRak() {
        progressDialog = new ProgressDialog(GetWiFiActivity.this, 0);
        progressDialog.setTitle(getString(R.string.dialog_wait));
        progressDialog.setCancelable(true);
        progressDialog.show();
        mApManager.startScanNetwork("admin", "admin");
    }

    @Override
    protected void onResume() {
        // The AP status is requested each time the screen comes back to the foreground, not only
        // on first creation.
        super.onResume();
        //获取AP状态
        mApManager.getAPstatus();
    }


    /**
     * finish only marks the activity to close. The progress dialog cleanup below still runs in
     * this same call.
     */
    public void manualInput(View V) {
        GetWiFiActivity.this.finish();
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            progressDialog = null;
        }
    }


    /**
     * Handles clicks by view id. Views without a case here, such as ll_config_help and
     * ll_config_video, do nothing.
     */
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.btn_send:
                final String wifiInputName = editTextPassword.getText().toString().trim();
                String wiFiNameTtext = etWifiName.getText().toString().trim();
                String wiFiPassword = editTextPassword.getText().toString().trim();

                // The flag is stored before validation, so it stays true even when the empty-name
                // toast or the rules dialog follows.
                SPUtils.put(GetWiFiActivity.this, "sendConfig", true);
                String wifiName = etWifiName.getText().toString();
                String password = editTextPassword.getText().toString();
                // The length check uses the untrimmed name, while validation uses trimmed copies.
                // So a name of two spaces passes here, and the trimmed empty string goes to
                // valWifi_Rule.
                if (wifiName.length() != 0) {
                    String msg = InputValUtils.valWifi_Rule(wiFiNameTtext);
                    String msg1 = InputValUtils.valWifi_Rule(wiFiPassword);

                    // A non-null result from valWifi_Rule for either the name or the password
                    // shows the rules dialog and returns before anything is sent.
                    if (msg != null || msg1 != null) {
                        dialogUt = new DialogUtils();
                        dialogUt.getDailogWithTitle(GetWiFiActivity.this, getString(R.string.hint), getString(R.string.wifi_rules), getString(R.string.hint_i_know));
                        return;

                    }
                    progressDialog = new ProgressDialog(GetWiFiActivity.this, 0);
                    progressDialog.setTitle(getString(R.string.dialog_configing));
                    progressDialog.setCancelable(true);
                    progressDialog.show();
                    // Sends the untrimmed name and password, exactly as typed.
                    mApManager.start("admin", "admin", wifiName, password, true);
                    Log.d(TAG, "onClick: admin-admin-");
                    String language = (String) SPUtils.get(this, "wifiSetlanguage", "");
                    int WiFiResponseCode = (int) SPUtils.get(this, "WiFiResponseCode", 0);

                    // The error screen opens only when the stored language is "en" and the stored
                    // code is 404. The values read are whatever preferences hold at this moment.
                    if (language.equals("en") && WiFiResponseCode == 404) {
                        Intent intent = new Intent(this, WifiConfigErrorActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), R.string.router_name_range, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_refresh:
                getWiFiListFromRak();
                break;
            case R.id.iv_showpassword:
                // If the password is currently visible, it is hidden again and the icon changes
                // back to the closed eye.
                if (iv_showpassword_Flag) {
                    editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivShowpassword.setImageResource(R.drawable.icon_eye);
                } else {
                    editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivShowpassword.setImageResource(R.drawable.icon_eye_1);
                }
                iv_showpassword_Flag = !iv_showpassword_Flag;
                break;
            case R.id.iv_help://帮助
                startActivity(new Intent(GetWiFiActivity.this, WiFiHelpActivity.class));
                break;
        }
    }

    /**
     * 重新发送wifi配置
     */
    private void wifiConfig() {
        // Runs when the user taps retry in the dialog from showWindow. Unlike the send button, it
        // shows progress before checking the name and skips valWifi_Rule. An empty name shows a
        // toast and closes the dialog again.
        SPUtils.put(GetWiFiActivity.this, "sendConfig", true);
        progressDialog = new ProgressDialog(GetWiFiActivity.this, 0);
        progressDialog.setTitle(getString(R.string.dialog_configing));
        progressDialog.setCancelable(true);
        progressDialog.show();
        String wifiName = etWifiName.getText().toString();
        String password = editTextPassword.getText().toString();
        if (wifiName.length() != 0) {

            mApManager.start("admin", "admin", wifiName, password, true);
            Log.d(TAG, "onClick: admin-admin-");
            String language = (String) SPUtils.get(this, "wifiSetlanguage", "");
            int WiFiResponseCode = (int) SPUtils.get(this, "WiFiResponseCode", 0);

            if (language.equals("en") && WiFiResponseCode == 404) {
                Intent intent = new Intent(this, WifiConfigErrorActivity.class);
                startActivity(intent);
            }
        } else {
            Toast.makeText(getApplicationContext(), R.string.toast_apconfig_ssid_no_empty, Toast.LENGTH_SHORT).show();
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                progressDialog = null;
            }

        }

    }

    /**
     * The no-argument overload that the back icon calls.
     */
    public void onViewClicked() {

        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a progress dialog that is still showing, so it does not outlive the activity
        // window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        // Removes the pending delayed scan, so it cannot run after the activity is destroyed.
        handlerPost.removeCallbacksAndMessages(null);

        // Matches the register call in onCreate, so EventBus stops sending events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Receives String events posted under the tag "WiFiConfigError". Only the value "1" opens the
     * retry dialog.
     */
    @Subscriber(tag = "WiFiConfigError")
    public void WiFiConfigError(String type) {
        Log.d(TAG, "reCollect: type:" + type);
        if (type.equals("1")) {
            Log.d(TAG, "WiFiConfigError: ");
            showWindow();
        }
    }

    /**
     * Builds a dialog with three actions: retry calls wifiConfig, help opens WiFiHelpActivity, and
     * cancel just closes the dialog. Each action dismisses the dialog first.
     */
    private void showWindow() {
        final MyDialog dialog = new MyDialog(this);
        View view = UiUtils.getView(R.layout.wifi_config_clickme_dialog);
        LinearLayout cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
        TextView help = (TextView) view.findViewById(R.id.tv_config_help);
        TextView configAgain = (TextView) view.findViewById(R.id.tv_config_again);
        // setFlags replaces all paint flags with the underline flag, which clears anti-aliasing.
        // That is why setAntiAlias(true) follows each setFlags call.
        help.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);   //下划线
        help.getPaint().setAntiAlias(true);                     //抗锯齿
        configAgain.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);   //下划线
        configAgain.getPaint().setAntiAlias(true);                     //抗锯齿

        configAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                wifiConfig();

            }
        });

        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(GetWiFiActivity.this, WiFiHelpActivity.class));
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Taps outside the dialog do not close it, so the user has to choose one of the three
        // actions.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }
}
