/*
 * Shows an error screen in the Wi-Fi configuration flow, with a back toolbar and a next button.
 * Pressing next reads the "wifiConfigViewMark" string stored in SPUtils. For each step digit it
 * contains, it calls AppManager.removeActivity with a new instance of the matching activity class,
 * then closes this screen.
 */
package com.selsalio.wifi.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.utils.AppManager;
import com.selsalio.utils.SPUtils;

public class WifiConfigErrorActivity extends BaseActivity {
    private static final String TAG = "WifiConfigNextActivity";
    Button btnNext;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_config_error_dialog);

        ButterKnife.inject(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Setting the toolbar as the support action bar lets setTitle and getSupportActionBar
        // below act on it.
        setSupportActionBar(toolbar);
        setTitle(getResources().getString(R.string.WiFi_Configure));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * The checks are independent: a mark of "13" matches "1" and "3", so both removals run. An
     * empty mark, which is the default, matches none, and only finish runs.
     */
    public void onViewClicked() {
        String wifiConfigViewMark = (String) SPUtils.get(WifiConfigErrorActivity.this, "wifiConfigViewMark", "");
        if (wifiConfigViewMark.contains("1")) {
            AppManager.removeActivity(new WifiConfigNextActivity());

        }
        if (wifiConfigViewMark.contains("2")) {
            AppManager.removeActivity(new WifiConfigNextActivity2());

        }
        if (wifiConfigViewMark.contains("3")) {
            AppManager.removeActivity(new GetWiFiActivity());

        }
       finish();
    }
}
