/*
 * Shows a paged, sortable list of alarm records for the station whose id comes in the "pwID"
 * intent extra. onCreate binds views, sets up the toolbar, builds one request object (station id,
 * query type 1, happen_time descending) that every fetch reuses, loads page 1 and then registers
 * listeners. Pull-to-refresh, load-more and the two sort headers all go through getDataFromServer,
 * which writes the page index into the shared PageBean. Its callback either replaces or appends
 * rows depending on isRefrsh, then hands the list to the adapter. Tapping a row opens
 * FaultDetailActivity, and the statistics label opens FaultStatisticsActivity.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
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

public class FaultRecoveredActivity extends BaseActivity {
    ImageView ivOccurrenceTime;
    ImageView ivContinued;
    RecyclerView rvFullList;
    TextView tvNoData;
    /**
     * Backs the adapter and item clicks; a refresh makes it point at the server's list object, and
     * a load-more appends new rows to it.
     */
    private List<DiagnosisFaultResultBean.DataBean.AlarmListDataBean> diagnosisFaultList;
    private DiagnosisFaultListAdapter diagnosisFaultListAdapter;
    private ProgressDialog progressDialog;
    /**
     * 1-based page number sent to the server. Refresh and sorting reset it to 1, load-more
     * increments it, and an empty or failed later page steps it back.
     */
    private int initIndex = 1;
    private int pageSize = 50;
    /**
     * True when the next response should replace the list (first load, pull-to-refresh, sort
     * change), false for load-more, which appends.
     */
    private boolean isRefrsh = true;
    private String token;
    /**
     * The request and page objects are shared and changed before each call, so the chosen sort
     * column and order carry over into refresh and load-more requests.
     */
    private DiagnosisFaultRequestBean diagnosisFaultRequestBean;
    private DiagnosisFaultRequestBean.PageBean pageBean;
    private String pwID;
    SmartRefreshLayout srlList;
    RelativeLayout rlListNoData;
    //排序规则 0未按此列排序  1升序  2降序
    private int occurrenceTimeSort = 2;
    private int continuedSort = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fault_recovered);
        // Must run after setContentView so the views exist, and before initData, which uses
        // srlList and rvFullList at once.
        ButterKnife.inject(this);
        initToolbar();
        initData();
    }

    private void initData() {
        // Without this extra, pwID stays null and goes as is into the request and into both detail
        // intents.
        pwID = getIntent().getStringExtra("pwID");
        diagnosisFaultList = new ArrayList<>();
        token = (String) SPUtils.get(this, "token", "");
        diagnosisFaultRequestBean = new DiagnosisFaultRequestBean();
        diagnosisFaultRequestBean.setPw_id(pwID);
        diagnosisFaultRequestBean.setQry_type(1);
        pageBean = new DiagnosisFaultRequestBean.PageBean();
        //默认降序
        pageBean.setSord("desc");
        pageBean.setSidx("happen_time");

        // The header drives pull-to-refresh and the footer drives load-more; both end in the
        // finishLoadmore methods below.
        srlList.setEnableRefresh(true);
        srlList.setRefreshFooter(new ClassicsFooter(this));
        srlList.setRefreshHeader(new ClassicsHeader(this));
        rvFullList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        diagnosisFaultListAdapter = new DiagnosisFaultListAdapter(this);
        rvFullList.setAdapter(diagnosisFaultListAdapter);
        // The first load runs with initIndex 1 and isRefrsh true, so its rows replace the empty
        // list.
        getDataFromServer(diagnosisFaultRequestBean,initIndex);
        initListener();

    }

    private void initListener() {
        srlList.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; an empty or failed response steps it
                // back. Example: with pages 1–3 shown, load-more asks for page 4, and if that page
                // is empty initIndex returns to 3.
                initIndex++;
                isRefrsh=false;
                getDataFromServer(diagnosisFaultRequestBean, initIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initIndex = 1;
                isRefrsh=true;
                getDataFromServer(diagnosisFaultRequestBean, initIndex);
            }
        });

        diagnosisFaultListAdapter.setOnItemListener(new DiagnosisFaultListAdapter.OnItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(FaultRecoveredActivity.this, FaultDetailActivity.class);
                // position is looked up in diagnosisFaultList, which is the list last passed to
                // the adapter through initDatas.
                intent.putExtra("devicesn", diagnosisFaultList.get(position).getSn());
                intent.putExtra("stationid", pwID);
                intent.putExtra("warningid", diagnosisFaultList.get(position).getAlarm_id());
                startActivity(intent);
            }
        });
    }

    private void getDataFromServer(DiagnosisFaultRequestBean diagnosisFaultRequestBean,int index) {
        // Each call gets a new progress dialog from UiUtils and passes it to the API call with the
        // token and request.
        progressDialog = UiUtils.progressDialogManger(this);
        // Index and size are written into the shared pageBean, which is then reattached to the
        // request.
        pageBean.setPageIndex(index);
        pageBean.setPageSize(pageSize);
        diagnosisFaultRequestBean.setPage(pageBean);
        SelsalioAPIs.getPowerStationAlarm(progressDialog, token, diagnosisFaultRequestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    DiagnosisFaultResultBean diagnosisFaultResultBean = JSON.parseObject(result, DiagnosisFaultResultBean.class);
                    if (diagnosisFaultResultBean.getCode() == 0) {
                        // On code 0 both indicators finish as successful and the no-data overlay
                        // is hidden before the rows are examined.
                        finishLoadmoreTrue();
                        rlListNoData.setVisibility(View.GONE);
                        List<DiagnosisFaultResultBean.DataBean.AlarmListDataBean> list = diagnosisFaultResultBean.getData().getAlarm_list_data();
                        //到底不在请求后台
                        if((list==null||list.size()==0)&&initIndex>1){
                            initIndex--;
                        }else if((list==null||list.size()==0)&&initIndex==1){
                            diagnosisFaultList.clear();
                            rlListNoData.setVisibility(View.VISIBLE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }else{
                            if(isRefrsh){
                                // A refresh or sort response takes over the server's list object,
                                // and later load-more rows are appended to it.
                                diagnosisFaultList = list;
                            }else{
                                diagnosisFaultList.addAll(list);
                            }
                        }
                        // Runs in all three code-0 branches, including the empty later page, where
                        // the list is unchanged.
                        initDatas(diagnosisFaultList);
                    } else {
                        // A non-zero code or any exception while parsing or reading the response,
                        // such as null data, takes the failure path, which also undoes a load-more
                        // page step.
                        finishLoadmoreFalse();
                    }
                } catch (Exception e) {
                    finishLoadmoreFalse();
                }

            }

            @Override
            public void onFailed(String data) {
                // On a request failure the overlay appears without the no-data text only when
                // nothing is loaded; otherwise the existing rows stay visible.
                if(diagnosisFaultList.size()==0){
                    rlListNoData.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                }
                finishLoadmoreFalse();
            }
        });
    }

    //上拉刷新 加载失败
    public void finishLoadmoreFalse(){
        // Only load-more (isRefrsh false) moved initIndex forward, so only that is undone.
        // Example: a failed request for page 4 leaves initIndex at 3, and a refresh stays at 1.
        if (!isRefrsh && initIndex > 1) {
            initIndex--;
        }
        // 传入 false 表示加载失败！
        srlList.finishLoadmore(false);
        // Both indicators are finished because this path serves refresh, load-more and sort
        // requests alike.
        srlList.finishRefresh(false);
    }
    //上拉刷新 加载成功
    public void finishLoadmoreTrue(){
        // As on the failure path, both indicators are ended because the caller may be either
        // gesture.
        srlList.finishLoadmore(true);
        srlList.finishRefresh(true);
    }

    private void initDatas(List<DiagnosisFaultResultBean.DataBean.AlarmListDataBean> diagnosisFaultList) {
        // The adapter gets the full list each time and redraws everything, whether rows were
        // replaced or appended.
        diagnosisFaultListAdapter.setData(diagnosisFaultList);
        diagnosisFaultListAdapter.notifyDataSetChanged();
    }

    private void initToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Clears the activity title so the toolbar shows only the back icon and its background.
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Tapping the active column toggles between asc and desc. Tapping the other column starts it
     * at asc and resets this one to 0. The request starts again from the first page, and its rows
     * replace the list.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // happen_time cycle: states 0 and 2 go to 1 (asc, icon screen_3), and 1 goes to 2
            // (desc, icon screen_2). The other column drops to 0 and shows the icon screen.
            case R.id.rl_occurrence_time:
                pageBean.setSidx("happen_time");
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
                // Without resetting isRefrsh, a sort made after a load-more would append the
                // re-sorted page 1 to the old rows.
                initIndex = 1;
                isRefrsh = true;
                getDataFromServer(diagnosisFaultRequestBean,initIndex);
                break;
            // continue_time follows the same cycle: 0 or 2 goes to asc and 1 goes to desc, while
            // happen_time drops to 0.
            case R.id.rl_continued:
                pageBean.setSidx("continue_time");
                if (continuedSort == 0) {
                    continuedSort = 1;
                    occurrenceTimeSort = 0;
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
                getDataFromServer(diagnosisFaultRequestBean,initIndex);
                break;
            case R.id.tv_fault_statistics:
                Intent intent = new Intent(this, FaultStatisticsActivity.class);
                intent.putExtra("stationId", pwID);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the six view references that the injector's inject set.
        ButterKnife.reset(this);

    }
}
