/*
 * Shows one health-diagnosis message as a list of station groups, each expandable to per-inverter
 * rows, and lets the user open station or inverter details or set a reminder from a row. onCreate
 * reads the intent extras and the stored token, then requests the message by id. The success
 * callback turns the response into MenuItem headers holding SubItem children and wires the
 * adapter's callbacks. The fields token, dataBean and progressDialog are shared between these
 * steps, and each new request replaces progressDialog. On leaving, the read index from the intent
 * is handed back as the activity result.
 */
package com.selsalio.cloudview.messagecenter.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.messagecenter.adapter.HealthyDiagnosisMessageDetailAdapter;
import com.selsalio.cloudview.messagecenter.bean.ResponseDeviceDetailBean;
import com.selsalio.cloudview.messagecenter.bean.ResponseHealthyDiagnosisMessageDetailBean;
import com.selsalio.cloudview.messagecenter.bean.SkipRuleEnum;
import com.selsalio.cloudview.messagecenter.decorations.MaskedItemDecoration;
import com.selsalio.cloudview.messagecenter.multiple.MenuItem;
import com.selsalio.cloudview.messagecenter.multiple.SubItem;
import com.selsalio.cloudview.singlestationmonitor.activity.InverterDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.SkipRuleUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;
import com.selsalio.wifi.utils.DialogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthyDiagnosisMessageDetailActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView tvTitle;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvDiagnosisReportList;
    private HealthyDiagnosisMessageDetailAdapter healthyDiagnosisAdapter;
    private Context mContext;


    /**
     * Station groups from the last response; showDiagnosisDetail makes at most one MenuItem header
     * from each entry.
     */
    private List<ResponseHealthyDiagnosisMessageDetailBean.DataBean.SubHealthDataBean> subHealthDataList;
    /**
     * Working reference to the current group's inverter list while adapter rows are built; after
     * the loop it holds the last group's list.
     */
    private List<ResponseHealthyDiagnosisMessageDetailBean.DataBean.SubHealthDataBean.HealthDataBean> healthData;
    /**
     * Auth token read from shared preferences in getToken, empty string when none is stored; every
     * API call in this screen sends it.
     */
    private String token = "";
    /**
     * Shared by all requests here; each request assigns a new dialog from
     * UiUtils.progressDialogManger and hands it to SelsalioAPIs.
     */
    private ProgressDialog progressDialog;
    /**
     * Data section of the detail response, set only when both the response and its data are
     * non-null.
     */
    private ResponseHealthyDiagnosisMessageDetailBean.DataBean dataBean;
    /**
     * Id of the message to load, from the "messageid" extra; it is null if the extra is absent.
     */
    private String messageId = "";
    /**
     * Starts as the plant-health page number, but getIntentData overwrites it with the
     * "diagnosticTypes" extra, which is null when absent; initData treats null and empty as the
     * plant case.
     */
    private String diagnosticTypes = SkipRuleUtils.getPageNo(SkipRuleEnum.MC_PLANT_HEALTHY);
    private TextView tvDiagnosisTime;
    private TextView tvHelp;
    /**
     * Value of the "readindex" extra (0 when absent), which setReadPosition returns unchanged to
     * the caller.
     */
    private int readIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_healthy_diagnosis_details);
        mContext = this;
        // The order matters: the type must be read from the intent and the views found before
        // initData picks the title, and initData loads the token that getDataFromServer sends.
        initToolbar();
        getIntentData();
        initView();
        initData();
        initListener();
        getDataFromServer();
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//设置返回键可用
        // A navigation tap sets the result before finishing, the same as a hardware back press, so
        // the caller gets the read index on either exit.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setReadPosition();
                finish();
            }
        });
    }

    private void getIntentData() {
        messageId = getIntent().getStringExtra("messageid");
        diagnosticTypes = getIntent().getStringExtra("diagnosticTypes");
        readIndex = getIntent().getIntExtra("readindex", 0);
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvHelp = (TextView) findViewById(R.id.tv_help);
        tvDiagnosisTime = (TextView) findViewById(R.id.tv_diagnostic_time);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        rvDiagnosisReportList = (RecyclerView) findViewById(R.id.rv_diagnosis_report_list);
    }

    private void initData() {
        // Maps the diagnostic type to a title: plant, sub-array and string health each get their
        // own string; null, empty or any other value falls back to the station title.
        if (TextUtils.isEmpty(diagnosticTypes)) {
            tvTitle.setText(getString(R.string.station_subhealth_diagnosis_report));
        } else {
            if (diagnosticTypes.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.MC_PLANT_HEALTHY))) {
                tvTitle.setText(getString(R.string.station_subhealth_diagnosis_report));
            } else if (diagnosticTypes.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.MC_SUBARRAY_HEALTHY))) {
                tvTitle.setText(getString(R.string.Array_Subhealth_Diagnosis));
            } else if (diagnosticTypes.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.MC_STRING_HEALTHY))) {
                tvTitle.setText(getString(R.string.subhealth_in_group));
            } else {
                tvTitle.setText(getString(R.string.station_subhealth_diagnosis_report));
            }
        }
        // The list is loaded once, so pull-to-refresh and load-more are both turned off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        // Must run before getDataFromServer, which sends the token.
        getToken();
    }

    private void getToken() {
        // The stored value is cast to String, so the "token" preference must have been saved as a
        // string.
        token = (String) SPUtils.get(mContext, "token", "");
    }

    private void initListener() {
        tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current diagnosticTypes so the help screen matches this report's
                // type.
                Intent intent = new Intent(HealthyDiagnosisMessageDetailActivity.this, DiagnosticHelpActivity.class);
                intent.putExtra("diagnosticTypes", diagnosticTypes);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBackPressed() {
        setReadPosition();
        super.onBackPressed();
    }

    /**
     * Reuses the launching intent as result data, so the caller gets back its own extras plus
     * "readindex"; called from both exit paths.
     */
    private void setReadPosition() {
        Intent intent = getIntent();
        intent.putExtra("readindex", readIndex);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Reminder dialog for one row: type 1 picks the station text, 2 the array text, any other
     * value the group text. The same stationId, inverterSN and type are sent with the remark on
     * confirm.
     */
    private void showHint(final String stationId, final String inverterSN, final int type) {
        final MyDialog dialog = new MyDialog(this);
        // Together with setCanceledOnTouchOutside below, the dialog can only be closed by its two
        // buttons, not by back or an outside touch.
        dialog.setCancelable(false);

        View inflate = UiUtils.getView(R.layout.setup_reminders);
        Button btnOrgCancel = (Button) inflate.findViewById(R.id.btn_org_cancel);
        TextView tvContent1 = inflate.findViewById(R.id.tv_content1);
        final EditText edtRemarks = inflate.findViewById(R.id.edt_remarks);
        if (type == 1) {
            tvContent1.setText(getString(R.string.Station_Diagnostic_Report));
        } else if (type == 2) {
            tvContent1.setText(getString(R.string.Array_Diagnostic_Report));
        } else {
            tvContent1.setText(getString(R.string.Group_Diagnostic_Report));
        }


        Button btnOrgConfirm = (Button) inflate.findViewById(R.id.btn_org_confirm);

        btnOrgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        // Confirm closes the dialog first, then sends the trimmed remark with a fresh progress
        // dialog.
        btnOrgConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                progressDialog = UiUtils.progressDialogManger(mContext);
                String remarks = edtRemarks.getText().toString().trim();
                SelsalioAPIs.addOneHealthCancelRemind(progressDialog, token, stationId, inverterSN, type, remarks, new DataReceiveListener() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Code 0 shows nothing; any other code shows the server's msg in a
                            // hint dialog. If "code" or "msg" is missing or the body is not JSON,
                            // the exception is only printed.
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code != 0) {
                                showHintHasSetUp(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        // A failed request only shows the error text as a toast.
                        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        dialog.setCanceledOnTouchOutside(false);

        dialog.setContentView(inflate);
        dialog.show();
    }

    private void showHintHasSetUp(String message) {
        // Shows the server message under the hint title with a single close button.
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.getDialogWithTitle(this, getString(R.string.hint), message, MyApplication.getContext().getString(R.string.close));

    }

    /**
     * Loads the message by messageId with the stored token; success fills dataBean and builds the
     * list, failure only shows a toast.
     */
    private void getDataFromServer() {
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getSubHealthMessageByMsgId(progressDialog, token, messageId, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                TLog.log(result);
                try {
                    // A parse failure is printed and leaves the list empty; a null response or
                    // null data section also shows nothing.
                    ResponseHealthyDiagnosisMessageDetailBean responseBean = new Gson().fromJson(result, ResponseHealthyDiagnosisMessageDetailBean.class);
                    if (responseBean != null && responseBean.getData() != null) {
                        dataBean = responseBean.getData();

                        showDiagnosisDetail();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(String error) {
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showDiagnosisDetail() {
        // Returns early so a missing data section leaves the screen empty.
        if (dataBean == null) {
            return;
        }
        String stat_Date = dataBean.getStat_Date();
        // A null or empty date clears the text instead of leaving the layout's default.
        if (!TextUtils.isEmpty(stat_Date)) {
            tvDiagnosisTime.setText(stat_Date);
        } else {
            tvDiagnosisTime.setText("");
        }

        subHealthDataList = dataBean.getSubHealthData();
        // With no groups no adapter is created, so the list stays empty and none of the row
        // callbacks below are wired.
        if (subHealthDataList == null) {
            return;
        }
        //为Adapter准备数据
        List<MultiItemEntity> res = new ArrayList<>();

        //按电站分组为Adapter提供数据
        for (int i = 0; i < subHealthDataList.size(); i++) {
            // Builds a flat list of headers that each carry their children: e.g. two groups with 3
            // and 0 inverters give two headers, the first holding three SubItems.
            MenuItem menu = new MenuItem();
            menu.setStationName(subHealthDataList.get(i).getStationName());
            menu.setRefText(subHealthDataList.get(i).getRefText());
            menu.setRefValue(subHealthDataList.get(i).getRefValue());
            menu.setRefUnit(subHealthDataList.get(i).getRefUnit());
            menu.setStationId(subHealthDataList.get(i).getStationId());
            // A group whose inverter list is null is dropped: its header is never added to res. An
            // empty list still adds a header with no children.
            healthData = subHealthDataList.get(i).getHealthData();
            if (healthData != null) {
                for (int j = 0; j < healthData.size(); j++) {
                    SubItem subItem = new SubItem();
                    subItem.setStationId(subHealthDataList.get(i).getStationId());
                    subItem.setStationName(subHealthDataList.get(i).getStationName());
                    subItem.setInverterSN(subHealthDataList.get(i).getHealthData().get(j).getInverterSN());
                    subItem.setInverterName(subHealthDataList.get(i).getHealthData().get(j).getInverterName());
                    // Every child gets the report-wide type from dataBean, not a per-group value.
                    subItem.setType(dataBean.getType());
                    subItem.setStrings(subHealthDataList.get(i).getHealthData().get(j).getStrings());
                    menu.addSubItem(subItem);
                }
                res.add(menu);
            }
        }

        rvDiagnosisReportList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));


        // The demo flag comes from preferences and must be stored as a boolean for the cast; the
        // adapter receives it.
        boolean isDemoAccount = (boolean) SPUtils.get(mContext, "isDemoAccount", false);
        healthyDiagnosisAdapter = new HealthyDiagnosisMessageDetailAdapter(res, isDemoAccount);

        //点击展开或收缩
        healthyDiagnosisAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only header rows toggle; taps on child rows do nothing here. The position
                // indexes the adapter's current flat list, which includes the children of open
                // groups, so the header is looked up through getData.
                int itemViewType = healthyDiagnosisAdapter.getItemViewType(position);
                if (itemViewType == MenuItem.TYPE) {
                    if (((MenuItem) healthyDiagnosisAdapter.getData().get(position)).isExpanded()) {
                        healthyDiagnosisAdapter.collapse(position);
                    } else {
                        healthyDiagnosisAdapter.expand(position);
                    }
                }
            }
        });

        rvDiagnosisReportList.setAdapter(healthyDiagnosisAdapter);
        // 默认展开
        healthyDiagnosisAdapter.expand(0);

        // item中的某些子view
        RecyclerView.ItemDecoration itemDecoration = MaskedItemDecoration.Builder.with(healthyDiagnosisAdapter)
                .setOnMaskedDetailViewClickListener(new MaskedItemDecoration.OnMaskedDetailViewClickListener() {
                    @Override
                    public void onMaskedDetailViewClick(View maskedView, int pos) {
                        int itemsViewType = healthyDiagnosisAdapter.getItemViewType(pos);
                        if (itemsViewType == MenuItem.TYPE) {
                            // Opens plant details for the header's station under the "pw_id" key,
                            // the same key the adapter's station-detail callback uses.
                            String id = ((MenuItem) healthyDiagnosisAdapter.getData().get(pos)).getStationId();
                            Intent intent = new Intent(HealthyDiagnosisMessageDetailActivity.this, PlantDetailsActivity.class);
                            intent.putExtra("pw_id", id);
                            startActivity(intent);
                        }
                    }
                })
                .setOnMaskedViewClickListener(new MaskedItemDecoration.OnMaskedViewClickListener() {
                    @Override
                    public void onMaskedViewClick(View maskedView, int pos) {
                        // Redraws the masked view from the MenuItem before toggling: the station
                        // name is underlined; on collapse the reference text and value are shown,
                        // value and unit joined, e.g. "12" and "%" give "12%"; on expand the
                        // reference block is hidden. The icon is swapped to match.
                        TextView tvStationName = maskedView.findViewById(R.id.tv_station_name);
                        tvStationName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        tvStationName.getPaint().setAntiAlias(true);
                        RelativeLayout rlRefContent = maskedView.findViewById(R.id.rl_ref_content);
                        TextView tvRefText = maskedView.findViewById(R.id.tv_ref_text);
                        TextView tvRefValue = maskedView.findViewById(R.id.tv_ref_value);
                        ImageView ivExpand = maskedView.findViewById(R.id.iv_expand);
                        int itemsViewType = healthyDiagnosisAdapter.getItemViewType(pos);
                        if (itemsViewType == MenuItem.TYPE) {
                            MenuItem menuItem = (MenuItem) healthyDiagnosisAdapter.getData().get(pos);
                            if (menuItem.isExpanded()) {
                                tvStationName.setText(menuItem.getStationName());
                                tvRefText.setText(menuItem.getRefText());
                                tvRefValue.setText(menuItem.getRefValue() + menuItem.getRefUnit());
                                rlRefContent.setVisibility(View.VISIBLE);
                                ivExpand.setImageResource(R.drawable.expand_1);
                                healthyDiagnosisAdapter.collapse(pos);
                            } else {
                                tvStationName.setText(menuItem.getStationName());
                                rlRefContent.setVisibility(View.GONE);
                                ivExpand.setImageResource(R.drawable.expand);
                                healthyDiagnosisAdapter.expand(pos);
                            }
                        }
                    }
                })
                .build();
        rvDiagnosisReportList.addItemDecoration(itemDecoration);
        // inverterSN is not used here; only the station id is passed on.
        healthyDiagnosisAdapter.setStationDetailOnClickListener(new HealthyDiagnosisMessageDetailAdapter.StationDetailOnClick() {
            @Override
            public void stationDetailOnClick(String stationId, String inverterSN) {
                Intent intent = new Intent(HealthyDiagnosisMessageDetailActivity.this, PlantDetailsActivity.class);
                intent.putExtra("pw_id", stationId);
                startActivity(intent);
            }
        });
        healthyDiagnosisAdapter.setOnSetupRemindersListener(new HealthyDiagnosisMessageDetailAdapter.OnSetupReminders() {
            @Override
            public void onSetupReminders(String stationId, String inverterSN, int type) {
                // Hands the row's three values to showHint, which sends them with the reminder.
                showHint(stationId, inverterSN, type);
            }
        });
        healthyDiagnosisAdapter.setDeviceDetailOnClick(new HealthyDiagnosisMessageDetailAdapter.DeviceDetailOnClick() {
            @Override
            public void DeviceDetailOnClick(String id, String inverterSN) {
                // Looks the inverter up first, so the detail screen gets its station, type and
                // permission extras from the server response.
                progressDialog = UiUtils.progressDialogManger(mContext);
                SelsalioAPIs.getInverterBaseInfoByStationId(progressDialog, token, id, inverterSN, new DataReceiveListener() {
                    @Override
                    public void onSuccess(String result) {
                        TLog.log("result=" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            // Code "100088" shows the not-found dialog and stops. The code is read
                            // as a string; if the body lacks "code" or is not JSON the exception
                            // is printed and the Gson step below still runs.
                            if ("100088".equals(code)) {
                                noSearchTip();

                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            // Opens inverter details only when the parsed response has data;
                            // inverterSN is always passed, the other extras only when their
                            // sections exist.
                            ResponseDeviceDetailBean responseDeviceDetailBean = new Gson().fromJson(result, ResponseDeviceDetailBean.class);
                            if (responseDeviceDetailBean != null && responseDeviceDetailBean.getData() != null) {
                                //单个逆变器
                                Intent intent = new Intent(HealthyDiagnosisMessageDetailActivity.this, InverterDetailsActivity.class);
                                intent.putExtra("inverterSN", inverterSN);
                                if (responseDeviceDetailBean.getData().getInfo() != null) {
                                    intent.putExtra("stationId", responseDeviceDetailBean.getData().getInfo().getPowerstation_id());
                                    intent.putExtra("isBPUDevice", responseDeviceDetailBean.getData().getInfo().isOnly_bpu());
                                    intent.putExtra("powerstation_type", responseDeviceDetailBean.getData().getInfo().isIs_stored());
                                    // "inverter_name" is empty when the equipment section is
                                    // missing or its title is null, empty or the literal text
                                    // "null".
                                    String title = responseDeviceDetailBean.getData().getEquipment() != null
                                            ? responseDeviceDetailBean.getData().getEquipment().getTitle() : null;
                                    intent.putExtra("inverter_name", TextUtils.isEmpty(title) || "null".equals(title) ? "" : title);
                                    intent.putExtra("stationName", responseDeviceDetailBean.getData().getInfo().getStationname());
                                }
                                if (responseDeviceDetailBean.getData().getEquipment() != null) {
                                    intent.putExtra("relation_id", responseDeviceDetailBean.getData().getEquipment().getRelationId());
                                }
                                if (responseDeviceDetailBean.getFunction() != null) {
                                    // The function section is sent as its toString text.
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
                        // A failed lookup only shows the error text as a toast.
                        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private Context getAppContext() {
        return MyApplication.getContext();
    }

    /**
     * 未查询到信息提示
     */
    private void noSearchTip() {

        // Inflates the not-found layout; its confirm text dismisses through dismissAlertDialog,
        // which closes whatever dialog alertDialog holds.
        View view = View.inflate(mContext, R.layout.activity_diagnosis_no_device_dialog, null);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAlertDialog();
            }
        });
        upgradeAlertDialog(view);
    }

    /**
     * Latest dialog built by upgradeAlertDialog; each call replaces it, so dismissAlertDialog
     * reaches only the newest one.
     */
    private AlertDialog alertDialog;

    /**
     * 以给定的view显示居中的对话框
     *
     * @param view 对话框内容
     */
    private void upgradeAlertDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        alertDialog = builder.create();
        // Replaces the window's default background with a ColorDrawable, so only the inflated
        // layout's own background shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // Cancelling with back just closes the dialog; the listener adds nothing.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        //对话框弹出后点击屏幕，对话框不消失；点击物理返回键时对话框消失。
        alertDialog.setCanceledOnTouchOutside(false);
        //获取屏幕宽度
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int windowWidth = metrics.widthPixels;
        // Requested before show, because Android requires window features to be set before the
        // dialog's content is created.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //显示对话框
        alertDialog.show();
        // Width is set after show, on the shown window: on a 1080-pixel-wide screen the dialog is
        // (int)(1080 * 0.7) = 756 pixels wide, centred.
        Window window = alertDialog.getWindow();
        //设置dialog宽度 占屏幕的0.7
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (windowWidth * 0.7);
        alertDialog.getWindow().setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    private void dismissAlertDialog() {
        // No-op when no dialog has been built yet.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
