/*
 * Shows one inverter's identity and status, loads its remotely adjustable parameters and opens an
 * editor screen for each one. onCreate binds the views, reads the inverter passed in the intent,
 * registers listeners and calls getDataFromNet. On code "0" that call stores the safety-country
 * lists and triggers getInvertenData, which sends two requests: one fills the shown values and
 * remoteControlBean, the other supplies per-key unit and range entries. A SETTING_SUCCESSED result
 * from any editor shows a wait dialog and reloads the screen. The fan-reverse switch saves
 * directly after a confirm dialog, and the share icon shares a screenshot.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare_first.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.RemoteControlBean;
import com.selsalio.cloudview.app.bean.RemoteControlDataBean;
import com.selsalio.cloudview.app.bean.RemoteControlUnitRangeBean;
import com.selsalio.cloudview.app.bean.RemotingConfigBean;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.FlowRechargeActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.bean.SafetyCountyBean;
import com.selsalio.cloudview.singlestationmonitor.bean.StoreInverter;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.ShotBitmapUtils;
import com.selsalio.utils.StoragePathUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.utils.UnitUtils;
import com.selsalio.view.MyDialog;
import com.selsalio.wifi.utils.DialogUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * Description:设备控制
 * </p>
 */
public class RealTimeDeviceControlActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {


    private Context mContext;
    private Toolbar toolbar;

    /**
     * deviceOnly and stationAll work as a radio pair for the scope of a change: onClick always
     * checks one and unchecks the other, and flag records which one is checked.
     */
    private AppCompatCheckBox deviceOnly;
    private AppCompatCheckBox stationAll;
    private LinearLayout layoutActivePower;
    private LinearLayout layoutInsulation;
    private LinearLayout layoutModbus;
    private LinearLayout layoutPowerFactor;
    private LinearLayout layoutReactivePower;
    private LinearLayout layoutSafety;
    private LinearLayout layoutStartClose;
    private TextView tvActivePower;
    private TextView tvGridMax;
    private TextView tvGridMin;
    private TextView tvInsulation;
    private TextView tvModbus;
    private TextView tvPowerFactor;
    private TextView tvReactivePower;
    private TextView tvSafety;
    private TextView tvStatus;
    /**
     * These fields are package-private because RealTimeDeviceControlActivity$$ViewInjector assigns
     * them directly. Making them private would break injection.
     */
    TextView tvModel;
    TextView tvSnNumber;
    TextView tvCapacity;
    TextView tvDate;
    TextView tvInverterStatus;
    ImageView ivInverter;
    ImageView ivShare;
    TextView tvTitleMyaccount;
    TextView tvCheckCode;

    /**
     * Holds one entry per safety country from remotingConfigBean, with the inverter's current
     * country marked as selected. saveSafelyBean rebuilds it and onClick passes it to
     * SafetyRegulationsActivity.
     */
    private List<SafetyCountyBean> safetyCountyList;

    /**
     * These are the request codes for startActivityForResult. The start/stop screen is launched
     * with SWITCH and the Modbus screen with SELECT_INSULATION. Every code leads to the same wait
     * dialog and reload in onActivityResult.
     */
    private static final int SELECT_SAFETY = 10;
    private static final int SELECT_START_CLOSE = 11;
    private static final int SELECT_REACTIVE_POWER = 12;
    private static final int SELECT_ACTIVE_POWER = 13;
    private static final int SELECT_POWER_FACTOR = 14;
    private static final int SELECT_INSULATION = 15;
    private static final int SWITCH = 16;
    private static final int SETTING_GRID_MAX = 17;
    private static final int SETTING_GRID_MIN = 18;

    /**
     * An editor screen must return this result code for this screen to show the wait dialog and
     * reload. Any other result code, including RESULT_OK (-1), is ignored.
     */
    public static final int SETTING_SUCCESSED = 191;

    /**
     * getDataFromNet sets this on code "0". getInvertenData and saveSafelyBean both walk its
     * safety-country list, so it must be loaded before the parameter query is handled.
     */
    private RemotingConfigBean remotingConfigBean;
    /**
     * Holds the latest parameter query response. The getQueryObject getters with the 1 suffix are
     * the values the screen shows.
     */
    private RemoteControlDataBean remoteControlDataBean;

    TextView tvInsulationTips;
    TextView tvModbusTips;

    /**
     * Reads the token from SPUtils and the inverter passed in by the caller. The intent must carry
     * a StoreInverter under "storeInverterBean" with non-null data, because initData uses it
     * immediately.
     */
    private void getData() {
        token = (String) SPUtils.get(this, "token", "");
        stationID = getIntent().getStringExtra("pw_id");
        inverterSN = getIntent().getStringExtra("inver_id");
        ownerName = getIntent().getStringExtra("owner_name");
        storeInverterBean = (StoreInverter) getIntent().getSerializableExtra("storeInverterBean");
        inverterBean = storeInverterBean.getData();
        initData();
    }

    /**
     * Holds the inverter summary from the intent. initData renders it once; later refreshes update
     * only the status line, through getDeviceStatus.
     */
    private StoreInverter.DataBean inverterBean;

    private void initData() {
        //下拉刷新头部

        refreshLayoutFullMap.setRefreshHeader(new ClassicsHeader(mContext));

        tvTitleMyaccount.setText(ownerName);

        if (inverterBean.isChangeFlag()) {
            ivWrench.setVisibility(View.VISIBLE);
        } else {
            ivWrench.setVisibility(View.GONE);
        }
        String model = inverterBean.getModel();
        // An empty model, or the literal text "null", is shown as an em dash.
        if (TextUtils.isEmpty(model) || "null".equals(model)) {
            model = "—";
        }
        tvModel.setText(model);

        String capacity = inverterBean.getCapacity();
        tvCapacity.setText(capacity);

        String date = inverterBean.getConnected();
        // TextUtils.isEmpty is also true for null, so a missing connection date shows "--".
        if (TextUtils.isEmpty(date)) {
            tvDate.setText("--");
        } else {
            // Values longer than 10 characters show their first 10; a 19-character value shows its
            // first 10. A non-empty value of 10 characters or fewer is shown as it is.
            if (date.length() > 10) {
                tvDate.setText(date.substring(0, 10));
            } else {
                tvDate.setText(date);
            }
        }
        tvSnNumber.setText(inverterSN);
        tvCheckCode.setText(inverterBean.getCheckCode());
        // getStatus returns a string, and it must be numeric: Integer.valueOf rejects anything
        // else with NumberFormatException.
        updateDeviceStatus(inverterBean.getTraffic_overdue(), Integer.valueOf(inverterBean.getStatus()));
    }


    /**
     * Renders the status line from trafficOverdue and status. When trafficOverdue is 1, the text
     * is underlined through Html.fromHtml and the view gets this activity as its click listener,
     * which opens FlowRechargeActivity; otherwise the listener is removed. Status values -1, 0, 1
     * and 2 each get their own string and color; for example, status 1 is shown in green
     * (0,159,0). Any other status leaves the previous text and color in place, but the listener is
     * still updated.
     */
    private void updateDeviceStatus(int trafficOverdue, int status) {
        if (trafficOverdue == 1) {
            tvInverterStatus.setOnClickListener(this);
            switch (status) {
                case -1: // 离线（流量超期）
                    tvInverterStatus.setText(Html.fromHtml("<u>" + getString(R.string.offline_Traffic_overdue) + "</u>"));
                    tvInverterStatus.setTextColor(Color.rgb(160, 160, 160));
                    break;
                case 0: // 待机（流量超期）
                    tvInverterStatus.setText(Html.fromHtml("<u>" + getString(R.string.await_Traffic_overdue) + "</u>"));
                    tvInverterStatus.setTextColor(Color.rgb(252, 184, 2));
                    break;
                case 1: // 发电（流量超期）
                    tvInverterStatus.setText(Html.fromHtml("<u>" + getString(R.string.generate_electricity_Traffic_overdue) + "</u>"));
                    tvInverterStatus.setTextColor(Color.rgb(0, 159, 0));
                    break;
                case 2: // 停机（流量超期）
                    tvInverterStatus.setText(Html.fromHtml("<u>" + getString(R.string.stop_Traffic_overdue) + "</u>"));
                    tvInverterStatus.setTextColor(Color.rgb(230, 0, 18));
                    break;
            }
        } else {
            // The listener is cleared on every call, so a device that was overdue and no longer is
            // stops opening the recharge screen after a refresh.
            tvInverterStatus.setOnClickListener(null);
            switch (status) {
                case -1: // 离线（流量正常）
                    tvInverterStatus.setText(getString(R.string.offline));
                    tvInverterStatus.setTextColor(Color.rgb(160, 160, 160));
                    break;
                case 0: // 待机（流量正常）
                    tvInverterStatus.setText(getString(R.string.await));
                    tvInverterStatus.setTextColor(Color.rgb(252, 184, 2));
                    break;
                case 1: // 发电（流量正常）
                    tvInverterStatus.setText(getString(R.string.generate_electricity));
                    tvInverterStatus.setTextColor(Color.rgb(0, 159, 0));
                    break;
                case 2: // 停机（流量正常）
                    tvInverterStatus.setText(getString(R.string.stop));
                    tvInverterStatus.setTextColor(Color.rgb(230, 0, 18));
                    break;
            }
        }
    }

    /**
     * This is the first step of each load. It fetches the selectable lists for this inverter,
     * including safety countries, and moves on to getInvertenData only when the code is "0".
     */
    private void getDataFromNet() {
        ProgressDialog progressDialog = UiUtils.progressDialogManger(this);
        String token = (String) SPUtils.get(this, "token", "");
        // Reads a local token from the same SPUtils key as the token field.
        SelsalioAPIs.getRemotingConfigSelectListItemForAndroid(progressDialog, inverterSN, "0", token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                // The spinner is finished as soon as any response arrives. A code other than "0"
                // ends the load here and keeps the values already on screen.
                refreshLayoutFullMap.finishRefresh(true);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        remotingConfigBean = JSON.parseObject(result, RemotingConfigBean.class);
                        getInvertenData();
                    }
                } catch (Exception e) {
                    // A malformed response is only logged, and the screen keeps its current
                    // values.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String result) {
                refreshLayoutFullMap.finishRefresh(false);
            }
        });
    }

    /**
     * Refreshes only the status line; pull-to-refresh calls it next to getDataFromNet. No progress
     * dialog is passed. It replaces storeInverterBean but not inverterBean, so the other fields
     * rendered by initData stay as first shown. Parse and number errors are dropped without
     * notice.
     */
    private void getDeviceStatus() {
        SelsalioAPIs.getInverterKvBySnForApp(null, inverterSN, "", token, new DataReceiveListener() {

            @Override
            public void onSuccess(String json) {
                try {
                    storeInverterBean = JSON.parseObject(json, StoreInverter.class);
                    StoreInverter.DataBean dataBean = storeInverterBean.getData();
                    int trafficOverdue = dataBean.getTraffic_overdue();
                    int status = Integer.valueOf(dataBean.getStatus());
                    updateDeviceStatus(trafficOverdue, status);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(String result) {
                // The failure text from SelsalioAPIs is shown unchanged.
                Toast.makeText(RealTimeDeviceControlActivity.this, result, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Progress dialog shared by both requests in getInvertenData. onDestroy dismisses it if it was
     * created.
     */
    private ProgressDialog progressDialog1;

    /**
     * Sends two requests together, both using progressDialog1. The parameter query fills the
     * screen and remoteControlBean. The unit/range query sets gridVoltageSettingMark,
     * fanReverseEnableMark and remoteControlParams. The two callbacks can arrive in either order,
     * so both set the insulation unit label, and whichever one finds a non-null
     * remoteControlParams sets it. remotingConfigBean must already be loaded, because the first
     * callback walks its safety-country list.
     */
    private void getInvertenData() {
        progressDialog1 = UiUtils.progressDialogManger(this);
        SelsalioAPIs.remoteControlDataInverterParaQueryBySN(progressDialog1, inverterSN, "0", token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");

                    // flagCanClick is cleared before the code check, so after a failed query
                    // onClick handles only the scope checkboxes. Only code "0" enables the editor
                    // rows again.
                    flagCanClick = false;

                    if ("0".equals(code)) {
                        flagCanClick = true;
                        remoteControlDataBean = JSON.parseObject(result, RemoteControlDataBean.class);
                        // A new bean is created for each successful query. Every editor receives
                        // it, so the fields set below are the values those screens start from.
                        remoteControlBean = new RemoteControlBean();
                        // getInverterStatus is stored as the current value and getInverterStatus1
                        // as the Pre value that is shown. A Pre value of 2 shows R.string.Stop, 4
                        // shows R.string.open, and any other value shows the please-choose prompt.
                        int inverterStatus = remoteControlDataBean.getData().getQueryObject().getInverterStatus();
                        int inverterStatusPre = remoteControlDataBean.getData().getQueryObject().getInverterStatus1();
                        if (inverterStatusPre == 2) {
                            tvStatus.setText(getString(R.string.Stop));
                        } else if (inverterStatusPre == 4) {
                            tvStatus.setText(getString(R.string.open));
                        } else {
                            tvStatus.setText(getString(R.string.please_choose));
                        }
                        remoteControlBean.setInverterStatus(inverterStatus);
                        remoteControlBean.setInverterStatusPre(remoteControlDataBean.getData().getQueryObject().getInverterStatus1());
                        double reactivePower = remoteControlDataBean.getData().getQueryObject().getReactivePower();
                        double reactivePowerPre = remoteControlDataBean.getData().getQueryObject().getReactivePower1();
                        // Reactive and active power are shown with one decimal and power factor
                        // with three. Each pair stores the plain getter as the value and the
                        // 1-suffixed getter as the Pre value.
                        tvReactivePower.setText(UnitUtils.keepOneDecDig(reactivePowerPre));
                        remoteControlBean.setReactivePower(reactivePower);
                        remoteControlBean.setReactivePowerPre(remoteControlDataBean.getData().getQueryObject().getReactivePower1());
                        double activePowerLimit = remoteControlDataBean.getData().getQueryObject().getActivePowerLimit();
                        double activePowerLimitPre = remoteControlDataBean.getData().getQueryObject().getActivePowerLimit1();
                        tvActivePower.setText(UnitUtils.keepOneDecDig(activePowerLimitPre));
                        remoteControlBean.setActivePowerLimit(activePowerLimit);
                        remoteControlBean.setActivePowerLimitPre(remoteControlDataBean.getData().getQueryObject().getActivePowerLimit1());
                        double powerFactor = remoteControlDataBean.getData().getQueryObject().getPowerFactor();
                        double powerFactorPre = remoteControlDataBean.getData().getQueryObject().getPowerFactor1();
                        tvPowerFactor.setText(UnitUtils.keepThreeDecDig(powerFactorPre));
                        remoteControlBean.setPowerFactor(powerFactor);
                        remoteControlBean.setPowerFactorPre(remoteControlDataBean.getData().getQueryObject().getPowerFactor1());
                        int isoLimit = remoteControlDataBean.getData().getQueryObject().getIsoLimit();
                        int isoLimitPre = remoteControlDataBean.getData().getQueryObject().getIsoLimit1();
                        tvInsulation.setText(isoLimitPre + "");
                        remoteControlBean.setIsoLimit(isoLimit);
                        remoteControlBean.setIsoLimitPre(remoteControlDataBean.getData().getQueryObject().getIsoLimit1());
                        tvGridMin.setText(remoteControlDataBean.getData().getQueryObject().getGridVoltageMin1() + "");
                        tvGridMax.setText(remoteControlDataBean.getData().getQueryObject().getGridVoltageMax1() + "");
                        tvModbus.setText(remoteControlDataBean.getData().getQueryObject().getSetModbusAddress() + "");
                        // lastModifyDate is also kept in a field because the fan-reverse save in
                        // showAlert sends it.
                        lastModifyDate = remoteControlDataBean.getData().getQueryObject().getLastModifyDate();
                        remoteControlBean.setLastModifyDate(lastModifyDate);
                        // Finds the display text for the inverter's safety country by parsing each
                        // list entry's value as an integer and comparing it; for example,
                        // saftyCountry 3 matches the entry whose value is "3". With no match,
                        // myFlag stays false and the prompt is shown. A non-numeric value throws,
                        // and the catch below finishes the refresh as failed.
                        int saftyCountry = remoteControlDataBean.getData().getQueryObject().getSaftyCountry1();
                        myFlag = false;
                        for (int i = 0; i < remotingConfigBean.getData().getAllSaftyCountry().size(); i++) {
                            if (saftyCountry == Integer.valueOf(remotingConfigBean.getData().getAllSaftyCountry().get(i).getValue())) {
                                tvSafety.setText(remotingConfigBean.getData().getAllSaftyCountry().get(i).getText());
                                myFlag = true;
                                break;
                            }
                        }
                        if (!myFlag) {
                            tvSafety.setText(getString(R.string.please_choose));
                        }
                        remoteControlBean.setSaftyCountry(saftyCountry);
                        remoteControlBean.setSaftyCountryPre(remoteControlDataBean.getData().getQueryObject().getSaftyCountry1());

                        // The default insulation label depends on is745 and HT; a unit from
                        // remoteControlParams replaces it just below.
                        if (remoteControlDataBean.getData().isIs745() || remoteControlDataBean.getData().isHT()) {
                            tvInsulationTips.setText(getString(R.string.insulation_k1));
                        } else {
                            tvInsulationTips.setText(getString(R.string.insulation_k));
                        }
                        // remoteControlParams comes from the second request in this method. If
                        // that request has not answered yet, it holds the previous load's list or
                        // null, and the other callback sets the label when it arrives.
                        if (remoteControlParams != null) {
                            for (RemoteControlUnitRangeBean.DataBean.RemoteControlParams remoteControlParams : remoteControlParams) {
//                        使用String对象的contentEquals(CharSequence cs) 比较内容
                                if (ISO_LIMIT.contentEquals(remoteControlParams.getKey())) {
                                    tvInsulationTips.setText(getString(R.string.insulation) + "(" + remoteControlParams.getUnit() + ")");
                                    break;
                                }
                            }
                        }
                        // These are string copies of the shown grid limits. Each one is passed to
                        // the other limit's editor as its bound.
                        gridVoltageMax = remoteControlDataBean.getData().getQueryObject().getGridVoltageMax1() + "";
                        gridVoltageMin = remoteControlDataBean.getData().getQueryObject().getGridVoltageMin1() + "";
                        remoteControlBean.setInverterSN(inverterSN);
                        remoteControlBean.setStationID(stationID);
                        // flag carries the current scope choice, this device or the whole station,
                        // into the new bean.
                        remoteControlBean.setThisEqu(flag);
                        remoteControlBean.setGridVoltageMax(remoteControlDataBean.getData().getQueryObject().getGridVoltageMax1());
                        remoteControlBean.setGridVoltageMin(remoteControlDataBean.getData().getQueryObject().getGridVoltageMin1());
                        remoteControlBean.setIs745(remoteControlDataBean.getData().isIs745());
                        remoteControlBean.setHT(remoteControlDataBean.getData().isHT());
                        remoteControlBean.setFanReverseEnable(remoteControlDataBean.getData().getQueryObject().getFanReverseEnable());

                        refreshLayoutFullMap.finishRefresh(true);
                        // saveSafelyBean runs only here, after both remotingConfigBean and
                        // remoteControlDataBean are set, because it reads both.
                        saveSafelyBean();
                    } else {

                        // The server's msg is shown, and the editor rows stay disabled because
                        // flagCanClick was cleared above.
                        Toast.makeText(RealTimeDeviceControlActivity.this, msg, Toast.LENGTH_SHORT).show();
                        refreshLayoutFullMap.finishRefresh(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshLayoutFullMap.finishRefresh(false);
                }
            }

            @Override
            public void onFailed(String result) {

                refreshLayoutFullMap.finishRefresh(false);
            }
        });
        // This second request is independent of the first. It does not touch flagCanClick or the
        // refresh spinner, and its failures are ignored.
        SelsalioAPIs.getRemoteControlDataBySN(progressDialog1, inverterSN, "0", token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");

                    if ("0".equals(code)) {
                        RemoteControlUnitRangeBean remoteControlUnitRangeBean = JSON.parseObject(result, RemoteControlUnitRangeBean.class);
                        // When data is absent, the three fields keep their values from the
                        // previous load.
                        if (remoteControlUnitRangeBean != null && remoteControlUnitRangeBean.getData() != null) {
                            gridVoltageSettingMark = remoteControlUnitRangeBean.getData().isGridVoltageSettingMark();
                            fanReverseEnableMark = remoteControlUnitRangeBean.getData().isFanReverseEnableMark();
                            remoteControlParams = remoteControlUnitRangeBean.getData().getRemoteControlParams();
                        }

                        // Only this code changes the grid-voltage rows' visibility, and only to
                        // VISIBLE, so once shown they stay shown.
                        if (gridVoltageSettingMark) {
                            layoutGridMax.setVisibility(View.VISIBLE);
                            layoutGridMin.setVisibility(View.VISIBLE);
                        }
                        // Calling setChecked in code does not pass through onTouch, so no confirm
                        // dialog opens here.
                        sbFanReverse.setChecked(fanReverseEnableMark);
                        if (remoteControlParams != null) {
                            for (RemoteControlUnitRangeBean.DataBean.RemoteControlParams params : remoteControlParams) {
                                if (ISO_LIMIT.contentEquals(params.getKey())) {
                                    tvInsulationTips.setText(getString(R.string.insulation) + "(" + params.getUnit() + ")");
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(String result) {
            }
        });
    }

    /**
     * Rebuilds safetyCountyList with one SafetyCountyBean per country, in config order. An entry
     * is selected when its parsed value equals getSaftyCountry1, so duplicate values would mark
     * several entries as selected.
     */
    private void saveSafelyBean() {
        safetyCountyList = new ArrayList<>();
        List<RemotingConfigBean.DataBean.AllSaftyCountryBean> allSaftyCountry = remotingConfigBean.getData().getAllSaftyCountry();
        int safetyCountryIndex = remoteControlDataBean.getData().getQueryObject().getSaftyCountry1();
        for (int i = 0; i < allSaftyCountry.size(); i++) {
            SafetyCountyBean safetyCountyBean = new SafetyCountyBean();
            safetyCountyBean.setCountyName(allSaftyCountry.get(i).getText());
            if (safetyCountryIndex == Integer.valueOf(allSaftyCountry.get(i).getValue())) {
                safetyCountyBean.setSelected(true);
            } else {
                safetyCountyBean.setSelected(false);
            }
            safetyCountyList.add(safetyCountyBean);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of steps matters. ButterKnife fills the package-private fields before getData
        // renders into them. initListener must follow initView because it uses the layouts found
        // there. getDataFromNet runs last, once inverterSN is set.
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_device_control);
        ButterKnife.inject(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dialogUtils = new DialogUtils();

        initView();
        getData();
        initListener();
        getDataFromNet();

    }

    /**
     * Reacts only to SETTING_SUCCESSED. The cases are the request codes used in onClick.
     * SETTING_GRID_MAX and SETTING_GRID_MIN read "result" from data, so those screens must return
     * an intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == SETTING_SUCCESSED) {
            switch (requestCode) {
                case SELECT_SAFETY:
                    showMyDialog();
                    break;
                case SELECT_START_CLOSE:
                    showMyDialog();
                    break;
                case SELECT_REACTIVE_POWER:
                    showMyDialog();
                    break;
                case SELECT_ACTIVE_POWER:
                    showMyDialog();
                    break;
                case SELECT_POWER_FACTOR:
                    showMyDialog();
                    break;
                case SELECT_INSULATION:
                    showMyDialog();
                    break;
                case SWITCH:
                    showMyDialog();
                    break;
                case SETTING_GRID_MAX:
                    // The returned value becomes the bound passed to the minimum editor until the
                    // reload below replaces it with the server's value.
                    gridVoltageMax = data.getStringExtra("result");
                    showMyDialog();
                    break;
                case SETTING_GRID_MIN:
                    gridVoltageMin = data.getStringExtra("result");
                    showMyDialog();
                    break;

                default:
                    break;


            }

            // Reloads the whole screen after every SETTING_SUCCESSED result, including request
            // codes not listed above.
            getDataFromNet();
        }
    }

    /**
     * Shows a notice that cannot be cancelled and has a single accept button. It does not wait for
     * the reload that onActivityResult starts afterwards.
     */
    private void showMyDialog() {
        final MyDialog dialog = new MyDialog(this);
        dialog.setCancelable(false);
        View view = UiUtils.getView(R.layout.wait_for_refresh);
        Button btn = (Button) view.findViewById(R.id.btn_accept);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (!flagCanClick) {
            switch (v.getId()) {
                case R.id.checkbox_device_only:
                    flag = true;
                    layoutModbus.setVisibility(View.VISIBLE);
                    stationAll.setChecked(!flag);
                    deviceOnly.setChecked(flag);
                    // remoteControlBean is null before the first successful query, so the
                    // exception from setThisEqu is swallowed. flag still records the choice, and
                    // getInvertenData copies it into the next bean.
                    try {
                        remoteControlBean.setThisEqu(flag);
                    } catch (Exception e) {

                    }
                    break;
                case R.id.checkbox_station_all:
                    flag = false;
                    layoutModbus.setVisibility(View.GONE);
                    stationAll.setChecked(!flag);
                    deviceOnly.setChecked(flag);
                    try {
                        remoteControlBean.setThisEqu(flag);
                    } catch (Exception e) {

                    }
                    break;
            }
            return;
        }


        switch (v.getId()) {
            // Every editor receives remoteControlBean. Most also receive the remoteControlParams
            // entry whose key matches one of the constants below; none is passed if no key matches
            // or the list was never loaded.
            case R.id.layout_safety:
                Intent safety = new Intent(mContext, SafetyRegulationsActivity.class);

                safety.putExtra("safetyCountyList", (Serializable) safetyCountyList);
                safety.putExtra("remoteControlBean", remoteControlBean);
                safety.putExtra("remotingConfigBean", remotingConfigBean);
                startActivityForResult(safety, SELECT_SAFETY);
                break;
            case R.id.layout_start_close:
                Intent startClose = new Intent(mContext, InverterControlLaunchActivity.class);
                startClose.putExtra("remoteControlBean", remoteControlBean);
                startActivityForResult(startClose, SWITCH);
                break;
            case R.id.layout_reactive_power:
                Intent reactivePower = new Intent(mContext, InverterReactivePowerActivity.class);
                reactivePower.putExtra("remoteControlBean", remoteControlBean);
                if (remoteControlParams != null) {
                    for (RemoteControlUnitRangeBean.DataBean.RemoteControlParams remoteControlParams : remoteControlParams) {
                        if (REACTIVEPOWER.contentEquals(remoteControlParams.getKey())) {
                            reactivePower.putExtra("remoteControlParams", remoteControlParams);
                            break;
                        }
                    }
                }
                startActivityForResult(reactivePower, SELECT_REACTIVE_POWER);
                break;
            case R.id.layout_active_power:
                Intent activePower = new Intent(mContext, InverterActivePowerActivity.class);
                activePower.putExtra("remoteControlBean", remoteControlBean);
                if (remoteControlParams != null) {
                    for (RemoteControlUnitRangeBean.DataBean.RemoteControlParams remoteControlParams : remoteControlParams) {
                        if (ACTIVEPOWER.contentEquals(remoteControlParams.getKey())) {
                            activePower.putExtra("remoteControlParams", remoteControlParams);
                            break;
                        }
                    }
                }

                startActivityForResult(activePower, SELECT_ACTIVE_POWER);
                break;
            // Power factor is the only editor row launched without a remoteControlParams entry.
            case R.id.layout_power_factor:
                Intent powerFactor = new Intent(mContext, InverterPowerFactorActivity.class);
                powerFactor.putExtra("remoteControlBean", remoteControlBean);
                startActivityForResult(powerFactor, SELECT_POWER_FACTOR);
                break;
            case R.id.layout_insulation:
                Intent insulation = new Intent(mContext, InverterInsulationActivity.class);
                insulation.putExtra("remoteControlBean", remoteControlBean);
                if (remoteControlParams != null) {
                    for (RemoteControlUnitRangeBean.DataBean.RemoteControlParams remoteControlParams : remoteControlParams) {
                        if (ISO_LIMIT.contentEquals(remoteControlParams.getKey())) {
                            insulation.putExtra("remoteControlParams", remoteControlParams);
                            break;
                        }
                    }
                }
                startActivityForResult(insulation, SELECT_INSULATION);
                break;
            case R.id.layout_grid_max:
                Intent gridMax = new Intent(mContext, InverterGridVoltageMaxActivity.class);
                gridMax.putExtra("remoteControlBean", remoteControlBean);
                // The maximum editor receives the current minimum as a string, and the minimum
                // editor receives the current maximum.
                gridMax.putExtra("gridVoltageMin", gridVoltageMin);

                if (remoteControlParams != null) {
                    for (RemoteControlUnitRangeBean.DataBean.RemoteControlParams remoteControlParams : remoteControlParams) {
                        if (GRID_VOLTAGE_MAX.contentEquals(remoteControlParams.getKey())) {
                            gridMax.putExtra("remoteControlParams", remoteControlParams);
                            break;
                        }
                    }
                }
                startActivityForResult(gridMax, SETTING_GRID_MAX);
                break;
            case R.id.layout_grid_min:
                Intent gridMin = new Intent(mContext, InverterGridVoltageMinActivity.class);
                gridMin.putExtra("remoteControlBean", remoteControlBean);
                gridMin.putExtra("gridVoltageMax", gridVoltageMax);

                if (remoteControlParams != null) {
                    for (RemoteControlUnitRangeBean.DataBean.RemoteControlParams remoteControlParams : remoteControlParams) {
                        if (GRID_VOLTAGE_MIN.contentEquals(remoteControlParams.getKey())) {
                            gridMin.putExtra("remoteControlParams", remoteControlParams);
                            break;
                        }
                    }
                }

                startActivityForResult(gridMin, SETTING_GRID_MIN);
                break;
            case R.id.layout_modbus:
                // The Modbus editor also receives the whole remoteControlDataBean. It is launched
                // with SELECT_INSULATION, so its success takes the same dialog-and-reload path.
                Intent modbus = new Intent(mContext, ModbusAddressActivity.class);
                modbus.putExtra("remoteControlBean", remoteControlBean);
                modbus.putExtra("remoteControlDataBean", remoteControlDataBean);

                if (remoteControlParams != null) {
                    for (RemoteControlUnitRangeBean.DataBean.RemoteControlParams remoteControlParams : remoteControlParams) {
                        if (MODBUS_ADDRESS.contentEquals(remoteControlParams.getKey())) {
                            modbus.putExtra("remoteControlParams", remoteControlParams);
                            break;
                        }
                    }
                }
                startActivityForResult(modbus, SELECT_INSULATION);
                break;
            case R.id.checkbox_device_only:
                flag = true;
                layoutModbus.setVisibility(View.VISIBLE);
                stationAll.setChecked(!flag);
                deviceOnly.setChecked(flag);
                // remoteControlBean is set in this branch, because flagCanClick only becomes true
                // in the same step that creates it.
                remoteControlBean.setThisEqu(flag);
                break;
            case R.id.checkbox_station_all:
                flag = false;
                layoutModbus.setVisibility(View.GONE);
                stationAll.setChecked(!flag);
                deviceOnly.setChecked(flag);
                remoteControlBean.setThisEqu(flag);
                break;
            // This case is reached only while the status text has a listener, which
            // updateDeviceStatus sets when traffic is overdue.
            case R.id.tv_inverter_status:
                Intent inverter = new Intent(this, FlowRechargeActivity.class);
                inverter.putExtra("deviceSn", inverterSN);
                startActivity(inverter);
                break;
            default:
                break;
        }
    }

    /**
     * true means changes apply to this inverter only and the Modbus row is shown; false means they
     * apply to every inverter of the station. flag also decides which save call showAlert makes.
     */
    private boolean flag = true;
    /**
     * False until the parameter query returns code "0"; it gates the editor rows in onClick.
     */
    private boolean flagCanClick;

    /**
     * Serial number from the intent; every request identifies the inverter by it.
     */
    private String inverterSN = "";
    private String stationID;
    private String gridVoltageMax;
    private String gridVoltageMin;
    private RemoteControlBean remoteControlBean;
    /**
     * Holds the result of the safety-country lookup in getInvertenData.
     */
    private boolean myFlag = false;
    private String token;
    private String ownerName;
    private String lastModifyDate;

    private boolean gridVoltageSettingMark;
    private boolean fanReverseEnableMark;

    /**
     * Unit and range entries from getRemoteControlDataBySN. They are searched by comparing getKey
     * with the constants below using contentEquals, which is exact and case-sensitive.
     */
    private List<RemoteControlUnitRangeBean.DataBean.RemoteControlParams> remoteControlParams;
    private StoreInverter storeInverterBean;
    ImageView ivWrench;
    LinearLayout layoutGridMax;
    LinearLayout layoutGridMin;
    SwitchButton sbFanReverse;
    private RemoteControlUnitRangeBean.DataBean.RemoteControlParams modbusRemoteControlParams;

    /**
     * Finds the views that ButterKnife does not bind. The two grid labels get a fixed "(V)" suffix
     * after the localized text.
     */
    private void initView() {
        refreshLayoutFullMap = (SmartRefreshLayout) findViewById(R.id.refreshLayout_fullMap);
        layoutSafety = (LinearLayout) findViewById(R.id.layout_safety);
        layoutStartClose = (LinearLayout) findViewById(R.id.layout_start_close);
        layoutReactivePower = (LinearLayout) findViewById(R.id.layout_reactive_power);
        layoutActivePower = (LinearLayout) findViewById(R.id.layout_active_power);
        layoutPowerFactor = (LinearLayout) findViewById(R.id.layout_power_factor);
        layoutInsulation = (LinearLayout) findViewById(R.id.layout_insulation);
        // These use the same ids as the view injector, so the fields keep pointing at the same
        // views.
        layoutGridMax = (LinearLayout) findViewById(R.id.layout_grid_max);
        layoutGridMin = (LinearLayout) findViewById(R.id.layout_grid_min);
        layoutModbus = (LinearLayout) findViewById(R.id.layout_modbus);
        deviceOnly = (AppCompatCheckBox) findViewById(R.id.checkbox_device_only);
        stationAll = (AppCompatCheckBox) findViewById(R.id.checkbox_station_all);
        tvSafety = (TextView) findViewById(R.id.tv_safety);
        tvReactivePower = (TextView) findViewById(R.id.tv_reactive_power);
        tvActivePower = (TextView) findViewById(R.id.tv_active_power);
        tvPowerFactor = (TextView) findViewById(R.id.tv_power_factor);
        tvInsulation = (TextView) findViewById(R.id.tv_insulation);
        tvGridMax = (TextView) findViewById(R.id.tv_grid_max);
        tvGridMin = (TextView) findViewById(R.id.tv_grid_min);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvModbus = (TextView) findViewById(R.id.tv_modbus);


        TextView tv_grid_min_tips = (TextView) findViewById(R.id.tv_grid_min_tips);
        TextView tvGridMaxTips = (TextView) findViewById(R.id.tv_grid_max_tips);
        tv_grid_min_tips.setText(getString(R.string.grid_voltage_min_v) + "(V)");
        tvGridMaxTips.setText(getString(R.string.grid_voltage_max_v) + "(V)");
    }


    private DialogUtils dialogUtils;
    private ProgressDialog progressDialog;
    private SmartRefreshLayout refreshLayoutFullMap;


    /**
     * Pull-to-refresh reloads both the parameter chain and the status line. The switch gets a
     * touch listener rather than a checked-change listener, so only user touches open the confirm
     * dialog.
     */
    private void initListener() {
        layoutSafety.setOnClickListener(this);
        layoutStartClose.setOnClickListener(this);
        layoutReactivePower.setOnClickListener(this);
        layoutActivePower.setOnClickListener(this);
        layoutPowerFactor.setOnClickListener(this);
        layoutInsulation.setOnClickListener(this);
        layoutGridMax.setOnClickListener(this);
        layoutGridMin.setOnClickListener(this);
        layoutModbus.setOnClickListener(this);
        deviceOnly.setOnClickListener(this);
        stationAll.setOnClickListener(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayoutFullMap.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getDataFromNet();
                getDeviceStatus();
            }
        });
        sbFanReverse.setOnTouchListener(this);
    }

    /**
     * Keys compared with RemoteControlParams.getKey() to choose the entry for each editor and the
     * insulation unit label. They must match the server's keys exactly.
     */
    public static final String ACTIVEPOWER = "ActivePower";
    public static final String REACTIVEPOWER = "ReactivePower";
    public static final String ISO_LIMIT = "ISOLimit";
    public static final String GRID_VOLTAGE_MAX = "gridVoltageMax1";
    public static final String GRID_VOLTAGE_MIN = "gridVoltageMin1";
    public static final String MODBUS_ADDRESS = "setModbusAddress1";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the parameter-query dialog if getInvertenData created one.
        if (progressDialog1 != null) {
            progressDialog1.dismiss();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            showAlert();
        }
        return false;
    }

    private void showAlert() {
        // status is the switch state before this touch, and the save request asks for !status.
        // With flag true only this inverter is saved; otherwise every inverter of stationID is
        // saved. Both calls send lastModifyDate from the last query. A code other than "0", a
        // failed call or cancel resets the switch to status; for example, status false sends true,
        // and a reply with code "1" turns the switch off again.
        final boolean status = sbFanReverse.isChecked();
        String title = "风扇反转";
        String message = status ? "Are you sure you want to turn it off" : "Are you sure you want to turn it on";
        // dialogUt is created once and reused. Its listeners are replaced on every call, so the
        // callbacks use the latest captured status.
        if (dialogUt == null)
            dialogUt = new DialogUtils();
        dialogUt.setOnConfirmListener(new DialogUtils.OnConfirm() {
            @Override
            public void onConfirm() {
                progressDialog = UiUtils.progressDialogManger(RealTimeDeviceControlActivity.this);
                if (flag) {
                    SelsalioAPIs.saveRemoteControlInverter2(progressDialog, inverterSN, token, lastModifyDate, !status, new DataReceiveListener() {
                        @Override
                        public void onSuccess(String result) {
                            dialog.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                boolean resultSuccess = "0".equals(code);
                                if (!resultSuccess) {
                                    sbFanReverse.setChecked(status);
                                    Toast.makeText(RealTimeDeviceControlActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(RealTimeDeviceControlActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailed(String result) {
                            dialog.dismiss();
                            sbFanReverse.setChecked(status);
                        }
                    });


                } else {
                    SelsalioAPIs.saveRemoteControlALLInverterByStationID2(progressDialog, inverterSN, stationID, token, lastModifyDate, !status, new DataReceiveListener() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");


                                boolean resultSuccess = "0".equals(code);
                                if (!resultSuccess) {
                                    sbFanReverse.setChecked(status);
                                    Toast.makeText(RealTimeDeviceControlActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(String result) {
                            dialog.dismiss();
                            sbFanReverse.setChecked(status);
                        }
                    });
                }

            }
        });
        dialogUt.setOnCancelListener(new DialogUtils.OnCancel() {
            @Override
            public void onCancel() {
                sbFanReverse.setChecked(status);
            }
        });
        // The dialog is kept in a field so the save callbacks can dismiss it.
        dialog = dialogUt.getDailogWithTitleAndTwo(this, title, message, "YES", "NO");
    }

    /**
     * Share icon handler bound by the view injector; onClick(View) handles all other controls.
     */
    public void onClick() {
        checkPermissionByShare();
    }

    /**
     * On API 23 and above, requests any missing storage permissions with request code 101, and the
     * share then starts from onRequestPermissionsResult. Otherwise it shares immediately.
     */
    private void checkPermissionByShare() {
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissionList.size() != 0) {
                String[] permissions = permissionList.toArray(new String[permissionList.size()]);
                requestPermissions(permissions, 101);
            } else {
                showShare();
            }
        } else {
            showShare();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Shares only when the request code is 101 and every permission was granted. An empty
        // result, such as from an interrupted request, does nothing.
        if (requestCode == 101 && grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            showShare();
        }
    }

    /**
     * Writes the screenshot through getImage first, then passes the fixed file path to
     * OnekeyShare.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        getImage();
        // Stops when external storage is mounted but getImage could not open the file, leaving out
        // null.
        if (out == null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return;
        }
        // 启动分享GUI
        StoragePathUtils.getInstance();
        oks.setImagePath(StoragePathUtils.storagePath + "realtime_control.jpg");
        oks.show(this);
    }

    /**
     * Stream from the last getImage call. It is kept after closing and checked by showShare.
     */
    private FileOutputStream out;

    // 截取当前界面并保存为图片
    private void getImage() {

        // Captures the current activity as a bitmap. When external storage is mounted, it saves it
        // as a JPEG at quality 90 to realtime_control.jpg under StoragePathUtils.storagePath,
        // creating the folder if needed. Each capture overwrites the previous file.
        Bitmap bitmap = ShotBitmapUtils.shotActivity(this);

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            StoragePathUtils.getInstance();
            File file = new File(StoragePathUtils.storagePath);

            if (!file.exists()) {
                file.mkdirs();
            }
            File file2 = new File(StoragePathUtils.storagePath, "realtime_control.jpg");
            try {
                out = new FileOutputStream(file2);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // null tells showShare that no file was written.
                out = null;
            }
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Confirm dialog from the latest showAlert; the single-inverter save callbacks dismiss it.
     */
    private Dialog dialog;
    private DialogUtils dialogUt;
}
