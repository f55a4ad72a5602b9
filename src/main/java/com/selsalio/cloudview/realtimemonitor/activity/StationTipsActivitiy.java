/*
 * Runs a station-name search screen whose backend query is chosen by the "isFromWhere" intent
 * extra, and returns the picked station to the caller as an activity result. onCreate builds the
 * views, reads a base request JSON and an initial keyword from the intent, and fires one search;
 * after that, every edit in the search box reruns the same mode's search with the trimmed text.
 * Each search callback refills the shared searchResult list, and in some modes the parallel
 * stationIdResultList, then posts a message to mHandler, which switches between the result list
 * and the "no result" text. Tapping a row returns that name, plus its id when one is known, with
 * SEARCH_FOR_ACTIVITY_RESULT. The search button returns the raw typed text with
 * SEARCH_FOR_ACTIVITY_RESULT_LIST.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.adapter.StationTipsListAdapter;
import com.selsalio.cloudview.app.adapter.StationTypePopAdapter;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.discoverphotovoltaic.bean.ContributionsListBean;
import com.selsalio.cloudview.faultmessage.bean.RequestFaultMessageSearchBean;
import com.selsalio.cloudview.faultmessage.bean.ResponseFaultMessageSearchBean;
import com.selsalio.cloudview.listener.DataReceiveGenericListener;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.bean.FullMapStationsBean;
import com.selsalio.cloudview.realtimemonitor.bean.RequestHomePlantData;
import com.selsalio.cloudview.realtimemonitor.bean.StationListResultBean;
import com.selsalio.cloudview.realtimemonitor.bean.StationMonitorRequestBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.SPUtils;
import com.selsalio.wifi.utils.DialogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own clicks: one onClick dispatches on view id for the search button, clear icon,
 * type label and back arrow.
 */
public class StationTipsActivitiy extends BaseActivity implements View.OnClickListener {
    private ListView mListView;
    private EditText etSearch;
    private String token;
    private RecyclerView recyclerviewSite;
    private StationTipsListAdapter mSearchListAdapter;
    private Button ivSearch;
    private ImageView ivClean;
    private ImageView ivBack;
    /**
     * Names shown in the list, shared with StationTipsListAdapter. Most callbacks clear and refill
     * this same instance in place, so the adapter and the handler see the same list.
     */
    private List<String> searchResult;
    private Context mContext;
    private PopupWindow popupWindow;
    /**
     * Labels for the search-type popup; an index here matches the row position reported by
     * StationTypePopAdapter.
     */
    private String[] searchType = new String[]{MyApplication.getContext().getString(R.string.choose_station), "  SN"};
    private StationTypePopAdapter popMenuListAdapter;
    private TextView tvSearchType;
    private TextView noSearchRusult;
    /**
     * Result code used when the typed text itself is returned from the search button.
     */
    public static final int SEARCH_FOR_ACTIVITY_RESULT_LIST = 5101;
    /**
     * Result code used when a row from the result list is picked.
     */
    public static final int SEARCH_FOR_ACTIVITY_RESULT = 5100;
    private DialogUtils dialogUt;
    /**
     * Base request JSON supplied by the caller. Each setKey* call parses it afresh and overlays
     * the key, so the template itself stays unchanged across keystrokes.
     */
    private String requestString;
    /**
     * Selects the query: 1 contribution mode, 2 getMonitorData, 3 warnings, 4 GetMonitorDataOnly,
     * 5 getPowerStations. It defaults to 1 when the extra is absent and is never changed after
     * initData.
     */
    private int isFromWhere = 1;
    /**
     * Message codes understood by mHandler; success is only posted with a non-empty result.
     */
    private static final int SEARCH_RESULT_FAILED = 5001;
    private static final int SEARCH_RESULT_SUCCESSED = 5000;
    private static final int SEARCH_SUCCESSED_NOSTATIONS = 5009;
    private String serachContent = "";
    /**
     * Station ids parallel to searchResult by index. Only modes 2, 4 and 5 fill it, so in modes 1
     * and 3 it stays empty.
     */
    private List<String> stationIdResultList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pw_tips);
        this.mContext = this;
        // Order matters: initData needs the views and the ListView from initView; initListener
        // attaches to the adapters built in initData; initMenuList wraps the ListView in the
        // popup.
        initView();
        initData();
        initListener();
        initMenuList();

    }

    private void initMenuList() {
        // The popup's content is the code-built ListView. Its width is reset to the type label's
        // width each time it is shown.
        popupWindow = new PopupWindow(mListView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        //设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);
        //设置弹出窗体可获取焦点
        popupWindow.setFocusable(true);
        // A transparent background plus focusable lets the popup take input focus while it is
        // open.
        popupWindow.setOutsideTouchable(false);
    }

    private void initView() {
        recyclerviewSite = findViewById(R.id.recyclerview_site);
        etSearch = findViewById(R.id.et_search);
        ivSearch = findViewById(R.id.iv_search);
        ivClean = findViewById(R.id.iv_clean);
        ivBack = findViewById(R.id.iv_back);
        noSearchRusult = findViewById(R.id.tv_no_search_result);
        tvSearchType = findViewById(R.id.tv_search_type);
        findViewById(R.id.view);
        // Built in code, not inflated from the layout; it only serves as the popup's content view.
        mListView = new ListView(mContext);
    }

    private void initData() {
        // Session token from shared preferences, sent with every API call below.
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
        searchResult = new ArrayList<>();
        stationIdResultList = new ArrayList<>();
        mSearchListAdapter = new StationTipsListAdapter(mContext, searchResult);
        recyclerviewSite.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerviewSite.setAdapter(mSearchListAdapter);
        popMenuListAdapter = new StationTypePopAdapter(mContext, searchType);
        mListView.setDividerHeight(0);
        mListView.setAdapter(popMenuListAdapter);
        // Extras set by the caller: the request template, the mode and the initial keyword.
        requestString = getIntent().getStringExtra("requestString");
        isFromWhere = getIntent().getIntExtra("isFromWhere", 1);
        serachContent = getIntent().getStringExtra("serachContent");
        etSearch.setText(serachContent);

        // The first search runs here, before initListener adds the TextWatcher, so the setText
        // just above does not fire a duplicate request.
        if (isFromWhere == 1) {
            String requestString = setKeyByMode(serachContent);
            searchStationListByMode(serachContent, requestString);
        } else if (isFromWhere == 2) {
            String requestString = setKeyByMode(serachContent);
            searchStationListByStation(serachContent, requestString);
        } else if (isFromWhere == 3) {
            String requestString = setKeyByWarning(serachContent);
            getWarning(serachContent, requestString);
        } else if (isFromWhere == 4) {
            String requestString = setKeyByMode(serachContent);
            searchStationListByStationOnly(serachContent, requestString);
        } else if (isFromWhere == 5) {
            StationMonitorRequestBean requestBean = setKeyByStationMon(serachContent);
            searchStationMonitoringList(serachContent,requestBean);
        }
    }

    /**
     * Mode 5. Parses the response with fastjson, takes names and station_id from detail_list_data
     * at matching indices, and reports through mHandler. A missing data node throws inside the try
     * and is reported as a failure with a toast.
     */
    private void searchStationMonitoringList(String serachContent,StationMonitorRequestBean requestBean) {
        SelsalioAPIs.getPowerStations(null,token,requestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String jsonString) {
                try {
                    StationListResultBean stationListResultBean = JSON.parseObject(jsonString, StationListResultBean.class);
                    List<StationListResultBean.DataBean.DetailListDataBean> detail_list_data = stationListResultBean.getData().getDetail_list_data();
                    searchResult.clear();
                    stationIdResultList.clear();
                    for (int i = 0; i < detail_list_data.size(); i++) {
                        String stationName = detail_list_data.get(i).getStation_name();
                        searchResult.add(stationName);
                        stationIdResultList.add(detail_list_data.get(i).getStation_id());
                    }
                    if (searchResult.size() != 0) {
                        // The keyword travels in msg.obj so the handler can hand it to the adapter
                        // via setSearchKeyWord.
                        Message msg = new Message();
                        msg.what = SEARCH_RESULT_SUCCESSED;
                        msg.obj = serachContent;
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(SEARCH_SUCCESSED_NOSTATIONS);
                    }
                } catch (Exception ex) {
                    mHandler.sendEmptyMessage(SEARCH_RESULT_FAILED);
                    Toast.makeText(mContext, ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String msg) {
                mHandler.sendEmptyMessage(SEARCH_RESULT_FAILED);
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Re-parses the template on every call, sets the key and a vagueCount of 5 as an int, and
     * returns the bean itself rather than JSON.
     */
    private StationMonitorRequestBean setKeyByStationMon(String searchContent) {
        StationMonitorRequestBean requestBean = JSON.parseObject(requestString, StationMonitorRequestBean.class);
        requestBean.setKey(searchContent);
        requestBean.setVagueCount(5);
        return requestBean;
    }

    /**
     * Mode 4. Same handling as searchStationListByStation, except it calls GetMonitorDataOnly. The
     * listener receives an already-deserialized FullMapStationsBean; a null data list throws
     * inside the try.
     */
    private void searchStationListByStationOnly(String serachContent, String jsonString) {
        SelsalioAPIs.GetMonitorDataOnly(null, token, jsonString, new DataReceiveGenericListener<FullMapStationsBean>() {
            @Override
            public void onSuccess(FullMapStationsBean fullMapStationsBean) {
                try {

                    List<FullMapStationsBean.DataBean> data = fullMapStationsBean.getData();
                    searchResult.clear();
                    stationIdResultList.clear();
                    for (int i = 0; i < data.size(); i++) {
                        String stationName = data.get(i).getStationname();
                        searchResult.add(stationName);
                        // The name and id are added in the same iteration, so index i of both
                        // lists describes one station.
                        stationIdResultList.add(data.get(i).getPowerstation_id());
                    }
                    if (searchResult.size() != 0) {
                        Message msg = new Message();
                        msg.what = SEARCH_RESULT_SUCCESSED;
                        msg.obj = serachContent;
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(SEARCH_SUCCESSED_NOSTATIONS);
                    }
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(SEARCH_RESULT_FAILED);
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                mHandler.sendEmptyMessage(SEARCH_RESULT_FAILED);
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Mode 2. Fills both lists from getMonitorData's stationname and powerstation_id fields.
     */
    private void searchStationListByStation(String serachContent, String jsonString) {
        SelsalioAPIs.getMonitorData(null, token, jsonString, new DataReceiveGenericListener<FullMapStationsBean>() {
            @Override
            public void onSuccess(FullMapStationsBean fullMapStationsBean) {
                try {

                    List<FullMapStationsBean.DataBean> data = fullMapStationsBean.getData();
                    searchResult.clear();
                    stationIdResultList.clear();
                    for (int i = 0; i < data.size(); i++) {
                        String stationName = data.get(i).getStationname();
                        searchResult.add(stationName);
                        stationIdResultList.add(data.get(i).getPowerstation_id());
                    }
                    if (searchResult.size() != 0) {
                        Message msg = new Message();
                        msg.what = SEARCH_RESULT_SUCCESSED;
                        msg.obj = serachContent;
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(SEARCH_SUCCESSED_NOSTATIONS);
                    }
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(SEARCH_RESULT_FAILED);
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                mHandler.sendEmptyMessage(SEARCH_RESULT_FAILED);
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 从贡献模式里查询电站
     * @param serachKey
     * @param jsonString
     */
    private void searchStationListByMode(String serachKey,String jsonString) {
        // Mode 1. Only names are collected; stationIdResultList is neither cleared nor filled
        // here, so a row tap in this mode returns a name without an id.
        SelsalioAPIs.getModeOfContribution(null, token, jsonString, new DataReceiveListener() {
            @Override
            public void onSuccess(String jsonString) {
                try {
                    ContributionsListBean contributionsListBean = JSON.parseObject(jsonString, ContributionsListBean.class);
                    List<ContributionsListBean.DataBean.RowsBean> rows = contributionsListBean.getData().getRows();
                    searchResult.clear();
                    for (int i = 0; i < rows.size(); i++) {
                        String stationName = rows.get(i).getName();
                        searchResult.add(stationName);
                    }
                    if (searchResult.size() != 0) {
                        Message msg = new Message();
                        msg.what = SEARCH_RESULT_SUCCESSED;
                        msg.obj = serachKey;
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(SEARCH_SUCCESSED_NOSTATIONS);
                    }
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(SEARCH_RESULT_FAILED);
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String msg) {
                mHandler.sendEmptyMessage(SEARCH_RESULT_FAILED);
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Mode 3. requestString is the JSON built by setKeyByWarning. If it is null or does not parse,
     * the bean stays null, no request is sent and the screen keeps its current contents.
     */
    private void getWarning(String serachKey,String requestString) {
        RequestFaultMessageSearchBean requestFaultMessageSearchBean = null;
        try {
            requestFaultMessageSearchBean = new Gson().fromJson(requestString, RequestFaultMessageSearchBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (requestFaultMessageSearchBean != null) {
            SelsalioAPIs.getWarning(null, token, requestFaultMessageSearchBean, new DataReceiveListener() {
                @Override
                public void onSuccess(String response) {
                    ResponseFaultMessageSearchBean responseFaultMessageSearchBean = null;
                    try {
                        responseFaultMessageSearchBean = new Gson().fromJson(response, ResponseFaultMessageSearchBean.class);
                        if (responseFaultMessageSearchBean != null) {
                            List<ResponseFaultMessageSearchBean.DataBean> data = responseFaultMessageSearchBean.getData();
                            // When data is null, no handler message is posted, so the previous
                            // list stays on screen.
                            if (null != data) {
                                searchResult.clear();
                                for (int i = 0; i < data.size(); i++) {
                                    searchResult.add(data.get(i).getStationname());
                                }
                                if (searchResult.size() != 0) {
                                    Message msg = new Message();
                                    msg.what = SEARCH_RESULT_SUCCESSED;
                                    msg.obj = serachKey;
                                    mHandler.sendMessage(msg);
                                } else {
                                    mHandler.sendEmptyMessage(SEARCH_SUCCESSED_NOSTATIONS);
                                }
                            }
                        } else {
                            // A null-parsed response is treated as no stations, not as a failure.
                            mHandler.sendEmptyMessage(SEARCH_SUCCESSED_NOSTATIONS);
                        }
                    } catch (Exception e) {
                        mHandler.sendEmptyMessage(SEARCH_RESULT_FAILED);
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String msg) {
                    mHandler.sendEmptyMessage(SEARCH_RESULT_FAILED);
                    Toast.makeText(StationTipsActivitiy.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Created with the no-argument constructor during field initialization, so it runs on the
     * activity's thread. All list and visibility changes go through here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEARCH_RESULT_SUCCESSED:
                    // The shared list is checked again because a later callback may have cleared
                    // it between sendMessage and handling.
                    if (searchResult.size() > 0) {
                        if (recyclerviewSite.getVisibility() != View.VISIBLE) {
                            recyclerviewSite.setVisibility(View.VISIBLE);
                        }
                        noSearchRusult.setVisibility(View.GONE);
                        // The adapter gets the current list, then the keyword, then a refresh.
                        mSearchListAdapter.setResults(searchResult);
                        mSearchListAdapter.setSearchKeyWord(String.valueOf(msg.obj));
                        mSearchListAdapter.notifyDataSetChanged();
                    } else {
                        searchResult.clear();
                        stationIdResultList.clear();
                        mSearchListAdapter.notifyDataSetChanged();
                        recyclerviewSite.setVisibility(View.GONE);
                        noSearchRusult.setVisibility(View.VISIBLE);
                    }
                    break;
                // A failure and an empty result produce the same screen: empty lists, the list
                // hidden and the "no result" text shown.
                case SEARCH_RESULT_FAILED:
                    searchResult.clear();
                    stationIdResultList.clear();
                    mSearchListAdapter.notifyDataSetChanged();
                    recyclerviewSite.setVisibility(View.GONE);
                    noSearchRusult.setVisibility(View.VISIBLE);
                    break;
                case SEARCH_SUCCESSED_NOSTATIONS:
                    searchResult.clear();
                    stationIdResultList.clear();
                    mSearchListAdapter.notifyDataSetChanged();
                    recyclerviewSite.setVisibility(View.GONE);
                    noSearchRusult.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    private void initListener() {
        ivSearch.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivClean.setOnClickListener(this);
        tvSearchType.setOnClickListener(this);
        // Picking a type only changes the label text and colour and the adapter's selected
        // position; the search mode stays whatever isFromWhere was.
        popMenuListAdapter.setOnItemClickListener(new StationTypePopAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                //切换搜索方式
                tvSearchType.setText(searchType[position]);
                tvSearchType.setTextColor(Color.BLACK);
                popMenuListAdapter.setSelectPos(position);
                popupWindow.dismiss();
            }
        });
        // Hides the keyboard if it appears open, then returns the tapped name. The id at the same
        // index is added only when the id list has entries, which happens in modes 2, 4 and 5.
        mSearchListAdapter.setOnItemClickListener(new StationTipsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //返回选中的结果
                if (isSoftShowing()) {
                    View v = getWindow().peekDecorView();
                    if (null != v) {
                        if (v.getWindowToken() != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("search_result", searchResult.get(position));
                if (stationIdResultList.size() > 0) {
                    intent.putExtra("station_Id", stationIdResultList.get(position));
                }
                setResult(SEARCH_FOR_ACTIVITY_RESULT, intent);
                finish();
            }
        });
        // Every edit, including programmatic ones such as the clear button's setText, sends a new
        // request for the current mode with no delay or cancelling of earlier ones.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Visibility follows the untrimmed length, so whitespace-only input shows the
                // clear icon while the key sent is "".
                if (editable.length() > 0) {
                    ivClean.setVisibility(View.VISIBLE);
                } else {
                    ivClean.setVisibility(View.GONE);
                }
                String key = editable.toString().trim();
                if (isFromWhere == 1) {
                    String requestString = setKeyByMode(key);
                    searchStationListByMode(key, requestString);
                } else if (isFromWhere == 2) {
                    String requestString = setKeyByMode(key);
                    searchStationListByStation(key, requestString);
                } else if (isFromWhere == 3) {
                    String requestString = setKeyByWarning(key);
                    getWarning(key, requestString);
                } else if (isFromWhere == 4) {
                    String requestString = setKeyByMode(key);
                    searchStationListByStationOnly(key, requestString);
                }else if(isFromWhere == 5){
                    StationMonitorRequestBean requestBean = setKeyByStationMon(key);
                    searchStationMonitoringList(key,requestBean);
                }

            }
        });
    }

    /**
     * 从贡献模式来的
     * @param serachKey
     * @return
     */
    private String setKeyByMode(String serachKey) {
        // Used by modes 1, 2 and 4. Parses with fastjson, sets the key and vagueCount as the
        // string "5", then serializes with Gson. A serialization error is printed and null is
        // returned.
        RequestHomePlantData requestHomePlantData = JSON.parseObject(requestString, RequestHomePlantData.class);
        requestHomePlantData.setKey(serachKey);
        requestHomePlantData.setVagueCount("5");
        String jsonString = null;
        try {
            jsonString = new Gson().toJson(requestHomePlantData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * The whole step sits in a try, so a null or malformed template yields null, which getWarning
     * then turns into a skipped request.
     */
    private String setKeyByWarning(String serachKey){
        String jsonString = null;
        try {
            RequestFaultMessageSearchBean requestFaultMessageSearchBean = JSON.parseObject(requestString, RequestFaultMessageSearchBean.class);
            requestFaultMessageSearchBean.setKey(serachKey);
            requestFaultMessageSearchBean.setVagueCount(5);
            jsonString =  new Gson().toJson(requestFaultMessageSearchBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * Queries getPowerStationTips with the given filters. On success it replaces the searchResult
     * reference with the returned list, which the handler then passes to the adapter via
     * setResults. A failure only shows a toast and posts no handler message.
     */
    private void searchStation(String key, String type, String gc, String isEq) {
        SelsalioAPIs.getPowerStationTips(token, key, type, gc, isEq, new DataReceiveGenericListener<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                //成功
                searchResult = result;
                if (searchResult.size() != 0) {
                    Message msg = new Message();
                    msg.what = SEARCH_RESULT_SUCCESSED;
                    msg.obj = key;
                    mHandler.sendMessage(msg);
                } else {
                    mHandler.sendEmptyMessage(SEARCH_SUCCESSED_NOSTATIONS);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Treats the keyboard as open when the visible frame's bottom is above two-thirds of the decor
     * height. Example: a height of 1920 gives a threshold of 1920*2/3 = 1280; a bottom of 1100
     * returns true, and a full-screen bottom of 1920 returns false.
     */
    private boolean isSoftShowing() {
        //获取DecorView的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        return screenHeight * 2 / 3 > rect.bottom;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                //返回输入的搜索内容
                String serachResult = etSearch.getText().toString().trim();
                if (isSoftShowing()) {
                    View view = getWindow().peekDecorView();
                    if (null != view) {
                        if (view.getWindowToken() != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("search_result", serachResult);
                // The list-result code tells the caller this is free text, so no station_Id extra
                // is included.
                setResult(SEARCH_FOR_ACTIVITY_RESULT_LIST, intent);
                finish();
                break;
            case R.id.iv_clean:
                //清空搜索内容
                ivClean.setVisibility(View.GONE);
                etSearch.setText("");
                break;
            case R.id.tv_search_type:
                //搜索方式
                int mPopWindowWidth = tvSearchType.getWidth();
                int height = tvSearchType.getHeight();
                popMenuListAdapter.setItemHeight(height);
                popupWindow.setWidth(mPopWindowWidth);
                popupWindow.showAsDropDown(tvSearchType, 0, 0);
                break;
            case R.id.iv_back:
                // Finishing without setResult gives the caller Activity.RESULT_CANCELED.
                finish();
                break;
        }
    }


}
