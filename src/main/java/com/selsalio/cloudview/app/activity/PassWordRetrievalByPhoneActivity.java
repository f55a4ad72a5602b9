/*
 * Runs a password-recovery screen where the user enters a phone number, a graphic code read from a
 * server-supplied image and an SMS check code, and then moves on to RetPasswordActivity. One
 * TextWatcher validates whichever field last gained focus, as recorded in positon, and stores pass
 * or fail in flag. The three slots of flag line up with the error labels in needCheck. Asking for
 * an SMS code first opens a captcha dialog; its ticket is sent with the phone number, the typed
 * graphic code and the securityId of the image on screen, and the reply code decides which field
 * is marked wrong and whether a fresh image is fetched. Next proceeds only when all three flags
 * hold, and a result from the next screen can clear a flag again.
 */
package com.selsalio.cloudview.app.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.SecurityCodeResultCode;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.listener.SmsVerificationListener;
import com.selsalio.utils.AppManager;
import com.selsalio.utils.BitmapUtils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.CountDownButton;
import com.selsalio.wifi.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PassWordRetrievalByPhoneActivity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {

    @InjectView(R.id.bj_pop)
    LinearLayout bj_pop;
    private PopupWindow mPopupWindow;
    private View window_goto;
    private int wposition;

    @InjectView(R.id.ll_selective_retrieve)
    LinearLayout llSelectiveRetrieve;
    /**
     * Looked up with findViewById in onCreate rather than injected, so reset does not clear it.
     */
    private Toolbar toolbar;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_retrieve_by_email)
    TextView tvRetrieveByEmail;
    @InjectView(R.id.edt_input_graphic_ver_code)
    EditText edtInputGraphicVerCode;
    @InjectView(R.id.rl_graphic_ver_code)
    RelativeLayout rlGraphicVerCode;
    @InjectView(R.id.iv_graphic_ver_code)
    ImageView ivGraphicVerCode;
    @InjectView(R.id.tv_show_error_graphic_ver_code)
    TextView tvShowErrorGraphicVerCode;
    @InjectView(R.id.edt_input_number)
    EditText edtInputNumber;
    @InjectView(R.id.rl_input_phone_number)
    RelativeLayout rlInputPhonenumber;
    @InjectView(R.id.edt_input_check_code)
    EditText edtInputCheckCode;
    @InjectView(R.id.rl_input_check_code)
    RelativeLayout rlInputCheckCode;
    @InjectView(R.id.get_check_code)
    CountDownButton getCheckCode;
    @InjectView(R.id.btn_next)
    Button btnNext;
    @InjectView(R.id.tv_show_error_number)
    TextView tvShowErrorNumber;
    @InjectView(R.id.tv_show_error_check_code)
    TextView tvShowErrorCheckCode;

    /**
     * Holds the last trimmed phone text from onTextChanged; the Next handler reads the field again
     * into a local of the same name instead of using this.
     */
    private String phoneNumber;
    private String checkCode;
    @InjectView(R.id.tv_verify_pwd)
    TextView tvVerifyPwd;

    /**
     * Recomputed from flag on every Next click; it starts each check as true and is set to false
     * by any failing slot.
     */
    private boolean flagPSDReback;
    /**
     * Index 0 is the phone number, 1 the graphic code and 2 the SMS code. All start false, so Next
     * refuses until each field has been edited while focused and has passed its check.
     */
    private Boolean[] flag = {false, false, false};

    /**
     * Stays -1 until one of the three inputs gains focus, and onTextChanged does nothing while it
     * is -1.
     */
    private int positon = -1;
    /**
     * Id of the image now shown, sent with verCode so the server can match the typed code to that
     * image.
     */
    private String securityId;
    /**
     * The user's trimmed graphic-code text; it is null until that field is edited, which the
     * get_check_code branch treats as empty.
     */
    private String verCode;
    private ProgressDialog progressDialog;
    /**
     * Order matters: Next uses the same index to pick a label as it uses for flag, so these labels
     * must stay in the order phone, graphic code, check code.
     */
    private List<TextView> needCheck = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, or the required views cannot be found.
        setContentView(R.layout.activity_pass_word_retrieval);
        AppManager.addActivity(this);
        ButterKnife.inject(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Clears the default activity title so that only tvTitle carries the heading.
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

        // For example, a title extra equal to the update_pwd string replaces the tvVerifyPwd label
        // with verify_account; with no extra, the label changes only if the title text equals
        // Retrieve_password.
        String title = getIntent().getStringExtra("title");

        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
            if (title.equals(getString(R.string.update_pwd))) {
                tvVerifyPwd.setText(getString(R.string.verify_account));
            }
        }

        if (tvTitle.getText().toString().equals(getString(R.string.Retrieve_password))) {
            tvVerifyPwd.setText(getString(R.string.verify_account));
        }


        // Listeners are attached before the first image request so that focus and typing are
        // tracked from the start.
        initListener();
        initData();
        setSystemLanguage();
        getGraphicVerCodeFromServer();

    }

    /**
     * Creates a new progress dialog, replacing the field, and asks the server for a new image. It
     * runs at start, on a tap of the image and after each rejected SMS request. A failure or a
     * parse exception is ignored and leaves the old image in place.
     */
    private void getGraphicVerCodeFromServer() {
        progressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.securityCode(progressDialog, new DataReceiveListener() {
            @Override
            public void onFailed(String resultMsg) {
            }

            @Override
            public void onSuccess(String resultMsg) {
                try {
                    SecurityCodeResultCode securityCodeResultCode = JSON.parseObject(resultMsg, SecurityCodeResultCode.class);
                    int code = securityCodeResultCode.getCode();
                    // The id is stored only together with the image it belongs to, so a failed
                    // response keeps both the old image and the old securityId.
                    if (code == 0) {
                        // This local shadows the field: it holds the image data returned by the
                        // server, not the user's typed code, and the field is left unchanged.
                        String verCode = securityCodeResultCode.getData().getImg();
                        // The image arrives as a base64 string and is decoded to a bitmap before
                        // display.
                        ivGraphicVerCode.setImageBitmap(BitmapUtils.base64ToBitmap(verCode));
                        securityId = securityCodeResultCode.getData().getId();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * The System_Language resource string decides the layout: for "zh-CN" the title shows and the
     * row that switches to email recovery is hidden; for any other value it is the other way
     * round.
     */
    private void setSystemLanguage() {
        if ("zh-CN".equals(getString(R.string.System_Language))) {//简体中文
            tvTitle.setVisibility(View.VISIBLE);
            llSelectiveRetrieve.setVisibility(View.GONE);

        } else {//其他语言
            tvTitle.setVisibility(View.GONE);
            llSelectiveRetrieve.setVisibility(View.VISIBLE);
        }

    }

    private void initData() {
        // Clearing first means a repeated call cannot leave duplicate labels that would shift the
        // index match with flag.
        needCheck.clear();
        needCheck.add(tvShowErrorNumber);
        needCheck.add(tvShowErrorGraphicVerCode);
        needCheck.add(tvShowErrorCheckCode);
    }

    private void initListener() {
        initFocus();
        initTextChangeListener();
    }

    /**
     * All three fields share one watcher, so onTextChanged cannot tell from its arguments which
     * field changed; it relies on positon, which onFocusChange sets.
     */
    private void initTextChangeListener() {
        edtInputNumber.addTextChangedListener(this);
        edtInputGraphicVerCode.addTextChangedListener(this);
        edtInputCheckCode.addTextChangedListener(this);
    }

    private void initFocus() {
        edtInputNumber.setOnFocusChangeListener(this);
        edtInputGraphicVerCode.setOnFocusChangeListener(this);
        edtInputCheckCode.setOnFocusChangeListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }


    /**
     * Gaining focus highlights the field's row and records its index in positon. Losing focus
     * restores the plain background and clears the label text only if that field's flag is true.
     * For example, a phone number that is too short keeps its error message after focus moves
     * away.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.edt_input_number:
                if (hasFocus) {
                    rlInputPhonenumber.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                    positon = 0;
                } else {
                    rlInputPhonenumber.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    if (flag[0]) {//true 正确  false错误
                        tvShowErrorNumber.setText("");
                    }
                }
                break;
            case R.id.edt_input_graphic_ver_code:
                if (hasFocus) {
                    rlGraphicVerCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                    positon = 1;
                } else {
                    rlGraphicVerCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    if (flag[1]) {//true 正确  false错误
                        tvShowErrorGraphicVerCode.setText("");
                    }
                }
                break;
            case R.id.edt_input_check_code:
                if (hasFocus) {
                    rlInputCheckCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                    positon = 2;
                } else {
                    rlInputCheckCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    if (flag[2]) {//true 正确  false错误
                        tvShowErrorCheckCode.setText("");
                    }
                }
                break;
        }
    }


    /**
     * One handler serves all four clickable views, and it is told apart by view id.
     */
    @OnClick({R.id.tv_retrieve_by_email, R.id.iv_graphic_ver_code, R.id.get_check_code, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_retrieve_by_email:    //邮箱找回密码页面
                Intent intent = new Intent(this, PassWordRetrievalByEmailActivity.class);
                this.startActivity(intent);
                // Finishing this screen and turning off the transition makes the email screen
                // replace it without animation, so this screen does not stay on the back stack.
                this.finish();
                this.overridePendingTransition(0, 0);
                break;

            case R.id.get_check_code:
                // Only emptiness is checked here; the 8 to 12 length rule is enforced by
                // onTextChanged, which disables this button.
                final String phoneNumberPre = edtInputNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumberPre)) {
                    Toast.makeText(this, getString(R.string.telephone_number_rules), Toast.LENGTH_SHORT).show();
                    getCheckCode.reset();
                    return;
                }

                // This checks for text only, not flag[1], so any non-empty graphic code gets past
                // this step.
                if (TextUtils.isEmpty(verCode)) {
                    tvShowErrorGraphicVerCode.setVisibility(View.VISIBLE);
                    tvShowErrorGraphicVerCode.setTextColor(Color.rgb(243, 0, 40));
                    flag[1] = false;
                    getCheckCode.reset();
                    return;
                }
                // The keyboard is hidden before the captcha dialog opens.
                InputMethodManager imm = (InputMethodManager) view
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // This local dialog is dismissed only when the captcha dialog reports that it is
                // showing.
                final ProgressDialog progressDialog = UiUtils.progressDialogManger(this);
                DialogUtils.showCaptchaDialog(this, new SmsVerificationListener() {
                    @Override
                    public void onResult(String result) {
                        // A null result is ignored; any other result is the captcha ticket and is
                        // passed on with the phone number.
                        if (result != null) {
                            smsVerificationSuccess(phoneNumberPre, result);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void isShowing(Boolean isShowing) {
                        if (isShowing && progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
                // The button is reset as soon as the dialog has been requested; getCheckCode.start
                // is called only when the send request returns code "0".
                getCheckCode.reset();
                break;
            case R.id.iv_graphic_ver_code:
                getGraphicVerCodeFromServer();
                break;

            case R.id.btn_next:    //下一步
                flagPSDReback = true;
                // Every failing slot shows its label, not just the first. For example, flag {true,
                // false, false} shows the graphic-code and check-code labels and blocks the move.
                for (int i = 0; i < flag.length; i++) {
                    if (!flag[i]) {
                        flagPSDReback = false;
                        needCheck.get(i).setVisibility(View.VISIBLE);
                    }
                }
                if (flagPSDReback) {
                    // Text is read fresh from the fields here rather than from the cached fields
                    // of the same names.
                    String phoneNumber = edtInputNumber.getText().toString().trim();
                    String checkCode = edtInputCheckCode.getText().toString().trim();
                    Intent intent1 = new Intent(this, RetPasswordActivity.class);
                    intent1.putExtra("phoneNumber", phoneNumber);
                    intent1.putExtra("checkCode", checkCode);
                    // Request code 10 is the one onActivityResult matches when this screen
                    // returns.
                    startActivityForResult(intent1, 10);
                }
                break;

        }
    }

    /**
     * Sends the SMS request with the phone number, the captcha ticket, the current securityId and
     * the typed verCode. The reply code decides what happens: "0" starts the countdown; "100012"
     * puts the server message on the graphic-code label and clears flag[1]; "100099" shows the
     * message in a dialog; any other code puts it on the phone label and clears flag[0]. Every
     * non-zero reply also fetches a new image, so the next request is made against a fresh
     * securityId.
     */
    private void smsVerificationSuccess(String phoneNumberPre, String ticket) {
        final ProgressDialog progressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.sendPhoneCodeBySecurity(progressDialog, phoneNumberPre, "", "2", securityId, verCode, SelsalioAPIs.token1, ticket, new DataReceiveListener() {
            @Override
            public void onSuccess(String resultMsg) {
                try {
                    JSONObject jso = new JSONObject(resultMsg.toString());
                    // getString throws if "code" or "msg" is missing, even on success, and that
                    // ends in the catch block's reset and network-failure toast.
                    String code = jso.getString("code");
                    String msg = jso.getString("msg");
                    if ("0".equals(code)) {
                        getCheckCode.start();
                        Toast.makeText(MyApplication.getContext(), PassWordRetrievalByPhoneActivity.this.getString(R.string.send_success), Toast.LENGTH_SHORT).show();
                    } else if ("100012".equals(code)) {
                        getCheckCode.reset();
                        tvShowErrorGraphicVerCode.setText(msg);
                        tvShowErrorGraphicVerCode.setVisibility(View.VISIBLE);
                        tvShowErrorGraphicVerCode.setTextColor(Color.rgb(243, 0, 40));
                        flag[1] = false;
                        getGraphicVerCodeFromServer();
                    } else if ("100099".equals(code)) {
                        getCheckCode.reset();
                        showMyDialog(msg);
                        getGraphicVerCodeFromServer();
                    } else {
                        getCheckCode.reset();
                        tvShowErrorNumber.setText(msg);
                        tvShowErrorNumber.setVisibility(View.VISIBLE);
                        tvShowErrorNumber.setTextColor(Color.rgb(243, 0, 40));
                        flag[0] = false;
                        getGraphicVerCodeFromServer();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    getCheckCode.reset();
                    Toast.makeText(MyApplication.getContext(), PassWordRetrievalByPhoneActivity.this.getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String resultMsg) {
                // A transport failure resets the button without changing any flag or label.
                getCheckCode.reset();
                Toast.makeText(MyApplication.getContext(), PassWordRetrievalByPhoneActivity.this.getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the server message in a dialog with the hint title and a single hint_i_know button.
     */
    private void showMyDialog(String msg) {
        DialogUtils dialogUtils = new DialogUtils();

        dialogUtils.getDailogWithTitle(this, getString(R.string.hint), msg, getString(R.string.hint_i_know));

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * positon chooses the field to validate, whatever field the event came from; with -1 nothing
     * happens.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (positon) {
            case 0:
                phoneNumber = edtInputNumber.getText().toString().trim();
                // Lengths from 8 to 12 characters inclusive pass after trimming. For example, 7
                // digits shows the error, disables getCheckCode and clears flag[0], while 11
                // digits enables the button and sets flag[0].
                if (phoneNumber.length() > 12 || phoneNumber.length() < 8) {
                    tvShowErrorNumber.setVisibility(View.VISIBLE);
                    tvShowErrorNumber.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorNumber.setText(getString(R.string.input_correct_number));
                    getCheckCode.setEnabled(false);
                    flag[0] = false;
                } else {
                    tvShowErrorNumber.setVisibility(View.VISIBLE);
                    tvShowErrorNumber.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorNumber.setText(getString(R.string.get_Verification_Code));
                    getCheckCode.setEnabled(true);
                    flag[0] = true;
                }
                break;
            case 1:
                verCode = edtInputGraphicVerCode.getText().toString().trim();
                // A null result means the code is valid; any other value is the error message
                // shown on the label.
                String errorMessage = InputValUtils.isVerCode(verCode);
                if (errorMessage != null) {
                    tvShowErrorGraphicVerCode.setVisibility(View.VISIBLE);
                    tvShowErrorGraphicVerCode.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorGraphicVerCode.setText(errorMessage);
                    flag[1] = false;
                } else {
                    tvShowErrorGraphicVerCode.setVisibility(View.VISIBLE);
                    tvShowErrorGraphicVerCode.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorGraphicVerCode.setText(getString(R.string.submitted_successfully));
                    flag[1] = true;
                }
                break;
            case 2:
                checkCode = edtInputCheckCode.getText().toString().trim();
                // This follows the same rule as the graphic code: a null result passes and a
                // non-null result is shown as the error.
                String message1 = InputValUtils.isCheckCode(checkCode);
                if (message1 != null) {
                    tvShowErrorCheckCode.setVisibility(View.VISIBLE);
                    tvShowErrorCheckCode.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorCheckCode.setText(message1);
                    flag[2] = false;
                } else {
                    tvShowErrorCheckCode.setVisibility(View.VISIBLE);
                    tvShowErrorCheckCode.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorCheckCode.setText(getString(R.string.submitted_successfully));
                    flag[2] = true;
                }
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Only replies to request 10 are handled. Result 11 puts the returned checkCodeError text on
     * the check-code label and clears flag[2]; result 12 puts the same extra on the phone label
     * and clears flag[0]. Any other result leaves everything unchanged, and a cleared flag blocks
     * Next until that field is edited again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == 11) {
            tvShowErrorCheckCode.setVisibility(View.VISIBLE);
            tvShowErrorCheckCode.setTextColor(Color.rgb(243, 0, 40));
            tvShowErrorCheckCode.setText(data.getStringExtra("checkCodeError"));
            flag[2] = false;
        } else if (requestCode == 10 && resultCode == 12) {
            tvShowErrorNumber.setVisibility(View.VISIBLE);
            tvShowErrorNumber.setTextColor(Color.rgb(243, 0, 40));
            tvShowErrorNumber.setText(data.getStringExtra("checkCodeError"));
            flag[0] = false;
        }
    }
}
