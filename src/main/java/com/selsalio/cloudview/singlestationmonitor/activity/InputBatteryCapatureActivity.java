/*
 * Takes a battery capacity typed by the user and sends it to the server. When the intent carries a
 * ChangBean, the bean is updated and sent as an edit; otherwise a new device is added from the
 * station and inverter extras. On a reply whose code is "0", it sets Constants.returnToMainPage,
 * returns RESULT_CODE to the caller and closes. Any other code shows the server's msg.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.bean.ChangBean;
import com.selsalio.utils.Constants;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.ProgressDialogManager;
import com.selsalio.utils.SPUtils;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class InputBatteryCapatureActivity extends BaseActivity {


    private String stationId;
    private String inverterSn;
    private String checkCode;
    private String inverterName;
    private String stationName;
    private String inverterType;
    private ChangBean changBean;
    /**
     * Matches either 1 to 10 digits, or 1 to 7 digits plus a point and one digit. "12.5" passes,
     * while "12.55" and "12345678.5" fail.
     */
    Pattern dec4;
    /**
     * Result code passed to setResult after either request succeeds.
     */
    public static final int RESULT_CODE = 8888;
    TextView tvTitleMyaccount;
    EditText etBatteryCapacity;
    Toolbar toolbar;
    TextView cancleBattery;
    TextView submitBattery;

    public InputBatteryCapatureActivity() {
        this.dec4 = Pattern.compile("^(\\d{1,10}|\\d{1,7}\\.\\d{1,1})$");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_battery_capature);
        ButterKnife.inject(this);
        initData();
    }

    private void initData() {
        toolbar = findViewById(R.id.toolbar);
        // Clears the toolbar title; the station name appears in tvTitleMyaccount instead.
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just run.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputBatteryCapatureActivity.this.finish();
            }
        });
        stationId = getIntent().getStringExtra("station_ID");
        inverterSn = getIntent().getStringExtra("invertersn");
        checkCode = getIntent().getStringExtra("checkcode");
        inverterName = getIntent().getStringExtra("invertername");
        stationName = getIntent().getStringExtra("stationName");
        inverterType = getIntent().getStringExtra("equipmentType");
        // A null bean means add mode, and a non-null bean means edit mode.
        changBean = (ChangBean) getIntent().getSerializableExtra("change_bean");
        tvTitleMyaccount.setText(stationName);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancle_battery:
                finish();
                break;
            case R.id.submit_battery:
                // Unparseable or empty text leaves capacity at 0, which leads to the
                // battery_capacity_range toast.
                String s = etBatteryCapacity.getText().toString().trim();
                double capacity = 0;
                try {
                    capacity = Double.valueOf(s);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Written as a negation so that NaN, from the input "NaN", also fails here,
                // because every comparison with NaN is false.
                if (!(capacity <= 10000000000d)) {
                    Toast.makeText(this, getString(R.string.battery_capacity_range2), Toast.LENGTH_SHORT).show();
                } else if (capacity > 0) {
                    String token = (String) SPUtils.get(this, "token", "");
                    if (changBean != null) {
                        // Edit mode skips the dec4 check and sends the parsed double as text, so
                        // input "12" is sent as "12.0".
                        changBean.setBattery_capacity(capacity + "");
                        changeStorageDevice(changBean, token);
                    } else if (!dec4.matcher(s).matches()) {
                        Toast.makeText(this, getString(R.string.battery_capacity_range), Toast.LENGTH_SHORT).show();
                    } else {
                        // Add mode sends the trimmed text as typed, and only after it passes dec4.
                        addStorageDevice(stationId, inverterSn, checkCode, inverterName, s, token);
                    }
                } else {
                    Toast.makeText(this, getString(R.string.battery_capacity_range), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void changeStorageDevice(ChangBean changBean, String token) {
        ProgressDialog progressDialog = ProgressDialogManager.getProgressDialog(this);
        SelsalioAPIs.changePowerStationEquipments(progressDialog, token, changBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String json) {
                // getString throws JSONException when code or msg is missing; it is only printed,
                // so the screen stays open with no message.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("0".equals(code)) {
                        Constants.returnToMainPage = true;
                        Toast.makeText(InputBatteryCapatureActivity.this, getString(R.string.modify_success), Toast.LENGTH_SHORT).show();
                        // The result is set before finish so the caller receives RESULT_CODE with
                        // an empty Intent.
                        setResult(RESULT_CODE, new Intent());
                        finish();
                    } else {
                        Toast.makeText(InputBatteryCapatureActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(String exception) {
                Toast.makeText(InputBatteryCapatureActivity.this, exception, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void addStorageDevice(String stationId, String inverterSn, String checkCode, String inverterName, String s, String token) {
        ProgressDialog progressDialog = ProgressDialogManager.getProgressDialog(this);
        String inverterType = this.inverterType;
        // An empty or missing type only shows a toast; the request below is still sent with that
        // value.
        if (TextUtils.isEmpty(inverterType)) {
            Toast.makeText(this, "inverterType is empty!", Toast.LENGTH_SHORT).show();
        }
        SelsalioAPIs.addPowerStationEquipments(progressDialog, stationId, inverterSn, checkCode, inverterName, inverterType, token, s, new DataReceiveListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // Same reply handling as the edit request, differing only in the success
                    // message.
                    if ("0".equals(code)) {
                        Constants.returnToMainPage = true;
                        Toast.makeText(InputBatteryCapatureActivity.this, getString(R.string.Add_Success), Toast.LENGTH_SHORT).show();
                        setResult(RESULT_CODE, new Intent());
                        finish();
                    } else {
                        Toast.makeText(InputBatteryCapatureActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(String exception) {
                Toast.makeText(InputBatteryCapatureActivity.this, exception, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
