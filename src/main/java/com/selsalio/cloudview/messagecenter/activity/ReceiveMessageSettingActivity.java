/*
 * Shows the user's message-center settings as a vertical list, with a notice and turn-on link
 * above it while system notifications are off for the app. onCreate builds the toolbar, views,
 * adapter and tap handler, and reads the saved token. onResume then re-checks the notification
 * state and reloads the list each time the screen comes back to the front, passing an empty device
 * serial. The loaded rows are kept in settingList. That field feeds the adapter and also lets a
 * tap turn its position into a type code, which picks the settings screen to open.
 */
package com.selsalio.cloudview.messagecenter.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.messagecenter.adapter.MessageSettingAdapter;
import com.selsalio.cloudview.messagecenter.bean.ResponseMessageSettingBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.NotificationUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;

import java.util.List;

public class ReceiveMessageSettingActivity extends BaseActivity {

    private Context mContext;
    private Toolbar toolbar;
    private LinearLayout llCloseNotice;
    private TextView tvTurnOn;
    private RecyclerView rvMessageList;
    private MessageSettingAdapter messageSettingAdapter;
    private ProgressDialog progressDialog;
    private String token = "";
    /**
     * Assigned only by a successful load, at the same point the adapter gets its rows, so a tapped
     * position is looked up here.
     */
    private List<ResponseMessageSettingBean.DataBean.SettingListBean> settingList;
    /**
     * Setup runs in a fixed order: views are found before listeners attach, and initData reads the
     * token before onResume sends the first request that uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_recv_setting);
        mContext = this;
        initToolbar();
        initView();
        initListener();
        initData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the notice hides once the user turns notifications on in
        // system settings and comes back.
        if(NotificationUtils.isNotificationEnabled(mContext)){
            llCloseNotice.setVisibility(View.GONE);
        }else{
            llCloseNotice.setVisibility(View.VISIBLE);
        }
        // Rerunning the load on every resume means returning from a type-specific settings screen
        // shows fresh rows.
        getMessageCenterSettingList("");
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        llCloseNotice = (LinearLayout) findViewById(R.id.ll_close_notice);
        tvTurnOn = (TextView) findViewById(R.id.tv_turn_on);
        rvMessageList = (RecyclerView) findViewById(R.id.rv_message_list);
    }

    private void initListener() {
        tvTurnOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NotificationUtils.gotoSet(mContext);
            }
        });
    }

    private void initData() {
        messageSettingAdapter = new MessageSettingAdapter(mContext);
        rvMessageList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvMessageList.setAdapter(messageSettingAdapter);
        messageSettingAdapter.setOnItemClickListener(new MessageSettingAdapter.MessageSettingOnItemClick() {
            @Override
            public void onItemClick(View view, int type) {
                // The value passed here is used as a position into settingList, not as a type
                // code, so the list must already be loaded.
                goActivityByMessageType(type);
            }
        });
        getToken();
    }

    /**
     * Maps the row's type code to a screen: code 2 opens FlowServiceMessageSettingActivity and 4
     * opens HealthyDiagnosisMessageSettingActivity, while 1 and any unlisted code such as 0 or 6
     * open DeviceAlarmMessageSettingActivity. The code itself travels as the messagetype extra.
     */
    private void goActivityByMessageType(int index) {
        int messageType = settingList.get(index).getType();
        Class c = DeviceAlarmMessageSettingActivity.class;
        if (messageType == 1) {
            c = DeviceAlarmMessageSettingActivity.class;
        } else if (messageType == 2) {
            c = FlowServiceMessageSettingActivity.class;
        } else if (messageType == 3) {
            c = DailyGenerationMessageSettingActivity.class;
        } else if (messageType == 4) {
            c = HealthyDiagnosisMessageSettingActivity.class;
        } else if (messageType == 5) {
            c = DeviceRunStatusMessageSettingActivity.class;
        } else {
            c = DeviceAlarmMessageSettingActivity.class;
        }
        Intent intent = new Intent(this, c);
        intent.putExtra("messagetype", messageType);
        startActivity(intent);
    }

    private void getToken() {
        // Read from shared preferences under the key token, with an empty string when nothing is
        // stored.
        token = (String) SPUtils.get(mContext, "token", "");
    }

    private void getMessageCenterSettingList(String deviceSn) {
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getMessageCenterSettingList(progressDialog, token, deviceSn, new DataReceiveListener() {
            @Override
            public void onSuccess(String returnData) {
                TLog.log(returnData);
                try {
                    Gson gson = new Gson();
                    ResponseMessageSettingBean responseMessageSettingBean = gson.fromJson(returnData, ResponseMessageSettingBean.class);
                    // A null body or null data keeps the current rows and settingList; any
                    // exception in this block is only printed, which also leaves them as they
                    // were.
                    if (responseMessageSettingBean != null && responseMessageSettingBean.getData() != null) {
                        settingList=responseMessageSettingBean.getData().getSettingList();
                        messageSettingAdapter.setDataList(settingList);
                        messageSettingAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String errormsg) {
                // A failed load only shows the error text and keeps the current list.
                Toast.makeText(mContext, errormsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
