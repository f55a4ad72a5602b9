/*
 * Runs a phone-number sign-up screen with live per-field validation, a server-supplied captcha
 * image, an SMS code request and the final register call. Six inputs share one TextWatcher:
 * onFocusChange stores the focused field's index in positon, and onTextChanged validates that
 * field, shows a colored message and sets its slot in flag. Confirm registers only when all six
 * flags are true; otherwise it reveals failing error views through needCheck, which uses the same
 * index order. The SMS request needs securityId from the image call plus the typed verCode. A
 * successful registration ends in a timed jump to the login screen.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.SecurityCodeResultCode;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.listener.SmsVerificationListener;
import com.selsalio.utils.BitmapUtils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.NumberWindowUitls;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.CountDownButton;
import com.selsalio.view.MyDialog;
import com.selsalio.wifi.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonbubble.LemonBubble;

import org.json.JSONException;
import org.json.JSONObject;

public class OwnerRegisterByPhoneActivity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {


    LinearLayout bj_pop;
    private int index;//是否需要再次提示密码输入不一致
    EditText editTextUsername;
    EditText edtInputGraphicVerCode;
    ImageView ivGraphicVerCode;
    AppCompatCheckBox cbAgreen;
    TextView tvRegisterByEmail;
    TextView tvRegisterByPhone;
    private Toolbar toolbar;
    /**
     * Set only by onTextChanged case 1. The SMS request sends it together with securityId, so both
     * must come from the same captcha image.
     */
    private String verCode;
    TextView tvShowErrorGraphicVerCode;
    TextView tvShowErrorName;
    TextView re_area_code;
    EditText editTextPhoneNumber;
    RelativeLayout rlSelectAreaCode;
    TextView tvShowErrorNumber;
    EditText edtInputCheckCode;
    CountDownButton getCheckCode;
    LinearLayout llCheckCode;
    TextView tvShowErrorMsgcode;
    EditText edtInputPsd;
    TextView tvShowErrorPsd;
    EditText edtInputPsdAgain;
    TextView tvShowErrorPsdAgain;
    Button btnConfirm;
    private String displayName;
    private String phoneNumber;
    /**
     * Snapshot of the phone field taken when the SMS code is requested. smsVerificationSuccess
     * sends this value, while register sends phoneNumber from the text watcher, so the two can
     * differ if the field is edited in between.
     */
    private String phoneNumberPre;
    private String checkCode;
    private String psd;
    /**
     * Id of the captcha image currently shown. It is replaced only when an image request returns
     * code 0.
     */
    private String securityId;

    RelativeLayout rlUsername;
    RelativeLayout rlGraphicVerCode;
    RelativeLayout rlInputPhoneNumber;
    RelativeLayout rlInputCheckCode;
    RelativeLayout rlInputPassword;
    RelativeLayout rlInputPsdAgain;
    LinearLayout llSelectiveRegistration;
    TextView tvTitle;
    TextView tvHintAddAccount;
    /**
     * Index of the last focused input, in the same 0 to 5 order as flag. It starts at -1, so text
     * changes before any field gains focus hit the default branch. Focus loss does not reset it.
     */
    private int positon = -1;
    private Handler handler = new Handler();

    /**
     * Shared by the image request and the SMS send request; each new request overwrites it.
     * onDestroy dismisses only whichever dialog it holds last.
     */
    private ProgressDialog progressDialog;
    private ProgressDialog progressDialog1;
    /**
     * Slot order: 0 name, 1 captcha image code, 2 phone, 3 SMS code, 4 password, 5 password again.
     * The same indexes are used in positon, needCheck and the register error mapping.
     */
    private Boolean flag[] = {false, false, false, false, false, false};//各个控件输入是否正确的标记
    /**
     * Filled by initData in flag order, so needCheck.get(i) is the error view for flag[i]. The
     * confirm loop depends on this alignment.
     */
    private List<TextView> needCheck = new ArrayList<>();
    private boolean flagCanRegister = true;

    /**
     * The order matters here. The layout is set before ButterKnife.inject so the required views
     * exist. Listeners are attached before the first image request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.owner_register_by_phone);
        ButterKnife.inject(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//设置返回键可用
        // Toolbar back opens the login screen with NEW_TASK and CLEAR_TASK, so this screen and
        // everything under it is removed from the task.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OwnerRegisterByPhoneActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        initListener();
        initData();
        getGraphicVerCodeFromServer();
    }

    /**
     * Fetches a new captcha image and its id. It runs at start, on image tap, and after every
     * non-zero SMS send result.
     */
    private void getGraphicVerCodeFromServer() {
        // Overwrites the shared progressDialog field, so any earlier dialog held there is no
        // longer reachable from onDestroy.
        progressDialog= UiUtils.progressDialogManger(OwnerRegisterByPhoneActivity.this);
        SelsalioAPIs.securityCode(progressDialog,new DataReceiveListener() {
            public void onSuccess(String data) {
                try {
                    // A JSON string that does not parse, or a null data object on code 0, lands in
                    // the catch and shows the network failure toast.
                    SecurityCodeResultCode securityCodeResultCode = JSON.parseObject(data, SecurityCodeResultCode.class);
                    int code = securityCodeResultCode.getCode();
                    // securityId and the image change together, only on code 0. A failed request
                    // or a parse exception leaves both the image and the earlier id in place.
                    if(code==0){
                        String img=securityCodeResultCode.getData().getImg();
                        ivGraphicVerCode.setImageBitmap(BitmapUtils.base64ToBitmap(img));
                        securityId=securityCodeResultCode.getData().getId();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(MyApplication.getContext(), getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                }
            }

            // A failed image request gives no feedback here; the old image and securityId stay.
            public void onFailed(String msg) {
            }
        });
    }

    /**
     * clear first so a repeat call does not add duplicates and shift the index alignment with
     * flag.
     */
    private void initData() {
        setSystemLanguage();
        needCheck.clear();
        needCheck.add(tvShowErrorName);
        needCheck.add(tvShowErrorGraphicVerCode);
        needCheck.add(tvShowErrorNumber);
        needCheck.add(tvShowErrorMsgcode);
        needCheck.add(tvShowErrorPsd);
        needCheck.add(tvShowErrorPsdAgain);
    }

    /**
     * The System_Language string is resolved from the current locale's resources. Only the exact
     * value "zh-CN" shows the plain title; any other value shows the row that links to email
     * registration.
     */
    private void setSystemLanguage() {
        if ("zh-CN".equals(getString(R.string.System_Language))) {
            tvTitle.setVisibility(View.VISIBLE);
            llSelectiveRegistration.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.GONE);
            llSelectiveRegistration.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both focus and text listeners are needed together, because onTextChanged only knows which
     * field changed through positon, which onFocusChange sets.
     */
    private void initListener() {
        initFocus();
        initTextChangeListener();
    }

    private void initTextChangeListener() {
        editTextUsername.addTextChangedListener(this);
        edtInputGraphicVerCode.addTextChangedListener(this);
        editTextPhoneNumber.addTextChangedListener(this);
        edtInputCheckCode.addTextChangedListener(this);
        edtInputPsd.addTextChangedListener(this);
        edtInputPsdAgain.addTextChangedListener(this);
    }

    private void initFocus() {
        editTextUsername.setOnFocusChangeListener(this);
        edtInputGraphicVerCode.setOnFocusChangeListener(this);
        editTextPhoneNumber.setOnFocusChangeListener(this);
        edtInputCheckCode.setOnFocusChangeListener(this);
        edtInputPsd.setOnFocusChangeListener(this);
        edtInputPsdAgain.setOnFocusChangeListener(this);
    }

    /**
     * Single click handler for every view wired by inject. Each case is chosen by the clicked
     * view's id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_area_code:
                // The selection callback is registered after the window is opened and replaces any
                // listener set before. The phone number is then revalidated against the newly
                // chosen code, because the phone rules depend on the area code.
                NumberWindowUitls.selectCountryAreaWindow(this);
                NumberWindowUitls.setMyOnClickListener(new NumberWindowUitls.MyOnClickListener() {
                    @Override
                    public void onSelectClick(int which, String area_code) {
                        re_area_code.setText(area_code);
                        phoneNumber = editTextPhoneNumber.getText().toString().trim();
                        String s = InputValUtils.isMobileNO_V2(phoneNumber, re_area_code.getText().toString());
                        if (s != null) {
                            tvShowErrorNumber.setVisibility(View.VISIBLE);
                            tvShowErrorNumber.setTextColor(Color.rgb(243, 0, 40));
                            tvShowErrorNumber.setText(s);
                            flag[2] = false;
                            // On an invalid result, focus moves back to the phone field; that
                            // focus change sets positon to 2, so further edits are validated as
                            // phone input.
                            editTextPhoneNumber.requestFocus();
                        } else {
                            tvShowErrorNumber.setVisibility(View.VISIBLE);
                            tvShowErrorNumber.setTextColor(Color.rgb(32, 193, 0));
                            tvShowErrorNumber.setText(getString(R.string.get_Verification_Code));
                            flag[2] = true;
                        }
                    }
                });
                break;
            case R.id.iv_graphic_ver_code:
                getGraphicVerCodeFromServer();
                break;
            // Only the checkbox state gates the confirm button. The six validation flags are
            // checked separately when confirm is clicked.
            case R.id.cb_agreen:
                if (cbAgreen.isChecked()) {
                    btnConfirm.setBackgroundResource(R.drawable.button);
                    btnConfirm.setEnabled(true);
                } else {
                    btnConfirm.setBackgroundResource(R.drawable.btn_gray);
                    btnConfirm.setEnabled(false);
                }
                break;
            case R.id.tv_pri_state:
                startActivity(new Intent(this, PrivacyStatementActivity.class));
                break;
            case R.id.tv_service_agreement:
                startActivity(new Intent(this, ServiceAgreementActivity.class));
                break;
            case R.id.tv_register_by_email:
                // finish plus overridePendingTransition(0, 0) swaps to the email screen without
                // animation and without leaving this screen on the back stack.
                startActivity(new Intent(this, OwnerRegisterByEmailActivity.class));
                finish();
                overridePendingTransition(0, 0);
                break;
            // Validates a fresh copy of the phone text rather than flag[2]. For "+86" the number
            // must be 11 characters starting with "1", and for "+886" 10 characters starting with
            // "0". For example, "+86" with "2345678901" fails on its first digit. Any other area
            // code only needs a non-empty number.
            case R.id.get_check_code:
                phoneNumberPre = editTextPhoneNumber.getText().toString().trim();

                if (TextUtils.isEmpty(phoneNumberPre)) {
                    Toast.makeText(this, getString(R.string.telephone_number_rules), Toast.LENGTH_SHORT).show();
                    getCheckCode.reset();
                    return;
                } else {
                    if (re_area_code.getText().toString().equals("+86")) {
                        if (phoneNumberPre.length() != 11 || !phoneNumberPre.substring(0, 1).equals("1")) {
                            Toast.makeText(this, getString(R.string.Phone_Number_Incorrect), Toast.LENGTH_SHORT).show();
                            getCheckCode.reset();
                            return;
                        }
                    } else if (re_area_code.getText().toString().equals("+886")) {
                        if (phoneNumberPre.length() != 10 || !phoneNumberPre.substring(0, 1).equals("0")) {
                            Toast.makeText(this, getString(R.string.Phone_Number_Incorrect), Toast.LENGTH_SHORT).show();
                            getCheckCode.reset();
                            return;
                        }
                    }
                }

                // verCode is null until the captcha image field has been edited while focused. The
                // error view is only made visible here; its text is whatever was last set on it.
                if (TextUtils.isEmpty(verCode)) {
                    tvShowErrorGraphicVerCode.setVisibility(View.VISIBLE);
                    tvShowErrorGraphicVerCode.setTextColor(Color.rgb(243, 0, 40));
                    flag[1] = false;
                    getCheckCode.reset();
                    return;
                }
                // Hides the soft keyboard before the captcha dialog opens.
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // This local dialog shadows the field, so onDestroy does not see it. It is
                // dismissed only through the isShowing callback.
                final ProgressDialog progressDialog = UiUtils.progressDialogManger(this);
                DialogUtils.showCaptchaDialog(this, new SmsVerificationListener() {
                    @Override
                    public void onResult(String token) {
                        // A null token is ignored, so closing or failing the captcha dialog sends
                        // nothing.
                        if (token != null) {
                            smsVerificationSuccess(token);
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
                // reset runs straight after the dialog is opened, before any result. The countdown
                // is started later, only by a code "0" reply in smsVerificationSuccess.
                getCheckCode.reset();
                break;
            // Every false flag makes its error view visible, not just the first one. For example,
            // flags {true, false, true, true, true, true} reveal only needCheck.get(1), the
            // captcha error, and no request is sent. The captcha image code must pass even though
            // register does not send it.
            case R.id.btn_confirm:
                flagCanRegister = true;
                for (int i = 0; i < flag.length; i++) {
                    if (!flag[i]) {
                        flagCanRegister = false;
                        needCheck.get(i).setVisibility(View.VISIBLE);
                    }
                }
                if (flagCanRegister) {
                    progressDialog1= UiUtils.progressDialogManger(OwnerRegisterByPhoneActivity.this);
                    // Sends the watcher-held values displayName, phoneNumber, checkCode and psd,
                    // plus the current area code text.
                    SelsalioAPIs.register(progressDialog1, displayName, phoneNumber, re_area_code.getText().toString(), checkCode, "0", "", psd, new DataReceiveListener() {
                        public void onSuccess(String strJson) {
                            try {
                                JSONObject jsonObject = new JSONObject(strJson);
                                String data = jsonObject.getString("data");
                                String msg = jsonObject.getString("msg");
                                // org.json getString throws when "data" or "msg" is missing, which
                                // ends in the catch with only a stack trace. An empty data string
                                // counts as success.
                                if (TextUtils.isEmpty(data)) {
                                    loadDialog();
                                } else {
                                    // A non-empty data names the rejected field, and that field's
                                    // error view and flag slot are set. Values other than these
                                    // four are ignored without any message.
                                    if (data.equals("phone")) {
                                        tvShowErrorNumber.setText(msg);
                                        tvShowErrorNumber.setVisibility(View.VISIBLE);
                                        tvShowErrorNumber.setTextColor(Color.rgb(243, 0, 40));
                                        flag[2] = false;
                                    } else if (data.equals("display_Name")) {
                                        tvShowErrorName.setText(msg);
                                        tvShowErrorName.setVisibility(View.VISIBLE);
                                        tvShowErrorName.setTextColor(Color.rgb(243, 0, 40));
                                        flag[0] = false;
                                    } else if (data.equals("check_code")) {
                                        tvShowErrorMsgcode.setText(msg);
                                        tvShowErrorMsgcode.setVisibility(View.VISIBLE);
                                        tvShowErrorMsgcode.setTextColor(Color.rgb(243, 0, 40));
                                        flag[3] = false;
                                    } else if (data.equals("psd")) {
                                        tvShowErrorPsd.setText(msg);
                                        tvShowErrorPsd.setVisibility(View.VISIBLE);
                                        tvShowErrorPsd.setTextColor(Color.rgb(243, 0, 40));
                                        flag[4] = false;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        public void onFailed(String msg) {
                            Toast.makeText(OwnerRegisterByPhoneActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
            case R.id.tv_hint_add_account:
                showHint();
                break;
            default:
                break;
        }

    }

    /**
     * Sends the snapshot phone number, trimmed area code, securityId, verCode and the captcha
     * token. Code "0" starts the countdown. Every other code resets the button and loads a new
     * captcha image, which replaces securityId while verCode keeps the old typed text until that
     * field is edited again.
     */
    private void smsVerificationSuccess(String token) {
        progressDialog= UiUtils.progressDialogManger(OwnerRegisterByPhoneActivity.this);
        SelsalioAPIs.sendPhoneCodeBySecurity(progressDialog,phoneNumberPre,re_area_code.getText().toString().trim(),"1",securityId,verCode,SelsalioAPIs.token1,token,new DataReceiveListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    String code=jsonObject.getString("code");
                    String msg=jsonObject.getString("msg");
                    if ("0".equals(code)){
                        getCheckCode.start();
                        Toast.makeText(MyApplication.getContext(), getString(R.string.send_success), Toast.LENGTH_SHORT).show();
                    }else if ("100012".equals(code)){
                        getCheckCode.reset();
                        tvShowErrorGraphicVerCode.setText(msg);
                        tvShowErrorGraphicVerCode.setVisibility(View.VISIBLE);
                        tvShowErrorGraphicVerCode.setTextColor(Color.rgb(243, 0, 40));
                        flag[1] = false;
                        getGraphicVerCodeFromServer();
                    }else if ("100099".equals(code)){
                        getCheckCode.reset();
                        showMyDialog(msg);
                        getGraphicVerCodeFromServer();
                    }else{
                        getCheckCode.reset();
                        tvShowErrorNumber.setText(msg);
                        tvShowErrorNumber.setVisibility(View.VISIBLE);
                        tvShowErrorNumber.setTextColor(Color.rgb(243, 0, 40));
                        flag[2]=false;
                        getGraphicVerCodeFromServer();
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON, or one missing "code" or "msg", lands here.
                    e.printStackTrace();
                    getCheckCode.reset();
                    Toast.makeText(MyApplication.getContext(), getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailed(String msg) {
                getCheckCode.reset();
                Toast.makeText(OwnerRegisterByPhoneActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 只弹出一个按钮，并点击它后dialog消失，没有提供点击事件
     *
     * @param title   dialog的消息
     */
    private void showMyDialog(String title) {
        DialogUtils dialog = new DialogUtils();
        dialog.getDailogWithTitle(this, getString(R.string.hint), title, getString(R.string.hint_i_know));
    }

    /**
     * The dialog cannot be cancelled by back or by touching outside, so the button is its only way
     * to close.
     */
    private void showHint() {
        final MyDialog dialog = new MyDialog(this);
        dialog.setCancelable(false);
        View view = UiUtils.getView(R.layout.dialog_hint_add_account);
        Button btnIKnow = (Button) view.findViewById(R.id.btn_i_know);
        btnIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * The success bubble shows for 3000 ms and the jump to login waits 3500 ms, so the bubble has
     * finished first. Earlier pending posts are removed so repeated success replies schedule only
     * one jump.
     */
    private void loadDialog() {
        LemonBubble.getRightBubbleInfo().setTitle(getString(R.string.register_success)).setTitleFontSize(12).setTitleColor(Color.BLUE).setMaskColor(Color.argb(100, 0, 0, 0)).show(this, 3000);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //跳到登录界面并清空任务栈
                Intent intent = new Intent(OwnerRegisterByPhoneActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }, 3500);
    }

    /**
     * Removes the pending login jump so it cannot fire after this screen is gone. It then
     * dismisses the two field-held progress dialogs.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if(progressDialog!=null){
            progressDialog.dismiss();
        }

        if(progressDialog1!=null){
            progressDialog1.dismiss();
        }
    }

    /**
     * On focus gain, highlights the row and records its index in positon. On focus loss, restores
     * the row background and clears the message only when the field is valid, so error text stays
     * visible. For example, focusing the phone field sets positon to 2.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.edt_input_check_code:
                if (hasFocus) {
                    rlInputCheckCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                    positon = 3;
                } else {
                    rlInputCheckCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    if (flag[3]) {
                        tvShowErrorMsgcode.setText("");
                    }
                }
                break;
            case R.id.edt_input_graphic_ver_code:
                if (hasFocus) {
                    rlGraphicVerCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                    positon = 1;
                } else {
                    rlGraphicVerCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    if (flag[1]) {
                        tvShowErrorGraphicVerCode.setText("");
                    }
                }
                break;
            case R.id.edt_input_psd:
                if (hasFocus) {
                    positon = 4;
                    rlInputPassword.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                } else {
                    rlInputPassword.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    if (flag[4]) {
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
                    if (flag[5]) {
                        tvShowErrorPsdAgain.setText("");
                    }
                }
                break;
            case R.id.edt_phoneNumber:
                if (hasFocus) {
                    rlInputPhoneNumber.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                    positon = 2;
                } else {
                    rlInputPhoneNumber.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    if (flag[2]) {
                        tvShowErrorNumber.setText("");
                    }
                }
                break;
            case R.id.edt_username:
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
        }
    }

    /**
     * Suppresses the transition animation whenever this screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    /**
     * Only onTextChanged validates, so text changes do nothing here or in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Routes each edit by positon, not by which EditText fired. Every branch sets the message view
     * visible and sets its flag slot from whether the validator returned null.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (positon) {
            case 0://用户名
                // Stores the trimmed value that register will send.
                displayName = editTextUsername.getText().toString().trim();
                String userNameResult = InputValUtils.valUserName(displayName);
                if (userNameResult != null) {
                    tvShowErrorName.setVisibility(View.VISIBLE);
                    tvShowErrorName.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorName.setText(userNameResult);
                    flag[0] = false;
                } else {
                    tvShowErrorName.setVisibility(View.VISIBLE);
                    tvShowErrorName.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorName.setText(getString(R.string.submitted_successfully));
                    flag[0] = true;
                }
                break;
            case 1://验证码
                verCode = edtInputGraphicVerCode.getText().toString().trim();
                String verCodeResult = InputValUtils.isVerCode(verCode);
                if (verCodeResult != null) {
                    tvShowErrorGraphicVerCode.setVisibility(View.VISIBLE);
                    tvShowErrorGraphicVerCode.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorGraphicVerCode.setText(verCodeResult);
                    flag[1] = false;
                } else {
                    tvShowErrorGraphicVerCode.setVisibility(View.VISIBLE);
                    tvShowErrorGraphicVerCode.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorGraphicVerCode.setText(getString(R.string.submitted_successfully));
                    flag[1] = true;
                }
                break;
            case 2://手机号
                phoneNumber = editTextPhoneNumber.getText().toString().trim();
                // Uses the current area code text, so the same number can pass or fail depending
                // on the selected code.
                String phoneNumberResult = InputValUtils.isMobileNO_V2(phoneNumber, re_area_code.getText().toString());
                if (phoneNumberResult != null) {
                    tvShowErrorNumber.setVisibility(View.VISIBLE);
                    tvShowErrorNumber.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorNumber.setText(phoneNumberResult);
                    flag[2] = false;
                } else {
                    tvShowErrorNumber.setVisibility(View.VISIBLE);
                    tvShowErrorNumber.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorNumber.setText(getString(R.string.get_Verification_Code));
                    flag[2] = true;
                }
                break;
            case 3://验证码
                checkCode = edtInputCheckCode.getText().toString().trim();
                String checkCodeResult = InputValUtils.isCheckCode(checkCode);
                if (checkCodeResult != null) {
                    tvShowErrorMsgcode.setVisibility(View.VISIBLE);
                    tvShowErrorMsgcode.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorMsgcode.setText(checkCodeResult);
                    flag[3] = false;
                } else {
                    tvShowErrorMsgcode.setVisibility(View.VISIBLE);
                    tvShowErrorMsgcode.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorMsgcode.setText(getString(R.string.submitted_successfully));
                    flag[3] = true;
                }
                break;
            case 4:
                // Unlike the other fields, the password is stored untrimmed.
                psd = edtInputPsd.getText().toString();
                String psdResult = InputValUtils.valPsd(psd);
                String psdAgain = edtInputPsdAgain.getText().toString();//先判断第二次输入的正确性，然后判断第一次
                // index becomes 1 once the confirmation field has been edited. After that, each
                // password edit recomputes the confirmation result and flag[5] against the new
                // password.
                if (index == 1) {
                    String psdAgainResult = InputValUtils.valPsdAgain(psd, psdAgain);
                    if (psdAgainResult != null) {
                        tvShowErrorPsdAgain.setVisibility(View.VISIBLE);
                        tvShowErrorPsdAgain.setTextColor(Color.rgb(243, 0, 40));
                        tvShowErrorPsdAgain.setText(psdAgainResult);
                        flag[5] = false;
                    } else {
                        tvShowErrorPsdAgain.setVisibility(View.VISIBLE);
                        tvShowErrorPsdAgain.setTextColor(Color.rgb(32, 193, 0));
                        tvShowErrorPsdAgain.setText(getString(R.string.submitted_successfully));
                        flag[5] = true;
                    }
                }
                if (psdResult != null) {
                    tvShowErrorPsd.setVisibility(View.VISIBLE);
                    tvShowErrorPsd.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorPsd.setText(psdResult);
                    flag[4] = false;
                } else {
                    tvShowErrorPsd.setVisibility(View.VISIBLE);
                    tvShowErrorPsd.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorPsd.setText(getString(R.string.submitted_successfully));
                    flag[4] = true;
                }
                break;
            case 5:
                // Both values are read straight from the fields rather than from psd, and index is
                // never set back to 0.
                index = 1;
                String psdAgainResult = InputValUtils.valPsdAgain(edtInputPsd.getText().toString(), edtInputPsdAgain.getText().toString());
                if (psdAgainResult != null) {
                    tvShowErrorPsdAgain.setVisibility(View.VISIBLE);
                    tvShowErrorPsdAgain.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorPsdAgain.setText(psdAgainResult);
                    flag[5] = false;
                } else {
                    tvShowErrorPsdAgain.setVisibility(View.VISIBLE);
                    tvShowErrorPsdAgain.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorPsdAgain.setText(getString(R.string.submitted_successfully));
                    flag[5] = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Back opens the login screen with a cleared task, like the toolbar arrow, and returns false
     * without calling super for this key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(OwnerRegisterByPhoneActivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
