/*
 * Shows a grid of extra tools loaded from the server and opens the screen each tool points to.
 * onCreate runs the steps in a fixed order: it sets up the toolbar, finds the grid, reads the
 * token and user info and attaches an empty adapter, adds the click handler, and only then sends
 * the request, since the request needs the token and its callback fills that adapter. The response
 * is filtered before the grid shows it, and the filtered list is kept in otherTool so that click
 * positions match the grid. A click opens the tool's h5 page if it has one, and otherwise routes
 * by its site code through navigationBySite, where orgCode and username change some routes.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.AddStationDealerActivity;
import com.selsalio.cloudview.app.activity.AddStationOwnerActivity;
import com.selsalio.cloudview.app.activity.ModifySafetyActivity;
import com.selsalio.cloudview.app.activity.MoreAppActivity;
import com.selsalio.cloudview.app.activity.NoInverterActivity;
import com.selsalio.cloudview.app.bean.UserInfo;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.AfterSaleInformationActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.FlowRechargeActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.SunCollegeActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.ZhiBaoActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.messagecenter.bean.SkipRuleEnum;
import com.selsalio.cloudview.realtimemonitor.adapter.OtherToolsAdapter;
import com.selsalio.cloudview.realtimemonitor.bean.MoreToolsBean;
import com.selsalio.utils.ChannelEnum;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.SkipRuleUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyGridView;
import com.selsalio.wifi.activity.WifiConfigNextActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的作用：更多工具页面
 */
public class AllToolsActivitiy extends BaseActivity {

    private Toolbar toolbar;
    private Context mContext;
    private MyGridView gvOtherTool;
    private OtherToolsAdapter otherToolsAdapter;
    /**
     * The list shown by the grid; it is replaced on each successful response, and the click
     * handler indexes it by grid position.
     */
    private List<MoreToolsBean.DataBean.OtherToolBean> otherTool;
    private String token;
    private ProgressDialog progressDialog;
    private String username;
    private String orgCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage_all_tools);
        mContext = this;
        initToolbar();
        initView();
        initData();
        initListener();
        getDataFromServer();
    }

    private void initView() {
        gvOtherTool = findViewById(R.id.gv_other_tool);
    }

    private void initListener() {
        gvOtherTool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The h5 link wins over the site code; if both are empty, the click does nothing.
                if (!TextUtils.isEmpty(otherTool.get(position).getH5())) {
                    String h5 = otherTool.get(position).getH5();
                    Intent intent = new Intent(mContext, H5Activity.class);
                    intent.putExtra("h5Url", h5);
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(otherTool.get(position).getSite())) {
                    String site = otherTool.get(position).getSite();
                    navigationBySite(site);
                }

            }
        });
    }

    private void initData() {
        getToken();
        // Reads the cached user JSON with "" as the default, so a missing entry skips the parsing
        // below.
        String userInfoStr = (String) SPUtils.get(mContext, "userInfo", "");
        if (!StringUtils.isEmpty(userInfoStr)) {
            try {
                UserInfo userInfo = JSON.parseObject(userInfoStr, UserInfo.class);
                username = userInfo.getDisplay_name();
                orgCode = userInfo.getOrg_code();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The adapter starts empty and is filled only in the onSuccess callback of
        // getMoreAppToolbar.
        otherToolsAdapter = new OtherToolsAdapter(mContext);
        gvOtherTool.setAdapter(otherToolsAdapter);
    }


    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void getToken() {
        // String.valueOf turns whatever is stored under "token" into text; with nothing stored,
        // the "" default is used.
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
    }


    /**
     * Compares the site code case-insensitively against page codes from SkipRuleUtils, and the
     * first match wins; an unmatched code opens nothing.
     */
    private void navigationBySite(String site) {
        if (site.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.NEW_PLANT))) {//添加电站
            // With no orgCode the owner flow starts with no result expected; with an orgCode the
            // dealer flow is started with request code 1001.
            if (TextUtils.isEmpty(orgCode)) {
                startActivity(new Intent(mContext, AddStationOwnerActivity.class));
            } else {
                startActivityForResult(new Intent(mContext, AddStationDealerActivity.class), 1001);
            }
        } else if (site.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.WIFI_SET))) {//wifi设置
            startActivity(new Intent(mContext, WifiConfigNextActivity.class));
        } else if (site.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.AFTER_SALES_INFO))) {//售后信息
            startActivity(new Intent(mContext, AfterSaleInformationActivity.class));
        } else if (site.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.SOLAR_ENERGY_COLLEGE))) {//光伏学院
            startActivity(new Intent(mContext, SunCollegeActivity.class));
        } else if (site.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.WARRANTY_INQUIRY))) {//质保查询
            startActivity(new Intent(mContext, ZhiBaoActivity.class));
        } else if (site.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.TRAFFIC_RECHARGE))) {//流量充值
            // The demo account is stopped here, so it never reaches the recharge screen.
            if (!StringUtils.isEmpty(username) && username.equals(getString(R.string.Demo_account))) {
                return;
            }
            Intent intent = new Intent(mContext, FlowRechargeActivity.class);
            startActivityForResult(intent, 3344);
        } else if (site.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.MAINTENANCE))) {//运维
            startActivity(new Intent(mContext, MoveOperationActivity.class));
        } else if (site.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.PLANT_MANAGEMENT))) {//电站管理
            startActivity(new Intent(mContext, StationRangeSettingActivitiy.class));
        } else if (site.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.TOOLS))) {//工具
            // The TOOLS code opens another instance of this same activity on top of the current
            // one.
            startActivity(new Intent(mContext, AllToolsActivitiy.class));
        } else if (site.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.NODEV_PLANT))) {//没有设备的电站
            Intent intent = new Intent(mContext, NoInverterActivity.class);
            intent.putExtra("allown", 1);
            startActivity(intent);
        } else if (site.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.VALUE_SERVICE))) {//增值服务
            startActivity(new Intent(this, ValueAddedServiceActivity.class));
        } else if (site.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.DEVICE_FAVORITES))) {//设备收藏
            startActivity(new Intent(mContext, FavoritesBrowseActivity.class));
        } else if (site.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.ALL_TOOLS))) {//更多
            startActivity(new Intent(mContext, MoreAppActivity.class));
        } else if ("safety".equalsIgnoreCase(site)) {
            // 安规参数修改
            startActivity(new Intent(mContext, ModifySafetyActivity.class));
        } else if ("solargo".equalsIgnoreCase(site)) {
        }
    }


    public void openSpecificAppStore(Context context, String appId) {
        // 获取存储的渠道枚举
        ChannelEnum channelEnum = ChannelEnum.getChannelEnum(StringUtils.getChannel(this));
        // 根据渠道枚举确定应用商店的包名
        String channelPackageName = null;
        switch (channelEnum) {
            case OPPO:
                channelPackageName = "com.oppo.market";
                break;
            case VIVO:
                channelPackageName = "com.bbk.appstore";
                break;
            case XIOAOMI:
                channelPackageName = "com.xiaomi.market";
                break;
            case HUAWEI:
                channelPackageName = "com.huawei.appmarket";
                break;
            case HONOR:
                channelPackageName = "com.hihonor.appmarket";
                break;
        }

        // 构建 Intent
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String uriString = "market://details?id=" + appId;
        intent.setData(Uri.parse(uriString));
        if (channelPackageName != null) {
            intent.setPackage(channelPackageName);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 如果指定的应用商店不存在，则尝试打开默认的应用商店
            openAppStore(context, appId);
        }
    }

    public void openAppStore(Context context, String appId) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + appId));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 如果应用商店不存在，则跳转到 Google Play
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
            context.startActivity(intent);
        }
    }


    private void getDataFromServer() {
        getMoreAppToolbar();
    }

    private void getMoreAppToolbar() {
        // A new progress dialog is made for each request and handed to the API call together with
        // the token read in initData.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getMoreAppToolbar(progressDialog, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                TLog.log(result);
                Gson gson = new Gson();
                MoreToolsBean moreToolsBean = gson.fromJson(result, MoreToolsBean.class);
                if (moreToolsBean != null && moreToolsBean.getData() != null) {
                    // otherTool is replaced with the server list, so the click handler now indexes
                    // the new list.
                    otherTool = moreToolsBean.getData().getOtherTool();
                    if (otherTool != null) {
                        // Matches are collected first and removed afterwards; removing by index
                        // inside the loop would shift the next element into slot i and skip it,
                        // for example two "solargo" entries in a row.
                        List<MoreToolsBean.DataBean.OtherToolBean> removeList = new ArrayList<>();
                        for (int i = 0; i < otherTool.size(); i++) {
                            if ("solargo".equalsIgnoreCase(otherTool.get(i).getSite())) {//屏蔽自配器
                                removeList.add(otherTool.get(i));
                            } else if (SkipRuleUtils.getPageNo(SkipRuleEnum.ALL_TOOLS).equalsIgnoreCase(otherTool.get(i).getSite())) {//去掉更多
                                removeList.add(otherTool.get(i));
                            }
                        }
                        otherTool.removeAll(removeList);
                        // The adapter gets the same filtered list object that otherTool holds, so
                        // grid position n and otherTool.get(n) refer to the same tool.
                        otherToolsAdapter.setOtherTool(otherTool);
                        otherToolsAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                // On failure the server message is shown as a toast, and the grid keeps whatever
                // it showed before, which is empty on first load.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }



}
