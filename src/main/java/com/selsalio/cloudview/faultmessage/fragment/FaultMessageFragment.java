/*
 * Shows a paged list of fault warnings, with three status tabs that each show a count, a search
 * key, station filters, sorting by happen time, and pull-to-refresh and load-more. initData wires
 * the list and listeners, reads the token and issues the first statistics and list requests. Every
 * request goes through the shared gRequestFaultMessageSearchBean, which setters change before the
 * request, so filters and the key carry over between calls. List requests add each page to
 * allDataBeanList, and gPageIndex and gPageFailIndex track which page to ask for next. The search,
 * filter and detail screens return through onActivityResult, which resets paging and reloads from
 * page one.
 */
package com.selsalio.cloudview.faultmessage.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.faultmessage.activity.StationFaultDetailActivity;
import com.selsalio.cloudview.faultmessage.adapter.FaultMessageListAdapter;
import com.selsalio.cloudview.faultmessage.bean.RequestFaultMessageSearchBean;
import com.selsalio.cloudview.faultmessage.bean.ResponseFaultDataBean;
import com.selsalio.cloudview.faultmessage.bean.ResponseFaultMessageSearchBean;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.activity.ScreenActivity;
import com.selsalio.cloudview.realtimemonitor.activity.StationTipsActivitiy;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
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

/**
 * 故障消息
 */
public class FaultMessageFragment extends BaseFragment {

    /**
     * Read once by getToken in initData before the first request; every later request sends this
     * cached value.
     */
    private String token = "";
    /**
     * Request code for the detail screen; any return from it reloads the list from page one.
     */
    private static final int REQUEST_REFRESH_LIST_DATA = 0x1003;
    private com.scwang.smartrefresh.layout.SmartRefreshLayout srlFaultMessage;
    private androidx.recyclerview.widget.RecyclerView rvFaultMessageList;
    private FaultMessageListAdapter faultMessageAdapter;
    private RelativeLayout rlAll;
    private TextView tvAll;
    private TextView tvAllNum;
    private RelativeLayout rlHappen;
    private TextView tvHappen;
    private TextView tvHanppenNum;
    private RelativeLayout rlRecover;
    private TextView tvRecover;
    private TextView tvRecoverNum;
    private TextView tvSearch;
    private ImageView ivClean;
    private android.widget.LinearLayout llScreen;
    private TextView tvScreen;
    private ImageView ivScreen;
    private android.widget.ImageView ivNoStation;
    private android.widget.LinearLayout llHappenTimeSort;
    private ImageView ivSort;
    public android.widget.RelativeLayout rlToolbar;
    private ProgressDialog progressDialog;
    /**
     * Page size sent on every list and statistics request from this fragment, except
     * getRequestString, which sends 5.
     */
    private int gPageSize = 40;
    /**
     * One-based number of the last page asked for; resetData sets it back to 1.
     */
    private int gPageIndex = 1;
    /**
     * Zero means the last list request did not fail; otherwise it holds the page that failed, so
     * the next load-more asks for that page again instead of skipping it.
     */
    private int gPageFailIndex = 0;
    private int gStatus = 2;//1.已恢复 2.已发生 3.全部
    private RequestFaultMessageSearchBean gRequestFaultMessageSearchBean;
    /**
     * Every row shown so far, across all loaded pages; the adapter and the item click handler both
     * read from it.
     */
    private List<ResponseFaultMessageSearchBean.DataBean> allDataBeanList;
    /**
     * Rows of the most recent response only, before they are added to allDataBeanList.
     */
    private List<ResponseFaultMessageSearchBean.DataBean> dataBeanList;
    /**
     * 搜索结果
     */
    private String searchResult = "";
    /**
     * Request code for the search tips screen; only result codes 5100 and 5101 from it apply a
     * search key.
     */
    private static final int SEARCH_SN_TIPS_REQUEST = 0x1001;
    /**
     * The tab chosen last; showFaultData and initTopTitleUI redraw the tab colours from it after
     * counts change.
     */
    SelectType selectType;

    public enum SelectType {ALL, HAPPEN, RECOVER}

    /**
     * Checked state of the five station type and eight capacity options; sent to the filter screen
     * so it opens with the same choices, and replaced by the arrays it returns.
     */
    private boolean[] stationTypeCheckedBooleans = {false, false, false, false, false};
    private boolean[] stationCapacityCheckedBooleans = {false, false, false, false, false, false, false, false};
    private ResponseFaultDataBean.DataBean faultDataBean;
    private String ismaintenance;
    private String jurisdiction;
    /**
     * Empty means no sort was chosen; the sort button moves it to "ht_asc", then switches between
     * "ht_asc" and "ht_desc" and never goes back to empty.
     */
    private String sord = "";

    @Override
    protected View initView() {
        // Only finds the views; listeners and data are set up in initData, which needs these
        // fields filled first.
        View inflate = UiUtils.getView(R.layout.activity_fault_message);
        srlFaultMessage = inflate.findViewById(R.id.srl_fault_message);
        rvFaultMessageList = inflate.findViewById(R.id.rv_fault_message_list);
        rlAll = inflate.findViewById(R.id.rl_all);
        tvAll = inflate.findViewById(R.id.tv_all);
        tvAllNum = inflate.findViewById(R.id.tv_all_num);
        rlHappen = inflate.findViewById(R.id.rl_happen);
        tvHappen = inflate.findViewById(R.id.tv_happen);
        tvHanppenNum = inflate.findViewById(R.id.tv_hanppen_num);
        rlRecover = inflate.findViewById(R.id.rl_recover);
        tvRecover = inflate.findViewById(R.id.tv_recover);
        tvRecoverNum = inflate.findViewById(R.id.tv_recover_num);
        tvSearch = inflate.findViewById(R.id.tv_search);
        ivClean = inflate.findViewById(R.id.iv_clean);
        llScreen = inflate.findViewById(R.id.ll_screen);
        tvScreen = inflate.findViewById(R.id.tv_screen);
        ivScreen = inflate.findViewById(R.id.iv_screen);
        ivNoStation = inflate.findViewById(R.id.iv_no_station);
        llHappenTimeSort = inflate.findViewById(R.id.ll_happen_time_sort);
        ivSort = inflate.findViewById(R.id.iv_sort);
        rlToolbar = inflate.findViewById(R.id.rl_toolbar);
        return inflate;
    }

    @Override
    protected void initData() {
        ismaintenance = (String) SPUtils.get(mContext, "Is_maintenance", "");
        jurisdiction = (String) SPUtils.get(mContext, "Jurisdiction", "");
        // A saved Jurisdiction string containing "error_taskmanagement" hides the toolbar; an
        // empty or missing value leaves it shown.
        if (jurisdiction.contains("error_taskmanagement")) {
            rlToolbar.setVisibility(View.GONE);
        } else {
            rlToolbar.setVisibility(View.VISIBLE);
        }
        // Starts on the happened tab, which matches the starting gStatus of 2.
        selectType = SelectType.HAPPEN;
        gRequestFaultMessageSearchBean = new RequestFaultMessageSearchBean();
        //搜索关键字
        gRequestFaultMessageSearchBean.setKey("");
        allDataBeanList = new ArrayList<>();
        faultMessageAdapter = new FaultMessageListAdapter(mContext);
        rvFaultMessageList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvFaultMessageList.setAdapter(faultMessageAdapter);
        // Opens details for the tapped row, taken by position from allDataBeanList; the activity
        // starts even when no extras could be added, and its result reloads the list.
        faultMessageAdapter.setOnItemClickListener(new FaultMessageListAdapter.FaultMessageListOnItemClick() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(mContext, StationFaultDetailActivity.class);
                if (allDataBeanList != null) {
                    if (allDataBeanList.get(position) != null) {
                        try {
                            intent.putExtra("stationid", allDataBeanList.get(position).getStationId());
                            intent.putExtra("warningid", allDataBeanList.get(position).getWarningid());
                            //是否是关注状态
                            intent.putExtra("attention", String.valueOf(allDataBeanList.get(position).getAttention()));
                            intent.putExtra("devicesn", allDataBeanList.get(position).getDevicesn());
                            //电站名称
                            intent.putExtra("plantname", allDataBeanList.get(position).getStationname());
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                }
                startActivityForResult(intent, REQUEST_REFRESH_LIST_DATA);
            }
        });
        // getToken must run before the two requests below, or they would send an empty token.
        initListener();
        getToken();
        getWarningStatistics(gStatus, 1, gPageSize);
        getWarning(gStatus, 1, gPageSize, sord);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        //启用下拉刷新
        srlFaultMessage.setEnableRefresh(true);
        // Adds the footer so pull-up load-more is shown as well as pull-down refresh.
        srlFaultMessage.setRefreshFooter(new ClassicsFooter(mContext));
        srlFaultMessage.setRefreshHeader(new ClassicsHeader(mContext));
        //上拉加载监听器
        srlFaultMessage.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: pages 1 and 2 loaded, so gPageIndex is 2; load-more asks for 3. If page
                // 3 fails, gPageFailIndex becomes 3 and the next load-more asks for 3 again; a
                // success sets the fail index back to 0, so the one after asks for 4.
                if (gPageFailIndex == 0) {
                    gPageIndex++;
                } else {
                    gPageIndex = gPageFailIndex;
                }
                getWarning(gStatus, gPageIndex, gPageSize, sord);
            }
        });

        srlFaultMessage.setOnRefreshListener(new OnRefreshListener() {
            @Override

            public void onRefresh(RefreshLayout refreshLayout) {
                // Counts are fetched with the search bean as it stands, and the list is then
                // reloaded from page one.
                getWarningStatistics(gRequestFaultMessageSearchBean);
                resetData();
                clearFaultMessageData();
                getWarning(gStatus, gPageIndex, gPageSize, sord);

            }
        });
        // Each tab handler sets the status code, resets paging and clears the rows before asking
        // for page one, so rows from different statuses never mix; the counts are not fetched
        // again.
        rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType = SelectType.ALL;
                //切换颜色
                switchByType(selectType);
                //切换数据源
                gStatus = 3;
                resetData();
                clearFaultMessageData();
                getWarning(gStatus, gPageIndex, gPageSize, sord);
            }
        });
        rlHappen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType = SelectType.HAPPEN;
                //切换颜色
                switchByType(selectType);
                //切换数据源
                gStatus = 2;
                resetData();
                clearFaultMessageData();
                getWarning(gStatus, gPageIndex, gPageSize, sord);
            }
        });
        rlRecover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType = SelectType.RECOVER;
                //切换颜色
                switchByType(selectType);
                //切换数据源
                gStatus = 1;
                resetData();
                clearFaultMessageData();
                getWarning(gStatus, gPageIndex, gPageSize, sord);
            }
        });
        ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while the list is scrolling (a scroll state other than 0), so the rows
                // are not cleared during a fling.
                if (rvFaultMessageList.getScrollState() != 0) {
                    return;
                }
                ivClean.setVisibility(View.GONE);
                tvSearch.setText("");
                gRequestFaultMessageSearchBean.setKey("");
                resetData();
                clearFaultMessageData();
                getWarning(gStatus, gPageIndex, gPageSize, sord);
            }
        });
        // Sends the current text and the search request as JSON so the tips screen can run its own
        // query; isFromWhere 3 marks this caller.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StationTipsActivitiy.class);
                intent.putExtra("serachContent", tvSearch.getText().toString().trim());
                intent.putExtra("requestString", getRequestString());
                intent.putExtra("isFromWhere", 3);
                startActivityForResult(intent, SEARCH_SN_TIPS_REQUEST);
            }
        });
        llScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ScreenActivity.class);
                // Request code 22222 is handled in onActivityResult; ScreenIsFromWhere 2 marks
                // this caller.
                intent.putExtra("stationTypeCheckedBooleans", stationTypeCheckedBooleans);
                intent.putExtra("stationCapacityCheckedBooleans", stationCapacityCheckedBooleans);
                intent.putExtra("ScreenIsFromWhere", 2);
                startActivityForResult(intent, 22222);
            }
        });
        llHappenTimeSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch changes the sort and icon, then reloads from page one, because the
                // rows already loaded were in the old order.
                if (sord.equals("")) {
                    //切换为升序
                    sord = "ht_asc";
                    //切换图标
                    ivSort.setImageResource(R.drawable.screen_3);
                    resetData();
                    clearFaultMessageData();
                    getWarning(gStatus, gPageIndex, gPageSize, sord);
                } else if (sord.equals("ht_asc")) {
                    //切换为降序
                    sord = "ht_desc";
                    //切换图标
                    ivSort.setImageResource(R.drawable.screen_2);
                    resetData();
                    clearFaultMessageData();
                    getWarning(gStatus, gPageIndex, gPageSize, sord);
                } else if (sord.equals("ht_desc")) {
                    //切换为升序
                    sord = "ht_asc";
                    //切换图标
                    ivSort.setImageResource(R.drawable.screen_3);
                    resetData();
                    clearFaultMessageData();
                    getWarning(gStatus, gPageIndex, gPageSize, sord);
                }

            }
        });
    }

    /**
     * 获取缓存的token
     */
    private void getToken() {
        // Falls back to an empty string when no token is saved.
        token = (String) SPUtils.get(mContext, "token", "");
    }

    /**
     * @return 获取请求字符串
     */
    private String getRequestString() {
        // Puts page 1 with size 5 on the shared bean; the next getWarning replaces this pager, so
        // the list still loads 40 rows per page.
        RequestFaultMessageSearchBean.PagerBean pagerBean = new RequestFaultMessageSearchBean.PagerBean();
        pagerBean.setPageIndex(1);
        pagerBean.setPageSize(5);
        gRequestFaultMessageSearchBean.setPager(pagerBean);
        String requestString = "";
        try {
            // On a serialisation error the empty string is returned and sent to the tips screen.
            requestString = new Gson().toJson(gRequestFaultMessageSearchBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestString;


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no data changes nothing.
        if (requestCode == SEARCH_SN_TIPS_REQUEST && (resultCode == 5100 || resultCode == 5101)) {
            if (data != null) {
                //输入回调直接去执行查询
                searchResult = data.getStringExtra("search_result");
                ivClean.setVisibility(View.VISIBLE);
                tvSearch.setText(searchResult);
                tvSearch.setTextColor(Color.BLACK);
                resetData();
                clearFaultMessageData();
                // This pager is replaced inside getWarning, which builds a fresh one from the same
                // index and size plus the sort.
                RequestFaultMessageSearchBean.PagerBean pagerBean = new RequestFaultMessageSearchBean.PagerBean();
                pagerBean.setPageIndex(gPageIndex);
                pagerBean.setPageSize(gPageSize);
                gRequestFaultMessageSearchBean.setPager(pagerBean);
                gRequestFaultMessageSearchBean.setKey(searchResult);
                getWarning(gStatus, gPageIndex, gPageSize,sord);
            }
        } else if (requestCode == 22222) {
            if (data != null) {
                try {
                    /**
                     * 电站类型和电站容量选中状态
                     */
                    stationTypeCheckedBooleans = data.getBooleanArrayExtra("stationTypeCheckedBoolean");
                    stationCapacityCheckedBooleans = data.getBooleanArrayExtra("stationCapacityCheckedBoolean");
                    int[] stationTypeChecked = data.getIntArrayExtra("stationTypeChecked");
                    //电站类型选中
                    List<Integer> stationTypeCheckedList = new ArrayList<>();
                    // Copies the int array into a list, because the request bean takes the types
                    // as a list.
                    for (int i = 0; i < stationTypeChecked.length; i++) {
                        stationTypeCheckedList.add(stationTypeChecked[i]);
                    }
                    List stationCapacityCheckedList = (List) data.getSerializableExtra("stationCapacityChecked");
                    //说明此时是“清除”状态
                    boolean unCheckedAll = data.getBooleanExtra("allUnChecked", false);
                    gRequestFaultMessageSearchBean.setPlantTypes(stationTypeCheckedList);
                    gRequestFaultMessageSearchBean.setPlanCapacities(stationCapacityCheckedList);
                    //满足清除后，把页面文字变为黑色，图标变为灰色
                    if (unCheckedAll) {
                        tvScreen.setTextColor(Color.rgb(51, 51, 51));
                        ivScreen.setImageResource(R.drawable.ic_screen);
                    } else {
                        //有筛选条件时，把页面文字和图标变为蓝色
                        tvScreen.setTextColor(Color.rgb(29, 137, 228));
                        ivScreen.setImageResource(R.drawable.ic_screen_blue);
                    }
                    // Counts are fetched again here because the filters change the totals; a
                    // search key change does not refetch them.
                    getWarningStatistics(gStatus, 1, gPageSize);
                    resetData();
                    clearFaultMessageData();
                    getWarning(gStatus, gPageIndex, gPageSize, sord);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_REFRESH_LIST_DATA) {
            // Reloads on any return from the detail screen, whatever the result code, since a
            // fault may have changed there.
            resetData();
            clearFaultMessageData();
            getWarning(gStatus, gPageIndex, gPageSize, sord);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);

    }

    /**
     * Redraws all three tabs so that only the given one is highlighted.
     */
    private void switchByType(SelectType selectType) {
        if (selectType.equals(SelectType.ALL)) {
            selectAll();
        } else if (selectType.equals(SelectType.HAPPEN)) {
            selectHappen();
        } else if (selectType.equals(SelectType.RECOVER)) {
            selectRecover();
        }
    }

    /**
     * Each of the three select methods sets the blue background and colour on its own tab and grey
     * on the other two.
     */
    private void selectAll() {
        //全部
        rlAll.setBackgroundResource(R.drawable.error_bg_blue);
        tvAll.setTextColor(getResourcesEx().getColor(R.color.blueUsual));
        tvAllNum.setTextColor(getResourcesEx().getColor(R.color.blueUsual));
        //已发生
        rlHappen.setBackgroundResource(R.drawable.error_bg_grey);
        tvHappen.setTextColor(getResourcesEx().getColor(R.color.black_666666));
        tvHanppenNum.setTextColor(getResourcesEx().getColor(R.color.black_666666));
        //已恢复
        rlRecover.setBackgroundResource(R.drawable.error_bg_grey);
        tvRecover.setTextColor(getResourcesEx().getColor(R.color.black_666666));
        tvRecoverNum.setTextColor(getResourcesEx().getColor(R.color.black_666666));
    }

    private void selectHappen() {
        //全部
        rlAll.setBackgroundResource(R.drawable.error_bg_grey);
        tvAll.setTextColor(getResourcesEx().getColor(R.color.black_666666));
        tvAllNum.setTextColor(getResourcesEx().getColor(R.color.black_666666));
        //已发生
        rlHappen.setBackgroundResource(R.drawable.error_bg_blue);
        tvHappen.setTextColor(getResourcesEx().getColor(R.color.blueUsual));
        tvHanppenNum.setTextColor(getResourcesEx().getColor(R.color.blueUsual));
        //已恢复
        rlRecover.setBackgroundResource(R.drawable.error_bg_grey);
        tvRecover.setTextColor(getResourcesEx().getColor(R.color.black_666666));
        tvRecoverNum.setTextColor(getResourcesEx().getColor(R.color.black_666666));
    }

    private void selectRecover() {
        //全部
        rlAll.setBackgroundResource(R.drawable.error_bg_grey);
        tvAll.setTextColor(getResourcesEx().getColor(R.color.black_666666));
        tvAllNum.setTextColor(getResourcesEx().getColor(R.color.black_666666));
        //已发生
        rlHappen.setBackgroundResource(R.drawable.error_bg_grey);
        tvHappen.setTextColor(getResourcesEx().getColor(R.color.black_666666));
        tvHanppenNum.setTextColor(getResourcesEx().getColor(R.color.black_666666));
        //已恢复
        rlRecover.setBackgroundResource(R.drawable.error_bg_blue);
        tvRecover.setTextColor(getResourcesEx().getColor(R.color.blueUsual));
        tvRecoverNum.setTextColor(getResourcesEx().getColor(R.color.blueUsual));
    }

    /**
     * @return 获取资源对象
     */
    private Resources getResourcesEx() {
        return getAppContext().getResources();
    }


    /**
     * @return 获取当前app的上下文
     */
    private Context getAppContext() {
        return MyApplication.getContext();
    }

    /**
     * @param dataBean 展现描述故障的数据
     */
    private void showFaultData(ResponseFaultDataBean.DataBean dataBean) {
        // Fills the three counts from one statistics response, then redraws the tab colours.
        tvAllNum.setText(String.valueOf(dataBean.getTotal()));
        tvHanppenNum.setText(String.valueOf(dataBean.getHappened()));
        tvRecoverNum.setText(String.valueOf(dataBean.getRecovery()));
        switchByType(selectType);
    }

    /**
     * 获取故障信息数量
     */
    private void getWarningStatistics(RequestFaultMessageSearchBean requestFaultMessageSearchBean) {
        //获取数量
        SelsalioAPIs.getWarningStatistics(null, token, requestFaultMessageSearchBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String json) {
                // Shows the counts when the response has data; a null data object, a parse error
                // or a failed request all show "--" instead. No progress dialog is passed for this
                // request.
                TLog.log(json);
                try {
                    ResponseFaultDataBean responseFaultDataBean = new Gson().fromJson(json, ResponseFaultDataBean.class);
                    faultDataBean = responseFaultDataBean.getData();
                    if (faultDataBean != null) {
                        showFaultData(faultDataBean);
                    } else {
                        initTopTitleUI();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    initTopTitleUI();
                }

            }

            @Override
            public void onFailed(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                initTopTitleUI();
            }
        });
    }

    /**
     * 初始化顶部数量显示
     */
    private void initTopTitleUI() {
        // Shows "--" in place of counts that could not be loaded.
        tvAllNum.setText("--");
        tvHanppenNum.setText("--");
        tvRecoverNum.setText("--");
        switchByType(selectType);
    }

    /**
     * 重置数据
     */
    private void resetData() {
        // Returns paging to its first state: page 1 and no page to retry.
        gPageIndex = 1;
        gPageFailIndex = 0;
    }

    /**
     * 清除数据
     */
    private void clearFaultMessageData() {
        // Clears the rows in place; the adapter is only told when rows were removed.
        if (allDataBeanList != null && allDataBeanList.size() > 0) {
            allDataBeanList.clear();
            faultMessageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取故障信息
     */
    private void getWarning() {
        getWarning(gRequestFaultMessageSearchBean);
    }

    /**
     * 获取故障信息
     *
     * @param status 故障状态
     */
    private void getWarning(int status) {
        getWarning(status, gPageIndex, gPageSize, sord);
    }

    /**
     * 获取故障信息
     *
     * @param status    故障状态
     * @param pageIndex 请求页码
     * @param pageSize  获取数据个数
     * @param sord      排序方式
     */
    private void getWarning(int status, int pageIndex, int pageSize, String sord) {
        // Fills the shared bean with query type 1, the status, plant status 99 and a fresh pager,
        // so every list request goes out with these fields set.
        gRequestFaultMessageSearchBean.setPlantQueryType(1);
        //状态
        gRequestFaultMessageSearchBean.setWarningStatus(status);
        //电站状态
        gRequestFaultMessageSearchBean.setPlantStatus(99);
        //分页相关
        RequestFaultMessageSearchBean.PagerBean pagerBean = new RequestFaultMessageSearchBean.PagerBean();
        pagerBean.setPageIndex(pageIndex);
        pagerBean.setPageSize(pageSize);
        // The sort string is placed on the pager; statistics requests build their pager without
        // it.
        pagerBean.setSord(sord);
        gRequestFaultMessageSearchBean.setPager(pagerBean);
        getWarning(gRequestFaultMessageSearchBean);
    }

    /**
     * Same setup as the list request but without a sort, then fetches the counts.
     */
    private void getWarningStatistics(int status, int pageIndex, int pageSize) {
        gRequestFaultMessageSearchBean.setPlantQueryType(1);
        //状态
        gRequestFaultMessageSearchBean.setWarningStatus(status);
        //电站状态
        gRequestFaultMessageSearchBean.setPlantStatus(99);
        //分页相关
        RequestFaultMessageSearchBean.PagerBean pagerBean = new RequestFaultMessageSearchBean.PagerBean();
        pagerBean.setPageIndex(pageIndex);
        pagerBean.setPageSize(pageSize);
        gRequestFaultMessageSearchBean.setPager(pagerBean);
        getWarningStatistics(gRequestFaultMessageSearchBean);
    }

    /**
     * 根据请求对象获取故障列表
     *
     * @param requestFaultMessageSearchBean
     */
    private void getWarning(RequestFaultMessageSearchBean requestFaultMessageSearchBean) {
        // Hides the empty icon while the request runs; the callbacks show it again if no rows are
        // left.
        noDataInvisible();
        // A new progress dialog is built for each request and passed to the API call.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getWarning(progressDialog, token, requestFaultMessageSearchBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String json) {
                TLog.log(json);
                try {
                    ResponseFaultMessageSearchBean responseFaultMessageSearchBean = new Gson().fromJson(json, ResponseFaultMessageSearchBean.class);
                    dataBeanList = responseFaultMessageSearchBean.getData();
                    // An empty page leaves the rows already loaded; the empty icon shows only when
                    // no rows are loaded at all.
                    if (dataBeanList.size() > 0) {
                        allDataBeanList.addAll(dataBeanList);
                        faultMessageAdapter.setDataList(allDataBeanList);
                        faultMessageAdapter.notifyDataSetChanged();
                        noDataInvisible();
                    } else {
                        noDataVisible();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    noDataVisible();
                }
                // Any response, even one that fails to parse, clears the retry page and ends the
                // refresh or load-more animation as a success.
                gPageFailIndex = 0;
                loadSuccess();
            }

            @Override
            public void onFailed(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                //把当前页码值进行缓存
                gPageFailIndex = gPageIndex;
                // The page in gPageIndex is kept for retry, and both animations end as failed.
                loadFail();
                noDataVisible();
            }
        });
    }

    private void loadSuccess() {
        // Both are ended because the same request serves pull-down refresh and pull-up load-more.
        srlFaultMessage.finishLoadmore(true);
        srlFaultMessage.finishRefresh(true);
    }

    private void loadFail() {
        srlFaultMessage.finishLoadmore(false);
        srlFaultMessage.finishRefresh(false);
    }

    private void noDataInvisible() {
        ivNoStation.setVisibility(View.GONE);
    }

    /**
     * 列表为空时显示无数据图标
     */
    private void noDataVisible() {
        // When earlier pages are still shown, a failed or empty later page leaves them in place
        // and does not show the icon.
        if (allDataBeanList.size() == 0) {
            ivNoStation.setVisibility(View.VISIBLE);
        }
    }
}
