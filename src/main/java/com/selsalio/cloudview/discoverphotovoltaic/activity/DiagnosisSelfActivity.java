/*
 * Shows a paged list of self-diagnosis history records fetched from the server, with
 * pull-to-refresh, load-more, a search row, and taps that open a fault-details screen. Every fetch
 * ends in the five-argument getDataByStation, which may first clear the list, then builds a
 * DiagnosisHistoryRequest and appends each successful page to historyDataBeansAllList, the list
 * the adapter displays. Paging state lives in gPageIndex and gPageFailIndex, and the current
 * filter lives in gType and searchResult. clearDataFlag decides whether the next fetch starts over
 * or appends. onCreate must run initView before initDiagnosisUI and initData, since both use the
 * RecyclerView found there, and initData reads the token before getDataFromServer sends the first
 * request.
 */
package com.selsalio.cloudview.discoverphotovoltaic.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.discoverphotovoltaic.adapter.DiagnosisSelfAdapter;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisHistoryRequest;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisHistoryResponse;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DiagnosisSelfActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "DiagnosisSelf";

    /**
     * Request code for the search screen; onActivityResult acts only when this code returns
     * together with that screen's own result code.
     */
    private static final int SEARCH_SN_TIPS_REQUEST = 4097;

    private Context mContext;

    private Toolbar toolbar;
    private TextView tvSetting;
    private Button btnManualDiagnosis;
    private ProgressDialog progressDialog;
    private ImageView ivNoInverter;

    private RecyclerView rvStationList;
    /**
     * Holds only the page from the latest response; historyDataBeansAllList accumulates every page
     * since the last clear, and item positions index into that list.
     */
    private List<DiagnosisHistoryResponse.DataBean.HistoryDataBean> historyDataBeansList;
    private List<DiagnosisHistoryResponse.DataBean.HistoryDataBean> historyDataBeansAllList;
    /**
     * Page size used by refresh and load-more. The one- and two-argument getDataByStation
     * overloads pass 20 directly, and onSuccess also compares against a literal 20.
     */
    private int gPageSize = 20;
    private int gPageIndex = 0;
    /**
     * Page to retry on the next load-more, or -1 when the last request succeeded.
     */
    private int gPageFailIndex = -1;
    private SmartRefreshLayout srlDiagnosisList;
    private DiagnosisSelfAdapter diagnosisListAdapter;

    /**
     * Filled from shared preferences in getToken and sent with every history request; it stays
     * empty if no token was stored.
     */
    private String token = "";
    /**
     * Search type sent as the request's type. It starts at 1, matching the first request in
     * getDataFromServer, and is replaced by the search_type the search screen returns.
     */
    private int gType = 1;
    private String searchResult = "";
    private ImageView ivClean;
    private TextView tvSearch;
    /**
     * When true, the next getDataByStation call empties the list first (refresh, new search,
     * cleared search); load-more sets it false so that pages append.
     */
    private boolean clearDataFlag = true;
    /**
     * Lets the search row be bound exactly once, after the first response, whether it succeeds or
     * fails.
     */
    private boolean firstRequestFlag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_diagnosis_auto);
        mContext = this;
        initToolbar();
        initView();
        initDiagnosisUI();
        initListener();
        initData();
        getDataFromServer();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other result leaves the current filter and list untouched.
        if (requestCode == SEARCH_SN_TIPS_REQUEST && resultCode == DiagnosisSearchTipsActivity.SEARCH_SN_FOR_ACTIVITY_RESULT) {
            if (data != null) {
                searchResult = data.getStringExtra("search_result");
                // Falls back to type 1 when the search screen sends no type.
                int searchType = data.getIntExtra("search_type", 1);
                ivClean.setVisibility(View.VISIBLE);
                tvSearch.setText(searchResult);
                tvSearch.setTextColor(Color.BLACK);
                gType = searchType;
                // Setting the clear flag and page 0 makes the filtered results replace the list
                // rather than extend it. The two-argument call then asks for page 0 of 20, with
                // the search text as key.
                setClearDataFlag(true);
                gPageIndex = 0;
                getDataByStation(gType,searchResult);
            }
        }
    }

    /**
     * Binds the search row's clear icon and text field, found inside the first visible item of the
     * list. Nothing is bound while the list has no visible item, so ivClean and tvSearch keep
     * their earlier values until a row exists. It runs after the first response and again on each
     * pull-to-refresh, setting listeners on whichever view is first at that moment.
     */
    private void getFirstItemFromRecyclerView() {
        if (rvStationList == null) {
            return;
        } else {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvStationList.getLayoutManager();
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                View itemView = rvStationList.getChildAt(firstVisibleItemPosition);
                ivClean = itemView.findViewById(R.id.iv_clean);
                tvSearch = itemView.findViewById(R.id.tv_search);

                //输入框清除图标的点击事件
                ivClean.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //列表滚动时不处理点击
                        if (rvStationList.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                            // Taps that arrive while the list is still moving are dropped, so a
                            // fling past the row does not clear the search.
                            return;
                        } else {
                            ivClean.setVisibility(View.GONE);
                            tvSearch.setText("");
                            // Emptying searchResult keeps later refresh and load-more calls
                            // unfiltered, matching the empty key that the one-argument call below
                            // sends.
                            searchResult = "";
                            setClearDataFlag(true);
                            gPageIndex = 0;
                            //重置刷新后默认为未搜索前状态
                            getDataByStation(gType);
                        }

                    }
                });

                tvSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the search screen with the hint text and the current type; the
                        // chosen text and type come back through onActivityResult.
                        Intent intent = new Intent(DiagnosisSelfActivity.this, DiagnosisSearchTipsActivity.class);
                        intent.putExtra("searchContent",getString(R.string.search_station_sn_tip));
                        intent.putExtra("search_type", gType);
                        startActivityForResult(intent, SEARCH_SN_TIPS_REQUEST);
                    }
                });
            }
        }
    }

    private void initView() {
        tvSetting = (TextView) findViewById(R.id.tv_setting);
        ivNoInverter = (ImageView) findViewById(R.id.iv_no_inverter);
        btnManualDiagnosis = (Button) findViewById(R.id.btn_manual_diagnosis);
        srlDiagnosisList = (SmartRefreshLayout) findViewById(R.id.srl_diagnosis_list);
        srlDiagnosisList.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                setClearDataFlag(false);
                // A failed request stores its page in gPageFailIndex, so the next load-more
                // retries that page instead of skipping it. If page 2 fails, the next swipe asks
                // for page 2 again, not page 3. A successful response resets gPageFailIndex to -1,
                // and paging then advances normally.
                if (gPageFailIndex == -1) {
                    gPageIndex++;
                } else {
                    gPageIndex = gPageFailIndex;
                }
                // Reads gType through its getter, so the request uses whichever type the last
                // search set.
                gType = getgType();
                getDataByStation(gType, searchResult, gPageIndex, gPageSize);
            }
        });
        srlDiagnosisList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Rebinds the search row before reloading, then asks for page 0 with the current
                // type and search text, replacing the list.
                getFirstItemFromRecyclerView();
                setClearDataFlag(true);
                gPageIndex = 0;
                gType = getgType();
                getDataByStation(gType, searchResult, gPageIndex, gPageSize);
            }
        });
        turnOnRefresh();
        rvStationList = (RecyclerView) findViewById(R.id.rv_station_list);
    }

    private void initUI() {
        rvStationList.setVisibility(View.GONE);
        btnManualDiagnosis.setVisibility(View.GONE);
        ivNoInverter.setVisibility(View.GONE);
    }

    private void initDiagnosisUI() {
        rvStationList.setVisibility(View.VISIBLE);
        btnManualDiagnosis.setVisibility(View.VISIBLE);
        ivNoInverter.setVisibility(View.GONE);
    }

    private void initListener() {
        tvSetting.setOnClickListener(this);
        btnManualDiagnosis.setOnClickListener(this);
    }

    /**
     * Creates the accumulating list and the adapter once. getDataByStation appends to this same
     * list, so it must exist before the first request in onCreate.
     */
    private void initData() {
        historyDataBeansAllList = new ArrayList<>();
        diagnosisListAdapter = new DiagnosisSelfAdapter(mContext);
        rvStationList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvStationList.setAdapter(diagnosisListAdapter);
        diagnosisListAdapter.setOnItemClickListener(new DiagnosisSelfAdapter.DiagnosisListOnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(DiagnosisSelfActivity.this, DiagnosisFaultDetailsActivity.class);
                // Adapter positions are offset by one from list indexes, so tapping position 3
                // reads entry 2 of historyDataBeansAllList. Every extra is taken from that one
                // record.
                intent.putExtra("inverterSN", historyDataBeansAllList.get(position - 1).getSn());
                intent.putExtra("position", historyDataBeansAllList.get(position - 1).getPosition());
                intent.putExtra("loadNum", historyDataBeansAllList.get(position - 1).getLoadNum());
                intent.putExtra("stringNum", historyDataBeansAllList.get(position - 1).getStringNum());
                intent.putExtra("rtcNum", historyDataBeansAllList.get(position - 1).getRtcNum());
                intent.putExtra("errorCode", historyDataBeansAllList.get(position - 1).getErrorCode());
                startActivity(intent);
            }
        });
        getToken();
    }

    private void getToken() {
        // String.valueOf turns whatever SPUtils returns into text, giving "" when no token is
        // saved.
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
    }

    private void getDataFromServer() {
        // Marks this as the first request, so its response, success or failure, binds the search
        // row. It sends type 1 with no key, page 0 and size 20.
        setFirstRequestFlag(true);
        getDataByStation(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_setting:
                startActivity(new Intent(this, DiagnosisIVSettingActivity.class));
                break;
            case R.id.btn_manual_diagnosis:
                startActivity(new Intent(this, DiagnosisManualStationActivity.class));
                break;
        }
    }

    /**
     * Requests the unfiltered first page: empty key and time, page 0, size 20. It leaves
     * gPageIndex unchanged, so callers reset that themselves.
     */
    public void getDataByStation(int type) {
        getDataByStation(type, "", "", 0, 20);
    }

    public void getDataByStation(int type, String key) {
        getDataByStation(type, key, "", 0, 20);
    }

    /**
     * 传递 type、key、page_index、page_size给服务器。
     */
    public void getDataByStation(int type, String key, int page_index, int page_size) {
        getDataByStation(type, key, "", page_index, page_size);
    }

    /**
     * Every overload ends here. The clear flag is read before the request is sent, so callers must
     * set it first; the reply only ever appends to whatever the list holds when it arrives.
     */
    private void getDataByStation(int type, String key, String ivTime, int page_index, int page_size) {
        //如果设置了清除页面数据的标记，则进行清除页面数据
        if (isClearDataFlag()) {
            clearIVResultHistoryData();
            // Reopens load-more, which an earlier short page may have closed, since the list now
            // starts over.
            srlDiagnosisList.setLoadmoreFinished(false);
        }
        DiagnosisHistoryRequest paramsRequest = new DiagnosisHistoryRequest();
        paramsRequest.setType(type);
        paramsRequest.setKey(key);
        paramsRequest.setIvTime(ivTime);//默认给空
        paramsRequest.setPage_index(page_index);
        paramsRequest.setPage_size(page_size);
        // A new dialog is created for each request and kept in progressDialog, so dismissDialog in
        // onDestroy reaches only the latest one.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getIVResultHistoryList(progressDialog, token, paramsRequest, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                TLog.log(result);
                Gson gson = new Gson();
                try {
                    DiagnosisHistoryResponse response = gson.fromJson(result, DiagnosisHistoryResponse.class);
                    historyDataBeansList = response.getData().getHistoryData();
                    // A null history list appends nothing but still counts as success below, which
                    // resets the retry page.
                    if (historyDataBeansList != null) {
                        historyDataBeansAllList.addAll(historyDataBeansList);
                        diagnosisListAdapter.setDataList(historyDataBeansAllList);
                        diagnosisListAdapter.notifyDataSetChanged();
                        if (historyDataBeansList.size() > 0) {
                            //隐藏无数据
                            noDataInvisible();
                            // A page shorter than 20 means the server has no more records. For 45
                            // records, pages 0 and 1 bring 20 each, and page 2 brings 5 and closes
                            // load-more.
                            if (historyDataBeansList.size() < 20) {
                                srlDiagnosisList.setLoadmoreFinished(true);
                            }
                        } else {
                            //显示无数据
                            noDataVisible();
                        }

                    }
                    // Any parsed response clears the retry marker, so the next load-more moves on
                    // to gPageIndex plus one.
                    gPageFailIndex = -1;
                    loadSuccess();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // Malformed JSON is handled like a network failure: the page is kept for
                    // retry, and the refresh header and footer finish as failed.
                    gPageFailIndex = gPageIndex;
                    //显示无数据
                    noDataVisible();
                    loadFail();
                }
                //首次加载完成列表请求，进行第一个item的索引获得
                if (isFirstRequestFlag()) {
                    // Runs only after the adapter has received the first data, so a first row can
                    // exist to bind.
                    getFirstItemFromRecyclerView();
                    setFirstRequestFlag(false);
                }
            }

            @Override
            public void onFailed(String errMsg) {
                Toast.makeText(DiagnosisSelfActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                // The toast shows the error message passed to onFailed, and the failed page is
                // remembered so that the next load-more asks for it again.
                gPageFailIndex = gPageIndex;
                //显示无数据
                noDataVisible();
                loadFail();
                //首次加载完成列表请求，进行第一个item的索引获得
                if (isFirstRequestFlag()) {
                    getFirstItemFromRecyclerView();
                    setFirstRequestFlag(false);
                }

            }
        });
    }


    /**
     * 刷新前清除页面数据
     */
    private void clearIVResultHistoryData() {
        // Empties the accumulated list in place and notifies the adapter. The list object is kept,
        // because onSuccess appends to it and hands this same object to the adapter.
        if (historyDataBeansAllList != null) {
            historyDataBeansAllList.clear();
            diagnosisListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 打开下拉刷新
     */
    private void turnOnRefresh() {
        srlDiagnosisList.setEnableLoadmore(true);//是否启用上拉加载功能
        srlDiagnosisList.setEnableRefresh(true);//是否启用下拉刷新功能
        srlDiagnosisList.setRefreshHeader(new ClassicsHeader(mContext));//刷新头部
        srlDiagnosisList.setRefreshFooter(new ClassicsFooter(mContext));//上拉加载尾部
    }

    /**
     * 加载成功
     */
    private void loadSuccess() {
        // Both gestures are finished, because this callback does not know whether a refresh or a
        // load-more started the request.
        srlDiagnosisList.finishLoadmore(true);
        srlDiagnosisList.finishRefresh(true);
    }

    /**
     * 加载失败
     */
    private void loadFail() {
        // Finishing as failed tells the header and footer the load did not succeed;
        // gPageFailIndex, set just before, decides what the next load-more asks for.
        srlDiagnosisList.finishLoadmore(false);
        srlDiagnosisList.finishRefresh(false);
    }


    public boolean isClearDataFlag() {
        return clearDataFlag;
    }

    public void setClearDataFlag(boolean clearDataFlag) {
        this.clearDataFlag = clearDataFlag;
    }

    public boolean isFirstRequestFlag() {
        return firstRequestFlag;
    }

    public void setFirstRequestFlag(boolean firstRequestFlag) {
        this.firstRequestFlag = firstRequestFlag;
    }

    public int getgType() {
        return gType;
    }

    public void setgType(int gType) {
        this.gType = gType;
    }

    private void noDataInvisible() {
        ivNoInverter.setVisibility(View.GONE);
    }

    /**
     * The empty-state image appears only when the current page is 0 and the list is empty. A
     * failed or empty later page leaves the rows already shown.
     */
    private void noDataVisible() {
        if (gPageIndex == 0 && historyDataBeansAllList.size() == 0) {
            ivNoInverter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the field after dismissing, so a second call does nothing.
     */
    private void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the latest request's dialog when the activity goes away.
        dismissDialog();
    }
}
