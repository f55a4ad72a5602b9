/*
 * Shows the user's health-diagnosis messages in a vertical list fetched from the server, tells the
 * server that messages of the type given in the launching intent are read, and opens a detail
 * screen for a tapped message. onCreate sets the order: the intent type, views and adapter are set
 * up, and the stored token is loaded before the list request and the read request both send it.
 * Tapping a row starts the detail screen for a result, and when it returns the reported row is
 * flagged as read locally and redrawn. An empty, unparseable or failed list response shows the
 * no-message panel instead.
 */
package com.selsalio.cloudview.messagecenter.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.messagecenter.adapter.HealthyDiagnosisMessageListAdapter;
import com.selsalio.cloudview.messagecenter.bean.ReadMessageBean;
import com.selsalio.cloudview.messagecenter.bean.ResponseHealthyDiagnosisMessageBean;
import com.selsalio.cloudview.realtimemonitor.activity.ValueAddedServiceActivity;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康诊断消息
 */
public class HealthyDiagnosisMessageActivity extends BaseActivity {
    private Context mContext;
    private Toolbar toolbar;

    private TextView tvRemind;//提醒继续完成未完成的诊断信息
    private RecyclerView rvMessageList;
    private HealthyDiagnosisMessageListAdapter hdmListAdapter;
    /**
     * Holds the last successful server list; stays null until the first non-null data arrives, so
     * click and result handlers index into it only after a load.
     */
    private List<ResponseHealthyDiagnosisMessageBean.DataBean> dataBeanList;

    /**
     * Shared by both requests; each call replaces it, so after onCreate it refers to the dialog
     * made for the read request.
     */
    private ProgressDialog progressDialog;

    private RelativeLayout rlNoMessage;

    /**
     * Read from the intent extra "messagetype" and passed unchanged to the read request; 0 when
     * the extra is absent.
     */
    private int messageType = 0;
    /**
     * Empty until getToken runs inside initData; the requests in onCreate depend on that call
     * coming first.
     */
    private String token = "";

    /**
     * Request code that ties the detail screen's result back to onActivityResult.
     */
    private static final int MESSAGE_READ_FLAG = 4097;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_healthy_diagnosis);
        mContext = this;
        initToolbar();
        getIntentData();
        initView();
        initData();
        initListener();
        // The list is requested before the read call is sent, and both rely on the token loaded
        // during initData.
        getSubHealthDetialList();
        readMessage(messageType);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getIntentData() {
        messageType = getIntent().getIntExtra("messagetype", 0);
    }

    private void initView() {
        tvRemind = findViewById(R.id.tv_remind);
        rvMessageList = findViewById(R.id.rv_message_list);
        rlNoMessage = findViewById(R.id.rl_no_message);
        // The stored flag defaults to false, so accounts without it see the reminder.
        if ((boolean) SPUtils.get(mContext, "isDemoAccount", false)) {
            //演示版不显示《产品操作回访提醒》
            tvRemind.setVisibility(View.INVISIBLE);
        } else {
            tvRemind.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        String myJurisdiction = (String) SPUtils.get(this, "Jurisdiction", "");
        hdmListAdapter = new HealthyDiagnosisMessageListAdapter(mContext,myJurisdiction);
        rvMessageList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvMessageList.setAdapter(hdmListAdapter);
        hdmListAdapter.setOnItemClickListener(new HealthyDiagnosisMessageListAdapter.HealthyDiagnosisMessageListOnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // A click that UiUtils reports as too quick after the previous one is dropped, so
                // one tap does not open the detail screen twice.
                if (UiUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(HealthyDiagnosisMessageActivity.this, HealthyDiagnosisMessageDetailActivity.class);
                // The redirect field is a JSON string whose "Id" and "Code" become the detail
                // screen's message id and diagnostic type.
                String redirect = dataBeanList.get(position).getRedirect();
                JSONObject redJson = null;
                try {
                    redJson = new JSONObject(redirect);
                    String messageid = redJson.getString("Id");
                    String diagnosticTypes = redJson.getString("Code");
                    intent.putExtra("messageid", messageid);
                    intent.putExtra("diagnosticTypes", diagnosticTypes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The detail screen is expected to hand this position back as "readindex" so the
                // same row can be marked read.
                intent.putExtra("readindex", position);
                startActivityForResult(intent, MESSAGE_READ_FLAG);
            }
        });

        // A second listener type handles the row's clean action, which opens the value-added
        // service screen with no extras.
        hdmListAdapter.setOnItemClickListener(new HealthyDiagnosisMessageListAdapter.HealthyDiagnosisMessageCleanOnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                Intent cleanIntent = new Intent(HealthyDiagnosisMessageActivity.this, ValueAddedServiceActivity.class);
                startActivity(cleanIntent);
            }
        });
        getToken();
    }

    private void initListener() {
        tvRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent remindIntent = new Intent(HealthyDiagnosisMessageActivity.this, HealthyDiagnosisResumeRemindActivity.class);
                startActivity(remindIntent);
            }
        });
    }

    private void getToken() {
        token = (String) SPUtils.get(mContext, "token", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //设置角标为0
        try {
            // Clears the push badge count every time the screen comes to the foreground; any
            // exception from the push library is only logged.
            JPushInterface.setBadgeNumber(this, 0);
        } catch (Exception e) {
            Log.e("TAG", e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MESSAGE_READ_FLAG) {
            //我的消息点击详情返回
            if (data != null) {
                // A missing extra falls back to 0, which marks the first message as read.
                int readIndex = data.getIntExtra("readindex", 0);
                if (dataBeanList != null && dataBeanList.get(readIndex) != null) {
                    dataBeanList.get(readIndex).setHas_read(true);
                    //readIndex为消息列表的position
                    hdmListAdapter.notifyItemChanged(readIndex + 1);//通知具体某个item更新数据
                }
            }
        }
    }

    //标记消息为已读
    private void readMessage(int type) {
        progressDialog = UiUtils.progressDialogManger(mContext);
        // On success the reply is parsed into ReadMessageBean and its data is read but not used,
        // so nothing on screen changes; failures are silent.
        SelsalioAPIs.readMessage(progressDialog, token, type, new DataReceiveListener() {
            @Override
            public void onSuccess(String responseBody) {
                TLog.log(responseBody);
                try {
                    ReadMessageBean readMessageBean = new Gson().fromJson(responseBody, ReadMessageBean.class);
                    if (readMessageBean != null) {
                        readMessageBean.getData();
                    }
                } catch (JsonSyntaxException exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailed(String reason) {

            }
        });
    }

    //健康诊断消息查询
    private void getSubHealthDetialList() {
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getSubHealthDetialList(progressDialog, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String responseBody) {
                TLog.log(responseBody);
                try {
                    ResponseHealthyDiagnosisMessageBean responseHealthyDiagnosisMessageBean = new Gson().fromJson(responseBody, ResponseHealthyDiagnosisMessageBean.class);
                    // A null body or null data leaves the list and the no-message panel as they
                    // were.
                    if (responseHealthyDiagnosisMessageBean != null && responseHealthyDiagnosisMessageBean.getData() != null) {
                        dataBeanList = responseHealthyDiagnosisMessageBean.getData();
                        // A non-empty list replaces the adapter's data and hides the panel; an
                        // empty list only shows the panel.
                        if (dataBeanList.size() > 0) {
                            hdmListAdapter.setDataList(dataBeanList);
                            hdmListAdapter.notifyDataSetChanged();
                            noDataInvisible();
                        } else {
                            noDataVisible();
                        }
                    }
                } catch (JsonSyntaxException exception) {
                    exception.printStackTrace();
                    noDataVisible();
                }
            }

            @Override
            public void onFailed(String reason) {
                // The failure reason from the API layer is shown to the user as given.
                Toast.makeText(mContext, reason, Toast.LENGTH_SHORT).show();
                noDataVisible();
            }
        });
    }

    private void noDataInvisible() {
        rlNoMessage.setVisibility(View.GONE);
    }

    private void noDataVisible() {
        rlNoMessage.setVisibility(View.VISIBLE);
    }
}
