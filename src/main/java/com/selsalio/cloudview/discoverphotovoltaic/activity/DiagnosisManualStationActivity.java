/*
 * Shows a paged, searchable list of power stations fetched from the server, and opens a device
 * screen for the tapped station. onCreate sets up the toolbar, refresh layout and RecyclerView,
 * reads the saved token, then requests page 0 with an empty key. Every request goes through the
 * private getDataByStation. When clearDataFlag is set it first empties the accumulated list, and
 * each returned page is appended to historyDataBeansAllList, which the adapter displays. The
 * search box and clear icon sit inside a list row, so they are looked up only after the first
 * response or on pull-to-refresh. A chosen search term comes back through onActivityResult and
 * restarts paging from page 0.
 */
package com.selsalio.cloudview.discoverphotovoltaic.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.discoverphotovoltaic.adapter.DiagnosisManualAdapter;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisManualRequest;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisManualResponse;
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

public class DiagnosisManualStationActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private Toolbar toolbar;
    private ImageView ivNoInverter;

    private SmartRefreshLayout srlDiagnosisList;
    private RecyclerView rvStationList;

    private DiagnosisManualAdapter diagnosisListAdapter;
    /**
     * Holds only the page parsed from the latest response, while historyDataBeansAllList
     * accumulates every page and is what the adapter is given.
     */
    private List<DiagnosisManualResponse.DataBean.PwListBean> historyDataBeansList;
    private List<DiagnosisManualResponse.DataBean.PwListBean> historyDataBeansAllList;
    /**
     * 对话框
     */
    private ProgressDialog progressDialog;

    /**
     * Used by refresh and load-more, while the public getDataByStation(String) passes 20 directly.
     */
    private int gPageSize = 20;
    /**
     * Zero-based index of the page last asked for; refresh and new searches reset it to 0,
     * load-more raises it or sets it back to a failed page.
     */
    private int gPageIndex = 0;
    private int gPageFailIndex = -1;

    /**
     * Read from SPUtils under "token" in initData, defaulting to an empty string, and sent with
     * every request.
     */
    private String token = "";

    /**
     * Search type returned by the search screen, default 1, and handed back to it on the next
     * search.
     */
    private int gType = 1;
    private String powerStationId = "";
    private String searchResult = "";
    /**
     * When true, the next getDataByStation call empties the accumulated list before requesting;
     * refresh and new searches set it, load-more clears it so pages append.
     */
    private boolean clearDataFlag = true;
    /**
     * True until the first response, success or failure, at which point the search views in the
     * list are wired up once.
     */
    private boolean firstRequestFlag = true;

    private static final int SEARCH_SN_TIPS_REQUEST = 4097;

    /**
     * Found inside the first visible list row rather than the activity layout, so both stay null
     * until getFirstItemFromRecyclerView finds a row.
     */
    private ImageView ivClean;
    private TextView tvSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis_manual_station);
        mContext = this;

        // initView must run before initData, because initData sets the layout manager on the
        // RecyclerView that initView looks up; initData also reads the token used by the request
        // below.
        initToolbar();
        initView();
        initListener();
        initData();
        getDataFromServer();

    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");

        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, result code or missing data leaves the current list and search
        // term unchanged.
        if (requestCode == SEARCH_SN_TIPS_REQUEST && resultCode == DiagnosisManualSearchTipsActivity.SEARCH_SN_FOR_ACTIVITY_RESULT && data != null) {
            searchResult = data.getStringExtra("search_result");
            int searchType = data.getIntExtra("search_type", 1);
            ivClean.setVisibility(View.VISIBLE);
            tvSearch.setText(searchResult);
            tvSearch.setTextColor(Color.BLACK);
            // The new type is kept so the next visit to the search screen receives it, and the
            // list is then replaced from page 0 rather than appended to.
            gType = searchType;
            setClearDataFlag(true);
            getDataByStation(searchResult);
        }

    }


    /**
     * Binds the clear icon and search text of the row at the first visible position and sets their
     * click handlers. It is called after the first response and on each pull-to-refresh, and
     * returns without change if the list is missing or no row is visible, which the layout manager
     * reports as -1.
     */
    private void getFirstItemFromRecyclerView() {

        if (rvStationList == null) {
            return;
        }

        LinearLayoutManager layoutManager = ((LinearLayoutManager) rvStationList.getLayoutManager());

        int pos = layoutManager.findFirstVisibleItemPosition();
        if (pos != -1) {
            ivClean = rvStationList.getChildAt(pos).findViewById(R.id.iv_clean);
            tvSearch = rvStationList.getChildAt(pos).findViewById(R.id.tv_search);

            ivClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Ignores taps while the list is still moving, so a scroll that ends on the
                    // icon does not clear the search.
                    if (rvStationList.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        return;
                    }

                    // Clearing hides the icon, drops the stored term and reloads from page 0 with
                    // an empty key.
                    ivClean.setVisibility(View.GONE);
                    tvSearch.setText("");
                    searchResult = "";
                    setClearDataFlag(true);
                    getDataByStation("");

                }
            });

            tvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DiagnosisManualStationActivity.this, DiagnosisManualSearchTipsActivity.class);
                    intent.putExtra("searchContent", getString(R.string.search_station_sn_tip));
                    intent.putExtra("search_type", gType);
                    startActivityForResult(intent, SEARCH_SN_TIPS_REQUEST);
                }
            });

        }


    }

    private void initView() {
        ivNoInverter = findViewById(R.id.iv_no_inverter);
        srlDiagnosisList = findViewById(R.id.srl_diagnosis_list);
        srlDiagnosisList.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more appends to what is shown, so the accumulated list must not be cleared.
                setClearDataFlag(false);
                // gPageFailIndex is -1 when the last request succeeded. Otherwise it holds the page
                // that failed, so load-more retries that page instead of skipping it. E.g. page 3
                // fails, and the next load-more asks for page 3 again.
                if (gPageFailIndex == -1) {
                    gPageIndex ++;
                } else {
                    gPageIndex = gPageFailIndex;
                }
                getDataByStation(searchResult, gPageIndex, gPageSize);
            }
        });
        srlDiagnosisList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The search views are looked up again before reloading, since the visible rows
                // may have been rebound.
                getFirstItemFromRecyclerView();
                setClearDataFlag(true);
                // Refresh always restarts at page 0 with the current search term and replaces the
                // list.
                gPageIndex = 0;
                getDataByStation(searchResult, gPageIndex, gPageSize);
            }
        });


        turnOnRefresh();

        rvStationList = findViewById(R.id.rv_station_list);
    }


    private void initData() {

        historyDataBeansAllList = new ArrayList<>();

        diagnosisListAdapter = new DiagnosisManualAdapter(mContext);
        rvStationList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvStationList.setAdapter(diagnosisListAdapter);
        diagnosisListAdapter.setOnItemClickListener(new DiagnosisManualAdapter.DiagnosisListOnItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(DiagnosisManualStationActivity.this, DiagnosisManualDeviceActivity.class);
                // The reported position is shifted down by one before indexing the data list; for
                // example a tap at position 3 reads element 2.
                int newPos = position - 1;

                // With an empty list powerStationId keeps its previous value, initially empty, and
                // that value is still sent as "id".
                if (historyDataBeansAllList != null && historyDataBeansAllList.size() > 0) {
                    powerStationId = historyDataBeansAllList.get(newPos).getId();
                }
                intent.putExtra("id", powerStationId);
                startActivity(intent);
            }
        });

        getToken();

    }

    private void getToken() {
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
    }

    private void getDataFromServer() {
        setFirstRequestFlag(true);
        getDataByStation("");
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

        }

    }

    /**
     * Always asks for page 0 with a size of 20; whether existing rows are removed depends on
     * clearDataFlag, which callers set beforehand.
     */
    public void getDataByStation(String search) {
        // a new search starts again from the first page
        gPageIndex = 0;
        getDataByStation(search, 0, 20);

    }

    /**
     * Builds the request from the key, page index and size, then sends it with the token and a new
     * progress dialog; a successful response appends its page to the accumulated list and
     * refreshes the adapter.
     */
    private void getDataByStation(String search, int pageIndex, int pageSize) {

        if (isClearDataFlag()) {
            clearIVResultHistoryData();
        }

        DiagnosisManualRequest iVResultRequestData = new DiagnosisManualRequest();
        iVResultRequestData.setKey(search);
        iVResultRequestData.setPage_index(pageIndex);
        iVResultRequestData.setPage_size(pageSize);

        // The field is replaced on every call, so onDestroy can only dismiss the most recent
        // dialog.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getIVResultPowerStationList(progressDialog, token, iVResultRequestData, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                TLog.log(result);
                DiagnosisManualResponse diagnosisManualResponse;

                try {
                    diagnosisManualResponse = new Gson().fromJson(result, DiagnosisManualResponse.class);
                    historyDataBeansList = diagnosisManualResponse.getData().getPwList();
                    // A null page list leaves the shown rows unchanged but is still treated as a
                    // success below.
                    if (historyDataBeansList != null) {
                        historyDataBeansAllList.addAll(historyDataBeansList);
                        diagnosisListAdapter.setDataList(historyDataBeansAllList);
                        diagnosisListAdapter.notifyDataSetChanged();

                        if (historyDataBeansAllList.size() > 0) {
                            noDataInvisible();
                        } else {
                            noDataVisible();
                        }
                    }
                    // Marks the last request as successful so the next load-more moves on to the
                    // following page.
                    gPageFailIndex = -1;
                    loadSuccess();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    gPageFailIndex = gPageIndex;
                    noDataVisible();
                    loadFail();
                }

                // Runs after both a parsed and an unparsed response, so the search row is wired
                // once whichever way the first reply ends.
                if (isFirstRequestFlag()) {
                    getFirstItemFromRecyclerView();
                    setFirstRequestFlag(false);
                }

            }

            @Override
            public void onFailed(String message) {
                Toast.makeText(DiagnosisManualStationActivity.this, message, Toast.LENGTH_SHORT).show();
                // A request failure records the page for retry in the same way as a parse error.
                gPageFailIndex = gPageIndex;
                noDataVisible();
                loadFail();

                if (isFirstRequestFlag()) {
                    getFirstItemFromRecyclerView();
                    setFirstRequestFlag(false);
                }
            }
        });

    }

    /**
     * Empties the list in place rather than replacing it, because later pages are added to this
     * same object.
     */
    private void clearIVResultHistoryData() {
        if (historyDataBeansAllList != null) {
            historyDataBeansAllList.clear();
            diagnosisListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Enables both pull-to-refresh and load-more, with the classic header and footer.
     */
    private void turnOnRefresh() {
        srlDiagnosisList.setEnableLoadmore(true);
        srlDiagnosisList.setEnableRefresh(true);
        srlDiagnosisList.setRefreshHeader(new ClassicsHeader(mContext));
        srlDiagnosisList.setRefreshFooter(new ClassicsFooter(mContext));
    }

    /**
     * Finishes both the load-more and the refresh indicators as successful; only one of them is
     * normally running.
     */
    private void loadSuccess() {
        srlDiagnosisList.finishLoadmore(true);
        srlDiagnosisList.finishRefresh(true);
    }

    private void loadFail() {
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

    private void noDataInvisible() {
        ivNoInverter.setVisibility(View.GONE);
    }

    private void noDataVisible() {
        // The placeholder appears only on page 0 with nothing accumulated, so a failed load-more
        // after earlier pages keeps the existing rows without it.
        if (gPageIndex == 0 && historyDataBeansAllList.size() == 0) {
            ivNoInverter.setVisibility(View.VISIBLE);
        }
    }

    private void dismissDialog() {
        if (progressDialog != null) {
            // The field is cleared after dismissing, so a second call does nothing.
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog still showing when the activity is destroyed.
        dismissDialog();
    }
}
