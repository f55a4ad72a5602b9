/*
 * Loads one message-center setting from the server on every resume, lets the user edit it with two
 * checkboxes, and saves it back. The type it requests comes from the "messagetype" extra and is 1
 * when the extra is absent. Only the first entry of the returned setting list is shown and edited:
 * showUI copies its open and push flags into the checkboxes and makes that entry the shared
 * settingListBean, which both checkbox listeners change in place. Saving wraps that single bean in
 * a new DataBean, and a success response closes the page after a short bubble.
 */
package com.selsalio.cloudview.messagecenter.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.messagecenter.bean.ResponseMessageSettingByIdBean;
import com.selsalio.cloudview.messagecenter.bean.ResponseMessageSettingByIdBean.DataBean;
import com.selsalio.cloudview.messagecenter.bean.ResponseMessageSettingByIdBean.DataBean.SettingListBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonbubble.LemonBubble;

public class HealthyDiagnosisMessageSettingActivity extends BaseActivity {
    private Toolbar toolbar;

    private Context mContext;
    private ScrollView svMessage;
    private CheckBox cbConcernedMessage;
    private CheckBox cbRecvPushMessage;
    private Button btnSave;

    private ProgressDialog progressDialog;

    private int messageType = 1;
    /**
     * Stays empty until initData reads it from shared preferences; onCreate runs before onResume,
     * so the first fetch already uses the stored value.
     */
    private String token = "";

    /**
     * Last list returned by the server; showUI reads only index 0 of it.
     */
    private List<SettingListBean> settingList;
    /**
     * The bean being edited and later saved. It starts as an empty placeholder from initData and
     * is replaced by settingList's first element in showUI, after which checkbox changes write
     * straight into that list element.
     */
    private SettingListBean settingListBean;
    private List<SettingListBean> saveSettingList;
    private DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_healthy_diagnosis_setting);
        mContext = this;
        initToolbar();
        getIntentData();
        // initView must run before initListener because the listeners attach to the views it looks
        // up, and initData creates the placeholder bean the concerned-message listener writes
        // into.
        initView();
        initListener();
        initData();
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        //给左上角图标的左边加上一个返回的图标
        toolbar.setBackgroundColor(this.getResources().getColor(R.color.blueUsual));
        //把该控件当成ActionBar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initView() {
        svMessage = (ScrollView) findViewById(R.id.sv_message);
        cbConcernedMessage = (CheckBox) findViewById(R.id.cb_concerned_message);
        cbRecvPushMessage = (CheckBox) findViewById(R.id.cb_recv_push_message);
        btnSave = (Button) findViewById(R.id.btn_save);


    }

    private void initListener() {
        cbConcernedMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TLog.log("isChecked:" + String.valueOf(isChecked));
                // After the first load settingListBean and settingList[0] are the same object, so
                // the showUI call below sees the new open state and enables or disables the push
                // checkbox to match.
                settingListBean.setOpen(isChecked);
                showUI();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMessageCenterSetting();
            }
        });
    }


    /**
     * Copies the bean's push flag into the push checkbox. When the setting is open, the box uses
     * the normal drawable, is enabled, and writes changes back into the bean; when closed, it uses
     * the second drawable and is disabled, so the push flag cannot be changed.
     */
    private void showStyleByPushStatus(final SettingListBean settingListBean, boolean isOpen) {
        if (isOpen) {
            cbRecvPushMessage.setButtonDrawable(R.drawable.message_recv_level_selector);
            if (settingListBean.isPush()) {
                cbRecvPushMessage.setChecked(true);
            } else {
                cbRecvPushMessage.setChecked(false);
            }
            cbRecvPushMessage.setEnabled(true);
            // Each call replaces any earlier listener, so changes go to the bean passed in here.
            cbRecvPushMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    settingListBean.setPush(isChecked);
                }
            });
        } else {
            cbRecvPushMessage.setButtonDrawable(R.drawable.message_recv_level_selector2);
            if (settingListBean.isPush()) {
                cbRecvPushMessage.setChecked(true);
            } else {
                cbRecvPushMessage.setChecked(false);
            }
            cbRecvPushMessage.setEnabled(false);
        }
    }

    private void initData() {
        settingListBean = new SettingListBean();
        getToken();
    }

    /**
     * Expects settingList to be non-null and non-empty; the fetch callback calls it only in that
     * case.
     */
    private void showUI() {
        svMessage.setVisibility(View.VISIBLE);

        // The loop bound of 1 limits the page to the first setting entry.
        for (int i = 0; i < 1; i++) {
            if (settingList.get(i).isOpen()) {
                // setChecked fires the concerned-message listener only when the state actually
                // changes; that listener writes into settingListBean as it stands before the
                // reassignment below and calls showUI again, which then finds the box already in
                // the right state.
                cbConcernedMessage.setChecked(true);
            } else {
                cbConcernedMessage.setChecked(false);
            }
            showStyleByPushStatus(settingList.get(i), settingList.get(i).isOpen());
            // A null update_field is replaced with an empty string, so the bean later sent by
            // saveMessageCenterSetting carries a string there.
            if (settingList.get(i).getUpdate_field() == null) {
                settingList.get(i).setUpdate_field("");
            }
            settingListBean = settingList.get(i);
        }

    }

    private void getIntentData() {
        messageType = getIntent().getIntExtra("messagetype", 1);
    }

    private void getToken() {
        token = (String) SPUtils.get(mContext, "token", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume reloads the server state, so checkbox changes that were not
        // saved are overwritten when the user returns to the page.
        getMessageCenterSettingByID(messageType);
    }

    private void getMessageCenterSettingByID(Integer messageType) {
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getMessageCenterSettingByID(progressDialog, token, messageType, new DataReceiveListener() {
            @Override
            public void onSuccess(String data) {
                TLog.log(data);
                try {
                    ResponseMessageSettingByIdBean responseMessageSetting = new Gson().fromJson(data, ResponseMessageSettingByIdBean.class);
                    if (responseMessageSetting != null) {
                        if (responseMessageSetting.getData() != null) {
                            settingList = responseMessageSetting.getData().getSettingList();
                            // An empty or missing list leaves the page as it is.
                            if (settingList != null && settingList.size() > 0) {
                                showUI();
                            }
                        }

                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // A parse error shows the exception message and leaves the page without data.
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailed(String error) {
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void showSaveFailed() {
        Toast.makeText(mContext, R.string.save_failed, Toast.LENGTH_SHORT).show();
    }

    private void saveMessageCenterSetting() {
        progressDialog = UiUtils.progressDialogManger(mContext);

        // Only the edited bean is sent, as a one-element list inside a fresh DataBean; before any
        // load succeeds this is the empty placeholder from initData.
        saveSettingList = new ArrayList<>();
        saveSettingList.add(settingListBean);

        dataBean = new DataBean();
        dataBean.setSettingList(saveSettingList);
        SelsalioAPIs.saveMessageCenterSetting(progressDialog, token, dataBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String data) {
                TLog.log(data);
                try {
                    ResponseMessageSettingByIdBean responseMessageActive = new Gson().fromJson(data, ResponseMessageSettingByIdBean.class);
                    if (responseMessageActive != null) {
                        // When the response reports an error, a message is shown and the page
                        // stays open.
                        if (!responseMessageActive.isHasError()) {
                            //修改成功
                            LemonBubble.getRightBubbleInfo().setTitle(getString(R.string.modify_success))
                                    .setTitleFontSize(12)
                                    .setTitleColor(Color.BLUE)
                                    .setMaskColor(Color.argb(100, 0, 0, 0))
                                    .show(HealthyDiagnosisMessageSettingActivity.this, 1000);
                            //销毁页面
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs 1500 ms after success, after the 1000 ms bubble has
                                    // been shown, so the user sees the confirmation before the
                                    // page closes.
                                    finish();
                                }
                            }, 1500);
                        } else {
                            // A response with hasError set gets the same toast as a null body or a
                            // parse failure.
                            showSaveFailed();
                        }
                    } else {
                        showSaveFailed();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showSaveFailed();
                }
            }

            @Override
            public void onFailed(String error) {
                // Shows the error text from the API layer and keeps the page open.
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
