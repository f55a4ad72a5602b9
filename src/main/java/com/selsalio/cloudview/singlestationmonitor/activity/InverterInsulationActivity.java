/*
 * Lets the user edit an inverter's insulation limit and send it to the server. getData reads the
 * intent extras and picks label texts and allowed bounds from the device type flags; a range list
 * from the extras can then override them. initView, initListener and initData follow in that
 * order. Submit checks the input against rangeArray, asks for confirmation, and saves for this
 * inverter or for the whole station depending on isThisEqu. A success code hands the entered value
 * back through setResult and finishes the screen.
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
import butterknife.InjectView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.RemoteControlBean;
import com.selsalio.cloudview.app.bean.RemoteControlUnitRangeBean;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;
import com.selsalio.wifi.utils.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InverterInsulationActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView tvOriginal;
    /**
     * Declared as a TextView but used as the input field; only getText and setText are called on
     * it.
     */
    private TextView tvEditor;
    private Button btnSubmit;
    private TextView tvHintValue;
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

    @InjectView(R.id.tv_set_range)
    TextView tvSetRange;
    @InjectView(R.id.tv_original_tips)
    TextView tvOriginalTips;

    /**
     * Must be present in the intent: getData and initData dereference it without a null check.
     */
    private RemoteControlBean remoteControlBean;
    private RemoteControlUnitRangeBean.DataBean.RemoteControlParams remoteControlParams;

    /**
     * Starts as an empty string until getData copies the bean's station id.
     */
    public InverterInsulationActivity() {
        this.stationID = "";
    }

    /**
     * Default inclusive bounds, kept only in the is745 case. The other device types replace the
     * array in getData, and a parsed range overwrites it last.
     */
    private float[] rangeArray = {0, 1000};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_insulation);
        // Must run before getData, which sets text on the injected views.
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
        lastModifyDate = remoteControlBean.getLastModifyDate();
        stationID = remoteControlBean.getStationID();
        inverterSN = remoteControlBean.getInverterSN();
        isThisEqu = remoteControlBean.isThisEqu();
        // Session token from shared preferences; an empty string when none is stored.
        token = (String) SPUtils.get(this, "token", "");
        boolean is745 = remoteControlBean.isIs745();
        boolean isht = remoteControlBean.isHT();
        // Label and bounds by device type: is745 keeps 0 to 1000 with set_value_3, HT alone gets 0
        // to 100 with set_value_4, and neither gets 1 to 30 with set_value_2. When both flags are
        // set, is745 wins because it is tested first.
        if (is745 || isht) {
            if (is745) {
                tvSetRange.setText(R.string.set_value_3);
            } else {
                tvSetRange.setText(R.string.set_value_4);
                rangeArray = new float[]{0, 100};
            }
            // is745 and HT share this original-value label.
            tvOriginalTips.setText(R.string.orignal_value_3);
        } else {
            tvSetRange.setText(R.string.set_value_2);
            rangeArray = new float[]{1, 30};
            tvOriginalTips.setText(R.string.orignal_value_2);
        }
        // Without a range list and a unit, the type-based labels and bounds stay in place.
        if (remoteControlParams == null || remoteControlParams.getRange() == null || StringUtils.isEmpty(remoteControlParams.getUnit())) {
            return;
        }
        // Shows every range joined by "/", but only the first range sets the bounds below.
        tvSetRange.setText(getString(R.string.set_value) + String.join("/", remoteControlParams.getRange()) + "(" + remoteControlParams.getUnit() + ")");
        tvOriginalTips.setText(getString(R.string.Original_value) + "(" + remoteControlParams.getUnit() + ")");
        // Uses only the first range: "[0,500]" loses its first and last character, becomes
        // "0,500", and sets the bounds to 0 and 500 in whichever array the type branch left.
        String firstRange = remoteControlParams.getRange().get(0);
        String range = firstRange.substring(1, firstRange.length() - 1);
        String[] ranges = range.split(",");

        rangeArray[0] = Float.parseFloat(ranges[0]);
        rangeArray[1] = Float.parseFloat(ranges[1]);

    }

    private void initView() {
        tvOriginal = (TextView) findViewById(R.id.tv_original);
        tvEditor = (TextView) findViewById(R.id.tv_editor);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        tvHintValue = (TextView) findViewById(R.id.tv_hint_range_value);
    }

    private void initListener() {

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String data = tvEditor.getText().toString().trim();
                // The hint is shown up front and hidden only after both checks pass, so each early
                // return leaves its message visible.
                tvHintValue.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(data)) {
                    tvHintValue.setText(getString(R.string.empty_input));
                    return;
                }
                try {
                    // Inclusive on both ends: in the case that is neither 745 nor HT, 1 and 30
                    // pass, while 0.5 and 30.1 fail.
                    if (!(Float.parseFloat(data) >= rangeArray[0] && Float.parseFloat(data) <= rangeArray[1])) {
                        tvHintValue.setText(getString(R.string.input_not_effective_range));
                        return;
                    }
                } catch (NumberFormatException e) {
                    tvHintValue.setText(getString(R.string.input_not_effective_range));
                    return;
                }

                tvHintValue.setVisibility(View.GONE);

                // The confirmation dialog's onConfirm performs the save; onCancel only closes it.
                new ControlDialog(mContext, getString(R.string.Submission_of_submission)) {
                    @Override
                    public void onConfirm(View view, final MyDialog dialog) {
                        dialog.dismiss();
                        // Kept in a field so onDestroy can dismiss it if it is still open.
                        progressDialog = UiUtils.progressDialogManger(InverterInsulationActivity.this);
                        // Both branches send the same flag layout with data; they differ in
                        // endpoint, in whether stationID is sent, and in how a rejected reply is
                        // handled.
                        if (isThisEqu) {
                            // Positional arguments. The "1" after twenty-five "0"s marks data as
                            // the changed insulation value. The station-wide call uses the same
                            // layout, so inserting or removing a "0" moves the value into another
                            // field.
                            SelsalioAPIs.saveRemoteControlInverter(progressDialog, inverterSN, token, lastModifyDate,
                                    "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                                    "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                                    "1", data, "0", "0", "0", "0", "0",
                                    "0", "0", "0", new DataReceiveListener() {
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
                                                    tvHintValue.setVisibility(View.VISIBLE);
                                                    tvHintValue.setText(msg);
                                                }

                                            } catch (JSONException e) {
                                                Toast.makeText(InverterInsulationActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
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
                                    "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                                    "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                                    "1", data, "0", "0", "0", "0", "0",
                                    "0", "0", "0", new DataReceiveListener() {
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
                                                    DialogUtils.getRemoteControlDialog(InverterInsulationActivity.this, new JSONObject(jsonObject.getString("data")).toString());
                                                }

                                            } catch (Exception e) {
                                                Toast.makeText(InverterInsulationActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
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
        // The editable field starts from getIsoLimit while the original label shows
        // getIsoLimitPre, so the two can differ. Appending "" turns each into its String form.
        tvEditor.setText(remoteControlBean.getIsoLimit() + "");
        tvOriginal.setText(remoteControlBean.getIsoLimitPre() + "");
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
