/*
 * Drives password recovery: it checks a phone number and a verification code as they are typed,
 * asks the server to send a code, then passes both to RetPasswordActivity and reacts to the result
 * it returns. Gaining focus stores the active field's index in positon; the shared onTextChanged
 * validates only that field, sets flag[0] or flag[1] and colours the matching message view. next()
 * opens the next screen only when both flags are true; for each false flag it reveals the message
 * view at the same index of needCheck, so flag, needCheck and positon must use the same indexes.
 * Result codes 11 and 12 mark the code or the number invalid again.
 */
package com.selsalio.cloudview.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.AppManager;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.CountDownButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密码找回
 */
public class PassWordRetrievalActivity extends BaseActivity implements View.OnFocusChangeListener,TextWatcher{
    /**
     * 密码找回界面
     */
    @InjectView(R.id.bj_pop)
    LinearLayout bj_pop;//背景
    @InjectView(R.id.edt_input_number)
    EditText edtInputNumber;//请输入要找回密码的账号
    @InjectView(R.id.rl_input_phone_number)
    RelativeLayout rlInputPhonenumber;//输入框控件
    @InjectView(R.id.edt_input_check_code)
    EditText edtInputCheckCode;//输入验证码
    @InjectView(R.id.rl_input_check_code)
    RelativeLayout rlInputCheckCode;//输入框控件
    @InjectView(R.id.get_check_code)
    CountDownButton getCheckCode;//获取验证码
    @InjectView(R.id.btn_next)
    Button btnNext;//下一步
    @InjectView(R.id.tv_show_error_number)
    TextView tvShowErrorNumber;//输入电话号码有误
    @InjectView(R.id.tv_show_error_check_code)
    TextView tvShowErrorCheckCode;//验证码有误

    //传递的数据
    private String phoneNumber;//电话号码
    private String checkCode;//验证码
    private Toolbar toolbar;//导航栏

    //各个布局的判断标志
    private Boolean[] flag = {false,false};//输入框是否满足要求的标志
    private boolean flagPSDReback;//下一步的响应标志

    //全局变量
    private int positon =- 1;//当前获得焦点的输入框
    private int wposition;//焦点位置

    //全局集合
    private List<TextView> needCheck = new ArrayList<>();

    //全局控件
    private PopupWindow mPopupWindow;
    private View window_goto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.inject, because every injected view is
        // required and is looked up in this layout.
        setContentView(R.layout.activity_pass_word_retrieval);
        //将该Activity添加到AppManager中
        AppManager.addActivity(this);
        //加注解
        ButterKnife.inject(this);
        //标题栏切换
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // An empty title leaves the toolbar showing only the back icon and the background set
        // below.
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called on the
        // line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //返回
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //初始化数据
        initListener();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Clearing first keeps exactly two entries; index 0 is the number message and index 1 the
        // code message, matching flag.
        needCheck.clear();
        needCheck.add(tvShowErrorNumber);
        needCheck.add(tvShowErrorCheckCode);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        //焦点监听
        initFocus();
        //填字变化的监听
        initTextChangeListener();
    }

    /**
     * 填字变化的监听
     */
    private void initTextChangeListener() {
        // The activity is the one TextWatcher for both fields; onTextChanged ignores s and uses
        // positon to decide which field to validate.
        edtInputNumber.addTextChangedListener(this);
        edtInputCheckCode.addTextChangedListener(this);
    }

    /**
     * 焦点监听
     */
    private void initFocus() {
        // Both fields share this listener, which tells them apart by view id.
        edtInputNumber.setOnFocusChangeListener(this);
        edtInputCheckCode.setOnFocusChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the injected views; the network callbacks in sendCheckCode null-check getCheckCode
        // because a reply can arrive after this.
        ButterKnife.reset(this);
    }
    /**
     * 焦点监听
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On focus the hint darkens, the box gets the focus background and positon is set. On blur
        // the style is restored, but the message text is cleared only when the field is valid. For
        // example, leaving the number field with 7 characters keeps "请输入正确手机号码" on screen.
        switch (v.getId()) {
            case R.id.edt_input_number:
                if (hasFocus) {
                    edtInputNumber.setHintTextColor(Color.rgb(51, 51, 51));
                    rlInputPhonenumber.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                    positon = 0;
                } else {
                    edtInputNumber.setHintTextColor(Color.rgb(173, 173, 173));
                    rlInputPhonenumber.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    if (flag[0]) {
                        //清掉提示语
                        tvShowErrorNumber.setText("");
                    }
                }
                break;
            case R.id.edt_input_check_code:
                if (hasFocus) {
                    edtInputCheckCode.setHintTextColor(Color.rgb(51, 51, 51));
                    rlInputCheckCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                    positon = 1;
                } else {
                    edtInputCheckCode.setHintTextColor(Color.rgb(173, 173, 173));
                    rlInputCheckCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    if (flag[1]) {
                        //清掉提示语
                        tvShowErrorCheckCode.setText("");
                    }
                }
                break;
        }
    }

    /**
     * 监听
     */
    @OnClick({R.id.get_check_code, R.id.btn_next})
    public void onClick(View view) {
        // This handler is reached through the injector's listeners and is the only handler for
        // both buttons.
        switch (view.getId()) {
            case R.id.get_check_code:
                //获取验证码
                sendCheckCode();
                break;
            case R.id.btn_next:
                //下一步
                next();
                break;
        }
    }

    /**
     * 下一步的响应
     */
    private void next() {
        //校验各个输入框对应的标志位
        flagPSDReback = true;
        // For each field still invalid, its message view is made visible; only visibility changes,
        // and the text stays as onTextChanged or the server last set it.
        for (int i = 0; i < flag.length; i++) {
            if (!flag[i]) {
                flagPSDReback = false;
                //显示对应的警告语
                needCheck.get(i).setVisibility(View.VISIBLE);
            }
        }
        //输入均有效
        if (flagPSDReback) {
            // The values are read fresh from the fields and trimmed, not taken from phoneNumber
            // and checkCode.
            String number = edtInputNumber.getText().toString().trim();
            String code = edtInputCheckCode.getText().toString().trim();
            //进入下一步，等待结果返回
            Intent intent = new Intent(PassWordRetrievalActivity.this, RetPasswordActivity.class);
            intent.putExtra("phoneNumber", number);
            intent.putExtra("checkCode", code);
            // Request code 10 is the one onActivityResult checks before it handles result codes 11
            // and 12.
            startActivityForResult(intent, 10);
        }
    }

    /**
     * 发送验证码到手机
     */
    private void sendCheckCode() {
        String phone = edtInputNumber.getText().toString().trim();
        // When the trimmed number is empty, a toast is shown, the countdown button is reset and no
        // request is sent.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            getCheckCode.reset();
            return;
        }
        // The reply string is parsed as JSON in onSuccess; every path that does not end in "发送成功"
        // calls reset on the button, unless it has already been released.
        SelsalioAPIs.sendPhoneCode(UiUtils.progressDialogManger(PassWordRetrievalActivity.this, "发送中..."), phone, "", "2", "{\"client\":\"android\",\"version\":\"v1.0.0\",\"language\":\"zh-CN\"}", new DataReceiveListener() {
            @Override
            public void onSuccess(String resultCode) {
                try {
                    JSONObject json = new JSONObject(resultCode.toString());
                    // Any "code" other than "0" shows the server's "msg" in red under the number
                    // field and clears flag[0]. Next is then blocked until an edit to the number
                    // passes the length check again.
                    if ("0".equals(json.getString("code"))) {
                        //发送成功
                        Toast.makeText(MyApplication.getContext(), "发送成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // This returns early when onDestroy has already released the views.
                        if (getCheckCode == null) return;
                        getCheckCode.reset();
                        String back = json.getString("msg");
                        tvShowErrorNumber.setText(back);
                        tvShowErrorNumber.setVisibility(View.VISIBLE);
                        tvShowErrorNumber.setTextColor(Color.rgb(243, 0, 40));
                        flag[0] = false;
                    }
                } catch (JSONException e) {
                    // A malformed reply, or one missing "code" or "msg", is handled the same way
                    // as a network failure.
                    e.printStackTrace();
                    if (getCheckCode != null) getCheckCode.reset();
                    Toast.makeText(MyApplication.getContext(), "网络连接失败!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String result) {
                // Transport failure: reset the button if the views still exist, then show the
                // failure toast.
                if (getCheckCode != null) getCheckCode.reset();
                Toast.makeText(MyApplication.getContext(), "网络连接失败!", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 监听文字的变化
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 监听文字的变化
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // -1 matches no case, so no field is validated before the first focus.
        switch (positon) {
            case 0:
                //电话号码
                phoneNumber = edtInputNumber.getText().toString().trim();
                // Valid means 8 to 12 characters after trimming, inclusive. For example, "1380013"
                // (7) shows red and disables the button, while "13800138000" (11) shows green and
                // enables it.
                if (phoneNumber.length() <= 12 && phoneNumber.length() >= 8) {
                    tvShowErrorNumber.setVisibility(View.VISIBLE);
                    tvShowErrorNumber.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorNumber.setText("请点击获取验证码");
                    getCheckCode.setEnabled(true);
                    flag[0] = true;
                } else {
                    tvShowErrorNumber.setVisibility(View.VISIBLE);
                    tvShowErrorNumber.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorNumber.setText("请输入正确手机号码");
                    getCheckCode.setEnabled(false);
                    flag[0] = false;
                }
                break;
            case 1:
                //验证码
                checkCode = edtInputCheckCode.getText().toString().trim();
                // isCheckCode returns null when the code is acceptable; any other value is shown
                // as the error text.
                String checkCodeIsError = InputValUtils.isCheckCode(checkCode);
                if (checkCodeIsError != null) {
                    tvShowErrorCheckCode.setVisibility(View.VISIBLE);
                    tvShowErrorCheckCode.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorCheckCode.setText(checkCodeIsError);
                    flag[1] = false;
                } else {
                    tvShowErrorCheckCode.setVisibility(View.VISIBLE);
                    tvShowErrorCheckCode.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorCheckCode.setText("符合规则");
                    flag[1] = true;
                }
                break;
        }
    }

    /**
     * 监听文字的变化
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //密码修改
        if (requestCode == 10 && resultCode == 11) {
            tvShowErrorCheckCode.setVisibility(View.VISIBLE);
            tvShowErrorCheckCode.setTextColor(Color.rgb(243, 0, 40));
            tvShowErrorCheckCode.setText(data.getStringExtra("checkCodeError"));
            flag[1] = false;
        } else if (requestCode == 10 && resultCode == 12) {
            tvShowErrorNumber.setVisibility(View.VISIBLE);
            tvShowErrorNumber.setTextColor(Color.rgb(243, 0, 40));
            tvShowErrorNumber.setText(data.getStringExtra("checkCodeError"));
            flag[0] = false;
        }
    }
}
