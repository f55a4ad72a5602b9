/*
 * Fetches one station's target data from the server and shows it either as a Highcharts chart or
 * as a table, switched by tapping an icon. initView binds the views and builds the shared chart
 * options. initData reads the token and station details from the host PowerStationChartsActivity,
 * attaches the table adapter and, through getDateFromActivity, schedules a fetch 800 ms later;
 * onHiddenChanged does the same while no reply is held. A parsed reply goes first to
 * initGenerationChartsData, which turns displayed targets into series and records the charted ones
 * in list, then to initOtherDatas, which fills the header, title slots and table from that list.
 * The options object and its two y axes are shared and reconfigured on every load, and target_type
 * and isShowSelfOrContribution, copied from the activity, decide which targets are drawn.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_station_horizontal;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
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
import com.selsalio.cloudview.base.MBaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.bean.StatPowerGenerationRequestBean;
import com.selsalio.cloudview.realtimemonitor.bean.StationChartsResultBean;
import com.selsalio.cloudview.singlestationmonitor.activity.PowerStationChartsActivity;
import com.selsalio.cloudview.singlestationmonitor.adapter.HorizontalChartsAdapter;
import com.selsalio.utils.DateUtils;
import com.selsalio.utils.SelsalioAPIs;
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
import com.highsoft.highcharts.Common.HIChartsClasses.HIPlotOptions;
import com.highsoft.highcharts.Common.HIChartsClasses.HISeries;
import com.highsoft.highcharts.Common.HIChartsClasses.HIStyle;
import com.highsoft.highcharts.Common.HIChartsClasses.HITitle;
import com.highsoft.highcharts.Common.HIChartsClasses.HITooltip;
import com.highsoft.highcharts.Common.HIChartsClasses.HIXAxis;
import com.highsoft.highcharts.Common.HIChartsClasses.HIYAxis;
import com.highsoft.highcharts.Common.HIColor;
import com.highsoft.highcharts.Core.HIChartView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EveryYearChartsFragment extends MBaseFragment {

    /**
     * These fields are filled by EveryYearChartsFragment$$ViewInjector when initView calls
     * ButterKnife.inject, so none may be used before initView has run.
     */
    @InjectView(R.id.tv_generation_title)
    TextView tvGenerationTitle; //发电量title
    @InjectView(R.id.tv_generation_value)
    TextView tvGenerationValue; //发电量值
    @InjectView(R.id.tv_generation_company)
    TextView tvGenerationCompany; //发电量单位
    /**
     * Rendered from the shared options object; onViewClicked shows it in chart mode and hides it
     * in table mode.
     */
    @InjectView(R.id.chart_view)
    HIChartView chartView;
    @InjectView(R.id.tv_title1)
    TextView tvTitle1;
    @InjectView(R.id.tv_unit1)
    TextView tvUnit1;
    @InjectView(R.id.rl_title1)
    RelativeLayout rlTitle1;
    @InjectView(R.id.tv_title2)
    TextView tvTitle2;
    @InjectView(R.id.tv_unit2)
    TextView tvUnit2;
    @InjectView(R.id.rl_title2)
    RelativeLayout rlTitle2;
    @InjectView(R.id.tv_title3)
    TextView tvTitle3;
    @InjectView(R.id.tv_unit3)
    TextView tvUnit3;
    @InjectView(R.id.rl_title3)
    RelativeLayout rlTitle3;
    @InjectView(R.id.tv_title4)
    TextView tvTitle4;
    @InjectView(R.id.tv_unit4)
    TextView tvUnit4;
    @InjectView(R.id.rl_title4)
    RelativeLayout rlTitle4;
    @InjectView(R.id.rl_generation_info)
    RelativeLayout rlGenerationInfo;
    /**
     * Shown together with the chart and hidden together with it in onViewClicked.
     */
    @InjectView(R.id.rl_company)
    RelativeLayout rlCompany;
    /**
     * The title row and the table below it appear only in table mode; initOtherDatas sets the
     * row's column titles, and horizontalChartsAdapter fills the table.
     */
    @InjectView(R.id.ll_title)
    LinearLayout llTitle;
    @InjectView(R.id.rv_generation_list)
    RecyclerView rvGenerationList;
    @InjectView(R.id.view_top)
    View viewTop;
    @InjectView(R.id.view_bottom)
    View viewBottom;
    @InjectView(R.id.iv_chart_change)
    ImageView ivChartChange;
    /**
     * Set to the unit of the first charted target in initOtherDatas.
     */
    @InjectView(R.id.tv_left_company)
    TextView tvLeftCompany;
    /**
     * Hidden at the start of each chart load and shown only when a ratio series is drawn on the
     * right axis.
     */
    @InjectView(R.id.tv_right_company)
    TextView tvRightCompany;
    @InjectView(R.id.tv_income_title)
    TextView tvIncomeTitle; //发电收益title
    @InjectView(R.id.tv_income_value)
    TextView tvIncomeValue; //发电收益
    @InjectView(R.id.tv_income_company)
    TextView tvIncomeCompany; //发电收益单位

    /**
     * Read from SPUtils in initData with an empty-string default, and sent with each request.
     */
    private String token;
    /**
     * Station id from the host activity; an empty value makes getPowerGenerationFromServer return
     * without sending a request.
     */
    private String pwId;
    private int plant_type;
    /**
     * Delays each fetch by 800 ms; onDestroyView drops its pending runnables.
     */
    private Handler handler = new Handler();
    private HorizontalChartsAdapter horizontalChartsAdapter;
    /**
     * options, xaxis and the two y axes make up the single chart configuration. yAxis1 is index 0
     * and yAxis2 is index 1 in the y-axis list, which is what setYAxis(0) and setYAxis(1) on a
     * series refer to.
     */
    private HIOptions options;
    private HIXAxis xaxis;
    private HIYAxis yAxis1;
    private HIYAxis yAxis2;
    /**
     * Fifteen hex colours, chosen by a target's position among the displayed targets rather than
     * by its key. Valid indexes run from 0 to 14, so a target at position 15 throws and ends the
     * load.
     */
    private String[] chartsColors = {"03BBD6", "8cc44d", "4cc7b3", "fbb03b", "9b4c9a", "5786e7", "fe5e39", "f8ea2d", "de6182", "a387e2", "29976f", "283982", "0057fb", "538d84", "e6829c"};
    /**
     * Last curve type taken from the activity, with -1 meaning none yet. The first call to
     * getDateFromActivity with a nonzero size therefore fetches, unless the activity's value is
     * also -1.
     */
    private int curveType = -1;
    /**
     * Sent as the request's target type. When isShowSelfOrContribution is nonzero it also selects
     * the key set: 1 uses selfUse, 2 uses contribution, and any other value charts only
     * RadiationDose.
     */
    private int target_type = 1;
    /**
     * true while the chart is showing, so the first tap on the icon switches to the table.
     */
    private boolean flag = true;
    /**
     * Target keys charted for type 1 and for type 2. The ratio key in each set is drawn as a
     * spline on the right axis, and the other three as columns on the left.
     */
    private String[] selfUse = {"Power", "Sell", "SelfUseOfPv", "SelfUseRatio"};
    private String[] contribution = {"Buy", "SelfUseOfPv", "ConsumptionOfLoad", "ContributionRatio"};
    /**
     * Last parsed reply; initOtherDatas trims its targets' detail lists in place after the chart
     * is drawn.
     */
    private StationChartsResultBean stationChartsResultBean;
    /**
     * Targets whose is_display_h is 1, in reply order; the x-axis categories come from the first
     * of them.
     */
    private List<StationChartsResultBean.DataBean.TargetDataBean> listCharts = new ArrayList<>();
    /**
     * Targets actually turned into series, in series order; it drives the header slots,
     * tvLeftCompany and the adapter. Both lists are cleared at the start of every load.
     */
    private List<StationChartsResultBean.DataBean.TargetDataBean> list = new ArrayList<>();
    private ProgressDialog progressDialog;
    /**
     * Copied from the host activity's size field. 0 draws every displayed target as a column on
     * the second y axis, while any other value uses the key set chosen by target_type.
     */
    private int isShowSelfOrContribution;

    /**
     * When the fragment becomes visible with no reply in hand, a fetch is scheduled 800 ms later.
     * Being hidden, or showing with data already loaded, does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            try {
                if (stationChartsResultBean == null) { // 没有拿到数据
                    //获取发电量
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getPowerGenerationFromServer();
                        }
                    }, 800);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Injection must come before initHIOptions, which hands the options to chartView and would
     * otherwise reach a null field.
     */
    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.fragment_every_year_charts, null);
        ButterKnife.inject(this, view);
        //初始化highChart
        initHIOptions();
        return view;

    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * The host must be a PowerStationChartsActivity, because its fields are read directly after a
     * cast. The adapter is attached before getDateFromActivity schedules the first fetch.
     */
    @Override
    protected void initData() {
        token = (String) SPUtils.get(mContext, "token", "");
        PowerStationChartsActivity activity = (PowerStationChartsActivity) getActivity();
        pwId = activity.stationId;
        plant_type = activity.plant_type;
        horizontalChartsAdapter = new HorizontalChartsAdapter(mContext);
        rvGenerationList.setLayoutManager(new LinearLayoutManager(mContext));
        rvGenerationList.setAdapter(horizontalChartsAdapter);
        getDateFromActivity();
    }

    /**
     * Refreshes the curve choice from the host activity and schedules a fetch 800 ms later. With a
     * nonzero size, an unchanged curve type returns early: activity.curveType 2 after a load with
     * 2 fetches nothing, while a change to 1 first sets target_type and curveType to 1. With size
     * 0 a fetch is always scheduled and target_type keeps its value. Any cast or field error is
     * swallowed.
     */
    public void getDateFromActivity() {
        try {
            PowerStationChartsActivity activity = (PowerStationChartsActivity) getActivity();
            isShowSelfOrContribution = activity.size;
            if (isShowSelfOrContribution != 0) {
                if (curveType == activity.curveType) {
                    return;
                }
                target_type = activity.curveType;
                curveType = activity.curveType;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPowerGenerationFromServer();
                }
            }, 800);

        } catch (Exception e) {

        }
    }

    /**
     * 请求电量图表数据
     */
    private void getPowerGenerationFromServer() {
        // The request is built from pwId, plant_type and the current target_type, so each fetch
        // reflects whatever getDateFromActivity last copied in.
        if (TextUtils.isEmpty(pwId)) {
            return;
        }
        // qry_org_type 1 and qry_type 4 are the same for every request from this fragment.
        StatPowerGenerationRequestBean powerGenerationRequestBean = new StatPowerGenerationRequestBean();
        powerGenerationRequestBean.setQry_org_type(1);
        powerGenerationRequestBean.setQry_type(4);
        powerGenerationRequestBean.setQry_pwid(pwId);
        powerGenerationRequestBean.setPlant_type(plant_type);
        powerGenerationRequestBean.setTarget_type(target_type);
        // A new dialog is created for each request and handed to SelsalioAPIs with the call.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.statPowerGeneration(progressDialog, token, powerGenerationRequestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    // The bean is stored before drawing and cleared again if drawing below
                    // throws, so onHiddenChanged can refetch. The chart must be built before
                    // initOtherDatas, which trims the same detail lists for the table. Any
                    // exception (no displayed target, too many targets) silently stops the
                    // remaining steps.
                    stationChartsResultBean = JSON.parseObject(data, StationChartsResultBean.class);
                    //初始化表格
                    initGenerationChartsData(stationChartsResultBean.getData().getTarget_data());
                    //初始化其他的
                    initOtherDatas( stationChartsResultBean.getData());

                } catch (Exception e) {
                    stationChartsResultBean = null;
                }
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * 初始化设置图表的默认参数
     */
    private void initHIOptions() {
        // These defaults are built once. initGenerationChartsData replaces the x axis and series
        // on this same object and resets its yAxis2 changes at the start of each load.
        options = new HIOptions();
        //去掉标题
        HITitle hiTitle = new HITitle();
        hiTitle.setText("");
        options.setTitle(hiTitle);
        //去掉右下角链接
        HICredits hiCredits = new HICredits();
        hiCredits.setEnabled(false);
        options.setCredits(hiCredits);
        //改变y轴标签字体大小
        HILabels labels = new HILabels();
        // This grey 10px style, held by the one labels object, is shared by both y axes.
        HIStyle style = new HIStyle();
        style.setColor("#999999");
        style.setFontSize("10px");
        labels.setStyle(style);
        //y轴
        yAxis1 = new HIYAxis();
        yAxis1.setTitle(new HITitle());
        yAxis1.setOffset(0);
        yAxis1.setTickColor(HIColor.initWithHexValue("DDDDDD"));
        yAxis1.setTickAmount(7);
        yAxis1.getTitle().setText("");
        yAxis1.setLabels(labels);

        // yAxis2 starts on the left like yAxis1; initGenerationChartsData moves it to the right
        // only when a ratio series is drawn.
        yAxis2 = new HIYAxis();
        yAxis2.setTickAmount(7);
        yAxis2.setTickColor(HIColor.initWithHexValue("DDDDDD"));
        yAxis2.setTitle(new HITitle());
        yAxis2.setOffset(0);
        yAxis2.setLabels(labels);
        yAxis2.getTitle().setText("");

        //双Y轴
        options.setYAxis(new ArrayList<>(Arrays.asList(yAxis1, yAxis2)));
        //设置tooltip共享模式
        HITooltip tooltip = new HITooltip();
        // A shared tooltip lists every series at the hovered x category together.
        tooltip.setShared(true);
        options.setTooltip(tooltip);
        //去掉导出按钮
        HIExporting hiExporting = new HIExporting();
        hiExporting.setEnabled(false);
        options.setExporting(hiExporting);
        //显示图例
        HILegend legend = new HILegend();
        legend.setShadow(false);
        legend.setEnabled(true);
        legend.setVerticalAlign("bottom");
        legend.setAlign("center");
        options.setLegend(legend);
        //设置plotOptions
        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setArea(new HIArea());
        plotOptions.getArea().setMarker(new HIMarker());
        plotOptions.getArea().getMarker().setEnabled(false);
        plotOptions.setColumn(new HIColumn());
        // Column grouping is off by default here, and each column series built later turns it back
        // on for itself.
        plotOptions.getColumn().setGrouping(false);
        plotOptions.getColumn().setShadow(false);
        plotOptions.getColumn().setBorderWidth(0);
        plotOptions.getColumn().setBorderRadius(2);
        options.setPlotOptions(plotOptions);
        // Applied once with no series, so the view has its base settings before any data arrives.
        chartView.setOptions(options);
    }

    /**
     * 初始化发电量图表
     *
     * @param target_dataBeanList
     */
    private void initGenerationChartsData(List<StationChartsResultBean.DataBean.TargetDataBean> target_dataBeanList) {
        // Worked example, with a nonzero size, target_type 1 and displayed keys Power, Sell,
        // Other, SelfUseRatio. Power and Sell become columns on axis 0 in colours 0 and 1, and
        // Other is skipped. SelfUseRatio becomes a spline on axis 1 in colour 3, and list ends as
        // Power, Sell, SelfUseRatio.
        listCharts.clear();
        list.clear();
        tvRightCompany.setVisibility(View.GONE);
        yAxis2.setOpposite(false);
        yAxis2.setMin(null);
        for (int i = 0; i < target_dataBeanList.size(); i++) {
            StationChartsResultBean.DataBean.TargetDataBean targetDataBean = target_dataBeanList.get(i);
            // Only targets flagged 1 are charted or listed; any other value drops the target
            // entirely.
            if (targetDataBean.getIs_display_h() == 1) {
                listCharts.add(targetDataBean);
            }
        }
        ArrayList<HISeries> series = new ArrayList<>();
        //设置x坐标轴
        xaxis = new HIXAxis();
        xaxis.setTickLength(0);
        // 改变x轴标签字体大小
        HIStyle istyle = new HIStyle();
        istyle.setColor("#999999");
        istyle.setFontSize("10px");
        HILabels labels1 = new HILabels();
        labels1.setStyle(istyle);
        xaxis.setLabels(labels1);
        // Categories come from the first displayed target alone, so every other series is read
        // against its point count and order.
        String[] title = new String[listCharts.get(0).getDetail_list_data().size()];
        for (int j = 0; j < listCharts.get(0).getDetail_list_data().size(); j++) {
            title[j] = listCharts.get(0).getDetail_list_data().get(j).getData_xline_title();
        }
        xaxis.setCategories(new ArrayList<>(Arrays.asList(title)));
        // A fresh x axis replaces the previous one on each load, so categories from an earlier
        // reply do not carry over.
        options.setXAxis(new ArrayList<>(Collections.singletonList(xaxis)));

        for (int i = 0; i < listCharts.size(); i++) {
            // RadiationDose is checked before any mode test, so it is drawn in every mode: a
            // spline on the second y axis, named irradiance, with a unit suffix taken from
            // resources.
            if ("RadiationDose".equals(listCharts.get(i).getTarget_key())) {
                HIArea area = new HIArea();
                area.setType("spline");
                area.setTooltip(new HITooltip());
                area.getTooltip().setValueSuffix(" " + getString(R.string.kw_m));
                area.setYAxis(1);
                area.setName(getString(R.string.irradiance));
                HIMarker marker = new HIMarker();
                marker.setEnabled(false);
                HIColor color = HIColor.initWithHexValue(chartsColors[i]);
                area.setLineColor(color);
                area.setColor(color);
                area.setMarker(marker);
                Number[] data = new Number[listCharts.get(i).getDetail_list_data().size()];
                for (int m = 0; m < listCharts.get(i).getDetail_list_data().size(); m++) {
                    data[m] = Double.valueOf(listCharts.get(i).getDetail_list_data().get(m).getData_value());
                }
                area.setData(new ArrayList<>(Arrays.asList(data)));
                series.add(area);
                list.add(listCharts.get(i));
                continue;
            }
            // With size 0 no key filtering applies, and each remaining displayed target becomes a
            // column on yAxis2 with its own unit as the tooltip suffix.
            if (isShowSelfOrContribution == 0) {
                HIColumn column = new HIColumn();
                column.setName(listCharts.get(i).getTarget_text());
                column.setYAxis(1);
                column.setTooltip(new HITooltip());
                column.getTooltip().setValueSuffix(listCharts.get(i).getTarget_unit());
                column.setColor(HIColor.initWithRGBA(29, 137, 228, 1));
                column.setBorderWidth(0);
                column.setBorderRadius(2);
                // This hex colour replaces the RGBA colour set just above, so the series colour
                // comes from chartsColors by position.
                column.setColor(HIColor.initWithHexValue(chartsColors[i]));
                Number[] data = new Number[listCharts.get(i).getDetail_list_data().size()];
                for (int n = 0; n < listCharts.get(i).getDetail_list_data().size(); n++) {
                    data[n] = Double.valueOf(listCharts.get(i).getDetail_list_data().get(n).getData_value());
                }
                column.setData(new ArrayList<>(Arrays.asList(data)));
                column.setGrouping(true);
                series.add(column);
                list.add(listCharts.get(i));
                continue;
            }
            // Only targets whose key is in the active key set are drawn and added to list; the
            // others are left out of both the chart and the table.
            if (target_type == 1) {
                for (int j = 0; j < selfUse.length; j++) {
                    if (selfUse[j].equals(listCharts.get(i).getTarget_key())) {
                        // The ratio key becomes a spline on yAxis2, and each other key in the set
                        // becomes a column.
                        if ("SelfUseRatio".equals(selfUse[j])) {
                            // Right-axis unit label; it is hidden again at the start of each load.
                            tvRightCompany.setVisibility(View.VISIBLE);
                            tvRightCompany.setText(listCharts.get(i).getTarget_unit());
                            HIArea area = new HIArea();
                            area.setType("spline");
                            area.setTooltip(new HITooltip());
                            area.getTooltip().setValueSuffix(listCharts.get(i).getTarget_unit());
                            area.setYAxis(1);
                            area.setName(listCharts.get(i).getTarget_text());
                            HIMarker marker = new HIMarker();
                            marker.setEnabled(false);
                            HIColor color = HIColor.initWithHexValue(chartsColors[i]);
                            area.setLineColor(color);
                            area.setColor(color);
                            area.setMarker(marker);
                            Number[] data = new Number[listCharts.get(i).getDetail_list_data().size()];
                            for (int m = 0; m < listCharts.get(i).getDetail_list_data().size(); m++) {
                                data[m] = Double.valueOf(listCharts.get(i).getDetail_list_data().get(m).getData_value());
                            }
                            area.setData(new ArrayList<>(Arrays.asList(data)));
                            series.add(area);
                            area.setYAxis(1);
                            // yAxis2 is moved to the right and floored at 0. These settings stay
                            // on the shared axis object until the next load resets them.
                            yAxis2.setOpposite(true);
                            yAxis2.setMin(0);
                        } else {
                            HIColumn column = new HIColumn();
                            column.setName(listCharts.get(i).getTarget_text());
                            column.setYAxis(1);
                            column.setTooltip(new HITooltip());
                            column.getTooltip().setValueSuffix(listCharts.get(i).getTarget_unit());
                            column.setColor(HIColor.initWithRGBA(29, 137, 228, 1));
                            column.setBorderWidth(0);
                            column.setBorderRadius(2);
                            // The later setYAxis(0) overrides the earlier 1, so these columns sit
                            // on yAxis1.
                            column.setYAxis(0);
                            column.setColor(HIColor.initWithHexValue(chartsColors[i]));
                            Number[] data = new Number[listCharts.get(i).getDetail_list_data().size()];
                            for (int m = 0; m < listCharts.get(i).getDetail_list_data().size(); m++) {
                                data[m] = Double.valueOf(listCharts.get(i).getDetail_list_data().get(m).getData_value());
                            }
                            column.setData(new ArrayList<>(Arrays.asList(data)));
                            column.setGrouping(true);
                            series.add(column);
                        }
                        list.add(listCharts.get(i));
                    }
                }
            } else if (target_type == 2) {
                for (int j = 0; j < selfUse.length; j++) {
                    // Handled the same way as type 1 but with contribution keys; the index runs to
                    // selfUse.length, which equals contribution's four entries.
                    if (contribution[j].equals(listCharts.get(i).getTarget_key())) {
                        if ("ContributionRatio".equals(contribution[j])) {
                            tvRightCompany.setVisibility(View.VISIBLE);
                            tvRightCompany.setText(listCharts.get(i).getTarget_unit());
                            HIArea area = new HIArea();
                            area.setType("spline");
                            area.setTooltip(new HITooltip());
                            area.getTooltip().setValueSuffix(listCharts.get(i).getTarget_unit());
                            area.setYAxis(1);
                            area.setName(listCharts.get(i).getTarget_text());
                            HIMarker marker = new HIMarker();
                            marker.setEnabled(false);
                            HIColor color = HIColor.initWithHexValue(chartsColors[i]);
                            area.setLineColor(color);
                            area.setColor(color);
                            area.setMarker(marker);
                            Number[] data = new Number[listCharts.get(i).getDetail_list_data().size()];
                            for (int m = 0; m < listCharts.get(i).getDetail_list_data().size(); m++) {
                                data[m] = Double.valueOf(listCharts.get(i).getDetail_list_data().get(m).getData_value());
                            }
                            area.setData(new ArrayList<>(Arrays.asList(data)));
                            series.add(area);
                            area.setYAxis(1);
                            yAxis2.setOpposite(true);
                            yAxis2.setMin(0);
                        } else {
                            HIColumn column = new HIColumn();
                            column.setName(listCharts.get(i).getTarget_text());
                            column.setYAxis(1);
                            column.setTooltip(new HITooltip());
                            column.getTooltip().setValueSuffix(listCharts.get(i).getTarget_unit());
                            column.setColor(HIColor.initWithRGBA(29, 137, 228, 1));
                            column.setBorderWidth(0);
                            column.setBorderRadius(2);

                            column.setYAxis(0);
                            column.setColor(HIColor.initWithHexValue(chartsColors[i]));
                            Number[] data = new Number[listCharts.get(i).getDetail_list_data().size()];
                            for (int m = 0; m < listCharts.get(i).getDetail_list_data().size(); m++) {
                                data[m] = Double.valueOf(listCharts.get(i).getDetail_list_data().get(m).getData_value());
                            }
                            column.setData(new ArrayList<>(Arrays.asList(data)));
                            column.setGrouping(true);
                            series.add(column);
                        }
                        list.add(listCharts.get(i));
                    }
                }
            }
        }

        // The new series replace whatever the previous load drew, and reload redraws the view with
        // the changed options and axes.
        options.setSeries(series);
        chartView.setOptions(options);
        chartView.reload();
    }

    /**
     * 初始化其他的控件
     *
     * @param dataBean
     */
    private void initOtherDatas(StationChartsResultBean.DataBean dataBean) {
        // last_date, when present, limits each target's detail rows for the table further down.
        String java_time = dataBean.getLast_date();
        //设置发电量标题
        String generationTitle = dataBean.getTitle();
        //设置发电量单位
        String generationCompany = dataBean.getUnit();
        tvGenerationTitle.setText(generationTitle);
        //设置发电量值
        tvGenerationValue.setText(dataBean.getTotal_data());
        tvGenerationCompany.setText(generationCompany);
        tvIncomeTitle.setText(dataBean.getIncome_title());
        tvIncomeValue.setText(dataBean.getIncome_data());
        tvIncomeCompany.setText(dataBean.getIncome_unit());
        // A list of 1 to 4 targets fills that many header slots and hides the rest; a longer list
        // fills all four. For 0 targets, the slots keep their previous state.
        if (list.size() >= 4) {
            rlTitle1.setVisibility(View.VISIBLE);
            rlTitle2.setVisibility(View.VISIBLE);
            rlTitle3.setVisibility(View.VISIBLE);
            rlTitle4.setVisibility(View.VISIBLE);
            tvTitle1.setText(list.get(0).getTarget_text());
            // Units are shown in parentheses, so a unit u appears as (u).
            tvUnit1.setText("(" + list.get(0).getTarget_unit() + ")");
            tvTitle2.setText(list.get(1).getTarget_text());
            tvUnit2.setText("(" + list.get(1).getTarget_unit() + ")");
            tvTitle3.setText(list.get(2).getTarget_text());
            tvUnit3.setText("(" + list.get(2).getTarget_unit() + ")");
            tvTitle4.setText(list.get(3).getTarget_text());
            tvUnit4.setText("(" + list.get(3).getTarget_unit() + ")");
        } else if (list.size() == 3) {
            rlTitle1.setVisibility(View.VISIBLE);
            rlTitle2.setVisibility(View.VISIBLE);
            rlTitle3.setVisibility(View.VISIBLE);
            rlTitle4.setVisibility(View.GONE);
            tvTitle1.setText(list.get(0).getTarget_text());
            tvUnit1.setText("(" + list.get(0).getTarget_unit() + ")");
            tvTitle2.setText(list.get(1).getTarget_text());
            tvUnit2.setText("(" + list.get(1).getTarget_unit() + ")");
            tvTitle3.setText(list.get(2).getTarget_text());
            tvUnit3.setText("(" + list.get(2).getTarget_unit() + ")");
        } else if (list.size() == 2) {
            rlTitle1.setVisibility(View.VISIBLE);
            rlTitle2.setVisibility(View.VISIBLE);
            rlTitle3.setVisibility(View.GONE);
            rlTitle4.setVisibility(View.GONE);
            tvTitle1.setText(list.get(0).getTarget_text());
            tvUnit1.setText("(" + list.get(0).getTarget_unit() + ")");
            tvTitle2.setText(list.get(1).getTarget_text());
            tvUnit2.setText("(" + list.get(1).getTarget_unit() + ")");
        } else if (list.size() == 1) {
            rlTitle1.setVisibility(View.VISIBLE);
            rlTitle2.setVisibility(View.GONE);
            rlTitle3.setVisibility(View.GONE);
            rlTitle4.setVisibility(View.GONE);
            tvTitle1.setText(list.get(0).getTarget_text());
            tvUnit1.setText("(" + list.get(0).getTarget_unit() + ")");
        }
        // Reads the first entry regardless of the branch above, so an empty list throws here and
        // the table is not filled.
        tvLeftCompany.setText(list.get(0).getTarget_unit());

        //按 last_date 过滤时间轴多余的数据
        if (!TextUtils.isEmpty(java_time)) {
            for (int j = 0; j < list.size(); j++) {
                List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> detail_list_data = list.get(j).getDetail_list_data();
                List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> listDetail = new ArrayList<>();
                for (int i = 0; i < detail_list_data.size(); i++) {
                    if (DateUtils.compareTime(java_time, detail_list_data.get(i).getData_popu_title(), "yyyy")) {
                        listDetail.add(detail_list_data.get(i));
                    }
                }
                list.get(j).setDetail_list_data(listDetail);
            }
        }
        //设置列表数据
        horizontalChartsAdapter.setData(list);
        horizontalChartsAdapter.notifyDataSetChanged();
    }

    /**
     * Each tap toggles between chart and table. With flag true the table, its title row and
     * divider views appear, the chart and unit row hide, and the icon becomes the graph image;
     * with flag false the reverse happens. flag flips after either case, and the icon fades in
     * each time.
     */
    @OnClick({R.id.iv_chart_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_chart_change:
                animatorMethod(ivChartChange);
                if (flag) {
                    ivChartChange.setBackgroundResource(R.drawable.chart_ic_graph);
                    llTitle.setVisibility(View.VISIBLE);
                    rvGenerationList.setVisibility(View.VISIBLE);
                    viewTop.setVisibility(View.VISIBLE);
                    viewBottom.setVisibility(View.VISIBLE);
                    rlCompany.setVisibility(View.GONE);
                    chartView.setVisibility(View.GONE);
                } else {
                    ivChartChange.setBackgroundResource(R.drawable.chart_ic_form);
                    llTitle.setVisibility(View.GONE);
                    rvGenerationList.setVisibility(View.GONE);
                    viewTop.setVisibility(View.GONE);
                    viewBottom.setVisibility(View.GONE);
                    rlCompany.setVisibility(View.VISIBLE);
                    chartView.setVisibility(View.VISIBLE);
                }
                flag = !flag;

                break;

        }
    }

    /**
     * Fades the view from fully transparent to opaque over 300 ms, creating a new animator on each
     * call.
     */
    private void animatorMethod(View view) {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        alphaAnim.setDuration(300);
        alphaAnim.start();
    }

    /**
     * Removes every pending runnable on the handler, so a fetch still waiting out its 800 ms delay
     * does not start after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }
}
