/*
 * Lists device running-abnormal notices and marks them read on the server. Opened without a
 * notification code, onCreate fetches the list and sends the read request at once. Opened with a
 * code equal to the DEVICE_RUN_STATE_MESSAGE page number, each onResume fetches the list instead,
 * and the read request is sent in onDestroy. onResume also resets the JPush badge count to 0.
 * Tapping a row opens PlantDetailsActivity with that row's message id, and a result under
 * MESSAGE_READ_FLAG marks the returned row read in the adapter.
 */
package com.selsalio.cloudview.messagecenter.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.messagecenter.adapter.DeviceRunningMessageListAdapter;
import com.selsalio.cloudview.messagecenter.bean.ReadMessageBean;
import com.selsalio.cloudview.messagecenter.bean.ResponseDeviceAlarmMessageBean;
import com.selsalio.cloudview.messagecenter.bean.SkipRuleEnum;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.SkipRuleUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

/**
 * 设备运行异常通知
 */
public class DeviceRunStatusMessageActivity extends BaseActivity {

    /**
     * Request code that onActivityResult checks before it reads the returned readindex.
     */
    private final static int MESSAGE_READ_FLAG = 0x1001;

    private Toolbar toolbar;

    private RecyclerView rvMessageList;
    private DeviceRunningMessageListAdapter damListAdapter;
    private List<ResponseDeviceAlarmMessageBean.DataBean> dataBeanList;
    private RelativeLayout rlNoMessage;

    private Context mContext;
    private ProgressDialog progressDialog;
    /**
     * Notification page code from the intent; empty or null means the screen was not opened from a
     * notification, which selects the fetch in onCreate.
     */
    private String notificationCode = "";
    /**
     * Message type sent to the read request; 0 when the extra is absent.
     */
    private int messageType = 0;
    private String token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_device_run_status);
        this.mContext = this;
        initToolbar();

        getIntentData();

        initView();
        initData();

        // Only in this branch are the list and the read request sent during creation; with a code
        // set, onResume does the fetching and onDestroy the reading.
        if (TextUtils.isEmpty(notificationCode)) {
            getPowerLimitList();
            readMessage(messageType);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Fills the code only when none is held, so a code from the first launch is never
        // overwritten; the next onResume then acts on it.
        if (TextUtils.isEmpty(notificationCode)) {
            notificationCode = intent.getStringExtra("notificationcode");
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
                finish();
            }
        });
    }

    /**
     * 获取Intent数据
     */
    private void getIntentData() {
        notificationCode = getIntent().getStringExtra("notificationcode");
        messageType = getIntent().getIntExtra("messagetype", 0);
    }

    /**
     * 初始化布局
     */
    private void initView() {
        rvMessageList = (RecyclerView) findViewById(R.id.rv_message_list);
        rlNoMessage = (RelativeLayout) findViewById(R.id.rl_no_message);
    }

    /**
     * 初始化RecyclerView数据
     */
    private void initData() {
        // Permission value read from SPUtils and handed to the adapter.
        String jurisdiction = (String) SPUtils.get(this, "Jurisdiction", "");

        damListAdapter = new DeviceRunningMessageListAdapter(mContext, jurisdiction);
        rvMessageList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvMessageList.setAdapter(damListAdapter);
        damListAdapter.setOnItemClickListener(new DeviceRunningMessageListAdapter.DeviceAlarmMessageListOnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores rapid repeat taps so the details screen opens once.
                if (UiUtils.isFastClick()) return;

                Intent intent = new Intent(DeviceRunStatusMessageActivity.this, PlantDetailsActivity.class);
                // The row's message id is sent as pw_id; the position indexes dataBeanList
                // directly, so the list must already be loaded.
                intent.putExtra("pw_id", dataBeanList.get(position).getMessage_id());
                startActivity(intent);
            }
        });
        // The token is loaded after the adapter is set up but before any request in onCreate or
        // onResume uses it.
        getToken();
    }

    private void getToken(){
        token = (String)SPUtils.get(mContext, "token", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MESSAGE_READ_FLAG && null != data){
            // Falls back to index 0 when the extra is missing.
            int readindex = data.getIntExtra("readindex", 0);
            if (dataBeanList != null && dataBeanList.get(readindex) != null){
                dataBeanList.get(readindex).setHas_read(true);
                // The adapter position is one above the list index; for example, list index 2
                // refreshes adapter item 3.
                damListAdapter.notifyItemChanged(readindex + 1);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetches again on every resume only when the code matches the running-state page number;
        // any other code fetches nothing.
        if (!TextUtils.isEmpty(notificationCode)) {
            if (notificationCode.equals(SkipRuleUtils.getPageNo(SkipRuleEnum.DEVICE_RUN_STATE_MESSAGE))) {
                getPowerLimitList();
            }
        }

        // Clearing the badge is wrapped so that a failure is only logged.
        try {
            JPushInterface.setBadgeNumber(this, 0);
        } catch (Exception e) {
            Log.e("TAG", e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same page-number check as onResume, so only the notification path marks messages read as
        // the screen is destroyed.
        if (!TextUtils.isEmpty(notificationCode)) {
            if (notificationCode.equals(SkipRuleUtils.getPageNo(SkipRuleEnum.DEVICE_RUN_STATE_MESSAGE))){
                readMessage(messageType);
            }
        }
    }

    /**
     * 标识已读通知
     */
    private void readMessage(final int messageType) {
        // A new dialog is made for each call; the response is parsed but nothing from it changes
        // the screen, and a failure only shows a toast.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.readMessage(progressDialog, token, messageType, new DataReceiveListener() {
            @Override
            public void onSuccess(String jsonString) {
                TLog.log(jsonString);

                try {
                    ReadMessageBean readMessageBean = new Gson().fromJson(jsonString, ReadMessageBean.class);
                    if (readMessageBean != null) {
                        readMessageBean.getData();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取设备运行异常通知
     */
    private void getPowerLimitList(){
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getPowerLimitDetialList(progressDialog, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String jsonString) {
                TLog.log(jsonString);
                try {
                    ResponseDeviceAlarmMessageBean responseDeviceAlarmMessageBean = new Gson().fromJson(jsonString, ResponseDeviceAlarmMessageBean.class);
                    // When the body or its data is null nothing changes, neither the rows nor the
                    // placeholder.
                    if (responseDeviceAlarmMessageBean != null && null != responseDeviceAlarmMessageBean.getData()) {
                        // The parsed list replaces dataBeanList, which the click and result
                        // handlers index into.
                        dataBeanList = responseDeviceAlarmMessageBean.getData();
                        // An empty list clears the adapter and shows the placeholder.
                        if (dataBeanList.size() > 0) {
                            damListAdapter.setDataList(dataBeanList);
                            damListAdapter.notifyDataSetChanged();
                            noDataInvisible();
                        } else {
                            damListAdapter.setDataList(dataBeanList);
                            damListAdapter.notifyDataSetChanged();
                            noDataVisible();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // A parse error or a failed request shows the placeholder but leaves the
                    // adapter's previous rows in place.
                    e.printStackTrace();
                    noDataVisible();
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                noDataVisible();
            }
        });
    }

    /**
     * Hides the empty-list placeholder once rows are shown.
     */
    private void noDataInvisible() {
        rlNoMessage.setVisibility(View.GONE);
    }

    private void noDataVisible() {
        rlNoMessage.setVisibility(View.VISIBLE);
    }

}
