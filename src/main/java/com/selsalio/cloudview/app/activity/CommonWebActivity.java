/*
 * Shows one web page inside the app under a titled toolbar whose back arrow closes the screen; the
 * address and the title come from the starting intent, so any screen can reuse it.
 */
package com.selsalio.cloudview.app.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;

/**
 * Shows one web page: the "url" extra, under the "title" extra.
 */
public class CommonWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        // Unlike AdDetailsActivity, the toolbar gets the nav_bg background here.
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getIntent().getStringExtra("title"));

        WebView webview = (WebView) findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        // Gives the page localStorage and sessionStorage; pages whose scripts rely on them would
        // fail without it.
        settings.setDomStorageEnabled(true);
        // Links open in this screen rather than in a browser.
        webview.setWebViewClient(new WebViewClient());
        // The page loads once, in onCreate; any later navigation is driven by the page itself.
        webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
