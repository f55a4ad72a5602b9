/*
 * Shows the device alarm messages fetched from the server as a list and opens a detail screen for
 * the tapped row. onCreate reads the "notificationcode" and "messagetype" extras. With no code, it
 * loads the list and marks messages of that type read at once. A code equal to the fault-list page
 * number instead loads the list in onResume and sends the read call from onDestroy. Each detail
 * screen is started for a result that carries the row index, and onActivityResult marks that row's
 * bean read. dataBeanList is shared by the fetch callback, the row click handler and the result
 * handler.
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
import com.selsalio.cloudview.messagecenter.adapter.DeviceAlarmMessageListAdapter;
import com.selsalio.cloudview.messagecenter.bean.ReadMessageBean;
import com.selsalio.cloudview.messagecenter.bean.ResponseDeviceAlarmMessageBean;
import com.selsalio.cloudview.messagecenter.bean.SkipRuleEnum;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.SkipRuleUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

public class DeviceAlarmMessageActivity extends BaseActivity {

    private Context mContext;
    private ProgressDialog progressDialog;
    private Toolbar toolbar;
    private RecyclerView rvMessageList;
    private DeviceAlarmMessageListAdapter damListAdapter;//设备告警消息列表adapter
    /**
     * Request code that ties a detail screen's result back to onActivityResult.
     */
    private static final int MESSAGE_READ_FLAG = 0x1001;
    private List<ResponseDeviceAlarmMessageBean.DataBean> dataBeanList;
    private RelativeLayout rlNoMessage;
    /**
     * Null or empty means the list loads and is marked read in onCreate; a value equal to the
     * fault-list page number moves loading to onResume and the read call to onDestroy.
     */
    private String notificationCode = "";
    /**
     * Defaults to 0 when the launching intent has no "messagetype" extra; passed unchanged to
     * readMessage.
     */
    private int messageType = 0;

    /**
     * Filled from shared preferences in initData, so it holds the stored token before any request
     * below is sent.
     */
    private String token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_device_alarm);
        mContext = this;
        // getIntentData must run before the check below reads notificationCode, and initData must
        // run before the requests because it loads the token.
        initToolbar();
        getIntentData();
        initView();
        initData();
        if (TextUtils.isEmpty(notificationCode)) {
            //调获取告警列表接口
            getWarningDetialList();
            //把未读消息改为已读
            readMessage(messageType);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (TextUtils.isEmpty(notificationCode)) {
            // Only an empty code is replaced, so a code that is already set stays. The new intent
            // is not passed to setIntent, so getIntent still returns the first one.
            notificationCode = intent.getStringExtra("notificationcode");
        }
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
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
    }

    private void getIntentData() {
        notificationCode = getIntent().getStringExtra("notificationcode");
        messageType = getIntent().getIntExtra("messagetype", 0);
    }

    /**
     * 初始化View，findViewById也在这里执行
     */
    private void initView() {
        rvMessageList = (RecyclerView) findViewById(R.id.rv_message_list);
        rlNoMessage = (RelativeLayout) findViewById(R.id.rl_no_message);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Defaults to an empty string when nothing is stored and is handed to the adapter as is.
        String jurisdiction = (String) SPUtils.get(this, "Jurisdiction", "");
        damListAdapter = new DeviceAlarmMessageListAdapter(mContext, jurisdiction);
        rvMessageList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvMessageList.setAdapter(damListAdapter);
        damListAdapter.setOnItemClickListener(new DeviceAlarmMessageListAdapter.DeviceAlarmMessageListOnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // A repeated fast tap is dropped, so one tap opens one detail screen.
                if (UiUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(DeviceAlarmMessageActivity.this, DeviceAlarmMessageDetailActivity.class);
                // dataBeanList is set only by the list fetch, so rows exist only after it
                // succeeded; position indexes that same list.
                intent.putExtra("messageid", dataBeanList.get(position).getMessage_id());
                // The detail screen sends this index back, which lets onActivityResult find the
                // row again.
                intent.putExtra("readindex", position);
                intent.putExtra("plantname", dataBeanList.get(position).getPlant_name());
                startActivityForResult(intent, MESSAGE_READ_FLAG);
            }
        });
        getToken();
    }

    private void getToken() {
        token = (String) SPUtils.get(mContext, "token", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any returned intent counts. readindex falls back to 0
        // when the extra is absent.
        if (requestCode == MESSAGE_READ_FLAG && data != null) {
            int readIndex = data.getIntExtra("readindex", 0);
            // dataBeanList is still null if the list never loaded; this check skips marking in
            // that case.
            if (dataBeanList != null && dataBeanList.get(readIndex) != null) {
                dataBeanList.get(readIndex).setHas_read(true);
                damListAdapter.notifyItemChanged(readIndex + 1);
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
        // On the notification path the list is fetched again on every resume, including each
        // return from a detail screen.
        if (!TextUtils.isEmpty(notificationCode) && notificationCode.equals(SkipRuleUtils
                    .getPageNo(SkipRuleEnum.MC_PLANT_FAULT_LIST))) {
            getWarningDetialList();
        }
        try {
            // Clears the push badge count on each resume; a failure is only logged.
            JPushInterface.setBadgeNumber(this, 0);
        } catch (Exception e) {
            Log.e("TAG", e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On the notification path the read call runs here instead of in onCreate.
        if (!TextUtils.isEmpty(notificationCode) && notificationCode.equals(SkipRuleUtils
                .getPageNo(SkipRuleEnum.MC_PLANT_FAULT_LIST))) {
            readMessage(messageType);
        }
    }

    private void readMessage(int messageType) {
        // Each call builds a new dialog and stores it in the shared field, replacing the one from
        // any earlier request.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.readMessage(progressDialog, token, messageType, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                TLog.log(result);
                try {
                    // The parsed reply is not used to change the screen; a parse error is only
                    // printed.
                    final ReadMessageBean readMessageBean = new Gson().fromJson(result, ReadMessageBean.class);
                    if (readMessageBean != null) {
                        readMessageBean.getData();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String reason) {
                Toast.makeText(mContext, reason, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取故障list
     */
    private void getWarningDetialList() {
        // Uses the token loaded in initData; the dialog is handed to the API call together with
        // the callback.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getWarningDetialList(progressDialog, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                TLog.log(result);
                try {
                    final ResponseDeviceAlarmMessageBean responseDeviceAlarmMessageBean = new Gson().fromJson(result, ResponseDeviceAlarmMessageBean.class);
                    // A null reply or null data leaves the current rows and the no-message layout
                    // as they were.
                    if (responseDeviceAlarmMessageBean != null && responseDeviceAlarmMessageBean.getData() != null) {
                        // Replaces the list that the click and result handlers index into.
                        dataBeanList = responseDeviceAlarmMessageBean.getData();
                        // An empty list clears the adapter's rows and shows the no-message layout.
                        //数据集合传递给adapter
                        damListAdapter.setDataList(dataBeanList);
                        //刷新数据
                        damListAdapter.notifyDataSetChanged();
                        if (dataBeanList.size() > 0) {
                            noDataInvisible();
                        } else {
                            noDataVisible();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // A parse error shows the no-message layout but leaves the rows from the last
                    // good fetch in the adapter.
                    noDataVisible();
                }
            }

            @Override
            public void onFailed(String reason) {
                Toast.makeText(mContext, reason, Toast.LENGTH_SHORT).show();
                // A failed request shows the reason and the no-message layout; older rows stay in
                // the adapter.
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
