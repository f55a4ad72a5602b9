/*
 * Screen for binding a phone number to an account: the user enters a number and area code,
 * requests an SMS code after a captcha, types the code and confirms. onFocusChange records the
 * active EditText in position, and onTextChanged validates only that field, shows the result below
 * it and sets its slot in flag. onClick requests the code, picks the area code, or sends the
 * update when both flags are true. After a successful update, getToMain logs in again with the
 * Intent's credentials and saves the token; getUserInfo and getPermission then store the profile
 * and permissions and open MainActivity.
 */
package com.selsalio.cloudview.app.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.GetPhoneCodeBean;
import com.selsalio.cloudview.app.bean.User;
import com.selsalio.cloudview.app.bean.UserInfo;
import com.selsalio.cloudview.app.bean.UserNameAndPwdBean;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.listener.SmsVerificationListener;
import com.selsalio.utils.Base64Utils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.NumberWindowUitls;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.CountDownButton;
import com.selsalio.wifi.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonbubble.LemonBubble;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置手机号码
 */

public class SetPhoneNumberActivity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {


    EditText edtInputPhoneNumber;
    EditText edtInputCheckCode;

    Button btnConfirm;

    TextView tvShowErrorNumber;
    TextView tvShowErrorCode;

    private Toolbar toolbar;
    /**
     * progressDialog serves the re-login and permission calls, progressDialog1 the phone update
     * and progressDialog2 the SMS request. Each is kept in a field so onDestroy can dismiss it.
     */
    private ProgressDialog progressDialog;
    private ProgressDialog progressDialog1;
    private ProgressDialog progressDialog2;

    /**
     * Set from the re-login response's data; getUserInfo and getPermission send it.
     */
    private String token;
    /**
     * Index of the EditText that last gained focus: 0 for the phone number, 1 for the check code.
     * It starts at 0, so typing before any focus change validates the number.
     */
    private int position;
    private String phoneNumber;

    /**
     * Validity of the phone number (index 0) and the check code (index 1). Index i pairs with
     * needCheck entry i, so the confirm loop can reveal the message for each field still false.
     */
    private boolean[] flag = {false, false};
    /**
     * Filled in initData with tvShowErrorNumber first and tvShowErrorCode second, the order flag
     * depends on.
     */
    private List<TextView> needCheck = new ArrayList<>();
    private boolean flagCanConfirm = false;
    private String userName;
    private String passWord;
    /**
     * Runs the delayed re-login in getToMain; onDestroy empties its queue.
     */
    private Handler handler = new Handler();
    /**
     * Read from the Intent and sent as the token on the SMS code request.
     */
    private String tokenOldAccount;
    TextView re_area_code;
    private PopupWindow mPopupWindow;
    private View window_goto;
    LinearLayout bj_pop;
    private int wposition;
    private String checkCode;
    /**
     * Read from the Intent; after re-login it decides whether the password is remembered.
     */
    private boolean isChecked;
    CountDownButton getCheckCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_phone_number);
        // Injection must follow setContentView and precede initListener, which uses the injected
        // EditTexts.
        ButterKnife.inject(this);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's back arrow just closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initListener();
        initData();
    }

    private void initData() {
        (needCheck).add(tvShowErrorNumber);
        (needCheck).add(tvShowErrorCode);
        // Credentials from the previous screen, reused for UpdatePhone and for the re-login in
        // getToMain.
        userName = getIntent().getStringExtra("userName");
        passWord = getIntent().getStringExtra("passWord");
        tokenOldAccount = getIntent().getStringExtra("tokenOldAccount");
        isChecked = getIntent().getBooleanExtra("isChecked", false);
    }

    private void initListener() {
        initFocus();
        initTextChangeListener();
    }

    private void initTextChangeListener() {
        edtInputPhoneNumber.addTextChangedListener(this);
        edtInputCheckCode.addTextChangedListener(this);
    }

    private void initFocus() {
        edtInputPhoneNumber.setOnFocusChangeListener(this);
        edtInputCheckCode.setOnFocusChangeListener(this);
    }


    /**
     * Handles the three views the injector wires: get_check_code, btn_confirm and phone_code.
     */
    public void onClick(View view) {
        int id = (view).getId();
        switch (id) {
            case R.id.get_check_code:
                // An empty number and a badly formed number get different toasts. Both reset the
                // countdown button and stop before any captcha or request.
                String phoneNumberPre = edtInputPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumberPre)) {
                    Toast.makeText(this, getString(R.string.telephone_number_rules), Toast.LENGTH_SHORT).show();
                    getCheckCode.reset();
                    break;
                }

                // Validity depends on the area code shown in re_area_code, so the same digits can
                // pass for one area and fail for another.
                if (!InputValUtils.isValidPhoneNumber(phoneNumberPre, re_area_code.getText().toString())) {
                    Toast.makeText(this, getString(R.string.Phone_Number_Incorrect), Toast.LENGTH_SHORT).show();
                    getCheckCode.reset();
                    break;
                }

                // Hides the keyboard so the captcha dialog is not covered.
                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null)
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // A progress dialog is shown while the captcha loads; isShowing(true) dismisses it
                // once the captcha is visible.
                ProgressDialog progressDialog = UiUtils.progressDialogManger(this);
                DialogUtils.showCaptchaDialog(this, new SmsVerificationListener() {
                    @Override
                    public void onResult(String captchaVerifyParam) {
                        // Only a non-null captcha result goes on to request the SMS code;
                        // cancelling does nothing.
                        if (captchaVerifyParam != null) {
                            smsVerificationSuccess(phoneNumberPre, captchaVerifyParam);
                        }
                    }

                    @Override
                    public void isShowing(Boolean isShowing) {
                        if (isShowing) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // The button is reset as soon as the captcha is launched. The countdown starts
                // later in smsVerificationSuccess, and only when the server accepts the request.
                getCheckCode.reset();
                break;

            case R.id.btn_confirm:
                // Confirm is first assumed allowed; the loop then reveals the message view for
                // each false flag and withdraws that. Example: with flag {true, false} only
                // tvShowErrorCode is shown and no request is sent.
                flagCanConfirm = true;
                for (int i = 0; i < ((flag).length); i++) {
                    if (!((flag)[i])) {
                        (needCheck.get(i)).setVisibility(View.VISIBLE);
                        flagCanConfirm = false;
                    }
                }
                if (flagCanConfirm) {
                    String phone = edtInputPhoneNumber.getText().toString().trim();
                    String phoneCode = edtInputCheckCode.getText().toString().trim();
                    String tQuhao = re_area_code.getText().toString().trim();
                    progressDialog1 = UiUtils.progressDialogManger(SetPhoneNumberActivity.this);
                    // The update sends the stored credentials with the typed number, the area code
                    // and the typed check code.
                    SelsalioAPIs.UpdatePhone(progressDialog1, userName, passWord, phone, tQuhao, phoneCode, new DataReceiveListener() {

                        @Override
                        public void onSuccess(String responseInfo) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseInfo);
                                // code is read as an int and turned back into text. A missing or
                                // non-integer code throws JSONException, which is only printed, so
                                // the screen does not change.
                                String code = jsonObject.getInt("code") + "";
                                if ("0".equals(code)) {
                                    getToMain();
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    tvShowErrorCode.setText(msg);
                                    tvShowErrorCode.setVisibility(View.VISIBLE);
                                    tvShowErrorCode.setTextColor(Color.rgb(243, 0, 40));
                                    // A server rejection marks the code invalid, so the next
                                    // confirm tap shows the message again without resending.
                                    flag[1] = false;
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(String responseInfo) {
                            Toast.makeText(SetPhoneNumberActivity.this, responseInfo, Toast.LENGTH_SHORT).show();
                        }

                    });
                }

                break;
            case R.id.phone_code:
                // The listener is registered after the window opens. Changing the area code fires
                // no text change, so onSelectClick repeats onTextChanged's phone check itself,
                // against the new area code.
                NumberWindowUitls.selectCountryAreaWindow(this);
                NumberWindowUitls.setMyOnClickListener(new NumberWindowUitls.MyOnClickListener() {
                    @Override
                    public void onSelectClick(int position, String str) {
                        re_area_code.setText(str);
                        phoneNumber = edtInputPhoneNumber.getText().toString().trim();
                        String errorMessage;
                        if (InputValUtils.isValidPhoneNumber(phoneNumber, re_area_code.getText().toString())) {
                            // Valid phone number, no error message needed
                            errorMessage = null;
                        } else {
                            // Invalid phone number, set the error message
                            errorMessage = MyApplication.getContext().getString(R.string.input_correct_number);

                        }
                        if (errorMessage != null) {
                            tvShowErrorNumber.setVisibility(View.VISIBLE);
                            tvShowErrorNumber.setTextColor(Color.rgb(243, 0, 40));
                            tvShowErrorNumber.setText(errorMessage);
                            flag[0] = false;
                        } else {
                            // Input is correct, no error message needed
                            tvShowErrorNumber.setVisibility(View.VISIBLE);
                            tvShowErrorNumber.setTextColor(Color.rgb(32, 193, 0));
                            tvShowErrorNumber.setText(getString(R.string.get_Verification_Code));
                            flag[0] = true;
                        }
                    }
                });

                break;

        }
    }

    /**
     * Builds the SMS request. The number is Base64-encoded, or empty if blank, and sent with the
     * area code, the captcha result and fixed type and scenario values, using tokenOldAccount as
     * the token.
     */
    private void smsVerificationSuccess(String phoneNumberPre, String captchaVerifyParam) {
        progressDialog2 = UiUtils.progressDialogManger(SetPhoneNumberActivity.this);
        GetPhoneCodeBean getPhoneCodeBean = new GetPhoneCodeBean();
        getPhoneCodeBean.setPhone(StringUtils.isEmpty(phoneNumberPre) ? "" : Base64Utils.encode(phoneNumberPre));
        getPhoneCodeBean.setPhonecode(re_area_code.getText().toString().trim());
        getPhoneCodeBean.setType("8");
        getPhoneCodeBean.setCaptchaVerifyParam(captchaVerifyParam);
        getPhoneCodeBean.setScenario("oneClick");
        SelsalioAPIs.sendPhoneCodeHasToken(progressDialog2, getPhoneCodeBean, tokenOldAccount, new DataReceiveListener() {


            @Override
            public void onSuccess(String responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo);
                    String is_succuess_sendMessage = jsonObject.getString("code");
                    if ("0".equals(is_succuess_sendMessage)) {
                        // Code "0" starts the countdown. Any other code resets the button and
                        // shows the server's msg in red under the number; clearing flag[0] blocks
                        // confirm until the number is revalidated.
                        getCheckCode.start();
                        Toast.makeText(MyApplication.getContext(), getString(R.string.send_success), Toast.LENGTH_SHORT).show();
                    } else {
                        getCheckCode.reset();
                        String msg = jsonObject.getString("msg");
                        tvShowErrorNumber.setText(msg);
                        tvShowErrorNumber.setVisibility(View.VISIBLE);
                        tvShowErrorNumber.setTextColor(Color.rgb(243, 0, 40));
                        flag[0] = false;
                    }
                } catch (JSONException e) {
                    // A response that cannot be parsed is reported to the user as a network
                    // failure and also resets the button.
                    e.printStackTrace();
                    Toast.makeText(MyApplication.getContext(), getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                    getCheckCode.reset();
                }
            }

            @Override
            public void onFailed(String responseInfo) {
                Toast.makeText(MyApplication.getContext(), getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                getCheckCode.reset();
            }
        });
    }

    private void getToMain() {
        // Shows a success bubble for 2000 ms. The re-login below is posted with the same delay, so
        // it starts as the bubble ends.
        LemonBubble.getRightBubbleInfo().setTitle(getString(R.string.phone_set_success))
                .setTitleFontSize(12)
                .setTitleColor(Color.rgb(29, 137, 228))
                .setMaskColor(Color.argb(100, 0, 0, 0))
                .show(this, 2000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog = UiUtils.progressDialogManger(SetPhoneNumberActivity.this);
                User user = new User();
                // Credentials are Base64-encoded into a User, or left empty if blank, and
                // serialised with fastjson as the login body.
                user.setAccount(StringUtils.isEmpty(userName) ? "" : Base64Utils.encode(userName));
                user.setPwd(StringUtils.isEmpty(passWord) ? "" : Base64Utils.encode(passWord));
                final String json = JSON.toJSONString(user);
                SelsalioAPIs.login(progressDialog, json, false, new DataReceiveListener() {
                    @Override
                    public void onSuccess(String responseInfo) {
                        try {
                            final JSONObject jsonObject = new JSONObject(responseInfo);
                            token = jsonObject.getString("data");
                            // A response shorter than 100 characters is parsed as data holding
                            // old_account; if that is non-empty, this screen is opened again with
                            // only userName and passWord. Longer responses are treated as carrying
                            // a login token.
                            if (responseInfo.length() < 100) {
                                JSONObject tokenJson = new JSONObject(token);
                                String oldAccount = tokenJson.getString("old_account");
                                if (!TextUtils.isEmpty(oldAccount)) {
                                    Intent intent = new Intent(SetPhoneNumberActivity.this, SetPhoneNumberActivity.class);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("passWord", passWord);
                                    SetPhoneNumberActivity.this.startActivity(intent);
                                }
                            } else {
                                // The token and login state are saved before the account list is
                                // updated and before the profile is fetched.
                                SPUtils.put(SetPhoneNumberActivity.this, "token", token);
                                Log.e("TAG", "token saved");
                                SPUtils.put(SetPhoneNumberActivity.this, "isLogined", true);
                                // When isChecked is true, both user name and password are
                                // remembered. Otherwise the account is kept in the list with an
                                // empty password and the stored name and password are cleared.
                                if (isChecked) {
                                    saveAccountAndPsd(userName, passWord);
                                    SPUtils.put(SetPhoneNumberActivity.this, "isChecked", true);
                                    SPUtils.put(SetPhoneNumberActivity.this, "userName", userName);
                                    SPUtils.put(SetPhoneNumberActivity.this, "Psd", passWord);
                                } else {
                                    saveAccountAndPsd(userName, "");
                                    SPUtils.put(SetPhoneNumberActivity.this, "isChecked", false);
                                    SPUtils.put(SetPhoneNumberActivity.this, "userName", "");
                                    SPUtils.put(SetPhoneNumberActivity.this, "Psd", "");
                                }
                                // getUserInfo reads the token field set just above.
                                getUserInfo();
                            }

                        } catch (JSONException e) {
                            Toast.makeText(SetPhoneNumberActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(String responseInfo) {
                        Toast.makeText(SetPhoneNumberActivity.this, responseInfo, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, 2000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending re-login is removed first so it cannot run after the screen is gone. Dialogs
        // that were never created are null and skipped.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        if (null != progressDialog1) {
            progressDialog1.dismiss();
        }
        if (null != progressDialog2) {
            progressDialog2.dismiss();
        }

    }


    /**
     * Gaining focus sets position so later text changes validate that field. Losing focus clears
     * the message text only when the field is valid, so an error stays visible.
     */
    public void onFocusChange(View view, boolean hasFocus) {
        int id = (view).getId();
        switch (id) {
            case R.id.edt_input_phone_number:
                if (hasFocus) {
                    position = 0;
                } else {
                    if ((flag)[0]) {
                        tvShowErrorNumber.setText("");
                    }
                }
                break;

            case R.id.edt_input_check_code:
                if (hasFocus) {
                    position = 1;
                } else {
                    if ((flag)[1]) {
                        tvShowErrorCode.setText("");
                    }
                }
                break;

        }
    }

    /**
     * Fires for both EditTexts but validates only the field named by position, rereading the whole
     * field text instead of using s.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (position) {
            case 0:
                phoneNumber = edtInputPhoneNumber.getText().toString().trim();
                String errorMessage;
                if (InputValUtils.isValidPhoneNumber(phoneNumber, re_area_code.getText().toString())) {
                    // Valid phone number, no error message needed
                    errorMessage = null;
                } else {
                    // Invalid phone number, set the error message
                    errorMessage = MyApplication.getContext().getString(R.string.input_correct_number);

                }

                // Invalid input shows the red error message and clears flag[0]. Valid input shows
                // the green get_Verification_Code prompt and sets flag[0], allowing confirm.
                if (errorMessage != null) {
                    tvShowErrorNumber.setVisibility(View.VISIBLE);
                    tvShowErrorNumber.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorNumber.setText(errorMessage);
                    (flag)[0] = false;
                } else {
                    // Input is correct, no error message needed
                    tvShowErrorNumber.setVisibility(View.VISIBLE);
                    tvShowErrorNumber.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorNumber.setText(getString(R.string.get_Verification_Code));
                    (flag)[0] = true;
                }
                break;
            case 1:
                checkCode = edtInputCheckCode.getText().toString().trim();
                // isCheckCode returns an error message, or null when the code is accepted; a
                // non-null result is shown in red.
                String codeError = InputValUtils.isCheckCode(checkCode);
                if (codeError != null) {
                    tvShowErrorCode.setVisibility(View.VISIBLE);
                    tvShowErrorCode.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorCode.setText(codeError);
                    flag[1] = false;
                } else {
                    tvShowErrorCode.setVisibility(View.VISIBLE);
                    tvShowErrorCode.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorCode.setText(getString(R.string.submitted_successfully));
                    flag[1] = true;
                }
                break;

        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void afterTextChanged(Editable s) {

    }


    /**
     * 获取权限列表
     *
     * @param token
     */
    private void getPermission(String token) {
        // Both outcomes dismiss progressDialog, the dialog the re-login opened.
        SelsalioAPIs.getPermissionList(token, new DataReceiveListener() {
            @Override
            public void onSuccess(String responseInfo) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo);
                    String is_succuess_sendMessage = jsonObject
                            .getString("code");
                    if ("0".equals(is_succuess_sendMessage)) {
                        String permission = jsonObject.getString("data");
                        SPUtils.put(SetPhoneNumberActivity.this, "Jurisdiction", permission);
                        // The whole permission string is stored first. Three feature keys are then
                        // derived by substring checks, each storing its name when present and an
                        // empty string when not.
                        SPUtils.put(SetPhoneNumberActivity.this, "task_update", permission.contains("menu_task_update") ? "task_update" : "");
                        SPUtils.put(SetPhoneNumberActivity.this, "task_view", permission.contains("app_menu_task_view") ? "task_view" : "");
                        SPUtils.put(SetPhoneNumberActivity.this, "menu_systemset_view", permission.contains("menu_systemsetting_view") ? "menu_systemsetting_view" : "");
                        // The first match in the order org, owner, single, create sets
                        // user_permission and opens MainActivity. If none matches, or code is not
                        // "0", this screen stays open.
                        if (permission.contains("android_login_powerstation_list_org")) {
                            SPUtils.put(SetPhoneNumberActivity.this, "user_permission", "org_list");
                            Intent intent = new Intent(SetPhoneNumberActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (permission.contains("android_login_powerstation_list_owner")) {
                            SPUtils.put(SetPhoneNumberActivity.this, "user_permission", "list_owner");
                            Intent intent = new Intent(SetPhoneNumberActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (permission.contains("android_login_powerstation_single")) {
                            SPUtils.put(SetPhoneNumberActivity.this, "user_permission", "single");
                            Intent intent = new Intent(SetPhoneNumberActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (permission.contains("android_login_powerstation_create")) {
                            SPUtils.put(SetPhoneNumberActivity.this, "user_permission", "create");
                            Intent intent = new Intent(SetPhoneNumberActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String responseInfo) {
                progressDialog.dismiss();

            }
        });
    }

    /**
     * 检查账号是否保存过: the login screen's remembered accounts, the list "userJson", latest first
     *
     * @param crrentAccount
     * @param psd
     */
    private void saveAccountAndPsd(String crrentAccount, String psd) {
        // Loads the remembered-account list, or starts empty when nothing is stored. It removes
        // every entry with the same user name, walking backwards so removals skip nothing, then
        // inserts the new entry at index 0. Example: [b, a] saving a gives [a, b].
        Gson gson = new Gson();
        List<UserNameAndPwdBean> listAccount = new ArrayList<UserNameAndPwdBean>();
        String userJson = (String) SPUtils.get(this, "userJson", "");
        if (!TextUtils.isEmpty(userJson)) {
            listAccount = gson.fromJson(userJson, new TypeToken<List<UserNameAndPwdBean>>() {
            }.getType());
        }
        for (int i = listAccount.size() - 1; i >= 0; i--) {
            if (crrentAccount.equals(listAccount.get(i).getUserName())) {
                listAccount.remove(i);
            }
        }
        UserNameAndPwdBean userNameAndPwdBean = new UserNameAndPwdBean();
        userNameAndPwdBean.setUserName(crrentAccount);
        userNameAndPwdBean.setPwd(psd);
        listAccount.add(0, userNameAndPwdBean);
        SPUtils.put(this, "userJson", gson.toJson(listAccount));
    }


    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Opens its own progress dialog and fetches the profile with the token from the re-login.
        SelsalioAPIs.getUser(UiUtils.progressDialogManger(this), token, new DataReceiveListener() {
            @Override
            public void onSuccess(String responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo);
                    String is_succuess_sendMessage = jsonObject
                            .getString("code");
                    if ("0".equals(is_succuess_sendMessage)) {
                        // getPermission is started before the profile fields are stored; its
                        // navigation happens when its own response arrives.
                        getPermission(token);
                        UserInfo userInfo = JSON.parseObject(jsonObject.getString("data"), UserInfo.class);
                        SPUtils.put(SetPhoneNumberActivity.this, "areaType", userInfo.getArea_type());
                        SPUtils.put(SetPhoneNumberActivity.this, "userInfo", jsonObject.getString("data"));
                        // Is_maintenance is stored as the string "1" only when the profile value
                        // is 1, and "0" for any other value.
                        if (userInfo.getIs_maintenance() == 1) {
                            SPUtils.put(SetPhoneNumberActivity.this, "Is_maintenance", "1");
                        } else {
                            SPUtils.put(SetPhoneNumberActivity.this, "Is_maintenance", "0");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MyApplication.getContext(), getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String responseInfo) {
                Toast.makeText(MyApplication.getContext(), getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }


}
