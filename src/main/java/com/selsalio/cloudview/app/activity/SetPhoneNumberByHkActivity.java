/*
 * Lets a user type a phone number twice and sends it, with the user name and password received in
 * the intent, to the server through SelsalioAPIs.completePhone. On success, getToMain shows a
 * bubble and, after a delay, logs in with the same credentials. The login callback stores the
 * token and the account in preferences, then calls getUserInfo, which calls getPermission;
 * getPermission picks a user_permission value and opens MainActivity. userName, passWord and
 * isChecked are set once from the intent, token is written by login and read by the later calls,
 * and the progressDialog field is replaced along the way and dismissed in getPermission.
 */
package com.selsalio.cloudview.app.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.TokenBean;
import com.selsalio.cloudview.app.bean.User;
import com.selsalio.cloudview.app.bean.UserInfo;
import com.selsalio.cloudview.app.bean.UserNameAndPwdBean;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.AppStateManager;
import com.selsalio.utils.Base64Utils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.lemonsoft.lemonbubble.LemonBubble;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SetPhoneNumberByHkActivity extends BaseActivity {

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread creating the
     * activity, the main thread; getToMain uses it to delay the login.
     */
    private Handler handler = new Handler();
    MyEditText edtInputPhoneNumber;
    TextView tvShowErrorNumber;
    MyEditText edtInputPhoneNumberAgain;
    TextView tvShowErrorNumberAgain;

    Button btnConfirm;
    /**
     * Assigned by onViewClicked and assigned again inside getToMain's delayed task, so
     * getPermission dismisses the dialog made for the login.
     */
    private ProgressDialog progressDialog;
    private String userName;
    private String passWord;
    /**
     * Decides after login whether the password is remembered in preferences or replaced by an
     * empty string.
     */
    private boolean isChecked;
    /**
     * Raw data string of the login response; getUserInfo sends it to getUser and passes it on to
     * getPermission.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_phone_number_by_hk);
        // Must follow setContentView, since the injector finds the views in the inflated layout.
        ButterKnife.inject(this);
        initToobar();
        initData();
    }

    private void initData() {
        userName = getIntent().getStringExtra("userName");
        passWord = getIntent().getStringExtra("passWord");
        // An absent boolean extra leaves isChecked false, so the password is not remembered;
        // absent string extras leave userName and passWord null.
        isChecked = getIntent().getBooleanExtra("isChecked", false);

    }

    private void initToobar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // An empty title leaves the toolbar showing only its back icon and background.
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The back arrow closes the screen without sending anything.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void onViewClicked() {
        //隐藏错误码
        tvShowErrorNumber.setVisibility(View.INVISIBLE);
        tvShowErrorNumberAgain.setVisibility(View.INVISIBLE);
        //比较两次手机号码是否一致，想,判断是否手机号码合法
        String phoneNumber = edtInputPhoneNumber.getText().toString().trim();
        String phoneNumberAgain = edtInputPhoneNumberAgain.getText().toString().trim();
        // Checks run in order and only the first failure is shown; "1234567" (7 characters) shows
        // the first field's error, and "12345678" entered twice reaches the request.
        if (TextUtils.isEmpty(phoneNumber)) {
            tvShowErrorNumber.setVisibility(View.VISIBLE);
        } else if (phoneNumber.length() != 8) {
            tvShowErrorNumber.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(phoneNumberAgain)) {
            tvShowErrorNumberAgain.setVisibility(View.VISIBLE);
            tvShowErrorNumberAgain.setText(getString(R.string.input_correct_number));
        } else if (!phoneNumber.equals(phoneNumberAgain)) {
            tvShowErrorNumberAgain.setVisibility(View.VISIBLE);
            tvShowErrorNumberAgain.setText(getString(R.string.Inconsistent_input));
        } else {
            progressDialog = UiUtils.progressDialogManger(this);
            //调用接口
            SelsalioAPIs.completePhone(progressDialog, userName, passWord, phoneNumber, new DataReceiveListener() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        // Code 0 means the number was accepted and moves on to login; 100014 and
                        // 100098 show the server's msg under the second field, and any other code
                        // shows msg as a toast.
                        if (code == 0) {
                            getToMain();
                        } else {
                            if (code == 100014) {
                                tvShowErrorNumberAgain.setVisibility(View.VISIBLE);
                                tvShowErrorNumberAgain.setText(msg);
                            } else if (code == 100098) {
                                tvShowErrorNumberAgain.setVisibility(View.VISIBLE);
                                tvShowErrorNumberAgain.setText(msg);
                            } else {
                                Toast.makeText(SetPhoneNumberByHkActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailed(String result) {
                    Toast.makeText(SetPhoneNumberByHkActivity.this, result, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    private void getToMain() {
        // The bubble stays for 2000 ms; the login below is posted at 2200 ms, so it starts after
        // the bubble has closed.
        LemonBubble.getRightBubbleInfo()
                .setTitle(getString(R.string.phone_set_success))
                .setTitleFontSize(12)
                .setTitleColor(Color.rgb(0x1d, 0x89, 0xe4))
                .setMaskColor(Color.argb(100, 0, 0, 0))
                .show(SetPhoneNumberByHkActivity.this, 2000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog = UiUtils.progressDialogManger(SetPhoneNumberByHkActivity.this);
                User user = new User();
                // Both values are Base64-encoded; a value StringUtils.isEmpty rejects is sent as
                // an empty string instead.
                user.setAccount(StringUtils.isEmpty(userName) ? "" : Base64Utils.encode(userName));
                user.setPwd(!StringUtils.isEmpty(passWord) ? Base64Utils.encode(passWord) : "");
                // fastjson turns the User into the JSON text that login sends.
                String obj = JSON.toJSONString(user);
                SelsalioAPIs.login(progressDialog, obj, false, new DataReceiveListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 0) {
                                // The data string is kept whole under "token" and also parsed into
                                // TokenBean to read the uid stored as upLocation_id.
                                token = jsonObject.getString("data");
                                TokenBean tokenBean = new Gson().fromJson(token, TokenBean.class);
                                SPUtils.put(SetPhoneNumberByHkActivity.this, "upLocation_id", tokenBean.getUid());
                                SPUtils.put(SetPhoneNumberByHkActivity.this, "isDemoAccount", false);
                                SPUtils.put(SetPhoneNumberByHkActivity.this, "token", token);
                                SPUtils.put(SetPhoneNumberByHkActivity.this, "isLogined", true);
                                // In both branches the user name moves to the front of the
                                // remembered list; the password is stored only when isChecked is
                                // true, otherwise an empty string takes its place.
                                if (isChecked) {
                                    saveAccountAndPsd(userName, passWord);
                                    SPUtils.put(SetPhoneNumberByHkActivity.this, "isChecked", true);
                                    SPUtils.put(SetPhoneNumberByHkActivity.this, "userName", userName);
                                    SPUtils.put(SetPhoneNumberByHkActivity.this, "Psd", passWord);

                                } else {
                                    saveAccountAndPsd(userName, "");
                                    SPUtils.put(SetPhoneNumberByHkActivity.this, "isChecked", false);
                                    SPUtils.put(SetPhoneNumberByHkActivity.this, "userName", userName);
                                    SPUtils.put(SetPhoneNumberByHkActivity.this, "Psd", "");
                                }
                                // getUserInfo reads the token field assigned above, so it has to
                                // come after that assignment.
                                getUserInfo();
                                AppStateManager.getInstance().setLoginMark(AppStateManager.LoginMark.SIGN_IN);
                            } else {
                                Toast.makeText(SetPhoneNumberByHkActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // A response without code, msg or data, or with unparsable JSON, shows
                            // the exception message and stops the flow here.
                            Toast.makeText(SetPhoneNumberByHkActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(String result) {
                        Toast.makeText(SetPhoneNumberByHkActivity.this, result, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, 2200);

    }

    private void getUserInfo() {
        SelsalioAPIs.getUser(UiUtils.progressDialogManger(this), token, new DataReceiveListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Here code is read as a string and compared with "0", whereas the login and
                    // completePhone callbacks read it as an int.
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {

                        // Permissions are requested before the user info is parsed, with the same
                        // token.
                        getPermission(token);

                        UserInfo userInfo = JSON.parseObject(jsonObject.getString("data"), UserInfo.class);
                        SPUtils.put(SetPhoneNumberByHkActivity.this, "areaType", userInfo.getArea_type());
                        SPUtils.put(SetPhoneNumberByHkActivity.this, "userInfo", jsonObject.getString("data"));
                        // Any maintenance value other than 1 is stored as "0".
                        if (userInfo.getIs_maintenance() == 1) {
                            SPUtils.put(SetPhoneNumberByHkActivity.this, "Is_maintenance", "1");
                        } else {
                            SPUtils.put(SetPhoneNumberByHkActivity.this, "Is_maintenance", "0");
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String result) {

            }
        });
    }

    private void getPermission(String token) {
        SelsalioAPIs.getPermissionList(token, new DataReceiveListener() {
            @Override
            public void onSuccess(String response) {
                // Dismisses the dialog held in the field, the one created before login, on success
                // and on failure alike.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        String jurisdiction = jsonObject.getString("data");
                        SPUtils.put(SetPhoneNumberByHkActivity.this, "Jurisdiction", jurisdiction);
                        // Each flag stores its own name when the permission text contains the key,
                        // and an empty string otherwise; task_view looks for "app_menu_task_view".
                        SPUtils.put(SetPhoneNumberByHkActivity.this, "task_update", jurisdiction.contains("menu_task_update") ? "task_update" : "");
                        SPUtils.put(SetPhoneNumberByHkActivity.this, "task_view", jurisdiction.contains("app_menu_task_view") ? "task_view" : "");
                        SPUtils.put(SetPhoneNumberByHkActivity.this, "menu_systemset_view", jurisdiction.contains("menu_systemsetting_view") ? "menu_systemsetting_view" : "");
                        // The first matching key wins in this order: org list, owner list, single,
                        // create. Text containing both the owner and single keys stores
                        // "list_owner". When no key matches, nothing is opened and this screen
                        // stays.
                        if (jurisdiction.contains("android_login_powerstation_list_org")) {
                            SPUtils.put(SetPhoneNumberByHkActivity.this, "user_permission", "org_list");
                            Intent intent = new Intent(SetPhoneNumberByHkActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (jurisdiction.contains("android_login_powerstation_list_owner")) {
                            SPUtils.put(SetPhoneNumberByHkActivity.this, "user_permission", "list_owner");
                            Intent intent = new Intent(SetPhoneNumberByHkActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (jurisdiction.contains("android_login_powerstation_single")) {
                            SPUtils.put(SetPhoneNumberByHkActivity.this, "user_permission", "single");
                            Intent intent = new Intent(SetPhoneNumberByHkActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (jurisdiction.contains("android_login_powerstation_create")) {
                            SPUtils.put(SetPhoneNumberByHkActivity.this, "user_permission", "create");
                            Intent intent = new Intent(SetPhoneNumberByHkActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String result) {
                progressDialog.dismiss();
            }
        });
    }

    /*
     * 保存账号密码: the login screen's remembered accounts, the list "userJson", latest first
     * */
    private void saveAccountAndPsd(String userName, String passWord) {
        Gson gson = new Gson();
        List<UserNameAndPwdBean> listAccount = new ArrayList<UserNameAndPwdBean>();
        // The remembered accounts are a JSON list under "userJson"; an empty value starts from a
        // new empty list.
        String userJson = (String) SPUtils.get(this, "userJson", "");
        if (!TextUtils.isEmpty(userJson)) {
            listAccount = gson.fromJson(userJson, new TypeToken<List<UserNameAndPwdBean>>() {
            }.getType());
        }
        // Walks backwards so a removal does not shift entries still to be checked; every entry
        // with this user name is dropped.
        for (int i = listAccount.size() - 1; i >= 0; i--) {
            if (userName.equals(listAccount.get(i).getUserName())) {
                listAccount.remove(i);
            }
        }
        UserNameAndPwdBean userNameAndPwdBean = new UserNameAndPwdBean();
        userNameAndPwdBean.setUserName(userName);
        userNameAndPwdBean.setPwd(passWord);
        // The newest entry goes first: with [b, a] stored, saving a gives [a, b].
        listAccount.add(0, userNameAndPwdBean);
        SPUtils.put(SetPhoneNumberByHkActivity.this, "userJson", gson.toJson(listAccount));
    }
}
