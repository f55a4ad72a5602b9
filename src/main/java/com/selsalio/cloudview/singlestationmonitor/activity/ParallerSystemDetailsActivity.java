/*
 * Shows one parallel system and its slave units for a station. The stationId and sn extras select
 * the system, and getDataFromServer fetches it through SelsalioAPIs.getInventerParallelsBySn.
 * initData then fills the name, SN, data-logger SN, slave count and slave list from the parsed
 * InventerParallelsResultBean. onCreate sets up the toolbar and views, reads the extras, and
 * attaches an empty SlavesAdapter before the request starts, so the list has an adapter while the
 * response is pending. The no-data layout is shown when the request fails, when parsing fails, or
 * when the slave list comes back null or empty.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.adapter.SlavesAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.InventerParallelsResultBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 并机系列 --- 详情页面
 */
public class ParallerSystemDetailsActivity extends BaseActivity {


    private RecyclerView rvSlaves;
    /**
     * Slaves列表：
     */

    private SlavesAdapter mListAdapter;
    /**
     * Starts as an empty list in onCreate and is replaced by the server's slave list in initData.
     */
    private List<InventerParallelsResultBean.DataBean.SlavesBean> list;
    private ProgressDialog progressDialog;
    private String stationId;
    private String sn;
    private TextView tvNoData;
    private RelativeLayout rlNoData;
    private TextView tvTitle;
    private TextView tvSnTips;
    private TextView tvDataLoggerSnTips;
    private TextView tvSlaves;
    private TextView tvName;
    private TextView tvSn;
    private TextView tvDataLoggerSn;
    private TextView tvSlavesNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paraller_system_details);

        initToolbar();
        initView();
        setLocalLanguage();
        // Must run before getDataFromServer, which needs both extras.
        getIntentData();


        list = new ArrayList<>();
        mListAdapter = new SlavesAdapter(this, list);
        // 列表布局
        rvSlaves.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSlaves.setAdapter(mListAdapter);
        rvSlaves.setNestedScrollingEnabled(false);
        getDataFromServer();

    }

    /**
     * 从服务器获取 并机系统 数据表
     */
    private void getDataFromServer() {
        // The saved login token, or an empty string when none is stored.
        String access_token = (String) SPUtils.get(this, "token", "");
        progressDialog = UiUtils.progressDialogManger(ParallerSystemDetailsActivity.this);
        // With either extra missing or empty, no request is sent and the page keeps its empty list
        // and unfilled text.
        if (TextUtils.isEmpty(stationId) || TextUtils.isEmpty(sn)) {
            return;
        }
        SelsalioAPIs.getInventerParallelsBySn(progressDialog, stationId, sn, access_token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", "resultdd==" + result);
                // Parse errors, and a null data that fails inside initData, are logged here and
                // show the no-data layout.
                try {
                    // Parsed with fastjson into InventerParallelsResultBean; only its data part is
                    // used.
                    InventerParallelsResultBean resultBean = JSON.parseObject(result, InventerParallelsResultBean.class);
                    initData(resultBean.getData());
                } catch (Exception e) {
                    Log.e("TAG", "parse parallels failed", e);
                    rlNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(String error) {
                //获取数据异常
                rlNoData.setVisibility(View.VISIBLE);
            }
        });

    }

    private void initData(InventerParallelsResultBean.DataBean data) {
        // Each empty or null text field is shown as "--" so no row is left blank.
        String parallel_name = data.getParallel_name();
        if(TextUtils.isEmpty(parallel_name)){
            parallel_name="--";
        }
        tvName.setText(parallel_name);
        String sn = data.getSn();
        if(TextUtils.isEmpty(sn)){
            sn="--";
        }
        tvSn.setText(sn);
        // parallel_code is the value that fills the data-logger SN row.
        String parallel_code = data.getParallel_code();
        if(TextUtils.isEmpty(parallel_code)){
            parallel_code="--";
        }
        tvDataLoggerSn.setText(parallel_code);
        // The slave count is shown as the server reports it, apart from the slave list, so it can
        // differ from the number of rows shown below.
        tvSlavesNum.setText(data.getSlave_count()+"");
        list = data.getSlaves();
        // The server's list replaces the field, so a new adapter is built over it and set on the
        // RecyclerView in place of the empty one from onCreate.
        mListAdapter = new SlavesAdapter(this, list);
        rvSlaves.setAdapter(mListAdapter);
        // The no-data layout depends on the slave list alone, so a system whose details are filled
        // but has no slaves still shows it.
        if (list == null || list.size() == 0) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
    }

    private void getIntentData() {
        stationId = getIntent().getStringExtra("stationId");
        sn = getIntent().getStringExtra("sn");
    }

    private void initToolbar() {
        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolBar.setNavigationIcon(R.drawable.nav_back);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Toolbar的点击
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        rvSlaves = findViewById(R.id.rv_slaves);

        tvTitle = (TextView) findViewById(R.id.tv_title);

        tvSnTips = (TextView) findViewById(R.id.tv_sn_tips);
        tvDataLoggerSnTips = (TextView) findViewById(R.id.tv_data_logger_sn_tips);
        tvSlaves = (TextView) findViewById(R.id.tv_slaves);

        tvName = (TextView) findViewById(R.id.tv_name);
        tvSn = (TextView) findViewById(R.id.tv_sn);
        tvDataLoggerSn = (TextView) findViewById(R.id.tv_data_logger_sn);
        tvSlavesNum = (TextView) findViewById(R.id.tv_slaves_num);
        rlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
    }

    private void setLocalLanguage() {
    }




}
