/*
 * Lets the user set a new password after a phone check, using the phone number and check code from
 * the starting intent. Focus changes record which of the two password fields is active. Each text
 * change in that field is re-validated through InputValUtils, which shows a red error or a green
 * success message and stores the outcome in flag. onClick requires both flags and a password that
 * matches the pattern before it sends phone, code and password to SelsalioAPIs.updatePwd. The
 * reply code decides between a success bubble followed by a delayed close, or an immediate close
 * with result 12 or 11 and the server message.
 */
package com.selsalio.cloudview.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.AppManager;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.UiUtils;
import com.selsalio.wifi.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.lemonsoft.lemonbubble.LemonBubble;

import org.json.JSONException;
import org.json.JSONObject;

public class RetPasswordActivity extends BaseActivity implements View.OnFocusChangeListener,TextWatcher{
    EditText edtSetPsd;
    RelativeLayout rlSetPsd;
    EditText edtSetPsdAgain;
    RelativeLayout rlSetPsdAgain;
    Button btnConfirm;
    TextView tvShowErrorPsd;
    private Toolbar toolbar;
    TextView tvTitle;
    TextView tvShowErrorPsdAgain;
    private Handler handler;
    /**
     * Which field last gained focus: 0 for the new password, 1 for the repeat, and -1 before
     * either has gained focus, in which case onTextChanged does nothing.
     */
    private int positon = -1;
    /**
     * Validity of the new password and of the repeat, in that order; index i matches entry i of
     * needCheck. Both start false, so confirming before typing reveals both error views.
     */
    private Boolean[] flag = {false, false};
    /**
     * Becomes 1 after the repeat field is first edited; from then on, edits to the new password
     * also re-check the repeat.
     */
    private int index = -1;
    private List<TextView> needCheck = new ArrayList<TextView>();
    private String phoneNumber;
    private String checkCode;
    /**
     * Set only when the new password field changes while it has focus, so it stays null until
     * then.
     */
    private String psd;
    private boolean flagCanModf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ret_password);
        ButterKnife.inject(this);
        //监听、添加activity
        AppManager.addActivity(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        //toolbar导航的点击事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();;
            }
        });
        getData();
        initListener();
    }

    private void getData() {
        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phoneNumber");
        checkCode = intent.getStringExtra("checkCode");
        initData();
    }

    private void initData() {
        // Clearing first keeps exactly two entries; their order must match the indices of flag.
        needCheck.clear();
        //添加需要错误提示的TV控件
        needCheck.add(tvShowErrorPsd);
        needCheck.add(tvShowErrorPsdAgain);
    }

    private void initListener() {
        initFoucs();//密码输入框的焦点监听
        initTextChangeListener();//输入框改变监听
    }

    private void initTextChangeListener() {
        edtSetPsd.addTextChangedListener(this);
        edtSetPsdAgain.addTextChangedListener(this);
    }

    private void initFoucs() {
        edtSetPsd.setOnFocusChangeListener(this);
        edtSetPsdAgain.setOnFocusChangeListener(this);
    }

    public void onClick() {
        // Starts true and is cleared by any failed flag; each failed field's error view is made
        // visible so the user sees why nothing was sent.
        flagCanModf = true;
        for (int i = 0; i < flag.length; i++) {
            if (!flag[i]) {
                flagCanModf = false;
                needCheck.get(i).setVisibility(View.VISIBLE);
            }
        }
        // Runs even when a flag failed. With psd null or empty, isValidPassword shows its own
        // empty-password toast, and then this one follows.
        boolean validPassword = isValidPassword(psd);
        if(!validPassword){
            ToastUtils.showShort(getString(R.string.pwd_validation));
            return;
        }
        if (flagCanModf) {
            SelsalioAPIs.updatePwd(UiUtils.progressDialogManger(this),phoneNumber, checkCode, psd, new DataReceiveListener() {
                @Override
                public void onSuccess(String result) {
                    Log.e("TAG", "result==" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        // Code 0 means success; 100017 closes the screen with result 12, and any
                        // other code closes it with result 11, both passing msg as checkCodeError.
                        if("0".equals(code)){

                            //修改成功
                            LemonBubble.getRightBubbleInfo().setTitle(getString(R.string.Password_Reset_Successfully)).setTitleFontSize(12).setTitleColor(Color.rgb(68, 187, 255)).setMaskColor(Color.argb(100, 0, 0, 0)).show(RetPasswordActivity.this,2000);
                            // The 2500 ms delay outlasts the 2000 ms bubble, so the bubble is seen
                            // in full before the screen closes; the Handler is kept in a field so
                            // onDestroy can cancel it.
                            handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AppManager.removeActivity(new PassWordRetrievalByPhoneActivity());
                                    finish();
                                }
                            },2500);
                        }else if ("100017".equals(code)){
                            Intent intent = new Intent();
                            intent.putExtra("checkCodeError", msg);
                            setResult(12, intent);
                            finish();
                        }else { //错误
                            Intent intent = new Intent();
                            intent.putExtra("checkCodeError", msg);
                            setResult(11, intent);
                            finish();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String error) {
                    // On failure only the error text is shown; the screen stays open and the user
                    // can confirm again.
                    Toast.makeText(RetPasswordActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private boolean isValidPassword(String password) {
        // TextUtils.isEmpty also treats null as empty, so an unedited password gets this toast and
        // returns false.
        if(TextUtils.isEmpty(password)){
            ToastUtils.showShort(MyApplication.getContext().getString(R.string.Pwd_Not_Empty));
            return false;
        }
        // 不能全为字母、全为数字或全为特殊字符，长度8到32位，首尾不能为空白
        Pattern r = Pattern.compile("^(?![a-zA-Z]+$)(?!\\d+$)(?![\\W_]+$)\\S[a-zA-Z\\d\\W_]{6,30}\\S$");
        return r.matcher(password).matches();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            //将Handler中的事件清除掉
            handler.removeCallbacksAndMessages(null);
        }
        // Nulls every bound view field, so nothing may touch them after this point.
        ButterKnife.reset(this);
    }

    @Override
    public void onFocusChange(View view, boolean b) {

        switch (view.getId()) {
            case R.id.edt_set_psd:
                if (b) {
                    //获取焦点时使用聚焦背景
                    rlSetPsd.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                    // Later text changes are handled as edits to the new password.
                    positon = 0;
                } else {
                    //失去焦点时恢复默认背景
                    rlSetPsd.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    // When the field is valid and loses focus, the green success text is cleared;
                    // an error text stays.
                    if(flag[0]){
                        tvShowErrorPsd.setText("");
                    }

                }

                break;
            case R.id.edt_set_psd_again:
                if (b) {
                    //获取焦点时使用聚焦背景
                    rlSetPsdAgain.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                    // Later text changes are checked as the repeat against the new password.
                    positon = 1;
                } else {
                    //失去焦点时恢复默认背景
                    rlSetPsdAgain.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    if(flag[1]){
                        tvShowErrorPsdAgain.setText("");
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields share this watcher, so positon decides which field changed rather than s;
        // this depends on the edited field being the one with focus.
        switch (positon) {


            //第二个编辑框
            case 1:
                index = 1;
                String enteredPsd = edtSetPsd.getText().toString();
                String enteredPsdAgain = edtSetPsdAgain.getText().toString();
                // A null result means the repeat matches and is accepted; any other value is the
                // message to show.
                String valCapt1 = InputValUtils.valPsdAgain(enteredPsd, enteredPsdAgain);
                if (valCapt1 != null) {
                    tvShowErrorPsdAgain.setVisibility(View.VISIBLE);
                    tvShowErrorPsdAgain.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorPsdAgain.setText(valCapt1);
                    flag[1] = false;
                } else {
                    tvShowErrorPsdAgain.setVisibility(View.VISIBLE);
                    tvShowErrorPsdAgain.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorPsdAgain.setText(getString(R.string.submitted_successfully));
                    flag[1] = true;
                }
                break;
            case 0:
                psd = edtSetPsd.getText().toString();
                String valPsd = InputValUtils.valPsd(psd);
                String accPsd = edtSetPsdAgain.getText().toString();
                // Once the repeat has been edited, a change to the new password can break or
                // restore the match, so the repeat is re-checked with the same colours and flag.
                if (index == 1) {
                    String valCapt2 = InputValUtils.valPsdAgain(psd, accPsd);
                    if (valCapt2 != null) {
                        tvShowErrorPsdAgain.setVisibility(View.VISIBLE);
                        tvShowErrorPsdAgain.setTextColor(Color.rgb(243, 0, 40));
                        tvShowErrorPsdAgain.setText(valCapt2);
                        flag[1] = false;
                    } else {
                        tvShowErrorPsdAgain.setVisibility(View.VISIBLE);
                        tvShowErrorPsdAgain.setTextColor(Color.rgb(32, 193, 0));
                        tvShowErrorPsdAgain.setText(getString(R.string.submitted_successfully));
                        flag[1] = true;
                    }
                }

                // valPsd returns null for an accepted password and otherwise the error text;
                // flag[0] follows that result.
                if (valPsd != null) {
                    tvShowErrorPsd.setVisibility(View.VISIBLE);
                    tvShowErrorPsd.setTextColor(Color.rgb(243, 0, 40));
                    tvShowErrorPsd.setText(valPsd);
                    flag[0] = false;
                } else {
                    tvShowErrorPsd.setVisibility(View.VISIBLE);
                    tvShowErrorPsd.setTextColor(Color.rgb(32, 193, 0));
                    tvShowErrorPsd.setText(getString(R.string.submitted_successfully));
                    flag[0] = true;
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
