/*
 * Shows a year of power generation data as a column chart or as a list, with arrows to step a year
 * back or forward and a dialog to pick a year. onCreate inflates and binds the layout, sets up the
 * list and the fixed chart options, and after 800 ms requests the current year. Each year change
 * updates the date label and arrow states, then calls getPowerGenerationFromServer. Its success
 * callback parses the JSON and rebuilds the chart and the list. The HIOptions and HIColumn built
 * once in initHIOptions are mutated on every response, and the date label's text is the selected
 * year that the arrows read.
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
 * Two click paths exist. onClick handles the year arrows, which are registered in code, and
 * onViewClicked handles the date row and chart toggle, which are registered by the injector.
 */
public class HomeYearGenerationFragment extends BaseFragment implements DateTimeDialogOnlyYMD.MyOnDateSetListener, View.OnClickListener {
    /**
     * Runs the delayed first request. onDestroy removes its pending callbacks, so that request
     * cannot fire after the fragment is destroyed.
     */
    private Handler handler = new Handler();
    private View view;
    HIChartView chartView;
    TextView tvDateSelected;
    ImageView ivBefore;
    ImageView ivAfter;
    RelativeLayout rlChooseDate;
    TextView tvGenerationTitle;
    TextView tvGenerationValue;
    TextView tvGenerationCompany;
    ImageView ivChartChange;
    View viewTop;
    View viewBotttom;
    RecyclerView rvGenerationList;
    TextView tvCompany;
    RelativeLayout rlGenerationTitle;
    RelativeLayout rlBefore;
    RelativeLayout rlAfter;

    private HIOptions options;
    private String token;
    private GenerationListAdapter generationListAdapter;
    private ProgressDialog progressDialog;
    private DateTimeDialogOnlyYMD dateTimeDialogOnlyYM;
    /**
     * Read once when the fragment is created. nowTime is formatted from it and marks the latest
     * year the forward arrow may reach.
     */
    Calendar dateAndTimeNow = Calendar.getInstance(Locale.CHINA);//系统当前时间
    /**
     * Formats and parses the four-digit year only. A parsed year becomes January 1 of that year at
     * midnight, which onClick compares against the clock.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy");
    private String nowTime;
    /**
     * Created once in initHIOptions and reused. Each response replaces only its data, and the
     * error path empties it.
     */
    private HIColumn column;//柱形图
    private HIXAxis xaxis;
    private HIYAxis yaxis1;
    private HIYAxis yaxis2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated here rather than in initView so that the bound fields exist
        // before initHIOptions touches chartView. initView only returns this view.
        view = View.inflate(mContext, R.layout.fragment_home_year_generation, null);
        ButterKnife.inject(this, view);

        generationListAdapter = new GenerationListAdapter(mContext);
        rvGenerationList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvGenerationList.setAdapter(generationListAdapter);
        //日期选择器
        dateTimeDialogOnlyYM = new DateTimeDialogOnlyYMD(getActivity(), this, false, false, true, true);

        // This must run before any response arrives, because the response handler mutates options
        // and column.
        initHIOptions();

        initDatas();
    }

    /**
     * Registers this fragment on both arrows. initDatas then disables the forward arrow again,
     * because the starting year is the current one.
     */
    private void initListener() {
        rlAfter.setOnClickListener(this);
        rlBefore.setOnClickListener(this);
    }

    private void initDatas() {
        initListener();
        // Empty string when no token is stored. It is read once and reused for every request.
        token = (String) SPUtils.get(mContext, "token", "");
        nowTime = mFormatter.format(dateAndTimeNow.getTime());
        tvDateSelected.setText(nowTime);

        // The starting year equals nowTime, so stepping forward stays blocked until the user goes
        // back a year.
        rlAfter.setOnClickListener(null);//屏蔽点击
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the label when the delay expires rather than using nowTime, so a year
                // chosen within the 800 ms is the one fetched.
                String stringSelectedDate = tvDateSelected.getText().toString().trim();
                //请求数据
                getPowerGenerationFromServer(stringSelectedDate);
            }
        }, 800);
    }

    @Override
    protected View initView() {

        return view;
    }

    @Override
    protected void initData() {

    }

    /**
     * 请求数据
     */
    private void getPowerGenerationFromServer(String date) {
        // Only qry_date varies between calls; the other two request fields are fixed.
        StatPowerGenerationRequestBean statPowerGenerationRequestBean = new StatPowerGenerationRequestBean();
        statPowerGenerationRequestBean.setQry_org_type(0);
        statPowerGenerationRequestBean.setQry_type(3);
        statPowerGenerationRequestBean.setQry_date(date);
        // A new progress dialog is created for every request and passed to the API call together
        // with the stored token. The field keeps only the latest one.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.statPowerGeneration(progressDialog, token, statPowerGenerationRequestBean, new DataReceiveListener() {
            @Override
            public void onSuccess(String s) {
                try {
                    StaPowerGenerationResultBean staPowerGenerationResultBean = JSON.parseObject(s, StaPowerGenerationResultBean.class);
                    // The chart is built before the list. If either step throws, the chart,
                    // list and total are cleared.
                    initGenerationChartsData(staPowerGenerationResultBean.getData());
                    initOtherDatas(staPowerGenerationResultBean.getData());
                } catch (Exception e) {
                    // A response can arrive after onDestroy has nulled the bound views through
                    // ButterKnife.reset. In that case nothing is touched.
                    if (chartView == null) {
                        return;
                    }
                    // Emptying the shared column and reloading the last options keeps the previous
                    // year's axes and tooltip but draws no bars.
                    column.setData(new ArrayList<>());
                    chartView.setOptions(options);
                    chartView.reload();
                    tvGenerationValue.setText("--");
                    generationListAdapter.setData(new ArrayList<StaPowerGenerationResultBean.DataBean.DetailListDataBean>(), false);
                    generationListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String s) {
            }
        });
    }

    private void initOtherDatas(StaPowerGenerationResultBean.DataBean data) {
        // The unit label over the chart comes from the first detail entry only, and a blank unit
        // shows as --.
        String unit = data.getDetail_list_data().get(0).getData_unit();//获取单位
        unit = TextUtils.isEmpty(unit) ? "--" : unit;
        tvCompany.setText(unit);
        String title = data.getTitle();
        // Double.valueOf throws on a null or non-numeric total. The catch in onSuccess then clears
        // the value and list.
        double totalValue = Double.valueOf(data.getTotal_data());
        String company = data.getUnit();
        tvGenerationTitle.setText(title);
        // Concatenation uses Java's double formatting, so a total of 1234 shows as 1234.0 and
        // 10000000 shows as 1.0E7.
        tvGenerationValue.setText(totalValue + "");
        tvGenerationCompany.setText(company);
        String last_date = data.getLast_date();
        List<StaPowerGenerationResultBean.DataBean.DetailListDataBean> detail_list_data = data.getDetail_list_data();
        List<StaPowerGenerationResultBean.DataBean.DetailListDataBean> dataArrayList = new ArrayList<>();
        // Keeps only the entries for which DateUtils.compareTime returns true against last_date,
        // both read as yyyy-MM. The list view shows this filtered subset while the chart plots
        // every entry.
        for (int i = 0; i < detail_list_data.size(); i++) {
            if (DateUtils.compareTime(last_date, detail_list_data.get(i).getData_popu_title(), "yyyy-MM")) {
                dataArrayList.add(detail_list_data.get(i));
            }
        }
        generationListAdapter.setData(dataArrayList, false);
        generationListAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化图表
     */
    private void initGenerationChartsData(StaPowerGenerationResultBean.DataBean data) {
        //公共部分
        HILabels labels = new HILabels();
        // This style is shared by the x axis and both y axes through labels; the x axis later
        // swaps it for xAxisLabels.
        HIStyle style = new HIStyle();
        style.setColor("#999999");
        style.setFontSize("10px");
        labels.setStyle(style);

        List<StaPowerGenerationResultBean.DataBean.DetailListDataBean> detail_list_data = data.getDetail_list_data();//详情数据，一般为X轴的
        // The axes are rebuilt on every response, so no axis setting carries over from the
        // previous year, unlike the reused column series.
        xaxis = new HIXAxis();
        xaxis.setTickLength(0);
        xaxis.setLabels(labels);

        yaxis1 = new HIYAxis();
        yaxis1.setLabels(new HILabels());
        yaxis1.setTitle(new HITitle());
        yaxis1.setTickAmount(5);
        yaxis1.setTickColor(HIColor.initWithHexValue("DDDDDD"));//刻度的颜色
        yaxis1.getTitle().setText("");
        yaxis1.setOffset(0);
        yaxis1.setLabels(labels);

        // yaxis2 mirrors yaxis1. column.setYAxis(1) in initHIOptions attaches the bars to this
        // second axis.
        yaxis2 = new HIYAxis();
        yaxis2.setLabels(new HILabels());
        yaxis2.setTitle(new HITitle());
        yaxis2.setTickAmount(5);
        yaxis2.setTickColor(HIColor.initWithHexValue("DDDDDD"));//刻度的颜色
        yaxis2.getTitle().setText("");

        yaxis2.setOffset(0);
        yaxis2.setLabels(labels);

        //设置y轴的范围
        double max = Double.valueOf(detail_list_data.get(0).getData_value());
        double min = 0.0d;
        //取出最大的值和最小的值
        for (int i = 1; i < detail_list_data.size(); i++) {
            double temp = Double.valueOf(detail_list_data.get(i).getData_value());
            if (max < temp) {
                max = temp;
            } else if (min > temp) {
                min = temp;
            }
        }
        // Both axes get the same range and five ticks, so their tick positions coincide.
        yaxis1.setMax(max);
        yaxis2.setMax(max);

        yaxis1.setMin(min);
        yaxis2.setMin(min);

        //需要的时间拼接成function(){}中的let语句
        StringBuffer timeString = new StringBuffer();
        // Builds a JavaScript array literal of popup titles for the tooltip. For example, A, B, C
        // becomes ['A','B','C']. With one entry the middle loop is skipped and the result is
        // ['A','A'], so index 0 still resolves. Titles go between single quotes unchanged, so each
        // must be free of quotes and backslashes for the script to parse. An empty list throws
        // here, and the catch in onSuccess clears the display.
        timeString.append("['" + detail_list_data.get(0).getData_popu_title() + "','");
        for (int i = 1; i < detail_list_data.size() - 1; i++) {
            timeString.append(detail_list_data.get(i).getData_popu_title() + "','");
        }
        timeString.append(detail_list_data.get(detail_list_data.size() - 1).getData_popu_title() + "']");

        HITooltip tooltip = new HITooltip();
        //自定义提示框内容
        tooltip.setFormatter(new HIFunction("function () {" +
                "let outData = " + timeString.toString() + ";" +
                "let s = '';" +
                "for(let i =0;i< this.points.length;i++) {" +
                "let p = this.points[i];" +
                "if(i == 0) {" +
                "s +=  outData[p.point.index] " +
                "}" +
                "s += '<br/>' + '<span style=\"color:'+p.point.color+'\">●</span> ' + p.series.name + ': ' +p.y + '度';" +
                "}" +
                "return s;" +
                "}"));
        // The formatter loops over this.points, the array Highcharts supplies when the tooltip is
        // shared.
        tooltip.setShared(true);
        options.setTooltip(tooltip);
        options.setYAxis(new ArrayList<>(Arrays.asList(yaxis1, yaxis2)));

        HIStyle styleCategories = new HIStyle();
        styleCategories.setColor("#999999");
        HILabels xAxisLabels = new HILabels();
        xAxisLabels.setStyle(styleCategories);
        //加载X轴坐标
        xaxis.setLabels(xAxisLabels);
        // The x labels come from data_xline_title, while the tooltip headers come from
        // data_popu_title, a separate field of the same entry.
        String[] categories = new String[detail_list_data.size()];
        for (int i = 0; i < detail_list_data.size(); i++) {
            categories[i] = detail_list_data.get(i).getData_xline_title();
        }
        xaxis.setCategories(new ArrayList<>(Arrays.asList(categories)));
        options.setXAxis(new ArrayList<>(Collections.singletonList(xaxis)));


        //加载Y轴坐标
        Number[] values = new Number[detail_list_data.size()];//Y轴坐标
        for (int i = 0; i < detail_list_data.size(); i++) {
            values[i] = Double.valueOf(detail_list_data.get(i).getData_value());
        }
        // Only the data of the shared column is replaced; its name, colour and axis binding from
        // initHIOptions remain.
        column.setData(new ArrayList<>(Arrays.asList(values)));

        ArrayList<HISeries> HISeriesArrayList = new ArrayList<>();
        HISeriesArrayList.add(column);

        // A fresh series list is set, and reload redraws the web view with the updated options.
        options.setSeries(HISeriesArrayList);
        chartView.setOptions(options);
        chartView.reload();
    }

    /**
     * Builds the settings that do not depend on any response. It calls setOptions but not reload,
     * so nothing is drawn until the first response or the error path reloads.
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
        legend.setLayout("vertical");
        legend.setAlign("left");
        legend.setX(120);
        legend.setVerticalAlign("top");
        legend.setY(100);
        legend.setEnabled(false);
        legend.setBackgroundColor(HIColor.initWithHexValue("FFFFFF"));
        options.setLegend(legend);

        // The bars are drawn against the second y axis, index 1, with flat borders and slightly
        // rounded corners.
        column = new HIColumn();
        column.setName(getString(R.string.PV1));
        column.setYAxis(1);
        column.setTooltip(new HITooltip());
        column.getTooltip().setValueSuffix(" 度");
        column.setColor(HIColor.initWithRGBA(29, 137, 228, 1d));
        column.setBorderWidth(0);
        column.setBorderRadius(2);

        ArrayList<HISeries> HISeriesArrayList = new ArrayList<>();
        HISeriesArrayList.add(column);
        options.setSeries(HISeriesArrayList);
        chartView.setOptions(options);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // reset nulls the bound views, which is why the error path in the response handler checks
        // chartView. Removing callbacks cancels the initial delayed request if it is still
        // pending.
        ButterKnife.reset(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDateSet(Date date, int dateOperatorWhat) {
        String stringSelectedDate = mFormatter.format(date);
        tvDateSelected.setText(stringSelectedDate);

        if ("2010".equals(stringSelectedDate)) {
            ivBefore.setBackgroundResource(R.drawable.chart_arrow_left);
            rlBefore.setOnClickListener(null);
        } else {
            ivBefore.setBackgroundResource(R.drawable.chart_arrow_left_pre);
            rlBefore.setOnClickListener(this);
        }

        if (nowTime.equals(stringSelectedDate)) {
            ivAfter.setBackgroundResource(R.drawable.chart_arrow_right);
            rlAfter.setOnClickListener(null);
        } else {
            ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
            rlAfter.setOnClickListener(this);
        }

        //请求数据
        getPowerGenerationFromServer(stringSelectedDate);
    }

    private boolean flag = true;

    /**
     * The list and the chart show the same response, so toggling changes only visibility and never
     * refetches. flag is true while the chart is showing.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_choose_date: //弹出选择时间对话框
                dateTimeDialogOnlyYM.hideOrShow();
                break;
            case R.id.iv_chart_change: //切换列表与图表
                animatorMethod(ivChartChange);
                if (flag) {
                    rvGenerationList.setVisibility(View.VISIBLE);
                    viewTop.setVisibility(View.VISIBLE);
                    viewBotttom.setVisibility(View.VISIBLE);
                    chartView.setVisibility(View.GONE);
                    ivChartChange.setBackgroundResource(R.drawable.chart_ic_graph);
                    tvCompany.setVisibility(View.GONE);
                    rlGenerationTitle.setVisibility(View.VISIBLE);
                } else {
                    rvGenerationList.setVisibility(View.GONE);
                    chartView.setVisibility(View.VISIBLE);
                    viewTop.setVisibility(View.GONE);
                    viewBotttom.setVisibility(View.GONE);
                    ivChartChange.setBackgroundResource(R.drawable.chart_ic_form);
                    tvCompany.setVisibility(View.VISIBLE);
                    rlGenerationTitle.setVisibility(View.GONE);
                }
                flag = !flag;
                break;
        }
    }

    private void animatorMethod(View v) {
        // Fades the view from fully transparent to opaque over 300 ms, so the swapped icon appears
        // gradually.
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f);
        mAnimator.setDuration(300);
        mAnimator.start();
    }

    /**
     * 切换到上一年或下一年
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Both branches derive the new year from the label text, so the label must always hold a
        // plain four-digit year.
        switch (v.getId()) {
            case R.id.rl_before:
                String stringSelectedDatePre = tvDateSelected.getText().toString().trim();
                //增减的时候，调用该方法
                String timePre = UiUtils.getPreOrNextYear(stringSelectedDatePre, 0);//获取上一年
                //设置新的时间
                tvDateSelected.setText(timePre);

                //打开后面的按钮
                ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
                // Any step back leaves a later year to return to, so the forward arrow is
                // re-enabled.
                rlAfter.setOnClickListener(this);

                if ("2010".equals(timePre)) {
                    ivBefore.setBackgroundResource(R.drawable.chart_arrow_left);
                    rlBefore.setOnClickListener(null);
                } else {
                    ivBefore.setBackgroundResource(R.drawable.chart_arrow_left_pre);
                    rlBefore.setOnClickListener(this);
                }

                dateTimeDialogOnlyYM.setTimeBeforeOrAfter(1, 0);//表示减

                //请求数据
                getPowerGenerationFromServer(timePre);
                break;
            case R.id.rl_after:
                String stringSelectedDateNext = tvDateSelected.getText().toString().trim();
                // Stops here if the label already shows the current year.
                if (nowTime.equals(stringSelectedDateNext)) {
                    return;
                }

                //增减的时候，调用该方法
                String timeNext = UiUtils.getPreOrNextYear(stringSelectedDateNext, 1);//获取下一年
                // Any step forward leaves an earlier year, so the back arrow is re-enabled.
                ivBefore.setBackgroundResource(R.drawable.chart_arrow_left_pre);
                rlBefore.setOnClickListener(this);

                if (nowTime.equals(timeNext)) {
                    ivAfter.setBackgroundResource(R.drawable.chart_arrow_right);
                    rlAfter.setOnClickListener(null);
                } else {
                    ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
                    rlAfter.setOnClickListener(this);
                }

                try {
                    // The parsed year is its January 1 at midnight, so this returns only for a
                    // year starting after the current moment. The label and request are then
                    // skipped, though the arrow states above are already updated. On a parse
                    // failure the dialog step is skipped, and the year is still shown and fetched.
                    if (mFormatter.parse(timeNext).getTime() > System.currentTimeMillis()) { //超过当前时间
                        return;
                    }
                    dateTimeDialogOnlyYM.setTimeBeforeOrAfter(1, 1);//表示增加
                } catch (Exception e) {
                }

                tvDateSelected.setText(timeNext);

                //请求数据
                getPowerGenerationFromServer(timeNext);
                break;
            default:
                break;
        }
    }

}
