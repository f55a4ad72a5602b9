/*
 * Shows a station's unrecovered faults as a paged list with pull-to-refresh, load-more and sorting
 * by occurrence time or duration. onCreate inflates and binds the layout, finds the station id
 * from the host, builds one request and one page object, and fetches page 1. Refresh, load-more
 * and the sort headers all change the shared page index, the isRefrsh flag and the sort fields,
 * then call getDataFromServer. Its callback either replaces or appends rows in the list the
 * adapter shows, and steps the page index back when a later page brings nothing. Tapping a row
 * opens that fault's details.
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
import com.selsalio.cloudview.singlestationmonitor.activity.FaultDetailActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.FaultRecoveredActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.bean.DiagnosisFaultListAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.DiagnosisFaultRequestBean;
import com.selsalio.cloudview.singlestationmonitor.bean.DiagnosisFaultResultBean;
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

public class DiagnosisFaultFragment extends MBaseFragment {

    ImageView ivOccurrenceTime;
    ImageView ivContinued;
    RecyclerView rvFullList;
    TextView tvNoData;
    SmartRefreshLayout srlList;
    TextView tvFaultNotRecovered;
    RelativeLayout rlListNoData;
    private View view;
    private String pwID;
    private ProgressDialog progressDialog;
    private DiagnosisFaultRequestBean diagnosisFaultRequestBean;
    /**
     * One-based page number: load-more raises it, refresh and sorting reset it to 1, and an empty
     * or failed later page lowers it again.
     */
    private int initIndex = 1;
    private int pageSize = 50;
    /**
     * True means the next successful page replaces the rows; false means it is appended.
     */
    private boolean isRefrsh = true;
    private DiagnosisFaultListAdapter diagnosisFaultListAdapter;
    /**
     * Backs both the adapter and row clicks, so positions in the adapter match indexes here.
     */
    private List<DiagnosisFaultResultBean.DataBean.AlarmListDataBean> diagnosisFaultList;
    /**
     * 0 means this column is not the sort key, 1 ascending, 2 descending; 2 matches the
     * happen_time desc order set up in onCreate.
     */
    private int occurrenceTimeSort = 2;
    /**
     * Same coding as occurrenceTimeSort; starting at 0 marks this column as inactive.
     */
    private int continuedSort = 0;
    /**
     * One instance reused for every request; its index and size are reset before each call.
     */
    private DiagnosisFaultRequestBean.PageBean pageBean;
    private String token;

    @Override
    public void onCreate(Bundle aState) {
        super.onCreate(aState);
        // The layout is inflated here rather than in a view callback, and initView hands back this
        // same view.
        view = View.inflate(mContext, R.layout.fragment_diagnosis_fault, null);
        ButterKnife.inject(this, view);
        diagnosisFaultList = new ArrayList<>();
        // The station id comes from the hosting activity or from the station detail fragment
        if (mContext instanceof PlantDetailsActivity) {
            pwID = ((PlantDetailsActivity) mContext).pwID;
        } else if (mContext instanceof MainActivity) {
            // Under the main activity the id comes from the first station detail fragment found;
            // if none is present pwID stays null.
            List<Fragment> fragments = getFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment == null) continue;
                if (fragment instanceof SingleStationDetailFragment) {
                    pwID = ((SingleStationDetailFragment) fragment).stationId;
                    break;
                }
            }
        }
        token = (String) SPUtils.get(mContext, "token", "");
        diagnosisFaultRequestBean = new DiagnosisFaultRequestBean();
        diagnosisFaultRequestBean.setPw_id(pwID);
        diagnosisFaultRequestBean.setQry_type(0);
        pageBean = new DiagnosisFaultRequestBean.PageBean();
        pageBean.setSord("desc");
        pageBean.setSidx("happen_time");

        srlList.setEnableRefresh(true);
        srlList.setRefreshFooter(new ClassicsFooter(mContext));
        srlList.setRefreshHeader(new ClassicsHeader(mContext));
        rvFullList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        diagnosisFaultListAdapter = new DiagnosisFaultListAdapter(mContext);
        rvFullList.setAdapter(diagnosisFaultListAdapter);

        // isRefrsh starts true, so this first page replaces the empty list.
        getDataFromServer(diagnosisFaultRequestBean, initIndex);
        initListener();
    }

    private void initListener() {
        srlList.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request; if that page comes back empty or fails,
                // the callback lowers it again, so the next load-more asks for the same page.
                // Example: index 3 returns nothing, goes back to 2, next pull asks for 3 again.
                initIndex++;
                isRefrsh = false;
                getDataFromServer(diagnosisFaultRequestBean, initIndex);

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initIndex = 1;
                isRefrsh = true;
                getDataFromServer(diagnosisFaultRequestBean, initIndex);
            }
        });
        diagnosisFaultListAdapter.setOnItemListener(new DiagnosisFaultListAdapter.OnItemListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(mContext, FaultDetailActivity.class);
                // pos indexes diagnosisFaultList, the same list last passed to the adapter in
                // initDatas.
                intent.putExtra("devicesn", diagnosisFaultList.get(pos).getSn());
                intent.putExtra("stationid", pwID);
                intent.putExtra("warningid", diagnosisFaultList.get(pos).getAlarm_id());
                startActivity(intent);
            }
        });
    }

    private void getDataFromServer(DiagnosisFaultRequestBean diagnosisFaultRequestBean, int pageIndex) {
        // A new progress dialog is made for each request and handed to the API call.
        progressDialog = UiUtils.progressDialogManger(mContext);
        pageBean.setPageIndex(pageIndex);
        pageBean.setPageSize(pageSize);
        diagnosisFaultRequestBean.setPage(pageBean);

        SelsalioAPIs.getPowerStationAlarm(progressDialog, token, diagnosisFaultRequestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String response) {
                // After onDestroy the bound views are nulled, so a late response returns here
                // without touching them.
                if (srlList == null) {
                    return;
                }
                try {
                    DiagnosisFaultResultBean diagnosisFaultResultBean = JSON.parseObject(response, DiagnosisFaultResultBean.class);
                    // Only code 0 changes the list.
                    if (diagnosisFaultResultBean.getCode() == 0) {

                        // Any code 0 counts as a finished load, even when the page has no rows.
                        finishLoadmoreTrue();
                        rlListNoData.setVisibility(View.INVISIBLE);

                        List<DiagnosisFaultResultBean.DataBean.AlarmListDataBean> diagnosisFaultList1 = diagnosisFaultResultBean.getData().getAlarm_list_data();
                        int faultnum = diagnosisFaultResultBean.getData().getRecords();
                        // Shows the server's total record count, not the number of rows loaded so
                        // far.
                        tvFaultNotRecovered.setText(faultnum + "");
                        if (diagnosisFaultList1 == null || diagnosisFaultList1.size() == 0) {
                            // An empty later page keeps the rows and steps the index back; an
                            // empty first page clears the list and shows the no-data text.
                            if (initIndex > 1) {
                                initIndex = initIndex - 1;
                            } else {
                                diagnosisFaultList = new ArrayList<>();
                                rlListNoData.setVisibility(View.VISIBLE);
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (isRefrsh) {
                                // The returned list itself becomes the backing list, so later
                                // load-more pages are appended into it.
                                diagnosisFaultList = diagnosisFaultList1;
                            } else {
                                diagnosisFaultList.addAll(diagnosisFaultList1);
                            }
                        }
                        // The adapter is updated for every code 0 reply, including the cleared,
                        // empty case.
                        initDatas(diagnosisFaultList);
                    } else {
                        // A non-zero code leaves the rows as they are; only a load-more request
                        // steps the page back.
                        if (!isRefrsh && initIndex > 1) {
                            initIndex = initIndex - 1;
                        }
                        finishLoadmoreFalse();
                    }
                } catch (Exception e) {
                    // A parse or handling error only ends both animations as failed; the rows are
                    // left as they are.
                    finishLoadmoreFalse();
                }
            }

            @Override
            public void onFailed(String error) {
                if (srlList == null) {
                    return;
                }
                // With nothing loaded, the empty container is shown but the no-data text is
                // hidden, so a failed request looks different from an empty result.
                if (diagnosisFaultList.size() == 0) {
                    rlListNoData.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                }
                if (!isRefrsh && initIndex > 1) {
                    initIndex = initIndex - 1;
                }
                finishLoadmoreFalse();
            }
        });
    }

    /**
     * Ends both the refresh and the load-more animation as failed, so either gesture that started
     * the request stops.
     */
    public void finishLoadmoreFalse() {
        srlList.finishLoadmore(false);
        srlList.finishRefresh(false);
    }

    public void finishLoadmoreTrue() {
        srlList.finishLoadmore(true);
        srlList.finishRefresh(true);
    }

    /**
     * The adapter gets the list reference itself, which is why row positions line up with
     * diagnosisFaultList.
     */
    private void initDatas(List<DiagnosisFaultResultBean.DataBean.AlarmListDataBean> diagnosisFaultList) {
        diagnosisFaultListAdapter.setData(diagnosisFaultList);
        diagnosisFaultListAdapter.notifyDataSetChanged();
    }

    @Override
    protected View initView() {
        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Tapping the active column flips between asc and desc. Tapping the other column makes it
     * active and starts at asc. The list is re-requested from the first page, and its rows
     * replace the list.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_occurrence_time:
                pageBean.setSidx("happen_time");
                // 0 means the duration column was active, so switching here starts at ascending;
                // then each tap toggles: 2 goes to 1 (asc), 1 goes to 2 (desc). The icons follow:
                // screen_3 for ascending, screen_2 for descending, screen for the inactive column.
                if (occurrenceTimeSort == 0) {
                    occurrenceTimeSort = 1;
                    continuedSort = 0;
                    ivOccurrenceTime.setImageResource(R.drawable.screen_3);
                    ivContinued.setImageResource(R.drawable.screen);
                    pageBean.setSord("asc");
                } else if (occurrenceTimeSort == 1) {
                    occurrenceTimeSort = 2;
                    continuedSort = 0;
                    ivOccurrenceTime.setImageResource(R.drawable.screen_2);
                    ivContinued.setImageResource(R.drawable.screen);
                    pageBean.setSord("desc");
                } else if (occurrenceTimeSort == 2) {
                    occurrenceTimeSort = 1;
                    continuedSort = 0;
                    ivOccurrenceTime.setImageResource(R.drawable.screen_3);
                    ivContinued.setImageResource(R.drawable.screen);
                    pageBean.setSord("asc");
                }
                diagnosisFaultRequestBean.setPage(pageBean);
                // Paging and replace mode are reset so the re-sorted first page replaces the old
                // rows instead of being appended.
                initIndex = 1;
                isRefrsh = true;
                getDataFromServer(diagnosisFaultRequestBean, initIndex);
                break;
            case R.id.rl_continued:
                // The sort key is set before branching, so the server sorts by duration whatever
                // direction is picked below.
                pageBean.setSidx("continue_time");
                // Mirrors the occurrence-time branch: from inactive (0) the first tap gives
                // ascending (1), then 1 and 2 alternate.
                if (continuedSort == 0) {
                    occurrenceTimeSort = 0;
                    continuedSort = 1;
                    ivOccurrenceTime.setImageResource(R.drawable.screen);
                    ivContinued.setImageResource(R.drawable.screen_3);
                    pageBean.setSord("asc");
                } else if (continuedSort == 1) {
                    occurrenceTimeSort = 0;
                    continuedSort = 2;
                    ivOccurrenceTime.setImageResource(R.drawable.screen);
                    ivContinued.setImageResource(R.drawable.screen_2);
                    pageBean.setSord("desc");
                } else if (continuedSort == 2) {
                    occurrenceTimeSort = 0;
                    continuedSort = 1;
                    ivOccurrenceTime.setImageResource(R.drawable.screen);
                    ivContinued.setImageResource(R.drawable.screen_3);
                    pageBean.setSord("asc");
                }
                diagnosisFaultRequestBean.setPage(pageBean);
                initIndex = 1;
                isRefrsh = true;
                getDataFromServer(diagnosisFaultRequestBean, initIndex);
                break;
            case R.id.tv_fault_recovered:
                Intent faultRecoveredintent = new Intent(mContext, FaultRecoveredActivity.class);
                // The recovered-fault screen gets the station id under the key "pwID", unlike the
                // keys used for the detail screen.
                faultRecoveredintent.putExtra("pwID", pwID);
                startActivity(faultRecoveredintent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields; request callbacks check srlList for null so they stop once this
        // has run.
        ButterKnife.reset(this);
    }
}
