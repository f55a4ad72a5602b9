/*
 * Shows live search suggestions for either station names or device SNs as the user types, and
 * hands the chosen text back to the calling screen. Each edit of the search box sends a keyword
 * request. The response is parsed into searchResult, and mHandler then shows either the suggestion
 * list or a no-result message. Tapping a suggestion or the search button returns the text and the
 * current type through setResult and finishes. A popup list switches gType between 1 and 2 and
 * clears the box, which itself starts a new search. requestSeq tags each request so that only the
 * newest response fills the list.
 */
package com.selsalio.cloudview.discoverphotovoltaic.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.adapter.StationTipsListAdapter;
import com.selsalio.cloudview.app.adapter.StationTypePopAdapter;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisPowerStationRequest;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisPowerStationResponse;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 诊断电站搜索提示
 */
public class DiagnosisSearchTipsActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "DiagnosisSearchTips";

    /**
     * Result code used by both exit paths, suggestion tap and search button; callers compare
     * against it to read "search_result" and "search_type".
     */
    public static final int SEARCH_SN_FOR_ACTIVITY_RESULT = 5100;

    /**
     * Message codes for mHandler; SEARCH_RESULT_FAILED and SEARCH_SUCCESSED_NOSTATIONS produce the
     * same empty-list UI.
     */
    private static final int SEARCH_RESULT_SUCCESSED = 5000;
    private static final int SEARCH_RESULT_FAILED = 5001;
    private static final int SEARCH_SUCCESSED_NOSTATIONS = 5009;
    private Context mContext;

    private TextView tvNoSearchRusult;
    private RecyclerView rvSearchList;

    private Button btnSearch;
    private TextView tvSearchType;
    private EditText etSearch;
    private ImageView ivClean;
    private ImageView ivBack;

    /**
     * Index 0 maps to gType 1 and index 1 to gType 2 in the popup listener, so the order of this
     * array must match that mapping.
     */
    private String[] searchType = new String[]{
        "  " + MyApplication.getContext().getString(R.string.diagnosis_station_title),
        MyApplication.getContext().getString(R.string.sn)
    };
    /**
     * Also the fallback when the starting intent carries no "search_type" extra.
     */
    private int gType = 1; // 1电站，2设备

    private List<String> searchResult;
    private List<DiagnosisPowerStationResponse.DataBean> historyDataBeansList;
    private StationTipsListAdapter mSearchListAdapter;

    private ListView mListView;
    private StationTypePopAdapter popMenuListAdapter;
    private PopupWindow popupWindow;

    private String searchContent = ""; // 当前搜索框内容

    private ProgressDialog progressDialog;
    private String token;
    /**
     * Incremented by each getDataByStation call; each callback keeps its own value and drops its
     * response if a newer request has started. For example, typing "ab" then "abc" gives seq 1 and
     * 2, so a late reply for "ab" sees 1 != 2 and returns.
     */
    private volatile int requestSeq; // 最近一次请求的序号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis_search_tips);
        mContext = this;
        // Must run before initView, which reads gType to pick the hint.
        getIntentData();
        initView();
        initListener();
        initData();
        // Runs after initView because the popup wraps mListView, which initView creates.
        initMenuList();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // May be null if the extra is absent; it is used only as the hint in initData.
        searchContent = intent.getStringExtra("searchContent");
        gType = intent.getIntExtra("search_type", 1);
    }

    private void initMenuList() {
        popupWindow = new PopupWindow(mListView, LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
    }

    private void initView() {
        tvSearchType = (TextView) findViewById(R.id.tv_search_type);
        etSearch = (EditText) findViewById(R.id.et_search);
        // Any gType other than 1 or 2 leaves the layout's own hint.
        if (gType == 1) {
            etSearch.setHint(getString(R.string.search_station_sn_tip));
        } else if (gType == 2) {
            etSearch.setHint(getString(R.string.search_device_sn_tip));
        }
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivClean = (ImageView) findViewById(R.id.iv_clean);
        btnSearch = (Button) findViewById(R.id.btn_search);

        tvNoSearchRusult = (TextView) findViewById(R.id.tv_no_search_result);
        rvSearchList = (RecyclerView) findViewById(R.id.rv_search_list);

        // Built in code rather than taken from the layout; it becomes the popup's content view.
        mListView = new ListView(mContext);
    }

    private void initListener() {
        tvSearchType.setOnClickListener(this);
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
            public void afterTextChanged(Editable editable) {
                // Visibility follows the untrimmed length, while the keyword is trimmed, so "  "
                // shows the clear icon but searches with an empty keyword.
                if (editable.length() > 0) {
                    ivClean.setVisibility(View.VISIBLE);
                } else {
                    ivClean.setVisibility(View.GONE);
                }
                String keyword = editable.toString().trim();
                // Fires on every change, including the setText("") calls from the clear icon and
                // the type switch, so an empty keyword is also sent as a request.
                getDataByStation(gType, keyword);
            }
        });
    }

    private void initData() {
        // Replaces the type-specific hint set in initView with the caller's searchContent.
        etSearch.setHint(searchContent);
        searchResult = new ArrayList<>();
        mSearchListAdapter = new StationTipsListAdapter(mContext, searchResult);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvSearchList.setLayoutManager(linearLayoutManager);
        rvSearchList.setAdapter(mSearchListAdapter);
        mSearchListAdapter.setOnItemClickListener(new StationTipsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // position indexes searchResult directly, because the adapter was built on this
                // same list instance.
                intent.putExtra("search_result", searchResult.get(position));
                intent.putExtra("search_type", gType);
                setResult(SEARCH_SN_FOR_ACTIVITY_RESULT, intent);
                finish();
            }
        });

        // 设备类型选择下拉列表adapter
        popMenuListAdapter = new StationTypePopAdapter(mContext, searchType);
        popMenuListAdapter.setOnItemClickListener(new StationTypePopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                tvSearchType.setText(searchType[position]);
                tvSearchType.setTextColor(Color.BLACK);
                popMenuListAdapter.setSelectPos(position);
                if (position == 0) {
                    gType = 1;
                    // gType is assigned first, so the afterTextChanged triggered by this setText
                    // searches with the new type.
                    etSearch.setText("");
                    etSearch.setHint(getString(R.string.search_station_sn_tip));
                } else {
                    gType = 2;
                    etSearch.setText("");
                    etSearch.setHint(getString(R.string.search_device_sn_tip));
                }

                if (null != popupWindow) {
                    popupWindow.dismiss();
                }

            }
        });
        mListView.setDividerHeight(0);
        mListView.setAdapter(popMenuListAdapter);

        // The token is read once here; a token saved later is not picked up while this screen is
        // open.
        getToken();
    }
    private void getToken() {
        // Falls back to "" when no token is stored; String.valueOf turns the stored object into
        // text.
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                Intent intent = new Intent();
                // Returns the typed text even if it matched no suggestion; an empty string is
                // allowed.
                intent.putExtra("search_result", etSearch.getText().toString().trim());
                intent.putExtra("search_type", gType);
                setResult(SEARCH_SN_FOR_ACTIVITY_RESULT, intent);
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clean:
                ivClean.setVisibility(View.GONE);
                etSearch.setText("");
                break;
            case R.id.tv_search_type: {
                // The popup width and item height copy the label's size, so the dropdown lines up
                // with the label.
                int width = tvSearchType.getWidth();
                int height = tvSearchType.getHeight();
                popMenuListAdapter.setItemHeight(height);
                popupWindow.setWidth(width);
                popupWindow.showAsDropDown(tvSearchType, 0, 0);
            }
            break;
        }

    }

    /**
     * A Handler built without a Looper binds to the constructing thread, which is the UI thread
     * for activity field initialisation. Network results are routed here so that view changes
     * happen on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEARCH_RESULT_SUCCESSED:
                    // searchResult was filled by the network callback before this message was
                    // posted.
                    if (searchResult.size() > 0) {
                        if (rvSearchList.getVisibility() != View.VISIBLE) {
                            rvSearchList.setVisibility(View.VISIBLE);
                        }
                        tvNoSearchRusult.setVisibility(View.GONE);
                        mSearchListAdapter.setResults(searchResult);
                        // msg.obj carries the keyword the request was sent with, not the box's
                        // current text.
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

                // An empty or null data list from the server clears the list and shows the
                // no-result text.
                case SEARCH_SUCCESSED_NOSTATIONS:
                    searchResult.clear();
                    mSearchListAdapter.notifyDataSetChanged();
                    rvSearchList.setVisibility(View.GONE);
                    tvNoSearchRusult.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * 通过关键词获取相关电站数据列表
     */
    private void getDataByStation(int type, String keyword) {
        // Suggestions are capped at 5 records per request.
        getDataByStation(type, keyword, 5);
    }

    /**
     * 通过关键词获取相关电站数据列表
     * @param count 最多返回的记录数
     */
    private void getDataByStation(int type, String keyword, int count) {
        // Empties the shared list before the request so that older suggestions are not mixed with
        // the new ones.
        clearData();
        final int seq = ++requestSeq;

        DiagnosisPowerStationRequest diagnosisPowerStationRequest = new DiagnosisPowerStationRequest();
        diagnosisPowerStationRequest.setType(type);
        diagnosisPowerStationRequest.setKey(keyword);
        diagnosisPowerStationRequest.setCount(count);

        // A new dialog is created for each request; the field keeps only the latest, which is the
        // one dismissDialog closes.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getSmartIVPowerStationTips(progressDialog, token,diagnosisPowerStationRequest, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                TLog.log(result);
                // The response is logged even when it is stale; only the list update is skipped.
                if (seq != requestSeq) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    DiagnosisPowerStationResponse diagnosisPowerStationResponse = gson.fromJson(result, DiagnosisPowerStationResponse.class);
                    historyDataBeansList = diagnosisPowerStationResponse.getData();
                    if (historyDataBeansList == null || historyDataBeansList.size() <= 0) {
                        mHandler.sendEmptyMessage(SEARCH_SUCCESSED_NOSTATIONS);
                    } else {
                        // The captured type is used rather than gType, so a type switched
                        // mid-request cannot mix names and SNs. Any type other than 1 or 2 adds
                        // nothing, and the SUCCESS message then finds the list empty and shows
                        // no-result.
                        for (int i = 0; i < historyDataBeansList.size(); i++) {
                            // Uses the type the request was sent with.
                            if (type == 1) {
                                searchResult.add(historyDataBeansList.get(i).getPwName());
                            } else if (type == 2) {
                                searchResult.add(historyDataBeansList.get(i).getSn());
                            }
                        }
                        Message message = new Message();
                        message.what = SEARCH_RESULT_SUCCESSED;
                        message.obj = keyword;
                        mHandler.sendMessage(message);
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(SEARCH_RESULT_FAILED);
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(SEARCH_RESULT_FAILED);
                }
            }

            @Override
            public void onFailed(String error) {
                // Failures only show a toast: there is no sequence check, and the list and
                // no-result views are left unchanged.
                Toast.makeText(DiagnosisSearchTipsActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Both lists are emptied, but the adapter is notified only once historyDataBeansList exists,
     * which is after the first successful response.
     */
    private void clearData() {
        if (searchResult != null) {
            searchResult.clear();
        }
        if (historyDataBeansList != null) {
            historyDataBeansList.clear();
            mSearchListAdapter.notifyDataSetChanged();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any dialog still showing so it does not outlive this activity's window.
        dismissDialog();
    }

    /**
     * 关闭对话框
     */
    private void dismissDialog() {
        if(progressDialog != null){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
