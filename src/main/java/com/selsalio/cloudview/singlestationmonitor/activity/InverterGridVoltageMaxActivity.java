/*
 * Lets the user edit an inverter's upper grid-voltage limit and send it to the server. onCreate
 * reads a RemoteControlBean, optional range parameters and the current lower limit from the
 * intent, builds the views, wires the listeners and prefills the editor with the current maximum.
 * On submit the value is checked against rangeArray and the lower limit, then a confirm dialog
 * sends it either for this inverter alone or through the station-wide call that also carries
 * stationID, chosen by isThisEqu. A server code of "0" returns the new value to the caller with
 * SETTING_SUCCESSED and closes the screen; any other code shows the server message under the
 * input.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.utils.UnitUtils;
import com.selsalio.view.MyDialog;
import com.selsalio.wifi.utils.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电网电压上限
 */
public class InverterGridVoltageMaxActivity extends BaseActivity {

    private Toolbar toolbar;
    private EditText tvEditor;
    private Button btnSubmit;
    private TextView tvOriginal, tvHintValue;
    /**
     * Left without an access modifier because the view injector assigns these two fields directly
     * from the same package.
     */
    TextView tvSetRange;
    TextView tvOriginalTips;
    private String stationID = "";
    private String inverterSN;
    private boolean isThisEqu;
    private String token;
    private String lastModifyDate;
    private boolean isCoincident = false;
    /**
     * Current lower grid-voltage limit handed in by the caller. It is the bound the new maximum
     * must exceed, and it is sent unchanged as the 9th save argument.
     */
    private String gridVoltageMin;
    private RemoteControlBean remoteControlBean;
    private ProgressDialog progressDialog;
    private Context mContext;
    private RemoteControlUnitRangeBean.DataBean.RemoteControlParams remoteControlParams;
    /**
     * Inclusive bounds for the input. They default to 200..280 and are replaced in getData when
     * the intent carries range parameters with a unit.
     */
    private float[] rangeArray = new float[]{200, 280};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must be injected before getData, because getData writes to tvSetRange and
        // tvOriginalTips. initView must run before initListener and initData, which use the views
        // it looks up.
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_control_grid_max);
        ButterKnife.inject(this);

        toolbar = findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getData();
        initView();
        initListener();
        initData();
    }

    private void getData() {
        remoteControlBean = (RemoteControlBean) getIntent().getSerializableExtra("remoteControlBean");
        remoteControlParams = (RemoteControlUnitRangeBean.DataBean.RemoteControlParams) getIntent().getSerializableExtra("remoteControlParams");

        gridVoltageMin = getIntent().getStringExtra("gridVoltageMin");

        // Without a bean, the method stops here: stationID stays "", the other identifiers and
        // token stay null, the range text is not set, and rangeArray keeps its defaults.
        if (remoteControlBean == null)
            return;
        lastModifyDate = remoteControlBean.getLastModifyDate();
        stationID = remoteControlBean.getStationID();
        inverterSN = remoteControlBean.getInverterSN();
        isThisEqu = remoteControlBean.isThisEqu();
        // The token is read from shared preferences, with "" when none is stored, and passed to
        // both save calls.
        token = (String) SPUtils.get(InverterGridVoltageMaxActivity.this, "token", "");
        //有范围参数设置 显示的设置的文本
        tvSetRange.setText(R.string.set_grid_voltage_value);
        // Only a non-null range list together with a non-empty unit switches to the
        // server-supplied text and bounds. Otherwise the generic range text and the 200..280
        // defaults stay in place.
        if (remoteControlParams != null && remoteControlParams.getRange() != null &&
                !StringUtils.isEmpty(remoteControlParams.getUnit())) {
            // All range entries are joined with "/" and the unit is appended. For example, range
            // ["[180,260]"] with unit "V" gives the set_value text followed by "[180,260](V)".
            tvSetRange.setText(getString(R.string.set_value) + String.join("/", remoteControlParams.getRange()) + "(" + remoteControlParams.getUnit() + ")");
            tvOriginalTips.setText(getString(R.string.Original_value) + "(" + remoteControlParams.getUnit() + ")");
            // Only the first entry is parsed: its first and last characters are dropped and the
            // rest is split on ",". For example, "[180,260]" becomes "180,260", so rangeArray
            // becomes {180, 260}.
            String range = remoteControlParams.getRange().get(0).substring(1, remoteControlParams.getRange().get(0).length() - 1);
            String[] arrayRange = range.split(",");
            rangeArray[0] = Float.parseFloat(arrayRange[0]);
            rangeArray[1] = Float.parseFloat(arrayRange[1]);
        }
    }

    private void initView() {
        tvOriginal = findViewById(R.id.tv_original);
        tvEditor = findViewById(R.id.tv_editor);
        btnSubmit = findViewById(R.id.btn_submit);
        tvHintValue = findViewById(R.id.tv_hint_range_value);
        InputValUtils.inputOnlyOneDecimal(tvEditor);
    }


    private void initListener() {

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String val = tvEditor.getText().toString().trim();
                // The hint is made visible first so that each early return below leaves its
                // message on screen. It is hidden again only after every check passes.
                tvHintValue.setVisibility(View.VISIBLE);

                if (StringUtils.isEmpty(val)) {
                    tvHintValue.setText(getString(R.string.empty_input));
                    return;
                }
                try {
                    // Both bounds are inclusive. With the range 200..280, "280" is accepted and
                    // "280.5" is rejected. Text that cannot be parsed falls into the catch below
                    // and shows the same range message.
                    if (Float.parseFloat(val) < rangeArray[0] || Float.parseFloat(val) > rangeArray[1]) {
                        tvHintValue.setText(String.format(getString(R.string.please_enter_micro_grid_num), String.valueOf(rangeArray[0]), String.valueOf(rangeArray[1])));
                        return;
                    }
                } catch (NumberFormatException e) {
                    tvHintValue.setText(String.format(getString(R.string.please_enter_micro_grid_num), String.valueOf(rangeArray[0]), String.valueOf(rangeArray[1])));
                    return;
                }

                // The new maximum must be strictly greater than the lower limit whenever one was
                // passed in. With gridVoltageMin "200", an input of "200" is rejected.
                if (!StringUtils.isEmpty(gridVoltageMin) && Float.parseFloat(val) <= Float.parseFloat(gridVoltageMin)) {
                    tvHintValue.setText(getString(R.string.grid_input_not_over_max));
                    return;
                }
                tvHintValue.setVisibility(View.GONE);



                // onConfirm runs the save. onCancel only closes the dialog, leaving the input as
                // it was.
                new ControlDialog(mContext, getString(R.string.Submission_of_submission)) {
                    @Override
                    public void onConfirm(View v, final MyDialog dialog) {
                        dialog.dismiss();
                        progressDialog = UiUtils.progressDialogManger(InverterGridVoltageMaxActivity.this);
                        // isThisEqu selects the call: the single-inverter save, or the
                        // station-wide save, which additionally takes stationID.
                        if (isThisEqu) {
                            // Arguments are positional. Both save calls pass 35 values: "1" in the
                            // 7th place, the new maximum 8th and gridVoltageMin 9th.
                            // Keep both calls aligned when adding or moving a value.
                            SelsalioAPIs.saveRemoteControlInverter(progressDialog, inverterSN, token, lastModifyDate,
                                    "0", "0", "0", "0", "0", "0",
                                    "1", val, gridVoltageMin,
                                    "0", "0", "0", "0",
                                    "0", "0", "0", "0",
                                    "0", "0", "0", "0", "0", "0",
                                    "0", "0", "0", "0", "0", "0",
                                    "0", "0", "0", "0", "0", "0",
                                    new DataReceiveListener() {
                                        @Override
                                        public void onSuccess(String result) {
                                            dialog.dismiss();
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                String code = jsonObject.getString("code");
                                                String msg = jsonObject.getString("msg");
                                                // Only code "0" counts as success. The submitted
                                                // text is returned under "result", so the caller
                                                // receives exactly what the user typed.
                                                if ("0".equals(code)) {
                                                    Intent intent = new Intent();
                                                    intent.putExtra("result", val);
                                                    setResult(RealTimeDeviceControlActivity.SETTING_SUCCESSED, intent);
                                                    finish();
                                                } else {
                                                    tvHintValue.setText(msg);
                                                    tvHintValue.setVisibility(View.VISIBLE);
                                                }
                                            } catch (JSONException e) {
                                                // A reply without "code" or "msg" lands here and is
                                                // only toasted, so the screen stays open.
                                                Toast.makeText(InverterGridVoltageMaxActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                                e.printStackTrace();
                                            }

                                        }

                                        @Override
                                        public void onFailed(String errorMsg) {
                                            // On a transport failure only the confirm dialog is
                                            // closed. No hint is shown, and the screen stays open
                                            // for another attempt.
                                            dialog.dismiss();
                                        }
                                    });
                        } else {
                            SelsalioAPIs.saveRemoteControlALLInverterByStationID(progressDialog, inverterSN, stationID, token, lastModifyDate,
                                    "0", "0", "0", "0", "0", "0",
                                    "1", val, gridVoltageMin,
                                    "0", "0", "0", "0", "0",
                                    "0", "0","0", "0",
                                    "0", "0", "0", "0", "0",
                                    "0", "0", "0", "0", "0", "0",
                                    "0", "0", "0", "0", "0", "0",
                                    new DataReceiveListener() {
                                        @Override
                                        public void onSuccess(String result) {
                                            dialog.dismiss();
                                            try {
                                                JSONObject resultJson = new JSONObject(result);
                                                String code = resultJson.getString("code");
                                                String msg = resultJson.getString("msg");
                                                if ("0".equals(code)) {
                                                    Intent intent = new Intent();
                                                    intent.putExtra("result", val);
                                                    setResult(RealTimeDeviceControlActivity.SETTING_SUCCESSED, intent);
                                                    finish();
                                                } else {
                                                    tvHintValue.setText(msg);
                                                    tvHintValue.setVisibility(View.VISIBLE);
                                                    // Unlike the single-inverter branch, a station-wide
                                                    // rejection also parses the reply's "data" string as
                                                    // JSON and shows it in a remote-control dialog. A
                                                    // missing or malformed "data" is caught by the
                                                    // broader Exception handler below and toasted.
                                                    String dataStr = resultJson.getString("data");
                                                    JSONObject dataJson = new JSONObject(dataStr);

                                                    DialogUtils.getRemoteControlDialog(InverterGridVoltageMaxActivity.this, dataJson.toString());
                                                }

                                            } catch (Exception e) {
                                                Toast.makeText(InverterGridVoltageMaxActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                                e.printStackTrace();
                                            }

                                        }

                                        @Override
                                        public void onFailed(String errorMsg) {
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onCancel(View v, MyDialog dialog) {
                        dialog.dismiss();
                    }
                };
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void initData() {
        // Both the editor and the "original" label start at the current maximum as formatted by
        // keepOneDecDig, so submitting without an edit resends that value.
        tvEditor.setText(UnitUtils.keepOneDecDig(remoteControlBean.getGridVoltageMax()));
        tvOriginal.setText(UnitUtils.keepOneDecDig(remoteControlBean.getGridVoltageMax()));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The injected views are cleared, and the progress dialog is dismissed so it does not
        // outlive the activity.
        ButterKnife.reset(this);
        if (progressDialog != null)
            progressDialog.dismiss();
    }
}
