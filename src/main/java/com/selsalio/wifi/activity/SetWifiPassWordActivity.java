/*
 * Lets the user enter the password for a chosen Wi-Fi network and sends the network name and
 * password to a device through APLinkManager. The name arrives in the launching intent's
 * "WifiName" extra. The send button validates both values and calls wifiConfig, which opens a
 * progress dialog and starts the link. Results come back through the APLinkListener set in
 * initListener, whose callbacks close the shared progressDialog and then open
 * WifiConfigSuccessActivity or show the retry-and-help popup built in showWindow. A
 * "WiFiConfigError" event carrying "1" raises the same popup.
 */
package com.selsalio.wifi.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.utils.AppManager;
import com.selsalio.utils.Constants;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;
import com.selsalio.wifi.APLinkListener;
import com.selsalio.wifi.APLinkManager;
import com.selsalio.wifi.WiFiModuleItem;
import com.selsalio.wifi.bean.WIFiItem;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class SetWifiPassWordActivity extends BaseActivity {
    private static final String TAG = "SetWifiPassWordActivity";
    /**
     * These four views are set by the injector during onCreate and cleared again by
     * ButterKnife.reset in onDestroy.
     */
    TextView tvWifiName;
    EditText editTextPassword;
    ImageView ivShowpassword;
    Button btnSend;
    /**
     * Holds the retry popup while showWindow's popup is up; the popup's buttons and onDestroy set
     * it back to null after dismissing it.
     */
    private PopupWindow mPopupWindow;
    /**
     * True while the password is shown as plain text; it starts false, so the first eye tap
     * switches to plain text.
     */
    private boolean iv_showpassword_Flag = false;
    private String wifiName;
    /**
     * Rebuilt from scratch each time onNetworkList receives a non-empty list.
     */
    private List<WIFiItem> wiFiItems = new ArrayList<>();
    private Handler handlerPost = new Handler();
    private APLinkManager mApManager;
    /**
     * Shared by wifiConfig and the listener callbacks: a callback that ends the wait cancels it if
     * showing and sets it to null, so later callbacks find nothing to close.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wifi_pass_word);
        //管理所有添加的Activity
        AppManager.addActivity(this);
        // Appends "5" to the shared mark each time this screen is created, so a mark of "123"
        // becomes "1235".
        String wifiConfigViewMark = Constants.wifiConfigViewMark;
        Constants.wifiConfigViewMark = wifiConfigViewMark + "5";

        // Must follow setContentView, since the views are looked up in the inflated layout, and
        // must come before tvWifiName.setText below.
        ButterKnife.inject(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The manager must exist before initListener, which registers the callbacks on it.
        mApManager = new APLinkManager(this);
        initListener();

        //得到被选的Wifi名称
        Intent intent = getIntent();
        // The chosen name is kept for the validation in onViewClicked and for the start call in
        // wifiConfig.
        wifiName = intent.getStringExtra("WifiName");
        tvWifiName.setText(wifiName);
    }

    private void getWiFiListFromRak() {
        progressDialog = new ProgressDialog(this, 0);
        progressDialog.setTitle(getString(R.string.dialog_waiting));
        progressDialog.setCancelable(true);
        progressDialog.show();
        mApManager.startScanNetwork("admin", "admin");
    }

    private void initListener() {
        // Each callback that ends a wait closes progressDialog the same way: cancel it if it is
        // showing, then null it.
        mApManager.setListener(new APLinkListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {

                // Here the dialog is closed on the thread that delivers the callback; only the
                // move to the success screen goes through runOnUiThread.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                    progressDialog = null;
                }
                //界面跳转
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(SetWifiPassWordActivity.this, WifiConfigSuccessActivity.class);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onStop() {

            }

            @Override
            public void onError(String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A failed configuration offers the retry-and-help popup instead of a
                        // toast.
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
            public void onStartForReset() {

            }

            @Override
            public void onSuccessForReset() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Reset results are reported only by toast; the screen does not change.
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

            @Override
            public void onErrorForReset(String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // errMsg from the manager is shown as it is.
                        Toast.makeText(SetWifiPassWordActivity.this, errMsg, Toast.LENGTH_SHORT).show();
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
            public void onScanDevice(List<WiFiModuleItem> devices) {
                for (WiFiModuleItem device : devices) {

                }

                runOnUiThread(new Runnable() {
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
            public void onNetworkList(final ArrayList<String> ssids) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "onNetworkList");
                        // An empty list counts as a failure to fetch networks and only shows a
                        // toast.
                        if (ssids.size() > 0) {
                            Log.d(TAG, "ssids:" + ssids.size() + "--" + ssids.toString());
                            final AlertDialog.Builder builder = new AlertDialog.Builder(SetWifiPassWordActivity.this);
                            builder.setTitle(R.string.title_apconfig_choose_wifi);
                            //SSID
                            String[] arr = new String[ssids.size()];
                            // Cleared first so a second list does not add to the first. arr and
                            // wiFiItems stay in the same order, for example ssids [A, B] gives arr
                            // [A, B] and two items A, B.
                            wiFiItems.clear();
                            for (int i = 0; i < ssids.size(); i++)//这里的ssids传参为真正的list
                            {
                                arr[i] = ssids.get(i).toString();
                                wiFiItems.add(new WIFiItem(ssids.get(i).toString()));
                            }

                            Log.d(TAG, "run: " + wiFiItems.toString() + "--" + wiFiItems.size());
                            //适配器
                            builder.setItems(arr, new DialogInterface.OnClickListener() {


                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                    dialog.dismiss();


                                }
                            });

                            // Both branches close the progress dialog, so the wait ends whether or
                            // not networks came back.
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
        });
    }

    /**
     * Only a type of "1" opens the popup; any other value is just logged.
     */
    @Subscriber(tag = "WiFiConfigError")
    public void WiFiConfigError(String type) {
        Log.d(TAG, "reCollect: type:" + type);
        if ((type.equals("1"))) {
            Log.d(TAG, "WiFiConfigError: ");
            showWindow();

        }

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void showWindow() {
        //  设置背景颜色变暗
        Window window = getWindow();
        // Dims the whole activity to 0.6 alpha while the popup is up; the dismiss listener below
        // sets it back to 1.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.6f;
        window.setAttributes(lp);

        // 引入窗口数据
        final View view = View.inflate(this, R.layout.wifi_config_clickme_dialog, null);
        LinearLayout ll_cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
        final TextView tv_config_help = (TextView) view.findViewById(R.id.tv_config_help);
        final TextView tv_config_again = (TextView) view.findViewById(R.id.tv_config_again);
        // The retry link is made visible here, whatever the layout sets.
        tv_config_again.setVisibility(View.VISIBLE);
        //文字下边添加横线
        tv_config_help.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //防止字体齿轮化
        tv_config_help.getPaint().setAntiAlias(true);
        //文字下边添加横线
        tv_config_again.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //防止字体齿轮化
        tv_config_again.getPaint().setAntiAlias(true);
        tv_config_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 如果窗口存在，则关闭
                if (null != mPopupWindow) {
                    // Dismissing and nulling first lets a later showWindow build a fresh popup;
                    // wifiConfig then restarts the send with the current name and password field.
                    mPopupWindow.dismiss();
                    mPopupWindow = null;

                }
                wifiConfig();
            }
        });

        tv_config_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Leaves the popup before opening the help screen, so it is not still showing on
                // return.
                if (null != mPopupWindow) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;

                }
                Intent intent = new Intent(SetWifiPassWordActivity.this, WiFiHelpActivity.class);
                startActivity(intent);
            }
        });

        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mPopupWindow) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
            }
        });

        //创建一个PopuWidow对象
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // 设置可触摸
        mPopupWindow.setTouchable(true);
        // 设置允许在外点击消失
        mPopupWindow.setOutsideTouchable(true);
        // 设置背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // 居中显示窗口
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        //设置对话框消失时屏幕背景还原
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on any dismissal, including a tap outside the popup, undoing the dimming
                // applied when the popup opened.
                Window window = getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1f;
                window.setAttributes(lp);
            }
        });

    }

    /**
     * Handles both bound click views by id; the injector sends clicks on the eye icon and on the
     * send button here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles hidden and plain-text password. With the flag false, a tap sets the
            // visible-password input type and icon_eye_1, then flips the flag to true; the next
            // tap restores the password type and icon_eye.
            case R.id.iv_showpassword:
                //显示或者隐藏密码，设置图片
                if (iv_showpassword_Flag) {
                    //隐藏密码
                    //设置文本框输入类型
                    editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivShowpassword.setImageResource(R.drawable.icon_eye);
                } else {
                    //显示密码
                    //设置文本框输入类型
                    editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivShowpassword.setImageResource(R.drawable.icon_eye_1);
                }
                //图片状态取反
                iv_showpassword_Flag = !iv_showpassword_Flag;

                break;
            case R.id.btn_send:
                // A null result from valWifi_Rule counts as a pass, and both the name and the
                // trimmed password must pass. Failing either one still leads to wifiConfig,
                // through the notice in showErrorDialog.
                String passWord = editTextPassword.getText().toString().trim();
                if ((InputValUtils.valWifi_Rule(wifiName) == null) && (InputValUtils.valWifi_Rule(passWord) == null)) {
                    wifiConfig();
                } else {
                    showErrorDialog();
                }

                break;

        }
    }

    /*
     * Wifi命名规则，Wifi密码设置规则错误提示框
     * */
    private void showErrorDialog() {
        // 引入窗口配置文件
        final MyDialog dialog = new MyDialog(this);
        // Back presses are disabled, and outside taps are disabled below, so the button is the
        // only way to close the notice.
        dialog.setCancelable(false);
        View view = UiUtils.getView(R.layout.dialog_my_simple);

        TextView textView = (TextView) view.findViewById(R.id.tv_content1);
        Button btnYes = (Button) view.findViewById(R.id.btn_accept);
        btnYes.setText(getString(R.string.hint_i_know));
        textView.setText(getString(R.string.hint_before_connet_wifi));

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acknowledging the notice dismisses it and then starts the configuration with the
                // current input.
                dialog.dismiss();

                wifiConfig();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    private void wifiConfig() {
        // Records in SPUtils that a send was attempted, before the name is checked.
        SPUtils.put(SetWifiPassWordActivity.this, "sendConfig", true);

        progressDialog = new ProgressDialog(this, 0);
        progressDialog.setTitle(getString(R.string.dialog_configing));
        progressDialog.setCancelable(true);
        progressDialog.show();
        String name = wifiName;
        // The password is read again without trimming, so any surrounding spaces that the
        // validation ignored are sent.
        String pwd = editTextPassword.getText().toString();
        // An empty name ends with a toast and closes the dialog just opened, without calling
        // mApManager.start.
        if (name.length() != 0) {
            // 开始配网
            mApManager.start("admin", "admin", name, pwd, true);
            // After the start call, a stored language of "en" together with a stored
            // WiFiResponseCode of 404 opens WifiConfigErrorActivity right away. Missing values
            // default to "" and 0, which skip it.
            String language = (String) SPUtils.get(SetWifiPassWordActivity.this, "wifiSetlanguage", "");
            int WiFiResponseCode = (int) SPUtils.get(SetWifiPassWordActivity.this, "WiFiResponseCode", 0);

            if (language.equals("en") && (WiFiResponseCode == 404)) {
                Intent intent2 = new Intent(SetWifiPassWordActivity.this, WifiConfigErrorActivity.class);
                startActivity(intent2);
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

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the manager for the access point status each time the screen comes back to the
        // foreground.
        mApManager.getAPstatus();
    }

    @Override
    protected void onDestroy() {
        // The dialog and popup are closed before super.onDestroy so neither outlives this
        // activity's window; ButterKnife.reset then nulls the bound views.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        super.onDestroy();

        ButterKnife.reset(this);
    }


}
