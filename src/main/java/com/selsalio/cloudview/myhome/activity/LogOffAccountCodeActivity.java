/*
 * Runs the second step of closing an account: the user requests an SMS code for the phone passed
 * in by the previous screen, then submits that code to cancel the account. A code request first
 * passes local phone checks, then a captcha dialog, then the send request. The countdown button
 * starts only when the server answers with code "0" and is reset on every other path. Submitting
 * sends the stored token, the info extra and the typed code, and on success opens the login screen
 * as a fresh task.
 */
package com.selsalio.cloudview.myhome.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.LoginActivity;
import com.selsalio.cloudview.app.bean.GetPhoneCodeBean;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.listener.SmsVerificationListener;
import com.selsalio.utils.Base64Utils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.CountDownButton;
import com.selsalio.view.MyEditText;
import com.selsalio.wifi.utils.DialogUtils;
import com.selsalio.wifi.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LogOffAccountCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The generated injector assigns these five views, so they stay null until ButterKnife.inject
     * runs in onCreate.
     */
    TextView tvEnterCode;
    TextView tvHintPhoneNumber;
    Button btnSubmit;
    CountDownButton getCheckCode;
    MyEditText edtCodeNumber;

    /**
     * The phone number, its area code and an opaque info value are all read from intent extras in
     * initData, and info goes unchanged to the cancel request.
     */
    private String area;
    private String phone;
    private String info;
    /**
     * Reassigned to a fresh dialog for each submit and each code send, and handed to that API
     * call.
     */
    private ProgressDialog progressDialog;
    private String token;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_off_account_code);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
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
        btnSubmit.setOnClickListener(this);
        getCheckCode.setOnClickListener(this);
    }

    private void initData() {
        phone = getIntent().getStringExtra("phone");
        area = getIntent().getStringExtra("area");
        info = getIntent().getStringExtra("info");
        // The prompt shows the phone masked by userPhoneReplaceWithStar, so a missing phone extra
        // still yields a single star.
        tvEnterCode.setText(String.format(getString(R.string.please_enter_received_verification_code), userPhoneReplaceWithStar(phone)));
        token = (String) SPUtils.get(this, "token", "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                progressDialog = UiUtils.progressDialogManger(this);
                // The code text is sent exactly as typed, together with the token and info read in
                // initData.
                SelsalioAPIs.cancelAccount(progressDialog, token, info, edtCodeNumber.getText().toString(), new DataReceiveListener() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtils.showShort(getString(R.string.logout_successful));
                        Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
                        // The login screen is started from the application context, which needs
                        // NEW_TASK. CLEAR_TASK drops this screen and everything under it, so back
                        // cannot return to the account screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        MyApplication.getContext().startActivity(intent);
                    }

                    @Override
                    public void onFailed(String result) {
                        ToastUtils.showShort(result);

                    }
                });
                break;
            case R.id.get_check_code:
                //获取对应手机号验证码
                String token = (String) SPUtils.get(this, "token", "");
                //验证手机号
                if (!verifyAreaAndPhone()) {
                    // When verifyAreaAndPhone fails, it has already shown a toast and reset the
                    // button.
                    return;
                }
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // This dialog is separate from the field. It is dismissed as soon as the captcha
                // dialog reports that it is showing.
                ProgressDialog progressDialog = UiUtils.progressDialogManger(this);
                DialogUtils.showCaptchaDialog(LogOffAccountCodeActivity.this, new SmsVerificationListener() {
                    @Override
                    public void onResult(String param) {
                        // A null captcha result is ignored, so no SMS request is made and the
                        // button stays reset.
                        if (param != null) {
                            smsVerificationSuccess(token, param);
                        }
                    }

                    @Override
                    public void isShowing(Boolean param) {
                        if (param) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                //无论返回什么都重置
                getCheckCode.reset();
                break;
        }
    }

    /**
     * Sends the SMS request once the captcha passes. The bean carries the area code, the phone
     * Base64-encoded (or an empty string when phone is empty), the fixed type "10" and scenario
     * "oneClick", and the captcha result, with the token passed alongside.
     */
    private void smsVerificationSuccess(String token, String param) {
        //发起发送验证码请求
        progressDialog = UiUtils.progressDialogManger(this);
        GetPhoneCodeBean getPhoneCodeBean = new GetPhoneCodeBean();
        getPhoneCodeBean.setPhonecode(area);
        String encode = StringUtils.isEmpty(this.phone) ? "" : Base64Utils.encode(this.phone);
        getPhoneCodeBean.setPhone(encode);
        getPhoneCodeBean.setType("10");
        getPhoneCodeBean.setCaptchaVerifyParam(param);
        getPhoneCodeBean.setScenario("oneClick");
        SelsalioAPIs.sendPhoneCodeHasToken(progressDialog, getPhoneCodeBean, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                //0--成功，其他失败
                try {
                    // Any reply whose code is not the string "0" counts as refused. A reply
                    // lacking code or msg throws and is only logged, and the button stays reset.
                    JSONObject jsonObject = new JSONObject(result.toString());
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        // Only here does the countdown start; every other path leaves the button
                        // reset.
                        getCheckCode.start();
                        Toast.makeText(MyApplication.getContext(), getString(R.string.send_success), Toast.LENGTH_SHORT).show();
                    } else {
                        getCheckCode.reset();
                        String msg = jsonObject.getString("msg");
                        // The server's msg appears in the hint text in red, rgb(243, 0, 40).
                        tvHintPhoneNumber.setText(msg);
                        tvHintPhoneNumber.setVisibility(View.VISIBLE);
                        tvHintPhoneNumber.setTextColor(Color.rgb(243, 0, 40));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(String result) {
                Toast.makeText(MyApplication.getContext(), getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks the phone from the intent, not any typed input: first that it is not empty, then that
     * it is valid for the area code. Each failing branch shows its own toast, resets the button
     * and returns false.
     */
    private boolean verifyAreaAndPhone() {
        //验证电话号码是否输入
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, getString(R.string.telephone_number_rules), Toast.LENGTH_SHORT).show();
            getCheckCode.reset();
            return false;
        }
        //验证电话号码是否合规
        if (!InputValUtils.isValidPhoneNumber(phone, area)) {
            Toast.makeText(this, getString(R.string.Phone_Number_Incorrect), Toast.LENGTH_SHORT).show();
            getCheckCode.reset();
            return false;
        }
        return true;
    }

    //电话号码脱敏处理
    public String userPhoneReplaceWithStar(String phoneNum) {
        // Masks the middle digits and keeps more digits at each end as the number grows. Each
        // regex replaces every single digit that has the given count of digits before and after
        // it. For 11 digits, "12345678901" becomes "123****8901"; for 8 digits, "12345678" becomes
        // "12****78".
        String phoneNumber;
        // Null is treated as empty, so it ends up as a single star.
        if (phoneNum == null) {
            phoneNum = "";
        }
        int len = phoneNum.length();
        if (len <= 1) {
            phoneNumber = "*";
        } else if (len == 2) {
            phoneNumber = replaceAction(phoneNum, "(?<=\\d{0})\\d(?=\\d{1})");
        } else if (len >= 3 && len <= 6) {
            // For 3 to 6 digits, all but the first and last digit are starred, so "1234" becomes
            // "1**4".
            phoneNumber = replaceAction(phoneNum, "(?<=\\d{1})\\d(?=\\d{1})");
        } else if (len == 7) {
            phoneNumber = replaceAction(phoneNum, "(?<=\\d{1})\\d(?=\\d{2})");
        } else if (len == 8) {
            phoneNumber = replaceAction(phoneNum, "(?<=\\d{2})\\d(?=\\d{2})");
        } else if (len == 9) {
            phoneNumber = replaceAction(phoneNum, "(?<=\\d{2})\\d(?=\\d{3})");
        } else if (len == 10) {
            phoneNumber = replaceAction(phoneNum, "(?<=\\d{3})\\d(?=\\d{3})");
        } else if (len >= 11) {
            phoneNumber = replaceAction(phoneNum, "(?<=\\d{3})\\d(?=\\d{4})");
        } else {
            phoneNumber = "";
        }
        return phoneNumber;
    }

    /**
     * The lookarounds require digits, so a digit next to a non-digit such as a plus sign or a
     * space is left unmasked.
     */
    private String replaceAction(String phone, String regex) {
        return phone.replaceAll(regex, "*");
    }

}
