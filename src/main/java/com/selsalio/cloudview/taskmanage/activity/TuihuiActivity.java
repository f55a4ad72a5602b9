/*
 * Screen for returning a task with a typed reason. The confirm view starts unclickable, and a text
 * watcher enables it and mirrors the text into msg whenever the reason is non-empty. Clicking it
 * sends the id from the intent, status "2" and the reason to SelsalioAPIs.sheetBack along with the
 * stored token. On success the activity sets result code 333 and closes.
 */
package com.selsalio.cloudview.taskmanage.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.AfterTextWatcher;

public class TuihuiActivity extends BaseActivity {
    private Toolbar toolbar;
    private ProgressDialog progressDialog;
    /**
     * Holds the latest non-empty reason, or "" once the field is cleared; onClick reads it.
     */
    private String msg = "";
    private String id = "";
    EditText str_reason;//退回原因
    TextView confirm_back;//确认退回
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuihui);
        ButterKnife.inject(this);
        setTitle("");
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        this.setSupportActionBar(toolbar);

        /*设置返回键的点击事件*/
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            finish();
            }
        });
        // Blocks clicks until the watcher sees text.
        confirm_back.setClickable(false);
        initview();
    }
    private void initview() {
        id = getIntent().getStringExtra("id");
        str_reason.addTextChangedListener(new AfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Background and clickability switch together, so the blue look appears exactly
                // when a click will send.
                if (s.length() > 0) {
                    confirm_back.setBackgroundResource(R.drawable.background_blue);
                    confirm_back.setClickable(true);
                    msg = s.toString();
                } else {
                    confirm_back.setBackgroundResource(R.drawable.bg_light_blue);
                    confirm_back.setClickable(false);
                    msg = "";
                }
            }
        });
    }
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_back://确认退回
                // Sending is skipped only when id equals the empty string.
                if (!"".equals(id))
                sheetBack(id,"2",msg);
                break;
        }
    }
    private void sheetBack(String id, String status,String reson) {
        // String.valueOf turns the stored value into text; with no saved token the default "" is
        // sent.
        String token = String.valueOf(SPUtils.get(this, "token", ""));
        progressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.sheetBack(token, id, status,reson,progressDialog, new DataReceiveGenericListener<String>() {
            @Override
            public void onSuccess(String result) {
                Intent intent=new Intent();
                // The caller receives result code 333 with an empty intent only after a successful
                // send.
                setResult(333,intent);
                TuihuiActivity.this.finish();
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog that sheetBack created, if one exists, because the activity may
        // close while it is still showing.
        if (this.progressDialog != null)
            progressDialog.dismiss();
    }
}
