/*
 * Runs a keyword search screen: typing fetches hint strings into a dropdown, and submitting a
 * keyword, by button or by tapping a hint, fetches matching articles into a refreshable
 * RecyclerView. The type extra read at start picks between two endpoint pairs, plain articles or
 * collected articles, and every fetch branches on it. Hints live in the shared list field behind
 * SunHintAdapter, and results in sunList behind SunCollegeAdapter; network callbacks clear and
 * refill both in place. searchkey holds the last submitted keyword and gates refresh and
 * load-more.
 */
package com.selsalio.cloudview.discoverphotovoltaic.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.discoverphotovoltaic.adapter.SunCollegeAdapter;
import com.selsalio.cloudview.discoverphotovoltaic.bean.SearchList;
import com.selsalio.cloudview.discoverphotovoltaic.bean.SunCollegeList;
import com.selsalio.cloudview.listener.DataReceiveListener;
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

public class SunSeachActivity extends BaseActivity implements View.OnFocusChangeListener {
    /**
     * These six views are assigned by the view injector in onCreate and nulled again in onDestroy,
     * so they are only valid between those two calls.
     */
    MyListView seach_tishi_list;
    RecyclerView search_list;
    EditText key_search;
    ImageView delete_icon;
    LinearLayout sun_search_title;
    SmartRefreshLayout search_refresh;

    /**
     * Set only when a search is submitted, not while typing, so refresh and load-more reuse the
     * committed term rather than the box's current text.
     */
    private String searchkey;
    /**
     * Backing list handed to SunCollegeAdapter; it is only changed in place, so the adapter keeps
     * seeing the same reference.
     */
    private List<SunCollegeList.ItemBean> sunList;
    private SunCollegeAdapter sunCollegeAdapter;
    private SunHintAdapter sunHintAdapter;
    /**
     * Hint strings shown by SunHintAdapter; created in initview, so it is null before that, which
     * getCount guards against.
     */
    private List<String> list;
    /**
     * Read from the "type" intent extra with default 0, so a missing extra takes the non-1 branch
     * everywhere.
     */
    private int  type;//1:轻松学，其他：收藏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sun_seachctivity);
        // Injection must come first, because the lines below configure search_refresh and
        // search_list.
        ButterKnife.inject(this);
        sunList = new ArrayList<>();
        // Item clicks open SunArticleDetailActivity with the article url, media id, update time
        // and title as extras.
        sunCollegeAdapter = new SunCollegeAdapter(this,sunList,0) {
            @Override
            protected void itemClick(String articleUrl, String mediaId, String updateTime,String shareTitle) {
                Intent intent = new Intent(SunSeachActivity.this,SunArticleDetailActivity.class);
                intent.putExtra("artiurl",articleUrl);
                intent.putExtra("mediaId",mediaId);
                intent.putExtra("updateTime",updateTime);
                intent.putExtra("title",shareTitle);
                SunSeachActivity.this.startActivity(intent);
            }
        };
        search_refresh.setRefreshHeader(new ClassicsHeader(this));
        search_refresh.setRefreshFooter(new ClassicsFooter(this));
        search_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                search_refresh.setEnableRefresh(true);
                // With no submitted keyword the refresh is ended as failed at once and no request
                // is sent.
                if(!TextUtils.isEmpty(searchkey)){
                    //获取文章列表
                    if(type == 1){
                        getSeachArticleList(searchkey, "1", "9000");
                    }else{
                        getSeachCollectArticleList(searchkey,"1", "9000");
                    }
                }else{
                    search_refresh.finishRefresh(false);
                }
            }

        });

        search_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more sends the same page "1", 9000-row request as refresh, so its callback
                // replaces sunList instead of appending to it.
                if(!TextUtils.isEmpty(searchkey)) {
                    if (type == 1) {
                        getSeachArticleList(searchkey, "1", "9000");
                    } else {
                        getSeachCollectArticleList(searchkey, "1", "9000");
                    }
                }else{
                    search_refresh.finishLoadmore(false);
                }
            }
        });
        search_list.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        search_list.setAdapter(sunCollegeAdapter);
        // type is only set inside initview, but the refresh listeners above read it only when
        // fired, which is after this point.
        initview();

    }

    private void initview() {
        list = new ArrayList<>();
        type = getIntent().getIntExtra("type",0);
        sunHintAdapter = new SunHintAdapter();
        seach_tishi_list.setAdapter(sunHintAdapter);
        key_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change to a non-empty text shows the clear icon and dropdown and requests
                // hints for the full current text. Whichever response arrives last refills list.
                if(s.length()>0){
                    delete_icon.setVisibility(View.VISIBLE);
                    seach_tishi_list.setVisibility(View.VISIBLE);
                    if(type == 1){
                        getSeachHintList(s.toString());
                    }else{
                        getCollectSeachHintList(s.toString());
                    }

                }else{
                    delete_icon.setVisibility(View.GONE);
                    seach_tishi_list.setVisibility(View.GONE);
                    // list is emptied without notifying sunHintAdapter, while the dropdown is
                    // hidden in the same step.
                    list.clear();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the injected view fields through the injector's reset.
        ButterKnife.reset(this);
    }

    /**
     * Receives clicks from the three views the injector wired, dispatching on the view's id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_icon:
                // Setting empty text also fires afterTextChanged with length 0, which hides the
                // icon and dropdown as well.
                key_search.setText("");
                seach_tishi_list.setVisibility(View.GONE);
                list.clear();
                delete_icon.setVisibility(View.GONE);
                break;
            case R.id.back_icon:
                seach_tishi_list.setVisibility(View.GONE);
                list.clear();
                finish();
                break;
            case R.id.search_btn:
                seach_tishi_list.setVisibility(View.GONE);
                list.clear();
                // The box's text becomes the committed keyword; if it is empty, nothing is sent
                // and searchkey is left empty.
                searchkey = key_search.getText().toString();
                if(!TextUtils.isEmpty(searchkey)) {
                    // Result code 3333 with the keyword under "key" is set before fetching, so the
                    // caller receives the latest submitted keyword whenever this screen finishes.
                    setResult(3333, new Intent().putExtra("key", searchkey));
                    if(type == 1){
                        getSeachArticleList(searchkey, "1", "9000");
                    }else{
                        getSeachCollectArticleList(searchkey, "1", "9000");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.key_search:
                // Reopens the dropdown and re-requests hints when the box gains focus while
                // holding text.
                if (hasFocus && !TextUtils.isEmpty(key_search.getText().toString())) {
                    seach_tishi_list.setVisibility(View.VISIBLE);
                    if(type == 1){
                        getSeachHintList(key_search.getText().toString());
                    }else{
                        getCollectSeachHintList(key_search.getText().toString());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取搜索列表
     */
    private void getSeachHintList(String newsName) {
        // Reads the token stored under "token" in shared preferences, with "" as the default, and
        // turns it into a String for the request.
        String token = String.valueOf(SPUtils.get(this, "token", ""));
        SelsalioAPIs.getSeachHintList(token, newsName, new DataReceiveListener() {
            @Override
            public void onSuccess(String json) {
                // The parsed item list replaces all current hints before the dropdown is redrawn;
                // on failure the old hints stay as they were.
                SearchList searchList = new Gson().fromJson(json, SearchList.class);
                list.clear();
                list.addAll(searchList.getItem());
                sunHintAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    /**
     * 收藏的文章
     * @param newsName
     */
    private void getCollectSeachHintList(String newsName) {
        // Same flow as getSeachHintList but against the collected-articles hint endpoint, and it
        // writes the same list field.
        String token = String.valueOf(SPUtils.get(this, "token", ""));
        SelsalioAPIs.getCollectSeachHintList(token, newsName, new DataReceiveListener() {
            @Override
            public void onSuccess(String json) {
                SearchList searchList = new Gson().fromJson(json, SearchList.class);
                list.clear();
                list.addAll(searchList.getItem());
                sunHintAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    private void getSeachArticleList(String keyword, String pageNum, String pageRow) {
        String token = String.valueOf(SPUtils.get(this, "token", ""));
        // A new progress dialog is shown on each call and dismissed in either callback; every
        // caller passes page "1" and 9000 rows.
        ProgressDialog progressDialog = UiUtils.progressDialogManger(this);
        progressDialog.show();
        SelsalioAPIs.getArticleList(token, keyword, pageNum, pageRow, new
                DataReceiveListener() {
                    @Override
                    public void onSuccess(String json) {
                        // Both finish calls run because this one request serves pull-to-refresh,
                        // load-more and the search button, so whichever state started it is ended.
                        search_refresh.setEnableRefresh(true);
                        search_refresh.finishRefresh(true);
                        search_refresh.finishLoadmore(true);
                        progressDialog.dismiss();
                        // Results replace sunList entirely; for example, a search returning 3
                        // items after one returning 10 leaves 3 rows.
                        SunCollegeList sunCollegeList = (new Gson()).fromJson(json, SunCollegeList.class);
                        sunList.clear();
                        sunList.addAll(sunCollegeList.getItem());
                        sunCollegeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String error) {
                        // On failure the spinner and refresh states are ended, but sunList keeps
                        // the previous results.
                        progressDialog.dismiss();
                        search_refresh.finishRefresh(true);
                        search_refresh.finishLoadmore(true);
                    }
                });
    }

    /**
     * Mirrors getSeachArticleList against the collected-article endpoint, filling the same sunList
     * and adapter.
     */
    private void getSeachCollectArticleList(String keyword, String pageNum, String pageRow) {
        String token = String.valueOf(SPUtils.get(this, "token", ""));
        ProgressDialog progressDialog = UiUtils.progressDialogManger(this);
        progressDialog.show();
        SelsalioAPIs.getCollectArticleList(token, keyword, pageNum, pageRow, new
                DataReceiveListener() {
                    @Override
                    public void onSuccess(String json) {
                        search_refresh.setEnableRefresh(true);
                        search_refresh.finishRefresh(true);
                        search_refresh.finishLoadmore(true);
                        progressDialog.dismiss();
                        SunCollegeList sunCollegeList = (new Gson()).fromJson(json, SunCollegeList.class);
                        sunList.clear();
                        sunList.addAll(sunCollegeList.getItem());
                        sunCollegeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String error) {
                        progressDialog.dismiss();
                        search_refresh.finishRefresh(true);
                        search_refresh.finishLoadmore(true);
                    }
                });
    }

    /**
     * Feeds the hint dropdown from the outer list field; tapping a row submits that hint as the
     * search keyword.
     */
    public class SunHintAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // list is null until initview runs, and a null list reports zero rows.
            return list != null ? list.size() : 0;
        }

        @Override
        public String getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call, and the passed convertView is not reused.
            convertView = LayoutInflater.from(SunSeachActivity.this).inflate(R.layout.item_text, parent, false);
            TextView item_hint = (TextView) convertView.findViewById(R.id.item_hint);
            item_hint.setText(list.get(position));
            item_hint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped hint is read before list.clear() below. setText fires
                    // afterTextChanged, which reopens the dropdown and requests hints; the next
                    // lines hide it again and empty list, then submit as the search button does.
                    key_search.setText(list.get(position));
                    seach_tishi_list.setVisibility(View.GONE);
                    list.clear();
                    searchkey = key_search.getText().toString();
                    if(!TextUtils.isEmpty(searchkey)) {
                        setResult(3333, new Intent().putExtra("key", searchkey));
                        if (type == 1) {
                            getSeachArticleList(searchkey, "1", "9000");
                        } else {
                            getSeachCollectArticleList(searchkey, "1", "9000");
                        }
                    }
                }
            });
            return convertView;
        }
    }

}
