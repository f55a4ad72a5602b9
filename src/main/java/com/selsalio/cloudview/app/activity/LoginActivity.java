/*
 * Runs the login screen: it restores remembered credentials, filters saved accounts as the user
 * types, and sends the Base64-encoded account and password through SelsalioAPIs.login. A
 * successful reply fans out by its text into phone-completion screens, a name check followed by a
 * forced password reset, or the normal path, where the token and credentials are stored with
 * SPUtils and getUserInfo and then getPermission run in turn before MainActivity opens and this
 * screen finishes. Fields such as userName, psdPrg, first_name and usertoken carry state from one
 * network callback to the next, and one Handler queues the delayed dialog steps so that only the
 * latest one stays pending.
 */
package com.selsalio.cloudview.app.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.adapter.AccountsAndPasswordsAdapter;
import com.selsalio.cloudview.app.adapter.ApisAdapter;
import com.selsalio.cloudview.app.bean.APIsBean;
import com.selsalio.cloudview.app.bean.TokenBean;
import com.selsalio.cloudview.app.bean.User;
import com.selsalio.cloudview.app.bean.UserInfo;
import com.selsalio.cloudview.app.bean.UserNameAndPwdBean;
import com.selsalio.cloudview.base.MyCustomBaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.AppStateManager;
import com.selsalio.utils.Base64Utils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.ProgressDialogManager;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;
import com.selsalio.wifi.activity.WifiConfigNextActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.lemonsoft.lemonbubble.LemonBubble;
import net.lemonsoft.lemonbubble.LemonBubbleInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录界面
 *
 */
public class LoginActivity extends MyCustomBaseActivity {
    /**
     * Account and raw password taken from the inputs by loginToMain; the name check, password
     * reset and phone screens reuse them after the login call returns.
     */
    private String userName;
    private String psdPrg;
    /**
     * True while the password is shown as plain text; flipped by the iv_showpassword case.
     */
    private boolean isShowPassWord = false;
    /**
     * Created with the activity on the main thread, so posted runnables can touch views; every
     * delayed step first clears it, so only the latest queued dialog runs.
     */
    private Handler handler = new Handler();
    /**
     * Scratch result of the exact-match loop in getAccoutList, reset to false at the end of each
     * call.
     */
    private boolean flag = false;
    /**
     * 用户名
     */
    EditText editTextUsername;
    /**
     * JSON login body built by loginToMain, holding either the demo pair or the encoded user pair.
     */
    private String content;
    /**
     * 用户的真实名
     */
    private String first_name;
    /**
     * Built in verifyLogin as first_name followed directly by the typed surname, with no
     * separator; for example a first name A and a surname B give AB. modifyPassword sends it again
     * with the new password.
     */
    private String fullName;
    /**
     * 密码
     */
    EditText editTextPassword;
    /**
     * The views from here down are assigned by LoginActivity$$ViewInjector and become null again
     * after onDestroy calls ButterKnife.reset.
     */
    ImageView ivShowpassword;
    AppCompatCheckBox checkboxRemember;
    TextView tvForgetPw;
    Button loginBtn;
    TextView tvRegister;
    RelativeLayout rlInputUsername;
    LinearLayout llInputPsd;
    TextView tvErrorMsg;
    ImageView ivClean;
    ImageView ivClean2;
    ImageView ivLoginDown;
    ListView lvChooseAccount;
    LinearLayout activityLogin;
    TextView tvDemoAccount;
    TextView lg_version;
    TextView tvWifiConfigure;
    TextView tvAppsInto;


    /**
     * Records whether the current login is the demo one; the login callback reads it to choose how
     * the token is stored.
     */
    private boolean isDemoAccountRemmber;
    /**
     * Only decides whether the single-station and create branches of getPermission change the
     * screen transition.
     */
    private boolean loginAgain;
    private Context mContext;
    private AccountsAndPasswordsAdapter accountsAndPasswordsAdapter;
    private List<UserNameAndPwdBean> listAccount;
    /**
     * The login reply's data string, Base64-decoded first for the demo account; it is parsed as
     * JSON, stored as the token and passed to getUserInfo and getPermission.
     */
    private String usertoken;
    /**
     * One progress dialog per request kind (login, name check, password update, permissions), each
     * dismissed in onDestroy if still set.
     */
    private ProgressDialog progressDialog;
    private ProgressDialog progressDialog1;
    private ProgressDialog progressDialog2;
    private ProgressDialog progressDialog3;
    boolean orgType = false;
    /**
     * Holds only the API address dialog, so the list click in initClickListener can dismiss it;
     * the other dialogs use locals.
     */
    private MyDialog dialog;
    private ListView lvApis;
    /**
     * Host addresses from getApis, shown in the API dialog and indexed by position when one is
     * picked.
     */
    private List<String> data;
    AppCompatCheckBox cbAgreen;
    /**
     * Parsed from able_change in the name-check reply; true sends the user through riskPrompt
     * instead of straight to modifyPassword.
     */
    private boolean isExtOrg;

    /**
     * Saved accounts whose names contain the typed text, sorted by name length; list clicks index
     * this list while isBySearch is true.
     */
    private List<UserNameAndPwdBean> listAccountBySearch = new ArrayList<>();//通过输入查询出来的结果
    /**
     * Copy of listAccountBySearch in the same order that backs the search adapter, so a clicked
     * position names the same entry in both lists.
     */
    private List<UserNameAndPwdBean> listAccountBySearchLists = new ArrayList<>();//检索出来的结果
    /**
     * Chooses which list the account list's positions refer to; getAccoutList sets it, and the
     * history button clears it unless it keeps the search results.
     */
    private boolean isBySearch = false;//是否是搜索列表结果

    /**
     * Mirrors the username field's focus so the history button can tell whether the search results
     * belong on screen.
     */
    private boolean accountHasFoucus = false;//账号框是否获取到焦点

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //5.0以上修改状态栏
        setSystemUI();
        // The layout must exist before ButterKnife.inject, which needs every bound view, and the
        // views must be bound before initData writes into them.
        setContentView(R.layout.activity_login);
        mContext = this;
        ButterKnife.inject(this);
        // initData fills the inputs before initListener adds the text watchers, so restoring the
        // saved name does not run getAccoutList or open the account list.
        initData();
        initListener();
        // The reply arrives later through a callback; only a true data flag in it opens the
        // blocking service-stopped dialog.
        checkEoxStatus();

        // This has to follow initListener, which installs the long-press handler that opens the
        // API address dialog; non-debug builds remove it again here.
        if (!UiUtils.isApkInDebug(this)) {
            //非debug包禁用长按切换接口地址
            lg_version.setOnLongClickListener(null);
        }
    }

    /**
     * 5.0以上修改状态栏App
     */
    private void setSystemUI() {
        // setStatusBarColor needs API 21, so older devices only get the dark status bar text from
        // ImmersionBar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            //状态栏设为白色
            window.setStatusBarColor(Color.rgb(255, 255, 255));
        }
        //修改状态栏字体颜色
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * 初始化必要的数据
     */
    private void initData() {
        // getVersion returns null when the package lookup fails, and string concatenation then
        // shows the text Vnull.
        lg_version.setText("V" + getVersion());
        // Defaults to true, so on a first launch with nothing saved the remember box starts
        // checked.
        boolean isChecked = (boolean) SPUtils.get(this, "isChecked", true);
        String userName = (String) SPUtils.get(this, "userName", "");
        String Psd = (String) SPUtils.get(this, "Psd", "");
        editTextUsername.setText(userName);
        editTextPassword.setText(Psd);
        checkboxRemember.setChecked(isChecked);
        //得到所有账号密码
        getAccountAndPwd();
        // The password is filled before getAccountAndPwd and cleared after it when remembering is
        // off, so in that case the field ends empty even if a password was stored.
        if (!isChecked) {//如果用户选了不记住密码
            editTextPassword.setText("");//清除密码显示
        }

        //登录页面允许显示
        AppStateManager.getInstance().setNotificationTip(AppStateManager.NotificationTip.OPEN);

    }

    /**
     * 拿出所有的账号密码
     */
    private void getAccountAndPwd() {
        Gson gson = new Gson();
        // Starts empty so the size check below still works when nothing has been saved under
        // userJson.
        listAccount = new ArrayList<UserNameAndPwdBean>();
        String userJson = (String) SPUtils.get(this, "userJson", "");
        if (!TextUtils.isEmpty(userJson)) {
            listAccount = gson.fromJson(userJson, new TypeToken<List<UserNameAndPwdBean>>() {
            }.getType());
        }

        // INVISIBLE hides the history arrow but keeps its space when no account is saved.
        if (listAccount.size() == 0) {
            ivLoginDown.setVisibility(View.INVISIBLE);
        } else {
            ivLoginDown.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for the surname that goes with first_name from the login reply and checks first_name
     * plus that surname together with the stored userName and psdPrg. On success it waits 2500 ms,
     * 500 ms past the 2000 ms bubble, then opens modifyPassword or riskPrompt according to
     * isExtOrg. On the validation-failure message it shows a 4000 ms bubble and reopens this
     * dialog after 4500 ms; any other failure only shows a toast.
     */
    private void verifyLogin() {
        MyDialog dialog = new MyDialog(this);
        dialog.setCancelable(false);
        final View verifyLogin = UiUtils.getView(R.layout.verify_name);
        Button btn_confirm = (Button) verifyLogin.findViewById(R.id.btn_confirm);
        Button btn_cancel = (Button) verifyLogin.findViewById(R.id.btn_cancel);
        TextView tv_name = (TextView) verifyLogin.findViewById(R.id.tv_name);
        tv_name.setText(first_name);
        EditText edt_name = (EditText) verifyLogin.findViewById(R.id.edt_name);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request, so a retry always builds a new,
                // empty dialog.
                dialog.dismiss();
                String lastName = edt_name.getText().toString().trim();
                fullName = first_name + lastName;
                progressDialog1 = UiUtils.progressDialogManger(LoginActivity.this);
                SelsalioAPIs.checkUserName(progressDialog1, userName, psdPrg, fullName, new DataReceiveListener() {
                    @Override
                    public void onSuccess(String jsonData) {
                        try {
                            // The reply's data field is itself a JSON string, hence the second
                            // parse; if either step throws, isExtOrg keeps its earlier value,
                            // which is false on a fresh screen.
                            JSONObject jsonObject = new JSONObject(jsonData);
                            String data = jsonObject.getString("data");
                            JSONObject jsonObject1 = new JSONObject(data);
                            String able_change = jsonObject1.getString("able_change");
                            isExtOrg = Boolean.parseBoolean(able_change);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        LemonBubble.getRightBubbleInfo().setTitle(getString(R.string.Name_ver_success))
                                .setTitleFontSize(12).setTitleColor(Color.rgb(29, 137, 228))
                                .setMaskColor(Color.argb(100, 0, 0, 0))
                                .show(LoginActivity.this, 2000);
                        // Dropping any queued runnable first keeps at most one pending dialog step
                        // on the handler.
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isExtOrg) {
                                    modifyPassword(false);
                                } else {
                                    riskPrompt();
                                }
                            }
                        }, 2500);
                    }

                    @Override
                    public void onFailed(String message) {
                        if (message.equals(getString(R.string.Validation_failure))) {
                            LemonBubble.showError(LoginActivity.this, getString(R.string.Name_ver_failed), 4000);
                            handler.removeCallbacksAndMessages(null);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    verifyLogin();
                                }
                            }, 4500);
                        } else {
                            Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(verifyLogin);
        dialog.show();
    }

    /**
     * 修改密码
     */

    private void modifyPassword(boolean isModify) {
        // isModify is false on the paths from the name check and from riskPrompt's accept button,
        // and true only from organizationDet's confirm; it is passed unchanged to updatePwdByName
        // and to every reopened copy of this dialog.
        MyDialog dialog = new MyDialog(this);
        dialog.setCancelable(false);
        final View modifyPassword = UiUtils.getView(R.layout.modify_password);
        Button btn_confirm_set_password = (Button) modifyPassword.findViewById(R.id.btn_confirm_set_password);
        EditText edt_input_psd = (EditText) modifyPassword.findViewById(R.id.edt_input_psd);
        EditText edt_input_psd_again = (EditText) modifyPassword.findViewById(R.id.edt_input_psd_again);

        btn_confirm_set_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before validating, so each rejected entry reopens a fresh dialog with
                // empty fields once the error bubble ends; each delay is 500 ms longer than its
                // bubble.
                dialog.dismiss();
                String inputPwd = edt_input_psd.getText().toString().trim();
                String againPwd = edt_input_psd_again.getText().toString().trim();
                if (TextUtils.isEmpty(inputPwd)) {
                    LemonBubble.showError(LoginActivity.this, getString(R.string.Pwd_Not_Empty), 3000);
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            modifyPassword(isModify);
                        }
                    }, 3500);
                } else if (InputValUtils.valPsd(inputPwd) != null) {
                    // A non-null result from InputValUtils.valPsd marks the password as rejected,
                    // so the larger rule bubble is shown and the dialog reopens after 4500 ms.
                    LemonBubbleInfo lemonbubbleinfo = LemonBubble.getErrorBubbleInfo()
                            .setBubbleSize(190, 130).setTitle(getString(R.string.pwd_validation));
                    LemonBubble.showBubbleInfo(LoginActivity.this, lemonbubbleinfo, 4000);
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            modifyPassword(isModify);
                        }
                    }, 4500);
                } else if (InputValUtils.valPsdAgain(inputPwd, againPwd) != null) {
                    // valPsdAgain follows the same convention: a non-null result means the two
                    // entries do not match.
                    LemonBubble.showError(LoginActivity.this, getString(R.string.Inconsistent_passwords), 3000);
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            modifyPassword(isModify);
                        }
                    }, 3500);
                } else {
                    progressDialog2 = UiUtils.progressDialogManger(LoginActivity.this);
                    // Sends the old password psdPrg along with the new one, reusing userName and
                    // fullName from the earlier steps.
                    SelsalioAPIs.updatePwdByName(progressDialog2, userName, psdPrg, fullName, inputPwd, isModify, new DataReceiveListener() {
                        @Override
                        public void onSuccess(String response) {
                            LemonBubble.getRightBubbleInfo().setTitle(getString(R.string.Pwd_Set_Success))
                                    .setTitleFontSize(12).setTitleColor(Color.rgb(29, 137, 228))
                                    .setMaskColor(Color.argb(100, 0, 0, 0))
                                    .show(LoginActivity.this, 2000);
                            handler.removeCallbacksAndMessages(null);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Removing and then re-putting the keys leaves the token gone,
                                    // isChecked false and the saved name and password empty, so
                                    // the next start shows an empty form and the user logs in
                                    // again with the new password.
                                    SPUtils.remove(LoginActivity.this, "token");
                                    SPUtils.remove(LoginActivity.this, "isChecked");
                                    SPUtils.remove(LoginActivity.this, "userName");
                                    SPUtils.remove(LoginActivity.this, "Psd");
                                    SPUtils.put(LoginActivity.this, "isChecked", false);
                                    SPUtils.put(LoginActivity.this, "userName", "");
                                    SPUtils.put(LoginActivity.this, "Psd", "");
                                    editTextPassword.setText("");
                                }
                            }, 2500);
                        }

                        @Override
                        public void onFailed(String message) {
                            // Any failure is reported as a network problem, whatever message the
                            // server gave.
                            Toast.makeText(LoginActivity.this, getString(R.string.Network_anomaly), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(modifyPassword);
        dialog.show();
    }

    /**
     * 判断密码是否合格
     */
    public static boolean isPsd(String info) {
        //密码8-16位，字母、数字、符号至少包含两类，且不含空格
        Pattern p = Pattern.compile("^(?=.*[a-zA-Z0-9].*)(?=.*[a-zA-Z\\W].*)(?=.*[0-9\\W].*).{8,16}$");
        // The three lookaheads each need one character from a different pair of classes: letter or
        // digit, letter or symbol, and digit or symbol. A string of only letters fails the third,
        // only digits the second and only symbols the first, so at least two classes must appear;
        // abcdefgh fails and abcd1234 passes. A space counts as \W in the pattern, which is why
        // the extra contains check is needed.
        return p.matcher(info).matches() && !info.contains(" ");
    }

    /**
     * 风险提示
     */
    private void riskPrompt() {
        // Accept goes on to modifyPassword(false); declining opens organizationDet, whose cancel
        // button comes back here, so the user moves between the two dialogs until one path reaches
        // a password change.
        MyDialog dialog = new MyDialog(this);
        dialog.setCancelable(false);

        View riskPromt = UiUtils.getView(R.layout.rist_prompt);
        Button btn_accept = (Button) riskPromt.findViewById(R.id.btn_accept);
        Button btn_not_accept = (Button) riskPromt.findViewById(R.id.btn_not_accept);

        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                modifyPassword(false);
            }
        });

        btn_not_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                organizationDet();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(riskPromt);
        dialog.show();
    }

    /**
     * 组织详情
     */
    private void organizationDet() {
        // Confirming in this dialog is the only route that calls modifyPassword with true.
        MyDialog dialog = new MyDialog(this);
        dialog.setCancelable(false);

        View organizationDet = UiUtils.getView(R.layout.organization_det);
        Button btn_org_cancel = (Button) organizationDet.findViewById(R.id.btn_org_cancel);
        Button btn_org_confirm = (Button) organizationDet.findViewById(R.id.btn_org_confirm);

        btn_org_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                riskPrompt();
            }
        });
        btn_org_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                modifyPassword(true);
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(organizationDet);
        dialog.show();
    }

    /**
     * Attaches the input watchers, the focus styling, the saved-account list clicks and the
     * version long-press; onCreate calls it after initData so the restored values do not fire the
     * watchers.
     */
    private void initListener() {
        //文本框监听事件
        editTextUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including setText calls made by this class, reruns the account
                // search, which may overwrite or clear the password field.
                getAccoutList();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field has text.
                if (s.toString().length() > 0) {
                    ivClean.setVisibility(View.VISIBLE);
                } else {
                    ivClean.setVisibility(View.GONE);
                }
            }
        });

        editTextPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    ivClean2.setVisibility(View.VISIBLE);
                } else {
                    ivClean2.setVisibility(View.GONE);
                }
            }
        });

        //账号输入框
        editTextUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Kept current so the history button knows whether the search list is the one in
                // view.
                accountHasFoucus = hasFocus;
                if (hasFocus) {
                    rlInputUsername.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                    if (editTextUsername.getText().toString().trim().length() > 0) {
                        ivClean.setVisibility(View.VISIBLE);
                    }
                    // Focusing the field reruns the search so matches for its current text appear
                    // at once.
                    getAccoutList();
                } else {
                    rlInputUsername.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    // Leaving the field always hides its clear button, even when it holds text;
                    // the watcher shows it again on the next edit.
                    ivClean.setVisibility(View.GONE);
                }
            }
        });
        //密码输入框
        editTextPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    llInputPsd.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape_focus));
                    if (editTextPassword.getText().toString().trim().length() > 0) {
                        ivClean2.setVisibility(View.VISIBLE);
                    }
                } else {
                    llInputPsd.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_shape));
                    ivClean2.setVisibility(View.GONE);
                }
            }
        });

        lvChooseAccount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("TAG", "isBySearch:" + isBySearch);
                // Positions index listAccountBySearch while the search adapter is shown and
                // listAccount while the full history is shown, matching the list each adapter was
                // built from.
                if (isBySearch) {
                    String userName = listAccountBySearch.get(position).getUserName();
                    String pwd = listAccountBySearch.get(position).getPwd();
                    // Setting the name fires the text watcher, which runs getAccoutList, may show
                    // the search list again and sets or clears the password; the password is set
                    // afterwards so the chosen entry's value wins.
                    editTextUsername.setText(userName);
                    editTextPassword.setText(pwd);
                } else {
                    String userName = listAccount.get(position).getUserName();
                    String pwd = listAccount.get(position).getPwd();
                    editTextUsername.setText(userName);
                    editTextPassword.setText(pwd);
                }

                // Hidden after the setText calls because the watcher may have made the list
                // visible again.
                lvChooseAccount.setVisibility(View.GONE);
                accountHasFoucus = false;
                editTextUsername.clearFocus();
            }
        });

        //长按ApisUrl
        lg_version.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                getApisUrlFromNet();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * Runs on each change to the username field and on its focus. It first fills the password from
     * a saved account whose name equals the typed text, or clears it, then collects saved accounts
     * whose names contain the typed text, sorts them by name length and shows them. With saved
     * names a, ab and b and the input a, the password becomes a's and the list shows a and then
     * ab.
     */
    private void getAccoutList() {
        isBySearch = true;
        String inputName = editTextUsername.getText().toString().trim();
        lvChooseAccount.setVisibility(View.GONE);
        // Nothing is searched when no account list has been loaded.
        if (listAccount == null) {
            return;
        }
        // The loop does not stop at a match, so if several saved entries share the name, the last
        // one's password is used.
        for (int i = 0; i < listAccount.size(); i++) {
            if (inputName.equals(listAccount.get(i).getUserName())) {
                flag = true;
                editTextPassword.setText(listAccount.get(i).getPwd());
            }
        }

        if (!flag) {
            editTextPassword.setText("");//清除密码显示
        }
        flag = false;

        listAccountBySearch.clear();//清除所有数据

        //从总数据通过和输入关键字对比，拿出结果
        for (int i = 0; i < listAccount.size(); i++) {
            // An empty input matches nothing, so clearing the field leaves the list hidden.
            if (!TextUtils.isEmpty(inputName)) {
                // Entries without a name are skipped, which also keeps orderAccountAndPwd from
                // calling length on a missing name.
                if (TextUtils.isEmpty(listAccount.get(i).getUserName())) {
                    continue;
                } else if (listAccount.get(i).getUserName().contains(inputName)) {
                    listAccountBySearch.add(listAccount.get(i));
                }
            }

        }

        //对结果重新排序
        listAccountBySearch = orderAccountAndPwd(listAccountBySearch);

        // A new adapter is built on every change instead of the old one being updated.
        if (listAccountBySearch.size() > 0) {
            lvChooseAccount.setVisibility(View.VISIBLE);
            listAccountBySearchLists.clear();
            listAccountBySearchLists.addAll(listAccountBySearch);
            accountsAndPasswordsAdapter = new AccountsAndPasswordsAdapter(LoginActivity.this, listAccountBySearchLists, false);
            lvChooseAccount.setAdapter(accountsAndPasswordsAdapter);
        } else {
            lvChooseAccount.setVisibility(View.GONE);
        }
    }

    /**
     * Bubble sort in place by name length, shortest first; it swaps only when the left name is
     * strictly longer, so names of equal length keep their order. For lengths 4, 2, 3 the first
     * pass gives 2, 3, 4 and the second pass changes nothing. The same list object is returned.
     */
    private List<UserNameAndPwdBean> orderAccountAndPwd(List<UserNameAndPwdBean> listAccountBySearch) {
        for (int i = 0; i < listAccountBySearch.size() - 1; i++) {
            for (int j = 0; j < listAccountBySearch.size() - 1 - i; j++) {
                int currentLength = listAccountBySearch.get(j).getUserName().length();
                int nextLength = listAccountBySearch.get(j + 1).getUserName().length();
                if (currentLength > nextLength) {
                    UserNameAndPwdBean temp = listAccountBySearch.get(j);
                    listAccountBySearch.set(j, listAccountBySearch.get(j + 1));
                    listAccountBySearch.set(j + 1, temp);
                }
            }
        }
        return listAccountBySearch;
    }

    /**
     * 删除历史账号弹框
     *
     * @param position
     */
    private void showDeleteDialog(final int position) {
        // position indexes listAccount, the list the history adapter is built from in the
        // iv_login_down case; on confirm the entry is removed and the shortened list is saved back
        // under userJson.
        MyDialog dialog = new MyDialog(LoginActivity.this);
        dialog.setCancelable(false);

        View deleteDialog = UiUtils.getView(R.layout.del_history_account);
        Button btn_accept = (Button) deleteDialog.findViewById(R.id.btn_accept);
        Button btn_not_accept = (Button) deleteDialog.findViewById(R.id.btn_not_accept);
        TextView tv_content2 = (TextView) deleteDialog.findViewById(R.id.tv_content2);

        tv_content2.setText(listAccount.get(position).getUserName() + "?");

        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // When the removed entry is the name currently typed, the inputs move to the first
                // remaining account or are emptied; each setText on the name runs the text
                // watcher, so the password is set afterwards to keep it from being overwritten.
                if (listAccount.get(position).getUserName().equals(editTextUsername.getText().toString().trim())) {
                    listAccount.remove(position);
                    if (listAccount.size() >= 1) {
                        editTextUsername.setText(listAccount.get(0).getUserName());
                        editTextPassword.setText(listAccount.get(0).getPwd());
                    } else {
                        editTextUsername.setText("");
                        editTextPassword.setText("");
                    }
                } else {
                    listAccount.remove(position);
                }
                Gson gson = new Gson();
                String userJson = gson.toJson(listAccount);
                SPUtils.put(LoginActivity.this, "userJson", userJson);
                if (listAccount.size() == 0) {
                    lvChooseAccount.setVisibility(View.GONE);
                }
                // Refreshes the history adapter so the row disappears from the open list.
                accountsAndPasswordsAdapter.notifyDataSetChanged();
            }
        });
        btn_not_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(deleteDialog);
        dialog.show();

    }

    /**
     * Single handler for every click wired by the injector, chosen by view id; ids with no case
     * here, such as the agreement checkbox, do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_login:
                //点击登录界面，影响输入法弹出推上来
                if (isSoftShowing()) {
                    // The keyboard is hidden only when it seems to be up; clearing the name
                    // field's focus then runs its focus listener, which resets the border, hides
                    // the clear button and clears accountHasFoucus.
                    View v = getWindow().peekDecorView();
                    if (null != v) {
                        if (v.getWindowToken() != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            editTextUsername.clearFocus();
                            accountHasFoucus = false;
                        }
                    }
                }
                break;
            case R.id.iv_clean:
                //清除账号文本
                editTextUsername.setText("");
                break;
            case R.id.iv_clean2:
                //清除密码文本
                editTextPassword.setText("");
                break;
            case R.id.iv_login_down:
                //历史账号

                isBySearch = false;
                // Each tap toggles the list; isBySearch was cleared first so clicks refer to the
                // full history unless the next check keeps the search results.
                if (lvChooseAccount.getVisibility() == View.VISIBLE) {

                    lvChooseAccount.setVisibility(View.GONE);
                } else {
                    lvChooseAccount.setVisibility(View.VISIBLE);
                }
                //如果搜索列表有数据，且输入账号框获取到焦点，就只显示输入的账号
                if (listAccountBySearch != null && listAccountBySearch.size() != 0 && accountHasFoucus) {
                    // With matches already listed for a focused name field, the search adapter is
                    // kept and only the visibility toggle applies.
                    isBySearch = true;
                    break;
                }
                // Rebuilt from listAccount on each tap, with the delete callback attached, so
                // deletions act on the same list that showDeleteDialog edits.
                accountsAndPasswordsAdapter = new AccountsAndPasswordsAdapter(LoginActivity.this, listAccount, true);
                lvChooseAccount.setAdapter(accountsAndPasswordsAdapter);

                accountsAndPasswordsAdapter.setOnaAccountDelLisener(new AccountsAndPasswordsAdapter.OnAccountDel() {
                    @Override
                    public void onAccountDelete(final int position) {
                        //删除历史账号密码
                        showDeleteDialog(position);


                    }
                });
                break;
            case R.id.iv_showpassword:
                //切换密码显示/隐藏
                if (isShowPassWord) {
                    // Switching between the password and visible-password input types hides or
                    // shows the text without changing it.
                    isShowPassWord = !isShowPassWord;
                    editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    isShowPassWord = !isShowPassWord;
                    editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.login_btn:
                //登录按钮
                if (UiUtils.isFastClick()) {
                    // When UiUtils.isFastClick reports a repeated tap, nothing else happens, so
                    // one press sends at most one login.
                    return;
                }
                //点击登录界面，影响输入法弹出推上来
                if (isSoftShowing()) {
                    View v = getWindow().peekDecorView();
                    if (null != v) {
                        if (v.getWindowToken() != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                }

                //同意隐私声明
                if (cbAgreen.isChecked()) {
                    // Login goes ahead directly only with the agreement checked; otherwise
                    // showHint lets the user confirm and then logs in the same way.
                    loginToMain(false);
                } else {
                    showHint();
                }
                break;
            case R.id.tv_apps_into:
                //app接入
                startActivity(new Intent(LoginActivity.this, MoreAppActivity.class));
                break;
            case R.id.tv_demo_account:
                //demo账号
                loginToMain(true);
                break;
            case R.id.tv_forgetPw:
                //忘记密码
                startActivity(new Intent(LoginActivity.this, PassWordRetrievalByPhoneActivity.class));
                break;
            case R.id.tv_register:
                //立即注册
                startActivity(new Intent(LoginActivity.this, OwnerRegisterByPhoneActivity.class));
                break;
            case R.id.tv_wifi_configure:
                //配置现场设备
                MyDialog dialog = new MyDialog(this);
                dialog.setCancelable(false);

                View dialogView = UiUtils.getView(R.layout.dialog_simple_with_title);
                TextView titleText = (TextView) dialogView.findViewById(R.id.tv_content1);
                Button button = (Button) dialogView.findViewById(R.id.btn_accept);

                titleText.setText(getString(R.string.hint_solar_wifi));
                button.setText(getString(R.string.hint_i_know));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        startActivity(new Intent(mContext, WifiConfigNextActivity.class));

                    }
                });

                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(dialogView);
                dialog.show();
                break;
            case R.id.tv_pri_state:
                //隐私声明
                startActivity(new Intent(LoginActivity.this, PrivacyStatementActivity.class));
                break;
            case R.id.tv_service_agreement:
                //服务协议
                startActivity(new Intent(LoginActivity.this, ServiceAgreementActivity.class));
                break;
        }

    }

    /**
     * 查看APP是否已经停止服务
     */
    private void checkEoxStatus() {
        // A missing or non-boolean data field counts as false and a failed request is ignored, so
        // the screen stays usable unless the server reports true.
        SelsalioAPIs.getEoxStatus(new DataReceiveListener() {
            @Override
            public void onSuccess(String jsonData) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    boolean data = jsonObject.optBoolean("data", false);
                    if (data) {
                        showServiceStoppedDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * Neither the back key nor an outside tap closes this dialog, and its button opens a browser
     * chooser without dismissing it, so the login screen stays blocked while the service is
     * reported stopped.
     */
    private void showServiceStoppedDialog() {

        MyDialog dialog = new MyDialog(mContext);
        dialog.setCancelable(false);

        View dialogView = UiUtils.getView(R.layout.dialog_simple_with_title);
        TextView titleText = (TextView) dialogView.findViewById(R.id.tv_title);
        TextView contentText = (TextView) dialogView.findViewById(R.id.tv_content1);
        Button button = (Button) dialogView.findViewById(R.id.btn_accept);

        titleText.setText(R.string.service_stopped_title);
        contentText.setText(R.string.service_stopped_content);
        contentText.setGravity(Gravity.START);
        button.setText(R.string.service_stopped_button);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String url = "https://portal.example/#/download_v2";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(Intent.createChooser(intent, null));

            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        dialog.show();

    }

    /**
     * Shown when login is pressed with the agreement unchecked; cancel only closes it and confirm
     * logs in with the typed account.
     */
    private void showHint() {
        MyDialog dialog = new MyDialog(mContext);
        dialog.setCancelable(false);
        final View hint = UiUtils.getView(R.layout.login_hint);
        Button btn_org_cancel = (Button) hint.findViewById(R.id.btn_org_cancel);
        Button btn_org_confirm = (Button) hint.findViewById(R.id.btn_org_confirm);
        btn_org_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_org_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                loginToMain(false);
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(hint);
        dialog.show();
    }

    /**
     * 判断软键盘是否在展示
     *
     * @return
     */
    private boolean isSoftShowing() {
        //获取当前屏幕的大小
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取屏幕的可见区域 高度
        Rect rect = new Rect();
        // The keyboard counts as shown when the visible bottom lies above two thirds of the decor
        // height. With a decor height of 1920 the limit is 1920 * 2 / 3 = 1280, so a visible
        // bottom of 1000 returns true and one of 1920 returns false.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * The address dialog opens whether the request succeeds, fails or returns JSON that cannot be
     * parsed; on failure data keeps whatever it held before.
     */
    private void getApisUrlFromNet() {

        SelsalioAPIs.getApis(ProgressDialogManager.getProgressDialog(this), new DataReceiveListener() {
            @Override
            public void onSuccess(String json) {

                try {
                    APIsBean apisBean = JSON.parseObject(json, APIsBean.class);
                    data = apisBean.getData();
                    showAPIDialog();
                } catch (Exception e) {
                    showAPIDialog();

                }

            }

            @Override
            public void onFailed(String message) {
                showAPIDialog();

            }
        });
    }

    /**
     * The text box starts with the current SelsalioAPIs.HOST; picking a list row or accepting a
     * typed address replaces that static value, and cancel leaves it as it was.
     */
    private void showAPIDialog() {
        dialog = new MyDialog(LoginActivity.this);
        dialog.setCancelable(false);

        View chooseApisView = UiUtils.getView(R.layout.choose_apis);
        Button btn_accept = (Button) chooseApisView.findViewById(R.id.btn_accept);
        Button btn_not_accept = (Button) chooseApisView.findViewById(R.id.btn_not_accept);
        EditText edt_input_cusotom_apis = (EditText) chooseApisView.findViewById(R.id.edt_input_cusotom_apis);
        edt_input_cusotom_apis.setText(SelsalioAPIs.HOST);
        lvApis = (ListView) chooseApisView.findViewById(R.id.lv_apis);

        ApisAdapter apisAdapter = new ApisAdapter(LoginActivity.this, data);
        lvApis.setAdapter(apisAdapter);

        //列表点击选择
        initClickListener();

        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String customApis = edt_input_cusotom_apis.getText().toString().trim();
                if (!TextUtils.isEmpty(customApis) && customApis.length() >= 10 && customApis.contains("http:")) {
                    dialog.dismiss();
                    if (customApis.endsWith("/")) {
                        SelsalioAPIs.HOST = customApis;
                    } else {
                        SelsalioAPIs.HOST = customApis + "/";
                    }
                } else {
                    Toast.makeText(LoginActivity.this, getString(R.string.input_Correct_address), Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_not_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(chooseApisView);
        dialog.show();
    }

    /**
     * 列表API点击选择
     */
    private void initClickListener() {
        lvApis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A slash is always appended to the chosen entry, unlike a typed address, which
                // gets one only when it lacks it.
                SelsalioAPIs.HOST = data.get(position) + "/";
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the login body, marks the app signed out and sends the request; the reply decides the
     * next screen. For the demo account a fixed account from resources and a fixed password are
     * sent as they are, while typed input is Base64-encoded; the returned data string is
     * Base64-decoded only for the demo account before it is parsed as JSON.
     */
    private void loginToMain(boolean isDemoAccount) {
        isDemoAccountRemmber = isDemoAccount;
        content = "";
        // The mark stays SIGN_OUT until a reply parses; it becomes SIGN_IN at the end of any
        // parsed reply, whichever branch that reply takes.
        AppStateManager.getInstance().setLoginMark(AppStateManager.LoginMark.SIGN_OUT);
        if (isDemoAccount) {
            //Demo账号登录
            User user = new User();
            user.setAccount(getString(R.string.Demo_account));
            user.setPwd("YOUR_DEMO_PASSWORD");
            content = JSON.toJSONString(user);
        } else {
            //用户登录
            tvErrorMsg.setVisibility(View.GONE);
            // The name is trimmed but the password is not, so spaces typed in a password are sent
            // as part of it.
            userName = editTextUsername.getText().toString().trim();
            if (TextUtils.isEmpty(userName)) {
                Toast.makeText(LoginActivity.this, getString(R.string.Username_not_empty), Toast.LENGTH_SHORT).show();
                return;
            }
            psdPrg = editTextPassword.getText().toString();
            if (TextUtils.isEmpty(psdPrg)) {
                Toast.makeText(LoginActivity.this, getString(R.string.Input_Pwd), Toast.LENGTH_SHORT).show();
                return;
            }
            User user = new User();
            user.setAccount(StringUtils.isEmpty(userName) ? "" : Base64Utils.encode(userName));
            user.setPwd(StringUtils.isEmpty(psdPrg) ? "" : Base64Utils.encode(psdPrg));
            content = JSON.toJSONString(user);
        }
        progressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.login(progressDialog, content, isDemoAccount, new DataReceiveListener() {
            @Override
            public void onSuccess(String jsonData) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(jsonData);
                    usertoken = jsonObject.getString("data");
                    if (isDemoAccount) {
                        //demo账号
                        usertoken = Base64Utils.decode(usertoken);

                    }
                    // The branches below test the raw reply text, not parsed keys, in a fixed
                    // order: old_account, then first_name, then complete_phone, and anything else
                    // is a normal login. A reply containing several of these words takes only the
                    // first matching branch.
                    JSONObject jsonObject1 = new JSONObject(usertoken);

                    //旧用户
                    if (jsonData.contains("old_account")) {
                        // An old account with a non-empty old_account value goes to
                        // SetPhoneNumberActivity with the old token, the credentials and the
                        // remember choice; nothing is stored here for it.
                        String tokenOldAccount = new JSONObject(usertoken).getString("token");
                        String realPhone = jsonObject1.getString("old_account");
                        if (!TextUtils.isEmpty(realPhone)) {
                            Intent intent = new Intent(LoginActivity.this, SetPhoneNumberActivity.class);
                            intent.putExtra("userName", userName);
                            intent.putExtra("tokenOldAccount", tokenOldAccount);
                            intent.putExtra("passWord", psdPrg);
                            intent.putExtra("isChecked", checkboxRemember.isChecked());
                            startActivity(intent);
                        }
                    } else if (jsonData.contains("first_name")) {
                        //需要验证姓名
                        first_name = jsonObject1.getString("first_name");
                        // An empty first_name leaves the user on this screen with no dialog.
                        if (!TextUtils.isEmpty(first_name)) {
                            verifyLogin();
                        }
                    } else if (jsonData.contains("complete_phone")) {
                        //需要补全手机号码
                        Intent intent = new Intent(LoginActivity.this, SetPhoneNumberByHkActivity.class);
                        intent.putExtra("userName", userName);
                        intent.putExtra("passWord", psdPrg);
                        intent.putExtra("isChecked", checkboxRemember.isChecked());
                        startActivity(intent);
                    } else {
                        // On the normal path the token JSON must carry the uid, which is saved as
                        // upLocation_id.
                        TokenBean tokenBean = new Gson().fromJson(usertoken, TokenBean.class);

                        String uid = tokenBean.getUid();
                        SPUtils.put(LoginActivity.this, "upLocation_id", uid);
                        // The demo case is also detected when the typed name equals the demo
                        // account text, so entering it by hand stores the token the same way.
                        if (isDemoAccountRemmber || editTextUsername.getText().toString().trim().equals(getString(R.string.Demo_account))) {
                            //demo账号
                            SPUtils.put(LoginActivity.this, "token", usertoken);
                            SPUtils.put(LoginActivity.this, "isDemoAccount", true);
                        } else {
                            //不是Demo账号
                            SPUtils.put(LoginActivity.this, "isDemoAccount", false);
                            SPUtils.put(LoginActivity.this, "token", usertoken);
                            SPUtils.put(LoginActivity.this, "isLogined", true);
                            // When remembering, the account goes to the front of the saved history
                            // with its password; otherwise it is saved with an empty password, and
                            // the name is kept in both cases.
                            if (checkboxRemember.isChecked()) {
                                saveAccountAndPwd(userName, psdPrg);
                                SPUtils.put(LoginActivity.this, "isChecked", true);
                                SPUtils.put(LoginActivity.this, "userName", userName);
                                SPUtils.put(LoginActivity.this, "Psd", psdPrg);
                            } else {
                                saveAccountAndPwd(userName, "");
                                SPUtils.put(LoginActivity.this, "isChecked", false);
                                SPUtils.put(LoginActivity.this, "userName", userName);
                                SPUtils.put(LoginActivity.this, "Psd", "");
                            }
                        }

                        // getUserInfo, and then getPermission from its success callback, complete
                        // the chain and open MainActivity.
                        getUserInfo();
                    }


                    AppStateManager.getInstance().setLoginMark(AppStateManager.LoginMark.SIGN_IN);
                } catch (Exception e) {
                    // Any error while reading the reply, such as a missing data or token key, is
                    // shown both as a toast and in the error line, and the sign-in mark is not
                    // set.
                    Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    tvErrorMsg.setVisibility(View.VISIBLE);
                    tvErrorMsg.setText(e.getMessage());
                }

            }


            @Override
            public void onFailed(String message) {
                // A failed request shows the listener's message in the error line under the
                // inputs.
                tvErrorMsg.setVisibility(View.VISIBLE);
                tvErrorMsg.setText(message);

            }
        });
    }

    /**
     * 将用户名和密码存起来，方便下次登录使用
     *
     * @param userName
     * @param psdPrg
     */
    private void saveAccountAndPwd(String userName, String psdPrg) {
        // Rebuilds the saved history from userJson, removes entries with this name, puts the new
        // entry first and writes the list back. With a history of x then y and a login as y, the
        // saved order becomes y then x.
        Gson gson = new Gson();
        List<UserNameAndPwdBean> listAccount = new ArrayList<UserNameAndPwdBean>();
        String userJson = (String) SPUtils.get(this, "userJson", "");
        if (!TextUtils.isEmpty(userJson)) {
            listAccount = gson.fromJson(userJson, new TypeToken<List<UserNameAndPwdBean>>() {
            }.getType());

            //如果之前已经登录过，就删除该账号的历史信息，新信息放到最前面
            for (int i = 0; i < listAccount.size(); i++) {
                if (TextUtils.isEmpty(listAccount.get(i).getUserName())) {
                    continue;
                } else if (listAccount.get(i).getUserName().equals(userName)) {
                    listAccount.remove(i);
                }
            }
            UserNameAndPwdBean userNameAndPwdBean = new UserNameAndPwdBean();
            userNameAndPwdBean.setUserName(userName);
            userNameAndPwdBean.setPwd(psdPrg);
            // New entries go to index 0, so the history lists the most recent login first.
            listAccount.add(0, userNameAndPwdBean);
        } else {
            UserNameAndPwdBean userNameAndPwdBean = new UserNameAndPwdBean();
            userNameAndPwdBean.setUserName(userName);
            userNameAndPwdBean.setPwd(psdPrg);
            listAccount.add(userNameAndPwdBean);

        }
        String userJsonSave = gson.toJson(listAccount);
        SPUtils.put(this, "userJson", userJsonSave);
    }

    /**
     * 获取权限
     */
    private void getPermission(String token) {
        // Dismisses its progress dialog in both callbacks; with code "0" it stores the raw
        // permission text and derives flags by substring tests on it. Navigation takes the first
        // match in the order app_user_org_type, the org list, the owner list, single station and
        // create; both org checks store org_list. If none match, the user stays on this screen
        // with the flags saved.
        progressDialog3 = UiUtils.progressDialogManger(this);
        SelsalioAPIs.getPermissionList(token, new DataReceiveListener() {
            @Override
            public void onSuccess(String jsonData) {
                if (progressDialog3 != null) {
                    progressDialog3.dismiss();

                }
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        String permission = jsonObject.getString("data");
                        SPUtils.put(LoginActivity.this, "Jurisdiction", permission);
                        // user_permission is cleared first so a value from an earlier account does
                        // not survive when no branch below matches.
                        SPUtils.remove(mContext, "user_permission");

                        //任务模块--分配任务、增加资源、编辑资源、确认资源
                        if (permission.contains("menu_task_update")) {
                            // Each flag is written either way, empty when the permission is
                            // absent, so flags from a previous login are overwritten.
                            SPUtils.put(mContext, "task_update", "task_update");
                        } else {
                            SPUtils.put(mContext, "task_update", "");
                        }
                        //任务模块 查看
                        if (permission.contains("app_menu_task_view")) {
                            SPUtils.put(mContext, "task_view", "task_view");

                        } else {
                            SPUtils.put(mContext, "task_view", "");
                        }
                        //设备设置模块
                        if (permission.contains("menu_systemsetting_view")) {
                            SPUtils.put(mContext, "menu_systemset_view", "menu_systemsetting_view");

                        } else {
                            SPUtils.put(mContext, "menu_systemset_view", "");
                        }

                        if (permission.contains("app_user_org_type")) {
                            SPUtils.put(mContext, "user_permission", "org_list");
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            LoginActivity.this.finish();
                        } else if (permission.contains("android_login_powerstation_list_org")) {
                            //组织用户
                            SPUtils.put(mContext, "user_permission", "org_list");
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            LoginActivity.this.finish();
                        } else if (permission.contains("android_login_powerstation_list_owner")) {
                            //业主电站列表权限
                            SPUtils.put(mContext, "user_permission", "list_owner");
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            LoginActivity.this.finish();
                        } else if (permission.contains("android_login_powerstation_single")) {
                            SPUtils.put(mContext, "user_permission", "single");
                            //单电站权限
                            if (loginAgain) {
                                // With loginAgain set, the switch to MainActivity runs without
                                // animation.
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                overridePendingTransition(0, 0);
                                startActivity(intent);
                                LoginActivity.this.finish();
                            } else {
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                LoginActivity.this.finish();
                            }

                        } else if (permission.contains("android_login_powerstation_create")) {
                            SPUtils.put(mContext, "user_permission", "create");
                            //新建电站权限
                            if (loginAgain) {
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                                LoginActivity.this.finish();
                            } else {
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                LoginActivity.this.finish();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailed(String message) {
                Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                if (progressDialog3 != null) {
                    progressDialog3.dismiss();

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields, so no view is used after this point.
        ButterKnife.reset(this);
        // Pending delayed dialogs are dropped so none try to open over a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // Progress dialogs that are still showing are closed so their windows do not outlive the
        // activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (progressDialog1 != null) {
            progressDialog1.dismiss();
        }
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
        if (progressDialog3 != null) {
            progressDialog3.dismiss();
        }
    }

    /**
     * 获取版本号
     */
    private String getVersion() {
        // Returns the package's versionName, or null when the lookup throws.
        PackageManager manager = mContext.getPackageManager();
        String versionCode = null;

        try {
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            versionCode = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 获取用户信息
     */

    private void getUserInfo() {
        // Fetches the profile with usertoken; only code "0" stores areaType, Is_maintenance as "1"
        // or "0" and the raw profile JSON, then calls getPermission, so any other code ends the
        // chain here. A parse error is shown as a toast and a failed request shows its message.
        SelsalioAPIs.getUser(
                UiUtils.progressDialogManger(this),
                usertoken,
                new DataReceiveListener() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            if ("0".equals(code)) {
                                String userInfo = jsonObject.getString("data");
                                UserInfo userInfo1 = JSON.parseObject(userInfo, UserInfo.class);
                                int areaType = userInfo1.getArea_type();
                                SPUtils.put(LoginActivity.this, "areaType", areaType);
                                if (userInfo1.getIs_maintenance() == 1) {
                                    SPUtils.put(LoginActivity.this, "Is_maintenance", "1");
                                } else {
                                    SPUtils.put(LoginActivity.this, "Is_maintenance", "0");
                                }

                                SPUtils.put(LoginActivity.this, "userInfo", userInfo);
                                getPermission(usertoken);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        Toast.makeText(LoginActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    }
                });

    }
}
