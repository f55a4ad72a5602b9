/*
 * Shows the user's power stations in one of two modes: a card view (ListView with
 * StationCardsAdapter) and a list view (RecyclerView with MonitoringListAdapter). Each mode keeps
 * its own request bean, page bean, page index, replace-or-append flag and filter arrays, so the
 * two never share paging or filter state. initView injects views and registers a refresh broadcast
 * receiver, then initData reads saved preferences, builds both requests, picks the display mode
 * and fetches the first page. Sort headers, search, filters, feature selection and pull-to-refresh
 * all edit the relevant request, reset it to page 1 and call requestDataFromServer. Screens
 * launched for a result report back through onActivityResult.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.PopupWindowDataBean;
import com.selsalio.cloudview.app.bean.UserInfo;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.faultmessage.bean.RequestFaultMessageSearchBean;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.activity.FeatureSelectionDetailActivity;
import com.selsalio.cloudview.realtimemonitor.activity.ScreenActivity;
import com.selsalio.cloudview.realtimemonitor.activity.SortingRulesActivity;
import com.selsalio.cloudview.realtimemonitor.activity.StationRecentCollectionsOrBrowsingActivity;
import com.selsalio.cloudview.realtimemonitor.activity.StationTipsActivitiy;
import com.selsalio.cloudview.realtimemonitor.adapter.FeatureSelectionBySationTitleAdapter;
import com.selsalio.cloudview.realtimemonitor.adapter.MonitoringListAdapter;
import com.selsalio.cloudview.realtimemonitor.bean.StationListResultBean;
import com.selsalio.cloudview.realtimemonitor.bean.StationMonitorRequestBean;
import com.selsalio.cloudview.realtimemonitor.bean.StationTargetResultBean;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.PopupWindowUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class PowerStationMonitoringFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request codes for activities started for a result; onActivityResult matches on them, so each
     * value must stay distinct from the others.
     */
    private static final int SCREEN_REQUEST_LIST = 11111;
    private static final int SCREEN_REQUEST_CARD = 22222;
    private static final int SEARCH_STATION_TIPS_REQUEST_BY_LIST = 10100;
    private static final int SEARCH_STATION_TIPS_REQUEST_BY_CARD = 10200;
    /**
     * Besides serving as a request code, SORT_RULE_REQUEST is also compared against the result
     * code in the feature-selection branch of onActivityResult.
     */
    private static final int FEATURE_SELECTION_REQUEST = 10101;
    private static final int SORT_RULE_REQUEST = 10102;
    /**
     * View fields are package-private so the generated injector in the same package can assign
     * them; they are null before inject and after reset.
     */
    TextView tvListSearch;
    TextView tvCardSearch;
    RelativeLayout rlListScreen;
    RelativeLayout rlCardScreen;
    ImageView ivListClean;
    ImageView ivCardClean;
    LinearLayout llCapacity;
    LinearLayout llSortChoose;
    RecyclerView rvFullList;
    ListView lvCard;
    ImageView ivTitleFeatureSelection;
    RelativeLayout rlList;
    RelativeLayout rlCard;
    SmartRefreshLayout slCard;
    TextView tvSortChoose;
    SmartRefreshLayout rlListFresh;
    ImageView ivSort1;
    ImageView ivSort2;
    TextView tvCompany;
    RelativeLayout rlListNoData;
    RelativeLayout rlCardNoData;
    TextView tvTotalStation;
    ImageView ivSortStation;
    LinearLayout llStation;
    TextView tvListNoData;
    TextView tvCardNoData;
    RelativeLayout rlToolbar;
    private String token;
    /**
     * Rows currently shown in list mode. Item clicks index into this list by adapter position, so
     * it must be the same list that was last handed to mListAdapter.
     */
    private List<StationListResultBean.DataBean.DetailListDataBean> detailListDataList;
    private List<StationListResultBean.DataBean.DetailListDataBean> detailCardDataList;
    private StationListResultBean stationListResultBean;
    /**
     * Comma-terminated key string that decides which metrics each card shows; strToArray depends
     * on the trailing comma.
     */
    private String target_keys;
    private StationMonitorRequestBean requestBeanByList;
    private StationMonitorRequestBean.PageBean pagerBeanList;
    private PopupWindow mPopupWindow;
    private RefreshDeleteDeviceReceiver refreshDeleteDeviceReciver;
    /**
     * List-mode filter state. The boolean arrays hold the checkbox states passed back into
     * ScreenActivity, so the screen reopens with the previous choices. The int arrays and the
     * capacity list hold the selected values that setScreenByList copies into the request.
     */
    private boolean[] stationStatusCheckedBooleansList = new boolean[]{false, false, false, false};
    private boolean[] modeContributionCheckedBooleansList = new boolean[]{};
    private boolean[] stationTypeCheckedBooleansList = new boolean[]{false, false, false, false, false};
    private boolean[] stationCapacityCheckedBooleansList = new boolean[]{false, false, false, false, false, false, false, false};
    public int[] modeContributionCheckedsList = new int[]{};
    public int[] stationTypeCheckedsList = new int[]{};
    private int[] stationStatusCheckedsList = new int[]{};
    public List<RequestFaultMessageSearchBean.PlanCapacitiesBean> stationCapacityBeansList = new ArrayList<>();

    /**
     * Card-mode copy of the filter state, kept separately so filtering one mode does not change
     * the other.
     */
    private boolean[] stationStatusCheckedBooleansCard = new boolean[]{false, false, false, false};
    private boolean[] modeContributionCheckedBooleansCard = new boolean[]{};
    private boolean[] stationTypeCheckedBooleansCard = new boolean[]{false, false, false, false, false};
    private boolean[] stationCapacityCheckedBooleansCard = new boolean[]{false, false, false, false, false, false, false, false};
    public int[] modeContributionCheckedsCard = new int[]{};
    public int[] stationTypeCheckedsCard = new int[]{};
    private int[] stationStatusCheckedsCard = new int[]{};
    public List<RequestFaultMessageSearchBean.PlanCapacitiesBean> stationCapacityBeansCard = new ArrayList<>();
    private StationCardsAdapter stationCardsAdapter;
    private StationMonitorRequestBean requestBeanByCard;
    private StationMonitorRequestBean.PageBean pagerBeanCard;
    private String sidxCard;
    private String sordCard;
    private ProgressDialog progressDialog;

    /**
     * Default metric key sets for cards; the owner variant swaps equ_hl_num for month_total. Each
     * string ends in a comma, which strToArray removes before splitting, giving six keys for
     * either default.
     */
    private String target_keys_default = "pac,generation_rate,eday,hour_day,equ_hl_num,inverter_status,";
    private String owner_target_keys_default = "pac,generation_rate,eday,hour_day,month_total,inverter_status,";
    private MonitoringListAdapter mListAdapter;
    /**
     * Title-menu labels and their icons are parallel arrays: entry i of a label array uses icon i
     * of the matching image array. The click handler in showPopTitle matches these labels by
     * string equality against getString lookups.
     */
    private String[] ownerListFeature = new String[]{
            MyApplication.getContext().getString(R.string.My_collection), MyApplication.getContext().getString(R.string.Recent_browsing),
            MyApplication.getContext().getString(R.string.Display_mode)
    };
    private int[] ownerListFeatureImg = new int[]{
            R.drawable.ic_pop_collect, R.drawable.ic_pop_history, R.drawable.ic_pop_mode
    };
    private String[] installerListFeature = new String[]{
            MyApplication.getContext().getString(R.string.Display_mode)
    };
    private int[] installerListFeatureImg = new int[]{
            R.drawable.ic_pop_mode
    };
    private String[] installerTitleFeature = new String[]{
            MyApplication.getContext().getString(R.string.Sorting_Rules),MyApplication.getContext().getString(R.string.Display_mode)
    };
    private int[] installerTitleFeatureImg = new int[]{
            R.drawable.ic_pop_sort, R.drawable.ic_pop_mode
    };
    private String[] ownerTitleFeature = new String[]{
            MyApplication.getContext().getString(R.string.My_collection), MyApplication.getContext().getString(R.string.Recent_browsing),
            MyApplication.getContext().getString(R.string.Sorting_Rules), MyApplication.getContext().getString(R.string.Display_mode)
    };
    private int[] ownerTitleFeatureImg = new int[]{
            R.drawable.ic_pop_collect,
            R.drawable.ic_pop_history, R.drawable.ic_pop_sort, R.drawable.ic_pop_mode
    };
    private String userName;
    private String orgCode;
    private boolean isOwner = false;
    private String jurisdiction;
    private PopupWindowDataBean featureSelectionDataBean;
    private PopupWindowDataBean displayModeDataBean;
    private PopupWindow mPopupWindowDisPlayMode;
    /**
     * Display mode: 0 for cards, 1 for list, -1 while nothing has been saved under
     * StationDisplayMode.
     */
    private int stationDisplayMode = -1;
    /**
     * One-based page indexes, one for each mode. Load-more increments them, and every refresh,
     * sort, search or filter resets them to 1.
     */
    private int initIndexCard = 1;
    private int initIndexList = 1;
    private int pageSize = 50;
    /**
     * True means the next successful response replaces the rows; false means it is appended after
     * them (load-more).
     */
    private boolean isListRefrsh = true;
    private boolean isCardRefrsh = true;
    /**
     * Three sort states for the list headers, each 0 for inactive, 1 for ascending and 2 for
     * descending. Activating one header sets the other two to 0, so at most one of them is
     * non-zero.
     */
    private int capacitySort = 0;
    private int sortChoose = 0;
    private int stationNameSort = 0;
    private String stationDefaultTargetKey = "eday";
    private String stationDefaultTargetName = MyApplication.getContext().getString(R.string.today_generation_1);
    private String stationFeatureSelectionTargetkey;
    private String stationFeatureSelectionTargetName;
    private String stationFeatureSelectionUnits = MyApplication.getContext().getString(R.string.kWh);
    private List<StationTargetResultBean.DataBean> dataFeatureSelection;
    private String[] displayMode = new String[]{
            MyApplication.getContext().getString(R.string.card), MyApplication.getContext().getString(R.string.list)
    };
    /**
     * Marks which entry of the display-mode popup starts checked; index 0 is card and index 1 is
     * list, matching the displayMode labels.
     */
    private boolean[] displayModeDefaultChecked = new boolean[]{false, false};
    @Override
    protected View initView() {
        // The views must be injected before initViewEx and initData read them, which is why
        // injection comes first here.
        View view = UiUtils.getView(R.layout.fragment_power_station_monitoring);
        ButterKnife.inject(this, view);
        //注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.refresh.delete.device");
        refreshDeleteDeviceReciver = new RefreshDeleteDeviceReceiver();
        // Registered on the host activity, not the fragment, so onDestroy must unregister it from
        // that activity.
        getActivity().registerReceiver(refreshDeleteDeviceReciver, intentFilter);
        initViewEx();
        return view;
    }


    /**
     * Click handler for the feature-metric sort header (llSortChoose), set in initListener. It
     * sorts the list by whichever feature key is stored in preferences, so the sort follows the
     * latest feature selection. sortChoose cycles 0 to 1 (ascending), then 2 (descending), then
     * back to 1, so once active the header never returns to unsorted. Example: the first tap sorts
     * eday ascending and clears the name and capacity sorts; the second tap sorts it descending.
     */
    @Override
    public void onClick(View v) {
        String stationFeatureSelectionTargetkey = (String) SPUtils.get(mContext, "stationFeatureSelectionTargetkey", stationDefaultTargetKey);
        if (sortChoose == 0) {
            ivSortStation.setImageResource(R.drawable.screen);
            ivSort1.setImageResource(R.drawable.screen);
            ivSort2.setImageResource(R.drawable.screen_3);
            stationNameSort = 0;
            capacitySort = 0;
            sortChoose = 1;
            pagerBeanList.setSidx(stationFeatureSelectionTargetkey);
            pagerBeanList.setSord("asc");
            requestBeanByList.setPage(pagerBeanList);
        } else if (sortChoose == 1) {
            ivSortStation.setImageResource(R.drawable.screen);
            ivSort1.setImageResource(R.drawable.screen);
            ivSort2.setImageResource(R.drawable.screen_2);
            sortChoose = 2;
            pagerBeanList.setSidx(stationFeatureSelectionTargetkey);
            pagerBeanList.setSord("desc");
            requestBeanByList.setPage(pagerBeanList);
        } else if (sortChoose == 2) {
            ivSortStation.setImageResource(R.drawable.screen);
            ivSort1.setImageResource(R.drawable.screen);
            ivSort2.setImageResource(R.drawable.screen_3);
            sortChoose = 1;
            pagerBeanList.setSidx(stationFeatureSelectionTargetkey);
            pagerBeanList.setSord("asc");
            requestBeanByList.setPage(pagerBeanList);
        }
        // Every new sort order starts again from page 1 and replaces the rows rather than
        // appending.
        initIndexList = 1;
        isListRefrsh = true;
        requestDataFromServer(requestBeanByList, 1);
    }

    @Override
    protected void initData() {
        // isOwner is true unless the saved jurisdiction contains sys_type_2 or the list-owner
        // permission. An empty or missing value therefore counts as owner.
        String jurisdictionValue = (String) SPUtils.get(mContext, "Jurisdiction", "");
        if (!TextUtils.isEmpty(jurisdictionValue) && (jurisdictionValue.contains("sys_type_2") || jurisdictionValue.contains("android_login_powerstation_list_owner"))) {
            isOwner = false;
        } else {
            isOwner = true;
        }
        //首次进来进行引导
        boolean isFirststationMode = (boolean) SPUtils.get(mContext, "feature_selection", true);
        if (isFirststationMode) {
            SPUtils.put(mContext, "feature_selection", false);
            ivTitleFeatureSelection.post(new Runnable() {
                @Override
                public void run() {
                    new PopupWindowUtils().showTipPopupWindow(ivTitleFeatureSelection, getString(R.string.hint_station_mode), false, UiUtils.dip2px(mContext, 266.0F), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            });
        }
        // The saved feature key, name and units drive the sort header label and unit text. Stored
        // values win over the defaults (eday, today's generation, kWh).
        stationFeatureSelectionTargetkey = (String) SPUtils.get(mContext, "stationFeatureSelectionTargetkey", stationDefaultTargetKey);
        stationFeatureSelectionTargetName = (String) SPUtils.get(mContext, "stationFeatureSelectionTargetName", stationDefaultTargetName);
        stationFeatureSelectionUnits = (String) SPUtils.get(mContext, "stationFeatureSelectionUnits", stationFeatureSelectionUnits);
        if (!TextUtils.isEmpty(stationFeatureSelectionTargetName)) {
            tvSortChoose.setText(stationFeatureSelectionTargetName);
        }
        if (!TextUtils.isEmpty(stationFeatureSelectionUnits)) {
            tvCompany.setText("(" + stationFeatureSelectionUnits + ")");
        }
        String userInfo = (String) SPUtils.get(mContext, "userInfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            UserInfo userInfoBean = JSON.parseObject(userInfo, UserInfo.class);
            orgCode = userInfoBean.getOrg_code();
            userName = userInfoBean.getUser_name();
            // For this particular org code combined with the generation_rate key, the feature sort
            // header is made inert and its arrow hidden. initListener checks the same condition
            // before attaching the click listener.
            if ("GW000000".equals(orgCode) && "generation_rate".equals(stationFeatureSelectionTargetkey)) {
                llSortChoose.setOnClickListener(null);
                ivSort2.setVisibility(View.GONE);
            }
        }
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
        // The owner key set is chosen only when there is no org code and the user is not the demo
        // account; every other user gets the general key set.
        if (TextUtils.isEmpty(orgCode) && !getString(R.string.Demo_account).equals(userName)) {
            target_keys = (String) SPUtils.get(mContext, "target_keys_owner", owner_target_keys_default);
        } else {
            target_keys = (String) SPUtils.get(mContext, "target_keys", target_keys_default);
        }
        stationFeatureSelectionTargetkey = (String) SPUtils.get(mContext, "stationFeatureSelectionTargetkey", stationDefaultTargetKey);
        detailListDataList = new ArrayList<>();
        detailCardDataList = new ArrayList<>();
        stationDisplayMode = (int) SPUtils.get(mContext, "StationDisplayMode", -1);
        //卡片模式缓存
        sidxCard = (String) SPUtils.get(mContext, "CacheMetrics", "");
        sordCard = (String) SPUtils.get(mContext, "CacheSort", "");
        // Both request beans must exist before setCardRequset and setListRequest, which attach
        // fresh page beans to them.
        requestBeanByCard = new StationMonitorRequestBean();
        requestBeanByCard.setQry_type(1);
        setCardRequset();
        requestBeanByList = new StationMonitorRequestBean();
        requestBeanByList.setQry_type(1);
        setListRequest();
        // Each refresh layout gets its own header and footer instance, because a header view
        // cannot be attached to two layouts.
        rlListFresh.setEnableRefresh(true);//是否启用下拉刷新功能
        rlListFresh.setRefreshFooter(new ClassicsFooter(mContext));
        rlListFresh.setRefreshHeader(new ClassicsHeader(mContext));
        slCard.setEnableRefresh(true);//是否启用下拉刷新功能
        slCard.setRefreshFooter(new ClassicsFooter(mContext));
        slCard.setRefreshHeader(new ClassicsHeader(mContext));
        stationCardsAdapter = new StationCardsAdapter(mContext);
        lvCard.setAdapter(stationCardsAdapter);
        rvFullList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mListAdapter = new MonitoringListAdapter(mContext);
        rvFullList.setAdapter(mListAdapter);
        // A saved mode wins. With nothing saved, non-owners start on cards and owners on the list,
        // but that fallback is not written back to preferences. Only the mode being shown is
        // fetched; the other one loads when the user switches.
        if (stationDisplayMode == 0) {
            showCard();
            requestDataFromServer(requestBeanByCard, 2);
            displayModeDefaultChecked[0] = true;
        } else if (stationDisplayMode == 1) {
            showList();
            requestDataFromServer(requestBeanByList, 1);
            displayModeDefaultChecked[1] = true;
        } else if (!isOwner) {
            stationDisplayMode = 0;
            displayModeDefaultChecked[0] = true;
            showCard();
            requestDataFromServer(requestBeanByCard, 2);
        } else {
            stationDisplayMode = 1;
            showList();
            requestDataFromServer(requestBeanByList, 1);
            displayModeDefaultChecked[1] = true;
        }
        // Built after displayModeDefaultChecked has been set, so the popup opens with the current
        // mode checked.
        displayModeDataBean = new PopupWindowDataBean();
        List<PopupWindowDataBean.DataBean> data = setData(displayMode, displayModeDefaultChecked);
        displayModeDataBean.setData(data);
        // The feature-selection popup data arrives asynchronously; until this request succeeds,
        // featureSelectionDataBean stays null.
        requestListFeatureSelection();
        initListener();
    }

    /**
     * Wires pull-to-refresh and load-more for both modes, item clicks that open plant details, and
     * the feature sort header. It runs after the adapters exist, because it attaches listeners to
     * them.
     */
    private void initListener() {
        rlListFresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page in append mode. If that page comes back empty,
                // requestDataFromServer steps the index back, so the next load-more asks for the
                // same page again.
                initIndexList++;
                pagerBeanList.setPageIndex(initIndexList);
                requestBeanByList.setPage(pagerBeanList);
                isListRefrsh = false;
                requestDataFromServer(requestBeanByList, 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initIndexList = 1;
                pagerBeanList.setPageIndex(initIndexList);
                requestBeanByList.setPage(pagerBeanList);
                isListRefrsh = true;
                requestDataFromServer(requestBeanByList, 1);
            }
        });
        slCard.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                initIndexCard++;
                pagerBeanCard.setPageIndex(initIndexCard);
                requestBeanByCard.setPage(pagerBeanCard);
                isCardRefrsh = false;
                requestDataFromServer(requestBeanByCard, 2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initIndexCard = 1;
                pagerBeanCard.setPageIndex(initIndexCard);
                requestBeanByCard.setPage(pagerBeanCard);
                isCardRefrsh = true;
                requestDataFromServer(requestBeanByCard, 2);
            }
        });
        // The position indexes detailListDataList, which the last successful list response set as
        // the adapter's data.
        mListAdapter.setMonitoringListClickListener((view, position) -> {
            Intent intent = new Intent(getActivity(), PlantDetailsActivity.class);
            intent.putExtra("pw_id", detailListDataList.get(position).getStation_id());
            startActivity(intent);
        });

        lvCard.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getActivity(), PlantDetailsActivity.class);
            intent.putExtra("pw_id", detailCardDataList.get(position).getStation_id());
            startActivity(intent);
        });
        // The header listener is skipped for the same org-code and generation_rate combination
        // that initData uses to disable it.
        if (!("GW000000".equals(orgCode) && "generation_rate".equals(stationFeatureSelectionTargetkey))) {
            llSortChoose.setOnClickListener(this);
        }
    }

    /**
     * Creates a fresh page bean at the current list index with pageSize rows and no sort column,
     * so the list starts unsorted.
     */
    private void setListRequest() {
        pagerBeanList = new StationMonitorRequestBean.PageBean();
        pagerBeanList.setPageIndex(initIndexList);
        pagerBeanList.setPageSize(pageSize);
        requestBeanByList.setPage(pagerBeanList);
    }

    /**
     * Same as setListRequest, but seeds the card sort from the cached sorting rules when both
     * column and direction are present.
     */
    private void setCardRequset() {
        pagerBeanCard = new StationMonitorRequestBean.PageBean();
        pagerBeanCard.setPageIndex(initIndexCard);
        pagerBeanCard.setPageSize(pageSize);
        if (!TextUtils.isEmpty(sidxCard) && !TextUtils.isEmpty(sordCard)) {
            pagerBeanCard.setSidx(sidxCard);
            pagerBeanCard.setSord(sordCard);
        }
        requestBeanByCard.setPage(pagerBeanCard);
    }

    /**
     * The filter entry points are shown only when the saved jurisdiction contains monitor_filter;
     * otherwise both are removed from the layout.
     */
    private void initViewEx() {
        jurisdiction = (String) SPUtils.get(mContext, "Jurisdiction", "");
        if (!TextUtils.isEmpty(jurisdiction) && jurisdiction.contains("monitor_filter")) {
            rlListScreen.setVisibility(View.VISIBLE);
            rlCardScreen.setVisibility(View.VISIBLE);
        } else {
            rlListScreen.setVisibility(View.GONE);
            rlCardScreen.setVisibility(View.GONE);
        }
    }

    /**
     * Sends one page request for either mode (type 1 for list, 2 for cards) and updates only that
     * mode's rows and adapter on success. A new progress dialog is created on each call and handed
     * to the API call.
     */
    private void requestDataFromServer(StationMonitorRequestBean requestBean, final int type) {
        try {
            // Both no-data overlays are hidden up front; the response or failure handlers decide
            // whether the requested mode's overlay comes back.
            rlCardNoData.setVisibility(View.INVISIBLE);
            rlListNoData.setVisibility(View.INVISIBLE);
            // The page asked for is the one the view's index names (a sort after a load-more
            // starts again from page 1).
            requestBean.getPage().setPageIndex(type == 1 ? initIndexList : initIndexCard);
            progressDialog = UiUtils.progressDialogManger(mContext);
            SelsalioAPIs.getPowerStations(progressDialog, token, requestBean, new DataReceiveListener() {
                @Override
                public void onSuccess(String response) {
                    try {
                        // Ends the refresh and load-more animations on both layouts, whichever
                        // mode made the request.
                        finishLoadmoreTrue();
                        haveData(type);
                        stationListResultBean = JSON.parseObject(response, StationListResultBean.class);
                        List<StationListResultBean.DataBean.DetailListDataBean> detail_list_data = stationListResultBean.getData().getDetail_list_data();
                        int totalnum = stationListResultBean.getData().getTotalnum();
                        if (type == 1) {
                            //列表
                            int records = stationListResultBean.getData().getRecords();
                            tvTotalStation.setText("(" + records + getString(R.string.few) + ")");
                            // An empty page after page 1 keeps the current rows and steps the
                            // index back. Example: load-more asks for page 3 and gets nothing, so
                            // the index returns to 2 and the next load-more asks for page 3 again.
                            if (detail_list_data.size() == 0 && initIndexList > 1) {
                                initIndexList--;
                            } else if (detail_list_data.size() == 0 && initIndexList == 1) {
                                detailListDataList.clear();
                                rlListNoData.setVisibility(View.VISIBLE);
                                if (totalnum == 0) {
                                    tvListNoData.setVisibility(View.VISIBLE);
                                } else {
                                    tvListNoData.setVisibility(View.GONE);
                                }
                            } else {
                                if (isListRefrsh) {
                                    // On refresh the parsed list object itself becomes the held
                                    // list, so later appends extend it.
                                    detailListDataList = detail_list_data;
                                } else {
                                    detailListDataList.addAll(detail_list_data);
                                }
                            }
                            // The feature key, name and units are re-read after every list
                            // response, so the header and the adapter's metric column pick up a
                            // selection made on another screen.
                            stationFeatureSelectionTargetkey =
                                    (String) SPUtils.get(mContext, "stationFeatureSelectionTargetkey", stationDefaultTargetKey);
                            stationFeatureSelectionTargetName
                                    = (String) SPUtils.get(mContext, "stationFeatureSelectionTargetName", stationDefaultTargetName);
                            stationFeatureSelectionUnits
                                    = (String) SPUtils.get(mContext, "stationFeatureSelectionUnits", stationFeatureSelectionUnits);
                            if (!TextUtils.isEmpty(stationFeatureSelectionTargetName)) {
                                tvSortChoose.setText(stationFeatureSelectionTargetName);
                            }
                            if (!TextUtils.isEmpty(stationFeatureSelectionUnits)) {
                                tvCompany.setText("(" + stationFeatureSelectionUnits + ")");
                            }
                            mListAdapter.setData(detailListDataList, stationFeatureSelectionTargetkey);
                            mListAdapter.notifyDataSetChanged();
                        } else {
                            //卡片
                            if (detail_list_data.size() == 0 && initIndexCard > 1) {
                                initIndexCard--;
                            } else if (detail_list_data.size() == 0 && initIndexCard == 1) {
                                detailCardDataList.clear();
                                rlCardNoData.setVisibility(View.VISIBLE);
                                if (totalnum == 0) {
                                    tvCardNoData.setVisibility(View.VISIBLE);
                                } else {
                                    tvCardNoData.setVisibility(View.GONE);
                                }
                            } else {
                                if (isCardRefrsh) {
                                    detailCardDataList = detail_list_data;
                                } else {
                                    detailCardDataList.addAll(detail_list_data);
                                }
                            }
                            // The key set is re-read on each card response, because the
                            // feature-selection screen may have changed it. Example: "pac,eday,"
                            // becomes the columns ["pac","eday"].
                            if (TextUtils.isEmpty(orgCode) && !getString(R.string.Demo_account).equals(userName)) {
                                target_keys = (String) SPUtils.get(mContext, "target_keys_owner", owner_target_keys_default);
                            } else {
                                target_keys = (String) SPUtils.get(mContext, "target_keys", target_keys_default);
                            }
                            String[] s = strToArray(target_keys);
                            stationCardsAdapter.setData(detailCardDataList, s);
                            stationCardsAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        noData(type);
                        finishLoadmoreFalse();
                    }
                }

                @Override
                public void onFailed(String error) {
                    noData(type);
                    finishLoadmoreFalse();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * The overlay is shown only when the failing mode is on page 1 and holds no rows. A failed
     * load-more or refresh therefore leaves the existing rows on screen.
     */
    private void noData(int type) {
        if (type == 1) {
            if (initIndexList == 1 && detailListDataList.size() == 0) {
                rlListNoData.setVisibility(View.VISIBLE);
            }
        } else if (type == 2) {
            if (initIndexCard == 1 && detailCardDataList.size() == 0) {
                rlCardNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    private void haveData(int type) {
        if (type == 1) {
            rlListNoData.setVisibility(View.GONE);
        } else if (type == 2) {
            rlCardNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the selectable feature metrics (type "1") without a progress dialog. A failure or
     * bad response is ignored, which leaves featureSelectionDataBean null.
     */
    private void requestListFeatureSelection() {
        //请求可选的特征指标
        SelsalioAPIs.getPowerStationTarget(null, token, "1", new DataReceiveListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    StationTargetResultBean stationTargetResultBean = JSON.parseObject(response, StationTargetResultBean.class);
                    dataFeatureSelection = stationTargetResultBean.getData();
                    initTypeSelection();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    /**
     * Builds the feature popup entries as parallel name and checked arrays, checking the entry
     * whose target_key equals the saved key. Example: with targets [pac, eday] and eday saved,
     * checked is [false, true].
     */
    private void initTypeSelection() {
        featureSelectionDataBean = new PopupWindowDataBean();
        String[] strings = new String[dataFeatureSelection.size()];
        boolean[] booleans = new boolean[dataFeatureSelection.size()];
        String targetkey = (String) SPUtils.get(mContext, "stationFeatureSelectionTargetkey", stationDefaultTargetKey);
        for (int i = 0; i < dataFeatureSelection.size(); i++) {
            strings[i] = dataFeatureSelection.get(i).getTarget_name();
            if (targetkey.equals(dataFeatureSelection.get(i).getTarget_key())) {
                booleans[i] = true;
            } else {
                booleans[i] = false;
            }
        }
        List<PopupWindowDataBean.DataBean> data = setData(strings, booleans);
        featureSelectionDataBean.setData(data);
    }

    /**
     * Pairs strings[i] with booleans[i] into popup entries. The loop runs over strings.length, so
     * booleans must be at least that long.
     */
    private List<PopupWindowDataBean.DataBean> setData(String[] strings, boolean[] booleans) {
        List<PopupWindowDataBean.DataBean> dataBeans = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            PopupWindowDataBean.DataBean dataBean = new PopupWindowDataBean.DataBean();
            dataBean.setName(strings[i]);
            dataBean.setChecked(booleans[i]);
            dataBeans.add(dataBean);
        }
        return dataBeans;
    }

    //关闭刷新
    public void finishLoadmoreFalse() {
        slCard.finishLoadmore(false);
        slCard.finishRefresh(false);
        rlListFresh.finishLoadmore(false);
        rlListFresh.finishRefresh(false);
    }

    //关闭刷新
    public void finishLoadmoreTrue() {
        slCard.finishLoadmore(true);
        slCard.finishRefresh(true);
        rlListFresh.finishLoadmore(true);
        rlListFresh.finishRefresh(true);
    }

    /**
     * Drops the last character, which is expected to be the trailing comma, then splits on commas.
     * Example: "pac,eday," becomes "pac,eday", then ["pac","eday"].
     */
    private String[] strToArray(String target_keys) {
        target_keys = target_keys.substring(0, target_keys.length() - 1);
        return target_keys.split(",");
    }

    /**
     * Single click target for every view the injector binds, told apart by view id. Search and
     * screen entries open other activities for a result. Clear, capacity and station-name entries
     * change the list or card request and refetch from page 1.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_list_search:
                //跳转到搜索页面
                Intent listIntent = new Intent(mContext, StationTipsActivitiy.class);
                // Serializing the request also resets its page index to 1, so the search screen
                // receives the current filters and sort starting from the first page.
                String jsonString = getRequestListJson();
                listIntent.putExtra("serachContent", tvListSearch.getText().toString().trim());
                listIntent.putExtra("requestString", jsonString);
                listIntent.putExtra("isFromWhere", 5);//来自哪一个页面
                startActivityForResult(listIntent, SEARCH_STATION_TIPS_REQUEST_BY_LIST);
                break;
            case R.id.tv_card_search:
                Intent cardintent = new Intent(mContext, StationTipsActivitiy.class);
                String cardJsonString = getRequestCardJson();
                cardintent.putExtra("serachContent", tvCardSearch.getText().toString().trim());
                cardintent.putExtra("requestString", cardJsonString);
                cardintent.putExtra("isFromWhere", 5);//来自哪一个页面
                startActivityForResult(cardintent, SEARCH_STATION_TIPS_REQUEST_BY_CARD);
                break;
            case R.id.rl_list_screen:
                Intent intentListScreen = new Intent(mContext, ScreenActivity.class);
                // The current checkbox states go to the screen so it reopens with them; the chosen
                // values come back in onActivityResult under SCREEN_REQUEST_LIST.
                intentListScreen.putExtra("stationStatusCheckedBooleans", stationStatusCheckedBooleansList);
                intentListScreen.putExtra("modeContributionCheckedBooleans", modeContributionCheckedBooleansList);
                intentListScreen.putExtra("stationTypeCheckedBooleans", stationTypeCheckedBooleansList);
                intentListScreen.putExtra("stationCapacityCheckedBooleans", stationCapacityCheckedBooleansList);
                intentListScreen.putExtra("ScreenIsFromWhere", 1);
                startActivityForResult(intentListScreen, SCREEN_REQUEST_LIST);
                break;
            case R.id.rl_card_screen:
                Intent intentCardScreen = new Intent(mContext, ScreenActivity.class);
                intentCardScreen.putExtra("stationStatusCheckedBooleans", stationStatusCheckedBooleansCard);
                intentCardScreen.putExtra("modeContributionCheckedBooleans", modeContributionCheckedBooleansCard);
                intentCardScreen.putExtra("stationTypeCheckedBooleans", stationTypeCheckedBooleansCard);
                intentCardScreen.putExtra("stationCapacityCheckedBooleans", stationCapacityCheckedBooleansCard);
                intentCardScreen.putExtra("ScreenIsFromWhere", 1);
                startActivityForResult(intentCardScreen, SCREEN_REQUEST_CARD);
                break;
            case R.id.iv_list_clean:
                ivListClean.setVisibility(View.INVISIBLE);
                tvListSearch.setText("");
                initIndexList = 1;
                isListRefrsh = true;
                // Clearing search sets an empty key on the request and reloads page 1 in replace
                // mode.
                requestBeanByList.setKey("");
                requestDataFromServer(requestBeanByList, 1);
                break;
            case R.id.iv_card_clean:
                ivCardClean.setVisibility(View.INVISIBLE);
                tvCardSearch.setText("");
                initIndexCard = 1;
                isCardRefrsh = true;
                requestBeanByCard.setKey("");
                requestDataFromServer(requestBeanByCard, 2);
                break;
            case R.id.ll_capacity:
                // Capacity sort cycles 0, then 1 (ascending), then 2 (descending), then back to 1,
                // sorting on pw_capacity. Activating it resets the station-name and feature sorts,
                // and their header icons, to inactive.
                if (capacitySort == 0) {
                    ivSortStation.setImageResource(R.drawable.screen);
                    ivSort1.setImageResource(R.drawable.screen_3);
                    ivSort2.setImageResource(R.drawable.screen);
                    stationNameSort = 0;
                    capacitySort = 1;
                    sortChoose = 0;
                    pagerBeanList.setSidx("pw_capacity");
                    pagerBeanList.setSord("asc");
                    requestBeanByList.setPage(pagerBeanList);
                } else if (capacitySort == 1) {
                    ivSortStation.setImageResource(R.drawable.screen);
                    ivSort1.setImageResource(R.drawable.screen_2);
                    ivSort2.setImageResource(R.drawable.screen);
                    capacitySort = 2;
                    pagerBeanList.setSidx("pw_capacity");
                    pagerBeanList.setSord("desc");
                    requestBeanByList.setPage(pagerBeanList);
                } else if (capacitySort == 2) {
                    ivSortStation.setImageResource(R.drawable.screen);
                    ivSort1.setImageResource(R.drawable.screen_3);
                    ivSort2.setImageResource(R.drawable.screen);
                    capacitySort = 1;
                    pagerBeanList.setSidx("pw_capacity");
                    pagerBeanList.setSord("asc");
                    requestBeanByList.setPage(pagerBeanList);
                }
                initIndexList = 1;
                isListRefrsh = true;
                requestDataFromServer(requestBeanByList, 1);
                break;
            case R.id.iv_title_feature_select:
                showPopTitle(ivTitleFeatureSelection);
                break;
            case R.id.ll_station:
                // Station-name sort uses the same 0, 1, 2, 1 cycle on station_name and deactivates
                // the capacity and feature sorts.
                if (stationNameSort == 0) {
                    ivSortStation.setImageResource(R.drawable.screen_3);
                    ivSort1.setImageResource(R.drawable.screen);
                    ivSort2.setImageResource(R.drawable.screen);
                    stationNameSort = 1;
                    capacitySort = 0;
                    sortChoose = 0;
                    pagerBeanList.setSidx("station_name");
                    pagerBeanList.setSord("asc");
                    requestBeanByList.setPage(pagerBeanList);
                } else if (stationNameSort == 1) {
                    ivSortStation.setImageResource(R.drawable.screen_2);
                    ivSort1.setImageResource(R.drawable.screen);
                    ivSort2.setImageResource(R.drawable.screen);
                    stationNameSort = 2;
                    pagerBeanList.setSidx("station_name");
                    pagerBeanList.setSord("desc");
                    requestBeanByList.setPage(pagerBeanList);
                } else if (stationNameSort == 2) {
                    ivSortStation.setImageResource(R.drawable.screen_3);
                    ivSort1.setImageResource(R.drawable.screen);
                    ivSort2.setImageResource(R.drawable.screen);
                    stationNameSort = 1;
                    pagerBeanList.setSidx("station_name");
                    pagerBeanList.setSord("asc");
                    requestBeanByList.setPage(pagerBeanList);
                }
                initIndexList = 1;
                isListRefrsh = true;
                requestDataFromServer(requestBeanByList, 1);
                break;
            case R.id.rl_list_feature_selection:
                PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
                // featureSelectionDataBean is filled only after requestListFeatureSelection
                // succeeds; until then the popup receives null.
                popupWindowUtils.showMyPopupWindow(getActivity(), featureSelectionDataBean);
                popupWindowUtils.setOnSelectListener(new PopupWindowUtils.OnSelect() {
                    @Override
                    public void onSelect(int position) {
                        // Blank key, name or units in the chosen target fall back to the defaults,
                        // so the saved values are never empty. The position indexes
                        // dataFeatureSelection in the same order used to build the popup entries.
                        String target_key = dataFeatureSelection.get(position).getTarget_key();
                        if (TextUtils.isEmpty(target_key)) {
                            target_key = stationDefaultTargetKey;
                        }
                        String target_name = dataFeatureSelection.get(position).getTarget_name();
                        if (TextUtils.isEmpty(target_name)) {
                            target_name = stationDefaultTargetName;
                        }
                        String units = dataFeatureSelection.get(position).getUnits();
                        if (TextUtils.isEmpty(units)) {
                            units = stationFeatureSelectionUnits;
                        }
                        SPUtils.put(mContext, "stationFeatureSelectionTargetkey", target_key);
                        SPUtils.put(mContext, "stationFeatureSelectionTargetName", target_name);
                        SPUtils.put(mContext, "stationFeatureSelectionUnits", units);
                        // Re-applies the same org-code rule as initData each time, so the sort
                        // header is re-enabled when a different key is chosen.
                        if ("GW000000".equals(orgCode) && "generation_rate".equals(target_key)) {
                            llSortChoose.setOnClickListener(null);
                            ivSort2.setVisibility(View.GONE);
                        } else {
                            llSortChoose.setOnClickListener(PowerStationMonitoringFragment.this);
                            ivSort2.setVisibility(View.VISIBLE);
                        }
                        // With the feature sort inactive, only the header and the list's metric
                        // column change, without a new request. When the feature sort is active,
                        // the list is re-sorted on the new key and reloaded from page 1.
                        if (sortChoose == 0) {
                            if (!TextUtils.isEmpty(target_name)) {
                                tvSortChoose.setText(target_name);
                            }
                            if (!TextUtils.isEmpty(units)) {
                                tvCompany.setText("(" + units + ")");
                            }
                            mListAdapter.setData(detailListDataList, target_key);
                            mListAdapter.notifyDataSetChanged();
                        } else {
                            pagerBeanList.setSidx(target_key);
                            initIndexList = 1;
                            isListRefrsh = true;
                            requestDataFromServer(requestBeanByList, 1);
                        }
                    }
                });
                break;
            case R.id.rl_card_feature_selection:
                Intent intent = new Intent(mContext, FeatureSelectionDetailActivity.class);
                startActivityForResult(intent, FEATURE_SELECTION_REQUEST);
                break;
        }
    }

    /**
     * Forces the list request's page index to 1 before serializing it; the change stays on the
     * live request. Returns null if serialization throws.
     */
    private String getRequestListJson() {
        //获取请求字符串
        String jsonString = null;
        try {
            requestBeanByList.getPage().setPageIndex(1);
            jsonString = new Gson().toJson(requestBeanByList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * Builds a dropdown menu under the title icon whose entries depend on the saved display mode
     * and jurisdiction. In card mode, sys_type_2 users get sort and display-mode entries and
     * others get four entries. In list mode they get display mode alone or the three-entry owner
     * menu. With no saved mode, owners get the owner list menu and everyone else is chosen by
     * sys_type_2 as in card mode.
     */
    private void showPopTitle(View anchor) {
        //设置contentView
        mPopupWindow = new PopupWindow(mContext);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_feature_selection_title, null);
        mPopupWindow.setContentView(contentView);
        // 设置宽高
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // 设置PopupWindow是否能响应外部点击事件
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 显示PopupWindow
        mPopupWindow.showAsDropDown(anchor, -100, 0);
        RecyclerView recyclerView = (RecyclerView) mPopupWindow.getContentView().findViewById(R.id.rv_feature_selection);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Re-reads the saved mode so the menu matches the latest choice made through the
        // display-mode popup.
        stationDisplayMode = (int) SPUtils.get(mContext, "StationDisplayMode", -1);
        FeatureSelectionBySationTitleAdapter featureSelectionAdapter = null;
        if (stationDisplayMode == 0) {
            if (!TextUtils.isEmpty(jurisdiction) && jurisdiction.contains("sys_type_2")) {
                featureSelectionAdapter = new FeatureSelectionBySationTitleAdapter(mContext, installerTitleFeature, installerTitleFeatureImg);
            } else {
                featureSelectionAdapter = new FeatureSelectionBySationTitleAdapter(mContext, ownerTitleFeature, ownerTitleFeatureImg);
            }
        } else if (stationDisplayMode == 1) {
            if (!TextUtils.isEmpty(jurisdiction) && jurisdiction.contains("sys_type_2")) {
                featureSelectionAdapter = new FeatureSelectionBySationTitleAdapter(mContext, installerListFeature, installerListFeatureImg);
            } else {
                featureSelectionAdapter = new FeatureSelectionBySationTitleAdapter(mContext, ownerListFeature, ownerListFeatureImg);
            }
        } else {
            if(isOwner) {
                featureSelectionAdapter = new FeatureSelectionBySationTitleAdapter(mContext, ownerListFeature, ownerListFeatureImg);
            } else {
                if (!TextUtils.isEmpty(jurisdiction) && jurisdiction.contains("sys_type_2")) {
                    featureSelectionAdapter = new FeatureSelectionBySationTitleAdapter(mContext, installerTitleFeature, installerTitleFeatureImg);
                } else {
                    featureSelectionAdapter = new FeatureSelectionBySationTitleAdapter(mContext, ownerTitleFeature, ownerTitleFeatureImg);
                }
            }
        }
        recyclerView.setAdapter(featureSelectionAdapter);
        FeatureSelectionBySationTitleAdapter finalFeatureSelectionAdapter = featureSelectionAdapter;
        finalFeatureSelectionAdapter.setOnItemClickListener(new FeatureSelectionBySationTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String name) {
                mPopupWindow.dismiss();
                // Prepared before the branch so the collection and recent-browsing entries share
                // it; only the extra that is set tells the target screen which list to show.
                Intent intent = new Intent(mContext, StationRecentCollectionsOrBrowsingActivity.class);
                if (!TextUtils.isEmpty(name)) {
                    if (name.equals(getString(R.string.Sorting_Rules))) {//排序规则
                        Intent intent1 = new Intent(mContext, SortingRulesActivity.class);
                        startActivityForResult(intent1, SORT_RULE_REQUEST);
                    } else if (name.equals(getString(R.string.feature_selection))) {//特征选择
                        Intent intent1 = new Intent(mContext, FeatureSelectionDetailActivity.class);
                        startActivityForResult(intent1, FEATURE_SELECTION_REQUEST);
                    } else if (name.equals(getString(R.string.Station_search))) {//电站搜索
                        Intent cardintent = new Intent(mContext, StationTipsActivitiy.class);
                        String cardJsonString = getRequestCardJson();
                        cardintent.putExtra("serachContent", "");
                        cardintent.putExtra("requestString", cardJsonString);
                        cardintent.putExtra("isFromWhere", 5);//来自哪一个页面
                        startActivityForResult(cardintent, SEARCH_STATION_TIPS_REQUEST_BY_CARD);
                    }else if(name.equals(getString(R.string.Display_mode))){//切换显示模式
                        PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
                        popupWindowUtils.showMyPopupWindow(getActivity(), displayModeDataBean);
                        popupWindowUtils.setOnSelectListener(new PopupWindowUtils.OnSelect() {
                            @Override
                            public void onSelect(int position) {
                                // Position 0 is card and any other position is list, following the
                                // order of the displayMode labels. The choice is saved and the
                                // chosen mode reloads with its current request.
                                if(position==0){
                                    SPUtils.put(mContext, "StationDisplayMode", 0);
                                    stationDisplayMode = 0;
                                    showCard();
                                    requestDataFromServer(requestBeanByCard, 2);
                                }else{
                                    SPUtils.put(mContext, "StationDisplayMode", 1);
                                    stationDisplayMode = 1;
                                    showList();
                                    requestDataFromServer(requestBeanByList, 1);
                                }
                            }
                        });
                    }else if (name.equals(getString(R.string.My_collection))) {//我的收藏
                        intent.putExtra("RecentCollectionsOrBrowsing", 0);
                        startActivity(intent);
                    } else if (name.equals(getString(R.string.Recent_browsing))) {//最近浏览
                        intent.putExtra("RecentCollectionsOrBrowsing", 1);
                        startActivity(intent);
                    } else if (name.equals(getString(R.string.Station_screening))) {//电站筛选
                        Intent cardScreen = new Intent(mContext, ScreenActivity.class);
                        cardScreen.putExtra("stationStatusCheckedBooleans", stationStatusCheckedBooleansCard);
                        cardScreen.putExtra("modeContributionCheckedBooleans", modeContributionCheckedBooleansCard);
                        cardScreen.putExtra("stationTypeCheckedBooleans", stationTypeCheckedBooleansCard);
                        cardScreen.putExtra("stationCapacityCheckedBooleans", stationCapacityCheckedBooleansCard);
                        cardScreen.putExtra("ScreenIsFromWhere", 1);
                        startActivityForResult(cardScreen, SCREEN_REQUEST_CARD);
                    }
                }
            }
        });
    }

    /**
     * Card counterpart of getRequestListJson: resets the live card request to page 1, serializes
     * it, and returns null if serialization throws.
     */
    private String getRequestCardJson() {
        //获取请求字符串
        String jsonString = null;
        try {
            requestBeanByCard.getPage().setPageIndex(1);
            jsonString = new Gson().toJson(requestBeanByCard);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * Dims the activity window to 0.6 alpha and shows a bottom sheet for picking card or list.
     * Both the dismiss listener and window_cancel set alpha back to 1.
     */
    private void chooseDisplayMode() {
        //把当前界面变暗
        final Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.6f;//0.0-1.0
        window.setAttributes(lp);
        View v = View.inflate(mContext, R.layout.choose_display_mode, null);
        RelativeLayout rl_cancel = (RelativeLayout) v.findViewById(R.id.rl_cancel);
        RelativeLayout rl_card = (RelativeLayout) v.findViewById(R.id.rl_card);
        RelativeLayout rl_list = (RelativeLayout) v.findViewById(R.id.rl_list);
        mPopupWindowDisPlayMode = new PopupWindow(v, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupWindowDisPlayMode.setTouchable(true);
        mPopupWindowDisPlayMode.setOutsideTouchable(true);
        mPopupWindowDisPlayMode.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindowDisPlayMode.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //监听PopWindow消失事件
        mPopupWindowDisPlayMode.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Window window = getActivity().getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1f;//0.0-1.0
                window.setAttributes(lp);
            }
        });

        rl_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the choice so initData and showPopTitle use it later. The field
                // stationDisplayMode is not changed here.
                SPUtils.put(mContext, "StationDisplayMode", 0);
                showCard();
                requestDataFromServer(requestBeanByCard, 2);
                window_cancel();
            }
        });
        rl_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.put(mContext, "StationDisplayMode", 1);
                showList();
                requestDataFromServer(requestBeanByList, 1);
                window_cancel();
            }
        });
        rl_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //关闭PopWindow
                window_cancel();
            }
        });
    }

    /**
     * Only visibility changes; the data of the hidden mode stays in memory until its next request.
     */
    private void showList() {
        rlList.setVisibility(View.VISIBLE);
        rlCard.setVisibility(View.GONE);
    }

    private void showCard() {
        rlList.setVisibility(View.GONE);
        rlCard.setVisibility(View.VISIBLE);
    }

    //关闭PopWindow
    private void window_cancel() {
        if (mPopupWindowDisPlayMode != null) {
            mPopupWindowDisPlayMode.dismiss();
            mPopupWindowDisPlayMode = null;
        }
        //恢复颜色与原来相同
        final Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;//0.0-1.0
        window.setAttributes(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search result is accepted for either of the two result codes. The clear icon is shown
        // only for a non-empty query, while the text and request key are set even when the query
        // is empty.
        if (requestCode == SEARCH_STATION_TIPS_REQUEST_BY_LIST && (resultCode == StationTipsActivitiy.SEARCH_FOR_ACTIVITY_RESULT || resultCode == StationTipsActivitiy.SEARCH_FOR_ACTIVITY_RESULT_LIST)) {
            if (data != null) {
                String searchResult = data.getStringExtra("search_result");
                if(!TextUtils.isEmpty(searchResult)){
                    ivListClean.setVisibility(View.VISIBLE);
                }
                tvListSearch.setText(searchResult);
                isListRefrsh = true;
                initIndexList = 1;
                requestBeanByList.setKey(searchResult);
                requestBeanByList.getPage().setPageIndex(initIndexList);
                requestDataFromServer(requestBeanByList, 1);
            }
        } else if ((requestCode == SEARCH_STATION_TIPS_REQUEST_BY_CARD) && (resultCode == StationTipsActivitiy.SEARCH_FOR_ACTIVITY_RESULT || resultCode == StationTipsActivitiy.SEARCH_FOR_ACTIVITY_RESULT_LIST)) {
            if (data != null) {
                String searchResult = data.getStringExtra("search_result");
                if(!TextUtils.isEmpty(searchResult)){
                    ivCardClean.setVisibility(View.VISIBLE);
                }
                tvCardSearch.setText(searchResult);
                isCardRefrsh = true;
                initIndexCard = 1;
                requestBeanByCard.setKey(searchResult);
                requestBeanByCard.getPage().setPageIndex(initIndexCard);
                requestDataFromServer(requestBeanByCard, 2);
            }
        } else if ((requestCode == SCREEN_REQUEST_LIST) && (resultCode == ScreenActivity.SCREEN_RESULT)) {
            //接受返回参数
            stationStatusCheckedBooleansList = data.getBooleanArrayExtra("stationStatusCheckedBoolean");
            modeContributionCheckedBooleansList = data.getBooleanArrayExtra("modeContributionCheckedBoolean");
            stationTypeCheckedBooleansList = data.getBooleanArrayExtra("stationTypeCheckedBoolean");
            stationCapacityCheckedBooleansList = data.getBooleanArrayExtra("stationCapacityCheckedBoolean");
            stationStatusCheckedsList = data.getIntArrayExtra("stationStatusChecked");
            modeContributionCheckedsList = data.getIntArrayExtra("modeContributionChecked");
            stationTypeCheckedsList = data.getIntArrayExtra("stationTypeChecked");
            stationCapacityBeansList = (List<RequestFaultMessageSearchBean.PlanCapacitiesBean>) data.getSerializableExtra("stationCapacityChecked");
            isListRefrsh = true;
            initIndexList = 1;
            requestBeanByList.getPage().setPageIndex(initIndexList);
            setScreenByList();
            requestDataFromServer(requestBeanByList, 1);
        } else if ((requestCode == SCREEN_REQUEST_CARD) && (resultCode == ScreenActivity.SCREEN_RESULT)) {
            //接受返回参数
            stationStatusCheckedBooleansCard = data.getBooleanArrayExtra("stationStatusCheckedBoolean");
            modeContributionCheckedBooleansCard = data.getBooleanArrayExtra("modeContributionCheckedBoolean");
            stationTypeCheckedBooleansCard = data.getBooleanArrayExtra("stationTypeCheckedBoolean");
            stationCapacityCheckedBooleansCard = data.getBooleanArrayExtra("stationCapacityCheckedBoolean");
            stationStatusCheckedsCard = data.getIntArrayExtra("stationStatusChecked");
            modeContributionCheckedsCard = data.getIntArrayExtra("modeContributionChecked");
            stationTypeCheckedsCard = data.getIntArrayExtra("stationTypeChecked");
            stationCapacityBeansCard = (List<RequestFaultMessageSearchBean.PlanCapacitiesBean>) data.getSerializableExtra("stationCapacityChecked");
            isCardRefrsh = true;
            initIndexCard = 1;
            requestBeanByCard.getPage().setPageIndex(initIndexCard);
            setScreenByCard();
            requestDataFromServer(requestBeanByCard, 2);
        } else if (requestCode == FEATURE_SELECTION_REQUEST && resultCode == SORT_RULE_REQUEST) {
            initIndexCard = 1;
            isCardRefrsh = true;
            requestBeanByCard.getPage().setPageIndex(initIndexCard);
            requestDataFromServer(requestBeanByCard, 2);
        } else if (requestCode == SORT_RULE_REQUEST) {
            sidxCard = (String) SPUtils.get(mContext, "CacheMetrics", "");
            sordCard = (String) SPUtils.get(mContext, "CacheSort", "");
            if (!TextUtils.isEmpty(sidxCard) && !TextUtils.isEmpty(sordCard)) {
                pagerBeanCard.setSidx(sidxCard);
                pagerBeanCard.setSord(sordCard);
            }
            initIndexCard = 1;
            isCardRefrsh = true;
            requestBeanByCard.setPage(pagerBeanCard);
            requestBeanByCard.getPage().setPageIndex(initIndexCard);
            requestDataFromServer(requestBeanByCard, 2);
        }

    }

    /**
     * Converts the card filter selections into request lists. Contribution modes are written only
     * when the jurisdiction contains the org-list permission; otherwise the request keeps its
     * earlier value. A null capacity list becomes an empty list. Each capacity range is copied
     * into the request's own bean type field by field.
     */
    private void setScreenByCard() {
        List<Integer> plantTypes = new ArrayList<>();
        List<Integer> deviceAttentionPlantStatusArry = new ArrayList<>();
        if (jurisdiction.contains("android_login_powerstation_list_org")) {//有贡献方式权限显示该项
            List<Integer> integers = new ArrayList<>();
            for (int i = 0; i < modeContributionCheckedsCard.length; i++) {
                integers.add(modeContributionCheckedsCard[i]);
            }
            requestBeanByCard.setModeOfContributions(integers);
        }
        for (int i = 0; i < stationTypeCheckedsCard.length; i++) {
            plantTypes.add(stationTypeCheckedsCard[i]);
        }
        for (int i = 0; i < stationStatusCheckedsCard.length; i++) {
            deviceAttentionPlantStatusArry.add(stationStatusCheckedsCard[i]);
        }
        requestBeanByCard.setPlantTypes(plantTypes);
        requestBeanByCard.setPlantStatusArry(deviceAttentionPlantStatusArry);
        List<StationMonitorRequestBean.PlanCapacitiesBean> planCapacitiesBeanList = new ArrayList<>();
        if (stationCapacityBeansCard != null) {
            for (int i = 0; i < stationCapacityBeansCard.size(); i++) {
                StationMonitorRequestBean.PlanCapacitiesBean planCapacitiesBean = new StationMonitorRequestBean.PlanCapacitiesBean();
                planCapacitiesBean.setMin(stationCapacityBeansCard.get(i).getMin());
                planCapacitiesBean.setMax(stationCapacityBeansCard.get(i).getMax());
                planCapacitiesBeanList.add(planCapacitiesBean);
            }
        }
        requestBeanByCard.setPlanCapacities(planCapacitiesBeanList);
    }

    /**
     * List-mode version of setScreenByCard with the same rules, reading the list filter fields and
     * writing into requestBeanByList.
     */
    private void setScreenByList() {
        List<Integer> plantTypes = new ArrayList<>();
        List<Integer> deviceAttentionPlantStatusArry = new ArrayList<>();
        if (jurisdiction.contains("android_login_powerstation_list_org")) {//有贡献方式权限显示该项
            List<Integer> integers = new ArrayList<>();
            for (int i = 0; i < modeContributionCheckedsList.length; i++) {
                integers.add(modeContributionCheckedsList[i]);
            }
            requestBeanByList.setModeOfContributions(integers);
        }
        for (int i = 0; i < stationTypeCheckedsList.length; i++) {
            plantTypes.add(stationTypeCheckedsList[i]);
        }
        for (int i = 0; i < stationStatusCheckedsList.length; i++) {
            deviceAttentionPlantStatusArry.add(stationStatusCheckedsList[i]);
        }
        requestBeanByList.setPlantTypes(plantTypes);
        requestBeanByList.setPlantStatusArry(deviceAttentionPlantStatusArry);
        List<StationMonitorRequestBean.PlanCapacitiesBean> planCapacitiesBeanList = new ArrayList<>();
        if (stationCapacityBeansList != null) {
            for (int i = 0; i < stationCapacityBeansList.size(); i++) {
                StationMonitorRequestBean.PlanCapacitiesBean planCapacitiesBean = new StationMonitorRequestBean.PlanCapacitiesBean();
                planCapacitiesBean.setMin(stationCapacityBeansList.get(i).getMin());
                planCapacitiesBean.setMax(stationCapacityBeansList.get(i).getMax());
                planCapacitiesBeanList.add(planCapacitiesBean);
            }
        }
        requestBeanByList.setPlanCapacities(planCapacitiesBeanList);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the injected view fields so the destroyed fragment holds no views.
        ButterKnife.reset(this);
        //注销广播接收器
        if (refreshDeleteDeviceReciver != null && getActivity() != null) {
            getActivity().unregisterReceiver(refreshDeleteDeviceReciver);
            refreshDeleteDeviceReciver = null;
        }
    }

    /**
     * On the delete-device broadcast, reloads page 1 of the active mode in replace mode. With no
     * saved mode it uses the initData fallback: cards for non-owners, list for owners.
     */
    public class RefreshDeleteDeviceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.refresh.delete.device".equals(intent.getAction())) {
                if (stationDisplayMode == 0) {
                    initIndexCard = 1;
                    pagerBeanCard.setPageIndex(initIndexCard);
                    requestBeanByCard.setPage(pagerBeanCard);
                    isCardRefrsh = true;
                    requestDataFromServer(requestBeanByCard, 2);
                } else if (stationDisplayMode == 1) {
                    initIndexList = 1;
                    pagerBeanList.setPageIndex(initIndexList);
                    requestBeanByList.setPage(pagerBeanList);
                    isListRefrsh = true;
                    requestDataFromServer(requestBeanByList, 1);
                }
                else{
                    if(!isOwner){
                        initIndexCard = 1;
                        pagerBeanCard.setPageIndex(initIndexCard);
                        requestBeanByCard.setPage(pagerBeanCard);
                        isCardRefrsh = true;
                        requestDataFromServer(requestBeanByCard, 2);
                    }else{
                        initIndexList = 1;
                        pagerBeanList.setPageIndex(initIndexList);
                        requestBeanByList.setPage(pagerBeanList);
                        isListRefrsh = true;
                        requestDataFromServer(requestBeanByList, 1);
                    }
                }
            }
        }
    }
}
