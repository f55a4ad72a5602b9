/*
 * Shows a paged, sortable list of sub-health diagnosis records for one inverter, loaded from the
 * server with its serial number and a stored token. onCreate inflates and binds the layout, reads
 * inverterSN and stationId from the host InverterDetailsActivity, builds the request bean and
 * loads page 1. Pull-to-refresh, load-more and the three sort headers all lead to getDataFromNet.
 * That method shares initIndex and isRefrsh with these callbacks to decide whether a result
 * replaces or extends the list and when to step the page back. Tapping a row opens the array or
 * string detail screen, chosen by the record's h_type.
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
import com.selsalio.cloudview.singlestationmonitor.activity.ArraySubHealthActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InverterDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.StringSubHealthActivity;
import com.selsalio.cloudview.singlestationmonitor.adapter.SubHealthListsAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.InverterSubHealthResultBean;
import com.selsalio.cloudview.singlestationmonitor.bean.SubHealthListRequestBean;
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

public class HealthDiagnosisFragment extends BaseFragment {

    /**
     * These view fields are set by HealthDiagnosisFragment$$ViewInjector in onCreate and are null
     * again after onDestroy.
     */
    ImageView ivDateSort;
    ImageView ivObjectSort;
    ImageView ivSubHealthSort;
    RecyclerView rvFullList;
    TextView tvNoFault;
    SmartRefreshLayout srlList;
    RelativeLayout rlListNoData;

    /**
     * initIndex is the 1-based page requested next. Load-more raises it before sending the
     * request, and a failed or empty load-more lowers it again.
     */
    private int initIndex = 1;
    private int pageSize = 50;
    /**
     * isRefrsh set to true means the next successful page replaces the shown list. When it is
     * false, the page is appended instead.
     */
    private boolean isRefrsh = true;
    private ProgressDialog progressDialog;
    private String inverterSN;
    private String stationId;
    private String token;
    private SubHealthListsAdapter subHealthListsAdapter;
    private SubHealthListRequestBean subHealthListRequestBean;
    private SubHealthListRequestBean.PageBean pageBean;
    /**
     * healthyData holds the last page parsed, and healthyDataList is what the adapter shows. On a
     * refresh, healthyDataList becomes that same list object, so later appends grow the parsed
     * page list itself.
     */
    private List<InverterSubHealthResultBean.DataBean.HealthyDataBean> healthyData;
    private List<InverterSubHealthResultBean.DataBean.HealthyDataBean> healthyDataList;
    private View view;
    /**
     * Sort state per header: 0 is inactive, 1 matches "asc" and 2 matches "desc" in onViewClicked.
     * dateSort and subHealthSort only ever reach 2, while objectSort alternates between 1 and 2.
     */
    private int dateSort = 0;
    private int objectSort = 0;
    private int subHealthSort = 0;

    @Override
    protected View initView() {
        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated and bound here rather than in initView, so the list and refresh
        // views exist before the first request is sent.
        view = View.inflate(mContext, R.layout.fragment_health_diagnoisis, null);
        ButterKnife.inject(this, view);

        srlList.setEnableRefresh(true);
        srlList.setRefreshFooter(new ClassicsFooter(mContext));
        srlList.setRefreshHeader(new ClassicsHeader(mContext));
        healthyDataList = new ArrayList<>();
        // The host activity must be an InverterDetailsActivity, or this cast throws. The local
        // mContext shadows the inherited field for the rest of onCreate.
        InverterDetailsActivity mContext = (InverterDetailsActivity) this.mContext;
        inverterSN = mContext.inverterSN;
        stationId = mContext.stationId;
        token = (String) SPUtils.get(mContext, "token", "");
        rvFullList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        subHealthListsAdapter = new SubHealthListsAdapter(mContext);
        rvFullList.setAdapter(subHealthListsAdapter);
        subHealthListRequestBean = new SubHealthListRequestBean();
        subHealthListRequestBean.setSn(inverterSN);
        pageBean = new SubHealthListRequestBean.PageBean();
        pageBean.setPageSize(pageSize);
        pageBean.setPageIndex(initIndex);
        subHealthListRequestBean.setPage(pageBean);
        // The first load uses page 1 with no sort column set. Sorting is added only when a header
        // is tapped.
        getDataFromNet(subHealthListRequestBean, initIndex);
        initListener();
    }

    private void initListener() {
        srlList.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pages 1 and 2 shown, a pull-up requests page 3. If it fails or
                // comes back empty, initIndex returns to 2.
                initIndex++;
                isRefrsh = false;
                getDataFromNet(subHealthListRequestBean, initIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh keeps whatever sort column and order pageBean already holds, because the
                // same pageBean is reused.
                initIndex = 1;
                isRefrsh = true;
                getDataFromNet(subHealthListRequestBean, initIndex);
            }
        });

        subHealthListsAdapter.setOnFaultItemListener(new SubHealthListsAdapter.OnFaultItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes healthyDataList, which is the list last given to the adapter,
                // so taps map to the rows shown.
                String create_time = healthyDataList.get(position).getCreate_time();
                int h_type = healthyDataList.get(position).getH_type();

                // An h_type of 2 opens ArraySubHealthActivity, and any other value opens
                // StringSubHealthActivity. Both get the same extras, with type passed as a string.
                if (h_type == 2) { //阵列健康诊断
                    Intent intent = new Intent(mContext, ArraySubHealthActivity.class);
                    intent.putExtra("stationId", stationId);
                    intent.putExtra("createDate", create_time);
                    intent.putExtra("sn", inverterSN);
                    intent.putExtra("type", "" + h_type);
                    intent.putExtra("isFromInverterPage", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, StringSubHealthActivity.class);
                    intent.putExtra("stationId", stationId);
                    intent.putExtra("sn", inverterSN);
                    intent.putExtra("createDate", create_time);
                    intent.putExtra("type", "" + h_type);
                    intent.putExtra("isFromInverterPage", true);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * The initIndex parameter shadows the field, which is why the callback writes
     * HealthDiagnosisFragment.this.initIndex to change the page state.
     */
    private void getDataFromNet(SubHealthListRequestBean subHealthListRequestBean, int initIndex) {
        pageBean.setPageIndex(initIndex);
        subHealthListRequestBean.setPage(pageBean);
        // A new progress dialog is created for each request and handed to the API call.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getInverterSubhealthy(progressDialog, token, subHealthListRequestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    InverterSubHealthResultBean bean = JSON.parseObject(response, InverterSubHealthResultBean.class);
                    // Only code 0 counts as success. Any other code takes the same path as a
                    // network failure.
                    if (bean.getCode() == 0) {
                        finishLoadmoreTrue();

                        // The no-data overlay is hidden on every successful reply, and the
                        // empty-page branches below may show it again.
                        haveInverterData();
                        int records = bean.getData().getRecords();
                        healthyData = bean.getData().getHealthy_data();
                        // An empty page after page 1 means load-more went past the end. The index
                        // is stepped back and the shown list is left as it was, so the next
                        // pull-up asks for the same page again.
                        if ((healthyData == null || healthyData.size() == 0) && HealthDiagnosisFragment.this.initIndex > 1) {
                            HealthDiagnosisFragment.this.initIndex--;
                        } else if ((healthyData == null || healthyData.size() == 0) && HealthDiagnosisFragment.this.initIndex == 1) {
                            noInverterData();
                            if (records == 0) {
                                tvNoFault.setVisibility(View.VISIBLE);
                            } else {
                                tvNoFault.setVisibility(View.GONE);
                            }
                        } else {
                            if (isRefrsh) {
                                healthyDataList = healthyData;
                            } else {
                                healthyDataList.addAll(healthyData);
                            }
                        }
                        // The adapter is reset and redrawn on every success, even when the list
                        // did not change.
                        subHealthListsAdapter.setData(healthyDataList);
                        subHealthListsAdapter.notifyDataSetChanged();
                    } else {
                        finishLoadmoreFalse();
                        if (healthyDataList.size() == 0) {
                            noInverterData();
                        }
                    }

                } catch (Exception e) {
                    finishLoadmoreFalse();
                    if (healthyDataList.size() == 0) {
                        noInverterData();
                    }
                }

            }

            @Override
            public void onFailed(String message) {
                finishLoadmoreFalse();
                if (healthyDataList.size() == 0) {
                    noInverterData();
                }
            }
        });
    }

    private void haveInverterData() {
        // INVISIBLE hides the overlay but keeps its layout space.
        rlListNoData.setVisibility(View.INVISIBLE);
    }

    private void noInverterData() {
        // The overlay is shown only for a page-1 refresh, so a failed load-more never covers rows
        // already on screen.
        if (initIndex == 1 && isRefrsh == true) {
            rlListNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed load-more also steps the page index back.
     */
    public void finishLoadmoreFalse() {
        // Both gestures are finished because this one method serves refresh and load-more alike.
        srlList.finishLoadmore(false);
        srlList.finishRefresh(false);
        // Refreshes never step back. Example: a failed load-more of page 4 sets initIndex to 3,
        // while a failed refresh at page 1 leaves it at 1.
        if (!isRefrsh && initIndex > 1) {
            initIndex--;
        }
    }

    public void finishLoadmoreTrue() {
        srlList.finishLoadmore(true);
        srlList.finishRefresh(true);
    }

    public void onViewClicked(View view) {
        // Each header resets to page 1 in replace mode and rewrites pageBean before the request.
        switch (view.getId()) {
            case R.id.rl_date:
                initIndex = 1;
                isRefrsh = true;
                pageBean.setPageIndex(initIndex);
                // The first tap sorts by create_time descending and clears the other two headers.
                // A second tap while it is active returns without a request.
                if (dateSort == 0) {
                    ivDateSort.setImageResource(R.drawable.dropdown_1);
                    ivObjectSort.setImageResource(R.drawable.screen);
                    ivSubHealthSort.setImageResource(R.drawable.pulldown);
                    dateSort = 2;
                    objectSort = 0;
                    subHealthSort = 0;
                    pageBean.setSord("desc");
                    pageBean.setSidx("create_time");
                    subHealthListRequestBean.setPage(pageBean);
                } else if (dateSort == 2) {
                    return;
                }
                getDataFromNet(subHealthListRequestBean, initIndex);
                break;
            case R.id.rl_object:
                initIndex = 1;
                isRefrsh = true;
                pageBean.setPageIndex(initIndex);
                // Object sort cycles on h_type_title: 0 goes to ascending, then each later tap
                // swaps between ascending (1) and descending (2).
                if (objectSort == 0) {
                    ivDateSort.setImageResource(R.drawable.pulldown);
                    ivObjectSort.setImageResource(R.drawable.screen_3);
                    ivSubHealthSort.setImageResource(R.drawable.pulldown);
                    dateSort = 0;
                    objectSort = 1;
                    subHealthSort = 0;
                    pageBean.setSord("asc");
                    pageBean.setSidx("h_type_title");
                    subHealthListRequestBean.setPage(pageBean);
                } else if (objectSort == 1) {
                    ivDateSort.setImageResource(R.drawable.pulldown);
                    ivObjectSort.setImageResource(R.drawable.screen_2);
                    ivSubHealthSort.setImageResource(R.drawable.pulldown);
                    dateSort = 0;
                    objectSort = 2;
                    subHealthSort = 0;
                    pageBean.setSord("desc");
                    pageBean.setSidx("h_type_title");
                    subHealthListRequestBean.setPage(pageBean);
                } else if (objectSort == 2) {
                    ivDateSort.setImageResource(R.drawable.pulldown);
                    ivObjectSort.setImageResource(R.drawable.screen_3);
                    ivSubHealthSort.setImageResource(R.drawable.pulldown);
                    dateSort = 0;
                    objectSort = 1;
                    subHealthSort = 0;
                    pageBean.setSord("asc");
                    pageBean.setSidx("h_type_title");
                    subHealthListRequestBean.setPage(pageBean);
                }
                getDataFromNet(subHealthListRequestBean, initIndex);
                break;
            case R.id.rl_sub_health:
                initIndex = 1;
                isRefrsh = true;
                pageBean.setPageIndex(initIndex);
                // Like the date header, this sorts by subhealthy descending only once. Repeat taps
                // return early.
                if (subHealthSort == 0) {
                    ivDateSort.setImageResource(R.drawable.pulldown);
                    ivObjectSort.setImageResource(R.drawable.screen);
                    ivSubHealthSort.setImageResource(R.drawable.dropdown_1);
                    dateSort = 0;
                    objectSort = 0;
                    subHealthSort = 2;
                    pageBean.setSord("desc");
                    pageBean.setSidx("subhealthy");
                    subHealthListRequestBean.setPage(pageBean);
                } else if (subHealthSort == 2) {
                    return;
                }
                getDataFromNet(subHealthListRequestBean, initIndex);
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in onCreate.
        ButterKnife.reset(this);
    }
}
