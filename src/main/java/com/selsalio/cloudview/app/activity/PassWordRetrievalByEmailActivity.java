/*
 * A screen for requesting a password reset by email, with an email field and a check code drawn as
 * an image. The focus listener sets positon, and the single text watcher uses it to decide which
 * field to validate on each keystroke. The outcome of each check is shown in that field's message
 * view and stored in flag, where index 0 is the email and index 1 is the check code. The Next
 * button sends the reset request only when both flags are true, and the server's result code
 * decides between a success dialog, an error dialog and a toast. The current check code lives in
 * code and is redrawn whenever the image is tapped.
 */
package com.selsalio.cloudview.app.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.AppManager;
import com.selsalio.utils.CodeUtils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;
import com.selsalio.wifi.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity acts as its own focus listener and text watcher for both input fields, so the two
 * callbacks tell the fields apart by view id or by positon.
 */
public class PassWordRetrievalByEmailActivity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {

    // 以下视图由 PassWordRetrievalByEmailActivity$$ViewInjector 注入
    LinearLayout bj_pop;
    LinearLayout llSelectiveRetrieve;
    TextView tvTitle;
    TextView tvRetrieveByEmail;
    ImageView ivCode;
    EditText edtInputEmail;
    RelativeLayout rlInputEmail;
    EditText edtInputCheckCode;
    RelativeLayout rlInputCheckCode;
    Button btnNext;
    TextView tvShowErrorEmail;
    TextView tvShowErrorCheckCode;

    private Toolbar toolbar;
    private PopupWindow mPopupWindow;
    private View window_goto;
    private int wposition;
    /**
     * Both entries start false, so Next refuses to send until each field has passed validation at
     * least once.
     */
    private Boolean[] flag = new Boolean[]{false, false};
    /**
     * It stays -1 until one of the fields gains focus, and while it is -1 a text change validates
     * nothing.
     */
    private int positon = -1;
    private String emailNumber; //邮箱
    private ProgressDialog progressDialog;
    /**
     * Filled by initData in the same index order as flag, so that needCheck.get(i) is the message
     * view for flag[i].
     */
    private List<TextView> needCheck = new ArrayList<TextView>();
    private boolean flagPSDReback;
    private String inputEmail;
    private String checkCode;
    /**
     * The check-code text currently shown in ivCode; initCode replaces it on each call, and both
     * the image tap and the watcher compare typed input against it.
     */
    private String code;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_retrieval_by_email);
        AppManager.addActivity(this);
        // Must run before initListener, initData, setSystemLanguage and initCode, because all of
        // them read view fields that stay null until injection.
        ButterKnife.inject(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);//工具栏
        setTitle("");//设置toolbar的title
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);//设置toolbar的背景图片
        setSupportActionBar(toolbar);//使用toolbar来替代原有的actionbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//显示返回箭头
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initListener();
        initData();
        //根据语言展示不同的视图
        setSystemLanguage();
        initCode();
    }

    /**
     * Draws a new check-code bitmap, stores CodeUtils' current code in code for later comparison,
     * and puts the image in ivCode.
     */
    private void initCode() {
        Bitmap bitmap = CodeUtils.getInstance().createBitmap();
        code = CodeUtils.getInstance().getCode();
        ivCode.setImageBitmap(bitmap);
    }

    //根据语言展示不同的视图
    private void setSystemLanguage() {
        // The System_Language string resource chooses the layout: when it equals "zh-CN" only the
        // title is shown; any other value hides the title and shows llSelectiveRetrieve.
        if ("zh-CN".equals(getString(R.string.System_Language))) {
            tvTitle.setVisibility(View.VISIBLE);
            llSelectiveRetrieve.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.GONE);
            llSelectiveRetrieve.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // Clearing first means that calling this again does not add duplicate entries and shift
        // the index pairing with flag.
        needCheck.clear();
        needCheck.add(tvShowErrorEmail);
        needCheck.add(tvShowErrorCheckCode);
    }

    //初始化事件监听
    private void initListener() {
        initFocus();
        initTextChangeListener();
    }

    private void initTextChangeListener() {
        edtInputEmail.addTextChangedListener(this);
        edtInputCheckCode.addTextChangedListener(this);
    }

    private void initFocus() {
        edtInputEmail.setOnFocusChangeListener(this);
        edtInputCheckCode.setOnFocusChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the injected view fields once the activity is destroyed.
        ButterKnife.reset(this);//注销View注解
    }

    /**
     * 焦点监听
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus highlights the field's box and records which field is active. Losing focus
        // restores the plain box and clears the message only when that field is valid, so error
        // text stays visible after the user leaves the field.
        switch (v.getId()) {
            case R.id.edt_input_email:
                if (hasFocus) {
                    rlInputEmail.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                    positon = 0;
                } else {
                    rlInputEmail.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    if (flag[0] == true) {
                        tvShowErrorEmail.setText("");
                    }

                }
                break;
            case R.id.edt_input_check_code:
                if (hasFocus) {
                    rlInputCheckCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                    positon = 1;
                } else {
                    rlInputCheckCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    if (flag[1] == true) {
                        tvShowErrorCheckCode.setText("");
                    }

                }
                break;
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                flagPSDReback = true;
                // Every invalid field has its message view made visible, even if that view still
                // holds no text. For example, flag = {true, false} shows the check-code message
                // and sends no request.
                for (int i = 0; i < flag.length; i++) {
                    if (!flag[i]) {//输入有误
                        flagPSDReback = false;
                        TextView textView = needCheck.get(i);
                        textView.setVisibility(View.VISIBLE);
                    }
                }
                //输入无误 网络请求
                if (flagPSDReback) {
                    // The email is read again from the field here instead of using inputEmail.
                    emailNumber = edtInputEmail.getText().toString().trim();
                    progressDialog = UiUtils.progressDialogManger(PassWordRetrievalByEmailActivity.this);
                    SelsalioAPIs.applyResetPassword(progressDialog, emailNumber, new DataReceiveListener() {
                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // getInt and getString throw JSONException when "code" or "msg" is
                                // missing, and that is handled below by showing the exception
                                // message in a toast.
                                int resultCode = jsonObject.getInt("code");
                                String message = jsonObject.getString("msg");
                                // A result code of 0 opens the confirmation dialog, 100096 shows
                                // the server message in a dialog, and any other code shows that
                                // message as a toast.
                                if (resultCode == 0) {
                                    showMyDialog();
                                } else if (resultCode == 100096) {
                                    DialogUtils.getDailog(PassWordRetrievalByEmailActivity.this, message);
                                } else {
                                    Toast.makeText(PassWordRetrievalByEmailActivity.this, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(PassWordRetrievalByEmailActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailed(final String error) {
                            Toast.makeText(PassWordRetrievalByEmailActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
            case R.id.iv_code:
                // The code is regenerated before the check, so the typed text is compared against
                // the newly drawn code. A validator message sets flag[1] false, a pass with
                // non-empty text sets it true, and a pass with empty text leaves both the flag and
                // the message as they were.
                initCode();
                checkCode = edtInputCheckCode.getText().toString().trim();
                String info = InputValUtils.valCheckCode(checkCode, code);
                if (info != null) {
                    tvShowErrorCheckCode.setVisibility(View.VISIBLE);
                    tvShowErrorCheckCode.setTextColor(Color.rgb(243,0,40));//红色
                    tvShowErrorCheckCode.setText(info);
                    flag[1] = false;
                } else {
                    if (!TextUtils.isEmpty(checkCode)){
                        tvShowErrorCheckCode.setVisibility(View.VISIBLE);
                        tvShowErrorCheckCode.setTextColor(Color.rgb(32,193,0));//绿色
                        tvShowErrorCheckCode.setText(getString(R.string.submitted_successfully));
                        flag[1] = true;
                    }
                }
                break;
            // Opens the phone-based retrieval screen and finishes this one;
            // overridePendingTransition(0, 0) switches between them without an animation.
            case R.id.tv_retrieve_by_phone:
                //根据手机号找回密码
                startActivity(new Intent(PassWordRetrievalByEmailActivity.this, PassWordRetrievalByPhoneActivity.class));
                finish();
                overridePendingTransition(0, 0);
                break;
            default:
                break;
        }

    }


    /**
     * 显示弹框
     */
    private void showMyDialog() {
        // The dialog cannot be cancelled with back or an outside touch, so the only way out is the
        // accept button, which also finishes this activity.
        final MyDialog dialog = new MyDialog(PassWordRetrievalByEmailActivity.this);
        dialog.setCancelable(false);
        View view = UiUtils.getView(R.layout.hint_receive_psd);
        Button btnAccept = (Button) view.findViewById(R.id.btn_accept);
        // This local tvTitle belongs to the dialog layout and hides the injected field of the same
        // name inside this method.
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent1 = (TextView) view.findViewById(R.id.tv_content1);
        TextView tvContent2 = (TextView) view.findViewById(R.id.tv_content2);
        tvTitle.setText(getString(R.string.hint));
        tvContent1.setText(getString(R.string.hint_Retrieve_the_password1));
        tvContent2.setText(getString(R.string.hint_Retrieve_the_password2));
        btnAccept.setText(getString(R.string.hint_i_know));
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();

    }

    /**
     * Empty, like afterTextChanged: the TextWatcher interface requires it, and all validation
     * happens in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields share this watcher, so positon picks which one to validate. The check code
        // test also compares the typed text with code, as the image tap does.
        switch (positon) {
            case 0:
                inputEmail = edtInputEmail.getText().toString().trim();
                // Any null result counts as a valid email, and the field then shows the green
                // success text instead of an error.
                String infoOne = InputValUtils.valEmailByRegister(inputEmail);
                if (infoOne != null) {
                    tvShowErrorEmail.setVisibility(View.VISIBLE);
                    tvShowErrorEmail.setTextColor(Color.rgb(243,0,40));//红色
                    tvShowErrorEmail.setText(infoOne);
                    flag[0] = false;
                } else {
                    tvShowErrorEmail.setVisibility(View.VISIBLE);
                    tvShowErrorEmail.setTextColor(Color.rgb(32,193,0));//绿色
                    tvShowErrorEmail.setText(getString(R.string.submitted_successfully));
                    flag[0] = true;
                }
                break;
            case 1:
                checkCode = edtInputCheckCode.getText().toString().trim();
                // isCheckCode runs first, and the comparison with code runs only when it returns
                // null, so the message shown is the first check that fails.
                String infoThree = InputValUtils.isCheckCode(checkCode);
                if (infoThree == null) {
                    infoThree = InputValUtils.valCheckCode(checkCode, code);
                }
                if (infoThree != null) {
                    tvShowErrorCheckCode.setVisibility(View.VISIBLE);
                    tvShowErrorCheckCode.setTextColor(Color.rgb(243,0,40));//红色
                    tvShowErrorCheckCode.setText(infoThree);
                    flag[1] = false;
                } else {
                    tvShowErrorCheckCode.setVisibility(View.VISIBLE);
                    tvShowErrorCheckCode.setTextColor(Color.rgb(32,193,0));//绿色
                    tvShowErrorCheckCode.setText(getString(R.string.submitted_successfully));
                    flag[1] = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Request code 10 with result 11 marks the check code as invalid, and with result 12 marks the
     * email as invalid. Both cases read the message from the "checkCodeError" extra and set the
     * matching flag to false, so Next stays blocked until that field is edited again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //根据返回结果显示输入错误提示
        if (requestCode == 10 && resultCode == 11) {
            tvShowErrorCheckCode.setVisibility(View.VISIBLE);
            tvShowErrorCheckCode.setTextColor(Color.rgb(243,0,40));//红色
            tvShowErrorCheckCode.setText(data.getStringExtra("checkCodeError"));
            flag[1] = false;
        } else if (requestCode == 10 && resultCode == 12) {
            tvShowErrorEmail.setVisibility(View.VISIBLE);
            tvShowErrorEmail.setTextColor(Color.rgb(243,0,40));//红色
            tvShowErrorEmail.setText(data.getStringExtra("checkCodeError"));
            flag[0] = false;
        }

    }
}
