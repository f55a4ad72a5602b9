/*
 * Shows the details of one station fault. On creation it reads the station, warning and device
 * identifiers from the launching intent and a stored token, then requests the fault detail from
 * the server and fills the labels from the parsed reply. The value labels are blanked right after
 * binding, and again when the request fails, the reply cannot be parsed, or it carries no data, so
 * old text does not stay on screen. A reply with data also sets the owner and master phone fields,
 * which the two dial links read later. It also shows or hides a row that opens the recharge screen
 * for the device serial.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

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

public class FaultDetailActivity extends BaseActivity {
    private Toolbar toolbar;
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
    private TextView tvRecoveryTimeValue;
    private LinearLayout llFaultDetail;
    private RelativeLayout rlRechargeFlow;
    private ProgressDialog progressDialog;
    private Context mContext;
    /**
     * These hold the full decoded numbers. showFaultDetail sets them and the dial links read them,
     * so they stay null until a reply with data arrives.
     */
    private String masterContact;
    private String ownerPhone;


    /**
     * Stays "" until getToken reads the stored value in initData.
     */
    private String token = "";
    /**
     * getIntentData replaces these defaults. getStringExtra returns null for any extra the caller
     * did not supply, so the request can receive null identifiers.
     */
    private String stationID = "";
    private String warningId = "";
    private String deviceSn = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initToolbar and initView, because both look up views with
        // findViewById.
        setContentView(R.layout.activity_fault_message_details);
        mContext = this;
        initToolbar();
        getIntentData();
        initView();
        initData();
        initListener();
        // This runs last because it passes token and the identifiers by value. getIntentData and
        // initData must already have filled them, and initView must already have bound the views
        // that the callback writes to.
        getPowerStationWariningDetailInfo(token, stationID, warningId, deviceSn);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // The extra keys are all lowercase here, while the recharge screen is given the serial
        // under the key "deviceSn".
        stationID = intent.getStringExtra("stationid");
        warningId = intent.getStringExtra("warningid");
        deviceSn = intent.getStringExtra("devicesn");
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation click closes the screen directly instead of relying on the action bar's
        // up handling.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        llFaultDetail = (LinearLayout) findViewById(R.id.ll_fault_detail);

        tvOwnerNameValue = (TextView) findViewById(R.id.tv_owner_name_value);
        tvOwnerPhoneValue = (TextView) findViewById(R.id.tv_owner_phone_value);
        tvDialPhone = (TextView) findViewById(R.id.tv_dial_phone);
        // setFlags replaces every paint flag with the underline flag alone, so antialiasing is
        // turned back on in the next line.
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

        // Clears the value labels straight after binding, so they show empty until the reply
        // arrives.
        initUI();
    }

    private void initData() {
        getToken();
    }

    private void initListener() {
        tvDialPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用intent启动拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + ownerPhone));
                startActivity(intent);
            }
        });

        tvDialMasterPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用intent启动拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + masterContact));
                startActivity(intent);
            }
        });

        rlRechargeFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FaultDetailActivity.this, FlowRechargeActivity.class);
                intent.putExtra("deviceSn", deviceSn);
                startActivity(intent);
            }
        });
    }

    private void getToken() {
        // Reads the value stored under the key "token", with "" as the default when nothing is
        // stored.
        token = (String) SPUtils.get(mContext, "token", "");
    }

    private void getPowerStationWariningDetailInfo(final String token,
                                                   final String stationId,
                                                   final String warningId,
                                                   final String deviceSn) {
        // The dialog is kept in a field so that both callbacks can dismiss it before updating the
        // screen.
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
                    // A reply without an integer "code" throws JSONException, which the catch
                    // below handles by blanking the labels.
                    int code = jsonObject.getInt("code");
                    // Any nonzero code leaves the labels as they are and shows no message.
                    if (code == 0) {
                        // The same reply text is parsed a second time, this time into the typed
                        // bean.
                        AlarmDetailBean alarmDetailBean = new Gson().fromJson(data, AlarmDetailBean.class);

                        if (alarmDetailBean != null && alarmDetailBean.getData() != null) {
                            AlarmDetailBean.DataBean dataBean = alarmDetailBean.getData();
                            showFaultDetail(dataBean);
                            String reason = dataBean.getReason();
                            try {
                                //用"|"切割
                                String[] split = reason.split("\\|");
                                tvHappenDetail.setText(StringUtils.concatString(split));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String suggestion = dataBean.getSuggestion();
                            try {
                                //用"|"切割
                                String[] split = suggestion.split("\\|");
                                tvHandleDetail.setText(StringUtils.concatString(split));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Only the value 1 shows the recharge row; any other value hides it.
                            if (dataBean.getTraffic_overdue() == 1) {
                                rlRechargeFlow.setVisibility(View.VISIBLE);
                            } else {
                                rlRechargeFlow.setVisibility(View.GONE);
                            }
                        } else {
                            // A successful code with no data object clears the labels, as a
                            // failure does.
                            initUI();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    initUI();
                }
            }

            @Override
            public void onFailed(String msg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Shows the failure message passed to the listener, then blanks the labels.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                initUI();
            }
        });
    }

    /**
     * 初始化界面视图
     */
    private void initUI() {
        // Only these eight labels are reset. The recovery time, reason and suggestion texts and
        // the visibility of the detail container are left unchanged.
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
     * @param dataBean 故障明细
     */
    private void showFaultDetail(AlarmDetailBean.DataBean dataBean) {
        if (!TextUtils.isEmpty(dataBean.getRecoverytime())) {
            tvRecoveryTimeValue.setText(dataBean.getRecoverytime());
        } else {
            tvRecoveryTimeValue.setText("");
        }

        // The detail container is made visible here, once a reply with data has arrived.
        llFaultDetail.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(dataBean.getOwnerName())) {
            tvOwnerNameValue.setText(dataBean.getOwnerName());
        } else {
            tvOwnerNameValue.setText("");
        }
        // The decoded number is kept in full for the dial link. The label below shows a shortened,
        // masked form.
        ownerPhone = Base64Utils.decode(dataBean.getOwnerPhone());
        // A null, empty or whitespace-only number shows "--" and hides the dial link.
        if (!TextUtils.isEmpty(ownerPhone) && ownerPhone.trim().length()!=0) {
            String localNumber = InputValUtils.removeAreaCode(ownerPhone);
            // If removing the area code leaves nothing, or leaves the "--" placeholder, the label
            // shows "--" and the dial link is hidden.
            if (localNumber.length()== 0 || localNumber.equals("--")){
                tvOwnerPhoneValue.setText("--");
                tvDialPhone.setVisibility(View.GONE);
            }else {
                // The label shows the masked local part without the area code, while tapping the
                // link dials the full ownerPhone value.
                tvOwnerPhoneValue.setText(UiUtils.maskPhoneNumber(localNumber));
                tvDialPhone.setVisibility(View.VISIBLE);
            }
        } else {
            tvOwnerPhoneValue.setText("--");
            tvDialPhone.setVisibility(View.GONE);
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

        String happentime = dataBean.getHappentime();
        if (!TextUtils.isEmpty(happentime)) {
            tvHappenTimeValue.setText(InputValUtils.cutOutTime(happentime));
        } else {
            tvHappenTimeValue.setText("");
        }

        // A status other than 0 or 1 leaves the previous state text and color in place.
        if (dataBean.getStatus() == 0) {//0故障中 1恢复中
            tvFaultStateValue.setText(getString(R.string.happen));
            tvFaultStateValue.setTextColor(getResources().getColor(R.color.color_ff0000));
        } else if (dataBean.getStatus() == 1) {
            tvFaultStateValue.setText(getString(R.string.recovery));
            tvFaultStateValue.setTextColor(getResources().getColor(R.color.blueUsual));
        }

        // The master contact follows the same decode, blank check, area-code removal and masking
        // as the owner phone. It controls the second dial link.
        masterContact = Base64Utils.decode(dataBean.getMasterContact());
        if (!TextUtils.isEmpty(masterContact) && masterContact.trim().length()!=0) {
            String localNumber = InputValUtils.removeAreaCode(masterContact);
            if (localNumber.length() == 0 || localNumber.equals("--")){
                tvMasterPhoneValue.setText("--");
                tvDialMasterPhone.setVisibility(View.GONE);
            }else {
                tvMasterPhoneValue.setText(UiUtils.maskPhoneNumber(localNumber));
                tvDialMasterPhone.setVisibility(View.VISIBLE);
            }
        } else {
            tvMasterPhoneValue.setText("--");
            tvDialMasterPhone.setVisibility(View.GONE);
        }
    }

    /**
     * 拼接区号和手机号
     *
     * @param ownerPhone 手机号
     * @return 字符串（区号+手机号）
     */
    private String concatAreaCodePhone(String ownerPhone) {
        // Chooses the prefix from the length alone, and the argument must not be null. For
        // example, an 11-character input gets "+86 " in front, a 10-character input gets "+886 ",
        // a 15-character input is returned unchanged, and any other length, including empty,
        // returns "".
        String phoneWithAreaCode;
        if (ownerPhone.length() == 11) {
            //86 区号
            phoneWithAreaCode = "+86 " + ownerPhone;
        } else if (ownerPhone.length() == 10) {
            //886区号
            phoneWithAreaCode = "+886 " + ownerPhone;
        } else if (ownerPhone.length() == 15) {
            phoneWithAreaCode = ownerPhone;
        } else {
            phoneWithAreaCode = "";
        }
        return phoneWithAreaCode;
    }
}
