/*
 * Lists power-generation secretary messages for the cached token and opens plant details when an
 * entry is tapped. Each time the screen resumes it reloads the list, reports the intent's message
 * type as read, and resets the push badge count to zero. The loaded list backs the adapter, and
 * the item-click and activity-result handlers look entries up in it by position. A placeholder
 * view shows when the list is empty or loading fails.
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
import com.selsalio.cloudview.messagecenter.adapter.GenerationMessageListAdapter;
import com.selsalio.cloudview.messagecenter.bean.ReadMessageBean;
import com.selsalio.cloudview.messagecenter.bean.ResponsePlantSecretaryBean;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

/**
 * 发电秘书
 */

public class GenerationMessageActivity extends BaseActivity {

    /**
     * Request code matched in onActivityResult to mark a returned entry as read.
     */
    private static final int MESSAGE_READ_FLAG = 0x1001;

    private Toolbar toolbar;
    private ProgressDialog progressDialog;
    private Context mContext;
    /**
     * Type sent to readMessage; read from "messagetype", defaulting to 0.
     */
    private int messageType = 0;
    private String stationID = "";
    private String token = "";
    /**
     * Cached permission string handed to the adapter.
     */
    private String permission = "";

    private RecyclerView rvMessageList;
    private RelativeLayout rlNoMessage;
    /**
     * Latest list from getGenerationDetialList; null until the first successful load.
     */
    private List<ResponsePlantSecretaryBean.DataBean> dataBeanList;
    private GenerationMessageListAdapter gmListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_plant_secretary);
        mContext = GenerationMessageActivity.this;
        initToolbar();
        getIntentData();
        initView();
        initData();
    }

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
            public void onClick(View v) {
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
        permission = (String) SPUtils.get(mContext, "Jurisdiction", "");
        // The adapter and layout manager are set up once here; later loads only swap the adapter's
        // data.
        gmListAdapter = new GenerationMessageListAdapter(mContext, permission);
        rvMessageList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvMessageList.setAdapter(gmListAdapter);
        // A tap reads message_id at the tapped position of dataBeanList and passes it as the plant
        // id, together with the position. The catch covers a tap before the list has loaded or an
        // index the list lacks; in that case nothing opens.
        gmListAdapter.setOnItemClickListener(new GenerationMessageListAdapter.GenerationMessageListOnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    String stationID = dataBeanList.get(position).getMessage_id();
                    // An empty or null message id opens nothing.
                    if (!TextUtils.isEmpty(stationID)) {
                        Intent intent = new Intent(GenerationMessageActivity.this, PlantDetailsActivity.class);
                        intent.putExtra("pw_id", stationID);
                        intent.putExtra("readindex", position);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Loaded in onCreate, so the requests made in onResume already have it.
        getToken();
    }

    /*获取缓存中的值*/
    private void getToken() {
        token = (String) SPUtils.get(mContext, "token", "");
    }

    /**
     * 接收来自子Activity的数据
     * @param requestCode 启动activity时的requestCode
     * @param resultCode 得到的结果，由是由来或去的activity通过setResult(resultCode, intent)设定的
     * @param data 用来传输的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only MESSAGE_READ_FLAG is handled, and a missing readindex extra defaults to 0.
        switch (requestCode) {
            case MESSAGE_READ_FLAG:
                if(data != null){
                    int readindex = data.getIntExtra("readindex", 0);
                    //List<ResponsePlantSecretaryBean.DataBean> dataBeanList里面记录不为空，我们才能更改某一项的状态
                    if(dataBeanList != null && dataBeanList.get(readindex) != null){
                        // Marks the entry read locally and refreshes adapter position readindex +
                        // 1, one past the list index; for example, readindex 2 refreshes position
                        // 3.
                        dataBeanList.get(readindex).setHas_read(true);
                        gmListAdapter.notifyItemChanged(readindex + 1);//更新某一项
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests start together on each resume, each with its own progress dialog; the
        // field keeps only the last one.
        getGenerationDetialList();
        readMessage(messageType);
        try {
            // A failed badge reset is logged, not shown.
            JPushInterface.setBadgeNumber(GenerationMessageActivity.this, 0);
        } catch (Exception e) {
            Log.e("TAG", e.getMessage());
        }
    }

    /**
     * 个人消息中心，已读信息置为已读状态
     */
    private void readMessage(int type) {
        // The reply is parsed, but nothing on screen depends on it; only a failure shows a toast.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.readMessage(progressDialog, token, type, new DataReceiveListener() {
            @Override
            public void onSuccess(String body) {
                TLog.log(body);
                try {
                    Gson gson = new Gson();
                    ReadMessageBean readMessageBean = gson.fromJson(body, ReadMessageBean.class);
                    if(readMessageBean != null){
                        readMessageBean.getData();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取发电详单记录
     */
    private void getGenerationDetialList() {
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getGenerationDetialList(progressDialog, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String body) {
                TLog.log(body);
                try {
                    Gson gson = new Gson();
                    ResponsePlantSecretaryBean secretaryResponse = gson.fromJson(body, ResponsePlantSecretaryBean.class);
                    if (secretaryResponse != null) {
                        if(secretaryResponse.getData() != null){
                            dataBeanList = secretaryResponse.getData();
                            // The list replaces the adapter data, so an empty one clears the old
                            // rows and shows the placeholder. A null data field changes nothing.
                            gmListAdapter.setDataList(dataBeanList);
                            gmListAdapter.notifyDataSetChanged();
                            if (dataBeanList.size() > 0) {
                                noDataInvisible();
                            } else {
                                noDataVisible();
                            }

                        }
                    }
                } catch (JsonSyntaxException e) {
                    // An unparsable reply and a failed request both show the placeholder. On
                    // failure the adapter keeps its previous rows behind it.
                    e.printStackTrace();
                    noDataVisible();
                }
            }
            @Override
            public void onFailed(String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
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
