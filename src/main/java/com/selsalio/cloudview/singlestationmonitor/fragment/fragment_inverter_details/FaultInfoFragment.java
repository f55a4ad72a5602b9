/*
 * Shows a paged, sortable list of alarm records for one inverter, fetched from the server and
 * displayed through InverterFaultListAdapter. onCreate inflates and binds the layout, reads the
 * token and the inverter's serial number and station id from the host activity, builds one request
 * bean whose page bean is reused for every call, and loads page 1. Pull-to-refresh, load-more and
 * taps on the three sort headers each change initIndex, isRefrsh or the page bean's sort fields,
 * then call getDataFromServer. Its callback either replaces or appends to inverterFaultDataList
 * and toggles the empty-state views. Tapping a row opens FaultDetailActivity for that alarm's id.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_inverter_details;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.activity.FaultDetailActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InverterDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.adapter.InverterFaultListAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.InverterFaultListRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.InverterFaultListResultBean;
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

public class FaultInfoFragment extends BaseFragment {

    ImageView ivFaultSort;
    ImageView ivHappenTimeSort;
    ImageView ivDurationSort;
    RecyclerView rvFullList;
    TextView tvNoFault;
    SmartRefreshLayout srlList;
    RelativeLayout rlListNoData;
    /**
     * Inflated and bound in onCreate and returned by initView, so initView returns null if it is
     * called before onCreate.
     */
    private View view;
    /**
     * The list the adapter shows and that row clicks index into; refreshes replace it and
     * load-more appends to it.
     */
    private List<InverterFaultListResultBean.DataBean.AlarmListDataBean> inverterFaultDataList;
    /**
     * The last page received. On a refresh it becomes the displayed list itself, so later
     * load-more pages are appended into that same list object.
     */
    private List<InverterFaultListResultBean.DataBean.AlarmListDataBean> dataBeans;
    private InverterFaultListAdapter inverterFaultListAdapter;
    private String token;
    private ProgressDialog progressDialog;
    private InverterFaultListRequestBean inverterFaultListRequestBean;
    private InverterFaultListRequestBean.PageBean pageBean;
    /**
     * 1-based index of the last page requested. Load-more raises it before the request, and it is
     * lowered again when that page comes back empty or fails, so the next load-more asks for the
     * same page.
     */
    private int initIndex = 1;
    private int pageSize = 50;
    /**
     * True when the next response should replace the list (first load, refresh, sort change),
     * false when it should be appended (load-more).
     */
    private boolean isRefrsh = true;
    private String inverterSN;
    private String stationId;
    /**
     * Per-column sort state: 0 means not sorted by this column, 1 ascending, 2 descending. After
     * any header tap, at most one of the three is non-zero.
     */
    private int faultSort = 0;
    private int happenTimeSort = 0;
    private int durationSort = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated in onCreate, so the widgets are bound before the first request
        // below can reach them.
        view = View.inflate(mContext, R.layout.fragment_fault_info, null);
        ButterKnife.inject(this, view);

        srlList.setEnableRefresh(true);
        srlList.setRefreshFooter(new ClassicsFooter(mContext));
        srlList.setRefreshHeader(new ClassicsHeader(mContext));

        inverterFaultDataList = new ArrayList<>();

        rvFullList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        inverterFaultListAdapter = new InverterFaultListAdapter(mContext);
        rvFullList.setAdapter(inverterFaultListAdapter);


        //获取token
        token = (String) SPUtils.get(mContext, "token", "");
        // The host must be InverterDetailsActivity; any other activity makes this cast throw
        // ClassCastException.
        InverterDetailsActivity activity = (InverterDetailsActivity) mContext;
        inverterSN = activity.inverterSN;
        stationId = activity.stationId;

        //服务器请求
        inverterFaultListRequestBean = new InverterFaultListRequestBean();
        inverterFaultListRequestBean.setSn(inverterSN);

        // A single PageBean is created here and changed by every later request and sort tap. The
        // sort column and order chosen last therefore stay in effect for refresh and load-more.
        pageBean = new InverterFaultListRequestBean.PageBean();
        pageBean.setPageSize(pageSize);
        pageBean.setPageIndex(initIndex);
        inverterFaultListRequestBean.setPage(pageBean);

        // Loads the first page in replace mode, because isRefrsh starts as true.
        getDataFromServer(inverterFaultListRequestBean, initIndex);

        initListener();
    }

    /**
     * Registers the refresh/load-more and row-click listeners. It relies on the adapter already
     * having been created in onCreate.
     */
    private void initListener() {
        srlList.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pages 1 and 2 shown, initIndex becomes 3 and isRefrsh false, so
                // the result is appended.
                initIndex++;
                isRefrsh = false;
                getDataFromServer(inverterFaultListRequestBean, initIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh goes back to page 1 but keeps whatever sort the page bean last held.
                initIndex = 1;
                isRefrsh = true;
                getDataFromServer(inverterFaultListRequestBean, initIndex);
            }
        });


        inverterFaultListAdapter.setOnFaultItemListener(new InverterFaultListAdapter.OnFaultItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, FaultDetailActivity.class);
                intent.putExtra("devicesn", inverterSN);
                intent.putExtra("stationid", stationId);
                // position indexes inverterFaultDataList, which is the same list handed to the
                // adapter in the success callback.
                intent.putExtra("warningid", inverterFaultDataList.get(position).getId());
                startActivity(intent);
            }
        });

    }

    /**
     * Every caller passes the inverterFaultListRequestBean field, so the parameter and the field
     * are the same object; the request itself sends the field. Each call creates a fresh progress
     * dialog and hands it to the API helper.
     */
    private void getDataFromServer(InverterFaultListRequestBean inverterFaultListRequestBean, int pageIndex) {
        pageBean.setPageIndex(pageIndex);
        inverterFaultListRequestBean.setPage(pageBean);

        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getInverterAlarm(progressDialog, token, this.inverterFaultListRequestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    InverterFaultListResultBean baseResultBean = JSON.parseObject(result, InverterFaultListResultBean.class);
                    // Code 0 counts as success. Any other code is handled like a failure, which
                    // steps a load-more's page index back.
                    if (baseResultBean.getCode() == 0) {
                        // Both empty-state views are hidden and both spinners stopped before the
                        // page is examined, so an empty page shows the empty state again only
                        // through noFaultData.
                        haveFaultData();
                        finishLoadmoreTrue();

                        dataBeans = baseResultBean.getData().getAlarm_list_data();
                        // There are four outcomes. An empty later page keeps the list and steps
                        // the index back (page 3 empty gives initIndex 2). An empty first page
                        // clears the list and shows the empty state. A refresh replaces the list,
                        // and a load-more appends to it.
                        if ((dataBeans == null || dataBeans.size() == 0) && initIndex > 1) {
                            initIndex--;
                        } else if ((dataBeans == null || dataBeans.size() == 0) && initIndex == 1) {
                            // A new empty list replaces the old one, so the adapter shows no rows.
                            inverterFaultDataList = new ArrayList<>();
                            noFaultData();
                        } else if (isRefrsh) {
                            inverterFaultDataList = dataBeans;
                        } else {
                            inverterFaultDataList.addAll(dataBeans);
                        }
                        // This runs for every branch, so an empty later page hands the unchanged
                        // list to the adapter again.
                        inverterFaultListAdapter.setData(inverterFaultDataList);
                        inverterFaultListAdapter.notifyDataSetChanged();
                    } else {
                        finishLoadmoreFalse();
                    }
                } catch (Exception e) {
                    finishLoadmoreFalse();
                }

            }

            @Override
            public void onFailed(String error) {
                finishLoadmoreFalse();
                // After a request failure with nothing shown, the no-data container appears but
                // its no-fault text stays hidden, unlike a genuinely empty first page.
                if (inverterFaultDataList.size() == 0) {
                    rlListNoData.setVisibility(View.VISIBLE);
                    tvNoFault.setVisibility(View.GONE);
                }
            }
        });
    }

    private void haveFaultData() {
        tvNoFault.setVisibility(View.GONE);
        rlListNoData.setVisibility(View.GONE);
    }

    private void noFaultData() {
        // The empty state shows only for a first-page replace; a load-more never shows it.
        if (initIndex == 1 && isRefrsh) {
            rlListNoData.setVisibility(View.VISIBLE);
            tvNoFault.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both finish calls are made because the same callback serves refresh and load-more, and
     * either may be running. A failed load-more steps the page index back.
     */
    public void finishLoadmoreFalse() {
        srlList.finishLoadmore(false);
        srlList.finishRefresh(false);
        // The greater-than-1 guard keeps the index from dropping below the first page.
        if (!isRefrsh && initIndex > 1) {
            initIndex--;
        }
    }

    /**
     * Called on every code-0 response, including one that returns an empty page.
     */
    public void finishLoadmoreTrue() {
        srlList.finishLoadmore(true);
        srlList.finishRefresh(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View initView() {
        return view;
    }


    /**
     * Each header tap resets to page 1 in replace mode, advances that column's state, resets the
     * other two columns and reloads. Each column cycles 0 to 1 (asc, screen_3 icon), 1 to 2 (desc,
     * screen_2 icon), then 2 back to 1. Three taps on the fault header give asc, desc, asc, and
     * the other two icons return to screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fault:
                initIndex = 1;
                isRefrsh = true;
                pageBean.setPageIndex(initIndex);
                if (faultSort == 0) {
                    ivFaultSort.setImageResource(R.drawable.screen_3);
                    ivHappenTimeSort.setImageResource(R.drawable.screen);
                    ivDurationSort.setImageResource(R.drawable.screen);
                    faultSort = 1;
                    happenTimeSort = 0;
                    durationSort = 0;
                    pageBean.setSord("asc");
                    // sidx carries the sort column name (err_title, happen_time or continue_time)
                    // and sord carries asc or desc.
                    pageBean.setSidx("err_title");
                    inverterFaultListRequestBean.setPage(pageBean);

                } else if (faultSort == 1) {
                    ivFaultSort.setImageResource(R.drawable.screen_2);
                    ivHappenTimeSort.setImageResource(R.drawable.screen);
                    ivDurationSort.setImageResource(R.drawable.screen);
                    faultSort = 2;
                    happenTimeSort = 0;
                    durationSort = 0;
                    pageBean.setSord("desc");
                    pageBean.setSidx("err_title");
                    inverterFaultListRequestBean.setPage(pageBean);

                } else if (faultSort == 2) {
                    ivFaultSort.setImageResource(R.drawable.screen_3);
                    ivHappenTimeSort.setImageResource(R.drawable.screen);
                    ivDurationSort.setImageResource(R.drawable.screen);
                    faultSort = 1;
                    happenTimeSort = 0;
                    durationSort = 0;
                    pageBean.setSord("asc");
                    pageBean.setSidx("err_title");
                    inverterFaultListRequestBean.setPage(pageBean);
                }
                getDataFromServer(inverterFaultListRequestBean, initIndex);
                break;
            case R.id.rl_happen_time:
                initIndex = 1;
                isRefrsh = true;
                pageBean.setPageIndex(initIndex);
                if (happenTimeSort == 0) {
                    ivFaultSort.setImageResource(R.drawable.screen);
                    ivHappenTimeSort.setImageResource(R.drawable.screen_3);
                    ivDurationSort.setImageResource(R.drawable.screen);
                    faultSort = 0;
                    happenTimeSort = 1;
                    durationSort = 0;
                    pageBean.setSord("asc");
                    pageBean.setSidx("happen_time");
                    inverterFaultListRequestBean.setPage(pageBean);
                } else if (happenTimeSort == 1) {
                    ivFaultSort.setImageResource(R.drawable.screen);
                    ivHappenTimeSort.setImageResource(R.drawable.screen_2);
                    ivDurationSort.setImageResource(R.drawable.screen);
                    faultSort = 0;
                    happenTimeSort = 2;
                    durationSort = 0;
                    pageBean.setSord("desc");
                    pageBean.setSidx("happen_time");
                    inverterFaultListRequestBean.setPage(pageBean);
                } else if (happenTimeSort == 2) {
                    ivFaultSort.setImageResource(R.drawable.screen);
                    ivHappenTimeSort.setImageResource(R.drawable.screen_3);
                    ivDurationSort.setImageResource(R.drawable.screen);
                    faultSort = 0;
                    happenTimeSort = 1;
                    durationSort = 0;
                    pageBean.setSord("asc");
                    pageBean.setSidx("happen_time");
                    inverterFaultListRequestBean.setPage(pageBean);
                }
                getDataFromServer(inverterFaultListRequestBean, initIndex);
                break;
            case R.id.rl_duration:
                initIndex = 1;
                isRefrsh = true;
                pageBean.setPageIndex(initIndex);
                if (durationSort == 0) {
                    ivFaultSort.setImageResource(R.drawable.screen);
                    ivHappenTimeSort.setImageResource(R.drawable.screen);
                    ivDurationSort.setImageResource(R.drawable.screen_3);
                    faultSort = 0;
                    happenTimeSort = 0;
                    durationSort = 1;
                    pageBean.setSord("asc");
                    pageBean.setSidx("continue_time");
                    inverterFaultListRequestBean.setPage(pageBean);
                } else if (durationSort == 1) {
                    ivFaultSort.setImageResource(R.drawable.screen);
                    ivHappenTimeSort.setImageResource(R.drawable.screen);
                    ivDurationSort.setImageResource(R.drawable.screen_2);
                    faultSort = 0;
                    happenTimeSort = 0;
                    durationSort = 2;
                    pageBean.setSord("desc");
                    pageBean.setSidx("continue_time");
                    inverterFaultListRequestBean.setPage(pageBean);
                } else if (durationSort == 2) {
                    ivFaultSort.setImageResource(R.drawable.screen);
                    ivHappenTimeSort.setImageResource(R.drawable.screen);
                    ivDurationSort.setImageResource(R.drawable.screen_3);
                    faultSort = 0;
                    happenTimeSort = 0;
                    durationSort = 1;
                    pageBean.setSord("asc");
                    pageBean.setSidx("continue_time");
                    inverterFaultListRequestBean.setPage(pageBean);
                }
                getDataFromServer(inverterFaultListRequestBean, initIndex);

                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the seven bound widget fields to null through the injector's reset, so none of them
        // may be used after this.
        ButterKnife.reset(this);
    }
}
