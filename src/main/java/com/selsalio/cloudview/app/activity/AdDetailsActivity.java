/*
 * Shows a single web page full screen, with a back arrow that closes it; the title and the address
 * both come from the starting intent.
 */
package com.selsalio.cloudview.app.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;

/**
 * The start ad's link: shows the "adUrl" extra under the "title" extra. Going back returns to
 * AdActivity, which then moves on.
 */
public class AdDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title comes straight from the extra; a missing extra leaves the view blank.
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getIntent().getStringExtra("title"));

        WebView webview = (WebView) findViewById(R.id.webview);
        // Scripts run, but DOM storage stays off, unlike CommonWebActivity.
        webview.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, a tapped link would be handed to another app; a plain client
        // keeps navigation inside this view.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("adUrl"));
    }
}
