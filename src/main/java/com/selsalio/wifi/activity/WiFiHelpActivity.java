/*
 * Shows the static Wi-Fi help layout under a toolbar with the shared back icon and background; the
 * only behaviour is the back arrow, which finishes the activity and returns to whichever screen
 * started it.
 */
package com.selsalio.wifi.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;

/**
 * Help for the Wi-Fi setup: how to connect the phone to the module's access point.
 */
public class WiFiHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_help);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        // finish() alone is enough because the screen keeps no state and returns no result to its
        // caller.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
