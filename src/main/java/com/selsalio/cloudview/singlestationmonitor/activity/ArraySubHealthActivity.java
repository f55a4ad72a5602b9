/*
 * Shows string-array health results for one station, or for one inverter when opened from an
 * inverter page, and lets the user open an inverter's detail page or a help page. onCreate sets
 * the layout, injects views, reads intent extras and the saved token, attaches the adapter, starts
 * the request and registers the row listener. getDataFromServer picks one of two endpoints by
 * isFromInverterPage, and a response with code 0 fills the header labels and the adapter. The
 * healthData list is shared with the row-click listener, which looks up an inverter by position,
 * fetches its details, and either shows a "device not found" dialog or starts
 * InverterDetailsActivity.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.messagecenter.activity.DiagnosticHelpActivity;
import com.selsalio.cloudview.messagecenter.bean.ResponseDeviceDetailBean;
import com.selsalio.cloudview.messagecenter.bean.SkipRuleEnum;
import com.selsalio.cloudview.singlestationmonitor.adapter.ArraySubAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.ArraySubHealthResultBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.SkipRuleUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组串健康度
 */
public class ArraySubHealthActivity extends BaseActivity {

    /**
     * Package-private so the generated injector can assign them directly.
     */
    TextView tvSubHealthTime;
    TextView tvHelp;
    ListView lvArraySub;
    TextView tvStationName;
    TextView tvMaxHour;
    TextView tvRefText;

    private ArraySubAdapter arraySubAdapter;
    /**
     * Rows from the latest successful response; the row-click listener indexes into it by adapter
     * position, so it must stay the list given to the adapter.
     */
    private List<ArraySubHealthResultBean.DataBean.HealthDataBean> healthData;
    private String token;
    private String stationId;
    private String type;
    private String createDate;
    /**
     * Overwritten from the "sn" extra in initData() and sent to the server only on the
     * inverter-page path.
     */
    private String inverterSN = "";
    /**
     * Selects the inverter-scoped or station-scoped request and is also passed to the adapter with
     * the rows.
     */
    private boolean isFromInverterPage;
    /**
     * Reassigned for every request, both the initial load and each device-detail lookup.
     */
    private ProgressDialog progressDialog;
    /**
     * Keeps the latest "device not found" dialog so its confirm button can dismiss it.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_array_sub_health);
        // Must follow setContentView so the views exist, and precede initData(), which writes
        // tvSubHealthTime.
        ButterKnife.inject(ArraySubHealthActivity.this);
        initToolbar();
        // Fills token, stationId, createDate, type and inverterSN, which getDataFromServer sends,
        // so it has to run before the request.
        initData();
        // The adapter is created before the request so initData(dataBean) always has an adapter to
        // fill.
        arraySubAdapter = new ArraySubAdapter(this);
        lvArraySub.setAdapter(arraySubAdapter);
        getDataFromServer();
        initListener();
    }

    private void initListener() {
        arraySubAdapter.setOnDeviceDetailClickListener(new ArraySubAdapter.OnDeviceDetailClickListener() {
            @Override
            public void onDeviceDetailClickClick(View view, final int position) {
                // The clicked position is used directly as an index into healthData.
                final String inverterSN = healthData.get(position).getInverterSN();
                //根据sn，stationId获取相应的设备详情
                progressDialog = UiUtils.progressDialogManger(ArraySubHealthActivity.this);
                SelsalioAPIs.getInverterBaseInfoByStationId(progressDialog, token, stationId, inverterSN, new DataReceiveListener() {
                    @Override
                    public void onSuccess(String result) {
                        TLog.log("result=" + result);
                        try {
                            JSONObject object = new JSONObject(result);
                            String code = object.getString("code");
                            // The code string is read first so the not-found case stops here,
                            // before the body is parsed into the detail bean.
                            if ("100088".equals(code)) {
                                //没有找到设备，提示用户
                                noSearchTip();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        ResponseDeviceDetailBean responseDeviceDetailBean = null;
                        try {
                            // Navigation happens only when the body parses and has a data section;
                            // otherwise the click does nothing visible.
                            responseDeviceDetailBean = new Gson().fromJson(result, ResponseDeviceDetailBean.class);
                            if (responseDeviceDetailBean != null && responseDeviceDetailBean.getData() != null) {
                                Intent intent = new Intent(ArraySubHealthActivity.this, InverterDetailsActivity.class);
                                intent.putExtra("inverterSN", inverterSN);
                                // Station id, station name and the two flags are added only when
                                // the info section exists.
                                if (responseDeviceDetailBean.getData().getInfo() != null) {
                                    intent.putExtra("stationId", responseDeviceDetailBean.getData().getInfo().getPowerstation_id());
                                    intent.putExtra("isBPUDevice", responseDeviceDetailBean.getData().getInfo().isOnly_bpu());
                                    intent.putExtra("powerstation_type", responseDeviceDetailBean.getData().getInfo().isIs_stored());

                                    String inverterName = responseDeviceDetailBean.getData().getEquipment() != null
                                            ? responseDeviceDetailBean.getData().getEquipment().getTitle() : null;
                                    // An empty title or the literal text "null" is passed as an
                                    // empty string.
                                    intent.putExtra("inverter_name", TextUtils.isEmpty(inverterName) || "null".equals(inverterName) ? "" : inverterName);
                                    intent.putExtra("stationName", responseDeviceDetailBean.getData().getInfo().getStationname());
                                }
                                if (responseDeviceDetailBean.getData().getEquipment() != null) {
                                    intent.putExtra("relation_id", responseDeviceDetailBean.getData().getEquipment().getRelationId());
                                }
                                if (responseDeviceDetailBean.getFunction() != null) {
                                    intent.putExtra("permissions", responseDeviceDetailBean.getFunction().toString());
                                }
                                startActivity(intent);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        // The error text from the request is shown as a short toast.
                        Toast.makeText(ArraySubHealthActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    //没有找到设备，提示用户
    private void noSearchTip() {
        // Inflated without a parent because the dialog supplies the window; the confirm button
        // closes it.
        View inflate = View.inflate(ArraySubHealthActivity.this, R.layout.activity_diagnosis_no_device_dialog, null);
        inflate.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog();
            }
        });
        upgradeAlertDialog(inflate);
    }

    /**
     * Builds and shows a centered dialog around the given view, sized to 70% of screen width; on a
     * 1080-pixel-wide screen that is (int)(1080 * 0.7) = 756 pixels.
     */
    private void upgradeAlertDialog(View view) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setView(view);
        alertDialog = alertBuilder.create();
        // A ColorDrawable with no color set is transparent, so only the inflated layout is drawn.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });

        // Touches outside are ignored, but the back key can still cancel since cancelable is left
        // unchanged.
        alertDialog.setCanceledOnTouchOutside(false);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        // Window features have to be requested before the dialog is shown.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
        Window dialogWindow = alertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is applied after show(), once the dialog window has been set up.
        lp.width = (int) (mScreenWidth * 0.7);
        alertDialog.getWindow().setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    private void dismissAlertDialog() {
        // The dialog is created only in the not-found case, so the field may still be null here.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Both branches parse the same bean and handle it the same way; only the inverter branch sends
     * inverterSN. A code other than 0, a parse exception or a failed request leaves the screen as
     * it was, with no message.
     */
    private void getDataFromServer() {
        if (isFromInverterPage) {
            //从逆变器页面进入
            progressDialog = UiUtils.progressDialogManger(this);
            SelsalioAPIs.getPowerStationSubhealthyByType(progressDialog, token, stationId, createDate, type, inverterSN, new DataReceiveListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // Parsed with fastjson, while the device-detail response is parsed with
                        // Gson.
                        ArraySubHealthResultBean resultBean = JSON.parseObject(result, ArraySubHealthResultBean.class);
                        int code = resultBean.getCode();
                        ArraySubHealthResultBean.DataBean dataBean = resultBean.getData();
                        if (code == 0) {
                            initData(dataBean);
                        }
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onFailed(String error) {
                }
            });
        } else {
            progressDialog = UiUtils.progressDialogManger(this);
            SelsalioAPIs.getPowerStationSubhealthyByTypeStation(progressDialog, token, stationId, createDate, type, new DataReceiveListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        ArraySubHealthResultBean resultBean = JSON.parseObject(result, ArraySubHealthResultBean.class);
                        int code = resultBean.getCode();
                        ArraySubHealthResultBean.DataBean dataBean = resultBean.getData();
                        if (code == 0) {
                            initData(dataBean);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailed(String error) {
                }
            });
        }
    }

    /**
     * Empty fields show as "--", except the unit, which becomes empty: value "5.2" with unit "h"
     * gives "5.2h", no value with unit "h" gives "--h", and a value without a unit gives just the
     * value.
     */
    private void initData(ArraySubHealthResultBean.DataBean dataBean) {
        String stationName = dataBean.getStationName();
        stationName = TextUtils.isEmpty(stationName) ? "--" : stationName;
        tvStationName.setText(stationName);

        String refText = dataBean.getRefText();
        refText = TextUtils.isEmpty(refText) ? "--" : refText;
        tvRefText.setText(refText);

        String refValue = dataBean.getRefValue();
        refValue = TextUtils.isEmpty(refValue) ? "--" : refValue;

        String refUnit = dataBean.getRefUnit();
        refUnit = TextUtils.isEmpty(refUnit) ? "" : refUnit;
        tvMaxHour.setText(refValue + refUnit);

        // Replaces the shared list, so later row clicks index into the new rows.
        healthData = dataBean.getHealthData();
        arraySubAdapter.setData(healthData, isFromInverterPage);
        arraySubAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the launch extras; the no-argument overload is separate from initData(dataBean), which
     * fills the view from a response.
     */
    private void initData() {
        stationId = getIntent().getStringExtra("stationId");
        createDate = getIntent().getStringExtra("createDate");
        inverterSN = getIntent().getStringExtra("sn");
        type = getIntent().getStringExtra("type");
        isFromInverterPage = getIntent().getBooleanExtra("isFromInverterPage", false);
        // The token comes from shared preferences and defaults to an empty string.
        token = (String) SPUtils.get(this, "token", "");

        // A missing date becomes "--", and that same "--" is then sent to the server as
        // createDate.
        if (TextUtils.isEmpty(createDate)) {
            createDate = "--";
        }
        tvSubHealthTime.setText(createDate);
    }

    /**
     * Uses the toolbar as the action bar with an empty title; its back icon finishes the activity.
     */
    private void initToolbar() {
        Toolbar toolbarTitle = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbarTitle.setNavigationIcon(R.drawable.nav_back);
        toolbarTitle.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbarTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The injector wires this only to tv_help; it opens the help page with the page number for the
     * string-array health diagnosis.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_help:
                Intent intent = new Intent(this, DiagnosticHelpActivity.class);
                intent.putExtra("diagnosticTypes", SkipRuleUtils.getPageNo(SkipRuleEnum.MC_SUBARRAY_HEALTHY));
                startActivity(intent);
                break;
        }
    }
}
