/*
 * Screen for the daily generation report message setting: it loads the settings for one message
 * type from the server, shows one entry as two checkboxes, and sends the edited entry back.
 * onCreate reads the intent's message type and the stored token. onResume then fetches settings
 * each time the screen resumes. showUI binds the first list entry to the checkboxes and makes it
 * the shared settingListBean. The checkbox listeners write the open and push flags into that bean,
 * and the save button wraps it in a one-item list inside a new DataBean for the save call, closing
 * the screen shortly after a success reply.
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

/**
 * 日发电量报告设置
 */
public class DailyGenerationMessageSettingActivity extends BaseActivity {
    private Context mContext;
    private Toolbar toolbar;
    private ScrollView svMessage;
    private CheckBox cbConcernedMessage, cbRecvPushMessage;
    private TextView tvModifyTips;
    private Button btnSave;
    private ProgressDialog progressDialog;
    /**
     * Settings as returned by the last fetch; only the first entry is bound to the view.
     */
    private List<ResponseMessageSettingByIdBean.DataBean.SettingListBean> settingList;
    private List<ResponseMessageSettingByIdBean.DataBean.SettingListBean> saveSettingList;
    /**
     * Entry that the checkboxes edit and that save sends; a blank placeholder from initData until
     * showUI replaces it with settingList's first entry.
     */
    private ResponseMessageSettingByIdBean.DataBean.SettingListBean settingListBean;
    private ResponseMessageSettingByIdBean.DataBean dataBean;
    /**
     * Message type id sent to the fetch call; stays 1 when the intent carries no "messagetype"
     * extra.
     */
    private int messageType = 1;//消息类型

    /**
     * Token read from SPUtils in initData; empty string when nothing is stored.
     */
    private String token = "";
    private AlertDialog alertDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_daily_generation_setting);
        mContext = this;
        initToolbar();
        getIntentData();
        initView();
        initListener();
        // initData runs here so the token is loaded before onResume issues the fetch that uses it.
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
        svMessage = (ScrollView) findViewById(R.id.sv_message);
        cbConcernedMessage = (CheckBox) findViewById(R.id.cb_concerned_message);
        cbRecvPushMessage = (CheckBox) findViewById(R.id.cb_recv_push_message);
        tvModifyTips = (TextView) findViewById(R.id.tv_modify_tips);
        btnSave = (Button) findViewById(R.id.btn_save);
        initUI();
    }

    private void initUI() {
        String orchid = (String) SPUtils.get(mContext, "Jurisdiction", "");
        // The tip text is shown when the stored "Jurisdiction" string contains either marker; any
        // other value, including the empty default, hides it.
        if (orchid.contains("app_user_org_type") || orchid.contains("android_login_powerstation_list_org")) {//机构用户
            initOrgUI();

        } else {//普通用户或商店用户
            initNoOrgUI();
        }
    }

    private void initOrgUI() {
        tvModifyTips.setVisibility(View.VISIBLE);
    }

    private void initNoOrgUI() {
        tvModifyTips.setVisibility(View.GONE);
    }

    private void initListener() {
        cbConcernedMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TLog.log("isChecked:" + String.valueOf(isChecked));
                // Writes the new open flag into the edited bean, then showUI redraws both
                // checkboxes from settingList's first entry, which after the first load is that
                // same bean, so the push checkbox is enabled or disabled to match.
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
     * When open, the push checkbox gets the active drawable, is enabled, and forwards user changes
     * into this entry's push flag; when closed, it gets the other drawable, still shows the stored
     * push state, and is disabled.
     */
    private void showStyleByPushStatus(final ResponseMessageSettingByIdBean.DataBean.SettingListBean settingListBean, boolean isOpen) {
        if (isOpen) {
            cbRecvPushMessage.setButtonDrawable(R.drawable.message_recv_level_selector);
            if (settingListBean.isPush()) {
                cbRecvPushMessage.setChecked(true);
            } else {
                cbRecvPushMessage.setChecked(false);
            }
            cbRecvPushMessage.setEnabled(true);
            // setChecked above runs before this listener is attached, so the programmatic state
            // change is not written back through it.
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
        settingListBean = new ResponseMessageSettingByIdBean.DataBean.SettingListBean();
        getToken();

    }

    private void showUI() {
        svMessage.setVisibility(View.VISIBLE);
        // The loop runs once, for index 0, so only the first entry is shown and edited even when
        // the server returns several.
        for (int i = 0; i < 1; i++) {
            if (settingList.get(i).isOpen()) {
                cbConcernedMessage.setChecked(true);
            } else {
                cbConcernedMessage.setChecked(false);
            }
            showStyleByPushStatus(settingList.get(i), settingList.get(i).isOpen());//设置接收等级样式
            // Replaces a null update field with an empty string so the bean sent on save carries a
            // string.
            if (settingList.get(i).getUpdate_field() == null) {
                settingList.get(i).setUpdate_field("");
            }

            // From here on the checkbox listeners and save act on this list entry itself, so edits
            // change settingList's first element.
            settingListBean = settingList.get(i);
        }
    }

    private void getIntentData() {
        messageType = getIntent().getIntExtra("messagetype", 1);
    }

    private void getToken() {
        token = (String) SPUtils.get(mContext, "token", "");
    }


    /**
     * Shows a fixed tip layout in the dialog built by pushAlertDialog; tapping its confirm text
     * closes it.
     */
    private void openTip() {
        View view = View.inflate(mContext, R.layout.message_recv_station_range_dialog, null);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog();
            }
        });
        pushAlertDialog(view);

    }

    /**
     * 创建弹出的dialog
     *
     * @param view
     */

    private void pushAlertDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        alertDialog = builder.create();
        // A default ColorDrawable is transparent, so only the inflated layout is drawn, without
        // the standard dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });

        // Touches outside do not close the dialog; it closes through the layout's own controls via
        // dismissAlertDialog.
        alertDialog.setCanceledOnTouchOutside(false);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        // The no-title feature is requested before show(), since Android only accepts window
        // features before the dialog content is created.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is applied after show() as 70 percent of the screen width, e.g. 1080 px gives 756
        // px.
        layoutParams.width = (int) (screenWidth * 0.7);
        alertDialog.getWindow().setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * 关闭dialog
     */

    private void dismissAlertDialog() {
        // alertDialog holds only the most recently built dialog, and stays null until
        // pushAlertDialog has run once.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on every resume, so returning to the screen reloads settings and, once the fetch
        // succeeds, replaces unsaved checkbox changes.
        getMessageCenterSettingByID(messageType);
    }

    /**
     * 获取消息设置
     */
    private void getMessageCenterSettingByID(Integer id) {
        // A new progress dialog is created per request and handed to SelsalioAPIs together with
        // the callback.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getMessageCenterSettingByID(progressDialog, token, id, new DataReceiveListener() {
            @Override
            public void onSuccess(String data) {
                TLog.log(data);
                try {
                    ResponseMessageSettingByIdBean settingBean = new Gson().fromJson(data, ResponseMessageSettingByIdBean.class);
                    // A null body, null data or empty list leaves the screen as it is; svMessage
                    // only becomes visible through showUI, and parse errors are only printed.
                    if (settingBean != null) {
                        ResponseMessageSettingByIdBean.DataBean dataBean = settingBean.getData();
                        if (dataBean != null) {
                            settingList = dataBean.getSettingList();
                            if (settingList != null && settingList.size() > 0) {

                                showUI();//获取数据成功后显示界面

                            }

                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(String errorMsg) {
                // Shows the error message as a toast and leaves any earlier state on screen.
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 设置消息设置
     */
    private void saveMessageCenterSetting() {
        progressDialog = UiUtils.progressDialogManger(mContext);
        // The save payload is a fresh DataBean holding just the one edited entry, whatever other
        // entries the fetch returned.
        saveSettingList = new ArrayList<>();
        saveSettingList.add(settingListBean);
        dataBean = new ResponseMessageSettingByIdBean.DataBean();
        dataBean.setSettingList(saveSettingList);
        SelsalioAPIs.saveMessageCenterSetting(progressDialog, token, dataBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String data) {
                TLog.log(data);

                try {
                    ResponseMessageSettingByIdBean responseBean = new Gson().fromJson(data, ResponseMessageSettingByIdBean.class);
                    if (responseBean != null) {
                        // Only a reply without the error flag shows the success bubble for 1000 ms
                        // and closes the screen 1500 ms later, after the bubble ends; a reply with
                        // the flag set shows nothing.
                        if (!responseBean.isHasError()) {//无错误
                            LemonBubble.getRightBubbleInfo().setTitle(getString(R.string.modify_success)).setTitleFontSize(12)//标题色值
                                    .setTitleColor(Color.BLUE)//蒙层色值
                                    .setMaskColor(Color.argb(100, 0, 0, 0)).show(DailyGenerationMessageSettingActivity.this, 1000);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DailyGenerationMessageSettingActivity.this.finish();
                                }
                            }, 1500);

                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(String errorMsg) {
                // A failed save only shows a toast; the screen stays open with the edits kept, so
                // the user can save again.
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
