/*
 * Shows the details of one device alarm message, fetched by message id each time the screen
 * resumes. onCreate reads the "messageid", "readindex" and "plantname" extras, binds and clears
 * the views, loads the token and attaches the click listeners. The fetch then fills the views
 * through showFaultDetail. The station id, the decoded owner and operator phone numbers and the
 * serial number are kept in fields, which the station-detail, dial and recharge listeners read
 * later. Leaving by the toolbar or the back button returns the launching intent with the read
 * index through setResult, so the list screen can mark that row read.
 */
package com.selsalio.cloudview.messagecenter.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.FlowRechargeActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.messagecenter.bean.ResponseDeviceAlarmMessageDetailBean;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.utils.Base64Utils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class DeviceAlarmMessageDetailActivity extends BaseActivity {
    private Context mContext;
    private ProgressDialog progressDialog;
    private Toolbar toolbar;
    // 故障详情布局
    private LinearLayout llFaultDetail;
    // 电站名称
    private TextView tvPlantName;
    // 查看电站详情
    private TextView tvCheckStationDetails;
    // 业主姓名
    private TextView tvOwnerNameValue;
    // 业主电话
    private TextView tvOwnerPhoneValue;
    // 拨打业主电话
    private TextView tvDialPhone;
    // 故障名称
    private TextView tvFaultNameValue;
    // 逆变器名称
    private TextView tvInverterNameValue;
    // 逆变器序列号
    private TextView tvInverterSerialNumValue;
    // 发生时间
    private TextView tvHappenTimeValue;
    // 故障状态
    private TextView tvFaultStateValue;
    // 运营商电话
    private TextView tvMasterPhoneValue;
    // 拨打运营商电话
    private TextView tvDialMasterPhone;
    // 发生原因详情
    private TextView tvHappenDetail;
    // 处理建议详情
    private TextView tvHandleDetail;
    // 充值流量
    private RelativeLayout rlRechargeFlow;
    //恢复时间
    private TextView tvRecoveryTimeValue;

    //plantName
    private String plantName = "";
    //messageID
    private String messageId = "";
    //readIndex
    private int readIndex;
    //stationID
    private String stationID = "";

    private String token = "";
    //电话号码
    private String ownerPhone;
    /**
     * Holds the Base64-decoded operator contact with its area code; it is the number the dial
     * button passes to the dialer.
     */
    private String masterContact;
    //充值流量界面sn号
    private String sn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_device_alarm_details);
        mContext = this;

        // getIntentData must come before initView, which shows plantName. initData loads the token
        // before onResume sends the fetch, and initListener needs the views that initView bound.
        initToolbar();
        getIntentData();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent replaces the id when it carries one.
        String newMessageId = intent.getStringExtra("messageid");
        if (!TextUtils.isEmpty(newMessageId)) {
            messageId = newMessageId;
        }
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result must be set before finish so the list screen receives the read index.
                setReadPosition();
                finish();
            }
        });
    }

    private void getIntentData() {
        messageId = getIntent().getStringExtra("messageid");
        // Defaults to 0 when the extra is absent and is only sent back unchanged through
        // setReadPosition.
        readIndex = getIntent().getIntExtra("readindex", 0);
        plantName = getIntent().getStringExtra("plantname");
    }

    /**
     * 初始化View，findViewById也在这里执行
     */
    private void initView() {
        tvPlantName = (TextView) findViewById(R.id.tv_plant_name);
        // The name passed in from the list is shown until a fetch replaces it with the server's
        // plant name.
        if (!TextUtils.isEmpty(plantName)) {
            tvPlantName.setText(plantName);
        } else {
            tvPlantName.setText("");
        }
        tvCheckStationDetails = (TextView) findViewById(R.id.tv_check_station_details);
        // setFlags replaces all paint flags with the underline flag alone, so anti-aliasing is
        // turned back on in the next line; the same pair repeats for both dial links.
        tvCheckStationDetails.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvCheckStationDetails.getPaint().setAntiAlias(true);//抗锯齿
        llFaultDetail = (LinearLayout) findViewById(R.id.ll_fault_detail);
        tvOwnerNameValue = (TextView) findViewById(R.id.tv_owner_name_value);
        tvOwnerPhoneValue = (TextView) findViewById(R.id.tv_owner_phone_value);
        tvDialPhone = (TextView) findViewById(R.id.tv_dial_phone);
        tvDialPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvDialPhone.getPaint().setAntiAlias(true);//抗锯齿
        tvFaultNameValue = (TextView) findViewById(R.id.tv_fault_name_value);
        tvInverterNameValue = (TextView) findViewById(R.id.tv_inverter_name_value);
        tvInverterSerialNumValue = (TextView) findViewById(R.id.tv_inverter_serial_num_value);
        tvHappenTimeValue = (TextView) findViewById(R.id.tv_happen_time_value);
        tvFaultStateValue = (TextView) findViewById(R.id.tv_fault_state_value);
        tvMasterPhoneValue = (TextView) findViewById(R.id.tv_master_phone_value);
        tvDialMasterPhone = (TextView) findViewById(R.id.tv_dial_master_phone);
        tvDialMasterPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvDialMasterPhone.getPaint().setAntiAlias(true);//抗锯齿

        tvHappenDetail = (TextView) findViewById(R.id.tv_happen_detail);
        tvHandleDetail = (TextView) findViewById(R.id.tv_handle_detail);

        rlRechargeFlow = (RelativeLayout) findViewById(R.id.rl_recharge_flow);
        tvRecoveryTimeValue = (TextView) findViewById(R.id.tv_recovery_time_value);
        // Blanks the value fields so nothing stale shows before the first fetch finishes.
        initUI();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        getToken();
    }

    private void initListener() {
        tvCheckStationDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stationID stays empty until a fetch succeeds, so taps before that open nothing.
                if (!TextUtils.isEmpty(stationID)) {
                    Intent intent = new Intent(DeviceAlarmMessageDetailActivity.this, PlantDetailsActivity.class);
                    intent.putExtra("pw_id", stationID);
                    startActivity(intent);
                }
            }
        });

        //拨打业主电话
        tvDialPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Dials the full decoded number with any area code, not the shortened and masked
                // text shown on screen.
                Uri data = Uri.parse("tel:" + ownerPhone);
                intent.setData(data);
                startActivity(intent);
            }
        });
        //拨打运营商电话
        tvDialMasterPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + masterContact);
                intent.setData(data);
                startActivity(intent);
            }
        });

        //跳转流量充值界面
        rlRechargeFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DeviceAlarmMessageDetailActivity.this, FlowRechargeActivity.class);
                // sn is the serial number from the latest successful fetch.
                intent.putExtra("deviceSn", sn);
                startActivity(intent);
            }
        });
    }

    private void getToken() {
        token = (String) SPUtils.get(mContext, "token", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is fetched again on every resume, for example after coming back from the
        // dialer or the recharge screen.
        getWariningDetailByID(messageId);
    }

    @Override
    public void onBackPressed() {
        // Sets the result before the default back handling finishes the activity.
        setReadPosition();
        super.onBackPressed();
    }

    private void setReadPosition() {
        // Reuses the launching intent, so its other extras, such as messageid and plantname, are
        // returned too, along with the unchanged read index.
        Intent intent = getIntent();
        intent.putExtra("readindex", readIndex);
        setResult(RESULT_OK, intent);
    }

    private void getWariningDetailByID(String messageId) {
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getWariningDetailByID(progressDialog, token, messageId, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                TLog.log(result);
                try {
                    final ResponseDeviceAlarmMessageDetailBean responseDeviceAlarmMessageDetailBean = new Gson().fromJson(result, ResponseDeviceAlarmMessageDetailBean.class);
                    if (responseDeviceAlarmMessageDetailBean != null && responseDeviceAlarmMessageDetailBean.getData() != null) {
                        // Stored before the views are filled so the station-detail link has an id
                        // once it becomes visible.
                        stationID = responseDeviceAlarmMessageDetailBean.getData().getPwId();
                        showFaultDetail(responseDeviceAlarmMessageDetailBean);
                        //发生原因分隔符"|"
                        String reason = responseDeviceAlarmMessageDetailBean.getData().getReason();
                        try {
                            // The pipe is escaped because split takes a regex and a bare "|" is
                            // alternation; "A|B" gives ["A", "B"] before the parts are joined. A
                            // null reason throws inside this try, and the text is left as it was.
                            String[] split = reason.split("\\|");
                            tvHappenDetail.setText(StringUtils.concatString(split));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //处理建议分隔符"|"
                        String suggestion = responseDeviceAlarmMessageDetailBean.getData().getSuggestion();
                        try {
                            // Same handling as the reason: a pipe-separated suggestion is split
                            // and joined, and a null value leaves the text unchanged.
                            String[] split2 = suggestion.split("\\|");
                            tvHandleDetail.setText(StringUtils.concatString(split2));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only the value 1 shows the recharge row; every other value hides it.
                        int traffic_overdue = responseDeviceAlarmMessageDetailBean.getData().getTraffic_overdue();
                        sn = responseDeviceAlarmMessageDetailBean.getData().getSn();
                        if (traffic_overdue == 1) {
                            rlRechargeFlow.setVisibility(View.VISIBLE);
                        } else {
                            rlRechargeFlow.setVisibility(View.GONE);
                        }
                    } else {
                        // With no data, the value fields are cleared and the station link is
                        // hidden but keeps its space in the layout.
                        initUI();
                        tvCheckStationDetails.setVisibility(View.INVISIBLE);
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // A malformed reply is handled like one without data.
                    initUI();
                    tvCheckStationDetails.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailed(String reason) {
                // A failed request shows the reason, then clears the fields as in the no-data
                // case.
                Toast.makeText(mContext, reason, Toast.LENGTH_SHORT).show();
                initUI();
                tvCheckStationDetails.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Clears only these eight value fields; plant name, recovery time, reason, suggestion and the
     * dial links keep their current state.
     */
    private void initUI() {
        tvOwnerNameValue.setText("");
        tvOwnerPhoneValue.setText("");
        tvMasterPhoneValue.setText("");
        tvFaultNameValue.setText("");
        tvInverterNameValue.setText("");
        tvInverterSerialNumValue.setText("");
        tvHappenTimeValue.setText("");
        tvFaultStateValue.setText("");
    }

    /**
     * Called only after getData() was checked non-null, so each getData() here returns data.
     */
    private void showFaultDetail(ResponseDeviceAlarmMessageDetailBean responseDeviceAlarmMessageDetailBean) {

        //恢复时间
        if (!TextUtils.isEmpty(responseDeviceAlarmMessageDetailBean.getData().getRecoverytime())) {
            tvRecoveryTimeValue.setText(responseDeviceAlarmMessageDetailBean.getData().getRecoverytime());
        } else {
            tvRecoveryTimeValue.setText("");
        }

        //电站名称
        if (!TextUtils.isEmpty(responseDeviceAlarmMessageDetailBean.getData().getPwName())) {
            tvPlantName.setText(responseDeviceAlarmMessageDetailBean.getData().getPwName());
        } else {
            tvPlantName.setText("");
        }

        // Both stay visible once any fetch succeeds, even if a later one fails, because the
        // failure path hides only the station link.
        tvCheckStationDetails.setVisibility(View.VISIBLE);
        llFaultDetail.setVisibility(View.VISIBLE);
        //业主姓名
        if (!TextUtils.isEmpty(responseDeviceAlarmMessageDetailBean.getData().getOwnerName())) {
            tvOwnerNameValue.setText(responseDeviceAlarmMessageDetailBean.getData().getOwnerName());
        } else {
            tvOwnerNameValue.setText("");
        }
        //业主电话
        ownerPhone = Base64Utils.decode(responseDeviceAlarmMessageDetailBean.getData().getOwnerPhone());
        // A null, empty or whitespace-only number shows "--" and hides the dial link.
        if (!TextUtils.isEmpty(ownerPhone) && ownerPhone.trim().length() != 0) {
            String phone = InputValUtils.removeAreaCode(ownerPhone);
            // If removing the area code leaves nothing, or leaves "--", this is also treated as no
            // number.
            if (phone.length() == 0 || phone.equals("--")) {
                tvOwnerPhoneValue.setText("--");
                tvDialPhone.setVisibility(View.GONE);
            } else {
                // Only the shortened number is masked for display; the dial action still uses
                // ownerPhone.
                tvOwnerPhoneValue.setText(UiUtils.maskPhoneNumber(phone));
                tvDialPhone.setVisibility(View.VISIBLE);
            }
        } else {
            tvOwnerPhoneValue.setText("--");
            tvDialPhone.setVisibility(View.GONE);
        }

        //故障名称
        if (!TextUtils.isEmpty(responseDeviceAlarmMessageDetailBean.getData().getWarning_name())) {
            tvFaultNameValue.setText(responseDeviceAlarmMessageDetailBean.getData().getWarning_name());
        } else {
            tvFaultNameValue.setText("");
        }
        //逆变器名称
        if (!TextUtils.isEmpty(responseDeviceAlarmMessageDetailBean.getData().getDeviceName())) {
            tvInverterNameValue.setText(responseDeviceAlarmMessageDetailBean.getData().getDeviceName());
        } else {
            tvInverterNameValue.setText("");
        }
        //逆变器序列号
        if (!TextUtils.isEmpty(responseDeviceAlarmMessageDetailBean.getData().getSn())) {
            tvInverterSerialNumValue.setText(responseDeviceAlarmMessageDetailBean.getData().getSn());
        } else {
            tvInverterSerialNumValue.setText("");
        }
        String timeList = responseDeviceAlarmMessageDetailBean.getData().getHappentime();
        if (!TextUtils.isEmpty(timeList)) {
            // The raw happen time goes through cutOutTime before it is shown; an empty value
            // blanks the field.
            String timeHappen = InputValUtils.cutOutTime(timeList);
            tvHappenTimeValue.setText(timeHappen);
        } else {
            tvHappenTimeValue.setText("");
        }
        //故障状态
        if (responseDeviceAlarmMessageDetailBean.getData().getStatus() == 0) {
            tvFaultStateValue.setText(getString(R.string.happen));
            tvFaultStateValue.setTextColor(getResources().getColor(R.color.color_ff0000));
        } else if (responseDeviceAlarmMessageDetailBean.getData().getStatus() == 1) {
            tvFaultStateValue.setText(getString(R.string.recovery));
            tvFaultStateValue.setTextColor(getResources().getColor(R.color.blueUsual));
        } else {
            tvFaultStateValue.setText("");
        }
        //运营商电话
        masterContact = Base64Utils.decode(responseDeviceAlarmMessageDetailBean.getData().getMasterContact());
        if (!TextUtils.isEmpty(masterContact) && masterContact.trim().length() != 0) {
            String masterPhone = InputValUtils.removeAreaCode(masterContact);
            if (masterPhone.length() == 0 || masterPhone.equals("--")) {
                tvMasterPhoneValue.setText("--");
                tvDialMasterPhone.setVisibility(View.GONE);
            } else {
                tvMasterPhoneValue.setText(UiUtils.maskPhoneNumber(masterPhone));
                tvDialMasterPhone.setVisibility(View.VISIBLE);
            }
        } else {
            tvMasterPhoneValue.setText("--");
            tvDialMasterPhone.setVisibility(View.GONE);
        }
    }
}
