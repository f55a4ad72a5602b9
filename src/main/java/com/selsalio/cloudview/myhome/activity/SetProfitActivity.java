/*
 * Loads the current yield ratio from the server into an input field when the screen opens,
 * validates edits, and submits a valid value back, closing the screen on success. onCreate binds
 * views and then calls getProfit. A commit click runs checkContent, which records its verdict in
 * isRatioValid before commitProfit may run. Each request has its own progress dialog, dismissed in
 * its callbacks and again in onDestroy. The stored token and areaType preferences drive the
 * requests and the visibility of one label.
 */
package com.selsalio.cloudview.myhome.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.myhome.bean.SystemSetBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.wifi.utils.DialogUtils;
import com.google.gson.Gson;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SetProfitActivity extends BaseActivity {

    EditText shouyi_ratio;
    TextView show_error_warn;
    TextView tvHkCompany;


    private Toolbar toolbar;
    private ProgressDialog progressDialog;
    private ProgressDialog commitProgressDialog;
    /**
     * Holds the verdict of the most recent checkContent call. It is false until some input passes.
     */
    private boolean isRatioValid = false;
    /**
     * Accepts either 1 to 10 plain digits, or 1 to 7 integer digits with 1 to 3 decimals. "3.25"
     * matches, while ".5", "5." and "1.2345" do not. The numeric range is checked separately in
     * checkContent.
     */
    private Pattern ratioPattern =
            Pattern.compile(
                    "^(\\d{1,10}|\\d{1,7}\\.\\d{1,3})$");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_profit);
        // Injection has to follow setContentView, because the finder looks views up in the
        // inflated layout.
        ButterKnife.inject(this);
        //设置toolBar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs after injection because getProfit changes tvHkCompany and its callback writes into
        // shouyi_ratio.
        getProfit();

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                checkContent();
                // checkContent leaves its result in isRatioValid, and submission goes ahead only when the
                // input passed.
                if (!isRatioValid) {
                    return;
                }
                commitProfit(shouyi_ratio.getText().toString());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After reset shouyi_ratio is null. getProfit's success callback tests exactly that to
        // ignore a response arriving after the screen is gone.
        ButterKnife.reset(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (commitProgressDialog != null) {
            commitProgressDialog.dismiss();
        }
    }

    private void getProfit() {
        String token = (String) SPUtils.get(this, "token", "");
        int areaType = 0;
        // The cast throws if the stored value is not an Integer. The empty catch then leaves
        // areaType at 0, which hides the label.
        try {
            areaType = (int) SPUtils.get(this, "areaType", 0);
        } catch (Exception e) {

        }
        // Only areaType 1 shows tvHkCompany; every other value hides it.
        if (areaType == 1) {
            tvHkCompany.setVisibility(View.VISIBLE);
        } else {
            tvHkCompany.setVisibility(View.GONE);
        }
        progressDialog = UiUtils.progressDialogManger(SetProfitActivity.this);
        SelsalioAPIs.getProfit(token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                // A null field means reset already ran in onDestroy, which also dismissed the
                // dialog. The response is dropped.
                if (shouyi_ratio == null) {
                    return;
                }
                Gson gson = new Gson();
                progressDialog.dismiss();
                try {
                    // Both "code" and "data" are read before the code is checked. A body lacking
                    // either key throws JSONException, and the generic connection-failure toast is
                    // shown instead of the server's msg.
                    JSONObject jsonObject = new JSONObject(result.toString());
                    String code = jsonObject.getString("code");
                    String data = jsonObject.getString("data");
                    if ("0".equals(code)) {
                        SystemSetBean systemSetBean = gson.fromJson(data, SystemSetBean.class);
                        if (systemSetBean != null) {
                            // Concatenating with "" turns the yield rate into its text form for
                            // the input field.
                            shouyi_ratio.setText("" + systemSetBean.getYield_rate());
                        }

                    } else {
                        String msg = jsonObject.getString("msg");
                        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MyApplication.getContext(), getString(R.string.network_connection_fail),
                            Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailed(String res) {
                progressDialog.dismiss();
                Toast.makeText(MyApplication.getContext(), getString(R.string.network_connection_fail),
                        Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Shows its own progress dialog, posts the ratio string with the stored token, and on code "0"
     * toasts success and closes the screen. Any other code shows the server's msg. A malformed
     * body or a request failure shows the connection-failure text.
     */
    private void commitProfit(String yield_rate) {
        String token = (String) SPUtils.get(this, "token", "");
        commitProgressDialog = UiUtils.progressDialogManger(this);
        commitProgressDialog.show();
        SelsalioAPIs.commitProfit(token, yield_rate, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                commitProgressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        Toast.makeText(MyApplication.getContext(), getString(R.string.str_SetSuccess),
                                Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        String msg = jsonObject.getString("msg");
                        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MyApplication.getContext(), getString(R.string.network_connection_fail),
                            Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailed(String res) {
                commitProgressDialog.dismiss();
                Toast.makeText(MyApplication.getContext(), getString(R.string.network_connection_fail),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Parses the trimmed input, falling back to 0 when parsing fails. For example, "abc" or an
     * empty field gives d = 0, which the range test then rejects.
     */
    private void checkContent() {
        double d = 0;
        String strRatio = shouyi_ratio.getText().toString().trim();
        try {
            d = Double.valueOf(strRatio);
        } catch (NumberFormatException e) {
            d = 0;
        }
        // The warning label is made visible before the test. On a failure it keeps whatever text
        // and colour it had before.
        show_error_warn.setVisibility(View.VISIBLE);
        // Input must match ratioPattern and lie in (0, 10]. "10" passes, while "0" and "10.001" fail. On
        // failure a dialog is shown and the warning text is left unchanged.
        if (!ratioPattern.matcher(strRatio).matches() || (d <= 0) || (d > 10)) {
            DialogUtils dut = new DialogUtils();
            dut.getDailog(this, getString(R.string.Range_of_return));
            isRatioValid = false;
            return;
        } else {
            // On a pass the same label turns into a green success note.
            show_error_warn.setText(getString(R.string.submitted_successfully));
            show_error_warn.setTextColor(getResources().getColor(R.color.check_green));
            isRatioValid = true;
        }
    }
}
