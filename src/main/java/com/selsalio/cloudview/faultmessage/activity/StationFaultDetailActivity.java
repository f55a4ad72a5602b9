/*
 * Shows the details of one station fault alarm and lets the user follow or unfollow it. onCreate
 * reads the station id, warning id, follow flag, device serial and plant name from the launching
 * Intent. It then binds the views with blank values, loads the saved token and requests the alarm
 * detail. A good reply fills the owner, fault, device, time, status and contact fields and may
 * show the recharge row; a failed or unreadable reply leaves them blank. After start-up, only the
 * follow request's reply changes the follow label and gAttention, and the dial links use the
 * decoded numbers that showFaultDetail stores in ownerPhoneValue and masterPhone.
 */
package com.selsalio.cloudview.faultmessage.activity;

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
import com.selsalio.cloudview.alarmmanage.bean.AlarmDetailBean;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.FlowRechargeActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.utils.Base64Utils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class StationFaultDetailActivity extends BaseActivity {

    /**
     * Set to this Activity in onCreate and used for preferences, the progress dialog and toasts,
     * including inside the network callbacks.
     */
    private Context mContext;
    private ProgressDialog progressDialog;
    /**
     * Filled from shared preferences by initData before the detail request in onCreate sends it;
     * the follow request also reuses it.
     */
    private String token = "";
    private String stationID = "";
    private String warningId = "";
    /**
     * "0" means not followed and "1" followed. initView chooses the label from it, and a click
     * sends the opposite value to the server.
     */
    private String gAttention = "";
    private String deviceSn = "";
    private String plantName = "";

    private Toolbar toolbar;
    private TextView tvFollow;
    private TextView tvPlantName;
    private TextView tvCheckStationDetails;
    private LinearLayout llFaultDetail;
    private TextView tvOwnerNameValue;
    private TextView tvOwnerPhoneValue;
    private TextView tvDialPhone;
    private TextView tvFaultNameValue;
    private TextView tvInverterNameValue;
    private TextView tvInverterSerialNumValue;
    private TextView tvHappenTimeValue;
    private TextView tvFaultStateValue;
    private TextView tvMasterPhoneValue;
    private TextView tvDialMasterPhone;
    private TextView tvHappenDetail;
    private TextView tvHandleDetail;
    /**
     * Decoded owner number handed to the dialer. showFaultDetail sets it in the same branch that
     * makes the owner dial link visible.
     */
    private String ownerPhoneValue;
    /**
     * Decoded master contact number for the second dial link, set the same way as ownerPhoneValue.
     */
    private String masterPhone;
    private RelativeLayout rlRechargeFlow;
    private TextView tvRecoveryTimeValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fault_message_station_details);
        mContext = this;
        initToolbar();
        // initView reads gAttention and plantName, so the extras must be read first. initData
        // loads the token that the request on the last line of onCreate sends.
        getIntentData();
        initView();
        initData();
        initListener();
        getPowerStationWariningDetailInfo(token, stationID, warningId, deviceSn);
    }

    private void getIntentData() {
        stationID = getIntent().getStringExtra("stationid");
        warningId = getIntent().getStringExtra("warningid");
        gAttention = getIntent().getStringExtra("attention");
        deviceSn = getIntent().getStringExtra("devicesn");
        plantName = getIntent().getStringExtra("plantname");
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Clears the title before setSupportActionBar, so the toolbar shows only the back icon and
        // no activity label.
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation just closes this screen and returns to the caller.
                finish();
            }
        });
    }


    private void initView() {
        // station details
        tvFollow = (TextView) findViewById(R.id.tv_follow);
        // Any value other than "0", including "1", shows the unfollow label.
        if (gAttention.equals("0")){
            tvFollow.setText(R.string.follow_station);
        }else {
            tvFollow.setText(R.string.cancel_follow);
        }
        tvPlantName = (TextView) findViewById(R.id.tv_plant_name);
        // The plant name comes only from the Intent, and the detail reply never overwrites it; a
        // missing extra shows an empty title.
        if (!TextUtils.isEmpty(plantName)) {
            tvPlantName.setText(plantName);
        } else {
            tvPlantName.setText("");
        }
        tvCheckStationDetails = (TextView) findViewById(R.id.tv_check_station_details);
        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing has
        // to be switched on again on the next line.
        tvCheckStationDetails.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // underline text
        tvCheckStationDetails.getPaint().setAntiAlias(true); //抗锯齿
        llFaultDetail = (LinearLayout) findViewById(R.id.ll_fault_detail);
        tvOwnerNameValue = (TextView) findViewById(R.id.tv_owner_name_value);
        tvOwnerPhoneValue = (TextView) findViewById(R.id.tv_owner_phone_value);
        tvDialPhone = (TextView) findViewById(R.id.tv_dial_phone);
        // As with the station link, the underline flag replaces all paint flags, so anti-aliasing
        // is turned back on.
        tvDialPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); //underline text
        tvDialPhone.getPaint().setAntiAlias(true); //抗锯齿
        tvFaultNameValue = (TextView) findViewById(R.id.tv_fault_name_value);
        tvInverterNameValue = (TextView) findViewById(R.id.tv_inverter_name_value);
        tvInverterSerialNumValue = (TextView) findViewById(R.id.tv_inverter_serial_num_value);
        tvHappenTimeValue = (TextView) findViewById(R.id.tv_happen_time_value);
        tvFaultStateValue = (TextView) findViewById(R.id.tv_fault_state_value);
        tvMasterPhoneValue = (TextView) findViewById(R.id.tv_master_phone_value);
        tvDialMasterPhone = (TextView) findViewById(R.id.tv_dial_master_phone);
        tvDialMasterPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //underline text
        tvDialMasterPhone.getPaint().setAntiAlias(true); //抗锯齿
        tvHappenDetail = (TextView) findViewById(R.id.tv_happen_detail);
        tvHandleDetail = (TextView) findViewById(R.id.tv_handle_detail);
        rlRechargeFlow = (RelativeLayout) findViewById(R.id.rl_recharge_flow);
        tvRecoveryTimeValue = (TextView) findViewById(R.id.tv_recovery_time_value);
        // Blanks the value fields so nothing stale shows before the detail reply arrives.
        initUI();
    }

    private void initData() {
        // Must run before the detail request in onCreate, since that request takes token as an
        // argument.
        getToken();
    }

    private void initListener() {
        // The local state is left as it is when the request is sent. The label and gAttention only
        // change in the success callback, where the server's returned value overwrites gAttention.
        tvFollow.setOnClickListener(v -> {
            if (gAttention.equals("0")){
                setPowerStationWariningAttention(token, stationID, warningId, "1");
            } else if (gAttention.equals("1")){
                setPowerStationWariningAttention(token, stationID, warningId, "0");
            }
        });

        // Opens the station page only when a station id came in the Intent; otherwise the click
        // does nothing.
        tvCheckStationDetails.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(stationID)) {
                Intent intent = new Intent(StationFaultDetailActivity.this, PlantDetailsActivity.class);
                intent.putExtra("pw_id", stationID);
                startActivity(intent);
            }
        });

        tvDialPhone.setOnClickListener(v -> {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            Intent intent=new Intent("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:"+ownerPhoneValue));
            startActivity(intent);
        });

        tvDialMasterPhone.setOnClickListener(v -> {
            Intent intent=new Intent("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:"+masterPhone));
            startActivity(intent);
        });


        // Passes the device serial from the Intent to the recharge screen. This row is shown only
        // when the detail reply has traffic_overdue equal to 1.
        rlRechargeFlow.setOnClickListener(v -> {
            Intent intent = new Intent(StationFaultDetailActivity.this, FlowRechargeActivity.class);
            intent.putExtra("deviceSn", deviceSn);
            startActivity(intent);
        });
    }

    private void getToken() {
        // Reads the "token" preference with "" as its default and casts the result to String.
        token = (String) SPUtils.get(mContext, "token", "");
    }

    //设置或取消关注告警消息
    private void setPowerStationWariningAttention(String token, String stationId, String warningId, String attention) {
        // Sends the requested attention value. On code 0, the reply's data.attention sets both the
        // label and gAttention, so the screen follows the server's value rather than the one sent.
        // Any other code, or an attention that is neither "0" nor "1", changes nothing, and a
        // malformed reply is only logged.
        SelsalioAPIs.setPowerStationWariningAttention(token, stationId, warningId, attention, new DataReceiveListener() {
            @Override
            public void onSuccess(String data) {
                TLog.log(data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    if (code == 0){
                        String newAttention = jsonObject.getJSONObject("data").getString("attention");
                        if (newAttention.equals("0")){
                            tvFollow.setText(R.string.follow_station);
                            gAttention = "0";
                        }else if (newAttention.equals("1")){
                            tvFollow.setText(R.string.cancel_follow);
                            gAttention = "1";
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String data) {
                // The server's message is shown as a toast; the label and gAttention keep their
                // old values.
                Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //获取单个告警消息详情
    private void getPowerStationWariningDetailInfo(String token, String stationId, String warningId, String deviceSn) {
        // The dialog is created before the call, and each callback dismisses it before doing
        // anything else.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getPowerStationWariningDetailInfo(token, stationId, warningId, deviceSn, new DataReceiveListener() {
            @Override
            public void onSuccess(String data) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                TLog.log(data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    // Only code 0 leads to deserializing the whole reply with Gson. Any other code
                    // just dismisses the dialog and leaves the fields blank from initUI.
                    if (code == 0){
                        AlarmDetailBean alarmDetailBean = new Gson().fromJson(data, AlarmDetailBean.class);
                        if (alarmDetailBean != null && alarmDetailBean.getData() != null){
                            AlarmDetailBean.DataBean dataBean = alarmDetailBean.getData();
                            // Fills the header and contact fields first; reason, suggestion and
                            // the recharge row are handled below.
                            showFaultDetail(dataBean);
                            //showFaultDetail
                            String reason = dataBean.getReason();
                            //showReson
                            try {
                                // The reason is a "|"-separated list, and split takes a regular
                                // expression, so the pipe is escaped. For example, "A|B" gives
                                // ["A","B"], which StringUtils.concatString joins for display. The
                                // inner try keeps an exception here, such as a null reason, from
                                // skipping the suggestion and recharge steps.
                                String[] reasons = reason.split("\\|");
                                String reasonText = StringUtils.concatString(reasons);
                                tvHappenDetail.setText(reasonText);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            //showSuggestion
                            String suggestion = dataBean.getSuggestion();
                            try {
                                // The suggestion is split and joined the same way as the reason,
                                // with its own try so the recharge step still runs.
                                String[] suggestions = suggestion.split("\\|");
                                String suggestionText = StringUtils.concatString(suggestions);
                                tvHandleDetail.setText(suggestionText);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            //showRecharge
                            int trafficOverdue = dataBean.getTraffic_overdue();
                            // A value of 1 shows the recharge row, and any other value hides it.
                            if (trafficOverdue == 1){
                                rlRechargeFlow.setVisibility(View.VISIBLE);
                            }else {
                                rlRechargeFlow.setVisibility(View.GONE);
                            }
                        }else {
                            // Code 0 with no data object gives the same blank screen as a failure,
                            // and the station details link text is cleared too.
                            initUI();//show empty
                            tvCheckStationDetails.setText("");
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unparseable JSON, or a missing "code", also ends in the blank state.
                    initUI();//show empty
                    tvCheckStationDetails.setText("");
                }

            }

            @Override
            public void onFailed(String data) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Shows the server's failure message, then blanks the fields and the station link
                // text.
                Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
                initUI();//show empty
                tvCheckStationDetails.setText("");
            }
        });
    }

    /**
     * Blanks only these eight value fields. Recovery time, reason, suggestion, status colour and
     * view visibility are left as they are.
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

    private void showFaultDetail(AlarmDetailBean.DataBean dataBean) {
        //recoverytime
        if (!TextUtils.isEmpty(dataBean.getRecoverytime())){
            tvRecoveryTimeValue.setText(dataBean.getRecoverytime());
        }else {
            tvRecoveryTimeValue.setText("");
        }
        //showVisible
        tvCheckStationDetails.setVisibility(View.VISIBLE);
        llFaultDetail.setVisibility(View.VISIBLE);
        //owner's name
        if (!TextUtils.isEmpty(dataBean.getOwnerName())){
            tvOwnerNameValue.setText(dataBean.getOwnerName());
        }else {
            tvOwnerNameValue.setText("");
        }
        //owner's phone
        String ownerPhone = dataBean.getOwnerPhone();
        // TextUtils.isEmpty covers null and "", and the trim check covers blank text. For example,
        // "  " shows "--" and hides the dial link.
        if (TextUtils.isEmpty(ownerPhone) || ownerPhone.trim().length() == 0) {//no phone info
            tvOwnerPhoneValue.setText("--");
            tvDialPhone.setVisibility(View.GONE);
        } else {
            // The area code is removed before the checks. An empty result or "--" counts as no
            // number. Otherwise the value is decoded with Base64Utils, the full number is kept for
            // dialing, and only the masked form is displayed.
            ownerPhone = InputValUtils.removeAreaCode(ownerPhone);
            if (ownerPhone.length() == 0 || ownerPhone.equals("--")) {
                tvOwnerPhoneValue.setText("--");
                tvDialPhone.setVisibility(View.GONE);
            } else {
                ownerPhoneValue = Base64Utils.decode(ownerPhone);
                tvOwnerPhoneValue.setText(UiUtils.maskPhoneNumber(ownerPhoneValue));
                tvDialPhone.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(dataBean.getWarning_name())) {
            tvFaultNameValue.setText(dataBean.getWarning_name());
        } else {
            tvFaultNameValue.setText("");
        }

        if (!TextUtils.isEmpty(dataBean.getDeviceName())) {
            tvInverterNameValue.setText(dataBean.getDeviceName());
        } else {
            tvInverterNameValue.setText("");
        }

        if (!TextUtils.isEmpty(dataBean.getSn())) {
            tvInverterSerialNumValue.setText(dataBean.getSn());
        } else {
            tvInverterSerialNumValue.setText("");
        }

        String happenTime = dataBean.getHappentime();
        if (!TextUtils.isEmpty(happenTime)) {
            // The happen time is shortened by InputValUtils.cutOutTime before display.
            String timeText = InputValUtils.cutOutTime(happenTime);
            tvHappenTimeValue.setText(timeText);
        } else {
            tvHappenTimeValue.setText("");
        }

        int status = dataBean.getStatus();
        // Status 0 shows "happen" in red and 1 shows "recovery" in blue. Any other status leaves
        // the text and colour as they were.
        if (status == 0) {
            tvFaultStateValue.setText(getString(R.string.happen));
            tvFaultStateValue.setTextColor(getResources().getColor(R.color.color_ff0000));
        } else if (status == 1) {
            tvFaultStateValue.setText(getString(R.string.recovery));
            tvFaultStateValue.setTextColor(getResources().getColor(R.color.blueUsual));
        }

        String masterPhoneValue = dataBean.getMasterContact();
        // The master contact goes through the same null, blank, area-code and "--" checks as the
        // owner phone, and its decoded value goes into masterPhone.
        if (TextUtils.isEmpty(masterPhoneValue) || masterPhoneValue.trim().length() == 0) {
            tvMasterPhoneValue.setText("--");
            tvDialMasterPhone.setVisibility(View.GONE);
        } else {
            masterPhoneValue = InputValUtils.removeAreaCode(masterPhoneValue);
            if (masterPhoneValue.length() == 0 || masterPhoneValue.equals("--")) {
                tvMasterPhoneValue.setText("--");
                tvDialMasterPhone.setVisibility(View.GONE);
            } else {
                masterPhone = Base64Utils.decode(masterPhoneValue);
                tvMasterPhoneValue.setText(UiUtils.maskPhoneNumber(masterPhone));
                tvDialMasterPhone.setVisibility(View.VISIBLE);
            }
        }
    }

    private String concatAreaCodePhone(String phone) {
        if (phone.length() == 11) {
            phone = "+86" + " " + phone;
        } else if (phone.length() == 10) {
            phone = "+886" + " " + phone;
        } else if (phone.length() == 15) {
            // keep as is
        } else {
            phone = "";
        }
        return phone;

    }
}
