/*
 * Drives the map-mode screen of power stations: a map fragment plus a list and title fragment
 * pair, swapped between a paged, filtered "full map" station list and a "nearby" query by radius
 * around the last located point. Listeners set on the child fragments update shared state (page
 * index, search text, condition, status filter, sort order, radius) and then call
 * requestStationList or queryPowerStationByRadius. Their network callbacks store the returned bean
 * and post a message to mHandler, which pushes the data into the list and map fragments. flag1
 * tells refreshMethod and the broadcast receiver which of the two modes to reload. initFragment
 * must run before initListener and before any request, because both use the child fragment fields.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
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
import com.selsalio.cloudview.realtimemonitor.customview.MyBaseFragment;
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
 * 地图模式
 *
 */

public class MultiStationFragment extends MyBaseFragment{
	/**
	 * Holds the map fragment. showMapXML and hidMapXML toggle it between VISIBLE and INVISIBLE.
	 */
	public RelativeLayout ltMapContainer;
	private LinearLayout ltTitleContainer;
	private LinearLayout ltSwitchMapStation;
	public MultiStationFullMapListFragment mFullMapListFragment;
	public MultiStationNearListFragment mNearListFragment;
	private MultiStationMapFragment mMapFragment;
	public MultiStationFullMapTitleFragment mFullMapTitleFragment;
	/**
	 * Centre point sent with nearby queries. It starts at (0,0) from initdata and is replaced
	 * whenever the map fragment reports a location.
	 */
	public LatLng mLatLng;
	/**
	 * Stays null until the map fragment first reports a location, and onSwitchNearby ignores mode
	 * switches until then.
	 */
	private LatLng mLatLng1;
	/**
	 * True when the fragment is rebuilt from saved state, so initFragment looks up the existing
	 * child fragments by tag instead of adding new ones.
	 */
	private boolean isCached ;
	/**
	 * Set before a next-page request. The handler clears it, and on failure first steps intindex
	 * back. While it is set, an empty page does not show the no-station image.
	 */
	private boolean isLoadMore;
	private boolean flag;
	/**
	 * Passed to the list fragment with the next successful result, then cleared by the handler.
	 */
	private boolean isSearchFlag=false;
	/**
	 * Nearby query radius; the vernier callback replaces it.
	 */
	public int mRadius = 5;
	private boolean flagIsLoad;
	private float nearMapZoom=12;
	/**
	 * Set when a mode switch starts and cleared in every callback of both requests, so taps on the
	 * switch are ignored while a request is pending.
	 */
	private boolean isLoading = false;
	FragmentTransaction ft;

	private  MultiStationNearTitleFragment mNearTitleFragment;
	private  boolean isShowList = false;
	public  boolean isExpand = false;
	public boolean isNear = false;
	/**
	 * Set by a search so that the first successful result recentres the camera on its first
	 * station; the handler then clears it.
	 */
	private boolean isSearch = false;
	/**
	 * Status filter for nearby queries. Unchecking a nearby status chip returns it to "3".
	 */
	private String nowStatusNearly = "3";
	/**
	 * Status filter for the full-map list. A search or an unchecked chip resets it to "99".
	 */
	private String nowStatus = "99";
	/**
	 * Set by the vernier when a nearby status filter is active. After the "3" query refreshes the
	 * nearby title, the handler re-queries with the real filter instead of filling the list.
	 */
	private boolean isUpDateTopStatus = false;
	/**
	 * 请求位置电站的类型
	 */

	private String flagStatus = "3";
	/**
	 * Child fragment manager; looked up by tag to decide whether the nearby fragments were already
	 * added.
	 */
	private FragmentManager manager;
	private String token;
	private ProgressDialog progressDialog;
	private ProgressDialog progressDialog1;
	/**
	 * "name_id" sorts ascending. Any other value is expected as "field direction" and is split on
	 * the space in getRequestString.
	 */
	private String orderBy = "name_id";
	private String pageSize = "50";
	/**
	 * Previous sort field and label, compared in onSortChange so that an unchanged sort sends no
	 * request.
	 */
	private String orderBefore = " ";
	private String sortTextBefore = MyApplication.getContext().getString(R.string.today_ele);
	private NearStationsBean mNearStationsBean;
	private FullMapStationsBean mPwListBean;
	private RequestHomePlantData requestHomePlantData;
	/**
	 * What codes that network callbacks post to mHandler, so list and map updates run on the
	 * handler's thread.
	 */
	private static final int REQUEST_LIST_SUCCESS = 1000;
	private static final int REQUEST_LIST_FAIL = 1001;
	private static final int REQUEST_NEARLIST_SUCCESS = 1100;
	private static final int REQUEST_NEARLIST_FAIL = 1101;
	private String seacrhText = "";
	private String condition = "";
	private int allown = 1; // 1 全部  2 是业主
	// 地图模式下列表的页码
	private int intindex = 1;
	/**
	 * Read by refreshMethod and the refresh receiver to pick between a page-1 list reload and a
	 * radius query.
	 */
	public int flag1 = 1; //1 代表从全球地图中切换过来的 2 代表从附近切换过来
	/**
	 * Created lazily by the status and refresh listeners.
	 */
	private QueryPwRequestBean requestPwBean;

	private RefreshBroadcastReciver refreshReceiver;
	/**
	 * Builds the screen in this order: token, default location, views, child fragments, listeners,
	 * permission check, first page request. Listeners attach to fragment fields that initFragment
	 * assigns. The first request builds its JSON from filter arrays held by mFullMapListFragment,
	 * so it has to come after initFragment too.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragmnet_multistation_realtime, container, false);
		//广播接收器，用于清除见地图上的表
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction("com.refresh.noinverter");
		if (refreshReceiver!=null){
			getContext().unregisterReceiver(refreshReceiver);
		}
		refreshReceiver=new RefreshBroadcastReciver();
		// Registered here; a previous one is unregistered first, and the last in onDestroy.
		getContext().registerReceiver(refreshReceiver,intentFilter);
		// Both request methods send this token, so it is read before the first request.
		getUserInfo();
		//位置信息初始化
		initdata();
		//控件初始化
		initControl(view);
		//获取fragment管理者
		manager = getChildFragmentManager();
		//开户一个fragment事务
		ft = getChildFragmentManager().beginTransaction();
		//初始化isCached  为了是否重新执行 onCreateView 而加载不同的Fragment 而执行初始化默认Fragment操作
		if(savedInstanceState!=null){
			isCached = true;
		}else{
			isCached = false;
		}
		initFragment(isCached);
		initListener();
		//进行定位权限申请
		checkLocationPermission();
		//请求电站列表
		requestStationList(intindex + "", pageSize, orderBy, allown + "", "","",nowStatus);
		//地图下方列表布局控件的调整
		reFullMapList();
		return view;

	}

	/**
	 * 初始化或显示所有地图下的fragment
	 */
	private void initFragment(Boolean b) {
		// On restore, the manager has already re-attached the fragments it knew. The nearby list
		// and title are only added on the first switch to nearby, so they may be missing and are
		// then created through getInstance.
		if(b){
			//如果缓存数据，就找出缓存的map 、list、title等 fragment 给mMapFragment等赋值
			mMapFragment = (MultiStationMapFragment) manager.findFragmentByTag("mMapFragment");
			mFullMapListFragment = (MultiStationFullMapListFragment) manager.findFragmentByTag("mFullMapListFragment");
			mFullMapTitleFragment = (MultiStationFullMapTitleFragment) manager.findFragmentByTag("mFullMapTitleFragment");
			mNearListFragment = (MultiStationNearListFragment) manager.findFragmentByTag("mNearListFragment");
			//如果没有找到地图下的列表数据，则重新获取实例。
			if(mNearListFragment==null){
				mNearListFragment = MultiStationNearListFragment.getInstance();
			}
			mNearTitleFragment = (MultiStationNearTitleFragment) manager.findFragmentByTag("mNearTitleFragment");
			//如果没有找到地图下的title数据，则重新获取实例。
			if(mNearTitleFragment==null){
				mNearTitleFragment = MultiStationNearTitleFragment.getInstance();
			}
			//显示全球列表和title，隐藏其余的Fragment
			ft.hide(mMapFragment);
			ft.hide(mNearListFragment);
			ft.hide(mNearTitleFragment);
			ft.show(mFullMapListFragment);
			ft.show(mFullMapTitleFragment);
		}else{
			//加载不同的 Fragment 不缓存
			mMapFragment = MultiStationMapFragment.getInstance();
			// Fresh start: only the map, full-map list and full-map title are added here. The
			// nearby pair is created but added later by replaceListFragment and
			// replaceTitleFragment.
			mFullMapListFragment = MultiStationFullMapListFragment.getInstance();
			mFullMapTitleFragment = MultiStationFullMapTitleFragment.getInstance();
			mNearListFragment = MultiStationNearListFragment.getInstance();
			mNearTitleFragment = MultiStationNearTitleFragment.getInstance();
			//fragment 加载事务
			ft.add(R.id.layout_map_container,mMapFragment,"mMapFragment");
			ft.add(R.id.layout_switch_map_station,mFullMapListFragment,"mFullMapListFragment");
			ft.add(R.id.layout_title_container,mFullMapTitleFragment,"mFullMapTitleFragment");
			// The map starts hidden and becomes visible only through showMap, from the list or
			// title callbacks.
			ft.hide(mMapFragment);
		}
		// One commit applies all adds, shows and hides queued on ft above.
		ft.commit();
	}


	/**
	 * Stores the new query type, then reloads whichever mode flag1 names. Example:
	 * refreshMethod(2) in full-map mode clears markers and the list, refreshes the title figures
	 * with type 2, and requests page 1 with plantQueryType "2". In nearby mode it only re-runs the
	 * radius query with the current nearby status.
	 */
	public void refreshMethod(int allown){
		this.allown = allown;
		if(flag1 ==1){
			//分页的页码,刷新后默认为第一页
			this.intindex=1;
			//清空地图上的标记点
			mMapFragment.cleanMaker();
			//清空列表
			mFullMapListFragment.cleanData();
			mFullMapListFragment.setAllorOwn(this.allown);
			//改变顶部的在线/离线/等待/故障的数量
			if(mFullMapTitleFragment!=null){
				// Status counts are requested with the same JSON filters as the list, so the
				// counts match what the list shows.
				mFullMapTitleFragment.requestStatus(getRequestString(intindex+"", pageSize, orderBy, allown+"",seacrhText,nowStatus));
				mFullMapTitleFragment.getPowerStationTotalData(this.allown);
				mFullMapTitleFragment.requestPwScale(this.allown);
				mFullMapTitleFragment.requestYieldCurveData(this.allown);
			}
			//请求列表的数据
			requestStationList(intindex+ "", pageSize, orderBy, allown+"",seacrhText,condition,nowStatus);
		}else{
			queryPowerStationByRadius(mRadius,nowStatusNearly);
		}
	}

	/**
	 * 请求数据
	 */
	public void requestStationListMethod(){
		// Used after a sort change: reloads page 1 and keeps the search text, condition and status
		// filter.
		mMapFragment.cleanMaker();
		//清空列表
		mFullMapListFragment.cleanData();
		intindex=1;
		requestStationList(intindex+ "", pageSize, orderBy, allown+"",seacrhText,condition,nowStatus);
	}

	@Override
	public void onResume() {
		super.onResume();
	 	}

	@Override
	public void onDestroy() {
		// Clears the child fragments' singleton instances, so the next getInstance builds new
		// ones, and unregisters the receiver added in onCreateView.
		super.onDestroy();
		//清除单例模式的内存泄漏
		MultiStationMapFragment.clear();
		MultiStationFullMapListFragment.clear();
		MultiStationFullMapTitleFragment.clear();
		MultiStationNearListFragment.clear();
		MultiStationNearTitleFragment.clear();
		if (refreshReceiver!=null){
			getContext().unregisterReceiver(refreshReceiver);
		}
	}

	/**
	 * 初始化位置信息，用于地图
	 */
	private void initdata() {
		// Until onLocation runs, a radius query is centred on (0,0).
		mLatLng = new LatLng(0, 0);
	}

	public void getUserInfo(){
		token = String.valueOf(SPUtils.get(mContext, "token", ""));
	}

	/**
	 * 附近的电站界面切换
	 */
	private void replaceListFragment(){
		// Uses the hidden state of the full-map list to tell the current mode. If that list is
		// hidden the screen is in nearby mode and switches back, otherwise it switches to nearby.
		// The nearby list is added once under its tag so later lookups and restores find it.
		FragmentTransaction replaceFT = getChildFragmentManager().beginTransaction();
		if(manager.findFragmentByTag("mNearListFragment")==null){
			mNearListFragment = MultiStationNearListFragment.getInstance();
		}
		if(!mNearListFragment.isAdded()){
			replaceFT.add(R.id.layout_switch_map_station,mNearListFragment,"mNearListFragment");
		}
		if(mFullMapListFragment.isHidden()){
			//全球
			replaceFT.show(mFullMapListFragment);
			replaceFT.hide(mNearListFragment);
		}else{
			//附近
			replaceFT.show(mNearListFragment);
			replaceFT.hide(mFullMapListFragment);
		}
		replaceFT.commit();
	}

	/**
	 * Same toggle as replaceListFragment but for the title pair. onSwitchNearby calls both, so the
	 * list and title always change mode together.
	 */
	private void replaceTitleFragment(){
		FragmentTransaction replaceFT = getChildFragmentManager().beginTransaction();
		if(manager.findFragmentByTag("mNearTitleFragment")==null){
			mNearTitleFragment = MultiStationNearTitleFragment.getInstance();
		}
		if(!mNearTitleFragment.isAdded()){
			replaceFT.add(R.id.layout_title_container,mNearTitleFragment,"mNearTitleFragment");
		}
		if(mFullMapTitleFragment.isHidden()){
			//全球
			replaceFT.show(mFullMapTitleFragment);
			replaceFT.hide(mNearTitleFragment);
		}else{
			//附近
			replaceFT.show(mNearTitleFragment);
			replaceFT.hide(mFullMapTitleFragment);
		}
		replaceFT.commit();
	}

	/**
	 * 控件初始化
	 */
	private void initControl(View view) {
		ltMapContainer = (RelativeLayout) view.findViewById(R.id.layout_map_container);
		ltTitleContainer = (LinearLayout) view.findViewById(R.id.layout_title_container);
		ltSwitchMapStation = (LinearLayout) view.findViewById(R.id.layout_switch_map_station);
	}

	/**
	 * The map container shows only when the title is not extended and the list/map toggle is not
	 * in list mode. flagisChange starts true, so the container stays hidden until the toggle
	 * reports false.
	 */
	private boolean isExtend = false;
	public boolean flagisChange = true;
	private void initListener() {
		//全球地图页面顶部点击伸缩监听
		mFullMapTitleFragment.setOnExpendListener(new MultiStationFullMapTitleFragment.OnExpend() {
			@Override
			public void onExtend(boolean isExtend) {
				MultiStationFragment.this.isExtend = isExtend;
				if(MultiStationFragment.this.isExtend || flagisChange){
					hidMapXML();
				}else{
					showMapXML();
				}
			}
		});
		//地图和列表切换监听
		mFullMapListFragment.setOnMapOrListChangeListener(new MultiStationFullMapListFragment.OnMapOrListChange() {
			@Override
			public void onMapOrListChange(boolean flagisChange) {
				MultiStationFragment.this.flagisChange = flagisChange;
				if(MultiStationFragment.this.isExtend || flagisChange){
					hidMapXML();
					mFullMapTitleFragment.llMap.setVisibility(View.GONE);
					mFullMapTitleFragment.llList.setVisibility(View.VISIBLE);
					mFullMapTitleFragment.ivExpand.setVisibility(View.GONE);
				}else{
					showMapXML();
					mFullMapTitleFragment.llMap.setVisibility(View.VISIBLE);
					mFullMapTitleFragment.llList.setVisibility(View.GONE);
					mFullMapTitleFragment.ivExpand.setVisibility(View.VISIBLE);
				}
			}
		});
		//地图
		mMapFragment.setMultiStationImpl(new MultiStationMapImpl() {
			@Override
			public void onSwitchNearby(boolean isNear) {
				// No location reported yet, so there is no centre for a nearby query.
				if (mLatLng1==null){
					return;
				}
				if(!isLoading){
					MultiStationFragment.this.isNear = isNear;
					isLoading = true;
					mMapFragment.cleanMaker();
					// Nearby: clear the full list, move the list container below the nearby title,
					// set flag1 = 2, and query at zoom 13 with the current radius and nearby
					// status.
					if (isNear) {
						//清空列表
						mFullMapListFragment.cleanData();
						reNearList();
						flag1 = 2;
						queryPowerStationByRadius(mRadius,nowStatusNearly);
						mMapFragment.setMapZoom(13f);
						mNearListFragment.resetVernier();
						mMapFragment.hidLocationBtn();
					} else {
						//调整全球列表的布局
						reFullMapListByNear();
						mMapFragment.showLocationBtn();
						if(mFullMapListFragment.tvSearch==null||mFullMapListFragment.ivClean==null){
							return;
						}
						String text=mFullMapListFragment.tvSearch.getText().toString().trim();
						flag1 = 1;
						//分页的页码,刷新后默认为第一页
						intindex=1;
						//清空地图上的标记点
						mMapFragment.cleanMaker();
						//清空列表
						mFullMapListFragment.cleanData();
						//改变顶部的在线/离线/等待/故障的数量
						mFullMapTitleFragment.requestStatus(getRequestString(intindex+"", pageSize, orderBy, allown+"",seacrhText,nowStatus));
						mFullMapTitleFragment.getPowerStationTotalData(allown);
						mFullMapTitleFragment.requestPwScale(allown);
						mFullMapTitleFragment.requestYieldCurveData(allown);
						//请求列表的数据
						requestStationList(intindex+ "", pageSize, orderBy, allown+"",text,"",nowStatus);
					}
					// Runs after either branch, so the visible list and title flip to the mode
					// just entered.
					replaceListFragment();
					replaceTitleFragment();
				}
			}

			@Override
			public void onLocation(LatLng mLatLngInfoWindowDemo) {
				mLatLng = mLatLngInfoWindowDemo;
				//mLatLng1 1.主界面点击定位时获取经纬度 2.附近界面定位时获取经纬度
				mLatLng1 = mLatLngInfoWindowDemo;
			}
		} );
		//列表
		mFullMapListFragment.setListImpl(new MultiStationFullMapListImpl() {
			@Override
			public void showStationList(boolean isShowList) {
				condition = "";
				MultiStationFragment.this.isShowList = isShowList;
				// The map is hidden while the list is shown or the title is expanded. The single |
				// gives the same result as || here.
				if (isShowList | MultiStationFragment.this.isExpand) {
					hidMap();
				} else {
					showMap();
				}
			}

			@Override
			//搜索电站
			public void onSearch(String text, String conditionString,boolean isShowList,boolean isDefLatLng) {
				MultiStationFragment.this.isShowList = isShowList;
				isSearchFlag = isDefLatLng;
				isSearch = true;
				seacrhText=text;
				condition = conditionString;
				mMapFragment.cleanMaker();
					mFullMapListFragment.cleanData();
					intindex=1;
					nowStatus = "99";
					requestStationList(intindex+ "", pageSize, orderBy, allown + "",seacrhText,condition,nowStatus);

				if (isDefLatLng) {
					if (mFullMapTitleFragment == null) {
						return;
					}
					mFullMapTitleFragment.tvoffline.setBackgroundResource(0);
					mFullMapTitleFragment.tvawait.setBackgroundResource(0);
					mFullMapTitleFragment.tvpower.setBackgroundResource(0);
					mFullMapTitleFragment.tvstop.setBackgroundResource(0);
					mFullMapTitleFragment.statusChecked[0] = false;
					mFullMapTitleFragment.statusChecked[1] = false;
					mFullMapTitleFragment.statusChecked[2] = false;
					mFullMapTitleFragment.statusChecked[3] = false;
				}
			}
			@Override
			public void onRefresh() {
				//刷新列表
				String textString=mFullMapListFragment.tvSearch.getText().toString();
				seacrhText=textString;
				intindex=1;
				isSearchFlag = true;
				requestStationList(intindex+ "", pageSize, orderBy, allown + "", seacrhText,"",nowStatus);

			}

			@Override
			public void onLoadmore() {
				// The page is advanced before the request. Example: on page 3 this requests page
				// 4, and if that fails the handler moves intindex back to 3.
				isLoadMore = true;
				intindex++;
				requestStationList(intindex+ "", pageSize, orderBy, allown+"", seacrhText,condition,nowStatus);

			}

			@Override
			public void onSelectCondition() {
				// Reloads page 1 with the current condition, then refreshes the title counts on
				// the thread pool.
				intindex = 1;
				isSearchFlag = true;
				requestStationList(intindex+ "", pageSize, orderBy, allown+"", seacrhText,condition,nowStatus);
				upDateTopStatus();
			}
		});

		//地图附近列表
		mNearListFragment.setNearListImpl(new MultiStationNearListImpl() {
			@Override
			public void showStationList(boolean isShowList) {
				if(isShowList){
					hidMap();
				}else{
					showMap();
				}

			}

			@Override
			public void vernier(float mapZoom, int radius) {
				mMapFragment.setMapZoom(mapZoom);
				mRadius = radius;
				if ( !"3".equals(nowStatusNearly)) {
					isUpDateTopStatus = true;
				}
				queryPowerStationByRadius(radius, "3");
			}
		});
		//地图title
		mFullMapTitleFragment.setFullMapTitleImpl(new MultiStationFullMapTitleImpl() {
			@Override
			public void isExpandSrcoll(boolean isExpand) {
				MultiStationFragment.this.isExpand = isExpand;
				if(isExpand){
					if(mFullMapListFragment!=null){
						mFullMapListFragment.rvFullmapList.setVisibility(View.GONE);
					}
				}else {
					if(mFullMapListFragment!=null){
						mFullMapListFragment.rvFullmapList.setVisibility(View.VISIBLE);
					}
				}

				if (isExpand | isShowList) {
					hidMap();
				} else {
					showMap();
				}

			}
		});

		mFullMapTitleFragment.setOnStatusCheckedListener(new MultiStationFullMapTitleFragment.OnStatusChecked() {
			@Override
			public void onStatusChecked(int position, boolean[] checks) {
				if (requestPwBean==null){
					requestPwBean = new QueryPwRequestBean();
				}
				if (mMapFragment == null || mFullMapListFragment==null) {
					return;
				}
				mMapFragment.cleanMaker();
				mFullMapListFragment.cleanData();
				if(mFullMapListFragment.tvSearch==null||mFullMapListFragment.ivClean==null){
					return;
				}
				if (checks[position]) {
					switch (position) {
						case 0:
							//在线
							nowStatus = "1";
							intindex = 1;
							requestStationList(intindex+ "", pageSize, orderBy, allown+"", seacrhText,"",nowStatus);
							break;
						case 1:
							//离线
							nowStatus = "0";
							intindex = 1;
							requestStationList(intindex+ "", pageSize, orderBy, allown+"", seacrhText,"",nowStatus);
							break;
						case 2:
							//等待
							nowStatus = "2";
							intindex = 1;
							requestStationList(intindex+ "", pageSize, orderBy, allown+"", seacrhText,"",nowStatus);
							break;
						case 3:
							//故障
							nowStatus = "-1";
							intindex = 1;
							requestStationList(intindex+ "", pageSize, orderBy, allown+"", seacrhText,"",nowStatus);
							break;
						default:
							break;
					}
				} else {
					nowStatus = "99";
					intindex = 1;
					requestStationList(intindex+ "", pageSize, orderBy, allown+"", seacrhText,"",nowStatus);
				}
			}
		});
		mNearTitleFragment.setOnStatusCheckedListener(new MultiStationNearTitleFragment.OnStatusChecked() {
			// Same chip mapping for nearby queries, with "3" when no chip is checked. Old markers
			// are cleared by the handler when the result arrives.
			@Override
			public void onStatusChecked(int position, boolean[] checks) {

				if (checks[position]) {
					switch (position) {
						case 0:
							//在线
							nowStatusNearly = "1";
							queryPowerStationByRadius(mRadius, nowStatusNearly);
							break;
						case 1:
							//离线
							nowStatusNearly = "0";
							queryPowerStationByRadius(mRadius, nowStatusNearly);
							break;
						case 2:
							//等待
							nowStatusNearly = "2";
							queryPowerStationByRadius(mRadius, nowStatusNearly);
							break;
						case 3:
							//故障
							nowStatusNearly = "-1";
							queryPowerStationByRadius(mRadius, nowStatusNearly);
							break;
						default:
							break;
					}
				} else {
					nowStatusNearly = "3";
					queryPowerStationByRadius(mRadius, nowStatusNearly);
				}
			}
		});
		mFullMapListFragment.setOnRefreshListener(new MultiStationFullMapListFragment.OnRefresh() {
			@Override
			public void onRefresh(boolean onRefresh) {
				if(onRefresh){
					if (requestPwBean==null){
						requestPwBean = new QueryPwRequestBean();
					}
					mMapFragment.cleanMaker();
					mFullMapListFragment.cleanData();
					if(mFullMapListFragment.tvSearch==null||mFullMapListFragment.ivClean==null){
						return;
					}
					String text=mFullMapListFragment.tvSearch.getText().toString().trim();
					upDateTopStatus();
					intindex=1;
					requestStationList(intindex+"", pageSize, orderBy, allown + "", text,"",nowStatus);
				}
			}
		});

		mFullMapListFragment.setOnSortChangeListener(new MultiStationFullMapListFragment.OnSortChange() {
			@Override
			public void onSortChange(String sortBy, String sortText) {
				orderBefore = orderBy;
				orderBy = sortBy;
				if(!orderBy.equals(orderBefore)||!sortText.equals(sortTextBefore)){
					sortTextBefore = sortText;
					requestStationListMethod();
				}
			}
		});
	}

	/**
	 * 更新title 上的电站状态
	 */
	private void upDateTopStatus() {
		// Runs requestStatus on a pool thread. The JSON is built on that thread from the field
		// values it reads when it runs.
		ThreadPool.getInatance().getGlobalThread().execute(new Runnable() {
			@Override
			public void run() {
				mFullMapTitleFragment.requestStatus(getRequestString(intindex+"",pageSize,orderBy,allown+"",seacrhText,nowStatus));
			}
		});
	}
	private void showMapXML(){
		ltMapContainer.setVisibility(View.VISIBLE);
	}
	private void hidMapXML(){
		// INVISIBLE keeps the container's layout space, unlike GONE.
		ltMapContainer.setVisibility(View.INVISIBLE);
	}
	/**
	 * Hides the full-map list if it is visible; otherwise it commits an empty transaction.
	 */
	private void showList(){
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		if (mFullMapListFragment!=null&&mFullMapListFragment.isVisible()) {
			ft.hide(mFullMapListFragment);
		}
		ft.commit();
	}
	/**
	 * Same body as showList: hides the full-map list if it is visible.
	 */
	private void hidList(){
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		if (mFullMapListFragment!=null&&mFullMapListFragment.isVisible()) {
			ft.hide(mFullMapListFragment);
		}
		ft.commit();
	}
	private void reNearTitle() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ltTitleContainer.getLayoutParams();
		// Sets the title container's height to titleNearHeight pixels.
		params.height=titleNearHeight;
		ltTitleContainer.setLayoutParams(params);
	}

	private void reFullMapTitle() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ltTitleContainer.getLayoutParams();
		params.height=titleFullMapHeight;
		ltTitleContainer.setLayoutParams(params);
	}

	public void reNearList() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ltSwitchMapStation.getLayoutParams();
		// Integer arithmetic. Example: titleNearHeight 300 and dis 20 give a top margin of
		// 300*7/10+20 = 230 px, with 8 dp on each side.
		params.setMargins(UiUtils.dp2px(8), titleNearHeight * 7 / 10 + dis, UiUtils.dp2px(8), 0);
		ltSwitchMapStation.setLayoutParams(params);
	}

	/**
	 * Converts the title height to dp and picks a smaller fraction for taller titles. Example: 420
	 * px at density 3 is 140 dp, which is above 139, so the top margin is 420*20/40 + dis = 210 +
	 * dis. 390 px at density 3 is 130 dp, so 24/40 gives 234 + dis.
	 */
	public void reFullMapList() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ltSwitchMapStation.getLayoutParams();
		WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(metrics);
		float density = metrics.density;

		if (titleFullMapHeight/density > 139) {
			params.setMargins(0, titleFullMapHeight * 20 / 40 + dis, 0, 0);
		}else if (titleFullMapHeight/density > 132) {
			params.setMargins(0, titleFullMapHeight * 22 / 40 + dis, 0, 0);
		}else if(titleFullMapHeight/density > 125){
			params.setMargins(0, titleFullMapHeight * 24 / 40 + dis, 0, 0);
		}else{
			params.setMargins(0, titleFullMapHeight * 26 / 40 + dis, 0, 0);
		}
		ltSwitchMapStation.setLayoutParams(params);
	}

	public void reFullMapListByNear() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ltSwitchMapStation.getLayoutParams();
		// Places the list directly below the full title height plus dis, with 8 dp side margins.
		// reFullMapList sets no side margins.
		params.setMargins(UiUtils.dp2px(8), titleFullMapHeight + dis, UiUtils.dp2px(8), 0);
		ltSwitchMapStation.setLayoutParams(params);
	}

	public void showMap(){
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		// Shows the map only if it is not already visible; otherwise it commits an empty
		// transaction.
		if (mMapFragment!=null&&!mMapFragment.isVisible()) {
			ft.show(mMapFragment);
		}
		ft.commit();
	}

	public void hidMap(){
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		if (mMapFragment!=null&&mMapFragment.isVisible()) {
			ft.hide(mMapFragment);
		}
		ft.commit();
	}

	/**
	 * When coarse location is not granted, PermissionUtils shows its settings dialog for the
	 * location permission.
	 */
	private void checkLocationPermission() {
		if (ContextCompat.checkSelfPermission(getActivity(),
				android.Manifest.permission.ACCESS_COARSE_LOCATION)
				!= android.content.pm.PackageManager.PERMISSION_GRANTED){
			PermissionUtils.showSettingPermissionDialog(getActivity(), PermissionEnum.LOCATION.getType(),
					new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},6060);
		}
	}

	private void requestStationList(String pageIndex,String pageSize,String orderBy,String allown,String key,String condition,String nowState) {
		// A new progress dialog is passed into each call, and onDestroyView dismisses the last
		// one.
		progressDialog = UiUtils.progressDialogManger(mContext);
		String requestString = getRequestString(pageIndex, pageSize, orderBy, allown, key,nowState);
		SelsalioAPIs.getHomePlantData(progressDialog, token, requestString, new DataReceiveGenericListener<FullMapStationsBean>() {
			@Override
			public void onSuccess(FullMapStationsBean pwlistBean) {
				// A null bean ends load-more as failed and never reaches the handler, so
				// isLoadMore stays set until the next handler message.
				if (pwlistBean==null){
					isLoading = false;
					mFullMapListFragment.finishLoadmoreFalse();
					return;
				}
				mPwListBean = pwlistBean;
				// The bean is stored in the field before posting, and the handler reads it from
				// there.
				mHandler.sendEmptyMessage(REQUEST_LIST_SUCCESS);
				isLoading = false;
				mFullMapListFragment.finishLoadmoreTrue();
			}

			@Override
			public void onFailed(String errorMsg) {
				isLoading = false;
				mHandler.sendEmptyMessage(REQUEST_LIST_FAIL);
				mFullMapListFragment.finishLoadmoreFalse();
			}
		});
		}

	/**
	 * Same filters as the list, but fixed to page 1 with 5 rows.
	 */
	public String getRequestJson() {
		return getRequestString("1", "5", orderBy, allown+"",seacrhText,nowStatus);
	}

	private String getRequestString(String pageIndex, String pageSize,
									String orderBy, String queryType,String key,String nowState) {
		RequestHomePlantData requestHomePlantData = new RequestHomePlantData();

		RequestHomePlantData.PagerBean pagerBean = new RequestHomePlantData.PagerBean();
		pagerBean.setPageIndex(pageIndex);
		pagerBean.setPageSize(pageSize);
		// Example: "power desc" gives sidx "power" and sord "desc". A value without a space sets
		// sidx, then split[1] throws and is caught, so sord is left unset.
		if ("name_id".equals(orderBy)){
			pagerBean.setSidx(orderBy);
			pagerBean.setSord("asc");
		}else{
			try {
				String[] split = orderBy.split(" ");
				pagerBean.setSidx(split[0]);
				pagerBean.setSord(split[1]);
			} catch (Exception e) {
			}
		}
		requestHomePlantData.setPager(pagerBean);
		requestHomePlantData.setKey(key);
		requestHomePlantData.setPlantQueryType( queryType);
		requestHomePlantData.setPlantStatus(nowState);
		requestHomePlantData.setPlantEquipment("1");
		List<Integer> mode = new ArrayList<>();
		List<Integer> station = new ArrayList<>();
		// Filter choices are copied from the full-map list fragment's arrays, so that fragment
		// must exist before any request JSON is built.
		for(int i = 0; i < mFullMapListFragment.modeContributionCheckeds.length ; i++){
			mode.add(mFullMapListFragment.modeContributionCheckeds[i]);
		}
		for(int i = 0; i < mFullMapListFragment.stationTypeCheckeds.length ; i++){
			station.add(mFullMapListFragment.stationTypeCheckeds[i]);
		}
		requestHomePlantData.setModeOfContributions(mode);
		requestHomePlantData.setPlantTypes(station);

		// Capacity ranges are converted from the fault-message bean type to this request's type. A
		// null source gives an empty list.
		List<RequestFaultMessageSearchBean.PlanCapacitiesBean> stationCapacityBeans = mFullMapListFragment.stationCapacityBeans;
		List<RequestHomePlantData.PlanCapacitiesBean> beanList = new ArrayList<>();
		if (stationCapacityBeans!=null) {
			for (int i = 0; i < stationCapacityBeans.size(); i++) {
				RequestHomePlantData.PlanCapacitiesBean bean = new RequestHomePlantData.PlanCapacitiesBean();
				bean.setMin(stationCapacityBeans.get(i).getMin());
				bean.setMax(stationCapacityBeans.get(i).getMax());
				beanList.add(bean);
			}
		}

		requestHomePlantData.setPlanCapacities(beanList);
		// Returns null if Gson serialization throws.
		String json = null;
		try {
			Gson gson = new Gson();
			json = gson.toJson(requestHomePlantData);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

	private void queryPowerStationByRadius(final int radius,String type) {
		// Stores the query type, so the handler updates the nearby title only for "3" queries.
		flagStatus = type;
		progressDialog1 = UiUtils.progressDialogManger(mContext);
		SelsalioAPIs.queryPowerStationByRadius(token, mLatLng.latitude+"",
				mLatLng.longitude + "", type, radius,allown+"","",
				new DataReceiveGenericListener<NearStationsBean>() {
			@Override
			public void onSuccess(final NearStationsBean nearStationsBean) {
				progressDialog1.dismiss();
				isLoading = false;
				// A result without data returns before the handler, so the list and markers keep
				// their previous content.
				if(nearStationsBean.getData()==null){
					return;
				}
				mNearStationsBean = nearStationsBean;
					mHandler.sendEmptyMessage(REQUEST_NEARLIST_SUCCESS);

			}

			@Override
			public void onFailed(String errorMsg) {
				isLoading = false;
				progressDialog1.dismiss();
				if (mNearTitleFragment != null) {
					// On failure the nearby list shows its no-station image.
					mNearListFragment.ivNoStation.setVisibility(View.VISIBLE);
				}

			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dismisses any progress dialog still open so it does not outlive the view.
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		if(progressDialog1!=null){
			progressDialog1.dismiss();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Processes each request result posted by the callbacks, on the thread that created this
	 * Handler.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case REQUEST_LIST_SUCCESS:
					if (mFullMapListFragment != null) {
						mFullMapListFragment.ivNoStation.setVisibility(View.GONE);
					}
					if (mPwListBean != null && mPwListBean.getData() != null) {
						mFullMapListFragment.setPwListBean(mPwListBean,isSearchFlag);
						isSearchFlag = false;

						mMapFragment.addMarkerToMap(mPwListBean);
						// After a search, the camera centres at zoom 8 on the first returned
						// station, whose coordinates are parsed from strings.
						if (isSearch && mPwListBean.getData().size() > 0) {
							double latitude = Double.valueOf(mPwListBean.getData().get(0).getLatitude());
							double longitude = Double.valueOf(mPwListBean.getData().get(0).getLongitude());
							LatLng mLatLng = new LatLng(latitude,longitude);
							mMapFragment.setCenterCamera(mLatLng,8f);
							isSearch = false;
						} else if (mPwListBean.getData().size() == 0) {
							if (!isLoadMore && mFullMapListFragment != null) {
								mFullMapListFragment.ivNoStation.setVisibility(View.VISIBLE);
							}

						}
					}else {
						if (mPwListBean.getData() == null) {
							if (!isLoadMore && mFullMapListFragment != null) {
								mFullMapListFragment.ivNoStation.setVisibility(View.VISIBLE);
							}
						}
					}
					isLoadMore = false;
					break;
				case REQUEST_LIST_FAIL:
					// A failed load-more rolls back the page increment from onLoadmore.
					if (isLoadMore) {
						intindex--;
						isLoadMore = false;
					}
					if(mFullMapTitleFragment!=null) {
						mFullMapListFragment.ivNoStation.setVisibility(View.VISIBLE);
					}
					break;
				case REQUEST_NEARLIST_SUCCESS:
					if (mNearStationsBean != null) {
						if (mNearStationsBean.getData().size() == 0 && mNearTitleFragment != null) {
							mNearListFragment.ivNoStation.setVisibility(View.VISIBLE);
						} else {
							mNearListFragment.ivNoStation.setVisibility(View.GONE);
						}
						// Only an unfiltered ("3") query refreshes the nearby title.
						if ("3".equals(flagStatus)) {
							mNearTitleFragment.setData(mNearStationsBean);
						}
						// If the vernier asked for it, a second query with the real nearby filter
						// replaces updating the list, and markers wait for that result.
						if (isUpDateTopStatus) {
							queryPowerStationByRadius(mRadius,nowStatusNearly);
							isUpDateTopStatus = false;
						} else{
							mNearListFragment.setPwListBean(mNearStationsBean);
							mMapFragment.cleanMaker();
							mMapFragment.addMarkerToMap(mNearStationsBean);
						}
					}
					break;
				default:
					break;
			}

		}
	};

	//监听广播事件，刷新地图标记和列表
	public class RefreshBroadcastReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.refresh.noinverter".equals(intent.getAction())){
				String flag = intent.getStringExtra("flag");
				if (StringUtils.isEmpty(flag)){
					return;
				}
				if (flag.equals("8")){
					if(flag1 ==1){
						//分页的页码,刷新后默认为第一页
						intindex=1;
						//清空地图上的标记点
						mMapFragment.cleanMaker();
						//清空列表
						mFullMapListFragment.cleanData();
						//改变顶部的在线/离线/等待/故障的数量
						mFullMapTitleFragment.requestStatus(allown);
						mFullMapTitleFragment.getPowerStationTotalData(allown);
						mFullMapTitleFragment.requestPwScale(allown);
						mFullMapTitleFragment.requestYieldCurveData(allown);
						//请求列表的数据
						requestStationList(intindex+ "", pageSize, orderBy, allown+"","","",nowStatus);
					}else{
						queryPowerStationByRadius(mRadius,nowStatusNearly);
					}
				}

			}
		}
	}

}
