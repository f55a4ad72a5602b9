/*
 * Shows a paged, sortable list of sub-health records for one station, fetched from the server in
 * pages of 50. onCreate inflates and binds the layout, takes the station id from the host activity
 * or a SingleStationDetailFragment, sets the default sort of create_time descending and requests
 * page 1. Pull-down refresh, load-more and the three sort headers all go through
 * getDataFromServer. It writes the page index and size into the shared pagerBean before each
 * request. The reply then replaces or extends subHealthDataList depending on isRefrsh, and tapping
 * a row opens one of two detail screens chosen by its h_type.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.app.fragment.SingleStationDetailFragment;
import com.selsalio.cloudview.base.MBaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.activity.ArraySubHealthActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.StringSubHealthActivity;
import com.selsalio.cloudview.singlestationmonitor.adapter.SubHealthListAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.StationSubHealthRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.StationSubHealthResultBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class SubHealthFragment extends MBaseFragment {


    /**
     * ButterKnife.inject in onCreate fills these through SubHealthFragment$$ViewInjector, so they
     * stay package-visible, and ButterKnife.reset in onDestroy sets them back to null.
     */
    ImageView ivDateSort;
    ImageView ivTypeSort;
    ImageView ivNumSort;
    RecyclerView rvFullList;
    TextView tvNoData;
    SmartRefreshLayout srlList;
    RelativeLayout rlListNoData;
    private View view;
    private String token;
    private ProgressDialog progressDialog;
    private String pwID;
    /**
     * Sort state per column: 0 means inactive, and date and amount only ever use 0 or 2. Once
     * active, type alternates between 1 and 2. After any click exactly one column is non-zero; the
     * start state of date at 2 matches the default create_time descending sort.
     */
    private int dateSort = 2;//时间排序：升/降
    private int typeSort = 0;//类型排序：升/降
    private int numSort = 0;//数量排序：升/降
    /**
     * A single instance is mutated in place and reused for every request, so a sort chosen on a
     * header also applies to later load-more pages.
     */
    private StationSubHealthRequestBean.PageBean pagerBean;//排序bean
    private StationSubHealthRequestBean stationSubHealthRequestBean;//参数bean
    /**
     * The 1-based page index sent to the server. It is stepped back when a load-more returns an
     * empty page or fails.
     */
    private int initIndex = 1;//当前页数
    private int pageSize = 50;//每页数据量
    /**
     * On a refresh this becomes the parsed reply list itself, and later load-more pages are
     * appended into that list.
     */
    private List<StationSubHealthResultBean.DataBean.HealthyDataBean> subHealthDataList;
    private SubHealthListAdapter subHealthListAdapter;
    /**
     * True when the pending reply should replace the list (first load, pull-down, sort change);
     * false after a load-more, so the reply is appended instead.
     */
    private boolean isRefrsh = true;


    /**
     * Both base-class hooks stay empty. Loading starts in onCreate and is driven afterwards by the
     * refresh layout and the header clicks.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is inflated here and handed back unchanged by initView. Every setup step below
        // needs the bindings made by this inject.
        view = View.inflate(mContext, R.layout.fragment_sub_health, null);
        ButterKnife.inject(this,view);

        subHealthDataList = new ArrayList<>();
        srlList.setEnableRefresh(true);//是否启用下拉刷新功能
        srlList.setRefreshFooter(new ClassicsFooter(mContext));
        srlList.setRefreshHeader(new ClassicsHeader(mContext));

        token = (String) SPUtils.get(mContext, "token", "");
        progressDialog = UiUtils.progressDialogManger(mContext);
        // A PlantDetailsActivity host supplies pwID directly. Inside MainActivity, the first
        // SingleStationDetailFragment in the fragment manager supplies stationId. With any other
        // host, pwID stays null.
        if (mContext instanceof PlantDetailsActivity) {
            PlantDetailsActivity plantDetailsActivity = (PlantDetailsActivity) mContext;
            pwID = plantDetailsActivity.pwID;
        } else if (mContext instanceof MainActivity) {
            List<Fragment> fragments = getFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment instanceof SingleStationDetailFragment) {
                    pwID = ((SingleStationDetailFragment) fragment).stationId;
                    break;
                }
            }
        }

        stationSubHealthRequestBean = new StationSubHealthRequestBean();
        // pwID is read once here, and the same request bean is reused for every later page and
        // sort.
        stationSubHealthRequestBean.setPw_id(pwID);


        rvFullList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        subHealthListAdapter = new SubHealthListAdapter(mContext);
        rvFullList.setAdapter(subHealthListAdapter);
        pagerBean = new StationSubHealthRequestBean.PageBean();
        pagerBean.setSord("desc");//排序：降序
        pagerBean.setSidx("create_time");//根据create_time排序

        // The first request uses page 1 with isRefrsh still true, so its reply replaces the empty
        // list.
        getDataFromServer(stationSubHealthRequestBean, initIndex);

        initListener();
    }

    private void initListener() {
        srlList.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The index is advanced before the request. A failure or an empty page steps it
                // back, so the next load-more asks for the same index again.
                initIndex++;
                isRefrsh = false;
                getDataFromServer(stationSubHealthRequestBean, initIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down restarts at page 1 and marks the reply to replace the list.
                initIndex = 1;
                isRefrsh = true;
                getDataFromServer(stationSubHealthRequestBean, initIndex);
            }
        });
        subHealthListAdapter.setOnItemListener(new SubHealthListAdapter.OnItemListener() {
            @Override
            public void onItemClick(View view, int index) {
                // index is a position in subHealthDataList. Each change to that list is passed to
                // the adapter through initList, which keeps positions aligned.
                int h_type = subHealthDataList.get(index).getH_type();
                String create_time = subHealthDataList.get(index).getCreate_time();
                // h_type 2 opens ArraySubHealthActivity and every other value opens
                // StringSubHealthActivity. Both get the same three extras, with the type converted
                // to a string.
                if (h_type == 2) {
                    Intent intent = new Intent(mContext, ArraySubHealthActivity.class);
                    intent.putExtra("stationId",pwID);
                    intent.putExtra("createDate",create_time);
                    intent.putExtra("type",""+h_type);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, StringSubHealthActivity.class);
                    intent.putExtra("stationId",pwID);
                    intent.putExtra("createDate",create_time);
                    intent.putExtra("type",""+h_type);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 数据网络获取
     *
     * @param stationSubHealthRequestBean requestBean
     * @param initIndex                   初始index
     */
    private void getDataFromServer(StationSubHealthRequestBean stationSubHealthRequestBean, int initIndex) {
        // The page fields are written into the shared pagerBean and reattached on each call, so
        // the sort set by the headers is kept across pages.
        pagerBean.setPageIndex(initIndex);
        pagerBean.setPageSize(pageSize);
        stationSubHealthRequestBean.setPage(pagerBean);

        SelsalioAPIs.getPowerStationSubhealthy(progressDialog, token, stationSubHealthRequestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                // ButterKnife.reset in onDestroy nulls srlList, so a reply that arrives after the
                // fragment is destroyed is dropped here.
                if (srlList == null) {
                    return;
                }
                try {
                    // A parse error or a reply without a data object throws, and the catch treats
                    // it like a failed request.
                    StationSubHealthResultBean stationSubHealthResultBean = JSON.parseObject(result, StationSubHealthResultBean.class);
                    List<StationSubHealthResultBean.DataBean.HealthyDataBean> healthy_data = stationSubHealthResultBean.getData().getHealthy_data();

                    // Only code 0 counts as success. Any other code ends the gesture as failed and
                    // leaves the list untouched.
                    if (stationSubHealthResultBean.getCode() == 0) {//请求成功
                        finishLoadmoreTrue();
                        rlListNoData.setVisibility(View.GONE);
                        // There are three outcomes. An empty page past page 1 means load-more ran
                        // off the end, so the index steps back and the list is kept. A non-empty
                        // page replaces or extends the list. An empty first page clears it and
                        // shows the no-data panel. Example: with 50 rows shown, load-more asks for
                        // page 2, and an empty reply sets the index back to 1.
                        if ((healthy_data == null || healthy_data.size() == 0) && SubHealthFragment.this.initIndex > 1) {//加载更多时的最后一页
                            SubHealthFragment.this.initIndex--;
                        } else if ((healthy_data != null && healthy_data.size() != 0) || SubHealthFragment.this.initIndex != 1) {//普通状态
                            if (isRefrsh) {
                                subHealthDataList = healthy_data;
                            } else {
                                subHealthDataList.addAll(healthy_data);
                            }
                        } else {//首页无数据
                            subHealthDataList.clear();
                            rlListNoData.setVisibility(View.VISIBLE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                        // Runs for all three outcomes, so the adapter is refreshed even when an
                        // empty last page left the list unchanged.
                        initList(subHealthDataList);
                    } else {
                        finishLoadmoreFalse();
                    }
                } catch (Exception e) {
                    finishLoadmoreFalse();
                }

            }

            @Override
            public void onFailed(String message) {
                if (srlList == null) {
                    return;
                }
                finishLoadmoreFalse();
                // When nothing has been loaded yet, a failure hides both no-data views rather than
                // showing the no-data text.
                if (subHealthDataList.size() == 0) {
                    rlListNoData.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 刷新失败
     */
    public void finishLoadmoreFalse() {
        // Only one of the two gestures runs at a time. Finishing both closes whichever one
        // started. A failed load-more steps the page index back.
        srlList.finishLoadmore(false);
        srlList.finishRefresh(false);
        // Example: a load-more that asked for page 3 and failed leaves initIndex at 2, so the next
        // load-more asks for page 3 again.
        if (!isRefrsh && initIndex > 1) {
            initIndex--;
        }
    }

    /**
     * 刷新成功
     */
    public void finishLoadmoreTrue() {
        // Called before the list is updated, so the gesture closes even when the reply is an empty
        // last page.
        srlList.finishLoadmore(true);
        srlList.finishRefresh(true);
    }

    /**
     * Hands over the whole list and redraws every row, including rows that were already shown
     * before a page was appended.
     */
    private void initList(List<StationSubHealthResultBean.DataBean.HealthyDataBean> subHealthDataList) {
        subHealthListAdapter.setData(subHealthDataList);
        subHealthListAdapter.notifyDataSetChanged();

    }

    @Override
    protected View initView() {
        // Returns the view inflated in onCreate, so this relies on onCreate having run first.
        return view;
    }



    /**
     * Each header click picks one sort column, sets the other two to 0 and resets their icons.
     * Date and amount only switch on, to descending. Type toggles between ascending (1) and
     * descending (2). Example: with type at 1, a click on type sets typeSort to 2, sidx to
     * h_type_title and sord to desc, and page 1 is reloaded.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_date:
                if (dateSort == 0) {
                    dateSort = 2;
                    typeSort = 0;
                    numSort = 0;

                    ivDateSort.setImageResource(R.drawable.dropdown_1);
                    ivTypeSort.setImageResource(R.drawable.screen);
                    ivNumSort.setImageResource(R.drawable.pulldown);

                    pagerBean.setSord("desc");
                    pagerBean.setSidx("create_time");
                    stationSubHealthRequestBean.setPage(pagerBean);
                } else if (dateSort == 2) {
                    return;
                }
                break;
            case R.id.rl_type:
                if (typeSort == 0) {
                    dateSort = 0;
                    typeSort = 1;
                    numSort = 0;

                    ivDateSort.setImageResource(R.drawable.pulldown);
                    ivTypeSort.setImageResource(R.drawable.screen_3);
                    ivNumSort.setImageResource(R.drawable.pulldown);

                    pagerBean.setSord("asc");
                    pagerBean.setSidx("h_type_title");
                    stationSubHealthRequestBean.setPage(pagerBean);
                } else if (typeSort == 1) {
                    dateSort = 0;
                    typeSort = 2;
                    numSort = 0;

                    ivDateSort.setImageResource(R.drawable.pulldown);
                    ivTypeSort.setImageResource(R.drawable.screen_2);
                    ivNumSort.setImageResource(R.drawable.pulldown);

                    pagerBean.setSord("desc");
                    pagerBean.setSidx("h_type_title");
                    stationSubHealthRequestBean.setPage(pagerBean);

                } else if (typeSort == 2) {
                    dateSort = 0;
                    typeSort = 1;
                    numSort = 0;

                    ivDateSort.setImageResource(R.drawable.pulldown);
                    ivTypeSort.setImageResource(R.drawable.screen_3);
                    ivNumSort.setImageResource(R.drawable.pulldown);

                    pagerBean.setSord("asc");
                    pagerBean.setSidx("h_type_title");
                    stationSubHealthRequestBean.setPage(pagerBean);

                }
                break;
            case R.id.rl_num:
                if (numSort == 0) {
                    dateSort = 0;
                    typeSort = 0;
                    numSort = 2;

                    ivDateSort.setImageResource(R.drawable.pulldown);
                    ivTypeSort.setImageResource(R.drawable.screen);
                    ivNumSort.setImageResource(R.drawable.dropdown_1);

                    pagerBean.setSord("desc");
                    pagerBean.setSidx("amount");
                    stationSubHealthRequestBean.setPage(pagerBean);
                } else if (numSort == 2) {
                    return;
                }
                break;
        }
        // Re-fetches from the first page, and the result replaces the list.
        initIndex = 1;
        isRefrsh = true;
        stationSubHealthRequestBean.setPage(pagerBean);
        getDataFromServer(stationSubHealthRequestBean, initIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on srlList is null, and any pending reply callback returns early instead of
        // touching the views.
        ButterKnife.reset(this);
    }

}
