/*
 * Loads station lists from the server and keeps them in step with user actions. Pull-to-refresh,
 * load-more, the capacity sort toggle, a search result from StationTipsActivitiy and a
 * "com.refresh.noinverter" broadcast each end in one of the two request methods. Every trigger
 * except load-more in the paged mode clears the current list and notifies the adapter before it
 * requests. Each response appends rows. intindex, orderBy and searchKey are shared state that
 * later requests reuse. getRequestString builds the JSON body both for paging and for the search
 * screen.
 */
package com.selsalio.cloudview.app.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.adapter.NoInverterAdapter;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.realtimemonitor.activity.StationTipsActivitiy;
import com.selsalio.cloudview.realtimemonitor.bean.FullMapStationsBean;
import com.selsalio.cloudview.realtimemonitor.bean.NearStationsBean;
import com.selsalio.cloudview.realtimemonitor.bean.QueryPwRequestBean;
import com.selsalio.cloudview.realtimemonitor.bean.RequestHomePlantData;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyListView;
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
 * Lists stations in one of two modes, chosen once in initview. If the "mRadius" extra is above 0,
 * it shows stations near the given latitude and longitude in nearList. Otherwise it pages through the
 * account's stations in fullMapList. refreshLayout_task holds the rows and refreshLayout_nodata the empty
 * view, and each response shows one of them.
 */
public class NoInverterActivity extends BaseActivity {

    private Toolbar toolbar;
    TextView tvSearch;
    MyListView no_inverter_list;
    ImageView capacity_iv;
    private String token;
    /**
     * Read from the "allown" extra in onCreate, defaulting to 1. It is sent as the query type in
     * both modes.
     */
    private int allown = 1;
    SmartRefreshLayout refreshLayout_task;
    SmartRefreshLayout refreshLayout_nodata;
    private List<FullMapStationsBean.DataBean> fullMapList;
    private List<NearStationsBean.DataBean> nearList;
    private RequestHomePlantData requestHomePlantData;
    private QueryPwRequestBean requestPwBean;
    /**
     * Kept as a string because it goes straight into the request JSON. Each page asks for 50 rows.
     */
    private String pageSize = "50";
    /**
     * One-based index of the last page requested in the paged mode. Every reload resets it to 1,
     * load-more raises it, and a failed later page lowers it again.
     */
    private int intindex = 1;
    /**
     * Holds the key of the last paged request. Load-more reuses it, so a search filter carries
     * over to later pages, and a reload that passes "" clears it.
     */
    private String searchKey = "";
    private int withEquipment = -2;
    /**
     * Sent as "column direction". getRequestString splits it at the space, so "capacity asc" gives
     * sidx capacity and sord asc.
     */
    private String orderBy = "capacity asc";
    /**
     * Passed to StationTipsActivitiy as "isFromWhere" when the search opens.
     */
    private int isFromWhere = 2;
    private NoInverterAdapter noInverterAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noinverter);
        // Binding must happen before the refresh layouts and list are used below, because those
        // fields are null until then.
        ButterKnife.inject(this);
        toolbar = ((Toolbar) findViewById(R.id.toolbar));
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setTitle("");
        //使用toolbar设置actionbar
        setSupportActionBar(toolbar);

        // The receiver registered here is unregistered in onDestroy.
        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction("com.refresh.noinverter");
        refreshReceiver = new RefreshBroadcastReciver();
        registerReceiver(refreshReceiver, refreshFilter);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        allown = getIntent().getIntExtra("allown", 1);

        // refreshLayout_task gets both refresh and load-more, while refreshLayout_nodata gets only
        // a refresh listener. The empty view can be pulled to retry but never pages.
        refreshLayout_task.setEnableRefresh(true);
        refreshLayout_task.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout_nodata.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout_task.setRefreshHeader(new ClassicsHeader(this));
        // Reloads in the current mode. In the paged mode it restarts at page 1 with an empty key,
        // which drops any search.
        refreshLayout_nodata.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                if (mradius > 0) {
                    nearList.clear();
                    noInverterAdapter.notifyDataSetChanged();
                    queryPowerStationByRadius(mradius, latitude, longitude, orderBy);
                } else {
                    fullMapList.clear();
                    noInverterAdapter.notifyDataSetChanged();
                    intindex = 1;
                    requestStationList(intindex + "", pageSize, orderBy, allown + "", "", "");
                }
            }
        });

        // Radius results have no pages, so load-more clears and refetches the whole radius list.
        // In the paged mode it asks for the next page with the stored searchKey and appends it:
        // after page 1, it requests "2".
        refreshLayout_task.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (mradius > 0) {
                    nearList.clear();
                    noInverterAdapter.notifyDataSetChanged();
                    queryPowerStationByRadius(mradius, latitude, longitude, orderBy);
                } else {
                    intindex++;
                    requestStationList(intindex + "", pageSize, orderBy, allown + "", searchKey, "");
                }
            }
        });
        // Same reload as the empty view's refresh.
        refreshLayout_task.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (mradius > 0){
                    nearList.clear();
                    noInverterAdapter.notifyDataSetChanged();
                    queryPowerStationByRadius(mradius, latitude, longitude, orderBy);
                }else {
                    fullMapList.clear();
                    noInverterAdapter.notifyDataSetChanged();
                    intindex = 1;
                    requestStationList(intindex + "", pageSize, orderBy, allown + "","","");
                }
            }
        });
        // Runs last, so every listener is in place before the first request. The adapter created
        // here is the one the listeners notify.
        initview();
    }

    /**
     * Set only in radius mode from the intent extras and reused by every radius reload.
     */
    private String latitude;//选择的经纬度
    private String longitude;
    private int mradius;
    /**
     * Reads the mode from "mRadius", where the default of 0 means the paged mode. It binds the
     * adapter to the matching list, with type 2 for near stations and 1 for full-map stations,
     * then issues the first request. The token read here is used by both request methods.
     */
    private void initview() {
     mradius= getIntent().getIntExtra("mRadius", 0);
        token = String.valueOf(SPUtils.get(NoInverterActivity.this, "token", ""));
        fullMapList = new ArrayList<>();
        nearList = new ArrayList<>();
        if (mradius > 0) {
            noInverterAdapter = new NoInverterAdapter(this,nearList,2);

            no_inverter_list.setAdapter(noInverterAdapter);
             latitude = getIntent().getStringExtra("latitude");
             longitude = getIntent().getStringExtra("longitude");
            queryPowerStationByRadius(mradius, latitude, longitude, orderBy);
        }else{
            intindex =1 ;
            noInverterAdapter = new NoInverterAdapter(this,fullMapList,1);
            no_inverter_list.setAdapter(noInverterAdapter);
            requestStationList(intindex + "", pageSize, orderBy, allown + "","","");
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reset nulls the bound views, which is why the request callbacks check the layouts for
        // null.
        ButterKnife.reset(this);
        //注销广播
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:    //搜索

                Intent searchIntent = new Intent(this, StationTipsActivitiy.class);
                // Gives the search screen a ready request body for page 1 with 5 rows, built from
                // the current sort, allown and search text, plus the raw text. The answer returns
                // in onActivityResult under request code 1234.
                searchIntent.putExtra("requestString", getRequestString("1", "5", orderBy, allown + "", tvSearch.getText().toString().trim()));
                searchIntent.putExtra("serachContent", tvSearch.getText().toString().trim());
                searchIntent.putExtra("isFromWhere", isFromWhere);
                startActivityForResult(searchIntent, 1234);
                break;
            case R.id.order_capacity:
                // Only "capacity asc" turns into "capacity desc". Any other value, including
                // empty, becomes "capacity asc". The icon is screen_2 for descending and screen_3
                // for ascending.
                if (!TextUtils.isEmpty(orderBy) && (orderBy.equals("capacity asc"))) {
                    orderBy = "capacity desc";
                    capacity_iv.setImageDrawable(getResources().getDrawable(R.drawable.screen_2));
                } else {
                    orderBy = "capacity asc";
                    capacity_iv.setImageDrawable(getResources().getDrawable(R.drawable.screen_3));
                }
                // A new sort makes the loaded rows stale, so the list is cleared and reloaded. The
                // paged reload sends an empty key, which drops any search.
                if (mradius > 0) {
                    nearList.clear();
                    noInverterAdapter.notifyDataSetChanged();
                    queryPowerStationByRadius(mradius, latitude, longitude, orderBy);
                } else {
                    fullMapList.clear();
                    noInverterAdapter.notifyDataSetChanged();
                    intindex = 1;
                    requestStationList(intindex + "", pageSize, orderBy, allown + "", "", "");

                }
                break;
        }
    }
    /**
     * Fetches all stations within the radius in one call, with no page index, and appends them to
     * nearList. An empty result shows the empty view, and a failure shows it whatever nearList holds.
     */
    private void queryPowerStationByRadius(int mradius, String latitude, String longitude, String orderby) {
        // The radius request shows and dismisses its own progress dialog on both outcomes.
        final ProgressDialog progressDialog = UiUtils.progressDialogManger(NoInverterActivity.this);
        SelsalioAPIs.queryPowerStationByRadius(token, latitude, longitude, "-2", mradius, allown + "", orderby, new DataReceiveGenericListener<NearStationsBean>() {
            @Override
            public void onSuccess(NearStationsBean object) {
                progressDialog.dismiss();
                // Both layouts are finished whichever gesture started the request, so any running
                // header or footer animation stops.
                if (null != refreshLayout_task) {
                    refreshLayout_task.finishRefresh(true);
                    refreshLayout_task.finishLoadmore(true);
                }
                if (null != refreshLayout_nodata) {
                    refreshLayout_nodata.finishRefresh(true);
                    refreshLayout_nodata.finishLoadmore(true);
                }
                // The icon follows the field orderBy, the current sort, so it is set again after
                // each response.
                if (!TextUtils.isEmpty(orderby) && (orderBy.equals("capacity desc"))) {
                    capacity_iv.setImageDrawable(getResources().getDrawable(R.drawable.screen_2));
                } else {
                    capacity_iv.setImageDrawable(getResources().getDrawable(R.drawable.screen_3));
                }

                // Rows are appended, which is why callers clear nearList first. Null or empty data
                // swaps to the empty view.
                if (object.getData() != null && object.getData().size() > 0) {

                    refreshLayout_task.setVisibility(View.VISIBLE);
                    refreshLayout_nodata.setVisibility(View.GONE);
                    nearList.addAll(object.getData());
                    noInverterAdapter.notifyDataSetChanged();
                } else {
                    refreshLayout_task.setVisibility(View.GONE);
                    refreshLayout_nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(String errormsg) {
                progressDialog.dismiss();
                if (null != refreshLayout_task) {
                    refreshLayout_task.setVisibility(View.GONE);
                    refreshLayout_task.finishRefresh(false);
                    refreshLayout_task.finishLoadmore(false);
                }
                if (null != refreshLayout_nodata) {
                    refreshLayout_nodata.setVisibility(View.VISIBLE);
                    refreshLayout_nodata.finishRefresh(false);
                    refreshLayout_nodata.finishLoadmore(false);
                }
            }
        });
    }
    /**
     * 请求查询电站接口
     */
    private void requestStationList(final String page_index, String pageSize, String orderBy, String online, String accountKey, String accountId) {
        // Unlike the radius request, the progress dialog is handed to getMonitorData and not
        // dismissed in these callbacks.
        final ProgressDialog progressDialog = UiUtils.progressDialogManger(this);
        String body = getRequestString(page_index, pageSize, orderBy, online, accountKey);
        // Stored before the call, so load-more reuses this key even if the request fails.
        searchKey = accountKey;
        SelsalioAPIs.getMonitorData(progressDialog, token, body, new DataReceiveGenericListener<FullMapStationsBean>() {
            @Override
            public void onSuccess(FullMapStationsBean object) {
                if (null != refreshLayout_task) {
                    refreshLayout_task.finishRefresh(true);
                    refreshLayout_task.finishLoadmore(true);
                }
                if (null != refreshLayout_nodata) {
                    refreshLayout_nodata.finishRefresh(true);
                    refreshLayout_nodata.finishLoadmore(true);
                }
                if (!TextUtils.isEmpty(orderBy) && (NoInverterActivity.this.orderBy.equals("capacity desc"))) {
                    capacity_iv.setImageDrawable(getResources().getDrawable(R.drawable.screen_2));
                } else {
                    capacity_iv.setImageDrawable(getResources().getDrawable(R.drawable.screen_3));
                }
                // Non-empty pages are appended to fullMapList. An empty page after page 1 only
                // means there are no more rows, so the list stays visible. Only an empty page 1
                // shows the empty view.
                if (object.getData() != null && object.getData().size() > 0){

                    refreshLayout_task.setVisibility(View.VISIBLE);
                    refreshLayout_nodata.setVisibility(View.GONE);
                    fullMapList.addAll(object.getData());
                    noInverterAdapter.notifyDataSetChanged();

                }else{
                    if (page_index.equals("1")){

                        refreshLayout_task.setVisibility(View.GONE);
                        refreshLayout_nodata.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(String errormsg) {
                // A failed first page shows the empty view. A failed later page rolls intindex
                // back, so the next load-more asks for it again. For example, if page 3 fails with
                // intindex 3, it drops to 2 and the next load-more requests 3. The equality check
                // leaves intindex alone if another request has moved it since.
                if (page_index.equals("1") && null != refreshLayout_task){

                    refreshLayout_task.setVisibility(View.GONE);
                    refreshLayout_nodata.setVisibility(View.VISIBLE);
                } else if (intindex == Integer.parseInt(page_index)) {
                    intindex--;
                }
                if (null != refreshLayout_task) {
                    refreshLayout_task.finishRefresh(false);
                    refreshLayout_task.finishLoadmore(false);
                }
                if (null != refreshLayout_nodata) {
                    refreshLayout_nodata.finishRefresh(false);
                    refreshLayout_nodata.finishLoadmore(false);
                }
            }
        });
    }

    /**
     * 设置json
     */
    private String getRequestString(String page_index, String pageSize, String orderBy, String online, String accountKey) {

        // Builds a new request object on each call and keeps it in requestHomePlantData. It
        // carries paging, sort, key and query type, and plantEquipment is always "-1".
        requestHomePlantData = new RequestHomePlantData();
        RequestHomePlantData.PagerBean pagerBean = new RequestHomePlantData.PagerBean();
        pagerBean.setPageIndex(page_index);
        pagerBean.setPageSize(pageSize);


        // A non-blank sort is split at spaces and the first two parts are used, so "capacity desc"
        // gives sidx capacity and sord desc. A value with no space fills only sidx, because
        // split[1] throws and the catch leaves sord unset. A blank value is copied into both
        // fields.
        if (!TextUtils.isEmpty(orderBy.trim())) {

            try{
                String[] split = orderBy.split(" ");
                pagerBean.setSidx(split[0]);
                pagerBean.setSord(split[1]);
            }catch (Exception e){

            }
        } else {
            pagerBean.setSidx(orderBy);
            pagerBean.setSord(orderBy);
        }


        requestHomePlantData.setPager(pagerBean);
        requestHomePlantData.setKey(accountKey);
        requestHomePlantData.setPlantQueryType(online);
        requestHomePlantData.setPlantEquipment("-1");
        String json = null;
        // json stays null if serialization throws, so callers can receive null.
        try {
            Gson gson = new Gson();
            json = gson.toJson(requestHomePlantData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a search result under request code 1234 with result code 5100 or 5101 reloads.
        // Every other result is ignored.
        if (requestCode == 1234 && (resultCode == 5100 || resultCode == 5101)) {
            if (data != null) {
                String search_result = data.getStringExtra("search_result");
                tvSearch.setText(search_result);
                // In radius mode the chosen text only fills tvSearch, because the radius query
                // takes no key. In the paged mode it becomes accountKey and is kept in searchKey
                // for later pages.
                if (mradius > 0) {
                    nearList.clear();
                    noInverterAdapter.notifyDataSetChanged();
                    queryPowerStationByRadius(mradius, latitude, longitude, orderBy);
                } else {
                    fullMapList.clear();
                    noInverterAdapter.notifyDataSetChanged();
                    intindex = 1;
                    tvSearch.setText(search_result);
                    requestStationList(intindex + "", pageSize, orderBy, allown + "", search_result, "");
                }
            }
        }
    }
    private RefreshBroadcastReciver refreshReceiver;

    /**
     * Each "com.refresh.noinverter" broadcast reloads like a pull-to-refresh and drops any search
     * in the paged mode.
     */
    public class RefreshBroadcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if ("com.refresh.noinverter".equals(action)) {
                if (mradius > 0) {
                    nearList.clear();
                    noInverterAdapter.notifyDataSetChanged();
                    queryPowerStationByRadius(mradius, latitude, longitude, orderBy);
                } else {
                    fullMapList.clear();
                    noInverterAdapter.notifyDataSetChanged();
                    intindex = 1;
                    requestStationList(intindex + "", pageSize, orderBy, allown + "", "", "");
                }
            }
        }
    }
}
