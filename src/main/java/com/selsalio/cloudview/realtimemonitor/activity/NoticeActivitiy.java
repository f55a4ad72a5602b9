/*
 * Shows the notice list fetched from the server, or a no-message panel when there is nothing to
 * show. onCreate sets up the toolbar and finds the list view. initData then reads the stored token
 * and attaches a vertical adapter, and getNoticeData sends the request behind a progress dialog. A
 * successful response is parsed with Gson and its data list handed to the adapter. Null, empty,
 * malformed or failed responses show the no-message panel instead.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.adapter.NoticeListAdapter;
import com.selsalio.cloudview.realtimemonitor.bean.NoticeDataBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

public class NoticeActivitiy extends BaseActivity {

    private Context mContext;
    private RecyclerView rvNoticeList;
    private NoticeListAdapter noticeListAdapter;
    private RelativeLayout rlNoMessage;
    private Toolbar toolbar;
    private ProgressDialog progressDialog;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage_notice);
        mContext = NoticeActivitiy.this;
        initToolbar();
        initView();
        // Must run after initView, which finds the RecyclerView it configures. It must also run
        // before the request, which needs the token, and before the callbacks, which use the
        // adapter and the panel.
        initData();
        getDataFromServer();
    }

    private void initView() {
        rvNoticeList = (RecyclerView) findViewById(R.id.rv_message_list);
    }

    private void initData() {
        getToken();
        noticeListAdapter = new NoticeListAdapter(mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvNoticeList.setLayoutManager(layoutManager);
        rvNoticeList.setAdapter(noticeListAdapter);
        rlNoMessage = (RelativeLayout) findViewById(R.id.rl_no_message);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //导航栏图标的点击事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getToken() {
        // Falls back to the empty-string default when no token is stored.
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
    }

    private void getDataFromServer() {
        getNoticeData();
    }

    private void getNoticeData() {
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getNoticeData(progressDialog, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String s) {
                // Logs the raw response before parsing.
                TLog.log(s);
                Gson gson = new Gson();
                try {
                    // A null bean, a null or empty data list, or malformed JSON each lead to the
                    // no-message panel.
                    NoticeDataBean noticeDataBean = gson.fromJson(s, NoticeDataBean.class);
                    if (noticeDataBean != null) {
                        List<NoticeDataBean.DataBean> data = noticeDataBean.getData();
                        // The list is kept in the dataBeans field as well as passed to the
                        // adapter.
                        dataBeans = data;
                        if (dataBeans != null && dataBeans.size() > 0) {
                            noDataInvisible();
                            noticeListAdapter.setDataBeans(dataBeans);
                            noticeListAdapter.notifyDataSetChanged();
                        } else {
                            noDataVisible();
                        }
                    } else {
                        noDataVisible();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    noDataVisible();
                }

            }

            @Override
            public void onFailed(String s) {
                // Shows the failure message as a toast, then the no-message panel.
                Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
                noDataVisible();
            }
        });
    }

    /**
     * Last notice list received; null before the first response.
     */
    private List<NoticeDataBean.DataBean> dataBeans;

    /**
     * Only the panel's visibility changes; the list view is left as it is.
     */
    private void noDataInvisible() {
        rlNoMessage.setVisibility(View.GONE);
    }

    private void noDataVisible() {
        rlNoMessage.setVisibility(View.VISIBLE);

    }
}
