/*
 * Runs a dashboard screen for power stations. initView inflates the layout, finds every view and
 * sets up two charts: a column chart of generation and a ring chart of station status. initViewEx
 * then picks which sections show from a stored permission string. initData wires the listeners and
 * adapters and starts the requests. The group request fills the notice, weather, toolbar and news
 * sections; on its first run it chains a user request and then a KPI request, which fill the
 * figures, counts and ring chart. A separate, delayed request fills the column chart. Shared
 * fields carry state between these steps: jurisdiction, token, orgCode, dataBean,
 * gWheatherSettingFlag, gWeatherCode and isSelsalioOrg. A scroll callback fades the header bar as
 * the page moves under it.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.AddPowerStationActivity;
import com.selsalio.cloudview.app.activity.ModifySafetyActivity;
import com.selsalio.cloudview.app.activity.MoreAppActivity;
import com.selsalio.cloudview.app.activity.NoInverterActivity;
import com.selsalio.cloudview.app.bean.UserInfo;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.discoverphotovoltaic.activity.AfterSaleInformationActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.FlowRechargeActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.SunArticleDetailActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.SunCollegeActivity;
import com.selsalio.cloudview.discoverphotovoltaic.activity.ZhiBaoActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.messagecenter.bean.SkipRuleEnum;
import com.selsalio.cloudview.myhome.activity.WeatherAddressActivity;
import com.selsalio.cloudview.realtimemonitor.activity.AllToolsActivitiy;
import com.selsalio.cloudview.realtimemonitor.activity.FavoritesBrowseActivity;
import com.selsalio.cloudview.realtimemonitor.activity.H5Activity;
import com.selsalio.cloudview.realtimemonitor.activity.HomePageGenerationChartsActivity;
import com.selsalio.cloudview.realtimemonitor.activity.MoveOperationActivity;
import com.selsalio.cloudview.realtimemonitor.activity.NoticeActivitiy;
import com.selsalio.cloudview.realtimemonitor.activity.ScanningEquipmentDetailsActivity;
import com.selsalio.cloudview.realtimemonitor.activity.StationRangeSettingActivitiy;
import com.selsalio.cloudview.realtimemonitor.activity.ValueAddedServiceActivity;
import com.selsalio.cloudview.realtimemonitor.adapter.HomepageWeatherAdapter;
import com.selsalio.cloudview.realtimemonitor.adapter.NewsListAdapter;
import com.selsalio.cloudview.realtimemonitor.adapter.ToolbarV2Adapter;
import com.selsalio.cloudview.realtimemonitor.bean.HomePageGroupBean;
import com.selsalio.cloudview.realtimemonitor.bean.HomePageKpiBean;
import com.selsalio.cloudview.realtimemonitor.bean.StaPowerGenerationResultBean;
import com.selsalio.cloudview.realtimemonitor.bean.StatPowerGenerationRequestBean;
import com.selsalio.cloudview.realtimemonitor.customview.ObservableScrollView;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.PermissionEnum;
import com.selsalio.utils.PermissionUtils;
import com.selsalio.utils.PopupWindowUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.SkipRuleUtils;
import com.selsalio.utils.StringUtils;
import com.selsalio.utils.TLog;
import com.selsalio.utils.UiUtils;
import com.selsalio.utils.WeatherImageUtil;
import com.selsalio.view.MarqueeTextView;
import com.selsalio.wifi.activity.WifiConfigNextActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.highsoft.highcharts.Common.HIChartsClasses.HIColumn;
import com.highsoft.highcharts.Common.HIChartsClasses.HICredits;
import com.highsoft.highcharts.Common.HIChartsClasses.HIDataLabels;
import com.highsoft.highcharts.Common.HIChartsClasses.HIExporting;
import com.highsoft.highcharts.Common.HIChartsClasses.HIHover;
import com.highsoft.highcharts.Common.HIChartsClasses.HILabels;
import com.highsoft.highcharts.Common.HIChartsClasses.HILegend;
import com.highsoft.highcharts.Common.HIChartsClasses.HIOptions;
import com.highsoft.highcharts.Common.HIChartsClasses.HIPie;
import com.highsoft.highcharts.Common.HIChartsClasses.HISeries;
import com.highsoft.highcharts.Common.HIChartsClasses.HIStates;
import com.highsoft.highcharts.Common.HIChartsClasses.HIStyle;
import com.highsoft.highcharts.Common.HIChartsClasses.HISubtitle;
import com.highsoft.highcharts.Common.HIChartsClasses.HITitle;
import com.highsoft.highcharts.Common.HIChartsClasses.HITooltip;
import com.highsoft.highcharts.Common.HIChartsClasses.HIXAxis;
import com.highsoft.highcharts.Common.HIChartsClasses.HIYAxis;
import com.highsoft.highcharts.Common.HIColor;
import com.highsoft.highcharts.Core.HIChartView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Is both the click handler for the header, weather and section views and the scroll listener of
 * nsvMessageList. The scroll role is only attached after the first layout pass has measured the
 * header bar.
 */
public class HomePageFragment extends BaseFragment implements View.OnClickListener, ObservableScrollView.OnObservableScrollViewListener {
    /**
     * Public request code that other code can use. No handler in this class reads it;
     * onActivityResult acts only on weatherSettingCode.
     */
    public static final int FLOW_RECHARGE_REQUEST = 3344;
    private ImageView ivNavNotice, ivScan, ivHeaderNavNotice, ivHeaderScan, ivWeather, ivHeaderWeather, ivHomeStationTip, ivHeaderNoticeClose;
    private RelativeLayout rlMore, rlTopAnimator, rlState, rlFaultState, rlRightAnimation, rlLeftAnimation, rlWeather,
            rlDayGeneration, rlMonthGeneration, rlGenerationCharts, rlHeaderWeather, rlHeaderNotice, rlPlaceHolder, rlGenerationChartsContent;
    private ObservableScrollView nsvMessageList;
    private ProgressDialog progressDialog, progressDialog2;
    private SmartRefreshLayout srlMessageList;
    private TextView tvPlaceHolder, tvGenNum, tvAwaitNum, tvStopNum, tvOfflineNum, tvTemperature, tvOwnerLeftValue, tvOwnerLeftCompany, tvOwnerRightValue, tvOwnerRightCompany
            , tvFaultNumber, tvStationNumber, tvTitleHomepage, tvHeaderWeather, tvHeaderTemperature, tvNumberUnit, tvStationNumberUnit
            , tvWeather, tvOwnerRightTitle, tvOwnerLeftTitle, tvTodayTitle, tvMonthTitle, tvTodayGeneration, tvTodayUnit, tvMonthGeneration, tvMonthUnit;
    private View vStatus, vLine1, vLine2, vLine3;
    private RecyclerView rvNewsList, rvToolbars;

    /**
     * Both are read from the cached userInfo JSON in initData and stay null if that JSON is
     * missing or fails to parse. orgCode decides whether the generation chart shows and which
     * new-station flow navigationBySite opens.
     */
    private String orgCode, username;
    /**
     * Each list holds whatever the last group response or placeholder fill stored. The adapter
     * click callbacks index into these lists by position, so the lists must stay in step with what
     * the adapters show.
     */
    private List<HomePageGroupBean.DataBean.ToolBarListBean> toolBarList;
    private List<HomePageGroupBean.DataBean.NewsMaterialListBean> newsMaterialList;
    private List<HomePageGroupBean.DataBean.WeatherListBean> weatherList;
    private NewsListAdapter newsListAdapter;
    private ToolbarV2Adapter toolbarV2Adapter;
    private HomepageWeatherAdapter homepageWeatherAdapter;
    /**
     * When true, the top row shows today and this month and the owner row shows total generation
     * and total income. Each tap on rlTopAnimator flips the value, and setData swaps the two rows
     * to match.
     */
    private boolean flag = true;
    /**
     * Main-thread handler used only for the delayed generation-chart request. onDestroy clears its
     * pending callbacks.
     */
    private Handler handler = new Handler();

    /**
     * Pixel height given to the weather animation, worked out in initView from the screen width by
     * getAnimationHeight.
     */
    private float animationHeight;
    /**
     * Scroll distance over which the header bar fades from clear to opaque. It is the animation
     * height minus the header bar's height, measured once after the first layout, and stays 0
     * until then.
     */
    private int mHeight;

    private LinearLayout llHeaderContent, llStationState, llGenerationRevenue;
    private LottieAnimationView lavWeather;

    /**
     * Session token read from SPUtils in initData. The group request and the generation-chart
     * request send it.
     */
    private String token;

    private AlertDialog alertDialog;

    /**
     * Playback speed for every weather animation started through setWeatherAnimationEx. It is
     * positive, so the negative-speed guard in setWeatherAnimation never changes it.
     */
    private static final int animationSpeed = 2;

    /**
     * Latest KPI payload. setData reads it on every toggle. Until the first KPI response parses it
     * is null, and setData then only changes the row titles.
     */
    private HomePageKpiBean.DataBean dataBean;
    /**
     * Permission string loaded in initViewEx. Every feature check in this class is a substring
     * test on it, so a value that contains several keys turns on all of them.
     */
    private String jurisdiction = "android_login_powerstation_list_org";

    /**
     * Request code for the weather-address screen. When that screen returns, onActivityResult
     * reloads the group data.
     */
    private static final int weatherSettingCode = 0x1001;
    private MarqueeTextView tvHeaderNoticeContent;
    /**
     * Both fields come from the last successful group response. visibleHeaderNotice reads notice
     * again on every scroll callback.
     */
    private HomePageGroupBean.DataBean.NoticeBean notice;
    private HomePageGroupBean.DataBean.WeatherBean weather;
    /**
     * Weather code of the animation now playing, where -1 means the default animation. The group
     * handler compares against it before calling setWeatherAnimationByCode, so an unchanged code
     * does not restart the looping animation.
     */
    private int gWeatherCode = -1;
    /**
     * Names of the Lottie asset files that setWeatherAnimationByCode chooses from, one per weather
     * code plus a default.
     */
    final  String CLOUD_JSON = "cloud.json";
    final String DEFAULT_JSON = "default.json";
    final String FINE_JSON = "fine.json";
    final String OVERCAST_JSON = "overcast.json";
    final String RAIN_JSON = "rain.json";
    final String SNOW_JSON = "snow.json";
    final String WIND_JSON = "wind.json";

    /**图表*/
    private HIChartView chartView;
    /**
     * Ring chart of station status counts. Its options are built once in
     * initCvStationStatusOptions and only its series changes afterwards.
     */
    private HIChartView cvStationStatus;
    /**
     * Options shared by the generation chart across every response. initGenerationChartsData
     * replaces the axes and series on this same object before reloading.
     */
    private HIOptions options;
    private HIOptions cvStationStatusoptions;
    /**
     * One pie series reused for every KPI response. setChartsData swaps its data and colours in
     * place.
     */
    private HIPie hiPie;
    private HIColumn column;
    private HIXAxis xaxis;
    /**
     * Rebuilt from scratch on every generation response, so values from an earlier response never
     * carry over.
     */
    private HIYAxis yaxis1, yaxis2;

    /**
     * Whether the header notice may show. It is loaded per notice key from SPUtils with a default
     * of true, and set to false when the user closes the notice.
     */
    private boolean noticePlayMark = true;
    /**
     * SPUtils key under which the closed state of the current notice is stored. It holds the
     * notice id, or "notice_play_mark" when the id is empty.
     */
    private String noticePlayMarkKey = "";


    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.fragmnet_homepage, null);
        chartView  = (HIChartView)view.findViewById(R.id.hc_generation);
        cvStationStatus  = (HIChartView)view.findViewById(R.id.cv_station_status);
        // Both chart set-ups must run here, before any data arrives, because the later data
        // methods only change the series and axes on these option objects.
        initHIOptions();
        initCvStationStatusOptions();
        lavWeather = (LottieAnimationView) view.findViewById(R.id.lav_weather);
        // The animation fills the width, and its height follows the width at a 368:750 ratio. For
        // example, a 1080-pixel-wide screen gives 1080 × 368 / 750 = 529.92, which is cut to 529
        // pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lavWeather
                .getLayoutParams();
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int phoneWidth = metric.widthPixels;
        int height = metric.heightPixels;
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        animationHeight = getAnimationHeight(phoneWidth, height);
        layoutParams.height = (int) animationHeight;

        lavWeather.setLayoutParams(layoutParams);
        lavWeather.useHardwareAcceleration(true);
        lavWeather.enableMergePathsForKitKatAndAbove(true);
        // Lottie looks up image assets referenced by the animation JSON files in this assets
        // folder.
        lavWeather.setImageAssetsFolder("images");

        rlPlaceHolder = (RelativeLayout) view.findViewById(R.id.rl_place_holder);
        tvPlaceHolder = (TextView) view.findViewById(R.id.tv_place_holder);
        rlTopAnimator = (RelativeLayout) view.findViewById(R.id.rl_top_animator);
        rlDayGeneration = (RelativeLayout) view.findViewById(R.id.rl_day_generation);
        vStatus = (View) view.findViewById(R.id.v_status);
        rlMonthGeneration = (RelativeLayout) view.findViewById(R.id.rl_month_generation);
        srlMessageList = (SmartRefreshLayout) view.findViewById(R.id.srl_message_list);
        nsvMessageList = (ObservableScrollView) view.findViewById(R.id.nsv_message_list);
        rlWeather = (RelativeLayout) view.findViewById(R.id.rl_weather);
        ivWeather = (ImageView) view.findViewById(R.id.iv_weather);
        tvWeather = (TextView) view.findViewById(R.id.tv_weather);
        tvTemperature = (TextView) view.findViewById(R.id.tv_temperature);
        ivScan = (ImageView) view.findViewById(R.id.iv_scan);
        ivNavNotice = (ImageView) view.findViewById(R.id.iv_nav_notice);

        tvTodayGeneration = (TextView) view.findViewById(R.id.tv_today_generation);
        tvTodayUnit = (TextView) view.findViewById(R.id.tv_today_unit);
        tvMonthGeneration = (TextView) view.findViewById(R.id.tv_month_generation);
        tvMonthUnit = (TextView) view.findViewById(R.id.tv_month_unit);

        rlFaultState = (RelativeLayout) view.findViewById(R.id.rl_fault_state);
        tvFaultNumber = (TextView) view.findViewById(R.id.tv_fault_number);
        tvNumberUnit = (TextView) view.findViewById(R.id.tv_number_unit);
        tvStationNumber = (TextView) view.findViewById(R.id.tv_station_number);
        tvStationNumberUnit = (TextView) view.findViewById(R.id.tv_station_number_unit);
        llStationState = (LinearLayout) view.findViewById(R.id.ll_station_state);
        vLine1 = (View) view.findViewById(R.id.v_line1);
        vLine2 = (View) view.findViewById(R.id.v_line2);
        rvToolbars = (RecyclerView) view.findViewById(R.id.rv_toolbars);
        rlMore = (RelativeLayout) view.findViewById(R.id.rl_more);
        rvNewsList = (RecyclerView) view.findViewById(R.id.rv_news_list);
        ivHomeStationTip = (ImageView) view.findViewById(R.id.iv_home_station_tip);
        rlState = (RelativeLayout) view.findViewById(R.id.rl_state);
        llHeaderContent = (LinearLayout) view.findViewById(R.id.ll_header_content);
        rlHeaderWeather = (RelativeLayout) view.findViewById(R.id.rl_header_weather);
        ivHeaderWeather = (ImageView) view.findViewById(R.id.iv_header_weather);
        tvHeaderWeather = (TextView) view.findViewById(R.id.tv_header_weather);
        tvHeaderTemperature = (TextView) view.findViewById(R.id.tv_header_temperature);
        ivHeaderScan = (ImageView) view.findViewById(R.id.iv_header_scan);
        ivHeaderNavNotice = (ImageView) view.findViewById(R.id.iv_header_nav_notice);
        tvTitleHomepage = (TextView) view.findViewById(R.id.tv_title_homepage);
        rlHeaderNotice = (RelativeLayout) view.findViewById(R.id.rl_header_notice);
        tvHeaderNoticeContent = (MarqueeTextView) view.findViewById(R.id.tv_header_notice_content);
        ivHeaderNoticeClose = (ImageView) view.findViewById(R.id.iv_header_notice_close);
        rlGenerationCharts = (RelativeLayout) view.findViewById(R.id.rl_generation_charts);
        llGenerationRevenue = (LinearLayout) view.findViewById(R.id.rl_generation_revenue);
        tvOwnerLeftValue = (TextView) view.findViewById(R.id.tv_owner_left_value);
        tvOwnerLeftCompany = (TextView) view.findViewById(R.id.tv_owner_left_company);
        tvOwnerRightValue = (TextView) view.findViewById(R.id.tv_owner_right_value);
        tvOwnerRightCompany = (TextView) view.findViewById(R.id.tv_owner_right_company);
        tvTodayTitle = (TextView) view.findViewById(R.id.tv_today_title);
        tvMonthTitle = (TextView) view.findViewById(R.id.tv_month_title);
        tvOfflineNum = (TextView) view.findViewById(R.id.tv_offline_num);
        tvStopNum = (TextView) view.findViewById(R.id.tv_stop_num);
        tvAwaitNum = (TextView) view.findViewById(R.id.tv_await_num);
        tvGenNum = (TextView) view.findViewById(R.id.tv_gen_num);
        rlLeftAnimation = (RelativeLayout) view.findViewById(R.id.rl_left_animation);
        rlRightAnimation = (RelativeLayout) view.findViewById(R.id.rl_right_animation);
        tvOwnerLeftTitle = (TextView) view.findViewById(R.id.tv_owner_left_title);
        tvOwnerRightTitle = (TextView) view.findViewById(R.id.tv_owner_right_title);
        rlGenerationChartsContent = (RelativeLayout) view.findViewById(R.id.rl_generation_charts_content);
        vLine3 = (View) view.findViewById(R.id.v_line3);

        // Waits for the first layout so that llHeaderContent has a measured height. The listener
        // removes itself, so mHeight is computed only once. The scroll listener is attached only
        // after that, so onObservableScrollViewListener never runs before mHeight is set.
        rlState.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rlState.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mHeight = (int) animationHeight - llHeaderContent.getHeight();
                nsvMessageList.setOnObservableScrollViewListener(HomePageFragment.this);
            }
        });
        // Runs last because it changes the visibility of views found above.
        initViewEx();
        return view;
    }

    /**
     * Builds the fixed options for the ring chart, turning off the title, exporting, credits,
     * tooltip, legend, data labels and hover. An inner size of 50 leaves a hole in the middle of
     * the pie. No data is set here; setChartsData fills hiPie and reloads the view.
     */
    private void initCvStationStatusOptions() {
        cvStationStatusoptions = new HIOptions();
        HITitle title = new HITitle();
        title.setText("");
        cvStationStatusoptions.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("");
        cvStationStatusoptions.setSubtitle(subtitle);

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        cvStationStatusoptions.setExporting(exporting);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        cvStationStatusoptions.setCredits(credits);


        HITooltip tooltip = new HITooltip();
        tooltip.setEnabled(false);
        tooltip.setShared(true);

        cvStationStatusoptions.setTooltip(tooltip);

        HILegend legend = new HILegend();
        legend.setLayout("vertical");
        legend.setAlign("left");
        legend.setX(120);
        legend.setVerticalAlign("top");
        legend.setY(100);
        legend.setEnabled(false);
        legend.setBackgroundColor(HIColor.initWithHexValue("FFFFFF"));
        cvStationStatusoptions.setLegend(legend);

        hiPie = new HIPie();

        // An inner size above 0 draws the pie as a ring rather than a full disc.
        hiPie.setInnerSize(50);
        hiPie.setAllowPointSelect(false);
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setConnectorWidth(0);
        dataLabels.setEnabled(false);
        hiPie.setDataLabels(dataLabels);
        hiPie.setName("");
        hiPie.setYAxis(1);

        hiPie.setTooltip(new HITooltip());
        hiPie.getTooltip().setValueSuffix("");
        hiPie.setBorderWidth(0);

        HIHover hover = new HIHover();
        hover.setEnabled(false);
        HIStates states = new HIStates();
        states.setHover(hover);
        hiPie.setStates(states);

        cvStationStatus.setOptions(cvStationStatusoptions);
    }

    /**
     * Sets up the generation column chart with the same hidden title, exporting, credits, tooltip
     * and legend as the ring chart, plus one blue column series. Axes and data come later from
     * initGenerationChartsData, which reuses both options and column.
     */
    private void initHIOptions() {
        options = new HIOptions();
        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("");
        options.setSubtitle(subtitle);

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);


        HITooltip tooltip = new HITooltip();
        tooltip.setEnabled(false);
        tooltip.setShared(true);

        options.setTooltip(tooltip);

        HILegend legend = new HILegend();
        legend.setLayout("vertical");
        legend.setAlign("left");
        legend.setX(120);
        legend.setVerticalAlign("top");
        legend.setY(100);
        legend.setEnabled(false);
        legend.setBackgroundColor(HIColor.initWithHexValue("FFFFFF"));
        options.setLegend(legend);

        column = new HIColumn();
        column.setName(getString(R.string.PV1));
        // Binds the series to the second y axis. initGenerationChartsData always supplies two
        // axes, so index 1 exists once data arrives.
        column.setYAxis(1);

        column.setTooltip(new HITooltip());
        column.getTooltip().setValueSuffix(" 度");
        column.setColor(HIColor.initWithRGBA(29, 137, 228, 1.0));
        column.setBorderWidth(0);
        column.setBorderRadius(2);
        ArrayList<HISeries> seriesArrayList = new ArrayList<>();
        seriesArrayList.add(column);

        options.setSeries(seriesArrayList);

        chartView.setOptions(options);
    }

    /**
     * Applies the first layout key that matches, in the order listed. If none matches, the
     * visibility set in the layout file stays. The weather and scan checks then run on their own
     * and override any scan visibility the chosen method set. For example, initOwnerCreateUI hides
     * the scan icons, but a jurisdiction that also contains "scan" shows them again.
     */
    private void initViewEx() {
        // With no stored value, the org layout key is the default, so a fresh install takes the
        // org layout.
        jurisdiction = (String) SPUtils.get(mContext, "Jurisdiction", "android_login_powerstation_list_org");
        if (jurisdiction.contains("app_user_org_type")
                || jurisdiction.contains("android_login_powerstation_list_org")) {
            initOrgUI();
        } else if (jurisdiction.contains("android_login_powerstation_list_owner")) {
            initOwnerUI();
        } else if (jurisdiction.contains("android_login_powerstation_single")) {
            initOwnerSingleUI();
        } else if (jurisdiction.contains("android_login_powerstation_create")) {
            initOwnerCreateUI();
        }
        if (jurisdiction.contains("weather_information")) {
            ivWeather.setVisibility(View.VISIBLE);
            tvTemperature.setVisibility(View.VISIBLE);

            ivHeaderWeather.setVisibility(View.VISIBLE);
            tvHeaderTemperature.setVisibility(View.VISIBLE);
        } else {
            // Without the weather key, the icons keep showing a placeholder image and stay
            // clickable, while only the temperature texts are hidden.
            ivWeather.setImageResource(R.drawable.max_999);
            tvTemperature.setVisibility(View.INVISIBLE);

            ivHeaderWeather.setImageResource(R.drawable.max_999);
            tvHeaderTemperature.setVisibility(View.INVISIBLE);
        }
        if (jurisdiction.contains("scan")) {
            ivScan.setVisibility(View.VISIBLE);
            ivHeaderScan.setVisibility(View.VISIBLE);
        } else {
            ivScan.setVisibility(View.INVISIBLE);
            ivHeaderScan.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Org layout: the fault count and its divider show, and the owner revenue row is hidden.
     */
    private void initOrgUI() {
        rlFaultState.setVisibility(View.VISIBLE);
        llStationState.setVisibility(View.VISIBLE);
        vLine1.setVisibility(View.VISIBLE);
        vLine2.setVisibility(View.GONE);
        rlGenerationChartsContent.setVisibility(View.VISIBLE);
        vLine3.setVisibility(View.VISIBLE);
        llGenerationRevenue.setVisibility(View.GONE);
    }

    //业主账号
    private void initOwnerUI() {
        // Same visibility set as initOwnerSingleUI: the fault count is hidden, the second divider
        // and the revenue row show.
        rlFaultState.setVisibility(View.GONE);
        llStationState.setVisibility(View.VISIBLE);
        vLine1.setVisibility(View.GONE);
        vLine2.setVisibility(View.VISIBLE);
        rlGenerationChartsContent.setVisibility(View.VISIBLE);
        vLine3.setVisibility(View.VISIBLE);
        llGenerationRevenue.setVisibility(View.VISIBLE);
    }

    //只有一个电站的业主单账号显示
    private void initOwnerSingleUI() {
        rlFaultState.setVisibility(View.GONE);
        llStationState.setVisibility(View.VISIBLE);
        vLine1.setVisibility(View.GONE);
        vLine2.setVisibility(View.VISIBLE);
        rlGenerationChartsContent.setVisibility(View.VISIBLE);
        vLine3.setVisibility(View.VISIBLE);
        llGenerationRevenue.setVisibility(View.VISIBLE);
    }

    //没有电站的业主显示
    private void initOwnerCreateUI() {
        // Also hides both scan icons. The scan check in initViewEx runs after this method and can
        // show them again.
        ivScan.setVisibility(View.INVISIBLE);
        rlFaultState.setVisibility(View.GONE);
        llStationState.setVisibility(View.VISIBLE);
        vLine1.setVisibility(View.GONE);
        vLine2.setVisibility(View.VISIBLE);
        rlGenerationChartsContent.setVisibility(View.VISIBLE);
        vLine3.setVisibility(View.VISIBLE);
        ivHeaderScan.setVisibility(View.INVISIBLE);
        llGenerationRevenue.setVisibility(View.VISIBLE);
    }

    /**
     * Runs the start-up sequence: token, cached user, listeners and adapters, then the chart and
     * group requests. getToken must come first because the later requests read the token field.
     */
    @Override
    protected void initData() {
        getToken();
        // If the cached JSON fails to parse, the exception is printed and username and orgCode
        // stay null. navigationBySite then treats the user as having no org code.
        String userInfoStr = (String) SPUtils.get(mContext, "userInfo", "");
        if (!StringUtils.isEmpty(userInfoStr)) {
            try {
                UserInfo userInfo = JSON.parseObject(userInfoStr, UserInfo.class);
                username = userInfo.getDisplay_name();
                orgCode = userInfo.getOrg_code();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Flips flag, rewrites both rows through setData, and slides the tapped view and the two
        // value blocks in from the right.
        rlTopAnimator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = !flag;
                setData();
                animatorMethod(view);
                animatorMethod(rlLeftAnimation);
                animatorMethod(rlRightAnimation);
            }
        });

        ivHomeStationTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
                // The popup's own click callback does nothing; showing the tip is the whole
                // action.
                popupWindowUtils.showHomeTipPopupWindow(ivHomeStationTip, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        });

        srlMessageList.setEnableRefresh(true);
        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        srlMessageList.setRefreshHeader(classicsHeader);
        // Reloads everything. The group request chains the KPI request. For an org code other than
        // "GW000000" whose jurisdiction has a layout key, the generation chart is also requested
        // at once, without the start-up delay.
        srlMessageList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDataFromServer();
                if ("GW000000".equals(orgCode)) {
                    rlGenerationChartsContent.setVisibility(View.GONE);
                    vLine3.setVisibility(View.GONE);
                } else {
                    if (jurisdiction.contains("app_user_org_type")
                            || jurisdiction.contains("android_login_powerstation_list_org")
                            || jurisdiction.contains("android_login_powerstation_list_owner")
                            || jurisdiction.contains("android_login_powerstation_single")
                            || jurisdiction.contains("android_login_powerstation_create")) {
                        rlGenerationChartsContent.setVisibility(View.VISIBLE);
                        vLine3.setVisibility(View.VISIBLE);
                        getPowerGenerationFromServer();
                    }
                }
            }
        });
        // Pull-to-refresh is enabled only while the scroll view sits at its top. Otherwise a
        // downward drag in the middle of the page would trigger a refresh instead of scrolling.
        nsvMessageList.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                srlMessageList.setEnabled(nsvMessageList.getScrollY() == 0 ? true : false);
            }
        });

        toolbarV2Adapter = new ToolbarV2Adapter(mContext);
        // Shows the toolbar as a grid three items wide.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rvToolbars.setLayoutManager(manager);
        rvToolbars.setAdapter(toolbarV2Adapter);
        rvToolbars.setHasFixedSize(true);
        // Nested scrolling is turned off on both lists so the outer scroll view moves them as part
        // of the page.
        rvToolbars.setNestedScrollingEnabled(false);

        newsListAdapter = new NewsListAdapter(mContext);
        LinearLayoutManager listManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listManager.setSmoothScrollbarEnabled(true);
        listManager.setAutoMeasureEnabled(true);
        rvNewsList.setLayoutManager(listManager);
        rvNewsList.setAdapter(newsListAdapter);
        rvNewsList.setHasFixedSize(true);
        rvNewsList.setNestedScrollingEnabled(false);

        // Must come after the adapters are created, because it sets item listeners on them.
        initListener();

        // 获取总发电量
        if ("GW000000".equals(orgCode)) {
            rlGenerationChartsContent.setVisibility(View.GONE);
            vLine3.setVisibility(View.GONE);
        } else {
            if (jurisdiction.contains("app_user_org_type")
                    || jurisdiction.contains("android_login_powerstation_list_org")
                    || jurisdiction.contains("android_login_powerstation_list_owner")
                    || jurisdiction.contains("android_login_powerstation_single")
                    || jurisdiction.contains("android_login_powerstation_create")) {
                rlGenerationChartsContent.setVisibility(View.VISIBLE);
                vLine3.setVisibility(View.VISIBLE);
                // The chart request waits 800 ms. onDestroy removes it if the fragment goes away
                // first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getPowerGenerationFromServer();
                    }
                }, 800);
            }
        }
        // The group request goes last. Its success and failure paths both chain getHomePageData,
        // because requestDataFlag is true.
        getDataFromServer();
    }

    /**
     * Asks for today's generation figures with fixed query types 0 and 1 and today's date in
     * yyyy-MM-dd form, using the device's default time zone. A parse or chart error is swallowed
     * and the chart keeps its previous content. A network failure ends the refresh header as
     * failed.
     */
    private void getPowerGenerationFromServer() {
        StatPowerGenerationRequestBean requestBean = new StatPowerGenerationRequestBean();
        requestBean.setQry_org_type(0);
        requestBean.setQry_type(1);
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        String date = formater.format(new Date(System.currentTimeMillis()));
        requestBean.setQry_date(date);
        SelsalioAPIs.statPowerGeneration(null, token, requestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    StaPowerGenerationResultBean resultBean = JSON
                            .parseObject(data, StaPowerGenerationResultBean.class);
                    initGenerationChartsData(resultBean.getData());
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(String error) {
                loadFail();
            }
        });
    }

    /**
     * Rebuilds both y axes, the x axis and the column data from the detail list, then reloads the
     * chart. Each data_value must parse as a number, or Double.valueOf throws and the caller's
     * catch drops the whole update. An empty list throws at get(0) in the same way.
     */
    private void initGenerationChartsData(StaPowerGenerationResultBean.DataBean data) {
        List<StaPowerGenerationResultBean.DataBean.DetailListDataBean> detailListDataBeanList = data.getDetail_list_data();

        xaxis = new HIXAxis();
        xaxis.setTickLength(0);
        HILabels xlabels = new HILabels();
        HIStyle xstyle = new HIStyle();
        xstyle.setColor("#999999");
        xstyle.setFontSize("10px");
        xlabels.setStyle(xstyle);

        // Both y axes are built alike and share the grey 10px label style made for the x axis.
        yaxis1 = new HIYAxis();
        yaxis1.setLabels(new HILabels());
        yaxis1.setTitle(new HITitle());
        yaxis1.setTickAmount(5);
        yaxis1.setTickColor(HIColor.initWithHexValue("DDDDDD"));
        yaxis1.getTitle().setText("");
        yaxis1.setOffset(0);
        yaxis1.setLabels(xlabels);

        //y轴
        yaxis2 = new HIYAxis();
        yaxis2.setLabels(new HILabels());
        yaxis2.setTitle(new HITitle());
        yaxis2.setTickAmount(5);
        yaxis2.setTickColor(HIColor.initWithHexValue("DDDDDD"));
        yaxis2.getTitle().setText("");
        yaxis2.setOffset(0);
        yaxis2.setLabels(xlabels);

        // max starts at the first value and min at 0, so the lower bound is never above 0. For
        // values 3.5, 7, 1 and -2: max goes from 3.5 to 7, 1 changes nothing, and -2 sets min, so
        // the axis runs from -2 to 7. Because of the else, a value that raises max is not also
        // tested against min.
        double max = Double.valueOf(detailListDataBeanList.get(0).getData_value());
        double min = 0.0d;
        for (int i = 1, length = detailListDataBeanList.size(); i < length; i++) {
            double temValue = Double.valueOf(detailListDataBeanList.get(i).getData_value());
            if (max < temValue) {
                max = temValue;
            } else if (min > temValue) {
                min = temValue;
            }
        }
        // Both axes get the same range, so the series on axis 1 lines up with the scale of axis 0.
        yaxis1.setMax(max);
        yaxis2.setMax(max);
        yaxis1.setMin(min);
        yaxis2.setMin(min);

        ArrayList yaxisArrayList = new ArrayList<>(Arrays.asList(yaxis1, yaxis2));
        options.setYAxis(yaxisArrayList);


        HIStyle labelStyle = new HIStyle();
        labelStyle.setColor("#999999");
        labelStyle.setFontSize("10px");
        HILabels labels = new HILabels();
        labels.setStyle(labelStyle);
        xaxis.setLabels(labels);

        // Category labels come from data_xline_title in list order, so label i sits under value i
        // from the loop below.
        String[] strs = new String[detailListDataBeanList.size()];
        for (int i = 0, length = detailListDataBeanList.size(); i < length; i++) {
            strs[i] = detailListDataBeanList.get(i).getData_xline_title();
        }
        xaxis.setCategories(new ArrayList<>(Arrays.asList(strs)));

        options.setXAxis(new ArrayList<HIXAxis>(Collections.singletonList(xaxis)));


        Number[] values = new Number[detailListDataBeanList.size()];
        for (int i = 0, length = detailListDataBeanList.size(); i < length; i++) {
            values[i] = Double.valueOf(detailListDataBeanList.get(i).getData_value());
        }
        // The column keeps its name, colour and axis from initHIOptions; only its data is
        // replaced.
        column.setData(new ArrayList<Number>(Arrays.asList(values)));
        ArrayList<HISeries> seriesArrayList = new ArrayList<>();
        seriesArrayList.add(column);

        options.setSeries(seriesArrayList);

        chartView.setOptions(options);
        // setOptions alone leaves the drawn chart as it was; reload redraws it with the new axes
        // and data.
        chartView.reload();
    }

    /**
     * Writes the two figure rows from dataBean according to flag. When flag is true, the top row
     * shows today and this month and the owner row shows total generation and total income; when
     * false, the pairs swap. A missing daily or monthly figure shows "------" with unit "--", and
     * a missing total shows "--" with an empty unit. With dataBean null, only the titles change.
     */
    private void setData() {
        if (flag) {
            tvTodayTitle.setText(getString(R.string.today_generation_1));
            tvMonthTitle.setText(getString(R.string.month_generation_1));
            if (dataBean != null) {
                if (dataBean.getEday() != null) {
                    tvTodayGeneration.setText(dataBean.getEday().getTempdata());
                    tvTodayUnit.setText(dataBean.getEday().getUnits());
                } else {
                    tvTodayGeneration.setText("------");
                    tvTodayUnit.setText("--");
                }

                if (dataBean.getEmonth() != null) {
                    tvMonthGeneration.setText(dataBean.getEmonth().getTempdata());
                    tvMonthUnit.setText(dataBean.getEmonth().getUnits());
                } else {
                    tvMonthGeneration.setText("------");
                    tvMonthUnit.setText("--");
                }
            }

            tvOwnerLeftTitle.setText(getString(R.string.Cumulative_generation));
            tvOwnerRightTitle.setText(getString(R.string.Accumulated_income));
            if (dataBean != null) {
                if (dataBean.getEtotal() != null) {
                    tvOwnerLeftValue.setText(dataBean.getEtotal().getTempdata());
                    tvOwnerLeftCompany.setText(dataBean.getEtotal().getUnits());
                } else {
                    tvOwnerLeftValue.setText("--");
                    tvOwnerLeftCompany.setText("");
                }

                if (dataBean.getItotal() != null) {
                    tvOwnerRightValue.setText(dataBean.getItotal().getTempdata());
                    tvOwnerRightCompany.setText(dataBean.getItotal().getUnits());
                } else {
                    tvOwnerRightValue.setText("--");
                    tvOwnerRightCompany.setText("");
                }
            }
        } else {
            tvTodayTitle.setText(getString(R.string.Cumulative_generation));
            tvMonthTitle.setText(getString(R.string.Accumulated_income));
            if (dataBean != null) {
                if (dataBean.getEtotal() != null) {
                    tvTodayGeneration.setText(dataBean.getEtotal().getTempdata());
                    tvTodayUnit.setText(dataBean.getEtotal().getUnits());
                } else {
                    tvTodayGeneration.setText("--");
                    tvTodayUnit.setText("");
                }

                if (dataBean.getItotal() != null) {
                    tvMonthGeneration.setText(dataBean.getItotal().getTempdata());
                    tvMonthUnit.setText(dataBean.getItotal().getUnits());
                } else {
                    tvMonthGeneration.setText("--");
                    tvMonthUnit.setText("");
                }
            }
            tvOwnerLeftTitle.setText(getString(R.string.today_generation_1));
            tvOwnerRightTitle.setText(getString(R.string.month_generation_1));
            if (dataBean != null) {
                if (dataBean.getEday() != null) {
                    tvOwnerLeftValue.setText(dataBean.getEday().getTempdata());
                    tvOwnerLeftCompany.setText(dataBean.getEday().getUnits());
                } else {
                    tvOwnerLeftValue.setText("------");
                    tvOwnerLeftCompany.setText("--");
                }

                if (dataBean.getEmonth() != null) {
                    tvOwnerRightValue.setText(dataBean.getEmonth().getTempdata());
                    tvOwnerRightCompany.setText(dataBean.getEmonth().getUnits());
                } else {
                    tvOwnerRightValue.setText("------");
                    tvOwnerRightCompany.setText("--");
                }
            }
        }
    }

    /**
     * Starts a new translationX animation on each call. It moves the view 700 pixels to the right
     * and slides it back over 1000 ms, ending at 0 so the layout position is unchanged afterwards.
     */
    private void animatorMethod(View v) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(v, "translationX", 700f, 0);
        oa.setDuration(1000);
        oa.start();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends header and section clicks to onClick and sets item callbacks on the adapters created
     * in initData. Those callbacks read toolBarList and newsMaterialList by position at click
     * time.
     */
    private void initListener() {
        rlWeather.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        ivNavNotice.setOnClickListener(this);
        rlGenerationCharts.setOnClickListener(this);
        rlMore.setOnClickListener(this);
        toolbarV2Adapter.setOnItemClickListener(new ToolbarV2Adapter.ToolbarOnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // An H5 address takes priority over a site code. A placeholder entry from
                // invisibleHomePageGroup has neither, so tapping it does nothing.
                if (!TextUtils.isEmpty(toolBarList.get(position).getH5())) {
                    String h5 = toolBarList.get(position).getH5();
                    Intent intent = new Intent(mContext, H5Activity.class);
                    intent.putExtra("h5Url", h5);
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(toolBarList.get(position).getSite())) {
                    String site = toolBarList.get(position).getSite();
                    navigationBySite(site);
                }
            }
        });
        newsListAdapter.setOnItemClickListener(new NewsListAdapter.NewsListListOnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the article's url, media id, update time and title to the detail screen
                // as extras.
                Intent intent = new Intent(mContext, SunArticleDetailActivity.class);
                intent.putExtra("artiurl", newsMaterialList.get(position).getUrl());
                intent.putExtra("mediaId", newsMaterialList.get(position).getMediaId());
                intent.putExtra("updateTime", newsMaterialList.get(position).getUpdateTime());
                intent.putExtra("title", newsMaterialList.get(position).getTitle());
                startActivity(intent);
            }
        });
        ivWeather.setOnClickListener(this);
        tvTemperature.setOnClickListener(this);
        ivHeaderWeather.setOnClickListener(this);
        tvHeaderTemperature.setOnClickListener(this);
        ivHeaderScan.setOnClickListener(this);
        ivHeaderNavNotice.setOnClickListener(this);
        ivHeaderNoticeClose.setOnClickListener(this);
        // Tapping the scrolling notice text opens the notice list, the same screen as the notice
        // icons.
        tvHeaderNoticeContent.setmOnClickListener(new MarqueeTextView.NoticeOnClickListener() {
            @Override
            public void noticeOnClick() {
                startActivity(new Intent(mContext, NoticeActivitiy.class));
            }
        });
    }

    /**
     * Maps a toolbar site code to a screen, comparing it case-insensitively against the page
     * numbers from SkipRuleUtils. A code that matches nothing does nothing. pageNo must not be
     * null; the toolbar callback only passes non-empty site codes.
     */
    private void navigationBySite(String pageNo) {
        if (pageNo.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.NEW_PLANT))) {
            // With no org code, the owner flow opens with an extra chosen by jurisdiction and
            // request code 10000. Otherwise the plain new-station screen opens with request code
            // 1001. onActivityResult handles neither code.
            if (TextUtils.isEmpty(orgCode)) {
                //业主新建电站
                Intent intent = new Intent(mContext, AddPowerStationActivity.class);
                if (jurisdiction.contains("android_login_powerstation_create")) {
                    intent.putExtra("OWNER_CREATE_STATION", "OWN_HOME_PAGE_NO_STATION");
                } else if (jurisdiction.contains("android_login_powerstation_single")) {
                    intent.putExtra("OWNER_CREATE_STATION", "OWN_HOME_PAGE_HAS_ONE_STATION");
                } else {
                    intent.putExtra("OWNER_CREATE_STATION", "OWN_HOME_PAGE_HAS_MANY_STATION");
                }
                startActivityForResult(intent, 10000);
            } else {
                //新建电站
                Intent intent = new Intent(mContext, AddPowerStationActivity.class);
                startActivityForResult(intent, 1001);
            }
        } else if(pageNo.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.WIFI_SET))) {
            //WIFI配置
            Intent intent = new Intent(mContext, WifiConfigNextActivity.class);
            startActivity(intent);
        } else if(pageNo.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.AFTER_SALES_INFO))) {
            //售后信息
            Intent intent = new Intent(mContext, AfterSaleInformationActivity.class);
            startActivity(intent);
        } else if(pageNo.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.SOLAR_ENERGY_COLLEGE))) {
            //光伏学院
            Intent intent = new Intent(mContext, SunCollegeActivity.class);
            startActivity(intent);
        } else if(pageNo.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.WARRANTY_INQUIRY))) {
            //质保查询
            Intent intent = new Intent(mContext, ZhiBaoActivity.class);
            startActivity(intent);
        } else if(pageNo.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.TRAFFIC_RECHARGE))) {
            // The demo account gets no screen for traffic recharge; every other user, including
            // one with no username, opens the recharge screen.
            if (!StringUtils.isEmpty(username) && username.equals(getString(R.string.Demo_account))) {

            } else {
                Intent intent = new Intent(getContext(), FlowRechargeActivity.class);
                startActivity(intent);
            }
        } else  if(pageNo.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.MAINTENANCE))) {
            //报修
            Intent intent = new Intent(getContext(), MoveOperationActivity.class);
            startActivity(intent);
        } else if(pageNo.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.PLANT_MANAGEMENT))) {
            //电站管理
            Intent intent = new Intent(mContext, StationRangeSettingActivitiy.class);
            startActivity(intent);
        } else if(pageNo.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.TOOLS))) {
            //小工具
            Intent intent = new Intent(mContext, AllToolsActivitiy.class);
            startActivity(intent);
        } else if(pageNo.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.NODEV_PLANT))){
            //无设备电站
            Intent intent = new Intent(mContext, NoInverterActivity.class);
            // The list screen is opened with the extra "allown" set to 1.
            intent.putExtra("allown", 1);
            startActivity(intent);
        } else if(pageNo.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.VALUE_SERVICE))){
            //增值服务
            Intent intent = new Intent(mContext, ValueAddedServiceActivity.class);
            startActivity(intent);
        } else if(pageNo.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.DEVICE_FAVORITES))){
            //设备浏览
            Intent intent = new Intent(mContext, FavoritesBrowseActivity.class);
            startActivity(intent);
        } else if (pageNo.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.MODIFY_SAFETY))) {
            //调整安规
            Intent intent = new Intent(mContext, ModifySafetyActivity.class);
            startActivity(intent);
        }else if (pageNo.equalsIgnoreCase(SkipRuleUtils.getPageNo(SkipRuleEnum.ALL_TOOLS))) {
            //全部工具
            Intent intent = new Intent(mContext, MoreAppActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Dispatches every view that was given this fragment as its click listener. Ids not listed
     * fall to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_temperature:
            case R.id.tv_header_temperature:
            case R.id.iv_weather:
            case R.id.iv_header_weather:
                // The flag comes from the last group response. When it is false, the user is
                // prompted to set a weather address; when true, the forecast sheet opens.
                if(gWheatherSettingFlag == false) {
                    goWeatherSettingTip();
                } else {
                    showWeatherDialog(getActivity());
                }
                break;
            case R.id.rl_generation_charts:
                startActivity(new Intent(mContext, HomePageGenerationChartsActivity.class));
                break;
            case R.id.iv_header_nav_notice:
            case R.id.iv_nav_notice:
                startActivity(new Intent(mContext, NoticeActivitiy.class));
                break;
            case R.id.rl_more:
                startActivity(new Intent(mContext, SunCollegeActivity.class));
                break;
            // Stores false under the current notice key, so this notice stays hidden on later
            // loads while a notice with a different id shows again. Notices without an id share
            // the fallback key, so closing one hides every later notice without an id.
            case R.id.iv_header_notice_close:
                invisibleHeaderNotice();
                SPUtils.put(mContext, noticePlayMarkKey, false);
                noticePlayMark = false;
                break;
            case R.id.iv_header_scan:
            case R.id.iv_scan:
                checkPermission();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a bottom sheet with today's icon and high/low from the first entry of weatherList, and
     * the whole list in a grid. The sheet is shown before it is filled. If weatherList is null or
     * empty, or the condition code is not an integer, the catch leaves the layout's default
     * content.
     */
    void showWeatherDialog(Context context) {
        View view = View.inflate(getActivity(), R.layout.weather_bottom_dialog, null);
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setCancelable(true);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Clears the background of the sheet's container so only the inflated layout's own
        // background shows.
        View parent = (View) (dialog.getWindow().findViewById(R.id.design_bottom_sheet));
        parent.setBackgroundResource(android.R.color.transparent);
        dialog.show();
        ImageView ivTodayWeather = (ImageView) view.findViewById(R.id.iv_today_weather);
        TextView tvTodayTemp = (TextView) view.findViewById(R.id.tv_today_temp);
        try {
            ivTodayWeather.setImageDrawable(WeatherImageUtil.getWeatherImage(Integer.valueOf(weatherList.get(0).getCond_code_d()), 64));
            // For example, a high of "28" and a low of "19" read as "28/19℃".
            tvTodayTemp.setText(weatherList.get(0).getTmp_max() + "/" + weatherList.get(0).getTmp_min() + "℃");
            GridView gvWeather = (GridView) view.findViewById(R.id.gv_weather);

            homepageWeatherAdapter = new HomepageWeatherAdapter(context, weatherList);
            gvWeather.setAdapter(homepageWeatherAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Below API 23, permissions are granted at install, so the scanner opens straight away. From
     * API 23 on, camera, read storage and write storage are each checked; any not yet granted are
     * passed to PermissionUtils with request code 100. Only when all three are held does the
     * scanner open, with request code 111.
     */
    private void checkPermission() {
        List<String> permission = new ArrayList<>();
        Intent intent = new Intent(mContext, ScanningEquipmentDetailsActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            if (getActivity().checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                permission.add("android.permission.CAMERA");
            }
            if (getActivity().checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                permission.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            if (getActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                permission.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (permission.size() != 0) {
                PermissionUtils.showSettingPermissionDialog(getActivity(), PermissionEnum.CAMERA_STORAGE.getType(),
                        permission.toArray(new String[permission.size()]),100);
            } else {
                startActivityForResult(intent, 111);
            }
        } else {
            startActivityForResult(intent, 111);
        }
    }

    /**
     * Handles the answer to request code 100. The camera is checked first and read storage second,
     * and each shows its own settings prompt type, 1 or 2. Otherwise the scanner opens with
     * request code 111.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Intent intent = new Intent(getActivity(), ScanningEquipmentDetailsActivity.class);
        if (requestCode == 100) {
            if (grantResults.length > 0 &&
                    getActivity().checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.showSettingPermissionDialog(mContext, 1);
            } else if (grantResults.length > 0 &&
                    getActivity().checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.showSettingPermissionDialog(mContext, 2);
            } else {
                startActivityForResult(intent, 111);
            }
        }
    }

    /**
     * String.valueOf turns any stored value into text; a missing token gives "".
     */
    private void getToken() {
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
    }

    /**
     * Prompts the user to set a weather address. Both buttons close the dialog. The settings
     * button also opens the address screen with weatherSettingCode, and its return reloads the
     * weather through onActivityResult.
     */
    private void goWeatherSettingTip() {
        View view = View.inflate(getActivity(), R.layout.homepage_weather_setting_dialog, null);
        TextView tvIKnow = (TextView) view.findViewById(R.id.tv_i_know);
        tvIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog();
            }
        });
        TextView tvGotoSetting = (TextView) view.findViewById(R.id.tv_goto_setting);
        tvGotoSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog();
                Intent intent = new Intent(getActivity(), WeatherAddressActivity.class);
                startActivityForResult(intent, weatherSettingCode);
            }
        });
        pushAlertDialog(view);
    }

    /**
     * Acts only on the weather-address return. It reloads the group data with requestDataFlag
     * false, so the KPI request is not repeated. The result code is ignored, so backing out of the
     * address screen also triggers a reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case weatherSettingCode:
                getHomePageGroup(false);
                break;
            default:
                break;
        }
    }

    /**
     * Shows view in a centred, untitled dialog at 70% of the screen width. The dialog is kept in
     * alertDialog so dismissAlertDialog can close it; a second call replaces the reference.
     */
    private void pushAlertDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        alertDialog = builder.create();
        // A ColorDrawable with no colour is transparent, which replaces the default dialog frame
        // so the inflated view's own background shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        // A touch outside the dialog does not close it, but the back key still cancels it. The
        // cancel listener above does nothing.
        alertDialog.setCanceledOnTouchOutside(false);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;

        // A window feature must be requested before the dialog installs its content, and that
        // happens during show, so this line must stay above show().
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
        Window alertDialogWindow = alertDialog.getWindow();
        WindowManager.LayoutParams params = alertDialogWindow
                .getAttributes();

        // For example, a 1080-pixel-wide screen gives a dialog 756 pixels wide.
        params.width = (int) (widthPixels * 0.7);
        alertDialog.getWindow().setAttributes(params);
        alertDialogWindow.setGravity(Gravity.CENTER);
    }

    /**
     * The null check covers a call made before any dialog has been built.
     */
    private void dismissAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * requestDataFlag is true here, so the KPI request follows the group reply.
     */
    private void getDataFromServer() {
        getHomePageGroup(true);
    }

    /**
     * Retries left for empty group replies. It is reset to 3 whenever a non-empty reply arrives,
     * or once the retries run out.
     */
    private int gGetPageGroupCount = 3;
    /**
     * Set from each parsed group reply's isWheatherSet and cleared on failure. onClick and the
     * weather default helpers read it to decide between a placeholder icon and a hidden one.
     */
    private boolean gWheatherSettingFlag = false;
    /**
     * Fetches notice, weather, toolbar and news data in one call and updates those sections. Every
     * failure path fills placeholders and resets the weather state. When requestDataFlag is true,
     * the KPI request follows whatever the outcome, except on the retry path.
     */
    private void getHomePageGroup(final boolean requestDataFlag) {
        progressDialog = UiUtils.progressDialogManger(mContext);
        //获取获取首页,广播,天气，新闻
        SelsalioAPIs.GetHomePageGroup_V4(progressDialog, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String data) {
                TLog.log(data);
                // Empty replies are retried while the counter is above 0. Starting at 3, up to
                // three more requests go out; a fourth empty reply falls through with the counter
                // back at 3 and is parsed as it is. The retry returns early, so only the last
                // reply starts the KPI request.
                if (TextUtils.isEmpty(data) && gGetPageGroupCount > 0) {
                    getHomePageGroup(requestDataFlag);
                    gGetPageGroupCount--;
                    return;
                } else {
                    gGetPageGroupCount = 3;
                }
                try {
                    HomePageGroupBean bean = new Gson()
                            .fromJson(data, HomePageGroupBean.class);
                    if (bean != null && bean.getData() != null) {
                        notice = bean.getData().getNotice();
                        if(notice != null) {
                            // The closed state is tracked per notice id, with a fixed fallback key
                            // when the id is empty.
                            noticePlayMarkKey = notice.getNoticeId();
                            if(TextUtils.isEmpty(noticePlayMarkKey)) {
                                noticePlayMarkKey = "notice_play_mark";
                            }
                            // SPUtils returns the default true when nothing has been stored under
                            // this key yet.
                            noticePlayMark = (Boolean) SPUtils.get(mContext, noticePlayMarkKey, true);
                            if(noticePlayMark) {
                                String noticeContent = notice.getNoticeContent();
                                // When isIsNotice is false, the header notice is neither shown nor
                                // hidden, so its previous state stays.
                                if(notice.isIsNotice()) {
                                    showHeaderNotice(noticeContent);
                                }
                            } else {
                                invisibleHeaderNotice();
                            }
                        }
                        weather = bean.getData().getWeather();
                        boolean isWheatherAddress = bean.getData().isIsWheatherAddress();
                        // Must be set before the default-UI helpers below, because they read it.
                        gWheatherSettingFlag = bean.getData().isWheatherSet();
                        if(isWheatherAddress) {
                            if(weather != null) {
                                int weatherCode = -1;
                                String weatherCodeStr;
                                // weatherId is parsed before any visibility decision. A null or
                                // non-numeric id throws NumberFormatException, shows the
                                // placeholder icon, and leaves weatherCode at -1, which selects
                                // the default animation.
                                try {
                                    weatherCodeStr = weather.getWeatherId();
                                    weatherCode = Integer.parseInt(weatherCodeStr);
                                    if (!TextUtils.isEmpty(weatherCodeStr) && jurisdiction.contains("weather_information")) {
                                        ivWeather.setVisibility(View.VISIBLE);
                                        tvWeather.setVisibility(View.GONE);
                                        Log.e("TAG", "weather.getWeatherImageUrl()" + weather.getWeatherImageUrl());
                                        Glide.with(mContext).load(weather.getWeatherImageUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivWeather);
                                    } else {
                                        ivWeather.setVisibility(View.VISIBLE);
                                        ivWeather.setImageResource(R.drawable.max_999);
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    ivWeather.setVisibility(View.VISIBLE);
                                    ivWeather.setImageResource(R.drawable.max_999);
                                }
                                // Switches the animation only when the code changes. The animation
                                // loops, so calling setAnimation again on every refresh would
                                // restart it.
                                if(gWeatherCode != weatherCode) {
                                    gWeatherCode = weatherCode;
                                    setWeatherAnimationByCode(gWeatherCode);
                                }
                                String temperature = getWeatherTemperature(weather);
                                tvTemperature.setText(temperature);
                            } else {
                                visibleWeatherDefaultUI();
                            }
                        } else {
                            weatherInfoDefaultUI();
                        }
                        // The header bar has its own copy of the weather views, updated here from
                        // the same values.
                        visibleHeaderData(isWheatherAddress, weather);

                        toolBarList = bean.getData().getToolBarList();
                        if (toolBarList != null) {
                            List<HomePageGroupBean.DataBean.ToolBarListBean> arrayList = new ArrayList<>();
                            for (HomePageGroupBean.DataBean.ToolBarListBean toolBarListBean : toolBarList) {
                                // The loop stops at the first entry whose site is "solargo" or the
                                // all-tools page. removeAll then takes only that entry out before
                                // the list reaches the adapter.
                                if ("solargo".equalsIgnoreCase(toolBarListBean.getSite())
                                        || SkipRuleUtils.getPageNo(SkipRuleEnum.ALL_TOOLS).equalsIgnoreCase(toolBarListBean.getSite())) {
                                    arrayList.add(toolBarListBean);
                                    break;
                                }
                            }
                            toolBarList.removeAll(arrayList);
                            toolbarV2Adapter.setToolBarList(toolBarList);
                            toolbarV2Adapter.notifyDataSetChanged();
                        }
                        newsMaterialList = bean.getData().getNewsMaterialList();
                        if (newsListAdapter != null) {
                            newsListAdapter.setNewsMaterialList(newsMaterialList);
                            newsListAdapter.notifyDataSetChanged();
                        }
                        // Stored for showWeatherDialog, which reads it when the weather icon is
                        // tapped.
                        weatherList = bean.getData().getWeatherList();
                    } else {
                        // A null bean or null data is treated like a failed request: placeholders,
                        // and the weather-set flag cleared.
                        invisibleHomePageGroup();
                        weatherSettingFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while applying the reply, such as a malformed JSON body, falls
                    // back to the default animation and the placeholders.
                    setWeatherAnimationByCode(-1);
                    gWeatherCode = -1;
                    invisibleHomePageGroup();
                    weatherSettingFail();
                }
                // Both this path and onFailed continue to the KPI request, so a broken group reply
                // does not block the station figures.
                if (requestDataFlag) {
                    getHomePageData();
                }
            }

            @Override
            public void onFailed(String error) {
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                setWeatherAnimationByCode(-1);
                gWeatherCode = -1;
                invisibleHomePageGroup();
                weatherSettingFail();
                if (requestDataFlag) {
                    getHomePageData();
                }
            }
        });
    }

    /**
     * Counterpart of weatherSettingFail, setting the same flag that onClick checks.
     */
    private void weatherSettingSuccess() {
        gWheatherSettingFlag = true;
    }
    private void weatherSettingFail() {
        gWheatherSettingFlag = false;
    }

    /**
     * Handles the case where an address is set but no weather came back. The default animation is
     * always reset. The icon shows a placeholder when no weather setting exists and is hidden when
     * one does. The weather label shows, and the temperature reads "--/--".
     */
    private void visibleWeatherDefaultUI() {
        setWeatherAnimationByCode(-1);
        gWeatherCode = -1;
        if(gWheatherSettingFlag == false) {
            ivWeather.setImageResource(R.drawable.max_999);
        } else {
            ivWeather.setVisibility(View.INVISIBLE);
        }
        tvWeather.setVisibility(View.VISIBLE);
        tvTemperature.setText("--/--");
    }

    /**
     * Handles the case where no weather address is set. The animation is reset only if it is not
     * already the default. The weather label is hidden and the temperature is left blank.
     */
    private void weatherInfoDefaultUI() {
        if(gWeatherCode != -1) {
            setWeatherAnimationByCode(-1);
            gWeatherCode = -1;
        }
        if(gWheatherSettingFlag == false) {
            ivWeather.setImageResource(R.drawable.max_999);
        } else {
            ivWeather.setVisibility(View.INVISIBLE);
        }
        tvWeather.setVisibility(View.INVISIBLE);
        tvTemperature.setText("");
    }

    /**
     * Applies the same three cases to the header bar's weather views. Unlike the main path, it
     * does not parse weatherId, so a non-empty but non-numeric id still loads the image URL here.
     */
    private void visibleHeaderData(boolean isWheatherAddress, HomePageGroupBean.DataBean.WeatherBean weather) {
        if(isWheatherAddress) {
            if(weather != null) {
                try {
                    if (!TextUtils.isEmpty(weather.getWeatherId()) && jurisdiction.contains("weather_information")) {
                        ivHeaderWeather.setVisibility(View.VISIBLE);
                        tvHeaderWeather.setVisibility(View.GONE);
                        Glide.with(mContext).load(weather.getWeatherImageUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivHeaderWeather);
                    } else {
                        ivHeaderWeather.setVisibility(View.VISIBLE);
                        ivHeaderWeather.setImageResource(R.drawable.max_999);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ivHeaderWeather.setVisibility(View.VISIBLE);
                    ivHeaderWeather.setImageResource(R.drawable.max_999);
                }
                String temperature = getWeatherTemperature(weather);
                tvHeaderTemperature.setText(temperature);
            } else {
                if(gWheatherSettingFlag == false) {
                    ivHeaderWeather.setImageResource(R.drawable.max_999);
                } else {
                    ivHeaderWeather.setVisibility(View.INVISIBLE);
                }
                tvHeaderWeather.setVisibility(View.VISIBLE);
                tvHeaderTemperature.setText("--/--");
            }
        } else {
            if(gWheatherSettingFlag == false) {
                ivHeaderWeather.setImageResource(R.drawable.max_999);
            } else {
                ivHeaderWeather.setVisibility(View.INVISIBLE);
            }
            tvHeaderWeather.setVisibility(View.INVISIBLE);
            tvHeaderTemperature.setText("");
        }
    }

    /**
     * Joins condition, high and low, adding each part only when it is non-empty. For example,
     * condition "Sunny", high "28" and low "19" give "Sunny 28/19℃", and an empty condition gives
     * "28/19℃". weather must not be null.
     */
    private String getWeatherTemperature(HomePageGroupBean.DataBean.WeatherBean weather) {
        StringBuilder tem = new StringBuilder();
        if (!TextUtils.isEmpty(weather.getWeatherCond())) {
            tem.append(weather.getWeatherCond());
            tem.append(" ");
        }
        if (!TextUtils.isEmpty(weather.getWeatherHige())) {
            tem.append(weather.getWeatherHige());
            tem.append("/");
        }
        if (!TextUtils.isEmpty(weather.getWeatherLow())) {
            tem.append(weather.getWeatherLow());
            tem.append("℃");
        }
        return tem.toString();
    }

    /**
     * Failure fill for the group sections. It shows the placeholder weather icon, clears the
     * temperatures, and puts 8 toolbar entries named "--" and 5 blank news items into the
     * adapters. The stored lists are replaced too, so item clicks resolve to these placeholders.
     */
    private void invisibleHomePageGroup() {
        ivWeather.setVisibility(View.VISIBLE);
        ivWeather.setImageResource(R.drawable.max_999);
        tvWeather.setVisibility(View.VISIBLE);
        tvTemperature.setText("");
        tvHeaderTemperature.setText("");
        toolBarList = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            HomePageGroupBean.DataBean.ToolBarListBean toolBarListBean = new HomePageGroupBean.DataBean.ToolBarListBean();
            toolBarListBean.setName("--");
            toolBarListBean.setImagerUrl("");
            toolBarList.add(toolBarListBean);
        }
        toolbarV2Adapter.setToolBarList(toolBarList);
        toolbarV2Adapter.notifyDataSetChanged();

        newsMaterialList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            HomePageGroupBean.DataBean.NewsMaterialListBean newsMaterialListBean = new HomePageGroupBean.DataBean.NewsMaterialListBean();
            newsMaterialListBean.setThumdImgUrl("");
            newsMaterialListBean.setTitle("");
            newsMaterialList.add(newsMaterialListBean);
        }
        newsListAdapter.setNewsMaterialList(newsMaterialList);
        newsListAdapter.notifyDataSetChanged();

        invisibleHeaderData();
    }

    /**
     * Header-bar counterpart of the weather placeholder; the header temperature is cleared by the
     * caller.
     */
    private void invisibleHeaderData() {
        ivHeaderWeather.setImageResource(R.drawable.max_999);
        tvHeaderWeather.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the notice bar and starts the marquee. Text shorter than 94 characters is padded with
     * spaces up to 94; for example, 20 characters gain 74 spaces. Longer text is set as it is.
     * noticeContent must not be null, since its length is read.
     */
    private void showHeaderNotice(String noticeContent) {
        rlHeaderNotice.setVisibility(View.VISIBLE);
        if(noticeContent.length() < 94) {
            StringBuilder notice = new StringBuilder();
            notice.append(noticeContent);
            for(int i = 94 - noticeContent.length(); i > 0; i--) {
                notice.append(" ");
            }
            tvHeaderNoticeContent.setText(notice.toString());
        } else {
            tvHeaderNoticeContent.setText(noticeContent);
        }
        tvHeaderNoticeContent.setMarqueeEnable(true);
    }

    /**
     * Fetches the user first, then the KPI data, and fills the figures, station counts and ring
     * chart. It ends the refresh header: success after any KPI reply that reaches parsing, and
     * failure on a non-"0" code, bad JSON or a network error.
     */
    private void getHomePageData() {
        // Reads the token from SPUtils again into a local that shadows the field.
        String token = (String) SPUtils.get(mContext, "token", "");
        SelsalioAPIs.getUser(token, new DataReceiveListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject dataJSONObject = new JSONObject(data);
                    // Only a response code of "0" leads on to the KPI request. The user data then
                    // gives the org code for isSelsalioOrg.
                    if ("0".equals(dataJSONObject.getString("code"))) {
                        UserInfo userInfo = JSON
                                .parseObject(dataJSONObject.getString("data"), UserInfo.class);
                        String orgCode = userInfo.getOrg_code();
                        // Set from the freshly fetched user before the KPI request, so
                        // getTotalCount and getDownCount below use the current org.
                        isSelsalioOrg = "GW000000".equals(orgCode);
                        // A second progress dialog is kept separately from the group request's
                        // dialog.
                        progressDialog2 = UiUtils.progressDialogManger(mContext);
                        SelsalioAPIs.getHomePageData(progressDialog2, token, new DataReceiveListener() {
                            @Override
                            public void onSuccess(String data) {
                                TLog.log(data);
                                try {
                                    HomePageKpiBean bean = new Gson().fromJson(data, HomePageKpiBean.class);
                                    if (bean != null) {
                                        dataBean = bean.getData();
                                        if (dataBean != null) {
                                            setData();
                                            // Writes the totals into the owner row after setData
                                            // has run, whatever the value of flag.
                                            if (dataBean.getEtotal() != null) {
                                                tvOwnerLeftValue.setText(dataBean.getEtotal().getTempdata());
                                                tvOwnerLeftCompany.setText(dataBean.getEtotal().getUnits());
                                            } else {
                                                tvOwnerLeftValue.setText("--");
                                                tvOwnerLeftCompany.setText("");
                                            }

                                            if (dataBean.getItotal() != null) {
                                                tvOwnerRightValue.setText(dataBean.getItotal().getTempdata());
                                                tvOwnerRightCompany.setText(dataBean.getItotal().getUnits());
                                            } else {
                                                tvOwnerRightValue.setText("--");
                                                tvOwnerRightCompany.setText("");
                                            }

                                            // The fault count is shown as text with the device
                                            // unit. An empty value shows "--" and keeps the
                                            // previous unit text.
                                            if (!TextUtils.isEmpty(dataBean.getPowerstationErrorclose())) {
                                                tvFaultNumber.setText(String.valueOf(dataBean.getPowerstationErrorclose()));
                                                tvNumberUnit.setText(mContext.getResources().getString(R.string.equip_unit));
                                            } else {
                                                tvFaultNumber.setText("--");
                                            }

                                            HomePageKpiBean.DataBean.PowerstationStatusBean powerstationStatus = dataBean.getPowerstationStatus();

                                            // The station total goes through getTotalCount
                                            // together with the offline count, or null when there
                                            // is no status block.
                                            if (!TextUtils.isEmpty(dataBean.getPowerstationTotal())) {
                                                tvStationNumber.setText(getTotalCount(dataBean.getPowerstationTotal(),
                                                        powerstationStatus != null ? powerstationStatus.getOffLineCount() : null));
                                                tvStationNumberUnit.setText(mContext.getResources().getString(R.string.station_unit));
                                            } else {
                                                tvStationNumber.setText("--");
                                            }
                                            // With no status block, the four count labels and the
                                            // ring chart keep the values from the previous reply.
                                            if (powerstationStatus != null) {
                                                if (!TextUtils.isEmpty(String.valueOf(powerstationStatus.getWorkingCount()))) {
                                                    tvGenNum.setText(
                                                            String.valueOf(powerstationStatus.getWorkingCount()));
                                                } else {
                                                    tvGenNum.setText("--");
                                                }
                                                if (!TextUtils.isEmpty(String.valueOf(powerstationStatus.getWaitingCount()))) {
                                                    tvAwaitNum.setText(
                                                            String.valueOf(powerstationStatus.getWaitingCount()));
                                                } else {
                                                    tvAwaitNum.setText("--");
                                                }
                                                if (!TextUtils.isEmpty(String.valueOf(powerstationStatus.getCloseDownCount()))) {
                                                    tvStopNum.setText(
                                                            String.valueOf(powerstationStatus.getCloseDownCount()));
                                                } else {
                                                    tvStopNum.setText("--");
                                                }
                                                if (!TextUtils.isEmpty(String.valueOf(powerstationStatus.getOffLineCount()))) {
                                                    // The offline label goes through getDownCount, so
                                                    // the flagged org sees the adjusted count.
                                                    tvOfflineNum.setText(getDownCount(powerstationStatus.getOffLineCount()));
                                                } else {
                                                    tvOfflineNum.setText("--");
                                                }
                                                // Each count is parsed on its own; a value that is
                                                // not an integer becomes 0 and is then left out of
                                                // the ring chart. The offline count is parsed from
                                                // getDownCount's adjusted string, so the ring chart
                                                // matches the label.
                                                int workingCount = 0;
                                                try {
                                                    workingCount = Integer.valueOf(powerstationStatus.getWorkingCount());
                                                } catch (Exception e) {

                                                }
                                                int waitingCount = 0;
                                                try {
                                                    waitingCount = Integer.valueOf(powerstationStatus.getWaitingCount());
                                                } catch (Exception e) {

                                                }
                                                int closeDownCount = 0;
                                                try {
                                                    closeDownCount = Integer.valueOf(powerstationStatus.getCloseDownCount());
                                                } catch (Exception e) {

                                                }
                                                int offLineCount = 0;
                                                try {
                                                    offLineCount = Integer.valueOf(getDownCount(powerstationStatus.getOffLineCount()));
                                                } catch (Exception e) {

                                                }
                                                setChartsData(workingCount, waitingCount, closeDownCount, offLineCount);
                                            }
                                        }
                                    } else {
                                        invisibleHomePageData();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    invisibleHomePageData();
                                }
                                // Runs after a parse failure as well, because the request itself
                                // succeeded.
                                loadSuccess();
                            }

                            @Override
                            public void onFailed(String error) {
                                // Shows the server's error and resets the KPI labels to dashes
                                // before ending the refresh as failed.
                                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                                invisibleHomePageData();
                                loadFail();
                            }
                        });
                    } else {
                        // A code other than "0" skips the KPI request entirely and only ends the
                        // refresh as failed.
                        loadFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadFail();
                }
            }

            @Override
            public void onFailed(String error) {
                loadFail();
            }
        });
    }

    /**
     * Builds the ring chart from the non-zero counts in a fixed order: working, closed down,
     * offline, then waiting. Each value gets its own colour at the same index. For example,
     * working 5, waiting 0, closed down 2 and offline 1 give values [5, 2, 1] with the working,
     * closed-down and offline colours. If all four are zero, the series is empty.
     */
    private void setChartsData(int workingCount, int waitingCount, int closeDownCount, int offlineCount) {
        ArrayList<HIColor> colors = new ArrayList<>();
        ArrayList<Number> values = new ArrayList<>();
        if(workingCount != 0) {
            values.add(workingCount);
            colors.add(HIColor.initWithHexValue("52C41A"));
        }
        if(closeDownCount != 0) {
            values.add(closeDownCount);
            colors.add(HIColor.initWithHexValue("FF0000"));
        }
        if(offlineCount != 0) {
            values.add(offlineCount);
            colors.add(HIColor.initWithHexValue("999999"));
        }
        if(waitingCount != 0) {
            values.add(waitingCount);
            colors.add(HIColor.initWithHexValue("F4B814"));
        }

        // Colours and values are added in the same branches, so they stay paired index by index.
        hiPie.setColors(colors);
        hiPie.setData(values);
        ArrayList<HISeries> seriesArrayList = new ArrayList<>();
        seriesArrayList.add(hiPie);
        cvStationStatusoptions.setSeries(seriesArrayList);
        cvStationStatus.setOptions(cvStationStatusoptions);
        cvStationStatus.reload();
    }

    /**
     * Set in getHomePageData from the freshly fetched user's org code, and false until that
     * request succeeds. It switches getDownCount and getTotalCount to their adjusted results.
     */
    private boolean isSelsalioOrg = false;
    private String getDownCount(String offLineCount) {
        int offLine = 0;
        try {
            offLine = Integer.parseInt(offLineCount);
        } catch (Exception e) {

        }
        // For the org flagged by isSelsalioOrg, 47400 is subtracted from the offline count and the
        // result never drops below 0. For example, "47450" gives "50" and "100" gives "0". Any
        // other org gets the input string back unchanged. An unparsable string counts as 0 for the
        // flagged org and so returns "0".
        return (isSelsalioOrg ? String.valueOf(Math.max(offLine - 47400, 0)) : offLineCount) + "";
    }

    /**
     * For the flagged org, subtracts either 47400 or the offline count from the total. Any other
     * org gets totalCount back unchanged, so a null input becomes "null".
     */
    private String getTotalCount(String totalCount, String offlineCount) {
        int total = 0;
        int offLine = 0;
        // Both parses share one try. If totalCount fails, the offline count is never parsed and
        // both stay 0. If only offlineCount is null or not an integer, total keeps its parsed
        // value and offLine stays 0.
        try {
            total = Integer.parseInt(totalCount);
            offLine = Integer.parseInt(offlineCount);
        } catch (Exception e) {

        }
        // For example, total "50000" with offline "47450" gives 50000 - 47400 = "2600", while
        // total "500" with offline "20" gives "480".
        if (isSelsalioOrg) {
            if (offLine >= 47400) {
                return (total - 47400) + "";
            } else {
                return (total - offLine) + "";
            }
        } else {
            return totalCount + "";
        }
    }

    /**
     * Resets the daily, monthly and count labels to dashes. The owner row and dataBean are left as
     * they were, so a later toggle can still show the older figures.
     */
    private void invisibleHomePageData() {
        tvTodayGeneration.setText("------");
        tvTodayUnit.setText("--");
        tvMonthGeneration.setText("------");
        tvMonthUnit.setText("--");
        tvFaultNumber.setText("--");
        tvNumberUnit.setText("");
        tvStationNumber.setText("--");
        tvStationNumberUnit.setText("");
        tvGenNum.setText("--");
        tvAwaitNum.setText("--");
        tvStopNum.setText("--");
        tvOfflineNum.setText("--");
    }

    /**
     * Height is the width scaled by 368/750 and cut to an integer; for example, 750 pixels give
     * 368 and 1440 give 706.
     */
    private int getAnimationHeight(int w, int h) {
        float width = (float) w;
        float height;
        height = width * 368 / 750;
        return (int) height;
    }

    /**
     * Codes 1 to 6 each select their own animation file. Every other value, including -1, plays
     * the default file.
     */
    private void setWeatherAnimationByCode(int weatherCode) {
        if(weatherCode == 1) {
            setWeatherAnimationEx(FINE_JSON);//大晴天
        } else if(weatherCode == 2) {
            setWeatherAnimationEx(CLOUD_JSON);//云
        } else if(weatherCode == 3) {
            setWeatherAnimationEx(OVERCAST_JSON);//阴天
        } else if(weatherCode == 4) {
            setWeatherAnimationEx(WIND_JSON);//刮风
        } else if(weatherCode == 5) {
            setWeatherAnimationEx(RAIN_JSON); //下雨中
        } else if(weatherCode == 6) {
            setWeatherAnimationEx(SNOW_JSON);//下雪
        } else {
            setWeatherAnimationEx(DEFAULT_JSON);
        }
    }

    /**
     * Every weather animation plays at animationSpeed and loops.
     */
    private void setWeatherAnimationEx(String url) {
        setWeatherAnimation(url, animationSpeed, true);
    }

    /**
     * Loads the asset named by url into the Lottie view. A negative speed is replaced by 1.
     * Playback starts only when isLoop is true, so a call with false only loads the animation and
     * sets its speed.
     */
    private void setWeatherAnimation(String url, float speed, boolean isLoop) {
        lavWeather.setAnimation(url);
        if (speed < 0) {
            speed = 1;
        }
        lavWeather.setSpeed(speed);
        if (isLoop) {
            lavWeather.loop(true);
            lavWeather.playAnimation();
        }
    }

    /**
     * Ends both the load-more and refresh states of the refresh layout, so the header stops
     * spinning whichever gesture started the load.
     */
    private void loadSuccess() {
        srlMessageList.finishLoadmore(true);
        srlMessageList.finishRefresh(true);
    }

    /**
     * Same as loadSuccess, but marks both as failed.
     */
    private void loadFail() {
        srlMessageList.finishLoadmore(false);
        srlMessageList.finishRefresh(false);
    }

    /**
     * Fades the header bar as the page scrolls. At t ≤ 0 it is clear and the large header icons
     * show. Between 0 and mHeight, the blue alpha grows with the scroll: with mHeight 379 and t
     * 190, the scale is 0.501 and alpha is 127. Past mHeight it is fully opaque and the title
     * shows. The 0 < t test keeps the division from running with mHeight 0.
     */
    @Override
    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
        if (t <= 0) {
            llHeaderContent.setBackgroundColor(Color.argb(0, 255, 255, 255));
            visibleHeaderView();
            invisibleTitle();
            visibleHeaderNotice();
        } else if (t > 0 && t <= mHeight) {
            float scale = (float) t / mHeight;
            float alpha = (255 * scale);
            llHeaderContent.setBackgroundColor(Color.argb((int) alpha, 29, 137, 228));
            invisibleHeaderView();
            invisibleTitle();
            visibleHeaderNotice();
        } else {
            llHeaderContent.setBackgroundColor(Color.argb(255, 29, 137, 228));
            invisibleHeaderView();
            visibleTitle();
            visibleHeaderNotice();
        }
    }

    /**
     * Snapshots the four icons' visibility only when none is already held, so repeated scroll
     * events keep the states from before hiding. Those states include icons that initViewEx made
     * invisible by jurisdiction.
     */
    private void invisibleHeaderView() {
        if (headerViewVisibility == null) {
            headerViewVisibility = new int[]{ivWeather.getVisibility(), tvTemperature.getVisibility(),
                    ivScan.getVisibility(), ivNavNotice.getVisibility()};
        }
        ivWeather.setVisibility(View.INVISIBLE);
        tvTemperature.setVisibility(View.INVISIBLE);
        ivScan.setVisibility(View.INVISIBLE);
        ivNavNotice.setVisibility(View.INVISIBLE);
    }

    /**
     * Saved visibility of ivWeather, tvTemperature, ivScan and ivNavNotice in that order; null
     * while the icons are showing.
     */
    private int[] headerViewVisibility;

    /**
     * Restores the snapshot and clears it, so the next hide takes a fresh one. If nothing was
     * saved, the icons are left as they are.
     */
    private void visibleHeaderView() {
        if (headerViewVisibility != null) {
            ivWeather.setVisibility(headerViewVisibility[0]);
            tvTemperature.setVisibility(headerViewVisibility[1]);
            ivScan.setVisibility(headerViewVisibility[2]);
            ivNavNotice.setVisibility(headerViewVisibility[3]);
            headerViewVisibility = null;
        }
    }

    /**
     * Re-applies the stored notice rules on every scroll callback, so showHeaderNotice sets the
     * text and marquee again on each one. With no notice loaded, nothing changes.
     */
    private void visibleHeaderNotice() {
        if(notice != null) {
            if(noticePlayMark) {
                String noticeContent = notice.getNoticeContent();
                if(notice.isIsNotice()) {
                    showHeaderNotice(noticeContent);
                }
            } else {
                invisibleHeaderNotice();
            }
        }
    }
    private void invisibleHeaderNotice() {
        rlHeaderNotice.setVisibility(View.GONE);
    }

    private void invisibleTitle() {
        tvTitleHomepage.setVisibility(View.INVISIBLE);
    }

    private void visibleTitle() {
        tvTitleHomepage.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the pending delayed chart request, so it cannot run after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
