/*
 * Shows the cause of one inverter fault and the suggested handling for it. onCreate binds the two
 * detail views through ButterKnife, sets up the toolbar, reads the "faultMessageCode" and
 * "inverterSN" extras, then requests the warning info with the saved token. On success the reason
 * and suggestion strings are split on "|" and passed to StringUtils.concatString for display. On
 * failure a toast shows the returned text.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.bean.InvestSuggestBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.UiUtils;

public class InvestSuggestActivity extends BaseActivity {

    private Toolbar toolbar;
    private String faultMessageCode;
    private String inverterSN;
    private ProgressDialog progressDialog;
    TextView tvHappenDetail;
    TextView tvHandleDetail;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_suggest);
        // inject follows setContentView and must run before the request callback writes the two
        // detail views.
        ButterKnife.inject(this);
        initToolbar();
        // initData must run before getDataFromNet, because the request uses the two fields it
        // reads.
        initData();
        getDataFromNet();
    }

    private void initData() {
        faultMessageCode = getIntent().getStringExtra("faultMessageCode");
        inverterSN = getIntent().getStringExtra("inverterSN");
    }

    private void getDataFromNet() {
        progressDialog = UiUtils.progressDialogManger(this);
        String token = (String) SPUtils.get(this, "token", "");

        // Concatenating with "" turns a missing extra into the string "null" rather than null.
        SelsalioAPIs.getWarningInfoByID(progressDialog, token,faultMessageCode+"",inverterSN, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                String reasonData = "";
                String suggestionData="";
                try {
                    // On a parse failure or missing data a toast says so and both detail views
                    // keep their layout text.
                    InvestSuggestBean investSuggestBean = JSON.parseObject(result, InvestSuggestBean.class);

                    reasonData = investSuggestBean.getData().getReason();
                    suggestionData = investSuggestBean.getData().getSuggestion();
                }catch (Exception e){
                    Toast.makeText(InvestSuggestActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                // The pipe is escaped because split takes a regex, so "a|b" becomes ["a", "b"].
                // Separate try blocks mean a null reason leaves only this view unchanged, and the
                // suggestion is still shown.
                tvHappenDetail.setText(StringUtils.concatString(reasonData.split("\\|")));
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                tvHandleDetail.setText(StringUtils.concatString(suggestionData.split("\\|")));

                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            // On failure a toast shows the error and both detail views keep their layout text.
            @Override
            public void onFailed(String result) {
                Toast.makeText(InvestSuggestActivity.this, result, Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);     //返回键可点击，默认显示一个返回键


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvestSuggestActivity.this.finish();
            }
        });
    }

}
