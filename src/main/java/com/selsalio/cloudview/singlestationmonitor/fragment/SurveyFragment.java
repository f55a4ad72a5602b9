/*
 * Shows the overview page for one power station: it fetches the station detail and today's power
 * curve from the server, then fills text views, an energy-flow diagram, a statistics panel, a KPI
 * grid, an environment-detector list and a Highcharts area chart. onCreate inflates and binds the
 * layout, sizes the flow-diagram backgrounds from the screen width, builds the chart options and
 * calls initDatas. initDatas reads the station id and permissions from the host and starts both
 * requests, the power request 800 ms after the detail one; pull-to-refresh repeats that pair. The
 * parsed StationDetailBean is kept in stationDetailBean and read later by the flow diagram, the
 * click handlers, the fault screens and the contact and weather bottom sheets. The contact dialogs
 * send owner, station-contact and installer phone numbers to the server and reload the detail on
 * success, so every view setter here runs again on new data.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.app.fragment.SingleStationDetailFragment;
import com.selsalio.cloudview.base.MBaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.activity.EnergyFlowDetailActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.InvestSuggestActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantDetailsActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.PlantInfoActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.PowerStationChartsActivity;
import com.selsalio.cloudview.singlestationmonitor.activity.StationFualtListActivity;
import com.selsalio.cloudview.singlestationmonitor.adapter.EnvironmentalDetectorAdapter;
import com.selsalio.cloudview.singlestationmonitor.adapter.StationKpiAdapter;
import com.selsalio.cloudview.singlestationmonitor.adapter.WeatherDetailAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.AddOwnerBean;
import com.selsalio.cloudview.singlestationmonitor.bean.StationDetailBean;
import com.selsalio.cloudview.singlestationmonitor.bean.StationPowerResultBean;
import com.selsalio.utils.Base64Utils;
import com.selsalio.utils.DateUtils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.InputValUtils;
import com.selsalio.utils.PopupWindowUtils;
import com.selsalio.utils.ProgressDialogManager;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.selsalio.utils.UnitUtils;
import com.selsalio.utils.WeatherImageUtil;
import com.selsalio.view.MSeekBar;
import com.selsalio.view.MyDialog;
import com.selsalio.view.MyListView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.highsoft.highcharts.Common.HIChartsClasses.HIArea;
import com.highsoft.highcharts.Common.HIChartsClasses.HIColumn;
import com.highsoft.highcharts.Common.HIChartsClasses.HICredits;
import com.highsoft.highcharts.Common.HIChartsClasses.HIExporting;
import com.highsoft.highcharts.Common.HIChartsClasses.HILabels;
import com.highsoft.highcharts.Common.HIChartsClasses.HILegend;
import com.highsoft.highcharts.Common.HIChartsClasses.HIMarker;
import com.highsoft.highcharts.Common.HIChartsClasses.HIOptions;
import com.highsoft.highcharts.Common.HIChartsClasses.HIPlotOptions;
import com.highsoft.highcharts.Common.HIChartsClasses.HISeries;
import com.highsoft.highcharts.Common.HIChartsClasses.HIStyle;
import com.highsoft.highcharts.Common.HIChartsClasses.HITitle;
import com.highsoft.highcharts.Common.HIChartsClasses.HITooltip;
import com.highsoft.highcharts.Common.HIChartsClasses.HIXAxis;
import com.highsoft.highcharts.Common.HIChartsClasses.HIYAxis;
import com.highsoft.highcharts.Common.HIColor;
import com.highsoft.highcharts.Common.HIGradient;
import com.highsoft.highcharts.Common.HIStop;
import com.highsoft.highcharts.Core.HIChartView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose layout is inflated once in onCreate and handed to the base class through
 * initView. Most fields are views bound by ButterKnife; the rest are the last parsed station
 * detail and chart objects that later responses update in place.
 */
public class SurveyFragment extends MBaseFragment {


    /**
     * Does nothing: both requests are started from initDatas in onCreate and from pull-to-refresh,
     * not from this hook.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Returns the view that onCreate already inflated and bound, so onCreate must have run before
     * this is called; the ButterKnife bindings and the chart set up in onCreate all live on this
     * instance.
     */
    @Override
    protected View initView() {
        return view;
    }

    /**
     * Creates the blinking animator for energyflowLine. animator is assigned only here, and
     * showPvBatteryGridRelation, updateFlowLine and onDestroy use it, so this hook must have run
     * before the first detail response is handled.
     */
    @Override
    protected void initData() {
        //初始化动画
        animator = initAnimator(energyflowLine);
    }

    /**
     * Builds an alpha animator that fades the view from opaque to transparent in 500 ms and back
     * again, forever, giving one full blink per second. It is not started here; startAnimation and
     * stopAnimation control it.
     */
    private ObjectAnimator initAnimator(TextView view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,
                "alpha", 1f, 0f);
        //动画开始到结束的时间
        objectAnimator.setDuration(500);
        //循环时反向播放
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        //-1为无限次，当值大于零时反转运动会进行相应的次数
        // （包括原始运动）
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        return objectAnimator;
    }

    /**
     * The views below are bound from fragment_survey by ButterKnife.inject in onCreate and
     * released by ButterKnife.reset in onDestroy, so they can only be used between those two
     * calls.
     */
    @InjectView(R.id.up_leftTv)
    TextView leftTopTv;
    @InjectView(R.id.up_leftIcon)
    ImageView leftArrowTop;
    @InjectView(R.id.down_leftTv)
    TextView leftBottomTv;
    @InjectView(R.id.down_leftIcon)
    ImageView leftArrowBottom;
    @InjectView(R.id.down_centerTv)
    TextView centerTv;
    ImageView rightArrowCenter;
    @InjectView(R.id.down_rightTv)
    TextView rightTv;
    @InjectView(R.id.iv_question)
    ImageView ivQuestion;
    @InjectView(R.id.iv_weather)
    ImageView ivWeather;
    @InjectView(R.id.tv_weather)
    TextView tvWeather;
    @InjectView(R.id.tv_generation)
    TextView tvGeneration;
    @InjectView(R.id.tv_generation_unit)
    TextView tvGenerationUnit;
    @InjectView(R.id.tv_money)
    TextView tvMoney;
    @InjectView(R.id.tv_money_unit)
    TextView tvMoneyUnit;
    @InjectView(R.id.tv_env_con_value)
    TextView tvEnvConValue;
    @InjectView(R.id.tv_env_company)
    TextView tvEnvCompany;
    @InjectView(R.id.tv_total_investment)
    TextView tvTotalInvestment;
    @InjectView(R.id.tv_total_investment_company)
    TextView tvTotalInvestmentCompany;
    @InjectView(R.id.tv_accumulated_income)
    TextView tvAccumulatedIncome;
    @InjectView(R.id.tv_accumulated_income_company)
    TextView tvAccumulatedIncomeCompany;
    @InjectView(R.id.tv_recovered_investment)
    TextView tvRecoveredInvestment;
    @InjectView(R.id.tv_recovered_investment_company)
    TextView tvRecoveredInvestmentCompany;


    @InjectView(R.id.tv_generation_pr_value)
    TextView tvGenerationPrValue;
    @InjectView(R.id.tv_conOFLoad)
    TextView tvConOfLoad;
    @InjectView(R.id.tv_selfUseNum)
    TextView tvSelfUseNum;
    @InjectView(R.id.tv_selfUseNum2)
    TextView tvSelfUseNum2;
    @InjectView(R.id.tv_sellYield)
    TextView tvSellYield;
    @InjectView(R.id.tv_buyYield)
    TextView tvBuyYield;

    @InjectView(R.id.tv_pvYieldNum)
    TextView tvPvYieldNum;
    /**
     * Front and behind labels show the two sides of a split as percentages: initData writes 100
     * minus the sell or buy percent in front and the percent itself behind.
     */
    @InjectView(R.id.seekbar_front1)
    TextView seekbarFront1;
    @InjectView(R.id.seekbar_behind1)
    TextView seekbarBehind1;
    @InjectView(R.id.seekbar_front2)
    TextView seekbarFront2;
    @InjectView(R.id.seekbar_behind2)
    TextView seekbarBehind2;
    @InjectView(R.id.center_tv_dg)
    TextView center_tv_dg; //柴油机
    @InjectView(R.id.generation_power)
    TextView tvPowerValue;
    /**
     * Progress is set to 100 minus the sell percent (sbMain1) or buy percent (sbMain2), cast to an
     * int, so it matches the front labels apart from the dropped fraction.
     */
    @InjectView(R.id.sbMain1)
    MSeekBar sbMain1;
    @InjectView(R.id.sbMain2)
    MSeekBar sbMain2;
    @InjectView(R.id.ll_statistics_charts)
    LinearLayout llStatisticsCharts;
    @InjectView(R.id.rl_power_charts)
    RelativeLayout rlPowerCharts;
    /**
     * Parallel-inverter marker on the flow diagram, made visible only when the detail reports
     * parallel inverters.
     */
    @InjectView(R.id.is_parallel_Inventers)
    ImageView is_parallel_Inventers;
    @InjectView(R.id.left_arrow_bottom)
    ImageView left_arrow_bottom;//下面箭头(左)
    @InjectView(R.id.left_arrow_top)
    ImageView left_arrow_top;//上面箭头(左)
    @InjectView(R.id.right_arrow_center)
    ImageView right_arrow_center;      //中间右箭头
    @InjectView(R.id.right_arrow_center_dg)
    ImageView right_arrow_center_dg;   //柴油机右箭头
    /**
     * These four labels carry the pv, battery, load and grid texts in the layout without the
     * homekit variant; each is placed as a fraction of bgPicWidth and bgPicHeight.
     */
    @InjectView(R.id.left_bottom_tv)
    TextView left_bottom_tv;//左下电池
    @InjectView(R.id.left_top_tv)
    TextView left_top_tv;//左上光伏
    @InjectView(R.id.center_tv)
    TextView center_tv;//户用
    @InjectView(R.id.right_tv)
    TextView right_tv;//右边大电网

    @InjectView(R.id.gv_station_kpi)
    GridView gvStationKpi;
    @InjectView(R.id.lv_env_monitor)
    MyListView lvEnvMonitor;
    @InjectView(R.id.svcontent)
    public ScrollView svContent;
    @InjectView(R.id.seekbar)
    FrameLayout llLightStorage;
    @InjectView(R.id.view_lightStorage)
    View viewLightStorage;
    @InjectView(R.id.view_env_monitor)
    View viewEnvMonitor;
    @InjectView(R.id.refresh_view)
    SmartRefreshLayout rvSurvey;
    /**
     * showPvBatteryGridRelation makes exactly one of rl_with_homekit and rl_without_homekit
     * visible, choosing the first when the powerflow says isHomKit or the detail has a grid load.
     */
    @InjectView(R.id.rl_with_homekit)
    RelativeLayout rl_with_homekit;  //有HomeKit

    @InjectView(R.id.rl_without_homekit)
    RelativeLayout rl_without_homekit;  //没有HomeKit

    @InjectView(R.id.energyflow_image)
    ImageView energyflow_image;

    @InjectView(R.id.energyflow_image_homekit)
    ImageView energyflow_image_homekit;


    /**
     * Labels and arrows of the homekit diagram, positioned as fractions of homeKitBGPicWidth and
     * homeKitBGPicHeight.
     */
    @InjectView(R.id.left_middle_tv_homekit)
    TextView left_middle_tv_homekit;
    @InjectView(R.id.right_tv_homekit)
    TextView right_tv_homekit;
    @InjectView(R.id.center_tv_homekit)
    TextView center_tv_homekit;
    @InjectView(R.id.left_arrow_bottom_homekit)
    ImageView left_arrow_bottom_homekit;
    @InjectView(R.id.left_arrow_top_homekit)
    ImageView left_arrow_top_homekit;
    @InjectView(R.id.right_arrow_center_homekit)
    ImageView right_arrow_center_homekit;
    /**
     * Battery SOC label, shown only for stored stations and hidden again by
     * showPvBatteryGridRelation when the powerflow reports more than one battery.
     */
    @InjectView(R.id.tv_soc_value)
    TextView tvSocValue;
    /**
     * energyflowLine blinks through animator while powerLimit is true; energyflowAntiReflux always
     * copies its visibility.
     */
    @InjectView(R.id.energyflow_line)
    TextView energyflowLine;
    @InjectView(R.id.energyflow_anti_reflux)
    TextView energyflowAntiReflux;
    @InjectView(R.id.energyflow_image_anti_reflux)
    ImageView energyflowImage;
    /**
     * Fault button, visible with the warning text only when warning_count is above 0; its click
     * goes through goActivityBySize.
     */
    @InjectView(R.id.btn_grid_loss)
    Button btnGridLoss;
    @InjectView(R.id.right_arrow_center_house)
    ImageView right_arrow_center_house;
    @InjectView(R.id.tv_essential_info)
    TextView tvEssentialInfo;
    @InjectView(R.id.tv_hint)
    TextView tvHint;
    @InjectView(R.id.iv_investment)
    ImageView ivInvestment;
    @InjectView(R.id.tv_station_status)
    TextView tvStationStatus;
    /**
     * The PR pair and the generation-rate pair are shown alternately: PR when environment
     * detectors exist, generation rate otherwise.
     */
    @InjectView(R.id.tv_eman)
    TextView tvGenerationPrTitle;
    @InjectView(R.id.tv_generation_rate_title)
    TextView tvGenerationRateTitle;
    @InjectView(R.id.tv_generation_rate_value)
    TextView tvGenerationRateValue;
    @InjectView(R.id.iv_phone)
    ImageView ivPhone;
    /**
     * Kept as a field so the click listeners inside the contact sheet can dismiss it before
     * opening an edit dialog or the dialer.
     */
    private BottomSheetDialog bottomSheetContactDialog;
    /**
     * Main-thread handler that delays the power request by 800 ms; onDestroy removes its pending
     * callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Progress dialog handed to the network helpers. getDetailFromNet, getPowerFromServer and the
     * owner dialogs all overwrite this one field, so it holds whichever dialog was created last.
     */
    private ProgressDialog progressDialog;
    /**
     * Separate progress dialog for the contact saves in modifyContactDialog_V3 and
     * modifyContactDialog.
     */
    private ProgressDialog progressDialog1;
    /*   * 屏幕总宽度   */
    private int screenWidth;
    /**
     * Flow-diagram background size in pixels; every label and arrow position in the plain layout
     * is a fraction of these two values on the 1364 by 600 reference grid set in onCreate.
     */
    private int bgPicWidth;
    private int bgPicHeight;
    /**
     * Same idea for the homekit background, on a 1310 by 384 reference grid.
     */
    private int homeKitBGPicWidth;
    private int homeKitBGPicHeight;
    /**
     * Last successfully parsed detail response; null until the first detail request succeeds, and
     * read by the click handlers, dialogs and flow-diagram methods.
     */
    private StationDetailBean stationDetailBean;
    private WeatherDetailAdapter weatherAdapter;
    /**
     * Auth token read from SPUtils once in initDatas and sent with every request.
     */
    private String token;
    /**
     * Station id taken from the host; while it is empty both fetch methods return without sending
     * a request.
     */
    public String stationID = "";
    private String stationName = "";
    /**
     * Receives the station name and collection state after each successful detail load; may be
     * null, and every call checks it.
     */
    private OnSubFragmentCallbackListener clickListener;
    /**
     * When true, today's generation and income show "--" and the KPI adapter is told through
     * setBpuFlag.
     */
    private boolean only_bpu = false;                  //是否只有电表模式
    private boolean only_bps = false;                  //是否只有电池模式
    /**
     * Checked by substring: containing "VIEW" shows the station-info link, containing "EDIT" turns
     * the contact-sheet buttons into add buttons where no number exists.
     */
    private String permissions;  //电站的权限
    /**
     * Whole daily forecast list of the first weather entry, fed to the grid in the weather bottom
     * sheet.
     */
    private List<StationDetailBean.DataBean.WeatherBean.HeWeather6Bean.DailyForecastBean> weatherList;
    /**
     * Equipment items with a non-empty warning code, rebuilt on each detail load and read by
     * goActivityBySize.
     */
    private List<StationDetailBean.DataBean.EquipmentBean> equipmentBeanByFault;
    private List<StationDetailBean.DataBean.EquipmentBean> equipmentBean;
    private ObjectAnimator animator;
    /**
     * Month energy, month income, total power and total income, each formatted to two decimals, in
     * the order the KPI adapter expects.
     */
    private String[] kpis;
    /**
     * Root view inflated in onCreate and returned by initView.
     */
    private View view;

    /**
     * Chart view and its option objects are created once; setHightChartsPowerData mutates options,
     * series1 and both y axes and reloads the view on each power response.
     */
    private HIChartView chartViewPower;
    private HIOptions options;
    private HIColor hiColor;
    private HIYAxis yAxis1, yAxis2;
    private HIArea series1;
    private StationKpiAdapter stationKpiAdapter;
    /**
     * Copied from the detail in showGenSet and used there to pick between the generator and
     * non-generator flow images.
     */
    private boolean hasGenset;
    /**
     * Whether the station has storage; initData uses it to show and place the SOC label.
     */
    private boolean isLightStorage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating in onCreate means the view and its bindings exist for the whole fragment, and
        // initView simply returns them.
        view = View.inflate(mContext, R.layout.fragment_survey, null);
        ButterKnife.inject(this, view);
        // 获得屏幕宽度 函数
        screenWidth = UiUtils.getDeviceWidth(getActivity());
        //mainFlowLayout高度
        bgPicWidth = screenWidth;
        // Height keeps the image aspect: for a 1080 px wide screen, 1080 * 600 / 1364 = 475 px
        // after integer division; the homekit height below uses 384 / 1310 the same way, giving
        // 316 px.
        bgPicHeight = screenWidth * 600 / 1364;
        //homekit mainFlowLayout高度
        homeKitBGPicWidth = screenWidth;

        //使用同样的比例尺能让布局和图片完全结合
        homeKitBGPicHeight = screenWidth * 384 / 1310;

        // The chart view must be looked up before initHIOptions, which ends with
        // chartViewPower.setOptions.
        chartViewPower = view.findViewById(R.id.chart_view_power);
        // Options are built before initDatas so series1 and both y axes exist when the delayed
        // power response arrives.
        initHIOptions();
        initDatas();
    }

    private void initDatas() {
        // SPUtils defaults to true, so the tip appears only on the first entry; the flag is
        // written false before the popup is posted.
        boolean flag = (boolean) SPUtils.get(mContext, "station_info", true);     //判断是否第一次进来，显示提示信息
        if (flag) {
            SPUtils.put(mContext, "station_info", false);
            // Posted so the popup is anchored after tvEssentialInfo has been laid out.
            tvEssentialInfo.post(new Runnable() {
                @Override
                public void run() {
                    new PopupWindowUtils().showTipPopupWindow(tvEssentialInfo, getString(R.string.hint_station_info), false, UiUtils.dip2px(mContext, 158), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //消失的时候，不做任何操作
                        }
                    });
                }
            });
        }
        //   获取token
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
        //下拉、上拉
        rvSurvey.setRefreshHeader(new ClassicsHeader(mContext));
        // Only pull-down refresh is used; load-more is switched off and its callback below is
        // empty.
        rvSurvey.setEnableLoadmore(false);
        // Id and permissions come from the host: fields of PlantDetailsActivity directly, or under
        // MainActivity the first SingleStationDetailFragment among the parent's sibling fragments.
        // With any other host neither request starts here.
        if (mContext instanceof PlantDetailsActivity) {
            PlantDetailsActivity act = (PlantDetailsActivity) mContext;
            stationID = act.pwID;
            permissions = act.permissions;
            // Detail first, then the power curve 800 ms later through the handler; both responses
            // call finishRefresh.
            getDetailFromNet();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPowerFromServer();
                }
            }, 800);//用Handler延迟执行
        } else if (mContext instanceof MainActivity) {
            // Needs a parent fragment. The loop stops at the first match; if none is found the id
            // stays empty and both fetch methods return early.
            List<Fragment> fs = getParentFragment().getFragmentManager().getFragments();
            for (Fragment f : fs) {
                if (f != null && f instanceof SingleStationDetailFragment) {
                    SingleStationDetailFragment stationFragment = (SingleStationDetailFragment) f;
                    stationID = stationFragment.stationId;
                    stationName = stationFragment.stationName;
                    permissions = stationFragment.permissions;
                    break;
                }
            }
            getDetailFromNet();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPowerFromServer();
                }
            }, 800);//用Handler延迟执行

        }
        // Must exist before initData(StationDetailBean) runs, since that method clears and refills
        // it on every load.
        equipmentBeanByFault = new ArrayList<>();
        // The KPI grid starts with an empty adapter; initData later pushes values through
        // setIconcompany and notifyDataSetChanged.
        stationKpiAdapter = new StationKpiAdapter(mContext);
        gvStationKpi.setAdapter(stationKpiAdapter);
        // Registers the refresh handler and the flow-diagram click.
        initListener();
    }

    private void initListener() {
        // Pull-down repeats the start-up pair: detail now, power curve 800 ms later.
        rvSurvey.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新（最外层的刷新器）
                getDetailFromNet();
                handler.postDelayed(new Runnable() {//用Handler延迟执行
                    @Override
                    public void run() {
                        getPowerFromServer();
                    }
                }, 800);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }
        });
        // Tapping the flow frame opens EnergyFlowDetailActivity with the whole detail, only when
        // the last parsed detail reports parallel inverters.
        llLightStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stationDetailBean.getData() != null && stationDetailBean.getData().isParallelInventers() == true) {
                    EnergyFlowDetailActivity.start(getActivity(), stationDetailBean);
                }
            }
        });
    }

    /**
     * 获取电站详情
     */
    private void getDetailFromNet() {

        // With no station id this returns without a request, so a running pull-down is not
        // finished here.
        if (TextUtils.isEmpty(stationID)) return;

        // A new progress dialog is created for each request and passed to the API helper.
        progressDialog = UiUtils.progressDialogManger(mContext);

        // Both callbacks end the pull-down refresh, so the refresh header never stays open after a
        // reply or failure.
        SelsalioAPIs.getMonitorDetailByPowerstationId_V4(progressDialog, token, stationID, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                // Logs the raw reply at debug level under the tag "result".
                Log.d("result", result);
                try {
                    // Parsed with fastjson; a string code of "0" means success. initData runs
                    // after finishRefresh(true), so an exception from it reaches the catch below,
                    // which calls finishRefresh(false) as well.
                    stationDetailBean = JSON.parseObject(result, StationDetailBean.class);
                    if ("0".equals(stationDetailBean.getCode())) {
                        finishLoadmoreTrue();
                        initData(stationDetailBean);
                    } else {
                        // A non-"0" code leaves every view as the previous load left it.
                        finishLoadmoreFalse();
                    }
                } catch (Exception e) {
                    finishLoadmoreFalse();
                }
            }

            @Override
            public void onFailed(String str) {
                finishLoadmoreFalse();
            }
        });
    }

    /**
     * Ends the pull-down refresh in its failed state.
     */
    public void finishLoadmoreFalse() {
        rvSurvey.finishRefresh(false);
    }

    /**
     * Ends the pull-down refresh in its successful state.
     */
    public void finishLoadmoreTrue() {
        rvSurvey.finishRefresh(true);
    }

    /**
     * Fills every overview section from one detail response. Sections inside their own try fall
     * back to "--" or keep their previous content on error; sections outside a try throw to
     * getDetailFromNet's catch and skip everything after them. only_bpu and only_bps are read
     * first because the generation, income and KPI sections depend on them.
     */
    private void initData(StationDetailBean bean) {

        //名字
        try {
            stationName = bean.getData().getInfo().getStationname();
            // The station name is reported before the collection state.
            if (clickListener != null) {
                clickListener.onLoadStationNameSuccess(stationName);
            }
            //收藏状态
            int is_collection = bean.getData().getIs_collection();
            if (clickListener != null) {
                clickListener.onLoadDataSuccess(is_collection);
            }
            // If anything above throws, these two flags keep their values from the previous load.
            only_bpu = bean.getData().getInfo().isOnly_bpu();
            only_bps = bean.getData().getInfo().isOnly_bps();
        } catch (Exception e) {
            // The exception message is shown as a toast and loading continues with the next
            // section.
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }


        //今日发电
        try {
            // One decimal for today's generation; "--" with the unit hidden when only_bpu is set
            // or formatting throws.
            String generation = UnitUtils.keepOneDecDig(bean.getData().getKpi().getPower());
            if (only_bpu) {
                tvGeneration.setText("--");
                tvGenerationUnit.setVisibility(View.GONE);
            } else {
                tvGeneration.setText(generation);
                tvGenerationUnit.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            tvGeneration.setText("--");
            tvGenerationUnit.setVisibility(View.GONE);
        }

        //今日收益
        try {
            // Same rule as today's generation, with two decimals.
            String income = UnitUtils.keepTwoDecDig(bean.getData().getKpi().getDay_income());
            if (only_bpu) {
                tvMoney.setText("--");
                tvMoneyUnit.setVisibility(View.GONE);
            } else {
                tvMoney.setText(income);
                tvMoneyUnit.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            tvMoney.setText("--");
            tvMoneyUnit.setVisibility(View.GONE);
        }
        //天气
        try {
            // Only the first weather entry and its first daily forecast are used as today. The
            // condition code text is parsed with Integer.valueOf for WeatherImageUtil; any failure
            // leaves the previous text and icon.
            if (bean.getData().getWeather().getHeWeather6().size() > 0) {
                weatherList = bean.getData().getWeather().getHeWeather6().get(0).getDaily_forecast();
                // For a forecast with tmp_max 28 and tmp_min 19 the text reads "28/19℃".
                String weather = bean.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getTmp_max() + "/" + bean.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getTmp_min() + "℃";
                String cond_code_d = bean.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getCond_code_d();

                tvWeather.setText(weather);
                int code = Integer.valueOf(cond_code_d).intValue();
                ivWeather.setImageDrawable(WeatherImageUtil.getWeatherImage(code, 64));
            }
        } catch (Exception e) {
        }

        //开关
        //判断权限
        if (TextUtils.isEmpty(permissions) || !permissions.contains("VIEW")) {
            // A null or empty permission string, or one without the substring "VIEW", hides the
            // station-info link.
            tvEssentialInfo.setVisibility(View.GONE);
        } else {
            tvEssentialInfo.setVisibility(View.VISIBLE);
        }

        //电站状态 tvStationStatus
        setStationByStatus(tvStationStatus, bean.getData().getInfo().getStatus());

        //SOC
        isLightStorage = bean.getData().getInfo().isIs_stored();
        // For a 1080 px screen the SOC label sits at leftMargin 1080 * 135 / 1364 = 106 and
        // bottomMargin 475 * 185 / 600 = 146. Its text is set only when powerflow exists, and
        // showPvBatteryGridRelation may hide it afterwards.
        if (isLightStorage == true) {
            tvSocValue.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvSocValue.getLayoutParams();
            params.leftMargin = bgPicWidth * 135 / 1364;
            params.bottomMargin = bgPicHeight * 185 / 600;
            tvSocValue.setLayoutParams(params);
            tvSocValue.setGravity(Gravity.BOTTOM);
            if(bean.getData().getPowerflow()!=null){
                tvSocValue.setText(bean.getData().getPowerflow().getSocText());
            }
        } else {
            tvSocValue.setVisibility(View.GONE);
        }
        //故障
        equipmentBeanByFault.clear();
        // The equipment list is stored even when there are no warnings.
        equipmentBean = bean.getData().getEquipment();
        // The fault list is refilled only when warning_count is above 0; otherwise it stays empty
        // and the button is hidden while keeping its space.
        if (bean.getData().getKpi().getWarning_count() > 0) {
            // The warning text from the KPI block becomes the button label.
            btnGridLoss.setVisibility(View.VISIBLE);
            btnGridLoss.setText(bean.getData().getKpi().getWarning());
            // Keeps only items with a non-empty warning code, in equipment order.
            for (int i = 0; i < equipmentBean.size(); i++) {
                if (!TextUtils.isEmpty(equipmentBean.get(i).getWarning_code())) {
                    equipmentBeanByFault.add(equipmentBean.get(i));
                }
            }
        } else {
            btnGridLoss.setVisibility(View.INVISIBLE);
        }

        //KPI
        double power = bean.getData().getKpi().getTotal_power();
        // Order matters to the adapter: month energy, month income, total power, total income. The
        // adapter flags are set before notifyDataSetChanged so the redraw uses the new array and
        // both flags.
        kpis = new String[]{"" + UnitUtils.keepTwoDecDig(bean.getData().getKpi().getEmonth()), "" + UnitUtils.keepTwoDecDig(bean.getData().getKpi().getEmonth_income()), "" + UnitUtils.keepTwoDecDig(power), "" + UnitUtils.keepTwoDecDig(bean.getData().getKpi().getTotal_income())};
        stationKpiAdapter.setIconcompany(kpis);
        stationKpiAdapter.setBpuFlag(only_bpu);
        stationKpiAdapter.setBpsFlag(only_bps);
        stationKpiAdapter.notifyDataSetChanged();//刷新adapter

        //环境检测仪
        try {
            // A new adapter is built on every load, even for a null list. A non-empty list shows
            // the detector list with the PR pair; null or empty shows the generation-rate pair
            // instead.
            List<StationDetailBean.EnvironmentalBean> environmentBeen = bean.getData().getEnvironmental();
            EnvironmentalDetectorAdapter environmentalDetectorAdapter = new EnvironmentalDetectorAdapter(mContext, environmentBeen);
            lvEnvMonitor.setAdapter(environmentalDetectorAdapter);
            if (environmentBeen != null && environmentBeen.size() > 0) {
                viewEnvMonitor.setVisibility(View.VISIBLE);
                lvEnvMonitor.setVisibility(View.VISIBLE);
                tvGenerationPrTitle.setVisibility(View.VISIBLE);      //pr
                tvGenerationPrValue.setVisibility(View.VISIBLE);
                tvGenerationRateTitle.setVisibility(View.GONE);        //发电效率
                tvGenerationRateValue.setVisibility(View.GONE);
            } else {
                viewEnvMonitor.setVisibility(View.GONE);
                lvEnvMonitor.setVisibility(View.GONE);
                tvGenerationPrTitle.setVisibility(View.GONE);
                tvGenerationPrValue.setVisibility(View.GONE);
                tvGenerationRateTitle.setVisibility(View.VISIBLE);
                tvGenerationRateValue.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
        // 是否显示柴油机
        showGenSet();

        //flowInfo
        if (bean.getData().isHasPowerflow()) {
            // The flow frame is shown only when the detail has powerflow;
            // showPvBatteryGridRelation reads getPowerflow() without a null check and relies on
            // this guard.
            llLightStorage.setVisibility(View.VISIBLE);
            showPvBatteryGridRelation();
            if (bean.getData().isParallelInventers()) {
                is_parallel_Inventers.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) is_parallel_Inventers.getLayoutParams();
                // Start margin for the parallel-inverter marker is a fraction of bgPicWidth.
                params.setMarginStart(bgPicWidth * 230 / 1634);
                is_parallel_Inventers.setLayoutParams(params);
            } else {
                is_parallel_Inventers.setVisibility(View.GONE);
            }
        } else {
            // Without powerflow the whole flow frame is hidden and showPvBatteryGridRelation is
            // not called.
            llLightStorage.setVisibility(View.GONE);
        }

        //能量图统计
        if (bean.getData().isHasEnergeStatisticsCharts()) {
            // The panel is shown when flagged, but its numbers change only when the statistics
            // object is present; otherwise the previous numbers stay.
            llStatisticsCharts.setVisibility(View.VISIBLE);
            if (bean.getData().getEnergeStatisticsCharts() != null) {
                tvPvYieldNum.setText(UnitUtils.keepTwoDecDig(bean.getData().getEnergeStatisticsCharts().getSum()) + getString(R.string.kWh));   //光伏发电量
                tvConOfLoad.setText(UnitUtils.keepTwoDecDig(bean.getData().getEnergeStatisticsCharts().getConsumptionOfLoad()) + getString(R.string.kWh));//负载消耗
                tvSelfUseNum.setText("" + UnitUtils.keepTwoDecDig(bean.getData().getEnergeStatisticsCharts().getSelfUseOfPv()));  //自用电量
                tvSelfUseNum2.setText("" + UnitUtils.keepTwoDecDig(bean.getData().getEnergeStatisticsCharts().getSelfUseOfPv()));  //自用电量2
                tvSellYield.setText("" + UnitUtils.keepTwoDecDig(bean.getData().getEnergeStatisticsCharts().getSell()));        //上网
                tvBuyYield.setText("" + UnitUtils.keepTwoDecDig(bean.getData().getEnergeStatisticsCharts().getBuy()));
                // Sell and buy splits: a sellPercent of 37.5 gives front "62.5%", behind "37.5%"
                // and sbMain1 progress (int) 62.5 = 62.
                String percent1 = UnitUtils.keepOneDecDig(100 - bean.getData().getEnergeStatisticsCharts().getSellPercent());
                String percent2 = UnitUtils.keepOneDecDig(bean.getData().getEnergeStatisticsCharts().getSellPercent());
                String percent3 = UnitUtils.keepOneDecDig(100 - bean.getData().getEnergeStatisticsCharts().getBuyPercent());
                String percent4 = UnitUtils.keepOneDecDig(bean.getData().getEnergeStatisticsCharts().getBuyPercent());
                seekbarFront1.setText(percent1 + "%");
                seekbarBehind1.setText(percent2 + "%");
                seekbarFront2.setText(percent3 + "%");
                seekbarBehind2.setText(percent4 + "%");
                sbMain1.setProgress((int) (100 - bean.getData().getEnergeStatisticsCharts().getSellPercent()));
                sbMain2.setProgress((int) (100 - bean.getData().getEnergeStatisticsCharts().getBuyPercent()));
            }
        } else {
            llStatisticsCharts.setVisibility(View.GONE);
        }
        // The divider above these panels is shown when either panel is.
        if (bean.getData().isHasPowerflow() || bean.getData().isHasEnergeStatisticsCharts()) {
            viewLightStorage.setVisibility(View.VISIBLE);
        } else {
            viewLightStorage.setVisibility(View.GONE);
        }
        //碳减排
        tvEnvConValue.setText(bean.getData().getTo_co2());
        tvEnvCompany.setText(bean.getData().getTo_co2_unit());

        // The question icon appears when the total investment is empty or the literal "--";
        // tapping it shows the investment hint. Investment, accumulated income and recovered
        // investment below are shown as the server sends them, value and unit in separate views.
        String total_inv = bean.getData().getTotal_inv();
        if (TextUtils.isEmpty(total_inv) || "--".equals(total_inv)) {
            ivQuestion.setVisibility(View.VISIBLE);
        } else {
            ivQuestion.setVisibility(View.GONE);
        }
        //投资 TotalInvestment
        tvTotalInvestment.setText(total_inv);
        tvTotalInvestmentCompany.setText(bean.getData().getTotal_inv_unit());

        //累计收益
        tvAccumulatedIncome.setText(bean.getData().getAcc_benefit());
        tvAccumulatedIncomeCompany.setText(bean.getData().getAcc_benefit_unit());

        //已回收投资 recovered
        tvRecoveredInvestment.setText(bean.getData().getRec_inv());
        tvRecoveredInvestmentCompany.setText(bean.getData().getRec_inv_unit());
    }


    /**
     * Draws the generator part of the flow diagram: the generator label and arrow, the
     * grid-generator arrow and one background image. genStatus and gridGenStatus default to 1 and
     * hasEquipment to false when powerflow is missing, so that case is drawn as status 1. The
     * whole body is in one try, so any failure leaves the diagram as it was.
     */
    private void showGenSet() {
        hasGenset = stationDetailBean.getData().isHasGenset();
        try {
            boolean hasEquipment = false;
            int genStatus = 1;
            int gridGenStatus = 1;
            if (stationDetailBean.getData().getPowerflow() != null) {
                hasEquipment = stationDetailBean.getData().getPowerflow().isHasEquipment();
                genStatus = stationDetailBean.getData().getPowerflow().getGensetStatus();
                gridGenStatus = stationDetailBean.getData().getPowerflow().getGridGensetStatus();
            }
            String genSet = "";
            if (stationDetailBean.getData().getPowerflow() != null) {
                genSet = stationDetailBean.getData().getPowerflow().getGenset();
            }
            // Status 2 with a value UiUtils.isShowArrow accepts shows label and arrow; status 1
            // clears the label text and hides the arrow; any other status shows the label only
            // when genSet is non-empty and the station has a generator, and never the arrow.
            if (genStatus == 2 && UiUtils.isShowArrow(genSet)) {
                right_arrow_center_dg.setVisibility(View.VISIBLE);
                center_tv_dg.setText(genSet);
                center_tv_dg.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) center_tv_dg.getLayoutParams();
                // For a 1080 px screen the label sits at rightMargin 1080 * 510 / 1364 = 403 and
                // topMargin 475 * 220 / 600 = 174.
                params.rightMargin = bgPicWidth * 510 / 1364;
                params.topMargin = bgPicHeight * 220 / 600;
                center_tv_dg.setLayoutParams(params);
                FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) right_arrow_center_dg.getLayoutParams();
                // Arrows are a fixed 20 by 20 pixels, not scaled; the -8 on topMargin moves this
                // one up by a fixed pixel amount from the scaled position.
                params2.width = 20;
                params2.height = 20;
                params2.rightMargin = bgPicWidth * 569 / 1364;
                params2.topMargin = bgPicHeight * 298 / 600 - 8;
                right_arrow_center_dg.setLayoutParams(params2);
            } else if (genStatus == 1) {
                center_tv_dg.setText("");
                right_arrow_center_dg.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(genSet) == false && hasGenset == true) {
                    center_tv_dg.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) center_tv_dg.getLayoutParams();
                    params.rightMargin = bgPicWidth * 510 / 1364;
                    params.topMargin = bgPicHeight * 220 / 600;
                    center_tv_dg.setLayoutParams(params);
                    center_tv_dg.setText(genSet);
                } else {
                    center_tv_dg.setText("");
                }
                right_arrow_center_dg.setVisibility(View.GONE);
            }

            /**
             * 大电网與柴油机相连线段动态显示
             */
            if (gridGenStatus == 2) {
                // Only status 2 shows the grid-generator arrow; 0, 1 and any other value hide it.
                right_arrow_center.setVisibility(View.VISIBLE);
            } else {
                right_arrow_center.setVisibility(View.GONE);
            }
            //判断 并显示 energyflow_image 图
            if (hasGenset == true) {
                // Eight images cover every mix of hasEquipment, genStatus in {1} or {0, 2}, and
                // gridGenStatus in {1} or {0, 2}; for example hasEquipment true, genStatus 2 and
                // gridGenStatus 1 picks energyflow6. A status outside 0, 1 and 2 matches no branch
                // and keeps the current image.
                if (hasEquipment == false && genStatus == 1 && gridGenStatus == 1) {
                    energyflow_image.setImageDrawable(getResources().getDrawable(R.drawable.energyflow0));
                } else if (hasEquipment == false && genStatus == 1 && (gridGenStatus == 0 || gridGenStatus == 2)) {
                    energyflow_image.setImageDrawable(getResources().getDrawable(R.drawable.energyflow1));
                } else if (hasEquipment == false && (genStatus == 0 || genStatus == 2) && gridGenStatus == 1) {
                    energyflow_image.setImageDrawable(getResources().getDrawable(R.drawable.energyflow2));
                } else if (hasEquipment == false && (genStatus == 0 || genStatus == 2) && (gridGenStatus == 0 || gridGenStatus == 2)) {
                    energyflow_image.setImageDrawable(getResources().getDrawable(R.drawable.energyflow3));
                } else if (hasEquipment == true && genStatus == 1 && gridGenStatus == 1) {
                    energyflow_image.setImageDrawable(getResources().getDrawable(R.drawable.energyflow4));
                } else if (hasEquipment == true && genStatus == 1 && (gridGenStatus == 0 || gridGenStatus == 2)) {
                    energyflow_image.setImageDrawable(getResources().getDrawable(R.drawable.energyflow5));
                } else if (hasEquipment == true && (genStatus == 0 || genStatus == 2) && gridGenStatus == 1) {
                    energyflow_image.setImageDrawable(getResources().getDrawable(R.drawable.energyflow6));
                } else if (hasEquipment == true && (genStatus == 0 || genStatus == 2) && (gridGenStatus == 0 || gridGenStatus == 2)) {
                    energyflow_image.setImageDrawable(getResources().getDrawable(R.drawable.energyflow7));
                }
            } else {
                // Without a generator only hasEquipment chooses between the two images.
                if (hasEquipment == false) {
                    energyflow_image.setImageDrawable(getResources().getDrawable(R.drawable.energyflow_2));
                } else {
                    energyflow_image.setImageDrawable(getResources().getDrawable(R.drawable.energyflow_1));
                }
            }
            // The image is forced to the computed background size so the margin fractions used for
            // labels and arrows line up with it.
            ViewGroup.LayoutParams layoutParams = energyflow_image.getLayoutParams();
            layoutParams.width = bgPicWidth;
            layoutParams.height = bgPicHeight;
            energyflow_image.setLayoutParams(layoutParams);
        } catch (Exception e) {

        }

    }

    /**
     * 更新概览中电站流程图中的光伏、电网、电池、负荷的电量状态
     */
    void showPvBatteryGridRelation() {
        // Blinking is stopped first. updateFlowLine restarts it only when powerLimit is true, so a
        // station that is no longer limited stops blinking.
        stopAnimation(animator);
        // Requires a non-null getPowerflow(); initData calls this only when isHasPowerflow is
        // true. The homekit layout is chosen when the powerflow says isHomKit or the detail has a
        // grid load, otherwise the plain layout.
        if (stationDetailBean.getData().getPowerflow().isHomKit() || stationDetailBean.getData().isHasGridLoad()) {
            rl_with_homekit.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) energyflow_image_homekit.getLayoutParams();
            params.width = homeKitBGPicWidth;
            params.height = homeKitBGPicHeight;
            energyflow_image_homekit.setLayoutParams(params);

            rl_without_homekit.setVisibility(View.GONE);

            String pv = stationDetailBean.getData().getPowerflow().getPv();
            // A null pv text shows a fixed placeholder; load and grid below are set as given.
            left_middle_tv_homekit.setText(pv == null ? "--瓦" : pv);
            // The pv label is made visible and positioned only when equipment is present;
            // otherwise its visibility is left as it was.
            if (stationDetailBean.getData().getPowerflow().isHasEquipment() == true) {
                left_middle_tv_homekit.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) left_middle_tv_homekit.getLayoutParams();
                // For a 1080 px screen: leftMargin 1080 * 470 / 1310 = 387 and topMargin 316 * 145
                // / 384 = 119.
                params1.leftMargin = homeKitBGPicWidth * 470 / 1310;
                params1.topMargin = homeKitBGPicHeight * 145 / 384;
                left_middle_tv_homekit.setLayoutParams(params1);
            }
            String load = stationDetailBean.getData().getPowerflow().getLoad();
            center_tv_homekit.setText(load);
            String grid = stationDetailBean.getData().getPowerflow().getGrid();
            right_tv_homekit.setText(grid);
            int pvStatus = stationDetailBean.getData().getPowerflow().getPvStatus();
            int loadStatus = stationDetailBean.getData().getPowerflow().getLoadStatus();
            int gridStatus = stationDetailBean.getData().getPowerflow().getGridStatus();
            if (stationDetailBean.getData().getPowerflow().isHasEquipment()) {
                // In this layout the pv arrow is shown only for pvStatus -1 with an accepted pv
                // text; without equipment the arrow's visibility is not touched at all.
                if (pvStatus == -1 && UiUtils.isShowArrow(left_middle_tv_homekit.getText().toString().trim())) {
                    left_arrow_bottom_homekit.setVisibility(View.VISIBLE);
                    left_arrow_bottom_homekit.setImageDrawable(getResources().getDrawable(R.drawable.arrow_2));
                    FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) left_arrow_bottom_homekit.getLayoutParams();
                    params2.width = 20;
                    params2.height = 20;
                    params2.leftMargin = homeKitBGPicWidth * 520 / 1310;
                    params2.topMargin = homeKitBGPicHeight * 208 / 384 - 10;
                    left_arrow_bottom_homekit.setLayoutParams(params2);
                } else {
                    left_arrow_bottom_homekit.setVisibility(View.GONE);
                }
            }
            // The load arrow depends on gridStatus, not loadStatus: any non-zero gridStatus with a
            // load text UiUtils.isShowArrow accepts shows it.
            if (gridStatus != 0 && UiUtils.isShowArrow(load)) {
                left_arrow_top_homekit.setVisibility(View.VISIBLE);
                left_arrow_top_homekit.setImageDrawable(getResources().getDrawable(R.drawable.arrow_2));
                FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) left_arrow_top_homekit.getLayoutParams();
                params2.width = 20;
                params2.height = 20;
                params2.rightMargin = homeKitBGPicWidth * 410 / 1310;
                params2.topMargin = homeKitBGPicHeight * 67 / 384 - 10;
                left_arrow_top_homekit.setLayoutParams(params2);
            } else {
                left_arrow_top_homekit.setVisibility(View.GONE);
            }
//            load不为null或空
            if (TextUtils.isEmpty(load) == false) {
                center_tv_homekit.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) center_tv_homekit.getLayoutParams();
                params3.rightMargin = homeKitBGPicWidth * 380 / 1310;
                params3.topMargin = homeKitBGPicHeight * 5 / 384;
                center_tv_homekit.setLayoutParams(params3);
            } else {
                center_tv_homekit.setVisibility(View.GONE);
            }
            boolean powerLimit = stationDetailBean.getData().getPowerflow().isPowerLimit();//逆流
            // true selects the homekit offsets for the anti-reflux views in updateAntiRefluxView.
            updateFlowLine(powerLimit, true);

            // loadStatus sets the grid arrow's direction: 1 uses arrow_1, -1 uses arrow_2,
            // anything else or a rejected grid text hides it. Both use one position: for 1080 px,
            // rightMargin 1080 * 420 / 1310 = 346 and bottomMargin 316 * 60 / 384 - 10 = 39.
            if (loadStatus == 1 && UiUtils.isShowArrow(grid)) {
                right_arrow_center_homekit.setVisibility(View.VISIBLE);
                right_arrow_center_homekit.setImageDrawable(getResources().getDrawable(R.drawable.arrow_1));
                FrameLayout.LayoutParams params5 = (FrameLayout.LayoutParams) right_arrow_center_homekit.getLayoutParams();
                params5.width = 20;
                params5.height = 20;
                params5.rightMargin = homeKitBGPicWidth * 420 / 1310;
                params5.bottomMargin = homeKitBGPicHeight * 60 / 384 - 10;
                right_arrow_center_homekit.setLayoutParams(params5);
            } else if (loadStatus == -1 && UiUtils.isShowArrow(grid)) {
                right_arrow_center_homekit.setVisibility(View.VISIBLE);
                right_arrow_center_homekit.setImageDrawable(getResources().getDrawable(R.drawable.arrow_2));
                FrameLayout.LayoutParams params5 = (FrameLayout.LayoutParams) right_arrow_center_homekit.getLayoutParams();
                params5.width = 20;
                params5.height = 20;
                params5.rightMargin = homeKitBGPicWidth * 420 / 1310;
                params5.bottomMargin = homeKitBGPicHeight * 60 / 384 - 10;
                right_arrow_center_homekit.setLayoutParams(params5);
            } else {
                right_arrow_center_homekit.setVisibility(View.GONE);
            }
            // The grid label is visible only for a non-empty grid text.
            if (!TextUtils.isEmpty(grid)) {
                right_tv_homekit.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params6 = (FrameLayout.LayoutParams) right_tv_homekit.getLayoutParams();
                params6.rightMargin = homeKitBGPicWidth * 380 / 1310;
                params6.bottomMargin = homeKitBGPicHeight * 90 / 384;
                right_tv_homekit.setLayoutParams(params6);
            } else {
                right_tv_homekit.setVisibility(View.GONE);
            }
        } else {
            // Plain layout: the four texts are set first, then each label and arrow is shown and
            // placed, or hidden, by its own rule.
            rl_with_homekit.setVisibility(View.GONE);
            rl_without_homekit.setVisibility(View.VISIBLE);
            String pv = stationDetailBean.getData().getPowerflow().getPv();
            String battery = stationDetailBean.getData().getPowerflow().getBettery();
            String load = stationDetailBean.getData().getPowerflow().getLoad();
            String grid = stationDetailBean.getData().getPowerflow().getGrid();

            left_top_tv.setText(pv);
            left_bottom_tv.setText(battery);
            center_tv.setText(load);
            right_tv.setText(grid);
            // The pv label is shown only with equipment; for 1080 px it sits at leftMargin 1080 *
            // 400 / 1364 = 316 and topMargin 475 * 60 / 600 = 47.
            if (stationDetailBean.getData().getPowerflow().isHasEquipment()) {
                left_top_tv.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) left_top_tv.getLayoutParams();
                params.leftMargin = bgPicWidth * 400 / 1364;
                params.topMargin = bgPicHeight * 60 / 600;
                left_top_tv.setLayoutParams(params);
            } else {
                left_top_tv.setVisibility(View.GONE);
            }

            // pvStatus chooses the pv arrow: 1 shows arrow_1, -1 shows arrow_2, both at the same
            // position; any other value, or a pv text UiUtils.isShowArrow rejects, hides it.
            int pvStatus = stationDetailBean.getData().getPowerflow().getPvStatus();
            //pv
            if (pvStatus == 1 && UiUtils.isShowArrow(pv)) {
                left_arrow_top.setVisibility(View.VISIBLE);
                left_arrow_top.setImageDrawable(getResources().getDrawable(R.drawable.arrow_1));
                FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) left_arrow_top.getLayoutParams();
                params2.width = 20;
                params2.height = 20;
                params2.leftMargin = bgPicWidth * 450 / 1364;
                params2.topMargin = bgPicHeight * 140 / 600 - 10;
                left_arrow_top.setLayoutParams(params2);
            } else if (pvStatus == -1 && UiUtils.isShowArrow(pv)) {
                left_arrow_top.setVisibility(View.VISIBLE);
                left_arrow_top.setImageDrawable(getResources().getDrawable(R.drawable.arrow_2));
                FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) left_arrow_top.getLayoutParams();
                params2.width = 20;
                params2.height = 20;
                params2.leftMargin = bgPicWidth * 450 / 1364;
                params2.topMargin = bgPicHeight * 140 / 600 - 10;
                left_arrow_top.setLayoutParams(params2);
            } else {
                left_arrow_top.setVisibility(View.GONE);
            }

            //显示 电池
            int betteryStatus = stationDetailBean.getData().getPowerflow().getBetteryStatus();
            // The battery arrow follows the same 1 / -1 rule with betteryStatus and is anchored
            // from the bottom: for 1080 px, bottomMargin 475 * 140 / 600 - 8 = 102.
            if (betteryStatus == 1 && UiUtils.isShowArrow(battery)) {
                left_arrow_bottom.setVisibility(View.VISIBLE);
                left_arrow_bottom.setImageDrawable(getResources().getDrawable(R.drawable.arrow_1));
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) left_arrow_bottom.getLayoutParams();
                params.width = 20;
                params.height = 20;
                params.leftMargin = bgPicWidth * 450 / 1364;
                params.bottomMargin = bgPicHeight * 140 / 600 - 8;
                left_arrow_bottom.setLayoutParams(params);
            } else if (betteryStatus == -1 && UiUtils.isShowArrow(battery)) {
                left_arrow_bottom.setVisibility(View.VISIBLE);
                left_arrow_bottom.setImageDrawable(getResources().getDrawable(R.drawable.arrow_2));
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) left_arrow_bottom.getLayoutParams();
                params.width = 20;
                params.height = 20;
                params.leftMargin = bgPicWidth * 450 / 1364;
                params.bottomMargin = bgPicHeight * 140 / 600 - 8;
                left_arrow_bottom.setLayoutParams(params);
            } else {
                left_arrow_bottom.setVisibility(View.GONE);
            }
            // The battery label shows only for a non-empty battery text, at leftMargin 316 and
            // bottomMargin 475 * 180 / 600 = 142 for a 1080 px screen.
            if (TextUtils.isEmpty(battery) == false) {
                left_bottom_tv.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) left_bottom_tv.getLayoutParams();
                params.leftMargin = bgPicWidth * 400 / 1364;
                params.bottomMargin = bgPicHeight * 180 / 600;
                left_bottom_tv.setLayoutParams(params);
            } else {
                left_bottom_tv.setVisibility(View.GONE);
            }
            stopAnimation(animator);
            boolean powerLimit = stationDetailBean.getData().getPowerflow().isPowerLimit();
            // false selects the plain-layout offsets for the anti-reflux views.
            updateFlowLine(powerLimit, false);
            int loadStatus = stationDetailBean.getData().getPowerflow().getLoadStatus();
            // Same direction rule as the homekit layout, driven by loadStatus and the grid text;
            // for 1080 px the arrow sits at rightMargin 1080 * 375 / 1364 = 296.
            if (loadStatus == 1 && UiUtils.isShowArrow(grid)) {
                right_arrow_center.setVisibility(View.VISIBLE);
                right_arrow_center.setImageDrawable(getResources().getDrawable(R.drawable.arrow_1));
                FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) right_arrow_center.getLayoutParams();
                params1.width = 20;
                params1.height = 20;
                params1.rightMargin = bgPicWidth * 375 / 1364;
                params1.bottomMargin = bgPicHeight * 140 / 600 - 8;
                right_arrow_center.setLayoutParams(params1);
            } else if (loadStatus == -1 && UiUtils.isShowArrow(grid)) {
                right_arrow_center.setVisibility(View.VISIBLE);
                right_arrow_center.setImageDrawable(getResources().getDrawable(R.drawable.arrow_2));
                FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) right_arrow_center.getLayoutParams();
                params1.width = 20;
                params1.height = 20;
                params1.rightMargin = bgPicWidth * 375 / 1364;
                params1.bottomMargin = bgPicHeight * 140 / 600 - 8;
                right_arrow_center.setLayoutParams(params1);
            } else {
                right_arrow_center.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(grid) == false) {
                right_tv.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) right_tv.getLayoutParams();
                params1.rightMargin = bgPicWidth * 330 / 1364;
                params1.bottomMargin = bgPicHeight * 180 / 600;
                right_tv.setLayoutParams(params1);
            } else {
                right_tv.setVisibility(View.GONE);
            }

            //声明控制箭头的变量
            int arrow_rightTv = stationDetailBean.getData().getPowerflow().getGridStatus();
            // As in the homekit layout, this arrow uses gridStatus: any non-zero value with a load
            // text UiUtils.isShowArrow accepts shows arrow_2.
            if (arrow_rightTv != 0 && UiUtils.isShowArrow(load)) {
                right_arrow_center_house.setVisibility(View.VISIBLE);   //户用电器的右边箭头
                right_arrow_center_house.setImageDrawable(getResources().getDrawable(R.drawable.arrow_2));
                FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) right_arrow_center_house.getLayoutParams();
                params1.width = 20;
                params1.height = 20;
                params1.rightMargin = bgPicWidth * 375 / 1364;
                params1.topMargin = bgPicHeight * 140 / 600 - 8;
                right_arrow_center_house.setLayoutParams(params1);
            } else {
                right_arrow_center_house.setVisibility(View.GONE);
            }
            /*center_tv载入功率值*/
            if (!TextUtils.isEmpty(load)) {
                center_tv.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) center_tv.getLayoutParams();
                params2.rightMargin = bgPicWidth * 325 / 1364;
                params2.topMargin = bgPicHeight * 60 / 600;
                center_tv.setLayoutParams(params2);
            } else {
                center_tv.setVisibility(View.GONE);
            }
        }

        // Runs after initData made the SOC label visible for stored stations, so a station with
        // more than one battery ends with the label hidden.
        if (stationDetailBean.getData().getPowerflow().isMoreBettery()) {
            tvSocValue.setVisibility(View.GONE);
        }
    }

    /**
     * When showFlowLine is true both anti-reflux views are shown, positioned for the given layout
     * and the blink is started; when false both are hidden and the animator keeps whatever state
     * the caller left.
     */
    private void updateFlowLine(boolean showFlowLine, boolean isHomeKit) {
        energyflowLine.setVisibility(showFlowLine ? View.VISIBLE : View.GONE);
        energyflowAntiReflux.setVisibility(energyflowLine.getVisibility());
        if (energyflowAntiReflux.getVisibility() == View.VISIBLE) {
            updateAntiRefluxView(isHomeKit);
            startAnimation(animator);
        }

    }

    private void updateAntiRefluxView(boolean isHomeKit) {
        if (isHomeKit == true) {
            updateHomeKitAntiReflux(energyflowLine, 10, -18);
            updateHomeKitAntiReflux(energyflowAntiReflux, 33, 10);
        } else {
            updateAntiReflux(energyflowLine, 12, 15);
            updateAntiReflux(energyflowAntiReflux, 45, 55);
        }
    }


    /**
     * Places a view relative to the plain layout's grid arrow, x pixels further left and y pixels
     * lower. For a 1080 px screen and energyflowLine (x 12, y 15): rightMargin 296 - 12 = 284,
     * bottomMargin 110 - 8 - 15 = 87.
     */
    private void updateAntiReflux(TextView textView, int x, int y) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
        params.rightMargin = bgPicWidth * 375 / 1364 - x;
        params.bottomMargin = bgPicHeight * 140 / 600 - 8 - y;
        textView.setLayoutParams(params);
    }

    /**
     * Same for the homekit grid. For a 1080 px screen and energyflowLine (x 10, y -18):
     * rightMargin 346 - 10 = 336, bottomMargin 49 - 10 + 18 = 57.
     */
    private void updateHomeKitAntiReflux(TextView textView, int x, int y) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
        params.rightMargin = homeKitBGPicWidth * 420 / 1310 - x;
        params.bottomMargin = homeKitBGPicHeight * 60 / 384 - 10 - y;
        textView.setLayoutParams(params);
    }

    /**
     * Called only from updateFlowLine, after showPvBatteryGridRelation has stopped the animator,
     * so each start begins a fresh blink cycle.
     */
    private void startAnimation(ObjectAnimator animator) {
        animator.start();
    }

    /**
     * cancel leaves the alpha wherever the blink was; updateFlowLine then either hides the view or
     * starts the blink again.
     */
    private void stopAnimation(ObjectAnimator animator) {
        if (animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * Shrinks everything from the first "(" to the end to 72% size. For "12.5(kWh)" the split
     * gives "12.5" and "kWh)", so the span covers characters 4 to 9. Text with no "(" makes
     * arrays[1] throw and the catch sets the text plainly; a null text also ends in the catch.
     */
    public static void richText(TextView textView, String text) {
        try {
            String[] arrays = text.split("\\(");
            SpannableString stringBuilder = new SpannableString(text);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.72f);
            int start = arrays[0].length();
            arrays[1].length();//没有“(”时抛出异常，按普通文本显示
            stringBuilder.setSpan(relativeSizeSpan, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//决定后两个参数是否包含头和尾
            textView.setText(stringBuilder);
        } catch (Exception e) {
            textView.setText(text);
        }
    }

    /**
     * Maps the status code to a label and colour: 0 amber, 1 green, -1 grey, 2 red, anything else
     * "--" in grey. Colours are fixed RGB values rather than resources.
     */
    private void setStationByStatus(final TextView tv, final int status) {
        switch (status) {
            case 0:
                tv.setText(getString(R.string.await));
                tv.setTextColor(Color.rgb(0xFC, 0xB8, 0x02));
                break;
            case 1:
                tv.setText(getString(R.string.generate_electricity));
                tv.setTextColor(Color.rgb(0x8C, 0xC4, 0x4D));
                break;
            case -1:
                tv.setText(getString(R.string.offline));
                tv.setTextColor(Color.rgb(0x99, 0x99, 0x99));
                break;
            case 2:
                tv.setText(getString(R.string.stop));
                tv.setTextColor(Color.rgb(0xFF, 0x00, 0x00));
                break;
            default:
                tv.setText("--");
                tv.setTextColor(Color.rgb(0x99, 0x99, 0x99));
                break;
        }

    }

    /***********************获取发电量**********************************/
    private void getPowerFromServer() {
        // Returns early with no id, as getDetailFromNet does.
        if (TextUtils.isEmpty(stationID)) return;

        // Requests today's curve, the date formatted as yyyy-MM-dd in the device's default time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String timeStr = sdf.format(new Date(System.currentTimeMillis()));

        // Overwrites the progressDialog field that getDetailFromNet set.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.statPowerStationPacLine(progressDialog, token, stationID, timeStr, "0", new DataReceiveListener() {
            //返回信息内包括折线图
            @Override
            public void onSuccess(String result) {
                try {
                    // The refresh is finished as successful before parsing, so a parse or chart
                    // failure is swallowed by the empty catch and still counts as success.
                    rvSurvey.finishRefresh(true);
                    StationPowerResultBean generationResultBean = JSON.parseObject(result, StationPowerResultBean.class);
                    // The DataBean goes to the overload that fills rate, power, PR and chart.
                    initData(generationResultBean.getData());
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(String str) {
                rvSurvey.finishRefresh(false);
            }
        });
    }

    /**
     * Fills the generation rate, current power, PR and chart from the power response. The first
     * two sections fall back to "--" on their own; the chart lines sit outside any try and rely on
     * the catch in getPowerFromServer.
     */
    private void initData(StationPowerResultBean.DataBean dataBean) {
        //发电效率
        try {
            String eman_title = dataBean.getGeneration_rate().getTitle();
            eman_title = TextUtils.isEmpty(eman_title) ? "--" : eman_title;
            tvGenerationRateTitle.setText(eman_title);
            String eman_value = dataBean.getGeneration_rate().getData();
            eman_value = TextUtils.isEmpty(eman_value) ? "--" : eman_value;
            tvGenerationRateValue.setText(eman_value);
            //发电功率
            String generation_power = dataBean.getPac();
            generation_power = TextUtils.isEmpty(generation_power) ? "--" : generation_power;
            String generation_power_company = dataBean.getPac_unit();
            generation_power_company = TextUtils.isEmpty(generation_power_company) ? "" : generation_power_company;
            // Value and unit are joined without a space: "3.2" and "kW" give "3.2kW"; a missing
            // value gives "--" plus the unit.
            tvPowerValue.setText(generation_power + generation_power_company);
        } catch (Exception e) {
        }
        // pr
        try {
            // The PR pair is filled even while it is hidden, so it is current if detectors appear
            // on a later detail load.
            String pr_value_title = dataBean.getPr_data().getTitle();
            pr_value_title = TextUtils.isEmpty(pr_value_title) ? "--" : pr_value_title;
            tvGenerationPrTitle.setText(pr_value_title);
            String pr_value_content = dataBean.getPr_data().getData();
            pr_value_content = TextUtils.isEmpty(pr_value_content) ? "--" : pr_value_content;
            tvGenerationPrValue.setText(pr_value_content);
        } catch (Exception e) {
        }

        //图表
        List<StationPowerResultBean.DataBean.TargetDataBean.DetailListDataBean> detail_list_data = dataBean.getTarget_data().get(0).getDetail_list_data();
        // Only the first target_data entry is charted; an empty target list throws here.
        setHightChartsPowerData(detail_list_data);

    }

    /**
     * 设置highcharts的数据
     */
    private void setHightChartsPowerData(List<StationPowerResultBean.DataBean.TargetDataBean.DetailListDataBean> detailListDataBeans) {

        // Replaces the x axis, data and y range of the chart on each call and reloads it. Points
        // stay in response order; each title becomes an hour label and each value is parsed as a
        // double.
        HIXAxis xAxis = new HIXAxis();
        //将x轴的刻度长度设置为0，实现X轴下方的刻度不显示
        xAxis.setTickLength(0);
        // One category per point. min and max start from the first value and stay 0 when the list
        // is empty or the first value does not parse.
        String[] categories = new String[detailListDataBeans.size()];
        double max = 0;
        double min = 0;
        try {
            min = Double.valueOf(detailListDataBeans.get(0).getData_value());
            max = Double.valueOf(detailListDataBeans.get(0).getData_value());
        } catch (Exception e) {

        }
        for (int i = 0; i < detailListDataBeans.size(); i++) {
            // DateUtils turns each "yyyy-MM-dd HH:mm:ss" title into "HH:00", so a title at
            // 13:45:00 reads "13:00" and every point in one hour shares a label.
            categories[i] = DateUtils.dateSpecifiedFormat((detailListDataBeans.get(i).getData_xline_title()), "yyyy-MM-dd HH:mm:ss", "HH:00");
            // Any point whose label comes out as "00:00" is labelled "24:00" instead.
            if ("00:00".equals(categories[i])) {
                categories[i] = "24:00";
            }
        }
        //刻度间隔 36
        xAxis.setTickInterval(36);
        //是否显示第一个标签
        xAxis.setShowFirstLabel(false);
        //是否显示最后一个标签
        if (detailListDataBeans.size() == 289) {
            // With 289 points and a tick every 36 categories, ticks land on indexes 0, 36, ...,
            // 288; the label at the last index 288 is hidden, as the first one is above.
            xAxis.setShowLastLabel(false);
        }
        HILabels labels = new HILabels();
        HIStyle style = new HIStyle();
        style.setColor("#999999");
        style.setFontSize("10px");
        labels.setStyle(style);
        xAxis.setLabels(labels);
        //设置x轴标签的旋转角度
        xAxis.getLabels().setRotation(0);

        // A new axis list replaces the previous one below on every call, so no old categories
        // remain.
        xAxis.setCategories(new ArrayList<>(Arrays.asList(categories)));

        // Double-brace init builds an anonymous ArrayList subclass holding the one axis.
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});

        // Values are parsed again here; this loop, not the try above, is where an unparsable value
        // throws out of the method.
        Number[] data = new Number[detailListDataBeans.size()];
        // Range tracking: with values 3, 1, 5, min and max start at 3, then 1 lowers min and 5
        // raises max, giving 1 to 5. The else-if is enough because no value can be above max and
        // below min at once.
        for (int i = 0; i < detailListDataBeans.size(); i++) {
            double key = Double.valueOf(detailListDataBeans.get(i).getData_value());
            if (key > max) {
                max = key;
            } else if (key < min) {
                min = key;
            }
            data[i] = key;
        }

        // series1 is the object created in initHIOptions; its data is replaced rather than a new
        // series being added.
        series1.setData(new ArrayList(Arrays.asList(data)));
        series1.getTooltip().setValueDecimals(2);

        ArrayList<HISeries> seriesList = new ArrayList<>();

        // The type, fill and line colour set here override those from initHIOptions on every call.
        series1.setType("spline");

        // Fill gradient with two stops, rebuilt on each call.
        LinkedList<HIStop> stops = new LinkedList();
        stops.add(new HIStop(1f, HIColor.initWithRGBA(230, 240, 253, 1.0)));
        stops.add(new HIStop(1f, HIColor.initWithRGBA(255, 255, 255, 1.0)));
        HIGradient gradient = new HIGradient();
        series1.setFillColor(HIColor.initWithLinearGradient(gradient, stops));
        series1.setLineColor(HIColor.initWithRGBA(18, 186, 249, 1.0));
        seriesList.add(series1);

        // Both y axes get the same range so the two sides show matching scales; series1 is plotted
        // on the second axis.
        yAxis1.setMax(max);
        yAxis1.setMin(min);
        yAxis2.setMax(max);
        yAxis2.setMin(min);

        options.setSeries(seriesList);
        chartViewPower.setOptions(options);

        // reload re-renders the view with the updated options object.
        chartViewPower.reload();
    }

    /**
     * 初始化HightChart选项
     */
    private void initHIOptions() {

        // Builds the chart options once: empty title, no credits, exporting and legend off, a
        // shared tooltip, two y axes, area and column plot options, and series1.
        // setHightChartsPowerData later changes series1, the axes' range and the x axis in place.
        options = new HIOptions();

        HITitle title = new HITitle();
        String text = "";
        title.setText(text);
        options.setTitle(title);

        //取消logo标识
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        //Y轴  左右两侧
        yAxis1 = new HIYAxis();
        yAxis1.setTitle(new HITitle());
        yAxis1.setOffset(0);
        yAxis1.setTickColor(HIColor.initWithHexValue("DDDDDD"));
        yAxis1.setTickAmount(5);

        // One grey 10px labels object is shared by both y axes.
        HILabels labels = new HILabels();
        HIStyle style = new HIStyle();
        style.setColor("#999999");
        style.setFontSize("10px");
        labels.setStyle(style);
        yAxis1.setLabels(labels);
        yAxis1.getTitle().setText("");

        yAxis2 = new HIYAxis();
        yAxis2.setTickAmount(5);
        yAxis2.setTickColor(HIColor.initWithHexValue("DDDDDD"));
        yAxis2.setTitle(new HITitle());
        yAxis2.setOffset(0);
        yAxis2.setLabels(labels);
        yAxis2.getTitle().setText("");

        // Index 0 is yAxis1 and index 1 is yAxis2; series1.setYAxis(1) below binds the series to
        // yAxis2.
        options.setYAxis(new ArrayList<>(Arrays.asList(yAxis1, yAxis2)));

        HITooltip tooltip = new HITooltip();
        // A shared tooltip lists every series at the hovered x; this chart has one series.
        tooltip.setShared(true);
        options.setTooltip(tooltip);

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        HILegend legend = new HILegend();
        legend.setShadow(false);
        legend.setEnabled(false);
        legend.setVerticalAlign("top");
        legend.setAlign("right");
        options.setLegend(legend);

        HIPlotOptions plotOptions = new HIPlotOptions();

        // Area markers are off so the curve draws without point symbols; the column options apply
        // only to column series, which this chart does not add.
        plotOptions.setArea(new HIArea());
        plotOptions.getArea().setMarker(new HIMarker());
        plotOptions.getArea().getMarker().setEnabled(false); //设置填充区域中的点是否显示标志

        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setGrouping(false);
        plotOptions.getColumn().setShadow(false);
        plotOptions.getColumn().setBorderWidth(0);
        plotOptions.getColumn().setBorderRadius(2);

        options.setPlotOptions(plotOptions);

        series1 = new HIArea();
        series1.setType("spline");
        series1.setTooltip(new HITooltip());
        // Tooltip values get a "W" suffix; setHightChartsPowerData adds two decimals.
        series1.getTooltip().setValueSuffix("W");
        series1.setYAxis(1);
        series1.setName("PV");

        HIMarker marker = new HIMarker();
        marker.setEnabled(false);

        // Initial line and fill colour; setHightChartsPowerData replaces the line colour and fill.
        hiColor = HIColor.initWithRGBA(87, 134, 231, 1.0);
        series1.setLineColor(hiColor);
        series1.setColor(hiColor);

        series1.setMarker(marker);

        // The initial series list holds only series1; setHightChartsPowerData replaces it with a
        // new list holding the same object.
        options.setSeries(new ArrayList<>(Arrays.asList(series1)));

        chartViewPower.setOptions(options);

    }

    @Override
    public void onDestroy() {
        // After super, the blink is cancelled, the injected views are released and pending delayed
        // power requests removed, so none runs after the fragment is destroyed.
        super.onDestroy();
        if (animator != null) {
            animator.cancel();
        }
        ButterKnife.reset(this);
        // A null token removes every callback and message queued on this handler, including the
        // 800 ms power request.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * One click handler for six bound views; the view id selects the action.
     */
    @OnClick({R.id.btn_grid_loss, R.id.tv_essential_info, R.id.iv_phone, R.id.rl_weather, R.id.rl_power_charts, R.id.iv_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_grid_loss:
                // Opens the single-fault or fault-list screen depending on warning_count.
                goActivityBySize();
                break;
            case R.id.tv_essential_info:
                // Passes the station id and permission string to the station-info screen.
                Intent intent1 = new Intent(mContext, PlantInfoActivity.class);
                intent1.putExtra("stationId", stationID);
                intent1.putExtra("permissions", permissions);
                startActivity(intent1);
                break;
            case R.id.iv_phone:
                //显示联系人弹框
                showContactDialog(mContext);
                break;
            case R.id.rl_weather:
                showWeatherDialog();
                break;
            case R.id.iv_question:
                // Posted so the popup anchors on tvHint after layout, as with the first-entry tip
                // in initDatas.
                tvHint.post(new Runnable() {
                    @Override
                    public void run() {

                        new PopupWindowUtils().showEmptyTipPopupWindow(tvHint, getString(R.string.hint_ivestment), false, UiUtils.dip2px(mContext, 94), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //消失的时候，不做任何操作
                            }
                        });
                    }
                });
                break;
            case R.id.rl_power_charts:
                // Any failure, such as no detail loaded yet, is swallowed and nothing opens.
                try {
                    StationDetailBean.DataBean.ChartTabBean chart_tab = stationDetailBean.getData().getChart_tab();
                    Intent intent = new Intent(mContext, PowerStationChartsActivity.class);
                    intent.putExtra("stationId", stationID);
                    intent.putExtra("stationName", stationName);
                    intent.putExtra("chartTabBean", chart_tab);
                    startActivity(intent);
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * 显示联系人弹框
     */
    void showContactDialog(Context mContext) {
        // Builds the contact bottom sheet with three rows: owner, station contact and installer.
        // The parameter mContext shadows the field; the layout is inflated with the field and the
        // dialog with the parameter, and onViewClicked passes the field, so both are the same
        // context.
        View view = View.inflate(this.mContext, R.layout.contact_bottom_dialog, null);
        bottomSheetContactDialog = new BottomSheetDialog(mContext);
        bottomSheetContactDialog.setCancelable(true);
        bottomSheetContactDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Clears the sheet's default background so the layout's own background shows.
        bottomSheetContactDialog.getWindow().findViewById(R.id.design_bottom_sheet)
                .setBackgroundResource(android.R.color.transparent);
        //让BottomSheetDialog显示
        bottomSheetContactDialog.show();
        //关闭气泡框
        TextView tvClose = (TextView) view.findViewById(R.id.tv_close);
        // The close button only dismisses; the sheet is cancelable, so the back key closes it too.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetContactDialog != null) {
                    bottomSheetContactDialog.dismiss();
                }
            }
        });
        // Everything below runs in one try; a failure prints the trace and leaves the remaining
        // rows as the layout defines them, with the sheet already shown.
        try {
            TextView tv_owner_name = (TextView) view.findViewById(R.id.tv_owner_name);
            TextView tv_owner_telehpone = (TextView) view.findViewById(R.id.tv_owner_telehpone);    //业主电话
            TextView tv_owner_dial = (TextView) view.findViewById(R.id.tv_owner_dial);
            String owner_name = stationDetailBean.getData().getInfo().getOwner_name();
            String owner_phone =stationDetailBean.getData().getInfo().getOwner_phone();
            //业主
            if (!TextUtils.isEmpty(owner_name)){
                // An empty owner name falls back to the generic owner label.
                tv_owner_name.setText(owner_name);
            }else {
                tv_owner_name.setText(getString(R.string.owner));
            }
            // Owner row: with a usable number the masked number is shown and the button dials;
            // without one the button becomes "add" under EDIT permission and is hidden, keeping
            // its space, otherwise.
            if (!TextUtils.isEmpty(owner_phone) && owner_phone.trim().length() != 0) {
                // Stored numbers are decoded with Base64Utils; removeAreaCode is applied each time
                // the number is checked, shown or dialled.
                final String phone = Base64Utils.decode(owner_phone);
                // An empty result or "--" after removing the area code is treated as no number.
                if (InputValUtils.removeAreaCode(phone).length() == 0 || InputValUtils.removeAreaCode(phone).equals("--")) {
                    if (!TextUtils.isEmpty(permissions) && permissions.contains("EDIT")) {
                        tv_owner_dial.setVisibility(View.VISIBLE);
                        tv_owner_dial.setText(getResources().getString(R.string.add));
                        tv_owner_dial.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //隐藏弹框
                                if (bottomSheetContactDialog != null) {
                                    bottomSheetContactDialog.dismiss();
                                }
                                // The owner id is trimmed before use. With no owner name the
                                // dialog also asks for a name (modifyContactDialog_V2); otherwise
                                // the existing name is sent (modifyContactDialog_V3).
                                String ownerId = stationDetailBean.getData().getInfo().getOwner_id().trim();
                                if (TextUtils.isEmpty(owner_name)) {
                                    modifyContactDialog_V2(ownerId);
                                } else {
                                    modifyContactDialog_V3(ownerId, owner_name);
                                }
                            }
                        });
                    } else {
                        // Without EDIT the button is INVISIBLE, keeping its place in the row.
                        tv_owner_dial.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Only a masked form is displayed; the dial intent below uses the full number
                    // without its area code.
                    tv_owner_telehpone.setText(UiUtils.maskPhoneNumber(InputValUtils.removeAreaCode(phone)));
                    tv_owner_dial.setVisibility(View.VISIBLE);
                    tv_owner_dial.setText(getResources().getString(R.string.message_dial_phone));
                    tv_owner_dial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //隐藏弹框
                            if (bottomSheetContactDialog != null) {
                                bottomSheetContactDialog.dismiss();
                            }
                            // ACTION_DIAL opens the dialer with the number filled in and needs no
                            // call permission; the user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + InputValUtils.removeAreaCode(phone));
                            intent.setData(data);
                            startActivity(intent);
                        }
                    });
                }
            } else {
                // No stored number: the same EDIT rule applies, and a null or empty permission
                // string also hides the button.
                tv_owner_telehpone.setText("--");
                if (!TextUtils.isEmpty(permissions)) {
                    if (permissions.contains("EDIT")) {
                        tv_owner_dial.setVisibility(View.VISIBLE);
                        tv_owner_dial.setText(getResources().getString(R.string.add));
                        tv_owner_dial.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //隐藏弹框
                                if (bottomSheetContactDialog != null) {
                                    bottomSheetContactDialog.dismiss();
                                }
                                String ownerId = stationDetailBean.getData().getInfo().getOwner_id().trim();
                                if (TextUtils.isEmpty(owner_name)) {
                                    modifyContactDialog_V2(ownerId);
                                } else {
                                    modifyContactDialog_V3(ownerId, owner_name);
                                }

                            }
                        });
                    } else {
                        tv_owner_dial.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tv_owner_dial.setVisibility(View.INVISIBLE);
                }
            }

            //1.站长
            final String master_contact_name = getString(R.string.station_contact);
            // The station-contact row uses a fixed label, which also becomes the edit dialog's
            // title.
            TextView tv_master_contact_name = (TextView) view.findViewById(R.id.tv_master_contact_name);
            tv_master_contact_name.setText(master_contact_name);
            TextView tv_master_contact_telehpone = (TextView) view.findViewById(R.id.tv_master_contact_telehpone);
            TextView tv_station_contact_dial = (TextView) view.findViewById(R.id.tv_station_contact_dial);//拨号按钮
            String master_contact = stationDetailBean.getData().getInfo().getMaster_contact();
            // This row follows the owner row's rules and saves through modifyContactDialog with
            // owner_type 2.
            if (!TextUtils.isEmpty(master_contact) && master_contact.trim().length() != 0) {
                final String phone = Base64Utils.decode(master_contact);
                if (InputValUtils.removeAreaCode(phone).length() == 0 || InputValUtils.removeAreaCode(phone).equals("--")) {
                    tv_master_contact_telehpone.setText("--");
                    if (!TextUtils.isEmpty(permissions) && permissions.contains("EDIT")) {
                        tv_station_contact_dial.setVisibility(View.VISIBLE);
                        tv_station_contact_dial.setText(getResources().getString(R.string.add));
                        tv_station_contact_dial.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bottomSheetContactDialog != null) {
                                    bottomSheetContactDialog.dismiss();
                                }
                                // owner_name is passed along and sent as the name with the
                                // contact's new number.
                                modifyContactDialog(master_contact_name, 2, stationID, owner_name);
                            }
                        });
                    } else {
                        tv_station_contact_dial.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tv_master_contact_telehpone.setText(UiUtils.maskPhoneNumber(InputValUtils.removeAreaCode(phone)));
                    tv_station_contact_dial.setVisibility(View.VISIBLE);
                    tv_station_contact_dial.setText(getResources().getString(R.string.message_dial_phone));
                    tv_station_contact_dial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //隐藏弹框
                            if (bottomSheetContactDialog != null) {
                                bottomSheetContactDialog.dismiss();
                            }
//                拨号android
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + InputValUtils.removeAreaCode(phone));
                            intent.setData(data);
                            startActivity(intent);
                        }
                    });
                }
            } else {
                tv_master_contact_telehpone.setText("--");
                if (!TextUtils.isEmpty(permissions) && permissions.contains("EDIT")) {
                    tv_station_contact_dial.setVisibility(View.VISIBLE);
                    tv_station_contact_dial.setText(getResources().getString(R.string.add));
                    tv_station_contact_dial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bottomSheetContactDialog != null) {
                                bottomSheetContactDialog.dismiss();
                            }
                            modifyContactDialog(master_contact_name, 2, stationID, owner_name);
                        }
                    });
                } else {
                    tv_station_contact_dial.setVisibility(View.INVISIBLE);
                }
            }

            //2.安装师
            final String installer_contact_name = getString(R.string.Installer_Telephone);
            // The installer row's fixed label likewise doubles as the edit dialog title.
            TextView tv_installer_name = (TextView) view.findViewById(R.id.tv_installer_name);
            tv_installer_name.setText(installer_contact_name);
            TextView tv_installer_telehpone = (TextView) view.findViewById(R.id.tv_installer_telehpone);
            TextView tv_installer_dial = (TextView) view.findViewById(R.id.tv_installer_dial);//拨号按钮
            String installer_contact = stationDetailBean.getData().getInfo().getInstaller_contact();
            // This row saves through modifyContactDialog with owner_type 3 and otherwise mirrors
            // the station-contact row.
            if (!TextUtils.isEmpty(installer_contact) && installer_contact_name.trim().length() != 0) {
                final String phone = Base64Utils.decode(installer_contact);
                if (InputValUtils.removeAreaCode(phone).length() == 0 || InputValUtils.removeAreaCode(phone).equals("--")) {
                    tv_installer_telehpone.setText("--");
                    if (!TextUtils.isEmpty(permissions) && permissions.contains("EDIT")) {
                        tv_installer_dial.setVisibility(View.VISIBLE);
                        tv_installer_dial.setText(getResources().getString(R.string.add));
                        tv_installer_dial.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bottomSheetContactDialog != null) {
                                    bottomSheetContactDialog.dismiss();
                                }
                                modifyContactDialog(installer_contact_name, 3, stationID, owner_name);
                            }
                        });
                    } else {
                        tv_installer_dial.setVisibility(View.INVISIBLE);
                    }

                } else {
                    tv_installer_telehpone.setText(UiUtils.maskPhoneNumber(InputValUtils.removeAreaCode(phone)));
                    tv_installer_dial.setVisibility(View.VISIBLE);
                    tv_installer_dial.setText(getResources().getString(R.string.message_dial_phone));
                    tv_installer_dial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //隐藏弹框
                            if (bottomSheetContactDialog != null) {
                                bottomSheetContactDialog.dismiss();
                            }
//                拨号android
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + InputValUtils.removeAreaCode(phone));
                            intent.setData(data);
                            startActivity(intent);
                        }
                    });
                }
            } else {
                tv_installer_telehpone.setText("--");
                if (!TextUtils.isEmpty(permissions) && permissions.contains("EDIT")) {
                    tv_installer_dial.setVisibility(View.VISIBLE);
                    tv_installer_dial.setText(getResources().getString(R.string.add));
                    tv_installer_dial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bottomSheetContactDialog != null) {
                                bottomSheetContactDialog.dismiss();
                            }
                            modifyContactDialog(installer_contact_name, 3, stationID, owner_name);
                        }
                    });
                } else {
                    tv_installer_dial.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a new phone number for an owner who already has a name and saves it with owner_type
     * 0. The area code starts as the layout sets it and changes through the four area entries. On
     * confirm the dialog closes first, then the number is checked, so a rejected number shows its
     * toast with the dialog already gone. A success code of 0 reloads the detail.
     */
    private void modifyContactDialog_V3(String id, String owner_name) {
        // Back does not cancel it and outside touches are blocked below, so only the two buttons
        // close it.
        MyDialog mDialog = new MyDialog(mContext);
        mDialog.setCancelable(false);
        View view = View.inflate(mContext, R.layout.installer_center_dialog, null);
        //标题
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(owner_name);
        RelativeLayout rl_select_area_code = (RelativeLayout) view.findViewById(R.id.rl_select_area_code);
        final TextView tv_contact_area_code = (TextView) view.findViewById(R.id.tv_contact_area_code);
        final LinearLayout ll_area_pop = (LinearLayout) view.findViewById(R.id.ll_area_pop);
        TextView tv_china_area = (TextView) view.findViewById(R.id.tv_china_area);
        TextView tv_tw_area = (TextView) view.findViewById(R.id.tv_tw_area);
        TextView tv_hongkong_area = (TextView) view.findViewById(R.id.tv_hongkong_area);
        TextView tv_macao_area = (TextView) view.findViewById(R.id.tv_macao_area);
        final EditText et_input_contact_telephone = (EditText) view.findViewById(R.id.et_input_contact_telephone);
        // Toggles the area list; hiding it returns focus to the number field.
        rl_select_area_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_area_pop.getVisibility() == View.VISIBLE) {
                    ll_area_pop.setVisibility(View.INVISIBLE);
                    et_input_contact_telephone.requestFocus();//获取焦点
                } else {
                    ll_area_pop.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each area entry hides the list, sets its code and refocuses the number field.
        tv_china_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_area_pop.setVisibility(View.INVISIBLE);
                tv_contact_area_code.setText("+86");
                et_input_contact_telephone.requestFocus();//获取焦点

            }
        });
        tv_tw_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_area_pop.setVisibility(View.INVISIBLE);
                tv_contact_area_code.setText("+886");
                et_input_contact_telephone.requestFocus();//获取焦点
            }
        });
        tv_hongkong_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_area_pop.setVisibility(View.INVISIBLE);
                tv_contact_area_code.setText("+852");
                et_input_contact_telephone.requestFocus();//获取焦点
            }
        });
        tv_macao_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_area_pop.setVisibility(View.INVISIBLE);
                tv_contact_area_code.setText("+853");
                et_input_contact_telephone.requestFocus();//获取焦点
            }
        });
        Button btn_org_cancel = (Button) view.findViewById(R.id.btn_org_cancel);
        Button btn_org_confirm = (Button) view.findViewById(R.id.btn_org_confirm);
        btn_org_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        // Owner id and name are copied into finals for the confirm listener.
        final String owner_id = id;
        final String name = owner_name;
        btn_org_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                String contact_telephone = et_input_contact_telephone.getText().toString();
                String areaCode = tv_contact_area_code.getText().toString();
                String errorMsg = InputValUtils.isMobileNO_V2(contact_telephone, areaCode);

                // The trimmed number must have 1 to 15 characters; a 16-character input is
                // rejected whatever the area code.
                if (TextUtils.isEmpty(contact_telephone) || contact_telephone.trim().length() == 0 || contact_telephone.trim().length() > 15) {
                    Toast.makeText(mContext, getString(R.string.input_correct_number), Toast.LENGTH_SHORT).show();
                    return;
                }

                // For these four codes a non-null errorMsg from isMobileNO_V2 rejects the number;
                // for any other area code text the check result is not used.
                if (("+86").equals(areaCode) && errorMsg != null) {
                    Toast.makeText(mContext, getString(R.string.input_correct_number), Toast.LENGTH_SHORT).show();
                    return;
                } else if (("+886").equals(areaCode) && errorMsg != null) {
                    Toast.makeText(mContext, getString(R.string.input_correct_number), Toast.LENGTH_SHORT).show();
                    return;
                } else if (("+852").equals(areaCode) && errorMsg != null) {
                    Toast.makeText(mContext, getString(R.string.input_correct_number), Toast.LENGTH_SHORT).show();
                    return;
                } else if (("+853").equals(areaCode) && errorMsg != null) {
                    Toast.makeText(mContext, getString(R.string.input_correct_number), Toast.LENGTH_SHORT).show();
                    return;
                }
                //调接口
                progressDialog1 = UiUtils.progressDialogManger(mContext);
                //owner_type:0业主 2站长 3安装师
                SelsalioAPIs.savePowerStationUser(progressDialog1, token, stationID, owner_id, areaCode, contact_telephone, name, 0, new DataReceiveListener() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // An int code of 0 reloads the detail; other codes show nothing, and
                            // an unparsable reply only prints a stack trace.
                            JSONObject jb = new JSONObject(result);
                            int code = jb.getInt("code");
                            if (code == 0) {
                                getDetailFromNet();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String str) {
                        // Failures are only logged through TLog.
                        TLog.log(str);
                    }
                });

            }
        });

        mDialog.setCanceledOnTouchOutside(false);//点击窗体外不关闭
        mDialog.setContentView(view);
        mDialog.show();
        // Clearing these two window flags after show lets the dialog take focus and bring up the
        // soft keyboard for its EditText.
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * Adds a phone number and name for an owner with no name yet; the area code starts at "+86".
     * Unlike modifyContactDialog_V3, any non-empty errorMsg rejects the number for every area
     * code, and the name is checked before sending.
     */
    private void modifyContactDialog_V2(String id) {
        MyDialog mDialog = new MyDialog(mContext);
        mDialog.setCancelable(false);
        View view = View.inflate(mContext, R.layout.owner_contact_dialog, null);
        final EditText et_owner_name = (EditText) view.findViewById(R.id.et_owner_name);
        RelativeLayout rl_select_area_code = (RelativeLayout) view.findViewById(R.id.rl_select_area_code);
        final TextView tv_contact_area_code = (TextView) view.findViewById(R.id.tv_contact_area_code);//默认显示+86
        // Default code, changed by the area entries below.
        tv_contact_area_code.setText("+86");
        final LinearLayout ll_area_pop = (LinearLayout) view.findViewById(R.id.ll_area_pop);
        TextView tv_china_area = (TextView) view.findViewById(R.id.tv_china_area);
        TextView tv_tw_area = (TextView) view.findViewById(R.id.tv_tw_area);
        TextView tv_hongkong_area = (TextView) view.findViewById(R.id.tv_hongkong_area);
        TextView tv_macao_area = (TextView) view.findViewById(R.id.tv_macao_area);
        final EditText et_input_contact_telephone = (EditText) view.findViewById(R.id.et_input_contact_telephone);
        rl_select_area_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_area_pop.getVisibility() == View.VISIBLE) {
                    ll_area_pop.setVisibility(View.INVISIBLE);
                    et_input_contact_telephone.requestFocus();//获取焦点
                } else {
                    ll_area_pop.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_china_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_area_pop.setVisibility(View.INVISIBLE);
                tv_contact_area_code.setText("+86");
                et_input_contact_telephone.requestFocus();//获取焦点
            }
        });
        tv_tw_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_area_pop.setVisibility(View.INVISIBLE);
                tv_contact_area_code.setText("+886");
                et_input_contact_telephone.requestFocus();//获取焦点

            }
        });
        tv_hongkong_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_area_pop.setVisibility(View.INVISIBLE);
                tv_contact_area_code.setText("+852");
                et_input_contact_telephone.requestFocus();//获取焦点

            }
        });
        tv_macao_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_area_pop.setVisibility(View.INVISIBLE);
                tv_contact_area_code.setText("+853");
                et_input_contact_telephone.requestFocus();//获取焦点

            }
        });
        Button btn_org_cancel = (Button) view.findViewById(R.id.btn_org_cancel);
        Button btn_org_confirm = (Button) view.findViewById(R.id.btn_org_confirm);
        btn_org_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        btn_org_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }

                String contact_telephone = et_input_contact_telephone.getText().toString();
                String areaCode = tv_contact_area_code.getText().toString();
                String errorMsg = InputValUtils.isMobileNO_V2(contact_telephone, areaCode);

                if (!TextUtils.isEmpty(errorMsg)) {
                    Toast.makeText(mContext, getString(R.string.input_correct_number), Toast.LENGTH_SHORT).show();
                    return;
                }
                //1.业主联系人的名称
                String name = et_owner_name.getText().toString().trim();
                // The name must pass valNumberDigitChinese and have 2 to 10 characters after
                // trimming: "A" (1 character) and an 11-character name are both rejected.
                if (!InputValUtils.valNumberDigitChinese(name) || name.length() <= 1 || name.length() >= 11) {
                    Toast.makeText(mContext, getString(R.string.Name_Rules), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Uses ProgressDialogManager here and stores the dialog in the shared
                // progressDialog field.
                progressDialog = ProgressDialogManager.getProgressDialog(mContext);
//                owner_type:0业主 2站长 3安装师
                SelsalioAPIs.savePowerStationUser(progressDialog, token, stationID, id, areaCode, contact_telephone, name, 0, new DataReceiveListener() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jb = new JSONObject(result);
                            int code = jb.getInt("code");
                            String msg = jb.getString("msg");
                            // The server message is shown for every reply that parses, success or
                            // not; only code 0 reloads the detail.
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            if (code == 0) {
                                getDetailFromNet();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String str) {
                        TLog.log(str);
                    }
                });

            }
        });

        mDialog.setCanceledOnTouchOutside(false);//点击窗体外不关闭
        mDialog.setContentView(view);
        mDialog.show();
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * 添加业主的弹框
     */
    void modifyContactDialog_V2() {
        // Adds a first owner to the station: name and number go into one ListPwownerBean marked
        // is_first_owner, wrapped in an AddOwnerBean with the station id, serialised by fastjson
        // and sent to addPowerstationOwner. The number must pass isMobileNO_V2; the name is only
        // trimmed.
        MyDialog mDialog = new MyDialog(mContext);
        mDialog.setCancelable(false);
        View view = View.inflate(mContext, R.layout.owner_contact_dialog, null);
        final EditText et_owner_name = (EditText) view.findViewById(R.id.et_owner_name);
        RelativeLayout rl_select_area_code = (RelativeLayout) view.findViewById(R.id.rl_select_area_code);
        final TextView tv_contact_area_code = (TextView) view.findViewById(R.id.tv_contact_area_code);//默认显示+86
        tv_contact_area_code.setText("+86");
        final LinearLayout ll_area_pop = (LinearLayout) view.findViewById(R.id.ll_area_pop);
        TextView tv_china_area = (TextView) view.findViewById(R.id.tv_china_area);
        TextView tv_tw_area = (TextView) view.findViewById(R.id.tv_tw_area);
        TextView tv_hongkong_area = (TextView) view.findViewById(R.id.tv_hongkong_area);
        TextView tv_macao_area = (TextView) view.findViewById(R.id.tv_macao_area);
        final EditText et_input_contact_telephone = (EditText) view.findViewById(R.id.et_input_contact_telephone);
        rl_select_area_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_area_pop.getVisibility() == View.VISIBLE) {
                    ll_area_pop.setVisibility(View.INVISIBLE);
                    et_input_contact_telephone.requestFocus();//获取焦点
                } else {
                    ll_area_pop.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_china_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_area_pop.setVisibility(View.INVISIBLE);
                tv_contact_area_code.setText("+86");
                et_input_contact_telephone.requestFocus();//获取焦点
            }
        });
        tv_tw_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_area_pop.setVisibility(View.INVISIBLE);
                tv_contact_area_code.setText("+886");
                et_input_contact_telephone.requestFocus();//获取焦点
            }
        });
        tv_hongkong_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_area_pop.setVisibility(View.INVISIBLE);
                tv_contact_area_code.setText("+852");
                et_input_contact_telephone.requestFocus();//获取焦点
            }
        });
        tv_macao_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_area_pop.setVisibility(View.INVISIBLE);
                tv_contact_area_code.setText("+853");
                et_input_contact_telephone.requestFocus();//获取焦点
            }
        });
        Button btn_org_cancel = (Button) view.findViewById(R.id.btn_org_cancel);
        Button btn_org_confirm = (Button) view.findViewById(R.id.btn_org_confirm);
        btn_org_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        btn_org_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }

                String contact_telephone = et_input_contact_telephone.getText().toString();
                String areaCode = tv_contact_area_code.getText().toString();
                String errorMsg = InputValUtils.isMobileNO_V2(contact_telephone, areaCode);

                if (!TextUtils.isEmpty(errorMsg)) {
                    Toast.makeText(mContext, getString(R.string.input_correct_number), Toast.LENGTH_SHORT).show();
                    return;
                }
                //业主联系人的名称
                String name = et_owner_name.getText().toString().trim();

                // Request body: one owner entry whose name, area code and number come from the
                // dialog.
                AddOwnerBean addOwnerBean = new AddOwnerBean();
                ArrayList<AddOwnerBean.ListPwownerBean> list_pwowner = new ArrayList<>();
                AddOwnerBean.ListPwownerBean listPwownerBean = new AddOwnerBean.ListPwownerBean();
                listPwownerBean.setOwner_name(name);
                listPwownerBean.setOwner_phone_code(areaCode);
                listPwownerBean.setOwner_phone(contact_telephone);
                listPwownerBean.setIs_first_owner(true);
                list_pwowner.add(listPwownerBean);

                addOwnerBean.setId(stationID);
                addOwnerBean.setList_pwowner(list_pwowner);

                // fastjson turns the bean into the JSON string that addPowerstationOwner sends.
                String params = JSON.toJSONString(addOwnerBean);

                progressDialog = ProgressDialogManager.getProgressDialog(mContext);
                SelsalioAPIs.addPowerstationOwner(progressDialog, params, token, new DataReceiveListener() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jb = new JSONObject(result);
                            // Here the code is read as a string and compared with "0"; failures
                            // show the server message, the JSON error message or the failure text.
                            String code = jb.getString("code");
                            String msg = jb.getString("msg");
                            if ("0".equals(code)) {
                                getDetailFromNet();
                            } else {
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(String str) {
                        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        mDialog.setCanceledOnTouchOutside(false);//点击窗体外不关闭
        mDialog.setContentView(view);
        mDialog.show();
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * 修改联系人电话的弹框
     */
    void modifyContactDialog(String title, int code, String stationID, String owner_name) {
        // Edits a station-contact (owner_type 2) or installer (owner_type 3) number, titled with
        // the given label, with the same validation as modifyContactDialog_V3. The stationID
        // parameter shadows the field: it is sent as the id argument while
        // SurveyFragment.this.stationID is sent as the station, and the callers pass the field, so
        // both carry the same value.
        MyDialog mDialog = new MyDialog(mContext);
        mDialog.setCancelable(false);
        View view = View.inflate(mContext, R.layout.installer_center_dialog, null);
        //标题
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        RelativeLayout rl_select_area_code = (RelativeLayout) view.findViewById(R.id.rl_select_area_code);
        final TextView tv_contact_area_code = (TextView) view.findViewById(R.id.tv_contact_area_code);
        final LinearLayout ll_area_pop = (LinearLayout) view.findViewById(R.id.ll_area_pop);
        TextView tv_china_area = (TextView) view.findViewById(R.id.tv_china_area);
        TextView tv_tw_area = (TextView) view.findViewById(R.id.tv_tw_area);
        TextView tv_hongkong_area = (TextView) view.findViewById(R.id.tv_hongkong_area);
        TextView tv_macao_area = (TextView) view.findViewById(R.id.tv_macao_area);
        final EditText et_input_contact_telephone = (EditText) view.findViewById(R.id.et_input_contact_telephone);
        rl_select_area_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_area_pop.getVisibility() == View.VISIBLE) {
                    ll_area_pop.setVisibility(View.INVISIBLE);
                    et_input_contact_telephone.requestFocus();//获取焦点
                } else {
                    ll_area_pop.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_china_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_area_pop.setVisibility(View.INVISIBLE);
                tv_contact_area_code.setText("+86");
                et_input_contact_telephone.requestFocus();//获取焦点

            }
        });
        tv_tw_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_area_pop.setVisibility(View.INVISIBLE);
                tv_contact_area_code.setText("+886");
                et_input_contact_telephone.requestFocus();//获取焦点

            }
        });
        tv_hongkong_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_area_pop.setVisibility(View.INVISIBLE);
                tv_contact_area_code.setText("+852");
                et_input_contact_telephone.requestFocus();//获取焦点
            }
        });
        tv_macao_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_area_pop.setVisibility(View.INVISIBLE);
                tv_contact_area_code.setText("+853");
                et_input_contact_telephone.requestFocus();//获取焦点
            }
        });
        Button btn_org_cancel = (Button) view.findViewById(R.id.btn_org_cancel);
        Button btn_org_confirm = (Button) view.findViewById(R.id.btn_org_confirm);
        btn_org_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        // Copied into finals for the confirm listener; name is the owner name from
        // showContactDialog.
        final String id = stationID;
        final String name = owner_name;
        final int owner_type = code;
        btn_org_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                String contact_telephone = et_input_contact_telephone.getText().toString();
                String areaCode = tv_contact_area_code.getText().toString();
                String errorMsg = InputValUtils.isMobileNO_V2(contact_telephone, areaCode);

                // Same 1 to 15 trimmed-length rule and per-area errorMsg check as in
                // modifyContactDialog_V3.
                if (TextUtils.isEmpty(contact_telephone) || contact_telephone.trim().length() == 0 || contact_telephone.trim().length() > 15) {
                    Toast.makeText(mContext, getString(R.string.input_correct_number), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (("+86").equals(areaCode) && errorMsg != null) {
                    Toast.makeText(mContext, getString(R.string.input_correct_number), Toast.LENGTH_SHORT).show();
                    return;
                } else if (("+886").equals(areaCode) && errorMsg != null) {
                    Toast.makeText(mContext, getString(R.string.input_correct_number), Toast.LENGTH_SHORT).show();
                    return;
                } else if (("+852").equals(areaCode) && errorMsg != null) {
                    Toast.makeText(mContext, getString(R.string.input_correct_number), Toast.LENGTH_SHORT).show();
                    return;
                } else if (("+853").equals(areaCode) && errorMsg != null) {
                    Toast.makeText(mContext, getString(R.string.input_correct_number), Toast.LENGTH_SHORT).show();
                    return;
                }
                //调接口
                progressDialog1 = UiUtils.progressDialogManger(mContext);
                //owner_type:0业主 2站长 3安装师
                SelsalioAPIs.savePowerStationUser(progressDialog1, token, SurveyFragment.this.stationID, id, areaCode, contact_telephone, name, owner_type, new DataReceiveListener() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jb = new JSONObject(result);
                            int code = jb.getInt("code");
                            // Only code 0 reloads the detail; other outcomes are silent apart from
                            // logging.
                            if (code == 0) {
                                getDetailFromNet();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String str) {
                        TLog.log(str);
                    }
                });

            }
        });

        mDialog.setCanceledOnTouchOutside(false);//点击窗体外不关闭
        mDialog.setContentView(view);
        mDialog.show();
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    //显示当前故障详情
    private void goActivityBySize() {
        // With one warning, opens the suggestion screen for the first non-empty warning code and
        // the first faulty item's serial; with more, sends the faulty items as Gson JSON to the
        // fault list; with zero does nothing. initData fills equipmentBeanByFault only with
        // non-empty codes, so the first loop normally stops at index 0.
        if (stationDetailBean.getData().getKpi().getWarning_count() == 1) {
            String faultMessageCode = "";

            for (int i = 0; i < equipmentBeanByFault.size(); i++) {
                if (equipmentBeanByFault.get(i).getWarning_code().equals("") == false) {
                    faultMessageCode = equipmentBeanByFault.get(i).getWarning_code();
                    break;
                }
            }
            Intent intent = new Intent(mContext, InvestSuggestActivity.class);
            intent.putExtra("faultMessageCode", faultMessageCode);
            // An empty fault list sends an empty serial instead of failing.
            intent.putExtra("inverterSN", equipmentBeanByFault.isEmpty() ? "" : equipmentBeanByFault.get(0).getSn());
            startActivity(intent);
        } else if (stationDetailBean.getData().getKpi().getWarning_count() > 1) {
            List<StationDetailBean.DataBean.EquipmentBean> equipmentByFault = new ArrayList<>();
            for (int i = 0; i < equipmentBeanByFault.size(); i++) {
                if (equipmentBeanByFault.get(i).getWarning_code().equals("") == false &&
                        equipmentBeanByFault.get(i).getWarning_code() != null) {
                    equipmentByFault.add(equipmentBeanByFault.get(i));
                }
            }

            String customJsonString = null;
            try {
                // If serialisation fails the extra is null and the list screen still opens.
                customJsonString = new Gson().toJson(equipmentByFault);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(mContext, StationFualtListActivity.class);
            intent.putExtra("equipmentBeanByFault", customJsonString);
            startActivity(intent);
        }
    }

    /**
     * 显示天气
     */
    private void showWeatherDialog() {
        //    加载底部菜单布局
        View view = View.inflate(mContext, R.layout.weather_bottom_dialog, null);
        //        初始化底部菜单
        BottomSheetDialog bottomSheetWeatherDialog = new BottomSheetDialog(mContext);
        // Shows today's icon and temperature range from the first forecast and the whole
        // weatherList in a grid. The sheet is shown before it is filled, so when the detail or
        // weather is missing the catch leaves it with the layout's defaults. weatherList comes
        // from the last detail in which weather parsed.
        bottomSheetWeatherDialog.setCancelable(true);
        bottomSheetWeatherDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bottomSheetWeatherDialog.getWindow().findViewById(R.id.design_bottom_sheet)
                .setBackgroundResource(android.R.color.transparent);
        //让BottomSheetDialog显示
        bottomSheetWeatherDialog.show();
        try {
            ImageView iv_today_weather = (ImageView) view.findViewById(R.id.iv_today_weather);
            int code = Integer.valueOf(stationDetailBean.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getCond_code_d()).intValue();
            iv_today_weather.setImageDrawable(WeatherImageUtil.getWeatherImage(code, 64));
            TextView tv_today_temp = (TextView) view.findViewById(R.id.tv_today_temp);
            String weather = stationDetailBean.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getTmp_max() + "/" + stationDetailBean.getData().getWeather().getHeWeather6().get(0).getDaily_forecast().get(0).getTmp_min() + "℃";
            tv_today_temp.setText(weather);
            GridView gv_weather = (GridView) view.findViewById(R.id.gv_weather);
            weatherAdapter = new WeatherDetailAdapter(mContext, weatherList);
            gv_weather.setAdapter(weatherAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //设置数据加载回调
    public void setOnSubFragmentCallbackListener(OnSubFragmentCallbackListener listener) {
        // Only one listener is kept; a new call replaces the previous one.
        this.clickListener = listener;
    }

    /**
     * Called from initData(StationDetailBean) after each successful detail parse: the station name
     * first, then the collection flag.
     */
    public interface OnSubFragmentCallbackListener {
        void onLoadDataSuccess(int is_collection);

        void onLoadStationNameSuccess(String stationName);
    }
}
