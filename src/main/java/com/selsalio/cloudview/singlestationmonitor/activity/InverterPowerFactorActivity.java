/*
 * Lets the user change the power factor of one inverter, or of every inverter in its station, and
 * returns the accepted value to the calling screen. onCreate reads the "remoteControlBean" extra
 * and the saved token, binds the views, wires the submit and back buttons, then fills the current
 * and original value fields. Submit accepts only values in [-1, -0.8] or [0.8, 1], asks for
 * confirmation in a ControlDialog, then sends one of two SelsalioAPIs requests chosen by
 * isThisEqu. A response code of "0" sets the SETTING_SUCCESSED result with the entered text and
 * finishes; any other code shows the server message under the input.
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

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.RemoteControlBean;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.utils.UnitUtils;
import com.selsalio.view.MyDialog;
import com.selsalio.wifi.utils.DialogUtils;

import org.json.JSONObject;

/**
 * desc:  功率因数修改view
 */

public class InverterPowerFactorActivity extends BaseActivity {


    private boolean isCoincident = false;

    private Context mContext;

    private TextView tvOriginal;

    private TextView tvEditor;

    private Button btnSubmit;

    private Toolbar toolbar;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_power_factor);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);     //返回键可点击，默认显示一个返回键
        // The order matters: initListener and initData use the view fields that initView assigns,
        // and initData reads remoteControlBean, which getData sets.
        getData();
        initView();
        initListener();
        initData();
    }

    private String lastModifyDate;

    private String inverterSN;
    private String stationID="";

    private String token;

    private boolean isThisEqu;//为true时只修改当前逆变器，否则按stationid修改
    /**
     * The caller must supply the "remoteControlBean" extra, because its getters are called on it
     * directly with no null check.
     */
    private void getData() {
        remoteControlBean = (RemoteControlBean) getIntent().getSerializableExtra("remoteControlBean");
        lastModifyDate=remoteControlBean.getLastModifyDate();
        stationID= remoteControlBean.getStationID();
        inverterSN= remoteControlBean.getInverterSN();
        isThisEqu=remoteControlBean.isThisEqu();

        // The token is read under the key "token", with "" as the fallback, and is sent with
        // whichever save request the user confirms.
        token = (String) SPUtils.get(this, "token", "");

    }

    private void initView() {
        tvOriginal = (TextView) findViewById(R.id.tv_original);
        tvEditor = (TextView) findViewById(R.id.tv_editor);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        tvHintValue = (TextView) findViewById(R.id.tv_hint_range_value);
    }
    private RemoteControlBean remoteControlBean;
    private ProgressDialog progressDialog ;
    private void initListener() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same trimmed string is validated, sent to the server and returned as
                // "result", without being reformatted.
                final String data = tvEditor.getText().toString().trim();

                // The hint is made visible first, so each rejection below only has to set its
                // text. It is hidden again once the input passes.
                tvHintValue.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(data)) {
                    tvHintValue.setText(getString(R.string.empty_input));
                    return;
                }
                try {
                    // Two bands are accepted, with their ends included. For example, -0.9 and 1
                    // pass, while 0.5 and -0.7 fail. "NaN" parses, but it fails every comparison
                    // and so falls to the else branch.
                    if (Float.parseFloat(data) >= -1 && Float.parseFloat(data)<=-0.8||(Float.parseFloat(data) >= 0.8 && Float.parseFloat(data)<=1)){
                    } else {
                        tvHintValue.setText(getString(R.string.input_not_effective_range));
                        return;
                    }
                } catch (NumberFormatException e) {
                    // Text that is not a number, such as "abc", makes parseFloat throw and is
                    // reported the same way as an out-of-range number.
                    tvHintValue.setText(getString(R.string.input_not_effective_range));
                    return;
                }
                tvHintValue.setVisibility(View.GONE);

                // Nothing is sent until the user confirms, and onCancel only closes the dialog.
                new ControlDialog(mContext,getString(R.string.Submission_of_submission)) {
                    @Override
                    public void onConfirm(View view,final MyDialog dialog) {
                        dialog.dismiss();
                        // The progress dialog is kept in a field so that onDestroy can dismiss it
                        // if the activity closes while the request is pending.
                        progressDialog= UiUtils.progressDialogManger(InverterPowerFactorActivity.this);

                            // Each call takes 35 string settings after lastModifyDate. Here the
                            // "1" and the value fill the 22nd and 23rd of them and every other one
                            // is "0"; the station-wide call below uses the same two slots.
                            if (isThisEqu){
                                // 程序员注意，修改功率因数时，其它参数全部传"0"
                                SelsalioAPIs.saveRemoteControlInverter(progressDialog, inverterSN, token, lastModifyDate,
                                        "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                                        "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                                        "1", data, "0", "0", "0", "0", "0", "0",
                                        "0", "0", "0", "0", "0", "0",
                                        new DataReceiveListener() {
                                            @Override
                                            public void onSuccess(String result) {
                                                dialog.dismiss();

                                                try {
                                                    // The response must be a JSON object with "code" and
                                                    // "msg". If either is missing, a JSONException is
                                                    // thrown, and the catch shows its message as a
                                                    // toast.
                                                    JSONObject jsonObject = new JSONObject(result);
                                                    String code = jsonObject.getString("code");
                                                    String msg = jsonObject.getString("msg");

                                                    // Only code "0" counts as success. The caller then
                                                    // gets the trimmed input under "result", with
                                                    // resultCode SETTING_SUCCESSED.
                                                    if ("0".equals(code)){
                                                        Intent intent = new Intent();
                                                        intent.putExtra("result", data);
                                                        setResult(RealTimeDeviceControlActivity.SETTING_SUCCESSED, intent);
                                                        finish();
                                                    }else {

                                                        tvHintValue.setVisibility(View.VISIBLE);
                                                        tvHintValue.setText(msg);
                                                    }

                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                    Toast.makeText(InverterPowerFactorActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                                }

                                            }

                                            @Override
                                            public void onFailed(String result) {
                                            // On failure no message is shown here, and the
                                            // activity stays open with the input unchanged.
                                            dialog.dismiss();
                                            }
                                        });


                        }else{

                        // The station-wide request sends both inverterSN and stationID.
                        SelsalioAPIs.saveRemoteControlALLInverterByStationID(progressDialog,inverterSN,
                                stationID, token, lastModifyDate, "0",
                                "0", "0", "0", "0", "0", "0", "0", "0",
                                "0", "0", "0", "0", "0", "0", "0", "0",
                                "0", "0", "0", "0", "1", data, "0",
                                "0", "0", "0", "0", "0", "0", "0", "0",
                                "0", "0", "0",
                                new DataReceiveListener() {
                                    @Override
                                    public void onSuccess(String result) {
                                        dialog.dismiss();

                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            String code = jsonObject.getString("code");
                                            String msg = jsonObject.getString("msg");

                                            if ("0".equals(code)){
                                                Intent intent = new Intent();
                                                intent.putExtra("result", data);
                                                setResult(RealTimeDeviceControlActivity.SETTING_SUCCESSED, intent);
                                                finish();
                                            }else {
                                                tvHintValue.setText(msg);
                                                tvHintValue.setVisibility(View.VISIBLE);
                                                // A non-zero code here also needs a "data" field
                                                // that holds a JSON object, which is re-serialised
                                                // and passed to DialogUtils.getRemoteControlDialog.
                                                // If it is absent or not an object, the catch shows
                                                // a toast, and the hint set just above stays on
                                                // screen.
                                                DialogUtils.getRemoteControlDialog(InverterPowerFactorActivity.this,new JSONObject(jsonObject.getString("data")).toString());
                                            }

                                        }catch (Exception e){
                                            e.printStackTrace();
                                            Toast.makeText(InverterPowerFactorActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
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
                    public void onCancel(View view,MyDialog dialog) {
                        dialog.dismiss();
                    }
                };
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes without calling setResult, so the caller receives
                // RESULT_CANCELED.
                finish();
            }
        });
    }

    private void initData() {
        // The editor starts at the current value, getPowerFactor, and the original field shows
        // getPowerFactorPre; both are passed through keepThreeDecDig.
        tvEditor.setText(UnitUtils.keepThreeDecDig(remoteControlBean.getPowerFactor()));
        tvOriginal.setText(UnitUtils.keepThreeDecDig(remoteControlBean.getPowerFactorPre()));
    }
    private TextView tvHintValue;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // progressDialog is still null if the user never confirmed a submission.
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
    }
}
