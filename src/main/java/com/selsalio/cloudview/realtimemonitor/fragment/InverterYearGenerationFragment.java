/*
 * Shows one inverter's power generation for a chosen year, either as a Highcharts column chart or
 * as a list, and lets the user step between years. onCreate binds the views, reads the inverter
 * serial and station id from the hosting InverterChartsActivity, builds the chart options once in
 * initHIOptions and schedules the first fetch. Every year change ends in
 * getPowerGenerationFromServer, whether it comes from the arrows, the date dialog or that first
 * post. Its success callback rebuilds the chart through initGenerationChartsData and the list
 * through initOtherDatas. options, column and the bound views are shared state that each fetch
 * overwrites, and nowTime, fixed at start, caps forward navigation.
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
import com.selsalio.utils.DateTimeDialogOnlyYMD;
import com.selsalio.utils.DateUtils;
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
 * Also receives clicks on the year arrows through onClick and the dialog's chosen year through
 * onDateSet.
 */
public class InverterYearGenerationFragment extends BaseFragment implements DateTimeDialogOnlyYMD.MyOnDateSetListener, View.OnClickListener {
    /**
     * Replaced by a new dialog on every fetch and handed to the API call.
     */
    private ProgressDialog progressDialog;
    private String token;
    private String inverterSN;
    /**
     * Runs the delayed first fetch; onDestroy clears its pending callbacks.
     */
    private Handler handler = new Handler();
    Calendar dateAndTimeNow = Calendar.getInstance(Locale.CHINA);
    /**
     * Formats and parses years only, so a date in 2024 becomes "2024". The date label, nowTime and
     * the request all use this four-digit form.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy");
    HIChartView chartView;
    private HIXAxis xaxis;
    private HIYAxis yaxis1;
    /**
     * Built once in initHIOptions and then reused. Each fetch swaps its axes, tooltip and series
     * before setOptions is called again.
     */
    private HIOptions options;
    /**
     * The single column series; its data list is replaced on each successful fetch.
     */
    private HIColumn column;
    private HIYAxis yaxis2;
    TextView tvDateSelected;
    ImageView ivBefore;
    ImageView ivAfter;
    RelativeLayout rlChooseDate;
    private DateTimeDialogOnlyYMD dateTimeDialogOnlyYM;
    private String pwId;
    private GenerationListAdapter generationListAdapter;

    /**
     * The year when the fragment started, in mFormatter form. The next-year arrow is disabled
     * whenever the shown year equals it.
     */
    private String nowTime;

    TextView tvGenerationTitle;
    TextView tvGenerationValue;
    TextView tvGenerationCompany;
    ImageView ivChartChange;
    View viewTop;
    View viewBottom;
    RecyclerView rvGenerationList;
    TextView tvCompany;
    RelativeLayout rlGenerationTitle;
    TextView tvGenTitle;
    TextView tvGenCompany;
    /**
     * True while the chart is shown and the list is hidden; each click on the chart toggle flips
     * it.
     */
    private boolean flag = true;
    private View view;
    RelativeLayout rlBefore;
    RelativeLayout rlAfter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated and bound here, before any view callback, so the list and chart
        // can be set up at once. initView later returns this same view.
        view = View.inflate(mContext, R.layout.fragment_inverter_year_generation, null);
        ButterKnife.inject(this, view);
        // Throws ClassCastException if the fragment is hosted by any other activity.
        InverterChartsActivity activity = (InverterChartsActivity) getActivity();
        inverterSN = activity.inverterSN;
        pwId = activity.stationId;
        generationListAdapter = new GenerationListAdapter(mContext);
        rvGenerationList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvGenerationList.setAdapter(generationListAdapter);
        dateTimeDialogOnlyYM = new DateTimeDialogOnlyYMD(getActivity(), this, false, false, true, true);
        // The order matters: initHIOptions needs the bound chartView, and the fetch that initDatas
        // schedules relies on options and column already existing.
        initHIOptions();
        initDatas();
    }

    private void initDatas() {
        initListener();
        token = (String) SPUtils.get(mContext, "token", "");
        nowTime = mFormatter.format(dateAndTimeNow.getTime());
        tvDateSelected.setText(nowTime);
        // The shown year starts as the current year, so the next-year control loses its listener
        // right after initListener set it.
        rlAfter.setOnClickListener(null);
        // The fetch runs after 800 ms and reads the label at that moment, so a year chosen before
        // then is the one requested.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPowerGenerationFromServer(tvDateSelected.getText().toString().trim());
            }
        }, 800);
    }

    private void initListener() {
        rlAfter.setOnClickListener(this);
        rlBefore.setOnClickListener(this);
    }

    @Override
    protected View initView() {
        return view;
    }

    @Override
    protected void initData() {
    }

    private void getPowerGenerationFromServer(String selectData) {
        // Without a serial no request is sent, and the chart and list keep what they show.
        if (TextUtils.isEmpty(inverterSN)) {
            return;
        }
        StatPowerGenerationRequestBean statPowerGenerationRequestBean = new StatPowerGenerationRequestBean();
        statPowerGenerationRequestBean.setQry_org_type(2);
        statPowerGenerationRequestBean.setQry_type(3);
        statPowerGenerationRequestBean.setQry_sn(inverterSN);
        statPowerGenerationRequestBean.setQry_pwid(pwId);
        statPowerGenerationRequestBean.setQry_date(selectData);
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.statPowerGeneration(progressDialog, token, statPowerGenerationRequestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String responseData) {
                try {
                    StaPowerGenerationResultBean statPowerGenerationResultBean = JSON.parseObject(responseData, StaPowerGenerationResultBean.class);
                    // The chart is built first. If it throws, initOtherDatas is skipped too, and
                    // the catch clears the chart and the list so no earlier year's data remains.
                    initGenerationChartsData(statPowerGenerationResultBean.getData());
                    initOtherDatas(statPowerGenerationResultBean.getData());
                } catch (Exception e) {
                    // The response can arrive after onDestroy, when ButterKnife.reset has already
                    // nulled the views; returning here keeps them from being touched.
                    if (chartView == null) {
                        return;
                    }
                    // Clearing the series and reloading empties the chart. The list is emptied
                    // too, so a response that fails to process shows nothing rather than the
                    // previous year's data.
                    options.setSeries(null);
                    chartView.setOptions(options);
                    chartView.reload();
                    generationListAdapter.setData(new ArrayList<StaPowerGenerationResultBean.DataBean.DetailListDataBean>(), false);
                    generationListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String responseData) {
            }
        });
    }

    private void initOtherDatas(StaPowerGenerationResultBean.DataBean dataBean) {
        String title = dataBean.getTitle();
        // The value is unboxed to a double, so the label shows Java's double text: a total of 12
        // appears as "12.0", and 1234.5 as "1234.5".
        double totalData = Double.valueOf(dataBean.getTotal_data());
        String unit = dataBean.getUnit();
        tvGenerationTitle.setText(title);
        tvGenerationValue.setText(totalData + "");
        tvGenerationCompany.setText(unit);
        String lastDate = dataBean.getLast_date();
        List<StaPowerGenerationResultBean.DataBean.DetailListDataBean> detailList =
                dataBean.getDetail_list_data();
        List<StaPowerGenerationResultBean.DataBean.DetailListDataBean> showList = new ArrayList<>();
        // Keeps only the entries for which DateUtils.compareTime returns true when last_date is
        // compared with the entry's popup title in yyyy-MM form. Kept entries stay in their
        // original order.
        for (int i = 0; i < detailList.size(); i++) {
            if (DateUtils.compareTime(lastDate, detailList.get(i).getData_popu_title(), "yyyy-MM")) {
                showList.add(detailList.get(i));
            }
        }
        generationListAdapter.setData(showList, false);
        generationListAdapter.notifyDataSetChanged();
    }

    private void initGenerationChartsData(StaPowerGenerationResultBean.DataBean dataBean) {
        // A missing or empty detail list clears the chart and returns before the index-0 reads
        // below. The unit and title labels then keep their previous text.
        if (dataBean.getDetail_list_data() == null || dataBean.getDetail_list_data().size() == 0) {
            options.setSeries(null);
            chartView.setOptions(options);
            chartView.reload();
            return;
        }
        HILabels labels = new HILabels();
        HIStyle hiStyle = new HIStyle();
        hiStyle.setColor("#999999");
        hiStyle.setFontSize("10px");
        labels.setStyle(hiStyle);
        List<StaPowerGenerationResultBean.DataBean.DetailListDataBean> infoList = dataBean.getDetail_list_data();
        // The first entry's unit stands for the whole chart, and an empty unit is shown as "--".
        String company = infoList.get(0).getData_unit();
        if (TextUtils.isEmpty(company)) {
            company = "--";
        }
        tvCompany.setText(company);
        // An empty or null target_data throws here. onSuccess catches the exception and clears the
        // chart and list.
        tvGenTitle.setText(dataBean.getTarget_data().get(0).getTarget_text());
        tvGenCompany.setText("(" + company + ")");
        List<StaPowerGenerationResultBean.DataBean.DetailListDataBean> detailList =
                dataBean.getDetail_list_data();
        // Fresh axes are built on each fetch. Both y axes share the labels style and later get the
        // same min and max, and the column series is drawn against index 1, which is yaxis2.
        xaxis = new HIXAxis();
        xaxis.setLabels(labels);
        xaxis.setTickLength(0);
        yaxis1 = new HIYAxis();
        HILabels labels1 = new HILabels();
        yaxis1.setLabels(labels1);
        yaxis1.setTitle(new HITitle());
        yaxis1.setTickAmount(5);
        yaxis1.setTickColor(HIColor.initWithHexValue("DDDDDD"));
        yaxis1.getTitle().setText("");
        yaxis1.setOffset(0);
        yaxis1.setLabels(labels);
        yaxis2 = new HIYAxis();
        HILabels labels2 = new HILabels();
        yaxis2.setLabels(labels2);
        yaxis2.setTitle(new HITitle());
        yaxis2.setTickAmount(5);
        yaxis2.setTickColor(HIColor.initWithHexValue("DDDDDD"));
        yaxis2.getTitle().setText("");
        yaxis2.setOffset(0);
        yaxis2.setLabels(labels);
        // Double.valueOf throws on a null or non-numeric value. The exception ends this method and
        // is caught in onSuccess, which clears the chart.
        double maxValue = Double.valueOf(detailList.get(0).getData_value());
        double minValue = 0;
        double yAxisValue;
        // max starts from the first value and min from 0, and min only moves in the else branch,
        // so min never rises above 0. For example, values 5, -2 and 8 leave max at 5, then set min
        // to -2, then raise max to 8.
        for (int i = 1; i < detailList.size(); i++) {
            yAxisValue = Double.valueOf(detailList.get(i).getData_value());
            if (maxValue < yAxisValue) {
                maxValue = yAxisValue;
            } else if (minValue > yAxisValue) {
                minValue = yAxisValue;
            }
        }
        yaxis1.setMax(maxValue);
        yaxis2.setMax(maxValue);
        yaxis1.setMin(minValue);
        yaxis2.setMin(minValue);
        // JS array of popup titles, indexed by point in the tooltip formatter
        StringBuffer yAxis = new StringBuffer();
        yAxis.append("['" + escapeJsString(detailList.get(0).getData_popu_title()) + "','");
        for (int i = 1; i < detailList.size() - 1; i++) {
            yAxis.append(escapeJsString(detailList.get(i).getData_popu_title()) + "','");
        }
        yAxis.append(escapeJsString(detailList.get(detailList.size() - 1).getData_popu_title()) + "'" + "]");
        HITooltip hiToolTip = new HITooltip();
        // The chart runs this JS function for the shared tooltip. It starts with the popup title
        // at the hovered point's index, then adds one coloured line per series showing the series
        // name and y value.
        hiToolTip.setFormatter(new HIFunction("function () {\n" +
                "            let outData = " + yAxis.toString() + ";\n" +
                "            let s = '';\n" +
                "            for(let i =0;i< this.points.length;i++) {\n" +
                "                let p = this.points[i];\n" +
                "                if(i == 0) {\n" +
                "                    s +=  outData[p.point.index] \n" +
                "                }\n" +
                "                s += '<br/>' +\n" +
                "                    '<span style=\"color:'+p.point.color+'\">●</span> ' +\n" +
                "                    p.series.name + ': ' +p.y + '度';\n" +
                "                }\n" +
                "            return s;\n" +
                "        }"));
        hiToolTip.setShared(true);
        options.setTooltip(hiToolTip);
        // Both axes go into the options so that the column's yAxis index 1 resolves to yaxis2.
        options.setYAxis(new ArrayList<>(Arrays.asList(yaxis1, yaxis2)));
        HIStyle xAxisHiStyle = new HIStyle();
        xAxisHiStyle.setColor("#999999");
        HILabels xLables = new HILabels();
        xLables.setStyle(xAxisHiStyle);
        // Replaces the labels set on xaxis above with ones that set only the colour, so the 10px
        // font size no longer applies to the x axis.
        xaxis.setLabels(xLables);
        String[] categories = new String[detailList.size()];
        for (int i = 0; i < detailList.size(); i++) {
            categories[i] = detailList.get(i).getData_xline_title();
        }
        // Categories line up with data by index: entry i supplies both its x title and its value.
        xaxis.setCategories(new ArrayList<>(Arrays.asList(categories)));
        options.setXAxis(new ArrayList<HIXAxis>(Collections.singletonList(xaxis)));
        Number[] data = new Number[detailList.size()];
        for (int i = 0; i < detailList.size(); i++) {
            // These strings are parsed a second time; the max/min loop above has already parsed
            // every one of them.
            data[i] = Double.valueOf(detailList.get(i).getData_value());
        }
        column.setData(new ArrayList(Arrays.asList(data)));
        ArrayList series = new ArrayList();
        series.add(column);
        options.setSeries(series);
        chartView.setOptions(options);
        chartView.reload();
    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ' ' || c == '-' || c == '.' || c == ':' || c == '_') {
                sb.append(c);
            } else {
                // Locale.ROOT keeps the hex digits ASCII whatever the device locale. A char above
                // U+FFFF arrives as two surrogate chars, each escaped on its own, and JS joins
                // them back into the same character.
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * 初始化图表
     */
    private void initHIOptions() {
        // Sets the parts that stay the same across fetches: a blank title and subtitle, no export
        // menu, no credits, a hidden legend, and the column series.
        options = new HIOptions();
        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);
        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("");
        options.setSubtitle(subtitle);
        HIExporting exportLayout = new HIExporting();
        exportLayout.setEnabled(false);
        options.setExporting(exportLayout);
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
        column = new HIColumn();
        column.setName(getString(R.string.PV1));
        // Index 1 points to yaxis2 once initGenerationChartsData installs both axes.
        column.setYAxis(1);
        HITooltip hiToolTip = new HITooltip();
        hiToolTip.setValueSuffix(" 度");
        column.setTooltip(hiToolTip);
        column.setColor(HIColor.initWithRGBA(29, 137, 228, 1.0));
        column.setBorderWidth(0);
        column.setBorderRadius(2);
        ArrayList series = new ArrayList();
        series.add(column);
        options.setSeries(series);
        // The options are set but not reloaded here; the first reload comes with the first fetch
        // result.
        chartView.setOptions(options);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // reset nulls every bound view, which the null check in onSuccess depends on. Removing
        // callbacks stops the delayed first fetch if it has not run yet.
        ButterKnife.reset(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDateSet(Date date, int timeComeFrom) {
        String selectData = mFormatter.format(date);
        tvDateSelected.setText(selectData);
        // At "2010" the previous-year arrow is dimmed and its listener removed, so the rl_before
        // branch of onClick needs no bound check of its own.
        if ("2010".equals(selectData)) {
            ivBefore.setBackgroundResource(R.drawable.chart_arrow_left);
            rlBefore.setOnClickListener(null);
        } else {
            ivBefore.setBackgroundResource(R.drawable.chart_arrow_left_pre);
            rlBefore.setOnClickListener(this);
        }
        // nowTime is the year at fragment start, so picking that year disables the next-year
        // arrow.
        if (nowTime.equals(selectData)) {
            ivAfter.setBackgroundResource(R.drawable.chart_arrow_right);
            rlAfter.setOnClickListener(null);
        } else {
            ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
            rlAfter.setOnClickListener(this);
        }
        getPowerGenerationFromServer(selectData);
    }

    public void onViewClicked(View view) {
        // rl_choose_date shows or hides the year dialog. iv_chart_change swaps between chart and
        // list and fades the toggle icon back in.
        switch (view.getId()) {
            case R.id.rl_choose_date:
                dateTimeDialogOnlyYM.hideOrShow();
                break;
            case R.id.iv_chart_change:
                animatorMethod(ivChartChange);
                // When flag is true the chart is showing, so this branch brings up the list, its
                // separators and the list header, and hides the chart and its unit label. The else
                // branch does the reverse.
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
                break;
        }
    }

    private void animatorMethod(View view) {
        // Fades the view from fully transparent to opaque over 300 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1.0f);
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_after:
                String selectDateAfter = tvDateSelected.getText().toString().trim();
                // The shown year already equals nowTime, so nothing changes; this covers the case
                // where the listener is still attached.
                if (nowTime.equals(selectDateAfter)) {
                    return;
                }
                ivBefore.setBackgroundResource(R.drawable.chart_arrow_left_pre);
                rlBefore.setOnClickListener(this);
                // With 1 the helper is asked for the following year. The arrows are set for that
                // year before the check below runs.
                selectDateAfter = UiUtils.getPreOrNextYear(selectDateAfter, 1);
                if (nowTime.equals(selectDateAfter)) {
                    ivAfter.setBackgroundResource(R.drawable.chart_arrow_right);
                    rlAfter.setOnClickListener(null);
                } else {
                    ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
                    rlAfter.setOnClickListener(this);
                }
                try {
                    // A year whose first instant lies past the current time is neither shown nor
                    // fetched. Only otherwise is the dialog told of the step. A parse failure is
                    // swallowed: the dialog update is skipped, but the new year is still shown and
                    // fetched.
                    if (mFormatter.parse(selectDateAfter).getTime() > System.currentTimeMillis()) {
                        return;
                    }
                    dateTimeDialogOnlyYM.setTimeBeforeOrAfter(1, 1);
                } catch (Exception e) {
                }
                tvDateSelected.setText(selectDateAfter);
                getPowerGenerationFromServer(selectDateAfter);
                break;
            case R.id.rl_before:
                // Stepping back always leaves a later year to return to, so the next-year arrow is
                // re-enabled first.
                ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
                rlAfter.setOnClickListener(this);
                String selectDate = tvDateSelected.getText().toString().trim();
                selectDate = UiUtils.getPreOrNextYear(selectDate, 0);
                tvDateSelected.setText(selectDate);
                if ("2010".equals(selectDate)) {
                    ivBefore.setBackgroundResource(R.drawable.chart_arrow_left);
                    rlBefore.setOnClickListener(null);
                } else {
                    ivBefore.setBackgroundResource(R.drawable.chart_arrow_left_pre);
                    rlBefore.setOnClickListener(this);
                }
                dateTimeDialogOnlyYM.setTimeBeforeOrAfter(1, 0);
                getPowerGenerationFromServer(selectDate);
                break;
        }
    }
}
