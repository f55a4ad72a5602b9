/*
 * Opens a web page of the station's energy flow in a WebView and gives that page station data
 * through a JavaScript bridge named "android". The page calls getStationDetail(), which returns
 * the JSON text received in the "stationDetail" extra. start(Context, StationDetailBean) builds
 * that text from only the power-flow fields of the bean. start(Context) sends no extra, so the
 * page gets null.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.singlestationmonitor.bean.StationDetailBean;
import com.selsalio.utils.SelsalioAPIs;
import com.google.gson.Gson;

public class EnergyFlowDetailActivity extends BaseActivity {
    private WebView webView;
    private LinearLayout mLlBack;
    private boolean isInit= true;
    /**
     * Holds the raw extra text returned to the page; it stays null when the activity is started
     * without the extra.
     */
    String json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_energy_flow_detail);
        String stationDetail = getIntent().getStringExtra("stationDetail");
        json = stationDetail;
        if (stationDetail != null) {
            // Logs the JSON and its length for debugging.
            Log.d("stationDetail",stationDetail);
            // The stationDetail extra is supplied only by start(Context, StationDetailBean).
            Log.d("stationDetail.length",String.valueOf(stationDetail.length()));
        }
        mLlBack = (LinearLayout) findViewById(R.id.ll_back);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView= (WebView)findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the page to run and to call the bridge object added below.
        webSettings.setJavaScriptEnabled(true);
        // 供网页通过 android.getStationDetail() 读取电站数据
        Object o = new Object() {
            @JavascriptInterface
            public String getStationDetail(){
                return json;
            }
        };
        webView.addJavascriptInterface(o,"android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links load inside this WebView, and returning true stops the system from opening
                // them in another app.
                view.loadUrl(url);
                return true;
            }
        });
        // The page URL is built from SelsalioAPIs.HOST_WEB plus the flow path.
        webView.loadUrl(SelsalioAPIs.HOST_WEB + "Home/AppSelsalioBatteryFlow");

    }
    public static void start(Context context){
        context.startActivity(new Intent(context,EnergyFlowDetailActivity.class));
    }
    /**
     * Copies only hasPowerflow, powerflow and parallelData into a fresh bean with code "0", so the
     * JSON sent in the extra holds just those fields. stationDetail and its getData() result must
     * be non-null.
     */
    public static void start(Context context, StationDetailBean stationDetail){
        StationDetailBean bean = new StationDetailBean();
        StationDetailBean.DataBean data = new StationDetailBean.DataBean();
        data.setHasPowerflow(stationDetail.getData().isHasPowerflow());
        data.setPowerflow(stationDetail.getData().getPowerflow());
        data.setParallelData(stationDetail.getData().getParallelData());
        bean.setData(data);
        bean.setCode("0");
        String json = new Gson().toJson(bean);
        Intent intent = new Intent(context,EnergyFlowDetailActivity.class);
        intent.putExtra("stationDetail",json);
        context.startActivity(intent);
    }
}
