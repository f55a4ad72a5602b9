/*
 * Suggests station names while the user types a search term and returns the chosen text to the
 * caller. Each text change empties searchResult and requests the first five matching stations. The
 * reply's station names are appended to searchResult, and a Handler message then shows the list or
 * the no-result text. requestSeq numbers the requests so only the newest reply is used. Picking a
 * suggestion or pressing the search button finishes with result code SEARCH_SN_FOR_ACTIVITY_RESULT
 * and the text in the "search_result" extra.
 */
package com.selsalio.cloudview.faultmessage.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.adapter.StationTipsListAdapter;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.faultmessage.bean.RequestFaultMessageSearchBean;
import com.selsalio.cloudview.faultmessage.bean.ResponseFaultMessageSearchBean;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class StationSearchTipActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "StationSearchTipActivity";
    private List<String> searchResult;//获取服务器返回结果的数据集合
    /**
     * Incremented for each request, and each callback keeps its own copy. For example, typing "ab"
     * then "abc" sends requests 1 and 2; if reply 1 arrives after request 2 was sent, it is
     * dropped.
     */
    private int requestSeq; // the number of the latest request
    private RecyclerView rvSearchList;
    private StationTipsListAdapter mSearchListAdapter;
    private EditText etSearch;
    private ImageView ivBack;
    private ImageView ivClean;
    private Button btnSearch;
    private TextView tvNoSearchRusult;
    private String searchContent = "";
    private Context mContext;
    private String token;
    private ProgressDialog progressDialog;

    /**
     * Public so the calling screen can match it against the result code it receives; both ways of
     * finishing use it.
     */
    public static final int SEARCH_SN_FOR_ACTIVITY_RESULT = 5100;
    /**
     * The success message's code; the reply's key is carried in msg.obj.
     */
    private static final int SEARCH_RESULT_SUCCESSED = 5000;
    private static final int SEARCH_RESULT_FAILED = 5001;
    /**
     * Sent when the reply could not be read into a bean at all.
     */
    private static final int SEARCH_SUCCESSED_NOSTATIONS = 5009;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fault_message_search_tips);
        mContext = this;
        getIntentData();
        initView();
        initListener();
        initData();
    }

    private void getIntentData() {
        // This extra is used only as the search box hint and never triggers a first query.
        searchContent = getIntent().getStringExtra("serachContent");
    }

    private void initView() {
        etSearch = (EditText) findViewById(R.id.et_search);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivClean = (ImageView) findViewById(R.id.iv_clean);
        btnSearch = (Button) findViewById(R.id.btn_search);
        tvNoSearchRusult = (TextView) findViewById(R.id.tv_no_search_result);
        rvSearchList = (RecyclerView) findViewById(R.id.rv_search_list);
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        ivClean.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clean icon is shown only while the box holds text.
                if (s.length() > 0) {
                    ivClean.setVisibility(View.VISIBLE);
                } else {
                    ivClean.setVisibility(View.GONE);
                }
                // Every edit, including clearing the box, sends a new request with the trimmed
                // text.
                String searchText = s.toString().trim();
                // query matching stations
                getWarning(searchText);
            }
        });

    }

    private void initData() {
        etSearch.setHint(searchContent);
        // Created here and passed to the adapter; getWarning clears it and the callback refills
        // it.
        searchResult = new ArrayList<>();
        //recyclerview listener
        mSearchListAdapter = new StationTipsListAdapter(mContext, searchResult);
        rvSearchList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvSearchList.setAdapter(mSearchListAdapter);
        mSearchListAdapter.setOnItemClickListener(new StationTipsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The position indexes searchResult, so the returned text is the station name at
                // that row.
                intent.putExtra("search_result", searchResult.get(position));
                setResult(SEARCH_SN_FOR_ACTIVITY_RESULT, intent);
                finish();
            }
        });
        getToken();

    }

    private void getToken() {
        // Reads the saved "token" preference, with "" as the default.
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clean:
                // setText("") also fires afterTextChanged, which hides the icon and sends a
                // request with an empty key.
                ivClean.setVisibility(View.GONE);
                etSearch.setText("");
                break;
            case R.id.btn_search:
                setSearchResult();
                break;
        }
    }

    private void setSearchResult() {
        Intent intent = new Intent();
        // Returns whatever was typed, trimmed, even when it is empty.
        intent.putExtra("search_result", etSearch.getText().toString().trim());
        setResult(SEARCH_SN_FOR_ACTIVITY_RESULT, intent);
        finish();
    }


    private void getWarning(String key) {
        // Asks for the first page with a page size of five.
        getWarning(key, 1, 5);
    }

    private void getWarning(String key, int pageIndex, int pageSize) {
        // Empties the shared list before each request, and an answer to an earlier request is
        // dropped, so the list only holds the latest query's stations.
        clearSearchData();
        // The callback captures this number to tell whether a newer request has been sent since.
        final int seq = ++requestSeq;
        RequestFaultMessageSearchBean searchBean = new RequestFaultMessageSearchBean();
        searchBean.setKey(key);
        searchBean.setPlantStatus(99);
        RequestFaultMessageSearchBean.PagerBean pager = new RequestFaultMessageSearchBean.PagerBean();
        pager.setPageIndex(pageIndex);
        pager.setPageSize(pageSize);
        searchBean.setPager(pager);
        SelsalioAPIs.getWarning(null, token, searchBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String data) {
                TLog.log(data);
                // A stale reply is still logged but changes nothing.
                if (seq != requestSeq) {
                    return;
                }
                try {
                    ResponseFaultMessageSearchBean searchResultBean = new Gson().fromJson(data, ResponseFaultMessageSearchBean.class);
                    if (searchResultBean != null) {
                        List<ResponseFaultMessageSearchBean.DataBean> stationList = searchResultBean.getData();
                        // Names are appended in reply order. A reply with no data list sends no
                        // message, so the list stays empty from the clear above.
                        if (stationList != null) {
                            for (int i = 0; i < stationList.size(); i++) {
                                searchResult.add(stationList.get(i).getStationname());
                            }
                            //searchresult
                            Message message = new Message();
                            message.what = SEARCH_RESULT_SUCCESSED;
                            message.obj = key;
                            mHandler.sendMessage(message);
                        }
                    } else {
                        // A reply that Gson turns into null shows the no-result text.
                        mHandler.sendEmptyMessage(SEARCH_SUCCESSED_NOSTATIONS);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String data) {
                // The failure message is shown as a toast, and the list stays as cleared before
                // the request.
                Toast.makeText(StationSearchTipActivity.this, data, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void clearSearchData() {
        // searchResult is created only in initData, so the check guards a call made before it
        // exists.
        if (searchResult != null) {
            searchResult.clear();
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEARCH_RESULT_SUCCESSED:
                    // A successful reply with zero names falls through to the no-result view.
                    if (searchResult.size() > 0) {
                        if (rvSearchList.getVisibility() != View.VISIBLE) {
                            rvSearchList.setVisibility(View.VISIBLE);
                        }
                        tvNoSearchRusult.setVisibility(View.GONE);
                        // The adapter receives the list and this request's keyword before it is
                        // told to redraw.
                        mSearchListAdapter.setResults(searchResult);
                        mSearchListAdapter.setSearchKeyWord(String.valueOf(msg.obj));
                        mSearchListAdapter.notifyDataSetChanged();
                    } else {
                        searchResult.clear();
                        mSearchListAdapter.notifyDataSetChanged();
                        rvSearchList.setVisibility(View.GONE);
                        tvNoSearchRusult.setVisibility(View.VISIBLE);
                    }
                    break;
                case SEARCH_RESULT_FAILED:
                    searchResult.clear();
                    mSearchListAdapter.notifyDataSetChanged();
                    rvSearchList.setVisibility(View.GONE);
                    tvNoSearchRusult.setVisibility(View.VISIBLE);
                    break;
                // Empties the list and shows the no-result text, as for a reply with no names.
                case SEARCH_SUCCESSED_NOSTATIONS:
                    searchResult.clear();
                    mSearchListAdapter.notifyDataSetChanged();
                    rvSearchList.setVisibility(View.GONE);
                    tvNoSearchRusult.setVisibility(View.VISIBLE);
                    break;
            }

        }
    };


}
