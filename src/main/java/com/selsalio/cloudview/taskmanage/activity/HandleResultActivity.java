/*
 * Lists HandleRecord.DataBean entries for the id passed in the intent, fetched once from the
 * server when the screen opens. onCreate injects the views and sets up the toolbar before
 * initview, which binds an adapter to an empty list and starts the request with the stored token.
 * On success the callback replaces the list's contents in place and notifies the adapter;
 * pull-to-refresh is disabled, so the refresh layout is only told to finish.
 */
package com.selsalio.cloudview.taskmanage.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.taskmanage.adapter.ChuliJiluAdapter;
import com.selsalio.cloudview.taskmanage.bean.HandleRecord;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HandleResultActivity extends BaseActivity {

    private ProgressDialog progressDialog;
    @InjectView(R.id.chulijl_recycle)
    MyListView chulijl_recycle;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    private Toolbar toolbar;
    private List<HandleRecord.DataBean> mList;
    private ChuliJiluAdapter chuliJiluAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handle_result);
        ButterKnife.inject(this);
        setTitle("");
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initview();
    }

    public void initview() {
        String id = getIntent().getStringExtra("id");
        mList = new ArrayList<>();
        // mList is afterwards only cleared and refilled, never reassigned, so the list handed to
        // the adapter here stays the one that gets updated.
        chuliJiluAdapter = new ChuliJiluAdapter(this, mList);
        chulijl_recycle.setAdapter(chuliJiluAdapter);
        refresh_layout.setEnableRefresh(false);
        requestHandleResultList(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void requestHandleResultList(String id) {
        // The dialog is kept in a field so onDestroy can dismiss it if the activity closes first.
        progressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.requestHandleResultList(String.valueOf(SPUtils.get(this, "token", "")), id, progressDialog, new DataReceiveGenericListener<HandleRecord>() {
            @Override
            public void onSuccess(HandleRecord handleRecord) {
                // ButterKnife.reset in onDestroy nulls refresh_layout, so a response arriving
                // after the activity is destroyed returns here without touching views or the list.
                if (refresh_layout == null) {
                    return;
                }
                refresh_layout.finishRefresh(true);
                mList.clear();
                mList.addAll(handleRecord.getData());
                chuliJiluAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String msg) {
                if (refresh_layout == null) {
                    return;
                }
                refresh_layout.finishRefresh(false);
            }
        });
    }
}
