/*
 * Sets up the IV diagnosis settings screen by inflating its layout and installing a toolbar whose
 * back arrow closes the screen; the screen has no other behavior.
 */
package com.selsalio.cloudview.discoverphotovoltaic.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;

/**
 * 智能 IV 诊断设置
 */
public class DiagnosisIVSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis_iv_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Blanks the activity title, which the toolbar would otherwise show once it is installed
        // as the action bar.
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
        setSupportActionBar(toolbar);
        // Must come after setSupportActionBar, because that call is what installs the toolbar as
        // the bar this getter returns.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
