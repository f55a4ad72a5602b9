/*
 * Shows the reminder text and content of one message fetched by the id passed in the intent, and
 * reports the "readindex" extra back to the caller. The ids are read in onCreate and again in
 * onNewIntent, and onResume, which Android runs after either, fetches the detail with the stored
 * token. A reply with data fills and shows both text views; an empty reply, parse error or failed
 * request hides them. Leaving by the back key or the toolbar icon sets RESULT_OK with the index
 * before the activity closes.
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
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.messagecenter.bean.ResponseSystemServiceMessageDetailBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 消息中心-消息服务管理详情界面
 */
public class DeviceRunningStatusDetailActivity extends BaseActivity {
    private Context mContext;
    private Toolbar toolbar;
    private ProgressDialog progressDialog;
    private TextView tvRemindMessage,tvContent;
    private RelativeLayout rlRemindMessage;
    private String messageId ,sn;
    /**
     * Echoed back unchanged in the result; 0 when the extra is absent.
     */
    private int readindex=0;
    private String token="";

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
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the launching one, so the held ids follow the latest message.
        setIntent(intent);
        getIntentData();
    }
    private void initToolbar() {
        toolbar =  findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result must be set before finish so the caller receives it.
                setReadPosition();
                finish();
            }
        });
    }

    private void getIntentData() {
        messageId = getIntent().getStringExtra("messageid");//系统消息或服务消息Id
        sn = getIntent().getStringExtra("deviceSn");
        readindex=getIntent().getIntExtra("readindex",0);
    }

    private void initView() {
        tvRemindMessage = findViewById(R.id.tv_remind_message);
        tvContent = findViewById(R.id.tv_content);
        rlRemindMessage = findViewById(R.id.rl_remind_message);
    }

    private void initListener() {

    }

    private void initData() {
        getToken();
    }
    private void getToken() {
        token = (String) SPUtils.get(mContext, "token", "");
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, including after onNewIntent, so the view follows the latest
        // messageId.
        getSysMessageDetailByID(messageId);

    }


    @Override
    public void onBackPressed() {
        // Runs before super.onBackPressed, which finishes the activity, so the result is already
        // in place.
        setReadPosition();
        super.onBackPressed();
    }

    /**
     * 设置数据是否已读标志
     */
    private void setReadPosition(){
        // Reuses the launching intent, so the caller gets back every extra it sent plus readindex,
        // e.g. messageid, deviceSn and readindex 0 if none was given.
        Intent intent =getIntent();
        intent.putExtra("readindex",readindex);
        setResult(RESULT_OK,intent);
    }
    private void getSysMessageDetailByID(String messageId) {
   progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getSysMessageDetailByID(progressDialog, token, messageId, new DataReceiveListener() {
            @Override
            public void onSuccess(String data) {
                TLog.log(data);
                try {
                    Gson gson = new Gson();
                    ResponseSystemServiceMessageDetailBean responseSystemServiceMessageDetailBean = gson.fromJson(data, ResponseSystemServiceMessageDetailBean.class);
                    // A reply with null data is handled like a failure and hides both views.
                    if (responseSystemServiceMessageDetailBean != null && responseSystemServiceMessageDetailBean.getData() != null) {
                        showDeviceFlowServiceDetail(responseSystemServiceMessageDetailBean);

                    }else {
                        hideDeviceFlowServiceDetail();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    hideDeviceFlowServiceDetail();
                }
            }

            @Override
            public void onFailed(String data) {
                Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
                hideDeviceFlowServiceDetail();
            }
        });
    }

    private void showDeviceFlowServiceDetail(ResponseSystemServiceMessageDetailBean responseSystemServiceMessageDetailBean) {

        //提醒信息
        if (!TextUtils.isEmpty(responseSystemServiceMessageDetailBean.getData().getRemind_message())) {
            tvRemindMessage.setText(responseSystemServiceMessageDetailBean.getData().getRemind_message());

        }
        tvRemindMessage.setVisibility(View.VISIBLE);

        //设备相关信息
        if (!TextUtils.isEmpty(responseSystemServiceMessageDetailBean.getData().getContent())) {
            tvContent.setText(responseSystemServiceMessageDetailBean.getData().getContent());

        }
        tvContent.setVisibility(View.VISIBLE);

    }
    private void hideDeviceFlowServiceDetail() {
        // Used for null data, parse errors and failed requests, so neither view shows text when no
        // detail was loaded.
        tvRemindMessage.setVisibility(View.GONE);
        tvContent.setVisibility(View.GONE);
    }


}
