/*
 * Lets the user change the reactive power of one inverter, or of every inverter in a station, and
 * returns the accepted value to the caller. The allowed range comes from an optional
 * RemoteControlParams extra: getData parses its first range entry into rangeArray and writes a
 * range label into tvSetRange, which ButterKnife binds. Submit checks the input against
 * rangeArray, asks for confirmation in a ControlDialog, and sends the value in the reactive-power
 * slot of the request chosen by isThisEqu. A "0" response code sets SETTING_SUCCESSED with the
 * entered text and finishes; any other code shows the server message under the input.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.RemoteControlBean;
import com.selsalio.cloudview.app.bean.RemoteControlUnitRangeBean;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.utils.UnitUtils;
import com.selsalio.view.MyDialog;
import com.selsalio.wifi.utils.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc:  无功功率修改view
 */

public class InverterReactivePowerActivity extends BaseActivity {


    private boolean isCoincident = false;

    private Context mContext;

    private TextView tvOriginal;

    private TextView tvEditor;

    private Button btnSubmit;

    private Toolbar toolbar;

    /**
     * This field is package-private and not final because the view injector assigns it and clears
     * it from outside this class.
     */
    TextView tvSetRange;

    private RemoteControlUnitRangeBean.DataBean.RemoteControlParams remoteControlParams;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_reactive_power);
        // inject must come after setContentView, so the view exists, and before getData, which
        // writes tvSetRange.
        ButterKnife.inject(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);     //返回键可点击，默认显示一个返回键
        getData();
        initView();
        initListener();
        initData();
    }

    private String lastModifyDate;

    private String inverterSN;
    private String stationID = "";

    private String token;

    private boolean isThisEqu;//为true时只修改当前逆变器，否则按stationid修改

    private void getData() {
        remoteControlBean = (RemoteControlBean) getIntent().getSerializableExtra("remoteControlBean");
        remoteControlParams = (RemoteControlUnitRangeBean.DataBean.RemoteControlParams) getIntent().getSerializableExtra("remoteControlParams");

        // Without the bean, the method stops before reading anything else. The token stays null,
        // rangeArray keeps its defaults and tvSetRange keeps its layout text; initData makes the
        // same check.
        if (remoteControlBean == null) return;

        lastModifyDate = remoteControlBean.getLastModifyDate();
        stationID = remoteControlBean.getStationID();
        inverterSN = remoteControlBean.getInverterSN();
        isThisEqu = remoteControlBean.isThisEqu();

        token = (String) SPUtils.get(this, "token", "");

        // The default label is set first, so it stays whenever the range data below is missing.
        tvSetRange.setText(R.string.Set_value2);

        // Each early return keeps the default label and the default bounds of -100 to 100.
        if (remoteControlParams == null) return;
        if (remoteControlParams.getRange() == null) return;
        if (StringUtils.isEmpty(remoteControlParams.getUnit())) return;

        // For example, the range ["[-50,50]"] with unit "%" gives the set_value text followed by
        // "[-50,50](%)". Several entries are joined with "/".
        tvSetRange.setText(getString(R.string.set_value) +
                String.join("/",remoteControlParams.getRange()) + "(" +
                remoteControlParams.getUnit() + ")");

        // 范围格式如 "[min,max]"，去掉首尾括号后解析上下限
        String[] rangeParts = remoteControlParams.getRange().get(0).substring(1,remoteControlParams.getRange().get(0).length() - 1).split(",");
        // Only the first range entry sets the bounds. "[-50,50]" loses its first and last
        // characters to become "-50,50", which splits into -50 and 50. The entry must hold two
        // numbers separated by a comma, because any exception here is not caught.
        rangeArray[0] = Float.parseFloat(rangeParts[0]);
        rangeArray[1] = Float.parseFloat(rangeParts[1]);

    }

    private void initView() {
        tvOriginal = (TextView) findViewById(R.id.tv_original);
        tvEditor = (TextView) findViewById(R.id.tv_editor);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        tvHintValue = (TextView) findViewById(R.id.tv_hint_range_value);
    }

    private RemoteControlBean remoteControlBean;
    private ProgressDialog progressDialog;
    /**
     * These are the inclusive bounds [min, max]. They are set before onCreate runs, so they apply
     * whenever getData returns early.
     */
    private float rangeArray[] = {-100, 100};

    private void initListener() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same trimmed string is validated, sent and returned as "result".
                final String data = tvEditor.getText().toString().trim();

                // The hint is shown up front for the rejections below and hidden again once the
                // input passes.
                tvHintValue.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(data)) {
                    tvHintValue.setText(getString(R.string.empty_input));
                    return;
                }
                try {
                    // The bounds are inclusive. With the defaults, -100 and 100 pass and 100.5
                    // fails. Written negated so that NaN fails too.
                    if (!(Float.parseFloat(data) >= rangeArray[0] && Float.parseFloat(data) <= rangeArray[1])) {
                        tvHintValue.setText(getString(R.string.input_not_effective_range));
                        return;
                    }
                } catch (NumberFormatException e) {
                    // Text that is not a number is reported the same way as an out-of-range value.
                    tvHintValue.setText(getString(R.string.input_not_effective_range));
                    return;
                }
                tvHintValue.setVisibility(View.GONE);

                new ControlDialog(mContext, getString(R.string.Submission_of_submission)) {
                    @Override
                    public void onConfirm(View view, final MyDialog dialog) {
                        dialog.dismiss();
                        // The progress dialog is kept in a field so that onDestroy can dismiss it.
                        progressDialog = UiUtils.progressDialogManger(InverterReactivePowerActivity.this);
                        // Of the 35 settings after lastModifyDate, the "1" and the value fill the
                        // 18th and 19th here and in the station-wide call; all the others are "0".
                        if (isThisEqu) {
                            SelsalioAPIs.saveRemoteControlInverter(progressDialog, inverterSN, token, lastModifyDate,
                                    "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                                    "0", "0", "0", "0", "0", "0", "1", data, "0",
                                    "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                                    "0", "0", "0", "0", "0",
                                    new DataReceiveListener() {
                                        @Override
                                        public void onSuccess(String result) {
                                            dialog.dismiss();
                                            try {
                                                // This branch catches only JSONException, while the
                                                // station-wide branch below catches every Exception.
                                                JSONObject jsonObject = new JSONObject(result);
                                                String code = jsonObject.getString("code");
                                                String msg = jsonObject.getString("msg");

                                                // Only code "0" sets SETTING_SUCCESSED with the
                                                // input and closes the screen.
                                                if ("0".equals(code)) {
                                                    Intent intent = new Intent();
                                                    intent.putExtra("result", data);
                                                    setResult(RealTimeDeviceControlActivity.SETTING_SUCCESSED, intent);
                                                    finish();

                                                } else {
                                                    tvHintValue.setText(msg);
                                                    tvHintValue.setVisibility(View.VISIBLE);
                                                }

                                            } catch (JSONException e) {
                                                Toast.makeText(InverterReactivePowerActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailed(String result) {
                                            // On failure no message is shown, and the screen stays
                                            // open.
                                            dialog.dismiss();
                                        }
                                    });
                        } else {
                            // The station-wide request sends both inverterSN and stationID.
                            SelsalioAPIs.saveRemoteControlALLInverterByStationID(progressDialog, inverterSN,
                                    stationID, token, lastModifyDate, "0", "0",
                                    "0", "0", "0", "0", "0", "0", "0", "0",
                                    "0", "0", "0", "0", "0", "0", "0", "1", data,
                                    "0", "0", "0", "0", "0", "0", "0", "0", "0",
                                    "0", "0", "0", "0", "0", "0", "0",
                                    new DataReceiveListener() {
                                        @Override
                                        public void onSuccess(String result) {

                                            dialog.dismiss();
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                String code = jsonObject.getString("code");
                                                String msg = jsonObject.getString("msg");
                                                if ("0".equals(code)) {
                                                    Intent intent = new Intent();
                                                    intent.putExtra("result", data);
                                                    setResult(RealTimeDeviceControlActivity.SETTING_SUCCESSED, intent);
                                                    finish();
                                                } else {
                                                    tvHintValue.setText(msg);
                                                    tvHintValue.setVisibility(View.VISIBLE);

                                                    // A non-zero code here also needs "data" to hold a
                                                    // JSON object for the remote-control dialog.
                                                    // Otherwise the catch shows the exception message as
                                                    // a toast.
                                                    DialogUtils.getRemoteControlDialog(InverterReactivePowerActivity.this, new JSONObject(jsonObject.getString("data")).toString());
                                                }

                                            } catch (Exception e) {
                                                Toast.makeText(InverterReactivePowerActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                                e.printStackTrace();
                                            }

                                        }

                                        @Override
                                        public void onFailed(String result) {
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onCancel(View view, MyDialog dialog) {
                        dialog.dismiss();
                    }
                };
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
            }
        });
    }


    private void initData() {
        // The fields stay at their layout text when the bean is missing. Otherwise the editor
        // shows the current value and the original field shows the previous one, both through
        // keepOneDecDig.
        if (remoteControlBean == null) return;
        tvEditor.setText(UnitUtils.keepOneDecDig(remoteControlBean.getReactivePower()));
        tvOriginal.setText(UnitUtils.keepOneDecDig(remoteControlBean.getReactivePowerPre()));
    }

    private TextView tvHintValue;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // reset sets tvSetRange to null, so nothing may use it after this point.
        ButterKnife.reset(this);

        // progressDialog is null if no submission was confirmed.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
