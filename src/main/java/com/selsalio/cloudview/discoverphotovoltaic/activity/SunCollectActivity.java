/*
 * Shows the user's collected articles in a pull-to-refresh list, paging them from the server 20 at
 * a time and appending each page to collectList for the adapter. Pull-to-refresh, a search keyword
 * returned from SunSeachActivity, a com.refresh.sun broadcast, a successful cancel and the
 * removed-article dialog all reload the list the same way. Each reload calls resetData, then
 * clearData, then getCollectArticleListEx. Load-more moves to the next page, or asks again for a
 * page that failed. Tapping an item first checks the article's deleted flag with the server before
 * opening details.
 */
package com.selsalio.cloudview.discoverphotovoltaic.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.discoverphotovoltaic.adapter.SunCollegeAdapterEx;
import com.selsalio.cloudview.discoverphotovoltaic.bean.IsCollect;
import com.selsalio.cloudview.discoverphotovoltaic.bean.RequestCollectArticleBean;
import com.selsalio.cloudview.discoverphotovoltaic.bean.SunCollegeListEx;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;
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

public class SunCollectActivity extends BaseActivity {
    private Context mContext;

    // Bound by SunCollectActivity$$ViewInjector
    RecyclerView suncollege_list;

    /**
     * Handles both pull-to-refresh and load-more; every response calls both finish methods,
     * whichever gesture started it.
     */
    SmartRefreshLayout collect_refresh_task;

    /**
     * Shown in place of the list whenever collectList is empty after a response.
     */
    ImageView ivNoArticleIcon;

    private SunCollegeAdapterEx collectAdapter;
    private Toolbar toolbar;

    /**
     * Created in initData before it is handed to the adapter, and after that only changed in place
     * through addAll and clear, never reassigned.
     */
    private List<SunCollegeListEx.DataBean.ItemBean> collectList;
    private int gPageIndex = 1; // 从第一页开始获取
    private int gPageSize = 20; //每一页的数量
    private int gPageFailIndex = 0; //获取data出错时候的页码, 0表示没有错误, 非0表示错误页码
    /**
     * Used only by isCollect; getCollectArticleListEx makes its own local dialog with the same
     * name.
     */
    private ProgressDialog progressDialog;

    private String token;
    /**
     * Keyword of the last request; load-more sends it again so further pages stay within the same
     * search.
     */
    private String gKeyword = "";
    private RefreshReciver refreshReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sun_collect);
        mContext = SunCollectActivity.this;
        // Injection must come before initView and initData, because both use the bound views;
        // initData also requests the first page.
        ButterKnife.inject(this);
        initToolbar();
        initView();
        initData();
        // A broadcast with action com.refresh.sun reloads the list from page 1; the receiver is
        // unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.refresh.sun");
        refreshReceiver = new RefreshReciver();
        registerReceiver(refreshReceiver, filter);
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
        collect_refresh_task.setRefreshHeader(new ClassicsHeader(SunCollectActivity.this));
        collect_refresh_task.setRefreshFooter(new ClassicsFooter(SunCollectActivity.this));
    }

    /**
     * The token is read first because each list request sends it.
     */
    private void initData() {
        getToken();
        collectList = new ArrayList<SunCollegeListEx.DataBean.ItemBean>();
        collect_refresh_task.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                collect_refresh_task.setEnableRefresh(true);
                // Paging is reset and the list emptied before page 1 is asked for with an empty
                // keyword, which also drops any active search.
                resetData();
                clearData();
                getCollectArticleListEx("",gPageIndex, gPageSize);
            }
        });
        collect_refresh_task.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Example: after page 2 loaded fine the next request is page 3; if page 3 then
                // failed, gPageFailIndex is 3 and the next load-more asks for page 3 again.
                if (gPageFailIndex == 0) {
                    gPageIndex++;
                } else {
                    //如果刷新失败时，记录执行失败时的页码数，在失败时重新刷新失败的页码
                    gPageIndex = gPageFailIndex;
                }
                getCollectArticleListEx(gKeyword,gPageIndex, gPageSize);
            }
        });

        // Item taps go to isCollect, and the adapter's dialog hook opens showModifyDialog with
        // flag 2, the cancel-collection prompt; title is not passed on that path.
        collectAdapter = new SunCollegeAdapterEx(this, collectList,1) {
            @Override
            protected void itemClick(String strurl, String mediaId, String updateTime, String title) {
                isCollect(strurl, mediaId, updateTime, title);
            }

            @Override
            protected void showDialog(String strurl, String mediaId, String updateTime, String title) {
                showModifyDialog(2, strurl, mediaId, updateTime);
            }

        };
        // Opens SunSeachActivity with type 2; the keyword comes back through onActivityResult
        // under request code 1111.
        collectAdapter.setOnItemClick(new SunCollegeAdapterEx.SunCollegeHeaderOnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SunCollectActivity.this, SunSeachActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1111);
            }
        });
        suncollege_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        suncollege_list.setAdapter(collectAdapter);

        resetData();
        getCollectArticleListEx("",gPageIndex, gPageSize);
    }

    private void getToken() {
        // The stored value is turned into a String with String.valueOf; isCollect and
        // cancleCollect read the token from SPUtils again instead of using this field.
        token = String.valueOf(SPUtils.get(this, "token", ""));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_suncollect:
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the view fields bound by the injector back to null.
        ButterKnife.reset(this);

        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }

    //获取收藏文章列表
    private void getCollectArticleListEx(String keyword, int pageIndex, int pageSize) {
        // Only appends to collectList, so callers that want a fresh list call resetData and
        // clearData first, as every reload path does.
        gKeyword = keyword;
        // A new progress dialog for each request, handed to SelsalioAPIs; this local hides the
        // progressDialog field.
        ProgressDialog progressDialog = UiUtils.progressDialogManger(this);
        RequestCollectArticleBean requestCollectArticleBean = new RequestCollectArticleBean();
        requestCollectArticleBean.setKey(keyword);
        requestCollectArticleBean.setPage_index(pageIndex);
        requestCollectArticleBean.setPage_size(pageSize);
        SelsalioAPIs.getCollectArticleListEx(progressDialog, token, requestCollectArticleBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                TLog.log(result);
                collect_refresh_task.finishRefresh(true);
                collect_refresh_task.finishLoadmore(true);
                try {
                    SunCollegeListEx sunCollegeListEx = new Gson().fromJson(result, SunCollegeListEx.class);

                    // A null body, data or item list counts as an empty page: nothing is appended,
                    // but the empty-state check and the fail-index reset below still run.
                    if(sunCollegeListEx!=null && sunCollegeListEx.getData()!=null && sunCollegeListEx.getData().getItem()!=null){
                        collectList.addAll(sunCollegeListEx.getData().getItem());
                        collectAdapter.notifyDataSetChanged();
                    }
                }catch (JsonSyntaxException e){
                    // Malformed JSON is only logged; the response still counts as a success, so
                    // the fail index is cleared.
                    e.printStackTrace();
                }

                noDataVisible();
                gPageFailIndex = 0;
            }

            @Override
            public void onFailed(String error) {
                noDataVisible();
                collect_refresh_task.finishRefresh(false);
                collect_refresh_task.finishLoadmore(false);
                // Records the page that failed so the next load-more asks for it again instead of
                // skipping ahead.
                gPageFailIndex = gPageIndex;
            }
        });
    }

    private void resetData() {
        // Restart at page 1 with no pending retry.
        gPageIndex = 1;
        gPageFailIndex = 0;
    }

    private void clearData(){
        if(collectList!=null && collectList.size()>0){
            collectList.clear();
        }
    }

    private void noDataInvisible(){
        suncollege_list.setVisibility(View.VISIBLE);
        ivNoArticleIcon.setVisibility(View.GONE);
    }

    private void noDataVisible(){
        // Called after every response, success or failure, so the list or the icon matches what
        // collectList holds.
        if(collectList!=null && collectList.size()>0){
            suncollege_list.setVisibility(View.VISIBLE);
            ivNoArticleIcon.setVisibility(View.GONE);
        }else{
            suncollege_list.setVisibility(View.GONE);
            ivNoArticleIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With flag 1, the notice says the article no longer exists, the left button is hidden, and
     * the right button reloads from page 1. Any other flag gives a cancel-collection prompt: the
     * left button only dismisses, and the right button calls cancleCollect.
     */
    private void showModifyDialog(int flag, String strurl, String mediaId, String updateTime) {
        final MyDialog dialog = new MyDialog(SunCollectActivity.this);
        // Back and outside touches do not close it, so one of the buttons has to.
        dialog.setCancelable(false);
        View dialogView = UiUtils.getView(R.layout.dialog_device_control);
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content2);

        Button btnLeft = (Button) dialogView.findViewById(R.id.btn_left);
        LinearLayout llBtnLeft = (LinearLayout) dialogView.findViewById(R.id.ll_btn_left);
        Button btnRight = (Button) dialogView.findViewById(R.id.btn_right);
        if (flag == 1) {
            tvContent.setText(getString(R.string.rticle_no_exists));
            llBtnLeft.setVisibility(View.GONE);
        } else {
            tvContent.setText(getString(R.string.cancel_the_collection));
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
        }
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag == 1) {
                    resetData();
                    clearData();
                    getCollectArticleListEx("",gPageIndex, gPageSize);
                    dialog.dismiss();
                } else {
                    cancleCollect(strurl,mediaId,updateTime);
                    dialog.dismiss();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();


    }

    // 查询收藏状态
    private void isCollect(String strurl, String mediaId, String updateTime, String title) {
        // Kept in a field so both callbacks can dismiss it.
        progressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.isCollect(String.valueOf(SPUtils.get(this, "token", "")), strurl, mediaId, updateTime, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                progressDialog.dismiss();
                IsCollect isCollect = new Gson().fromJson(result, IsCollect.class);
                // isDeleted of 1 shows the flag-1 notice; any other value opens
                // SunArticleDetailActivity with the url, media id, update time and title.
                if (isCollect.getResult().getIsDeleted() == 1) {
                    showModifyDialog(1, "", "", "");
                } else {
                    Intent intent = new Intent(SunCollectActivity.this, SunArticleDetailActivity.class);
                    intent.putExtra("artiurl", strurl);
                    intent.putExtra("mediaId", mediaId);
                    intent.putExtra("updateTime", updateTime);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }

            }

            @Override
            public void onFailed(String error) {
                progressDialog.dismiss();
            }
        });
    }

    // 取消收藏
    private void cancleCollect(String strurl, String mediaId, String updateTime) {
        SelsalioAPIs.cancleCollect(String.valueOf(SPUtils.get(this, "token", "")), strurl, mediaId, updateTime, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                Toast.makeText(SunCollectActivity.this, getString(R.string.Successful_operation), Toast.LENGTH_SHORT).show();
                // After a successful cancel the list reloads from page 1, so the removed article
                // no longer appears.
                resetData();
                clearData();
                getCollectArticleListEx("",gPageIndex, gPageSize);
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3333 carries a keyword, under key; the list is rebuilt from page 1 for
        // that keyword, and later load-more pages keep it through gKeyword.
        if (requestCode == 1111 && resultCode == 3333) {
            String keyword = data.getStringExtra("key");
            resetData();
            clearData();
            getCollectArticleListEx(keyword,gPageIndex, gPageSize);
        }
    }

    /**
     * An inner class so it can use the activity's paging methods and list; it reloads with an
     * empty keyword, dropping any search.
     */
    public class RefreshReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.refresh.sun".equals(intent.getAction())) {
                resetData();
                clearData();
                getCollectArticleListEx("",gPageIndex, gPageSize);
            }
        }
    }
}
