/*
 * Shows system-service messages fetched from the server and lets the user open one in
 * DeviceFlowServiceWarnActivity. Each onResume reloads the list into dataBeanList, sends a read
 * request for the messagetype code and resets the push badge to zero. dataBeanList is shared by
 * two users. The tap handler reads a message id and serial from it, and onActivityResult flags a
 * returned row as read. Android calls onActivityResult before onResume, so a row flagged on return
 * is afterwards replaced by the reload.
 */
package com.selsalio.cloudview.messagecenter.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.selsalio.cloudview.messagecenter.adapter.SystemServiceMessageListAdapter;
import com.selsalio.cloudview.messagecenter.bean.ReadMessageBean;
import com.selsalio.cloudview.messagecenter.bean.ResponseSystemServiceMessageBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

public class SystemServiceMessageActivity extends BaseActivity {
    private int messageType = 0;
    private Context mContext;
    private Toolbar toolbar;
    private RecyclerView rvMessageList;
    private RelativeLayout rlNoMessage;
    private SystemServiceMessageListAdapter damListAdapter;
    private ProgressDialog progressDialog;
    private String token = "";
    /**
     * Stays null until a load succeeds with non-null data; list indexes are taken straight from
     * adapter positions.
     */
    private List<ResponseSystemServiceMessageBean.DataBean> dataBeanList;
    /**
     * Request code for the detail screen, matched again in onActivityResult.
     */
    private static final int MESSAGE_READ_FLAG = 0x00001001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_system_service);
        mContext = this;
        initToolbar();
        getIntentData();
        initView();
        initData();
    }

    /**
     * Only the superclass runs, so getIntent keeps returning the first intent and messageType is
     * not updated from a new one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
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
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getIntentData() {
        messageType = getIntent().getIntExtra("messagetype", 0);
    }

    private void initView() {
        rvMessageList = (RecyclerView) findViewById(R.id.rv_message_list);
        rlNoMessage = (RelativeLayout) findViewById(R.id.rl_no_message);
    }

    private void initData() {
        damListAdapter = new SystemServiceMessageListAdapter(mContext);
        rvMessageList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvMessageList.setAdapter(damListAdapter);
        damListAdapter.setOnItemClickListener(new SystemServiceMessageListAdapter.DeviceAlarmMessageListOnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                goDetailActivity(position);
            }
        });

        getToken();
    }

    /**
     * Passes the tapped row's message id, its position as readindex and its device serial;
     * onActivityResult later reads readindex back from the returned data.
     */
    private void goDetailActivity(int position) {
        Intent intent = new Intent(this, DeviceFlowServiceWarnActivity.class);
        intent.putExtra("messageid", dataBeanList.get(position).getMessage_id());
        intent.putExtra("readindex", position);
        intent.putExtra("deviceSn", dataBeanList.get(position).getSn());
        startActivityForResult(intent, MESSAGE_READ_FLAG);
    }

    private void getToken() {
        token = (String) SPUtils.get(mContext, "token", "");
    }

    /**
     * 处理回退标记
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data is present, and a missing readindex extra
        // falls back to row 0.
        switch (requestCode) {
            case MESSAGE_READ_FLAG:
                if (data != null) {
                    int index = data.getIntExtra("readindex", 0);
                    if (dataBeanList != null && dataBeanList.get(index) != null) {
                        dataBeanList.get(index).setHas_read(true);
                        // The refresh targets adapter row index + 1, so a returned readindex of 2
                        // flags item 2 of dataBeanList and redraws adapter row 3.
                        damListAdapter.notifyItemChanged(index + 1);
                    }
                }
                break;
        }
    }

    /**
     * getSysDetialList and readMessage both assign progressDialog, so after this method the field
     * holds the dialog that readMessage created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getSysDetialList();
        readMessage(messageType);

        try {
            // Clearing the launcher badge through JPush is wrapped so that an exception is only
            // logged under the tag TAG and does not stop the resume.
            JPushInterface.setBadgeNumber(this, 0);
        } catch (Exception e) {
            Log.e("TAG", e.getMessage());
        }
    }

    private void readMessage(int msgType) {
        progressDialog = UiUtils.progressDialogManger(mContext);
        // Only a JsonSyntaxException is caught, and this response does not change dataBeanList or
        // the adapter.
        SelsalioAPIs.readMessage(progressDialog, token, msgType, new DataReceiveListener() {
            @Override
            public void onSuccess(String returnData) {
                TLog.log(returnData);
                try {
                    Gson gson = new Gson();
                    ReadMessageBean signInfoBean = gson.fromJson(returnData, ReadMessageBean.class);
                    if (signInfoBean != null) {
                        signInfoBean.getData();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String errormsg) {
                Toast.makeText(mContext, errormsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getSysDetialList() {
        progressDialog = UiUtils.progressDialogManger(mContext);
        // Loads the full list for the stored token; no type or device filter is passed.
        SelsalioAPIs.getSysDetialList(progressDialog, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String returnData) {
                TLog.log(returnData);
                try {
                    Gson gson = new Gson();
                    ResponseSystemServiceMessageBean responseMessageSettingBean = gson.fromJson(returnData, ResponseSystemServiceMessageBean.class);
                    if (responseMessageSettingBean != null && responseMessageSettingBean.getData() != null) {
                        dataBeanList = responseMessageSettingBean.getData();
                        // An empty list clears the adapter's rows and shows the placeholder. A null
                        // bean or null data changes nothing.
                        damListAdapter.setDataList(dataBeanList);
                        damListAdapter.notifyDataSetChanged();
                        if (dataBeanList.size() > 0) {
                            noDataInvisible();
                        } else {
                            noDataVisible();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or updating is printed and shows the
                    // placeholder, even if the adapter still holds earlier rows.
                    e.printStackTrace();
                    noDataVisible();
                }
            }

            @Override
            public void onFailed(String errormsg) {
                // A failed load shows the error text and the placeholder but keeps dataBeanList
                // and the adapter's rows.
                Toast.makeText(mContext, errormsg, Toast.LENGTH_SHORT).show();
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
