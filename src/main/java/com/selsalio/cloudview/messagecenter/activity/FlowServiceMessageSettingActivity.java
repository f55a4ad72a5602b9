/*
 * Lets the user view and edit one message-center setting entry, fetched from the server for the
 * message type passed in the intent and saved back on request. onCreate sets up views and
 * listeners and loads the cached token, and onResume then requests the settings, so the token is
 * in place before every fetch. A successful fetch runs showUI. showUI shows the first setting
 * entry, styles the five level checkboxes from it and makes it the bean that the checkbox
 * listeners write into. Saving wraps that bean in a new request body and closes the screen shortly
 * after the server reports no error.
 */
package com.selsalio.cloudview.messagecenter.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.messagecenter.bean.ResponseMessageSettingByIdBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonbubble.LemonBubble;

public class FlowServiceMessageSettingActivity extends BaseActivity {

    private Toolbar toolbar;
    private ProgressDialog progressDialog;
    private AlertDialog alertDialog;
    private Context mContext;
    /**
     * Message type sent with the fetch; read from the "messagetype" extra, falling back to 1.
     */
    private int messageType = 1;
    /**
     * Cached login token, loaded by initData from shared preferences and passed to both server
     * calls.
     */
    private String token = "";

    /**
     * Entries from the last successful fetch; only the first one is ever displayed or edited.
     */
    private List<ResponseMessageSettingByIdBean.DataBean.SettingListBean> settingList;
    /**
     * Rebuilt as a one-element list on each save to carry settingListBean.
     */
    private List<ResponseMessageSettingByIdBean.DataBean.SettingListBean> saveSettingList;
    /**
     * The entry being edited. It starts as an empty bean from initData, and showUI replaces it
     * with the first fetched entry, so checkbox changes after a fetch modify that list entry in
     * place.
     */
    private ResponseMessageSettingByIdBean.DataBean.SettingListBean settingListBean;
    /**
     * Request body for the save call, rebuilt on each save.
     */
    private ResponseMessageSettingByIdBean.DataBean dataBean;

    private ScrollView svMessage;
    private RelativeLayout rlWaysSelect;
    private CheckBox cbConcernedMessage;
    private CheckBox cbRecvPushMessage;
    private CheckBox cbFullOwner;
    private CheckBox cbLoanOwner;
    private CheckBox cbSelfThrow;
    private CheckBox cbJointStock;
    private TextView tvModifyTips;
    private Button btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_flow_service_setting);
        mContext = FlowServiceMessageSettingActivity.this;
        initToolbar();
        getIntentData();
        initView();
        initListener();
        initData();
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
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
        svMessage = (ScrollView)findViewById(R.id.sv_message);
        rlWaysSelect = (RelativeLayout)findViewById(R.id.rl_ways_select);
        cbConcernedMessage = (CheckBox)findViewById(R.id.cb_concerned_message);
        cbRecvPushMessage = (CheckBox)findViewById(R.id.cb_recv_push_message);
        cbFullOwner = (CheckBox)findViewById(R.id.cb_full_owner);
        cbLoanOwner = (CheckBox)findViewById(R.id.cb_loan_owner);
        cbSelfThrow = (CheckBox)findViewById(R.id.cb_self_throw);
        cbJointStock = (CheckBox)findViewById(R.id.cb_joint_stock);
        tvModifyTips = (TextView)findViewById(R.id.tv_modify_tips);
        btnSave = (Button)findViewById(R.id.btn_save);
        initUI();
    }

    private void initUI(){
        // The cached permission string picks the branch: it matches when it contains either
        // "app_user_org_type" or "android_login_powerstation_list_org". Both branches make the
        // same two checkboxes visible.
        String jurisdiction = (String) SPUtils.get(mContext, "Jurisdiction", "");
        if (jurisdiction.contains("app_user_org_type") || jurisdiction.contains("android_login_powerstation_list_org")) {
            initOrgUI();
        } else {
            initNoOrgUI();
        }

    }

    private void initOrgUI() {
        cbConcernedMessage.setVisibility(View.VISIBLE);
        cbRecvPushMessage.setVisibility(View.VISIBLE);
    }

    private void initNoOrgUI() {
        cbConcernedMessage.setVisibility(View.VISIBLE);
        cbRecvPushMessage.setVisibility(View.VISIBLE);
    }

    private void initListener() {
        // Toggling the master switch stores the new open state on the edited bean and reruns
        // showUI, which re-reads that flag from the first list entry to enable or grey out the
        // level checkboxes. showUI reads settingList, which only a successful fetch fills.
        cbConcernedMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TLog.log("isChecked:" + String.valueOf(isChecked));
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
     * Syncs the push checkbox and the four pw-type checkboxes to the bean's isPush and isPwType1
     * to isPwType4 flags. With isOpen true they use the normal selector, are enabled and get
     * listeners that write each change back to the passed bean. Otherwise they use the second
     * selector and are disabled, still showing the stored values.
     */
    private void showStyleByPushStatus(final ResponseMessageSettingByIdBean.DataBean.SettingListBean settingListBean, boolean isOpen) {
        if(isOpen == true){
            // 设置按钮的背景资源选择器，根据勾选与否显示不同样式
            cbRecvPushMessage.setButtonDrawable(R.drawable.message_recv_level_selector);
            cbFullOwner.setButtonDrawable(R.drawable.message_recv_level_selector);
            cbLoanOwner.setButtonDrawable(R.drawable.message_recv_level_selector);
            cbSelfThrow.setButtonDrawable(R.drawable.message_recv_level_selector);
            cbJointStock.setButtonDrawable(R.drawable.message_recv_level_selector);

            if (settingListBean.isPush()) {
                cbRecvPushMessage.setChecked(true);
            } else {
                cbRecvPushMessage.setChecked(false);
            }
            cbRecvPushMessage.setEnabled(true);//可用

            if (settingListBean.isPwType1()) {
                cbFullOwner.setChecked(true);
            } else {
                cbFullOwner.setChecked(false);
            }
            cbFullOwner.setEnabled(true);//可用

            if (settingListBean.isPwType2()) {
                cbLoanOwner.setChecked(true);
            } else {
                cbLoanOwner.setChecked(false);
            }
            cbLoanOwner.setEnabled(true);//可用

            if (settingListBean.isPwType3()) {
                cbSelfThrow.setChecked(true);
            } else {
                cbSelfThrow.setChecked(false);
            }
            cbSelfThrow.setEnabled(true);//可用

            if (settingListBean.isPwType4()) {
                cbJointStock.setChecked(true);
            } else {
                cbJointStock.setChecked(false);
            }
            cbJointStock.setEnabled(true);//可用

            // The new listeners are attached only after the setChecked calls above, so those calls
            // don't trigger them; each listener writes into the bean passed as the parameter,
            // which shadows the field of the same name.
            cbRecvPushMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    settingListBean.setPush(isChecked);
                }
            });

            cbFullOwner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    settingListBean.setPwType1(isChecked);
                }
            });

            cbLoanOwner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    settingListBean.setPwType2(isChecked);
                }
            });

            cbSelfThrow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    settingListBean.setPwType3(isChecked);
                }
            });

            cbJointStock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    settingListBean.setPwType4(isChecked);
                }
            });

        } else {
            // 设置按钮的背景资源选择器，根据勾选与否显示不同样式
            cbRecvPushMessage.setButtonDrawable(R.drawable.message_recv_level_selector2);
            // No listeners are set in this branch; any attached by an earlier call with isOpen
            // true stay in place, but the user can't toggle disabled boxes.
            cbFullOwner.setButtonDrawable(R.drawable.message_recv_level_selector2);
            cbLoanOwner.setButtonDrawable(R.drawable.message_recv_level_selector2);
            cbSelfThrow.setButtonDrawable(R.drawable.message_recv_level_selector2);
            cbJointStock.setButtonDrawable(R.drawable.message_recv_level_selector2);

            if (settingListBean.isPush()) {
                cbRecvPushMessage.setChecked(true);
            } else {
                cbRecvPushMessage.setChecked(false);
            }
            cbRecvPushMessage.setEnabled(false);//不可用

            if (settingListBean.isPwType1()) {
                cbFullOwner.setChecked(true);
            } else {
                cbFullOwner.setChecked(false);
            }
            cbFullOwner.setEnabled(false);//不可用

            if (settingListBean.isPwType2()) {
                cbLoanOwner.setChecked(true);
            } else {
                cbLoanOwner.setChecked(false);
            }
            cbLoanOwner.setEnabled(false);//不可用

            if (settingListBean.isPwType3()) {
                cbSelfThrow.setChecked(true);
            } else {
                cbSelfThrow.setChecked(false);
            }
            cbSelfThrow.setEnabled(false);//不可用

            if (settingListBean.isPwType4()) {
                cbJointStock.setChecked(true);
            } else {
                cbJointStock.setChecked(false);
            }
            cbJointStock.setEnabled(false);//不可用
        }
    }

    private void initData() {
        // Placeholder so the concerned-message listener has a bean to write into before any fetch;
        // showUI replaces it once data arrives.
        settingListBean = new ResponseMessageSettingByIdBean.DataBean.SettingListBean();
        getToken();
    }

    /**
     * Requires settingList to be non-null with at least one entry; the fetch calls it only in that
     * case.
     */
    private void showUI() {
        svMessage.setVisibility(View.VISIBLE);
        // The loop runs once, so only index 0 is handled.
        for(int i=0; i<1; i++){
            if(settingList.get(i).isOpen()){
                // setChecked fires the concerned-message listener only when the box state changes.
                // That listener writes the value to the current settingListBean and re-enters
                // showUI, whose nested setChecked then matches and fires nothing, so the recursion
                // stops after one level. Example: box unchecked and entry open, so the listener
                // sets open on the previous bean, the nested showUI restyles, and the outer call
                // restyles again and reassigns the bean.
                cbConcernedMessage.setChecked(true);
            } else{
                cbConcernedMessage.setChecked(false);
            }
            showStyleByPushStatus(settingList.get(i), settingList.get(i).isOpen());
            // A null update_field becomes an empty string, so a later save sends this entry with
            // an empty value rather than null.
            if(settingList.get(i).getUpdate_field() == null){
                settingList.get(i).setUpdate_field("");
            }
            // From here on the checkbox listeners and saveMessageCenterSetting act on this list
            // entry itself.
            settingListBean = settingList.get(i);//储存当前checked对象
        }
    }

    private void getIntentData() {
        messageType = getIntent().getIntExtra("messagetype", 1);
    }

    /*获取缓存中的值*/
    private void getToken() {
        token = (String) SPUtils.get(mContext, "token", "");
    }

    /**
     * Shows the station-range tip layout in the shared dialog; its confirm text closes it.
     */
    private void openTip() {
        View tipView = View.inflate(mContext, R.layout.message_recv_station_range_dialog, null);
        TextView tvConfirm = (TextView)tipView.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog();
            }
        });
        pushAlertDialog(tipView);
    }

    /**
     * Same pattern as openTip, using the investment tip layout.
     */
    private void tipsByInvestment() {
        View tipView = View.inflate(mContext, R.layout.message_select_investment, null);
        TextView tvConfirm = (TextView)tipView.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog();
            }
        });
        pushAlertDialog(tipView);
    }

    /**
     * Builds a dialog around the given view and stores it in alertDialog so dismissAlertDialog can
     * close it. It is sized to 70% of the screen width; example: a 1080-pixel-wide screen gives a
     * 756-pixel dialog.
     */
    private void pushAlertDialog(View tipView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(tipView);
        alertDialog = builder.create();
        // A ColorDrawable built with no color is transparent, so only the inflated layout's own
        // background shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        // Touches outside don't close it; the back key can still cancel it, and the cancel
        // listener above does nothing extra.
        alertDialog.setCanceledOnTouchOutside(false);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int w_screen = dm.widthPixels;
        // Title removal comes before show(), since a window feature can't be requested once
        // content has been added.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
        Window dialogWindow = alertDialog.getWindow();
        // The width is changed after show(), on the window's live attributes.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (w_screen * 0.7);//宽度的70%
        alertDialog.getWindow().setAttributes(lp);
        //居中显示
        dialogWindow.setGravity(Gravity.CENTER);
    }

    /**
     * Closes only the most recently built dialog; the null check keeps it harmless when no dialog
     * has been built.
     */
    private void dismissAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen. Each refetch builds a new settingList and showUI
        // rebinds settingListBean to its first entry, so unsaved checkbox edits are dropped.
        getMessageCenterSettingByID(messageType);
    }


    /**
     * 获取消息设置信息
     */
    private void getMessageCenterSettingByID(Integer type) {
        // A new progress dialog is created per request and handed to the API call.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getMessageCenterSettingByID(progressDialog, token, type, new DataReceiveListener() {
            @Override
            public void onSuccess(String body) {
                TLog.log(body);
                try {
                    Gson gson = new Gson();
                    ResponseMessageSettingByIdBean responseMessageSettingBean = gson.fromJson(body, ResponseMessageSettingByIdBean.class);
                    // The screen is synced only when data holds a non-empty setting list;
                    // otherwise the views keep their current state and nothing is reported.
                    // Malformed JSON is only printed.
                    if (responseMessageSettingBean != null) {
                        if (responseMessageSettingBean.getData() != null) {
                            settingList = responseMessageSettingBean.getData().getSettingList();
                            if (settingList != null && settingList.size() > 0) {
                                showUI();
                            }

                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String message) {
                // Server or network failures surface only as a short toast.
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * 保存用户定义消息
     */
    private void saveMessageCenterSetting() {
        // Sends only the edited entry, wrapped in a fresh DataBean with a one-element list. Before
        // the first successful fetch this is the empty bean made in initData.
        progressDialog = UiUtils.progressDialogManger(mContext);
        saveSettingList = new ArrayList<>();
        saveSettingList.add(settingListBean);
        dataBean = new ResponseMessageSettingByIdBean.DataBean();
        dataBean.setSettingList(saveSettingList);
        SelsalioAPIs.saveMessageCenterSetting(progressDialog, token, dataBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String body) {
                TLog.log(body);
                try {
                    Gson gson = new Gson();
                    ResponseMessageSettingByIdBean responseMessageSettingBean = gson.fromJson(body, ResponseMessageSettingByIdBean.class);
                    if (responseMessageSettingBean != null) {
                        // A reply with hasError false counts as success. If hasError is true, or
                        // the reply can't be parsed, the screen stays open without a message.
                        if (!responseMessageSettingBean.isHasError()) {
                            //提醒用户操作
                            LemonBubble.getRightBubbleInfo()
                                    .setTitle(getString(R.string.modify_success))
                                    .setTitleFontSize(12)
                                    .setTitleColor(Color.BLUE)
                                    .setMaskColor(Color.argb(100, 0, 0, 0))
                                    .show(FlowServiceMessageSettingActivity.this, 1000);
                            // The success bubble shows for 1000 ms and the screen closes at 1500
                            // ms, so the bubble is seen before the activity finishes.
                            new Handler().postDelayed(new Runnable(){
                                public void run() {
                                    FlowServiceMessageSettingActivity.this.finish();
                                }
                            }, 1500);//1.5秒后关闭页面
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
