/*
 * Shows the details of a scanned device. getData takes the no_station part of the
 * "ScanDeviceResultBean" intent extra and fills the SN, check code, model and capacity text. It
 * also picks the device image from isStored and lists the cols through NoStationDeviceListAdapter.
 * ButterKnife.inject fills the annotated views; it must run after setContentView and before
 * getData, since getData writes straight into them. onDestroy clears them again with
 * ButterKnife.reset.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.realtimemonitor.bean.ScanDeviceResultBean;
import com.selsalio.cloudview.singlestationmonitor.adapter.NoStationDeviceListAdapter;
import com.selsalio.view.MyListView;

import java.util.List;

/**
 * SN扫描页面的详情页面
 */
public class NoStationRealTimeDeviceActivity extends BaseActivity {



    private Toolbar toolbar;
    /**
     * These fields are package-visible rather than private because the generated
     * NoStationRealTimeDeviceActivity$$ViewInjector assigns them directly.
     */
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_sn_number)
    TextView tvSnNumber;
    @InjectView(R.id.tv_check_code)
    TextView tvCheckCode;
    @InjectView(R.id.tv_model)
    TextView tvModel;
    @InjectView(R.id.tv_capacity)
    TextView tvCapacity;
    @InjectView(R.id.real_text_list)
    MyListView realTextList;
    @InjectView(R.id.iv_inverter)
    ImageView ivInverter;

    private ScanDeviceResultBean scanDeviceResultBean;
    private boolean isStored;
    private List<ScanDeviceResultBean.DataBean.NoStationBean.ColsBean> cols;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_station_real_time_device);
        // Must follow setContentView, since the views are looked up in the layout that was just
        // set.
        ButterKnife.inject(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getData();
    }

    private void getData() {
        // Any exception, such as a missing "ScanDeviceResultBean" extra or a null no_station, is
        // shown as a toast and the page is closed instead of staying blank or half filled.
        try {
            Intent intent = getIntent();
            scanDeviceResultBean = (ScanDeviceResultBean) intent.getSerializableExtra("ScanDeviceResultBean");
            isStored = scanDeviceResultBean.getData().getNo_station().isIsStored();
            cols = scanDeviceResultBean.getData().getNo_station().getCols();

            tvSnNumber.setText(scanDeviceResultBean.getData().getNo_station().getSn());
            tvCheckCode.setText(scanDeviceResultBean.getData().getNo_station().getCheckCode());
            tvModel.setText(scanDeviceResultBean.getData().getNo_station().getModel());
            tvCapacity.setText(scanDeviceResultBean.getData().getNo_station().getCapacity());
            // A stored device gets equipment_img_inverterb; any other device gets the plain
            // equipment image.
            if (isStored){
                ivInverter.setImageResource(R.drawable.equipment_img_inverterb);
            }else {
                ivInverter.setImageResource(R.drawable.equipment);
            }


            // The adapter is built once from cols, and nothing on this page refreshes the list
            // afterwards.
            NoStationDeviceListAdapter adapter = new NoStationDeviceListAdapter(this, cols);

            realTextList.setAdapter(adapter);


        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * 解绑ButterKnife
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and sets every injected view field to null, so the activity
        // object no longer holds the views.
        ButterKnife.reset(this);
    }
}
