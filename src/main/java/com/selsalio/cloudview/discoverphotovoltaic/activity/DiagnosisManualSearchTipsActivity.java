/*
 * Search screen that suggests power station names as the user types, for a search type chosen by
 * the caller. Each text change starts a request for at most five names of the current type.
 * Answers are posted to a Handler, which switches between the suggestion list and a no-result
 * message. A request counter drops answers to requests that newer typing has replaced. Picking a
 * suggestion or pressing search returns the text and the search type to the caller under
 * SEARCH_SN_FOR_ACTIVITY_RESULT and closes the screen.
 */
package com.selsalio.cloudview.discoverphotovoltaic.activity;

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
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisManualPowerStationRequest;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisManualPowerStationResponse;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class DiagnosisManualSearchTipsActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Handler message codes: names were found, parsing failed, or the answer held no stations.
     */
    private static final int SEARCH_RESULT_SUCCESSED = 5000;
    private static final int SEARCH_RESULT_FAILED = 5001;
    private static final int SEARCH_SUCCESSED_NOSTATIONS = 5009;

    private EditText etSearch;
    private Context mContext;
    private ImageView ivBack;
    private ImageView ivClean;
    private Button btnSearch;
    private RecyclerView rvSearchList;
    private StationTipsListAdapter mSearchListAdapter;
    private TextView tvNoSearchRusult;


    private static final String TAG = "DiagnosisSearchTips";
    private ProgressDialog progressDialog;
    private List<DiagnosisManualPowerStationResponse.DataBean> manualDataBeansList;
    /**
     * Search type from the "search_type" extra (default 1); it is sent with every request and
     * returned to the caller.
     */
    private int gType = 1;
    private String searchContent = "";
    /**
     * Names shown by the adapter, which receives this same list in its constructor; it is cleared
     * at the start of each request.
     */
    private List<String> searchResult;
    private String token;
    /**
     * Raised once per request. Example: typing "ab" sends request 1 and "abc" sends request 2, so
     * a late answer to request 1 finds 1 != 2 and is dropped.
     */
    private int requestSeq;
    /**
     * Result code the calling activity checks in onActivityResult.
     */
    public static final int SEARCH_SN_FOR_ACTIVITY_RESULT = 5100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis_manual_search_tips);
        mContext = this;
        getIntentData();
        initView();
        initListener();
        initData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Used only as the hint text; it may be null when the extra is absent.
        searchContent = intent.getStringExtra("searchContent");
        gType = intent.getIntExtra("search_type", 1);
    }

    private void initView(){
        etSearch = (EditText) findViewById(R.id.et_search);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivClean = (ImageView) findViewById(R.id.iv_clean);
        btnSearch = (Button) findViewById(R.id.btn_search);
        tvNoSearchRusult = (TextView) findViewById(R.id.tv_no_search_result);

        rvSearchList = (RecyclerView) findViewById(R.id.rv_search_list);
    }

    private void initListener(){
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
                // The clean icon is shown only while the box has text.
                if (s.length() > 0) {
                    ivClean.setVisibility(View.VISIBLE);
                } else {
                    ivClean.setVisibility(View.GONE);
                }
                // Every edit sends a request, including one that leaves the box empty, in which
                // case the trimmed key "" is sent as it is.
                String keyword = s.toString().trim();
                getDataByStation(gType, keyword);
            }
        });
    }

    private void initData(){
        etSearch.setHint(searchContent);
        searchResult = new ArrayList<>();
        mSearchListAdapter = new StationTipsListAdapter(mContext, searchResult);
        rvSearchList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvSearchList.setAdapter(mSearchListAdapter);
        mSearchListAdapter.setOnItemClickListener(new StationTipsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The position indexes searchResult, the same list the adapter shows.
                intent.putExtra("search_result", searchResult.get(position));
                intent.putExtra("search_type", gType);
                DiagnosisManualSearchTipsActivity.this.setResult(SEARCH_SN_FOR_ACTIVITY_RESULT, intent);
                finish();
            }
        });
        getToken();
    }

    private void getToken() {
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
    }

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clean:
                ivClean.setVisibility(View.GONE);
                // Setting empty text fires afterTextChanged, which hides the icon again and sends
                // a request with an empty key.
                etSearch.setText("");
                break;
            case R.id.btn_search:
                Intent intent = new Intent();
                // Returns whatever was typed, trimmed, even if no suggestion was picked; the
                // result may be empty.
                intent.putExtra("search_result", etSearch.getText().toString().trim());
                intent.putExtra("search_type", gType);
                DiagnosisManualSearchTipsActivity.this.setResult(SEARCH_SN_FOR_ACTIVITY_RESULT, intent);
                finish();
                break;
        }
    }

    private void getDataByStation(int type, String content) {
        // At most five suggestions are requested for each keystroke.
        int count = 5;
        getDataManualByStation(type, content, count);
    }

    private void getDataManualByStation(int type, String content, int count) {
        // Clears the shown names at once, before the counter moves on, so old suggestions do not
        // stay on screen under the new text.
        clearManualData();
        final int seq = ++requestSeq;
        DiagnosisManualPowerStationRequest diagnosisManualPowerStationRequest = new DiagnosisManualPowerStationRequest();
        diagnosisManualPowerStationRequest.setType(type);
        diagnosisManualPowerStationRequest.setKey(content);
        diagnosisManualPowerStationRequest.setCount(count);

        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getManualIVPowerStationTips(progressDialog, token, diagnosisManualPowerStationRequest, new DataReceiveListener() {

            @Override
            public void onSuccess(String result) {
                // Drops any answer whose request has since been replaced by newer typing.
                if (seq != requestSeq) {
                    return;
                }
                TLog.log(result);
                try {
                    Gson gson = new Gson();
                    DiagnosisManualPowerStationResponse diagnosisManualPowerStationResponse = gson.fromJson(result, DiagnosisManualPowerStationResponse.class);
                    manualDataBeansList = diagnosisManualPowerStationResponse.getData();
                    if (manualDataBeansList != null && manualDataBeansList.size() > 0) {
                        // Names are added to the shared list here, off the Handler, and the
                        // adapter is only notified when the message is handled.
                        for (int i = 0; i < manualDataBeansList.size(); i++) {
                            searchResult.add(manualDataBeansList.get(i).getPwName());
                        }
                        Message message = new Message();
                        message.what = SEARCH_RESULT_SUCCESSED;
                        // The keyword travels with the message so the adapter receives the text
                        // these names matched.
                        message.obj = content;
                        mHandler.sendMessage(message);
                    }else {
                        // A null or empty station list is shown as no results.
                        mHandler.sendEmptyMessage(SEARCH_SUCCESSED_NOSTATIONS);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(SEARCH_RESULT_FAILED);
                }
            }

            @Override
            public void onFailed(String result) {
                // Only shows the server message; no Handler message is sent, so the list keeps
                // whatever state it had.
                Toast.makeText(DiagnosisManualSearchTipsActivity.this, result, Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Built with the no-argument constructor while the activity is being constructed, so messages
     * run on the main thread, where views may be updated.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEARCH_RESULT_SUCCESSED:
                    // The list can be empty here even though names were found, if a newer
                    // keystroke cleared it before this message ran; that case shows the no-result
                    // text.
                    if (searchResult.size() > 0) {
                        if (rvSearchList.getVisibility() != View.VISIBLE) {
                            rvSearchList.setVisibility(View.VISIBLE);
                        }
                        tvNoSearchRusult.setVisibility(View.GONE);
                        // Passes the same shared list back to the adapter, then the keyword,
                        // before redrawing.
                        mSearchListAdapter.setResults(searchResult);
                        mSearchListAdapter.setSearchKeyWord(String.valueOf(msg.obj));
                        mSearchListAdapter.notifyDataSetChanged();
                    }else {
                        searchResult.clear();
                        mSearchListAdapter.notifyDataSetChanged();
                        rvSearchList.setVisibility(View.GONE);
                        tvNoSearchRusult.setVisibility(View.VISIBLE);
                    }
                    break;
                case SEARCH_SUCCESSED_NOSTATIONS:
                    searchResult.clear();
                    mSearchListAdapter.notifyDataSetChanged();
                    rvSearchList.setVisibility(View.GONE);
                    tvNoSearchRusult.setVisibility(View.VISIBLE);
                    break;
                case SEARCH_RESULT_FAILED:
                    searchResult.clear();
                    mSearchListAdapter.notifyDataSetChanged();
                    rvSearchList.setVisibility(View.GONE);
                    tvNoSearchRusult.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Clears the parsed response list as well; the adapter is notified only once a response list
     * exists, that is, after the first successful parse.
     */
    private void clearManualData() {
        if (searchResult != null) {
            searchResult.clear();
        }
        if (manualDataBeansList != null) {
            manualDataBeansList.clear();
            mSearchListAdapter.notifyDataSetChanged();
        }
    }

    private void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Nulling the field makes a second call do nothing.
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }
}
