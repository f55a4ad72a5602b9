/*
 * Lists the version names from one string array and hands the tapped one to the matching document
 * screen. The isAgreement extra picks both the title and the target activity, so the same list
 * serves both documents.
 */
package com.selsalio.cloudview.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;

/**
 * Earlier versions of the service agreement ("isAgreement" true) or of the privacy statement
 * (false); a row opens that document at the chosen version.
 */
public class HistoryVersionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_version);
        // Defaults to false, so an intent without the extra shows the privacy statement.
        final boolean isAgreement = getIntent().getBooleanExtra("isAgreement", false);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(isAgreement ? R.string.service_agreement : R.string.privacy_statement);

        // Both documents use this one array; it is final so the click listener can read it.
        final String[] versions = getResources().getStringArray(R.array.history_versions);
        ListView lvVersions = (ListView) findViewById(R.id.lv_versions);
        // simple_list_item_1 shows each string exactly as it is stored.
        lvVersions.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, versions));
        lvVersions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HistoryVersionActivity.this,
                        isAgreement ? ServiceAgreementActivity.class : PrivacyStatementActivity.class);
                // position indexes the same array the adapter was built from, so tapping the third
                // row sends versions[2] as the version extra.
                intent.putExtra("version", versions[position]);
                startActivity(intent);
            }
        });
    }
}
