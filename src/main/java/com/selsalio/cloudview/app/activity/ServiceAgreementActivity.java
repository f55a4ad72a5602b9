/*
 * Shows the service agreement as a web page. onCreate sets up the toolbar, then reads an optional
 * version extra that hides the history link and is appended to the page address. It configures the
 * web view with script, DOM storage, no cache and no mixed content before loading that address. A
 * progress dialog is dismissed on full load or on destroy. The page can close the screen through
 * nativeCode.webviewBack(), and the history link opens HistoryVersionActivity with isAgreement
 * true.
 */
package com.selsalio.cloudview.app.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.UiUtils;

/**
 * 服务协议
 */

public class ServiceAgreementActivity extends BaseActivity {

    WebView webview;
    TextView tvHistory;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_agreement);
        ButterKnife.inject(this);
        initToolbar();

        // A non-empty version hides the history link, because one particular version is already
        // being shown.
        String version = getIntent().getStringExtra("version");
        if (!StringUtils.isEmpty(version)) {
            tvHistory.setVisibility(View.GONE);
        }

        String url = "https://www.docs-portal.example/Home/Conceal?appId=YOUR_APP_ID&docType=Service";
        // With version 5 the address ends in &docType=Service&version=5; when version is empty it
        // is used as it stands.
        url += StringUtils.isEmpty(version) ? "" : "&version=" + version;
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        // Added before loading, so the page can call nativeCode.webviewBack() to close this
        // screen.
        webview.addJavascriptInterface(new AndroidtoJs(), "nativeCode");
        //设置 缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        progressDialog = UiUtils.progressDialogManger(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only set on Lollipop and later, where this mode exists; HTTP resources inside this
            // HTTPS page are blocked.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        webview.loadUrl(url);
        initListener();

    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        //toolbar导航的点击事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListener() {
        //进度条显示
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the final progress value of 100 closes the dialog.
                if (newProgress == 100) {
                    progressDialog.dismiss();
                }
            }
        });

        tvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //isAgreement为true，表示是服务协议
                Intent intent = new Intent(ServiceAgreementActivity.this,HistoryVersionActivity.class);
                // The privacy screen sends false under this same key, so this value is the only
                // difference between the two history requests.
                intent.putExtra("isAgreement",true);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also covers leaving before the page finishes loading, when progress never reached 100.
        progressDialog.dismiss();
    }

    public class AndroidtoJs {
        //定义JS需要调用的方法
        @JavascriptInterface
        public void webviewBack() {
            finish();
        }
    }
}
