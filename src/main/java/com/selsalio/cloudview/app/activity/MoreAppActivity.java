/*
 * Lists other apps with one button each, where the PACKAGES array and the adapter's rows share
 * positions. A button launches the app if the system can give a launch intent for its package, and
 * otherwise opens the app's store page.
 */
package com.selsalio.cloudview.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.adapter.MoreAppAdapter;
import com.selsalio.cloudview.base.BaseActivity;

/**
 * 更多APP: the maker's other apps (MoreAppAdapter). An installed app is run, a missing one is
 * looked up in the app store.
 */
public class MoreAppActivity extends BaseActivity {
    /**
     * Package of each app, in MoreAppAdapter's order.
     */
    private static final String[] PACKAGES = {"com.selsalio.solargo"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // One flag per package, computed once when the screen is made; getLaunchIntentForPackage
        // returns null when the package is absent or has no launcher entry.
        boolean[] appIsInstall = new boolean[PACKAGES.length];
        for (int i = 0; i < PACKAGES.length; i++) {
            appIsInstall[i] = getPackageManager().getLaunchIntentForPackage(PACKAGES[i]) != null;
        }
        MoreAppAdapter adapter = new MoreAppAdapter(appIsInstall);
        adapter.setOnButtonClickListener(new MoreAppAdapter.ButtonClick() {
            @Override
            public void onButtonClick(int position, boolean isInstall) {
                // Asks again at tap time, so an app installed or removed since the screen opened
                // is handled by its current state.
                Intent launch = getPackageManager().getLaunchIntentForPackage(PACKAGES[position]);
                if (launch != null) {
                    startActivity(launch);
                } else {
                    openAppStore(PACKAGES[position]);
                }
            }
        });
        ((ListView) findViewById(R.id.lv_more_app)).setAdapter(adapter);
    }

    private void openAppStore(String appId) {
        try {
            // The market: scheme opens an installed store app; when no app handles it, the store's
            // web page for the same package id is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
        }
    }
}
