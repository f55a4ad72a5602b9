/*
 * Shows a power station's fault statistics, grouped by fault or by device, either as a two-series
 * column chart or as a list. onCreate binds the views, builds the shared chart options and reads
 * the station id and token, then fetches after a short delay. Each response with code 0 first
 * redraws the chart and then rebuilds the list adapter. Clicking tv_type flips the grouping,
 * changes the query type and fetches again, while the chart-switch click only swaps which view is
 * visible. The mode flag, query type, options and both column series live in fields and are reused
 * by every fetch.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseActivity;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.adapter.FaultListAdapter;
import com.selsalio.cloudview.singlestationmonitor.adapter.FaultListByDeviceAdapter;
import com.selsalio.cloudview.singlestationmonitor.bean.FaultStatisticsResultBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.highsoft.highcharts.Common.HIChartsClasses.HIChart;
import com.highsoft.highcharts.Common.HIChartsClasses.HIColumn;
import com.highsoft.highcharts.Common.HIChartsClasses.HICredits;
import com.highsoft.highcharts.Common.HIChartsClasses.HIExporting;
import com.highsoft.highcharts.Common.HIChartsClasses.HILabels;
import com.highsoft.highcharts.Common.HIChartsClasses.HILegend;
import com.highsoft.highcharts.Common.HIChartsClasses.HIOptions;
import com.highsoft.highcharts.Common.HIChartsClasses.HIPosition;
import com.highsoft.highcharts.Common.HIChartsClasses.HIResetZoomButton;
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

public class FaultStatisticsActivity extends BaseActivity {
    TextView tvFaultValue;
    TextView tvLegendFirst;
    TextView tvLegendSecond;
    RelativeLayout rlLegend;
    HIChartView chartView;
    RecyclerView rvFaultList;
    ImageView ivChartChange;
    RelativeLayout rlList;
    LinearLayout llByFault;
    LinearLayout llByDevice;
    TextView tvType;
    TextView tvRightCompany;
    RelativeLayout rlCompany;
    /**
     * Created along with the activity, so it posts to the main looper; onDestroy clears it so the
     * delayed first fetch cannot run after the screen is gone.
     */
    private Handler handler = new Handler();
    private ProgressDialog progressDialog;
    private String stationId;
    private String token;
    /**
     * True groups by fault, which pairs with qryType "0"; false groups by device, which pairs with
     * "1". This flag picks the adapter, category labels, series names and tooltip unit.
     */
    private boolean isByFaultOrDevice = true;
    /**
     * True while the chart is shown, false while the list is.
     */
    private boolean isChartOrList = true;
    private String qryType = "0";
    /**
     * Built once in initHIOptions, then changed by each initChartsData call and handed to
     * chartView again.
     */
    private HIOptions options;
    /**
     * column1 holds durations on the left axis and column2 holds counts on the right axis; the
     * same two objects get new data on each fetch.
     */
    private HIColumn column1,column2;
    private HIXAxis xaxis;
    private HIYAxis yaxis1,yaxis2;
    private FaultListAdapter faultListAdapter;
    private FaultListByDeviceAdapter faultListByDeviceAdapter;
    /**
     * Views must be injected before any init method touches them, and initHIOptions must create
     * options and both columns before a response can reach initChartsData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fault_statistics);
        ButterKnife.inject(this);

        initToolbar();
        initHIOptions();
        initData();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getAlarmStatisticsFromServer();
            }
        },800);
    }

    /**
     * Creates a new progress dialog for each call and sends the current qryType. Only a response
     * with code 0 is drawn, chart first and then list. Any exception is swallowed, so if the chart
     * step throws, the list update is skipped too. Failures are ignored and the screen keeps its
     * previous content.
     */
    private void getAlarmStatisticsFromServer() {
        progressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.getPowerStationAlarmStatistics(progressDialog, token, stationId, qryType, new DataReceiveListener() {
            @Override
            public void onSuccess(String jsonData) {
                try {
                    FaultStatisticsResultBean faultStatisticsResultBean = JSON.parseObject(jsonData, FaultStatisticsResultBean.class);
                    if (faultStatisticsResultBean.getCode() == 0) {
                        initChartsData(faultStatisticsResultBean.getData());
                        initOtherData(faultStatisticsResultBean.getData());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    /**
     * Each response gets a fresh adapter, so no rows from the previous mode survive a switch. Only
     * by-fault mode writes the total; by-device mode leaves tvFaultValue unchanged.
     */
    private void initOtherData(List<FaultStatisticsResultBean.DataBean> data) {
        if(isByFaultOrDevice) {
            faultListAdapter = new FaultListAdapter(this);
            rvFaultList.setAdapter(faultListAdapter);
            faultListAdapter.setData(data);
            faultListAdapter.notifyDataSetChanged();
            // An empty or null result shows a count of zero.
            tvFaultValue.setText("" + (data != null ? data.size() : 0));
        } else {
            faultListByDeviceAdapter  = new FaultListByDeviceAdapter(this);
            rvFaultList.setAdapter(faultListByDeviceAdapter);
            faultListByDeviceAdapter.setData(data);
            faultListByDeviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the chart settings, both y axes, the x categories, the tooltip formatter and both
     * series' data, then reloads the view. Every array built here is indexed the same way as data,
     * so point i, category i and tooltip label i all come from the same entry.
     */
    private void initChartsData(List<FaultStatisticsResultBean.DataBean> data) {
        // Nothing to chart; leave the list update to initOtherData
        if (data == null || data.isEmpty()) {
            return;
        }
        HIChart chart = new HIChart();
        chart.setZoomType("x");
        chart.setPanning(true);
        // Zoom is limited to the x axis and panning is on; the reset-zoom button's x position is
        // set to 200.
        HIResetZoomButton resetZoomButton = new HIResetZoomButton();
        HIPosition p = new HIPosition();
        p.setX(200);
        resetZoomButton.setPosition(p);
        chart.setResetZoomButton(resetZoomButton);
        options.setChart(chart);

        // The left axis carries durations and the right axis (setOpposite) carries counts; both
        // have five ticks and an empty title.
        yaxis1 = new HIYAxis();
        yaxis1.setLabels(new HILabels());
        yaxis1.setTitle(new HITitle());
        yaxis1.setTickAmount(5);
        yaxis1.setTickColor(HIColor.initWithHexValue("DDDDDD"));
        yaxis1.getTitle().setText("");
        yaxis1.setOffset(0);

        yaxis2 = new HIYAxis();
        yaxis2.setLabels(new HILabels());
        yaxis2.setTitle(new HITitle());
        yaxis2.setTickAmount(5);
        yaxis2.setTickColor(HIColor.initWithHexValue("DDDDDD"));
        yaxis2.getTitle().setText("");
        yaxis2.setOffset(0);
        yaxis2.setOpposite(true);
        // max starts at the first item and min starts at 0, so min only drops below 0 when a later
        // item is negative. For example, durations 3.5, 1.2 and 7 give max 7 and min 0.
        double max = Double.valueOf(data.get(0).getContinue_time());
        double min = 0.00;
        for (int i = 1; i < data.size(); i++) {
            double value = Double.valueOf(data.get(i).getContinue_time());
            if (max < value) {
                max = value;
            } else if(min > value){
                min = value;
            }
        }
        yaxis1.setMax(max);
        yaxis1.setMin(min);
        StringBuffer pointLabels;
        StringBuffer timeTitles;
        String unitSuffix;
        if(isByFaultOrDevice) {
            // Builds a JavaScript array literal of 'code:title' headings. The closing "']" adds a
            // trailing empty entry: items E1/T1 and E2/T2 give ['E1:T1','E2:T2',''], so indexes 0
            // to n-1 still line up with the points.
            pointLabels = new StringBuffer();
            pointLabels.append("['"+escapeJs(data.get(0).getWarning_code())+":"+escapeJs(data.get(0).getErr_title())+"','");
            for(int i = 1; i < data.size(); i++) {
                pointLabels.append(escapeJs(data.get(i).getWarning_code())+":"+escapeJs(data.get(i).getErr_title())+"','");
            }
            pointLabels.append("']");

            // This parallel array holds the preformatted duration texts, which the tooltip shows
            // for the duration series instead of its raw y value.
            timeTitles = new StringBuffer();
            timeTitles.append("['"+escapeJs(data.get(0).getContinue_time_title())+"','");
            for(int i = 1; i < data.size(); i++) {
                timeTitles.append(escapeJs(data.get(i).getContinue_time_title())+"','");
            }
            timeTitles.append("']");

            column1.setName(getString(R.string.Cumulative_duration));
            column2.setName(getString(R.string.device_num));

            // The tooltip appends this unit to the count series' value; the duration series gets
            // no unit.
            unitSuffix = "台";
        } else {
            // In device mode each heading is the full serial number.
            pointLabels = new StringBuffer();
            pointLabels.append("['"+escapeJs(data.get(0).getSn())+"','");
            for(int i = 1; i < data.size(); i++) {
                pointLabels.append(escapeJs(data.get(i).getSn())+"','");
            }
            pointLabels.append("']");

            timeTitles = new StringBuffer();
            timeTitles.append("['"+escapeJs(data.get(0).getContinue_time_title())+"','");
            for(int i = 1; i < data.size(); i++) {
                timeTitles.append(escapeJs(data.get(i).getContinue_time_title())+"','");
            }
            timeTitles.append("']");

            column1.setName(getString(R.string.Cumulative_duration));
            column2.setName(getString(R.string.happen_times));
            unitSuffix = "次";
        }
        HITooltip pToolTip = new HITooltip();
        pToolTip.setShared(true);
        pToolTip.setFollowTouchMove(false);
        // The formatter runs in the chart's JavaScript over the shared tooltip's points. The
        // heading comes from outData at the first point's index, followed by one line per series:
        // a colored dot, the series name, and either the duration text (series 0) or y plus the
        // unit. The values are spliced in as literals, which is why every inserted string goes
        // through escapeJs.
        HIFunction jsFunction = new HIFunction(
                "function () {" +
                        "let outData =" +pointLabels.toString()+
                        ";let timeData =" + timeTitles.toString() +
                        ";let s = '';" +
                        "for(let i =0;i< this.points.length;i++) {" +
                        "let p = this.points[i];" +
                        "if(i == 0) {s +=  outData[p.point.index] }" +
                        "s += '<br/>' + '<span style=\"color:'+p.point.color+'\">●</span> ' + p.series.name + ': ' +(p.series.index == 0 ? timeData[p.point.index] : p.y) + (p.series.index == 0 ? '' : '"+unitSuffix+"');" +
                        "}" +
                        "return s;" +
                        "}"
        );
        pToolTip.setFormatter(jsFunction);
        options.setTooltip(pToolTip);

        HIStyle labelsStyle = new HIStyle();
        labelsStyle.setColor("#999999");
        HILabels labels = new HILabels();
        labels.setStyle(labelsStyle);

        xaxis = new HIXAxis();
        xaxis.setTickLength(0);
        xaxis.setLabels(labels);
        if(isByFaultOrDevice) {
            String[] xLabel = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                xLabel[i] = data.get(i).getWarning_code();
            }
            xaxis.setCategories(new ArrayList<>(Arrays.asList(xLabel)));
            options.setXAxis(new ArrayList<>(Collections.singletonList(xaxis)));
        } else {
            String[] xLabel = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                // Each category is the serial's last four characters. A null serial or one shorter
                // than four characters throws, and the catch leaves that category null.
                try {
                    xLabel[i] = data.get(i).getSn().substring(data.get(i).getSn().length() - 4);
                } catch (Exception e) {

                }
            }
            xaxis.setCategories(new ArrayList<>(Arrays.asList(xLabel)));
            options.setXAxis(new ArrayList<>(Collections.singletonList(xaxis)));
        }

        Number[] durations = new Number[data.size()];
        for (int i = 0; i < data.size(); i++) {
            durations[i] = Double.valueOf(data.get(i).getContinue_time());
        }
        column1.setData(new ArrayList<>(Arrays.asList(durations)));

        // Holds the device amount in by-fault mode and the occurrence count in by-device mode.
        Number[] counts = new Number[data.size()];
        if(isByFaultOrDevice) {
            for (int i = 0; i < data.size(); i++) {
                counts[i] = (double) data.get(i).getAmount();
            }
            column2.setData(new ArrayList<>(Arrays.asList(counts)));
            // yaxis2 takes the largest count as its max and always has a floor of 0.
            max = Double.valueOf(data.get(0).getAmount());
            min = 0.00;
            for (int i = 1; i < data.size(); i++) {
                double value = Double.valueOf(data.get(i).getAmount());
                if (max < value) {
                    max = value;
                } else if(min > value){
                    min = value;
                }
            }
            yaxis2.setMax(max);
            yaxis2.setMin(0);
        } else {
            for (int i = 0; i < data.size(); i++) {
                counts[i] = (double) data.get(i).getHappen_count();
            }
            column2.setData(new ArrayList<>(Arrays.asList(counts)));
            max = Double.valueOf(data.get(0).getHappen_count());
            min = 0.00;
            for (int i = 1; i < data.size(); i++) {
                double value = Double.valueOf(data.get(i).getHappen_count());
                if (max < value) {
                    max = value;
                } else if(min > value){
                    min = value;
                }
            }
            yaxis2.setMax(max);
            yaxis2.setMin(0);
        }
        // The axis order must match the indexes set in initHIOptions: column1 uses axis 0 and
        // column2 uses axis 1.
        options.setYAxis(new ArrayList<>(Arrays.asList(new HIYAxis[]{yaxis1, yaxis2})));
        ArrayList<HISeries> s = new ArrayList<>();
        s.add(column1);
        s.add(column2);
        options.setSeries(s);

        // Reassigning the options and then reloading is what redraws the view with the new data.
        chartView.setOptions(options);
        chartView.reload();
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(Object value) {
        // Backslashes are doubled first so that the backslashes added by the later replacements
        // are not doubled again. For example, it's becomes it\'s, and a null value becomes the
        // text null.
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\r", "\\r")
                .replace("\n", "\\n");
    }

    /**
     * The token defaults to an empty string when none is stored; it is sent with the station id on
     * every fetch.
     */
    private void initData() {
        stationId = getIntent().getStringExtra("stationId");
        token = (String) SPUtils.get(this, "token", "");
        rvFaultList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Sets up what every draw shares: no title, subtitle, export menu, credits or built-in legend,
     * plus the two column series with their colors and axis indexes. These are set here so the
     * chart view already has options before the first response arrives.
     */
    private void initHIOptions() {
        options = new HIOptions();
        HITitle titles = new HITitle();
        titles.setText("");
        options.setTitle(titles);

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
        legend.setLayout("vertical");
        legend.setAlign("left");
        legend.setX(120);
        legend.setVerticalAlign("top");
        legend.setY(100);
        legend.setEnabled(false);
        legend.setBackgroundColor(HIColor.initWithHexValue("FFFFFF"));
        options.setLegend(legend);

        column1 = new HIColumn();
        column1.setTooltip(new HITooltip());
        column1.getTooltip().setValueSuffix(" 度");
        column1.setColor(HIColor.initWithRGBA(29, 137, 228, 1.0));
        column1.setBorderWidth(0);
        column1.setBorderRadius(2);
        column1.setYAxis(0);

        column2 = new HIColumn();
        column2.setTooltip(new HITooltip());
        column2.getTooltip().setValueSuffix(" 度");
        column2.setColor(HIColor.initWithRGBA(140, 196, 77, 1.0));
        column2.setBorderWidth(0);
        column2.setBorderRadius(2);
        column2.setYAxis(1);

        ArrayList<HISeries> s = new ArrayList<>();
        s.add(column1);
        s.add(column2);
        options.setSeries(s);

        chartView.setOptions(options);
    }

    /**
     * Uses the toolbar as the action bar with an empty title; the back icon closes the screen.
     */
    private void initToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        mToolbar.setNavigationIcon(R.drawable.nav_back);
        mToolbar.setBackgroundResource(R.drawable.nav_bg);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed fetch so it cannot touch views after ButterKnife.reset nulls
        // them.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_chart_change:
                animatorMethod(ivChartChange);
                // The branch reads the state before flipping it. While the chart is showing, a
                // click reveals the list, hides the chart, legend and unit row, and sets the icon
                // for switching back.
                if (isChartOrList) {
                    rlList.setVisibility(View.VISIBLE);
                    chartView.setVisibility(View.GONE);
                    rlLegend.setVisibility(View.GONE);
                    rlCompany.setVisibility(View.GONE);
                    ivChartChange.setBackgroundResource(R.drawable.chart_ic_graph);
                } else {
                    rlList.setVisibility(View.GONE);
                    chartView.setVisibility(View.VISIBLE);
                    rlLegend.setVisibility(View.VISIBLE);
                    rlCompany.setVisibility(View.VISIBLE);
                    ivChartChange.setBackgroundResource(R.drawable.chart_ic_form);
                }
                isChartOrList = !isChartOrList;
                break;
            case R.id.tv_type:
                // The mode flips before the labels are set and the refetch runs, so the response
                // is drawn in the new mode. tvType then names the other mode, the one the next
                // click would switch to.
                isByFaultOrDevice = !isByFaultOrDevice;
                if(isByFaultOrDevice) {
                    qryType = "0";
                    llByFault.setVisibility(View.VISIBLE);
                    llByDevice.setVisibility(View.GONE);
                    tvType.setText(getString(R.string.by_device));
                    tvLegendSecond.setText(getString(R.string.device_num));
                    tvRightCompany.setText(getString(R.string.equip_unit));
                } else {
                    qryType = "1";
                    llByFault.setVisibility(View.GONE);
                    llByDevice.setVisibility(View.VISIBLE);
                    tvType.setText(getString(R.string.by_fault));
                    tvLegendSecond.setText(getString(R.string.happen_times));
                    tvRightCompany.setText(getString(R.string.times));
                }
                getAlarmStatisticsFromServer();
                break;
        }
    }

    /**
     * Fades the view in from transparent to opaque over 300 ms.
     */
    private void animatorMethod(View view) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        alpha.setDuration(300);
        alpha.start();
    }
}
