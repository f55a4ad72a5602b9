/*
 * Shows health-diagnosis reminders under three tabs (station, array, string), all fetched together
 * in a single request when the page is created. The three groups from the response are kept in
 * fields, and each tab click hands the matching group's reminder list to one shared adapter, or
 * shows the empty-state layout when that group is missing or empty. gType picks the tab selected
 * after the fetch; users whose stored jurisdiction contains "sys_type_2" lose the station tab and
 * start on the array tab. When the adapter reports a change, the activity drops reminders left
 * with no inverters.
 */
package com.selsalio.cloudview.messagecenter.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.messagecenter.adapter.HealthyDiagnosisMessageResumeRemindAdapter;
import com.selsalio.cloudview.messagecenter.bean.ResponseHealthyDiagnosisResumeRemindBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class HealthyDiagnosisResumeRemindActivity extends BaseActivity {
    private Toolbar toolbar;
    private Context mContext;
    private SegmentedGroup sgDiagnosisTitle;
    private RadioButton rbStationSubhealth;
    private RadioButton rbArraySubhealth;
    private RadioButton rbStringSubhealth;
    private RecyclerView rvMessageList;
    private RelativeLayout rlNoMessage;

    private ProgressDialog progressDialog;
    private String token = "";
    /**
     * Tab shown after loading: 1 station, 2 array, 3 string. Only initView changes it, so tab
     * clicks do not update it.
     */
    private int gType = 1;
    /**
     * Permission string from shared preferences, checked only for the "sys_type_2" marker.
     */
    private String jurisdiction;

    private HealthyDiagnosisMessageResumeRemindAdapter resumeRemindAdapter;
    /**
     * The list currently handed to the adapter; each update method reassigns it, and the adapter
     * callback prunes it in place.
     */
    private List<ResponseHealthyDiagnosisResumeRemindBean.DataBean.PlantsBean.HealthRemindBean> healthRemindList;
    /**
     * Groups from the last successful response. They are null until then, or when the response has
     * no data, and every update method treats null as no messages.
     */
    private ResponseHealthyDiagnosisResumeRemindBean.DataBean.PlantsBean plants;
    private ResponseHealthyDiagnosisResumeRemindBean.DataBean.PvarraysBean pvarrays;
    private ResponseHealthyDiagnosisResumeRemindBean.DataBean.StringsBean strings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_healthy_diagnosis_resume_remind);
        ButterKnife.inject(this);
        mContext = this;
        initToolbar();
        getIntentData();
        initView();
        initData();
        // initData must precede initListener, which registers on the adapter initData creates, and
        // getToken inside initData must run before the request below.
        initListener();
        getHealthCancelRemindList();
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setTitle("");
        toolbar.setNavigationIcon(R.drawable.nav_back);
        //给左上角图标的左边加上一个返回的图标
        toolbar.setBackgroundColor(this.getResources().getColor(R.color.blueUsual));
        //把该控件当成ActionBar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        sgDiagnosisTitle = (SegmentedGroup) findViewById(R.id.sg_diagnosis_title);
        rbStationSubhealth = (RadioButton) findViewById(R.id.rb_station_subhealth);
        jurisdiction = (String) SPUtils.get(this, "Jurisdiction", "");

        // With the station tab removed, updateBackground redraws the segment borders for the two
        // remaining buttons, and gType 2 makes the array tab the starting one so the removed
        // station button is not selected by default.
        if (jurisdiction.contains("sys_type_2")) {
            sgDiagnosisTitle.removeView(rbStationSubhealth);
            sgDiagnosisTitle.updateBackground();
            gType = 2;
        }

        rbArraySubhealth = (RadioButton) findViewById(R.id.rb_array_subhealth);
        rbStringSubhealth = (RadioButton) findViewById(R.id.rb_string_subhealth);
        rvMessageList = (RecyclerView) findViewById(R.id.rv_message_list);
        rlNoMessage = (RelativeLayout) findViewById(R.id.rl_no_message);
    }

    private void initData() {
        // One adapter serves all three tabs; only its data list is swapped.
        resumeRemindAdapter = new HealthyDiagnosisMessageResumeRemindAdapter(mContext, this);
        rvMessageList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvMessageList.setAdapter(resumeRemindAdapter);
        getToken();

    }

    private void initListener() {
        rbStationSubhealth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePlants();
            }
        });
        rbArraySubhealth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePvarrays();
            }
        });
        rbStringSubhealth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateStrings();
            }
        });
        resumeRemindAdapter.setOnItemClickListener(new HealthyDiagnosisMessageResumeRemindAdapter.UpdateDataOnItemClick() {
            @Override
            public void updateData() {
                // Removes reminders whose inverter list has become empty. For inverter counts [0,
                // 2, 0], i=0 removes the first entry and steps back to -1; i=0 then keeps the 2,
                // and i=1 removes the last, leaving one entry.
                for (int i = 0; i < healthRemindList.size(); i++) {
                    if (healthRemindList.get(i).getInverters().size() == 0) {
                        healthRemindList.remove(i);
                        // stay on the same index after removal so the next entry is not skipped
                        i--;
                    }
                }
                // Setting the adapter again before notifying rebinds the RecyclerView; once the
                // last reminder is gone, the empty-state layout replaces the list.
                if (healthRemindList.size() != 0) {
                    rvMessageList.setAdapter(resumeRemindAdapter);
                    resumeRemindAdapter.notifyDataSetChanged();
                } else {
                    noDataVisible();
                }
            }
        });
    }

    private void getToken() {
        token = (String) SPUtils.get(mContext, "token", "");
    }


    /**
     * Follows the same pattern as updatePvarrays and updateStrings. The group's getHealthRemind
     * result replaces the new ArrayList at once, so a null result goes to the empty-state branch,
     * and only a non-empty list is bound and made visible.
     */
    private void updatePlants() {
        if (plants != null) {
            healthRemindList = new ArrayList<>();
            healthRemindList = plants.getHealthRemind();
            if (healthRemindList != null && healthRemindList.size() > 0) {
                rvMessageList.setAdapter(resumeRemindAdapter);
                resumeRemindAdapter.setDataList(healthRemindList);
                resumeRemindAdapter.notifyDataSetChanged();
                noDataInvisible();
            } else {
                noDataVisible();
            }
        } else {
            noDataVisible();
        }
    }

    private void updatePvarrays() {
        if (pvarrays != null) {
            healthRemindList = new ArrayList<>();
            healthRemindList = pvarrays.getHealthRemind();
            if (healthRemindList != null && healthRemindList.size() > 0) {
                rvMessageList.setAdapter(resumeRemindAdapter);
                resumeRemindAdapter.setDataList(healthRemindList);
                resumeRemindAdapter.notifyDataSetChanged();
                noDataInvisible();
            } else {
                noDataVisible();
            }
        } else {
            noDataVisible();
        }
    }

    private void updateStrings() {
        if (strings != null) {
            healthRemindList = new ArrayList<>();
            healthRemindList = strings.getHealthRemind();
            if (healthRemindList != null && healthRemindList.size() > 0) {
                rvMessageList.setAdapter(resumeRemindAdapter);
                resumeRemindAdapter.setDataList(healthRemindList);
                resumeRemindAdapter.notifyDataSetChanged();
                noDataInvisible();
            } else {
                noDataVisible();
            }
        } else {
            noDataVisible();
        }
    }

    /**
     * Checks exactly one tab, and any type outside 1..3 falls back to the station tab, as in
     * updateDataByType; for example, gType 2 checks the array tab and shows pvarrays.
     */
    private void updateUIByType(int type) {
        if (type == 1) {
            rbStationSubhealth.setChecked(true);
            rbArraySubhealth.setChecked(false);
            rbStringSubhealth.setChecked(false);
        } else if (type == 2) {
            rbStationSubhealth.setChecked(false);
            rbArraySubhealth.setChecked(true);
            rbStringSubhealth.setChecked(false);
        } else if (type == 3) {
            rbStationSubhealth.setChecked(false);
            rbArraySubhealth.setChecked(false);
            rbStringSubhealth.setChecked(true);
        } else {
            rbStationSubhealth.setChecked(true);
            rbArraySubhealth.setChecked(false);
            rbStringSubhealth.setChecked(false);
        }

    }

    /**
     * Matches updateUIByType so the checked tab and the displayed list agree.
     */
    private void updateDataByType(int type) {
        if (type == 1) {
            updatePlants();
        } else if (type == 2) {
            updatePvarrays();
        } else if (type == 3) {
            updateStrings();
        } else {
            updatePlants();
        }
    }

    /**
     * Shows the list and hides the empty-state layout; noDataVisible does the opposite.
     */
    private void noDataInvisible() {
        rvMessageList.setVisibility(View.VISIBLE);
        rlNoMessage.setVisibility(View.GONE);
    }

    private void noDataVisible() {
        rvMessageList.setVisibility(View.GONE);
        rlNoMessage.setVisibility(View.VISIBLE);
    }

    private void getHealthCancelRemindList() {
        // The only fetch on this page. It runs once from onCreate, so the tabs show the same data
        // until the activity is created again.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getHealthCancelRemindList(progressDialog, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String data) {
                TLog.log(data);
                try {
                    ResponseHealthyDiagnosisResumeRemindBean responseHealthyDiagnosisResumeRemind = new
                            Gson().fromJson(data, ResponseHealthyDiagnosisResumeRemindBean.class);
                    if (responseHealthyDiagnosisResumeRemind != null) {
                        if (responseHealthyDiagnosisResumeRemind.getData() != null) {
                            plants = responseHealthyDiagnosisResumeRemind.getData().getPlants();
                            pvarrays = responseHealthyDiagnosisResumeRemind.getData().getPvarrays();
                            strings = responseHealthyDiagnosisResumeRemind.getData().getStrings();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // A parse failure leaves the three groups as they were (null on the first
                    // load), so the steps below show the empty state.
                    e.printStackTrace();
                }
                // Runs whether or not the body held data, so after every successful response a tab
                // is selected and either a list or the empty-state layout is shown.
                updateUIByType(gType);
                updateDataByType(gType);
            }

            @Override
            public void onFailed(String error) {
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                // A failure still selects the tab; if no groups were loaded, the empty-state
                // layout appears.
                updateUIByType(gType);
                updateDataByType(gType);
            }
        });
    }

    private void getIntentData() {
    }
}
