/*
 * Shows the signed-in user's profile screen. It binds views, shows or hides each menu row from a
 * permission string saved in SPUtils, fills the name and masked phone from a getUser request, and
 * routes every row click through onClick to the matching activity. Fields carry state between
 * steps: token from initData feeds getUserInfo, and orgCode, userid and is_upload from the user
 * record feed the click handlers. A broadcast receiver registered with the view updates is_upload
 * and its label. Logout removes the push alias and clears the login flags; the update path
 * downloads a package on a pool thread, checks it against the installed app and launches the
 * installer.
 */
package com.selsalio.cloudview.myhome.framgment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.CommonWebActivity;
import com.selsalio.cloudview.app.activity.LoginActivity;
import com.selsalio.cloudview.app.activity.PrivacyStatementActivity;
import com.selsalio.cloudview.app.activity.ServiceAgreementActivity;
import com.selsalio.cloudview.app.activity.VersionInformationActivity;
import com.selsalio.cloudview.app.bean.TokenBean;
import com.selsalio.cloudview.app.bean.UpDateBean;
import com.selsalio.cloudview.app.bean.UserInfo;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.jpush.TagAliasOperatorHelper;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.discoverphotovoltaic.activity.FeedBackActivity;
import com.selsalio.cloudview.myhome.activity.MyAccountActivity;
import com.selsalio.cloudview.myhome.activity.MyQRCodeActivity;
import com.selsalio.cloudview.myhome.activity.SetProfitActivity;
import com.selsalio.cloudview.myhome.activity.UpLocationActivity;
import com.selsalio.cloudview.myhome.activity.WeatherAddressActivity;
import com.selsalio.utils.AppStateManager;
import com.selsalio.utils.Base64Utils;
import com.selsalio.utils.Constants;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.ThreadPool;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;
import com.selsalio.wifi.utils.DialogUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class MyHomeFragment extends BaseFragment {

    ImageView ivLogo;
    TextView tvName;
    TextView tvPhoneNumber;
    ImageView ivEdit;
    RelativeLayout rlEditAccount;
    ImageView ivQrcode;
    TextView tvQrcode;
    RelativeLayout rlMyQrcode;
    ImageView ivVersion;
    TextView tvVersion;
    RelativeLayout rlVersion;
    TextView exitLogin;
    RelativeLayout rlExitLogin;
    LinearLayout set_shouyi;
    TextView tvNoRead;
    private MyDialog dialog;
    private String token;
    private ProgressDialog progressDialog;
    /**
     * Upload state passed to UpLocationActivity; it is set from the user record's is_upload or
     * from the broadcast's time extra, and reset to 0 by the receiver.
     */
    private int is_upload = 0;//0为关闭
    private String userid;
    LinearLayout up_location;
    private ProgressDialog downloadProgressDialog;
    TextView up_location_isopen;
    private String orgCode;
    LinearLayout llSetWeatherInfo;
    TextView tvSetWeather;
    /**
     * Comma-free permission text read in initViewEx; it is only searched with contains, so each
     * permission key is matched as a substring.
     */
    private String jurisdiction = "";

    TextView tvNowVersion;
    /**
     * Bound to the Looper of the thread that creates the fragment; the download worker uses it to
     * run the failure toast and the installer start off the pool thread.
     */
    private Handler handler = new Handler();
    private LocationBroadcastReciver refreshReceiver;

    /**
     * Order matters here: ButterKnife.inject must run before any view field is read. The receiver
     * registered here is unregistered in onDestroyView, so each initView pairs with one
     * onDestroyView.
     */
    @Override
    protected View initView() {
        View view = UiUtils.getView(R.layout.fragment_my_home);
        ButterKnife.inject(this, view);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.refresh.location");
        refreshReceiver = new LocationBroadcastReciver();
        getContext().registerReceiver(refreshReceiver, filter);

        // The stored menu value can make the profit row visible, but initViewEx runs next and sets
        // that row again from the permission string, so the permission check decides its final
        // visibility.
        String view_var = (String) SPUtils.get(mContext, "menu_systemset_view", "");
        if (view_var.equals("menu_systemsetting_view")) {
            set_shouyi.setVisibility(View.VISIBLE);
        }
        initViewEx();
        return view;
    }

    private void initViewEx() {
        // Visibility uses substring matching. A stored Jurisdiction value containing
        // "owner_qrcode" and "owner_version" shows the QR code and version rows and hides the
        // other four. An empty or missing value hides all six.
        jurisdiction = (String) SPUtils.get(mContext, "Jurisdiction", "");
        if (jurisdiction.contains("owner_editaccountinformation")) {
            rlEditAccount.setVisibility(View.VISIBLE);
        } else {
            rlEditAccount.setVisibility(View.GONE);
        }
        if (jurisdiction.contains("owner_qrcode")) {
            rlMyQrcode.setVisibility(View.VISIBLE);
        } else {
            rlMyQrcode.setVisibility(View.GONE);
        }
        if (jurisdiction.contains("owner_setpowerrate")) {
            set_shouyi.setVisibility(View.VISIBLE);
        } else {
            set_shouyi.setVisibility(View.GONE);
        }
        if (jurisdiction.contains("owner_weathersetting")) {
            llSetWeatherInfo.setVisibility(View.VISIBLE);
        } else {
            llSetWeatherInfo.setVisibility(View.GONE);
        }
        if (jurisdiction.contains("owner_locationinfofor")) {
            up_location.setVisibility(View.VISIBLE);
        } else {
            up_location.setVisibility(View.GONE);
        }
        if (jurisdiction.contains("owner_version")) {
            rlVersion.setVisibility(View.VISIBLE);
        } else {
            rlVersion.setVisibility(View.GONE);
        }
        getUnReadVersionStatus();
    }

    /**
     * Shows the unread badge only when the stored latest versionCode is above both the read marker
     * and the installed code. Both stored values default to the installed code, so with nothing
     * saved the badge stays hidden. Example: installed 10, versionCode 12, readVersion 10 shows
     * it; clicking the version row stores readVersion 12 and hides it.
     */
    private void getUnReadVersionStatus() {
        int nowVersionCode = getNowVerCode();
        int newVersionCode = (int) SPUtils.get(getActivity(), "versionCode", nowVersionCode);
        int readVersionCode = (int) SPUtils.get(getActivity(), "readVersion", nowVersionCode);
        if (newVersionCode > readVersionCode && newVersionCode > nowVersionCode) {
            tvNoRead.setVisibility(View.VISIBLE);
        } else {
            tvNoRead.setVisibility(View.INVISIBLE);
        }
    }

    private int getNowVerCode() {
        PackageManager packageManager = getActivity().getPackageManager();
        PackageInfo packageInfo;
        // Falls back to 1 when the package lookup throws.
        int versionCode = 1;
        try {
            packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @Override
    protected void initData() {
        // getToken must run before getUserInfo, because the request reads the token field set
        // there.
        String appVersion = "V" + getVersion();
        tvNowVersion.setText(appVersion);
        getToken();
        getUserInfo();
    }

    private void getToken() {
        token = (String) SPUtils.get(mContext, "token", "");
    }

    private void getUserInfo() {
        // Each call creates a new progress dialog handed to the request; onDestroyView dismisses
        // only the one last stored in this field.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getUser(progressDialog, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    String code = obj.getString("code");
                    // Only a response with code "0" updates the screen; any other code, a JSON
                    // error or a failed request leaves the views as they were.
                    if ("0".equals(code)) {
                        String data = obj.getString("data");
                        UserInfo userInfo = JSON.parseObject(data, UserInfo.class);
                        // The raw data JSON is cached under userInfo before the views are filled,
                        // so other screens can read it later.
                        SPUtils.put(mContext, "userInfo", data);
                        initDataFromNet(userInfo);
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

    private void initDataFromNet(UserInfo userInfo) {
        orgCode = userInfo.getOrg_code();
        userid = userInfo.getId();

        String userName = userInfo.getDisplay_name();
        // A missing display name shows "--".
        if (TextUtils.isEmpty(userName)) {
            userName = "--";
        }
        String phone = userInfo.getPhone();
        // A non-empty phone is Base64-decoded and then masked before display; an empty one shows a
        // blank field.
        if (!StringUtils.isEmpty(phone)) {
            phone = Base64Utils.decode(phone);
            phone = UiUtils.maskPhoneNumber(phone);
        } else {
            phone = "";
        }
        // The upload label is only touched for maintenance users. is_upload is only assigned when
        // the value is non-zero, so a zero from the server keeps the value the field already had.
        if (userInfo.getIs_maintenance() == 1) {
            if (userInfo.getIs_upload() == 0) {
                up_location_isopen.setText(getString(R.string.Closed));
            } else {
                up_location_isopen.setText(getString(R.string.Opened));
                is_upload = userInfo.getIs_upload();
            }
        }

        tvName.setText(userName);
        tvPhoneNumber.setText(phone);
    }

    //返回应用的版本名
    private String getVersion() {
        // Reads versionName of the running package; returns null if the lookup throws.
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo;
        String version = null;
        try {
            packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Same lookup as getNowVerCode but returned as a string for the upgrade request, defaulting to
     * "1".
     */
    private String getNowVersionCode() {
        PackageManager packageManager = getActivity().getPackageManager();
        PackageInfo packageInfo;
        String versionCode = "1";
        try {
            packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            versionCode = "" + packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.reset nulls the view fields, and the receiver is unregistered here to match
        // its registration in initView.
        super.onDestroyView();
        ButterKnife.reset(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (refreshReceiver != null) {
            getContext().unregisterReceiver(refreshReceiver);
        }
    }


    /**
     * Reached from every listener set by the injector, keyed on resource id. The edit-account
     * screen starts with request code 20000, which onActivityResult checks.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_feedback:
                startActivity(new Intent(mContext, FeedBackActivity.class));
                break;
            case R.id.rl_edit_account:
                Intent intent = new Intent(mContext, MyAccountActivity.class);
                intent.putExtra("orgCode", orgCode);
                startActivityForResult(intent, 20000);
                break;
            case R.id.rl_my_qrcode:
                startActivity(new Intent(mContext, MyQRCodeActivity.class));
                break;
            case R.id.rl_version:
                // Marking as read stores the latest known versionCode as readVersion, so
                // getUnReadVersionStatus keeps the badge hidden until a higher versionCode is
                // saved.
                int nowVersionCode = getNowVerCode();
                int newVersionCode = (int) SPUtils.get(mContext, "versionCode", nowVersionCode);
                SPUtils.put(mContext, "readVersion", newVersionCode);
                tvNoRead.setVisibility(View.INVISIBLE);
                startActivity(new Intent(mContext, VersionInformationActivity.class));
                break;
            case R.id.rl_pri_statement:
                startActivity(new Intent(mContext, PrivacyStatementActivity.class));
                break;
            case R.id.rl_service_statement:
                startActivity(new Intent(mContext, ServiceAgreementActivity.class));
                break;
            case R.id.rl_sdk_share_list:
                startActivity(new Intent(mContext, CommonWebActivity.class)
                        .putExtra("title", getString(R.string.sdk_share_list))
                        .putExtra("url", "https://www.portal.example/Home/Conceal?appId=APP_ID&docType=Sdk"));
                break;
            case R.id.rl_personal_info_list:
                startActivity(new Intent(mContext, CommonWebActivity.class)
                        .putExtra("title", getString(R.string.personal_info_list))
                        .putExtra("url", "https://www.portal.example/Home/Conceal?appId=APP_ID&docType=PersonList"));
                break;
            case R.id.rl_exit_login:
                showHint();
                break;
            case R.id.set_shouyi:
                startActivity(new Intent(mContext, SetProfitActivity.class));
                break;
            case R.id.ll_set_weather_info:
                startActivity(new Intent(mContext, WeatherAddressActivity.class));
                break;
            case R.id.up_location:
                //传递用户id和上传状态
                Intent intent2 = new Intent(mContext, UpLocationActivity.class);
                // userid and is_upload come from the last getUser response or broadcast; before
                // either arrives, userid is null and is_upload is 0.
                intent2.putExtra("userid", userid);
                intent2.putExtra("is_upload", is_upload);
                startActivity(intent2);
                break;

        }
    }

    /**
     * 提示框
     */
    private void showHint() {
        // The confirmation dialog cannot be cancelled by back press or outside touch; only its two
        // buttons close it.
        final MyDialog dialog = new MyDialog(mContext);
        dialog.setCancelable(false);
        View views = UiUtils.getView(R.layout.logon_logon);
        Button btn_org_cancel = (Button) views.findViewById(R.id.btn_org_cancel);
        Button btn_org_confirm = (Button) views.findViewById(R.id.btn_org_confirm);
        TextView tv_content1 = (TextView) views.findViewById(R.id.tv_content1);
        Button title = (Button) views.findViewById(R.id.btn_org_confirm);
        tv_content1.setText(getString(R.string.Hint_Log_out));
        title.setText(getString(R.string.Log_out));

        btn_org_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_org_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout order: the saved token JSON is parsed to get the uid for the push alias
                // removal. The login screen then starts in a cleared new task, and the login flag
                // and AppStateManager mark are set to signed out.
                dialog.dismiss();
                Gson gson = new Gson();
                String token = (String) SPUtils.get(getContext(), "token", "");
                TokenBean tokenBean = gson.fromJson(token, TokenBean.class);
                delete(tokenBean);
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                SPUtils.put(mContext, "isLogined", false);
                AppStateManager.getInstance().setLoginMark(AppStateManager.LoginMark.SIGN_OUT);

            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(views);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes the profile only when the edit screen returns result 30000 for request 20000.
        if ((20000 == requestCode && 30000 == resultCode)) {
            getUserInfo();
        }
    }

    //推送需要做别名逻辑
    private void delete(TokenBean token_bean) {
        // Builds the alias by joining the uid's dash-separated parts with underscores: uid "a-b-c"
        // gives "_a_b_c", and substring(1) drops the leading underscore to leave "a_b_c".
        String uid = token_bean.getUid();
        String[] split = uid.split("-");
        String alias = "";
        for (int i = 0; i < split.length; i++) {
            alias += "_" + split[i];
        }
        Context applicationContext = getContext();
        // The shared sequence counter is bumped first so this request gets its own number; the
        // action code and alias are passed to TagAliasOperatorHelper unchanged.
        TagAliasOperatorHelper.sequence++;
        String aliasStr = alias.substring(1);
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 3;
        tagAliasBean.alias = aliasStr;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(applicationContext, TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    private void checkUpdate() {
        // Sends the installed version code as a string. On code "0", null data means the app is
        // current, is_force picks the dialog without a dismiss button, and otherwise the optional
        // dialog is shown. Any other code shows the server msg as a toast.
        String nowVersionCode = getNowVersionCode();
        SelsalioAPIs.checkUpgrade(nowVersionCode, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    String code = obj.getString("code");
                    String message = obj.getString("msg");
                    if ("0".equals(code)) {
                        UpDateBean upDateBean = JSON.parseObject(result, UpDateBean.class);
                        if (upDateBean.getData() == null) {//判断是否是最新版本
                            DialogUtils dialogUtils = new DialogUtils();
                            dialogUtils.getDailogWithoutTitle(getActivity(), getString(R.string.now_new), getString(R.string.i_know));
                        } else if (upDateBean.getData().isIs_force()) {//必须更新
                            showMyDialogByMustUpdata(upDateBean);
                        } else {//用户选择更新
                            showMyDialogByUpdate(upDateBean);
                        }

                    } else {
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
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

    private void showMyDialogByMustUpdata(final UpDateBean upDateBean) {
        // The dialog is kept in the shared dialog field and offers no way to dismiss it without
        // updating. Accepting goes to the store when Constants.IS_GOOGLE_PLAY is set, otherwise to
        // the direct download of data.url.
        dialog = new MyDialog(mContext);
        dialog.setCancelable(false);
        View views = UiUtils.getView(R.layout.update_must_update);
        TextView tv_problem = (TextView) views.findViewById(R.id.tv_problem);
        Button btn_accept = (Button) views.findViewById(R.id.btn_accept);
        tv_problem.setText(upDateBean.getData().getDesc());
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (Constants.IS_GOOGLE_PLAY) {
                    moveToGooglePlay();
                } else {
                    updateVerison(upDateBean.getData().getUrl());
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(views);
        dialog.show();
    }

    private void moveToGooglePlay() {
        // Tries the Play Store app first. If no activity resolves, it opens the web listing, and
        // if starting that throws, it shows a toast. In both started cases the host activity is
        // finished.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.android.vending");
        intent.setData(Uri.parse("market://details?id=com.selsalio.cloudview"));
        PackageManager pm = getActivity().getPackageManager();
        if (intent.resolveActivity(pm) != null) {//检查用户是否安装google play
            startActivity(intent);
            getActivity().finish();
        } else {
            try {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.selsalio.cloudview");//跳转到浏览器
                Intent browserIntent = new Intent();
                browserIntent.setAction("android.intent.action.VIEW");
                browserIntent.setData(uri);
                startActivity(browserIntent);
                getActivity().finish();
            } catch (Exception e) {
                Toast.makeText(getActivity(), getString(R.string.no_browser), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showMyDialogByUpdate(final UpDateBean upDateBean) {
        // Same as the forced dialog, but it adds a button that only dismisses, leaving the app
        // unchanged.
        dialog = new MyDialog(mContext);
        dialog.setCancelable(false);
        View views = UiUtils.getView(R.layout.update_by_choose);
        TextView tv_question = (TextView) views.findViewById(R.id.tv_question);
        Button btn_no_update = (Button) views.findViewById(R.id.btn_no_update);
        Button btn_update = (Button) views.findViewById(R.id.btn_update);
        tv_question.setText(upDateBean.getData().getDesc());
        btn_no_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (Constants.IS_GOOGLE_PLAY) {
                    moveToGooglePlay();
                } else {
                    updateVerison(upDateBean.getData().getUrl());
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(views);
        dialog.show();
    }

    //更新版本
    private void updateVerison(final String apkUrl) {
        // The horizontal dialog is shown before the worker starts and cannot be cancelled, so it
        // stays until the worker dismisses it.
        downloadProgressDialog = new ProgressDialog(mContext);
        downloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadProgressDialog.setCancelable(false);
        downloadProgressDialog.show();
        ThreadPool.getInatance().getGlobalThread().execute(new Runnable() {
            // The streams are kept on the Runnable so the finally block can close whichever ones
            // were opened.
            FileOutputStream os;
            InputStream inputStream;

            @Override
            public void run() {
                try {
                    URL url = new URL(apkUrl);
                    TLog.log(apkUrl);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setReadTimeout(5000);
                    urlConnection.setConnectTimeout(5000);
                    urlConnection.setRequestMethod("GET");
                    urlConnection.connect();
                    if (urlConnection.getResponseCode() == 200) {
                        // The dialog max is fixed at 100 and progress is sent as a percentage of
                        // Content-Length: 51200 bytes read of 204800 gives 25.
                        int max = urlConnection.getContentLength();//得到文件大小
                        if (downloadProgressDialog != null) {
                            downloadProgressDialog.setMax(100);
                        }
                        inputStream = urlConnection.getInputStream();
                        final File file;
                        String state = Environment.getExternalStorageState();
                        // Writes update.apk to app-specific external storage when it is mounted,
                        // otherwise to the internal files dir; an earlier file with that name is
                        // overwritten.
                        if (state.equals(Environment.MEDIA_MOUNTED)) {
                            file = new File(mContext.getExternalFilesDir(""), "update.apk");
                        } else {
                            file = new File(mContext.getFilesDir(), "update.apk");
                        }
                        os = new FileOutputStream(file);
                        int len;
                        byte[] arr = new byte[1024];
                        long current = 0;
                        int percent = 0;
                        while ((len = inputStream.read(arr)) != -1) {
                            //读取一部分往缓存中写一部分
                            current += len;
                            percent = (int) (current * 100 / max);
                            if (downloadProgressDialog != null) {
                                downloadProgressDialog.setProgress(percent);
                            }
                            os.write(arr, 0, len);
                        }
                        // The stream is closed before the package check so the parser reads the
                        // complete file; the second close in finally does nothing further on a
                        // FileOutputStream.
                        os.close();
                        // A file whose package name or signatures differ from the installed app is
                        // deleted, and the IOException sends control to the catch, which posts the
                        // failure toast.
                        if (!matchesInstalledPackage(file)) {
                            if (downloadProgressDialog != null) {
                                downloadProgressDialog.dismiss();
                            }
                            file.delete();
                            throw new IOException(file.getName());
                        }
                        if (downloadProgressDialog != null) {
                            downloadProgressDialog.dismiss();
                        }
                        if (handler != null) {
                            // Pending callbacks are cleared so only this installer launch stays
                            // queued; it runs one second later on the handler's thread.
                            handler.removeCallbacksAndMessages(null);
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    Uri fileUri = FileProvider.getUriForFile(mContext, "com.selsalio.cloudview.fileprovider", new File(file.getAbsolutePath()));
                                    intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                                } else {
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()),
                                            "application/vnd.android.package-archive");
                                }
                                startActivity(intent);
                            }
                        }, 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Toast needs a Looper on the calling thread, and this code runs on a pool
                    // thread, so the toast is posted to the main-thread handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                        }
                    });
                } finally {
                    // Runs on every path, so the dialog is dismissed even when the response code
                    // is not 200 and nothing was downloaded.
                    if (downloadProgressDialog != null) {
                        downloadProgressDialog.dismiss();
                    }
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns true only when the archive parses, has this app's package name, carries at least one
     * signature, and its signature array equals the installed one element by element. Any lookup
     * failure gives false.
     */
    private boolean matchesInstalledPackage(File apk) {
        PackageManager pm = mContext.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !mContext.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Registered for com.refresh.location in initView. A hint extra of 1 leaves the state alone;
     * otherwise a positive time extra becomes is_upload and shows Opened, while 0 or a missing
     * extra resets it to 0 and shows Closed.
     */
    public class LocationBroadcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.refresh.location".equals(intent.getAction())) {
                int hint = intent.getIntExtra("hint", 0);
                if (hint != 1) {
                    int time = intent.getIntExtra("time", 0);
                    if (time > 0) {
                        is_upload = intent.getIntExtra("time", 0);
                        up_location_isopen.setText(getString(R.string.Opened));
                    } else {
                        is_upload = 0;
                        up_location_isopen.setText(getString(R.string.Closed));
                    }
                }
            }
        }
    }
}
