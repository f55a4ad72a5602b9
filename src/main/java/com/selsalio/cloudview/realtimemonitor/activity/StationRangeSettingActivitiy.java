/*
 * Lets the user choose which stations their list includes, either all stations or only their own,
 * plus four investment-type flags, and saves that choice to the server. onCreate binds the views,
 * lays out the ownership row by the cached "Jurisdiction" string, creates an empty request bean,
 * reads the token, attaches listeners and then loads the saved setting. gStationRangeRequestBean
 * is the shared state: the investment checkboxes write into it, the load callbacks replace it, and
 * the save button sends it. A successful save re-fetches the jurisdiction list, then sets a global
 * flag and closes the screen.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.bean.GetStationRangeBean;
import com.selsalio.cloudview.realtimemonitor.bean.StationRangeRequestBean;
import com.selsalio.utils.Constants;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;


public class StationRangeSettingActivitiy extends BaseActivity {

    /**
     * This activity, used for dialogs, SPUtils reads and toasts.
     */
    private Context mContext;

    private Toolbar toolbar;
    private TextView tvSave;
    private CheckBox cbAll;
    private CheckBox cbOwn;
    private CheckBox cbFullOwner;
    private CheckBox cbLoanOwner;
    private CheckBox cbSelfThrow;
    private CheckBox cbJointStock;
    /**
     * Dialog most recently shown by pushAlertDialog; dismissAlertDialog acts on it.
     */
    private AlertDialog alertDialog;

    /**
     * A new progress dialog is made for each request and handed to SelsalioAPIs.
     */
    private ProgressDialog progressDialog;

    /**
     * Read once in initData and sent with the load, save and permission requests.
     */
    private String token;
    private TextView tvWaysSelect;
    private RelativeLayout rlWaysSelect;
    private TextView tvExcludeTip;
    private View vLine6;


    /**
     * The listeners read this field when they fire, so after a load replaces it they write into
     * the new instance.
     */
    private StationRangeRequestBean gStationRangeRequestBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage_station_manage);
        mContext = this;
        // initData must run before initListener and the load, because the listeners and the
        // callbacks use gStationRangeRequestBean and token.
        initToolbar();
        initView();
        initData();
        initListener();
        getDataFromServer();
    }

    private void initView() {
        tvSave = (TextView) findViewById(R.id.tv_save);
        cbAll = (CheckBox) findViewById(R.id.cb_all);
        cbOwn = (CheckBox) findViewById(R.id.cb_own);
        tvWaysSelect = (TextView) findViewById(R.id.tv_ways_select);
        cbFullOwner = (CheckBox) findViewById(R.id.cb_full_owner);
        cbLoanOwner = (CheckBox) findViewById(R.id.cb_loan_owner);
        cbSelfThrow = (CheckBox) findViewById(R.id.cb_self_throw);
        cbJointStock = (CheckBox) findViewById(R.id.cb_joint_stock);
        rlWaysSelect = (RelativeLayout) findViewById(R.id.rl_ways_select);
        tvExcludeTip = (TextView) findViewById(R.id.tv_exclude_tip);
        vLine6 = findViewById(R.id.v_line6);

        // Lays out the ownership row as soon as the views are found, before any server data
        // arrives.
        initUI();

    }

    /**
     * Chooses by substring of the cached jurisdiction string. The org key is tested first, so a
     * string holding both keys gets initOrgUI, and a missing entry falls through to initNoOrgUI.
     */
    private void initUI() {
        String jurisdiction = (String) SPUtils.get(mContext, "Jurisdiction", "");
        if (jurisdiction.contains("android_login_powerstation_list_org")) {
            initOrgUI();
        } else if (jurisdiction.contains("app_user_org_type")) {
            initOrgUI2();
        } else {
            initNoOrgUI();
        }
    }

    /**
     * Shows the ownership row and its divider, with the lower-level station tip.
     */
    private void initOrgUI() {
        rlWaysSelect.setVisibility(View.VISIBLE);
        tvExcludeTip.setText(getString(R.string.exclude_lower_level_station));
        vLine6.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the ownership row with the visit-station tip. The divider is INVISIBLE, so it still
     * takes its space.
     */
    private void initOrgUI2() {
        rlWaysSelect.setVisibility(View.VISIBLE);
        tvExcludeTip.setText(getString(R.string.exclude_visit_station));
        vLine6.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides the ownership row entirely; GONE also frees its space.
     */
    private void initNoOrgUI() {
        rlWaysSelect.setVisibility(View.GONE);
        tvExcludeTip.setText(getString(R.string.exclude_visit_station));
        vLine6.setVisibility(View.INVISIBLE);
    }

    /**
     * Written on save: 2 when cbOwn is checked, otherwise 1 when cbAll is. If neither box is
     * checked, the bean keeps the owner type it already holds.
     */
    private int ownerType = 0;//1，全部；2，我的

    private void initListener() {
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbOwn.isChecked()) {
                    ownerType = 2;//我的
                    gStationRangeRequestBean.setOwerType(ownerType);
                } else if (cbAll.isChecked()) {
                    ownerType = 1;//全部
                    gStationRangeRequestBean.setOwerType(ownerType);
                }

                String jurisdiction = (String) SPUtils.get(mContext, "Jurisdiction", "");
                // Only the org jurisdiction requires an investment type. For example, with all
                // four boxes unchecked it shows the reminder dialog instead of saving. The other
                // two branches save without this check.
                if (jurisdiction.contains("android_login_powerstation_list_org")) {
                    //必须勾选一项，才能保存
                    if (!cbFullOwner.isChecked() && !cbLoanOwner.isChecked() && !cbSelfThrow.isChecked() && !cbJointStock.isChecked()) {
                        tipsByInvestment();
                    } else {
                        saveFilterSettingByUser(gStationRangeRequestBean);
                    }
                } else if (jurisdiction.contains("app_user_org_type")) {
                    saveFilterSettingByUser(gStationRangeRequestBean);
                } else {
                    saveFilterSettingByUser(gStationRangeRequestBean);
                }
            }
        });

        // Keeps the two ownership boxes opposite. Unchecking cbAll checks cbOwn, whose listener
        // calls cbAll.setChecked(false) again; that changes nothing, so no further callback fires
        // and the pair settles.
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //如果勾选我的，全部无效。 两者互斥
                cbOwn.setChecked(!isChecked);
                tvWaysSelect.setText(getString(isChecked ? R.string.select_way_all_station : R.string.select_way_own_station));

            }
        });

        cbOwn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //如果勾选我的，全部无效。 两者互斥
                cbAll.setChecked(!isChecked);
                tvWaysSelect.setText(getString(isChecked ? R.string.select_way_own_station : R.string.select_way_all_station));

            }
        });

        // Investment flags go into the bean at once, unlike the owner type, which is written only
        // on save.
        cbFullOwner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                gStationRangeRequestBean.setFullOwner(isChecked);
            }
        });

        cbLoanOwner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                gStationRangeRequestBean.setOwnerLoan(isChecked);
            }
        });


        cbSelfThrow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                gStationRangeRequestBean.setSelfInvestment(isChecked);
            }
        });

        cbJointStock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                gStationRangeRequestBean.setJointVentureWithOwners(isChecked);
            }
        });


    }


    /**
     * Sets the global Constants flag and closes the screen; every outcome of getPermission ends
     * here.
     */
    private void setOK() {
        //登录过滤电站设置成功
        Constants.gStationRangeSettingFlag = true;
        finish();
    }

    private void initData() {
        // A default bean, so the listeners have a target before the load returns.
        gStationRangeRequestBean = new StationRangeRequestBean();
        getToken();
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //返回监听事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getToken() {
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
    }

    /**
     * Inflates the reminder layout, whose confirm button closes the dialog.
     */
    private void tipsByInvestment() {
        View view = View.inflate(mContext, R.layout.station_range_select_investment, null);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog();
            }
        });
        pushAlertDialog(view);
    }

    /**
     * Builds a dialog around view with a blank background that outside touches cannot close. After
     * show(), its width is set to 70% of the screen width: a 1080 px screen gives 756 px.
     */
    private void pushAlertDialog(View view) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setView(view);
        alertDialog = dialog.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        alertDialog.setCanceledOnTouchOutside(false);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;//获取屏幕的宽

        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();

        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (width * 0.7);
        alertDialog.getWindow().setAttributes(params);
        window.setGravity(Gravity.CENTER);

    }

    private void dismissAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }


    private void getDataFromServer() {
        getFilterSettingByUser();
    }


    /**
     * Loads the saved setting. A null body or null data returns early, leaving the default bean
     * and the boxes untouched. On failure it shows the message and falls back to initUIWhenFail.
     */
    private void getFilterSettingByUser() {
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getFilterSettingByUser(progressDialog, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                TLog.log(result);
                Gson gson = new Gson();
                GetStationRangeBean getStationRangeBean = gson.fromJson(result, GetStationRangeBean.class);
                if (getStationRangeBean == null || getStationRangeBean.getData() == null) {
                    return;
                }
                GetStationRangeBean.DataBean data = getStationRangeBean.getData();
                initUI(data);
            }

            @Override
            public void onFailed(String result) {
                Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();

                initUIWhenFail();
            }
        });
    }

    /**
     * Owner type 2 checks cbOwn and 1 checks cbAll; any other value leaves both as they are.
     * Setting the boxes fires their listeners, which write into the current bean. That bean is
     * then replaced by a fresh copy of data, including userId, which only this path sets.
     */
    private void initUI(GetStationRangeBean.DataBean data) {
        if (data.getOwerType() == 2) {
            cbOwn.setChecked(true);
            tvWaysSelect.setText(getString(R.string.select_way_own_station));
        } else if (data.getOwerType() == 1) {
            cbAll.setChecked(true);
            tvWaysSelect.setText(getString(R.string.select_way_all_station));
        }
        cbFullOwner.setChecked(data.isFullOwner());
        cbLoanOwner.setChecked(data.isOwnerLoan());
        cbSelfThrow.setChecked(data.isSelfInvestment());
        cbJointStock.setChecked(data.isJointVentureWithOwners());


        gStationRangeRequestBean = new StationRangeRequestBean();
        gStationRangeRequestBean.setUserId(data.getUserId());
        gStationRangeRequestBean.setOwerType(data.getOwerType());
        gStationRangeRequestBean.setFullOwner(data.isFullOwner());
        gStationRangeRequestBean.setOwnerLoan(data.isOwnerLoan());
        gStationRangeRequestBean.setSelfInvestment(data.isSelfInvestment());
        gStationRangeRequestBean.setJointVentureWithOwners(data.isJointVentureWithOwners());

    }

    /**
     * Fallback of all stations with every investment type checked; this bean carries no userId.
     */
    private void initUIWhenFail() {
        cbAll.setChecked(true);
        tvWaysSelect.setText(getString(R.string.select_way_all_station));

        cbFullOwner.setChecked(true);
        cbLoanOwner.setChecked(true);
        cbSelfThrow.setChecked(true);
        cbJointStock.setChecked(true);

        gStationRangeRequestBean = new StationRangeRequestBean();
        gStationRangeRequestBean.setOwerType(1);
        gStationRangeRequestBean.setFullOwner(true);
        gStationRangeRequestBean.setOwnerLoan(true);
        gStationRangeRequestBean.setSelfInvestment(true);
        gStationRangeRequestBean.setJointVentureWithOwners(true);

    }


    /**
     * Only a reply with code "0" and data true goes on to getPermission. Any other reply, or JSON
     * that fails to parse, leaves the screen open with no message.
     */
    private void saveFilterSettingByUser(StationRangeRequestBean body) {
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.saveFilterSettingByUser(progressDialog, token, body, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                TLog.log(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("0".equals(jsonObject.getString("code")) && jsonObject.getBoolean("data")) {
                        getPermission();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String result) {
                Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Re-fetches the jurisdiction list and stores it under "Jurisdiction" only when code is "0".
     * Success, any other code, a parse error and a request failure all end in setOK.
     */
    private void getPermission() {
        SelsalioAPIs.getPermissionList(token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("0".equals(jsonObject.getString("code"))) {
                        String data = jsonObject.getString("data");
                        SPUtils.put(StationRangeSettingActivitiy.this, "Jurisdiction", data);
                        setOK();
                    } else {
                        setOK();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    setOK();
                }
            }

            @Override
            public void onFailed(String result) {
                setOK();
            }
        });
    }
}
