/*
 * Runs the owner's multi-station real-time page. It hosts five child fragments: a map, a full
 * station list, its title bar, a nearby list and a nearby title bar, and shows or hides them by
 * mode. Paged station queries are built as Gson JSON from the current sort, search, status and the
 * list fragment's filters and sent through SelsalioAPIs. Each callback stores its result in a
 * field and posts a code to mHandler, whose handleMessage updates the lists, markers and
 * empty-state images. Shared fields (intindex, nowStatus, seacrhText, condition, allown) describe
 * the live query, and viewMode picks the full view (1) or the radius-based nearby view (2) when a
 * refresh comes from a list gesture, the title bar or a broadcast with flag "8".
 */
package com.selsalio.cloudview.app.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.maps.model.LatLng;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.faultmessage.bean.RequestFaultMessageSearchBean;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.realtimemonitor.bean.FullMapStationsBean;
import com.selsalio.cloudview.realtimemonitor.bean.NearStationsBean;
import com.selsalio.cloudview.realtimemonitor.bean.QueryPwRequestBean;
import com.selsalio.cloudview.realtimemonitor.bean.RequestHomePlantData;
import com.selsalio.cloudview.realtimemonitor.bean.StatusBeanBack;
import com.selsalio.cloudview.realtimemonitor.customview.MyBaseFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.MultiStationFullMapListFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.MultiStationMapFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.MultiStationNearListFragment;
import com.selsalio.cloudview.realtimemonitor.fragment.MultiStationNearTitleFragment;
import com.selsalio.cloudview.realtimemonitor.zinterface.MultiStationFullMapListImpl;
import com.selsalio.cloudview.realtimemonitor.zinterface.MultiStationFullMapTitleImpl;
import com.selsalio.cloudview.realtimemonitor.zinterface.MultiStationMapImpl;
import com.selsalio.cloudview.realtimemonitor.zinterface.MultiStationNearListImpl;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.PermissionEnum;
import com.selsalio.utils.PermissionUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.ThreadPool;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 多电站的实时数据页面我的电站采集数据
 */

public class MultiStationOwnerFragment extends MyBaseFragment {

    /**
     * Codes that the network callbacks post to mHandler. The REQUEST_LIST_* codes belong to the
     * paged full list and the REQUEST_NEARLIST_* codes to the radius query; the handler reads the
     * data from mPwListBean or mNearStationsBean, not from the message.
     */
    private static final int REQUEST_NEARLIST_FAIL = 1101;
    private static final int REQUEST_NEARLIST_SUCCESS = 1100;
    private static final int REQUEST_LIST_SUCCESS = 1000;
    private static final int REQUEST_LIST_FAIL = 1001;
    private static final int REQUEST_STATUS_SUCCESS = 1032;
    private LinearLayout ltTitleContainer;//上方筛选计数器列表模块
    /**
     * Container view whose visibility is set by showMapXML and hidMapXML; the map fragment inside
     * it is shown or hidden separately by showMap and hidMap.
     */
    public RelativeLayout ltMapContainer;//地图模块
    private LinearLayout ltSwitchMapStation;//下方电站列表附近电站列表模块
    //Fragment展示页面
    private MultiStationMapFragment mMapFragment;//地图
    public MultiStationFullMapListFragment mFullMapListFragment;//下方电站列表
    public FullMapTitleOwnerFragment mFullMapTitleOwnerFragment;//多电站标题栏
    public MultiStationNearListFragment mNearListFragment;//下方的附近电站列表
    private MultiStationNearTitleFragment mNearTitleFragment;//附近电站标题栏
    /**
     * Used only by initFragment, which commits it once; later swaps open their own transactions.
     */
    private FragmentTransaction ft;//通过FragmentTransaction才可以对Fragment进行修改（诸如add和remove等操作
    private FragmentManager manager;
    /**
     * Centre of every radius query; it is (0,0) from initdata until the map's first location
     * callback replaces it.
     */
    public LatLng mLatLng;
    /**
     * Stays null until the first location callback, and onSwitchNearby returns at once while it is
     * null, so the mode cannot change before a position is known.
     */
    private LatLng mLatLng1;
    private ProgressDialog progressDialog;//加载提示框
    /**
     * Set from savedInstanceState in onCreateView; true makes initFragment look up the restored
     * fragments by tag instead of adding new ones.
     */
    private boolean isCached;//多界面跳转重利用判断标签
    private FullMapStationsBean mPwListBean;//电站列表数据
    private NearStationsBean mNearStationsBean;//附近电站数据
    /**
     * Radius passed to queryPowerStationByRadius; the nearby slider's vernier callback overwrites
     * it.
     */
    public int mRadius = 5;//附近列表的半径
    private float nearMapZoom = 12;
    private boolean isSearch = false;//是否有搜索
    private boolean isShowList = false;
    /**
     * Set by the title bar's expand callback; while true the full list's RecyclerView is gone and
     * the map is hidden together with isShowList.
     */
    public boolean isExpand =false;
    private boolean isSearchFlag = false;
    /**
     * True means list mode (see onMapOrListChange). It starts true, so onExtend hides the map
     * container until the user switches to the map.
     */
    public boolean flagisChange = true;
    private RefreshBroadcastReciver refreshReceiver;
    private boolean isExtend;//切换地图和列表，隐藏地图
    /**
     * Nearby status the user last selected: "1", "0", "2", "-1", or "3" for all. It is reused on
     * refresh and after a slider move.
     */
    private String nowStatusNearly = "3";//地图搜索默认选择的状态值(附近电站)
    /**
     * Status of the latest radius request, set in queryPowerStationByRadius; the handler refreshes
     * the nearby title counts only when it is "3".
     */
    private String flagStatus = "3";//地图搜索默认选择的状态值(附近电站)
    /**
     * Set when the slider moves while a single status is selected. The slider query always uses
     * "3" so the counts refresh, and this flag makes the handler query once more with
     * nowStatusNearly.
     */
    private boolean isUpDateTopStatus = false;//是否需要先刷新附近电站标题栏的台数
    /**
     * Status of the full list: "99" for all, or "1", "0", "2", "-1" from the title bar's four
     * status tabs.
     */
    private String nowStatus = "99";//全部电站
    /**
     * Either "name_id" or a "field direction" pair separated by one space; getRequestString splits
     * it into sidx and sord.
     */
    private String orderBy = "name_id";
    private String orderBefore = " ";
    /**
     * Label of the last applied sort. onSortChange compares it so that picking the same sort again
     * sends no request.
     */
    private String sortTextBefore = MyApplication.getContext().getString(R.string.today_ele);
    private String seacrhText = "";//搜索内容
    /**
     * True only while a next-page request is pending. The handler then keeps the no-station image
     * hidden for an empty page, and a failure rolls intindex back.
     */
    private boolean isLoadMore = false;
    private String condition = "";
    /** 是否是当前用户电站0全部 1 我的*/
    private int allown = 1;
    private RequestHomePlantData requestHomePlantData;
    /**
     * One-based page number. Every fresh query resets it to 1, onLoadmore adds 1, and a failed
     * load-more subtracts 1 again.
     */
    private int intindex = 1;//列表分页加载
    private StatusBeanBack statusBeanBack;
    /**
     * 1 for the full view and 2 for the nearby view; onSwitchNearby sets it, and refreshMethod and
     * the broadcast receiver branch on it.
     */
    public int viewMode = 1;//是地图或者列表
    private QueryPwRequestBean requestPwBean;
    public boolean isNear = false;//是否是附近电站
    /**
     * Page size as a string, because the request JSON carries it as text.
     */
    private String pageSize = "50";//一页个数
    /**
     * Read once in getUserInfo and passed to every API call, so it must be loaded before the first
     * request.
     */
    private String token;

    /**
     * The order matters. The token is read before any request. The child fragments must exist
     * before initListener dereferences them, and before requestStationList, whose getRequestString
     * reads mFullMapListFragment's filter arrays.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmnet_multistation_realtime, container, false);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.refresh.noinverter");
        // Unregistering the receiver kept from an earlier view of this fragment keeps a single
        // registered receiver per fragment.
        if (refreshReceiver != null) {
            getContext().unregisterReceiver(refreshReceiver);
        }
        refreshReceiver = new RefreshBroadcastReciver();
        getContext().registerReceiver(refreshReceiver, intentFilter);
        getUserInfo();
        initdata();
        initControl(view);//获取控件
        manager = getChildFragmentManager();//初始化Fragment
        ft = getChildFragmentManager().beginTransaction();//开始Fragment事务
        if (savedInstanceState != null) {
            isCached = true;
        } else {
            isCached = false;
        }
        initFragment(isCached);//设置默认的Fragment
        initListener();//添加监听
        reFullMapList();//重置列表位置
        // First load: page 1 of status "99" (all) with empty key and condition.
        requestStationList(intindex + "", pageSize, orderBy, allown + "", "", "" ,nowStatus);
        return view;
    }

    /**
     * Re-queries whichever view is active (see viewMode) for the given all/own scope, starting from
     * page 1.
     */
    public void refreshMethod(int allown) {
        this.allown = allown;
        // In the full view this drops markers and rows, resets to page 1 and re-requests with the
        // current search, condition and status. It also reloads the title bar's status counts,
        // totals and yield curve for the new scope. In the nearby view it repeats the radius query
        // with the selected nearby status.
        if (viewMode == 1) {//全图停留
            intindex = 1;
            mMapFragment.cleanMaker();
            mFullMapListFragment.cleanData();
            mFullMapListFragment.setAllorOwn(this.allown);
            requestStationList(intindex + "", pageSize, orderBy, allown + "", seacrhText, condition, nowStatus);
            if (mFullMapTitleOwnerFragment != null) {
                mFullMapTitleOwnerFragment.requestStatus(allown);
                mFullMapTitleOwnerFragment.getPowerStationTotalData(allown);
                mFullMapTitleOwnerFragment.requestYieldCurveData(allown);
            }
        } else {//附近停留
            queryPowerStationByRadius(mRadius, nowStatusNearly);
        }
    }

    /**
     * Called after a sort change: it clears the map and list and requests page 1, keeping the
     * search, condition and status.
     */
    public void requestStationListMethod() {//排序重新查一次
        mMapFragment.cleanMaker();
        mFullMapListFragment.cleanData();
        intindex = 1;
        requestStationList(intindex + "", pageSize, orderBy, allown + "", seacrhText, condition, nowStatus);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a permission withdrawn in settings is noticed when the page
        // comes back.
        checkLocationPermission();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MultiStationMapFragment.clear();
        MultiStationFullMapListFragment.clear();
        FullMapTitleOwnerFragment.clear();
        MultiStationNearListFragment.clear();
        MultiStationNearTitleFragment.clear();
        // Balances the registration in onCreateView; the field stays set, so a later onCreateView
        // would unregister it first.
        if (refreshReceiver != null) {
            getContext().unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * Restored fragments are found by their add tags. The two nearby fragments are only added by
     * replaceListFragment and replaceTitleFragment, so they can be missing and are then created
     * fresh. On a first start only the map, full list and full title are added, and the map is
     * hidden so the list shows first.
     */
    private void initFragment(Boolean cached) {
        //缓存机制的意思就是在内存足够的时候会缓存当前Fragment以便下次使用。假如设备内存不足，会回调用onSaveInstanceState()方法保存临时数据。
        if (cached) {//已经有缓存了
            mMapFragment = (MultiStationMapFragment) manager.findFragmentByTag("mMapFragment");
            mFullMapListFragment = (MultiStationFullMapListFragment) manager.findFragmentByTag("mFullMapListFragment");
            mFullMapTitleOwnerFragment = (FullMapTitleOwnerFragment) manager.findFragmentByTag("mFullMapTitleOwnerFragment");
            mNearListFragment = (MultiStationNearListFragment) manager.findFragmentByTag("mNearListFragment");
            mNearTitleFragment = (MultiStationNearTitleFragment) manager.findFragmentByTag("mNearTitleFragment");
            if (mNearListFragment == null) {
                mNearListFragment = MultiStationNearListFragment.getInstance();
            }
            if (mNearTitleFragment == null) {
                mNearTitleFragment = MultiStationNearTitleFragment.getInstance();
            }
            ft.hide(mMapFragment);//隐藏地图默认显示所有电站列表
            ft.hide(mNearListFragment);
            ft.hide(mNearTitleFragment);
            ft.show(mFullMapListFragment);//显示默认页面
            ft.show(mFullMapTitleOwnerFragment);
        } else {
            mMapFragment = MultiStationMapFragment.getInstance();
            mFullMapListFragment = MultiStationFullMapListFragment.getInstance();
            mFullMapTitleOwnerFragment = FullMapTitleOwnerFragment.getInstance();
            mNearListFragment = MultiStationNearListFragment.getInstance();
            mNearTitleFragment = MultiStationNearTitleFragment.getInstance();
            ft.add(R.id.layout_map_container, mMapFragment, "mMapFragment");
            ft.add(R.id.layout_switch_map_station, mFullMapListFragment, "mFullMapListFragment");
            ft.add(R.id.layout_title_container, mFullMapTitleOwnerFragment, "mFullMapTitleOwnerFragment");
            ft.hide(mMapFragment);//隐藏地图默认显示所有电站列表
        }
        ft.commit();//提交新的事务
    }

    /**
     * (0,0) is only a starting centre; a radius query made before onLocation uses it.
     */
    private void initdata() {
        mLatLng = new LatLng(0, 0);//高德原点
    }

    /**
     * Lazily creates the bean, then sets page 1, an empty key, the current sort and scope, and a
     * page size of 50.
     */
    private void resetPwBean() {
        if (requestPwBean == null) {
            requestPwBean = new QueryPwRequestBean();
        }
        requestPwBean.setPage_index(1);
        requestPwBean.setKey("");
        requestPwBean.setOrderby(orderBy);
        requestPwBean.setQry_type(allown);
        requestPwBean.setPage_size(50);
    }

    /**
     * 读取用户信息
     */
    public void getUserInfo() {
        // String.valueOf turns the stored value, or the "" default, into text.
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
    }

    /** 切换电站列表全图停留*/
    private void replaceListFragment() {
        // Swaps the full list and the nearby list inside one container, adding whichever is not
        // yet added. The direction comes from whether the full list is hidden, not from isNear, so
        // each call flips which list is visible.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();//Fragmentmanager、FragmentTransaction
        // A tag miss means the nearby list was never added to this manager, so a new instance
        // takes the field before the add below.
        if (manager.findFragmentByTag("mNearListFragment") == null) {
            mNearListFragment = MultiStationNearListFragment.getInstance();
        }
        if (mFullMapListFragment == null) {
            mFullMapListFragment = MultiStationFullMapListFragment.getInstance();
        }
        if (!mFullMapListFragment.isAdded()) {
            transaction.add(R.id.layout_switch_map_station, mFullMapListFragment, "mFullMapListFragment");
        }
        if (!mNearListFragment.isAdded()) {
            transaction.add(R.id.layout_switch_map_station, mNearListFragment, "mNearListFragment");
        }
        if (mFullMapListFragment.isHidden()) {
            transaction.show(mFullMapListFragment);
            transaction.hide(mNearListFragment);
        } else {
            transaction.show(mNearListFragment);
            transaction.hide(mFullMapListFragment);
        }
        transaction.commit();
    }

    /**  切换title栏*/
    private void replaceTitleFragment() {
        // Same flip as replaceListFragment, for the full title and the nearby title in the title
        // container; onSwitchNearby calls both so that list and title change together.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (manager.findFragmentByTag("mNearTitleFragment") == null) {
            mNearTitleFragment = MultiStationNearTitleFragment.getInstance();
        }
        if (mFullMapTitleOwnerFragment == null) {
            mFullMapTitleOwnerFragment = FullMapTitleOwnerFragment.getInstance();
        }
        if (!mFullMapTitleOwnerFragment.isAdded()) {
            transaction.add(R.id.layout_title_container, mFullMapTitleOwnerFragment, "mFullMapTitleOwnerFragment");
        }
        if (!mNearTitleFragment.isAdded()) {
            transaction.add(R.id.layout_title_container, mNearTitleFragment, "mNearTitleFragment");
        }
        if (mFullMapTitleOwnerFragment.isHidden()) {
            transaction.show(mFullMapTitleOwnerFragment);
            transaction.hide(mNearTitleFragment);
        } else {
            transaction.show(mNearTitleFragment);
            transaction.hide(mFullMapTitleOwnerFragment);
        }
        transaction.commit();
    }

    /*  获取控件*/
    private void initControl(View view) {
        // These three containers are also the targets of the fragment adds, and the layout methods
        // below change their size and margins.
        ltMapContainer = (RelativeLayout) view.findViewById(R.id.layout_map_container);
        ltTitleContainer = (LinearLayout) view.findViewById(R.id.layout_title_container);
        ltSwitchMapStation = (LinearLayout) view.findViewById(R.id.layout_switch_map_station);
    }

    /*  监听*/
    private void initListener() {
        // Map callbacks: switching the mode rearranges the layout and queries, and the location
        // callback supplies the centre for radius queries.
        mMapFragment.setMultiStationImpl(new MultiStationMapImpl() {
            /**
             * 地图，逆变器列表，缩小或放大
             *
             * @param isNear 是否是 附近电站(地图，逆变器列表缩小)
             */
            @Override
            public void onSwitchNearby(boolean isNear) {
                // Nearby: the list is cleared and moved for a taller map, viewMode becomes 2, the
                // radius query uses the selected nearby status, the zoom is 13, the slider is
                // reset and the location button hidden. Full: the layout is restored, viewMode
                // becomes 1, and the title data and page 1 are reloaded using the trimmed text
                // still in the search box.
                if (mLatLng1 == null) {
                    return;
                }
                MultiStationOwnerFragment.this.isNear = isNear;
                mMapFragment.cleanMaker();
                if (isNear) {// 选中附近电站
                    mFullMapListFragment.cleanData();
                    reNearList();//重置地图和电站列表大小（地图增高）
                    viewMode = 2;
                    queryPowerStationByRadius(mRadius, nowStatusNearly);
                    mMapFragment.setMapZoom(13f);//修改界面比例尺（屏幕中心）
                    mNearListFragment.resetVernier();//重置滑动条的值
                    mMapFragment.hidLocationBtn();
                } else {// 选中全部电站
                    reFullMapListByNear();//重置地图和电站列表大小（地图变小）
                    resetPwBean();
                    viewMode = 1;
                    mMapFragment.showLocationBtn();
                    if (mFullMapListFragment.tvSearch == null || mFullMapListFragment.ivClean == null) {
                        return;
                    } else {
                        String s = mFullMapListFragment.tvSearch.getText().toString().trim();
                        intindex = 1;
                        mMapFragment.cleanMaker();
                        mFullMapListFragment.cleanData();
                        mFullMapTitleOwnerFragment.requestStatus(allown);
                        mFullMapTitleOwnerFragment.getPowerStationTotalData(allown);
                        mFullMapTitleOwnerFragment.requestYieldCurveData(allown);
                        requestStationList(intindex + "", pageSize, orderBy, allown + "", s, "", nowStatus);
                    }
                }
                replaceListFragment();
                replaceTitleFragment();
            }

            /**
             * 地图定位后的回调
             */
            @Override
            public void onLocation(LatLng mLatLng) {//我的地点
                //最开始默认中心的点
                MultiStationOwnerFragment.this.mLatLng = mLatLng;
                // Each location callback moves both fields, so later radius queries follow the
                // latest position.
                MultiStationOwnerFragment.this.mLatLng1 = mLatLng;
            }
        });
        // Full-list callbacks. Each fresh query resets intindex to 1; only onLoadmore advances it.
        mFullMapListFragment.setListImpl(new MultiStationFullMapListImpl() {
            @Override
            public void showStationList(boolean flag) {
                //向地图模块传递点击事件
                condition = "";
                // isShowList is kept so that the expand callback can combine it with isExpand; the
                // single | on booleans gives the same result as ||.
                isShowList = flag;
                if (flag | isExpand) {
                    hidMap();
                } else {
                    showMap();
                }
            }

            @Override
            public void onSearch(String search, String condition, boolean flag, boolean isSearchFlag) {
                // A new search resets the status to "99" (all) and the page to 1. isSearch makes
                // the handler centre the map on the first result. With isSearchFlag the four
                // status tabs are cleared so they match the "99" status.
                MultiStationOwnerFragment.this.isSearchFlag = isSearchFlag;
                isSearch = true;
                seacrhText = search;
                MultiStationOwnerFragment.this.condition = condition;
                //搜索内容改变，上方列表个数也要变化
                mMapFragment.cleanMaker();//搜索的时候要把清掉
                mFullMapListFragment.cleanData();
                nowStatus = "99";
                intindex = 1;
                requestStationList(intindex + "", pageSize, orderBy, allown + "", search, condition,nowStatus);
                if (isSearchFlag) {//输入搜索文字的时候需要重置状态列表 采集数据 全部 正常 故障
                    if (mFullMapTitleOwnerFragment == null) {
                        return;
                    }
                    mFullMapTitleOwnerFragment.tvoffline.setBackgroundResource(0);
                    mFullMapTitleOwnerFragment.tvawait.setBackgroundResource(0);
                    mFullMapTitleOwnerFragment.tvpower.setBackgroundResource(0);
                    mFullMapTitleOwnerFragment.tvstop.setBackgroundResource(0);
                    mFullMapTitleOwnerFragment.statusChecked[0] = false;
                    mFullMapTitleOwnerFragment.statusChecked[1] = false;
                    mFullMapTitleOwnerFragment.statusChecked[2] = false;
                    mFullMapTitleOwnerFragment.statusChecked[3] = false;
                }
            }

            // The search text is taken untrimmed from the box and the condition is dropped, so a
            // pull refresh repeats the text search without the filter condition.
            @Override
            public void onRefresh() {
                seacrhText = mFullMapListFragment.tvSearch.getText().toString();
                condition = "";
                intindex = 1;
                requestStationList(intindex + "", pageSize, orderBy, allown + "", seacrhText, "", nowStatus);
            }

            // Example: from page 2, intindex becomes 3. If that request fails, the handler sets it
            // back to 2, so the next load-more asks for page 3 again.
            @Override
            public void onLoadmore() {
                isLoadMore = true;
                intindex = intindex + 1;
                requestStationList(intindex + "", pageSize, orderBy, allown + "", seacrhText, condition, nowStatus);
            }

            // The list's filter arrays have changed: page 1 is re-requested, and upDateTopStatus
            // refreshes the title counts with the same filters. isSearchFlag is passed to
            // setPwListBean when the result arrives.
            @Override
            public void onSelectCondition() {
                intindex = 1;
                isSearchFlag = true;
                requestStationList(intindex + "", pageSize, orderBy, allown + "", seacrhText, condition, nowStatus);
                upDateTopStatus();
            }
        });

        //8、监听附近列表的滑动条
        mNearListFragment.setNearListImpl(new MultiStationNearListImpl() {
            // Unlike the full list's version, this ignores isExpand.
            @Override
            public void showStationList(boolean flag) {
                if (flag) {
                    hidMap();
                } else {
                    showMap();
                }
            }

            // Example: nearby status "0" is selected and the slider moves to radius 10. The query
            // runs with status "3", and because flagStatus is "3" the handler updates the title
            // counts. isUpDateTopStatus then makes it query radius 10 with "0" and fill the list
            // and markers.
            @Override
            public void vernier(float zoom, int radius) {
                mMapFragment.setMapZoom(zoom);
                mRadius = radius;
                if (!"3".equals(nowStatusNearly)) {//选中全部电站就在地图上的标题栏，也要掉整个接口所以这里不需要用户再选一次全部电站，直接可以查询
                    isUpDateTopStatus = true;
                }
                queryPowerStationByRadius(radius, "3");
            }
        });
        //3、监听标题栏点击（扩展）
        mFullMapTitleOwnerFragment.setFullMapTitleImpl(new MultiStationFullMapTitleImpl() {
            // When expanded, the full list's RecyclerView is gone. The map fragment is hidden when
            // the title is expanded or list mode is on; otherwise showMap toggles it.
            @Override
            public void isExpandSrcoll(boolean b) {
                isExpand = b;
                if (isExpand) {
                    if (mFullMapListFragment != null){
                        mFullMapListFragment.rvFullmapList.setVisibility(View.GONE);
                    }
                } else {
                    if (mFullMapListFragment != null){
                        mFullMapListFragment.rvFullmapList.setVisibility(View.VISIBLE);
                    }
                }
                if (isExpand|isShowList) {
                    hidMap();
                } else {
                    showMap();
                }
            }
        });

        // The RecyclerView follows isExpand, not the flag passed here. The map container is hidden
        // when the title is extended or list mode is on, which differs from hidMap, which hides
        // the map fragment.
        mFullMapTitleOwnerFragment.setOnExpendListener(new FullMapTitleOwnerFragment.OnExpend() {
            @Override
            public void onExtend(boolean flag) {
                isExtend = flag;
                if (isExpand) {
                    if (mFullMapListFragment != null){
                        mFullMapListFragment.rvFullmapList.setVisibility(View.GONE);
                    }
                } else {
                    if (mFullMapListFragment != null){
                        mFullMapListFragment.rvFullmapList.setVisibility(View.VISIBLE);
                    }
                }
                if (isExtend | flagisChange) {
                    hidMapXML();
                } else {
                    showMapXML();
                }
            }
        });

        //2、监听列表和地图的切换？
        mFullMapListFragment.setOnMapOrListChangeListener(new MultiStationFullMapListFragment.OnMapOrListChange() {
            // true means list mode. Both flags are updated, and the owner title's list and map
            // sub-views and its expand icon follow the mode.
            @Override
            public void onMapOrListChange(boolean flag) {
                flagisChange = flag;
                isShowList = flag;
                if (isExtend | flagisChange) {
                    hidMapXML();//ture是列表显示
                    mFullMapTitleOwnerFragment.llListOwner.setVisibility(View.VISIBLE);
                    mFullMapTitleOwnerFragment.llMapOwner.setVisibility(View.INVISIBLE);
                    mFullMapTitleOwnerFragment.ivExpand.setVisibility(View.GONE);
                } else {
                    showMapXML();
                    mFullMapTitleOwnerFragment.llListOwner.setVisibility(View.INVISIBLE);
                    mFullMapTitleOwnerFragment.llMapOwner.setVisibility(View.VISIBLE);
                    mFullMapTitleOwnerFragment.ivExpand.setVisibility(View.VISIBLE);
                }
            }
        });

        //4、监听标题栏状态的点击
        mFullMapTitleOwnerFragment.setOnStatusCheckedListener(new FullMapTitleOwnerFragment.OnStatusChecked() {
            // A checked tab maps to a status code: 0 → "1", 1 → "0", 2 → "2", 3 → "-1", each with
            // page 1 and the current search. Unchecking goes back to "99" with an empty search.
            // The map and list are cleared first, so a missing search view or a checked pos
            // outside 0–3 leaves them empty without a request.
            @Override
            public void onStatusChecked(int pos, boolean[] statusChecked) {
                if (requestPwBean == null) {
                    requestPwBean = new QueryPwRequestBean();
                }
                if (mMapFragment != null && mFullMapListFragment != null) {
                    condition = "";
                    mMapFragment.cleanMaker();//刷新地图覆盖物数据
                    mFullMapListFragment.cleanData();
                    if (mFullMapListFragment.tvSearch == null || mFullMapListFragment.ivClean == null) {
                        return;
                    }
                    if (statusChecked[pos] == true) {
                        switch (pos) {
                            case 0:
                                nowStatus = "1";
                                intindex = 1;
                                requestStationList(intindex + "", pageSize, orderBy, allown + "", seacrhText, "", nowStatus);
                                //正常
                                break;
                            case 1://故障
                                nowStatus = "0";
                                intindex = 1;
                                requestStationList(intindex + "", pageSize, orderBy, allown + "", seacrhText, "", nowStatus);
                                break;
                            case 2:// 等待

                                nowStatus = "2";
                                intindex = 1;
                                requestStationList(intindex + "", pageSize, orderBy, allown + "", seacrhText, "", nowStatus);
                                break;
                            case 3:// 离线
                                nowStatus = "-1";
                                intindex = 1;
                                requestStationList(intindex + "", pageSize, orderBy, allown + "", seacrhText, "", nowStatus);
                                break;
                        }
                    } else {//取消选中
                        nowStatus = "99";
                        intindex = 1;
                        requestStationList(intindex + "", pageSize, orderBy, allown + "", "", "", nowStatus);
                    }
                }
            }
        });
        //7、监听下拉刷新
        mFullMapListFragment.setOnRefreshListener(
                new MultiStationFullMapListFragment.OnRefresh() {
                    // Only flag true refreshes. upDateTopStatus posts the JSON-based count
                    // request, and refreshMethod then reloads page 1 for the active view.
                    @Override
                    public void onRefresh(boolean flag) {
                        if (flag) {
                            if (requestPwBean == null) {
                                requestPwBean = new QueryPwRequestBean();
                            }
                            mMapFragment.cleanMaker();//刷新地图覆盖物数据
                            mFullMapListFragment.cleanData();
                            if (mFullMapListFragment.tvSearch == null || mFullMapListFragment.ivClean == null) {
                                return;
                            } else {
                                //刷新列表数据,刷新 顶部状态栏的数据
                                String Search = mFullMapListFragment.tvSearch.getText().toString().trim();//搜索内容
                                upDateTopStatus();
                                intindex = 1;
                                refreshMethod(allown);
                            }
                        }
                    }
                }
        );
        //排序监听
        mFullMapListFragment.setOnSortChangeListener(new MultiStationFullMapListFragment.OnSortChange() {
            // orderBefore keeps the previous sort. A request goes out only if the sort field or
            // the label differs, so choosing the current sort again does nothing.
            @Override
            public void onSortChange(String orderString, String sortText) {
                orderBefore = orderBy;
                orderBy = orderString;
                if (!orderBy.equals(orderBefore)||!sortText.equals(sortTextBefore)) {//有排序且和上次排序方式不同
                    sortTextBefore = sortText;
                    requestStationListMethod();
                }
            }
        });

        // Same tab-to-status mapping as the full title, with "3" for deselect. Only the "3" query
        // refreshes the nearby title counts, because the handler checks flagStatus.
        mNearTitleFragment.setOnStatusCheckedListener(new MultiStationNearTitleFragment.OnStatusChecked() {
            @Override
            public void onStatusChecked(int pos, boolean[] statusChecked) {
                if (statusChecked[pos]) {//选中
                    switch (pos) {
                        case 0:
                            queryPowerStationByRadius(mRadius, "1");
                            nowStatusNearly = "1";
                            //正常
                            break;
                        case 1:
                            queryPowerStationByRadius(mRadius, "0");
                            nowStatusNearly = "0";
                            //故障
                            break;
                        case 2:
                            queryPowerStationByRadius(mRadius, "2");
                            nowStatusNearly = "2";
                            //等待
                            break;
                        case 3:
                            queryPowerStationByRadius(mRadius, "-1");
                            nowStatusNearly = "-1";
                            //离线
                            break;
                    }
                } else {//取消选中
                    queryPowerStationByRadius(mRadius, "3");
                    nowStatusNearly = "3";
                }
            }
        });
    }

    /**更新标题栏的台数*/
    private void upDateTopStatus() {
        // The request JSON is built and requestStatus is called on the main thread through
        // mHandler, where the other requests are built too.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The JSON carries the current page index, sort, scope, search and status, and
                // through getRequestString the list fragment's filters, so the counts match the
                // list's filters.
                mFullMapTitleOwnerFragment.requestStatus(getRequestString(intindex+"",pageSize,orderBy,allown+"",seacrhText,nowStatus));
            }
        });
    }

    /**
     * VISIBLE and INVISIBLE change only the container's visibility; INVISIBLE keeps its layout
     * space, so the list below does not move.
     */
    private void showMapXML() {//显示地图模块
        ltMapContainer.setVisibility(View.VISIBLE);
    }

    private void hidMapXML() {
        ltMapContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * The map fragment is hidden only if it is visible; otherwise an empty transaction is
     * committed.
     */
    public void hidMap() {//隐藏地图布局
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();//Fragmentmanager、FragmentTransaction
        if (mMapFragment != null && mMapFragment.isVisible()) {
            fragmentTransaction.hide(mMapFragment);
        }
        fragmentTransaction.commit();
    }

    /**
     * Sets the title container's height to titleNearHeight; reFullMapTitle below does the same
     * with titleFullMapHeight.
     */
    private void reNearTitle() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ltTitleContainer.getLayoutParams();
        params.height = titleNearHeight;
        ltTitleContainer.setLayoutParams(params);
    }

    private void reFullMapTitle() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ltTitleContainer.getLayoutParams();
        params.height = titleFullMapHeight;
        ltTitleContainer.setLayoutParams(params);
    }

    /**
     * The top margin is 70% of the nearby title height plus dis, in integer arithmetic, with 8dp
     * side margins. Example: titleNearHeight 200 and dis 20 give 200*7/10 + 20 = 160.
     */
    public void reNearList() {//重置附近电站布局
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ltSwitchMapStation.getLayoutParams();
        params.setMargins(UiUtils.dp2px(8), titleNearHeight*7/10+dis, UiUtils.dp2px(8), 0);
        Log.e("","");
        ltSwitchMapStation.setLayoutParams(params);
    }

    /**
     * The title height is converted to dp to choose how far down the list starts: above 132dp it
     * uses 22/40 of the title, above 125dp 24/40, and otherwise 26/40, plus dis. Example: 400px at
     * density 3 is about 133.3dp, so the margin is 400*22/40 = 220 plus dis.
     */
    public void reFullMapList() {//设置全部电站

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ltSwitchMapStation.getLayoutParams();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();//实例化一个DisplayMetrics
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        float density = outMetrics.density;// 设备密度

        if ((titleFullMapHeight / density) > 132) {//大屏
            params.setMargins(0, (titleFullMapHeight * 22) / 40 + dis, 0, 0);
        } else if ((titleFullMapHeight / density) > 125) {//正常
            params.setMargins(0, (titleFullMapHeight * 24) / 40 + dis, 0, 0);
        } else {//小屏
            params.setMargins(0, (titleFullMapHeight * 26) / 40 + dis, 0, 0);
        }
        ltSwitchMapStation.setLayoutParams(params);
    }

    /**
     * Used when leaving the nearby view: the list starts below the full title height plus dis,
     * with 8dp side margins.
     */
    public void reFullMapListByNear() {//设置全部电站
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ltSwitchMapStation.getLayoutParams();
        params.setMargins(UiUtils.dp2px(8), titleFullMapHeight+dis, UiUtils.dp2px(8), 0);
        ltSwitchMapStation.setLayoutParams(params);
    }

    /**
     * Toggles rather than only shows: a visible map fragment is hidden, and a hidden one is shown.
     */
    public void showMap() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();//Fragmentmanager、FragmentTransaction
        if (mMapFragment != null) {
            if (mMapFragment.isVisible()) {
                fragmentTransaction.hide(mMapFragment);
            } else {
                fragmentTransaction.show(mMapFragment);
            }
        }
        fragmentTransaction.commit();
    }

    // 动态权限使用流程：
    //1.检查权限 2.已有权限=>执行原逻辑 3.未有权限=>提示功能无法使用，用户继续原逻辑或者引导打开对应设置页面 4.被禁止后，不再弹出权限申请框=>引导设置页手动授权
    private void checkLocationPermission() {
        // Only coarse location is checked. When it is missing, PermissionUtils shows its dialog
        // with request code 6060; nothing else here waits for the answer.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.showSettingPermissionDialog(getActivity(), PermissionEnum.LOCATION.getType(),
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    6060);
        }
    }

    /*请求状态列表*/
    private void requestStationList(String pageIndex, String pageSize, String orderBy, String plantQueryType, String key, String condition,String status) {
        // A new progress dialog is made for each request and given to the API call; on success the
        // handler dismisses it. The JSON comes from getRequestString, which takes page, size,
        // sort, scope, key and status.
        progressDialog = UiUtils.progressDialogManger(mContext);
        String requestJson = getRequestString(pageIndex, pageSize, orderBy, plantQueryType, key, status);//数据流
        SelsalioAPIs.getHomePlantData(progressDialog, token, requestJson, new DataReceiveGenericListener<FullMapStationsBean>() {//获取数据
            @Override
            public void onSuccess(FullMapStationsBean data) {
                // A null result posts nothing, so the handler does not run for it.
                if (data == null) {
                    return;
                }
                mPwListBean = data;
                // The data reaches the handler through the mPwListBean field, and the message only
                // carries the success code.
                mHandler.sendEmptyMessage(REQUEST_LIST_SUCCESS);
                mFullMapListFragment.finishLoadmoreTrue();
            }

            @Override
            public void onFailed(String code) {
                mHandler.sendEmptyMessage(REQUEST_LIST_FAIL);
                mFullMapListFragment.finishLoadmoreFalse();
            }
        });
    }

    /** 数据流*/
    public String getRequestJson() {  return getRequestString("1", "5", orderBy, allown + "", seacrhText, nowStatus);}

    /** 通用数据流*/
    private String getRequestString(String pageIndex, String pageSize, String orderBy, String plantQueryType, String key, String status) {
        // Each call replaces requestHomePlantData. "name_id" sorts ascending. Any other value is
        // split on a space: "x desc" gives sidx x and sord desc. A value without a space throws at
        // split[1] after sidx is set, and the catch leaves sord unset.
        requestHomePlantData = new RequestHomePlantData();
        RequestHomePlantData.PagerBean pagerBean = new RequestHomePlantData.PagerBean();
        pagerBean.setPageIndex(pageIndex);
        pagerBean.setPageSize(pageSize);
        if ("name_id".equals(orderBy)) {
            pagerBean.setSidx(orderBy);
            pagerBean.setSord("asc");
        } else {
            try {
                String[] split = orderBy.split(" ");
                pagerBean.setSidx(split[0]);
                pagerBean.setSord(split[1]);
            } catch (Exception e) {

            }
        }
        requestHomePlantData.setPager(pagerBean);
        requestHomePlantData.setKey(key);
        requestHomePlantData.setPlantQueryType(plantQueryType);
        requestHomePlantData.setPlantStatus(status);
        // The equipment filter is always "1". The two checked arrays are copied element by element
        // into lists for the JSON.
        requestHomePlantData.setPlantEquipment("1");
        List<Integer> modeOfContributions = new ArrayList<>();
        List<Integer> plantTypes = new ArrayList<>();
        for (int i = 0; i < mFullMapListFragment.modeContributionCheckeds.length; i++) {
            modeOfContributions.add(mFullMapListFragment.modeContributionCheckeds[i]);
        }
        for (int i = 0; i < mFullMapListFragment.stationTypeCheckeds.length; i++) {
            plantTypes.add(mFullMapListFragment.stationTypeCheckeds[i]);
        }
        requestHomePlantData.setModeOfContributions(modeOfContributions);
        requestHomePlantData.setPlantTypes(plantTypes);
        // Capacity ranges are copied from the fault-search bean type into this request's own bean
        // type; a null list gives an empty list.
        List<RequestFaultMessageSearchBean.PlanCapacitiesBean> stationCapacityBeans = mFullMapListFragment.stationCapacityBeans;
        List<RequestHomePlantData.PlanCapacitiesBean> item = new ArrayList<>();
        if (stationCapacityBeans != null) {
            for (int i = 0; i < stationCapacityBeans.size(); i++) {
                RequestHomePlantData.PlanCapacitiesBean planCapacitiesBean = new RequestHomePlantData.PlanCapacitiesBean();
                planCapacitiesBean.setMin(stationCapacityBeans.get(i).getMin());
                planCapacitiesBean.setMax(stationCapacityBeans.get(i).getMax());
                item.add(planCapacitiesBean);
            }
        }
        requestHomePlantData.setPlanCapacities(item);
        // If Gson throws, null is returned and passed on as the request body.
        String requestJson = null;
        try {
            requestJson = new Gson().toJson(requestHomePlantData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestJson;
    }

    /**
     * Listens for "com.refresh.noinverter" and acts only when the extra flag is "8". Like
     * refreshMethod, it branches on viewMode, but it requests the title counts with the JSON, and
     * the list request uses an empty search and condition while keeping nowStatus.
     */
    public class RefreshBroadcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.refresh.noinverter".equals(intent.getAction())) {
                String flag = intent.getStringExtra("flag");
                // A missing or empty flag stops here, before equals could be called on null.
                if (StringUtils.isEmpty(flag)){
                    return;
                }
                if (flag.equals("8")){
                    if (viewMode == 1) { // 全图停留
                        intindex = 1;
                        mMapFragment.cleanMaker();
                        mFullMapListFragment.cleanData();
                        mFullMapTitleOwnerFragment.requestStatus(getRequestString(intindex+"",pageSize,orderBy,allown+"",seacrhText,nowStatus));
                        mFullMapTitleOwnerFragment.getPowerStationTotalData(allown);
                        mFullMapTitleOwnerFragment.requestYieldCurveData(allown);
                        requestStationList(intindex + "", pageSize, orderBy, allown + "", "", "" , nowStatus);
                    } else {// 附近停留
                        queryPowerStationByRadius(mRadius,nowStatusNearly);
                    }
                }

            }

        }
    }

    /**
     * flagStatus records which status this request used, so the handler can tell an all-status
     * result apart. Latitude and longitude go as strings, together with the radius and the scope.
     */
    private void queryPowerStationByRadius(int radius, String status) {
        flagStatus = status;
        SelsalioAPIs.queryPowerStationByRadius(token, mLatLng.latitude + "", mLatLng.longitude + "", status, radius, allown + "", "", new DataReceiveGenericListener<NearStationsBean>() {
            @Override
            public void onSuccess(NearStationsBean data) {
                // A response without data is dropped, and mNearStationsBean keeps its previous
                // value.
                if (data.getData() == null) {
                    return;
                }
                mNearStationsBean = data;
                mHandler.sendEmptyMessage(REQUEST_NEARLIST_SUCCESS);
            }

            @Override
            public void onFailed(String code) {
                if (mNearTitleFragment != null) {
                    mNearListFragment.ivNoStation.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Applies the stored results to the views. List and near-list successes also add markers to
     * the map, and a list failure undoes a pending page advance.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // The no-station image is hidden first, then shown again when there is no data or
                // an empty first page; load-more pages never show it. isSearchFlag is consumed by
                // setPwListBean and reset. A result from a search centres the map on its first
                // station at zoom 8. isLoadMore is cleared in every path.
                case REQUEST_LIST_SUCCESS:
                    progressDialog.dismiss();
                    if (mFullMapListFragment != null) {
                        mFullMapListFragment.ivNoStation.setVisibility(View.GONE);
                    }
                    if (mPwListBean == null || mPwListBean.getData() == null) {
                        if (!isLoadMore&&mFullMapListFragment != null) {
                            mFullMapListFragment.ivNoStation.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mFullMapListFragment.setPwListBean(mPwListBean, isSearchFlag);
                        isSearchFlag = false;
                        mMapFragment.addMarkerToMap(mPwListBean);//发送实时的数据底部列表可由此展示 地图展示
                        if (isSearch && mPwListBean.getData().size() != 0) {
                            // Coordinates arrive as strings; a missing or non-numeric value
                            // skips the camera move.
                            try {
                                double latitude = Double.valueOf(mPwListBean.getData().get(0).getLatitude());
                                double longtitude = Double.valueOf(mPwListBean.getData().get(0).getLongitude());
                                LatLng latLng = new LatLng(latitude, longtitude);
                                mMapFragment.setCenterCamera(latLng, 8f);//有搜索之后定位到第一个电站
                            } catch (NumberFormatException | NullPointerException e) {
                                e.printStackTrace();
                            }
                            isSearch = false;
                        }else if (mPwListBean.getData().size() == 0&&!isLoadMore) {
                            if (mFullMapListFragment != null) {
                                mFullMapListFragment.ivNoStation.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    isLoadMore = false;
                    break;
                // Only a failed load-more rolls the page back, and never below 1. The no-station
                // image is shown in every failure case.
                case REQUEST_LIST_FAIL:
                    if (isLoadMore) {
                        if (intindex > 1) {
                            intindex = intindex - 1;
                        }
                        isLoadMore = false;
                    }
                    if (mFullMapListFragment != null) {
                        mFullMapListFragment.ivNoStation.setVisibility(View.VISIBLE);
                    }
                    break;
                // An empty result shows the near list's no-station image. A status-"3" result also
                // sets the nearby title counts. If isUpDateTopStatus is set, this result is used
                // only for the counts: the query repeats with nowStatusNearly, and that second
                // result fills the list and markers.
                case REQUEST_NEARLIST_SUCCESS:
                    if (mNearStationsBean != null) {
                        if (mNearStationsBean.getData().size() == 0 && mNearTitleFragment != null) {
                            mNearListFragment.ivNoStation.setVisibility(View.VISIBLE);
                        } else {
                            mNearListFragment.ivNoStation.setVisibility(View.GONE);
                        }

                        if ("3".equals(flagStatus)) {//全部电站
                            mNearTitleFragment.setData(mNearStationsBean);
                        }
                        //如果点击的是全部状态
                        if (isUpDateTopStatus) {//需要先查一遍全部
                            queryPowerStationByRadius(mRadius, nowStatusNearly);
                            isUpDateTopStatus = false;
                        } else {
                            mNearListFragment.setPwListBean(mNearStationsBean);
                            mMapFragment.addMarkerToMap(mNearStationsBean);//发送实时的数据底部列表可由此展示 地图展示
                        }
                    }
                    break;
                case REQUEST_NEARLIST_FAIL:
                    break;
                default:
                    break;
            }
        }
    };
}
