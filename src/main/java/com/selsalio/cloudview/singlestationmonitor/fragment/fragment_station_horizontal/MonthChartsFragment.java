/*
 * Shows one power station's figures for a month, either as a Highcharts chart or as a table list,
 * and the user can switch between the two. The host activity supplies the station id, plant type,
 * month and curve mode. getDateFromActivity and onHiddenChanged schedule a fetch 800 ms later on a
 * shared Handler and cancel any fetch already pending. The response is parsed into
 * stationChartsResultBean. initGenerationChartsData then builds the series and fills list, and
 * initOtherDatas reads list for the header slots and the adapter, so the two must run in that
 * order. One HIOptions object and its two y axes are built once and reused for every load.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_station_horizontal;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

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
import com.highsoft.highcharts.Core.HIFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MonthChartsFragment extends MBaseFragment {

    TextView tvGenerationTitle;
    TextView tvGenerationValue;
    TextView tvGenerationCompany;
    TextView tvRightCompany;
    HIChartView chartView;
    TextView tvTitle1;
    TextView tvUnit1;
    RelativeLayout rlTitle1;
    TextView tvTitle2;
    TextView tvUnit2;
    RelativeLayout rlTitle2;
    TextView tvTitle3;
    TextView tvUnit3;
    RelativeLayout rlTitle3;
    TextView tvTitle4;
    TextView tvUnit4;
    RelativeLayout rlTitle4;
    RelativeLayout rlGenerationInfo;
    RelativeLayout rlCompany;
    LinearLayout llTitle;
    RecyclerView rvGenerationList;
    View viewTop;
    View viewBottom;
    ImageView ivChartChange;
    TextView tvLeftCompany;
    TextView tvIncomeTitle;
    TextView tvIncomeValue;
    TextView tvIncomeCompany;
    private String monthDate;
    private String token;
    private String pwId;
    private ProgressDialog progressDialog;
    private HIColor hiColor;
    /**
     * The palette is indexed by a target's position i in listCharts, not by its position among the
     * drawn series. i must stay below the 15 entries, or the lookup throws; the catch in onSuccess
     * absorbs that by clearing stationChartsResultBean.
     */
    private String[] chartsColors = {"03BBD6", "8cc44d", "4cc7b3", "fbb03b", "9b4c9a", "5786e7", "fe5e39", "f8ea2d", "de6182", "a387e2", "29976f", "283982", "0057fb", "538d84", "e6829c"};
    private HIOptions options;
    private HorizontalChartsAdapter horizontalChartsAdapter;
    /**
     * Only delayed fetches are posted here, so removeCallbacksAndMessages(null) cancels every
     * pending fetch and nothing else.
     */
    private Handler handler = new Handler();
    /**
     * Starts at -1, so the first curveType comparison in getDateFromActivity differs unless the
     * activity also holds -1.
     */
    private int curveType = -1;
    /**
     * Target keys that are drawn when target_type is 1. The ratio key becomes a spline on the
     * shared second axis, and the other keys become columns on axis 0.
     */
    private String[] selfUse = {"Power", "Sell", "SelfUseOfPv", "SelfUseRatio"};
    /**
     * Target keys that are drawn when target_type is 2. The array has the same length as selfUse,
     * which the filtering loop uses as its bound.
     */
    private String[] contribution = {"Buy", "SelfUseOfPv", "ConsumptionOfLoad", "ContributionRatio"};
    /**
     * Copied from the activity's size field. A value of 0 selects the plain mode, where every
     * displayed target is drawn; any other value filters the targets through selfUse or
     * contribution.
     */
    private int isShowSelfOrContribution;
    /**
     * True while the chart is showing. Each icon click flips it, so the first click switches to
     * the table.
     */
    private boolean flag = true;
    private int plant_type;
    /**
     * Sent as the request's target type and used to pick the filter array. It stays 1 until
     * getDateFromActivity, in a non-zero mode, copies the activity's curveType into it.
     */
    private int target_type = 1;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible with no parsed result, a fetch for the current monthDate is
        // scheduled. That covers both "no response yet" and "last response failed to parse". The
        // pending fetch is cancelled first, so quick hide/show toggles send only one request.
        if (!hidden) {
            try {
                if (stationChartsResultBean == null) {
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getPowerGenerationFromServer(monthDate);
                        }
                    }, 800);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.fragment_day_charts, null);
        //注解的方式
        ButterKnife.inject(this, view);
        // This must come after inject, because initHIOptions hands the options straight to the
        // bound chartView.
        initHIOptions();
        return view;
    }

    /**
     * Builds the options that every response reuses. yAxis1 and yAxis2 are fields; the opposite
     * and min that a ratio sets on yAxis2 are reset at the start of each load.
     */
    private void initHIOptions() {
        options = new HIOptions();
        //标题
        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);
        HILabels labels = new HILabels();
        HIStyle style = new HIStyle();
        style.setColor("#999999");
        style.setFontSize("10px");
        labels.setStyle(style);
        yAxis1 = new HIYAxis();
        yAxis1.setTitle(new HITitle());
        yAxis1.setOffset(0);
        yAxis1.setTickColor(HIColor.initWithHexValue("DDDDDD"));
        yAxis1.setTickAmount(7);
        yAxis1.getTitle().setText("");
        yAxis1.setLabels(labels);
        yAxis2 = new HIYAxis();
        yAxis2.setTickAmount(7);
        yAxis2.setTickColor(HIColor.initWithHexValue("DDDDDD"));
        yAxis2.setTitle(new HITitle());
        yAxis2.setOffset(0);
        yAxis2.setLabels(labels);
        yAxis2.getTitle().setText("");
        // The list order fixes the index that series pass to setYAxis: 0 refers to yAxis1 and 1
        // refers to yAxis2.
        options.setYAxis(new ArrayList<HIYAxis>(Arrays.asList(yAxis1, yAxis2)));

        //提示框
        HITooltip tooltip = new HITooltip();
        // Each load replaces this tooltip with one that has a custom formatter; this one only
        // serves until the first response is drawn.
        tooltip.setShared(true);
        options.setTooltip(tooltip);

        //导出
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        HILegend legend = new HILegend();
        legend.setShadow(false);
        legend.setEnabled(true);
        legend.setVerticalAlign("bottom");
        legend.setAlign("center");
        options.setLegend(legend);

        //配置
        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setArea(new HIArea());
        plotOptions.getArea().setMarker(new HIMarker());
        plotOptions.getArea().getMarker().setEnabled(false);
        plotOptions.setColumn(new HIColumn());
        // Grouping is off for columns by default, and each column series turns it back on for
        // itself.
        plotOptions.getColumn().setGrouping(false);
        plotOptions.getColumn().setShadow(false);
        plotOptions.getColumn().setBorderWidth(0);
        plotOptions.getColumn().setBorderRadius(2);
        options.setPlotOptions(plotOptions);
        chartView.setOptions(options);
    }

    @Override
    protected void initData() {
        // Falls back to "" when no token is stored, and the request is still sent with that value.
        token = (String) SPUtils.get(mContext, "token", "");
        // The cast requires a PowerStationChartsActivity host. stationId and plant_type are read
        // only here, so later changes in the activity do not reach pwId or plant_type.
        PowerStationChartsActivity powerStationChartsActivity = (PowerStationChartsActivity) getActivity();
        pwId = powerStationChartsActivity.stationId;
        plant_type = powerStationChartsActivity.plant_type;
        horizontalChartsAdapter = new HorizontalChartsAdapter(mContext);
        rvGenerationList.setLayoutManager(new LinearLayoutManager(mContext));
        rvGenerationList.setAdapter(horizontalChartsAdapter);
        // Makes the first fetch. monthDate is still empty at this point, so the early-return
        // checks cannot skip it.
        getDateFromActivity();
    }


    /**
     * Syncs the month and curve mode from the host and schedules a fetch only when they changed.
     * In mode 0, a repeat call with the same month returns early. In any other mode, both the
     * month and curveType must match to skip. The catch silently drops a missing or wrong-type
     * host.
     */
    public void getDateFromActivity() {
        try {
            PowerStationChartsActivity powerStationChartsActivity = (PowerStationChartsActivity) getActivity();
            isShowSelfOrContribution = powerStationChartsActivity.size;
            if (isShowSelfOrContribution == 0) {
                if (!TextUtils.isEmpty(monthDate) && monthDate.equals(powerStationChartsActivity.monthDate)) {
                    return;
                }
                monthDate = powerStationChartsActivity.monthDate;
            } else {
                if (!TextUtils.isEmpty(monthDate) && monthDate.equals(powerStationChartsActivity.monthDate) && curveType == powerStationChartsActivity.curveType) {
                    return;
                }
                monthDate = powerStationChartsActivity.monthDate;
                target_type = powerStationChartsActivity.curveType;
                curveType = powerStationChartsActivity.curveType;
            }
            // Cancels any fetch still waiting, so repeated changes within 800 ms produce a single
            // request for the latest monthDate.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPowerGenerationFromServer(monthDate);
                }
            }, 800);
        } catch (Exception e) {
        }
    }


    @Override
    protected void lazyLoad() {

    }

    /**
     * Null until the first response is parsed and drawn; onHiddenChanged uses that to decide
     * whether to refetch.
     */
    private StationChartsResultBean stationChartsResultBean;

    /**
     * Returns without a request when pwId is empty. Otherwise it sends a request built from the
     * current plant_type and target_type. A failed call changes nothing, so
     * stationChartsResultBean keeps its previous value.
     */
    private void getPowerGenerationFromServer(String dateText) {
        if (TextUtils.isEmpty(pwId)) {
            return;
        }
        StatPowerGenerationRequestBean statPowerGenerationRequestBean = new StatPowerGenerationRequestBean();
        statPowerGenerationRequestBean.setQry_org_type(1);
        statPowerGenerationRequestBean.setQry_type(2);
        statPowerGenerationRequestBean.setQry_pwid(pwId);
        statPowerGenerationRequestBean.setQry_date(dateText);
        statPowerGenerationRequestBean.setPlant_type(plant_type);
        statPowerGenerationRequestBean.setTarget_type(target_type);
        // A new progress dialog is created for each request and passed to statPowerGeneration
        // together with the request.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.statPowerGeneration(progressDialog, token, statPowerGenerationRequestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String jsonResult) {
                try {

                    stationChartsResultBean = JSON.parseObject(jsonResult, StationChartsResultBean.class);
                    /**********************柱状图数据处理***********************/
                    List<StationChartsResultBean.DataBean.TargetDataBean> targetDataBeans = stationChartsResultBean.getData().getTarget_data();
                    // The chart must be built before initOtherDatas runs, because that method
                    // reads list, which this call fills. The chart is drawn from the detail lists
                    // before initOtherDatas trims them by last_date.
                    initGenerationChartsData(targetDataBeans);
                    initOtherDatas(stationChartsResultBean.getData());
                } catch (Exception e) {
                    // Any exception while parsing or drawing lands here, including an empty target
                    // list. Clearing the bean lets the next onHiddenChanged retry the fetch.
                    stationChartsResultBean = null;
                }
            }

            @Override
            public void onFailed(String string) {

            }
        });
    }

    /**
     * Targets from the latest response whose is_display_h is 1, in response order; their positions
     * choose the palette colors.
     */
    private List<StationChartsResultBean.DataBean.TargetDataBean> listCharts = new ArrayList<>();

    /**
     * Targets actually drawn as series, in series order. initOtherDatas reads it for the header
     * slots, and the adapter receives it.
     */
    private List<StationChartsResultBean.DataBean.TargetDataBean> list = new ArrayList<>();
    /**
     * Displayed targets as collected by initOtherDatas; their detail lists are trimmed there when
     * last_date is set.
     */
    private List<StationChartsResultBean.DataBean.TargetDataBean> lists = new ArrayList<>();

    /**
     * Rebuilds the x axis, the series and the tooltip from the displayed targets, fills list, and
     * reloads the chart. The options, yAxis2 and list carry over between loads, so each of them is
     * reset at the top.
     */
    private void initGenerationChartsData(List<StationChartsResultBean.DataBean.TargetDataBean> targetDataBeans) {
        listCharts.clear();
        list.clear();
        // These lines undo the right-hand unit label and the opposite side and minimum of yAxis2.
        // A ratio series sets them, and without this reset they would persist into a load that has
        // no ratio.
        tvRightCompany.setVisibility(View.GONE);
        yAxis2.setOpposite(false);
        yAxis2.setMin(null);
        for (int i = 0; i < targetDataBeans.size(); i++) {
            StationChartsResultBean.DataBean.TargetDataBean dataBean = targetDataBeans.get(i);
            if (dataBean.getIs_display_h() == 1) {
                listCharts.add(dataBean);
            }
        }
        ArrayList<HISeries> series = new ArrayList<>();

        xaxis = new HIXAxis();
        xaxis.setTickLength(0);
        HIStyle style1 = new HIStyle();
        style1.setColor("#999999");
        style1.setFontSize("10px");
        HILabels labels1 = new HILabels();
        labels1.setStyle(style1);
        xaxis.setLabels(labels1);
        // The categories come from listCharts.get(0) alone, so point j of every series is shown
        // against category j. If no target is displayed, this get throws.
        String[] datas = new String[listCharts.get(0).getDetail_list_data().size()];
        for (int i = 0; i < listCharts.get(0).getDetail_list_data().size(); i++) {
            datas[i] = listCharts.get(0).getDetail_list_data().get(i).getData_xline_title();
        }
        xaxis.setCategories(new ArrayList<String>(Arrays.asList(datas)));
        options.setXAxis(new ArrayList<HIXAxis>(Collections.singletonList(xaxis)));

        List<StationChartsResultBean.DataBean.TargetDataBean> userSelfData = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        List<String> popuTitles = new ArrayList<>();
        // These lines collect every popup title in order. For three points the entries are indices
        // 0, 1 and 2. For one point, the first and last adds both read index 0, giving two equal
        // entries, and the formatter only reads index 0.
        popuTitles.add(String.valueOf(listCharts.get(0).getDetail_list_data().get(0).getData_popu_title()));
        for (int i = 1; i < listCharts.get(0).getDetail_list_data().size() - 1; i++) {
            popuTitles.add(String.valueOf(listCharts.get(0).getDetail_list_data().get(i).getData_popu_title()));
        }
        popuTitles.add(String.valueOf(listCharts.get(0).getDetail_list_data().get(listCharts.get(0).getDetail_list_data().size() - 1).getData_popu_title()));
        // Serialised to a JSON array, this becomes the outData literal inside the tooltip
        // formatter.
        sb.append(JSON.toJSONString(popuTitles));
        for (int i = 0; i < listCharts.size(); i++) {
            // RadiationDose is drawn in every mode, as a spline on axis 1 with a suffix taken from
            // R.string.kw_m, and is never filtered by selfUse or contribution.
            if ("RadiationDose".equals(listCharts.get(i).getTarget_key())) {
                HIArea area = new HIArea();
                area.setType("spline");
                area.setTooltip(new HITooltip());
                area.getTooltip().setValueSuffix(" " + getString(R.string.kw_m));
                area.setYAxis(1);
                area.setName(listCharts.get(i).getTarget_text());
                HIMarker marker = new HIMarker();
                marker.setEnabled(false);
                HIColor hiColor = HIColor.initWithHexValue(chartsColors[i]);
                area.setLineColor(hiColor);
                area.setColor(hiColor);
                 area.setMarker(marker);
                Number[] ds = new Number[listCharts.get(i).getDetail_list_data().size()];
                for (int j = 0; j < listCharts.get(i).getDetail_list_data().size(); j++) {
                    ds[j] = Double.valueOf(listCharts.get(i).getDetail_list_data().get(j).getData_value());
                }
                area.setData(new ArrayList<Number>(Arrays.asList(ds)));
                series.add(area);

                list.add(listCharts.get(i));
                userSelfData.add(listCharts.get(i));
            } else {
                // In mode 0, every other displayed target becomes a column on axis 1.
                if (isShowSelfOrContribution == 0) {
                    HIColumn column = new HIColumn();//设置柱状图
                    column.setName(listCharts.get(i).getTarget_text());
                    column.setYAxis(1);
                    HITooltip tips = new HITooltip();
                    tips.setValueSuffix(listCharts.get(i).getTarget_unit());
                    column.setTooltip(tips);
                    column.setColor(HIColor.initWithRGBA(29, 137, 228, 1.0));
                    column.setBorderWidth(0);
                    column.setBorderRadius(2);
                    column.setColor(HIColor.initWithHexValue(chartsColors[i]));
                    Number[] data = new Number[listCharts.get(i).getDetail_list_data().size()];
                    for (int j = 0; j < listCharts.get(i).getDetail_list_data().size(); j++) {
                        data[j] = Double.valueOf(listCharts.get(i).getDetail_list_data().get(j).getData_value());
                    }
                    column.setData(new ArrayList<Number>(Arrays.asList(data)));
                    column.setGrouping(true);
                    series.add(column);

                    list.add(listCharts.get(i));
                    userSelfData.add(listCharts.get(i));
                } else if (target_type == 1) {
                    // selfUse holds distinct keys, so each target matches at most once, and keys
                    // that are not in the array are not drawn.
                    for (int k = 0; k < selfUse.length; k++) {
                        if (selfUse[k].equals(listCharts.get(i).getTarget_key())) {
                            if ("SelfUseRatio".equals(selfUse[k])) {
                                HIArea area = new HIArea();
                                tvRightCompany.setVisibility(View.VISIBLE);
                                tvRightCompany.setText(listCharts.get(i).getTarget_unit());
                                area.setType("spline");
                                area.setTooltip(new HITooltip());
                                area.getTooltip().setValueSuffix(listCharts.get(i).getTarget_unit());
                                area.setYAxis(1);
                                area.setName(listCharts.get(i).getTarget_text());
                                HIMarker marker = new HIMarker();
                                marker.setEnabled(false);
                                HIColor hiColor = HIColor.initWithHexValue(chartsColors[i]);
                                area.setLineColor(hiColor);
                                area.setColor(hiColor);
                                 area.setMarker(marker);
                                Number[] ds = new Number[listCharts.get(i).getDetail_list_data().size()];
                                for (int j = 0; j < listCharts.get(i).getDetail_list_data().size(); j++) {
                                    ds[j] = Double.valueOf(listCharts.get(i).getDetail_list_data().get(j).getData_value());
                                }
                                area.setData(new ArrayList<Number>(Arrays.asList(ds)));
                                series.add(area);

                                area.setYAxis(1);
                                // This moves the shared second axis to the right and floors it at
                                // 0. The reset at the top of this method is what undoes it on the
                                // next load.
                                yAxis2.setOpposite(true);
                                yAxis2.setMin(0);
                            } else {
                                HIColumn column = new HIColumn();//设置柱状图
                                column.setName(listCharts.get(i).getTarget_text());
                                column.setYAxis(1);
                                HITooltip tips = new HITooltip();
                                tips.setValueSuffix(listCharts.get(i).getTarget_unit());
                                column.setTooltip(tips);
                                column.setColor(HIColor.initWithRGBA(29, 137, 228, 1.0));
                                column.setBorderWidth(0);
                                column.setBorderRadius(2);
                                column.setColor(HIColor.initWithHexValue(chartsColors[i]));
                                // This later setYAxis(0) replaces the earlier 1, so these columns
                                // use yAxis1.
                                column.setYAxis(0);
                                Number[] data = new Number[listCharts.get(i).getDetail_list_data().size()];
                                for (int j = 0; j < listCharts.get(i).getDetail_list_data().size(); j++) {
                                    data[j] = Double.valueOf(listCharts.get(i).getDetail_list_data().get(j).getData_value());
                                }
                                column.setData(new ArrayList<Number>(Arrays.asList(data)));
                                column.setGrouping(true);
                                series.add(column);
                            }
                            list.add(listCharts.get(i));
                            userSelfData.add(listCharts.get(i));
                        }
                    }
                } else if (target_type == 2) {
                    // The bound is selfUse.length, which equals contribution.length, since both
                    // arrays have four entries.
                    for (int k = 0; k < selfUse.length; k++) {
                        if (contribution[k].equals(listCharts.get(i).getTarget_key())) {
                            if ("ContributionRatio".equals(contribution[k])) {
                                HIArea area = new HIArea();
                                tvRightCompany.setVisibility(View.VISIBLE);
                                tvRightCompany.setText(listCharts.get(i).getTarget_unit());
                                area.setType("spline");
                                area.setTooltip(new HITooltip());
                                area.getTooltip().setValueSuffix(listCharts.get(i).getTarget_unit());
                                area.setYAxis(1);
                                area.setName(listCharts.get(i).getTarget_text());
                                HIMarker marker = new HIMarker();
                                marker.setEnabled(false);
                                HIColor hiColor = HIColor.initWithHexValue(chartsColors[i]);
                                area.setLineColor(hiColor);
                                area.setColor(hiColor);
                                 area.setMarker(marker);
                                Number[] ds = new Number[listCharts.get(i).getDetail_list_data().size()];
                                for (int j = 0; j < listCharts.get(i).getDetail_list_data().size(); j++) {
                                    ds[j] = Double.valueOf(listCharts.get(i).getDetail_list_data().get(j).getData_value());
                                }
                                area.setData(new ArrayList<Number>(Arrays.asList(ds)));
                                series.add(area);

                                area.setYAxis(1);
                                yAxis2.setOpposite(true);
                                yAxis2.setMin(0);
                            } else {
                                HIColumn column = new HIColumn();//设置柱状图
                                column.setName(listCharts.get(i).getTarget_text());
                                column.setYAxis(1);
                                HITooltip tips = new HITooltip();
                                tips.setValueSuffix(listCharts.get(i).getTarget_unit());
                                column.setTooltip(tips);
                                column.setColor(HIColor.initWithRGBA(29, 137, 228, 1.0));
                                column.setBorderWidth(0);
                                column.setBorderRadius(2);
                                column.setYAxis(0);
                                column.setColor(HIColor.initWithHexValue(chartsColors[i]));
                                Number[] data = new Number[listCharts.get(i).getDetail_list_data().size()];
                                for (int j = 0; j < listCharts.get(i).getDetail_list_data().size(); j++) {
                                    data[j] = Double.valueOf(listCharts.get(i).getDetail_list_data().get(j).getData_value());
                                }
                                column.setData(new ArrayList<Number>(Arrays.asList(data)));
                                column.setGrouping(true);
                                series.add(column);
                            }
                            list.add(listCharts.get(i));
                            userSelfData.add(listCharts.get(i));
                        }
                    }
                }
            }
        }

        StringBuilder sb1 = new StringBuilder();
        List<String> unitTexts = new ArrayList<>();
        // Every series.add above is paired with a userSelfData.add, so unit k belongs to series
        // index k. For example, with series RadiationDose then Power, p.series.index 1 reads the
        // unit of Power.
        for (int i = 0; i < userSelfData.size(); i++) {
            unitTexts.add(String.valueOf(userSelfData.get(i).getTarget_unit()));
        }
        unitTexts.add("");
        sb1.append(JSON.toJSONString(unitTexts));
        Log.e("TAG", sb1.toString() + "");

        HITooltip tooltip1 = new HITooltip();
        tooltip1.setShared(true);
        // Builds the shared tooltip as a JavaScript function with the two arrays inlined. For
        // point index 1, with outData ["a","b"], the first line is "b". Then each hovered point
        // adds a colored dot, the series name, its y value and unitData at that series' index.
        tooltip1.setFormatter(new HIFunction("function () {" +
                "let outData = " + sb.toString() + ";" +
                "let unitData = " + sb1.toString() + ";" +
                "let s = '';" +
                "for(let i =0;i< this.points.length;i++) {" +
                "let p = this.points[i];" +
                "if(i == 0) {" +
                "s +=  outData[p.point.index] }" +
                "s += '<br/>' + '<span style=\"color:'+p.point.color+'\">\u25CF</span> ' + p.series.name + ': ' +" +
                "p.y + unitData[p.series.index];" +
                "}" +
                "return s;" +
                "}"));
        options.setTooltip(tooltip1);
        options.setSeries(series);
        // setOptions alone does not redraw. reload is needed to show the new series and axis.
        chartView.setOptions(options);
        chartView.reload();

    }

    private HIXAxis xaxis;
    private HIYAxis yAxis1;
    private HIYAxis yAxis2;

    //其他数据
    private void initOtherDatas(StationChartsResultBean.DataBean target_data) {
        // Only lists is cleared here; list is filled by initGenerationChartsData, which must
        // already have run.
        lists.clear();
        String title = target_data.getTitle();
        String unit = target_data.getUnit();
        String date_title = target_data.getDate_title();
        // An empty date title shows as "--" before the title text.
        if (TextUtils.isEmpty(date_title)) {
            date_title = "--";
        }
        tvGenerationTitle.setText(date_title + " " + title);
        tvGenerationValue.setText(target_data.getTotal_data());
        tvGenerationCompany.setText(unit);
        tvIncomeTitle.setText(target_data.getIncome_title());
        tvIncomeValue.setText(target_data.getIncome_data());
        tvIncomeCompany.setText(target_data.getIncome_unit());

        String last_date = target_data.getLast_date();

        List<StationChartsResultBean.DataBean.TargetDataBean> target_data1 = target_data.getTarget_data();
        for (int i = 0; i < target_data1.size(); i++) {
            StationChartsResultBean.DataBean.TargetDataBean dataBean = target_data1.get(i);
            if (dataBean.getIs_display_h() == 1) {
                lists.add(dataBean);
            }
        }

        // Handles one to four series; more than four fill all four header slots.
        if (list.size() >= 4) {
            rlTitle1.setVisibility(View.VISIBLE);
            rlTitle2.setVisibility(View.VISIBLE);
            rlTitle3.setVisibility(View.VISIBLE);
            rlTitle4.setVisibility(View.VISIBLE);
            tvTitle1.setText(list.get(0).getTarget_text());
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
        // The left unit label comes from the first drawn series. An empty list throws here, and
        // the catch in onSuccess handles it.
        tvLeftCompany.setText(list.get(0).getTarget_unit());
        // With a last date present, each displayed target keeps only the points whose popup title
        // DateUtils.compareTime accepts against last_date in yyyy-MM-dd format. Each bean's detail
        // list is replaced in place.
        if (!TextUtils.isEmpty(last_date)) {
            for (int j = 0; j < lists.size(); j++) {
                List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> dataStr = lists.get(j).getDetail_list_data();
                List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> data = new ArrayList<>();
                for (int i = 0; i < dataStr.size(); i++) {
                    if (DateUtils.compareTime(last_date, dataStr.get(i).getData_popu_title(), "yyyy-MM-dd")) {
                        data.add(dataStr.get(i));
                    }
                }
                lists.get(j).setDetail_list_data(data);
            }
        }


        // The adapter receives list, the drawn series, not the trimmed lists.
        horizontalChartsAdapter.setData(list);
        horizontalChartsAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any fetch still pending, so a delayed request does not start after the views are
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Toggles between chart mode and table mode. flag true means the chart is showing, so the
     * first click hides the chart and the unit row and shows the title row, the list and its
     * separators. The icon's background changes to match the new mode.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_chart_change:
                // The icon fades in on every click, before the visibility swap.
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

    private void animatorMethod(View view) {
        // Fades the view's alpha from 0 to 1 over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        animator.setDuration(300);
        animator.start();
    }
}
