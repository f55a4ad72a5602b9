/*
 * Shows the PV strings bound to one inverter in an expandable list, with an edit screen offered
 * only to users whose permissions contain "SENIOR_E". onCreate injects the views and registers
 * with AppManager. It then builds the toolbar, reads the extras and creates the adapter, requests
 * the strings and wires the expand toggle. initData must come before the request and initListener,
 * because both use token, inverterSN and pvStringAdapter. The parsed response is kept in
 * pvStringResultBean and data, which the toggle and the edit intent read later.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.adapter.PvStringAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.PvStringResultBean;
import com.selsalio.utils.AppManager;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;

import java.util.List;

public class PvAccessActivity extends BaseActivity {
    /**
     * Request code used when starting EditPvAccessActivity for a result.
     */
    private static final int EDIT_PV_ACCESS_REQUEST_CODE = 1001;
    private String stationId, inverterSN, permissions, token;
    private ProgressDialog progressDialog;
    private PvStringAdapter pvStringAdapter;
    private PvStringResultBean pvStringResultBean;
    private List<PvStringResultBean.DataBean> data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pv_access);
        ButterKnife.inject(this);
        AppManager.addActivity(this);

        initToolbar();
        initData();
        getDataFromServer();
        initListener();
    }

    private void initListener() {
        // The callback passes the tapped row's current state and position, and only that row is
        // flipped. For example, position 2 with upDwon true becomes false, and then the whole list
        // redraws.
        pvStringAdapter.setOnUpDownClickListener(new PvStringAdapter.ComponentInfoUpDownClick() {
            @Override
            public void onUpDownClick(boolean upDwon,int postion) {
                for (int i = 0; i < data.size(); i++) {
                    if (i==postion) {
                        data.get(i).setUpDown(!upDwon);
                    }
                }
                pvStringAdapter.notifyDataSetChanged();

            }
        });
    }

    private void getDataFromServer() {
        progressDialog = UiUtils.progressDialogManger(PvAccessActivity.this);
        SelsalioAPIs.getInverterBindPString(progressDialog, token, inverterSN, new DataReceiveListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    pvStringResultBean = JSON.parseObject(response, PvStringResultBean.class);
                    // Only code 0 fills the list. Other codes, parse exceptions and request
                    // failures all leave the list as it was, with no message.
                    if (pvStringResultBean.getCode() == 0) {
                        data = pvStringResultBean.getData();
                        initDatas(data);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    private void initDatas(List<PvStringResultBean.DataBean> data) {
        pvStringAdapter.setData(data);
        pvStringAdapter.notifyDataSetChanged();
    }

    private void initData() {
        inverterSN = getIntent().getStringExtra("inverterSN");
        stationId = getIntent().getStringExtra("stationId");
        permissions = getIntent().getStringExtra("permissions");
        // Hidden but still taking layout space when permissions is null, empty or lacks the
        // substring "SENIOR_E". contains is a substring test, so any longer token that includes
        // "SENIOR_E" also shows the button.
        if (TextUtils.isEmpty(permissions) || !permissions.contains("SENIOR_E")) {
            tvEdit.setVisibility(View.INVISIBLE);
        }
        // The token is read from shared preferences, defaulting to an empty string. The cast
        // assumes it was stored as a String.
        token = (String) SPUtils.get(this, "token", "");
        pvStringAdapter = new PvStringAdapter(PvAccessActivity.this);
        lvStringInfo.setAdapter(pvStringAdapter);
    }

    private void initToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the injected view fields once the activity is gone.
        ButterKnife.reset(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                Intent intent = new Intent(this, EditPvAccessActivity.class);
                // Sends the whole parsed response to the edit screen. It is null if the tap comes
                // before the server replies.
                intent.putExtra("pvStringResultBean", pvStringResultBean);
                intent.putExtra("stationId", stationId);
                intent.putExtra("inverterSN", inverterSN);
                startActivityForResult(intent, EDIT_PV_ACCESS_REQUEST_CODE);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Assigned by PvAccessActivity$$ViewInjector.
     */
    TextView tvTitle;
    ListView lvStringInfo;
    TextView tvEdit;

}
