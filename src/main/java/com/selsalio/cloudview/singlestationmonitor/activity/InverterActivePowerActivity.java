/*
 * Edits an inverter's active power limit. onCreate reads a remote-control bean and optional range
 * parameters from the launching intent, shows the current and previous limits, and derives
 * inclusive bounds for input. On submit the entered text is checked against those bounds and
 * confirmed in a dialog. It is then saved either for one inverter by serial number or for every
 * inverter of the station. A success code returns the value to the caller as the activity result.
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
import com.selsalio.utils.UnitUtils;
import com.selsalio.view.MyDialog;
import com.selsalio.wifi.utils.DialogUtils;

import org.json.JSONObject;

public class InverterActivePowerActivity extends BaseActivity {
  private Context mContext;
  private TextView tvOriginal;
  private TextView tvEditor;
  private Button btnSubmit;
  private boolean isCoincident = false;
  private String stationID = "";
  private String inverterSN;
  private boolean isThisEqu;
  private String lastModifyDate;
  private TextView tvHintValue;
  /**
   * Inclusive lower and upper bounds for the submitted value; they stay 0 and 110 unless getData
   * parses a range from the intent.
   */
  private float[] rangeArray = new float[] { 0, 110 };
  private ProgressDialog progressDialog;
  private RemoteControlBean remoteControlBean;
  private Toolbar toolbar;
  private String token;
  /**
   * Bound by the generated injector in ButterKnife.inject, so it is null before that call and
   * again after reset in onDestroy.
   */
  @InjectView(R.id.tv_set_range) TextView tvSetRange;
  private RemoteControlUnitRangeBean.DataBean.RemoteControlParams remoteControlParams;
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = InverterActivePowerActivity.this;
    setContentView(R.layout.activity_active_power);
    // Must run before getData, which writes the range label into tvSetRange.
    ButterKnife.inject(this);
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setTitle("");
    toolbar.setNavigationIcon(R.drawable.nav_back);
    toolbar.setBackgroundResource(R.drawable.nav_bg);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // Order matters: getData fills remoteControlBean, which initData reads, and initView must look
    // up the button and text views before initListener attaches handlers to them.
    getData();
    initView();
    initListener();
    initData();
  }
  private void getData() {
    // remoteControlBean must be present in the intent, since its fields are read right away;
    // remoteControlParams is optional.
    remoteControlBean = (RemoteControlBean) getIntent().getSerializableExtra("remoteControlBean");
    remoteControlParams =
        (RemoteControlUnitRangeBean.DataBean.RemoteControlParams) getIntent().getSerializableExtra("remoteControlParams");
    lastModifyDate = remoteControlBean.getLastModifyDate();
    stationID = remoteControlBean.getStationID();
    inverterSN = remoteControlBean.getInverterSN();
    isThisEqu = remoteControlBean.isThisEqu();
    // Token from shared preferences; an empty string is used when none is stored.
    token = (String) SPUtils.get(this, "token", "");
    // Default label matching the default 0 to 110 bounds; it is replaced below only when both a
    // range list and a non-empty unit are supplied.
    tvSetRange.setText(R.string.Setting_range_110);
    if (remoteControlParams != null && remoteControlParams.getRange() != null
        && !StringUtils.isEmpty(remoteControlParams.getUnit())) {
      // Every range entry is shown, joined by a slash, followed by the unit in parentheses; for
      // range ["[0,100]"] and unit "%" the label ends in [0,100](%).
      tvSetRange.setText(getString(R.string.set_value)
          + String.join("/", remoteControlParams.getRange())
          + "("
          + remoteControlParams.getUnit()
          + ")");
      // first range entry looks like "[min,max]"
      String[] floats = remoteControlParams.getRange()
          .get(0)
          .substring(1, remoteControlParams.getRange().get(0).length() - 1)
          .split(",");
      // Only the first entry sets the bounds: "[0,100]" loses its brackets to give "0,100", which
      // splits into 0 and 100.
      rangeArray[0] = Float.parseFloat(floats[0]);
      rangeArray[1] = Float.parseFloat(floats[1]);
    }
  }
  private void initView() {
    tvOriginal = (TextView) findViewById(R.id.tv_original);
    tvEditor = (TextView) findViewById(R.id.tv_editor);
    btnSubmit = (Button) findViewById(R.id.btn_submit);
    tvHintValue = (TextView) findViewById(R.id.tv_hint_range_value);
  }
  private void initListener() {
    btnSubmit.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        final String data = tvEditor.getText().toString().trim();
        // The hint is made visible first so any rejection message below shows; it is hidden again
        // only when the value passes.
        tvHintValue.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(data)) {
          tvHintValue.setText(getString(R.string.empty_input));
          return;
        }
        try {
          float value = Float.parseFloat(data);
          // Bounds are inclusive: with the default range 110 passes and 110.1 fails; NaN fails
          // every comparison and is rejected too.
          if (!(value >= rangeArray[0] && value <= rangeArray[1])) {
            tvHintValue.setText(getString(R.string.input_not_effective_range));
            return;
          }
        } catch (NumberFormatException e) {
          // Text that is not a number gets the same out-of-range message as a number outside the
          // bounds.
          tvHintValue.setText(getString(R.string.input_not_effective_range));
          return;
        }
        tvHintValue.setVisibility(View.GONE);
        // The save starts only from onConfirm of this confirmation dialog; cancelling just closes
        // it.
        new ControlDialog(mContext,getString(R.string.Submission_of_submission)) {
          @Override public void onConfirm(View v, final MyDialog dialog) {
            dialog.dismiss();
            // Kept in a field so onDestroy can dismiss it if the activity closes while the request
            // is running.
            progressDialog = UiUtils.progressDialogManger(InverterActivePowerActivity.this);
            // isThisEqu picks the target: one inverter by serial number, or all inverters of the
            // station by station ID.
            if (isThisEqu) {
              // The flags are positional and must match the API's parameter order; all are "0"
              // except the "1" placed directly before the entered value, and the station call
              // below uses the same layout after its extra station ID.
              SelsalioAPIs.saveRemoteControlInverter(progressDialog, inverterSN, token,
                  lastModifyDate, "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                  "0", "0", "0", "0", "0", "0", "1", data, "0", "0", "0", "0", "0", "0", "0", "0",
                  "0", "0", "0", "0", "0", "0", new DataReceiveListener() {
                    @Override public void onSuccess(String jsonBodyString) {
                      dialog.dismiss();
                      try {
                        JSONObject jsonObject = new JSONObject(jsonBodyString);
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("msg");
                        // A code of "0" means success: the entered text is returned under "result"
                        // with the SETTING_SUCCESSED result code and the screen closes; any other
                        // code shows the server's msg in the hint.
                        if ("0".equals(code)) {
                          Intent intent = new Intent();
                          intent.putExtra("result", data);
                          setResult(RealTimeDeviceControlActivity.SETTING_SUCCESSED, intent);
                          finish();
                        } else {
                          tvHintValue.setText(message);
                          tvHintValue.setVisibility(View.VISIBLE);
                        }
                      } catch (Exception e) {
                        // A missing code or msg key, or a body that is not JSON, ends up here and
                        // is shown as a toast.
                        e.printStackTrace();
                        Toast.makeText(InverterActivePowerActivity.this, e.getMessage(),
                            Toast.LENGTH_SHORT).show();
                      }
                    }
                    // Only the confirmation dialog is dismissed here; no message is shown on this
                    // screen.
                    @Override public void onFailed(String errorString) {
                      dialog.dismiss();
                    }
                  });
            } else {
              SelsalioAPIs.saveRemoteControlALLInverterByStationID(progressDialog, inverterSN,
                  stationID, token, lastModifyDate, "0", "0", "0", "0", "0", "0", "0", "0", "0",
                  "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "1", data, "0", "0", "0", "0",
                  "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", new DataReceiveListener() {
                    @Override public void onSuccess(String jsonBodyString) {
                      dialog.dismiss();
                      try {
                        JSONObject jsonObject = new JSONObject(jsonBodyString);
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("msg");
                        if ("0".equals(code)) {
                          Intent intent = new Intent();
                          intent.putExtra("result", data);
                          setResult(RealTimeDeviceControlActivity.SETTING_SUCCESSED, intent);
                          finish();
                        } else {
                          tvHintValue.setText(message);
                          tvHintValue.setVisibility(View.VISIBLE);
                          // Unlike the single-inverter branch, a failure also opens a dialog built
                          // from the response's data field; if that field is missing or not a JSON
                          // object, the exception is caught below after the hint is already set.
                          DialogUtils.getRemoteControlDialog(InverterActivePowerActivity.this,
                              new JSONObject(jsonObject.getString("data")).toString());
                        }
                      } catch (Exception e) {
                        Toast.makeText(InverterActivePowerActivity.this, e.getMessage(),
                            Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                      }
                    }
                    @Override public void onFailed(String errorString) {
                      dialog.dismiss();
                    }
                  });
            }
          }
          @Override public void onCancel(View v, MyDialog dialog) {
            dialog.dismiss();
          }
        };
      }
    });
    // Back navigation in the toolbar closes the screen without setting a result.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
  }
  private void initData() {
    // The editor starts at the current limit and the read-only view at the previous one, both
    // formatted to one decimal digit.
    tvEditor.setText(UnitUtils.keepOneDecDig(remoteControlBean.getActivePowerLimit()));
    tvOriginal.setText(UnitUtils.keepOneDecDig(remoteControlBean.getActivePowerLimitPre()));
  }
  @Override protected void onDestroy() {
    super.onDestroy();
    // Clears the injected tvSetRange, then closes a progress dialog still showing so it does not
    // outlive the activity.
    ButterKnife.reset(this);
    if (progressDialog != null) progressDialog.dismiss();
  }
}
