/*
 * Shows either the user's collected stations or their recently browsed stations, chosen by an
 * intent extra. They appear as cards in a ListView or as rows in a RecyclerView, picked by a saved
 * display mode. onCreate builds one paged request per view. requestDataFromServer sends a request
 * and, on success, replaces or appends the page in that view's list, depending on whether a
 * pull-to-refresh or a load-more started it. Each refresh-layout listener moves its own page index
 * and refresh flag before calling requestDataFromServer, and the response handler reads those same
 * fields. Tapping a station opens PlantDetailsActivity, and returning from it reloads page one of
 * the view that launched it.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.bean.UserInfo;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.adapter.MonitoringListAdapter;
import com.selsalio.cloudview.realtimemonitor.bean.StationListResultBean;
import com.selsalio.cloudview.realtimemonitor.bean.StationMonitorRequestBean;
import com.selsalio.cloudview.realtimemonitor.fragment.StationCardsAdapter;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class StationRecentCollectionsOrBrowsingActivity extends BaseActivity {


    ListView lvCard;
    TextView tvTitle;
    RecyclerView rvFullList;
    SmartRefreshLayout rlList;
    SmartRefreshLayout rlCard;
    TextView tvTotalStation;
    TextView tvSortChoose;
    TextView tvCompany;
    TextView tvNoDataList1;
    TextView tvNoDataList2;
    RelativeLayout rlNoDataList;
    TextView tvNoDataCard1;
    TextView tvNoDataCard2;
    RelativeLayout rlNoDataCard;
    /**
     * Read from the intent extra. A value of 0 gives the collection title and qry_type 2; any
     * other value gives the browsing title and qry_type 3. It also decides whether the empty-state
     * hint texts are shown.
     */
    private int recentCollectionsOrBrowsing = 0;//0 我的收藏   1 浏览记录
    private String token;
    private String orgCode;
    private String userName;
    private Toolbar toolbar;
    /**
     * Comma-separated card metric keys, used when nothing is saved under target_keys; strToArray
     * expects the trailing comma. The owner variant below differs only in its fifth key.
     */
    private String target_keys_default = "pac,generation_rate,eday,hour_day,equ_hl_num,inverter_status,";
    private String owner_target_keys_default = "pac,generation_rate,eday,hour_day,month_total,inverter_status,";
    private String stationFeatureSelectionTargetkey;
    private String stationFeatureSelectionTargetName;
    /**
     * Query type sent to the server: 2 for collections and 3 for browsing history, set in
     * onCreate.
     */
    private int qry_type = 2;
    private String stationDefaultTargetKey = "eday";
    /**
     * Resolved from the application context when the activity object is constructed, before
     * onCreate runs; initData uses these as fallbacks.
     */
    private String stationDefaultTargetName = MyApplication.getContext().getString(R.string.today_generation_1);
    private String stationFeatureSelectionUnits = MyApplication.getContext().getString(R.string.kWh);
    /**
     * One-based page numbers for card mode and list mode. Load-more raises them by one and refresh
     * resets them to 1.
     */
    private int initIndexCard = 1;
    private int initIndexList = 1;
    /**
     * True when the pending request came from a refresh, so the response replaces the rows instead
     * of appending to them.
     */
    private boolean isListRefrsh = true;
    private boolean isCardRefrsh = true;
    /**
     * Stations requested per page, shared by both modes.
     */
    private int pageSize = 50;

    //list
    private StationMonitorRequestBean requestBeanByList;
    private StationMonitorRequestBean.PageBean pageList;
    private MonitoringListAdapter mListAdapter;
    private List<StationListResultBean.DataBean.DetailListDataBean> detailListDataList;
    /**
     * Saved display mode: 0 shows the card view, and any other value shows the list view.
     */
    private int stationDisplayMode;
    //card
    private StationMonitorRequestBean requestBeanByCard;
    private StationMonitorRequestBean.PageBean pageCard;
    private StationCardsAdapter stationCardsAdapter;
    private List<StationListResultBean.DataBean.DetailListDataBean> detailCardDataList;
    private StationListResultBean stationListResultBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_recent_collections_or_browsing);
        // inject must follow setContentView, because it looks views up in the inflated layout. It
        // must also come before initData, which writes to tvSortChoose and tvCompany.
        ButterKnife.inject(this);
        token = String.valueOf(SPUtils.get(this, "token", ""));
        recentCollectionsOrBrowsing = getIntent().getIntExtra("RecentCollectionsOrBrowsing", 0);
        if (0 == recentCollectionsOrBrowsing) {
            tvTitle.setText(getString(R.string.My_collection));
            qry_type = 2;
        } else {
            tvTitle.setText(getString(R.string.Recent_browsing));
            qry_type = 3;
        }
        // orgCode and userName stay null when no user info is saved. The response handler then
        // picks the owner key set for cards, because a null userName never equals the demo account
        // string.
        String jsonString = (String) SPUtils.get(this, "userInfo", "");
        if (!TextUtils.isEmpty(jsonString)) {
            UserInfo userInfo = JSON.parseObject(jsonString, UserInfo.class);
            orgCode = userInfo.getOrg_code();
            userName = userInfo.getUser_name();
        }
        initData();

        //card
        requestBeanByCard = new StationMonitorRequestBean();
        pageCard = new StationMonitorRequestBean.PageBean();
        pageCard.setPageIndex(initIndexCard);
        pageCard.setPageSize(pageSize);
        requestBeanByCard.setQry_type(qry_type);
        requestBeanByCard.setPage(pageCard);
        detailListDataList = new ArrayList<>();
        detailCardDataList = new ArrayList<>();

        //list
        requestBeanByList = new StationMonitorRequestBean();
        pageList = new StationMonitorRequestBean.PageBean();
        pageList.setPageIndex(initIndexList);
        pageList.setPageSize(pageSize);
        requestBeanByList.setQry_type(qry_type);
        requestBeanByList.setPage(pageList);
        initToobar();
        rvFullList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mListAdapter = new MonitoringListAdapter(this);
        rvFullList.setAdapter(mListAdapter);
        // Only the visible view is loaded at start. In requestDataFromServer, mode 2 means the
        // card view and mode 1 means the list view.
        stationDisplayMode = (int) SPUtils.get(this, "StationDisplayMode", 0);
        if (stationDisplayMode == 0) {
            rlCard.setVisibility(View.VISIBLE);
            rlList.setVisibility(View.GONE);
            requestDataFromServer(requestBeanByCard, 2);
        } else {
            rlCard.setVisibility(View.GONE);
            rlList.setVisibility(View.VISIBLE);
            requestDataFromServer(requestBeanByList, 1);
        }

        rlList.setEnableRefresh(true);
        rlList.setRefreshFooter(new ClassicsFooter(this));
        rlList.setRefreshHeader(new ClassicsHeader(this));
        rlCard.setEnableRefresh(true);
        rlCard.setRefreshFooter(new ClassicsFooter(this));
        rlCard.setRefreshHeader(new ClassicsHeader(this));
        stationCardsAdapter = new StationCardsAdapter(this);
        lvCard.setAdapter(stationCardsAdapter);
        initListener();
    }

    private void initData() {
        // Each value falls back to its field default when nothing is saved. The name and unit
        // label the sort header, for example unit kWh shows as (kWh). The key is passed to the
        // list adapter with each data update.
        stationFeatureSelectionTargetkey = (String) SPUtils.get(this, "stationFeatureSelectionTargetkey", stationDefaultTargetKey);
        stationFeatureSelectionTargetName = (String) SPUtils.get(this, "stationFeatureSelectionTargetName", stationDefaultTargetName);
        stationFeatureSelectionUnits = (String) SPUtils.get(this, "stationFeatureSelectionUnits", stationFeatureSelectionUnits);
        if (!TextUtils.isEmpty(stationFeatureSelectionTargetName)) {
            tvSortChoose.setText(stationFeatureSelectionTargetName);
        }
        if (!TextUtils.isEmpty(stationFeatureSelectionUnits)) {
            tvCompany.setText("(" + stationFeatureSelectionUnits + ")");
        }
    }

    private void initListener() {
        rlList.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the next page. If that page comes back empty, the response handler
                // steps the index back, so a later load-more asks for the same page again.
                initIndexList++;
                isListRefrsh = false;
                pageList.setPageIndex(initIndexList);
                requestBeanByList.setPage(pageList);
                requestDataFromServer(requestBeanByList, 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and sets the flag, so the response replaces the
                // current rows.
                initIndexList = 1;
                isListRefrsh = true;
                pageList.setPageIndex(initIndexList);
                requestBeanByList.setPage(pageList);
                requestDataFromServer(requestBeanByList, 1);
            }
        });

        rlCard.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Same paging as the list listener, but using the card index, card flag and card
                // request.
                initIndexCard++;
                isCardRefrsh = false;
                pageCard.setPageIndex(initIndexCard);
                requestBeanByCard.setPage(pageCard);
                requestDataFromServer(requestBeanByCard, 2);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initIndexCard = 1;
                isCardRefrsh = true;
                pageCard.setPageIndex(initIndexCard);
                requestBeanByCard.setPage(pageCard);
                requestDataFromServer(requestBeanByCard, 2);
            }
        });

        mListAdapter.setMonitoringListClickListener(new MonitoringListAdapter.MonitoringListClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A position outside detailListDataList is caught and leaves stationId empty, so
                // PlantDetailsActivity still opens with an empty pw_id. Request code 9999 later
                // tells onActivityResult to reload the list.
                String stationId = "";
                try {
                    stationId = detailListDataList.get(position).getStation_id();
                } catch (Exception e) {

                }
                Intent intent = new Intent(StationRecentCollectionsOrBrowsingActivity.this, PlantDetailsActivity.class);
                intent.putExtra("pw_id", stationId);
                startActivityForResult(intent, 9999);
            }
        });

        lvCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same lookup on the card data; request code 9998 marks the card view for reload.
                String stationId = "";
                try {
                    stationId = detailCardDataList.get(position).getStation_id();
                } catch (Exception e) {

                }
                Intent intent = new Intent(StationRecentCollectionsOrBrowsingActivity.this, PlantDetailsActivity.class);
                intent.putExtra("pw_id", stationId);
                startActivityForResult(intent, 9998);
            }
        });
    }

    /**
     * mode 1 updates the list view and mode 2 the card view. requestBean already carries the page
     * index set by the caller. A failure, or any exception while handling the response, ends the
     * loading indicators of both layouts as failed.
     */
    private void requestDataFromServer(StationMonitorRequestBean requestBean, int mode) {
        SelsalioAPIs.getPowerStationCollection(null, token, requestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Both layouts' refresh and load-more indicators end before parsing, whichever
                    // mode made the request. haveData then hides this mode's empty panel, and an
                    // empty first page shows it again below.
                    finishLoadmoreTrue();
                    haveData(mode);
                    stationListResultBean = JSON.parseObject(result, StationListResultBean.class);
                    // This local list holds the page just returned, for either mode. It hides the
                    // card field of the same name, which is why the fields are reached through the
                    // outer-class prefix.
                    List<StationListResultBean.DataBean.DetailListDataBean> detailCardDataList = stationListResultBean.getData().getDetail_list_data();
                    int records = stationListResultBean.getData().getRecords();
                    // records is the server's total count, not the size of this page; for example,
                    // 120 records shows as (120 followed by the few string).
                    tvTotalStation.setText("(" + records + getString(R.string.few) + ")");
                    if (mode == 1) {
                        // An empty later page only steps the index back. After page 3 comes back
                        // empty, initIndexList returns to 2 and the rows already shown stay.
                        if (detailCardDataList.size() == 0 && initIndexList > 1) {
                            initIndexList--;
                        } else if (detailCardDataList.size() == 0 && initIndexList == 1) {
                            StationRecentCollectionsOrBrowsingActivity.this.detailListDataList.clear();
                            rlNoDataList.setVisibility(View.VISIBLE);
                            if (recentCollectionsOrBrowsing == 0) {
                                tvNoDataList1.setVisibility(View.VISIBLE);
                                tvNoDataList2.setVisibility(View.VISIBLE);
                            } else {
                                tvNoDataList1.setVisibility(View.GONE);
                                tvNoDataList2.setVisibility(View.GONE);
                            }
                        } else if (isListRefrsh) {
                            StationRecentCollectionsOrBrowsingActivity.this.detailListDataList = detailCardDataList;
                        } else {
                            StationRecentCollectionsOrBrowsingActivity.this.detailListDataList.addAll(detailCardDataList);
                        }
                        // Runs after every branch, including the empty ones, so the adapter always
                        // receives the current list and target key.
                        mListAdapter.setData(StationRecentCollectionsOrBrowsingActivity.this.detailListDataList, stationFeatureSelectionTargetkey);
                        mListAdapter.notifyDataSetChanged();
                    } else {
                        if (detailCardDataList.size() == 0 && initIndexCard > 1) {
                            initIndexCard--;
                        } else if (detailCardDataList.size() == 0 && initIndexCard == 1) {
                            StationRecentCollectionsOrBrowsingActivity.this.detailCardDataList.clear();
                            rlNoDataCard.setVisibility(View.VISIBLE);
                            if (recentCollectionsOrBrowsing == 0) {
                                tvNoDataCard1.setVisibility(View.VISIBLE);
                                tvNoDataCard2.setVisibility(View.VISIBLE);
                            } else {
                                tvNoDataCard1.setVisibility(View.GONE);
                                tvNoDataCard2.setVisibility(View.GONE);
                            }
                        } else if (isCardRefrsh) {
                            StationRecentCollectionsOrBrowsingActivity.this.detailCardDataList = detailCardDataList;
                        } else {
                            StationRecentCollectionsOrBrowsingActivity.this.detailCardDataList.addAll(detailCardDataList);
                        }
                        String target_keys;
                        // Users with no org code get the owner key set. The demo account is the
                        // exception and uses the general set, like users with an org code.
                        if (TextUtils.isEmpty(orgCode) && !getString(R.string.Demo_account).equals(userName)) {
                            target_keys = (String) SPUtils.get(StationRecentCollectionsOrBrowsingActivity.this, "target_keys_owner", owner_target_keys_default);
                        } else {
                            target_keys = (String) SPUtils.get(StationRecentCollectionsOrBrowsingActivity.this, "target_keys", target_keys_default);
                        }
                        // Saved key strings are expected to end with a comma, in the same form as
                        // the defaults.
                        String[] keys = strToArray(target_keys);
                        stationCardsAdapter.setData(StationRecentCollectionsOrBrowsingActivity.this.detailCardDataList, keys);
                        stationCardsAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    finishLoadmoreFalse();
                }
            }

            @Override
            public void onFailed(String result) {
                finishLoadmoreFalse();
            }
        });
    }

    /**
     * Hides only the empty panel of the given mode; any other mode value changes nothing.
     */
    private void haveData(int mode) {
        if (mode == 1) {
            rlNoDataList.setVisibility(View.GONE);
        } else if (mode == 2) {
            rlNoDataCard.setVisibility(View.GONE);
        }
    }

    /**
     * Ends refresh and load-more on both layouts at once, whichever one started the request, and
     * marks them failed. finishLoadmoreTrue does the same but marks them successful.
     */
    public void finishLoadmoreFalse() {
        rlCard.finishLoadmore(false);
        rlCard.finishRefresh(false);
        rlList.finishLoadmore(false);
        rlList.finishRefresh(false);
    }

    public void finishLoadmoreTrue() {
        rlCard.finishLoadmore(true);
        rlCard.finishRefresh(true);
        rlList.finishLoadmore(true);
        rlList.finishRefresh(true);
    }

    /**
     * Drops the last character, expected to be the trailing comma, then splits on commas, so
     * "pac,eday," becomes [pac, eday]. An empty string makes substring throw inside the response
     * handler's try.
     */
    private String[] strToArray(String target_keys) {
        String target_keysSub = target_keys.substring(0, target_keys.length() - 1);
        return target_keysSub.split(",");
    }

    /**
     * setTitle with an empty string leaves the toolbar title blank, and the heading text comes
     * from tvTitle. The navigation icon closes the activity.
     */
    private void initToobar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from PlantDetailsActivity reloads page 1 of the view that launched it,
        // whatever resultCode is, so changes to collections made there show here.
        if (requestCode == 9999) {//收藏刷新
            initIndexList = 1;
            isListRefrsh = true;
            pageList.setPageIndex(initIndexList);
            requestBeanByList.setPage(pageList);
            requestDataFromServer(requestBeanByList, 1);
        } else if (requestCode == 9998) {//收藏刷新
            initIndexCard = 1;
            isCardRefrsh = true;
            pageCard.setPageIndex(initIndexCard);
            requestBeanByCard.setPage(pageCard);
            requestDataFromServer(requestBeanByCard, 2);
        }

    }
}
