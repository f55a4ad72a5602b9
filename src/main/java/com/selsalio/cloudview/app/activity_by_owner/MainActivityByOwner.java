package com.selsalio.cloudview.app.activity_by_owner;

import android.os.Bundle;
import android.widget.TextView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.fragment.MultiStationOwnerFragment;
import com.selsalio.cloudview.base.BaseActivity;

/**
 * Owner's main screen for several stations: hosts MultiStationOwnerFragment (which puts its
 * FullMapTitleOwnerFragment in its title). The title fragment swaps tvShare and tvSetting when it
 * opens or closes.
 */
public class MainActivityByOwner extends BaseActivity {
    public boolean SimExpire;
    public TextView tvShare;
    public TextView tvSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_by_owner);
        tvShare = (TextView) findViewById(R.id.tv_share);
        tvSetting = (TextView) findViewById(R.id.tv_setting);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_main_content, new MultiStationOwnerFragment())
                    .commit();
        }
    }
}
