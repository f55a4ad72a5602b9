/*
 * Lets the user change an inverter's Modbus address. The screen shows the current value, accepts a
 * new one within a numeric range, and sends it to the server after a confirmation dialog. onCreate
 * binds the views first. getData then reads the intent extras and parses the allowed range, and
 * initData fills in the current value and modbusH. The submit listener checks the input against
 * rangeArray before calling SelsalioAPIs.saveRemoteControlInverter3. On a server code of "0" the
 * entered text goes back to the caller as the "result" extra with
 * RealTimeDeviceControlActivity.SETTING_SUCCESSED and the page closes; any other code shows the
 * server message under the input.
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

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.RemoteControlBean;
import com.selsalio.cloudview.app.bean.RemoteControlDataBean;
import com.selsalio.cloudview.app.bean.RemoteControlUnitRangeBean;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;

import org.json.JSONObject;

/**
 * Modbus地址设置
 */
public class ModbusAddressActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView tvOriginal;
    private TextView tvOriginalTips;
    private TextView tvSetRange;
    private EditText etEditor;
    private Button btnSubmit;
    private boolean isCoincident = false;



    private boolean isThisEqu ;
    /**
     * 该页面对应到服务器时间
     */
    private String lastModifyDate;
    private String stationID = "";
    private String inverterSN;
    /**
     * 用户Token
     */
    private String token;
    private ProgressDialog progressDialog;
    private RemoteControlBean remoteControlBean;
    private RemoteControlUnitRangeBean.DataBean.RemoteControlParams remoteControlParams;
    private TextView tvHintValue;
    private RemoteControlDataBean remoteControlDataBean;
    private Context mContext;
    /**
     * Read from the queried settings in initData and sent unchanged with every submit; it stays 0
     * when no query object was passed.
     */
    private int modbusH;
    /**
     * Inclusive bounds for the new address: index 0 is the lower limit and index 1 the upper.
     * Without a usable range extra both stay 0, so only an input that parses to 0 passes the
     * check.
     */
    private float[] rangeArray = new float[2];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_modbus_address);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // initView must run before getData and initData, because both write into the views it
        // looks up.
        initView();
        getData();
        initListener();
        initData();
    }

    private void getData() {
        // remoteControlBean is required, because its fields are read below without a null check;
        // remoteControlDataBean and remoteControlParams may be absent and are checked where they
        // are used.
        remoteControlBean = (RemoteControlBean) getIntent().getSerializableExtra("remoteControlBean");
        remoteControlDataBean = (RemoteControlDataBean) getIntent().getSerializableExtra("remoteControlDataBean");
        remoteControlParams = (RemoteControlUnitRangeBean.DataBean.RemoteControlParams) getIntent().getSerializableExtra("remoteControlParams");


        lastModifyDate = remoteControlBean.getLastModifyDate();
        stationID = remoteControlBean.getStationID();
        inverterSN = remoteControlBean.getInverterSN();
        isThisEqu = remoteControlBean.isThisEqu();

        // The token saved under "token" in shared preferences, or an empty string if none was
        // stored; it is sent with the save request.
        token = (String) SPUtils.get(this, "token", "");

        if (remoteControlParams!=null&&remoteControlParams.getRange() != null && remoteControlParams.getRange().size() >0){
            tvOriginalTips.setText(getString(R.string.Original_value));
            // Every range string is shown, joined with "/", but only the first one sets the bounds
            // used for checking.
            tvSetRange.setText(getString(R.string.set_value)+String.join("/",remoteControlParams.getRange()));

            // The first range is expected as a bracketed pair: for "[1,247]" the outer characters
            // are cut to give "1,247", which splits into 1 and 247 for rangeArray. A string
            // without a comma or with non-numeric parts throws here.
            String[] rangeStrArray = remoteControlParams.getRange().get(0).substring(1,remoteControlParams.getRange().get(0).length()-1).split(",");

            rangeArray[0] = Float.parseFloat(rangeStrArray[0]);
            rangeArray[1] = Float.parseFloat(rangeStrArray[1]);
        }
    }

    private void initView() {
        tvOriginal = (TextView) findViewById(R.id.tv_original);
        tvOriginalTips = (TextView) findViewById(R.id.tv_original_tips);
        tvSetRange = (TextView) findViewById(R.id.tv_set_range);
        etEditor = (EditText) findViewById(R.id.et_editor);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        tvHintValue = findViewById(R.id.tv_hint_range_value);
    }

    private void initListener() {
        //提交
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is also what gets sent and returned, so "05" is submitted as
                // "05" even though it is checked as 5.
                final String data = etEditor.getText().toString().trim();
                tvHintValue.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(data)) {
                    tvHintValue.setText(getString(R.string.empty_input));
                    return;
                }
                try {
                    // Both bounds are inclusive: with bounds 1 and 247, inputs 1 and 247 pass,
                    // while 0 or 248 show the out-of-range hint.
                    if (Float.parseFloat(data) >= rangeArray[0] && Float.parseFloat(data) <= rangeArray[1]) {
                    } else {
                        tvHintValue.setText(getString(R.string.input_not_effective_range));
                        return;
                    }
                }catch (NumberFormatException e){
                    tvHintValue.setText(getString(R.string.input_not_effective_range));
                    return;
                }
                // The hint is hidden only once the value has passed both checks.
                tvHintValue.setVisibility(View.GONE);
                new ControlDialog(mContext, getString(R.string.Submission_of_submission)) {
                    @Override
                    public void onConfirm(View v, final MyDialog dialog) {
                        dialog.dismiss();
                        progressDialog = UiUtils.progressDialogManger(ModbusAddressActivity.this);
                        // The fixed "1" and modbusH are sent along with the entered text; the
                        // progress dialog passed here is dismissed in onDestroy if the field still
                        // holds it.
                        SelsalioAPIs.saveRemoteControlInverter3(progressDialog,
                                inverterSN, stationID, token, lastModifyDate, "1", data, modbusH,new DataReceiveListener() {
                                    @Override
                                    public void onSuccess(String result) {
                                        dialog.dismiss();
                                        try {
                                            JSONObject jo = new JSONObject(result);
                                            String code = jo.getString("code");
                                            String msg = jo.getString("msg");
                                            // Only code "0" counts as success. The JSON must carry
                                            // both "code" and "msg"; otherwise getString throws
                                            // and the exception message is shown as a toast
                                            // instead.
                                            if ("0".equals(code)) {
                                                Intent intent = new Intent();
                                                intent.putExtra("result", data);
                                                setResult(RealTimeDeviceControlActivity.SETTING_SUCCESSED, intent);
                                                finish();
                                            } else {
                                                tvHintValue.setVisibility(View.VISIBLE);
                                                tvHintValue.setText(msg);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Toast.makeText(ModbusAddressActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                        }


                                    }

                                    @Override
                                    public void onFailed(String error) {
                                        dialog.dismiss();
                                    }
                                });
                    }

                    @Override
                    public void onCancel(View v, MyDialog dialog) {
                        dialog.dismiss();
                    }
                };

            }
        });

        //Toolbar的点击
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the address currently set both as the original value and as the editor's starting
     * text, so submitting without edits sends it again.
     */
    private void initData() {
        if(remoteControlDataBean !=null&& remoteControlDataBean.getData()!=null&& remoteControlDataBean.getData().getQueryObject() !=null){
            tvOriginal.setText(""+remoteControlDataBean.getData().getQueryObject().getSetModbusAddress());
            etEditor.setText(""+remoteControlDataBean.getData().getQueryObject().getSetModbusAddress());

            modbusH = remoteControlDataBean.getData().getQueryObject().getModbusH();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
