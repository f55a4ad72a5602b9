/*
 * Lets the user view and edit one device-alarm message setting and send it back to the server.
 * onCreate finds the views, reads the message type from the intent and the token from SPUtils, and
 * attaches listeners; each onResume fetches the setting list, binds its first entry through
 * showUI, and fills the alarm-type grid and time period from that entry's ignore data. The check
 * box listeners write straight into settingListBean, so that object is the shared state.
 * saveMessageCenterSetting adds the grid's checked ids and the chosen period to it and posts it as
 * a one-entry list. After a successful save the activity finishes.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.PopupWindowDataBean;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.messagecenter.adapter.AlarmTimeSelectionTypeAdapter;
import com.selsalio.cloudview.messagecenter.adapter.AlarmTypeGridAdapter;
import com.selsalio.cloudview.messagecenter.bean.AlarmTimeSelectTypeBean;
import com.selsalio.cloudview.messagecenter.bean.IgnoreMessageData;
import com.selsalio.cloudview.messagecenter.bean.ResponseMessageSettingByIdBean;
import com.selsalio.cloudview.messagecenter.bean.SelectAlarmTypeItemBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.PopupWindowUtils;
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

/**
 * 设备告警消息类型设置
 */
public class DeviceAlarmMessageSettingActivity extends BaseActivity {
    private Toolbar toolbar;
    private RelativeLayout rlWaysSelect;
    private CheckBox cbConcernedMessage; //关注的消息类型
    private CheckBox cbRecvPushMessage; //接收推送消息
    private CheckBox cbFullOwner; //全额业主
    private CheckBox cbLoanOwner;//贷款业主
    private CheckBox cbSelfThrow;//自投自用
    private CheckBox cbJointStock;//合股
    private TextView tvModifyTips;
    /**
     * Passed to getMessageCenterSettingByID; it comes from the "messagetype" intent extra and is 1
     * when that extra is absent.
     */
    private int messageType = 1;
    private ScrollView svMessage;
    /**
     * List from the last successful fetch; only its first entry is bound and edited. It stays null
     * until a fetch returns data.
     */
    private List<ResponseMessageSettingByIdBean.DataBean.SettingListBean> settingList;
    /**
     * Bean that the check box listeners write into and that is sent on save. It starts as an empty
     * bean from initData and is replaced by settingList.get(0) in showUI.
     */
    private ResponseMessageSettingByIdBean.DataBean.SettingListBean settingListBean;
    private ProgressDialog progressDialog;
    private String token = "";
    private Context mContext;
    /**
     * Not assigned anywhere here, so the grid's setSelection receives 0.
     */
    private int curPosition;
    private RelativeLayout llAlarmTime;
    private PopupWindow mPopupWindow;
    /**
     * Set only by the drop-down in showPopChoose, to a raw period such as "1.0" with no hour
     * suffix.
     */
    private String currentType = "0.5小时";
    private TextView tvAlarmTime;
    /**
     * Period rows for showPopChoose. It is a fixed-size list, but getAlaramTypeDatas rewrites each
     * element's select flag to match the server's hours.
     */
    private List<AlarmTimeSelectTypeBean> data = Arrays.asList(
            new AlarmTimeSelectTypeBean("0.5", true),
            new AlarmTimeSelectTypeBean("1.0", false),
            new AlarmTimeSelectTypeBean("1.5", false));
    /**
     * Parallel to alarmTimeChecked: setData pairs alarmTimeType[i] with alarmTimeChecked[i], so
     * the two arrays must keep the same length.
     */
    private String[] alarmTimeType = {"0.5", "1.0", "1.5"};
    private boolean[] alarmTimeChecked = {true, false, false};
    /**
     * Options for showChooseAlarmPop, built once in initGridDatas from the two arrays above.
     */
    private PopupWindowDataBean popupWindowDataBean;
    /**
     * Holds only the latest dialog built by pushAlertDialog; dismissAlertDialog acts on that one.
     */
    private AlertDialog alertDialog;
    private CheckBox cbAppointRecvPushMessage;
    private GridView alarmGridView;
    private AlarmTypeGridAdapter alarmTypeGridAdapter;
    private Button btnSave;
    /**
     * Visible only while the setting is open and push is on; see showStyleByPushStatus.
     */
    private LinearLayout llPointPush;
    /**
     * Visible while cbAppointRecvPushMessage is checked.
     */
    private LinearLayout llPointPushContent;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_device_alarm_setting);
        mContext = this;

        // Order matters: views must be found in initView before initListener attaches to them, and
        // initData reads the token that the fetch in onResume sends.
        initToolbar();
        getIntentData();
        initView();
        initListener();
        initData();
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        //设置导航图标
        toolbar.setNavigationIcon(R.drawable.nav_back);
        //设置背景色
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
        //将Toolbar显示到界面
        setSupportActionBar(toolbar);
        //设置返回按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //设置导航栏图标的监听事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        //关注及推送
        svMessage = (ScrollView) findViewById(R.id.sv_message);
        rlWaysSelect = (RelativeLayout) findViewById(R.id.rl_ways_select);
        cbConcernedMessage = (CheckBox) findViewById(R.id.cb_concerned_message);
        cbRecvPushMessage = (CheckBox) findViewById(R.id.cb_recv_push_message);
        cbFullOwner = (CheckBox) findViewById(R.id.cb_full_owner);
        cbLoanOwner = (CheckBox) findViewById(R.id.cb_loan_owner);
        cbSelfThrow = (CheckBox) findViewById(R.id.cb_self_throw);
        cbJointStock = (CheckBox) findViewById(R.id.cb_joint_stock);
        tvModifyTips = (TextView) findViewById(R.id.tv_modify_tips);
        tvAlarmTime = (TextView) findViewById(R.id.tv_alarm_time);
        alarmGridView = (GridView) findViewById(R.id.alarm_grid_view);

        //告警消息设置
        cbAppointRecvPushMessage = (CheckBox) findViewById(R.id.cb_appoint_recv_push_message);
        llPointPush = (LinearLayout) findViewById(R.id.ll_point_push);
        llPointPushContent = (LinearLayout) findViewById(R.id.ll_point_push_content);
        llAlarmTime = (RelativeLayout) findViewById(R.id.ll_alarm_time);
        btnSave = (Button) findViewById(R.id.btn_save);

        // initGridDatas uses alarmGridView, so it must run after the lookups above.
        initUI();
        initGridDatas();
    }

    private void initUI() {
        // Jurisdiction string saved through SPUtils, or empty when absent. If either key appears
        // as a substring, the org variant is chosen.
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

    private void initGridDatas() {
        // curPosition is 0 here, and the selection is applied before any adapter is set.
        alarmGridView.setSelection(curPosition);
        alarmTypeGridAdapter = new AlarmTypeGridAdapter(DeviceAlarmMessageSettingActivity.this);
        alarmGridView.setAdapter(alarmTypeGridAdapter);
        // Multiple choice lets several alarm types be checked at once.
        alarmGridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);

        popupWindowDataBean = new PopupWindowDataBean();
        // For example, "0.5" paired with true becomes a checked option named "0.5" followed by the
        // hour string.
        List<PopupWindowDataBean.DataBean> data = setData(alarmTimeType, alarmTimeChecked);
        popupWindowDataBean.setData(data);
    }


    private void initListener() {
        //关注的消息
        cbConcernedMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TLog.log("isChecked:" + String.valueOf(isChecked));
                // Writes open into the bean first, because showUI reads isOpen from
                // settingList.get(0), which after a fetch is this same bean. This listener
                // requires settingList to be loaded. showUI's setChecked passes the value the box
                // already has, so this listener is not re-entered.
                settingListBean.setOpen(isChecked);
                showUI();
            }
        });
        cbAppointRecvPushMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // getAlaramTypeDatas also drives this through setChecked when it loads the ignore
                // flag.
                llPointPushContent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops a save that asks for targeted push while the adapter's getCheckedStatus
                // returns false and shows a hint instead; otherwise the settings are sent.
                if (cbAppointRecvPushMessage.isChecked() && !alarmTypeGridAdapter.getCheckedStatus()) {
                    showAlarmHint(getString(R.string.please_not_push_alarm));
                } else {
                    saveMessageCenterSetting();
                }
            }
        });
        llAlarmTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseAlarmPop();
            }
        });
    }

    /**
     * Drop-down picker anchored 15 px below view and as wide as llAlarmTime, listing the rows in
     * data. The transparent background together with outside-touchable lets a touch outside
     * dismiss it. Picking a row dismisses the popup and shows the raw period, without the hour
     * suffix, in tvAlarmTime.
     */
    private void showPopChoose(View view) {

        mPopupWindow = new PopupWindow(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_alarm_time_selection_title, null);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setWidth(llAlarmTime.getWidth());
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(view, 0, 15);
        RecyclerView rvAlarmTimeSelection = (RecyclerView) mPopupWindow.getContentView().findViewById(R.id.rv_alarm_time_selection);
        rvAlarmTimeSelection.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        AlarmTimeSelectionTypeAdapter adapter = new AlarmTimeSelectionTypeAdapter(this, data);
        rvAlarmTimeSelection.setAdapter(adapter);
        adapter.setOnItemClickListener(new AlarmTimeSelectionTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, AlarmTimeSelectTypeBean itemData) {
                mPopupWindow.dismiss();
                currentType = itemData.getTimeType();
                tvAlarmTime.setText(currentType);
            }
        });
    }

    /**
     * 弹出指定时间段选择
     */
    private void showChooseAlarmPop() {
        PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
        popupWindowUtils.showMyPopupWindow(this, popupWindowDataBean);
        // The position maps back into popupWindowDataBean, so the text becomes the option name
        // with its hour suffix, for example "1.0" plus the hour string.
        popupWindowUtils.setOnSelectListener(new PopupWindowUtils.OnSelect() {
            @Override
            public void onSelect(int position) {
                String time = popupWindowDataBean.getData().get(position).getName();
                tvAlarmTime.setText(time);
            }
        });
    }

    /**
     * Builds one option per entry in types, naming it with the hour string appended and taking its
     * checked flag from the same index. checkPosition must be at least as long as types.
     */
    private List<PopupWindowDataBean.DataBean> setData(String[] types, boolean[] checkPosition) {
        List<PopupWindowDataBean.DataBean> data = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            PopupWindowDataBean.DataBean bean = new PopupWindowDataBean.DataBean();
            bean.setName(types[i] + getString(R.string.hour));
            bean.setChecked(checkPosition[i]);
            data.add(bean);
        }
        return data;
    }

    /**
     * Rebinds the push box and the four owner-type boxes from the given bean. When isOpen is true
     * they use the first selector, are enabled, and get listeners that write each change back into
     * the bean. When it is false they use the second selector and still show the stored values,
     * but they are disabled and llPointPush is hidden whatever the push flag is.
     */
    private void showStyleByPushStatus(final ResponseMessageSettingByIdBean.DataBean.SettingListBean settingListBean, boolean isOpen) {
        if (isOpen) {
            //接收消息
            cbRecvPushMessage.setButtonDrawable(R.drawable.message_recv_level_selector);
            cbFullOwner.setButtonDrawable(R.drawable.message_recv_level_selector);
            cbLoanOwner.setButtonDrawable(R.drawable.message_recv_level_selector);
            cbSelfThrow.setButtonDrawable(R.drawable.message_recv_level_selector);
            cbJointStock.setButtonDrawable(R.drawable.message_recv_level_selector);
            // The point-push row follows the push flag only in the open state.
            if (settingListBean.isPush()) {
                cbRecvPushMessage.setChecked(true);
                llPointPush.setVisibility(View.VISIBLE);
            } else {
                cbRecvPushMessage.setChecked(false);
                llPointPush.setVisibility(View.GONE);
            }
            cbRecvPushMessage.setEnabled(true);
            //全额业主
            if (settingListBean.isPwType1()) {
                cbFullOwner.setChecked(true);
            } else {
                cbFullOwner.setChecked(false);
            }
            cbFullOwner.setEnabled(true);
            //贷款业主
            if (settingListBean.isPwType2()) {
                cbLoanOwner.setChecked(true);
            } else {
                cbLoanOwner.setChecked(false);
            }
            cbLoanOwner.setEnabled(true);

            //自投业主
            if (settingListBean.isPwType3()) {
                cbSelfThrow.setChecked(true);
            } else {
                cbSelfThrow.setChecked(false);
            }
            cbSelfThrow.setEnabled(true);

            //合股
            if (settingListBean.isPwType4()) {
                cbJointStock.setChecked(true);
            } else {
                cbJointStock.setChecked(false);
            }
            cbJointStock.setEnabled(true);

            // These listeners are attached after the setChecked calls above, so loading values on
            // the first open call does not fire them.
            cbRecvPushMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    settingListBean.setPush(isChecked);
                    llPointPush.setVisibility(isChecked ? View.VISIBLE : View.GONE);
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
            cbRecvPushMessage.setButtonDrawable(R.drawable.message_recv_level_selector2);
            cbFullOwner.setButtonDrawable(R.drawable.message_recv_level_selector2);
            cbLoanOwner.setButtonDrawable(R.drawable.message_recv_level_selector2);
            cbSelfThrow.setButtonDrawable(R.drawable.message_recv_level_selector2);
            cbJointStock.setButtonDrawable(R.drawable.message_recv_level_selector2);
            //接收推送
            if (settingListBean.isPush()) {
                cbRecvPushMessage.setChecked(true);
            } else {
                cbRecvPushMessage.setChecked(false);
            }
            // Disabled boxes still show the loaded values but cannot be toggled; any listeners
            // attached by an earlier open call stay in place.
            cbRecvPushMessage.setEnabled(false);
            llPointPush.setVisibility(View.GONE);
            //全额业主
            if (settingListBean.isPwType1()) {
                cbFullOwner.setChecked(true);
            } else {
                cbFullOwner.setChecked(false);
            }
            cbFullOwner.setEnabled(false);
            //贷款业主
            if (settingListBean.isPwType2()) {
                cbLoanOwner.setChecked(true);
            } else {
                cbLoanOwner.setChecked(false);
            }
            cbLoanOwner.setEnabled(false);

            //自投业主
            if (settingListBean.isPwType3()) {
                cbSelfThrow.setChecked(true);
            } else {
                cbSelfThrow.setChecked(false);
            }
            cbSelfThrow.setEnabled(false);

            //合股
            if (settingListBean.isPwType4()) {
                cbJointStock.setChecked(true);
            } else {
                cbJointStock.setChecked(false);
            }
            cbJointStock.setEnabled(false);
        }
    }


    private void initData() {
        // Placeholder so the listeners and a save have an object to use before a fetch replaces
        // it.
        settingListBean = new ResponseMessageSettingByIdBean.DataBean.SettingListBean();
        getToken();
    }


    private void showUI() {
        svMessage.setVisibility(View.VISIBLE);
        // Only index 0 is processed, so only the first setting is bound.
        for (int i = 0; i < 1; i++) {
            if (settingList.get(i).isOpen()) {
                cbConcernedMessage.setChecked(true);
            } else {
                cbConcernedMessage.setChecked(false);
            }
            showStyleByPushStatus(settingList.get(i), settingList.get(i).isOpen());
            // A null update_field is replaced before this bean is reused for saving.
            if (settingList.get(i).getUpdate_field() == null) {
                settingList.get(i).setUpdate_field("");
            }
            // From here on, the listeners and saveMessageCenterSetting work on this list entry
            // itself.
            settingListBean = settingList.get(i);
        }
    }

    //获取intent携带的数据
    private void getIntentData() {
        messageType = getIntent().getIntExtra("messagetype", 1);

    }

    //获取token
    private void getToken() {
        // Empty when no token is stored; the fetch and the save both send this value.
        token = (String) SPUtils.get(mContext, "token", "");
    }


    /**
     * Inflates a dialog layout whose confirm text closes it, and shows it through pushAlertDialog.
     */
    private void openTip() {
        View dialog = View.inflate(mContext, R.layout.message_recv_station_range_dialog, null);
        TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog();
            }
        });
        pushAlertDialog(dialog);
    }

    /**
     * Shows the message in a titled notice with a single OK button; it is used for the save check
     * and for save errors.
     */
    private void showAlarmHint(String message) {
        DialogUtils alarmDialog = new DialogUtils();
        alarmDialog.getDailogWithTitleAndButton(this, getString(R.string.notice), message, getString(R.string.is_ok));
    }


    /**
     * Same pattern as openTip, using the investment layout.
     */
    private void tipsByInvestment() {
        View dialog = View.inflate(mContext, R.layout.message_select_investment, null);
        TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog();
            }
        });
        pushAlertDialog(dialog);
    }

    /**
     * Wraps the inflated view in an AlertDialog, stores it in alertDialog for later dismissal, and
     * shows it centered at 70% of the screen width.
     */
    private void pushAlertDialog(View dialog) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setView(dialog);
        alertDialog = alertDialogBuilder.create();
        // A ColorDrawable with no color is transparent, so only the inflated layout is visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
        // Only the layout's confirm text closes the dialog; the cancel listener does nothing.
        alertDialog.setCanceledOnTouchOutside(false);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // requestWindowFeature has to come before show(), when the window content is created.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 70% of the screen width, so 1080 px gives 756 px. It is written to the window
        // attributes after show().
        lp.width = (int) (width * 0.7);
        alertDialog.getWindow().setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    private void dismissAlertDialog() {
        // The null check covers a call made before any dialog has been built.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The setting is fetched on every resume, so coming back to the screen replaces unsaved
        // edits with the server's values.
        getMessageCenterSettingByID(messageType);
    }

    /**
     * @Description: 获取消息中心配置（按选中类型）
     * @Params: [messageType]
     * @Return: void
     */
    private void getMessageCenterSettingByID(final Integer messageType) {
        // The progress dialog is passed to the API call along with the token and type.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getMessageCenterSettingByID(progressDialog, token, messageType, new DataReceiveListener() {
            @Override
            public void onSuccess(String string) {
                TLog.log(string);
                Gson gson = new Gson();
                ResponseMessageSettingByIdBean messageDetailByIdBean = null;
                try {
                    messageDetailByIdBean = gson.fromJson(string, ResponseMessageSettingByIdBean.class);
                    if (null != messageDetailByIdBean && null != messageDetailByIdBean.getData()) {
                        settingList = messageDetailByIdBean.getData().getSettingList();
                        // A reply with no data changes nothing. An empty list is still stored in
                        // settingList but leaves the screen unbound.
                        if (null != settingList && settingList.size() > 0) {
                            showUI();
                            // Ignore data is read from the same first entry that showUI just
                            // bound.
                            getAlaramTypeDatas(settingList.get(0).getIgnoreMessage());// 获取忽略告警数据
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON only shows the parser message, and the screen
                    // keeps its earlier state.
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String string) {
                // A failed request shows the returned message as a toast.
                Toast.makeText(mContext, string, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * @Description: 获取忽略告警数据
     * @Params: [ignoreMessageData]
     * @Return: void
     */
    private void getAlaramTypeDatas(IgnoreMessageData ignoreMessageData) {
        // With no ignore data, the checkbox, period text and grid keep their earlier contents.
        if (null == ignoreMessageData) return;
        // setChecked also runs the listener that shows or hides llPointPushContent.
        cbAppointRecvPushMessage.setChecked(ignoreMessageData.getIsIgnoreAlarm() == 1); //是否勾选
        tvAlarmTime.setText(ignoreMessageData.getHours() + getString(R.string.hour)); // 时间段
        for (AlarmTimeSelectTypeBean typeData : data) { // 选中的时间，其他置为未选中
            typeData.setSelect(false);
            // Exact text match: hours "1.0" selects the second row, while a value such as "1"
            // matches no row and leaves every row unselected.
            if (typeData.getTimeType().contentEquals(ignoreMessageData.getHours()))
                typeData.setSelect(true);
        }
        ArrayList<SelectAlarmTypeItemBean> arrayList = new ArrayList<>();//告警类型
        List<IgnoreMessageData.IgnoreMessage> ignoreMessageList = ignoreMessageData.getAlarmList();
        // The alarm list is iterated directly, so it has to be non-null.
        for (IgnoreMessageData.IgnoreMessage message : ignoreMessageList) {
            arrayList.add(new SelectAlarmTypeItemBean(message.getAlarmTranslateKey(), message.getGroupId(), message.getIsSelected()));
        }
        // The grid contents are replaced before the height below is measured from them.
        alarmTypeGridAdapter.setArrayList(arrayList);
        // 修改高度
        int measuredHeight = 0;// 所有的高度
        int numColumns = alarmGridView.getNumColumns();
        int rowHeight = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            // Each item is built through the adapter and measured with spec 0, which is
            // UNSPECIFIED, giving its natural height.
            View view = alarmTypeGridAdapter.getView(i, null, alarmGridView);
            view.measure(0, 0);
            rowHeight = Math.max(rowHeight, view.getMeasuredHeight());
            // A row closes after every numColumns items or at the last item. For example, 5 items
            // in 2 columns close rows at i = 1, 3 and 4, adding the tallest height of each row.
            if ((i + 1) % numColumns == 0 || i == arrayList.size() - 1) {
                measuredHeight += rowHeight;
                rowHeight = 0;
            }
        }
        // Ceiling division: 5 items in 2 columns give (5 + 1) / 2 = 3 rows.
        int rows = (arrayList.size() + numColumns - 1) / numColumns;
        ViewGroup.LayoutParams params = alarmGridView.getLayoutParams();
        // With CHOICE_MODE_MULTIPLE and several columns, spacing is added once between each pair
        // of rows. For example, 6 items in 2 columns give 6 / 2 - 1 = 2 gaps. The item heights
        // above are summed per row, using the tallest item of each row.
        params.height = measuredHeight + alarmGridView.getVerticalSpacing() * Math.max(rows - 1, 0); //item 之间的间隔
        alarmGridView.setLayoutParams(params);
    }

    /**
     * Request body from the most recent save.
     */
    ResponseMessageSettingByIdBean.DataBean dataBean;

    /**
     * @Description: 保存消息中心配置
     * @Return: void
     */
    private void saveMessageCenterSetting() {
        //先设置自定义告警推送类型
        IgnoreMessageData ignoreMessageData = new IgnoreMessageData();
        // 1 when targeted push is checked, else 0.
        ignoreMessageData.setIsIgnoreAlarm(cbAppointRecvPushMessage.isChecked() ? 1 : 0);
        // Strips the hour suffix, so "1.5" plus the hour string is sent as "1.5".
        ignoreMessageData.setHours(tvAlarmTime.getText().toString().replace(getString(R.string.hour), ""));
        // Only the ids the grid adapter reports as checked are sent.
        ignoreMessageData.setAlarmList(alarmTypeGridAdapter.getCheckedIds());
        settingListBean.setIgnoreMessage(ignoreMessageData);
        // The list form is nulled on the bean sent; the ignore settings go in the ignoreMessage
        // just set.
        settingListBean.setIgnoreMessageList(null);

        progressDialog = UiUtils.progressDialogManger(mContext);
        // The request carries a single entry: the bean edited on screen.
        saveSettingList = new ArrayList<>();
        saveSettingList.add(settingListBean);
        dataBean = new ResponseMessageSettingByIdBean.DataBean();
        dataBean.setSettingList(saveSettingList);
        SelsalioAPIs.saveMessageCenterSetting(progressDialog, token, dataBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String string) {
                TLog.log(string);
                Gson gson = new Gson();
                ResponseMessageSettingByIdBean messageDetailByIdBean = null;
                try {
                    messageDetailByIdBean = gson.fromJson(string, ResponseMessageSettingByIdBean.class);
                    // If hasError is set, nothing is shown; a reply that cannot be parsed shows
                    // its error. Either way the activity stays open.
                    if (null != messageDetailByIdBean && !messageDetailByIdBean.isHasError()) {

                        // Shows the success bubble for 1000 ms, then finish runs after 1500 ms,
                        // once the bubble has gone.
                        LemonBubble.getRightBubbleInfo().setTitle(getString(R.string.modify_success))
                                .setTitleFontSize(12)
                                .setTitleColor(Color.BLUE)
                                .setMaskColor(Color.argb(100, 0, 0, 0))
                                .show(DeviceAlarmMessageSettingActivity.this, 1000);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                            }
                        }, 1500);

                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // A reply that cannot be parsed shows the parser message in the notice dialog.
                    showAlarmHint(e.getMessage());
                }
            }

            @Override
            public void onFailed(String string) {
                // A failed request shows the returned message in the notice dialog.
                showAlarmHint(string);
            }
        });
    }


    /**
     * Rebuilt on each save; it holds the one bean that is sent.
     */
    private List<ResponseMessageSettingByIdBean.DataBean.SettingListBean> saveSettingList;
}
