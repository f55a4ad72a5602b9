/*
 * Shows the app's installed version name, prefixed with "V", under a toolbar whose back arrow
 * closes the screen.
 */
package com.selsalio.cloudview.app.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;

/**
 * Version information: the installed version of the app.
 */
public class VersionInformationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_information);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        // Uses the nav_bg background, as CommonWebActivity does.
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvVersion = (TextView) findViewById(R.id.tv_version);
        // Stays empty if the lookup fails, so the text then reads just "V".
        String version = "";
        try {
            // Looks up this app's own package with no flags; its versionName is shown directly
            // after the "V", with nothing in between.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersion.setText("V" + version);
    }
}
