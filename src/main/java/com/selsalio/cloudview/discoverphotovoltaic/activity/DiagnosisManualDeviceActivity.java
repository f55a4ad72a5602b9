/*
 * Lists the inverters of one power station for manual IV diagnosis in a pull-to-refresh list, and
 * shows the station's environment status above them. The station id comes from the "id" extra and
 * the token from saved preferences. The first load, pull-to-refresh and load-more all call
 * getDataByStation, which clears the shown rows first when clearDataFlag is set. It then parses
 * the JSON answer into the list shared with the adapter and ends the refresh or load-more
 * animation as success or failure. Tapping a row opens DiagnosisManualDeviceDetailsActivity only
 * when that inverter allows IV details; otherwise a toast names the device.
 */
package com.selsalio.cloudview.discoverphotovoltaic.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.discoverphotovoltaic.adapter.DiagnosisManualDeviceAdapter;
import com.selsalio.cloudview.discoverphotovoltaic.bean.DiagnosisManualEquipResponse;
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

public class DiagnosisManualDeviceActivity extends BaseActivity {

    private static final String TAG = "DiagnosisManualDevice";
    private Toolbar toolbar;
    private Context mContext;
    private TextView tvEnvironmentStatus;
    private SmartRefreshLayout srlDiagnosisList;
    /**
     * Last inverter list parsed from a successful answer; historyDataBeansAllList below is the
     * list actually shown and handed to the adapter.
     */
    private List<DiagnosisManualEquipResponse.DataBean.InverterDataBean> historyDataBeansList;
    private List<DiagnosisManualEquipResponse.DataBean.InverterDataBean> historyDataBeansAllList;
    private RecyclerView rvStationList;
    private DiagnosisManualDeviceAdapter diagnosisListAdapter;
    private ImageView ivNoInverter;
    private ProgressDialog progressDialog;

    private int gPageSize = 20;
    private int gPageIndex = 0;
    /**
     * Page index of the last failed request, or 0 after a success; load-more reads it to retry
     * that page instead of advancing.
     */
    private int gPageFailIndex = 0;
    private String token = "";
    private String powerStationId = "";
    private int environmentStatus;
    /**
     * Starts true so the first load clears the list; refresh sets it to true and load-more sets it
     * to false.
     */
    private boolean clearDataFlag = true;
    private AlertDialog alertDialog;

    /**
     * Order matters here: initView must find rvStationList before initData wires its adapter, and
     * initData reads the token before getDataFromServer sends it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis_manual_device);
        mContext = this;
        initToolbar();
        getIntentData();
        initView();
        initListener();
        initData();
        getDataFromServer();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // May be null when the extra is missing; it is passed unchanged to the request and to the
        // detail screen.
        powerStationId = intent.getStringExtra("id");
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blueUsual));
        setSupportActionBar(toolbar);
        // Only valid after setSupportActionBar, which is what makes getSupportActionBar return the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        tvEnvironmentStatus = (TextView) findViewById(R.id.tv_environment_status);
        ivNoInverter = (ImageView) findViewById(R.id.iv_no_inverter);

        srlDiagnosisList = (SmartRefreshLayout) findViewById(R.id.srl_diagnosis_list);
        srlDiagnosisList.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps the rows shown until its answer replaces them, so the list must
                // not be cleared before this request.
                setClearDataFlag(false);
                // Example: the request for page 2 fails, so gPageFailIndex becomes 2 and the next
                // load-more asks for 2 again rather than 3. A failure on page 0 leaves the value
                // at 0, so the next load-more moves on to 1.
                if (gPageFailIndex == 0) {
                    //loadmore
                    gPageIndex++;
                } else {
                    gPageIndex = gPageFailIndex;
                }
                getDataByStation(powerStationId, gPageIndex, gPageSize);
            }
        });
        srlDiagnosisList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 0 also lets noDataVisible show the empty image when the answer
                // has no inverters.
                setClearDataFlag(true);
                gPageIndex = 0;
                getDataByStation(powerStationId, gPageIndex, gPageSize);
            }
        });

        turnOnRefresh();

        rvStationList = (RecyclerView) findViewById(R.id.rv_station_list);
    }

    private void initListener() {

    }

    private void initData() {
        historyDataBeansAllList = new ArrayList<>();
        diagnosisListAdapter = new DiagnosisManualDeviceAdapter(mContext);
        rvStationList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvStationList.setAdapter(diagnosisListAdapter);

        diagnosisListAdapter.setOnItemClickListener(new DiagnosisManualDeviceAdapter.DiagnosisListOnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes historyDataBeansAllList directly, because that is the same
                // list the adapter displays.
                if (historyDataBeansAllList != null && historyDataBeansAllList.size() > 0) {
                    if (historyDataBeansAllList.get(position) != null) {
                        String deviceName = historyDataBeansAllList.get(position).getDeviceName();
                        String deviceSn = historyDataBeansAllList.get(position).getDeviceSn();
                        // The detail screen opens only when the row allows it, and receives
                        // isCanStartIV so it can decide whether a new IV run may start.
                        if (historyDataBeansAllList.get(position).isCanStartIVDetial()) {
                            Intent intent = new Intent(DiagnosisManualDeviceActivity.this, DiagnosisManualDeviceDetailsActivity.class);
                            intent.putExtra("id", powerStationId);
                            intent.putExtra("deviceSn", deviceSn);
                            intent.putExtra("deviceName", deviceName);
                            intent.putExtra("isCanStartIV", historyDataBeansAllList.get(position).isCanStartIV());
                            startActivity(intent);
                        } else {
                            // The message joins the device name and serial number with a dash,
                            // followed by the preparing-data tip on a new line.
                            String resultStr = deviceName + "-" + deviceSn + "\n" + getString(R.string.diagnosis_prepare_data_tip);
                            Toast makeText = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
                            makeText.setText(resultStr);
                            makeText.show();
                        }
                    }
                }

            }
        });

        getToken();
    }

    private void getToken() {
        // Falls back to an empty string when no token has been saved, so token is never null.
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
    }

    private void getDataFromServer() {
        getDataByStation(powerStationId);
    }

    private void dismissAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    private void getDataByStation(String id) {
        // The first load uses page 0 and size 0 through the three-argument version.
        getDataByStation(id, 0, 0);
    }

    private void getDataByStation(String id, int pageIndex, int pageSize) {
        // Clearing before the request empties the screen while a refresh is waiting for its
        // answer.
        if (isClearDataFlag()) {
            clearIVResultHistoryData();
        }
        // Each request gets a new progress dialog, which is handed to the API call and kept so
        // onDestroy can dismiss it.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getIVResultInverterListByID(progressDialog, token, id, new DataReceiveListener() {

            @Override
            public void onSuccess(String result) {
                TLog.log(result);
                try {
                    Gson gson = new Gson();
                    DiagnosisManualEquipResponse diagnosisManualEquipResponse = gson.fromJson(result, DiagnosisManualEquipResponse.class);
                    environmentStatus = diagnosisManualEquipResponse.getData().getEnviromentStatus();
                    setTvEnvironmentStatus(environmentStatus);
                    historyDataBeansList = diagnosisManualEquipResponse.getData().getInverterData();
                    // A null inverter list leaves the rows as they were but still ends the load as
                    // a success.
                    if (historyDataBeansList != null) {
                        // Each answer holds the station's whole list, so it replaces the rows
                        // shown. The adapter is given this same list, so click positions index
                        // straight into it.
                        historyDataBeansAllList.clear();
                        historyDataBeansAllList.addAll(historyDataBeansList);
                        diagnosisListAdapter.setDataList(historyDataBeansAllList);
                        diagnosisListAdapter.notifyDataSetChanged();
                        if (historyDataBeansAllList.size() > 0) {
                            noDataInvisible();
                        } else {
                            noDataVisible();
                        }
                    }
                    // A success clears the retry marker, so the next load-more advances to the
                    // next page.
                    gPageFailIndex = 0;
                    loadSuccess();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // Parse errors are handled like network failures: the page is kept for a retry
                    // and the animation ends as failed.
                    gPageFailIndex = gPageIndex;
                    noDataVisible();
                    loadFail();
                }
            }

            @Override
            public void onFailed(String result) {
                Toast.makeText(DiagnosisManualDeviceActivity.this, result, Toast.LENGTH_SHORT).show();
                gPageFailIndex = gPageIndex;
                noDataVisible();
                loadFail();
            }

        });


    }

    /**
     * Clearing the shared list and notifying the adapter together keeps the adapter from drawing
     * rows that no longer exist.
     */
    private void clearIVResultHistoryData() {
        if (historyDataBeansAllList != null) {
            historyDataBeansAllList.clear();
            diagnosisListAdapter.notifyDataSetChanged();
        }
    }

    private void turnOnRefresh() {
        srlDiagnosisList.setEnableLoadmore(true);
        srlDiagnosisList.setEnableRefresh(true);
        srlDiagnosisList.setRefreshHeader(new ClassicsHeader(mContext));
        srlDiagnosisList.setRefreshFooter(new ClassicsFooter(mContext));
    }

    /**
     * The same callback serves both gestures, so both animations are finished and whichever one is
     * running stops.
     */
    private void loadSuccess() {
        srlDiagnosisList.finishLoadmore(true);
        srlDiagnosisList.finishRefresh(true);
    }

    private void loadFail() {
        srlDiagnosisList.finishLoadmore(false);
        srlDiagnosisList.finishRefresh(false);
    }

    /**
     * Maps 1 to normal, -1 to offline and 2 to data exception; any other value shows the label
     * with an empty status after it.
     */
    public void setTvEnvironmentStatus(int environmentStatus) {
        String statusString = "";
        if (environmentStatus == 1) {
            statusString = getString(R.string.diagnosis_normal);
        } else if (environmentStatus == -1) {
            statusString = getString(R.string.diagnosis_offline);
        } else if (environmentStatus == 2) {
            statusString = getString(R.string.diagnosis_data_exception);
        }
        tvEnvironmentStatus.setText(getString(R.string.diagnosis_environment_status) + statusString);
    }

    public boolean isClearDataFlag() {
        return clearDataFlag;
    }

    public void setClearDataFlag(boolean clearDataFlag) {
        this.clearDataFlag = clearDataFlag;
    }

    private void noDataInvisible() {
        ivNoInverter.setVisibility(View.GONE);
    }

    /**
     * The empty image appears only on page 0 with no rows. For example, a load-more failing on
     * page 3 while rows are shown leaves the image hidden.
     */
    private void noDataVisible() {
        if (gPageIndex == 0 && historyDataBeansAllList.size() == 0) {
            ivNoInverter.setVisibility(View.VISIBLE);
        }
    }

    private void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Nulling the field makes a second call do nothing.
            progressDialog = null;
        }
    }

    /**
     * Dismissing both dialogs here keeps them from staying attached to a window that is being
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissAlertDialog();
        dismissDialog();
    }
}
