/*
 * Shows one power station's daily figures for a chosen month, either as a Highcharts chart or as a
 * list, and lets the user step between months or open a month picker. onCreate inflates and binds
 * the layout, builds the base chart options, and reads the token, station id, plant type and month
 * from the hosting PowerStationChartsActivity; lazyLoad then requests the month shown in
 * tvDateSelected after a delay. Every request goes through getPowerGenerationFromServer, whose
 * success path passes the parsed response to initGenerationChartsData for the chart and then to
 * initOtherDatas for the totals and list. Arrow clicks and picker choices update tvDateSelected,
 * the activity's monthDate and the arrow states before fetching again, and featureType decides
 * whether income or irradiance joins power.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.adapter.StationGenerationListByRadiationAdapter;
import com.selsalio.cloudview.base.MBaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.bean.StatPowerGenerationRequestBean;
import com.selsalio.cloudview.realtimemonitor.bean.StationChartsResultBean;
import com.selsalio.cloudview.singlestationmonitor.activity.PowerStationChartsActivity;
import com.selsalio.utils.DateTimeDialogOnlyYMD;
import com.selsalio.utils.DateUtils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.PopupWindowUtils;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.highsoft.highcharts.Common.HIChartsClasses.HIArea;
import com.highsoft.highcharts.Common.HIChartsClasses.HIColumn;
import com.highsoft.highcharts.Common.HIChartsClasses.HICredits;
import com.highsoft.highcharts.Common.HIChartsClasses.HIExporting;
import com.highsoft.highcharts.Common.HIChartsClasses.HILabels;
import com.highsoft.highcharts.Common.HIChartsClasses.HILegend;
import com.highsoft.highcharts.Common.HIChartsClasses.HIMarker;
import com.highsoft.highcharts.Common.HIChartsClasses.HIOptions;
import com.highsoft.highcharts.Common.HIChartsClasses.HISeries;
import com.highsoft.highcharts.Common.HIChartsClasses.HIStyle;
import com.highsoft.highcharts.Common.HIChartsClasses.HISubtitle;
import com.highsoft.highcharts.Common.HIChartsClasses.HITitle;
import com.highsoft.highcharts.Common.HIChartsClasses.HITooltip;
import com.highsoft.highcharts.Common.HIChartsClasses.HIXAxis;
import com.highsoft.highcharts.Common.HIChartsClasses.HIYAxis;
import com.highsoft.highcharts.Common.HIColor;
import com.highsoft.highcharts.Core.HIChartView;
import com.highsoft.highcharts.Core.HIFunction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

//电站-月
public class StationMonthGenerationFragment extends MBaseFragment implements DateTimeDialogOnlyYMD.MyOnDateSetListener, View.OnClickListener {

    @InjectView(R.id.iv_before)
    ImageView ivBefore;
    @InjectView(R.id.iv_after)
    ImageView ivAfter;
    @InjectView(R.id.hc_generation)
    HIChartView chartView;
    @InjectView(R.id.tv_date_selected)
    TextView tvDateSelected;
    @InjectView(R.id.rl_choose_date)
    RelativeLayout rlChooseDate;
    @InjectView(R.id.tv_generation_title)
    TextView tvGenerationTitle;
    @InjectView(R.id.tv_generation_value)
    TextView tvGenerationValue;
    @InjectView(R.id.tv_generation_company)
    TextView tvGenerationCompany;
    @InjectView(R.id.rv_generation_list)
    RecyclerView rvGenerationList;
    @InjectView(R.id.view_top)
    View viewTop;
    @InjectView(R.id.view_bottom)
    View viewBottom;
    @InjectView(R.id.iv_chart_change)
    ImageView ivChartChange;
    @InjectView(R.id.tv_company)
    TextView tvCompany;
    @InjectView(R.id.ll_generation_title)
    LinearLayout llGenerationTitle;
    @InjectView(R.id.rl_radiation_dose)
    RelativeLayout rlRadiationDose;
    @InjectView(R.id.tv_company_right)
    TextView tvCompanyRight;
    @InjectView(R.id.tv_gen_title)
    TextView tvGenTitle;
    @InjectView(R.id.tv_gen_company)
    TextView tvGenCompany;
    @InjectView(R.id.rl_before)
    RelativeLayout rlBefore;
    @InjectView(R.id.rl_after)
    RelativeLayout rlAfter;
    @InjectView(R.id.tv_income)
    TextView tvIncome;
    @InjectView(R.id.tv_irradiancy)
    TextView tvIrradiancy;
    @InjectView(R.id.rl_left_legend)
    RelativeLayout rlLeftLegend;
    @InjectView(R.id.rl_feature)
    RelativeLayout rlFeature;
    @InjectView(R.id.tv_second_index)
    TextView tvSecondIndex;
    @InjectView(R.id.tv_second_index_company)
    TextView tvSecondIndexCompany;
    @InjectView(R.id.tv_legend_first)
    TextView tvLegendFirst;
    @InjectView(R.id.iv_legend_second)
    ImageView ivLegendSecond;
    @InjectView(R.id.tv_legend_second)
    TextView tvLegendSecond;
    @InjectView(R.id.tv_income_title)
    TextView tvIncomeTitle;
    @InjectView(R.id.tv_income_value)
    TextView tvIncomeValue;
    @InjectView(R.id.tv_income_company)
    TextView tvIncomeCompany;
    @InjectView(R.id.rl_company)
    RelativeLayout rlCompany;
    /**
     * Copied from the activity in linkageVerticalScreen and sent with every request.
     */
    private int plant_type;
    /**
     * Root inflated in onCreate; initView returns it rather than inflating again.
     */
    private View view;
    /**
     * One options object is reused across reloads; each successful response replaces its series,
     * axes and tooltip.
     */
    private HIOptions options;
    /**
     * Rebuilt on every chart update: with two indicators yaxis1 carries the first one's range and
     * yaxis2 the second's, and with one indicator both get the same range.
     */
    private HIYAxis yaxis2;
    private HIYAxis yaxis1;
    private HIXAxis xaxis;
    /**
     * Month taken from the activity, in the same yyyy-MM form as nowTime.
     */
    private String monthDate;
    /**
     * Created in onCreate; its internal month is moved together with the arrows so that reopening
     * it starts at the month on screen.
     */
    private DateTimeDialogOnlyYMD dateTimeDialogOnlyYM;
    private String pwId;
    private String token;
    /**
     * Current month as yyyy-MM, set once in initDatas; forward navigation stops at it.
     */
    private String nowTime;
    /**
     * Recreated for each request and handed to the API helper.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the delayed first load; onDestroy removes its pending callbacks so that load cannot
     * run after the views are gone.
     */
    private Handler handler = new Handler();
    private StationGenerationListByRadiationAdapter generationListAdapter;
    /**
     * Captured once when the fragment is constructed, so nowTime is the month in which the
     * fragment was created.
     */
    Calendar dateAndTimeNow = Calendar.getInstance(Locale.CHINA);
    /**
     * Every month string in this class uses this yyyy-MM pattern: format in initDatas and
     * onDateSet, parse in onClick.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM");
    private boolean flag = true;//true:当前显示图表，false:当前显示列表
    private int featureType = 0;//0 表示收益，1 表示辐照度
    /**
     * Recomputed from each response and decides whether the income/irradiance switch is shown.
     */
    private boolean isHasRadiationDose = false;//是否显示“辐照度”选项
    /**
     * First series, always drawn as columns; it is created once in initHIOptions and refilled on
     * each response.
     */
    private HIColumn column1;
    /**
     * Second series, only placed in the chart when two indicators are shown.
     */
    private HIArea series1;

    //表格数据源
    private List<StationChartsResultBean.DataBean.TargetDataBean> listsToToday = new ArrayList<>();

    //图表数据源
    private List<StationChartsResultBean.DataBean.TargetDataBean> listCharts = new ArrayList<>();

    /**
     * Works only after onCreate has inflated view.
     */
    @Override
    protected View initView() {
        return view;
    }

    /**
     * The display-mode hint appears once: the preference is set to false before the popup is
     * posted, so later loads skip it.
     */
    @Override
    protected void lazyLoad() {
        if ((boolean) SPUtils.get(mContext, "station_display_mode", true)) {
            SPUtils.put(mContext, "station_display_mode", false);
            // Posted to the anchor's queue so the popup is placed after ivChartChange has been
            // laid out.
            ivChartChange.post(new Runnable() {
                @Override
                public void run() {
                    new PopupWindowUtils().showTipPopupWindow(ivChartChange, getString(R.string.hint_display_mode), false, UiUtils.dip2px(mContext, 131), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            });
        }
        //延迟加载数据
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The month is read from the label when the delayed task runs, so a month changed
                // during the 800 ms wait is the one fetched.
                getPowerGenerationFromServer(tvDateSelected.getText().toString().trim());
            }
        }, 800);
    }


    @Override
    protected void initData() {

    }

    /**
     * Order matters: binding must come before initHIOptions, which writes to chartView, and before
     * initDatas, whose linkageVerticalScreen may call setTime on the picker built just above.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(mContext, R.layout.fragment_station_month_generation, null);
        ButterKnife.inject(this, view);

        //只有年月的月份选择器
        dateTimeDialogOnlyYM = new DateTimeDialogOnlyYMD(getActivity(), this, false, true, true, true);

        initHIOptions();

        initDatas();

    }

    /**
     * Both arrows get listeners first; linkageVerticalScreen may then remove the next-month
     * listener when the month shown is the current month.
     */
    private void initDatas() {
        initListener();
        token = (String) SPUtils.get(mContext, "token", "");
        // Casts the host activity, so this fragment needs PowerStationChartsActivity as its host;
        // an empty stationId makes every later fetch return early.
        pwId = ((PowerStationChartsActivity) getActivity()).stationId;

        // nowTime has to be set before linkageVerticalScreen compares the activity's month with
        // it.
        nowTime = mFormatter.format(dateAndTimeNow.getTime());

        //联动横竖屏
        linkageVerticalScreen();
        // The adapter is created here and given a new list on every response in initOtherDatas.
        generationListAdapter = new StationGenerationListByRadiationAdapter(mContext);
        rvGenerationList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvGenerationList.setAdapter(generationListAdapter);
    }

    /**
     * 联动横竖屏
     */
    public void linkageVerticalScreen() {
        try {
            PowerStationChartsActivity activity = (PowerStationChartsActivity) getActivity();
            monthDate = activity.monthDate;
            plant_type = activity.plant_type;
            // At the current month only the next-arrow listener is removed; for any other month
            // the picker is moved to it (type 2) before the label is set.
            if (monthDate.equals(nowTime)) {
                tvDateSelected.setText(nowTime);
                rlAfter.setOnClickListener(null);
            } else {
                dateTimeDialogOnlyYM.setTime(monthDate, 2);
                tvDateSelected.setText(monthDate);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets the chart parts that never change: empty title and subtitle, no export menu, no credits
     * and no built-in legend, since the layout has its own legend views. Both series start on y
     * axis index 1, and initGenerationChartsData later moves column1 to index 0 when two
     * indicators are shown.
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
        HILegend legend = new HILegend();
        legend.setShadow(false);
        legend.setEnabled(false);
        legend.setVerticalAlign("bottom");
        legend.setAlign("center");
        options.setLegend(legend);

        column1 = new HIColumn();
        column1.setName("光伏发电量");
        column1.setYAxis(1);
        column1.setTooltip(new HITooltip());
        column1.getTooltip().setValueSuffix(" 度");
        column1.setColor(HIColor.initWithRGBA(29, 137, 228, 1));
        column1.setBorderWidth(0);
        column1.setBorderRadius(2);

        series1 = new HIArea();
        // Although it is built as an area object, its type is set to spline, so it draws as a
        // smooth line over the columns; the disabled marker hides the dots on its points.
        series1.setType("spline");
        series1.setTooltip(new HITooltip());
        series1.getTooltip().setValueSuffix(" 度/平米");
        series1.setYAxis(1);
        series1.setName("辐照度");
        HIMarker marker = new HIMarker();
        marker.setEnabled(false);

        HIColor lineColor = HIColor.initWithHexValue("FBB03B");
        series1.setLineColor(lineColor);
        series1.setColor(lineColor);
        series1.setMarker(marker);

        ArrayList<HISeries> series = new ArrayList<>();
        series.add(column1);
        series.add(series1);
        options.setSeries(series);

        // Applied once here; later updates change options and then call setOptions and reload.
        chartView.setOptions(options);
    }

    @OnClick({R.id.iv_chart_change, R.id.rl_choose_date, R.id.tv_income, R.id.tv_irradiancy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_chart_change:
                animatorMethod(ivChartChange);
                // flag true means the chart is showing, so this branch switches to the list; flag
                // is inverted after either branch.
                if (flag) {
                    rvGenerationList.setVisibility(View.VISIBLE);
                    viewTop.setVisibility(View.VISIBLE);
                    viewBottom.setVisibility(View.VISIBLE);
                    chartView.setVisibility(View.GONE);
                    ivChartChange.setBackgroundResource(R.drawable.chart_ic_graph);
                    rlCompany.setVisibility(View.GONE);
                    llGenerationTitle.setVisibility(View.VISIBLE);
                    rlLeftLegend.setVisibility(View.GONE);
                } else {
                    rvGenerationList.setVisibility(View.GONE);
                    chartView.setVisibility(View.VISIBLE);
                    rlLeftLegend.setVisibility(View.VISIBLE);
                    viewTop.setVisibility(View.GONE);
                    viewBottom.setVisibility(View.GONE);
                    ivChartChange.setBackgroundResource(R.drawable.chart_ic_form);
                    rlCompany.setVisibility(View.VISIBLE);
                    llGenerationTitle.setVisibility(View.GONE);
                }
                flag = !flag;
                break;
            case R.id.rl_choose_date:
                dateTimeDialogOnlyYM.hideOrShow();
                break;
            case R.id.tv_income:
                // Returns early when income is already active, which avoids a repeat request;
                // otherwise the tab colors swap and the month is fetched again so that both
                // builders select Income.
                if (featureType == 0) return;
                featureType = 0;
                tvIrradiancy.setTextColor(UiUtils.getColor(R.color.black_8a8a8a));
                tvIrradiancy.setBackgroundResource(R.drawable.shape_tv_gry);
                tvIncome.setTextColor(UiUtils.getColor(R.color.blueUsual));
                tvIncome.setBackgroundResource(R.drawable.shape_tv_white);
                getPowerGenerationFromServer(tvDateSelected.getText().toString().trim());
                break;
            case R.id.tv_irradiancy:
                // Same as the income tab, but featureType 1 makes both builders select
                // RadiationDose.
                if (featureType == 1) return;
                featureType = 1;
                tvIncome.setTextColor(UiUtils.getColor(R.color.black_8a8a8a));
                tvIncome.setBackgroundResource(R.drawable.shape_tv_gry);
                tvIrradiancy.setTextColor(UiUtils.getColor(R.color.blueUsual));
                tvIrradiancy.setBackgroundResource(R.drawable.shape_tv_white);
                getPowerGenerationFromServer(tvDateSelected.getText().toString().trim());
                break;
        }
    }

    /**
     * Fades the given view in from fully transparent over 300 ms when the chart/list toggle is
     * pressed.
     */
    private void animatorMethod(View view) {
        ObjectAnimator alpha =ObjectAnimator.ofFloat(view, "alpha",  0.0f, 1.0f);
        alpha.setDuration(300);
        alpha.start();
    }

    /**
     * reset nulls the bound fields. If a response arrives afterwards, the chart builder fails on a
     * nulled view, and the catch in the success callback returns on its chartView null check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Called by the picker; type is not read. Both arrows are reset from the chosen month: at the
     * earliest allowed month the previous arrow is greyed and detached, and at the current month
     * the next arrow is greyed and detached.
     */
    @Override
    public void onDateSet(Date date, int type) {
        String sf = mFormatter.format(date);
        tvDateSelected.setText(sf);
        ((PowerStationChartsActivity) getActivity()).monthDate = sf;

        if ("2010-01".equals(sf)) {
            ivBefore.setBackgroundResource(R.drawable.chart_arrow_left);
            rlBefore.setOnClickListener(null);
        } else {
            ivBefore.setBackgroundResource(R.drawable.chart_arrow_left_pre);
            rlBefore.setOnClickListener(this);
        }
        if (nowTime.equals(sf)) {
            ivAfter.setBackgroundResource(R.drawable.chart_arrow_right);
            rlAfter.setOnClickListener(null);
        } else {
            ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
            rlAfter.setOnClickListener(this);
        }
        // The chosen month is fetched even when it is the month already shown.
        getPowerGenerationFromServer(sf);
    }

    /**
     * Sends arrow clicks to onClick in this class rather than to onViewClicked.
     */
    private void initListener() {
        rlAfter.setOnClickListener(this);
        rlBefore.setOnClickListener(this);
    }

    /**
     * 获取指定月份的发电统计数据
     */
    private void getPowerGenerationFromServer(String time) {
        if (TextUtils.isEmpty(pwId)) return;

        StatPowerGenerationRequestBean statPowerGenerationRequestBean = new StatPowerGenerationRequestBean();
        statPowerGenerationRequestBean.setQry_org_type(1);
        statPowerGenerationRequestBean.setQry_type(2);
        statPowerGenerationRequestBean.setQry_pwid(pwId);
        statPowerGenerationRequestBean.setQry_date(time);
        statPowerGenerationRequestBean.setPlant_type(plant_type);
        progressDialog = UiUtils.progressDialogManger(mContext);

        SelsalioAPIs.statPowerGeneration(progressDialog, token, statPowerGenerationRequestBean, new DataReceiveListener() {

            @Override
            public void onSuccess(String result) {

                // Any exception here, for example a missing data block or an empty detail list
                // failing on get(0), clears the chart, totals and list of the previous month.
                try {
                    // The chart is updated before the totals, so an exception in the chart step
                    // means initOtherDatas never runs for this response.
                    StationChartsResultBean stationChartsItemResultBean = JSON.parseObject(result, StationChartsResultBean.class);
                    initGenerationChartsData(stationChartsItemResultBean.getData().getTarget_data());//图表
                    initOtherDatas(stationChartsItemResultBean.getData());//汇总数据与表格数据源
                } catch (Exception e) {
                    // Stops here if reset has already nulled the views.
                    if (chartView == null) return;
                    listsToToday.clear();
                    generationListAdapter.setData(listsToToday);
                    generationListAdapter.notifyDataSetChanged();
                    tvGenerationValue.setText("--");
                    tvIncomeValue.setText("--");
                    // Empties both series and reloads the chart so that no bars or line from the
                    // previous month remain.
                    column1.setData(new ArrayList<>());
                    series1.setData(new ArrayList<>());
                    chartView.setOptions(options);
                    chartView.reload();
                }
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    /**
     * Fills the totals and the list from the response. Only indicators with is_display_v equal to
     * 1 are kept: Power always, plus Income when featureType is 0 or RadiationDose when it is 1,
     * the same keys the chart uses, in response order.
     */
    private void initOtherDatas(StationChartsResultBean.DataBean data) {
        listsToToday.clear();
        String title = data.getTitle();
        String total_data = data.getTotal_data();
        String target_Unit = data.getUnit();

        tvGenerationTitle.setText(title);
        tvGenerationValue.setText(total_data);
        tvGenerationCompany.setText(target_Unit);
        tvIncomeTitle.setText(data.getIncome_title());
        tvIncomeValue.setText(data.getIncome_data());
        tvIncomeCompany.setText(data.getIncome_unit());

        String last_date = data.getLast_date();
        List<StationChartsResultBean.DataBean.TargetDataBean> target_data = data.getTarget_data();

        for (int i = 0; i < target_data.size(); i++) {
            StationChartsResultBean.DataBean.TargetDataBean targetDataBean = target_data.get(i);
            if (targetDataBean.getIs_display_v() == 1) {
                if ("Power".equals(targetDataBean.getTarget_key())) {
                    listsToToday.add(targetDataBean);
                } else {//收益与辐照度
                    if (featureType == 0) {
                        if ("Income".equals(targetDataBean.getTarget_key())) {
                            listsToToday.add(targetDataBean);
                        }
                    } else if (featureType == 1) {
                        if ("RadiationDose".equals(targetDataBean.getTarget_key())) {
                            listsToToday.add(targetDataBean);
                        }
                    }
                }
            }
        }
        // The second-index header is shown only when two indicators remain; with none, or with
        // more than two, its visibility stays as it was.
        if (listsToToday.size() == 1) {
            rlRadiationDose.setVisibility(View.GONE);
        } else if (listsToToday.size() == 2) {
            rlRadiationDose.setVisibility(View.VISIBLE);
        }

        // Each kept indicator's detail rows are cut down to those that DateUtils.compareTime
        // accepts against last_date, and the indicator's own list is replaced. These are the same
        // objects the chart read, so the trimming has to run after initGenerationChartsData, which
        // still saw the full lists.
        for (int i = 0; i < listsToToday.size(); i++) {
            List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> detail_list_data = listsToToday.get(i).getDetail_list_data();
            List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> newList = new ArrayList<>();
            for (int j = 0; j < detail_list_data.size(); j++) {
                if (DateUtils.compareTime(last_date, detail_list_data.get(j).getData_popu_title(), "yyyy-MM-dd")) {
                    newList.add(detail_list_data.get(j));
                }
            }
            listsToToday.get(i).setDetail_list_data(newList);
        }
        generationListAdapter.setData(listsToToday);
        generationListAdapter.notifyDataSetChanged();
        // The listener is set again on every update; a tap on a weather icon posts a popup
        // anchored on that icon with a 5dp offset.
        generationListAdapter.setMyOnClickListener(new StationGenerationListByRadiationAdapter.MyOnClickListener() {
            @Override
            public void onWeatherClick(final ImageView view, final String content) {

                view.post(new Runnable() {
                    @Override
                    public void run() {
                        new PopupWindowUtils().showWeatherTipPopupWindow(view, content, UiUtils.dip2px(mContext, 5f), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * Chooses which indicators to plot, rebuilds the axes, tooltip and series, then reloads the
     * chart. With one indicator only column1 is plotted and both y axes share its range; with two,
     * column1 uses the left axis and series1 the right axis, each with its own range. With none,
     * or with more than two, only the switch visibility changes and the chart keeps its previous
     * content.
     */
    private void initGenerationChartsData(List<StationChartsResultBean.DataBean.TargetDataBean> targetfLists) {
        HILabels hiLabels = new HILabels();
        HIStyle hiStyle = new HIStyle();
        hiStyle.setColor("#999999");
        hiStyle.setFontSize("10px");
        hiLabels.setStyle(hiStyle);

        listCharts.clear();
        //判断辐照度是否配置选项，有配置再显示辐照度选择这个按钮
        isHasRadiationDose = false;
        // Stops at the first displayed RadiationDose indicator; the switch is shown in that case
        // whatever featureType is.
        for (int i = 0; i < targetfLists.size(); i++) {
            StationChartsResultBean.DataBean.TargetDataBean targetDataBean = targetfLists.get(i);
            if (targetDataBean.getIs_display_v() == 1) {
                if ("RadiationDose".equals(targetDataBean.getTarget_key())) {
                    isHasRadiationDose = true;
                    break;
                }
            }
        }
        if (isHasRadiationDose) {
            rlFeature.setVisibility(View.VISIBLE);
        } else {
            rlFeature.setVisibility(View.GONE);
        }

        //得到目标data

        for (int i = 0; i < targetfLists.size(); i++) {
            StationChartsResultBean.DataBean.TargetDataBean targetDataBean = targetfLists.get(i);
            if (targetDataBean.getIs_display_v() == 1) {
                if ("Power".equals(targetDataBean.getTarget_key())) {
                    listCharts.add(targetDataBean);
                } else {
                    //发电量，收益与辐照度
                    if (featureType == 0) {
                        if ("Income".equals(targetDataBean.getTarget_key())) {
                            listCharts.add(targetDataBean);
                        }
                    } else if (featureType == 1) {
                        if ("RadiationDose".equals(targetDataBean.getTarget_key())) {
                            listCharts.add(targetDataBean);
                        }
                    }
                }
            }
        }
        // Single indicator: the second legend entry is hidden and the right unit becomes
        // invisible; the left unit comes from the first detail row and falls back to "--" when it
        // is empty.
        if (listCharts.size() == 1) {

            tvLegendFirst.setText(listCharts.get(0).getTarget_text());
            ivLegendSecond.setVisibility(View.GONE);
            tvLegendSecond.setVisibility(View.GONE);
            tvCompanyRight.setVisibility(View.INVISIBLE);

            List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> detailListData = listCharts.get(0).getDetail_list_data();
            String target_Unit = detailListData.get(0).getData_unit();
            if (TextUtils.isEmpty(target_Unit)) {
                target_Unit = "--";
            }
            tvCompany.setText(target_Unit);
            tvGenTitle.setText(listCharts.get(0).getTarget_text());
            tvGenCompany.setText("(" + target_Unit + ")");

            xaxis = new HIXAxis();
            xaxis.setTickLength(0);
            xaxis.setLabels(hiLabels);

            yaxis1 = new HIYAxis();
            yaxis1.setLabels(new HILabels());
            yaxis1.setTitle(new HITitle());
            yaxis1.setTickAmount(5);
            yaxis1.setTickColor(HIColor.initWithHexValue("DDDDDD"));
            yaxis1.getTitle().setText("");
            yaxis1.setOffset(0);
            yaxis1.setLabels(hiLabels);

            yaxis2 = new HIYAxis();
            yaxis2.setLabels(new HILabels());
            yaxis2.setTitle(new HITitle());
            yaxis2.setTickAmount(5);
            yaxis2.setTickColor(HIColor.initWithHexValue("DDDDDD"));
            yaxis2.getTitle().setText("");
            yaxis2.setOffset(0);
            yaxis2.setLabels(hiLabels);

            // In this scan max starts at the first value and min at 0, so min only goes below 0
            // for negative values. Example: 4, 9, 2 give max 9 and min 0, so both axes run from 0
            // to 9; 3, -1 give max 3 and min -1.
            double maxValue = Double.valueOf(detailListData.get(0).getData_value());
            double minValue = 0;
            for (int i = 1; i < detailListData.size(); i++) {
                double temp = Double.valueOf(detailListData.get(i).getData_value());
                if (maxValue < temp) {
                    maxValue = temp;
                } else if (minValue > temp) {
                    minValue = temp;
                }
            }
            yaxis1.setMax(maxValue);
            yaxis2.setMax(maxValue);
            yaxis1.setMin(minValue > 0 ? 0 : minValue);
            yaxis2.setMin(minValue > 0 ? 0 : minValue);

            // Builds a JavaScript array literal of the popup titles that the tooltip indexes by
            // point. Example: titles A, B, C give ['A','B','C']. A single row gives ['A','A'],
            // which still leaves index 0 correct.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(("['" + detailListData.get(0).getData_popu_title() + "','"));
            for (int i = 1; i < detailListData.size() - 1; i++) {
                stringBuffer.append((detailListData.get(i).getData_popu_title() + "','"));
            }
            stringBuffer.append((detailListData.get(detailListData.size() - 1).getData_popu_title() + "']"));

            HITooltip hiTooltip = new HITooltip();
            hiTooltip.setShared(true);
            // Shared tooltip: the first line is the popup title for the point's x index, followed
            // by one line per series with a colored dot, the series name, the value and a fixed
            // unit text.
            HIFunction hiFunction = new HIFunction("function () {" +
                    "let outData = " + stringBuffer.toString() + ";" +
                    "let s = '';" +
                    "for(let i =0;i< this.points.length;i++) {" +
                    "let p = this.points[i];" +
                    "if(i == 0) {" +
                    "s +=  outData[p.point.index] " +
                    "}" +
                    "s += '<br/>' + '<span style=\"color:'+p.point.color+'\">●</span> ' + p.series.name + ': ' +p.y + '度';" +
                    "}" +
                    "return s;" +
                    "}");
            hiTooltip.setFormatter(hiFunction);

            options.setTooltip(hiTooltip);

            // Both axes are registered with the same range, so column1 has an axis whichever index
            // it carries.
            options.setYAxis(new ArrayList<>(Arrays.asList(yaxis1, yaxis2)));

            HIStyle hiStyle1 = new HIStyle();
            hiStyle1.setColor("#999999");

            HILabels hiLabels1 = new HILabels();
            hiLabels1.setStyle(hiStyle1);

            xaxis.setLabels(hiLabels1);
            String[] categories = new String[detailListData.size()];
            for (int i = 0; i < detailListData.size(); i++) {
                categories[i] = detailListData.get(i).getData_xline_title();
            }
            // Category labels come from data_xline_title, and a tick interval of 3 labels every
            // third category.
            xaxis.setTickInterval(3);
            xaxis.setCategories(new ArrayList<>(Arrays.asList(categories)));
            options.setXAxis(new ArrayList<>(Collections.singletonList(xaxis)));
            Number[] data1 = new Number[detailListData.size()];
            for (int i = 0; i < detailListData.size(); i++) {
                data1[i] = Double.valueOf(detailListData.get(i).getData_value());
            }

            column1.setData(new ArrayList<>(Arrays.asList(data1)));
            column1.setName(listCharts.get(0).getTarget_text());

            // Only column1 is plotted, so series1 keeps its old data but is not drawn.
            ArrayList<HISeries> series = new ArrayList<>();
            series.add(column1);
            options.setSeries(series);

            chartView.setOptions(options);
            chartView.reload();

        } else if (listCharts.size() == 2) {
            ivLegendSecond.setVisibility(View.VISIBLE);
            tvLegendSecond.setVisibility(View.VISIBLE);
            tvLegendFirst.setText(listCharts.get(0).getTarget_text());
            tvLegendSecond.setText(listCharts.get(1).getTarget_text());
            tvCompanyRight.setVisibility(View.VISIBLE);
            tvCompanyRight.setText(listCharts.get(1).getTarget_unit());
            tvGenTitle.setText(listCharts.get(0).getTarget_text());
            tvGenCompany.setText("(" + listCharts.get(0).getTarget_unit() + ")");
            tvSecondIndex.setText(listCharts.get(1).getTarget_text());
            tvSecondIndexCompany.setText("(" + listCharts.get(1).getTarget_unit() + ")");

            List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> detailListData = listCharts.get(0).getDetail_list_data();
            List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> detailListData1 = listCharts.get(1).getDetail_list_data();
            String target_Unit = detailListData.get(0).getData_unit();
            if (TextUtils.isEmpty(target_Unit)) {
                target_Unit = "--";
            }
            tvCompany.setText(target_Unit);

            xaxis = new HIXAxis();
            xaxis.setTickLength(0);
            xaxis.setLabels(hiLabels);

            yaxis1 = new HIYAxis();
            yaxis1.setLabels(new HILabels());
            yaxis1.setTitle(new HITitle());
            yaxis1.setTickAmount(5);
            yaxis1.setTickColor(HIColor.initWithHexValue("DDDDDD"));
            yaxis1.getTitle().setText("");
            yaxis1.setOffset(0);
            yaxis1.setOpposite(false);
            yaxis1.setLabels(hiLabels);

            yaxis2 = new HIYAxis();
            yaxis2.setLabels(new HILabels());
            yaxis2.setTitle(new HITitle());
            yaxis2.setTickAmount(5);
            yaxis2.setTickColor(HIColor.initWithHexValue("DDDDDD"));
            yaxis2.getTitle().setText("");
            yaxis2.setOffset(0);
            yaxis2.setOpposite(true);
            yaxis2.setLabels(hiLabels);

            // Here min starts at the first value, and the clamp below lowers a positive minimum to
            // 0. Example: 5, 8, 6 give max 8 and min 5, so the axis runs from 0 to 8.
            double maxValue = Double.valueOf(detailListData.get(0).getData_value());
            double minValue = Double.valueOf(detailListData.get(0).getData_value());
            for (int i = 1; i < detailListData.size(); i++) {
                double temp = Double.valueOf(detailListData.get(i).getData_value());
                if (maxValue < temp) {
                    maxValue = temp;
                } else if (minValue > temp) {
                    minValue = temp;
                }
            }
            double maxValue1 = Double.valueOf(detailListData1.get(0).getData_value());
            double minValue1 = Double.valueOf(detailListData1.get(0).getData_value());
            for (int i = 1; i < detailListData1.size(); i++) {
                double temp = Double.valueOf(detailListData1.get(i).getData_value());
                if (maxValue1 < temp) {
                    maxValue1 = temp;
                } else if (minValue1 > temp) {
                    minValue1 = temp;
                }
            }
            yaxis1.setMax(maxValue);
            yaxis2.setMax(maxValue1);
            yaxis1.setMin(minValue > 0 ? 0 : minValue);
            yaxis2.setMin(minValue1 > 0 ? 0 : minValue1);

            // Titles come from the first indicator only, so both series share its x-index titles.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(("['" + detailListData.get(0).getData_popu_title() + "','"));

            for (int i = 1; i < detailListData.size() - 1; i++) {
                stringBuffer.append((detailListData.get(i).getData_popu_title() + "','"));
            }
            stringBuffer.append((detailListData.get(detailListData.size() - 1).getData_popu_title() + "']"));


            HITooltip hiTooltip = new HITooltip();
            hiTooltip.setShared(true);
            // Unit list that the tooltip indexes by series index. Example: units U and V give
            // ['U','V','']; the trailing empty entry is never used because only indices 0 and 1
            // exist.
            StringBuffer unitBuffer = new StringBuffer();
            unitBuffer.append("['");
            for (int i = 0; i < listCharts.size(); i++) {
                if (listCharts.get(i).getIs_display_v() == 1) {
                    unitBuffer.append((listCharts.get(i).getTarget_unit() + "','"));
                }
            }
            unitBuffer.append("']");

            // unitData is indexed by p.series.index, so the series must stay in the order column1,
            // series1 for the units to match.
            HIFunction hiFunction = new HIFunction("function () {" +
                    "let outData = " + stringBuffer.toString() + ";" +
                    "let unitData = " + unitBuffer.toString() + ";" +
                    "let s = '';" +
                    "for(let i =0;i< this.points.length;i++) {" +
                    "let p = this.points[i];" +
                    "if(i == 0) {" +
                    "s +=  outData[p.point.index] " +
                    "}" +
                    "s += '<br/>' + '<span style=\"color:'+p.point.color+'\">●</span> ' + p.series.name + ': ' +p.y + unitData[p.series.index];" +
                    "}" +
                    "return s;" +
                    "}");
            hiTooltip.setFormatter(hiFunction);
            options.setTooltip(hiTooltip);

            options.setYAxis(new ArrayList<>(Arrays.asList(yaxis1, yaxis2)));

            HIStyle hiStyle1 = new HIStyle();
            hiStyle1.setColor("#999999");

            HILabels hiLabels1 = new HILabels();
            hiLabels1.setStyle(hiStyle1);

            xaxis.setLabels(hiLabels1);

            String[] categories = new String[detailListData.size()];
            for (int i = 0; i < detailListData.size(); i++) {
                categories[i] = detailListData.get(i).getData_xline_title();
            }
            xaxis.setCategories(new ArrayList<>(Arrays.asList(categories)));
            xaxis.setTickInterval(3);
            options.setXAxis(new ArrayList<>(Collections.singletonList(xaxis)));

            // Double.valueOf throws on a non-numeric value, and the caller's catch then clears the
            // chart.
            Number[] data1 = new Number[detailListData.size()];
            for (int i = 0; i < detailListData.size(); i++) {
                data1[i] = Double.valueOf(detailListData.get(i).getData_value());
            }
            column1.setData(new ArrayList<>(Arrays.asList(data1)));

            Number[] data2 = new Number[detailListData1.size()];
            for (int i = 0; i < detailListData1.size(); i++) {
                data2[i] = Double.valueOf(detailListData1.get(i).getData_value());
            }
            series1.setData(new ArrayList<>(Arrays.asList(data2)));

            // Index 0 is the left axis (opposite false) and index 1 the right axis (opposite
            // true).
            column1.setYAxis(0);
            series1.setYAxis(1);
            column1.setName(listCharts.get(0).getTarget_text());
            series1.setName(listCharts.get(1).getTarget_text());

            ArrayList<HISeries> series = new ArrayList<>();
            series.add(column1);
            series.add(series1);
            options.setSeries(series);

            chartView.setOptions(options);
            chartView.reload();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Previous month: moving back always leaves room to go forward, so the next arrow is
            // enabled again; getPreOrNextMonth receives 0 here and 1 in the next-month branch.
            case R.id.rl_before://到上个月
                ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
                rlAfter.setOnClickListener(this);
                String dateS = UiUtils.getPreOrNextMonth(tvDateSelected.getText().toString().trim(), 0);
                tvDateSelected.setText(dateS);
                if ("2010-01".equals(dateS)) {
                    ivBefore.setBackgroundResource(R.drawable.chart_arrow_left);
                    rlBefore.setOnClickListener(null);
                } else {
                    ivBefore.setBackgroundResource(R.drawable.chart_arrow_left_pre);
                    rlBefore.setOnClickListener(this);
                }
                ((PowerStationChartsActivity) getActivity()).monthDate = dateS;
                // Keeps the picker on the same month as the label so that reopening it starts
                // there.
                dateTimeDialogOnlyYM.setTimeBeforeOrAfter(2, 0);
                getPowerGenerationFromServer(dateS);
                break;
            case R.id.rl_after://到下个月
                // Ignored when the current month is already shown.
                String timeNow = tvDateSelected.getText().toString().trim();
                if (nowTime.equals(timeNow)) {
                    return;
                }
                ivBefore.setBackgroundResource(R.drawable.chart_arrow_left_pre);
                rlBefore.setOnClickListener(this);
                String dateS1 = UiUtils.getPreOrNextMonth(timeNow, 1);
                ((PowerStationChartsActivity) getActivity()).monthDate = dateS1;
                if (nowTime.equals(dateS1)) {
                    ivAfter.setBackgroundResource(R.drawable.chart_arrow_right);
                    rlAfter.setOnClickListener(null);
                } else {
                    ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
                    rlAfter.setOnClickListener(this);
                }
                // If the parsed next month starts later than now, the method returns before the
                // picker, label and fetch are updated. A parse failure is ignored, and the month
                // is still shown and fetched.
                try {
                    Date date = mFormatter.parse(dateS1);
                    if (date.getTime() > System.currentTimeMillis()) {
                        return;
                    }
                    dateTimeDialogOnlyYM.setTimeBeforeOrAfter(2, 1);
                } catch (Exception e) {

                }
                tvDateSelected.setText(dateS1);
                getPowerGenerationFromServer(dateS1);
                break;
        }
    }
}
