/*
 * Shows one power station's generation statistics as a Highcharts chart or as a list, and lets the
 * user switch between the two. onCreate inflates the layout, binds the views, reads the token and
 * the station id and plant type from the host activity, and builds base chart options. lazyLoad
 * waits 800 ms, then requests statistics. The response goes to initGenerationChartsData and
 * initOtherDatas. Both keep the displayed 'Power' target plus either 'Income' or 'RadiationDose',
 * depending on featureType. The shared options, column and series1 objects are reused and mutated
 * on every response. onViewClicked toggles between chart and list, or changes featureType and
 * fetches again.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StationEveryYearGenerationFragment extends MBaseFragment {

    /**
     * These fields are package-private so the ViewInjector in this package can assign them
     * directly. They are null before onCreate's inject call and after onDestroy's reset.
     */
    HIChartView chartView;
    TextView tvGenerationTitle;
    TextView tvGenerationValue;
    ImageView ivChartChange;
    View viewTop;
    View viewBottom;
    RecyclerView rvGenerationList;
    TextView tvGenerationCompany;
    TextView tvCompany;
    RelativeLayout rlGenerationTitle;
    RelativeLayout rlCompany;
    TextView tvIndex1;
    TextView tvCompanyIndex1;
    RelativeLayout rlFirstIndex;
    TextView tvIndex2;
    TextView tvCompanyIndex2;
    TextView tvCompanyRight;
    TextView tvIncome;
    TextView tvIrradiancy;
    RelativeLayout rlLeftLegend;
    RelativeLayout rlFeature;
    TextView tvLegendFirst;
    ImageView ivLegendSecond;
    TextView tvLegendSecond;
    TextView tvIncomeTitle;
    TextView tvIncomeValue;
    TextView tvIncomeCompany;

    private ProgressDialog progressDialog;
    private String token;
    private String pwId;
    private int plant_type;
    /**
     * Inflated in onCreate and returned by initView, so initView yields null if it is called
     * before onCreate.
     */
    private View view;
    /**
     * The options, column and series1 objects are created once in initHIOptions and then
     * reconfigured on each response. The axes are rebuilt every time.
     */
    private HIOptions options;
    private HIColumn column;
    private HIArea series1;
    private GenerationListByStationAdapter generationListAdapter;
    private HIXAxis xaxis;
    private HIYAxis yaxis1;
    private HIYAxis yaxis2;
    private Handler handler = new Handler();
    /**
     * Starts true. While it is true, the next tap on the toggle icon shows the list and hides the
     * chart; each tap flips it.
     */
    private boolean flag = true;
    /**
     * Decides which second target is kept beside 'Power'. It is changed only in onViewClicked, and
     * it is read when a response arrives.
     */
    private int featureType = 0; //0收益 1 辐照度
    /**
     * Once set to true it stays true for the fragment's life, because no shown code sets it back
     * to false.
     */
    private boolean isHasRadiationDose = false;
    /**
     * listCharts feeds the chart and listsToToday feeds the list adapter. Both are cleared and
     * refilled on every response with the same selection rule.
     */
    List<StationChartsResultBean.DataBean.TargetDataBean> listCharts = new ArrayList<>();
    private List<StationChartsResultBean.DataBean.TargetDataBean> listsToToday = new ArrayList<>();

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {
        // Loading is deferred to lazyLoad rather than initData, which is empty.
        initDatas();
    }

    @Override
    protected View initView() {
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(mContext, R.layout.fragment_station_every_year_generation, null);
        token = (String) SPUtils.get(mContext, "token", "");
        ButterKnife.inject(this, view);
        // The host must be a PowerStationChartsActivity, otherwise this cast throws
        // ClassCastException.
        PowerStationChartsActivity activity = (PowerStationChartsActivity) getActivity();
        pwId = activity.stationId;
        plant_type = activity.plant_type;
        generationListAdapter = new GenerationListByStationAdapter(mContext);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
        rvGenerationList.setLayoutManager(new LinearLayoutManager(mContext, 1, false));
        rvGenerationList.setAdapter(generationListAdapter);
        initHIOptions();
    }

    private void initDatas() {
        // The 800 ms delayed post runs on the handler created at field initialisation. onDestroy
        // removes it, so a pending request never starts after the views are reset.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPowerGenerationFromServer();
            }
        }, 800);
    }

    /**
     * Builds the base chart with an empty title and subtitle, no export menu, no credits and no
     * built-in legend. The legend labels in the layout are filled in later by
     * initGenerationChartsData. The two series start with no data.
     */
    private void initHIOptions() {

        options = new HIOptions();
        //设置标题
        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);
        //设置子标题
        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("");
        options.setSubtitle(subtitle);
        //右上角菜单
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);
        //Highcharts.com
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);
        //tooltip
        HITooltip tooltip = new HITooltip();
        tooltip.setShared(true);
        options.setTooltip(tooltip);

        HILegend legend = new HILegend();
        legend.setShadow(false);
        legend.setEnabled(false);
        legend.setVerticalAlign("bottom");
        legend.setAlign("center");
        options.setLegend(legend);

        // Starts on y-axis index 1. The two-target branch later moves it to 0, and it stays there
        // afterwards. In the one-target branch both axes get the same range, so either index plots
        // the same.
        column = new HIColumn();

        column.setName(getString(R.string.PV1));

        column.setYAxis(1);
        column.setTooltip(new HITooltip());
        column.getTooltip().setValueSuffix(" 度");
        column.setColor(HIColor.initWithRGBA(29, 137, 228, 1.0));
        column.setBorderWidth(0); //去边框
        column.setBorderRadius(2);//柱状图顶部设置圆角

        // The type is overridden to "spline", so this series draws as a smooth line rather than a
        // filled area. The marker is disabled so that no point dots are drawn.
        series1 = new HIArea();
        series1.setType("spline");

        series1.setTooltip(new HITooltip());
        series1.getTooltip().setValueSuffix(" 度/平米");
        series1.setYAxis(1);
        series1.setName("辐照度");
        //去点
        HIMarker marker = new HIMarker();
        marker.setEnabled(false);
        series1.setLineColor(HIColor.initWithHexValue("FBB03B"));
        series1.setColor(HIColor.initWithHexValue("FBB03B"));
        series1.setMarker(marker);

        ArrayList<HISeries> series = new ArrayList<>();
        series.add(column);
        series.add(series1);
        options.setSeries(series);
        // The chart receives these options before any data exists. Each response replaces the
        // series and axes and then calls reload.
        chartView.setOptions(options);
    }

    private void getPowerGenerationFromServer() {
        // No request is made without a station id, so the view keeps its current content.
        if (TextUtils.isEmpty(pwId)) {
            return;
        }

        StatPowerGenerationRequestBean powerGenerationRequestBean = new StatPowerGenerationRequestBean();
        powerGenerationRequestBean.setQry_org_type(1);
        powerGenerationRequestBean.setQry_pwid(pwId);
        powerGenerationRequestBean.setQry_type(4);
        powerGenerationRequestBean.setPlant_type(plant_type);
        progressDialog = UiUtils.progressDialogManger(mContext);
        // Exceptions thrown while parsing or rendering are swallowed, so malformed data leaves the
        // screen as it was. If the chart step throws, initOtherDatas is skipped for that response.
        // onFailed does nothing.
        SelsalioAPIs.statPowerGeneration(progressDialog, token, powerGenerationRequestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    StationChartsResultBean statPowerGenerationResultBean = JSON.parseObject(response, StationChartsResultBean.class);
                    initGenerationChartsData(statPowerGenerationResultBean.getData());
                    initOtherDatas(statPowerGenerationResultBean.getData());
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(String result) {

            }
        });
    }

    /**
     * Fills the summary texts, then applies the chart's selection rule again to feed the list.
     * With one selected target, the adapter gets that target's details twice and false as its
     * second flag. With two, it gets each target's details and true. With zero or more than two,
     * the adapter and rlFirstIndex are left unchanged.
     */
    private void initOtherDatas(StationChartsResultBean.DataBean dataBean) {
        listsToToday.clear();
        String title = dataBean.getTitle();
        String unit = dataBean.getUnit();

        tvGenerationTitle.setText(title);
        tvGenerationValue.setText(dataBean.getTotal_data());
        tvGenerationCompany.setText(unit);

        tvIncomeTitle.setText(dataBean.getIncome_title());
        tvIncomeValue.setText(dataBean.getIncome_data());
        tvIncomeCompany.setText(dataBean.getIncome_unit());

        // A null target list throws here, and the caller's catch absorbs it.
        List<StationChartsResultBean.DataBean.TargetDataBean> targetDataBeans = dataBean.getTarget_data();
        for (int i = 0; i < targetDataBeans.size(); i++) {
            StationChartsResultBean.DataBean.TargetDataBean targetDataBean = targetDataBeans.get(i);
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
        // rlFirstIndex is shown only when there are two list columns.
        if (listsToToday.size() == 1) {
            rlFirstIndex.setVisibility(View.GONE);
        } else if (listsToToday.size() == 2) {
            rlFirstIndex.setVisibility(View.VISIBLE);
        }
        if (listsToToday.size() == 1) {
            generationListAdapter.setData(listsToToday.get(0).getDetail_list_data(), listsToToday.get(0).getDetail_list_data(), false, false);
            generationListAdapter.notifyDataSetChanged();
        } else if (listsToToday.size() == 2) {
            generationListAdapter.setData(listsToToday.get(0).getDetail_list_data(), listsToToday.get(1).getDetail_list_data(), false, true);
            generationListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * First decides whether the feature switch (rlFeature) is shown, then selects targets. It
     * draws one series on matching axes or two series on independent left and right axes. Any
     * other count leaves the chart untouched.
     */
    private void initGenerationChartsData(StationChartsResultBean.DataBean dataBean) {
        HILabels labels = new HILabels();
        HIStyle style = new HIStyle();
        style.setColor("#999999");
        style.setFontSize("10px");
        labels.setStyle(style);

        listCharts.clear();
        List<StationChartsResultBean.DataBean.TargetDataBean> targetDataBeans = dataBean.getTarget_data();
        // Only a displayed RadiationDose target makes the switch visible; the first match ends the
        // scan.
        for (int i = 0; i < targetDataBeans.size(); i++) {
            StationChartsResultBean.DataBean.TargetDataBean targetDataBean = targetDataBeans.get(i);
            if (targetDataBean.getIs_display_v() == 1 && "RadiationDose".equals(targetDataBean.getTarget_key())) {
                isHasRadiationDose = true;
                break;
            }
        }
        if (isHasRadiationDose) {
            rlFeature.setVisibility(View.VISIBLE);
        } else {
            rlFeature.setVisibility(View.GONE);
        }
        // The order follows target_data from the server. For example, [Power, Income,
        // RadiationDose] all displayed with featureType 1 gives [Power, RadiationDose]. Index 0 is
        // whichever selected target comes first, not necessarily Power.
        for (int i = 0; i < targetDataBeans.size(); i++) {
            StationChartsResultBean.DataBean.TargetDataBean targetDataBean = targetDataBeans.get(i);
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

        if (listCharts.size() == 1) {
            tvLegendFirst.setText(listCharts.get(0).getTarget_text());
            ivLegendSecond.setVisibility(View.GONE);
            tvLegendSecond.setVisibility(View.GONE);
            String unit = listCharts.get(0).getTarget_unit();
            // A missing unit shows as "--" both in the top unit label and in the index header.
            if (TextUtils.isEmpty(unit)) {
                unit = "--";
            }
            tvCompany.setText(unit);

            tvIndex2.setText(listCharts.get(0).getTarget_text());
            tvCompanyIndex2.setText("(" + unit + ")");
            //设置数据
            List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> detailListDatas = listCharts.get(0).getDetail_list_data();

            xaxis = new HIXAxis();
            xaxis.setTickLength(0);
            xaxis.setLabels(labels);

            yaxis1 = new HIYAxis();
            yaxis1.setLabels(new HILabels());
            yaxis1.setTitle(new HITitle());
            yaxis1.setTickAmount(5);
            yaxis1.setTickColor(HIColor.initWithHexValue("DDDDDD"));
            yaxis1.getTitle().setText("");
            yaxis1.setOffset(0);
            yaxis1.setLabels(labels);

            yaxis2 = new HIYAxis();
            yaxis2.setLabels(new HILabels());
            yaxis2.setTitle(new HITitle());
            yaxis2.setTickAmount(5);
            yaxis2.setTickColor(HIColor.initWithHexValue("DDDDDD"));
            yaxis2.getTitle().setText("");
            yaxis2.setOffset(0);
            yaxis2.setLabels(labels);

            // Max starts at the first value and min starts at 0, so the axis always includes zero.
            // For values 5, 12, 3: max becomes 12 and min stays 0. A value of -2 would set min to
            // -2. An empty detail list throws here, and a non-numeric value throws from
            // Double.valueOf; both are caught upstream.
            double column1Max = Double.valueOf(detailListDatas.get(0).getData_value());
            double column1Min = 0;
            for (int i = 1; i < detailListDatas.size(); i++) {
                double data_value = Double.valueOf(detailListDatas.get(i).getData_value());
                if (column1Max < data_value) {
                    column1Max = data_value;
                } else if (column1Min > data_value) {
                    column1Min = data_value;
                }
            }
            // Both axes get the same range, so the column plotted on axis index 1 lines up with
            // axis 0.
            yaxis1.setMax(column1Max);
            yaxis2.setMax(column1Max);

            if (column1Min > 0) {
                column1Min = 0;
            }
            yaxis1.setMin(column1Min);
            yaxis2.setMin(column1Min);


            // A plain shared tooltip replaces any custom formatter left by an earlier two-target
            // response.
            HITooltip tooltip = new HITooltip();
            tooltip.setShared(true);
            options.setTooltip(tooltip);

            options.setYAxis(new ArrayList<HIYAxis>(Arrays.asList(yaxis1, yaxis2)));

            // The x-axis ends up with this colour-only label style, replacing the one set at
            // construction, so the 10px size applies only to the y-axes.
            HIStyle labelStyle = new HIStyle();
            labelStyle.setColor("#999999");
            HILabels labels1 = new HILabels();
            labels1.setStyle(labelStyle);
            xaxis.setLabels(labels1);
            options.setXAxis(new ArrayList<HIXAxis>(Collections.singletonList(xaxis)));

            // Each detail entry gives one category, so the category count equals the column's
            // point count.
            String[] strings = new String[detailListDatas.size()];
            for (int i = 0; i < detailListDatas.size(); i++) {
                strings[i] = detailListDatas.get(i).getData_xline_title();
            }
            xaxis.setCategories(new ArrayList<String>(Arrays.asList(strings)));

            Number[] numbers = new Number[detailListDatas.size()];
            for (int i = 0; i < detailListDatas.size(); i++) {
                numbers[i] = Double.valueOf(detailListDatas.get(i).getData_value());
            }

            column.setData(new ArrayList<Number>(Arrays.asList(numbers)));
            column.setName(listCharts.get(0).getTarget_text());

            // Only the column is sent to the chart. series1 keeps its earlier data but is not
            // drawn.
            ArrayList<HISeries> series = new ArrayList<>();
            series.add(column);

            options.setSeries(series);

            chartView.setOptions(options);

            // setOptions alone does not redraw, so reload applies the new options.
            chartView.reload();
        } else if (listCharts.size() == 2) {
            tvLegendFirst.setText(listCharts.get(0).getTarget_text());
            tvLegendSecond.setText(listCharts.get(1).getTarget_text());
            ivLegendSecond.setVisibility(View.VISIBLE);
            tvLegendSecond.setVisibility(View.VISIBLE);
            tvCompanyRight.setVisibility(View.VISIBLE);
            tvCompanyRight.setText(listCharts.get(1).getTarget_unit());

            String unit = listCharts.get(0).getTarget_unit();
            if (TextUtils.isEmpty(unit)) {
                unit = "--";
            }
            tvIndex1.setText(listCharts.get(0).getTarget_text());
            tvCompanyIndex1.setText("(" + unit + ")");

            String unitRight = listCharts.get(1).getTarget_unit();
            if (TextUtils.isEmpty(unitRight)) {
                unitRight = "--";
            }
            tvIndex2.setText(listCharts.get(1).getTarget_text());
            tvCompanyIndex2.setText("(" + unitRight + ")");
            //设置数据

            List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> detailListDatasFirst = listCharts.get(0).getDetail_list_data();
            List<StationChartsResultBean.DataBean.TargetDataBean.DetailListDataBean> detailListDatasSecond = listCharts.get(1).getDetail_list_data();
            // The left unit label comes from the first detail entry's data_unit, not from the
            // target's unit.
            String data_unit = detailListDatasFirst.get(0).getData_unit();
            if (TextUtils.isEmpty(data_unit)) {
                data_unit = "--";
            }
            tvCompany.setText(data_unit);
            xaxis = new HIXAxis();
            xaxis.setTickLength(0);
            xaxis.setLabels(labels);

            yaxis1 = new HIYAxis();
            yaxis1.setLabels(new HILabels());
            yaxis1.setTitle(new HITitle());
            yaxis1.setTickAmount(5);
            yaxis1.setTickColor(HIColor.initWithHexValue("DDDDDD"));
            yaxis1.getTitle().setText("");
            yaxis1.setOffset(0);
            yaxis1.setOpposite(false);
            yaxis1.setLabels(labels);

            yaxis2 = new HIYAxis();
            yaxis2.setLabels(new HILabels());
            yaxis2.setTitle(new HITitle());
            yaxis2.setTickAmount(5);
            yaxis2.setTickColor(HIColor.initWithHexValue("DDDDDD"));
            yaxis2.getTitle().setText("");
            yaxis2.setOffset(0);
            yaxis2.setOpposite(true);
            yaxis2.setLabels(labels);

            // Both ranges start at the first value, so the else-if is safe: a value that becomes
            // the new max cannot also be below the current min.
            double column1Max = Double.valueOf(detailListDatasFirst.get(0).getData_value());
            double column1Min = Double.valueOf(detailListDatasFirst.get(0).getData_value());
            for (int i = 1; i < detailListDatasFirst.size(); i++) {
                double data_value = Double.valueOf(detailListDatasFirst.get(i).getData_value());
                if (column1Max < data_value) {
                    column1Max = data_value;
                } else if (column1Min > data_value) {
                    column1Min = data_value;
                }
            }

            double column2Max = Double.valueOf(detailListDatasSecond.get(0).getData_value());
            double column2Min = Double.valueOf(detailListDatasSecond.get(0).getData_value());
            for (int i = 1; i < detailListDatasSecond.size(); i++) {
                double data_value = Double.valueOf(detailListDatasSecond.get(i).getData_value());
                if (column2Max < data_value) {
                    column2Max = data_value;
                } else if (column2Min > data_value) {
                    column2Min = data_value;
                }
            }

            yaxis1.setMax(column1Max);
            yaxis2.setMax(column2Max);
            // Mins are clamped to at most 0 so each axis includes zero. For example, values 4, 7,
            // 5 give min 4, which becomes 0.
            if (column1Min > 0) {
                column1Min = 0;
            }
            if (column2Min > 0) {
                column2Min = 0;
            }
            yaxis1.setMin(column1Min);
            yaxis2.setMin(column2Min);


            // Builds a JavaScript array literal of popup titles. For titles A, B, C it yields
            // ['A','B','C']. For a single title A it yields ['A','A'], and index 0 is still A.
            StringBuffer xBuffer = new StringBuffer();
            xBuffer.append("['" + detailListDatasFirst.get(0).getData_popu_title() + "'," + "'");
            for (int i = 1; i < detailListDatasFirst.size() - 1; i++) {
                xBuffer.append(detailListDatasFirst.get(i).getData_popu_title() + "'," + "'");
            }
            xBuffer.append(detailListDatasFirst.get(detailListDatasFirst.size() - 1).getData_popu_title() + "']");

            HITooltip tooltip = new HITooltip();
            tooltip.setShared(true);
            // Builds a JavaScript unit array indexed by series index. The series order (column,
            // then series1) matches listCharts, so units u1 and u2 give ['u1','u2',''] with an
            // unused trailing empty entry. Every entry passes the display check, because
            // listCharts only holds displayed targets.
            StringBuffer unitBuffer = new StringBuffer();
            unitBuffer.append("['");
            for (int i = 0; i < listCharts.size(); i++) {
                if(listCharts.get(i).getIs_display_v() == 1) {
                    unitBuffer.append(listCharts.get(i).getTarget_unit() + "','");
                }
            }
            unitBuffer.append("']");
            // In the formatter, the first point's index picks the header from outData. Each point
            // then adds a coloured marker, its series name, its value and unitData[series index].
            String js ="function () {" +
                    "let outData = "+xBuffer.toString()+";" +
                    "let unitData = "+ unitBuffer.toString() + ";" +
                    "let s = '';" +
                    "for(let i =0;i< this.points.length;i++) {" +
                    "let p = this.points[i];" +
                    "if(i == 0) {" +
                    "s +=  outData[p.point.index]" +
                    "}" +
                    "s += '<br/>' + '<span style=\"color:'+p.point.color+'\">\u25CF</span> ' + p.series.name + ': ' +" +
                    "p.y + unitData[p.series.index];" +
                    "}" +
                    "return s;" +
                    "}";
            tooltip.setFormatter(new HIFunction(js));

            options.setTooltip(tooltip);


            options.setYAxis(new ArrayList<HIYAxis>(Arrays.asList(yaxis1, yaxis2)));

            HIStyle labelStyle = new HIStyle();
            labelStyle.setColor("#999999");
            HILabels labels1 = new HILabels();
            labels1.setStyle(labelStyle);
            xaxis.setLabels(labels1);
            options.setXAxis(new ArrayList<HIXAxis>(Collections.singletonList(xaxis)));

            // Categories come only from the first target's details, and both series are plotted
            // against them.
            String[] strings = new String[detailListDatasFirst.size()];
            for (int i = 0; i < detailListDatasFirst.size(); i++) {
                strings[i] = detailListDatasFirst.get(i).getData_xline_title();
            }
            xaxis.setCategories(new ArrayList<String>(Arrays.asList(strings)));


            //column
            Number[] numbers = new Number[detailListDatasFirst.size()];
            for (int i = 0; i < detailListDatasFirst.size(); i++) {
                numbers[i] = Double.valueOf(detailListDatasFirst.get(i).getData_value());
            }
            column.setData(new ArrayList<Number>(Arrays.asList(numbers)));

            //column2
            Number[] numbers1 = new Number[detailListDatasSecond.size()];
            for (int i = 0; i < detailListDatasSecond.size(); i++) {
                numbers1[i] = Double.valueOf(detailListDatasSecond.get(i).getData_value());
            }
            series1.setData(new ArrayList<Number>(Arrays.asList(numbers1)));

            column.setName(listCharts.get(0).getTarget_text());
            series1.setName(listCharts.get(1).getTarget_text());

            // This axis assignment persists into later single-target responses, which is harmless
            // because that branch gives both axes equal ranges.
            column.setYAxis(0);

            series1.setYAxis(1);

            ArrayList<HISeries> series = new ArrayList<>();
            series.add(column);
            series.add(series1);

            options.setSeries(series);

            chartView.setOptions(options);

            chartView.reload();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bound views are nulled, and any pending delayed request is dropped before it can run
        // against null views.
        ButterKnife.reset(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Handles the three views given listeners by the injector, switching on the clicked view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_chart_change:
                // The toggle icon fades in on every tap, whichever direction is chosen.
                animatorMethod(ivChartChange);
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
            case R.id.tv_income:
                // Tapping the already selected tab returns early, so no duplicate request is made.
                // featureType is set before the request because the response handlers read it when
                // they run.
                if (featureType == 0) return;
                featureType = 0;
                tvIrradiancy.setTextColor(UiUtils.getColor(R.color.black_8a8a8a));
                tvIrradiancy.setBackgroundResource(R.drawable.shape_tv_gry);
                tvIncome.setTextColor(UiUtils.getColor(R.color.blueUsual));
                tvIncome.setBackgroundResource(R.drawable.shape_tv_white);
                getPowerGenerationFromServer();
                break;
            case R.id.tv_irradiancy:
                if (featureType == 1) return;
                featureType = 1;
                tvIncome.setTextColor(UiUtils.getColor(R.color.black_8a8a8a));
                tvIncome.setBackgroundResource(R.drawable.shape_tv_gry);
                tvIrradiancy.setTextColor(UiUtils.getColor(R.color.blueUsual));
                tvIrradiancy.setBackgroundResource(R.drawable.shape_tv_white);
                getPowerGenerationFromServer();
                break;
        }
    }

    /**
     * Animates alpha from 0 to 1 over 300 ms. The view ends fully opaque.
     */
    private void animatorMethod(View view) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        alpha.setDuration(300);
        alpha.start();
    }
}
