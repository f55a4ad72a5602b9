/*
 * Shows one power station's figures for a selected year, either as a Highcharts chart or as a
 * list, together with the totals for generation and income. onCreate inflates and binds the
 * layout, reads the station id, year and plant type from the host PowerStationChartsActivity, and
 * builds the chart options once. lazyLoad, the date dialog, the previous/next arrows and the
 * income/irradiance tabs all end in getPowerGenerationFromServer. Its success handler first
 * redraws the chart and then fills in the texts and the list. Every year change is written back to
 * the activity's yearDate so the host keeps the same year. featureType picks the second metric and
 * flag tracks whether the chart or the list is showing.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.adapter.GenerationListByStationAdapter;
import com.selsalio.cloudview.base.MBaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.bean.StatPowerGenerationRequestBean;
import com.selsalio.cloudview.realtimemonitor.bean.StationChartsResultBean;
import com.selsalio.cloudview.singlestationmonitor.activity.PowerStationChartsActivity;
import com.selsalio.utils.DateTimeDialogOnlyYMD;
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

/**
 * @描述 电站详情 年 发电量界面
 */
public class StationYearGenerationFragment extends MBaseFragment implements DateTimeDialogOnlyYMD.MyOnDateSetListener, View.OnClickListener {

    /**
     * Bound by inject in onCreate. Like all the unprefixed view fields below, it is null after
     * onDestroy calls ButterKnife.reset.
     */
    HIChartView chartView;

    TextView tvDateSelected;

    ImageView ivBefore;
    ImageView ivAfter;

    RelativeLayout rlChooseDate;

    TextView tvGenerationTitle;

    TextView tvGenerationValue;

    TextView tvGenerationCompany;
    //切换图表的按钮
    ImageView ivChartChange;
    //上划线
    View viewTop;
    //下划线
    View viewBottom;
    //发电量列表
    RecyclerView rvGenerationList;
    //图表左侧的单位
    TextView tvCompany;
    //发电量列表的标题布局 列表模式时显示
    RelativeLayout rlGenerationTitle;
    //选择日期 前一个
    RelativeLayout rlBefore;
    //选择日期 后一个
    RelativeLayout rlAfter;
    //列表左列的指标名
    TextView tvIndex1;
    //列表左列的指标单位
    TextView tvCompanyIndex1;
    //列表右列的指标名
    TextView tvIndex2;
    //列表右列的指标单位
    TextView tvCompanyIndex2;
    //图表单位布局
    RelativeLayout rlCompany;
    //有两个指标时，右边数据的单位
    TextView tvCompanyRight;
    //第一列标题的布局
    RelativeLayout rlFirstIndex;
    //收益按扭
    TextView tvIncome;
    //辐照量按扭
    TextView tvIrradiancy;
    //图表的图例
    RelativeLayout rlLeftLegend;
    //收益 辐照量切换的布局
    RelativeLayout rlFeature;
    //图例名称
    TextView tvLegendFirst;
    //第二个图例图标
    ImageView ivLegendSecond;
    //第二个图例名称
    TextView tvLegendSecond;
    //收益的标题
    TextView tvIncomeTitle;
    //收益的值
    TextView tvIncomeValue;
    //收益的单位
    TextView tvIncomeCompany;

    /**
     * Replaced with a new dialog on every request and passed to the API call along with the
     * request.
     */
    private ProgressDialog progressDialog;
    /**
     * The axes are rebuilt on every draw, while column, options and areaSeries are created once in
     * initHIOptions and only have their data and names overwritten.
     */
    private HIXAxis xaxis;
    private HIYAxis yaxis1;
    private HIYAxis yaxis2;
    private HIColumn column;
    private HIOptions options;
    private HIArea areaSeries;

    /**
     * Feeds rvGenerationList with the filtered points that initOtherDatas passes to setData.
     */
    private GenerationListByStationAdapter generationListAdapter;

    /**
     * Read from SPUtils with an empty-string default and sent with every request.
     */
    private String token;
    /**
     * Station id taken from the host activity. An empty value makes getPowerGenerationFromServer
     * return before any request is made.
     */
    private String pwId;
    /**
     * Year picker. It is created with this fragment as listener, so a chosen date arrives in
     * onDateSet.
     */
    private DateTimeDialogOnlyYMD dateTimeDialogOnlyYM;
    /**
     * Runs the delayed first fetch from initDatas. onDestroy clears its queue.
     */
    private Handler handler = new Handler();
    //当前时间
    Calendar dateAndTimeNow = Calendar.getInstance(Locale.CHINA);
    /**
     * Four-digit year pattern used for formatting (onCreate, onDateSet) and for parsing (the
     * next-year check in onClick). It uses the default locale and time zone.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy");
    // 为 true 时当前显示图表，点击切换后显示列表
    private boolean flag = true;
    //0 收益，1 辐照量，默认为 0
    private int featureType = 0;
    //当前年份
    private String nowTime;
    //是否含有辐照量
    private boolean isHasRadiationDose = false;
    /**
     * Targets chosen for the chart: Power plus either Income or RadiationDose. A draw happens only
     * for one or two entries; any other count leaves the previous chart in place.
     */
    List<StationChartsResultBean.DataBean.TargetDataBean> listCharts = new ArrayList<>();
    /**
     * Same selection as listCharts, made separately for the list view in initOtherDatas.
     */
    private List<StationChartsResultBean.DataBean.TargetDataBean> listsToToday = new ArrayList<>();
    private View view;
    /**
     * Year copied from the activity in linkageVerticalScreen. It is compared with nowTime to
     * decide whether the next arrow works.
     */
    private String yearDate;
    /**
     * Copied from the activity and sent unchanged as the request's plant type.
     */
    private int plant_type;

    /**
     * Left empty because loading happens in lazyLoad.
     */
    @Override
    protected void initData() {

    }

    /**
     * The layout is inflated here rather than in initView. Steps are ordered: views are bound
     * before linkageVerticalScreen writes tvDateSelected, nowTime is set before it is compared
     * there, and chartView is bound before initHIOptions hands it the options.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(mContext, R.layout.fragment_station_year_generation, null);
        ButterKnife.inject(this, view);
        // Assumes the host is PowerStationChartsActivity; any other host throws ClassCastException
        // here.
        pwId = ((PowerStationChartsActivity) getActivity()).stationId;
        token = (String) SPUtils.get(mContext, "token", "");
        dateTimeDialogOnlyYM = new DateTimeDialogOnlyYMD(getActivity(), this, false, false, true, true);
        nowTime = mFormatter.format(dateAndTimeNow
                .getTime());
        //联动竖屏页面设定的日期
        linkageVerticalScreen();
        generationListAdapter = new GenerationListByStationAdapter(mContext);
        rvGenerationList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvGenerationList.setAdapter(generationListAdapter);
        initHIOptions();
        initListener();
    }

    /**
     * Runs after linkageVerticalScreen and so attaches rlAfter again even when the year is
     * current. The rl_after case in onClick then returns early on the current year.
     */
    private void initListener() {
        rlAfter.setOnClickListener(this);
        rlBefore.setOnClickListener(this);
    }

    /**
     * 联动竖屏页面设定的日期
     */
    public void linkageVerticalScreen() {
        // Any exception, such as a null yearDate or a different host type, is swallowed and the
        // date text stays as the layout set it.
        try {
            PowerStationChartsActivity activity = (PowerStationChartsActivity) getActivity();
            yearDate = activity.yearDate;
            plant_type = activity.plant_type;
            // For the current year the next arrow is detached. Otherwise the dialog is moved to
            // the stored year so a later pick starts from it.
            if (yearDate.equals(nowTime)) {
                tvDateSelected.setText(nowTime);
                rlAfter.setOnClickListener(null);
            } else {
                dateTimeDialogOnlyYM.setTime(yearDate, 3);
                tvDateSelected.setText(yearDate);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected View initView() {
        // Returns the view inflated in onCreate, so onCreate must have run before this is called.
        return view;
    }

    /**
     * Sends the year string as qry_date with fixed values 1 for org type and 3 for query type,
     * plus the station id and plant type. Failures are ignored and leave the old chart and texts
     * in place.
     */
    private void getPowerGenerationFromServer(String time) {
        if (TextUtils.isEmpty(pwId)) {
            return;
        }
        StatPowerGenerationRequestBean bean = new StatPowerGenerationRequestBean();
        bean.setQry_org_type(1);
        bean.setQry_type(3);
        bean.setQry_pwid(pwId);
        bean.setQry_date(time);
        bean.setPlant_type(plant_type);
        // A fresh progress dialog is made for each request and passed to statPowerGeneration.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.statPowerGeneration(progressDialog, token, bean, new DataReceiveListener() {
            @Override
            public void onSuccess(String response) {
                // Parsing and both redraws share one try, so a bad number, empty data or null
                // field stops the rest without any message.
                try {
                    StationChartsResultBean stationChartsResultBean = null;
                    stationChartsResultBean = JSON.parseObject(response, StationChartsResultBean.class);
                    //绘制图表
                    initGenerationChartsData(stationChartsResultBean.getData());
                    //设置下面其他文字
                    initOtherDatas(stationChartsResultBean.getData());
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(String t) {

            }
        });
    }

    /**
     * 根据获得到的数据设置其他文字
     * 设置发电量与收益的标题、数值、单位。
     * 在 Is_display_v 为 1 的目标中取发电量，以及按 featureType 取收益或辐照量。
     * 按照上次更新时间筛选 detail_list_data 中的点用于列表展示。
     *
     * @param data
     */
    private void initOtherDatas(StationChartsResultBean.DataBean data) {
        // Cleared first so targets from the previous response do not accumulate.
        listsToToday.clear();
        String title = data.getTitle();
        String total_data = data.getTotal_data();
        String unit = data.getUnit();
        tvGenerationTitle.setText(title);
        tvGenerationValue.setText(total_data);
        tvGenerationCompany.setText(unit);
        tvIncomeTitle.setText(data.getIncome_title());
        tvIncomeValue.setText(data.getIncome_data());
        tvIncomeCompany.setText(data.getIncome_unit());
        String last_date = data.getLast_date();
        List<StationChartsResultBean.DataBean.TargetDataBean> target_data = data.getTarget_data();
        // Keeps visible targets only: Power always, plus Income when featureType is 0 or
        // RadiationDose when it is 1. Example: visible Power, Income and RadiationDose with
        // featureType 1 gives [Power, RadiationDose].
        for (int i = 0; i < target_data.size(); i++) {
            StationChartsResultBean.DataBean.TargetDataBean targetDataBean = target_data.get(i);
            if (targetDataBean.getIs_display_v() == 1) {
                if ("Power".equals(targetDataBean.getTarget_key())) {
                    listsToToday.add(targetDataBean);
                } else {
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
        // One target hides the left column header and two show it. Any other count leaves the
        // header and the adapter as they were.
        if (listsToToday.size() == 1) {
            rlFirstIndex.setVisibility(View.GONE);
        } else if (listsToToday.size() == 2) {
            rlFirstIndex.setVisibility(View.VISIBLE);
        }

        //保存左边的点集合
        List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> firstList = new ArrayList<>();
        //保存右边点的集合
        List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> secondList = new ArrayList<>();

        //只有一个指标
        if (listsToToday.size() == 1) {
            List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> detail_list_data =
                    listsToToday.get(0).getDetail_list_data();
            for (int i = 0; i < detail_list_data.size(); i++) {
                // Each point's popup title and last_date are compared as yyyy-MM by
                // DateUtils.compareTime, and only points for which it returns true are listed.
                boolean b = DateUtils.compareTime(last_date, detail_list_data.get(i).getData_popu_title(), "yyyy-MM");
                if (b) {
                    firstList.add(detail_list_data.get(i));
                }
            }
            // With one target, the same filtered list is passed for both columns.
            generationListAdapter.setData(firstList, firstList, false, false);
            generationListAdapter.notifyDataSetChanged();
        } else if (listsToToday.size() == 2) {
            //取到左边点的集合
            List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> detail_list_data =
                    listsToToday.get(0).getDetail_list_data();
            for (int i = 0; i < detail_list_data.size(); i++) {
                boolean b = DateUtils.compareTime(last_date, detail_list_data.get(i).getData_popu_title(), "yyyy-MM");
                if (b) {
                    firstList.add(detail_list_data.get(i));
                }
            }
            //右边点集合
            List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> detail_list_data2 =
                    listsToToday.get(1).getDetail_list_data();
            // The right-hand target is filtered on its own, so the two lists may differ in length.
            for (int i = 0; i < detail_list_data2.size(); i++) {
                boolean b = DateUtils.compareTime(last_date, detail_list_data2.get(i).getData_popu_title(), "yyyy-MM");
                if (b) {
                    secondList.add(detail_list_data2.get(i));
                }
            }
            generationListAdapter.setData(firstList, secondList, false, true);
            generationListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 在 Is_display_v 为 1 的目标中取发电量，以及按 featureType 取收益或辐照量，并绘制图表。
     * <p>
     * 只有一个指标时只绘制柱状图；有两个指标时，第一个用柱状图绘制在左轴，第二个用曲线绘制在右轴。
     *
     * @param data
     */
    private void initGenerationChartsData(StationChartsResultBean.DataBean data) {
        // Grey 10px label style shared by both y axes. The x axis gets it too, until it is
        // replaced by xLabels further down.
        HILabels axisLabels = new HILabels();
        HIStyle style = new HIStyle();
        style.setColor("#999999");
        style.setFontSize("10px");
        axisLabels.setStyle(style);
        //从三个位点（发电量、收益、辐照量）中选出要绘制的位点
        listCharts.clear();
        List<StationChartsResultBean.DataBean.TargetDataBean> target_data = data.getTarget_data();
        //先判断是否含有辐照量
        isHasRadiationDose = false;
        for (int i = 0; i < target_data.size(); i++) {
            StationChartsResultBean.DataBean.TargetDataBean targetDataBean = target_data.get(i);
            if (targetDataBean.getIs_display_v() == 1) {
                if ("RadiationDose".equals(targetDataBean.getTarget_key())) {
                    isHasRadiationDose = true;
                    break;
                }
            }
        }
        //根据是否包含辐照量来确定 收益与辐照量切换是否显示
        if (isHasRadiationDose) {
            rlFeature.setVisibility(View.VISIBLE);
        } else {
            rlFeature.setVisibility(View.GONE);
        }
        //来判断显示在图表的两个点（发电量和收益/辐照量）
        for (int i = 0; i < target_data.size(); i++) {
            StationChartsResultBean.DataBean.TargetDataBean targetDataBean = target_data.get(i);
            if (targetDataBean.getIs_display_v() == 1) {
                if ("Power".equals(targetDataBean.getTarget_key())) {
                    listCharts.add(targetDataBean);
                } else {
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

        //如果只有一个点位
        if (listCharts.size() == 1) {
            ivLegendSecond.setVisibility(View.GONE);
            tvLegendSecond.setVisibility(View.GONE);
            tvLegendFirst.setText(listCharts.get(0).getTarget_text());
            String targetUnit = listCharts.get(0).getTarget_unit();
            // An empty or null unit is shown as "--" in the unit label and the list header.
            String unit = TextUtils.isEmpty(targetUnit) ? "--" : targetUnit;
            tvCompany.setText(unit);
            tvIndex2.setText(listCharts.get(0).getTarget_text());
            tvCompanyIndex2.setText("(" + unit + ")");
            List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> detail_list_data =
                    listCharts.get(0).getDetail_list_data();

            // Axes are rebuilt for every draw so that settings from the two-series path, such as
            // opposite or tick interval, do not carry over.
            xaxis = new HIXAxis();
            xaxis.setTickLength(0);
            xaxis.setLabels(axisLabels);
            // y 轴左
            yaxis1 = new HIYAxis();
            yaxis1.setLabels(new HILabels());
            yaxis1.setTitle(new HITitle());
            yaxis1.setTickAmount(5);
            yaxis1.setTickColor(HIColor.initWithHexValue("DDDDDD"));
            yaxis1.getTitle().setText("");
            yaxis1.setOffset(0);
            yaxis1.setLabels(axisLabels);
            //y 右
            yaxis2 = new HIYAxis();
            yaxis2.setLabels(new HILabels());
            yaxis2.setTitle(new HITitle());
            yaxis2.setTickAmount(5);
            yaxis2.setTickColor(HIColor.initWithHexValue("DDDDDD"));
            yaxis2.getTitle().setText("");
            yaxis2.setOffset(0);
            yaxis2.setLabels(axisLabels);
            //获得y轴的最大值，最小值
            double max = Double.valueOf(detail_list_data.get(0).getData_value());
            double min = 0;
            for (int i = 1; i < detail_list_data.size(); i++) {
                double data_value = Double.valueOf(detail_list_data.get(i).getData_value());
                if (max < data_value) {
                    max = data_value;
                } else if (min > data_value) {
                    min = data_value;
                }
            }
            // Both axes get the same range, so the column scales the same whichever axis index it
            // is bound to.
            yaxis1.setMax(max);
            yaxis2.setMax(max);
            // Clamps the minimum to at most 0 so the axis always includes zero: -3 stays -3, while
            // a positive minimum becomes 0.
            min = min > 0 ? 0 : min;
            yaxis1.setMin(min);
            yaxis2.setMin(min);
            // Builds a JavaScript array literal of popup titles in point order, each quoted by
            // jsString. Example: titles a and b give ['a','b'].
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            for (int i = 0; i < detail_list_data.size(); i++) {
                if (i > 0) {
                    stringBuffer.append(",");
                }
                stringBuffer.append(jsString(detail_list_data.get(i).getData_popu_title()));
            }
            stringBuffer.append("]");
            //共享提示框：首行为弹出标题，其后每个系列一行
            HITooltip tooltip = new HITooltip();
            // For the shared tooltip, the first line is the popup title at the hovered point's
            // index, followed by one line per series with a coloured dot, series name, value and a
            // fixed unit suffix.
            tooltip.setFormatter(new HIFunction("function () {" +
                    "let outData = " + stringBuffer.toString() + ";" +
                    "let s = '';" +
                    "for(let i =0;i< this.points.length;i++) {" +
                    "let p = this.points[i];" +
                    "if(i == 0) {" +
                    "s +=  outData[p.point.index] }" +
                    "s +=  '<br/>' +" +
                    "'<span style=\"color:'+p.point.color+'\">●</span> ' + p.series.name + ': ' + p.y + '度';" +
                    "}return s; }"));
            tooltip.setShared(true);
            options.setTooltip(tooltip);
            options.setYAxis(new ArrayList<>(Arrays.asList(yaxis1, yaxis2)));
            HIStyle xLabelStyle = new HIStyle();
            xLabelStyle.setColor("#999999");
            HILabels xLabels = new HILabels();
            xLabels.setStyle(xLabelStyle);
            // Replaces the axisLabels set earlier, so the x labels are grey at the library's
            // default size.
            xaxis.setLabels(xLabels);
            // One category per point, taken from the x-line titles, in the same order as the
            // values.
            String[] categories2 = new String[detail_list_data.size()];
            for (int i = 0; i < detail_list_data.size(); i++) {
                categories2[i] = detail_list_data.get(i).getData_xline_title();
            }
            List<String> categoryList = new ArrayList<>(Arrays.asList(categories2));
            xaxis.setCategories(categoryList);

            options.setXAxis(new ArrayList<>(Collections.singletonList(xaxis)));
            Number[] arr2 = new Number[detail_list_data.size()];
            for (int i = 0; i < detail_list_data.size(); i++) {
                arr2[i] = Double.valueOf(detail_list_data.get(i).getData_value());
            }
            List<Number> value = new ArrayList<>(Arrays.asList(arr2));
            // Only the column is put in the series list, so the area series and its old data are
            // not drawn.
            column.setData(value);
            //柱状图名称
            column.setName(listCharts.get(0).getTarget_text());
            ArrayList<HISeries> seriesList = new ArrayList<>();
            seriesList.add(column);
            options.setSeries(seriesList);

            //绘图options
            chartView.setOptions(options);
            // reload is needed for the already-shown chart to pick up the changed options.
            chartView.reload();
        } else if (listCharts.size() == 2) {
            ivLegendSecond.setVisibility(View.VISIBLE);
            tvLegendSecond.setVisibility(View.VISIBLE);
            //图例的说明
            tvLegendFirst.setText(listCharts.get(0).getTarget_text());
            tvLegendSecond.setText(listCharts.get(1).getTarget_text());
            //有第二个点，显示第二个点的单位
            tvCompanyRight.setVisibility(View.VISIBLE);
            //第二个点的单位
            tvCompanyRight.setText(listCharts.get(1).getTarget_unit());
            //第一个点的单位， 如果没有默认 --
            String targetUnit = listCharts.get(0).getTarget_unit();
            String unit = TextUtils.isEmpty(targetUnit) ? "--" : targetUnit;
            tvIndex1.setText(listCharts.get(0).getTarget_text());
            tvCompanyIndex1.setText("(" + unit + ")");
            //第二个点的单位， 如果没有默认 --
            String targetUnit2 = listCharts.get(1).getTarget_unit();
            String unit2 = TextUtils.isEmpty(targetUnit2) ? "--" : targetUnit2;
            tvIndex2.setText(listCharts.get(1).getTarget_text());
            tvCompanyIndex2.setText("(" + unit2 + ")");
            List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> detail_list_data =
                    listCharts.get(0).getDetail_list_data();
            List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> detail_list_data2 =
                    listCharts.get(1).getDetail_list_data();

            //设置左边y轴单位
            String data_unit = detail_list_data.get(0).getData_unit();
            String company;
            company = TextUtils.isEmpty(data_unit) ? "--" : data_unit;
            tvCompany.setText(company);

            xaxis = new HIXAxis();
            xaxis.setTickLength(0);
            xaxis.setLabels(axisLabels);
            // y 轴左
            yaxis1 = new HIYAxis();
            yaxis1.setLabels(new HILabels());
            yaxis1.setTitle(new HITitle());
            yaxis1.setTickAmount(5);
            yaxis1.setTickColor(HIColor.initWithHexValue("DDDDDD"));
            yaxis1.getTitle().setText("");
            yaxis1.setOffset(0);
            yaxis1.setOpposite(false);
            yaxis1.setLabels(axisLabels);
            //y 右
            yaxis2 = new HIYAxis();
            yaxis2.setLabels(new HILabels());
            yaxis2.setTitle(new HITitle());
            yaxis2.setTickAmount(5);
            yaxis2.setTickColor(HIColor.initWithHexValue("DDDDDD"));
            yaxis2.getTitle().setText("");
            yaxis2.setOffset(0);
            yaxis2.setOpposite(true);
            yaxis2.setLabels(axisLabels);

            //获得左轴的最大值，最小值
            double max0 = Double.valueOf(detail_list_data.get(0).getData_value());
            double min0 = Double.valueOf(detail_list_data.get(0).getData_value());
            for (int i = 1; i < detail_list_data.size(); i++) {
                double data_value = Double.valueOf(detail_list_data.get(i).getData_value());
                if (max0 < data_value) {
                    max0 = data_value;
                } else if (min0 > data_value) {
                    min0 = data_value;
                }
            }
            //获得右轴的最大值，最小值
            double max1 = Double.valueOf(detail_list_data2.get(0).getData_value());
            double min1 = Double.valueOf(detail_list_data2.get(0).getData_value());
            for (int i = 1; i < detail_list_data2.size(); i++) {
                double data_value = Double.valueOf(detail_list_data2.get(i).getData_value());
                if (max1 < data_value) {
                    max1 = data_value;
                } else if (min1 > data_value) {
                    min1 = data_value;
                }
            }
            // Each axis gets its own range so values of different magnitudes both fill the height.
            yaxis1.setMax(max0);
            yaxis2.setMax(max1);
            min0 = min0 > 0 ? 0 : min0;
            min1 = min1 > 0 ? 0 : min1;
            yaxis1.setMin(min0);
            yaxis2.setMin(min1);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            for (int i = 0; i < detail_list_data.size(); i++) {
                if (i > 0) {
                    stringBuffer.append(",");
                }
                stringBuffer.append(jsString(detail_list_data.get(i).getData_popu_title()));
            }
            stringBuffer.append("]");
            //共享提示框：首行为弹出标题，其后每个系列一行并带上各自单位
            HITooltip tooltip = new HITooltip();
            tooltip.setShared(true);
            //添加每个对应点的单位
            StringBuffer stringBuffer2 = new StringBuffer();
            stringBuffer2.append("[");
            for (int i = 0; i < listCharts.size(); i++) {
                if (listCharts.get(i).getIs_display_v() == 1) {
                    stringBuffer2.append(jsString(listCharts.get(i).getTarget_unit()) + ",");
                }
            }
            stringBuffer2.append("'']");
            tooltip.setFormatter(new HIFunction("function () {" +
                    "let outData = " + stringBuffer.toString() + ";" +
                    "let unitData = " + stringBuffer2.toString() + ";" +
                    "let s = '';" +
                    "for(let i =0;i< this.points.length;i++) {" +
                    "let p = this.points[i];" +
                    "if(i == 0) {" +
                    "s +=  outData[p.point.index] }" +
                    "s +=  '<br/>' +" +
                    "'<span style=\"color:'+p.point.color+'\">●</span> ' +" +
                    " p.series.name + ': ' + p.y + unitData[p.series.index];" +
                    "}return s; }"));
            options.setTooltip(tooltip);
            options.setYAxis(new ArrayList<>(Arrays.asList(yaxis1, yaxis2)));
            HIStyle xLabelStyle = new HIStyle();
            xLabelStyle.setColor("#999999");
            HILabels xLabels = new HILabels();
            xLabels.setStyle(xLabelStyle);
            xaxis.setLabels(xLabels);
            String[] categories2 = new String[detail_list_data.size()];
            for (int i = 0; i < detail_list_data.size(); i++) {
                categories2[i] = detail_list_data.get(i).getData_xline_title();
            }
            List<String> categoryList = new ArrayList<>(Arrays.asList(categories2));
            xaxis.setCategories(categoryList);
            //X轴刻度间隔
            xaxis.setTickInterval(1);

            options.setXAxis(new ArrayList<>(Collections.singletonList(xaxis)));
            //获得左边点的集合 用 column绘制
            Number[] arr2 = new Number[detail_list_data.size()];
            for (int i = 0; i < detail_list_data.size(); i++) {
                arr2[i] = Double.valueOf(detail_list_data.get(i).getData_value());
            }
            List<Number> column_data = new ArrayList<>(Arrays.asList(arr2));
            column.setData(column_data);
            //获得右边点集合
            Number[] arr = new Number[detail_list_data2.size()];
            for (int i = 0; i < detail_list_data2.size(); i++) {
                arr[i] = Double.valueOf(detail_list_data2.get(i).getData_value());
            }
            List<Number> line_data = new ArrayList<>(Arrays.asList(arr));
            areaSeries.setData(line_data);
            //系列名称
            column.setName(listCharts.get(0).getTarget_text());
            // The column is bound to the left axis (index 0, not opposite) and the spline to the
            // right axis (index 1, opposite).
            column.setYAxis(0);
            areaSeries.setYAxis(1);
            areaSeries.setName(listCharts.get(1).getTarget_text());
            ArrayList<HISeries> seriesList = new ArrayList<>();
            seriesList.add(column);
            seriesList.add(areaSeries);
            options.setSeries(seriesList);

            //绘图options
            chartView.setOptions(options);
            chartView.reload();
        }
    }


    /**
     * 初始化 图表 设置 选项
     */
    private void initHIOptions() {
        // Builds the options once: empty title and subtitle, exporting and credits off, and the
        // built-in legend off because the layout shows its own legend views. The column and area
        // series made here are reused by every later draw.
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
        //没有图例显示
        legend.setEnabled(false);
        legend.setVerticalAlign("bottom");
        legend.setAlign("center");

        options.setLegend(legend);
        column = new HIColumn();
        column.setName(getString(R.string.PV1));
        column.setYAxis(1);
        column.setTooltip(new HITooltip());
        column.getTooltip().setValueSuffix(" 度");
        column.setColor(HIColor.initWithRGBA(29, 137, 228, 1.0));
        column.setBorderWidth(0);
        column.setBorderRadius(2);

        areaSeries = new HIArea();
        // Although it is an HIArea, the type spline draws a smooth line, and the disabled marker
        // hides its point dots.
        areaSeries.setType("spline");
        areaSeries.setTooltip(new HITooltip());
        areaSeries.getTooltip().setValueSuffix(" 度/平米");
        areaSeries.setYAxis(1);
        areaSeries.setName("辐照度");
        HIMarker marker = new HIMarker();
        marker.setEnabled(false);
        HIColor color = HIColor.initWithHexValue("FBB03B");
        areaSeries.setLineColor(color);
        areaSeries.setColor(color);
        areaSeries.setMarker(marker);

        ArrayList<HISeries> seriesList = new ArrayList<>();
        seriesList.add(column);
        seriesList.add(areaSeries);
        options.setSeries(seriesList);
        //绘图options
        chartView.setOptions(options);
    }

    @Override
    protected void lazyLoad() {
        initDatas();
    }

    private void initDatas() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String dateSlected = tvDateSelected.getText().toString().trim();
                getPowerGenerationFromServer(dateSlected);
            }
        }, 800);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks keeps the delayed fetch from reading tvDateSelected after
        // reset has set it to null.
        ButterKnife.reset(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDateSet(Date date, int type) {
        String yearString = mFormatter.format(date);

        tvDateSelected.setText(yearString);
        if ("2010".equals(yearString)) {
            ivBefore.setBackgroundResource(R.drawable.chart_arrow_left);
            rlBefore.setOnClickListener(null);
        } else {
            ivBefore.setBackgroundResource(R.drawable.chart_arrow_left_pre);
            rlBefore.setOnClickListener(this);
        }
        ((PowerStationChartsActivity) getActivity()).yearDate = yearString;
        if (nowTime.equals(yearString)) {
            ivAfter.setBackgroundResource(R.drawable.chart_arrow_right);
            rlAfter.setOnClickListener(null);
        } else {
            ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
            rlAfter.setOnClickListener(this);
        }
        getPowerGenerationFromServer(yearString);
    }

    /**
     * Handles the four views that inject wires here. The toggle swaps chart and list visibility
     * based on flag and flips flag afterwards.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //切换图表模式
            case R.id.iv_chart_change:
                final ImageView imageView = ivChartChange;
                animatorMethod(imageView);
                // flag true means the chart is showing, so this branch shows the list, its divider
                // lines and column header, and hides the chart, its unit row and legend.
                if (flag) {
                    rvGenerationList.setVisibility(View.VISIBLE);
                    viewTop.setVisibility(View.VISIBLE);
                    viewBottom.setVisibility(View.VISIBLE);
                    chartView.setVisibility(View.GONE);
                    ivChartChange.setBackgroundResource(R.drawable.chart_ic_graph);
                    rlCompany.setVisibility(View.GONE);
                    rlGenerationTitle.setVisibility(View.VISIBLE);
                    rlLeftLegend.setVisibility(View.GONE);
                } else {
                    rvGenerationList.setVisibility(View.GONE);
                    chartView.setVisibility(View.VISIBLE);
                    viewTop.setVisibility(View.GONE);
                    viewBottom.setVisibility(View.GONE);
                    ivChartChange.setBackgroundResource(R.drawable.chart_ic_form);
                    rlCompany.setVisibility(View.VISIBLE);
                    rlGenerationTitle.setVisibility(View.GONE);
                    rlLeftLegend.setVisibility(View.VISIBLE);
                }
                flag = !flag;
                break;
            case R.id.rl_choose_date:
                dateTimeDialogOnlyYM.hideOrShow();
                break;
            case R.id.tv_income:
                // Tapping the tab that is already selected returns without fetching again.
                if (featureType == 0) {
                    return;
                }
                featureType = 0;
                tvIrradiancy.setTextColor(UiUtils.getColor(R.color.black_8a8a8a));
                tvIrradiancy.setBackgroundResource(R.drawable.shape_tv_gry);
                tvIncome.setTextColor(UiUtils.getColor(R.color.blueUsual));
                tvIncome.setBackgroundResource(R.drawable.shape_tv_white);
                // Refetches the shown year so both the chart and the list are rebuilt with Income
                // as the second target.
                getPowerGenerationFromServer(tvDateSelected.getText().toString().trim());
                break;
            case R.id.tv_irradiancy:
                if (featureType == 1) {
                    return;
                }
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
     * Fades the view in from fully transparent to opaque over 300 ms.
     */
    private void animatorMethod(View v) {
        ObjectAnimator a = ObjectAnimator.ofFloat(v, "alpha", 0, 1);
        a.setDuration(300);
        a.start();
    }

    private static String jsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 2);
        sb.append('\'');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ' ' || c == '-' || c == '.' || c == ':') {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_before:
                ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
                rlAfter.setOnClickListener(this);
                String dateSlected = tvDateSelected.getText().toString().trim();
                //获取前一年
                dateSlected = UiUtils.getPreOrNextYear(dateSlected, 0);
                tvDateSelected.setText(dateSlected);
                ((PowerStationChartsActivity) getActivity()).yearDate = dateSlected;
                // 2010 is the earliest year offered, so reaching it greys and detaches the back
                // arrow.
                if ("2010".equals(dateSlected)) {
                    ivBefore.setBackgroundResource(R.drawable.chart_arrow_left);
                    rlBefore.setOnClickListener(null);
                } else {
                    ivBefore.setBackgroundResource(R.drawable.chart_arrow_left_pre);
                    rlBefore.setOnClickListener(this);
                }
                dateTimeDialogOnlyYM.setTimeBeforeOrAfter(1, 0);
                getPowerGenerationFromServer(dateSlected);
                break;
            case R.id.rl_after:
                String string = tvDateSelected.getText().toString().trim();
                // Guards against moving past the current year even when the listener is still
                // attached.
                if (nowTime.equals(string)) {
                    return;
                }
                ivBefore.setBackgroundResource(R.drawable.chart_arrow_left_pre);
                rlBefore.setOnClickListener(this);
                String nextYear = UiUtils.getPreOrNextYear(string, 1);
                ((PowerStationChartsActivity) getActivity()).yearDate = nextYear;
                if (nowTime.equals(nextYear)) {
                    ivAfter.setBackgroundResource(R.drawable.chart_arrow_right);
                    rlAfter.setOnClickListener(null);
                } else {
                    ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
                    rlAfter.setOnClickListener(this);
                }
                // The next year is parsed as January 1 of that year. If that date is later than
                // now, the method returns before the text and data change, even though yearDate
                // and the arrows were already updated. A parse error skips this check and goes on
                // to fetch.
                try {
                    long time = mFormatter.parse(nextYear).getTime();
                    long date = System.currentTimeMillis();
                    if (time > date) {
                        return;
                    }
                    dateTimeDialogOnlyYM.setTimeBeforeOrAfter(1, 1);
                } catch (Exception e) {

                }
                tvDateSelected.setText(nextYear);
                getPowerGenerationFromServer(nextYear);
                break;
        }
    }
}
