/*
 * Loads the message-center setting for one message type and lets the user edit its open flag, push
 * flag and extra push flag, then saves it. onCreate reads the message type and token and wires the
 * checkboxes. Every onResume fetches the settings, and showUI copies the first entry into the
 * checkboxes and makes it the shared settingListBean that the listeners write into. Saving sends
 * just that bean inside a new DataBean. On a reply without hasError it shows a bubble and closes
 * the screen, while the toolbar back icon closes without saving.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.PopupWindowDataBean;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.messagecenter.bean.AlarmTimeSelectTypeBean;
import com.selsalio.cloudview.messagecenter.bean.ResponseMessageSettingByIdBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.selsalio.wifi.utils.DialogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lemonsoft.lemonbubble.LemonBubble;

public class DeviceRunStatusMessageSettingActivity extends BaseActivity {
    private Context mContext;
    private Toolbar toolbar;
    /**
     * Setting being edited; it starts as an empty bean from initData and, after each load, is the
     * same object as settingList.get(0), so checkbox edits change the loaded entry directly.
     */
    private ResponseMessageSettingByIdBean.DataBean.SettingListBean settingListBean;
    private PopupWindowDataBean popupWindowDataBean;
    private AlertDialog alertDialog;
    private ProgressDialog progressDialog;
    private ScrollView svMessage;
    private CheckBox cbConcernedMessage,cbRecvPushMessage,cbAppointRecvPushMessage;
    private TextView tvModifyTips,tvAlarmTime,tvAppointRecvPushMessage;
    private LinearLayout llPointPush;
    private Button btnSave;
    /**
     * Starts at 1 and is replaced by the "messagetype" extra; it is the type sent with every
     * fetch.
     */
    private int messageType=1;//消息类型
    private List<ResponseMessageSettingByIdBean.DataBean.SettingListBean> settingList, saveSettingList;
    private ResponseMessageSettingByIdBean.DataBean dataBean;//设置项集合
    /**
     * Filled from SPUtils in initData, which onCreate runs before onResume makes the first
     * request.
     */
    private String token="";
 /**
  * Fixed-size list from Arrays.asList holding three alarm-time options, with only the first marked
  * true.
  */
 private List<AlarmTimeSelectTypeBean> data= Arrays.asList(new AlarmTimeSelectTypeBean("0.5",true),new AlarmTimeSelectTypeBean("1.0",false),new AlarmTimeSelectTypeBean("1.5",false));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_device_run_status_setting);
        mContext = this;
        initToolbar();
        // Intent data is read first so messageType is set before the fetch in onResume.
        getIntentData();
        initView();
        initListener();
        initData();
    }

    private void initToolbar() {
        toolbar =  findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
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
        svMessage = findViewById(R.id.sv_message);
        cbConcernedMessage = findViewById(R.id.cb_concerned_message);
        cbRecvPushMessage = findViewById(R.id.cb_recv_push_message);
        tvModifyTips = findViewById(R.id.tv_modify_tips);
        tvAlarmTime = findViewById(R.id.tv_alarm_time);
        cbAppointRecvPushMessage = findViewById(R.id.cb_appoint_recv_push_message);
        llPointPush = findViewById(R.id.ll_point_push);
        btnSave = findViewById(R.id.btn_save);


        initUI();
    }

    private void initUI() {
        // Permission string saved under "Jurisdiction", empty if absent, matched by substring: a
        // value holding "app_user_org_type" or "android_login_powerstation_list_org" anywhere
        // takes initOrgUI, and an empty string takes initNoOrgUI.
        String jurisdiction = (String) SPUtils.get(mContext, "Jurisdiction", "");
        if (!jurisdiction.contains("app_user_org_type")) {//不包含，说明不是采购商
            if (!jurisdiction.contains("android_login_powerstation_list_org")) {//不包含，说明不是电站户用
                initNoOrgUI();//无采购商权限界面
            } else {
                initOrgUI();//有采购商权限界面
            }
        } else {//包含，说明是采购商
            initOrgUI();//有采购商权限界面

        }


    }

    /**
     * 有采购商模块权限
     */
    private void initOrgUI() {
        cbConcernedMessage.setVisibility(View.VISIBLE);
        cbRecvPushMessage.setVisibility(View.VISIBLE);
    }

    /**
     * 无采购商权限
     */
    private void initNoOrgUI() {
        cbConcernedMessage.setVisibility(View.VISIBLE);
        cbRecvPushMessage.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads the settings and replaces any
        // edits not yet saved.
        getMessageCenterSettingByID(messageType);

    }

    private void getMessageCenterSettingByID(Integer messagetType) {
     progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getMessageCenterSettingByID(progressDialog, token, messagetType,
                new DataReceiveListener() {
                    @Override
                    public void onSuccess(String data) {
                        TLog.log(data);
                        try {
                            Gson gson = new Gson();
                            ResponseMessageSettingByIdBean responseMessageSettingByIdBean = gson.fromJson(data, ResponseMessageSettingByIdBean.class);
                            // A null body, null data or empty list leaves the screen as it is;
                            // showUI, which makes svMessage visible, runs only when there is at
                            // least one entry.
                            if (responseMessageSettingByIdBean != null && responseMessageSettingByIdBean.getData() != null) {
                                settingList = responseMessageSettingByIdBean.getData().getSettingList();
                                if (settingList != null && settingList.size() > 0) {
                                    showUI();
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            // A malformed reply shows the Gson error message as a toast.
                            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(String data) {
                        Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initListener() {
       cbConcernedMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {//是否开启页面
                TLog.log("isChecked:"+String.valueOf(isChecked));
                // Writes into settingListBean, then showUI re-reads settingList.get(0), which
                // after a load is that same bean, so the push controls follow the new open state.
                // Its setChecked on this box then matches the current state, so Android does not
                // fire this listener again.
                settingListBean.setOpen(isChecked);
                showUI();
            }
        });
        cbAppointRecvPushMessage.setOnCheckedChangeListener(  new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the bean changes here; the value reaches the server when Save is pressed.
                settingListBean.setPwType1(isChecked);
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
     * enable is the entry's open flag: when open, the push box is editable and the extra push row
     * is shown; when closed, the push box still shows the saved push value but is disabled, uses
     * the second drawable, and the row is hidden.
     */
    private void showStyleByPushStatus(ResponseMessageSettingByIdBean.DataBean.SettingListBean settingListBean,boolean enable) {
        if (enable) {
            cbRecvPushMessage.setButtonDrawable(R.drawable.message_recv_level_selector);
            llPointPush.setVisibility(View.VISIBLE);
            if(settingListBean.isPush()){
                cbRecvPushMessage.setChecked(true);
            }else{
                cbRecvPushMessage.setChecked(false);
            }
            cbAppointRecvPushMessage.setChecked(settingListBean.isPwType1());
            cbRecvPushMessage.setEnabled(true);
            // Attached after setChecked above, so loading the saved value does not pass through
            // it; later taps write the push flag into the bean passed in.
            cbRecvPushMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    settingListBean.setPush(isChecked);
                }
            });
        } else {
            cbRecvPushMessage.setButtonDrawable(R.drawable.message_recv_level_selector2);
            if(settingListBean.isPush()){
                cbRecvPushMessage.setChecked(true);
            }else{
                cbRecvPushMessage.setChecked(false);
            }
            cbRecvPushMessage.setEnabled(false);
            llPointPush.setVisibility(View.GONE);
        }

    }


    private void initData() {
        // Empty bean so the checkbox listeners have a target before the first load replaces it in
        // showUI.
        settingListBean=new  ResponseMessageSettingByIdBean.DataBean.SettingListBean();
        getToken();
    }
    private void showUI() {
        svMessage.setVisibility(View.VISIBLE);
        // The loop runs once, so only index 0 is shown and kept; the load path checks the list is
        // non-empty before calling.
        for (int i = 0; i < 1; i++) {
            if(settingList.get(i).isOpen()){
                cbConcernedMessage.setChecked(true);
            }else{
                cbConcernedMessage.setChecked(false);
            }
            showStyleByPushStatus(settingList.get(i),settingList.get(i).isOpen());
            // A null update_field becomes an empty string before the entry is kept for saving, so
            // the saved bean carries "" rather than null.
            if (settingList.get(i).getUpdate_field() == null) {
                settingList.get(i).setUpdate_field("");
            }
            // From here on settingListBean is the loaded entry itself, so later listener writes
            // change settingList too.
            settingListBean=settingList.get(i);
        }

    }

    private void getIntentData() {
        // A missing extra gives 1.
        messageType = getIntent().getIntExtra("messagetype", 1);
    }

   private void getToken() {
        token = (String) SPUtils.get(mContext, "token", "");
    }


    private void showAlarmHint(String data) {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.getDailogWithTitleAndButton(this, getString(R.string.notice), data, getString(R.string.is_ok));
    }

    private void saveMessageCenterSetting() {
         progressDialog = UiUtils.progressDialogManger(mContext);
       // A fresh one-item list each time holds only settingListBean, so the request sends just the
       // displayed setting inside a new DataBean.
       saveSettingList=new ArrayList<>();
       saveSettingList.add(settingListBean);
       dataBean=new ResponseMessageSettingByIdBean.DataBean();
       dataBean.setSettingList(saveSettingList);
        SelsalioAPIs.saveMessageCenterSetting(progressDialog, token, dataBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String data) {
                TLog.log(data);
                try {
                    ResponseMessageSettingByIdBean responseMessageSettingByIdBean = new Gson().fromJson(data, ResponseMessageSettingByIdBean.class);
                    // Success needs a parsed response without hasError. With hasError nothing is
                    // shown, a parse error shows its message; the screen stays open.
                    if (responseMessageSettingByIdBean != null && !responseMessageSettingByIdBean.isHasError() ) {
                        LemonBubble.getRightBubbleInfo()
                                .setTitle(getString(R.string.modify_success))
                                .setTitleFontSize(12)
                                .setTitleColor(Color.BLUE)
                                .setMaskColor(Color.argb(100, 0, 0, 0))
                                .show(DeviceRunStatusMessageSettingActivity.this, 1000);
                        // Closing 1500 ms later lets the 1000 ms bubble run its course before the
                        // screen goes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DeviceRunStatusMessageSettingActivity.this.finish();
                            }
                        }, 1500);

                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showAlarmHint(e.getMessage());
                }
            }

            @Override
            public void onFailed(String data) {
                // A failed request shows its text in a dialog with a single button and keeps the
                // screen open for another try.
                showAlarmHint(data);
            }
        });
    }
}
