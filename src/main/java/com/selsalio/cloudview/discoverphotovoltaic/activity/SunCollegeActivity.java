/*
 * Shows a paged list of articles from a news query, with pull-to-refresh, load-more, a search
 * screen and a link to the collect screen. The activity owns allSunList, and the adapter displays
 * that same list, so every request appends to it and then notifies the adapter. Refresh, load-more
 * and a returned search key share the paging state: gPageIndex, gPageFailIndex and gSearchKey. All
 * three paths end in getNewsMaterialQuery. Its callback updates the list, the empty-state icon and
 * the refresh layout.
 */
package com.selsalio.cloudview.discoverphotovoltaic.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.discoverphotovoltaic.adapter.SunCollegeAdapterEx;
import com.selsalio.cloudview.discoverphotovoltaic.bean.HeadlineRequestBean;
import com.selsalio.cloudview.discoverphotovoltaic.bean.SunCollegeListEx;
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

public class SunCollegeActivity extends BaseActivity {

    // Bound by SunCollegeActivity$$ViewInjector
    TextView tvTitle;
    SmartRefreshLayout sunRefreshTask;
    RecyclerView rvSunCollegeList;
    ImageView ivNoArticleIcon;
    private Toolbar toolbar;
    private Context mContext;
    private String token;
    /**
     * The same list instance is handed to the adapter. onSuccess appends to it and clearData
     * empties it, and each change is followed by notifyDataSetChanged.
     */
    private List<SunCollegeListEx.DataBean.ItemBean> allSunList;
    private SunCollegeAdapterEx sunCollegeAdapterEx;
    private ProgressDialog progressDialog;
    /**
     * One-based number of the page last requested. resetData sets it back to 1.
     */
    private int gPageIndex = 1;
    private int gPageSize = 20;
    /**
     * Used by load-more so that later pages continue the same search. Refresh sets it back to
     * empty.
     */
    private String gSearchKey = "";
    /**
     * 0 means the last request succeeded. Otherwise it holds the page that failed, so load-more
     * retries that page instead of advancing. For example, if page 3 fails, the next load-more
     * asks for page 3 again; after success this returns to 0 and the following load-more asks for
     * page 4.
     */
    private int gPageFailIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sun_college);
        mContext = this;
        // Must precede initView and initData, which use sunRefreshTask and rvSunCollegeList.
        ButterKnife.inject(this);
        initToolbar();
        initView();
        initData();
    }

    private void initToolbar() {
        setTitle("");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initView() {
        sunRefreshTask.setRefreshHeader(new ClassicsHeader(this));
        sunRefreshTask.setRefreshFooter(new ClassicsFooter(this));
    }

    private void initData() {
        // Read before the first query, because getNewsMaterialQuery sends the token.
        getToken();
        sunRefreshTask.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over at page 1 with an empty list and no search key.
                resetData();
                clearData();
                gSearchKey = "";
                getNewsMaterialQuery("", gPageIndex, gPageSize);
            }
        });
        sunRefreshTask.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (gPageFailIndex == 0) {
                    gPageIndex++;
                } else {
                    gPageIndex = gPageFailIndex;
                }
                getNewsMaterialQuery(gSearchKey, gPageIndex, gPageSize);
            }
        });
        allSunList = new ArrayList<>();
        // itemClick opens the detail screen, passing the clicked article's url, id, update time
        // and title as extras.
        sunCollegeAdapterEx = new SunCollegeAdapterEx(this, allSunList, 0) {
            @Override
            protected void itemClick(String url, String mediaId, String updateTime, String title) {
                Intent intentSunArticleDetail = new Intent(SunCollegeActivity.this, SunArticleDetailActivity.class);
                intentSunArticleDetail.putExtra("artiurl", url);
                intentSunArticleDetail.putExtra("mediaId", mediaId);
                intentSunArticleDetail.putExtra("updateTime", updateTime);
                intentSunArticleDetail.putExtra("title", title);
                startActivity(intentSunArticleDetail);
            }
        };
        sunCollegeAdapterEx.setOnItemClick(new SunCollegeAdapterEx.SunCollegeHeaderOnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SunCollegeActivity.this, SunSeachActivity.class);
                intent.putExtra("type", 1);
                // 2222 is matched in onActivityResult, together with result code 3333.
                startActivityForResult(intent, 2222);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvSunCollegeList.setLayoutManager(linearLayoutManager);
        rvSunCollegeList.setAdapter(sunCollegeAdapterEx);
        // First load is page 1 with an empty key.
        resetData();
        getNewsMaterialQuery("", gPageIndex, gPageSize);
    }

    private void getToken() {
        token = String.valueOf(SPUtils.get(this, "token", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                break;
            case R.id.tv_collect:
                startActivity(new Intent(this, SunCollectActivity.class));
                break;
        }
    }

    private void getNewsMaterialQuery(String key, int pageIndex, int pageSize) {
        // A new dialog is created for each request and handed to the API call.
        progressDialog = UiUtils.progressDialogManger(this);
        HeadlineRequestBean headlineRequestBean = new HeadlineRequestBean();
        headlineRequestBean.setKey(key);
        headlineRequestBean.setPage_index(pageIndex);
        headlineRequestBean.setPage_size(pageSize);
        SelsalioAPIs.getNewsMaterialQuery(progressDialog, token, headlineRequestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String response) {
                TLog.log(response);
                // Shows the list on any success, even if no items arrive.
                noDataInvisible();
                // Both are finished because the callback cannot tell whether a refresh or a
                // load-more started the request.
                sunRefreshTask.finishRefresh(true);
                sunRefreshTask.finishLoadmore(true);
                // A malformed response is only logged and leaves the list unchanged, yet it still
                // counts as success below.
                try {
                    SunCollegeListEx sunCollegeListEx = new Gson().fromJson(response, SunCollegeListEx.class);
                    if (null != sunCollegeListEx) {
                        if (null != sunCollegeListEx.getData()) {
                            if (null != sunCollegeListEx.getData().getItem()) {
                                // Items are appended. After a refresh or a new search, clearData
                                // has already emptied the list, so page 1 stands alone.
                                allSunList.addAll(sunCollegeListEx.getData().getItem());
                                sunCollegeAdapterEx.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                gPageFailIndex = 0;
            }

            @Override
            public void onFailed(String response) {
                sunRefreshTask.finishRefresh(false);
                sunRefreshTask.finishLoadmore(false);
                // The empty icon appears only if no items are held, so pages loaded earlier stay
                // visible.
                noDataVisible();
                // Remembers the failed page for the next load-more.
                gPageFailIndex = gPageIndex;
            }
        });
    }

    private void resetData() {
        gPageIndex = 1;
        gPageFailIndex = 0;
    }

    private void clearData() {
        if (allSunList != null) {
            if (allSunList.size() > 0) {
                allSunList.clear();
                // The adapter is notified only when something was actually removed.
                sunCollegeAdapterEx.notifyDataSetChanged();
            }
        }
    }

    private void noDataInvisible() {
        rvSunCollegeList.setVisibility(View.VISIBLE);
        ivNoArticleIcon.setVisibility(View.GONE);
    }

    private void noDataVisible() {
        // Chooses between the list and the empty-state icon by whether allSunList holds any items.
        if (allSunList.size() > 0) {
            rvSunCollegeList.setVisibility(View.VISIBLE);
            ivNoArticleIcon.setVisibility(View.GONE);
        } else {
            rvSunCollegeList.setVisibility(View.GONE);
            ivNoArticleIcon.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2222 && resultCode == 3333) {
            String key = data.getStringExtra("key");
            // Stored so that load-more keeps fetching pages of this search; the query then
            // restarts at page 1.
            gSearchKey = key;
            resetData();
            clearData();
            getNewsMaterialQuery(key, gPageIndex, gPageSize);
        }
    }
}
