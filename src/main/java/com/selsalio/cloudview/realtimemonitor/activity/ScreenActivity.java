/*
 * Shows a filter screen of selectable grids for station type, capacity, running status and
 * investment mode, then hands the choices back to the calling activity as a result. The caller
 * passes the previous boolean selections and a mode number. initData uses the mode to pick which
 * sections appear, and in mode 1 it first asks the server which investment modes the user may
 * filter by before attaching adapters. Grid taps go to the current ScreenAdapter of each grid.
 * Pressing confirm turns the flag arrays into 1-based index arrays and capacity ranges, sends
 * every option when nothing was ticked, and finishes with SCREEN_RESULT.
 */
package com.selsalio.cloudview.realtimemonitor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.faultmessage.bean.RequestFaultMessageSearchBean;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.adapter.ScreenAdapter;
import com.selsalio.cloudview.realtimemonitor.bean.GetStationRangeBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScreenActivity extends BaseActivity {
    /**
     * Holds the investment modes actually offered. It is empty until initData copies in the full
     * list or the server reply picks a subset, and its order sets the positions used in
     * modeContributionChecked.
     */
    private String[] modeContribution = new String[0];

    /**
     * The full list of four investment modes. A mode's position here plus one is the code sent
     * back, whatever subset modeContribution holds, and localised strings are compared with equals
     * to map between the two lists.
     */
    private String[] modeContributionPre = {MyApplication.getContext().getString(R.string.Owner_Full_Payment), MyApplication.getContext().getString(R.string.Owner_Loan), MyApplication.getContext().getString(R.string.Self_investment),MyApplication.getContext().getString(R.string.joint_venture)};
    private String[] stationType = {MyApplication.getContext().getString(R.string.Household_use), MyApplication.getContext().getString(R.string.Roof),  MyApplication.getContext().getString(R.string.Help_the_poor_station),MyApplication.getContext().getString(R.string.Ground_Station), MyApplication.getContext().getString(R.string.Storage_Station)};
    private String[] stationStatus = {MyApplication.getContext().getString(R.string.generate_electricity), MyApplication.getContext().getString(R.string.await), MyApplication.getContext().getString(R.string.stop),MyApplication.getContext().getString(R.string.offline)};
    /**
     * Eight capacity ranges in the same order as the min and max pairs built on confirm, in
     * kilowatts. For example, the 0.5-1 megawatt entry at index 6 becomes 500 to 1000.
     */
    private String[] stationCapacity = {0 + "-" + 5 + MyApplication.getContext().getString(R.string.kW), 5 + "-" + 9 + MyApplication.getContext().getString(R.string.kW), 9 + "-" + 16 + MyApplication.getContext().getString(R.string.kW), 16 + "-" + 30 + MyApplication.getContext().getString(R.string.kW), 30 + "-" + 100 + MyApplication.getContext().getString(R.string.kW), 100 + "-" + 500 + MyApplication.getContext().getString(R.string.kW), 0.5 + "-" + 1 + MyApplication.getContext().getString(R.string.Megawatt), MyApplication.getContext().getString(R.string.More_than_one_MW)};

    /**
     * Stays null until initData reads the caller's extra. In mode 1, a null or empty value is
     * replaced with an all-false array sized to the offered modes.
     */
    private boolean[] modeContributionChecked;
    /**
     * Flags over modeContributionPre that the mapping helpers set to mark which of the four modes
     * to report. Nothing in this class sets them back to false.
     */
    private boolean[] modeContributionCheckedPre = {false, false, false, false};
    /**
     * These defaults are sized to their label arrays. initData overwrites each one with the
     * caller's extra, which is null when the caller did not send that key.
     */
    private boolean[] stationTypeChecked = {false, false, false, false, false};
    private boolean[] stationStatusChecked = {false, false, false, false};
    private boolean[] stationCapacityChecked = {false, false, false, false, false, false, false, false};
    /**
     * Adapter of the investment-mode grid. It is null until a branch or setAdapter creates it, so
     * it stays null in mode 2 and after a failed request.
     */
    private ScreenAdapter screenAdapter;
    private Toolbar toolbar;

    GridView gvStationCapacity;

    /**
     * Bound by the generated injector in onCreate and null again after onDestroy.
     */
    TextView tvComfirm;
    GridView gvModeContribution;
    GridView gvStationType;
    GridView gvStationStatus;
    /**
     * Arrays of 1-based option positions, filled on confirm.
     */
    private int[] numStationTypeChoose;

    private int[] numModeContributionChoose;
    /**
     * Capacity ranges chosen on confirm, sent back as a Serializable extra.
     */
    List<RequestFaultMessageSearchBean.PlanCapacitiesBean> stationCapacityBeans;
    private int[] numStationStatusChoose;

    /**
     * Result code passed to setResult on every confirm path.
     */
    public static final int SCREEN_RESULT = 22222;
    private ProgressDialog progressDialog;
    private String token;
    /**
     * Selects the layout: 1 shows all four sections with server-filtered investment modes, 2 shows
     * type and capacity only, and any other value shows three sections with all four investment
     * modes. initData overwrites this default with the extra, or with -1 when the extra is absent.
     */
    private int ScreenIsFromWhere = 1;

    /**
     * Adapters are replaced rather than updated whenever a branch or the server callback rebuilds
     * a grid.
     */
    private ScreenAdapter gvStationStatusAdapter;
    private ScreenAdapter stationTypeAdapter;
    private ScreenAdapter stationCapacityAdapter;
    TextView tvStationStatus;
    TextView tvModeContribution;
    /**
     * Permission string read from preferences. The investment-mode section is shown only when the
     * string contains the same key it defaults to, so a value that was never stored keeps the
     * section visible.
     */
    private String jurisdiction="android_login_powerstation_list_org";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        // Binding must come before initData, which reads and changes the bound views, and the
        // listeners are attached only after initData has run.
        ButterKnife.inject(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        toolbar.setBackgroundResource(R.drawable.nav_bg);
        toolbar.setNavigationIcon(R.drawable.nav_back);

        setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initData();
        initListener();
    }

    /**
     * 界面初始化--根据用户选择保留样式
     *
     */
    private void initData() {
        jurisdiction=(String)SPUtils.get(this, "Jurisdiction","android_login_powerstation_list_org");
        // getBooleanArrayExtra returns null for a missing key, so these lines replace the field
        // defaults even when the caller sent nothing.
        stationStatusChecked = getIntent().getBooleanArrayExtra("stationStatusCheckedBooleans");
        modeContributionChecked = getIntent().getBooleanArrayExtra("modeContributionCheckedBooleans");

        stationTypeChecked = getIntent().getBooleanArrayExtra("stationTypeCheckedBooleans");
        stationCapacityChecked = getIntent().getBooleanArrayExtra("stationCapacityCheckedBooleans");
        // String.valueOf turns whatever is stored under the token key into the string used for the
        // request.
        token = String.valueOf(SPUtils.get(this, "token", ""));

        // A missing extra gives -1, which takes the last branch below.
        ScreenIsFromWhere = getIntent().getIntExtra("ScreenIsFromWhere", -1);
        // Mode 1 shows all four sections. Adapters are attached only after the server answers, in
        // setAdapter, or in onFailed when the request fails.
        if (ScreenIsFromWhere == 1) {
            tvStationStatus.setVisibility(View.VISIBLE);
            gvStationStatus.setVisibility(View.VISIBLE);
            tvModeContribution.setVisibility(View.VISIBLE);
            gvModeContribution.setVisibility(View.VISIBLE);
            //此处需要从后台请求数据
            getDataFromServer();
        } else if (ScreenIsFromWhere == 2) {
            // Mode 2 hides status and investment mode and attaches the type and capacity grids at
            // once. screenAdapter and gvStationStatusAdapter stay unset, and those two grids get
            // no adapter.
            tvStationStatus.setVisibility(View.GONE);
            gvStationStatus.setVisibility(View.GONE);

            tvModeContribution.setVisibility(View.GONE);
            gvModeContribution.setVisibility(View.GONE);

            stationTypeAdapter = new ScreenAdapter(stationType, stationTypeChecked);
            gvStationType.setAdapter(stationTypeAdapter);
            stationCapacityAdapter = new ScreenAdapter(stationCapacity, stationCapacityChecked);
            gvStationCapacity.setAdapter(stationCapacityAdapter);
        } else {
            // The status grid is hidden here yet still gets an adapter, and the investment-mode
            // grid offers the full four-entry list without a server call.
            tvStationStatus.setVisibility(View.GONE);
            gvStationStatus.setVisibility(View.GONE);
            tvModeContribution.setVisibility(View.VISIBLE);
            gvModeContribution.setVisibility(View.VISIBLE);
            // All four investment modes are offered, as the callers' four checked flags expect.
            modeContribution = modeContributionPre;
            screenAdapter = new ScreenAdapter(modeContribution, modeContributionChecked);
            gvModeContribution.setAdapter(screenAdapter);
            stationTypeAdapter = new ScreenAdapter(stationType, stationTypeChecked);
            gvStationType.setAdapter(stationTypeAdapter);
            stationCapacityAdapter = new ScreenAdapter(stationCapacity, stationCapacityChecked);
            gvStationCapacity.setAdapter(stationCapacityAdapter);
            gvStationStatusAdapter = new ScreenAdapter(stationStatus, stationStatusChecked);
            gvStationStatus.setAdapter(gvStationStatusAdapter);
        }
        // Runs after every branch, so a missing permission hides investment mode in the last
        // branch too. In mode 1, the server reply shows the section again only when the permission
        // is present.
        if(!jurisdiction.contains("android_login_powerstation_list_org"))
        {
            tvModeContribution.setVisibility(View.GONE);
            gvModeContribution.setVisibility(View.GONE);
        }
    }

    /**
     * 当界面可以有投资方式的时候，需要从服务器获取数据，并进行截取
     */
    private void getDataFromServer() {
        // The dialog is handed to the request together with the token read in initData.
        progressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.getFilterSettingByUser(progressDialog, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                // Shows the investment-mode section under the same permission test used at the end
                // of initData.
                if(jurisdiction.contains("android_login_powerstation_list_org"))
                {
                    tvModeContribution.setVisibility(View.VISIBLE);
                    gvModeContribution.setVisibility(View.VISIBLE);
                }
                // When the parsed bean or its data is null, nothing below runs: no grid gets an
                // adapter and no message is shown.
                GetStationRangeBean getStationRangeBean = new Gson().fromJson(result, GetStationRangeBean.class);
                if (getStationRangeBean != null) {
                    GetStationRangeBean.DataBean data = getStationRangeBean.getData();
                    if (data != null) {
                        // Offered modes are collected in the fixed order of modeContributionPre,
                        // so the result is a subsequence of it. For example, flags for loan and
                        // self investment only give [Owner_Loan, Self_investment].
                        List<String> strings = new ArrayList<>();
                        if (data.isFullOwner()) {
                            strings.add(MyApplication.getContext().getString(R.string.Owner_Full_Payment));
                        }
                        if (data.isOwnerLoan()) {
                            strings.add(MyApplication.getContext().getString(R.string.Owner_Loan));
                        }
                        if (data.isSelfInvestment()) {
                            strings.add(MyApplication.getContext().getString(R.string.Self_investment));
                        }
                        if (data.isJointVentureWithOwners()) {
                            strings.add(MyApplication.getContext().getString(R.string.joint_venture));
                        }
                        // Sized to the offered modes, so it can hold fewer than four entries.
                        modeContribution = new String[strings.size()];
                        /**
                         *做一点防护，假如保存重空，则全部设置为false
                         */
                        if (modeContributionChecked == null || modeContributionChecked.length == 0) {
                            // The size follows the offered modes, so two offered modes give a
                            // two-entry flag array that lines up with modeContribution.
                            modeContributionChecked = new boolean[strings.size()];
                            for (int i = 0; i < modeContribution.length; i++) {
                                modeContributionChecked[i] = false;
                            }
                        }

                        // Copies the list into the array field that setAdapter and the confirm
                        // helpers read.
                        for (int i = 0; i < modeContribution.length; i++) {
                            modeContribution[i] = strings.get(i);
                        }
                        // All four adapters are rebuilt here; a failed request gets the type,
                        // capacity and status grids in onFailed.
                        setAdapter();
                    }
                }
            }

            @Override
            public void onFailed(String response) {
                Toast.makeText(ScreenActivity.this, response, Toast.LENGTH_SHORT).show();
                //筛选界面获取不到数据的时候，将投资方式的筛选栏隐藏，只显示另外三种筛选方式
                tvModeContribution.setVisibility(View.GONE);
                gvModeContribution.setVisibility(View.GONE);
                // Only the three remaining grids get adapters here. screenAdapter stays null and
                // the investment-mode grid stays empty.
                stationTypeAdapter = new ScreenAdapter(stationType, stationTypeChecked);
                gvStationType.setAdapter(stationTypeAdapter);
                stationCapacityAdapter = new ScreenAdapter(stationCapacity, stationCapacityChecked);
                gvStationCapacity.setAdapter(stationCapacityAdapter);
                gvStationStatusAdapter = new ScreenAdapter(stationStatus, stationStatusChecked);
                gvStationStatus.setAdapter(gvStationStatusAdapter);
            }
        });

    }

    /**
     * Each listener reads its adapter field at tap time, so adapters replaced later by setAdapter
     * or onFailed receive the taps. A grid with no adapter has no items to tap.
     */
    private void initListener() {
        gvStationStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gvStationStatusAdapter.changeState(position);
            }
        });
        gvModeContribution.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                screenAdapter.changeState(position);
            }
        });
        gvStationType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stationTypeAdapter.changeState(position);
            }
        });
        gvStationCapacity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stationCapacityAdapter.changeState(position);
            }
        });


    }

    /**
     * Rebuilds all four adapters from the current label and flag arrays. It is called only from
     * the success path of the server request, after modeContribution has been filled.
     */
    private void setAdapter() {
        screenAdapter = new ScreenAdapter(modeContribution, modeContributionChecked);
        gvModeContribution.setAdapter(screenAdapter);

        stationTypeAdapter = new ScreenAdapter(stationType, stationTypeChecked);
        gvStationType.setAdapter(stationTypeAdapter);

        stationCapacityAdapter = new ScreenAdapter(stationCapacity, stationCapacityChecked);
        gvStationCapacity.setAdapter(stationCapacityAdapter);

        gvStationStatusAdapter = new ScreenAdapter(stationStatus, stationStatusChecked);
        gvStationStatus.setAdapter(gvStationStatusAdapter);
    }


    /**
     * Builds the result for the confirm button. Each section's flags become 1-based positions; for
     * example, station type flags {false, true, false, false, true} give {2, 5}. When no section
     * shown in the current mode has a ticked option, every option is sent instead with
     * allUnChecked true; otherwise only the ticked options are sent with allUnChecked false. The
     * raw flag arrays also go back, under keys ending in CheckedBoolean.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_comfirm) {
            // getNum loops over the array, so stationTypeChecked must be non-null here in every
            // mode.
            int StationTypeBooleanNum = getNum(stationTypeChecked);
            if (StationTypeBooleanNum != 0) {
                numStationTypeChoose = getNumChoose(StationTypeBooleanNum, stationTypeChecked);
            } else {
                numStationTypeChoose = new int[0];
            }

            int stationCapacityBooleanNum = getNum(stationCapacityChecked);
            // A fresh list is made on each confirm, so ranges never pile up across taps. It stays
            // empty when no capacity is ticked.
            stationCapacityBeans = new ArrayList<>();
            if (stationCapacityBooleanNum != 0) {
                // Each ticked index adds its range; for example, ticks at 1 and 6 give (5, 9) and
                // (500, 1000). Index 7 sends min 1000 with max 0.
                for (int i = 0; i < stationCapacityChecked.length; i++) {
                    if (stationCapacityChecked[i] == true) {
                        if (i == 0) {
                            RequestFaultMessageSearchBean.PlanCapacitiesBean bean = new RequestFaultMessageSearchBean.PlanCapacitiesBean();
                            bean.setMin(0);
                            bean.setMax(5);
                            stationCapacityBeans.add(bean);
                        } else if (i == 1) {
                            RequestFaultMessageSearchBean.PlanCapacitiesBean bean = new RequestFaultMessageSearchBean.PlanCapacitiesBean();
                            bean.setMin(5);
                            bean.setMax(9);
                            stationCapacityBeans.add(bean);
                        } else if (i == 2) {
                            RequestFaultMessageSearchBean.PlanCapacitiesBean bean = new RequestFaultMessageSearchBean.PlanCapacitiesBean();
                            bean.setMin(9);
                            bean.setMax(16);
                            stationCapacityBeans.add(bean);
                        } else if (i == 3) {
                            RequestFaultMessageSearchBean.PlanCapacitiesBean bean = new RequestFaultMessageSearchBean.PlanCapacitiesBean();
                            bean.setMin(16);
                            bean.setMax(30);
                            stationCapacityBeans.add(bean);
                        } else if (i == 4) {
                            RequestFaultMessageSearchBean.PlanCapacitiesBean bean = new RequestFaultMessageSearchBean.PlanCapacitiesBean();
                            bean.setMin(30);
                            bean.setMax(100);
                            stationCapacityBeans.add(bean);
                        } else if (i == 5) {
                            RequestFaultMessageSearchBean.PlanCapacitiesBean bean = new RequestFaultMessageSearchBean.PlanCapacitiesBean();
                            bean.setMin(100);
                            bean.setMax(500);
                            stationCapacityBeans.add(bean);
                        } else if (i == 6) {
                            RequestFaultMessageSearchBean.PlanCapacitiesBean bean = new RequestFaultMessageSearchBean.PlanCapacitiesBean();
                            bean.setMin(500);
                            bean.setMax(1000);
                            stationCapacityBeans.add(bean);
                        } else if (i == 7) {
                            RequestFaultMessageSearchBean.PlanCapacitiesBean bean = new RequestFaultMessageSearchBean.PlanCapacitiesBean();
                            bean.setMin(1000);
                            bean.setMax(0);
                            stationCapacityBeans.add(bean);
                        }
                    }
                }
            }
            // Mode 1 also reads the status and investment-mode flags, and its all-empty test
            // covers all four sections.
            if (ScreenIsFromWhere == 1) {
                int stationStatusBooleanNum = getStationTypeNum(stationStatusChecked);
                if (stationStatusBooleanNum != 0) {
                    numStationStatusChoose = getNumChoose(stationStatusBooleanNum, stationStatusChecked);
                } else {
                    numStationStatusChoose = new int[0];
                }
                // Investment-mode ticks are mapped back to the four-entry list. With offered modes
                // [Owner_Loan, Self_investment], a tick on the first offered mode is sent as 2,
                // not 1.
                int modeContributionBooleanNum = getNum(modeContributionChecked);
                if (modeContributionBooleanNum != 0) {
                    numModeContributionChoose = getNumChooseByModeContibution(modeContributionBooleanNum, modeContributionChecked);
                } else {
                    numModeContributionChoose = new int[0];
                }
                /**
                 *假如四个筛选click都没有点击
                 */
                if (modeContributionBooleanNum == 0 && StationTypeBooleanNum == 0 && stationCapacityBooleanNum == 0 && stationStatusBooleanNum == 0) {
                    /**
                     * 传递回去的状态值应该是全选状态
                     */
                    int[] stationStatusChooseAll = getNumChooseByAll(stationStatusChecked);
                    // Sends every offered investment mode by its position in the full list, which
                    // can be fewer than four codes.
                    int[] modeContributionChooseAll = getModeContributionNumChooseByAll();
                    int[] stationTypeChooseAll = getNumChooseByAll(stationTypeChecked);
                    // All eight ranges are sent, whatever the flags hold.
                    List<RequestFaultMessageSearchBean.PlanCapacitiesBean> stationCapacityChooseAll = getNumChooseByAllByStationCapacity(stationCapacityChecked);
                    Intent intent = new Intent();
                    intent.putExtra("stationStatusChecked", stationStatusChooseAll);
                    intent.putExtra("modeContributionChecked", modeContributionChooseAll);
                    intent.putExtra("stationTypeChecked", stationTypeChooseAll);
                    intent.putExtra("stationCapacityChecked", (Serializable) stationCapacityChooseAll);
                    intent.putExtra("stationStatusCheckedBoolean", stationStatusChecked);
                    intent.putExtra("modeContributionCheckedBoolean", modeContributionChecked);
                    intent.putExtra("stationTypeCheckedBoolean", stationTypeChecked);
                    intent.putExtra("stationCapacityCheckedBoolean", stationCapacityChecked);
                    /**
                     * 将是否点击全部的isAllUnChecked传送回去,检验是不是所有标志都没改
                     * 即选择了全部标志
                     */
                    intent.putExtra("allUnChecked", true);
                    setResult(SCREEN_RESULT, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("stationStatusChecked", numStationStatusChoose);
                    intent.putExtra("modeContributionChecked", numModeContributionChoose);
                    intent.putExtra("stationTypeChecked", numStationTypeChoose);
                    intent.putExtra("stationCapacityChecked", (Serializable) stationCapacityBeans);
                    intent.putExtra("stationStatusCheckedBoolean", stationStatusChecked);
                    intent.putExtra("modeContributionCheckedBoolean", modeContributionChecked);
                    intent.putExtra("stationTypeCheckedBoolean", stationTypeChecked);
                    intent.putExtra("stationCapacityCheckedBoolean", stationCapacityChecked);
                    /**
                     * 将是否点击全部的isAllUnChecked传送回去
                     */
                    intent.putExtra("allUnChecked", false);
                    setResult(SCREEN_RESULT, intent);
                    finish();
                }
            } else if (ScreenIsFromWhere == 2) {
                //假如电站类型和电站大小筛选栏没有点击
                if (StationTypeBooleanNum == 0 && stationCapacityBooleanNum == 0) {
                    /**
                     * 传递回去的状态值应该是全选状态
                     */
                    int[] stationTypeChooseAll = getNumChooseByAll(stationTypeChecked);
                    List<RequestFaultMessageSearchBean.PlanCapacitiesBean> stationCapacityChooseAll = getNumChooseByAllByStationCapacity(stationCapacityChecked);
                    // Mode 2's intent carries only type and capacity, never status or investment
                    // mode.
                    Intent intent = new Intent();
                    intent.putExtra("stationTypeChecked", stationTypeChooseAll);
                    intent.putExtra("stationCapacityChecked", (Serializable) stationCapacityChooseAll);
                    intent.putExtra("stationTypeCheckedBoolean", stationTypeChecked);
                    intent.putExtra("stationCapacityCheckedBoolean", stationCapacityChecked);
                    /**
                     * 将是否点击全部的isAllUnChecked传送回去,检验是不是所有标志都没改
                     * 即选择了全部标志
                     */
                    intent.putExtra("allUnChecked", true);
                    setResult(SCREEN_RESULT, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("stationTypeChecked", numStationTypeChoose);
                    intent.putExtra("stationCapacityChecked", (Serializable) stationCapacityBeans);
                    intent.putExtra("stationTypeCheckedBoolean", stationTypeChecked);
                    intent.putExtra("stationCapacityCheckedBoolean", stationCapacityChecked);
                    /**
                     * 将是否点击全部的isAllUnChecked传送回去
                     */
                    intent.putExtra("allUnChecked", false);
                    setResult(SCREEN_RESULT, intent);
                    finish();
                }
            } else {
                // In this branch the status flags are not read, even though the status grid has an
                // adapter.
                int modeContributionBooleanNum = getNum(modeContributionChecked);
                if (modeContributionBooleanNum != 0) {
                    numModeContributionChoose = getNumChooseByModeContibution(modeContributionBooleanNum, modeContributionChecked);
                } else {
                    numModeContributionChoose = new int[0];
                }
                //三个筛选条件都没有选择
                if (modeContributionBooleanNum == 0 && StationTypeBooleanNum == 0 && stationCapacityBooleanNum == 0) {
                    /**
                     * 传递回去的状态值应该是全选状态
                     */
                    int[] modeContributionChooseByContibution = getModeContributionNumChooseByAll();
                    int[] stationTypeChooseAll = getNumChooseByAll(stationTypeChecked);

                    List<RequestFaultMessageSearchBean.PlanCapacitiesBean> stationCapacityChooseAll = getNumChooseByAllByStationCapacity(stationCapacityChecked);
                    // Because modeContribution holds the full list in this mode, the
                    // investment-mode array sent here is {1, 2, 3, 4}.
                    Intent intent = new Intent();
                    intent.putExtra("modeContributionChecked", modeContributionChooseByContibution);
                    intent.putExtra("stationTypeChecked", stationTypeChooseAll);
                    intent.putExtra("stationCapacityChecked", (Serializable) stationCapacityChooseAll);
                    intent.putExtra("modeContributionCheckedBoolean", modeContributionChecked);
                    intent.putExtra("stationTypeCheckedBoolean", stationTypeChecked);
                    intent.putExtra("stationCapacityCheckedBoolean", stationCapacityChecked);
                    /**
                     * 将是否点击全部的isAllUnChecked传送回去,检验是不是所有标志都没改
                     * 即选择了全部标志
                     */
                    intent.putExtra("allUnChecked", true);
                    setResult(SCREEN_RESULT, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("modeContributionChecked", numModeContributionChoose);
                    intent.putExtra("stationTypeChecked", numStationTypeChoose);
                    intent.putExtra("stationCapacityChecked", (Serializable) stationCapacityBeans);

                    intent.putExtra("modeContributionCheckedBoolean", modeContributionChecked);
                    intent.putExtra("stationTypeCheckedBoolean", stationTypeChecked);
                    intent.putExtra("stationCapacityCheckedBoolean", stationCapacityChecked);
                    /**
                     * 将是否点击全部的isAllUnChecked传送回去
                     */
                    intent.putExtra("allUnChecked", false);
                    setResult(SCREEN_RESULT, intent);
                    finish();
                }
            }
        }
    }

    /**
     * Returns the capacity range for every index below flag.length and ignores the flag values.
     * With the usual eight flags that is all eight ranges, and any index past 7 adds nothing.
     */
    private List<RequestFaultMessageSearchBean.PlanCapacitiesBean> getNumChooseByAllByStationCapacity(boolean[] flag) {
        List<RequestFaultMessageSearchBean.PlanCapacitiesBean> list = new ArrayList<>();
        for (int i = 0; i < flag.length; i++) {
            if (i == 0) {
                RequestFaultMessageSearchBean.PlanCapacitiesBean bean = new RequestFaultMessageSearchBean.PlanCapacitiesBean();
                bean.setMin(0);
                bean.setMax(5);
                list.add(bean);
            } else if (i == 1) {
                RequestFaultMessageSearchBean.PlanCapacitiesBean bean = new RequestFaultMessageSearchBean.PlanCapacitiesBean();
                bean.setMin(5);
                bean.setMax(9);
                list.add(bean);
            } else if (i == 2) {
                RequestFaultMessageSearchBean.PlanCapacitiesBean bean = new RequestFaultMessageSearchBean.PlanCapacitiesBean();
                bean.setMin(9);
                bean.setMax(16);
                list.add(bean);
            } else if (i == 3) {
                RequestFaultMessageSearchBean.PlanCapacitiesBean bean = new RequestFaultMessageSearchBean.PlanCapacitiesBean();
                bean.setMin(16);
                bean.setMax(30);
                list.add(bean);
            } else if (i == 4) {
                RequestFaultMessageSearchBean.PlanCapacitiesBean bean = new RequestFaultMessageSearchBean.PlanCapacitiesBean();
                bean.setMin(30);
                bean.setMax(100);
                list.add(bean);
            } else if (i == 5) {
                RequestFaultMessageSearchBean.PlanCapacitiesBean bean = new RequestFaultMessageSearchBean.PlanCapacitiesBean();
                bean.setMin(100);
                bean.setMax(500);
                list.add(bean);
            } else if (i == 6) {
                RequestFaultMessageSearchBean.PlanCapacitiesBean bean = new RequestFaultMessageSearchBean.PlanCapacitiesBean();
                bean.setMin(500);
                bean.setMax(1000);
                list.add(bean);
            } else if (i == 7) {
                RequestFaultMessageSearchBean.PlanCapacitiesBean bean = new RequestFaultMessageSearchBean.PlanCapacitiesBean();
                bean.setMin(1000);
                bean.setMax(0);
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Returns 1 to flag.length no matter which flags are set; for example, five station type flags
     * give {1, 2, 3, 4, 5}. Only the length is used, so flag must be non-null.
     */
    private int[] getNumChooseByAll(boolean[] flag) {
        int[] choose = new int[flag.length];
        for (int i = 0; i < flag.length; i++) {
            choose[i] = i + 1;
        }
        return choose;
    }

    /**
     * Maps ticks in the offered list back to the full list. For each entry of modeContributionPre,
     * it finds the equal string in modeContribution and marks it when that entry is ticked. With
     * modes [Owner_Loan, Self_investment] and booleans {false, true}, index 2 is marked and the
     * result is {3}. num sizes the result, so it must equal the number of marked entries.
     */
    private int[] getNumChooseByModeContibution(int num, boolean[] booleans) {

        for (int i = 0; i < modeContributionPre.length; i++) {
            for (int j = 0; j < modeContribution.length; j++) {
                if (modeContributionPre[i].equals(modeContribution[j])) {
                    if (booleans[j]) {
                        modeContributionCheckedPre[i] = true;
                        break;
                    }
                }
            }
        }
        int[] s = new int[num];
        int m = 0;
        // Reads the field's flags, so marks set by an earlier call on the same instance are
        // counted as well.
        for (int i = 0; i < modeContributionCheckedPre.length; i++) {
            if (modeContributionCheckedPre[i]) {
                s[m] = i + 1;
                m++;
            }
        }
        return s;
    }

    /**
     * Marks every offered mode in the full list and returns their 1-based positions. For example,
     * offered modes Owner_Full_Payment and joint_venture give {1, 4}, in a result sized by
     * modeContribution.length.
     */
    private int[] getModeContributionNumChooseByAll() {
        for (int i = 0; i < modeContributionPre.length; i++) {
            for (int j = 0; j < modeContribution.length; j++) {
                if (modeContributionPre[i].equals(modeContribution[j])) {
                    modeContributionCheckedPre[i] = true;
                    break;
                }
            }
        }
        int[] s = new int[modeContribution.length];
        int m = 0;
        for (int i = 0; i < modeContributionCheckedPre.length; i++) {
            if (modeContributionCheckedPre[i]) {
                s[m] = i + 1;
                m++;
            }
        }
        return s;
    }


    /**
     * Collects the 1-based positions of true entries. num sizes the array and must equal the count
     * from getNum; for example, {true, false, true} with num 2 gives {1, 3}.
     */
    private int[] getNumChoose(int num, boolean[] booleans) {
        int[] s = new int[num];
        int m = 0;
        for (int i = 0; i < booleans.length; i++) {
            if (booleans[i]) {
                s[m] = i + 1;
                m++;
            }
        }
        return s;
    }

    /**
     * Counts true entries. The count sizes getNumChoose results and shows whether a section is
     * empty.
     */
    private int getNum(boolean[] booleans) {
        int m = 0;
        for (int i = 0; i < booleans.length; i++) {
            if (booleans[i]) {
                m++;
            }
        }
        return m;
    }

    /**
     * Counts true entries the same way as getNum, here for the status flags in mode 1.
     */
    private int getStationTypeNum(boolean[] booleans) {
        int m = 0;
        for (int i = 0; i < booleans.length; i++) {
            if (booleans[i]) {
                m++;
            }
        }
        return m;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in onCreate through the generated reset.
        ButterKnife.reset(this);
    }

}
