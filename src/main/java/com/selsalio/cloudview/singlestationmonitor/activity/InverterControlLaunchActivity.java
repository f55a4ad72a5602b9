/*
 * Reads a RemoteControlBean from the intent, pre-selects a radio button from its Pre status, and
 * on submit asks for confirmation in a ControlDialog before save sends the choice. save picks the
 * single-inverter or the whole-station API and passes a fixed row of flags carrying the status. A
 * code of "0" finishes the activity with the sent status in the "result" extra; any other code
 * shows the server's msg in the hint text, and for a whole-station request also a dialog with the
 * returned data.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.RemoteControlBean;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;
import com.selsalio.wifi.utils.DialogUtils;

import org.json.JSONObject;

/**
 * Starts or stops one inverter, or every inverter in the station when isThisEqu is false. The
 * status is sent as on the parameter screen: 4 start, 2 stop. Returns the sent status with result
 * code 191.
 */
public class InverterControlLaunchActivity extends BaseActivity {
    private static final String START = "4";
    private static final String STOP = "2";
    private Context mContext;
    private Toolbar toolbar;
    private RadioButton rbOpen;
    private RadioButton rbStop;
    private Button btnSubmit;
    private TextView tvHintValue;
    private ProgressDialog progressDialog;
    private RemoteControlBean remoteControlBean;
    /**
     * All but token come from the intent bean; token is read from SPUtils and falls back to ""
     * when none is stored.
     */
    private String token, stationID, inverterSN, lastModifyDate;
    private boolean isThisEqu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_inverter_control_launch);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The starting intent must carry this extra; without it the next line throws
        // NullPointerException.
        remoteControlBean = (RemoteControlBean) getIntent().getSerializableExtra("remoteControlBean");
        lastModifyDate = remoteControlBean.getLastModifyDate();
        stationID = remoteControlBean.getStationID();
        inverterSN = remoteControlBean.getInverterSN();
        isThisEqu = remoteControlBean.isThisEqu();
        token = (String) SPUtils.get(this, "token", "");
        rbOpen = (RadioButton) findViewById(R.id.rb_open);
        rbStop = (RadioButton) findViewById(R.id.rb_stop);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        tvHintValue = (TextView) findViewById(R.id.tv_hint_range_value);
        // The shown status is the "Pre" one, as on the parameter screen.
        rbOpen.setChecked(remoteControlBean.getInverterStatusPre() == 4);
        // Any other Pre value leaves both unchecked, so the user must pick one before submitting.
        rbStop.setChecked(remoteControlBean.getInverterStatusPre() == 2);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing chosen: show the prompt and send nothing.
                if (!rbOpen.isChecked() && !rbStop.isChecked()) {
                    tvHintValue.setText(getString(R.string.please_choose));
                    tvHintValue.setVisibility(View.VISIBLE);
                    return;
                }
                // Hides a prompt or server message left from an earlier attempt.
                tvHintValue.setVisibility(View.GONE);
                // Final so the dialog's confirm callback can pass it to save; cancel only
                // dismisses and sends nothing.
                final String status = rbOpen.isChecked() ? START : STOP;
                new ControlDialog(mContext, getString(R.string.Submission_of_submission)) {
                    @Override
                    public void onConfirm(View view, MyDialog dialog) {
                        dialog.dismiss();
                        save(status);
                    }

                    @Override
                    public void onCancel(View view, MyDialog dialog) {
                        dialog.dismiss();
                    }
                };
            }
        });
    }

    /**
     * The status goes after the InverterStatusSettingMark "1"; every other mark and value is "0".
     */
    private void save(final String status) {
        // Kept in a field so onDestroy can dismiss it if the activity ends while the request runs.
        progressDialog = UiUtils.progressDialogManger(this);
        DataReceiveListener listener = new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString turns a numeric code into text too, so both "0" and 0 in the JSON
                    // count as success.
                    if ("0".equals(jsonObject.getString("code"))) {
                        Intent intent = new Intent();
                        intent.putExtra("result", status);
                        setResult(RealTimeDeviceControlActivity.SETTING_SUCCESSED, intent);
                        finish();
                    } else {
                        tvHintValue.setText(jsonObject.getString("msg"));
                        tvHintValue.setVisibility(View.VISIBLE);
                        // data is read as text and parsed again as an object; a missing or
                        // non-object data value throws and ends in the toast below.
                        if (!isThisEqu) {
                            DialogUtils.getRemoteControlDialog(InverterControlLaunchActivity.this,
                                    new JSONObject(jsonObject.getString("data")).toString());
                        }
                    }
                } catch (Exception e) {
                    // A missing code or msg, or bad data, all end here as a short toast with the
                    // exception message.
                    Toast.makeText(InverterControlLaunchActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
            }
        };
        // Both branches send the same flags; only the whole-station call also takes stationID.
        // Counted: 27 "0"s, then "1" and the status, then six "0"s. The arguments are positional,
        // so moving one shifts every later setting.
        if (isThisEqu) {
            SelsalioAPIs.saveRemoteControlInverter(progressDialog, inverterSN, token, lastModifyDate,
                    "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                    "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                    "1", status, "0", "0", "0", "0", "0", "0", listener);
        } else {
            SelsalioAPIs.saveRemoteControlALLInverterByStationID(progressDialog, inverterSN, stationID, token, lastModifyDate,
                    "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                    "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                    "1", status, "0", "0", "0", "0", "0", "0", listener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismiss in case it is still showing, since a dialog outliving its activity leaks its
        // window.
        if (progressDialog != null) progressDialog.dismiss();
    }
}
