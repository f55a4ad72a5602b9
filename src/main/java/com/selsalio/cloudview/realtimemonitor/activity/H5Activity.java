/*
 * Shows a web page whose address comes from the "h5Url" intent extra, with a language and a
 * navigation height appended as query parameters. JavaScript is enabled, and the page can call
 * nativeCode.webviewBack() to close the screen. The hardware back key first steps back through the
 * page's history. On destroy, the WebView's cache and history are cleared and it is destroyed
 * before the views are unbound.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;

public class H5Activity extends BaseActivity {

    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        ButterKnife.inject(this);
        initView();
        String h5Url = getIntent().getStringExtra("h5Url");
        // With an empty or missing extra, nothing is loaded.
        if (!TextUtils.isEmpty(h5Url)) {
            h5Url = h5Url + "?lang=zh&navh=56";
            webview.loadUrl(h5Url);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(webview !=null) {
            webview.clearCache(true);
            webview.clearHistory();
            webview.destroy();
            webview = null;
        }
        ButterKnife.reset(this);
    }
    private void initView() {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        webview.addJavascriptInterface(new AndroidtoJs(), "nativeCode");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 caps the app cache at 8 MB, stored under the app's cache directory.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves the screen only when the WebView has no earlier page to return to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();//返回上个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class AndroidtoJs {

        /**
         * 关闭
         */
        @JavascriptInterface
        public void webviewBack() {
            finish();
        }

    }
}
