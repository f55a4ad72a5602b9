package com.selsalio.cloudview.singlestationmonitor.shortstorageremotecontrol;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;

/**
 * Remote settings of a storage inverter of any other model code, opened from
 * RealTimeDeviceActivity with the inverter SN ("inver_id") and the station id ("pw_id").
 */
public class EsCloudSettingActivity1 extends BaseActivity {
    private String inverterSN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_setting);
        inverterSN = getIntent().getStringExtra("inver_id");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_sn_number)).setText(inverterSN);
    }
}
