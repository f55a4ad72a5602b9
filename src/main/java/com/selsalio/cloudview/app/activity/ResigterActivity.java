/*
 * Runs the account registration screen: it validates six input fields as the user types, requests
 * an SMS verification code, and submits the registration. The focus listener records in positon
 * which field is active. The shared text watcher then re-validates only that field and stores pass
 * or fail in flag, whose indices line up with the error labels in needCheck. The confirm button
 * shows the label of every field that has not passed and calls the register API only when all six
 * flags are true. Server replies can flip a flag back to false and show the server's message under
 * the field involved. A QR scan fills the dealer code.
 */
package com.selsalio.cloudview.app.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.scanner.ScanerActivity;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.NumberWindowUitls;
import com.selsalio.utils.PermissionEnum;
import com.selsalio.utils.PermissionUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.CountDownButton;
import com.selsalio.view.MyDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the TextWatcher and focus listener for all six EditTexts. Its callbacks
 * therefore cannot tell fields apart by the CharSequence they receive and rely on positon and on
 * v.getId() instead.
 */
public class ResigterActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener {

    /**
     * These view fields are package-private, not private, because ResigterActivity$$ViewInjector
     * assigns them directly from the same package. They stay null before ButterKnife.inject and
     * after ButterKnife.reset.
     */
    TextView re_area_code;
    LinearLayout bj_pop;
    RelativeLayout rlSelectAreCode;
    EditText edtUsername;
    TextView tvShowErrorName;
    EditText edtPhoneNumber;
    RelativeLayout rlInputPhoneNumber;
    TextView tvShowErrorNumber;
    EditText edtInputCheckCode;
    CountDownButton getCheckCode;
    TextView tvShowErrorMsgcode;
    EditText edtInputPsd;
    TextView tvShowErrorPsd;
    EditText edtInputPsdAgain;
    TextView tvShowErrorPsdAgain;
    TextView tvNotice;
    Button btnConfirm;
    RelativeLayout rlUsername;
    RelativeLayout rlInputCheckCode;
    RelativeLayout rlInputPassword;
    RelativeLayout rlInputPsdAgain;
    EditText edtDealerCode;
    TextView tvShowErrorCheckcode;
    RelativeLayout rlDealerCode;
    Button btnQrCode;
    /**
     * Starts at 0 and is set to 1 once the confirm-password field has been edited. After that,
     * each change to the first password also re-checks the confirmation.
     */
    private int index;
    /**
     * Request code for the scanner activity; onActivityResult accepts a result only when it
     * carries this code.
     */
    private static final int SCAN_REQUEST = 10;
    private boolean isChecked;
    /**
     * The dialog passed to the send-code request. It is kept so onDestroy can dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * Separate dialog for the register request, also dismissed in onDestroy.
     */
    private ProgressDialog progressDialog1;
    private View window_goto;
    /**
     * Index of the field whose text changes onTextChanged validates: 0 name, 1 phone, 2 SMS code,
     * 3 dealer code, 4 password, 5 confirm password. The int default of 0 means that any change
     * before a field gains focus is treated as a username edit.
     */
    private int positon;//标识文本框位置
    private int wposition;
    /**
     * phoneNumber, psd, userName, checkCode and dealerCode are cached copies taken at the last
     * validation of their field. The register call sends these cached values, not a fresh read of
     * the EditTexts.
     */
    private String phoneNumber;
    private String psd;
    private String userName;
    /**
     * Phone number read only when the send-code button is pressed; it is kept apart from
     * phoneNumber, which the text watcher fills.
     */
    private String phoneNumberPre;
    private Toolbar toolbar;
    private String checkCode;
    private String dealerCode;
    private PopupWindow mPopupWindow;

    /**
     * Index i refers to the same field as needCheck.get(i) and as the positon codes. Reordering
     * one of the three breaks the confirm check.
     */
    private Boolean[] flag = {false, false, false, false, false, false};    //判断注册输入框输入内容是否合格
    /**
     * Error labels in flag order; the confirm button makes label i visible when flag[i] is false.
     */
    private List<TextView> needCheck = new ArrayList<>();
    /**
     * Recomputed from scratch on each confirm press, so a failure on an earlier press does not
     * carry over.
     */
    private boolean flagCanRegister = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must come before initData and initListener, which read and attach listeners to the bound
        // views.
        ButterKnife.inject(this);
        initData();
        initToolbar();
        initListener();
    }

    /**
     * Cleared first so that a repeated call does not duplicate entries and shift the index match
     * with flag.
     */
    private void initData() {
        needCheck.clear();
        needCheck.add(tvShowErrorName);
        needCheck.add(tvShowErrorNumber);
        needCheck.add(tvShowErrorMsgcode);
        needCheck.add(tvShowErrorCheckcode);
        needCheck.add(tvShowErrorPsd);
        needCheck.add(tvShowErrorPsdAgain);
    }


    /**
     * 输入框的文本变化监听和焦点监听
     */
    private void initListener() {
        initTextChangeListener();
        initFocus();

    }

    /**
     * All six fields share this one watcher, so only positon decides which validation runs.
     */
    private void initTextChangeListener() {
        edtUsername.addTextChangedListener(this);
        edtPhoneNumber.addTextChangedListener(this);
        edtInputCheckCode.addTextChangedListener(this);
        edtInputPsd.addTextChangedListener(this);
        edtInputPsdAgain.addTextChangedListener(this);
        edtDealerCode.addTextChangedListener(this);


    }

    /**
     * The focus callbacks set positon, so a field's text is validated only after it has gained
     * focus at least once.
     */
    private void initFocus() {
        edtUsername.setOnFocusChangeListener(this);
        edtPhoneNumber.setOnFocusChangeListener(this);
        edtInputCheckCode.setOnFocusChangeListener(this);
        edtInputPsd.setOnFocusChangeListener(this);
        edtInputPsdAgain.setOnFocusChangeListener(this);
        edtDealerCode.setOnFocusChangeListener(this);
    }

    /**
     * Sets an empty title and makes the navigation icon close the screen with finish.
     */
    private void initToolbar() {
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
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes the getIntent call below read the new extras rather
        // than those of the launch intent.
        setIntent(intent);
        //如果标记为 true ，则清空数据
        boolean clear = getIntent().getBooleanExtra("clearData", false);
        clearData(clear);
    }

    /**
     * Does nothing unless clear is true. Resetting the flags blocks registration until every field
     * is filled in and validated again.
     */
    private void clearData(boolean clear) {
        if (clear == true) {
            for (int i = 0; i < flag.length; i++) {
                flag[i] = false;
            }
            edtUsername.setText("");
            edtPhoneNumber.setText("");
            edtInputCheckCode.setText("");
            edtDealerCode.setText("");
            edtInputPsd.setText("");
            edtInputPsdAgain.setText("");
            // The labels are hidden only after all the setText calls. Each setText runs
            // onTextChanged for the field named by positon, and that handler always makes its
            // label visible.
            tvShowErrorName.setVisibility(View.INVISIBLE);
            tvShowErrorNumber.setVisibility(View.INVISIBLE);
            tvShowErrorMsgcode.setVisibility(View.INVISIBLE);
            tvShowErrorCheckcode.setVisibility(View.INVISIBLE);
            tvShowErrorPsd.setVisibility(View.INVISIBLE);
            tvShowErrorPsdAgain.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Receives the clicks forwarded by ResigterActivity$$ViewInjector and branches on the view id.
     * Ids with no case are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_owner_station:
                Intent intent = new Intent(ResigterActivity.this, OwnerRegisterActivity.class);
                startActivity(intent);
                // Passing 0 and 0 switches off the enter and exit animations for this jump.
                overridePendingTransition(0,0);
                break;
            case R.id.get_check_code://获取验证码
                // On every rejected input below, getCheckCode is reset before the early return.
                phoneNumberPre = edtPhoneNumber.getText().toString().trim();//获取手机号码
                if (TextUtils.isEmpty(phoneNumberPre)) {
                    Toast.makeText(ResigterActivity.this,
                            getString(R.string.telephone_number_rules), Toast.LENGTH_SHORT).show();
                    getCheckCode.reset();
                    return;
                }
                // Local format check for two area codes only. For example, with "+86", a 10-digit
                // number, or an 11-digit number that starts with "2", is rejected. With "+886",
                // the number must have 10 digits and start with "0". Any other area code skips
                // this check and goes straight to the server.
                if (re_area_code.getText().toString().equals("+86")) {
                    if (phoneNumberPre.length() != 11 || !phoneNumberPre.substring(0, 1).equals("1")) {
                        Toast.makeText(ResigterActivity.this,
                                getString(R.string.Phone_Number_Incorrect), Toast.LENGTH_SHORT).show();
                        getCheckCode.reset();
                        return;
                    }
                } else {
                    if (re_area_code.getText().toString().equals("+886")) {
                        if (phoneNumberPre.length() != 10 || !phoneNumberPre.substring(0, 1).equals("0")) {
                            Toast.makeText(ResigterActivity.this,
                                    getString(R.string.Phone_Number_Incorrect), Toast.LENGTH_SHORT).show();
                            getCheckCode.reset();
                            return;
                        }
                    }
                }

                progressDialog = UiUtils.progressDialogManger(this);
                // The area code is trimmed here but not in the register call. The JSON string of
                // client details is sent exactly as written.
                SelsalioAPIs.sendPhoneCode(progressDialog,
                        phoneNumberPre,
                        re_area_code.getText().toString().trim(),
                        "1",
                        "{\"client\":\"android\",\"version\":\"v1.0.0\",\"language\":\"zh-CN\"}",
                        new DataReceiveListener() {
                            @Override
                            public void onSuccess(String data) {
                                // getCheckCode is null once ButterKnife.reset has run in
                                // onDestroy, so a reply that arrives after the screen is destroyed
                                // is dropped.
                                if (getCheckCode == null) return;
                                try {
                                    JSONObject jsonObject = new JSONObject(data.toString());
                                    // A "code" value of "0" means the message was sent. Any other
                                    // value shows the server's "msg" under the phone field.
                                    if ("0".equals(jsonObject.getString("code"))) {
                                        Toast.makeText(MyApplication.getContext(),
                                                getString(R.string.send_success), Toast.LENGTH_SHORT).show();
                                    } else {
                                        getCheckCode.reset();
                                        String content = jsonObject.getString("msg");
                                        tvShowErrorNumber.setText(content);
                                        tvShowErrorNumber.setVisibility(View.VISIBLE);
                                        tvShowErrorNumber.setTextColor(Color.rgb(243, 0, 40));
                                        // The phone number is marked failed, so confirm stays
                                        // blocked until the phone field is edited and passes
                                        // again.
                                        flag[1] = false;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(MyApplication.getContext(),
                                            getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                                    getCheckCode.reset();

                                }
                            }

                            @Override
                            public void onFailed(String result) {
                                if (getCheckCode == null) return;
                                Toast.makeText(MyApplication.getContext(),
                                        getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                                getCheckCode.reset();
                            }
                        });
                break;

            case R.id.btn_confirm://注册按钮
                // The loop makes every failing field's label visible, not just the first one. A
                // label that was never validated shows whatever text it holds.
                flagCanRegister = true;
                for (int i = 0; i < flag.length; i++) {
                    if (flag[i] == false) {
                        needCheck.get(i).setVisibility(View.VISIBLE);
                        flagCanRegister = false;
                    }
                }
                if (flagCanRegister == true) {//经过全部验证为通过后进行注册
                    progressDialog1 = UiUtils.progressDialogManger(this);
                    // Sends the cached values from the last validations, together with the area
                    // code as currently displayed.
                    SelsalioAPIs.register(
                            progressDialog1,
                            userName,
                            phoneNumber,
                            re_area_code.getText().toString(),
                            checkCode,
                            "1",
                            dealerCode,
                            psd,
                            new DataReceiveListener() {
                                @Override
                                public void onSuccess(String data) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        // Both keys must be present, otherwise getString throws
                                        // and the catch shows the exception message.
                                        String judge = jsonObject.getString("data");
                                        String content = jsonObject.getString("msg");
                                        // An empty "data" means success. Otherwise its value names
                                        // the field the server rejected. The chain below shows
                                        // "msg" under that field and clears its flag; a value it
                                        // does not recognise changes nothing.
                                        if (TextUtils.isEmpty(judge)) {//为空表示注册成功
                                            showMyDialog();
                                        } else {
                                            if (judge.equals("phone")) {//手机号码有误
                                                tvShowErrorNumber.setText(content);
                                                tvShowErrorNumber.setVisibility(View.VISIBLE);
                                                tvShowErrorNumber.setTextColor(Color.rgb(243, 0, 40));
                                                flag[1] = false;
                                            } else {
                                                if (judge.equals("display_Name")) {//用户名有误
                                                    tvShowErrorName.setText(content);
                                                    tvShowErrorName.setVisibility(View.VISIBLE);
                                                    tvShowErrorName.setTextColor(Color.rgb(243, 0, 40));
                                                    flag[0] = false;
                                                } else {
                                                    if (judge.equals("check_code")) {//短信验证码有误
                                                        tvShowErrorMsgcode.setText(content);
                                                        tvShowErrorMsgcode.setVisibility(View.VISIBLE);
                                                        tvShowErrorMsgcode.setTextColor(Color.rgb(243, 0, 40));
                                                        flag[2] = false;
                                                    } else {
                                                        if (judge.equals("org_code")) {//销售商代码
                                                            tvShowErrorCheckcode.setText(content);
                                                            tvShowErrorCheckcode.setVisibility(View.VISIBLE);
                                                            tvShowErrorCheckcode.setTextColor(Color.rgb(243, 0, 40));
                                                            flag[3] = false;
                                                        } else {
                                                            if (judge.equals("psd")) {//密码有误
                                                                tvShowErrorPsd.setText(content);
                                                                tvShowErrorPsd.setVisibility(View.VISIBLE);
                                                                tvShowErrorPsd.setTextColor(Color.rgb(243, 0, 40));
                                                                flag[4] = false;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(ResigterActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailed(String result) {
                                    Toast.makeText(ResigterActivity.this,result,Toast.LENGTH_SHORT).show();
                                }
                            });
                }
                break;
            case R.id.rl_select_area_code://选择区号
                // Opens the area-code window and then registers the selection callback. The
                // callback is set on NumberWindowUitls rather than on the window instance.
                NumberWindowUitls.selectCountryAreaWindow(this);
                NumberWindowUitls.setMyOnClickListener(new NumberWindowUitls.MyOnClickListener() {
                    @Override
                    public void onSelectClick(int positon, String area_code) {
                        re_area_code.setText(area_code);
                        phoneNumber = edtPhoneNumber.getText().toString().trim();//获取手机号码进行验证
                        // The phone is re-validated against the new code, because a number valid
                        // under one area code can be invalid under another.
                        String result = InputValUtils.isMobileNO_V2(phoneNumber, re_area_code.getText().toString());
                        if (result != null) {
                            tvShowErrorNumber.setVisibility(View.VISIBLE);
                            tvShowErrorNumber.setTextColor(Color.rgb(243, 0, 40));
                            tvShowErrorNumber.setText(result);
                            flag[1] = false;
                            edtPhoneNumber.requestFocus();
                        } else {
                            tvShowErrorNumber.setVisibility(View.VISIBLE);
                            tvShowErrorNumber.setTextColor(Color.rgb(32, 193, 0));
                            tvShowErrorNumber.setText(getString(R.string.get_Verification_Code));
                            flag[1] = true;
                        }

                    }
                });
                break;
            case R.id.btn_qr_code:
                checkPermission();

                break;
        }
    }

    /**
     * Builds the scanner intent first, so that either launch path below uses the same "flag"
     * extra.
     */
    private void checkPermission() {
        Intent intent = new Intent(this, ScanerActivity.class);
        intent.putExtra("flag", "1");//用于标记哪个页面跳转到二维码扫描
        List<String> permissionList = new ArrayList<>();
        // Runtime permission checks apply only from Android M on. Older versions grant these
        // permissions at install, so the scanner starts right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (permissionList.size() != 0) {
                // Request code 100 is the one onRequestPermissionsResult waits for. The scanner is
                // launched from there once the camera is allowed.
                PermissionUtils.showSettingPermissionDialog(ResigterActivity.this,
                        PermissionEnum.CAMERA_STORAGE.getType(),
                        permissionList.toArray(new String[permissionList.size()]),
                        100);
            } else {
                startActivityForResult(intent, SCAN_REQUEST);
            }
        } else {
            startActivityForResult(intent, SCAN_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera grant decides whether the scanner starts; the storage results are not
        // checked.
        if (requestCode == 100) {
            if (grantResults.length > 0 && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, ScanerActivity.class);
                startActivityForResult(intent, SCAN_REQUEST);
            } else {
                //在这里显示dialog，告知用户必须打开权限
                PermissionUtils.showSettingPermissionDialog(this, 1);
            }
        }
    }

    /**
     * The dialog cannot be cancelled by back or by an outside touch. The accept button is the only
     * way out.
     */
    private void showMyDialog() {
        final MyDialog dialog = new MyDialog(ResigterActivity.this);
        dialog.setCancelable(false);
        View contentView = UiUtils.getView(R.layout.wait_for_review);
        Button btnAccept = (Button) contentView.findViewById(R.id.btn_accept);
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(ResigterActivity.this, LoginActivity.class);
                // Starting login with NEW_TASK and CLEAR_TASK removes this screen from the back
                // stack, so the user cannot return to registration.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView);
        dialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound views. The send-code callbacks check getCheckCode for null after this
        // point.
        ButterKnife.reset(this);
        if (progressDialog != null)
            progressDialog.dismiss();
        if (progressDialog1 != null)
            progressDialog1.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent means the scanner returned without a result; that case and a missing
        // "data" extra are both ignored.
        if (SCAN_REQUEST == requestCode && data != null) {
            String qrCode = data.getStringExtra("data");
            if (qrCode == null) {
                return;
            }
            // setText runs onTextChanged, which checks whichever field positon names, so positon
            // names the dealer code for this setText only.
            int focused = positon;
            positon = 3;
            edtDealerCode.setText(qrCode);
            positon = focused;
        }

    }

    /**
     * Runs for every edit in any of the six fields but re-checks only the field named by positon.
     * Each check writes a message to that field's label, shows it in the error or pass colour, and
     * sets the matching flag. The cached input value is also refreshed, for later use by the
     * register call.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (positon) {
            case 0://用户名
                userName = edtUsername.getText().toString().trim();//获取用户名
                String result = InputValUtils.valUserName(userName);//验证用户名输入格式
                if (result != null) {
                    tvShowErrorName.setVisibility(View.VISIBLE);
                    tvShowErrorName.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorName.setText(result);
                    flag[0] = false;
                } else {
                    tvShowErrorName.setVisibility(View.VISIBLE);
                    tvShowErrorName.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorName.setText(getString(R.string.submitted_successfully));
                    flag[0] = true;
                }
                break;
            case 1://手机号码
                phoneNumber = edtPhoneNumber.getText().toString().trim();//获取手机号码进行验证
                String result1 = InputValUtils.isMobileNO_V2(phoneNumber, re_area_code.getText().toString());
                if (result1 != null) {
                    tvShowErrorNumber.setVisibility(View.VISIBLE);
                    tvShowErrorNumber.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorNumber.setText(result1);
                    flag[1] = false;
                } else {
                    tvShowErrorNumber.setVisibility(View.VISIBLE);
                    tvShowErrorNumber.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorNumber.setText(getString(R.string.get_Verification_Code));
                    flag[1] = true;
                }
                break;
            case 2://验证码
                checkCode = edtInputCheckCode.getText().toString().trim();
                String result2 = InputValUtils.isCheckCode(checkCode);
                if (result2 != null) {
                    tvShowErrorMsgcode.setVisibility(View.VISIBLE);
                    tvShowErrorMsgcode.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorMsgcode.setText(result2);
                    flag[2] = false;
                } else {
                    tvShowErrorMsgcode.setVisibility(View.VISIBLE);
                    tvShowErrorMsgcode.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorMsgcode.setText(getString(R.string.submitted_successfully));
                    flag[2] = true;
                }
                break;
            case 3://销售商代码
                // The dealer code is read without trim, unlike the name, phone and SMS code.
                dealerCode = edtDealerCode.getText().toString();//获取销售商代码进行验证
                String result3 = InputValUtils.isDealerCode(dealerCode);
                if (result3 != null) {
                    tvShowErrorCheckcode.setVisibility(View.VISIBLE);
                    tvShowErrorCheckcode.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorCheckcode.setText(result3);
                    flag[3] = false;
                } else {
                    tvShowErrorCheckcode.setVisibility(View.VISIBLE);
                    tvShowErrorCheckcode.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorCheckcode.setText(getString(R.string.submitted_successfully));
                    flag[3] = true;
                }
                break;
            case 4://密码
                // Passwords are not trimmed, so leading and trailing spaces count as part of the
                // value.
                psd = edtInputPsd.getText().toString();
                String psdAgain = edtInputPsdAgain.getText().toString();
                // While index is still 0 (the confirm field untouched), typing the first password
                // shows no mismatch error. Once index is 1, flag[5] follows every change to the
                // first password too.
                if (index == 1) {
                    String resultPsdAgain = InputValUtils.valPsdAgain(psd, psdAgain);
                    if (resultPsdAgain != null) {
                        tvShowErrorPsdAgain.setVisibility(View.VISIBLE);
                        tvShowErrorPsdAgain.setTextColor(Color.rgb(243, 0, 40));
                        tvShowErrorPsdAgain.setText(resultPsdAgain);
                        flag[5] = false;
                    } else {
                        tvShowErrorPsdAgain.setVisibility(View.VISIBLE);
                        tvShowErrorPsdAgain.setTextColor(Color.rgb(32, 193, 0));
                        tvShowErrorPsdAgain.setText(getString(R.string.submitted_successfully));
                        flag[5] = true;
                    }
                }
                String result4 = InputValUtils.valPsd(psd);
                if (result4 != null) {
                    tvShowErrorPsd.setVisibility(View.VISIBLE);
                    tvShowErrorPsd.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorPsd.setText(result4);
                    flag[4] = false;
                } else {
                    tvShowErrorPsd.setVisibility(View.VISIBLE);
                    tvShowErrorPsd.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorPsd.setText(getString(R.string.submitted_successfully));
                    flag[4] = true;
                }
                break;
            case 5://再次输入密码
                // Records that the confirm field has been edited. Later changes to the first
                // password then re-check the match, as in case 4.
                index = 1;
                String result5 = InputValUtils.valPsdAgain(edtInputPsd.getText().toString(), edtInputPsdAgain.getText().toString());
                if (result5 != null) {
                    tvShowErrorPsdAgain.setVisibility(View.VISIBLE);
                    tvShowErrorPsdAgain.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorPsdAgain.setText(result5);
                    flag[5] = false;
                } else {
                    tvShowErrorPsdAgain.setVisibility(View.VISIBLE);
                    tvShowErrorPsdAgain.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorPsdAgain.setText(getString(R.string.submitted_successfully));
                    flag[5] = true;
                }
                break;
        }
    }


    /**
     * Gaining focus highlights the field's row and sets positon. Losing focus restores the plain
     * background and, if the field passed, empties its label text. The label's visibility is not
     * changed here.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.edt_username:
                if (hasFocus) {
                    rlUsername.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                    positon = 0;
                } else {
                    rlUsername.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    // Only the text is cleared; a failing field keeps its error message after the
                    // user moves away.
                    if (flag[0]) {//验证通过时清空提示信息
                        tvShowErrorName.setText("");
                    }

                }
                break;
            case R.id.edt_phoneNumber:
                if (hasFocus) {
                    rlInputPhoneNumber.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                    positon = 1;
                } else {
                    rlInputPhoneNumber.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    if (flag[1]) {//验证通过时清空提示信息
                        tvShowErrorNumber.setText("");
                    }
                }
                break;
            case R.id.edt_input_check_code:
                if (hasFocus) {
                    rlInputCheckCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                    positon = 2;
                } else {
                    rlInputCheckCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    if (flag[2]) {//验证通过时清空提示信息
                        tvShowErrorMsgcode.setText("");
                    }
                }
                break;
            case R.id.edt_input_psd:
                if (hasFocus) {
                    positon = 4;
                    rlInputPassword.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                } else {
                    rlInputPassword.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    if (flag[4]) {//验证通过时清空提示信息
                        tvShowErrorPsd.setText("");
                    }
                }
                break;
            case R.id.edt_input_psd_again:
                if (hasFocus) {
                    rlInputPsdAgain.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                    positon = 5;
                } else {
                    rlInputPsdAgain.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    if (flag[5]) {//验证通过时清空提示信息
                        tvShowErrorPsdAgain.setText("");
                    }
                }
                break;
            case R.id.edt_dealer_code:
                if (hasFocus) {
                    rlDealerCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                    positon = 3;
                } else {
                    rlDealerCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    if (flag[3]) {//验证通过时清空提示信息
                        tvShowErrorCheckcode.setText("");
                    }
                }
                break;

        }
    }

    /**
     * Required by TextWatcher; nothing happens before a change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Required by TextWatcher; all validation happens in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
}
