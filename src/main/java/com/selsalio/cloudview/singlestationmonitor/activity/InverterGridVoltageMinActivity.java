/*
 * Lets the user edit an inverter's minimum grid voltage and send it to the server. onCreate reads
 * the intent extras in getData, which also sets the range labels and the allowed bounds. It then
 * binds the views, wires the submit and back handlers, and fills in the current value. On submit
 * the input is checked against rangeArray and gridVoltageMax, then, after confirmation, saved
 * either for this inverter alone or for the whole station, depending on isThisEqu. A success code
 * hands the entered value back through setResult and closes the screen.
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
import butterknife.InjectView;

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

public class InverterGridVoltageMinActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView tvOriginal;
    private EditText tvEditor;
    private Button btnSubmit;
    private TextView tvHintValue;
    /**
     * Read from the intent bean in getData and sent back with every save request.
     */
    private String lastModifyDate;

    private String inverterSN;
    private String stationID;
    private String token;
    private boolean isCoincident = false;
    /**
     * Chooses the save call: true saves this inverter only, false calls the station-wide endpoint
     * with stationID.
     */
    private boolean isThisEqu;

    private Context mContext;

    private ProgressDialog progressDialog;

    /**
     * Supplies the serial, station id, timestamp and the current minimum that initData shows.
     */
    private RemoteControlBean remoteControlBean;
    @InjectView(R.id.tv_set_range)
    TextView tvSetRange;
    @InjectView(R.id.tv_original_tips)
    TextView tvOriginalTips;

    /**
     * The caller's current maximum grid voltage, as text; when present, the new minimum must stay
     * strictly below it.
     */
    private String gridVoltageMax;
    /**
     * Optional unit and range list; when usable it replaces the default labels and bounds in
     * getData.
     */
    private RemoteControlUnitRangeBean.DataBean.RemoteControlParams remoteControlParams;

    public InverterGridVoltageMinActivity() {
        // Starts as an empty string, which stays in place if getData returns before reading the
        // bean.
        this.stationID = "";
    }

    /**
     * Inclusive lower and upper bound for the input; these defaults apply unless getData parses a
     * range from remoteControlParams.
     */
    private float[] rangeArray = {200, 280};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_control_grid_min);
        // Must run before getData, which writes to the injected tvSetRange and tvOriginalTips.
        ButterKnife.inject(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setTitle("");

        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);

        this.setSupportActionBar(toolbar);
        // Add back button
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Order matters: getData fills fields and bounds, and initView looks up the views that
        // initListener and initData then use.
        getData();
        initView();
        initListener();
        initData();
    }

    private void getData() {
        remoteControlBean = (RemoteControlBean) getIntent().getSerializableExtra("remoteControlBean");
        remoteControlParams = (RemoteControlUnitRangeBean.DataBean.RemoteControlParams) getIntent().getSerializableExtra("remoteControlParams");
        gridVoltageMax = getIntent().getStringExtra("gridVoltageMax");
        if (remoteControlBean == null) {
            return;
        }
        lastModifyDate = remoteControlBean.getLastModifyDate();
        stationID = remoteControlBean.getStationID();
        inverterSN = remoteControlBean.getInverterSN();
        isThisEqu = remoteControlBean.isThisEqu();
        // Session token from shared preferences; an empty string when none is stored.
        token = (String) SPUtils.get(this, "token", "");
        // The generic label is set first so it stays when the range or unit is missing.
        tvSetRange.setText(R.string.set_grid_voltage_value);
        if (remoteControlParams == null || remoteControlParams.getRange() == null || StringUtils.isEmpty(remoteControlParams.getUnit())) {
            return;
        }
        // Shows every range joined by "/", but only the first range sets the bounds below.
        tvSetRange.setText(getString(R.string.set_value) + String.join("/", remoteControlParams.getRange()) + "(" + remoteControlParams.getUnit() + ")");
        tvOriginalTips.setText(getString(R.string.Original_value) + "(" + remoteControlParams.getUnit() + ")");
        String firstRange = remoteControlParams.getRange().get(0);
        // Drops the first and last character and splits on the comma: a first range of "[180,260]"
        // becomes "180,260", so the bounds become 180 and 260.
        String range = firstRange.substring(1, firstRange.length() - 1);
        String[] ranges = range.split(",");

        rangeArray[0] = Float.parseFloat(ranges[0]);
        rangeArray[1] = Float.parseFloat(ranges[1]);
    }

    private void initView() {
        tvOriginal = (TextView) findViewById(R.id.tv_original);
        tvEditor = (EditText) findViewById(R.id.tv_editor);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        tvHintValue = (TextView) findViewById(R.id.tv_hint_range_value);
        //小数
        InputValUtils.inputOnlyOneDecimal(tvEditor);
    }

    private void initListener() {

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String data = tvEditor.getText().toString().trim();
                // The hint is shown up front and hidden only after every check passes, so each
                // early return leaves its message visible.
                tvHintValue.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(data)) {
                    tvHintValue.setText(getString(R.string.empty_input));
                    return;
                }
                try {
                    // Bounds are inclusive: with the defaults 200 to 280, both 200 and 280 pass,
                    // while 199.9 is rejected.
                    if (Float.parseFloat(data) < rangeArray[0] || Float.parseFloat(data) > rangeArray[1]) {
                        tvHintValue.setText(String.format(getString(R.string.please_enter_micro_grid_num), String.valueOf(rangeArray[0]), String.valueOf(rangeArray[1])));
                        return;
                    }
                } catch (NumberFormatException e) {
                    tvHintValue.setText(String.format(getString(R.string.please_enter_micro_grid_num), String.valueOf(rangeArray[0]), String.valueOf(rangeArray[1])));
                    return;
                }


                // A value equal to the maximum is also rejected: with gridVoltageMax "250", 250
                // fails and 249.9 passes. The check is skipped when no maximum was passed in.
                if (!StringUtils.isEmpty(gridVoltageMax) && Float.parseFloat(data) >= Float.parseFloat(gridVoltageMax)) {
                    tvHintValue.setText(getString(R.string.grid_input_not_over_max));
                    return;
                }

                tvHintValue.setVisibility(View.GONE);

                // The confirmation dialog's onConfirm performs the save; onCancel only closes it.
                new ControlDialog(mContext, getString(R.string.Submission_of_submission)) {
                    @Override
                    public void onConfirm(View view, final MyDialog dialog) {
                        dialog.dismiss();
                        // Kept in a field so onDestroy can dismiss it if it is still open.
                        progressDialog = UiUtils.progressDialogManger(InverterGridVoltageMinActivity.this);
                        // Both branches send the same flag layout with gridVoltageMax and data.
                        // They differ in endpoint, in whether stationID is sent, and in how a
                        // rejected reply is handled.
                        if (isThisEqu) {
                            // Arguments are positional. Each "1" marks the following value(s) as
                            // changed. Here the "1" covers gridVoltageMax and data, and both
                            // calls use the same flag layout. Reordering or dropping a "0" shifts
                            // every later field.
                            SelsalioAPIs.saveRemoteControlInverter(progressDialog, inverterSN, token, lastModifyDate,
                                    "0", "0", "0", "0", "0", "0", "1", gridVoltageMax, data, "0", "0",
                                    "0", "0", "0", "0", "0", "0", "0", "0",
                                    "0", "0", "0", "0", "0", "0", "0", "0",
                                    "0", "0", "0", "0", "0", "0", "0", "0", new DataReceiveListener() {
                                        @Override
                                        public void onSuccess(String json) {
                                            dialog.dismiss();
                                            try {
                                                JSONObject jsonObject = new JSONObject(json);

                                                // getString throws JSONException when code or msg is
                                                // absent, which lands in the catch below and shows a
                                                // toast.
                                                String code = jsonObject.getString("code");
                                                String msg = jsonObject.getString("msg");

                                                // Code "0" means success: the entered text goes back
                                                // under "result" with SETTING_SUCCESSED and the
                                                // screen finishes. Any other code puts the server
                                                // msg in the hint.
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
                                                Toast.makeText(InverterGridVoltageMinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailed(String json) {
                                            // Only the confirmation dialog is closed here; the
                                            // user sees no message.
                                            dialog.dismiss();
                                        }
                                    }
                            );
                        } else {
                            // Takes the same arguments as the single-inverter call, with stationID
                            // added after the serial.
                            SelsalioAPIs.saveRemoteControlALLInverterByStationID(progressDialog, inverterSN, stationID, token, lastModifyDate,
                                    "0", "0", "0", "0", "0", "0", "1", gridVoltageMax, data,
                                    "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                                    "0", "0", "0", "0", "0", "0", "0", "0",
                                    "0", "0", "0", "0", "0", "0", "0", "0", new DataReceiveListener() {
                                        @Override
                                        public void onSuccess(String json) {
                                            dialog.dismiss();
                                            try {
                                                JSONObject jsonObject = new JSONObject(json);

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

                                                    // For a rejected station-wide save, the reply's
                                                    // "data" string is parsed as JSON and handed to
                                                    // DialogUtils. The catch takes any Exception, so a
                                                    // missing or malformed "data" ends in the toast.
                                                    DialogUtils.getRemoteControlDialog(InverterGridVoltageMinActivity.this, new JSONObject(jsonObject.getString("data")).toString());
                                                }

                                            } catch (Exception e) {
                                                Toast.makeText(InverterGridVoltageMinActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailed(String json) {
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
                finish();
            }
        });
    }

    private void initData() {
        // Both the editable field and the original-value label start from the bean's current
        // minimum, passed through UnitUtils.keepOneDecDig.
        tvEditor.setText(UnitUtils.keepOneDecDig(remoteControlBean.getGridVoltageMin()));
        tvOriginal.setText(UnitUtils.keepOneDecDig(remoteControlBean.getGridVoltageMin()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the two references that ButterKnife.inject set in onCreate.
        ButterKnife.reset(this);
        // Only assigned once a save was confirmed, hence the null check.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
