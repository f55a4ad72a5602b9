/*
 * Shows self-diagnosis messages that the caller passes in as a JSON string, then tells the server
 * that messages of the given type have been read. onCreate depends on its order: the intent is
 * parsed before initData hands the list to the adapter, and the token is read inside initData
 * before getDataFromServer sends the read request. The rows come only from the intent; no server
 * response changes them.
 */
package com.selsalio.cloudview.messagecenter.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.messagecenter.adapter.SelfDiagnosisMessageListAdapter;
import com.selsalio.cloudview.messagecenter.bean.MessageCenterBean;
import com.selsalio.cloudview.messagecenter.bean.ReadMessageBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SelfDiagnosisMessageActivity extends BaseActivity {
    /**
     * Type code from the messagetype extra, 0 when absent, and the value sent in the read request.
     */
    private int messageType = 0;
    private Context mContext;
    private Toolbar toolbar;
    private RecyclerView rvMessageList;
    private SelfDiagnosisMessageListAdapter damListAdapter;
    private ProgressDialog progressDialog;
    private String token = "";
    private List<MessageCenterBean.WarningMessageBean.MessagesBean> messageCenterBeanList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_self_diagnosis);
        mContext = this;
        initToolbar();
        getIntentData();
        initView();
        initData();
        getDataFromServer();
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
        String messages = getIntent().getStringExtra("messages");
        // Gson needs a TypeToken to rebuild a generic List of MessagesBean from the messages
        // extra, because plain List.class would give untyped maps.
        Type type = new TypeToken<List<MessageCenterBean.WarningMessageBean.MessagesBean>>() {
        }.getType(); //获得类型
        Gson gson = new Gson();
        messageCenterBeanList = gson.fromJson(messages, type);
    }

    private void initView() {
        rvMessageList = (RecyclerView) findViewById(R.id.rv_message_list);
    }

    private void initData() {
        damListAdapter = new SelfDiagnosisMessageListAdapter(mContext);
        rvMessageList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvMessageList.setAdapter(damListAdapter);
        damListAdapter.setOnItemClickListener(new SelfDiagnosisMessageListAdapter.DeviceAlarmMessageListOnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        // The list is given to the adapter once here and is not replaced later on this screen.
        damListAdapter.setDataList(messageCenterBeanList);
        damListAdapter.notifyDataSetChanged();

        getToken();
    }

    private void getToken() {
        token = (String) SPUtils.get(mContext, "token", "");
    }

    private void getDataFromServer() {
        // Runs once per creation, whereas SystemServiceMessageActivity sends its read request on
        // every resume.
        readMessage(messageType);
    }


    private void readMessage(int msgType) {
        // The dialog from UiUtils is passed into the call, and the field keeps the latest one
        // made.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.readMessage(progressDialog, token, msgType, new DataReceiveListener() {
            @Override
            public void onSuccess(String returnData) {
                TLog.log(returnData);
                try {
                    Gson gson = new Gson();
                    ReadMessageBean signInfoBean = gson.fromJson(returnData, ReadMessageBean.class);
                    // Only a JsonSyntaxException is caught and printed here, and the screen's rows
                    // are not changed by this response.
                    if (signInfoBean != null) {
                        signInfoBean.getData();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String errormsg) {
                // A failed read request only shows the error text, and the list from the intent
                // stays.
                Toast.makeText(mContext, errormsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
