/*
 * Lists power stations page by page, lets the user tick some or all of them, and sends a batch
 * change of their grid-connection mode to the server. onCreate sets up the views and fetches page
 * 1. Pull-to-refresh, the search screen, the clear button and the filter screen all go back to
 * page 1 and refetch, while load-more appends the next page. Each fetch builds its JSON body in
 * getRequestString from the current search key and filter arrays. The network callback passes its
 * outcome to mHandler, which merges the rows into rowsTotal and rebuilds the adapter.
 * setChooseTotal keeps listStationId and the total label in step with the ticked rows, and
 * setContributionsMode sends the chosen mode either for all matching stations or for listStationId
 * only.
 */
package com.selsalio.cloudview.discoverphotovoltaic.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.discoverphotovoltaic.adapter.ContributionsListAdapter;
import com.selsalio.cloudview.discoverphotovoltaic.adapter.ContributionsModeAdapter;
import com.selsalio.cloudview.discoverphotovoltaic.bean.ContributionsListBean;
import com.selsalio.cloudview.discoverphotovoltaic.bean.SetInvestBean;
import com.selsalio.cloudview.faultmessage.bean.RequestFaultMessageSearchBean;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.activity.ScreenActivity;
import com.selsalio.cloudview.realtimemonitor.activity.StationTipsActivitiy;
import com.selsalio.cloudview.realtimemonitor.bean.RequestHomePlantData;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.MyDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：批量修改电站类型
 */
public class ModifyOfStationActivity extends BaseActivity {

    TextView tvSearch;
    ImageView ivClean;
    ImageView ivScreen;
    TextView tvScreen;
    LinearLayout llScreen;
    AppCompatCheckBox checkboxAllThisPage;
    RecyclerView rvContributionsList;
    SmartRefreshLayout refreshLayoutList;
    TextView tvTotal;
    Button btnModify;
    AppCompatCheckBox checkboxAll;
    private Toolbar toolbar;
    private RequestHomePlantData requestHomePlantData;
    /**
     * One-based page number. Load-more advances it before the request, and mHandler moves it back
     * when that page comes back empty or fails.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private String token;
    private int withEquipment = -99;
    /**
     * Tells mHandler whether the next result is appended to rowsTotal or replaces it. It is
     * cleared once a load-more result has been handled.
     */
    private boolean isLoadMore = false;
    /**
     * Holds only the most recently fetched page; rowsTotal holds every row on screen, and after a
     * plain refresh it is the same list object as rows.
     */
    private List<ContributionsListBean.DataBean.RowsBean> rows;
    private List<ContributionsListBean.DataBean.RowsBean> rowsTotal;
    private ContributionsListAdapter contributionsListAdapter;
    private ProgressDialog progressDialog;
    private ProgressDialog settingProgressDialog;
    private ContributionsModeAdapter contributionsModeAdapter;
    /**
     * Four-slot selection state given to the mode dialog's adapter; showDialog replaces it with
     * all false each time the dialog opens.
     */
    private boolean[] contributionsModeChoose = {false, false, false, false};
    /**
     * These three tick arrays are passed to ScreenActivity so it reopens with the previous
     * choices, and they are replaced by whatever it returns.
     */
    private boolean[] modeContributionCheckedBooleans = {false, false, false, false};
    private boolean[] stationTypeCheckedBooleans = {false, false, false, false, false};
    private boolean[] stationCapacityCheckedBooleans = {false, false, false, false, false, false, false, false};
    /**
     * 请求成功
     */
    private static final int GET_LIST_SUCCESS = 0;
    /**
     * 请求失败
     */
    private static final int GET_lIST_FAILED = 1;
    /**
     * Runs the list update on the handler's thread after a fetch. Both outcomes first end any
     * refresh or load-more animation through loadSuccess or loadFail.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_LIST_SUCCESS:
                    loadSuccess();
                    // Example: the user is on page 2 and loads more, so pageIndex becomes 3. If
                    // page 3 has rows, they are appended; if it is empty, pageIndex goes back to 2
                    // so the next load-more asks for page 3 again.
                    if (isLoadMore) {
                        if (rows.size() > 0) {
                            rowsTotal.addAll(rows);
                            setChooseTotal();
                            setAdapter();
                        } else {
                            pageIndex--;
                        }
                        isLoadMore = false;
                    } else {
                        // A refresh or new search replaces the whole list, which drops the ticks
                        // of earlier pages.
                        rowsTotal = rows;
                        setChooseTotal();
                        setAdapter();
                    }
                    break;
                case GET_lIST_FAILED:
                    loadFail();
                    // A failed refresh keeps the old rows and pageIndex; only a failed load-more
                    // is rolled back.
                    if (isLoadMore) {
                        pageIndex--;
                        isLoadMore = false;
                    }
                    break;
                default:
                    break;
            }

        }

    };
    /**
     * Ids of the ticked rows, rebuilt from rowsTotal by setChooseTotal and sent when stations are
     * changed one by one.
     */
    private List<String> listStationId = new ArrayList<>();
    private SetInvestBean setInvestBean = new SetInvestBean();
    /**
     * Zero-based row last tapped in the mode dialog; it is sent to the server as that index plus
     * one.
     */
    private int positionContributionsMode = 0;
    /**
     * The filter values returned by ScreenActivity. They stay empty until the filter screen first
     * returns, so early requests carry empty filter lists.
     */
    private int[] modeContributionCheckeds = {};
    private int[] stationTypeCheckeds = {};
    private List<RequestFaultMessageSearchBean.PlanCapacitiesBean> stationCapacityBeanss = new ArrayList<>();
    /**
     * Search text sent as the request key; empty means no search.
     */
    private String searchKey = "";
    private int isFromWhere = 1;
    private static final int SCREEN_REQUEST = 22222;
    private static final int SEARCH_STATION_TIPS_REQUEST = 33333;
    /**
     * Total record count from the server's page info. It is shown in the label, and also as the
     * selected count when checkboxAll is ticked.
     */
    private int records = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_of_station);
        // Binding must come before initToolbar and the setup below, since those read the bound
        // fields.
        ButterKnife.inject(this);
        initToolbar();
        // The saved login token, or an empty string if none was stored; it is sent with every
        // request this screen makes.
        token = String.valueOf(SPUtils.get(ModifyOfStationActivity.this, "token", ""));
        refreshLayoutList.setEnableRefresh(true);// 是否启用下拉刷新功能
        //加载更多
        refreshLayoutList.setRefreshFooter(new ClassicsFooter(this));
        refreshLayoutList.setRefreshHeader(new ClassicsHeader(this));
        //RecyclerView的布局及adapter设置
        rvContributionsList.setLayoutManager(new LinearLayoutManager(ModifyOfStationActivity.this, LinearLayoutManager.VERTICAL, false));
        rvContributionsList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        getDataFromNet(pageIndex);
        initListener();
    }

    private void initListener() {
        refreshLayoutList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Goes back to page 1 with isLoadMore still false, so mHandler replaces rowsTotal
                // instead of appending to it.
                pageIndex = 1;
                getDataFromNet(pageIndex);
            }
        });
        //OnLoadmoreListener当手指滑动上拉时，会触发这个监听事件，执行的就是加载数据的操作
        refreshLayoutList.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page counter moves forward before the request; mHandler undoes this if the
                // page fails or comes back empty.
                pageIndex++;
                isLoadMore = true;
                getDataFromNet(pageIndex);
            }
        });
    }

    /**
     * 请求数据
     */
    private void getDataFromNet(int pageIndexs) {
        // Each fetch makes its own progress dialog, hands it to the API call, and dismisses it in
        // both callbacks.
        progressDialog = UiUtils.progressDialogManger(this);
        String requestString = getRequestString(pageIndexs, pageSize, 0);
        SelsalioAPIs.getModeOfContribution(progressDialog, token, requestString, new DataReceiveListener() {
            @Override
            public void onSuccess(String jsonString) {
                progressDialog.dismiss();
                try {
                    // Any exception while parsing, including a reply with no data or page part, is
                    // reported as a failed load.
                    ContributionsListBean contributionsListBean = JSON.parseObject(jsonString, ContributionsListBean.class);
                    ModifyOfStationActivity.this.records = contributionsListBean.getData().getPage().getRecords();
                    rows = contributionsListBean.getData().getRows();
                    // records and rows are filled before the message is posted, so mHandler reads
                    // this reply's values when it runs.
                    mHandler.sendEmptyMessage(GET_LIST_SUCCESS);
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(GET_lIST_FAILED);
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                mHandler.sendEmptyMessage(GET_lIST_FAILED);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 请求参数
     *
     * @param pageIndexs
     * @param pageSize
     * @param contributionsMode
     */
    private String getRequestString(int pageIndexs, int pageSize, int contributionsMode) {
        // Builds a fresh request each call. Paging and the mode are sent as strings, next to fixed
        // query fields, the filters and the search key.
        requestHomePlantData = new RequestHomePlantData();
        requestHomePlantData.setChangeModeOfContributions(contributionsMode + "");
        RequestHomePlantData.PagerBean pagerBean = new RequestHomePlantData.PagerBean();
        pagerBean.setPageIndex(pageIndexs + "");
        pagerBean.setPageSize(pageSize + "");
        pagerBean.setSord("0");
        pagerBean.setTotalPage("0");
        requestHomePlantData.setPlantQueryType("1");
        requestHomePlantData.setPlantEquipment("1");
        requestHomePlantData.setPlantStatus("99");
        requestHomePlantData.setModuleCode("11");
        requestHomePlantData.setPager(pagerBean);
        //并网方式参数
        List<Integer> modeOfContribution = new ArrayList<>();
        // Filter ids are copied from the int arrays into lists; an empty array sends an empty
        // list.
        for (int i = 0; i < modeContributionCheckeds.length; i++) {
            modeOfContribution.add(modeContributionCheckeds[i]);
        }
        //电站类型参数
        List<Integer> plantTypes = new ArrayList<>();
        for (int i = 0; i < stationTypeCheckeds.length; i++) {
            plantTypes.add(stationTypeCheckeds[i]);
        }

        requestHomePlantData.setModeOfContributions(modeOfContribution);
        requestHomePlantData.setPlantTypes(plantTypes);
        List<RequestFaultMessageSearchBean.PlanCapacitiesBean> planCapacitiesBeen = stationCapacityBeanss;
        List<RequestHomePlantData.PlanCapacitiesBean> planCapacities = new ArrayList<>();
        //电站容量
        if (planCapacitiesBeen != null) {
            // Copies each capacity range's min and max into the request's own bean type; a null
            // filter list leaves the range list empty.
            for (int i = 0; i < planCapacitiesBeen.size(); i++) {
                RequestHomePlantData.PlanCapacitiesBean planCapacitiesBean = new RequestHomePlantData.PlanCapacitiesBean();
                planCapacitiesBean.setMin(planCapacitiesBeen.get(i).getMin());
                planCapacitiesBean.setMax(planCapacitiesBeen.get(i).getMax());
                planCapacities.add(planCapacitiesBean);
            }
        }

        requestHomePlantData.setPlanCapacities(planCapacities);
        requestHomePlantData.setKey(searchKey);

        // Returns null if Gson fails to serialise the request; callers send whatever is returned.
        String requestString = null;
        try {
            requestString = new Gson().toJson(requestHomePlantData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestString;

    }

    private void loadSuccess() {
        // Ends both animations, since the fetch result doesn't say whether a refresh or a
        // load-more started it.
        refreshLayoutList.finishLoadmore(true);
        refreshLayoutList.finishRefresh(true);
    }

    private void loadFail() {
        refreshLayoutList.finishLoadmore(false);
        refreshLayoutList.finishRefresh(false);
    }

    private void setAdapter() {
        // Rebuilds the adapter over the whole rowsTotal every time. It also receives both
        // select-all boxes.
        contributionsListAdapter = new ContributionsListAdapter(ModifyOfStationActivity.this, rowsTotal, checkboxAllThisPage, checkboxAll);
        rvContributionsList.setAdapter(contributionsListAdapter);
        contributionsListAdapter.checkAll();
        if (contributionsListAdapter != null) {
            contributionsListAdapter.setOnItemClickListener(new ContributionsListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //                    每次拿到点击的条目，然后更改
                    rowsTotal.get(position).setCheacked(!rowsTotal.get(position).isCheacked());
                    contributionsListAdapter.checkAll();
                    setChooseTotal();
                }
            });

        }
    }

    /**
     * Rebuilds listStationId from the ticked rows, then updates the label and the modify button.
     */
    private void setChooseTotal() {
        listStationId.clear();
        int num = 0;
        for (int i = 0; i < rowsTotal.size(); i++) {
            if (rowsTotal.get(i).isCheacked()) {
                listStationId.add(rowsTotal.get(i).getId());
                //选中数量加一
                num++;
            }
        }
        //所选内容总条数
        final int totalItemsize = num;
        // Example: with 57 records on the server and 3 rows ticked, the label shows 57 as the
        // total and 3 as the chosen count.
        tvTotal.setText(getString(R.string.common) + records + getString(R.string.Choose) + totalItemsize + getString(R.string.ge));

        // The modify button is disabled only when no row is ticked and checkboxAll is off.
        // Otherwise it is enabled, and with checkboxAll on, the chosen count becomes records, such
        // as 57.
        if (totalItemsize == 0 && !checkboxAll.isChecked()) {
            btnModify.setBackgroundResource(R.drawable.wifi_btn_2);
            btnModify.setClickable(false);
        } else {
            btnModify.setBackgroundResource(R.drawable.wifi_btn_1);
            btnModify.setClickable(true);
            if (checkboxAll.isChecked()) {
                tvTotal.setText(getString(R.string.common) + records + getString(R.string.Choose) + records + getString(R.string.ge));
            }
        }
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//显示返回键
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    /**
     * Single click handler for the bound views, chosen by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkbox_all_this_page:
                // The two select-all boxes exclude each other: ticking one unticks the other
                // before the rows are updated.
                checkboxAll.setChecked(false);
                if (contributionsListAdapter != null) {
                    contributionsListAdapter.checkAll_none(checkboxAllThisPage.isChecked());
                    contributionsListAdapter.notifyDataSetChanged();
                    setChooseTotal();
                }
                break;
            case R.id.checkbox_all:
                checkboxAllThisPage.setChecked(false);
                if (contributionsListAdapter != null) {
                    contributionsListAdapter.checkAll_none(checkboxAllThisPage.isChecked());
                    contributionsListAdapter.notifyDataSetChanged();
                    setChooseTotal();
                }
                break;
            case R.id.tv_search:
                // Passes the search screen a request built with page size 5 and the current
                // filters, plus the current search text; the chosen key comes back under
                // SEARCH_STATION_TIPS_REQUEST.
                Intent intent1 = new Intent(ModifyOfStationActivity.this, StationTipsActivitiy.class);
                intent1.putExtra("requestString", getRequestString(pageIndex, 5, 0));
                intent1.putExtra("isFromWhere", isFromWhere);
                intent1.putExtra("serachContent", tvSearch.getText().toString().trim());
                startActivityForResult(intent1, SEARCH_STATION_TIPS_REQUEST);
                break;
            case R.id.btn_modify:
                showDialog();
                break;
            case R.id.iv_clean:
                searchKey = "";
                tvSearch.setText(searchKey);
                // Reloads from page 1 and resets the pageIndex field to match.
                pageIndex = 1;
                getDataFromNet(pageIndex);
                break;
            case R.id.ll_screen://筛选
                // Passes the current ticks so the filter screen reopens as it was left; its result
                // comes back under SCREEN_REQUEST.
                Intent intent = new Intent(ModifyOfStationActivity.this, ScreenActivity.class);
                intent.putExtra("modeContributionCheckedBooleans", modeContributionCheckedBooleans);
                intent.putExtra("stationTypeCheckedBooleans", stationTypeCheckedBooleans);
                intent.putExtra("stationCapacityCheckedBooleans", stationCapacityCheckedBooleans);
                startActivityForResult(intent, SCREEN_REQUEST);
                break;
        }
    }

    //批量修改
    private void showDialog() {
        // Each opening starts with nothing chosen and confirm disabled, so confirm can only be
        // pressed after a mode row has been tapped.
        contributionsModeChoose = new boolean[]{false, false, false, false};
        final MyDialog myDialog = new MyDialog(this);
        myDialog.setCancelable(false);
        View view = UiUtils.getView(R.layout.modify_contribution_dialog);
        Button btnorgCancel = (Button) view.findViewById(R.id.btn_org_cancel);
        final Button btnorgConfirm = (Button) view.findViewById(R.id.btn_org_confirm);
        ListView lvContributionMode = (ListView) view.findViewById(R.id.lv_contribution_mode);
        contributionsModeAdapter = new ContributionsModeAdapter(contributionsModeChoose);
        btnorgConfirm.setBackgroundResource(R.drawable.wifi_btn_2);
        btnorgConfirm.setEnabled(false);
        lvContributionMode.setAdapter(contributionsModeAdapter);
        lvContributionMode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                contributionsModeAdapter.checkOne(position);
                positionContributionsMode = position;
                btnorgConfirm.setBackgroundResource(R.drawable.wifi_btn_1);
                btnorgConfirm.setEnabled(true);
            }
        });
        btnorgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        btnorgConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                // The dialog closes first, then the mode is sent as the row index plus one:
                // tapping the first row sends mode 1.
                setContributionsMode(positionContributionsMode + 1);
            }
        });
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setContentView(view);
        myDialog.show();
    }

    /**
     * 修改并网类型
     */
    private void setContributionsMode(int position) {
        settingProgressDialog = UiUtils.progressDialogManger(this);
        // With checkboxAll ticked, the request describes every station matching the current
        // filters and key, with page index and size 0, instead of listing ids.
        if (checkboxAll.isChecked()) {
            String requestString = getRequestString(0, 0, position);
            SelsalioAPIs.settingUpTypesOfAllInvestment(settingProgressDialog, token, requestString, new DataReceiveListener() {
                @Override
                public void onSuccess(String jsonString) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        // Only a true "data" field counts as success. A false value or an
                        // unparsable reply shows the connection-failed toast.
                        if (jsonObject.getBoolean("data")) {
                            showMyDialog();
                        } else {
                            Toast.makeText(ModifyOfStationActivity.this, getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(ModifyOfStationActivity.this, getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(String errorMessage) {
                    Toast.makeText(ModifyOfStationActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // Uses listStationId as last rebuilt by setChooseTotal, so it lists exactly the rows
            // ticked on screen.
            setInvestBean.setPlantIds(listStationId);
            setInvestBean.setModeOfContribution(position);
            String jsonBean = null;
            try {
                // If serialisation fails, null is sent as the body.
                jsonBean = new Gson().toJson(setInvestBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SelsalioAPIs.settingUpTypesOfInvestment(settingProgressDialog, token, jsonBean, new DataReceiveListener() {
                @Override
                public void onSuccess(String jsonString) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        if (jsonObject.getBoolean("data")) {
                            showMyDialog();
                        } else {
                            Toast.makeText(ModifyOfStationActivity.this, getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ModifyOfStationActivity.this, getString(R.string.network_connection_fail), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailed(String errorMessage) {
                    Toast.makeText(ModifyOfStationActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * Shown after a successful change; its button also closes this screen, so the list is not
     * reloaded here.
     */
    private void showMyDialog() {
        final MyDialog myDialog = new MyDialog(ModifyOfStationActivity.this);
        myDialog.setCancelable(false);
        View view = UiUtils.getView(R.layout.set_hint);
        Button btnAccept = (Button) view.findViewById(R.id.btn_accept);
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                finish();
            }
        });
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setContentView(view);
        myDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies the filter result only when resultCode also equals SCREEN_REQUEST. The returned
        // arrays replace the stored ticks and filter values, and the list reloads from page 1.
        if ((requestCode == SCREEN_REQUEST) & (resultCode == SCREEN_REQUEST)) {
            //下面是筛选回调参数
            modeContributionCheckedBooleans = data.getBooleanArrayExtra("modeContributionCheckedBoolean");
            stationTypeCheckedBooleans = data.getBooleanArrayExtra("stationTypeCheckedBoolean");
            stationCapacityCheckedBooleans = data.getBooleanArrayExtra("stationCapacityCheckedBoolean");
            boolean allUnCheacked = data.getBooleanExtra("allUnChecked", false);
            // Grey text and icon mean no filter is ticked; blue marks an active filter.
            if (allUnCheacked) {
                tvScreen.setTextColor(Color.rgb(51, 51, 51));
                ivScreen.setImageResource(R.drawable.ic_screen);
            } else {
                tvScreen.setTextColor(Color.rgb(29, 137, 228));
                ivScreen.setImageResource(R.drawable.ic_screen_blue);
            }
            modeContributionCheckeds = data.getIntArrayExtra("modeContributionChecked");
            stationTypeCheckeds = data.getIntArrayExtra("stationTypeChecked");
            stationCapacityBeanss = (List<RequestFaultMessageSearchBean.PlanCapacitiesBean>) data.getSerializableExtra("stationCapacityChecked");
            pageIndex = 1;
            getDataFromNet(pageIndex);
        } else if (requestCode == SEARCH_STATION_TIPS_REQUEST) {
            if (data != null) {
                searchKey = data.getStringExtra("search_result");
                // Shows the clear icon, whose click empties searchKey and reloads page 1.
                ivClean.setVisibility(View.VISIBLE);
                tvSearch.setText(searchKey);
                pageIndex = 1;
                getDataFromNet(pageIndex);
            }
        }

    }
}
