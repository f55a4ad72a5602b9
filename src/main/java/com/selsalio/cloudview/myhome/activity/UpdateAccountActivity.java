/*
 * Lets the user edit one account attribute, chosen by the update_type intent extra: 1 account, 2
 * user name, 3 phone, 4 email and 5 password. onCreate reads the stored token, starts an
 * asynchronous profile fetch that pre-fills the fields, shows only the section for that type, and
 * attaches this activity as the focus and text listener of all seven input fields. Because one
 * TextWatcher serves every field, onFocusChange records the focused field in position, and
 * onTextChanged validates that field and stores the result in flag. The confirm button validates
 * according to the type and sends an UpdateAccountBean with Base64-encoded phone, email and
 * password. The get-code button runs a captcha dialog and then smsVerificationSuccess. On success
 * the activity either returns result 30000 and finishes, or, when it was opened from the
 * weak-password prompt, forces a fresh login.
 */
package com.selsalio.cloudview.myhome.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.LoginActivity;
import com.selsalio.cloudview.app.bean.GetPhoneCodeBean;
import com.selsalio.cloudview.app.bean.TokenBean;
import com.selsalio.cloudview.app.bean.UpdateAccountBean;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.jpush.TagAliasOperatorHelper;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.listener.SmsVerificationListener;
import com.selsalio.utils.AppStateManager;
import com.selsalio.utils.Base64Utils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.NumberWindowUitls;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.utils.UpdateAccountEnum;
import com.selsalio.view.AccountCountDownButton;
import com.selsalio.view.MyDialog;
import com.selsalio.view.MyEditText;
import com.selsalio.wifi.utils.DialogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import net.lemonsoft.lemonbubble.LemonBubble;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改账户信息
 */
public class UpdateAccountActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener {

    /**
     * These view fields are assigned by UpdateAccountActivity$$ViewInjector.inject during onCreate
     * and set back to null by its reset.
     */
    TextView reAreaCode;
    RelativeLayout rlSelectAreaCode;
    TextView tvCurrentPhone;
    MyEditText edtName;
    MyEditText edtDisplayName;
    MyEditText edtPhoneNumber;
    MyEditText edtInputPhoneCode;
    MyEditText edtInputEmail;
    MyEditText edtInputPsd;
    MyEditText edtInputPsdAgain;
    TextView tvHintCheckCode;
    TextView tvHintPwd;
    TextView tvHintRepassword;
    TextView tvEmailCheckCode;
    TextView tvNameCheckCode;
    AccountCountDownButton getCheckCode;
    TextView tvTitleMyaccount;
    TextView tvPswTip;
    LinearLayout llEditAccount;
    LinearLayout llUpdatePwdPhone;
    LinearLayout llCheckCode;
    LinearLayout llEditUsername;
    LinearLayout llEditEmail;
    LinearLayout llEditPwd;
    LinearLayout llEditPhone;
    LinearLayout llInputPhoneNumber;
    TextView tvHintEdtPhoneNumber;
    TextView tvHintUpdatePwdPhone;
    /**
     * The next four fields hold profile values from the getUser response. Phone and email are
     * stored Base64-decoded, and each stays null when the server sends an empty string.
     */
    private String displayNameFromNet;
    private String emailFromNet;
    private String phoneFromNet;
    private String userNameFromNet;
    private Context mContext;
    private Toolbar toolbar;
    /**
     * updateType holds a value from 1 to 5 as listed in onCreate. It defaults to 0 when the extra
     * is missing, and 0 matches no case in initView, so the layout keeps its inflated visibility.
     */
    private int updateType;
    /**
     * tokenInLoacal is the value stored under the "token" key, or "" when nothing is stored. It is
     * sent with getUser and updateMyAccount.
     */
    private String tokenInLoacal;
    /**
     * flag has seven validity slots that use the same indices as position: 0 name, 1 display name,
     * 2 phone, 3 check code, 4 email, 5 password and 6 password again. onTextChanged writes them,
     * and onFocusChange reads them to decide whether to clear a hint.
     */
    private Boolean[] flag = new Boolean[]{false, false, false, false, false, false,false};
    private Handler handler = new Handler();
    private int first = 0;
    /**
     * position is the index of the focused input field and starts at -1. While it is -1,
     * onTextChanged matches no case. Text set by getDataFromNet before any field gains focus is
     * therefore not validated.
     */
    private int position = -1;
    /**
     * index becomes 1 once the confirm-password field has been edited. From then on, edits to the
     * first password field also re-run the match check.
     */
    private int index = -1;
	/**
	 * The next five fields hold the latest trimmed values captured by onTextChanged. The confirm
	 * path reads the widgets directly.
	 */
	private String displayName;
    private String userName;
    private String email;
    private String phoneNumber;
    private String psd;
    private String checkCode = "";

    /* 进入修改页面时的电话号码 */
    private String phoneNumberPre;
    private boolean istrue;
    private ProgressDialog progressDialog1;
    /**
     * phoneFromNetSnap is the phone number captured when get-code is tapped. The captcha callback
     * sends the code to this number.
     */
    private String phoneFromNetSnap;
    /**
     * isFromWeakPsw comes from the FROM_WEAK_PSW extra. When it is true, a successful update leads
     * to the forced re-login dialog and not to the result-and-finish path.
     */
    private boolean isFromWeakPsw = false;
    private boolean isShowPassWord = false;
    private boolean isShowPassWordAgain = false;
    /**
     * These are the intent extra keys this screen reads. tv_forgot_phone also uses UPDATE_ACCOUNT
     * when it starts this activity again.
     */
    public static final String  UPDATE_ACCOUNT = "update_type";
    public static final String FROM_WEAK_PSW = "from_weak_psw";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_my_account);
        // Injection must follow setContentView, because the injector finds every view in the
        // content that was just set.
        ButterKnife.inject(this);
        mContext = this;
        // The token is read before getDataFromNet, which sends it with the profile request.
        tokenInLoacal = (String) SPUtils.get(this, "token", "");
        //1是账号 2用户名 3手机 4邮箱 5密码
        updateType = getIntent().getIntExtra(UPDATE_ACCOUNT, 0);
        isFromWeakPsw = getIntent().getBooleanExtra(FROM_WEAK_PSW, false);
        // The fetch is asynchronous. Its callback writes into the views, which are already bound
        // at this point.
        getDataFromNet();
        initView();
        initListener();

    }

    /**
     * getDataFromNet pre-fills the edit fields from the getUser response and caches the raw data
     * object under the "userInfo" key.
     */
    private void getDataFromNet() {
        progressDialog1 = UiUtils.progressDialogManger(this);
        // progressDialog1 is handed to the API call. Later requests reuse the same field, and
        // onDestroy dismisses it.
        SelsalioAPIs.getUser(progressDialog1, tokenInLoacal, new DataReceiveListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when a key is absent. The catch below then
                    // shows the exception message in a toast, and the fields filled before that
                    // point stay filled.
                    String code = jsonObject.getString("code");
                    // Only code "0" fills the screen. Any other code leaves the fields as they
                    // were and shows nothing.
                    if ("0".equals(code)) {
                        String data = jsonObject.getString("data");
                        JSONObject jsonObject1 = new JSONObject(data);
                        userNameFromNet = jsonObject1.getString("user_name");
                        edtName.setText(StringUtils.isEmpty(userNameFromNet) ? "" : userNameFromNet);
                        String phone = jsonObject1.getString("phone");
                        if (!StringUtils.isEmpty(phone)) {
                            // Decoding happens only for a non-empty value, so phoneFromNet stays
                            // null when the account has no phone.
                            phoneFromNet = Base64Utils.decode(phone);
                        }
                        displayNameFromNet = jsonObject1.getString("display_name");
                        edtDisplayName.setText(StringUtils.isEmpty(displayNameFromNet) ? "" : displayNameFromNet);
                        String email = jsonObject1.getString("email");
                        if (!StringUtils.isEmpty(email)) {
                            emailFromNet = Base64Utils.decode(email);
                        }
                        edtInputEmail.setText(emailFromNet);
                        String phone_code = jsonObject1.getString("phone_code");
                        if (!StringUtils.isEmpty(phone_code)) {
                            // An empty phone_code keeps the area code text already in the layout.
                            reAreaCode.setText(phone_code);
                        }
                        if (!StringUtils.isEmpty(phoneFromNet)) {
                            // The current phone is shown masked by UiUtils.maskPhoneNumber, and
                            // the edit field is left untouched.
                            tvCurrentPhone.setText(UiUtils.maskPhoneNumber(phoneFromNet));
                        }
                        // This method never writes edtPhoneNumber. phoneNumberPre is therefore
                        // whatever that field holds when the response is handled, and onClick
                        // compares against it.
                        phoneNumberPre = edtPhoneNumber.getText().toString().trim();
                        //存储到SP
                        SPUtils.put(UpdateAccountActivity.this, "userInfo", data);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
	                Toast.makeText(UpdateAccountActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String error) {
	            // A transport failure shows the error text in a toast and leaves the fields empty.
	            Toast.makeText(UpdateAccountActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * initListener wires the area-code picker and then registers the shared focus and text
     * listeners.
     */
    private void initListener() {
        rlSelectAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection listener is registered after the window is opened. It is
                // registered again on every tap of the area-code row.
                NumberWindowUitls.selectCountryAreaWindow(mContext);
                NumberWindowUitls.setMyOnClickListener(new NumberWindowUitls.MyOnClickListener() {
                    @Override
                    public void onSelectClick(int position, String Number) {
                        first = 2;
                        // After a new area code is picked, the phone already typed is checked
                        // again against it. For example, a number that is valid for the old code
                        // may turn red here.
                        reAreaCode.setText(Number);
                        String phoneNumber = edtPhoneNumber.getText().toString().trim();
                        String error ;
                        if (!InputValUtils.isValidPhoneNumber(phoneNumber, Number)) {
                            error = MyApplication.getContext().getString(R.string.input_correct_number);
                        }else {
                            error = null;
                        }
                        if (error != null) {
                            tvHintEdtPhoneNumber.setText(error);
                            tvHintEdtPhoneNumber.setVisibility(View.VISIBLE);
                            tvHintEdtPhoneNumber.setTextColor(Color.rgb(243, 0, 40));
                            // When the number is invalid, focus moves back to the phone field,
                            // which also makes position 2.
                            edtPhoneNumber.requestFocus();
                        } else {
                            tvHintEdtPhoneNumber.setVisibility(View.VISIBLE);
                            tvHintEdtPhoneNumber.setTextColor(Color.rgb(32, 193, 0));
                            tvHintEdtPhoneNumber.setText(getString(R.string.submitted_successfully));
                        }
                    }
                });
            }
        });
        //输入框获取焦点标记
        initFocus();
        // 初始化文本改变监听器
        initTextChangeListener();
    }

    /**
     * All seven fields share this activity as their TextWatcher. The callback does not say which
     * field changed, so onTextChanged relies on position.
     */
    private void initTextChangeListener() {
        edtName.addTextChangedListener(this);
        edtDisplayName.addTextChangedListener(this);
        edtPhoneNumber.addTextChangedListener(this);
        edtInputPhoneCode.addTextChangedListener(this);
        edtInputEmail.addTextChangedListener(this);
        edtInputPsd.addTextChangedListener(this);
        edtInputPsdAgain.addTextChangedListener(this);
    }

    /**
     * Gaining focus sets position, which selects the branch that onTextChanged runs for the next
     * text change.
     */
    private void initFocus() {
        edtName.setOnFocusChangeListener(this);
        edtDisplayName.setOnFocusChangeListener(this);
        edtPhoneNumber.setOnFocusChangeListener(this);
        edtInputPhoneCode.setOnFocusChangeListener(this);
        edtInputEmail.setOnFocusChangeListener(this);
        edtInputPsd.setOnFocusChangeListener(this);
        edtInputPsdAgain.setOnFocusChangeListener(this);
    }

    /**
     * initView sets up the back-arrow toolbar and shows the one section that matches updateType.
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        // getSupportActionBar is called right after setSupportActionBar, which is what makes the
        // bar available here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View v) {
        // The back arrow finishes without calling setResult, so a caller waiting for result 30000
        // does not receive it.
        finish();
         }
        });

        // Case 3 shows the phone section together with the check-code row. Case 5 shows the
        // password section plus llUpdatePwdPhone and leaves llCheckCode as inflated.
        switch (updateType) {
            case 1:
                tvTitleMyaccount.setText("修改账号");
                tvPswTip.setVisibility(View.GONE);
                llEditAccount.setVisibility(View.VISIBLE);
                llEditUsername.setVisibility(View.GONE);
                llEditPhone.setVisibility(View.GONE);
                llEditEmail.setVisibility(View.GONE);
                llEditPwd.setVisibility(View.GONE);
	            llCheckCode.setVisibility(View.GONE);
                llUpdatePwdPhone.setVisibility(View.GONE);
                break;
            case 2:
                tvTitleMyaccount.setText("修改用户名");
                tvPswTip.setVisibility(View.GONE);
                llEditUsername.setVisibility(View.VISIBLE);
                llEditAccount.setVisibility(View.GONE);
                llEditPhone.setVisibility(View.GONE);
                llEditEmail.setVisibility(View.GONE);
                llEditPwd.setVisibility(View.GONE);
                llCheckCode.setVisibility(View.GONE);
	            llUpdatePwdPhone.setVisibility(View.GONE);
                break;
            case 3:
                tvTitleMyaccount.setText("修改手机号");
                tvPswTip.setVisibility(View.GONE);
                llEditPhone.setVisibility(View.VISIBLE);
	            llUpdatePwdPhone.setVisibility(View.GONE);
                llEditUsername.setVisibility(View.GONE);
                llEditAccount.setVisibility(View.GONE);
                llEditEmail.setVisibility(View.GONE);
                llEditPwd.setVisibility(View.GONE);
                llCheckCode.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvTitleMyaccount.setText("修改邮箱");
                tvPswTip.setVisibility(View.GONE);
                llEditEmail.setVisibility(View.VISIBLE);
                llEditPhone.setVisibility(View.GONE);
                llEditUsername.setVisibility(View.GONE);
                llEditAccount.setVisibility(View.GONE);
                llEditPwd.setVisibility(View.GONE);
                llCheckCode.setVisibility(View.GONE);
                llUpdatePwdPhone.setVisibility(View.GONE);
                break;
            case 5:
                tvTitleMyaccount.setText("修改密码");
                tvPswTip.setVisibility(View.VISIBLE);
                llUpdatePwdPhone.setVisibility(View.VISIBLE);
                llEditPwd.setVisibility(View.VISIBLE);
                llEditEmail.setVisibility(View.GONE);
                llEditPhone.setVisibility(View.GONE);
                llEditUsername.setVisibility(View.GONE);
                llEditAccount.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * onClick receives the clicks that the view injector forwards from confirm, get-code,
     * forgot-phone and the two show-password icons.
     */
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
	            // 名称
                String giveName = edtName.getText().toString().trim();
	            // 显示名称
                String displayName = edtDisplayName.getText().toString().trim();
	            // 电话
                String phoneNumber = edtPhoneNumber.getText().toString().trim();
	            // When changing the phone, the number is validated with the current area code
	            // before anything else. Each failure also resets the countdown button.
	            if (updateType==3) {
                	// 若是修改手机号，要重新进行一次手机号校验
                	String newPhone = edtPhoneNumber.getText().toString().trim();

                	String reArrCode = reAreaCode.getText().toString();
		            if (TextUtils.isEmpty(newPhone)) {
			            Toast.makeText(this, getString(R.string.telephone_number_rules), Toast.LENGTH_SHORT).show();
			            getCheckCode.reset();
			            return;
		            } else if (!InputValUtils.isValidPhoneNumber(newPhone, reArrCode)){
                		// 验证手机号
			            Toast.makeText(this, getString(R.string.Phone_Number_Incorrect), Toast.LENGTH_SHORT).show();
			            getCheckCode.reset();
			            return;
		            }
	            }
	            String phone;
	            // For a password change the phone edit section is hidden, so the code check and
	            // the request use the account's phone from getUser.
	            if (updateType==5){
		            phone = phoneFromNet;
	            }else {
		            phone = phoneNumber;
	            }
                // A check code is required only when the submitted phone differs from
                // phoneNumberPre. isCheckCode returns an error text or null. phone may be
                // null here, so the comparison is null-safe.
                if (!TextUtils.equals(phone, phoneNumberPre)) {
                    String val = InputValUtils.isCheckCode(edtInputPhoneCode.getText().toString().trim());
                    if (val != null) {
                        tvHintCheckCode.setText(val);
                        tvHintCheckCode.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                // 验证码
                String checkCode = edtInputPhoneCode.getText().toString().trim();
                // email
                String mail = edtInputEmail.getText().toString().trim();
                // 密码
                String pwd = edtInputPsd.getText().toString();

                // For a phone change the check code is required even when the number equals
                // phoneNumberPre.
                if (updateType == 3) {
                    // 若是修改手机号，验证码不能为空
                    if (TextUtils.isEmpty(checkCode)) {
                        LemonBubble.showError(this, getString(R.string.Code_Not_Empty), 3000);
                        return;
                    }
                }
                // The password checks run in order and stop at the first failure: empty, then the
                // rule check by valPsd, then the match check by valPsdAgain. A rule failure shows
                // a 190 by 130 bubble for 4000 ms, and the other failures show for 3000 ms.
                if (updateType==5){
                	String pwdAgain = edtInputPsdAgain.getText().toString();
                	if (TextUtils.isEmpty(pwd)) {
                		LemonBubble.showError(this, getString(R.string.Pwd_Not_Empty), 3000);
                		return;
		            } else {
                		if (InputValUtils.valPsd(pwd) != null) {
				            LemonBubble.showBubbleInfo(this, LemonBubble.getErrorBubbleInfo().setBubbleSize(190,130).setTitle(getString(R.string.pwd_validation)), 4000);
				            return;
			            } else if (InputValUtils.valPsdAgain(pwd, pwdAgain) != null){
				            LemonBubble.showError(this, getString(R.string.Inconsistent_passwords), 3000);
				            return;
			            }
		            }
                }

                // A new progress dialog replaces progressDialog1. smsVerificationSuccess also
                // passes this field later.
                progressDialog1 = UiUtils.progressDialogManger(this);
                final String phone_code = reAreaCode.getText().toString().trim();
	            final String finalPhone = phone;
	            UpdateAccountBean bean = new UpdateAccountBean();
                // Every field is sent whatever updateType is. For example, an email change also
                // sends the current name, display name and area code.
                bean.setUser_name(giveName);
                bean.setDisplay_name(displayName);
                bean.setPhone_code(phone_code);
	            // Phone, email and password are Base64-encoded only when non-empty, and an empty
	            // value is sent as "". The check code is sent as typed.
	            bean.setPhone(StringUtils.isEmpty(phone) ? "" : Base64Utils.encode(phone));
                bean.setCheck_code(checkCode);
                bean.setEmail(StringUtils.isEmpty(mail)?"":Base64Utils.encode(mail));
                bean.setPassword(StringUtils.isEmpty(pwd)?"":Base64Utils.encode(pwd));

                SelsalioAPIs.updateMyAccount(progressDialog1, bean, tokenInLoacal, new DataReceiveListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("0".equals(code)) {
                                Intent intent = new Intent();
		                        // For a phone change, the new number and area code go into the
		                        // result intent so that the caller's onActivityResult can refresh
		                        // its display.
		                        if (updateType==3) {
			                        intent.putExtra("phone", finalPhone);
			                        intent.putExtra("phone_code", phone_code);
		                        }
		                        if (isFromWeakPsw) {
                                    // The weak-password path clears the "weakPasswordCheck" value
                                    // and does not call setResult. The dialog that follows sends
                                    // the user to login.
                                    SPUtils.put(UpdateAccountActivity.this, "weakPasswordCheck","");
                                    showLoginAgainDialog();
                                }else {
                                    // Result code 30000 matches the check in onActivityResult on
                                    // the screen that started this one with request 20000.
                                    setResult(30000, intent);
                                    showHintDialog();
                                }
                            } else if ("100012".equals(code)) {
                                tvHintCheckCode.setText(msg);
                                tvHintCheckCode.setVisibility(View.VISIBLE);
                                tvHintCheckCode.setTextColor(Color.rgb(243, 0, 40));
                            } else if ("100015".equals(code)) {
                                tvEmailCheckCode.setText(msg);
                                tvEmailCheckCode.setVisibility(View.VISIBLE);
                                tvEmailCheckCode.setTextColor(Color.rgb(243, 0, 40));
                            } else if ("100018".equals(code)) {
                                tvNameCheckCode.setText(msg);
                                tvNameCheckCode.setVisibility(View.VISIBLE);
                                tvNameCheckCode.setTextColor(Color.rgb(243, 0, 40));
	                        }else if ("100089".equals(code)) {
                                tvHintPwd.setText(msg);
                                tvHintPwd.setVisibility(View.VISIBLE);
                                tvHintPwd.setTextColor(Color.rgb(243, 0, 40));
	                        } else {
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A response that is not valid JSON, or lacks code or msg, is only
                            // logged, so the user sees nothing.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String error) {
	                    Toast.makeText(UpdateAccountActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                });

                break;
            case R.id.get_check_code:
	            phoneNumber = edtPhoneNumber.getText().toString().trim();
	            // The number is snapshotted into a field so that the captcha callback, which runs
	            // later, sends the code to the number entered at tap time.
	            phoneFromNetSnap = phoneNumber;
                String areaCode = reAreaCode.getText().toString();
	            // For a password change the code goes to the account's phone from getUser, not to
	            // the hidden edit field.
	            if (updateType==5){
		            phoneNumber = phoneFromNet;
		            phoneFromNetSnap = phoneNumber;
	            }
                if (TextUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(this, getString(R.string.telephone_number_rules), Toast.LENGTH_SHORT).show();
                    getCheckCode.reset();
                    return;
                } else if (!InputValUtils.isValidPhoneNumber(phoneNumber, areaCode)) {
	                Toast.makeText(this, getString(R.string.Phone_Number_Incorrect), Toast.LENGTH_SHORT).show();
                    getCheckCode.reset();
                    return;
                }
                // The token is read from storage again here and not taken from tokenInLoacal.
                final String token = (String) SPUtils.get(this, "token", "");
                // The SMS type is "11" when updateType equals UpdateAccountEnum.PWD's value, and
                // "3" otherwise.
                final String type = updateType == UpdateAccountEnum.PWD.getValue() ? "11" : "3";
                // The keyboard is hidden so that it does not cover the captcha dialog.
                InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null){
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // progressDialog2 is dismissed once the captcha dialog reports that it is showing.
                final ProgressDialog progressDialog2 = UiUtils.progressDialogManger(UpdateAccountActivity.this);
                DialogUtils.showCaptchaDialog(UpdateAccountActivity.this, new SmsVerificationListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onResult(String result) {
                        // A null captcha result sends nothing. Cancel also does nothing.
                        if (result != null) {
                            smsVerificationSuccess(areaCode, type, token, phoneFromNetSnap, result);
                        }
                    }

                    @Override
                    public void isShowing(Boolean isShowing) {
                        // 如果弹出了，就让ProgressDialog .dismiss()
                        if (isShowing){
                            if (progressDialog2!=null){
                            progressDialog2.dismiss();
                            }
                        }
                    }
                });
                // The countdown is reset right away. smsVerificationSuccess starts it only when
                // the server accepts the send.
                getCheckCode.reset();
                break;
            // This screen is opened again in phone mode for request 20000. Its success result
            // 30000 comes back to onActivityResult.
            case R.id.tv_forgot_phone:
                Intent intent2 = new Intent(this, UpdateAccountActivity.class);
                intent2.putExtra(UPDATE_ACCOUNT, UpdateAccountEnum.PHONE.getValue());
                startActivityForResult(intent2, 20000);
                break;
            case R.id.iv_showpassword:
                if (isShowPassWord) {
                    isShowPassWord = !isShowPassWord;
                    // TYPE_TEXT_VARIATION_PASSWORD masks the text and
                    // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD shows it. The flag flips on every tap.
                    edtInputPsd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                            InputType.TYPE_CLASS_TEXT);
                } else {
                    isShowPassWord = !isShowPassWord;
                    edtInputPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.iv_showpassword_again:
                if (isShowPassWordAgain) {
                    isShowPassWordAgain = !isShowPassWordAgain;
                    edtInputPsdAgain.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                            InputType.TYPE_CLASS_TEXT);
                } else {
                    isShowPassWordAgain = !isShowPassWordAgain;
                    edtInputPsdAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
        }
    }

    /**
     * 滑动验证成功之后发送验证码
     * @param areaCode 区号
     * @param type 验证码类型
     * @param token token
     */
	private void smsVerificationSuccess(String areaCode, String type, String token, String phoneFromNetSnap, String result) {
		// 发送验证码
		GetPhoneCodeBean bean = new GetPhoneCodeBean();
		bean.setPhone(StringUtils.isEmpty(phoneFromNetSnap) ? "" : Base64Utils.encode(phoneFromNetSnap));
		bean.setPhonecode(areaCode);
		bean.setType(type);
		bean.setCaptchaVerifyParam(result);
		bean.setScenario("oneClick");
		SelsalioAPIs.sendPhoneCodeHasToken(progressDialog1, bean, token, new DataReceiveListener() {
			@Override
			public void onSuccess(String response) {
				String code = null;
				try {
				    org.json.JSONObject jsonObject = new org.json.JSONObject(response.toString());
				    code = jsonObject.getString("code");
				    if ("0".equals(code)) {
					    // On code "0" the countdown starts and the phone hint of the visible
					    // section is hidden. The password screen uses tvHintUpdatePwdPhone and the
					    // other screens use tvHintEdtPhoneNumber.
					    getCheckCode.start();
					    if (updateType == 5) {
						    tvHintUpdatePwdPhone.setVisibility(View.GONE);
					    } else {
						    tvHintEdtPhoneNumber.setVisibility(View.GONE);
					    }
					    Toast.makeText(MyApplication.getContext(), getString(R.string.send_success), Toast.LENGTH_SHORT).show();
				    } else {
					    first = 2;
					    // On a server refusal the button becomes tappable again and msg appears in
					    // red in the phone hint of the visible section.
					    getCheckCode.reset();
					    String msg = jsonObject.getString("msg");
					    if (updateType == 5) {
						    tvHintUpdatePwdPhone.setText(msg);
						    tvHintUpdatePwdPhone.setVisibility(View.VISIBLE);
						    tvHintUpdatePwdPhone.setTextColor(Color.rgb(243, 0, 40));
					    } else {
						    tvHintEdtPhoneNumber.setText(msg);
						    tvHintEdtPhoneNumber.setVisibility(View.VISIBLE);
						    tvHintEdtPhoneNumber.setTextColor(Color.rgb(243, 0, 40));
					    }

				    }

			    } catch (JSONException e) {
				    e.printStackTrace();
			    }
			}

			@Override
			public void onFailed(String error) {
				// A transport failure shows a generic network message and not the error text.
				Toast.makeText(MyApplication.getContext(), getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
			}
		});
    }

    /**
     * 弹出提示框
     */
    private void showHintDialog() {
            // showHintDialog shows the success bubble for 3000 ms and finishes the activity after
            // the same delay.
            LemonBubble.getRightBubbleInfo().setTitle(getString(R.string.modify_account_success)).setTitleFontSize(12)
                    .setTitleColor(Color.BLUE).setMaskColor(Color.argb(100, 0, 0, 0)).show(this, 3000);
        // Clearing pending callbacks first means that repeated successes schedule only one finish.
        // onDestroy clears it too, so finish never runs after destruction.
        handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 3000);
    }

	/**
	 * 修改密码后弹出可以重新登录的dialog
	 */
	private void showLoginAgainDialog() {
		// showLoginAgainDialog builds a dialog that can't be cancelled by back or an outside
		// touch, so the login button is the only way out.
		final MyDialog dialog = new MyDialog(this);
		dialog.setCancelable(false);
		View view = UiUtils.getView(R.layout.dialog_my_simple);
		TextView tvContent = (TextView) view.findViewById(R.id.tv_content1);
		Button btnConfirm = (Button) view.findViewById(R.id.btn_accept);
		btnConfirm.setText(getString(R.string.login_now));
		tvContent.setText(getString(R.string.psd_success_login_again));
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				String tokenInLoacal = (String) SPUtils.get(UpdateAccountActivity.this, "token", "");
				Gson gson = new Gson();
				// The stored token is parsed as TokenBean JSON, and its uid is used to unbind the
				// push alias before switching to login.
				TokenBean tokenBean = gson.fromJson(tokenInLoacal, TokenBean.class);
				//解绑之前uid_***
				delete(tokenBean);
				Intent intent = new Intent(mContext, LoginActivity.class);
				// 清空任务栈，在新任务中打开登录页
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				// The logged-in flag and AppStateManager's login mark are set to signed out after
				// the login screen is started.
				SPUtils.put(mContext, "isLogined", false);
				AppStateManager.getInstance().setLoginMark(AppStateManager.LoginMark.SIGN_OUT);
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * delete(Context) does the same unbinding as delete(TokenBean), but reads and parses the
	 * stored token itself and catches malformed JSON.
	 */
	private void delete(Context context) {
		try {
			String tokenInLoacal = (String) SPUtils.get(context, "token", "");
			Gson gson = new Gson();
			TokenBean tokenBean = gson.fromJson(tokenInLoacal, TokenBean.class);
			String[] split = tokenBean.getUid().split("-");
			String alias = "";
			for (int i = 0; i < split.length; i++) {
				alias += ("_" + split[i]);
			}
			// The shared sequence counter is bumped before use, so each alias action gets a new
			// sequence number.
			TagAliasOperatorHelper.sequence++;
			// Removing the first character drops the leading "_". For a uid of "a-b-c" the loop
			// builds "_a_b_c" and this yields "a_b_c".
			alias = alias.substring(1);
			TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
			tagAliasBean.action = 3;
			tagAliasBean.alias = alias;
			tagAliasBean.isAliasAction = true;
			TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
	}

	/**
	 * delete(TokenBean) turns the dash-separated uid into an underscore-joined alias and submits
	 * it with action 3 as an alias action.
	 */
	private void delete(TokenBean tokenBean) {
		String[] split = tokenBean.getUid().split("-");
		String alias = "";
		for (int i = 0; i < split.length; i++) {
			alias += ("_" + split[i]);
		}
		TagAliasOperatorHelper.sequence++;
		alias = alias.substring(1);
		TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
		tagAliasBean.action = 3;
		tagAliasBean.alias = alias;
		tagAliasBean.isAliasAction = true;
		TagAliasOperatorHelper.getInstance().handleAction(this, TagAliasOperatorHelper.sequence, tagAliasBean);
	}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * onTextChanged validates the field selected by position on every keystroke. A failure shows
     * red hint text and clears that field's flag. A success shows green "submitted successfully"
     * text and sets the flag.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (position) {
            case 0:
                // Case 0 checks edtName with valUserEmpty, and case 1 checks edtDisplayName with
                // valUserName. Both report in tvNameCheckCode, so the later edit overwrites the
                // earlier message.
                displayName = edtName.getText().toString().trim();
                String giveTip = InputValUtils.valUserEmpty(displayName);
                if (giveTip != null) {
                    tvNameCheckCode.setVisibility(View.VISIBLE);
                    tvNameCheckCode.setTextColor(Color.rgb(243, 0, 40));
                    tvNameCheckCode.setText(giveTip);
                    flag[0] = false;
                } else {
                    tvNameCheckCode.setVisibility(View.VISIBLE);
                    tvNameCheckCode.setTextColor(Color.rgb(32, 193, 0));
                    tvNameCheckCode.setText(getString(R.string.submitted_successfully));
                    flag[0] = true;
                }
                break;
            case 1:
                userName = edtDisplayName.getText().toString().trim();
                String userNameTip = InputValUtils.valUserName(userName);
                if (userNameTip != null) {
                    tvNameCheckCode.setVisibility(View.VISIBLE);
                    tvNameCheckCode.setTextColor(Color.rgb(243, 0, 40));
                    tvNameCheckCode.setText(userNameTip);
                    flag[1] = false;
                } else {
                    tvNameCheckCode.setVisibility(View.VISIBLE);
                    tvNameCheckCode.setTextColor(Color.rgb(32, 193, 0));
                    tvNameCheckCode.setText(getString(R.string.submitted_successfully));
                    flag[1] = true;
                }
                break;
            case 2:
                //只验证手机号是否合法
                first = 2;
                phoneNumber = edtPhoneNumber.getText().toString().trim();
                String areaCode = reAreaCode.getText().toString();
                String value;
                // The phone is checked against the area code currently shown. An empty number goes
                // to isValidPhoneNumber like any other value.
                if (!InputValUtils.isValidPhoneNumber(phoneNumber, areaCode)) {
                    value = MyApplication.getContext().getString(R.string.input_correct_number);
                } else {
                    value = null;
                }
                if (value != null) {
                    tvHintEdtPhoneNumber.setVisibility(View.VISIBLE);
                    tvHintEdtPhoneNumber.setTextColor(Color.rgb(243, 0, 40));
                    tvHintEdtPhoneNumber.setText(value);
                    flag[2] = false;
                } else {
                    tvHintEdtPhoneNumber.setVisibility(View.VISIBLE);
                    tvHintEdtPhoneNumber.setTextColor(Color.rgb(32, 193, 0));
                    tvHintEdtPhoneNumber.setText(getString(R.string.submitted_successfully));
                    flag[2] = true;
                }
                break;
            case 3:
                checkCode = edtInputPhoneCode.getText().toString().trim();
                String checkCodeEmpty = InputValUtils.isCheckCodeEmpty(checkCode);
                if (checkCodeEmpty != null) {
                    tvHintCheckCode.setVisibility(View.VISIBLE);
                    tvHintCheckCode.setTextColor(Color.rgb(243, 0, 40));
                    tvHintCheckCode.setText(checkCodeEmpty);
                    flag[3] = false;
                } else {
                    tvHintCheckCode.setVisibility(View.VISIBLE);
                    tvHintCheckCode.setTextColor(Color.rgb(32, 193, 0));
                    tvHintCheckCode.setText(getString(R.string.submitted_successfully));
                    flag[3] = true;
                }
                break;
            case 4:
                email = edtInputEmail.getText().toString().trim();
                String tipEmail = InputValUtils.valEmail(email);
                if (tipEmail != null) {
                    tvEmailCheckCode.setVisibility(View.VISIBLE);
                    tvEmailCheckCode.setTextColor(Color.rgb(243, 0, 40));
                    tvEmailCheckCode.setText(tipEmail);
                    flag[4] = false;
                } else {
                    tvEmailCheckCode.setVisibility(View.VISIBLE);
                    tvEmailCheckCode.setTextColor(Color.rgb(32, 193, 0));
                    tvEmailCheckCode.setText(getString(R.string.submitted_successfully));
                    flag[4] = true;
                }
                break;
            case 5:
                // The password is not trimmed, so leading or trailing spaces count as part of it.
                psd = edtInputPsd.getText().toString();
                String passwordTip = InputValUtils.valPsd(psd);
                String repeatPassword = edtInputPsdAgain.getText().toString();
                // Once the confirm field has been edited, the match text written here is
                // overwritten by the rule-check branch below in the same call. Its lasting effect
                // is flag[6] = false.
                if (index == 1) {
                    String passwordAgainTip = InputValUtils.valPsdAgain(psd, repeatPassword);
                    tvHintPwd.setVisibility(View.VISIBLE);
                    tvHintPwd.setTextColor(Color.rgb(243, 0, 40));
                    tvHintPwd.setText(passwordAgainTip);
                    flag[6] = false;
                }
                if (passwordTip != null) {
                    tvHintPwd.setVisibility(View.VISIBLE);
                    tvHintPwd.setTextColor(Color.rgb(243, 0, 40));
                    tvHintPwd.setText(passwordTip);
                    flag[5] = false;
                } else {
                    tvHintPwd.setVisibility(View.VISIBLE);
                    tvHintPwd.setTextColor(Color.rgb(32, 193, 0));
                    tvHintPwd.setText(getString(R.string.submitted_successfully));
                    flag[5] = true;
                }
                break;
            case 6:
                // Editing the confirm field sets index to 1, which turns on the match check in
                // case 5.
                index = 1;
                String passwordAgain = edtInputPsdAgain.getText().toString();
                String password = edtInputPsd.getText().toString();
                String passwordAgainTip = InputValUtils.valPsdAgain(password, passwordAgain);
                // The match result goes to tvHintPwd, the same view that case 5 uses.
                if (passwordAgainTip != null) {
                    tvHintPwd.setVisibility(View.VISIBLE);
                    tvHintPwd.setTextColor(Color.rgb(243, 0, 40));
                    tvHintPwd.setText(passwordAgainTip);
                    flag[6] = false;
                } else {
                    tvHintPwd.setVisibility(View.VISIBLE);
                    tvHintPwd.setTextColor(Color.rgb(32, 193, 0));
                    tvHintPwd.setText(getString(R.string.submitted_successfully));
                    flag[6] = true;
                }
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Gaining focus records the field's index in position. Losing focus clears that field's hint
     * text only when its flag is true, so error messages stay visible.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.edt_phoneNumber:
                if (hasFocus) {
                    position = 2;
                    // The phone field also swaps its container's border drawable between the
                    // focused and normal shapes.
                    llInputPhoneNumber.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                } else {
                    if (this.flag[2]) {
                        tvHintCheckCode.setText("");
                    }
                    llInputPhoneNumber.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                }
                break;
            case R.id.edt_input_check_code:
                if (hasFocus) {
                    position = 3;
                } else {
                    if (this.flag[3]) {
                        tvHintCheckCode.setText("");
                    }
                }
                break;
            case R.id.edt_input_phone_code:
                if (hasFocus) {
                    position = 3;
                } else {
                    if (this.flag[3]) {
                        tvHintCheckCode.setText("");
                    }
                }
                break;
            case R.id.edt_input_email:
                if (hasFocus) {
                    position = 4;
                } else {
                    if (this.flag[4]) {
                        tvEmailCheckCode.setText("");
                    }
                }
                break;
            case R.id.edt_input_psd:
                if (hasFocus) {
                    position = 5;
                } else {
                    if (this.flag[5]) {
                        tvHintPwd.setText("");
                    }
                }
                break;
            case R.id.edt_input_psd_again:
                if (hasFocus) {
                    position = 6;
                } else {
                    if (this.flag[6]) {
                        tvHintRepassword.setText("");
                    }
                }
                break;
            case R.id.edt_name:
                if (hasFocus) {
                    position = 0;
                } else {
                    if (this.flag[0]) {
                        tvNameCheckCode.setText("");
                    }
                }
                break;
            case R.id.edt_username:
                if (hasFocus) {
                    position = 1;
                } else {
                    if (this.flag[1]) {
                        tvNameCheckCode.setText("");
                    }
                }
                break;
        }
    }

    /**
     * 修改电话后的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result comes from the phone-change screen started by tv_forgot_phone. The new phone
        // updates the masked display, the edit field and phoneFromNet, which password changes use
        // for the code and the request.
        if (requestCode == 20000 && resultCode == 30000) {
	        String phone = data.getStringExtra("phone");
	        String phoneCode = data.getStringExtra("phone_code");
	        tvCurrentPhone.setText(UiUtils.maskPhoneNumber(phone));
	        edtPhoneNumber.setText(phone);
	        phoneFromNet = phone;
	        reAreaCode.setText(phoneCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // progressDialog1 is dismissed so that the dialog does not outlive the activity's window.
        if (progressDialog1!=null){
            progressDialog1.dismiss();
        }
    }
}
