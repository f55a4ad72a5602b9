/*
 * Owner registration screen: it validates a display name, a phone number with an area code, an SMS
 * check code and a password entered twice, then submits them. All five edit texts share this
 * activity as their focus listener and text watcher. A focus change records the active field in
 * positon, and onTextChanged validates only that field, stores its value and sets the matching
 * slot of flag. onClick requests the check code, changes the area code, or submits once all five
 * flags are true, mapping server errors back onto the flags. Success shows a bubble and returns to
 * LoginActivity in a cleared task.
 */
package com.selsalio.cloudview.app.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.NumberWindowUitls;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.CountDownButton;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonbubble.LemonBubble;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业主注册
 */
public class OwnerRegisterActivity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {

    private Toolbar toolbar;
    /**
     * Number read at the moment the check code is requested. It is kept separate from phoneNumber,
     * which register sends.
     */
    private String phoneNumberPre;
    /**
     * checkCode and psd are stored by onTextChanged and later sent by register.
     */
    private String checkCode;
    private String psd;

    /**
     * Package-visible so the view injector can assign them. They are null before
     * ButterKnife.inject and again after ButterKnife.reset in onDestroy.
     */
    TextView re_area_code;
    LinearLayout bj_pop;
    RelativeLayout rlSelectAreaCode;
    TextView tvOwnerStation;
    TextView tvDistributor;
    EditText editTextUsername;
    RelativeLayout rlUsername;
    TextView tvShowErrorName;
    EditText editTextPhoneNumber;
    RelativeLayout rlInputPhoneNumber;
    TextView tvShowErrorNumber;
    EditText edtInputCheckCode;
    RelativeLayout rlInputCheckCode;
    CountDownButton getCheckCode;
    LinearLayout llCheckCode;
    TextView tvShowErrorMsgcode;
    EditText edtInputPsd;
    RelativeLayout rlInputPassword;
    TextView tvShowErrorPsd;
    EditText edtInputPsdAgain;
    RelativeLayout rlInputPsdAgain;
    TextView tvShowErrorPsdAgain;
    Button btnConfirm;
    /**
     * Index of the focused edit text (0 name, 1 phone, 2 check code, 3 password, 4 confirm), set
     * by onFocusChange and read by onTextChanged. It stays -1 until some field gains focus, and
     * while it is -1 no switch case matches, so typing validates nothing.
     */
    private int positon = -1;
    private int wposition;
    /**
     * Main-thread handler that holds the delayed jump to login after a successful registration. It
     * is cleared in loadDialog and in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * displayName and phoneNumber are the last values captured by onTextChanged; phoneNumber is
     * also captured on area code selection. register sends these stored values, not a fresh read
     * of the edit texts.
     */
    private String displayName;
    private String phoneNumber;

    /**
     * One dialog is for the check-code request and one for the register request. Both are kept so
     * onDestroy can dismiss whichever exists.
     */
    private ProgressDialog progressDialog;
    private ProgressDialog progressDialog1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity_distributor layout, so every id the injector binds must exist in it.
        setContentView(R.layout.activity_distributor);
        // Must come after setContentView so the views exist, and before initListener, which
        // dereferences the injected fields.
        ButterKnife.inject(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OwnerRegisterActivity.this, LoginActivity.class);
                // NEW_TASK combined with CLEAR_TASK removes this screen and everything beneath it,
                // so login becomes the only activity in the new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        initListener();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // needCheck is indexed in parallel with flag: flag[i] says whether the field whose error
        // view is needCheck.get(i) is valid. The order of these adds must therefore match flag
        // indices 0 to 4. Calling clear() first keeps a second call from appending duplicates.
        needCheck.clear();
        needCheck.add(tvShowErrorName);
        needCheck.add(tvShowErrorNumber);
        needCheck.add(tvShowErrorMsgcode);
        needCheck.add(tvShowErrorPsd);
        needCheck.add(tvShowErrorPsdAgain);

    }

    /**
     * 界面初始化监听
     */
    private void initListener() {

        initFocus();
        initTextChangeListener();
    }

    /**
     * 输入框内容改变监听
     */
    private void initTextChangeListener() {

        // One watcher serves all five fields. The TextWatcher callbacks don't say which field
        // changed, so onTextChanged relies on positon, which the focus listener set.
        editTextUsername.addTextChangedListener(this);
        editTextPhoneNumber.addTextChangedListener(this);
        edtInputCheckCode.addTextChangedListener(this);
        edtInputPsd.addTextChangedListener(this);
        edtInputPsdAgain.addTextChangedListener(this);
    }

    /**
     * 设置焦点监听
     */
    private void initFocus() {

        // Gaining focus sets positon and highlights the field's frame. Losing focus restores the
        // plain frame.
        editTextUsername.setOnFocusChangeListener(this);
        editTextPhoneNumber.setOnFocusChangeListener(this);
        edtInputCheckCode.setOnFocusChangeListener(this);
        edtInputPsd.setOnFocusChangeListener(this);
        edtInputPsdAgain.setOnFocusChangeListener(this);
    }

    /**
     * Single click handler for the four views the injector wires, told apart by their id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            //跳转到注册页面
            case R.id.tv_distributor:
                //跳转回经销商注册页面
                Intent intent = new Intent(this, ResigterActivity.class);
                // Passes clearData as true to the distributor registration screen.
                intent.putExtra("clearData", true);
                startActivity(intent);
                // Zero enter and exit animations make the switch immediate; onPause does the same
                // whenever this screen is left.
                overridePendingTransition(0,0);
                break;

            //验证码回调监听
            case R.id.get_check_code:

                // Read directly from the field rather than taken from phoneNumber, so the code is
                // requested for the text shown even if the phone field was never focused or typed
                // in.
                phoneNumberPre = editTextPhoneNumber.getText().toString().trim();
                // Empty input is refused before any network call. Every early return below also
                // calls getCheckCode.reset() on the way out.
                if (TextUtils.isEmpty(phoneNumberPre)) {
                    Toast.makeText(OwnerRegisterActivity.this, getString(R.string.telephone_number_rules), Toast.LENGTH_SHORT).show();
                    getCheckCode.reset();
                    return;
                }
                //中国大陆的手机号码规则 为11位数，第一位为1
                if (re_area_code.getText().toString().equals("+86")) {
                    if (phoneNumberPre.length() != 11 || !phoneNumberPre.substring(0, 1).equals("1")) {
                        Toast.makeText(OwnerRegisterActivity.this, getString(R.string.Phone_Number_Incorrect), Toast.LENGTH_SHORT).show();
                        getCheckCode.reset();
                        return;
                    }
                    //台湾的手机号码规则10位数，第一位为0
                } else if(re_area_code.getText().toString().equals("+886")){
                    if (phoneNumberPre.length() != 10 || !phoneNumberPre.substring(0, 1).equals("0")) {
                        Toast.makeText(OwnerRegisterActivity.this, getString(R.string.Phone_Number_Incorrect), Toast.LENGTH_SHORT).show();
                        getCheckCode.reset();
                        return;
                    }
                }
                //发送验证码
                progressDialog = UiUtils.progressDialogManger(this);
                // Client description sent along with the request as a JSON string.
                String address = "{\"client\":\"android\",\"version\":\"v1.0.0\",\"language\":\"zh-CN\"}";
                //address 客户端信息
                SelsalioAPIs.sendPhoneCode(progressDialog, phoneNumberPre, re_area_code.getText().toString().trim(), "1", address,
                        new DataReceiveListener() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result.toString());
                                    // A code of "0" means the code was sent. Any other value
                                    // resets the button, shows the server's msg in red under the
                                    // phone field and marks the phone invalid. Confirm stays
                                    // blocked until the number validates again through typing or
                                    // an area code change.
                                    if ("0".equals(jsonObject.getString("code"))) {
                                        Toast.makeText(MyApplication.getContext(), getString(R.string.send_success), Toast.LENGTH_SHORT).show();
                                    } else {
                                        getCheckCode.reset();
                                        String msg = jsonObject.getString("msg");
                                        tvShowErrorNumber.setText(msg);
                                        tvShowErrorNumber.setVisibility(View.VISIBLE);
                                        tvShowErrorNumber.setTextColor(Color.rgb(243, 0, 40));
                                        flag[1] = false;
                                    }
                                } catch (JSONException e) {
                                    // A body that isn't JSON, or that lacks code or msg, lands
                                    // here and is reported to the user as a network failure.
                                    e.printStackTrace();
                                    getCheckCode.reset();
                                    Toast.makeText(MyApplication.getContext(), getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                getCheckCode.reset();
                                Toast.makeText(OwnerRegisterActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                break;

            //注册事件点击
            case R.id.btn_confirm:
                // flagCanRegister starts true on each press and is cleared by any false flag.
                // Every invalid field's error view is made visible, including fields that were
                // never touched.
                flagCanRegister = true;
                //判断所有功能是否赋值
                for (int i = 0; i < flag.length; i++) {
                    if (!flag[i]) {
                        flagCanRegister = false;
                        needCheck.get(i).setVisibility(View.VISIBLE);
                    }
                }

                //注册
                if (flagCanRegister) {
                    // Sends the values stored by onTextChanged together with the displayed area
                    // code.
                    progressDialog1 = UiUtils.progressDialogManger(this);
                    SelsalioAPIs.register(progressDialog1, displayName, phoneNumber, re_area_code.getText().toString(), checkCode, "0", "", psd,
                            new DataReceiveListener() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject resultObject = new JSONObject(result);
                                String data = resultObject.getString("data");
                                String msg = resultObject.getString("msg");

                                //注册成功
                                if (TextUtils.isEmpty(data)) {
                                    loadDialog();
                                    return;
                                }
                                //手机号已注册
                                if (data.equals("phone")) {
                                    tvShowErrorNumber.setText(msg);
                                    tvShowErrorNumber.setVisibility(View.VISIBLE);
                                    tvShowErrorNumber.setTextColor(Color.rgb(243, 0, 40));
                                    flag[1] = false;
                                }
                                //用户名被注册
                                if (data.equals("display_Name")) {
                                    tvShowErrorName.setText(msg);
                                    tvShowErrorName.setVisibility(View.VISIBLE);
                                    tvShowErrorName.setTextColor(Color.rgb(243, 0, 40));
                                    flag[0] = false;
                                }

                                //验证码出错
                                if (data.equals("check_code")) {
                                    tvShowErrorMsgcode.setText(msg);
                                    tvShowErrorMsgcode.setVisibility(View.VISIBLE);
                                    tvShowErrorMsgcode.setTextColor(Color.rgb(243, 0, 40));
                                    flag[2] = false;
                                }
                                //密码不合规则
                                if (data.equals("psd")) {
                                    tvShowErrorPsd.setText(msg);
                                    tvShowErrorPsd.setVisibility(View.VISIBLE);
                                    tvShowErrorPsd.setTextColor(Color.rgb(243, 0, 40));
                                    flag[3] = false;
                                }
                            } catch (JSONException e) {
                                // An unparsable response is only logged; the user sees no message.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(String errorMsg) {
                            Toast.makeText(OwnerRegisterActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
            case R.id.rl_select_area_code:
                //选择国家和地区
                NumberWindowUitls.selectCountryAreaWindow(this);
                NumberWindowUitls.setMyOnClickListener(new NumberWindowUitls.MyOnClickListener() {
                    @Override
                    public void onSelectClick(int position, String areaCode) {

                        // The phone number is checked again against the new code, since a text
                        // valid under one area code may fail under another.
                        re_area_code.setText(areaCode);

                        phoneNumber = editTextPhoneNumber.getText().toString().trim();
                        //电话账号验证
                        String error = InputValUtils.isMobileNO_V2(phoneNumber,re_area_code.getText().toString());
                        if (error != null) {
                            tvShowErrorNumber.setVisibility(View.VISIBLE);
                            tvShowErrorNumber.setTextColor(Color.rgb(243, 0, 40));
                            tvShowErrorNumber.setText(error);
                            flag[1] = false;
                            // Moving focus to the phone field runs onFocusChange there, which sets
                            // positon to 1 so further typing revalidates the number.
                            editTextPhoneNumber.requestFocus();
                        } else {
                            tvShowErrorNumber.setVisibility(View.VISIBLE);
                            tvShowErrorNumber.setTextColor(Color.rgb(32, 193, 0));
                            tvShowErrorNumber.setText(getString(R.string.get_Verification_Code));
                            flag[1] = true;

                        }

                    }
                });
                break;
        }
    }

    /**
     * Shows the success bubble for 3000 ms and jumps to login at 3500 ms, after the bubble has
     * gone. Removing pending callbacks first keeps a repeated success from queuing a second jump.
     */
    private void loadDialog() {
        LemonBubble.getRightBubbleInfo()
                .setTitle(getString(R.string.register_success))
                .setTitleFontSize(12)
                .setTitleColor(Color.BLUE)
                .setMaskColor(Color.argb(100, 0, 0, 0))
                .show(OwnerRegisterActivity.this, 3000);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(OwnerRegisterActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }, 3500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the injected fields. The delayed jump to login is cancelled next so it cannot
        // start from a destroyed activity.
        ButterKnife.reset(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // Both dialogs are dismissed so neither is left attached to the finished window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (progressDialog1 != null) {
            progressDialog1.dismiss();
        }

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.edt_username://用户名
                if (hasFocus) {
                    rlUsername.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                    positon = 0;
                } else {
                    rlUsername.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    if (flag[0]) {
                        tvShowErrorName.setText("");
                    }
                }
                break;
            case R.id.edt_phoneNumber://手机账号
                if (hasFocus) {
                    rlInputPhoneNumber.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                    positon = 1;
                } else {
                    rlInputPhoneNumber.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    if (flag[1]) {
                        tvShowErrorNumber.setText("");
                    }
                }
                break;
            case R.id.edt_input_check_code://手机验证码
                if (hasFocus) {
                    rlInputCheckCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                    positon = 2;
                } else {
                    rlInputCheckCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    if (flag[2]) {
                        tvShowErrorMsgcode.setText("");
                    }
                }
                break;
            case R.id.edt_input_psd://密码
                if (hasFocus) {
                    positon = 3;
                    rlInputPassword.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                } else {
                    rlInputPassword.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    if (flag[3]) {
                        tvShowErrorPsd.setText("");
                    }
                }
                break;
            case R.id.edt_input_psd_again://确认密码
                if (hasFocus) {
                    rlInputPsdAgain.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                    positon = 4;
                } else {
                    rlInputPsdAgain.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    if (flag[4]) {
                        tvShowErrorPsdAgain.setText("");
                    }
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Turns off the transition animation for whatever screen replaces this one.
        overridePendingTransition(0,0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // positon picks which field to validate, and -1 matches no case. Each case stores the
        // field's value (trimmed, except for passwords), then sets either a red error or a green
        // success message along with its flag slot.
        switch (positon) {
            //用户名
            case 0:
                // Stored trimmed, so surrounding spaces never reach valUserName or register.
                displayName = editTextUsername.getText().toString().trim();
                //用户名验证
                String error = InputValUtils.valUserName(displayName);
                if (error != null) {
                    tvShowErrorName.setVisibility(View.VISIBLE);
                    tvShowErrorName.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorName.setText(error);
                    flag[0] = false;
                } else {
                    tvShowErrorName.setVisibility(View.VISIBLE);
                    tvShowErrorName.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorName.setText(getString(R.string.submitted_successfully));
                    flag[0] = true;
                }
                break;
            //手机账号
            case 1:

                phoneNumber = editTextPhoneNumber.getText().toString().trim();
                //电话账号验证
                error = InputValUtils.isMobileNO_V2(phoneNumber,re_area_code.getText().toString());

                if (error != null) {
                    tvShowErrorNumber.setVisibility(View.VISIBLE);
                    tvShowErrorNumber.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorNumber.setText(error);
                    flag[1] = false;
                } else {
                    tvShowErrorNumber.setVisibility(View.VISIBLE);
                    tvShowErrorNumber.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorNumber.setText(getString(R.string.get_Verification_Code));
                    flag[1] = true;
                }
                break;
            //手机验证码
            case 2:
                //手机验证码
                checkCode = edtInputCheckCode.getText().toString().trim();
                //验证码验证
                error = InputValUtils.isCheckCode(checkCode);
                if (error != null) {
                    tvShowErrorMsgcode.setVisibility(View.VISIBLE);
                    tvShowErrorMsgcode.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorMsgcode.setText(error);
                    flag[2] = false;
                } else {
                    tvShowErrorMsgcode.setVisibility(View.VISIBLE);
                    tvShowErrorMsgcode.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorMsgcode.setText(getString(R.string.submitted_successfully));
                    flag[2] = true;
                }
                break;
            //密码
            case 3:
                // The password is kept untrimmed, so leading or trailing spaces are part of what
                // is checked and sent.
                psd = edtInputPsd.getText().toString();
                //密码规则验证
                error = InputValUtils.valPsd(psd);
                //再次密码验证
                String temp = edtInputPsdAgain.getText().toString();
                // index becomes 1 once the confirm field has been typed in. From then on, editing
                // the password also rechecks the confirmation. Changing the password after
                // confirming therefore turns the confirm message red and clears flag[4] when the
                // two no longer match.
                if (index == 1) {
                    String errorAgain = InputValUtils.valPsdAgain(psd, temp);
                    if (errorAgain != null) {
                        tvShowErrorPsdAgain.setVisibility(View.VISIBLE);
                        tvShowErrorPsdAgain.setTextColor(Color.rgb(243, 0, 40));
                        tvShowErrorPsdAgain.setText(errorAgain);
                        flag[4] = false;
                    } else {
                        tvShowErrorPsdAgain.setVisibility(View.VISIBLE);
                        tvShowErrorPsdAgain.setTextColor(Color.rgb(32, 193, 0));
                        tvShowErrorPsdAgain.setText(getString(R.string.submitted_successfully));
                        flag[4] = true;
                    }
                }

                if (error != null) {
                    tvShowErrorPsd.setVisibility(View.VISIBLE);
                    tvShowErrorPsd.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorPsd.setText(error);
                    flag[3] = false;
                } else {
                    tvShowErrorPsd.setVisibility(View.VISIBLE);
                    tvShowErrorPsd.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorPsd.setText(getString(R.string.submitted_successfully));
                    flag[3] = true;
                }

                break;
            //确认密码
            case 4:
                // Records that the confirm field has been used, which enables the recheck in case
                // 3.
                index = 1;
                //再次密码验证
                String psdAgain = edtInputPsdAgain.getText().toString();
                // Compared against the password text currently on screen, not against psd.
                error = InputValUtils.valPsdAgain(edtInputPsd.getText().toString(), psdAgain);
                if (error != null) {
                    tvShowErrorPsdAgain.setVisibility(View.VISIBLE);
                    tvShowErrorPsdAgain.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorPsdAgain.setText(error);
                    flag[4] = false;
                } else {
                    tvShowErrorPsdAgain.setVisibility(View.VISIBLE);
                    tvShowErrorPsdAgain.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorPsdAgain.setText(getString(R.string.submitted_successfully));
                    flag[4] = true;
                }
                break;

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    //backAction
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to login in a cleared task instead of returning to the previous screen, and
        // returns without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stays 0 until the confirm field receives text; see case 3 of onTextChanged.
     */
    private int index;
    /**
     * One validity slot per field: 0 name, 1 phone, 2 check code, 3 password, 4 confirm. All slots
     * start false, so confirm fails until each field has validated. The array is boxed Boolean,
     * but every slot is initialised, so unboxing it never meets null.
     */
    private Boolean[] flag = new Boolean[]{false, false, false, false, false};
    /**
     * Error views in flag order, filled by initData. On confirm, the loop shows the view at the
     * index of each false flag.
     */
    private List<TextView> needCheck = new ArrayList<TextView>();
    /**
     * Set back to true at each confirm press, before the flag scan runs.
     */
    private boolean flagCanRegister = true;
}
