/*
 * Shows one inverter's readings for a single day, either as a Highcharts line chart or as a list,
 * and lets the user step or pick the day and choose which readings (targets) to fetch. initView
 * inflates and binds the layout, builds one shared HIOptions with two y axes and two reusable
 * series, and creates the date dialog. initData reads the token and the inverter serial from the
 * hosting InverterChartsActivity and schedules the first fetch. Every fetch goes through
 * getPowerFromServer, whose success callback feeds the parsed data to setHightChartsPowerData for
 * the chart and to initOtherDatas for the total and the list. Date arrows, the date dialog and the
 * target-selection activity all end by calling getPowerFromServer again, while flag records
 * whether the chart or the list is showing.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.adapter.InverterFeatureListAdapter;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.activity.InverterChartsActivity;
import com.selsalio.cloudview.realtimemonitor.activity.InverterFeatureSelectionActivity;
import com.selsalio.cloudview.realtimemonitor.bean.InverterPowerResultBean;
import com.selsalio.cloudview.realtimemonitor.bean.InverterTargetLineRequestBean;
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

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves as its own click listener for the day arrows, the more-parameters text and the chart
 * toggle, and as the date dialog's listener through onDateSet.
 */
public class InverterDayPowerFragment extends BaseFragment implements DateTimeDialogOnlyYMD.MyOnDateSetListener,
        View.OnClickListener {

    /**
     * View fields are assigned by the generated view injector in initView and set to null by
     * ButterKnife.reset in onDestroy, so they must not be used outside that span.
     */
    ImageView ivBefore;
    ImageView ivAfter;
    TextView tvGenerationTitle;
    TextView tvGenerationValue;
    TextView tvGenerationCompany;

    ImageView ivChartChange;
    TextView tvLegendFirst;
    TextView tvLegendSecond;
    ImageView ivLegendSecond;
    TextView tvLeftCompany;
    TextView tvRightCompany;
    TextView tvMorePara;
    RelativeLayout rlLegend;
    RelativeLayout rlCompany;
    View viewTop;
    View viewBottom;
    LinearLayout llFeatureTitle;
    RecyclerView rvFeatureList;
    RelativeLayout rlFeature1;
    TextView tvFeatureTitle1;
    TextView tvFeature1Company;
    TextView tvFeatureTitle2;
    TextView tvFeature2Company;
    RelativeLayout rlGenerationInfo;
    RelativeLayout rlBefore;
    RelativeLayout rlAfter;

    HIChartView chartViewPower;
    /**
     * Read in initData through SPUtils with an empty default, and sent with every request.
     */
    private String token;
    TextView tvDateSelected;
    RelativeLayout rlChooseDate;
    /**
     * Copied from the host activity; while it is empty, getPowerFromServer returns without
     * fetching, so nothing loads.
     */
    private String inverterSN;
    /**
     * true while the chart is showing and false while the list is; onClick flips it after
     * switching views, and initOtherDatas reads it to decide whether to reveal the list.
     */
    private boolean flag = true;
    /**
     * 0 shows the day-total texts; any other value makes them INVISIBLE, which still keeps their
     * space in the layout.
     */
    private int is_hidden_report;
    /**
     * Tags the target-selection launch so onActivityResult can pick out its reply.
     */
    private static final int INVERTER_FEATURE_REQUEST_CODE = 0x2711;
    /**
     * Today's date as yyyy-MM-dd, fixed once in initData. The forward arrow and onDateSet compare
     * the shown date against this exact string to decide whether a later day may be requested.
     */
    private String nowTime;

    private DateTimeDialogOnlyYMD dateTimeDialogOnlyYMD;
    /**
     * Built once in initHIOptions and mutated in place on every render; axes, tooltip and series
     * set for one day replace those of the previous day.
     */
    private HIOptions options;
    /**
     * Both series are reused across renders: series1 always carries the first target on y axis
     * index 1, and series2 the second target on index 0.
     */
    private HIArea series1;
    private HIArea series2;
    private HIYAxis yAxis1, yAxis2;
    /**
     * The target keys sent with each request. It starts as the single key added in onCreate and is
     * replaced wholesale by the selection activity's result.
     */
    private List<String> targetNames;
    private HIColor hiColor;
    private InverterFeatureListAdapter inverterFeatureListAdapter;
    /**
     * Per-target data from the last successful response; the chart toggle hides the list while it
     * is null.
     */
    private List<InverterPowerResultBean.DataBean.DetailListDataBean> detailListData;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetNames = new ArrayList<>();
        targetNames.add("Pac");
    }

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.fragment_inverter_day_power, null);
        // Binding must come before initHIOptions, which hands its options to chartViewPower and
        // would otherwise meet a null field.
        ButterKnife.inject(this, view);
        initHIOptions();
        dateTimeDialogOnlyYMD = new DateTimeDialogOnlyYMD(getActivity(), this,
                true, true, true, true);
        return view;
    }


    @Override
    protected void initData() {
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
        // The cast ties this fragment to InverterChartsActivity; hosted by any other activity it
        // throws ClassCastException here.
        InverterChartsActivity inverterChartsActivity = (InverterChartsActivity) getActivity();
        inverterSN = inverterChartsActivity.inverterSN;
        is_hidden_report = inverterChartsActivity.is_hidden_report;
        if (is_hidden_report == 0) {
            tvGenerationTitle.setVisibility(View.VISIBLE);
            tvGenerationValue.setVisibility(View.VISIBLE);
            tvGenerationCompany.setVisibility(View.VISIBLE);
        } else {
            tvGenerationTitle.setVisibility(View.INVISIBLE);
            tvGenerationValue.setVisibility(View.INVISIBLE);
            tvGenerationCompany.setVisibility(View.INVISIBLE);
        }
        // dateAndTimeNow is a field initializer, so the first label is the date at the moment the
        // fragment object was built, formatted as yyyy-MM-dd.
        nowTime = mFormatter.format(dateAndTimeNow.getTime());
        tvDateSelected.setText(nowTime);
        rlAfter.setOnClickListener(null); // 设置不可点击状态
        // Per-target readings appear in a vertical RecyclerView whose data initOtherDatas fills
        // later.
        inverterFeatureListAdapter = new InverterFeatureListAdapter(mContext);
        rvFeatureList.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        rvFeatureList.setAdapter(inverterFeatureListAdapter);


        // The first fetch runs 800 ms later and reads the date label at that moment, so a date
        // changed in the meantime is the one fetched. onDestroy removes this pending runnable if
        // the fragment goes away first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPowerFromServer(tvDateSelected.getText().toString());
            }
        }, 800);

        initListener();


    }

    /**
     * onClick and onDateSet later swap the arrows' listeners between this fragment and null to
     * enable or disable stepping at the date bounds.
     */
    private void initListener() {
        rlAfter.setOnClickListener(this);
        rlBefore.setOnClickListener(this);
        tvMorePara.setOnClickListener(this);
        ivChartChange.setOnClickListener(this);
    }

    /**
     * Requests the day's data for date (the yyyy-MM-dd text shown in tvDateSelected) and the
     * current targetNames. Without a serial it returns at once and the screen keeps what it
     * showed. Each call creates a new progress dialog and passes it to the API helper.
     */
    private void getPowerFromServer(String date) {
        if (TextUtils.isEmpty(inverterSN)) {
            return;
        }
        InverterTargetLineRequestBean inverterTargetLineRequestBean = new InverterTargetLineRequestBean();
        inverterTargetLineRequestBean.setDate(date);
        inverterTargetLineRequestBean.setSn(inverterSN);
        inverterTargetLineRequestBean.setTarget_key(targetNames);
        progressDialog = UiUtils.progressDialogManger(mContext);
        // onFailed does nothing, so a failed call leaves the chart, total and list as they were.
        SelsalioAPIs.statInverterTargetLine(progressDialog, token, inverterTargetLineRequestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                Log.d("result", result);
                // Any exception from parsing or rendering is swallowed. The chart is rendered
                // first, in its own try, so a point it can't draw still lets the total and the
                // list show the new day.
                try {
                    // fastjson maps the whole JSON body onto InverterPowerResultBean; a malformed
                    // body throws here and the outer catch drops the response.
                    InverterPowerResultBean powerResultBean = JSON.parseObject(result, InverterPowerResultBean.class);
                    try {
                        initData(powerResultBean.getData());
                    } catch (Exception e) {
                    }
                    // Runs even when the chart render throws. If getData() is null, initOtherDatas
                    // throws instead and the outer catch ends the callback.
                    initOtherDatas(powerResultBean.getData());
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(String errorCode) {

            }
        });
    }


    /**
     * Passes only the per-target list to the chart; a null dataBean throws here and the caller's
     * catch absorbs it.
     */
    private void initData(InverterPowerResultBean.DataBean dataBean) {
        List<InverterPowerResultBean.DataBean.DetailListDataBean> detailData = dataBean.getDetail_list_data();
        setHightChartsPowerData(detailData);
    }

    /**
     * Rebuilds the chart from up to two targets. Zero targets clear the series and reload an empty
     * chart; one draws series1 alone; two draw series1 and series2 against separate y axes; any
     * other count leaves chart and legend as they were. The x categories, point values and tooltip
     * times all come from the first target's points, so the second target's values line up with
     * them by index.
     */
    private void setHightChartsPowerData(List<InverterPowerResultBean.DataBean.DetailListDataBean> detailData) {
        // Removes both reusable series from the options; the next non-empty render sets a fresh
        // series list.
        if (detailData == null || detailData.size() == 0) {
            options.setSeries(null);
            chartViewPower.setOptions(options);
            chartViewPower.reload();
            return;
        }
        // The first target's unit, spliced into the one-target tooltip text.
        String unit0 = detailData.get(0).getUnit();
        int size = detailData.size();
        // With one target, the second legend entry and the right-hand unit label are hidden.
        if (size == 1) {
            tvLegendFirst.setText(detailData.get(0).getTarget_cn());
            tvLeftCompany.setText(unit0);
            tvLegendSecond.setVisibility(View.GONE);
            ivLegendSecond.setVisibility(View.GONE);
            tvRightCompany.setVisibility(View.GONE);
            HIXAxis xaxis = new HIXAxis();
            xaxis.setTickLength(0);

            //初始化x轴的日期数据
            double mMax = 0;
            double mMin = 0;
            // One category label per point of the first target, in the same order, so category i
            // lines up with point i.
            String[] outUseDates = new String[detailData.get(0).getTarget_data().size()];
            try {
                mMax = Double.valueOf(detailData.get(0).getTarget_data().get(0).getData_value());
                mMin = Double.valueOf(detailData.get(0).getTarget_data().get(0).getData_value());
            } catch (Exception e) {
            }
            for (int i = 0; i < detailData.get(0).getTarget_data().size(); i++) {
                String date1 = DateUtils.dateSpecifiedFormat(detailData.get(0).getTarget_data().get(i).getData_xline_title(), "yyyy-MM-dd HH:mm:ss", "HH:00");
                outUseDates[i] = date1;
                // Labels use the HH:00 pattern; one that formats to 00:00 is shown as 24:00
                // instead.
                if ("00:00".equals(date1)) {
                    outUseDates[i] = "24:00";
                }
            }

            // Every category keeps its label, but a tick and label are drawn only every 36
            // categories, and the first label is suppressed.
            xaxis.setTickInterval(36);
            xaxis.setShowFirstLabel(false);
            // When the first target has exactly 289 points, the last label is suppressed as well.
            if (detailData.get(0).getTarget_data().size() == 289) {
                xaxis.setShowLastLabel(false);
            }
            // Same gray, 10px label style that the y axes get in initHIOptions.
            HILabels hiLabels = new HILabels();
            hiLabels.setStyle(new HIStyle());
            hiLabels.getStyle().setColor("#999999");
            hiLabels.getStyle().setFontSize("10px");
            xaxis.setLabels(hiLabels);

            xaxis.getLabels().setRotation(0);
            xaxis.setCategories(new ArrayList<>(Arrays.asList(outUseDates)));
            // Replaces the whole x-axis list in the shared options; the double-brace list is an
            // anonymous ArrayList subclass holding just this axis.
            options.setXAxis(new ArrayList<HIXAxis>() {{
                add(xaxis);
            }});

            ArrayList<Number> unpowerData1 = new ArrayList<>();
            for (int i = 0; i < detailData.get(0).getTarget_data().size(); i++) {
                // Double.valueOf throws on a null or non-numeric value, which aborts this render
                // before reload; the caller's catch swallows the exception.
                double dataValue = Double.valueOf(detailData.get(0).getTarget_data().get(i).getData_value());
                if (dataValue > mMax) {
                    mMax = dataValue;
                } else if (dataValue < mMin) {
                    mMin = dataValue;
                }
                unpowerData1.add(dataValue);
            }
            // series1 is reused, so its data, name and type are overwritten on every render.
            series1.setData(unpowerData1);
            series1.setName(detailData.get(0).getTarget_cn());
            series1.getTooltip().setValueDecimals(2);
            ArrayList<HISeries> mlist = new ArrayList<>();
            // The spline type draws this HIArea series as a smooth line rather than a filled area.
            series1.setType("spline");
            mlist.add(series1);
            // Builds a JavaScript array literal of HH:mm times, one per point, each passed through
            // escapeJsString. Every element is followed by ',' and the literal closes with '], so
            // two points at 08:00 and 08:05 give ['08:00','08:05',''], whose trailing empty entry
            // no point index reaches.
            StringBuffer timestampStr = new StringBuffer();
            timestampStr.append("['");
            for (int i = 0; i < detailData.get(0).getTarget_data().size(); i++) {
                timestampStr.append(escapeJsString(DateUtils.dateSpecifiedFormat(detailData.get(0).getTarget_data().get(i).getData_xline_title(), "yyyy-MM-dd HH:mm:ss", "HH:mm")) + "','");
            }
            timestampStr.append("']");
            HITooltip tooltip = new HITooltip();
            tooltip.setShared(true);
            // The formatter runs in the chart's JavaScript. It starts with the time at the first
            // hovered point's index, then adds one line per point with a colored dot, the series
            // name, the raw y value and unit0. Both spliced strings pass through escapeJsString,
            // so a quote in the data stays inside its JS string literal.
            String s = "function () {" + "let outData = " + timestampStr.toString() + ";" + "let s = '';" + "for(let i =0;i< this.points.length;i++) " + "{let p = this.points[i];" + "if(i == 0) {s +=  outData[p.point.index] }" +
                    "s += '<br/>' + " + "'<span style=\"color:'+p.point.color+'\">●</span> ' + " +
                    "p.series.name + ': ' +" +
                    "p.y + '" + escapeJsString(unit0) + "';}" +
                    "return s;}";
            tooltip.setFormatter(new HIFunction(s));
            options.setTooltip(tooltip);
            // The lone series is bound to yAxis2 (index 1); making it not opposite puts that axis
            // on the left, matching the unit in tvLeftCompany.
            yAxis2.setOpposite(false);
            options.setSeries(mlist);
            chartViewPower.setOptions(options);
            // reload re-renders the view from the updated options.
            chartViewPower.reload();
        } else if (size == 2) {

            // With two targets, names and units go to both legend entries and both side labels,
            // and the second-target views hidden by a one-target render are shown again.
            tvLegendFirst.setText(detailData.get(0).getTarget_cn());
            tvLegendSecond.setText(detailData.get(1).getTarget_cn());
            tvLeftCompany.setText(detailData.get(0).getUnit());
            tvRightCompany.setText(detailData.get(1).getUnit());

            tvLegendSecond.setVisibility(View.VISIBLE);
            ivLegendSecond.setVisibility(View.VISIBLE);
            tvRightCompany.setVisibility(View.VISIBLE);

            HIXAxis xaxis = new HIXAxis();
            xaxis.setTickLength(0);
            if (detailData.get(0).getTarget_data().size() == 289) {
                xaxis.setShowLastLabel(false);
            }
            //初始化x轴的日期数据
            double mMax = 0;
            double mMin = 0;
            String[] outUseDates = new String[detailData.get(0).getTarget_data().size()];
            try {
                mMax = Double.valueOf(detailData.get(0).getTarget_data().get(0).getData_value());
                mMin = Double.valueOf(detailData.get(0).getTarget_data().get(0).getData_value());
            } catch (Exception e) {
            }
            for (int i = 0; i < detailData.get(0).getTarget_data().size(); i++) {
                // This branch formats hours with H:00, which drops the leading zero, so midnight
                // is matched as 0:00 before being relabelled 24:00, and other labels read like
                // 9:00 rather than 09:00.
                String date1 = DateUtils.dateSpecifiedFormat(detailData.get(0).getTarget_data().get(i).getData_xline_title(), "yyyy-MM-dd HH:mm:ss", "H:00");
                outUseDates[i] = date1;
                if ("0:00".equals(date1)) {
                    outUseDates[i] = "24:00";
                }
            }
            xaxis.setTickInterval(36);
            xaxis.setShowFirstLabel(false);
            if (detailData.size() == 289) {
                xaxis.setShowLastLabel(false);
            }
            HILabels hiLabels = new HILabels();
            hiLabels.setStyle(new HIStyle());
            hiLabels.getStyle().setColor("#999999");
            hiLabels.getStyle().setFontSize("10px");
            xaxis.setLabels(hiLabels);

            xaxis.getLabels().setRotation(0);
            xaxis.setCategories(new ArrayList<>(Arrays.asList(outUseDates)));
            options.setXAxis(new ArrayList<HIXAxis>() {{
                add(xaxis);
            }});

            ArrayList<Number> unpowerData1 = new ArrayList<>();
            for (int i = 0; i < detailData.get(0).getTarget_data().size(); i++) {
                double dataValue = Double.valueOf(detailData.get(0).getTarget_data().get(i).getData_value());
                if (dataValue > mMax) {
                    mMax = dataValue;
                } else if (dataValue < mMin) {
                    mMin = dataValue;
                }
                unpowerData1.add(dataValue);
            }
            series1.setData(unpowerData1);
            series1.getTooltip().setValueDecimals(2);

            ArrayList<HISeries> mlist = new ArrayList<>();
            series1.setType("spline");
            series1.setName(detailData.get(0).getTarget_cn());

            // Reads the second target's first point, so an empty second list throws here and the
            // render is abandoned.
            double mMax2 = Double.valueOf(detailData.get(1).getTarget_data().get(0).getData_value());
            double mMin2 = Double.valueOf(detailData.get(1).getTarget_data().get(0).getData_value());

            ArrayList<Number> unpowerData2 = new ArrayList<>();
            for (int i = 0; i < detailData.get(1).getTarget_data().size(); i++) {
                double dataValue = Double.valueOf(detailData.get(1).getTarget_data().get(i).getData_value());
                if (dataValue > mMax2) {
                    mMax2 = dataValue;
                } else if (dataValue < mMin2) {
                    mMin2 = dataValue;
                }
                unpowerData2.add(dataValue);
            }
            series2.setData(unpowerData2);
            series2.setName(detailData.get(1).getTarget_cn());
            // Order matters for the tooltip: series index 0 is series1 and index 1 is series2,
            // which is how the unit array below is indexed.
            mlist.add(series1);
            mlist.add(series2);
            StringBuffer timestampStr = new StringBuffer();
            timestampStr.append("['");
            for (int i = 0; i < detailData.get(0).getTarget_data().size(); i++) {
                timestampStr.append(escapeJsString(DateUtils.dateSpecifiedFormat(detailData.get(0).getTarget_data().get(i).getData_xline_title(), "yyyy-MM-dd HH:mm:ss", "HH:mm")) + "','");
            }
            timestampStr.append("']");


            HITooltip tooltip = new HITooltip();
            // Units are collected per target in series order; for units W and V this gives
            // ['W','V',''], so unitData[p.series.index] gives each tooltip line its own unit.
            StringBuffer unitStr = new StringBuffer();
            unitStr.append("['");
            for (int i = 0; i < detailData.size(); i++) {
                unitStr.append(escapeJsString(detailData.get(i).getUnit()) + "','");
            }
            unitStr.append("']");
            tooltip.setShared(true);
            String s = "function () {" + "let outData = " + timestampStr.toString() + ";" +
                    "let unitData = " + unitStr.toString() + ";" +
                    "let s = '';" +
                    "for(let i =0;i< this.points.length;i++) " +
                    "{let p = this.points[i];" +
                    "if(i == 0) {s +=  outData[p.point.index] }" +
                    "s += '<br/>' + " +
                    "'<span style=\"color:'+p.point.color+'\">●</span> ' + " +
                    "p.series.name + ': ' +" +
                    "p.y + unitData[p.series.index];" +
                    "}" +
                    "return s;}";
            tooltip.setFormatter(new HIFunction(s));
            options.setTooltip(tooltip);
            // 右边y轴和对应的数据线
            yAxis1.setOpposite(true);
            options.setSeries(mlist);
            chartViewPower.setOptions(options);
            chartViewPower.reload();
        }
    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ' ' || c == ':' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Fills the day total and the list under the chart from the same response the chart used.
     */
    private void initOtherDatas(InverterPowerResultBean.DataBean dataBean) {
        String title = dataBean.getTitle();
        // A missing or non-numeric total leaves 0.0. The number is shown through Double's string
        // form, so a total of 1234 appears as 1234.0.
        double total_data = 0.0f;
        try {
            total_data = Double.valueOf(dataBean.getTotal_data());
        } catch (Exception e) {
        }
        String unit = dataBean.getUnit();
        tvGenerationTitle.setText(title);
        tvGenerationValue.setText(total_data + "");
        tvGenerationCompany.setText(unit);

        detailListData = dataBean.getDetail_list_data();
        String last_date = dataBean.getLast_date();
        // A null list hides the RecyclerView. Otherwise it is made visible only in list mode (flag
        // false); in chart mode its visibility is left unchanged.
        if (detailListData == null) {
            rvFeatureList.setVisibility(View.GONE);
        } else {
            if (!flag) {
                rvFeatureList.setVisibility(View.VISIBLE);
            }
            // With one target, the first header column is hidden and the target's name and unit go
            // into the second header. The adapter gets the same filtered list twice, with its
            // boolean set to true.
            if (detailListData.size() == 1) {
                rlFeature1.setVisibility(View.GONE);
                String target_cn = detailListData.get(0).getTarget_cn();
                tvFeatureTitle2.setText(target_cn);
                String unit2 = detailListData.get(0).getUnit();
                // A unit is wrapped in parentheses, so kW shows as (kW); an empty or null unit
                // shows nothing.
                if (!TextUtils.isEmpty(unit2)) {
                    tvFeature2Company.setText("(" + unit2 + ")");
                } else {
                    tvFeature2Company.setText("");
                }
                List<InverterPowerResultBean.DataBean.DetailListDataBean.TargetDataBean> target_data = detailListData.get(0).getTarget_data();
                List<InverterPowerResultBean.DataBean.DetailListDataBean.TargetDataBean> second_list = new ArrayList<>();
                for (int i = 0; i < target_data.size(); i++) {
                    // A point is kept only when DateUtils.compareTime returns true for last_date
                    // and the point's time, both in yyyy-MM-dd HH:mm:ss; kept points stay in
                    // order.
                    boolean compareTime = DateUtils.compareTime(last_date, target_data.get(i).getData_xline_title(), "yyyy-MM-dd HH:mm:ss");
                    if (compareTime) {
                        second_list.add(target_data.get(i));
                    }
                }

                inverterFeatureListAdapter.setData(second_list, second_list, true);
                inverterFeatureListAdapter.notifyDataSetChanged();
            } else if (detailListData.size() == 2) {
                rlFeature1.setVisibility(View.VISIBLE);
                String target_cn = detailListData.get(0).getTarget_cn();
                tvFeatureTitle1.setText(target_cn);
                String unit2 = detailListData.get(0).getUnit();
                if (!TextUtils.isEmpty(unit2)) {
                    tvFeature1Company.setText("(" + unit2 + ")");
                } else {
                    tvFeature1Company.setText("");
                }
                String target_cn1 = detailListData.get(1).getTarget_cn();
                tvFeatureTitle2.setText(target_cn1);
                String unit4 = detailListData.get(1).getUnit();
                if (!TextUtils.isEmpty(unit4)) {
                    tvFeature2Company.setText("(" + unit4 + ")");
                } else {
                    tvFeature2Company.setText("");
                }
                List<InverterPowerResultBean.DataBean.DetailListDataBean.TargetDataBean> target_data = detailListData.get(0).getTarget_data();
                List<InverterPowerResultBean.DataBean.DetailListDataBean.TargetDataBean> target_list_one = new ArrayList<>();
                List<InverterPowerResultBean.DataBean.DetailListDataBean.TargetDataBean> target_data2 = detailListData.get(1).getTarget_data();
                List<InverterPowerResultBean.DataBean.DetailListDataBean.TargetDataBean> target_list_two = new ArrayList<>();

                for (int i = 0; i < target_data.size(); i++) {
                    boolean compareTime = DateUtils.compareTime(last_date, target_data.get(i).getData_xline_title(), "yyyy-MM-dd HH:mm:ss");
                    if (compareTime) {
                        target_list_one.add(target_data.get(i));
                    }
                }

                for (int i = 0; i < target_data2.size(); i++) {
                    boolean compareTime = DateUtils.compareTime(last_date, target_data2.get(i).getData_xline_title(), "yyyy-MM-dd HH:mm:ss");
                    if (compareTime) {
                        target_list_two.add(target_data2.get(i));
                    }
                }
                inverterFeatureListAdapter.setData(target_list_one, target_list_two, false);
                inverterFeatureListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds the chart settings shared by every render and hands them to chartViewPower once;
     * later renders mutate this same object and reload. It needs chartViewPower already bound, and
     * getString needs the fragment attached to a context.
     */
    private void initHIOptions() {
        options = new HIOptions();
        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        yAxis1 = new HIYAxis();
        yAxis1.setTitle(new HITitle());
        yAxis1.setOffset(0);
        yAxis1.setTickColor(HIColor.initWithHexValue("DDDDDD"));
        // Both y axes use a tick amount of 7, so their tick positions line up with each other.
        yAxis1.setTickAmount(7);
        HILabels hiLabels = new HILabels();
        hiLabels.setStyle(new HIStyle());
        hiLabels.getStyle().setColor("#999999");
        hiLabels.getStyle().setFontSize("10px");
        yAxis1.getTitle().setText("");
        yAxis1.setLabels(hiLabels);

        yAxis2 = new HIYAxis();
        yAxis2.setTickAmount(7);
        yAxis2.setTickColor(HIColor.initWithHexValue("DDDDDD"));
        yAxis2.setTitle(new HITitle());
        // yAxis2 reuses the HILabels instance of yAxis1, so changing that style changes both axes.
        yAxis2.setLabels(hiLabels);
        yAxis2.setOffset(0);
        yAxis2.getTitle().setText("");
        // 如果双线柱状图的话使用此方法，分别设置yAxis，yAxis2
        options.setYAxis(new ArrayList<>(Arrays.asList(yAxis1, yAxis2)));

        HITooltip tooltip = new HITooltip();
        tooltip.setShared(true);
        options.setTooltip(tooltip);

        HIExporting hiExporting = new HIExporting();
        hiExporting.setEnabled(false);
        options.setExporting(hiExporting);

        // The built-in legend is switched off; tvLegendFirst and tvLegendSecond show the series
        // names instead.
        HILegend legend = new HILegend();
        legend.setShadow(false);
        legend.setEnabled(false);
        legend.setVerticalAlign("top");
        legend.setAlign("right");

        options.setLegend(legend);


        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setArea(new HIArea());
        plotOptions.getArea().setMarker(new HIMarker());
        plotOptions.getArea().getMarker().setEnabled(false);
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setGrouping(false);
        plotOptions.getColumn().setShadow(false);
        plotOptions.getColumn().setBorderWidth(0);
        plotOptions.getColumn().setBorderRadius(2);
        options.setPlotOptions(plotOptions);

        // series1 is bound to y axis index 1 and series2 to index 0; both draw without point
        // markers in the fixed colors set here.
        series1 = new HIArea();
        series1.setType("spline");
        series1.setTooltip(new HITooltip());
        // This suffix sits on the series' own tooltip, while each render replaces the chart
        // tooltip with a custom formatter that appends its own units.
        series1.getTooltip().setValueSuffix("W");
        series1.setYAxis(1);
        HIMarker hiMarker = new HIMarker();
        hiMarker.setEnabled(false);
        series1.setColor(HIColor.initWithRGBA(0x03, 0xbb, 0xd6, 1));
        series1.setLineColor(HIColor.initWithRGBA(0x03, 0xbb, 0xd6, 1));
        series1.setMarker(hiMarker);


        series2 = new HIArea();
        series2.setYAxis(0);
        series2.setType("spline");
        series2.setTooltip(new HITooltip());
        series2.getTooltip().setValueSuffix(getString(R.string.watt));
        HIMarker hiMarker1 = new HIMarker();
        hiMarker1.setEnabled(false);
        series2.setMarker(hiMarker1);

        series2.setLineColor(HIColor.initWithRGBA(0x8c, 0xc4, 0x4d, 1));
        series2.setColor(HIColor.initWithRGBA(0x8c, 0xc4, 0x4d, 1));

        // Starts with both series in place; setHightChartsPowerData later replaces this list with
        // one series, two series or null.
        options.setSeries(new ArrayList<>(Arrays.asList(series1, series2)));

        chartViewPower.setOptions(options);
    }

    /**
     * Date format for the label, nowTime, the forward-step parse and onDateSet. The string
     * comparisons with nowTime and the earliest day depend on this exact form.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Captured when the fragment object is constructed, so nowTime reflects that moment, not the
     * time initData runs.
     */
    Calendar dateAndTimeNow = Calendar.getInstance(Locale.CHINA);
    /**
     * Used only to delay the first fetch, and cleared in onDestroy.
     */
    private Handler handler = new Handler();


    /**
     * Reached through the listener the view injector sets on rl_choose_date; toggles the date
     * dialog, whose choice comes back through onDateSet.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_date:
                dateTimeDialogOnlyYMD.hideOrShow();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // reset nulls every bound view, and removing handler callbacks keeps the delayed first
        // fetch from running after that.
        super.onDestroy();
        ButterKnife.reset(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Handles the day arrows, the more-parameters text and the chart toggle, all registered in
     * initListener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_after:
                // Forward step: nothing happens when the shown date already equals nowTime.
                String currentTime = tvDateSelected.getText().toString().trim();
                if (nowTime.equals(currentTime)) {
                    return; // 最大时间，不能再访问后一天了
                }
                // A forward step always leaves an earlier day behind, so the back arrow is
                // re-enabled.
                ivBefore.setBackgroundResource(R.drawable.chart_arrow_left_pre);
                rlBefore.setOnClickListener(this);
                currentTime = UiUtils.getPreOrNextDay(currentTime, 1);
                // Reaching nowTime disables the forward arrow by clearing its listener and showing
                // the plain arrow drawable; otherwise it stays active.
                if (nowTime.equals(currentTime)) {
                    ivAfter.setBackgroundResource(R.drawable.chart_arrow_right);
                    rlAfter.setOnClickListener(null);
                } else {
                    ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
                    rlAfter.setOnClickListener(this);
                }
                // A computed date later than the current clock returns before the label or data
                // change. If parsing throws, the exception is swallowed and the step still goes
                // ahead.
                try {
                    Date date1 = mFormatter.parse(currentTime);
                    if (date1.getTime() > System.currentTimeMillis()) {
                        return;
                    }
                    // Passes the step to the date dialog (second argument 1 here, 0 in the
                    // backward case), only when the date parsed and is not in the future.
                    dateTimeDialogOnlyYMD.setTimeBeforeOrAfter(3, 1);
                } catch (Exception e) {
                }
                tvDateSelected.setText(currentTime);
                getPowerFromServer(currentTime);
                break;
            case R.id.rl_before:
                // Backward step: the forward arrow is always re-enabled. There is no check before
                // stepping, but landing on the earliest-day literal clears the back arrow's
                // listener, so one click from the day after it reaches it and the arrow stops
                // working there.
                ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
                rlAfter.setOnClickListener(this);
                currentTime = UiUtils.getPreOrNextDay(tvDateSelected.getText().toString().trim(), 0);
                tvDateSelected.setText(currentTime);
                if ("2010-01-01".equals(currentTime)) {
                    ivBefore.setBackgroundResource(R.drawable.chart_arrow_left);
                    rlBefore.setOnClickListener(null);
                } else {
                    ivBefore.setBackgroundResource(R.drawable.chart_arrow_left_pre);
                    rlBefore.setOnClickListener(this);
                }
                dateTimeDialogOnlyYMD.setTimeBeforeOrAfter(3, 0);
                getPowerFromServer(currentTime);
                break;
            case R.id.tv_more_para:
                // Opens the target picker with the serial and the current keys. putExtra needs
                // targetNames to be Serializable, which the ArrayList created in onCreate is.
                Intent inverterFeatureSelectionIntent = new Intent(mContext, InverterFeatureSelectionActivity.class);
                inverterFeatureSelectionIntent.putExtra("inverterSN", inverterSN);
                inverterFeatureSelectionIntent.putExtra("targetNames", (Serializable) targetNames);
                startActivityForResult(inverterFeatureSelectionIntent, INVERTER_FEATURE_REQUEST_CODE);
                break;
            // Switches between chart mode (flag true) and list mode: the chart, legend and unit
            // rows trade places with the divider views, header and list. The list is shown only
            // once data has arrived, and flag flips after the views change.
            case R.id.iv_chart_change:
                animatorMethod(ivChartChange);
                if (flag) {
                    ivChartChange.setBackgroundResource(R.drawable.chart_ic_graph);
                    rlLegend.setVisibility(View.GONE);
                    rlCompany.setVisibility(View.GONE);
                    chartViewPower.setVisibility(View.GONE);
                    viewTop.setVisibility(View.VISIBLE);
                    viewBottom.setVisibility(View.VISIBLE);
                    llFeatureTitle.setVisibility(View.VISIBLE);
                    rvFeatureList.setVisibility(detailListData == null ? View.GONE : View.VISIBLE);
                } else {
                    ivChartChange.setBackgroundResource(R.drawable.chart_ic_form);
                    rlLegend.setVisibility(View.VISIBLE);
                    rlCompany.setVisibility(View.VISIBLE);
                    chartViewPower.setVisibility(View.VISIBLE);
                    viewTop.setVisibility(View.GONE);
                    viewBottom.setVisibility(View.GONE);
                    llFeatureTitle.setVisibility(View.GONE);
                    rvFeatureList.setVisibility(View.GONE);
                }
                flag = !flag;
                break;
        }
    }

    /**
     * 动画效果
     *
     * @param view
     */
    private void animatorMethod(View view) {
        // Fades the view from transparent to opaque over 300 ms, ending at alpha 1.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Applies a date chosen in the dialog: it sets the label, the state of both arrows and a new
     * fetch. The back arrow is disabled only on the exact earliest-day string and the forward
     * arrow only on nowTime.
     */
    @Override
    public void onDateSet(Date date, int eventType) {
        String s = mFormatter.format(date);
        tvDateSelected.setText(s);
        if ("2010-01-01".equals(s)) {
            ivBefore.setBackgroundResource(R.drawable.chart_arrow_left);
            rlBefore.setOnClickListener(null);
        } else {
            ivBefore.setBackgroundResource(R.drawable.chart_arrow_left_pre);
            rlBefore.setOnClickListener(this);
        }
        if (nowTime.equals(s)) {
            ivAfter.setBackgroundResource(R.drawable.chart_arrow_right);
            rlAfter.setOnClickListener(null);
        } else {
            ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
            rlAfter.setOnClickListener(this);
        }
        getPowerFromServer(s);
    }

    /**
     * Only the picker's own result code with non-null data counts. The returned list replaces
     * targetNames, and the shown day is fetched again with the new keys.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INVERTER_FEATURE_REQUEST_CODE && resultCode == InverterFeatureSelectionActivity.INVERTER_FEATURE_RESULT_CODE && data != null) {
            targetNames = (List<String>) data.getSerializableExtra("targetNames");
            getPowerFromServer(tvDateSelected.getText().toString());
        }
    }
}
