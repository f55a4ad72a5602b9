/*
 * Shows the alarm list of a station's equipment, received as a JSON string in the
 * "equipmentBeanByFault" intent extra. Gson decodes it into EquipmentBean objects, which a
 * vertical RecyclerView adapter displays. Tapping a row opens InvestSuggestActivity with that
 * row's warning code and serial number. The list is handed to the adapter 50 ms after setup.
 * getIntentData runs before initData, so the list is already decoded when the click handler and
 * the refresh read it.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.singlestationmonitor.adapter.StationFaultListAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.PWStationDetailBean;
import com.selsalio.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 电站下的告警信息列表
 */

public class StationFualtListActivity extends BaseActivity {

    private Context mContext;

    private String token = "";

    private Toolbar toolbar;
    private RecyclerView rv_station_fault_list;

    private StationFaultListAdapter stationFaultListAdapter;

    /**
     * This is null when the extra is absent, because Gson returns null for null input, and also
     * when the JSON is invalid. It is handed to the adapter unchanged either way.
     */
    private List<PWStationDetailBean.DataBean.EquipmentBean> equipmentBeanByFault;  //逆变器信息  从别的页面传过来

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_fault_list);

        mContext = this;

        initToolbar();

        getIntentData();
        initView();
        initData();
        initListener();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        String equipmentBeanByFaultStr = intent.getStringExtra("equipmentBeanByFault");
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds EquipmentBean objects rather than generic maps.
            equipmentBeanByFault = gson.fromJson(equipmentBeanByFaultStr, new TypeToken<List<PWStationDetailBean.DataBean.EquipmentBean>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

    private void initToolbar() {
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(this.getResources().getColor(R.color.blueUsual));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StationFualtListActivity.this.finish();
            }
        });
    }

    private void initView() {
        rv_station_fault_list = findViewById(R.id.rv_station_fault_list);

    }

    private void initData() {

        stationFaultListAdapter = new StationFaultListAdapter(mContext);

        rv_station_fault_list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        rv_station_fault_list.setAdapter(stationFaultListAdapter);

        // The position indexes equipmentBeanByFault directly, so adapter rows must keep the same
        // order as this list.
        stationFaultListAdapter.setOnItemClickListener(new StationFaultListAdapter.StationFaultListOnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                //分析故障，跳转到投资者告警解决方案界面
                Intent intent = new Intent(StationFualtListActivity.this, InvestSuggestActivity.class);
                intent.putExtra("faultMessageCode", equipmentBeanByFault.get(position).getWarning_code());  //告警代码
                intent.putExtra("inverterSN", equipmentBeanByFault.get(position).getSn());
                startActivity(intent);
            }
        });

        getToken();

        refreshStationFaultListData();

    }

    //刷新电站故障列表数据
    private void refreshStationFaultListData() {

        // The Handler is created here in onCreate's flow, so the update runs on the main thread 50
        // ms later, after the first layout pass has been queued.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                stationFaultListAdapter.setDataList(equipmentBeanByFault);
                stationFaultListAdapter.notifyDataSetChanged();
            }
        }, 50);
    }

    private void getToken() {
        // Falls back to "" when no token has been saved.
        token = (String) SPUtils.get(mContext, "token", "");
    }

    private void initListener() {

    }
}
