/*
 * Shows the signed-in user's account details and routes to editing or closing the account.
 * onCreate reads the stored token, then getDataFromNet fetches the user, decodes the Base64 phone
 * and email, fills masked labels and caches the raw data JSON in preferences. Each editable row
 * opens UpdateAccountActivity with an update type under request code 20000, and a 30000 result
 * triggers a reload that is passed on to this screen's caller. The cancellation text opens
 * LogOffActivity with the last loaded name, phone and area code.
 */
package com.selsalio.cloudview.myhome.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.Base64Utils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.utils.UpdateAccountEnum;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountActivity extends BaseActivity implements View.OnClickListener {


    TextView tvName;
    TextView tvUsername;
    TextView tvPhoneNumber;
    TextView tvInputEmail;
    TextView tvInputPsd;
    RelativeLayout rlEditAccount;
    RelativeLayout rlEditUsername;
    RelativeLayout rlEditPhone;
    RelativeLayout rlEditEmail;
    RelativeLayout rlEditPwd;
    TextView tvCancellation;
    /**
     * The session token is read once in onCreate and is an empty string when none is stored.
     */
    private String tokenInLoacal;
    private ProgressDialog progressDialog;
    private Toolbar toolbar;
    /**
     * These fields are filled by getDataFromNet and read when opening the log-off screen, and they
     * are null until the first successful load.
     */
    private String userNameFromNet;
    private String phoneFromNet;
    private String displayNameFromNet;
    /**
     * Shown before the phone number and passed to log-off, and replaced by phone_code on each
     * successful load.
     */
    private String areaCode = "+86";
    private String emailFromNet;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        ButterKnife.inject(this);

        mContext = this;
        // The token must be read before getDataFromNet, which sends it.
        tokenInLoacal = (String) SPUtils.get(this, "token", "");
        getDataFromNet();
        initView();
        initListener();
    }

    private void getDataFromNet() {
        progressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.getUser(progressDialog, tokenInLoacal, new DataReceiveListener() {
            @Override
            public void onSuccess(String s) {
                // getString throws when a key is missing. A reply lacking code, data or any of the
                // five user keys stops at that key and shows the exception message.
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");

                    // Any other code leaves the screen and the cached info unchanged.
                    if ("0".equals(code)) {
                        String data = jsonObject.getString("data");
                        JSONObject jsonData = new JSONObject(data);
                        userNameFromNet = jsonData.getString("user_name");

                        String phone = jsonData.getString("phone");
                        // Phone and email are assigned only when non-empty, so a reload with an
                        // empty value keeps the previously decoded one. User name, display name
                        // and area code are always overwritten.
                        if (!StringUtils.isEmpty(phone)) {
                            phoneFromNet = Base64Utils.decode(phone);
                        }

                        displayNameFromNet = jsonData.getString("display_name");

                        String email = jsonData.getString("email");
                        if (!StringUtils.isEmpty(email)) {
                            emailFromNet = Base64Utils.decode(email);
                        }
                        areaCode = jsonData.getString("phone_code");

                        if (!StringUtils.isEmpty(userNameFromNet)) {
                            tvName.setText(userNameFromNet);
                        }

                        if (!StringUtils.isEmpty(phoneFromNet)) {
                            // The area code is prefixed unmasked, for example "+86 " followed by
                            // the masked number.
                            tvPhoneNumber.setText(areaCode + " " + UiUtils.maskPhoneNumber(phoneFromNet));
                        }

                        if (!StringUtils.isEmpty(displayNameFromNet)) {
                            tvUsername.setText(displayNameFromNet);
                        }

                        if (!StringUtils.isEmpty(emailFromNet)) {
                            tvInputEmail.setText(UiUtils.maskEmail(emailFromNet));
                        }

                        //保存用户信息
                        SPUtils.put(MyAccountActivity.this, "userInfo", data);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MyAccountActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String s) {
                Toast.makeText(MyAccountActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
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

    private void initListener() {
        rlEditAccount.setOnClickListener(this);
        rlEditUsername.setOnClickListener(this);
        rlEditPhone.setOnClickListener(this);
        rlEditEmail.setOnClickListener(this);
        rlEditPwd.setOnClickListener(this);
        tvCancellation.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One intent serves all five edit rows, which differ only in the update_type extra. The
        // shared request code lets onActivityResult treat every edit alike.
        Intent intent = new Intent(this, UpdateAccountActivity.class);
        switch (view.getId()) {
            case R.id.rl_edit_account:// 改账号
                intent.putExtra("update_type", UpdateAccountEnum.ACCOUNT.getValue());
                startActivityForResult(intent, 20000);
                break;
            case R.id.rl_edit_username:// 改用户名
                intent.putExtra("update_type", UpdateAccountEnum.USERNAME.getValue());
                startActivityForResult(intent, 20000);
                break;
            case R.id.rl_edit_phone://改手机号
                intent.putExtra("update_type", UpdateAccountEnum.PHONE.getValue());
                startActivityForResult(intent, 20000);
                break;
            case R.id.rl_edit_email: //改邮箱
                intent.putExtra("update_type", UpdateAccountEnum.EMAIL.getValue());
                startActivityForResult(intent, 20000);
                break;
            case R.id.rl_edit_pwd: //改密码
                intent.putExtra("update_type", UpdateAccountEnum.PWD.getValue());
                startActivityForResult(intent, 20000);
                break;
            case R.id.tv_cancellation: //注销账号
                // The extras hold whatever the last load stored and may be null before it
                // completes. This screen is started without a result request, so closing it
                // triggers no reload.
                Intent intent1 = new Intent(mContext, LogOffActivity.class);
                intent1.putExtra("name", displayNameFromNet);
                intent1.putExtra("phone", phoneFromNet);
                intent1.putExtra("area", areaCode);
                startActivity(intent1);
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a finished edit with result 30000 reloads the user, and it also sets 30000 as this
        // screen's own result.
        if (requestCode == 20000 && resultCode == 30000) {
            getDataFromNet();
            setResult(30000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog from the most recent load may still be open when the screen is destroyed.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
