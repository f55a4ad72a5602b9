/*
 * Shows one card of yearly power generation that switches between a column chart and a list.
 * onCreate inflates and binds the layout, attaches the list adapter and builds a base chart
 * configuration, then schedules a server request 800 ms later with a token read from shared
 * preferences. On success, the same detail entries drive the chart (categories, values, axis
 * range, unit) and the list, while the title, total and unit text are set separately. The chart
 * options, series and axes live in fields, so the data step extends the configuration built at
 * creation.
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
import com.selsalio.cloudview.app.adapter.GenerationListAdapter;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.bean.StaPowerGenerationResultBean;
import com.selsalio.cloudview.realtimemonitor.bean.StatPowerGenerationRequestBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.highsoft.highcharts.Common.HIChartsClasses.HIColumn;
import com.highsoft.highcharts.Common.HIChartsClasses.HICredits;
import com.highsoft.highcharts.Common.HIChartsClasses.HIExporting;
import com.highsoft.highcharts.Common.HIChartsClasses.HILabels;
import com.highsoft.highcharts.Common.HIChartsClasses.HILegend;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HomeEveryYearGenerationFragment extends BaseFragment {
    /**
     * These ten fields are filled by the view injector during onCreate and set back to null in
     * onDestroy, so they are usable only between those two calls.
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

    /**
     * Read once in initDatas and sent with every generation request; it is an empty string when no
     * token is stored.
     */
    private String token;
    private View view;
    private GenerationListAdapter generationListAdapter;
    private ProgressDialog progressDialog;
    /**
     * Carries the delayed first request; onDestroy clears its queue so the request never starts
     * after the fragment is gone.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(mContext, R.layout.fragment_home_every_year_generation,null);
        // Binding must come before the adapter and chart setup below, because both use fields that
        // are still null until this call.
        ButterKnife.inject(this, view);
        generationListAdapter = new GenerationListAdapter(mContext);
        rvGenerationList.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        rvGenerationList.setAdapter(generationListAdapter);


        // initHIOptions runs first so that options and column exist before any server response
        // reaches initGenerationChartsData, which reuses and changes them.
        initHIOptions();
        initDatas();
    }


    private void initDatas() {
        // SPUtils returns the default "" when no token has been saved, so the request is still
        // sent, just with an empty token.
        token = (String) SPUtils.get(mContext, "token", "");
        // The request starts 800 ms after onCreate rather than at once; the pending run is removed
        // in onDestroy.
        handler.postDelayed(new Runnable() {
            @Override
                public void run() {
                getPowerGenerationFromServer();
            }
        },800);
    }
    @Override
    protected View initView() {
        // Returns the layout already inflated and bound in onCreate, so the base class gets the
        // same view tree that the fields point into.
        return view;
    }

    @Override
    protected void initData() {

    }


    private boolean flag = true;//true 表示当前显示图表

    /**
     * Shared with initGenerationChartsData, which adds axes and series data to this same object
     * and pushes it to the chart again.
     */
    private HIOptions options;//图表配置对象
    /**
     * The single series of the chart; each server response replaces its data, while the name,
     * colour and axis index set here stay.
     */
    private HIColumn column;//柱状图数据
    private HIXAxis xaxis;//X 轴数据
    private HIYAxis yaxis1;//Y轴区间 1
    private HIYAxis yaxis2;//Y轴区间 2

    /**
     * Sets up an empty chart: blank title and subtitle, no export menu, no credits, a shared
     * tooltip and a hidden legend. The axes and data are added only after the server responds.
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
        // Index 1 plots this series against the second y axis; initGenerationChartsData gives both
        // axes the same min and max, so either index shows the same scale.
        column.setYAxis(1);
        column.setTooltip(new HITooltip());
        column.getTooltip().setValueSuffix(" 度");
        column.setColor(HIColor.initWithRGBA(29, 137, 228, 1d));
        column.setBorderWidth(0);
        column.setBorderRadius(2);

        ArrayList<HISeries>  array = new ArrayList<>();
        array.add(column);
        options.setSeries(array);
        chartView.setOptions(options);
    }

    /**
     * 获取指定时段的发电量
     */
    private void getPowerGenerationFromServer() {
        // Both query values are fixed, so each call asks the server for the same kind of
        // statistic; only the token can differ.
        StatPowerGenerationRequestBean statPowerGenerationRequestBean = new StatPowerGenerationRequestBean();
        statPowerGenerationRequestBean.setQry_org_type(0);
        statPowerGenerationRequestBean.setQry_type(4);
        // A new dialog is made for each request and handed to the API call together with the
        // callback.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.statPowerGeneration(progressDialog
                , token
                , statPowerGenerationRequestBean
                , new DataReceiveListener() {
                    @Override
                    public void onSuccess(String response) {
                        // Any exception while parsing or filling the views is swallowed. On bad
                        // JSON or null data, the card keeps whatever it showed before.
                        StaPowerGenerationResultBean staPowerGenerationResultBean = null;
                        try {
                            staPowerGenerationResultBean = JSON.parseObject(response, StaPowerGenerationResultBean.class);
                            // The chart is filled first. If it throws, for example on a non-numeric
                            // value, the title, total and list are not updated either.
                            initGenerationChartsData(staPowerGenerationResultBean.getData());
                            initOtherDatas(staPowerGenerationResultBean.getData());


                        } catch (Exception e) {
                        }
                    }
                    @Override
                    public void onFailed(String error) {
                    }
                });
    }

    /**
     * Double.valueOf throws on a missing or non-numeric total, which stops this method before any
     * text is set; onSuccess swallows that exception. The total is shown as a double, so a server
     * value "1234" appears as "1234.0".
     */
    private void initOtherDatas(StaPowerGenerationResultBean.DataBean dataBean) {
        String generationTitle = dataBean.getTitle();
        double totalGeneration = Double.valueOf(dataBean.getTotal_data());
        String company = dataBean.getUnit();

        tvGenerationTitle.setText(generationTitle);
        tvGenerationValue.setText("" + totalGeneration);
        tvGenerationCompany.setText(company);
        generationListAdapter.setData(dataBean.getDetail_list_data(),false);
        generationListAdapter.notifyDataSetChanged();

    }

    /**
     * 初始化发电量柱状图数据
     */

    private void initGenerationChartsData(StaPowerGenerationResultBean.DataBean data) {
        HILabels xAxisHILabels = new HILabels();
        HIStyle xAxisHistyle = new HIStyle();
        xAxisHistyle.setColor("#999999");
        xAxisHistyle.setFontSize("10px");
        xAxisHILabels.setStyle(xAxisHistyle);

        // Called only from onSuccess, after the data has been parsed; a null detail list fails
        // here and leaves the chart as it was.
        List<StaPowerGenerationResultBean.DataBean.DetailListDataBean> statisticsData = data.getDetail_list_data();
        // The unit shown beside the chart comes from the first entry only; an empty list or a
        // missing unit is shown as "--".
        String dataUnit = statisticsData.isEmpty() ? null : statisticsData.get(0).getData_unit();
        dataUnit = TextUtils.isEmpty(dataUnit) ? "--" : dataUnit;
        tvCompany.setText(dataUnit);

        List<StaPowerGenerationResultBean.DataBean.DetailListDataBean> detail_list = data.getDetail_list_data();
        xaxis = new HIXAxis();
        xaxis.setTickLength(0);
        xaxis.setLabels(xAxisHILabels);

        yaxis1 = new HIYAxis();
        yaxis1.setLabels(new HILabels());
        yaxis1.setTitle(new HITitle());
        yaxis1.setTickAmount(5);
        yaxis1.setTickColor(HIColor.initWithHexValue("DDDDDD"));
        yaxis1.getTitle().setText("");
        yaxis1.setOffset(0);
        yaxis1.setLabels(xAxisHILabels);

        yaxis2 = new HIYAxis();
        yaxis2.setLabels(new HILabels());
        yaxis2.setTitle(new HITitle());
        yaxis2.setTickAmount(5);
        yaxis2.setTickColor(HIColor.initWithHexValue("DDDDDD"));
        yaxis2.getTitle().setText("");
        yaxis2.setOffset(0);
        yaxis2.setLabels(xAxisHILabels);

        // Max starts from the first entry and min from 0, so the y range always includes zero.
        // Example: values 5, 12, 3 give max 12 and min 0; values 5, -2 give max 5 and min -2; an
        // empty list gives 0 to 0. Any non-numeric value throws here and aborts the update.
        double maxData = detail_list.isEmpty() ? 0 : Double.valueOf(detail_list.get(0).getData_value());
        double minData = 0;
        for (int i = 1; i < detail_list.size(); i++) {
            double yValue = Double.valueOf(detail_list.get(i).getData_value());
            if (maxData < yValue) {
                maxData = yValue;
            } else if (minData > yValue) {
                minData = yValue;
            }
        }
        yaxis1.setMax(maxData);
        yaxis2.setMax(maxData);
        yaxis1.setMin(minData);
        yaxis2.setMin(minData);
        // Replaces the tooltip set in initHIOptions with an equal new one before the options are
        // sent again.
        HITooltip tooltip = new HITooltip();
        tooltip.setShared(true);
        options.setTooltip(tooltip);
        //y轴
        options.setYAxis(new ArrayList<HIYAxis>(Arrays.asList(yaxis1, yaxis2)));
        //X轴
        HIStyle style = new HIStyle();
        style.setColor("#999999");
        // These labels replace the ones set on the x axis above, so its labels keep only the grey
        // colour and not the 10px font size.
        HILabels labels = new HILabels();
        labels.setStyle(style);
        xaxis.setLabels(labels);
        // Categories are taken in list order, so category i matches value i in the data array
        // built below.
        String[] xMonth = new String[detail_list.size()];
        for (int i = 0; i < detail_list.size(); i++) {
            xMonth[i] = detail_list.get(i).getData_xline_title();
        }
        xaxis.setCategories(new ArrayList<String>(
                Arrays.asList(xMonth)
        ));
        options.setXAxis(new ArrayList<HIXAxis>(Collections.singletonList(xaxis)));
        //柱状图数据
        Number[] radiationValueData = new Number[detail_list.size()];
        for (int i = 0; i < detail_list.size(); i++) {
            radiationValueData[i] = Double.valueOf(detail_list.get(i).getData_value());
        }
        // Each response replaces the previous values in the series rather than appending to them.
        column.setData(new ArrayList<Number>(
                Arrays.asList(radiationValueData)
        ));
        ArrayList<HISeries> array = new ArrayList<>();
        array.add(column);
        options.setSeries(array);
        // The whole options object, including the new axes and series, is sent to the view and
        // then redrawn with reload.
        chartView.setOptions(options);
        chartView.reload();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound views; the handler is then cleared so the delayed request cannot run and
        // touch them.
        ButterKnife.reset(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }



    /**
     * Each tap fades the icon in and flips between views: when flag is true, the list, its divider
     * views and title row are shown and the chart and unit hidden; otherwise the reverse. The icon
     * changes to show the view a tap leads to, and flag tracks what is now visible.
     */
    public void onViewClicked() {
        animatorMethod(ivChartChange);
        if (flag) {
            rvGenerationList.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);
            chartView.setVisibility(View.GONE);
            ivChartChange.setBackgroundResource(R.drawable.chart_ic_graph);
            tvCompany.setVisibility(View.GONE);
            rlGenerationTitle.setVisibility(View.VISIBLE);

        } else {
            rvGenerationList.setVisibility(View.GONE);
            chartView.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.GONE);
            viewBottom.setVisibility(View.GONE);
            ivChartChange.setBackgroundResource(R.drawable.chart_ic_form);
            tvCompany.setVisibility(View.VISIBLE);
            rlGenerationTitle.setVisibility(View.GONE);
        }
        flag = !flag;

    }

    /**
     * Fades the view from fully transparent to opaque over 300 ms; a new animator is made on every
     * tap.
     */
    private void animatorMethod(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{0f, 1f});
        animator.setDuration(300);
        animator.start();
    }
}
