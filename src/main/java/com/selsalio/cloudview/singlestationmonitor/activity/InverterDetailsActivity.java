/*
 * Shows one inverter's details as swipeable tabbed pages and offers a title-bar menu of device
 * actions. onCreate calls its setup steps in a fixed order. initData reads the intent extras and
 * the stored token and Jurisdiction string, then starts a server check for remote control. initTab
 * builds the pages from that string. initListener comes last because it needs the fragment that
 * initTab creates. The popup menu shows its entries by substring matches on the permission strings
 * and leads to delete, replace, rename, collect toggling or remote control. isCollect and
 * isRemoteControlShow are shared state: network callbacks write them and the popup reads them each
 * time it is built.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_inverter_details.FaultInfoFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_inverter_details.GenerationInfoFragment;
import com.selsalio.cloudview.singlestationmonitor.fragment.fragment_inverter_details.HealthDiagnosisFragment;
import com.selsalio.utils.Constants;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.PopupWindowUtils;
import com.selsalio.utils.ProgressDialogManager;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 逆变器详情页面
 */
public class InverterDetailsActivity extends BaseActivity {

    /**
     * Bound by inject in onCreate and set back to null by reset in onDestroy.
     */
    TabLayout tabLayout;
    ViewPager pagers;
    ImageView ivTitleFeatureSelect;
    TextView tvInverterName;
    View viewTop;
    /**
     * Updated after a successful rename, so the replace and remote control screens receive the
     * current name.
     */
    public String inverterName;
    public String inverterSN;
    public String stationId;
    private String token;
    private String relationId;
    /**
     * Substring-matched against INVERTER_E (add, delete and modify entries) and REMOTE_C (remote
     * control entry); null or empty hides both.
     */
    public String permissions;
    private ProgressDialog progressDialog;
    /**
     * Stored permission string that is substring-matched for the extra tabs, the remote control
     * check and the collection entry. It defaults to empty, which contains none of those keys.
     */
    private String jurisdiction;
    /**
     * Shared by the remote control check and the rename request; whichever starts later overwrites
     * the reference.
     */
    private ProgressDialog progressDialog1;
    private List<String> titleList;
    /**
     * Filled in step with titleList by initTab, so index i of both lists describes the same page.
     */
    List<BaseFragment> list = new ArrayList<>();
    public static final int CHANGE_DEVICE_REQUEST_CODE = 1234;//更换逆变器
    private ProgressDialog progressDialog2;
    private String stationName;
    private String powerstationType;
    /**
     * Set to "1" to collect or "0" to cancel just before collectOrCancel sends it.
     */
    private String modeType;
    private PopupWindow mPopupWindow;
    // 1 已收藏，0 未收藏
    private int isCollect = 1;
    private String isMaster;
    /**
     * Starts true; only a successful reply whose data is "0" turns it off. A failed or skipped
     * check therefore leaves the remote control entry offered when REMOTE_C is present.
     */
    private boolean isRemoteControlShow = true;
    private GenerationInfoFragment generationInfoFragment;

    /**
     * Reads list and titleList directly, so both must be filled before setAdapter in initTab and
     * must stay the same length.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public BaseFragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: inject must precede initData, which writes to tvInverterName, and initTab
        // needs jurisdiction, which initData loads.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inverter_details);
        ButterKnife.inject(this);
        initToolbar();
        initData();
        initTab();
        initListener();
    }

    /**
     * generationInfoFragment is created in initTab, so calling this any earlier would dereference
     * null.
     */
    private void initListener() {
        generationInfoFragment.setOnSubFragmentCallbackListener(new GenerationInfoFragment.OnSubFragmentCallbackListener() {
            @Override
            public void onLoadDataSuccess(int collect) {
                isCollect = collect;
            }
        });
    }

    /**
     * Missing extras come back as null; the title falls back to the SN when no name is given. For
     * example, with no inverter_name extra and inverterSN "A1", the title shows "A1".
     */
    private void initData() {
        titleList = new ArrayList<>();
        stationId = getIntent().getStringExtra("stationId");
        inverterSN = getIntent().getStringExtra("inverterSN");
        permissions = getIntent().getStringExtra("permissions");
        inverterName = getIntent().getStringExtra("inverter_name");
        relationId = getIntent().getStringExtra("relation_id");
        powerstationType = getIntent().getStringExtra("powerstation_type");
        stationName = getIntent().getStringExtra("stationName");
        isMaster = getIntent().getStringExtra("isMaster");
        //token
        token = (String) SPUtils.get(InverterDetailsActivity.this, "token", "");
        if (TextUtils.isEmpty(inverterName)) {
            tvInverterName.setText(inverterSN);
        } else {
            tvInverterName.setText(inverterName);
        }
        // The empty default keeps the contains calls in initTab and getRemoteControlPermissions
        // from failing when nothing is stored.
        jurisdiction = (String) SPUtils.get(InverterDetailsActivity.this, "Jurisdiction", "");

        // The request is asynchronous, so the popup can open before the answer arrives and still
        // show remote control.
        getRemoteControlPermissions();
    }


    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");

        // The back arrow simply finishes the activity; nothing is returned to the caller.
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just been called, so the action bar exists here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ButterKnife.reset(this);
    }

    private void initTab() {
        //添加逆变器页面
        generationInfoFragment = new GenerationInfoFragment();
        list.add(generationInfoFragment);
        titleList.add(MyApplication.getContext().getString(R.string.generation_info));

        //添加故障页面
        if (jurisdiction.contains("menu_app_alarm_inverter")) {
            list.add(new FaultInfoFragment());
            titleList.add(MyApplication.getContext().getString(R.string.Fault_information));
        }
        if (jurisdiction.contains("menu_app_subhealthy_inverter")) {
            list.add(new HealthDiagnosisFragment());
            titleList.add(MyApplication.getContext().getString(R.string.healthy_diagnosis));
        }

        // With only the generation page, the tab strip and the view above it are hidden, since
        // there is nothing to switch between.
        if (list.size() == 1) {
            tabLayout.setVisibility(View.GONE);
            viewTop.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.VISIBLE);
        }

        // Each clause is true when its string is empty or lacks its key. The icon is hidden only
        // when none of the three menu groups could appear, so it never opens an empty popup.
        if ((TextUtils.isEmpty(permissions) || !permissions.contains("INVERTER_E"))
                && (TextUtils.isEmpty(permissions) || !permissions.contains("REMOTE_C"))
                && (TextUtils.isEmpty(jurisdiction) || !jurisdiction.contains("menu_app_invertercollection_add"))) {
            ivTitleFeatureSelect.setVisibility(View.GONE);
        }

        // The default of true makes the hint appear while the flag is absent. Writing false before
        // showing it means the tip appears only once.
        Boolean is_deviced = (Boolean) SPUtils.get(InverterDetailsActivity.this, "device_favorites_cancel", true);
        if (is_deviced) {
            SPUtils.put(InverterDetailsActivity.this, "device_favorites_cancel", false);
            // Posting delays the tip until the icon has been laid out, so the popup has a real
            // anchor position.
            ivTitleFeatureSelect.post(new Runnable() {
                @Override
                public void run() {
                    new PopupWindowUtils().showTipPopupWindow(ivTitleFeatureSelect, getString(R.string.hint_device_fav_cancel), false, UiUtils.dip2px(InverterDetailsActivity.this, 184), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            });

        }

        // The adapter is set only after list and titleList are complete, so getCount matches the
        // titles.
        pagers.setAdapter(new MyAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(pagers);
        //tablayout每个tab点击事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {//被选中的tab
                pagers.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {//取消选中的tab

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {//重新选中的tab

            }
        });
    }

    /**
     * Invoked through the click listener that inject attaches to the feature-select icon.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_feature_select://功能选择
                showPopTitle(ivTitleFeatureSelect);
                break;
        }
    }

    /**
     * 标题的点击事件
     */
    private void showPopTitle(View v) {

        // A new popup is built on every tap, and its labels and visibility are recomputed from the
        // current state.
        mPopupWindow = new PopupWindow(InverterDetailsActivity.this);
        View titleView = LayoutInflater.from(InverterDetailsActivity.this).inflate(R.layout.pop_inverter_feature_selection, null);
        mPopupWindow.setContentView(titleView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Drops below the anchor, shifted 100 pixels left, likely so the menu fits on screen.
        mPopupWindow.showAsDropDown(v, -100, 0);
        RelativeLayout rl_delete = (RelativeLayout) mPopupWindow.getContentView().findViewById(R.id.rl_delete);
        LinearLayout ll_add_del_mod = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.ll_add_del_mod);

        RelativeLayout rl_replace = (RelativeLayout) mPopupWindow.getContentView().findViewById(R.id.rl_replace);

        RelativeLayout rl_rename = (RelativeLayout) mPopupWindow.getContentView().findViewById(R.id.rl_rename);

        TextView tv_collection = mPopupWindow.getContentView().findViewById(R.id.tv_collection);

        RelativeLayout rl_collection = mPopupWindow.getContentView().findViewById(R.id.rl_collection);

        ImageView iv_collect = mPopupWindow.getContentView().findViewById(R.id.iv_collection);

        RelativeLayout rl_remote_control = mPopupWindow.getContentView().findViewById(R.id.rl_remote_control);
        View view_remote_control = mPopupWindow.getContentView().findViewById(R.id.view_remote_control);

        // The label offers the opposite action: when isCollect is 1 it offers cancel, otherwise it
        // offers collect.
        if (isCollect == 1) {
            tv_collection.setText(getString(R.string.Cancel_collection));
            iv_collect.setImageResource(R.drawable.ic_pop_uncollect);
        } else {
            tv_collection.setText(getString(R.string.collect_device));
            iv_collect.setImageResource(R.drawable.ic_pop_collect);
        }

        if (!TextUtils.isEmpty(permissions) && permissions.contains("INVERTER_E")) {
            ll_add_del_mod.setVisibility(View.VISIBLE);
        } else {
            ll_add_del_mod.setVisibility(View.GONE);
        }

        // Remote control needs both the REMOTE_C permission and the server not having reported
        // data "0".
        if (!TextUtils.isEmpty(permissions) && permissions.contains("REMOTE_C") && isRemoteControlShow) {
            rl_remote_control.setVisibility(View.VISIBLE);
            view_remote_control.setVisibility(View.VISIBLE);
        } else {
            rl_remote_control.setVisibility(View.GONE);
            view_remote_control.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(jurisdiction) && jurisdiction.contains("menu_app_invertercollection_add")) {
            rl_collection.setVisibility(View.VISIBLE);
        } else {
            rl_collection.setVisibility(View.GONE);
        }

        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // Type 1 with device type "5" selects the delete layout and shows the second
                // content line.
                showDelOrReplaceDialog(1, "5");
            }
        });

        rl_replace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 opens the replacement instructions, with the inverter-specific tips for
                // "5".
                showDelOrReplaceDialog(2, "5");
                mPopupWindow.dismiss();
            }
        });

        rl_rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeInverterName();
                mPopupWindow.dismiss();
            }
        });

        rl_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // Maps the current state to the requested one: isCollect 0 sends "1" to collect,
                // anything else sends "0" to cancel.
                if (isCollect == 0) {
                    modeType = "1";
                    collectOrCancel();
                } else {
                    modeType = "0";
                    collectOrCancel();
                }
            }
        });

        rl_remote_control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // inverterBean stays null until the generation fragment has loaded data, and the
                // disclaimer screen needs it.
                if (generationInfoFragment.inverterBean == null) {
                    Toast.makeText(InverterDetailsActivity.this, "获取数据失败！", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent(InverterDetailsActivity.this, DisclaimerActivity.class);
                intent.putExtra("owner_name", inverterName);
                intent.putExtra("storeInverterBean", generationInfoFragment.inverterBean);
                intent.putExtra("pw_id", stationId);
                intent.putExtra("inver_id", inverterSN);
                startActivity(intent);
            }
        });
    }


    /**
     * The server message is always toasted, but isCollect flips only when code is 0. A failed
     * request therefore leaves the menu label unchanged.
     */
    private void collectOrCancel() {
        progressDialog = UiUtils.progressDialogManger(InverterDetailsActivity.this);
        SelsalioAPIs.saveInverterCollection(progressDialog, token, inverterSN, modeType, new DataReceiveListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(InverterDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();

                    if (code == 0) {//成功
                        if (isCollect == 0) {
                            isCollect = 1;
                        } else {
                            isCollect = 0;
                        }

                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * 获取逆变器远程下发权限
     */
    private void getRemoteControlPermissions() {
        // Only users holding either remote permission key trigger the request. Without one,
        // isRemoteControlShow keeps its initial true, and the REMOTE_C permission alone controls
        // the entry.
        if (jurisdiction.contains("powerstation_remote_selsalio") || jurisdiction.contains("powerstation_remote_org")) {
            progressDialog1 = UiUtils.progressDialogManger(InverterDetailsActivity.this);
            SelsalioAPIs.checkPowerStationRemotingSetting(progressDialog1, token, stationId, inverterSN, new DataReceiveListener() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // Both code and data are compared as strings. Any other data value keeps
                        // remote control visible.
                        if ("0".equals(jsonObject.getString("code"))) {
                            if ("0".equals(jsonObject.getString("data"))) {
                                isRemoteControlShow = false;
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String msg) {
                    // A failure only shows the message and leaves isRemoteControlShow as it was.
                    Toast.makeText(InverterDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * 改变逆变器名称
     **/
    private void changeInverterName() {
        // The dialog cannot be dismissed by back or outside taps; only the two buttons close it.
        final MyDialog dialog = new MyDialog(InverterDetailsActivity.this);
        dialog.setCancelable(false);

        View view = UiUtils.getView(R.layout.change_inverter_name);
        TextView tv_old_name = (TextView) view.findViewById(R.id.tv_old_name);
        TextView tv_sn = (TextView) view.findViewById(R.id.tv_sn_number);

        final EditText edt_new_name = (EditText) view.findViewById(R.id.edt_new_name);
        tv_sn.setText(inverterSN);
        // The old name comes from the title view, so after a previous rename it shows the latest
        // name.
        tv_old_name.setText(tvInverterName.getText().toString());
        Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        Button btn_cancle = (Button) view.findViewById(R.id.btn_cancel);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The input is trimmed and may be empty; the success handler then falls back to
                // the SN.
                String newName = edt_new_name.getText().toString().trim();
                changeNameFromNet(newName, relationId, inverterSN, "5");

            }
        });

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 向服务器发送名称
     */
    private void changeNameFromNet(final String newName, String relation_id, final String deviceSn, String deviceType) {
        // Both relation_id and deviceSn are required by the update call; without them only a toast
        // appears.
        if (!TextUtils.isEmpty(relation_id) && !TextUtils.isEmpty(deviceSn)) {
            progressDialog1 = UiUtils.progressDialogManger(InverterDetailsActivity.this);
            SelsalioAPIs.updatePowerStationEquipments(progressDialog1, token, stationId, relation_id, newName, deviceSn, deviceType, new DataReceiveListener() {
                @Override
                public void onSuccess(String response) {
                    Log.e("TAG", "result==" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        // code is read as an int here, unlike the string comparisons in the other
                        // handlers.
                        if (code == 0) {
                            //修改设备名字成功
                            Constants.IsNeedRefresh = true;
                            Toast.makeText(InverterDetailsActivity.this, getString(R.string.Change_Name_Success), Toast.LENGTH_SHORT).show();
                            // For example, confirming a blank name with SN "A1" shows "A1" and
                            // stores it as inverterName.
                            if (TextUtils.isEmpty(newName)) {
                                tvInverterName.setText(deviceSn);
                                inverterName = deviceSn;
                            } else {
                                tvInverterName.setText(newName);
                                inverterName = newName;
                            }

                        } else {
                            Toast.makeText(InverterDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(InverterDetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(String msg) {

                }
            });
        } else {
            Toast.makeText(this, "relation id or sn is empty!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param type 弹出dialog 类型
     *             1、为删除功能弹出
     *             2、为更换逆变器弹出
     */
    private void showDelOrReplaceDialog(final int type, String deviceType) {
        // Delete and replace both rely on relationId, so the dialog is not shown without it.
        if (TextUtils.isEmpty(relationId)) {
            Toast.makeText(this, "relation id or sn is empty!", Toast.LENGTH_SHORT).show();
            return;
        }
        final MyDialog dialog = new MyDialog(InverterDetailsActivity.this);
        dialog.setCancelable(false);
        View view = UiUtils.getView(R.layout.del_inventer);
        TextView tv_cotent1 = (TextView) view.findViewById(R.id.tv_cotent1);
        TextView tv_cotent2 = (TextView) view.findViewById(R.id.tv_cotent2);

        LinearLayout layout_instruction = (LinearLayout) view.findViewById(R.id.layout_instruction);
        TextView tv_content_hint0 = (TextView) view.findViewById(R.id.tv_content_hint0);
        TextView tv_content_hint1 = (TextView) view.findViewById(R.id.tv_content_hint1);
        TextView tv_content_hint2 = (TextView) view.findViewById(R.id.tv_content_hint2);
        TextView tv_content_hint3 = (TextView) view.findViewById(R.id.tv_content_hint3);
        TextView tv_content_hint4 = (TextView) view.findViewById(R.id.tv_content_hint4);

        // Type 1 is delete, which shows the content lines. Any other type is replace, which shows
        // the instruction block. The callers here always pass "5", so the second delete line and
        // the five inverter tips are the paths used.
        if (type == 1) {
            tv_cotent1.setVisibility(View.VISIBLE);
            if ("1".equals(deviceType)) {
                tv_cotent2.setVisibility(View.GONE);
            } else {
                tv_cotent2.setVisibility(View.VISIBLE);
            }
            layout_instruction.setVisibility(View.GONE);
        } else {
            tv_cotent1.setVisibility(View.GONE);
            tv_cotent2.setVisibility(View.GONE);
            layout_instruction.setVisibility(View.VISIBLE);
            if ("5".equals(deviceType)) {
                tv_content_hint0.setText(getString(R.string.delete_inverter_tips1));
                tv_content_hint1.setText(getString(R.string.delete_inverter_tips2));
                tv_content_hint2.setText(getString(R.string.delete_inverter_tips3));
                tv_content_hint3.setText(getString(R.string.delete_inverter_tips4));
                tv_content_hint4.setText(getString(R.string.delete_inverter_tips5));
                tv_content_hint4.setVisibility(View.VISIBLE);
            } else {
                tv_content_hint0.setText(getString(R.string.delete_device_tips1));
                tv_content_hint1.setText(getString(R.string.delete_device_tips2));
                tv_content_hint2.setText(getString(R.string.delete_device_tips3));
                tv_content_hint3.setText(getString(R.string.delete_device_tips4));
                tv_content_hint4.setVisibility(View.GONE);
            }
        }

        Button btn_cancel = (Button) view.findViewById(R.id.btn_org_cancel);
        Button btn_confirm = (Button) view.findViewById(R.id.btn_org_confirm);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Delete goes to the server directly. Replace opens ChangDeviceActivity and waits
                // for its result.
                if (type == 1) {
                    DelInventerFromServer();
                } else {//更换逆变器
                    Intent intent = new Intent(InverterDetailsActivity.this, ChangDeviceActivity.class);
                    intent.putExtra("stationID", stationId);
                    intent.putExtra("stationName", stationName);
                    intent.putExtra("invertername", inverterName);
                    intent.putExtra("inverterno", inverterSN);
                    intent.putExtra("powerstation_type", powerstationType);
                    intent.putExtra("inver_type", "5");
                    // The outcome is handled in onActivityResult under this request code.
                    startActivityForResult(intent, CHANGE_DEVICE_REQUEST_CODE);

                }
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 向服务器删除
     */
    private void DelInventerFromServer() {
        // A blank relationId makes this a silent no-op; showDelOrReplaceDialog already rejects
        // that case.
        if (!TextUtils.isEmpty(relationId)) {
            progressDialog2 = ProgressDialogManager.getProgressDialog(InverterDetailsActivity.this);
            SelsalioAPIs.RemovePowerStationEquipments(progressDialog2, relationId, "5", token, new DataReceiveListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // On success the shared flag is raised, a refresh broadcast is sent and
                        // the screen closes, because the device no longer exists.
                        if ("0".equals(jsonObject.getString("code"))) {
                            Constants.IsNeedRefresh = true;
                            Intent intent = new Intent();
                            intent.setAction("com.refresh.delete.device");
                            sendBroadcast(intent);
                            Toast.makeText(InverterDetailsActivity.this, getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(InverterDetailsActivity.this, getString(R.string.Delete_failed), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(InverterDetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(String msg) {
                    Toast.makeText(InverterDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only ChangDeviceActivity's success code counts. A successful replacement is treated like
        // a delete: the flag is raised, the broadcast is sent and the screen finishes.
        if (requestCode == CHANGE_DEVICE_REQUEST_CODE && resultCode == ChangDeviceActivity.RESULT_CODE) {
            Constants.IsNeedRefresh = true;
            Intent intent = new Intent();
            intent.setAction("com.refresh.delete.device");
            sendBroadcast(intent);
            Toast.makeText(InverterDetailsActivity.this, getString(R.string.replace_success), Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
