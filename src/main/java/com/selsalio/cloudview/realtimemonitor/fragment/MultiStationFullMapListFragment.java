/*
 * Shows power stations as a pageable, sortable list that can be toggled against a map view, with
 * search and filter screens launched for results. User actions go outward: search results, filter
 * results, clearing the search, list/map toggles and load-more go to the
 * MultiStationFullMapListImpl set through setListImpl, while sort changes and pull-to-refresh go
 * to the OnSortChange and OnRefresh listeners. The host sends rows back through setPwListBean,
 * which replaces or appends to mStationList and redraws the adapter. The sort state lives in
 * capacitySort, sortChoose and chooseType, and the capacity sort and the metric sort never run at
 * once. onCreateView must run before setPwListBean or cleanData, because the list and adapter are
 * built there, and the impl must be set before any search result, search clear or load-more, since
 * those calls use it without a null check.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.fragment.MultiStationOwnerFragment;
import com.selsalio.cloudview.faultmessage.bean.RequestFaultMessageSearchBean;
import com.selsalio.cloudview.realtimemonitor.activity.ScreenActivity;
import com.selsalio.cloudview.realtimemonitor.activity.StationTipsActivitiy;
import com.selsalio.cloudview.realtimemonitor.adapter.FullMapListAdapter;
import com.selsalio.cloudview.realtimemonitor.bean.FullMapStationsBean;
import com.selsalio.cloudview.realtimemonitor.bean.PowerStationListBean;
import com.selsalio.cloudview.realtimemonitor.customview.MyBaseFragment;
import com.selsalio.cloudview.realtimemonitor.zinterface.MultiStationFullMapListImpl;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.utils.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * One shared instance is handed out by getInstance; the click handler, adapter callback and
 * refresh callbacks all read the same sort and filter fields.
 */
public class MultiStationFullMapListFragment extends MyBaseFragment implements View.OnClickListener {

    /**
     * Request code for ScreenActivity; onActivityResult matches both this and
     * ScreenActivity.SCREEN_RESULT before reading filter extras.
     */
    private static final int SCREEN_REQUEST = 11111;
    /**
     * Request code for StationTipsActivitiy; onActivityResult also needs
     * StationTipsActivitiy.SEARCH_FOR_ACTIVITY_RESULT before it takes the search text.
     */
    private static final int SEARCH_STATION_TIPS_REQUEST = 10100;
    /**
     * Holds the shared instance until clear() nulls it, so every getInstance call in between
     * returns the same fragment with its sort, filter and list state.
     */
    private static MultiStationFullMapListFragment instence;
    //地图列表切换
    public ImageView ivSwitchListorMap;
    public View viewDivide;
    private LinearLayout llSort, llSortDailyPower, llSortDailyIncome, llSortSinglePower, llSortEquivalentHour;
    private TextView tvSortDailyPower, tvSortDailyIncome, tvSortSinglePower, tvSortEquivalentHour;
    private TextView tvCompany;
    //(列表)
    public LinearLayout llFullmapList; //全部的layout
    public RecyclerView rvFullmapList;
    private FullMapListAdapter mListAdapter;
    /**
     * Rows in adapter order; the item click reads the station id by position from here. After a
     * refresh this field points at the bean's own list, so later appends grow that list.
     */
    private List<FullMapStationsBean.DataBean> mStationList;
    public TextView tvSearch;
    private boolean isExpand = false;
    /**
     * Starts in list mode; flipped by the toggle, passed to showStationList and onSearch, and used
     * to pick black (list) or white (map) search text.
     */
    public boolean isShowList = true;
    public ImageView ivClean;
    public LinearLayout llScreen;
    public ImageView ivScreen;
    public ImageView ivNoStation;
    public TextView tvScreen;
    private ImageView ivSort1;
    private LinearLayout llCapacity;
    private LinearLayout llSortChoose;
    /**
     * At most one of capacitySort and sortChoose is non-zero: the capacity branch from 0 sets
     * sortChoose to 0, and the metric branch from 0 sets capacitySort to 0.
     */
    private int capacitySort = 0; //默认按默认,1--正序,2--倒序
    private int sortChoose = 0; //默认按默认,1--正序,2--倒序
    /**
     * Chooses the key for the metric sort: 0 "eday", 1 "emonth", 2 "etotal", 3 "to_hour"; only the
     * four metric tabs assign it.
     */
    private int chooseType = 0; //排序的类型 0--日 1--月 2--全部 3--等效
    private ImageView ivSort2;
    private TextView tvSortChoose;
    private SmartRefreshLayout refreshLayoutFullMap;
    private OnSortChange onSortChange;
    private OnRefresh onRefresh;
    private MultiStationFullMapListImpl mListImpl;
    /**
     * Last search text and type returned by StationTipsActivitiy, both passed on to onSearch.
     */
    private String searchresult;
    private String searchType = "";
    private int allown = 1;
    private int withEquipment = -99;
    /**
     * Filter results are replaced from the ScreenActivity result just before onSelectCondition is
     * called, so the listener reads the new values from these public fields.
     */
    public int[] modeContributionCheckeds = new int[]{};
    public int[] stationTypeCheckeds = new int[]{};
    public List<RequestFaultMessageSearchBean.PlanCapacitiesBean> stationCapacityBeans = new ArrayList<>();
    //默认都未选
    private boolean[] modeContributionCheckedBooleans = new boolean[]{false, false, false, false};
    private boolean[] stationTypeCheckedBooleans = new boolean[]{false, false, false, false, false};
    private boolean[] stationCapacityCheckedBooleans = new boolean[]{false, false, false, false, false, false, false, false};

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both saw null from each making a fragment.
     */
    public static MultiStationFullMapListFragment getInstance() {
        if (instence == null) {
            synchronized (MultiStationFullMapListFragment.class) {
                if (instence == null) {
                    instence = new MultiStationFullMapListFragment();
                }
            }
        }
        return instence;
    }

    /**
     * Needed before search results, search clears or load-more arrive, because those paths call
     * mListImpl directly.
     */
    public void setListImpl(MultiStationFullMapListImpl impl) {
        this.mListImpl = impl;
    }

    public void setAllorOwn(int allown) {
        this.allown = allown;
    }

    /**
     * 设置大屏列表适配器的数据(数据)
     *
     * @param pwListBean 大屏列表返回的数据
     * @param isRefresh  是否刷新
     */
    public void setPwListBean(FullMapStationsBean pwListBean, boolean isRefresh) {

        // A page with null data leaves the list and adapter untouched, and the load-more footer is
        // not finished here, so the caller has to end it through finishLoadmoreFalse or
        // finishLoadmoreTrue.
        if (pwListBean.getData() == null) return; //如果下一页没有数据,就不需要更新

        // A refresh swaps in the new page, and a load appends to it: a 10-row first page followed
        // by a 10-row load gives 20 rows.
        if (isRefresh) {
            //如果是刷新,直接更新数据
            mStationList = pwListBean.getData();
        } else {
            //如果是加载,则需要追加
            mStationList.addAll(pwListBean.getData());
        }
        // The adapter gets a read-only view of the list plus the trimmed label of the current
        // metric, so its value column matches the selected tab.
        mListAdapter.setStationList(Collections.<PowerStationListBean.DataBean.PowerStationMonitorBean>unmodifiableList(mStationList), tvSortChoose.getText().toString().trim());

        mListAdapter.notifyDataSetChanged(); //刷新列表

        // Only the load-more footer is finished here; the refresh header is ended through
        // finishLoadmoreTrue or finishLoadmoreFalse.
        refreshLayoutFullMap.finishLoadmore(true);
    }

    /**
     * Ends both the footer and the header in the failed state, for a load or refresh that produced
     * no page.
     */
    public void finishLoadmoreFalse() {
        refreshLayoutFullMap.finishLoadmore(false);
        refreshLayoutFullMap.finishRefresh(false);
    }

    public void finishLoadmoreTrue() {
        refreshLayoutFullMap.finishLoadmore(true);
        refreshLayoutFullMap.finishRefresh(true);
    }


    /**
     * Empties the list in place, so the read-only view given to the adapter also goes empty, then
     * redraws.
     */
    public void cleanData() {
        mStationList.clear();
        mListAdapter.setStationList(Collections.<PowerStationListBean.DataBean.PowerStationMonitorBean>unmodifiableList(mStationList), tvSortChoose.getText().toString().trim());

        mListAdapter.notifyDataSetChanged(); //刷新列表
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initView binds the views that initdata attaches the adapter and
        // refresh header to, and initListener needs the adapter that initdata creates.
        View view = inflater.inflate(R.layout.fragment_multistation_fullmap_list, container, false);
        initView(view);
        initdata();
        initListener();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Search text is only applied when both the request code and StationTipsActivitiy's result
        // code match; a null intent is ignored.
        if (requestCode == SEARCH_STATION_TIPS_REQUEST && resultCode == StationTipsActivitiy.SEARCH_FOR_ACTIVITY_RESULT) {
            if (data != null) {
                searchresult = data.getStringExtra("search_result");
                searchType = data.getStringExtra("search_type");
                // Shows the clear button and puts the search text in the colour that fits the
                // current background: black in list mode, white in map mode.
                ivClean.setVisibility(View.VISIBLE);
                tvSearch.setText(searchresult);
                if (isShowList) {
                    tvSearch.setTextColor(Color.BLACK);
                } else {
                    tvSearch.setTextColor(Color.WHITE);
                }
                mListImpl.onSearch(searchresult, searchType, isShowList, true);
            }
        } else if (requestCode == SCREEN_REQUEST && resultCode == ScreenActivity.SCREEN_RESULT) {
            //筛选的返回,在筛选界面更新
            modeContributionCheckedBooleans = data.getBooleanArrayExtra("modeContributionCheckedBoolean");
            stationTypeCheckedBooleans = data.getBooleanArrayExtra("stationTypeCheckedBoolean");
            stationCapacityCheckedBooleans = data.getBooleanArrayExtra("stationCapacityCheckedBoolean");
            // A missing extra counts as "something selected", which turns the filter label and
            // icon blue; grey only shows when ScreenActivity reports all boxes unchecked.
            boolean allUnChecked = data.getBooleanExtra("allUnChecked", false);
            if (allUnChecked) {
                //设置文字颜色和图片
                tvScreen.setTextColor(Color.rgb(51, 51, 51));
                ivScreen.setImageResource(R.drawable.ic_screen);
            } else {
                tvScreen.setTextColor(Color.rgb(29, 137, 228));
                ivScreen.setImageResource(R.drawable.ic_screen_blue);
            }
            // The int arrays and capacity list become the public filter fields that the host reads
            // when onSelectCondition fires.
            modeContributionCheckeds = data.getIntArrayExtra("modeContributionChecked");
            stationTypeCheckeds = data.getIntArrayExtra("stationTypeChecked");
            stationCapacityBeans = (List<RequestFaultMessageSearchBean.PlanCapacitiesBean>) data.getSerializableExtra("stationCapacityChecked");

            mListImpl.onSelectCondition();
        }
    }

    /**
     * Binds every view used by the click handler and the adapter; the list scrolls vertically
     * without reversing.
     */
    private void initView(View view) {
        ivSwitchListorMap = (ImageView) view.findViewById(R.id.iv_switch_listormap);
        viewDivide = view.findViewById(R.id.view_divide);
        llSort = (LinearLayout) view.findViewById(R.id.ll_sort);
        llSortDailyPower = (LinearLayout) view.findViewById(R.id.ll_sort_daily_power);
        llSortDailyIncome = (LinearLayout) view.findViewById(R.id.ll_sort_daily_income);
        llSortSinglePower = (LinearLayout) view.findViewById(R.id.ll_sort_single_power);
        llSortEquivalentHour = (LinearLayout) view.findViewById(R.id.ll_sort_equivalent_hour);
        tvSortDailyPower = (TextView) view.findViewById(R.id.tv_sort_daily_power);
        tvSortDailyIncome = (TextView) view.findViewById(R.id.tv_sort_daily_income);
        tvSortSinglePower = (TextView) view.findViewById(R.id.tv_sort_single_power);
        tvSortEquivalentHour = (TextView) view.findViewById(R.id.tv_sort_equivalent_hour);
        //FullMap列表
        llFullmapList = (LinearLayout) view.findViewById(R.id.layout_fullmap_list);
        rvFullmapList = (RecyclerView) view.findViewById(R.id.rv_fullmap_list);

        tvSearch = (TextView) view.findViewById(R.id.tv_search);
        refreshLayoutFullMap = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout_fullMap);
        ivClean = (ImageView) view.findViewById(R.id.iv_clean);
        ivNoStation = (ImageView) view.findViewById(R.id.iv_no_station);
        tvScreen = view.findViewById(R.id.tv_screen);
        ivScreen = view.findViewById(R.id.iv_screen);
        llScreen = view.findViewById(R.id.ll_screen);
        llCapacity = view.findViewById(R.id.ll_capacity);
        ivSort1 = view.findViewById(R.id.iv_sort1);
        llSortChoose = view.findViewById(R.id.ll_sort_choose);
        ivSort2 = view.findViewById(R.id.iv_sort2);
        tvSortChoose = view.findViewById(R.id.tv_sort_choose);
        tvCompany = view.findViewById(R.id.tv_company);

        rvFullmapList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));


    }


    /**
     * Starts with an empty LinkedList so a load-more before any refresh can still append. Both the
     * refresh header and the load-more footer are attached.
     */
    private void initdata() {

        mStationList = new LinkedList<>();
        mListAdapter = new FullMapListAdapter(mContext);
        rvFullmapList.setAdapter(mListAdapter);
        refreshLayoutFullMap.setEnableRefresh(true);
        refreshLayoutFullMap.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayoutFullMap.setRefreshHeader(new ClassicsHeader(mContext));

    }

    /**
     * One OnClickListener serves all clickable views; onClick tells them apart by view id.
     */
    private void initListener() {
        ivClean.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivSwitchListorMap.setOnClickListener(this);
        llSortDailyPower.setOnClickListener(this);
        llSortDailyIncome.setOnClickListener(this);
        llSortSinglePower.setOnClickListener(this);
        llSortEquivalentHour.setOnClickListener(this);
        llCapacity.setOnClickListener(this);
        llSortChoose.setOnClickListener(this);
        llScreen.setOnClickListener(this);

        mListAdapter.setFullMapListClickListener(new FullMapListAdapter.FullMapListClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Repeated taps within UiUtils' fast-click window are dropped, so a double tap
                // opens only one details screen.
                if (UiUtils.isFastClick()) {
                    return;
                }
                if (mStationList != null) {
                    Intent intent = new Intent(getActivity(), PlantDetailsActivity.class);
                    String pw_id;
                    // If the position no longer exists in the list, get throws, and the details
                    // screen still opens with an empty "pw_id".
                    try {
                        pw_id = mStationList.get(position).getPowerstation_id();
                    } catch (Exception e) {
                        e.printStackTrace();
                        pw_id = "";
                    }
                    intent.putExtra("pw_id", pw_id);
                    startActivity(intent);
                }
            }
        });

        refreshLayoutFullMap.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more is handled by the impl, while pull-to-refresh below goes to the
                // separate OnRefresh listener.
                mListImpl.onLoadmore();
            }
        });
        refreshLayoutFullMap.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新事件
                if (onRefresh != null) {
                    // The listener always receives true here; with no listener set, a pull does
                    // nothing in this fragment.
                    onRefresh.onRefresh(true);
                }
            }
        });
    }
    /**
     * After this, the next getInstance call builds a new fragment with default sort, filter and
     * list state.
     */
    public static void clear(){
        instence = null;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clean:
                // Taps on the clear button are ignored while the list is moving, so a stray touch
                // during a fling does not clear the search.
                if (rvFullmapList.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    //列表滚动中,防止快速点击
                    return;
                }
                // Hides the clear button, empties the search text, asks the impl to reload, then
                // drops the local rows.
                ivClean.setVisibility(View.GONE);
                tvSearch.setText("");
                mListImpl.onRefresh();
                mStationList.clear();
                break;
            //列表或者地图展示切换
            case R.id.iv_switch_listormap:
                // Flips the mode first, so showStationList, the listener and the styling below all
                // see the new value.
                isShowList = !isShowList;
                if (mListImpl != null)
                    mListImpl.showStationList(isShowList);
                if (isShowList) {
                    if (onMapOrListChange != null)
                        onMapOrListChange.onMapOrListChange(true);
                    Drawable drawable = UiUtils.getDrawable(R.drawable.input_search);
                    // setCompoundDrawables draws nothing unless bounds are set; the minimum width
                    // is used for both sides, so the icon is square.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                    tvSearch.setBackgroundResource(R.drawable.bg_cir_8dip_bodrer_grey);
                    tvSearch.setHintTextColor(Color.rgb(204, 204, 204));
                    tvSearch.setTextColor(Color.BLACK);
                    tvSearch.setCompoundDrawables(drawable, null, null, null);
                    ivSwitchListorMap.setImageDrawable(UiUtils.getDrawable(R.drawable.ic_map));
                    // List mode shows the list, the sort bar and the divider; the map branch below
                    // hides all three.
                    llFullmapList.setVisibility(View.VISIBLE);
                    llSort.setVisibility(View.VISIBLE);
                    viewDivide.setVisibility(View.VISIBLE);
                } else {
                    if (onMapOrListChange != null)
                        onMapOrListChange.onMapOrListChange(false);
                    Drawable drawable = UiUtils.getDrawable(R.drawable.input_search_1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                    tvSearch.setBackgroundResource(R.drawable.bg_cir_8dip_grey_a77);
                    tvSearch.setHintTextColor(Color.rgb(232, 232, 232));
                    tvSearch.setTextColor(Color.WHITE);
                    tvSearch.setCompoundDrawables(drawable, null, null, null);
                    ivSwitchListorMap.setImageDrawable(UiUtils.getDrawable(R.drawable.home_btn_list));
                    llFullmapList.setVisibility(View.GONE);
                    llSort.setVisibility(View.GONE);
                    viewDivide.setVisibility(View.GONE);
                }
                break;
            // The request JSON comes from whichever of the two known parent fragment types hosts
            // this one; with any other parent an empty string is sent.
            case R.id.tv_search:
                Intent serachTips = new Intent(mContext, StationTipsActivitiy.class);
                Fragment fragment = getParentFragment();
                String requestString = "";
                if (fragment instanceof MultiStationFragment) {
                    requestString = ((MultiStationFragment) fragment).getRequestJson();
                } else if (fragment instanceof MultiStationOwnerFragment) {
                    requestString = ((MultiStationOwnerFragment) fragment).getRequestJson();
                }
                serachTips.putExtra("serachContent", tvSearch.getText().toString().trim());
                serachTips.putExtra("requestString", requestString);
                // The value 2 marks the request as coming from this screen, as the existing note
                // says.
                serachTips.putExtra("isFromWhere", 2); //来自大屏
                startActivityForResult(serachTips, SEARCH_STATION_TIPS_REQUEST);
                break;

            // Each metric tab resets all tabs to grey, highlights itself, sets the label and unit,
            // then re-sends the sort while keeping the current direction. For example, with
            // capacitySort 0 and sortChoose 2 this sends "eday desc"; with both at 0 it sends
            // "name_id".
            case R.id.ll_sort_daily_power:
                initOthers();
                chooseType = 0;
                tvSortDailyPower.setTextColor(Color.rgb(18, 186, 249));
                tvSortChoose.setText(getString(R.string.today_ele));
                tvCompany.setText(getString(R.string.company_kwh));

                if (onSortChange != null) {
                    if (capacitySort == 0) {
                        if (sortChoose == 1) {
                            onSortChange.onSortChange("eday asc", tvSortChoose.getText().toString().trim());
                        } else if (sortChoose == 2) {
                            onSortChange.onSortChange("eday desc", tvSortChoose.getText().toString().trim());
                        } else {
                            onSortChange.onSortChange("name_id", tvSortChoose.getText().toString().trim());
                        }
                    } else if (capacitySort == 1) {
                        onSortChange.onSortChange("capacity asc", tvSortChoose.getText().toString().trim());
                    } else if (capacitySort == 2) {
                        onSortChange.onSortChange("capacity desc", tvSortChoose.getText().toString().trim());
                    }
                }
                break;
            // Same pattern as the daily tab, using the "emonth" key; for example, sortChoose 1
            // sends "emonth asc".
            case R.id.ll_sort_daily_income:
                initOthers();
                chooseType = 1;
                tvSortDailyIncome.setTextColor(Color.rgb(18, 186, 249));
                tvSortChoose.setText(getString(R.string.Monthly_power));
                tvCompany.setText(getString(R.string.company_kwh));
                if (onSortChange != null) {
                    if (capacitySort == 0) {
                        if (sortChoose == 1) {
                            onSortChange.onSortChange("emonth asc", tvSortChoose.getText().toString().trim());
                        } else if (sortChoose == 2) {
                            onSortChange.onSortChange("emonth desc", tvSortChoose.getText().toString().trim());
                        } else {
                            onSortChange.onSortChange("name_id", tvSortChoose.getText().toString().trim());
                        }
                    } else if (capacitySort == 1) {
                        onSortChange.onSortChange("capacity asc", tvSortChoose.getText().toString().trim());
                    } else if (capacitySort == 2) {
                        onSortChange.onSortChange("capacity desc", tvSortChoose.getText().toString().trim());
                    }
                }
                break;
            // Same pattern, using the "etotal" key and the total-generation label.
            case R.id.ll_sort_single_power:
                initOthers();
                chooseType = 2;
                tvSortSinglePower.setTextColor(Color.rgb(18, 186, 249));
                tvSortChoose.setText(getString(R.string.Total_Gen));
                tvCompany.setText(getString(R.string.company_kwh));
                if (onSortChange != null) {
                    if (capacitySort == 0) {
                        if (sortChoose == 1) {
                            onSortChange.onSortChange("etotal asc", tvSortChoose.getText().toString().trim());
                        } else if (sortChoose == 2) {
                            onSortChange.onSortChange("etotal desc", tvSortChoose.getText().toString().trim());
                        } else {
                            onSortChange.onSortChange("name_id", tvSortChoose.getText().toString().trim());
                        }
                    } else if (capacitySort == 1) {
                        onSortChange.onSortChange("capacity asc", tvSortChoose.getText().toString().trim());
                    } else if (capacitySort == 2) {
                        onSortChange.onSortChange("capacity desc", tvSortChoose.getText().toString().trim());
                    }
                }
                break;
            // Same pattern, using the "to_hour" key; this is the only tab that switches the unit
            // label to hours.
            case R.id.ll_sort_equivalent_hour:
                initOthers();
                chooseType = 3;
                tvSortEquivalentHour.setTextColor(Color.rgb(18, 186, 249));
                tvSortChoose.setText(getString(R.string.sort_equivalent_hour));
                tvCompany.setText(getString(R.string.company_hour));
                if (onSortChange != null) {
                    if (capacitySort == 0) {
                        if (sortChoose == 1) {
                            onSortChange.onSortChange("to_hour asc", tvSortChoose.getText().toString().trim());
                        } else if (sortChoose == 2) {
                            onSortChange.onSortChange("to_hour desc", tvSortChoose.getText().toString().trim());
                        } else {
                            onSortChange.onSortChange("name_id", tvSortChoose.getText().toString().trim());
                        }
                    } else if (capacitySort == 1) {
                        onSortChange.onSortChange("capacity asc", tvSortChoose.getText().toString().trim());
                    } else if (capacitySort == 2) {
                        onSortChange.onSortChange("capacity desc", tvSortChoose.getText().toString().trim());
                    }
                }
                break;
            // The capacity sort cycles 0→1 (asc), 1→2 (desc), 2→1 (asc), so it never returns to 0
            // here. Only the metric toggle below resets it to 0. The first step also clears
            // sortChoose.
            case R.id.ll_capacity:
                //三种,默认,正序,倒序,
                if (capacitySort == 0) {
                    // ivSort1 shows the capacity direction, and ivSort2 is reset to the neutral
                    // icon because the metric sort is now off.
                    ivSort2.setImageResource(R.drawable.screen);
                    ivSort1.setImageResource(R.drawable.screen_3);
                    capacitySort = 1;
                    sortChoose = 0;


                    if (onSortChange != null) {
                        onSortChange.onSortChange("capacity asc", tvSortChoose.getText().toString().trim());
                    }
                } else if (capacitySort == 1) {
                    ivSort2.setImageResource(R.drawable.screen);
                    ivSort1.setImageResource(R.drawable.screen_2);
                    capacitySort = 2;
                    if (onSortChange != null) {
                        onSortChange.onSortChange("capacity desc", tvSortChoose.getText().toString().trim());
                    }
                } else if (capacitySort == 2) {
                    ivSort2.setImageResource(R.drawable.screen);
                    ivSort1.setImageResource(R.drawable.screen_3);
                    capacitySort = 1;
                    if (onSortChange != null) {
                        onSortChange.onSortChange("capacity asc", tvSortChoose.getText().toString().trim());
                    }
                }
                break;
            // The metric sort follows the same 0→1→2→1 cycle, and its first step clears
            // capacitySort. The key comes from chooseType: with chooseType 3 and sortChoose 1, a
            // tap gives sortChoose 2 and sends "to_hour desc".
            case R.id.ll_sort_choose:
                //三种,默认,正序,倒序,
                if (sortChoose == 0) {
                    ivSort1.setImageResource(R.drawable.screen);
                    ivSort2.setImageResource(R.drawable.screen_3);
                    sortChoose = 1;
                    capacitySort = 0;
                    if (onSortChange != null) {
                        //this.chooseType --day,month,etotal,to
                        switch (chooseType) {
                            case 0:
                                onSortChange.onSortChange("eday asc", tvSortChoose.getText().toString().trim());
                                break;
                            case 1:
                                onSortChange.onSortChange("emonth asc", tvSortChoose.getText().toString().trim());
                                break;
                            case 2:
                                onSortChange.onSortChange("etotal asc", tvSortChoose.getText().toString().trim());
                                break;
                            case 3:
                                onSortChange.onSortChange("to_hour asc", tvSortChoose.getText().toString().trim());
                                break;
                        }
                    }
                } else if (sortChoose == 1) {
                    ivSort1.setImageResource(R.drawable.screen);
                    ivSort2.setImageResource(R.drawable.screen_2);
                    sortChoose = 2;
                    if (onSortChange != null) {
                        //this.chooseType --day,month,etotal,to
                        switch (chooseType) {
                            case 0:
                                onSortChange.onSortChange("eday desc", tvSortChoose.getText().toString().trim());
                                break;
                            case 1:
                                onSortChange.onSortChange("emonth desc", tvSortChoose.getText().toString().trim());
                                break;
                            case 2:
                                onSortChange.onSortChange("etotal desc", tvSortChoose.getText().toString().trim());
                                break;
                            case 3:
                                onSortChange.onSortChange("to_hour desc", tvSortChoose.getText().toString().trim());
                                break;
                        }
                    }
                } else if (sortChoose == 2) {
                    ivSort1.setImageResource(R.drawable.screen);
                    ivSort2.setImageResource(R.drawable.screen_3);
                    sortChoose = 1;
                    if (onSortChange != null) {
                        //this.chooseType --day,month,etotal,to
                        switch (chooseType) {
                            case 0:
                                onSortChange.onSortChange("eday asc", tvSortChoose.getText().toString().trim());
                                break;
                            case 1:
                                onSortChange.onSortChange("emonth asc", tvSortChoose.getText().toString().trim());
                                break;
                            case 2:
                                onSortChange.onSortChange("etotal asc", tvSortChoose.getText().toString().trim());
                                break;
                            case 3:
                                onSortChange.onSortChange("to_hour asc", tvSortChoose.getText().toString().trim());
                                break;
                        }
                    }
                }
                break;
            // Opens the filter screen with the stored checkbox states; the reply is handled in the
            // SCREEN_REQUEST branch of onActivityResult.
            case R.id.ll_screen:
                //筛选
                Intent screenActivity = new Intent(mContext, ScreenActivity.class);
                screenActivity.putExtra("modeContributionCheckedBooleans", modeContributionCheckedBooleans);
                screenActivity.putExtra("stationTypeCheckedBooleans", stationTypeCheckedBooleans);
                screenActivity.putExtra("stationCapacityCheckedBooleans", stationCapacityCheckedBooleans);
                startActivityForResult(screenActivity, SCREEN_REQUEST);
                break;
        }
    }

    /**
     * Resets all four metric tabs to grey so that only the tab tapped next is highlighted.
     */
    private void initOthers() {
        tvSortDailyPower.setTextColor(Color.rgb(51, 51, 51));
        tvSortDailyIncome.setTextColor(Color.rgb(51, 51, 51));
        tvSortSinglePower.setTextColor(Color.rgb(51, 51, 51));
        tvSortEquivalentHour.setTextColor(Color.rgb(51, 51, 51));

    }

    /**
     * Set through setOnMapOrListChangeListener and null-checked before each use in the toggle.
     */
    private OnMapOrListChange onMapOrListChange;

    public void setOnMapOrListChangeListener(OnMapOrListChange onMapOrListChange) {
        this.onMapOrListChange = onMapOrListChange;
    }

    /**
     * Receives true on switching to list mode and false on switching to map mode, after the impl
     * has been told.
     */
    public interface OnMapOrListChange {
        void onMapOrListChange(boolean showList);
    }

    public void setOnRefreshListener(OnRefresh onRefresh) {
        this.onRefresh = onRefresh;
    }

    /**
     * Called only from pull-to-refresh, always with true.
     */
    public interface OnRefresh {
        void onRefresh(boolean isRefresh);
    }

    public void setOnSortChangeListener(OnSortChange onSortChange) {
        this.onSortChange = onSortChange;
    }

    /**
     * sort is "<key> asc", "<key> desc" or "name_id"; type is the trimmed label of the selected
     * metric tab.
     */
    public interface OnSortChange {
        void onSortChange(String sort, String type);
    }

}
