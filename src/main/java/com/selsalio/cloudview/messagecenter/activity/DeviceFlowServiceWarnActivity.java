/*
 * Shows the detail of one device flow-service notice. The message id, device serial number and
 * list position come from the launching intent, and the saved token is read once in onCreate.
 * Every onResume fetches the detail by id, then either fills and shows the two text views or hides
 * them. Tapping the reminder row opens FlowRechargeActivity for the same serial number. Leaving
 * through the toolbar arrow or the back key first returns the list position as a RESULT_OK result,
 * so the caller can mark that row read.
 */
package com.selsalio.cloudview.messagecenter.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.FlowRechargeActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.messagecenter.bean.ResponseSystemServiceMessageDetailBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 设备余额不足通知
 */
public class DeviceFlowServiceWarnActivity extends BaseActivity {

    private Toolbar toolbar;

    private TextView tvRemindMessage, tvContent;
    private RelativeLayout rlRemindMessage;

    private Context mContext;
    /**
     * Id sent to the detail request; set in getIntentData and replaced in onNewIntent only by a
     * non-empty value.
     */
    private String messageId;
    /**
     * Position of this message in the caller's list, returned unchanged in the result; 0 when the
     * extra is absent.
     */
    private int readindex = 0;
    /**
     * Session token from SPUtils; initData fills it in onCreate, before the first onResume uses
     * it.
     */
    private String token = "";

    private ProgressDialog progressDialog;
    /**
     * Device serial number passed on to the recharge screen; onNewIntent does not change it.
     */
    private String sn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_flow_service);
        mContext = this;
        initToolbar();

        getIntentData();

        initView();
        initData();
        initListener();
    }

    private void initListener() {

        rlRemindMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceFlowServiceWarnActivity.this, FlowRechargeActivity.class);
                intent.putExtra("deviceSn", sn);
                startActivity(intent);
            }
        });
    }

    /**
     * onResume runs after this method, so a new id taken here is fetched at once, while the serial
     * number and read index keep their first values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent replaces the id when it carries one.
        String newMessageId = intent.getStringExtra("messageid");
        if (!TextUtils.isEmpty(newMessageId)) {
            messageId = newMessageId;
        }
    }

    /**
     * 初始化ToolBar
     */
    private void initToolbar(){
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);//初始化工具栏
        setTitle("");
        this.toolbar.setNavigationIcon(R.drawable.nav_back);
        this.toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish so that it reaches the caller.
                setReadPosition();
                finish();
            }
        });
    }

    /**
     * 获取Intent数据
     */
    private void getIntentData() {
        messageId = getIntent().getStringExtra("messageid");
        sn = getIntent().getStringExtra("deviceSn");
        readindex = getIntent().getIntExtra("readindex", 0);//直接点击通知读取position为0
    }

    /**
     * 初始化布局
     */
    private void initView() {
        tvRemindMessage = (TextView) findViewById(R.id.tv_remind_message);
        tvContent = (TextView) findViewById(R.id.tv_content);
        rlRemindMessage = (RelativeLayout) findViewById(R.id.rl_remind_message);
    }

    private void initData() {
        getToken();
    }

    private void getToken(){
        // A missing token yields the default empty string.
        token = (String)SPUtils.get(mContext, "token", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the detail is fetched again each time, not
        // only on creation.
        getSysMessageDetailByID(messageId);
    }

    @Override
    public void onBackPressed() {
        setReadPosition();
        super.onBackPressed();
    }

    private void setReadPosition(){
        Intent intent = getIntent();
        // Writes into the launching intent itself and returns it as the result, so the caller gets
        // its other extras back along with readindex.
        intent.putExtra("readindex", readindex);
        setResult(RESULT_OK, intent);
    }

    /**
     * 根据消息ID获取通知详情
     */
    private void getSysMessageDetailByID(String messageId) {

        // A new dialog is made for each request and handed to the API helper together with the
        // token and id.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getSysMessageDetailByID(progressDialog, token, messageId, new DataReceiveListener() {
            @Override
            public void onSuccess(String jsonString) {
                TLog.log(jsonString);

                try {
                    ResponseSystemServiceMessageDetailBean responseSystemServiceMessageDetailBean = new Gson().fromJson(jsonString, ResponseSystemServiceMessageDetailBean.class);
                    // An absent body and a body without data both hide the detail views, as do a
                    // parse error and a failed request.
                    if (responseSystemServiceMessageDetailBean != null && null != responseSystemServiceMessageDetailBean.getData()) {
                        /*  展示系统服务通知【通知详情】布局 */
                        showDeviceFlowServiceDetail(responseSystemServiceMessageDetailBean);
                    } else {
                        hideDeviceFlowServiceDetail();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    hideDeviceFlowServiceDetail();
                }

            }

            @Override
            public void onFailed(String errorMessage) {
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                hideDeviceFlowServiceDetail();
            }
        });
    }

    private void showDeviceFlowServiceDetail(ResponseSystemServiceMessageDetailBean response) {

        // Empty text leaves the view's previous text in place, but the view is still made visible.
        if (!TextUtils.isEmpty(response.getData().getRemind_message())) {
            tvRemindMessage.setText(response.getData().getRemind_message());
        }
        tvRemindMessage.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(response.getData().getContent())) {
            tvContent.setText(response.getData().getContent());
        }
        tvContent.setVisibility(View.VISIBLE);

    }

    private void hideDeviceFlowServiceDetail() {
        tvRemindMessage.setVisibility(View.GONE);
        tvContent.setVisibility(View.GONE);
    }

}
