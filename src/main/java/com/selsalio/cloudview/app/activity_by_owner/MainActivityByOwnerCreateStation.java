/*
 * Shows the station-creation form as the whole content of the owner's screen by placing one
 * CreateStationFragment into fl_main_content.
 */
package com.selsalio.cloudview.app.activity_by_owner;

import android.os.Bundle;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity_by_owner.fragment.CreateStationFragment;
import com.selsalio.cloudview.base.BaseActivity;

/**
 * Owner's main screen while the owner has no station yet: hosts CreateStationFragment.
 */
public class MainActivityByOwnerCreateStation extends BaseActivity {
    public boolean SimExpire;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_by_owner_create_station);
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the earlier one itself, and adding it again would stack a second form.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_main_content, new CreateStationFragment())
                    .commit();
        }
    }
}
