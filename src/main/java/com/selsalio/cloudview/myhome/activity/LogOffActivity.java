/*
 * Shows the account name from the "name" extra and a reason box; the next button starts
 * LogOffAccountCodeActivity, passing the "phone" and "area" extras through unchanged along with
 * the typed reason.
 */
package com.selsalio.cloudview.myhome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;

/**
 * First step of account cancellation: shows the account ("name" extra) and takes the reason, then
 * opens LogOffAccountCodeActivity with the "phone" and "area" extras and the reason as "info".
 */
public class LogOffActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_off);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read once and captured as finals for the click listener; getStringExtra gives null when
        // an extra is absent, and that null is passed on as is.
        final String phone = getIntent().getStringExtra("phone");
        final String area = getIntent().getStringExtra("area");
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        tvName.setText(getIntent().getStringExtra("name"));
        final EditText edtReason = (EditText) findViewById(R.id.edt_reason);
        Button btnNext = (Button) findViewById(R.id.btn_next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LogOffActivity.this, LogOffAccountCodeActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("area", area);
                // Trimmed before sending; an empty reason is sent as an empty string, since
                // nothing here requires one.
                intent.putExtra("info", edtReason.getText().toString().trim());
                // This screen is not finished, so going back from the next step returns here with
                // the reason still typed.
                startActivity(intent);
            }
        });
    }
}
