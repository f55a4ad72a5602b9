/*
 * Shows a portal page in a WebView and lets the page close the screen. onCreate binds and
 * configures the webview, then loads the page URL with the current system language appended. Link
 * clicks pass through a custom WebViewClient, and the back key walks the WebView history before it
 * leaves the activity.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;

public class ValueAddedServiceActivity extends BaseActivity {

    WebView webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_value_added_service);
        // Must run before initView, which dereferences webview; until injection the field is null.
        ButterKnife.inject(this);
        initView();
        webview.loadUrl("http://portal.example/home/ConnectCleaningCompany?lang=" +
                getString(R.string.System_Language)+"&nav=56");
    }


    /**
     * Enables JavaScript and exposes an AndroidtoJs instance to page scripts under the name
     * nativeCode, so a page can call nativeCode.webviewBack() to finish this activity.
     */
    private void initView() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webview.addJavascriptInterface(new AndroidtoJs(), "nativeCode");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB limit for the app cache kept in the app's
        // cache directory set below.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir()
                .getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a null URL leaves it to the WebView's own handling.
                if (url == null)
                    return false;
                try {
                    // Hand app-specific schemes to the system instead of the WebView
                    if (url.startsWith("weixin:")
                            || url.startsWith("alipays:")
                            || url.startsWith("mailto:")
                            || url.startsWith("tel:")
                            || url.startsWith("dianping:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // If starting the external activity throws, for example when no app handles
                    // the scheme, the navigation is consumed and nothing is loaded.
                    return true;
                }
                // Any other URL is loaded in this same WebView, so navigation stays inside the
                // screen.
                view.loadUrl(url);
                return true;
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only leaves the activity once the WebView has no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();// 返回前一个界面
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public class AndroidtoJs {
        @JavascriptInterface
        public void webviewBack() {
            finish();
        }

    }
}
