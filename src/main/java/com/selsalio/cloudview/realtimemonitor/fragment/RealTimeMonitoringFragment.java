/*
 * Shows the user's power station list with per-status counts, and lets the user filter by status
 * card, sort by generation or capacity, search, screen-filter, and switch between list and card
 * display. Each query path sets intindex and isFlag and then calls requestStationList. That method
 * serialises the current sort, keyword, status and filter fields through getRequestString and
 * posts the outcome to mHandler, which replaces or appends the list according to isFlag. Status
 * counts come separately from requestStatus. Results from the search and screen activities, and a
 * device-deletion broadcast, all trigger a fresh first-page query.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.faultmessage.bean.RequestFaultMessageSearchBean;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.activity.FeatureSelectionDetailActivity;
import com.selsalio.cloudview.realtimemonitor.activity.ScreenActivity;
import com.selsalio.cloudview.realtimemonitor.activity.SortingRulesActivity;
import com.selsalio.cloudview.realtimemonitor.activity.StationRecentCollectionsOrBrowsingActivity;
import com.selsalio.cloudview.realtimemonitor.activity.StationTipsActivitiy;
import com.selsalio.cloudview.realtimemonitor.adapter.FeatureSelectionBySationTitleAdapter;
import com.selsalio.cloudview.realtimemonitor.adapter.FullMapListAdapter;
import com.selsalio.cloudview.realtimemonitor.adapter.ScreenContentAdapter;
import com.selsalio.cloudview.realtimemonitor.bean.FullMapStationsBean;
import com.selsalio.cloudview.realtimemonitor.bean.PowerStationListBean;
import com.selsalio.cloudview.realtimemonitor.bean.RequestHomePlantData;
import com.selsalio.cloudview.realtimemonitor.bean.StationListResultBean;
import com.selsalio.cloudview.realtimemonitor.bean.StatusBeanBack;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RealTimeMonitoringFragment extends BaseFragment {
    /**
     * The request callbacks post these what codes to mHandler, one each for list success, list
     * failure and status-count success.
     */
    private static final int REQUEST_LIST_SUCCESS = 1000; //加载成功
    private static final int REQUEST_LIST_FAIL = 1001; //加载失败
    private static final int REQUEST_STATUS_SUCCESS = 1032; //加载成功

    /**
     * onActivityResult matches these request codes to tell a screen-filter result from a station
     * search result.
     */
    private static final int SCREEN_REQUEST = 0x2b67;  //传递筛选内容请求码
    private static final int SEARCH_STATION_TIPS_REQUEST = 10100; //电站查找请求码
    RelativeLayout rlPower;
    RelativeLayout rlAwait;
    RelativeLayout rlStop;
    RelativeLayout rlOffLine;
    TextView tvPowerHint;
    TextView tvPower;
    TextView tvPowerCompany;
    TextView tvAwaitHint;
    TextView tvAwait;
    TextView tvAwaitCompany;
    TextView tvStopHint;
    TextView tvStop;
    TextView tvStopCompany;
    TextView tvOfflineHint;
    TextView tvOffLine;
    TextView tvOffLineCompany;
    TextView tvSearch;
    TextView tvSortChoose;
    TextView tvCompany;
    ImageView ivSort1;
    ImageView ivSort2;
    ImageView ivScreen;
    TextView tvScreen;
    SmartRefreshLayout refreshLayoutFull;
    ImageView ivNoStation;
    RecyclerView rvFullList;
    ImageView ivClean;
    GridView gvScreen;
    RelativeLayout rlScreen;
    RelativeLayout rlHomePageMonitor;
    RelativeLayout llScreen;
    TextView tvTotalStation;
    LinearLayout alarmLayout;
    ImageView ivFeatureSelect;
    RelativeLayout llFeatureSelection;
    private FullMapListAdapter mListAdapter;
    ListView lvCard;
    RelativeLayout rlList;
    SmartRefreshLayout rlCard;
    /**
     * Index of the status card clicked last: 0 is power, 1 await, 2 stop and 3 offline. It stays
     * -1 until the first card click, and initStatus reads it to toggle statusChecked.
     */
    private int position = -1;

    /**
     * One flag per status card, in the same order as position. After initStatus at most one flag
     * is true, and all four false means no status filter is applied.
     */
    public boolean[] statusChecked = new boolean[]{false, false, false, false};
    private PowerStationListBean powerStationListBean; //电站列表
    private StationListResultBean stationListResultBean; // 电站列表
    private List<PowerStationListBean.DataBean.PowerStationMonitorBean> powerStationMonitor;
    private String token;
    private PopupWindow mPopupWindow; //全站和电站屏筛选Window
    private PopupWindow mPopupWindowDisPlayMode; //展示方式

    /******* 筛选区域使用(列表区域使用)***/
    private int chooseType = 0; //标记筛选条件   0 :  当日发电量  1: 当月发电量  2:累计总发电量  3:等效时长
    /**
     * capacitySort and sortChoose each cycle 0 to 1, then 2, then back to 1. Entering one cycle
     * from 0 resets the other to 0, so only one sort arrow shows an active state.
     */
    private int capacitySort = 0; //装机容量排序  0:默认排序    1:正序    2:倒叙
    private int sortChoose = 0; //筛选或者列表底部三角排序     0:默认排序   1:正序    2:倒序
    /**
     * The sort is sent as "column direction", e.g. "eday desc". The default "name_id" has no
     * direction, and getRequestString pairs it with asc.
     */
    private String orderBy = "name_id"; // 发电量排序
    /**
     * This value is sent both as the list request's plantQueryType and as the argument of every
     * shown requestStatus call.
     */
    private int allown = 1; //电站查询类型
    private String nowStatus = "99";  // 默认未选中,99  显示全部的  选中电站状态, 1: 表示正常 -1表示离线 2 表示关机 0表示待机
    private FullMapStationsBean mPwListBean;
    /* 筛选之后需要的数据数据*/
    private boolean[] stationStatusCheckedBooleans = new boolean[]{false, false, false, false};
    private boolean[] modeContributionCheckedBooleans = new boolean[]{};
    private boolean[] stationTypeCheckedBooleans = new boolean[]{false, false, false, false, false};
    private boolean[] stationCapacityCheckedBooleans = new boolean[]{false, false, false, false, false, false, false, false};

    /**
     * These hold the selected filter values returned by ScreenActivity, and getRequestString
     * copies them into the request lists. modeContributionCheckeds is sent only when jurisdiction
     * contains the org permission.
     */
    public int[] modeContributionCheckeds = new int[]{};  //用户类型多选框
    public int[] stationTypeCheckeds = new int[]{};  //电站类型复选框
    private int[] stationStatusCheckeds = new int[]{}; //电站状态复选框
    public List<RequestFaultMessageSearchBean.PlanCapacitiesBean> stationCapacityBeans = new ArrayList<>();

    /**
     * intindex is the 1-based page to request. When isFlag is true, the next successful page
     * replaces powerStationMonitor; when it is false (set only by load-more), the page is
     * appended.
     */
    private int intindex = 1; //页码
    private String pageSize = "50"; //页面大小
    private String orderBefore = " ";
    private boolean isFlag = true;

    /******* 筛选内容数据*****/
    private String[] screenContent = new String[]{MyApplication.getContext().getString(R.string.today_ele), MyApplication.getContext().getString(R.string.Monthly_power)
            , MyApplication.getContext().getString(R.string.Total_Gen), MyApplication.getContext().getString(R.string.sort_equivalent_hour)};
    /**
     * This array runs parallel to screenContent, and only the first entry starts checked, which
     * matches chooseType 0.
     */
    private boolean[] screenContentCheckedBoolean = new boolean[]{true, false, false, false};

    private ScreenContentAdapter screenContentAdapter;

    /******* 发送的数据***/
    private String target_keys_default = "pac,generation_rate,eday,hour_day,equ_hl_num,inverter_status,";
    private String target_keys;

    private String[] listFeature = new String[]{MyApplication.getContext().getString(R.string.Display_mode), MyApplication.getContext().getString(R.string.My_collection), MyApplication.getContext().getString(R.string.Recent_browsing)};
    private String[] ownerTitleFeature = new String[]{MyApplication.getContext().getString(R.string.Sorting_Rules), MyApplication.getContext().getString(R.string.feature_selection), MyApplication.getContext().getString(R.string.Station_search),
            MyApplication.getContext().getString(R.string.Display_mode)};
    private String[] installerTitleFeature = new String[]{MyApplication.getContext().getString(R.string.My_collection), MyApplication.getContext().getString(R.string.Recent_browsing), MyApplication.getContext().getString(R.string.Station_screening), MyApplication.getContext().getString(R.string.Station_search), MyApplication.getContext().getString(R.string.Sorting_Rules), MyApplication.getContext().getString(R.string.feature_selection), MyApplication.getContext().getString(R.string.Display_mode)};
    private int[] listFeatureImg = new int[]{R.drawable.ic_pop_collect, R.drawable.ic_pop_history, R.drawable.ic_pop_mode, R.drawable.ic_pop_mode};

    /** 电站列表展示模式*/
    private StationCardsAdapter stationCardsAdapter;
    /**
     * The display mode is read from the SPUtils key "StationDisplayMode": 0 means card, 1 means
     * list, and -1 means no choice has been stored.
     */
    private int stationDisplayMode = -1;

    /**
     * The request callbacks only store the parsed bean and send a what code. This switch then
     * updates the views on the looper this Handler was bound to when the fragment was constructed.
     * It reads the fields powerStationListBean and statusBeanBack, so it sees whichever response
     * was stored last.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_LIST_SUCCESS:
                    if (powerStationListBean != null && powerStationListBean.getData() != null) {
                        // Only an empty first page shows the empty image. An empty later page
                        // falls into the else branch and appends nothing.
                        if (powerStationListBean.getData().getPowerStationMonitor().size() == 0 && intindex == 1) { //数据为空的时候  adapter应为空   暂未处理
                            //如果结果为空,显示一张图片
                            powerStationMonitor = powerStationListBean.getData().getPowerStationMonitor();
                            rvFullList.setVisibility(View.GONE);
                            ivNoStation.setVisibility(View.VISIBLE);
                        } else {
                            rvFullList.setVisibility(View.VISIBLE);
                            ivNoStation.setVisibility(View.INVISIBLE);
                            setPwListBean(powerStationListBean);
                        }
                        // The total comes from the server's totalnum, not from the size of the
                        // loaded list, so it stays correct while pages are still loading.
                        String totalnum = powerStationListBean.getData().getTotalnum();
                        tvTotalStation.setText("(" + totalnum + "座)");
                    }
                    break;
                case REQUEST_LIST_FAIL:
                    if (intindex > 1) {
                        // A failed later page keeps the loaded list and steps the page index back.
                        intindex = intindex - 1;
                        break;
                    }
                    // A failed first page clears the list view to the empty image and shows a
                    // total of zero.
                    rvFullList.setVisibility(View.GONE);
                    ivNoStation.setVisibility(View.VISIBLE);
                    tvTotalStation.setText("(0座)");
                    break;
                case REQUEST_STATUS_SUCCESS:
                    if (statusBeanBack == null){
                        return;
                    }
                    // The counts map as follows: down goes to the stop card, normal to power,
                    // warning to await and offline to offline.
                    tvStop.setText(statusBeanBack.getData().getDown()+"");
                    tvPower.setText(statusBeanBack.getData().getNormal()+"");
                    tvAwait.setText(statusBeanBack.getData().getWarning()+"");
                    tvOffLine.setText(statusBeanBack.getData().getOffline()+"");
                    break;
            }
        }
    };
    /**
     * initViewEx overwrites this initial value with the stored permission string. getRequestString
     * checks it for the org permission before adding contribution modes.
     */
    private String jurisdiction = "android_login_powerstation_list_org";
    /**
     * initView sets this when the stored permission string contains "sys_type_1". initData and
     * showPopTitle use it to choose the default display mode and the popup entries.
     */
    private boolean isOwner = false;
    private RefreshDeleteDeviceReceiver refreshDeleteDeviceReciver;

    private StatusBeanBack statusBeanBack;
    private ProgressDialog progressDialog;
    private RequestHomePlantData requestHomePlantData;

    @Override
    protected View initView() {
        // The receiver registered here is unregistered in onDestroyView. Its broadcast re-runs the
        // current list query and the status counts.
        View view = UiUtils.getView(R.layout.monitor_home_page);
        ButterKnife.inject(this, view);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.refresh.delete.device");
        refreshDeleteDeviceReciver = new RefreshDeleteDeviceReceiver();
        getActivity().registerReceiver(refreshDeleteDeviceReciver,intentFilter);
        // initViewEx must run after inject, because it sets the visibility of the bound llScreen.
        initViewEx();
        //判断此人是业主 还是安装商
        String jurisdiction = (String) SPUtils.get(mContext, "Jurisdiction", "");
        // The local jurisdiction shadows the field of the same name. Both are read from the same
        // "Jurisdiction" key, with an empty string as the default.
        if (!TextUtils.isEmpty(jurisdiction)){
            if (jurisdiction.contains("sys_type_1")){  //业主
                isOwner  =  true;
            }
        }
        return view;
    }

    /** 根据权限控制筛选入口是否显示*/
    private void initViewEx() {
        /**判断是否有条件筛选的权限*/
        jurisdiction =  (String) SPUtils.get(mContext, "Jurisdiction", "");
        if (jurisdiction.contains("monitor_filter") ){
            llScreen.setVisibility(View.VISIBLE);
        }else {
            llScreen.setVisibility(View.GONE);
        }
    }

    /**
     * Reads isOwner, which initView has set. mListAdapter and token must exist before the first
     * requestStationList, because the request sends token and the success path fills mListAdapter.
     * initListener also registers a listener on mListAdapter.
     */
    @Override
    protected void initData() {
        setAdapter();
        refreshLayoutFull.setEnableRefresh(true);//启用下拉刷新功能
        refreshLayoutFull.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayoutFull.setRefreshHeader(new ClassicsHeader(mContext));
        rvFullList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mListAdapter = new FullMapListAdapter(mContext);
        rvFullList.setAdapter(mListAdapter);
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
        // The first load uses the default name_id sort, status "99" and whatever text tvSearch
        // holds.
        requestStationList(intindex + "", pageSize, orderBy, allown + "", tvSearch.getText().toString().trim(), "", nowStatus);
        requestStatus(allown);
        initListener();
        /**************电站列表展示情况*************/
        stationDisplayMode = (int) SPUtils.get(mContext, "StationDisplayMode", -1);
        // A stored display choice takes precedence. With no stored choice, owners start in card
        // mode and everyone else in list mode.
        if (stationDisplayMode == 0){ //卡片
            showCard();
        }else if (stationDisplayMode == 1){//列表
            showList();
        }else {
            if (isOwner){
                showCard();
            }else {
                showList();
            }
        }
        stationCardsAdapter = new StationCardsAdapter(mContext);
        lvCard.setAdapter(stationCardsAdapter);
        requestDataFromServer();
    }

    /** 数组转换*/
    private String[] strToArray(String s) {
        // Drops the last character before splitting on commas, so a trailing comma yields no empty
        // final element; target_keys_default gives six keys. An empty s throws
        // StringIndexOutOfBoundsException, because the end index becomes -1.
        String substring = s.substring(0, s.length() - 1);
        return substring.split(",");
    }

    private void setAdapter() {
        // This grid and the popup grid in showWindow are both built from the same screenContent
        // and screenContentCheckedBoolean arrays.
        screenContentAdapter = new ScreenContentAdapter(screenContent, screenContentCheckedBoolean);
        gvScreen.setAdapter(screenContentAdapter);

    }

    private void initListener() {
        // 加载更多
        refreshLayoutFull.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // intindex is advanced before the request, so a failure must step it back, which
                // the REQUEST_LIST_FAIL case does. Setting isFlag to false makes the success path
                // append instead of replace.
                intindex = intindex + 1;
                isFlag = false;
                requestStationList(intindex + "", pageSize, orderBy, allown + "", tvSearch.getText().toString().trim(), "", nowStatus);

            }
        });
        refreshLayoutFull.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                /** 刷新时执行相应的表的刷新*/
                refreshTopAndList();
            }
        });

        mListAdapter.setFullMapListClickListener(new FullMapListAdapter.FullMapListClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (UiUtils.isFastClick()) {
                    return;
                }
                // position indexes powerStationMonitor, the same list that setPwListBean hands to
                // mListAdapter. The null check covers taps before any page has loaded.
                if (powerStationMonitor != null) {
                    Intent intent = new Intent(getActivity(), PlantDetailsActivity.class);
                    intent.putExtra("pw_id", powerStationMonitor.get(position).getPowerstation_id());
                    startActivity(intent);
                }
            }
        });

        gvScreen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking the metric that is already shown does nothing and sends no request.
                if (screenContent[position].equals(tvSortChoose.getText().toString().trim())) {
                    return;
                }
                // chooseType only decides which column the next sort-arrow click writes into
                // orderBy. orderBy is not rebuilt here, so this reload keeps the previous sort
                // string.
                chooseType = position;
                screenContentAdapter.changeState(position);
                tvSortChoose.setText(screenContent[position]);
                // Index 3, the equivalent-hours metric, has no kWh unit, so the unit label is
                // hidden for it.
                if (position == 3) {
                    tvCompany.setVisibility(View.GONE);
                } else {
                    tvCompany.setVisibility(View.VISIBLE);
                    tvCompany.setText(getString(R.string.company_kwh));
                }
                intindex = 1;
                isFlag = true;
                requestStationList(intindex + "", pageSize, orderBy, allown + "", tvSearch.getText().toString().trim(), "", nowStatus);
            }
        });
    }

    /**
     * Reloads page 1 in replace mode along with the status counts. The pull-to-refresh listener
     * calls it.
     */
    public void refreshTopAndList() {
        intindex = 1;
        isFlag = true;
        requestStationList(intindex + "", pageSize, orderBy, allown + "", tvSearch.getText().toString().trim(), "", nowStatus);
        requestStatus(allown);
    }

    /**
     * Creates a new progress dialog for each request and passes it to SelsalioAPIs with the token
     * and the JSON body. getRequestString takes no equipmentType, and the body it builds always
     * carries plantEquipment "1".
     */
    private void requestStationList(String pages, final String pagerSize, final String orderBy, final String allown, String filtering, String equipmentType, final String plant_status) {
        progressDialog = UiUtils.progressDialogManger(mContext);
        String requestString = getRequestString(pages, pagerSize, orderBy, allown, filtering, plant_status);
        SelsalioAPIs.getMonitorDataList(progressDialog,token,requestString, new DataReceiveListener() {
            @Override
            public void onSuccess(String date) {
                powerStationListBean = JSON.parseObject(date,PowerStationListBean.class);
                mHandler.sendEmptyMessage(REQUEST_LIST_SUCCESS);
                // finishLoadmoreTrue runs directly in the callback, while the list and view
                // updates go through mHandler.
                finishLoadmoreTrue();
            }
            @Override
            public void onFailed(String msg) {
                mHandler.sendEmptyMessage(REQUEST_LIST_FAIL);
                finishLoadmoreFalse();
            }
        });


    }

    /**
     * Sends a body containing only plantQueryType, built from status, and stores the parsed counts
     * in statusBeanBack for the REQUEST_STATUS_SUCCESS case. A parse error or a failed call shows
     * a Toast with the message and leaves the old counts on screen.
     */
    public void requestStatus(int status){
        RequestHomePlantData requestHomePlantData = new RequestHomePlantData();
        requestHomePlantData.setPlantQueryType(status+"");
        Gson gson = new Gson();
        String s = null;
        try {
            s = gson.toJson(requestHomePlantData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SelsalioAPIs.getPowerstationStatusForApp(s,token,new DataReceiveListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    statusBeanBack = JSON.parseObject(data,StatusBeanBack.class);
                    mHandler.sendEmptyMessage(REQUEST_STATUS_SUCCESS);
                } catch (Exception e) {
                    Toast.makeText(mContext,e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailed(String msg) {
                Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Ends both the load-more and the refresh animations, because either gesture can have started
     * the request that finished.
     */
    public void finishLoadmoreFalse() {
        refreshLayoutFull.finishLoadmore(false);
        refreshLayoutFull.finishRefresh(false);
    }

    public void finishLoadmoreTrue() {
        refreshLayoutFull.finishLoadmore(true);
        refreshLayoutFull.finishRefresh(true);

    }

    /**
     * reset nulls the view fields once the view tree is gone. The receiver is set to null after
     * unregistering, so the check in onDestroy skips a second unregister, which would throw
     * IllegalArgumentException.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        if (refreshDeleteDeviceReciver != null){
            getActivity().unregisterReceiver(refreshDeleteDeviceReciver);
            refreshDeleteDeviceReciver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshDeleteDeviceReciver != null){
            getActivity().unregisterReceiver(refreshDeleteDeviceReciver);
        }
    }


    /**
     * Handles clicks for every clickable view bound by the injector. Each branch that changes a
     * query input resets intindex to 1 and isFlag to true before requesting, so the list is
     * replaced rather than appended.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_power:
                position = 0;
                // nowStatus must be set before initStatus, because initStatus overwrites it with
                // "99" when the click deselects the selected card. For example, a second tap on
                // rl_power sends "99" and shows all stations.
                nowStatus = "1";
                initStatus();
                intindex = 1;
                isFlag = true;
                requestStationList(intindex + "", pageSize, orderBy, allown + "", tvSearch.getText().toString().trim(), "", nowStatus);
                break;
            case R.id.rl_await:
                position = 1;
                nowStatus = "0";
                initStatus();
                intindex = 1;
                isFlag = true;
                requestStationList(intindex + "", pageSize, orderBy, allown + "", tvSearch.getText().toString().trim(), "", nowStatus);
                break;
            case R.id.rl_stop:
                position = 2;
                nowStatus = "2";
                initStatus();
                intindex = 1;
                isFlag = true;
                requestStationList(intindex + "", pageSize, orderBy, allown + "", tvSearch.getText().toString().trim(), "", nowStatus);
                break;
            case R.id.rl_off_line:
                position = 3;
                nowStatus = "-1";
                initStatus();
                intindex = 1;
                isFlag = true;
                requestStationList(intindex + "", pageSize, orderBy, allown + "", tvSearch.getText().toString().trim(), "", nowStatus);
                break;
            case R.id.tv_search: //需要传递筛选的条件以及查询的条件

                // getRequestJson builds a first-page body of size 5 from the current filters for
                // the search screen. The picked keyword comes back in onActivityResult under
                // SEARCH_STATION_TIPS_REQUEST.
                Intent intent = new Intent(mContext, StationTipsActivitiy.class);
                String requestString = getRequestJson();
                intent.putExtra("serachContent",tvSearch.getText().toString().trim());
                intent.putExtra("requestString", requestString);
                intent.putExtra("isFromWhere",2);
                startActivityForResult(intent, SEARCH_STATION_TIPS_REQUEST);
                break;
            case R.id.tv_sort_choose:
                showWindow();
                break;
            case R.id.tv_company:   //布局点击事件
            case R.id.iv_sort2:
                // The direction cycles asc, desc, asc, and so on, while the column comes from
                // chooseType; for example, chooseType 1 after two clicks gives "emonth desc".
                // Leaving sortChoose 0 also clears capacitySort, so the capacity cycle restarts at
                // asc.
                if (sortChoose == 0) {
                    ivSort1.setImageResource(R.drawable.screen);
                    ivSort2.setImageResource(R.drawable.screen_3);
                    sortChoose = 1;
                    capacitySort = 0;
                    switch (chooseType) {
                        case 0: //当日发电量
                            orderBy = "eday asc";
                            break;
                        case 1: //当月发电量
                            orderBy = "emonth asc";
                            break;
                        case 2: //累计发电量
                            orderBy = "etotal asc";
                            break;
                        case 3: //等效时长
                            orderBy = "to_hour asc";
                            break;
                    }
                } else if (sortChoose == 1) {
                    ivSort1.setImageResource(R.drawable.screen);
                    ivSort2.setImageResource(R.drawable.screen_2);
                    sortChoose = 2;
                    switch (chooseType) {
                        case 0: //当日发电量
                            orderBy = "eday desc";
                            break;
                        case 1: //当月发电量

                            orderBy = "emonth desc";
                            break;
                        case 2: //累计发电量

                            orderBy = "etotal desc";
                            break;
                        case 3: //等效时长
                            orderBy = "to_hour desc";
                            break;
                    }
                } else if (sortChoose == 2) {
                    ivSort1.setImageResource(R.drawable.screen);
                    ivSort2.setImageResource(R.drawable.screen_3);
                    sortChoose = 1;
                    switch (chooseType) {
                        case 0: //当日发电量
                            orderBy = "eday asc";
                            break;
                        case 1: //当月发电量
                            orderBy = "emonth asc";
                            break;
                        case 2: //累计发电量

                            orderBy = "etotal asc";
                            break;
                        case 3: //等效时长
                            orderBy = "to_hour asc";
                            break;
                    }
                }
                intindex = 1;
                isFlag = true;
                requestStationList(intindex + "", pageSize, orderBy, allown + "", tvSearch.getText().toString().trim(), "", nowStatus);
                break;

            case R.id.ll_capacity:
                // This is the same cycle for capacity: 0 goes to asc and clears sortChoose, 1 goes
                // to desc, and 2 goes back to asc. ivSort1 shows the capacity direction while
                // ivSort2 returns to the neutral icon.
                if (capacitySort == 0) {
                    ivSort2.setImageResource(R.drawable.screen);
                    ivSort1.setImageResource(R.drawable.screen_3);
                    capacitySort = 1;
                    sortChoose = 0;
                    orderBy = "capacity asc";
                } else if (capacitySort == 1) {
                    ivSort2.setImageResource(R.drawable.screen);
                    ivSort1.setImageResource(R.drawable.screen_2);
                    capacitySort = 2;

                    orderBy = "capacity desc";
                } else if (capacitySort == 2) {
                    ivSort2.setImageResource(R.drawable.screen);
                    ivSort1.setImageResource(R.drawable.screen_3);
                    capacitySort = 1;

                    orderBy = "capacity asc";
                }
                intindex = 1;
                isFlag = true;
                requestStationList(intindex + "", pageSize, orderBy, allown + "", tvSearch.getText().toString().trim(), "", nowStatus);
                break;
            case R.id.ll_screen: //跳转到筛选界面
                // The checkbox arrays are sent so ScreenActivity can restore the previous
                // selection, and ScreenIsFromWhere 1 is passed with them.
                Intent mintent = new Intent(mContext, ScreenActivity.class);
                mintent.putExtra("stationStatusCheckedBooleans", stationStatusCheckedBooleans);
                mintent.putExtra("modeContributionCheckedBooleans", modeContributionCheckedBooleans);
                mintent.putExtra("stationTypeCheckedBooleans", stationTypeCheckedBooleans);
                mintent.putExtra("stationCapacityCheckedBooleans", stationCapacityCheckedBooleans);
                mintent.putExtra("ScreenIsFromWhere", 1);
                startActivityForResult(mintent, SCREEN_REQUEST);
                break;
            case R.id.iv_clean:
                // Clearing the keyword hides the clear icon and reloads page 1 with an empty key.
                tvSearch.setText("");
                ivClean.setVisibility(View.INVISIBLE);
                intindex = 1;
                isFlag = true;
                requestStationList(intindex + "", pageSize, orderBy, allown + "", tvSearch.getText().toString().trim(), "", nowStatus);
                break;
            case R.id.iv_feature_select: //展示模块选择点击事件
                showPopTitle(ivFeatureSelect);
                break;
            case R.id.ll_feature_selection: //功能模块选择
                showPop(llFeatureSelection);

                break;
            default:
                break;

        }

    }

    /**
     * Builds a new popup on each call and reads the display mode fresh from SPUtils, so the
     * entries match a mode chosen after initData. Card mode shows the owner or installer title
     * set, and list mode shows listFeature. With no stored mode, owners get listFeature and
     * installers get the installer set.
     */
    private void showPopTitle(View view) {
        mPopupWindow = new PopupWindow(mContext);
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_feature_selection_title, null);
        mPopupWindow.setContentView(popupView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(view, -100, 0);
        RecyclerView rvFeatureSelection = (RecyclerView) mPopupWindow.getContentView().findViewById(R.id.rv_feature_selection);
        rvFeatureSelection.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        FeatureSelectionBySationTitleAdapter mDevicesAdapter = null ;
        stationDisplayMode = (int) SPUtils.get(mContext, "StationDisplayMode", -1);
        if (stationDisplayMode == 0){ //卡片
            if (isOwner){  //业主
                mDevicesAdapter = new FeatureSelectionBySationTitleAdapter(mContext, ownerTitleFeature, listFeatureImg);
            }else{
                mDevicesAdapter = new FeatureSelectionBySationTitleAdapter(mContext, installerTitleFeature, listFeatureImg);
            }
        }else if (stationDisplayMode == 1){//列表
            mDevicesAdapter = new FeatureSelectionBySationTitleAdapter(mContext, listFeature, listFeatureImg);
        }else{
            if (isOwner){  //业主
                mDevicesAdapter = new FeatureSelectionBySationTitleAdapter(mContext, listFeature, listFeatureImg);
            }else{
                mDevicesAdapter = new FeatureSelectionBySationTitleAdapter(mContext, installerTitleFeature, listFeatureImg);
            }
        }
        rvFeatureSelection.setAdapter(mDevicesAdapter);
        mDevicesAdapter.setOnItemClickListener(new FeatureSelectionBySationTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String title) {
                mPopupWindow.dismiss();
                // This intent is started only for My_collection, with extra 0, or Recent_browsing,
                // with extra 1. The other entries build their own intents.
                Intent intent = new Intent(mContext, StationRecentCollectionsOrBrowsingActivity.class);
                // Entries are matched against the string resources that fill the popup. A string
                // that matches none of them only dismisses the popup.
                if (!TextUtils.isEmpty(title)) {
                    if (title.equals(getString(R.string.Sorting_Rules))) {
                        Intent intent1 = new Intent(mContext, SortingRulesActivity.class);
                        startActivity(intent1);
                    } else if (title.equals(getString(R.string.feature_selection))){
                        Intent intent1 = new Intent(mContext, FeatureSelectionDetailActivity.class);
                        startActivity(intent1);
                    }else if (title.equals(getString(R.string.Station_search))){
                        Intent intent1 = new Intent(mContext, StationTipsActivitiy.class);
                        String requestString = getRequestJson();
                        intent1.putExtra("serachContent",tvSearch.getText().toString().trim());
                        intent1.putExtra("requestString", requestString);
                        intent1.putExtra("isFromWhere",2);
                        startActivityForResult(intent1, SEARCH_STATION_TIPS_REQUEST);
                    }else if (title.equals(getString(R.string.Display_mode))){
                        chooseDisplayMode(); //切换电站列表展示方式

                    } else if (title.equals(getString(R.string.My_collection))) {
                        intent.putExtra("RecentCollectionsOrBrowsing",0);
                        startActivity(intent);
                    } else if (title.equals(getString(R.string.Recent_browsing))) {
                        intent.putExtra("RecentCollectionsOrBrowsing",1);
                        startActivity(intent);
                    } else if (title.equals(getString(R.string.Station_screening))) {
                        Intent mintent = new Intent(mContext, ScreenActivity.class);
                        mintent.putExtra("stationStatusCheckedBooleans", stationStatusCheckedBooleans);
                        mintent.putExtra("modeContributionCheckedBooleans", modeContributionCheckedBooleans);
                        mintent.putExtra("stationTypeCheckedBooleans", stationTypeCheckedBooleans);
                        mintent.putExtra("stationCapacityCheckedBooleans", stationCapacityCheckedBooleans);
                        mintent.putExtra("ScreenIsFromWhere", 1);
                        startActivityForResult(mintent, SCREEN_REQUEST);
                    }
                }
            }
        });
    }

    /**
     * 功能描述:展示列表展示方式
     */
    private void showList() {
        rlList.setVisibility(View.VISIBLE);
        rlCard.setVisibility(View.GONE);
    }
    /**
     * 功能描述: 展示卡片展示方式
     */
    private void showCard() {
        rlList.setVisibility(View.GONE);
        rlCard.setVisibility(View.VISIBLE);
    }

    /**
     * 展示方式  在列表或者卡片直接切换
     */
    private void chooseDisplayMode() {
        // Dims the activity window to alpha 0.6 while the bottom popup is shown. The dismiss
        // listener and window_cancel both set it back to 1.0, so every exit path restores it.
        final Window window = getActivity().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 0.6f;
        window.setAttributes(layoutParams);
        @SuppressLint("InflateParams")
        View view = View.inflate(mContext, R.layout.choose_display_mode, null);
        RelativeLayout rlCancel = (RelativeLayout) view.findViewById(R.id.rl_cancel);
        // These locals are rows of the popup and shadow the rlCard and rlList fields, which are
        // what showCard and showList toggle.
        RelativeLayout rlCard = (RelativeLayout) view.findViewById(R.id.rl_card);
        RelativeLayout rlList = (RelativeLayout) view.findViewById(R.id.rl_list);

        mPopupWindowDisPlayMode = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopupWindowDisPlayMode.setTouchable(true);
        mPopupWindowDisPlayMode.setOutsideTouchable(true);
        mPopupWindowDisPlayMode.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindowDisPlayMode.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopupWindowDisPlayMode.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Window window = getActivity().getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.alpha = 1.0f;
                window.setAttributes(layoutParams);
            }
        });
        rlCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is stored under "StationDisplayMode", so a later initData or
                // showPopTitle picks it up.
                SPUtils.put(mContext, "StationDisplayMode",0);
                showCard();
                window_cancel();

            }
        });

        rlList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.put(mContext, "StationDisplayMode",1);
                showList();
                window_cancel();
            }
        });

        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_cancel();
            }
        });
    }

    /**
     * Dismisses the display-mode popup and forgets it, then restores full window alpha. Called
     * when no popup is open, it only resets the alpha.
     */
    private void window_cancel() {
        if (mPopupWindowDisPlayMode != null) {
            mPopupWindowDisPlayMode.dismiss();
            mPopupWindowDisPlayMode = null;
        }
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 1f;
        window.setAttributes(layoutParams);
    }


    /**
     * 展示筛选窗口  收藏等功能-->RecyclerView上面POP
     */
    private void showPop(View view) {
        // Inflates pop_feature_selection and drops it below view, shifted 100 pixels left. No item
        // handling is attached here.
        mPopupWindow = new PopupWindow(mContext);
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_feature_selection, null);
        mPopupWindow.setContentView(popupView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(view, -100, 0);

    }



    /**
     * Shows a popup copy of the metric grid anchored under alarmLayout. It builds a new
     * ScreenContentAdapter and stores it in the field, so the next changeState calls go to this
     * popup's adapter. Picking the metric already shown leaves the popup open and sends nothing.
     */
    private void showWindow() {
        View view = View.inflate(mContext, R.layout.ll_screen, null);
        GridView gridView = (GridView) view.findViewById(R.id.gv_screen);

        screenContentAdapter = new ScreenContentAdapter(screenContent, screenContentCheckedBoolean);
        gridView.setAdapter(screenContentAdapter);

        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(alarmLayout);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (screenContent[position].equals(tvSortChoose.getText().toString().trim())) {
                    return;
                }
                popupWindow.dismiss();
                chooseType = position;
                screenContentAdapter.changeState(position);
                tvSortChoose.setText(screenContent[position]);

                if (position == 3) {
                    tvCompany.setVisibility(View.GONE);
                } else {
                    tvCompany.setVisibility(View.VISIBLE);

                    tvCompany.setText(getString(R.string.company_kwh));
                }
                intindex = 1;
                isFlag = true;
                requestStationList(intindex + "", pageSize, orderBy, allown + "", tvSearch.getText().toString().trim(), "", nowStatus);
            }
        });

    }

    /**
     * Toggles statusChecked[position] and clears the other three flags. It then highlights the
     * selected card in blue, or, if the toggle turned it off, greys all cards and sets nowStatus
     * to "99". Example: with power selected, tapping stop gives {false,false,true,false} and only
     * the stop card turns blue. position must be 0 to 3.
     */
    private void initStatus() {
        for (int i = 0; i < statusChecked.length; i++) {
            if (i == position) {
                if (statusChecked[position]) {
                    statusChecked[position] = false;
                } else {
                    statusChecked[position] = true;
                }
            } else {
                statusChecked[i] = false;
            }
        }
        if (statusChecked[position]) {
            switch (position) {
                case 0:
                    unSelectAll();
                    rlPower.setBackgroundResource(R.drawable.error_bg_blue);
                    tvPowerHint.setTextColor(getResources().getColor(R.color.blueUsual));
                    tvPower.setTextColor(getResources().getColor(R.color.blueUsual));
                    tvPowerCompany.setTextColor(getResources().getColor(R.color.blueUsual));
                    break;
                case 1:
                    unSelectAll();
                    rlAwait.setBackgroundResource(R.drawable.error_bg_blue);
                    tvAwaitHint.setTextColor(getResources().getColor(R.color.blueUsual));
                    tvAwait.setTextColor(getResources().getColor(R.color.blueUsual));
                    tvAwaitCompany.setTextColor(getResources().getColor(R.color.blueUsual));
                    break;
                case 2:
                    unSelectAll();
                    rlStop.setBackgroundResource(R.drawable.error_bg_blue);
                    tvStopHint.setTextColor(getResources().getColor(R.color.blueUsual));
                    tvStop.setTextColor(getResources().getColor(R.color.blueUsual));
                    tvStopCompany.setTextColor(getResources().getColor(R.color.blueUsual));
                    break;
                case 3:
                    unSelectAll();
                    rlOffLine.setBackgroundResource(R.drawable.error_bg_blue);
                    tvOfflineHint.setTextColor(getResources().getColor(R.color.blueUsual));
                    tvOffLine.setTextColor(getResources().getColor(R.color.blueUsual));
                    tvOffLineCompany.setTextColor(getResources().getColor(R.color.blueUsual));
                    break;
            }
        } else {
            unSelectAll();
            nowStatus = "99";
        }
    }

    /**
     * Resets all four status cards to the grey background and grey text.
     */
    private void unSelectAll() {
        rlPower.setBackgroundResource(R.drawable.error_bg_grey);
        tvPower.setTextColor(getResources().getColor(R.color.black_666666));
        tvPowerHint.setTextColor(getResources().getColor(R.color.black_666666));
        tvPowerCompany.setTextColor(getResources().getColor(R.color.black_666666));
        rlAwait.setBackgroundResource(R.drawable.error_bg_grey);
        tvAwaitHint.setTextColor(getResources().getColor(R.color.black_666666));
        tvAwait.setTextColor(getResources().getColor(R.color.black_666666));
        tvAwaitCompany.setTextColor(getResources().getColor(R.color.black_666666));
        rlOffLine.setBackgroundResource(R.drawable.error_bg_grey);
        tvOfflineHint.setTextColor(getResources().getColor(R.color.black_666666));
        tvOffLine.setTextColor(getResources().getColor(R.color.black_666666));
        tvOffLineCompany.setTextColor(getResources().getColor(R.color.black_666666));
        rlStop.setBackgroundResource(R.drawable.error_bg_grey);
        tvStopHint.setTextColor(getResources().getColor(R.color.black_666666));
        tvStop.setTextColor(getResources().getColor(R.color.black_666666));
        tvStopCompany.setTextColor(getResources().getColor(R.color.black_666666));

    }


    /**
     * Uses page 1 with a page size of 5, not the list's page size of 50, together with the current
     * sort, keyword, status and filters.
     */
    public String getRequestJson() { //生成请求体
        return getRequestString("1", "5", orderBy, allown + "", tvSearch.getText().toString().trim(), nowStatus);
    }


    /**
     * 自己根据更新过去的数据生成新的请求体
     */
    private String getRequestString(String pages, final String pagerSize, final String orderBy, final String allown, String filtering, final String plant_status) {
        // Builds a new RequestHomePlantData from the arguments plus the filter fields, also
        // storing it in the requestHomePlantData field. It returns the Gson JSON, or null if
        // serialisation throws.
        String requestString = null;
        requestHomePlantData = new RequestHomePlantData();
        RequestHomePlantData.PagerBean pagerBean = new RequestHomePlantData.PagerBean();
        pagerBean.setPageIndex(pages);
        pagerBean.setPageSize(pagerSize);
        // "name_id" is sent as sidx with sord "asc". Other values are split on a space, so
        // "capacity desc" gives sidx "capacity" and sord "desc". A value with no space sets sidx
        // to the whole string, and the swallowed exception leaves sord unset.
        if ("name_id".equals(orderBy)){
            pagerBean.setSidx(orderBy);
            pagerBean.setSord("asc");
        }else {
            try {
                String[] split = orderBy.split(" ");
                pagerBean.setSidx(split[0]);
                pagerBean.setSord(split[1]);
            } catch (Exception e) {
            }
        }
        requestHomePlantData.setPager(pagerBean);
        requestHomePlantData.setKey(filtering);
        requestHomePlantData.setPlantQueryType(allown);
        requestHomePlantData.setPlantStatus(plant_status);
        requestHomePlantData.setPlantEquipment("1");

        List<Integer> plantModeOfContributions = new ArrayList<>();
        List<Integer> plantTypes = new ArrayList<>();
        List<Integer> plantStatusArry = new ArrayList<>();
        // Contribution modes are added only for the org permission; otherwise that request field
        // is never set.
        if (jurisdiction.contains("android_login_powerstation_list_org")){
            for (int i = 0; i < modeContributionCheckeds.length; i++) { //用户类型
                plantModeOfContributions.add(modeContributionCheckeds[i]);
            }
            requestHomePlantData.setModeOfContributions(plantModeOfContributions);
        }


        for (int i = 0; i < stationTypeCheckeds.length; i++) { //电站类型
            plantTypes.add(stationTypeCheckeds[i]);
        }

        for (int i = 0; i < stationStatusCheckeds.length; i++) { //电站状态
            plantStatusArry.add(stationStatusCheckeds[i]);
        }

        requestHomePlantData.setPlantTypes(plantTypes);
        requestHomePlantData.setPlantStatusArry(plantStatusArry);


        List<RequestHomePlantData.PlanCapacitiesBean> planCapacitiesBeans = new ArrayList<>();
        // Copies each capacity range's min and max from the bean type ScreenActivity returns into
        // the request's own bean type. A null list is sent as an empty list.
        if (stationCapacityBeans != null) { //电站容量
            for (int i = 0; i < stationCapacityBeans.size(); i++) {
                RequestHomePlantData.PlanCapacitiesBean planCapacitiesBean = new RequestHomePlantData.PlanCapacitiesBean();
                planCapacitiesBean.setMin(stationCapacityBeans.get(i).getMin());
                planCapacitiesBean.setMax(stationCapacityBeans.get(i).getMax());
                planCapacitiesBeans.add(planCapacitiesBean);
            }
        }

        requestHomePlantData.setPlanCapacities(planCapacitiesBeans);
        Gson gson = new Gson();
        try {
            requestString = gson.toJson(requestHomePlantData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestString;

    }

    /**
     * Both accepted results reset to page 1 in replace mode. The search branch needs a data
     * intent, and it shows ivClean so the keyword can be cleared later.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == SEARCH_STATION_TIPS_REQUEST) && (resultCode == StationTipsActivitiy.SEARCH_FOR_ACTIVITY_RESULT || resultCode == StationTipsActivitiy.SEARCH_FOR_ACTIVITY_RESULT_LIST)) {
            if (data != null) {
                String search_result = data.getStringExtra("search_result");
                ivClean.setVisibility(View.VISIBLE);
                tvSearch.setText(search_result);
                isFlag = true;
                intindex = 1;
                requestStationList(intindex + "", pageSize, orderBy, allown + "", tvSearch.getText().toString().trim(), "", nowStatus);
            }
        } else if ((requestCode == SCREEN_REQUEST) && (resultCode == ScreenActivity.SCREEN_RESULT)) {

            // The extras are read without a null check on data, so a SCREEN_RESULT must come with
            // an intent. All eight filter fields are replaced: the checkbox states for the next
            // ScreenActivity launch, and the values for getRequestString.
            stationStatusCheckedBooleans = data.getBooleanArrayExtra("stationStatusCheckedBoolean");
            modeContributionCheckedBooleans = data.getBooleanArrayExtra("modeContributionCheckedBoolean");
            stationTypeCheckedBooleans = data.getBooleanArrayExtra("stationTypeCheckedBoolean");
            stationCapacityCheckedBooleans = data.getBooleanArrayExtra("stationCapacityCheckedBoolean");

            stationStatusCheckeds = data.getIntArrayExtra("stationStatusChecked");
            modeContributionCheckeds = data.getIntArrayExtra("modeContributionChecked");
            stationTypeCheckeds = data.getIntArrayExtra("stationTypeChecked");
            stationCapacityBeans = (List<RequestFaultMessageSearchBean.PlanCapacitiesBean>) data.getSerializableExtra("stationCapacityChecked");

            isFlag = true;
            intindex = 1;
            requestStationList(intindex + "", pageSize, orderBy, allown + "", tvSearch.getText().toString().trim(), "", nowStatus);


        }
    }

    /**
     * Replaces or extends powerStationMonitor according to isFlag. It then hands the list and the
     * current metric label to mListAdapter, and item clicks index into this same list.
     */
    private void setPwListBean(PowerStationListBean basePowerStationBean) {
        if (isFlag) {
            powerStationMonitor = basePowerStationBean.getData().getPowerStationMonitor();
        } else {
            powerStationMonitor.addAll(basePowerStationBean.getData().getPowerStationMonitor());
        }

        String screenContent = tvSortChoose.getText().toString().trim();
        mListAdapter.setStationList(powerStationMonitor, screenContent);
        mListAdapter.notifyDataSetChanged();
        refreshLayoutFull.finishLoadmore(true);

    }
    private void requestDataFromServer(){
    }

    /**
     * Listens for "com.refresh.delete.device". It reloads the first page, replacing the list,
     * then refreshes the status counts.
     */
    public class RefreshDeleteDeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.refresh.delete.device".equals(intent.getAction())) {
                intindex = 1;
                isFlag = true;
                // The reload uses the current sort, keyword and status, so the user's filters
                // survive the refresh.
                requestStationList(intindex + "", pageSize, orderBy, allown + "", tvSearch.getText().toString().trim(), "", nowStatus);
                requestStatus(allown);
            }
        }
    }
}
