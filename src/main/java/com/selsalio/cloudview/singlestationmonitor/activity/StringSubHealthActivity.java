/*
 * Shows one day's string sub-health results, either for a whole station or, when started from an
 * inverter page, for one inverter. onCreate reads the intent extras and the stored token, creates
 * the list adapter, requests data from one of two SelsalioAPIs endpoints and registers the row
 * callback. A reply with code 0 fills the header texts and hands the health list to
 * ArraySubAdapter. Tapping a row's device-detail button fetches that inverter's base info and then
 * either opens InverterDetailsActivity or, for one response code, shows a no-result dialog.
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
import butterknife.InjectView;
import butterknife.OnClick;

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
 * 子健康 - 组串子健康
 */
public class StringSubHealthActivity extends BaseActivity {

    @InjectView(R.id.tv_sub_health_time)
    TextView tvSubHealthTime;
    @InjectView(R.id.tv_station_name)
    TextView tvStationName;
    @InjectView(R.id.tv_max_hour)
    TextView tvMaxHour;
    @InjectView(R.id.lv_string_sub)
    ListView lvStringSub;
    @InjectView(R.id.tv_refText)
    TextView tvRefText;

    private ProgressDialog progressDialog;
    private String stationId;
    private String createDate;
    private String token;
    /**
     * The empty default is overwritten in initData() by the "sn" extra, which is null when the
     * intent lacks it; only the inverter-page request sends this value.
     */
    private String inverterSN = "";
    private ArraySubAdapter arraySubAdapter;
    private String type;
    /**
     * Chooses the request endpoint in getDataFromServer() and, through setData, makes
     * ArraySubAdapter hide each row's device-detail button.
     */
    private boolean isFromInverterPage;
    /**
     * The same list object is handed to the adapter, so a row position from the adapter's click
     * callback indexes it directly; it is set only when a code-0 reply is displayed.
     */
    private List<ArraySubHealthResultBean.DataBean.HealthDataBean> healthData;
    /**
     * Holds only the most recently shown dialog, and that is the one dismissAlertDialog() closes.
     */
    private AlertDialog alertDialog;

    /**
     * Order matters: initData() must set the ids, token and adapter before getDataFromServer()
     * sends them, and initListener() needs the adapter that initData() creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_string_sub_health);
        ButterKnife.inject(this);
        initToolbar();
        initData();
        getDataFromServer();
        initListener();
    }

    /**
     * The tapped row's serial is sent to getInverterBaseInfoByStationId, and the reply either
     * shows the no-result dialog or opens InverterDetailsActivity with fields copied from the
     * reply.
     */
    private void initListener() {
        arraySubAdapter.setOnDeviceDetailClickListener(new ArraySubAdapter.OnDeviceDetailClickListener() {
            @Override
            public void onDeviceDetailClickClick(View v, int postion) {
                // This local serial, not the inverterSN field, is what both the request and the
                // started intent carry.
                String inverterSN = healthData.get(postion).getInverterSN();

                progressDialog = UiUtils.progressDialogManger(StringSubHealthActivity.this);
                SelsalioAPIs.getInverterBaseInfoByStationId(progressDialog, token, stationId, inverterSN, new DataReceiveListener() {
                    @Override
                    public void onSuccess(String result) {
                        TLog.log("result=" + result);
                        //***********容错处理
                        // 逆变器在设备详细信息接口已找不到
                        try {
                            // The code is first read from a plain JSONObject; if that parse or
                            // lookup throws, the exception is only printed and the Gson parse
                            // below still runs.
                            JSONObject rootObject = new JSONObject(result);
                            String code = rootObject.getString("code");
                            // For this code the dialog replaces navigation and the Gson step is
                            // skipped.
                            if ("100088".equals(code)) {
                                //无搜索结果
                                noSearchTip();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //**********
                        try {
                            Gson gson = new Gson();
                            // Navigation needs both the parsed bean and its data to be non-null;
                            // otherwise, or on a JsonSyntaxException, the tap does nothing
                            // visible.
                            ResponseDeviceDetailBean responseDeviceDetailBean = gson.fromJson(result, ResponseDeviceDetailBean.class);
                            if (responseDeviceDetailBean != null) {
                                if (responseDeviceDetailBean.getData() != null) {
                                    Intent intent = new Intent(StringSubHealthActivity.this, InverterDetailsActivity.class);
                                    intent.putExtra("inverterSN", inverterSN);
                                    // Without info, the intent carries none of stationId,
                                    // isBPUDevice, powerstation_type, inverter_name or
                                    // stationName, only inverterSN plus any relation_id and
                                    // permissions.
                                    if (responseDeviceDetailBean.getData().getInfo() != null) {
                                        intent.putExtra("stationId", responseDeviceDetailBean.getData().getInfo().getPowerstation_id());
                                        intent.putExtra("isBPUDevice", responseDeviceDetailBean.getData().getInfo().isOnly_bpu());
                                        intent.putExtra("powerstation_type", responseDeviceDetailBean.getData().getInfo().isIs_stored());
                                        String title = responseDeviceDetailBean.getData().getEquipment() != null
                                                ? responseDeviceDetailBean.getData().getEquipment().getTitle() : null;
                                        // A missing, empty or literal "null" title is sent as an
                                        // empty name; for example a title of "null" becomes "".
                                        intent.putExtra("inverter_name", TextUtils.isEmpty(title) || "null".equals(title) ? "" : title);
                                        intent.putExtra("stationName", responseDeviceDetailBean.getData().getInfo().getStationname());
                                    }
                                    if (responseDeviceDetailBean.getData().getEquipment() != null) {
                                        intent.putExtra("relation_id", responseDeviceDetailBean.getData().getEquipment().getRelationId());//ID
                                    }
                                    if (responseDeviceDetailBean.getFunction() != null) {
                                        intent.putExtra("permissions", responseDeviceDetailBean.getFunction().toString());
                                    }
                                    startActivity(intent);
                                }
                            }
                        } catch (com.google.gson.JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String info) {
                        Toast.makeText(StringSubHealthActivity.this, info, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void noSearchTip() {
        View dialogView = View.inflate(this, R.layout.activity_diagnosis_no_device_dialog, null);
        TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog();
            }
        });
        showAlertDialog(dialogView);
    }

    /**
     * Creates and shows a dialog around the given view and stores it in alertDialog, then sets its
     * width to 70% of the screen and centers it.
     */
    private void showAlertDialog(View view) {
        AlertDialog.Builder builder;
        // 创建对话框构建器
        builder = new AlertDialog.Builder(this);
        // 把布局View传递进去
        builder.setView(view);
        // 创建对话框
        alertDialog = builder.create();
        // 取消默认白色背景
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // 点击不会消失
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        // Only outside touches are blocked; the back key can still cancel the dialog, and the
        // cancel listener above does nothing.
        alertDialog.setCanceledOnTouchOutside(false);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels; // 屏幕宽度
        // The title feature is requested before show(), because a dialog's window features must be
        // requested before its content is set up.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // 设置大小 + 宽
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 70% of the display width in pixels, truncated: a 1080-pixel screen gives
        // 756, and a 1081-pixel screen also gives 756 (756.7 truncated).
        lp.width = (int) (width * 0.7);
        alertDialog.getWindow().setAttributes(lp);
        // 设置位置
        window.setGravity(Gravity.CENTER);
    }

    /**
     * The null check makes a confirm tap before any dialog exists do nothing.
     */
    private void dismissAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//设置返回键可用
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Both branches send the same arguments except the inverter serial, which only the
     * inverter-page endpoint receives. Each success handler parses the body with fastjson and
     * fills the screen only when code is 0, so any other code leaves the views as initData() set
     * them.
     */
    private void getDataFromServer() {
        if (isFromInverterPage) {
            progressDialog = UiUtils.progressDialogManger(StringSubHealthActivity.this);
            SelsalioAPIs.getPowerStationSubhealthyByType(progressDialog, token, stationId, createDate,  type,inverterSN, new DataReceiveListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // Any exception here is caught and ignored, including one thrown while
                        // filling the views.
                        ArraySubHealthResultBean arraySubHealthResultBean = JSON.parseObject(result, ArraySubHealthResultBean.class);
                        int code = arraySubHealthResultBean.getCode();
                        ArraySubHealthResultBean.DataBean data = arraySubHealthResultBean.getData();
                        if (code == 0) {
                            initData(data);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailed(String info) {

                }
            });
        } else {
            progressDialog = UiUtils.progressDialogManger(StringSubHealthActivity.this);
            SelsalioAPIs.getPowerStationSubhealthyByTypeStation(progressDialog, token, stationId, createDate,type, new DataReceiveListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        ArraySubHealthResultBean arraySubHealthResultBean = JSON.parseObject(result, ArraySubHealthResultBean.class);
                        int code = arraySubHealthResultBean.getCode();
                        ArraySubHealthResultBean.DataBean data = arraySubHealthResultBean.getData();
                        if (code == 0) {
                            initData(data);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailed(String info) {

                }
            });
        }
    }

    /**
     * Fills the header from the reply and feeds the list; an empty text shows "--", while an empty
     * unit is simply dropped.
     */
    private void initData(ArraySubHealthResultBean.DataBean data) {
        String stationName = data.getStationName();
        stationName = TextUtils.isEmpty(stationName) ? "--" : stationName;
        tvStationName.setText(stationName);
        String refText = data.getRefText();
        refText = TextUtils.isEmpty(refText) ? "--" : refText;
        tvRefText.setText(refText);
        String refValue = data.getRefValue();
        refValue = TextUtils.isEmpty(refValue) ? "--" : refValue;
        String refUnit = data.getRefUnit();
        refUnit = TextUtils.isEmpty(refUnit) ? "" : refUnit;
        // The value and unit are joined with no space: "5" and "h" show "5h", an empty value with
        // unit "h" shows "--h", and both empty show "--".
        tvMaxHour.setText(refValue + refUnit);
        healthData = data.getHealthData();
        // setData only stores the list and flag, so it is the explicit notifyDataSetChanged() that
        // redraws the rows.
        arraySubAdapter.setData(healthData,isFromInverterPage);
        arraySubAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the launch extras and the token stored in SPUtils, with "" as the token's fallback;
     * this must run before any request, because the requests and row callbacks use these fields.
     */
    private void initData() {
        stationId = getIntent().getStringExtra("stationId");
        createDate = getIntent().getStringExtra("createDate");
        inverterSN = getIntent().getStringExtra("sn");
        type = getIntent().getStringExtra("type");
        // Defaults to false, so an intent without this extra gets the station-wide endpoint and
        // visible detail buttons.
        isFromInverterPage =getIntent().getBooleanExtra("isFromInverterPage",false);
        token = (String) SPUtils.get(StringSubHealthActivity.this, "token", "");
        // Because the field itself is overwritten, the "--" replacement is also what later
        // requests send as createDate.
        if (TextUtils.isEmpty(createDate)) {
            createDate = "--";
        }
        tvSubHealthTime.setText(createDate);

        // Created here, before initListener() registers its click callback on it.
        arraySubAdapter = new ArraySubAdapter(this);
        lvStringSub.setAdapter(arraySubAdapter);

    }

    @OnClick(R.id.tv_help)
    public void onViewClicked() {
        Intent intent = new Intent(this, DiagnosticHelpActivity.class);
        // The page number for MC_STRING_HEALTHY is looked up through SkipRuleUtils and passed on
        // as diagnosticTypes.
        intent.putExtra("diagnosticTypes", SkipRuleUtils.getPageNo(SkipRuleEnum.MC_STRING_HEALTHY));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }
}
