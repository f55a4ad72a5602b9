/*
 * Shows a mobile top-up web page inside a WebView after fetching an access token for the saved
 * account. onCreate reads the stored credentials and an optional device serial. initView then
 * configures the WebView and starts the token request, and the success callback appends the token
 * to flowurl and loads it. The WebViewClient hands payment-app links to outside apps. A JavaScript
 * bridge named nativeCode lets the page ask whether a payment app is installed, or close the
 * screen. The toolbar and placeholder view are shown again only when the token request or its
 * parsing fails.
 */
package com.selsalio.cloudview.discoverphotovoltaic.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.IsInstallWeChatOrAliPay;
import com.selsalio.utils.ProgressDialogManager;
import com.selsalio.utils.SPUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 流量充值
 */
public class FlowRechargeActivity extends BaseActivity{

    /**
     * Base page address, shared across steps: onCreate may swap in a variant that carries the
     * serial, and the token callback then appends to it.
     */
    private String flowurl = "https://shop.solarvendor.example/mobilewap/index.html#/nav/n4/cstopup/";
    /**
     * Both injected fields stay null until ButterKnife.inject runs in onCreate.
     */
    WebView flow_webview;

    private String userName;
    private String psd;
    private Context mContext;
    private Toolbar toolbar;
    /**
     * Set when a link with the first payment prefix is handed off, so the later return page can be
     * recognised and skipped once.
     */
    private boolean flag = false;
    View view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runoff_recharge);
        mContext = this;
        ImmersionBar.with(this)
                .statusBarDarkFont(false)//修改状态栏字体颜色 （false：白色，true：黑色）
                .init();
        // Must run before initView, which uses flow_webview directly and, through the token
        // callbacks, view.
        ButterKnife.inject(this);
        setTitle("");
        // A missing key yields an empty string, which is passed unchanged to the token request.
        userName = (String) SPUtils.get(this, "userName", "");
        psd = (String) SPUtils.get(this, "Psd", "");
        String deviceSn = getIntent().getStringExtra("deviceSn");
        // The serial goes before the fragment; for example, serial ABC gives
        // ...index.html?sn=ABC#/nav/n4/cstopup/. This must happen before initView, because the
        // token request that initView starts builds on flowurl.
        if (!TextUtils.isEmpty(deviceSn)){
            flowurl = "https://shop.solarvendor.example/mobilewap/index.html?sn=" + deviceSn + "#/nav/n4/cstopup/";
        }
        initView();
        initListener();
        initToobar();
    }

    private void initToobar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListener() {
        flow_webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("TAG", "url==" + url);
                // Links with either payment-app prefix are opened by an outside app through
                // ACTION_VIEW. Returning true stops the WebView from loading them itself. If no
                // app handles the link, the catch shows a failure toast.
                if (url.startsWith("alipays:")|| url.startsWith("weixin://wap/pay?")) {
                    if (url.startsWith("alipays:")){
                        flag = true;
                    }
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        Log.e("TAG", e.getMessage() + "");
                        Toast.makeText(FlowRechargeActivity.this, getString(R.string.Failure_to_pay), Toast.LENGTH_LONG).show();
                    }
                    return true;
                }else if(url.startsWith("https://mclient.alipay.com/")&&flag){
                    flag = false;
                    flow_webview.goBack();
                    flow_webview.goBack();
                }
                return false;
            }
        });
    }

    private void initView(){
        WebSettings webSettings = flow_webview.getSettings();
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // js调用android
        flow_webview.addJavascriptInterface(new AndroidtoJs(), "nativeCode");
        //设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);
        // Runs last, so JavaScript and the bridge are set up before any page is loaded.
        getTokenFromNet();
    }

    private void getTokenFromNet(){
        // The same dialog is dismissed in both callbacks.
        final ProgressDialog progressDialog = ProgressDialogManager.getProgressDialog(this);
        SelsalioAPIs.getToken(userName, psd, new DataReceiveListener() {
            @Override
            public void onSuccess(String response) {
                progressDialog.dismiss();
                // onDestroy nulls flow_webview, so a reply that arrives after teardown is dropped
                // here.
                if (flow_webview == null){
                    return;
                }
                try {
                    // Hides the toolbar and placeholder before parsing. The non-200 branch and a
                    // parse error show them again through noData.
                    haveData();
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        // The token is URL-encoded before it is appended; for example, a space
                        // becomes "+" and "&" becomes "%26". The "&navh=100" suffix follows it.
                        String data = URLEncoder.encode(jsonObject.getString("data"));
                        flowurl = flowurl + data;
                        flowurl = flowurl + "&navh=100";
                        if (flow_webview != null){
                            flow_webview.loadUrl(flowurl);
                        }
                    }else{
                        noData();
                        // The server's message field is shown to the user unchanged.
                        Toast.makeText(FlowRechargeActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    noData();
                    Toast.makeText(FlowRechargeActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String message) {
                progressDialog.dismiss();
                if (flow_webview == null){
                    return;
                }
                noData();
                Toast.makeText(FlowRechargeActivity.this, getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the toolbar and placeholder again, the state used when no page could be loaded.
     */
    private void noData() {
        toolbar.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    private void haveData() {
        toolbar.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
    }

    public class AndroidtoJs{
        /**
         * 检测手机是否安装了微信等支付软件
         */
        @JavascriptInterface
        public String checkAppExist(int type) {
            //0-微信，1-支付宝
            if (type == 0) {
                //微信
                boolean isWeixinAvilible = IsInstallWeChatOrAliPay.isWeixinAvilible(FlowRechargeActivity.this);
                if (isWeixinAvilible) {
                    return "1";
                }
            } else if (type == 1) {
                //支付宝
                boolean isAvilible = IsInstallWeChatOrAliPay.checkAliPayInstalled(FlowRechargeActivity.this);
                if (isAvilible) {
                    return "1";
                }
            }
            // Reached when the requested app is absent, or when type is neither 0 nor 1; for
            // example, type 2 returns "0".
            return "0";
        }

        /**
         * 点击返回按钮
         */
        @JavascriptInterface
        public void webviewBack() {
            // Lets the page close the whole activity, not just step back in its history.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cache and history are cleared before destroy. The field is then nulled, which the token
        // callbacks check.
        if (flow_webview != null){
            flow_webview.clearCache(true);
            flow_webview.clearHistory();
            flow_webview.destroy();
            flow_webview = null;
        }
        // Nulls the injected fields through the generated reset.
        ButterKnife.reset(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击返回按钮关闭网页，不会退出Activity
        if (keyCode == KeyEvent.KEYCODE_BACK && flow_webview.canGoBack()) {
            // The back key walks the WebView history first; only when no earlier page remains does
            // the default handling close the screen.
            flow_webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
