/*
 * Shows generation statistics for one inverter as a column chart or as a list, switched by an
 * icon. onCreate inflates and injects the layout, reads the inverter serial number and station id
 * from the host activity, attaches the list adapter and builds the base chart options. It then
 * schedules the server request. A successful response fills the chart, the totals text and the
 * list from the same parsed data. The options and column objects are built once and changed in
 * place on each response, and flag records which of the two views is showing.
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
import com.selsalio.cloudview.realtimemonitor.activity.InverterChartsActivity;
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

public class InverterEveryYearGenerationFragment extends BaseFragment {
    /**
     * Package-private so the view injector can assign them directly.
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
    TextView tvGenTitle;
    TextView tvGenCompany;

    private String token;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; its pending callbacks are cleared in onDestroy.
     */
    private Handler handler = new Handler();
    private GenerationListAdapter generationListAdapter;

    /**
     * Built once in initHIOptions and mutated by initGenerationChartsData; the chart reads them
     * again on each setOptions call.
     */
    private HIOptions options;
    private HIColumn column;
    private HIYAxis yaxis1, yaxis2;
    private HIXAxis xaxis;

    private String pwId;
    private ProgressDialog progressDialog;
    private String inverterSN;


    /**
     * True while the chart is visible; the next click shows the list and flips it.
     */
    private boolean flag = true;

    /**
     * Inflated in onCreate; initView only hands it back, so it is null if requested before
     * onCreate has run.
     */
    private View view;

    @Override
    protected View initView() {
        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating here, rather than in a view callback, makes the injected views exist before
        // initHIOptions touches chartView.
        view = View.inflate(mContext, R.layout.fragment_inverter_every_year_generation, null);
        ButterKnife.inject(this, view);

        // The cast requires the host to be InverterChartsActivity; any other host throws
        // ClassCastException.
        InverterChartsActivity activity = (InverterChartsActivity) getActivity();
        inverterSN = activity.inverterSN;
        pwId = activity.stationId;

        generationListAdapter = new GenerationListAdapter(mContext);
        rvGenerationList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvGenerationList.setAdapter(generationListAdapter);

        initHIOptions();
        initDatas();
    }

    private void initDatas() {
        // Falls back to an empty string when no token is stored.
        token = (String) SPUtils.get(mContext, "token", "");

        // The request runs 800 ms later on the handler; onDestroy removes it if the fragment is
        // destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPowerGenerationFromServer();
            }
        }, 800);
    }

    /**
     * Hides the title, subtitle, exporting, credits and legend, and uses a shared tooltip. The
     * only series is the column, shown with a fixed unit suffix. The axes are added only once data
     * arrives.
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
        // Index 1 refers to the second y axis in the list installed later, which is yaxis2.
        column.setYAxis(1);
        column.setTooltip(new HITooltip());
        column.getTooltip().setValueSuffix(" 度");
        column.setColor(HIColor.initWithRGBA(29,137,228,1d));
        column.setBorderWidth(0);
        column.setBorderRadius(2);

        ArrayList<HISeries> series = new ArrayList<>();
        series.add(column);
        options.setSeries(series);

        chartView.setOptions(options);
    }

    private void getPowerGenerationFromServer() {
        // Without a serial number no request is made and the chart keeps its initial, empty
        // options.
        if (TextUtils.isEmpty(inverterSN)) {
            return;
        }

        StatPowerGenerationRequestBean bean = new StatPowerGenerationRequestBean();
        bean.setQry_org_type(2);
        bean.setQry_sn(inverterSN);
        bean.setQry_type(4);
        bean.setQry_pwid(pwId);
        progressDialog = UiUtils.progressDialogManger(mContext);

        SelsalioAPIs.statPowerGeneration(progressDialog, token, bean, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                // Any exception from parsing or from the UI updates is swallowed. Because the
                // chart is filled first, a failure there leaves the title, total and list
                // untouched.
                try {
                    StaPowerGenerationResultBean resultBean = JSON.parseObject(result, StaPowerGenerationResultBean.class);
                    initGenerationChartsData(resultBean.getData());
                    initOtherDatas(resultBean.getData());
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    /**
     * 其他数据，列表数据
     */
    private void initOtherDatas(StaPowerGenerationResultBean.DataBean data) {
        String title = data.getTitle();
        // The total is parsed into a double and shown in that form, so a total of "12" appears as
        // "12.0". A non-numeric total throws, and the exception is caught in onSuccess.
        double totalData = Double.valueOf(data.getTotal_data());
        String unit = data.getUnit();
        tvGenerationTitle.setText(title);
        tvGenerationValue.setText("" + totalData);
        tvGenerationCompany.setText(unit);
        generationListAdapter.setData(data.getDetail_list_data(),true);
        generationListAdapter.notifyDataSetChanged();
    }

    private void initGenerationChartsData(StaPowerGenerationResultBean.DataBean data) {
        // With no detail entries, the series is removed and the chart reloads, so stale columns
        // disappear. Returning here also keeps the code below from reading element 0.
        if (data.getDetail_list_data()==null||data.getDetail_list_data().size()==0) {
            options.setSeries(null);
            chartView.setOptions(options);
            chartView.reload();
            return;
        }
        HILabels labels = new HILabels();
        HIStyle style = new HIStyle();
        style.setColor("#999999");
        style.setFontSize("10px");
        labels.setStyle(style);

        List<StaPowerGenerationResultBean.DataBean.DetailListDataBean> detail = data.getDetail_list_data();
        // The unit shown beside the chart and the list header comes from the first entry only; it
        // falls back to "--" when empty.
        String dataUnit = detail.get(0).getData_unit();
        if (TextUtils.isEmpty(dataUnit)) {
            dataUnit = "--";
        }

        tvCompany.setText(dataUnit);
        // Requires at least one target entry; an empty or null target list throws, and the
        // exception is caught in onSuccess.
        String targetText = data.getTarget_data().get(0).getTarget_text();
        tvGenTitle.setText(targetText);
        tvGenCompany.setText("("+dataUnit+")");
        List<StaPowerGenerationResultBean.DataBean.DetailListDataBean> detailListData = data.getDetail_list_data();

        xaxis = new HIXAxis();
        xaxis.setLabels(labels);
        xaxis.setTickLength(0);

        // Both y axes get the same settings and bounds; the column is drawn against the second
        // one.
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

        //最大值 Y轴
        double maxY = Double.valueOf(detailListData.get(0).getData_value());
        double minY = 0;

        // Max starts at the first value and min starts at 0, so the axis range includes zero. For
        // example, the values 5, 12, -3 give max 12 and then min -3.
        for (int i = 1; i < detailListData.size(); i++) {
            double temp = Double.valueOf(detailListData.get(i).getData_value());
            if (maxY < temp) {
                maxY = temp;
            } else if (minY > temp) {
                minY = temp;
            }
        }

        yaxis1.setMax(maxY);
        yaxis2.setMax(maxY);

        yaxis1.setMin(minY);
        yaxis2.setMin(minY);

        // Replaces the tooltip with a fresh shared one on every response.
        HITooltip tooltip = new HITooltip();
        tooltip.setShared(true);
        options.setTooltip(tooltip);

        options.setYAxis(new ArrayList<HIYAxis>(Arrays.asList(yaxis1, yaxis2)));

        HIStyle styleX = new HIStyle();
        styleX.setColor("#999999");

        HILabels labelsX = new HILabels();
        labelsX.setStyle(styleX);
        // Overrides the labels set a few lines up, so x labels end up grey at default size while
        // both y axes keep the 10px grey labels.
        xaxis.setLabels(labelsX);

        // Categories follow list order, one per entry, matching valuedata by index.
        String[] xaxisArr = new String[detailListData.size()];
        for (int i = 0; i < detailListData.size(); i++) {
            xaxisArr[i] = detailListData.get(i).getData_xline_title();
        }
        xaxis.setCategories(new ArrayList<String>(Arrays.asList(xaxisArr)));
        options.setXAxis(new ArrayList<HIXAxis>(Collections.singletonList(xaxis)));


        Number[] valuedata = new Number[detailListData.size()];
        for (int i = 0; i < detailListData.size(); i++) {
            valuedata[i] = Double.valueOf(detailListData.get(i).getData_value());
        }

        // The reused column gets the new values, replacing the previous response's data.
        column.setData(new ArrayList<Number>(Arrays.asList(valuedata)));
        ArrayList<HISeries> series = new ArrayList<HISeries>();
        series.add(column);
        options.setSeries(series);
        // setOptions alone is followed by reload so the view redraws with the new axes and data.
        chartView.setOptions(options);
        chartView.reload();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reset nulls the injected views; removing the handler callbacks afterwards stops a
        // still-pending delayed request from running.
        ButterKnife.reset(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * When flag is true, shows the list, its separators and the header row, hides the chart and
     * its unit label, and sets the graph icon. Otherwise it does the reverse with the form icon.
     * The flag flips on every click.
     */
    public void onViewClicked() {
        animatorMethod(ivChartChange);
        if (flag ) {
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

    private void animatorMethod(View view) {
        // Fades the icon from transparent to opaque over 300 ms on each toggle.
        ObjectAnimator a = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        a.setDuration(300);
        a.start();
    }
}
