/*
 * Lets the user type a place keyword, runs an asynchronous AMap POI search limited to the city
 * passed in the starting intent, and lists the hits. The search button calls searchList, whose
 * listener compares the query it started with the current poiquery field and turns the outcome
 * into a success or failure message on mHandler. The handler swaps in a new adapter or shows the
 * no-result text, and tapping a row returns that place's coordinates to the caller and closes the
 * screen. initView must run before initData and initListener, since both use the views it looks
 * up.
 */
package com.selsalio.cloudview.app.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.adapter.MapSearchListAdapter;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class MapSearchListActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerviewSite;
    private EditText etSearch;
    private Button ivSwitchListormap;
    private ImageView ivClean;
    private ImageView ivBack;
    private Context mContext;
    private MapSearchListAdapter mSearchListAdapter;
    /**
     * The most recent query; each search listener compares its own query with this field by
     * reference to tell whether a newer search has started since.
     */
    private PoiSearch.Query poiquery;
    /**
     * Rows shown and read on item click; a successful search replaces this reference with the
     * SDK's list instead of filling the list created in initData.
     */
    private List<PoiItem> searchResult;
    /**
     * Bridges the search listener to the views: every search outcome is posted here as
     * MAP_SEARCH_RESULT_SUCCESSED or MAP_SEARCH_RESULT_FAILED.
     */
    private Handler mHandler;
    private String mType ="010000"+"|"+"020000"+"|"+"030000"+"|"+"040000"+"|"+"050000"+"|"+"060000"+"|"+
            "070000"+"|" + "080000"+"|"+"090000"+"|"+"100000"+"|"+"110000"+"|"+"120000"+"|"+"130000"+"|"+"140000"+"|"+"150000"+"|"+
            "160000"+"|"+"170000"+"|"+"180000"+"|"+"190000"+"200000"+"|"+"220000"+"|"+"970000"+"|"+"990000";
    private TextView noSearchRusult;
    /**
     * The keyword as typed, kept apart from the query text, which may carry a city prefix.
     */
    private String searchKeyWord;
    public static final int FOR_SEARCH_LIST_SUCCESS = 2901;
    public static final int MAP_SEARCH_RESULT_SUCCESSED = 2115;
    public static final int MAP_SEARCH_RESULT_FAILED = 2116;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search_list);
        mContext=this;
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        recyclerviewSite = (RecyclerView) findViewById(R.id.recyclerview_site);
        etSearch = (EditText) findViewById(R.id.et_search);
        ivSwitchListormap = (Button) findViewById(R.id.iv_search);
        ivClean = (ImageView) findViewById(R.id.iv_clean);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        noSearchRusult = (TextView) findViewById(R.id.tv_no_search_result);
    }

    private String cityName;

    private void initData() {

        // This city string becomes the search area argument of every query built in searchList.
        cityName = getIntent().getStringExtra("city");
        searchResult = new ArrayList<>();
        // Starts with an adapter over an empty list so the RecyclerView has one before any search
        // has run.
        mSearchListAdapter = new MapSearchListAdapter(mContext, searchResult);
        recyclerviewSite.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerviewSite.setAdapter(mSearchListAdapter);
        // Created in onCreate on the main thread without an explicit Looper, so this callback runs
        // on the main thread and may change views.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MAP_SEARCH_RESULT_SUCCESSED:
                        // A fresh adapter is built because searchResult now points at a new list
                        // that the previous adapter was not given.
                        mSearchListAdapter = new MapSearchListAdapter(mContext, searchResult);
                        mSearchListAdapter.setSearchKeyWord(searchKeyWord);
                        recyclerviewSite.setAdapter(mSearchListAdapter);
                        mSearchListAdapter.setOnItemClickListener(new MapSearchListAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The position indexes searchResult as it stands at click time;
                                // the point goes into the "latlng" extra as an AMap LatLng,
                                // latitude first, and 2115 doubles as the result code, so the
                                // caller must test for 2115 rather than RESULT_OK.
                                Double lon = searchResult.get(position).getLatLonPoint().getLongitude();
                                Double lat = searchResult.get(position).getLatLonPoint().getLatitude();
                                LatLng latLng = new LatLng(lat, lon);
                                Intent intent = new Intent();
                                intent.putExtra("latlng", latLng);
                                setResult(MAP_SEARCH_RESULT_SUCCESSED, intent);
                                finish();
                            }
                        });
                        noSearchRusult.setVisibility(View.GONE);
                        recyclerviewSite.setVisibility(View.VISIBLE);
                        break;
                    case MAP_SEARCH_RESULT_FAILED:
                        // Empties the list in place and refreshes the current adapter, then shows
                        // the no-result text instead of the list.
                        searchResult.clear();
                        mSearchListAdapter.notifyDataSetChanged();
                        noSearchRusult.setVisibility(View.VISIBLE);
                        recyclerviewSite.setVisibility(View.GONE);
                        break;
                }
                return false;
            }
        });

    }

    private void initListener() {
        ivSwitchListormap.setOnClickListener(this);
        ivClean.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The clear icon follows whether the box has text, so it hides again after
                // iv_clean empties the field.
                if (!TextUtils.isEmpty(s)) {
                    ivClean.setVisibility(View.VISIBLE);
                } else {
                    ivClean.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_clean:
                etSearch.setText("");
                break;

            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_search:
                // The trimmed text is searched even when it is empty; no length check happens
                // here.
                String searchContent = etSearch.getText().toString().trim();
                searchList(cityName, searchContent);
                break;
        }

    }

    private void searchList(String adcode, String address) {

        // Each search gets its own dialog, captured below so a search that has been overtaken can
        // still close the right one.
        progressDialog = UiUtils.progressDialogManger(this);
        searchKeyWord = address;
        // The city is put in front of the keyword only when it equals the taiwan string resource;
        // for example city "C" and keyword "park" give the query text "Cpark", while searchKeyWord
        // keeps "park".
        if (MyApplication.getContext().getString(R.string.taiwan).equals(adcode)) {

            address = adcode+address;
        }

        poiquery = new PoiSearch.Query(address, "", adcode);
        // keyWord表示搜索字符串，
        // 第二个参数表示POI搜索类型，二者选填其一，选用POI搜索类型时建议填写类型代码，码表可以参考下方（而非文字）
        // cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索
        poiquery.setPageSize(10);// 设置每页最多返回多少条poiitem
        poiquery.setPageNum(0);// 设置查第一页
        // Only page 0 with at most ten items is requested, sorted by distance; no further page is
        // fetched.
        poiquery.setDistanceSort(true);
        PoiSearch poiSearch = new PoiSearch(this, poiquery);
        // These finals let the callback know which search it belongs to after a later tap
        // overwrites poiquery and progressDialog.
        final PoiSearch.Query thisQuery = poiquery;
        final ProgressDialog thisDialog = progressDialog;
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {

                // A search replaced by a newer one only closes its own dialog.
                if (thisQuery != poiquery) {
                    thisDialog.dismiss();
                    return;
                }

                // Only code 1000 counts as success; any other code reports failure. With code 1000
                // but a null result or query, no message is sent and the current list stays as it
                // was.
                if (i == 1000) {
                    if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                        // poiquery is replaced on every search. Results for an older query
                        // are dropped above instead of overwriting newer results.
                        if (poiResult.getQuery().equals(poiquery)) {// 是否是同一条
                            List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                            poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有suggestiocities数据
                            // An empty or missing page is reported as failure, which shows the
                            // no-result text.
                            if (poiItems != null && poiItems.size() > 0) {
                                searchResult = poiItems;
                                mHandler.sendEmptyMessage(MAP_SEARCH_RESULT_SUCCESSED);
                            } else {
                                mHandler.sendEmptyMessage(MAP_SEARCH_RESULT_FAILED);
                            }
                        } else {
                            mHandler.sendEmptyMessage(MAP_SEARCH_RESULT_FAILED);
                        }
                    }
                } else {
                    mHandler.sendEmptyMessage(MAP_SEARCH_RESULT_FAILED);
                }

                // Reached on every path of the current search, so its dialog closes whatever the
                // outcome.
                progressDialog.dismiss();
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

                progressDialog.dismiss();

            }
        });
        // Starts the search without blocking this thread; the outcome arrives in the listener
        // above, which hands it to mHandler.
        poiSearch.searchPOIAsyn();

    }

}
