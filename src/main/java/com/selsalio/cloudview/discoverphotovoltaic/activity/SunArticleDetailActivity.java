/*
 * Shows one article in a WebView and lets the user add it to a collection. onCreate reads the
 * article address, media id, update time and title from the launching Intent, builds the toolbar
 * and starts loading the page. A tap on the collect view sends the three stored values and the
 * saved token to SelsalioAPIs.collectArticle. A success shows a toast and broadcasts
 * "com.refresh.sun"; a failure shows the returned error.
 */
package com.selsalio.cloudview.discoverphotovoltaic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.SelsalioAPIs;

/**
 * 文章详情：在 WebView 中打开文章（artiurl），标题为 title；可收藏（url、mediaId、updateTime 标识文章）
 */
public class SunArticleDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read once in onCreate and sent unchanged by onClick; any of them is null if the launching
     * Intent lacked that extra.
     */
    private String articleUrl;
    private String mediaId;
    private String updateTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sun_article_detail);
        articleUrl = getIntent().getStringExtra("artiurl");
        mediaId = getIntent().getStringExtra("mediaId");
        updateTime = getIntent().getStringExtra("updateTime");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.tv_collect).setOnClickListener(this);

        WebView wvArticle = (WebView) findViewById(R.id.wv_article);
        // A plain WebViewClient keeps links tapped inside the page in this WebView instead of
        // handing them to another app.
        wvArticle.setWebViewClient(new WebViewClient());
        // Without an artiurl extra nothing is loaded, and the WebView stays blank.
        if (articleUrl != null) {
            wvArticle.loadUrl(articleUrl);
        }
    }

    @Override
    public void onClick(View v) {
        // The id check limits the request to the collect view, which is the only view given this
        // listener in onCreate.
        if (v.getId() == R.id.tv_collect) {
            // 收藏文章
            SelsalioAPIs.collectArticle(String.valueOf(SPUtils.get(this, "token", "")), articleUrl, mediaId, updateTime, new DataReceiveListener() {
                @Override
                public void onSuccess(String result) {
                    Toast.makeText(SunArticleDetailActivity.this, getString(R.string.Successful_operation), Toast.LENGTH_SHORT).show();
                    // an open favourites list (SunCollectActivity) reloads
                    sendBroadcast(new Intent("com.refresh.sun"));
                }

                @Override
                public void onFailed(String error) {
                    // The listener's error text is shown to the user as it is.
                    Toast.makeText(SunArticleDetailActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
