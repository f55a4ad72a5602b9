/*
 * Shows one inverter's details and charts and lets the user rename, remove or replace it, or step
 * to its neighbouring devices. onCreate binds views, reads intent extras, wires listeners and
 * calls getData. getData fetches the device by serial, fills the header and parameter list through
 * initLightStorageInverter, then rebuilds the four chart fragments and the click listeners.
 * inverterSN, isStore and the last response in storeInverterBean are shared: swipes, the previous
 * and next rows, a successful rename and a successful replace all update them and call getData
 * again. position picks the shown chart tab and survives each reload.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.discoverphotovoltaic.activity.FlowRechargeActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.adapter.ControlDeviceAdapter;
import com.selsalio.cloudview.singlestationmonitor.adapter.DeviceListAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.StoreInverter;
import com.selsalio.cloudview.singlestationmonitor.fragment.framgent_inverter.DayChartByInverterFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.framgent_inverter.MonthChartByInverterFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.framgent_inverter.TodayChartByInverterFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.framgent_inverter.YearChartByInverterFragment;
import com.selsalio.cloudview.singlestationmonitor.shortstorageremotecontrol.BpCloudSettingActivity1;
import com.selsalio.cloudview.singlestationmonitor.shortstorageremotecontrol.EsCloudSettingActivity1;
import com.selsalio.utils.Constants;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.ProgressDialogManager;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.GestureLayout;
import com.selsalio.view.MyDialog;
import com.selsalio.view.MyListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonbubble.LemonBubble;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实时设备,逆变器详情
 */
public class RealTimeDeviceActivity extends BaseActivity implements View.OnClickListener {

    // Views bound by RealTimeDeviceActivity$$ViewInjector
    TextView inverterTitle;
    TextView tvModel;
    TextView tvSnNumber;
    TextView tvCapacity;
    TextView tvDate;
    TextView tvStatus;
    TextView tvPac;
    TextView tvEDay;
    TextView tvETotal;
    TextView tvHTotal;
    TextView tvVac3;
    TextView tvDivision2;
    TextView tvVac2;
    TextView tvDivision1;
    TextView tvVac1;
    TextView tvIac3;
    TextView tvDivision4;
    TextView tvIac2;
    TextView tvDivision3;
    TextView tvIac1;
    TextView tvFac3;
    TextView tvDivision6;
    TextView tvFac2;
    TextView tvDivision5;
    TextView tvFac1;
    TextView tvElectricCurrent9;
    TextView tvVoltage9;
    TextView tvElectricCurrent4;
    TextView tvElectricCurrent3;
    TextView tvElectricCurrent2;
    TextView tvElectricCurrent1;
    TextView tvVoltage11;
    TextView tvElectricCurrent11;
    TextView tvElectricCurrent124;
    TextView tvElectricCurrent123;
    TextView tvElectricCurrent122;
    TextView tvElectricCurrent121;
    TextView tvVoltage13;
    TextView tvElectricCurrent13;
    TextView tvElectricCurrent144;
    TextView tvElectricCurrent143;
    TextView tvElectricCurrent142;
    TextView tvElectricCurrent141;
    TextView tvVoltage15;
    TextView tvElectricCurrent15;
    TextView tvElectricCurrent164;
    TextView tvElectricCurrent163;
    TextView tvElectricCurrent162;
    TextView tvElectricCurrent161;
    RelativeLayout rlVoltage;
    RelativeLayout rlCurrent1;
    RelativeLayout rlVoltage1;
    RelativeLayout rlCurrent2;
    RelativeLayout rlVoltage2;
    RelativeLayout rlCurrent3;
    RelativeLayout rlVoltage3;
    RelativeLayout rlCurrent4;
    TextView tvUpdateDate;
    TextView tvCompany104;
    TextView tvCompany103;
    TextView tvCompany124;
    TextView tvCompany123;
    TextView tvCompany144;
    TextView tvCompany143;
    TextView tvCompany164;
    TextView tvCompany163;
    ImageView icon_set;
    TextView tvCheckCode;
    TextView tvInsideTemperature;
    TextView tvTitleMyaccount;
    ImageView ivWrench;
    GestureLayout gesturelayout;
    TextView tvFaultHint;
    TextView tvFaultMsg;
    TextView tvFaultMsgLeft;
    TextView tvCompanyFaultMsg;
    ImageView ivInverter;
    Button btnManufacturer;
    /**
     * Bound to R.id.real_text_list. Its touch events are forwarded to gesturelayout in
     * initListeners, and its adapter is replaced on each reload.
     */
    MyListView lvLightStorageParam;
    LinearLayout ll_realtimedevice;

    /**
     * Looked up with findViewById in initView rather than bound by the injector. Its visibility is
     * set only by the remote-setting check in getCachePermission.
     */
    private TextView tvLongRange;
    /**
     * Edit menu whose item 0 removes, item 1 renames and item 2 replaces the device. It is toggled
     * by tv_edit and hidden by the other taps handled in this activity.
     */
    private ListView lvControlDevice;
    public Button btnToday;

    private Toolbar toolbar;

    private Button btnDay;
    private Button btnMonth;
    private Button btnYear;
    private TextView tvEdit;
    private Button btnShadowScan;
    private TextView tvInvestSuggest;
    private TextView tvChangeFullscreen;
    private LinearLayout llButton;
    /**
     * Read from the intent once in initView. When true, the button row llButton is made invisible;
     * moving to another device does not update it.
     */
    private boolean isBPUDevice;
    private Context mContext;
    /**
     * Intent extra. Any value containing EDIT shows the edit entry; null, empty or other values
     * hide it.
     */
    private String permissions;
    private RefreshLayout mRefreshLayout;
    /**
     * Session token read from SPUtils in initDatas, or an empty string if none was saved; it is
     * passed to every server call here.
     */
    private String token;
    private String rule;
    /**
     * One dialog per request kind: progressDialog for the device fetch, progressDialog1 for rename
     * and the remote-setting check, progressDialog2 for removal. Each is reassigned on every
     * request and dismissed in onDestroy.
     */
    private ProgressDialog progressDialog, progressDialog1, progressDialog2;
    private String powerstation_type;
    /**
     * Recomputed from the serial on each full-screen tap for a store device and passed as extras
     * to the storage chart screen.
     */
    private boolean only_bps;
    private boolean only_bpu;
    private String stationname;

    /**
     * Order matters here. ButterKnife.inject must run before initListeners, which uses
     * gesturelayout and lvLightStorageParam. initView must run before initDatas, which sets tvEdit
     * and the adapter of lvControlDevice. getSupportActionBar returns the toolbar only after
     * setSupportActionBar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_time_device);
        ButterKnife.inject(this);
        mContext = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");//去掉title
        toolbar.setNavigationIcon(R.drawable.nav_back);//左边icon
        toolbar.setBackgroundResource(R.drawable.nav_bg);//背景色
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
        initDatas();
        initListeners();
        // Starts the first fetch. The chart fragments and the remaining click listeners are set up
        // only when this request finishes, or at once if the serial is empty.
        getData();
    }

    public String inverterSN;//逆变器序列号
    public String stationID;//电站id
    private String ownerName;//逆变器名称
    private boolean isFirstUseByInventer = true, isStore;//isStore为true表示光储逆变器
    /**
     * Relation id from the intent. Rename and remove both send it, and removal does nothing when
     * it is empty.
     */
    private String releation_id;
    List<BaseFragment> fragments;
    /**
     * Index of the selected chart tab in fragments: 0 today, 1 day, 2 month, 3 year. It starts at
     * 0 and is kept across reloads, so initFragment reopens the same tab.
     */
    private int position;

    /**
     * Copies the intent extras into fields; a missing string extra gives null and the store flag
     * defaults to false. The edit entry is decided once here: for example "VIEW,EDIT" shows it,
     * while null, empty or "VIEW" makes it invisible but still taking space.
     */
    private void initDatas() {
        inverterSN = getIntent().getStringExtra("inver_id");
        stationID = getIntent().getStringExtra("pw_id");
        ownerName = getIntent().getStringExtra("inverter_name");
        releation_id = getIntent().getStringExtra("relation_id");
        stationname = getIntent().getStringExtra("stationName");
        powerstation_type = getIntent().getStringExtra("powerstation_type");
        permissions = getIntent().getStringExtra("permissions");
        isStore = getIntent().getBooleanExtra("isStored", false);
        token = (String) SPUtils.get(this, "token", "");
        if (!TextUtils.isEmpty(permissions)) {
            if (permissions.contains("EDIT")) {
                tvEdit.setVisibility(View.VISIBLE);
            } else {
                tvEdit.setVisibility(View.INVISIBLE);
            }
        } else {
            tvEdit.setVisibility(View.INVISIBLE);
        }
        setAdapter();
    }

    private void setAdapter() {
        // The adapter is built without data from here, so its row order must match the index
        // checks in initListeners.
        lvControlDevice.setAdapter(new ControlDeviceAdapter());
    }

    private void initListeners() {
        lvControlDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each branch hides the menu first so it does not stay open behind the dialog; an
                // index outside 0 to 2 does nothing.
                if (i == 0) {
                    lvControlDevice.setVisibility(View.GONE);
                    // Flag 1 selects the remove wording, and type "5" keeps the second content
                    // line of that dialog visible.
                    showDelOrReplaceDialog(1, "5");
                }
                if (i == 1) {
                    lvControlDevice.setVisibility(View.GONE);
                    changeInverterName();
                }
                if (i == 2) {
                    lvControlDevice.setVisibility(View.GONE);
                    //跳转到电站更换设备
                    showDelOrReplaceDialog(2, "5");
                }
            }
        });

        // A right swipe moves to the previous device and a left swipe to the next one, using the
        // neighbours from the last response. With no response, no neighbour or an empty neighbour
        // serial, nothing happens.
        gesturelayout.setOnMoveListener(new GestureLayout.OnMoveListener() {
            @Override
            public void onRight() {
                //跳转到上一台设备
                if (storeInverterBean == null || storeInverterBean.getData() == null || storeInverterBean.getData().getPrevDevice() == null) {
                    return;
                }
                String sn = storeInverterBean.getData().getPrevDevice().getSn();
                if (TextUtils.isEmpty(sn)) {
                    return;
                }
                // Store flag and serial are replaced before getData, because getData reads both to
                // choose the device image and the device to fetch.
                isStore = storeInverterBean.getData().getPrevDevice().isIsStored();
                inverterSN = sn;
                // All three other tabs are enabled only when Today is the disabled, selected one,
                // or when none of the three has been disabled yet. In that case Today is styled as
                // selected and disabled before the reload; otherwise position keeps the Day, Month
                // or Year tab.
                if (btnDay.isEnabled() && btnMonth.isEnabled() && btnYear.isEnabled()) {
                    btnToday.setBackgroundResource(R.drawable.btn_checked);
                    btnToday.setTextColor(Color.rgb(0, 149, 219));
                    btnToday.setEnabled(false);
                }
                getData();
            }

            @Override
            public void onLeft() {
                //跳转到下一台设备
                if (storeInverterBean != null && storeInverterBean.getData() != null && storeInverterBean.getData().getNextDevice() != null) {
                    String sn = storeInverterBean.getData().getNextDevice().getSn();
                    if (TextUtils.isEmpty(sn)) {
                        return;
                    }
                    isStore = storeInverterBean.getData().getNextDevice().isIsStored();
                    inverterSN = sn;
                    if (btnDay.isEnabled() && btnMonth.isEnabled() && btnYear.isEnabled()) {
                        btnToday.setBackgroundResource(R.drawable.btn_checked);
                        btnToday.setTextColor(Color.rgb(0, 149, 219));
                        btnToday.setEnabled(false);
                    }
                    getData();
                }
            }

            @Override
            public void onUp() {

            }

            @Override
            public void onDown() {

            }
        });

        // Hands each touch on the parameter list to gesturelayout and returns its result, so a
        // swipe that starts over the list still switches devices. When it returns true, the list
        // itself does not handle that event.
        lvLightStorageParam.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gesturelayout.onTouchEvent(motionEvent);
            }
        });
    }

    /**
     * Message code for mHandler, sent after a successful rename.
     */
    private static final int CHANGE_INVERTER_NAME_SUCCESS = 604;//修改逆变器名称成功

    /**
     * Built with the no-argument Handler constructor, so it is tied to the looper of the thread
     * that creates the activity and handleMessage runs there, whatever thread sends the message.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CHANGE_INVERTER_NAME_SUCCESS) {
                if (btnDay.isEnabled() && btnMonth.isEnabled() && btnYear.isEnabled()) {
                    btnToday.setBackgroundResource(R.drawable.btn_checked);
                    btnToday.setTextColor(Color.rgb(0, 149, 219));
                    btnToday.setEnabled(false);
                }
                getData();
            }
        }
    };

    /**
     * Opens a non-cancelable dialog that shows the current serial and the title text as the old
     * name. Confirm closes the dialog before checking the entry, so an empty name shows an error
     * bubble for 3000 ms and the user has to reopen the dialog to try again.
     */
    private void changeInverterName() {
        MyDialog dialog = new MyDialog(this);
        dialog.setCancelable(false);
        View view = UiUtils.getView(R.layout.change_inverter_name);
        //初始化控件
        TextView tvOldName = (TextView) view.findViewById(R.id.tv_old_name);
        TextView tvDialogSn = (TextView) view.findViewById(R.id.tv_sn_number);
        EditText edtNewName = (EditText) view.findViewById(R.id.edt_new_name);
        tvDialogSn.setText(inverterSN);
        String oldName = inverterTitle.getText().toString();
        tvOldName.setText(oldName);
        //初始化确定 取消 按钮
        Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        //设置监听
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//确定按钮按下去的时候
                dialog.dismiss();
                // trim makes an entry of only spaces count as empty.
                String newName = edtNewName.getText().toString().trim();
                if (TextUtils.isEmpty(newName)) {
                    LemonBubble.showError(mContext, getString(R.string.Empty_Device_Name), 3000);
                    return;
                }
                String sn = inverterSN;
                // Type "5" is sent as the equipment type, together with the station id held in
                // stationID.
                changeNameFromNet(newName, releation_id, sn, "5");//储能逆变器类型5
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //设置内容
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * A flag of 1 shows the remove wording; any other value shows the replace instructions. s is
     * the device type: "1" hides the second remove line, "5" picks the inverter hints with a fifth
     * line, and any other type picks the device hints with four lines. Confirm closes the dialog
     * and then either removes the device or opens the replace screen.
     */
    private void showDelOrReplaceDialog(final int flag, String s) {//flag  1删除  2替换

        final MyDialog dialog = new MyDialog(mContext);
        dialog.setCancelable(false);
        final View view = UiUtils.getView(R.layout.del_inventer);
        TextView tvContent1 = (TextView) view.findViewById(R.id.tv_cotent1);
        TextView tvContent2 = (TextView) view.findViewById(R.id.tv_cotent2);
        LinearLayout layoutInstruction = (LinearLayout) view.findViewById(R.id.layout_instruction);//删除说明
        TextView tvContentHint0 = (TextView) view.findViewById(R.id.tv_content_hint0);
        TextView tvContentHint1 = (TextView) view.findViewById(R.id.tv_content_hint1);
        TextView tvContentHint2 = (TextView) view.findViewById(R.id.tv_content_hint2);
        TextView tvContentHint3 = (TextView) view.findViewById(R.id.tv_content_hint3);
        TextView tvContentHint4 = (TextView) view.findViewById(R.id.tv_content_hint4);
        if (flag == 1) {
            tvContent1.setVisibility(View.VISIBLE);
            if ("1".equals(s)) {
                tvContent2.setVisibility(View.GONE);
            } else {
                tvContent2.setVisibility(View.VISIBLE);
            }
            layoutInstruction.setVisibility(View.GONE);
        } else {
            tvContent1.setVisibility(View.GONE);
            tvContent2.setVisibility(View.GONE);
            layoutInstruction.setVisibility(View.VISIBLE);
            if ("5".equals(s)) {
                tvContentHint0.setText(getString(R.string.delete_inverter_tips1));
                tvContentHint1.setText(getString(R.string.delete_inverter_tips2));
                tvContentHint2.setText(getString(R.string.delete_inverter_tips3));
                tvContentHint3.setText(getString(R.string.delete_inverter_tips4));
                tvContentHint4.setText(getString(R.string.delete_inverter_tips5));
                tvContentHint4.setVisibility(View.VISIBLE);
            } else {
                tvContentHint0.setText(getString(R.string.delete_device_tips1));
                tvContentHint1.setText(getString(R.string.delete_device_tips2));
                tvContentHint2.setText(getString(R.string.delete_device_tips3));
                tvContentHint3.setText(getString(R.string.delete_device_tips4));
                tvContentHint4.setVisibility(View.GONE);
            }

        }


        Button btnOrgCancel = (Button) view.findViewById(R.id.btn_org_cancel);
        Button btnOrgConfirm = (Button) view.findViewById(R.id.btn_org_confirm);
        btnOrgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOrgConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (flag == 1) {//删除
                    DelInventerFromServer(position);
                } else {//替换
                    //跳转到更换设备界面，传入电站id、电站名称、逆变器名称、逆变器序列号
                    Intent intent = new Intent(RealTimeDeviceActivity.this, ChangDeviceActivity.class);
                    intent.putExtra("stationID", stationID);
                    intent.putExtra("stationName", stationname);
                    // Passes the title text on screen at confirm time, not the ownerName extra.
                    intent.putExtra("invertername", tvTitleMyaccount.getText().toString().trim());
                    intent.putExtra("inverterno", inverterSN);
                    intent.putExtra("powerstation_type", powerstation_type);
                    intent.putExtra("inver_type", "5");//逆变器类型   5 储能逆变器
                    // Started for a result, so onActivityResult can load the new device when the
                    // replace screen answers with result code 11.
                    startActivityForResult(intent, CHANGE_DEVICE_REQUEST_CODE);
                }
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    //修改逆变器名称
    private void changeNameFromNet(String newName, String relationId, String sn, String type) {
        progressDialog1 = UiUtils.progressDialogManger(this);
        if (TextUtils.isEmpty(relationId) || TextUtils.isEmpty(sn)) {
            Toast.makeText(this, "relation id or sn is empty!", Toast.LENGTH_SHORT).show();
            return;
        }
        SelsalioAPIs.updatePowerStationEquipments(progressDialog1, token, stationID, relationId, newName, sn, type, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", "result==" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt accepts the code as a number or a numeric string; a missing key
                    // throws JSONException.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("msg");
                    if (code == 0) {
                        Constants.IsNeedRefresh = true;
                        Toast.makeText(RealTimeDeviceActivity.this, getString(R.string.Change_Name_Success), Toast.LENGTH_SHORT).show();
                        //更改名字后刷新实时数据
                        mHandler.sendEmptyMessage(CHANGE_INVERTER_NAME_SUCCESS);
                    } else {
                        Toast.makeText(RealTimeDeviceActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RealTimeDeviceActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String failed) {
                Toast.makeText(RealTimeDeviceActivity.this, failed, Toast.LENGTH_SHORT).show();
            }
        });

    }

    //逆变器解除绑定电站关系
    private void DelInventerFromServer(int position) {

        if (!TextUtils.isEmpty(releation_id)) {

            progressDialog2 = ProgressDialogManager.getProgressDialog(this);
            SelsalioAPIs.RemovePowerStationEquipments(progressDialog2, releation_id, "5", token, new DataReceiveListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString returns the code as text whether it was sent as a number or a
                        // string, so the check matches both 0 and "0".
                        String code = jsonObject.getString("code");
                        if ("0".equals(code)) {
                            Constants.IsNeedRefresh = true;
                            Intent intent = new Intent();
                            intent.setAction("com.refresh.delete.device");
                            sendBroadcast(intent);
                            Toast.makeText(RealTimeDeviceActivity.this, getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
                            finish();
                        } else
                            Toast.makeText(RealTimeDeviceActivity.this, getString(R.string.Delete_failed), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(RealTimeDeviceActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(String result) {
                    Toast.makeText(RealTimeDeviceActivity.this, result, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    //联网获取数据
    private void getData() {

        isFirstUseByInventer = (boolean) SPUtils.get(mContext, "isFirstUseByInventer", true);
        if (isFirstUseByInventer) {
            showUseDialog();
        }
        if (isStore) {
            ivInverter.setImageResource(R.drawable.equipment_img_inverterb);
        } else {
            ivInverter.setImageResource(R.drawable.equipment);
        }
        if (TextUtils.isEmpty(inverterSN)) {
            initFragment();
            initListener();
        } else {
            progressDialog = UiUtils.progressDialogManger(this);
            SelsalioAPIs.getInverterKvBySnForApp(progressDialog, inverterSN, "", token, new DataReceiveListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        mRefreshLayout.finishRefresh(true);
                        // fastjson maps the reply onto StoreInverter. If data is missing,
                        // inverter.getSn() throws and the catch below treats it like a failed
                        // parse. In that case storeInverterBean already holds the new reply, while
                        // the header keeps the previous device's values.
                        storeInverterBean = JSON.parseObject(result, StoreInverter.class);
                        StoreInverter.DataBean inverter = storeInverterBean.getData();
                        // The serial is taken back from the reply, so later calls use the server's
                        // value.
                        inverterSN = inverter.getSn();
                        initLightStorageInverter(storeInverterBean);
                        initFragment();
                        initListener();
                        // The scan button follows the canStartIV flag of each fetched device.
                        if (inverter.isCanStartIV()) {
                            btnShadowScan.setVisibility(View.VISIBLE);
                        } else {
                            btnShadowScan.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Reports the refresh as failed, after finishRefresh(true) has already run
                        // at the top of the try block.
                        mRefreshLayout.finishRefresh(false);
                        initFragment();
                        initListener();
                    }
                }

                @Override
                public void onFailed(String result) {
                    Toast.makeText(RealTimeDeviceActivity.this, result, Toast.LENGTH_SHORT).show();
                    mRefreshLayout.finishRefresh(false);
                    initFragment();
                    initListener();
                }
            });
        }
    }

    /**
     * Fills the header from the response, then the status, the parameter list and the title, and
     * finally starts the remote-setting check. A null data block leaves every view as it was.
     */
    private void initLightStorageInverter(StoreInverter inverterBean) {
        if (inverterBean.getData() == null) {
            return;
        }
        String model = inverterBean.getData().getModel();
        if (!TextUtils.isEmpty(model)) {
            tvModel.setText(model);
        } else {
            tvModel.setText("--");
        }
        String manufacturer = inverterBean.getData().getBrand();
        if (TextUtils.isEmpty(manufacturer)) {
            btnManufacturer.setVisibility(View.GONE);
        } else {
            btnManufacturer.setVisibility(View.VISIBLE);
            btnManufacturer.setText(manufacturer);
        }
        String snNumber = inverterBean.getData().getSn();
        tvSnNumber.setText(snNumber);
        String checkCode = inverterBean.getData().getCheckCode();
        tvCheckCode.setText(checkCode);
        String capacity = inverterBean.getData().getCapacity();
        tvCapacity.setText(capacity);
        String connected = inverterBean.getData().getConnected();
        // Keeps the first ten characters when there are at least ten; for example a 19-character
        // timestamp is shown as its first 10 characters. Shorter or empty values leave the date
        // view unchanged, still holding any earlier device's date.
        if (!TextUtils.isEmpty(connected) && connected.length() >= 10) {
            tvDate.setText(connected.substring(0, 10));
        }
        String lastRefreshTime = inverterBean.getData().getLastRefreshTime();
        if (!TextUtils.isEmpty(lastRefreshTime)) {
            tvUpdateDate.setText(lastRefreshTime);
        } else {
            tvUpdateDate.setText("--");
        }
        // A true change flag shows both the wrench and the settings icon. False removes the wrench
        // from the layout but only hides icon_set, which keeps its space.
        if (inverterBean.getData().isChangeFlag()) {
            ivWrench.setVisibility(View.VISIBLE);
            icon_set.setVisibility(View.VISIBLE);
        } else {
            ivWrench.setVisibility(View.GONE);
            icon_set.setVisibility(View.INVISIBLE);
        }
        //-1:离线 0:待命 1:生产电力 2:停机
        int inverterStatus = -1;
        // A status that is null or not an integer makes valueOf throw; the empty catch then leaves
        // -1, so the device is shown as offline.
        try {
            inverterStatus = Integer.valueOf(inverterBean.getData().getStatus());
        } catch (Exception e) {

        }
        // When traffic overdue equals 1, the status text is underlined and tapping it opens
        // FlowRechargeActivity; any other value removes that click listener. In both branches,
        // status values outside -1 to 2 leave the text and colour as they were.
        if(inverterBean.getData().getTraffic_overdue()==1){
            tvStatus.setOnClickListener(this);
            switch (inverterStatus) {
                case -1:
                    tvStatus.setText(Html.fromHtml("<u>" + getString(R.string.offline_Traffic_overdue) + "</u>"));
                    tvStatus.setTextColor(Color.rgb(160, 160, 160));
                    break;
                case 0:
                    tvStatus.setText(Html.fromHtml("<u>" + getString(R.string.await_Traffic_overdue) + "</u>"));
                    tvStatus.setTextColor(Color.rgb(252, 184, 2));
                    break;
                case 1:
                    tvStatus.setText(Html.fromHtml("<u>" + getString(R.string.generate_electricity_Traffic_overdue) + "</u>"));
                    tvStatus.setTextColor(Color.rgb(0, 159, 0));
                    break;
                case 2:
                    tvStatus.setText(Html.fromHtml("<u>" + getString(R.string.stop_Traffic_overdue) + "</u>"));
                    tvStatus.setTextColor(Color.rgb(230, 0, 18));
                    break;
            }
        }else{
            tvStatus.setOnClickListener(null);
            switch (inverterStatus) {
                case -1:
                    tvStatus.setText(R.string.offline);
                    tvStatus.setTextColor(Color.rgb(160, 160, 160));
                    break;
                case 0:
                    tvStatus.setText(R.string.await);
                    tvStatus.setTextColor(Color.rgb(252, 184, 2));
                    break;
                case 1:
                    tvStatus.setText(R.string.generate_electricity);
                    tvStatus.setTextColor(Color.rgb(0, 159, 0));
                    break;
                case 2:
                    tvStatus.setText(R.string.stop);
                    tvStatus.setTextColor(Color.rgb(230, 0, 18));
                    break;
            }
        }

        // The same list backs both the adapter and the item click handler, which reads rows by
        // position.
        list = inverterBean.getData().getCols();
        // The alarm-information entry passes the code of this device's fault row, or 0 without one.
        faultMessageCode = "0";
        // Keeps the code of the last fault row: if rows 2 and 5 are both marked, row 5's code
        // wins. With no marked row or a null list, it stays "0".
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).getIsFaultMsg() == 1) {
                faultMessageCode = list.get(i).getWarningcode();
            }
        }
        String fault_msg = inverterBean.getData().getFault_Message();

        // A new adapter is built on each reload, so the list shows the rows of the device just
        // fetched.
        deviceListAdapter = new DeviceListAdapter(this, list, fault_msg);

        deviceListAdapter.setIsMoreBattery(inverterBean.getData().isMoreBattery());//是否有多于一组电池
        lvLightStorageParam.setAdapter(deviceListAdapter);
        // Only rows with isFaultMsg 1 react. They open the alarm screen with that row's own
        // warning code, which can differ from faultMessageCode when several rows are marked.
        lvLightStorageParam.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lvControlDevice.setVisibility(View.GONE);
                int isFaultMsg = list.get(position).getIsFaultMsg();
                String warningcode = list.get(position).getWarningcode();//服务器返回过来的错误码
                if (isFaultMsg == 1) {
                    //跳转到新界面显示告警信息
                    Intent intent = new Intent(RealTimeDeviceActivity.this, InvestSuggestActivity.class);
                    intent.putExtra("faultMessageCode", warningcode);//错误码
                    intent.putExtra("inverterSN", inverterSN);
                    startActivity(intent);
                }

            }
        });
        // An empty name falls back to the serial in both the toolbar title and the header title.
        String inverterName = inverterBean.getData().getName();
        if (!TextUtils.isEmpty(inverterName)) {
            tvTitleMyaccount.setText(inverterName);
            inverterTitle.setText(inverterName);
        } else {
            tvTitleMyaccount.setText(snNumber);
            inverterTitle.setText(snNumber);
        }
        // Called on every reload, so the remote-setting entry is checked again for each device.
        getCachePermission();
    }

    private DeviceListAdapter deviceListAdapter;
    private List<StoreInverter.DataBean.ColsBean> list;
    private StoreInverter storeInverterBean;

    /**
     * Runs only when the saved Jurisdiction string contains one of the two remote permissions; the
     * default empty string fails both checks. Data "1" shows the remote entry for non-store
     * devices only, "0" hides it, and any other value or a non-zero code leaves it unchanged.
     */
    private void getCachePermission() {
        String permission = (String) SPUtils.get(this, "Jurisdiction", "");
        if (permission.contains("powerstation_remote_selsalio") || permission.contains("powerstation_remote_org")) {
            progressDialog1 = UiUtils.progressDialogManger(this);
            SelsalioAPIs.checkPowerStationRemotingSetting(progressDialog1, token, stationID, inverterSN, new DataReceiveListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        if ("0".equals(code)) {
                            String data = jsonObject.getString("data");
                            if ("1".equals(data)) {
                                if (isStore) {
                                    tvLongRange.setVisibility(View.GONE);
                                } else {
                                    tvLongRange.setVisibility(View.VISIBLE);
                                }
                            } else if ("0".equals(data)) {
                                tvLongRange.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailed(String error) {
                    Toast.makeText(RealTimeDeviceActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Shows the usage guide image. Touching outside dismisses it, and any dismissal saves false
     * under isFirstUseByInventer, so getData no longer shows the guide.
     */
    private void showUseDialog() {
        final MyDialog dialog = new MyDialog(mContext, false);
        dialog.setCancelable(false);

        View view = UiUtils.getView(R.layout.show_how_to_use);//dialog显示布局
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_inverter1);
        imageView.setImageResource(R.drawable.guide_interver);

        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(view);
        dialog.show();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                SPUtils.put(mContext, "isFirstUseByInventer", false);
            }
        });
    }

    /**
     * Builds four new chart fragments in tab order and shows the one at position, replacing the
     * previous one in fl_type_date. The list is rebuilt on each reload, so later Day, Month and
     * Year taps switch to the fresh instances.
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        todayChartByInverterFragment = new TodayChartByInverterFragment();
        fragments.add(todayChartByInverterFragment);
        fragments.add(new DayChartByInverterFragment());
        fragments.add(new MonthChartByInverterFragment());
        fragments.add(new YearChartByInverterFragment());
        //显示当前选中的界面
        switchFragment(fragments.get(position));

    }

    /**
     * replace removes whatever fragment the container holds and adds the new one; commit applies
     * the transaction asynchronously and throws IllegalStateException if called after the activity
     * state has been saved.
     */
    private void switchFragment(BaseFragment baseFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_type_date, baseFragment);
        ft.commit();
    }

    /**
     * Looks up the views the injector does not bind and reads isBPUDevice; a BPU device hides the
     * bottom button row while keeping its space.
     */
    private void initView() {
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout_alarm);
        tvLongRange = (TextView) findViewById(R.id.tv_long_range);//远程设置
        lvControlDevice = (ListView) findViewById(R.id.lv_control_device);
        btnToday = (Button) findViewById(R.id.btn_today);
        btnDay = (Button) findViewById(R.id.btn_day);
        btnMonth = (Button) findViewById(R.id.btn_month);
        btnYear = (Button) findViewById(R.id.btn_year);
        tvEdit = (TextView) findViewById(R.id.tv_edit);//编辑
        tvChangeFullscreen = (TextView) findViewById(R.id.tv_change_fullscreen);//全屏
        btnShadowScan = (Button) findViewById(R.id.btn_shadow_scan);//阴影扫描
        tvInvestSuggest = (TextView) findViewById(R.id.tv_invest_suggest);//告警信息
        isBPUDevice = getIntent().getBooleanExtra("isBPUDevice", false);//如果bpu设备则不显示下面的button
        llButton = (LinearLayout) findViewById(R.id.ll_button);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));

        if (isBPUDevice) {
            llButton.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Called after every fetch, so the same listeners are set again each time; setOnClickListener
     * replaces the previous listener rather than adding another.
     */
    private void initListener() {
        tvLongRange.setOnClickListener(this);//远程设置
        btnToday.setOnClickListener(this);
        btnDay.setOnClickListener(this);
        btnMonth.setOnClickListener(this);
        btnYear.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvChangeFullscreen.setOnClickListener(this);
        btnShadowScan.setOnClickListener(this);
        tvInvestSuggest.setOnClickListener(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A pull-to-refresh reloads the current serial, with the same Today check that the device
        // switches use.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (btnDay.isEnabled() && btnMonth.isEnabled() && btnYear.isEnabled()) {
                    btnToday.setBackgroundResource(R.drawable.btn_checked);
                    btnToday.setTextColor(Color.rgb(0, 149, 219));
                    btnToday.setEnabled(false);
                }
                getData();
            }
        });
    }

    private TodayChartByInverterFragment todayChartByInverterFragment;
    private String str678;
    /**
     * Request code for the replace screen, matched in onActivityResult.
     */
    public static final int CHANGE_DEVICE_REQUEST_CODE = 1234;

    /**
     * Every branch except tv_edit first hides the edit menu. Each tab button sets position, marks
     * itself selected, greys the others through initOthers and disables only itself, so the
     * selected tab cannot be pressed again until another tab is chosen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_status://跳转到流量充值界面
                {
                    lvControlDevice.setVisibility(View.GONE);
                    Intent intent = new Intent(this, FlowRechargeActivity.class);
                    intent.putExtra("deviceSn", inverterSN);
                    startActivity(intent);
                }
                break;
            case R.id.tv_long_range:
                {
                    lvControlDevice.setVisibility(View.GONE);
                    //跳转到免责条款
                    Intent intent1 = new Intent(mContext, DisclaimerActivity.class);
                    intent1.putExtra("owner_name", ownerName);
                    // StoreInverter is put as an extra, so it must be Serializable or Parcelable;
                    // it is null until a fetch has been parsed.
                    intent1.putExtra("storeInverterBean", storeInverterBean);
                    intent1.putExtra("pw_id", stationID);
                    intent1.putExtra("inver_id", inverterSN);
                    startActivity(intent1);
                }
                break;
            case R.id.btn_today:

                // Today builds a fresh fragment instead of taking fragments.get(0). It sets
                // position before initOthers, which reads position to choose the buttons to grey.
                todayChartByInverterFragment = new TodayChartByInverterFragment();
                switchFragment(todayChartByInverterFragment);
                lvControlDevice.setVisibility(View.GONE);
                position = 0;
                btnToday.setBackgroundResource(R.drawable.btn_checked);
                btnToday.setTextColor(Color.rgb(0, 149, 219));
                btnToday.setEnabled(false);
                btnDay.setEnabled(true);
                btnMonth.setEnabled(true);
                btnYear.setEnabled(true);
                initOthers();
                break;
            case R.id.tv_change_fullscreen:
                lvControlDevice.setVisibility(View.GONE);
                // Non-store devices open the plain power chart; store devices open the storage
                // chart with the two flags derived below.
                if (!isStore) {
                    Intent intent = new Intent(this, InverterPowerChartActivity.class);
                    intent.putExtra("inverterSN", inverterSN);
                    intent.putExtra("inverterName", ownerName);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, InverterLightStoragePowerActivity.class);

                    if (!TextUtils.isEmpty(inverterSN)) {
                        // Characters at indices 5 to 7 of the serial decide the flag; for example
                        // "ABCDEBPU9" gives "BPU" and sets only_bpu. Serials shorter than 8 set
                        // neither flag. Both flags are cleared on each tap before the check.
                        only_bpu = false;
                        only_bps = false;
                        if (inverterSN.length() >= 8) {
                            String substring = inverterSN.substring(5, 8);
                            if (substring.equals("BPU")) {
                                only_bpu = true;
                            } else if (substring.equals("BPS")||substring.equals("BHU")||substring.equals("BHN")||substring.startsWith("BT")) {
                                only_bps = true;
                            }
                        }
                    }
                    intent.putExtra("inverterSN", inverterSN);
                    intent.putExtra("inverterName", ownerName);
                    intent.putExtra("only_bps", only_bps);
                    intent.putExtra("only_bpu", only_bpu);
                    startActivity(intent);
                }
                break;
            case R.id.btn_day:
                lvControlDevice.setVisibility(View.GONE);
                // This button's listener is set only by initListener, which always runs after
                // initFragment, so fragments is filled when this runs.
                position = 1;
                btnDay.setBackgroundResource(R.drawable.btn_checked);
                btnDay.setTextColor(Color.rgb(0, 149, 219));
                initOthers();
                switchFragment(fragments.get(position));
                btnToday.setEnabled(true);
                btnDay.setEnabled(false);
                btnMonth.setEnabled(true);
                btnYear.setEnabled(true);
                break;
            case R.id.btn_month:
                lvControlDevice.setVisibility(View.GONE);
                // position must be set before initOthers. For example, position 2 makes initOthers
                // grey Today, Day and Year while Month keeps the checked style.
                position = 2;
                btnMonth.setBackgroundResource(R.drawable.btn_checked);
                btnMonth.setTextColor(Color.rgb(0, 149, 219));
                initOthers();
                switchFragment(fragments.get(position));
                btnToday.setEnabled(true);
                btnDay.setEnabled(true);
                btnMonth.setEnabled(false);
                btnYear.setEnabled(true);
                break;
            case R.id.btn_year:
                lvControlDevice.setVisibility(View.GONE);
                position = 3;
                btnYear.setBackgroundResource(R.drawable.btn_checked);
                btnYear.setTextColor(Color.rgb(0, 149, 219));
                initOthers();
                switchFragment(fragments.get(position));
                btnToday.setEnabled(true);
                btnDay.setEnabled(true);
                btnMonth.setEnabled(true);
                btnYear.setEnabled(false);
                break;
            case R.id.tv_edit:
                // Toggles the menu; this is the only branch that can make it visible.
                if (lvControlDevice.getVisibility() == View.VISIBLE) {
                    lvControlDevice.setVisibility(View.GONE);
                } else {
                    lvControlDevice.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_shadow_scan:
                {
                    lvControlDevice.setVisibility(View.GONE);
                    Intent intent = new Intent(this, IVScanActivity.class);
                    intent.putExtra("inverterSN", inverterSN);
                    intent.putExtra("stationID", stationID);
                    startActivity(intent);
                }
                break;
            case R.id.tv_invest_suggest:
                {
                    lvControlDevice.setVisibility(View.GONE);
                    //告警信息跳转
                    Intent intent1 = new Intent(this, InvestSuggestActivity.class);
                    // faultMessageCode is already a String, so valueOf passes it through
                    // unchanged; it is "0" until a reply marks a fault row.
                    intent1.putExtra("faultMessageCode", String.valueOf(faultMessageCode));//错误码
                    intent1.putExtra("inverterSN", inverterSN);
                    startActivity(intent1);
                }
                break;
        }
    }

    /**
     * Greys the three buttons other than the one at position and leaves the selected one alone. It
     * changes style only, not the enabled state, and a position outside 0 to 3 changes nothing.
     */
    private void initOthers() {
        switch (position) {
            case 0:
                btnDay.setBackgroundResource(R.drawable.btn_unchecked);
                btnDay.setTextColor(Color.rgb(191, 191, 191));
                btnMonth.setBackgroundResource(R.drawable.btn_unchecked);
                btnMonth.setTextColor(Color.rgb(191, 191, 191));
                btnYear.setBackgroundResource(R.drawable.btn_unchecked);
                btnYear.setTextColor(Color.rgb(191, 191, 191));
                break;
            case 1:
                btnToday.setBackgroundResource(R.drawable.btn_unchecked);
                btnToday.setTextColor(Color.rgb(191, 191, 191));
                btnMonth.setBackgroundResource(R.drawable.btn_unchecked);
                btnMonth.setTextColor(Color.rgb(191, 191, 191));
                btnYear.setBackgroundResource(R.drawable.btn_unchecked);
                btnYear.setTextColor(Color.rgb(191, 191, 191));
                break;
            case 2:
                btnToday.setBackgroundResource(R.drawable.btn_unchecked);
                btnToday.setTextColor(Color.rgb(191, 191, 191));
                btnDay.setBackgroundResource(R.drawable.btn_unchecked);
                btnDay.setTextColor(Color.rgb(191, 191, 191));
                btnYear.setBackgroundResource(R.drawable.btn_unchecked);
                btnYear.setTextColor(Color.rgb(191, 191, 191));
                break;
            case 3:
                btnToday.setBackgroundResource(R.drawable.btn_unchecked);
                btnToday.setTextColor(Color.rgb(191, 191, 191));
                btnDay.setBackgroundResource(R.drawable.btn_unchecked);
                btnDay.setTextColor(Color.rgb(191, 191, 191));
                btnMonth.setBackgroundResource(R.drawable.btn_unchecked);
                btnMonth.setTextColor(Color.rgb(191, 191, 191));
                break;
        }
    }

    /**
     * reset nulls the bound fields after super.onDestroy, and each progress dialog is dismissed so
     * none stays on screen once the activity is gone. Each field holds only the most recent dialog
     * of its kind.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (progressDialog1 != null) {
            progressDialog1.dismiss();
        }
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 11 from the replace screen counts. The new serial and store flag it
        // supplies are stored before getData, so the new device is the one fetched.
        if (requestCode == CHANGE_DEVICE_REQUEST_CODE && resultCode == 11) {//更换设备成功
            Constants.IsNeedRefresh = true;
            isStore = data.getBooleanExtra("isStore", false);
            inverterSN = data.getStringExtra("newInverterSN");
            getData();
        }
    }

    /**
     * Handles the previous and next station rows wired by the injector, with the same rules as the
     * right and left swipes. No stored response, no neighbour or an empty neighbour serial leaves
     * the screen as it is.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_prev_station:
                //点击跳转到上一台设备
                if (storeInverterBean == null || storeInverterBean.getData() == null || storeInverterBean.getData().getPrevDevice() == null) {
                    return;
                }
                String sn = storeInverterBean.getData().getPrevDevice().getSn();
                if (TextUtils.isEmpty(sn)) {
                    return;
                }
                isStore = storeInverterBean.getData().getPrevDevice().isIsStored();
                inverterSN = sn;
                if (btnDay.isEnabled() && btnMonth.isEnabled() && btnYear.isEnabled()) {
                    btnToday.setBackgroundResource(R.drawable.btn_checked);
                    btnToday.setTextColor(Color.rgb(0, 149, 219));
                    btnToday.setEnabled(false);
                }
                getData();
                break;
            case R.id.rl_next_station:
                //点击跳转到下一台设备
                if (storeInverterBean != null && storeInverterBean.getData() != null && storeInverterBean.getData().getNextDevice() != null) {
                    String sn1 = storeInverterBean.getData().getNextDevice().getSn();
                    if (TextUtils.isEmpty(sn1)) {
                        return;
                    }
                    isStore = storeInverterBean.getData().getNextDevice().isIsStored();
                    inverterSN = sn1;
                    if (btnDay.isEnabled() && btnMonth.isEnabled() && btnYear.isEnabled()) {
                        btnToday.setBackgroundResource(R.drawable.btn_checked);
                        btnToday.setTextColor(Color.rgb(0, 149, 219));
                        btnToday.setEnabled(false);
                    }
                    getData();
                }
                break;
        }
    }

    /**
     * Acts only for store devices: a string containing BPU opens the BP settings screen and any
     * other string opens the ES settings screen, each with the serial and station id.
     */
    private void storageRemoteSetting(String substring) {
        if (isStore) {//光储逆变器
            if (substring.contains("BPU")) {
                Intent intent = new Intent(this, BpCloudSettingActivity1.class);
                intent.putExtra("inver_id", inverterSN);
                intent.putExtra("pw_id", stationID);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, EsCloudSettingActivity1.class);
                intent.putExtra("inver_id", inverterSN);
                intent.putExtra("pw_id", stationID);
                startActivity(intent);
            }
        }
    }

    /**
     * Starts at "0", and initLightStorageInverter resets it on each reload before scanning the
     * rows.
     */
    private String faultMessageCode = "0";
}
