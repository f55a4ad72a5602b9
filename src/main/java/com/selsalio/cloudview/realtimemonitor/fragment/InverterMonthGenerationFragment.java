/*
 * Shows one inverter's generation for a chosen month, either as a column chart or as a list, and
 * lets the user step between months. onCreate inflates and binds the layout, builds the fixed
 * chart options, reads the token, inverter SN and station id, then posts a delayed first request
 * for the current month. Each month change, whether from the picker or the previous/next arrows,
 * goes through getPowerGenerationFromServer. Its success callback redraws the chart and refreshes
 * the header texts and the list. The previous arrow stops at 2010-01 and the next arrow at the
 * current month: at each bound the arrow gets a different image and loses its click listener.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.selsalio.cloudview.app.adapter.StationGenerationListAdapter;
import com.selsalio.cloudview.app.adapter.StationGenerationListByRadiationAdapter;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.realtimemonitor.activity.InverterChartsActivity;
import com.selsalio.cloudview.realtimemonitor.bean.StaPowerGenerationResultBean;
import com.selsalio.cloudview.realtimemonitor.bean.StatPowerGenerationRequestBean;
import com.selsalio.utils.DateTimeDialogOnlyYMD;
import com.selsalio.utils.DateUtils;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.PopupWindowUtils;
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
 * 逆变器编号图表中的月显示页面
 */

public class InverterMonthGenerationFragment extends BaseFragment implements DateTimeDialogOnlyYMD.MyOnDateSetListener, View.OnClickListener {

    /**
     * The injector assigns these fields in onCreate and nulls them in onDestroy, so they are only
     * usable between those two calls.
     */
    ImageView ivBefore;
    ImageView ivAfter;
    HIChartView chartView;
    TextView tvDateSelected;
    RelativeLayout rlChooseDate;
    TextView tvGenerationTitle;
    TextView tvGenerationValue;
    TextView tvGenerationCompany;
    RecyclerView rvGenerationList;
    View viewTop;
    View viewBottom;
    ImageView ivChartChange;
    LinearLayout llGenerationTitle;
    TextView tvGenTitle;
    TextView tvGenCompany;
    TextView tvCompany;

    /**
     * Inflated once in onCreate; initView returns this same instance instead of inflating a new
     * one.
     */
    private View view;
    /**
     * Runs the delayed first request; onDestroy removes its pending callbacks so the request
     * cannot run against unbound views.
     */
    private Handler handler = new Handler();
    /**
     * Read once when the fragment is built, so nowTime is the month of creation, not a live clock.
     */
    Calendar dateAndTimeNow = Calendar.getInstance(Locale.CHINA);
    /**
     * Every month string that is shown, compared or sent uses this yyyy-MM form, and the equality
     * checks against nowTime and 2010-01 depend on that exact text.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM");
    private DateTimeDialogOnlyYMD dateTimeDialogOnlyYM;

    //网络请求所需参数
    private String token;
    /**
     * Taken from the hosting InverterChartsActivity; when it is empty no request is ever sent.
     */
    private String inverterSN;
    private String pwId;

    /**
     * Recreated on every non-empty response, so no axis settings carry over from the previous
     * month.
     */
    private HIXAxis xaxis;
    private HIYAxis yaxis1, yaxis2;
    /**
     * Shared chart configuration: initHIOptions fills in the parts that never change, and each
     * response replaces the axes, tooltip and series on this same object.
     */
    private HIOptions options;
    /**
     * A fresh dialog is created for each request and handed to the API helper.
     */
    private ProgressDialog progressDialog;

    //逆变器列表Adapter
    private StationGenerationListAdapter generationListAdapter;
    //底部中当前时间
    private String nowTime;

    /**
     * Handles the two views the injector wires. The toggle shows either the list, with its
     * separators and header row, or the chart, with its unit label, and swaps the toggle's icon to
     * match. The date chooser opens or closes the picker dialog.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //底部表格和图表切换
            case R.id.iv_chart_change:
                // Fades the icon in so the swap of its background is noticeable.
                animatorMethod(ivChartChange);
                if (flag) {
                    rvGenerationList.setVisibility(View.VISIBLE);
                    viewTop.setVisibility(View.VISIBLE);
                    viewBottom.setVisibility(View.VISIBLE);
                    chartView.setVisibility(View.GONE);
                    tvCompany.setVisibility(View.GONE);
                    ivChartChange.setBackgroundResource(R.drawable.chart_ic_graph);
                    llGenerationTitle.setVisibility(View.VISIBLE);
                } else {
                    rvGenerationList.setVisibility(View.GONE);
                    chartView.setVisibility(View.VISIBLE);
                    viewTop.setVisibility(View.GONE);
                    viewBottom.setVisibility(View.GONE);
                    tvCompany.setVisibility(View.VISIBLE);
                    ivChartChange.setBackgroundResource(R.drawable.chart_ic_form);
                    llGenerationTitle.setVisibility(View.GONE);
                }
                // Flipped only after the views are switched, so the next tap takes the other
                // branch.
                flag = !flag;
                break;
            //点击选择日期
            case R.id.rl_choose_date:
                // 点击显示日期选择框
                dateTimeDialogOnlyYM.hideOrShow();
                break;
        }
    }

    /**
     * Animates alpha from fully transparent to opaque over 300 ms.
     */
    private void animatorMethod(View ivChartChange) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivChartChange, "alpha", 0.0f, 1.0f);
        objectAnimator.setDuration(300L);
        objectAnimator.start();
    }

    /**
     * True means the next toggle shows the list and hides the chart; false means the reverse.
     */
    private boolean flag = true;

    @Override
    protected View initView() {
        // Returns the view built in onCreate.
        return view;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be inflated and injected before the dialog, the chart
        // options and initDatas touch any view field.
        view = View.inflate(mContext, R.layout.fragment_inverter_month_generation, null);
        ButterKnife.inject(this, view);
        // This fragment is the dialog's date listener, so a picked date arrives in onDateSet.
        dateTimeDialogOnlyYM = new DateTimeDialogOnlyYMD(getActivity(), this, false, true, true, true);
        initHIOptions();
        initDatas();
    }

    private void initDatas() {
        //1.初始化点击监听
        initListener();
        //2.初始化网络所需参数
        /**
         * token
         */
        token = (String) SPUtils.get(mContext, "token", "");
        /**
         * 逆变器SN
         */
        InverterChartsActivity activityInstance = (InverterChartsActivity) getActivity();
        // The cast requires the host to be InverterChartsActivity; any other host throws
        // ClassCastException here.
        inverterSN = activityInstance.inverterSN;
        /**
         * 电站id
         */
        pwId = activityInstance.stationId;

        //3.初始化底部显示
        //设置默认当前时间
        nowTime = mFormatter.format(dateAndTimeNow.getTime());
        // The selected-month text is the working state: the arrows and the first request read the
        // month back from it. initListener has already attached both arrows, and the next arrow is
        // detached just below because the current month is the latest allowed.
        tvDateSelected.setText(nowTime);
        //初始化不可点击下个时间
        rlAfter.setOnClickListener(null);

        //4.初始化逆变器列表
        generationListAdapter = new StationGenerationListAdapter(mContext);
        // A vertical, non-reversed list of the filtered detail rows.
        rvGenerationList.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        rvGenerationList.setAdapter(generationListAdapter);

        // The first request waits 800 ms and then takes the month from the text view; onDestroy
        // clears this callback if it has not run yet.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPowerGenerationFromServer(tvDateSelected.getText().toString().trim());
            }
        }, 800);
    }

    /**
     * Sets the data-independent chart parts: empty title and subtitle, no export menu, no credits,
     * no legend, and one column series. The column is kept in a field so later responses only
     * replace its data.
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

        column = new HIColumn();
        column.setName(getString(R.string.PV1));
        // Plots on the second y axis (index 1); initGenerationChartsData always supplies two axes,
        // so that index exists once data has been drawn.
        column.setYAxis(1);
        column.setTooltip(new HITooltip());
        column.getTooltip().setValueSuffix(" 度");
        column.setColor(HIColor.initWithRGBA(29, 137, 228, 1d));
        column.setBorderWidth(0);
        column.setBorderRadius(2);
        ArrayList<HISeries> hiSeries = new ArrayList<>();
        hiSeries.add(column);

        options.setSeries(hiSeries);

        chartView.setOptions(options);
    }

    @Override
    public void onDestroy() {
        // Views are unbound first, then any pending delayed request is dropped so it cannot reach
        // the nulled fields.
        super.onDestroy();
        ButterKnife.reset(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    //日期选择回调
    @Override
    public void onDateSet(Date date, int tag) {
        // Only year and month are kept from the picked date. The same bound rules as the arrows
        // apply: at 2010-01 the previous arrow is greyed and detached, at nowTime the next arrow
        // is, and in every other case each arrow is active.
        String s = mFormatter.format(date);
        tvDateSelected.setText(s);
        if ("2010-01".equals(s)) {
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
        //重新进行请求
        getPowerGenerationFromServer(s);
    }

    /**
     * Bound by the injector like the fields above; they are the previous and next month arrows.
     */
    RelativeLayout rlBefore;
    RelativeLayout rlAfter;
    /**
     * Created in initHIOptions and reused, so each response only swaps its data array.
     */
    private HIColumn column;

    /**
     * Points both arrows at this fragment's onClick; initDatas then detaches the next arrow.
     */
    private void initListener() {
        rlAfter.setOnClickListener(this);
        rlBefore.setOnClickListener(this);
    }

    /**
     * 网络请求
     */
    private void getPowerGenerationFromServer(final String month) {
        //若逆变器SN为空则不请求
        if (TextUtils.isEmpty(inverterSN)) return;

        // The request carries the inverter SN, station id and yyyy-MM month; the two type codes
        // are fixed values passed as they are.
        StatPowerGenerationRequestBean bean = new StatPowerGenerationRequestBean();
        bean.setQry_org_type(2);
        bean.setQry_type(2);
        /**
         * 逆变器SN
         */
        bean.setQry_sn(inverterSN);
        /**
         * 电站id
         */
        bean.setQry_pwid(pwId);
        /**
         * 日期
         */
        bean.setQry_date(month);
        // The dialog is passed to the API helper together with the token read at start-up.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.statPowerGeneration(progressDialog, token, bean, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A parse error, or any exception thrown while refreshing the chart or the
                    // list, is caught here. The screen then keeps whatever was already drawn up to
                    // that point.
                    StaPowerGenerationResultBean staPowerGenerationResultBean = JSON.parseObject(result, StaPowerGenerationResultBean.class);
                    //根据请求数据源初始化图表
                    initGenerationChartsData(staPowerGenerationResultBean.getData());
                    //处理其他相关数据
                    initOtherDatas(staPowerGenerationResultBean.getData());
                } catch (Exception e) {
                }
            }
            // On failure nothing on screen changes.
            @Override
            public void onFailed(String msg) {
            }
        });
    }

    /**
     * 处理其他相关数据
     */
    private void initOtherDatas(StaPowerGenerationResultBean.DataBean data) {
        // With no data block the header texts and the list are cleared, but both unit labels keep
        // their previous text.
        if (data == null) {
            tvGenerationTitle.setText("");
            tvGenerationValue.setText("");
            tvGenTitle.setText("");
            generationListAdapter.setData(new ArrayList<StaPowerGenerationResultBean.DataBean.DetailListDataBean>());
            generationListAdapter.notifyDataSetChanged();
            return;
        }
        String title = data.getTitle();
        // A null or non-numeric total throws here and ends up in the callback's catch. The value
        // is shown in Java double form, so a total of 12 displays as 12.0.
        double total_data = Double.valueOf(data.getTotal_data());
        String company = data.getUnit();
        //图表上面
        tvGenerationTitle.setText(title);
        tvGenerationValue.setText("" + total_data);
        tvGenerationCompany.setText(company);
        tvCompany.setText(company);
        //底部的标题内容
        tvGenTitle.setText(data.getTarget_data() == null || data.getTarget_data().isEmpty() ? "" : data.getTarget_data().get(0).getTarget_text());
        tvGenCompany.setText("(" + company + ")");
        //时间
        String s = data.getLast_date();
        //根据最后日期筛选，然后赋值adapter
        List<StaPowerGenerationResultBean.DataBean.DetailListDataBean> listData = data.getDetail_list_data();
        // A missing detail list is treated as empty, so the adapter ends up with no rows instead
        // of failing.
        if (listData == null) listData = new ArrayList<>();
        List<StaPowerGenerationResultBean.DataBean.DetailListDataBean> newList = new ArrayList<>();
        for (int i = 0; i < listData.size(); i++) {
            StaPowerGenerationResultBean.DataBean.DetailListDataBean bean = listData.get(i);
            // A row is kept only when DateUtils.compareTime, given last_date and the row's popup
            // title in yyyy-MM-dd, returns true. The chart, by contrast, is drawn from the full,
            // unfiltered list.
            boolean isCurrent = DateUtils.compareTime(s, bean.getData_popu_title(), "yyyy-MM-dd");
            if (isCurrent)
                newList.add(listData.get(i));
        }
        generationListAdapter.setData(newList);
        generationListAdapter.notifyDataSetChanged();
        // A new listener is set on each response. Tapping a weather icon opens a tip popup
        // anchored to that icon with a 5 dp offset, and the popup's own click handler does
        // nothing.
        generationListAdapter.setMyOnClickListener(new StationGenerationListByRadiationAdapter.MyOnClickListener() {
            @Override
            public void onWeatherClick(ImageView ivDetail, String content) {
                ivDetail.post(new Runnable() {
                    @Override
                    public void run() {
                        PopupWindowUtils manager = new PopupWindowUtils();
                        manager.showWeatherTipPopupWindow(ivDetail, content, UiUtils.dip2px(mContext, 5), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Rebuilds the axes, tooltip and series from detail_list_data, then reloads the chart. With no
     * rows it sets the series to null, so the chart reloads empty.
     */
    private void initGenerationChartsData(StaPowerGenerationResultBean.DataBean data) {
        //先检查是否有数据，没有数据就把chart中设置为空，不进行绘制
        if (data == null || data.getDetail_list_data() == null || data.getDetail_list_data().size() == 0) {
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
        List<StaPowerGenerationResultBean.DataBean.DetailListDataBean> detailListData = data.getDetail_list_data();
        xaxis = new HIXAxis();
        xaxis.setLabels(labels);
        xaxis.setTickLength(0);
        // Both y axes get the same labels, tick count, colour and range, so the column on the
        // second axis lines up with the first.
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
        //求出最大最小值
        double max = Double.valueOf(detailListData.get(0).getData_value());
        double min = 0;
        for (int i = 1; i < detailListData.size(); i++) {
            double d = Double.valueOf(detailListData.get(i).getData_value());
            if (max < d) {
                max = d;
            } else if (min > d) {
                min = d;
            }
        }
        yaxis1.setMax(max);
        yaxis2.setMax(max);
        yaxis1.setMin(min);
        yaxis2.setMin(min);
        // Builds a JavaScript array literal of the popup titles, in row order. Rows titled A, B, C
        // give ['A','B','C']. With one row, the first and last appends both write its title,
        // giving ['A','A'].
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("['" + detailListData.get(0).getData_popu_title() + "','");
        for (int i = 1; i < detailListData.size() - 1; i++) {
            stringBuffer.append(detailListData.get(i).getData_popu_title() + "','");
        }
        stringBuffer.append(detailListData.get(detailListData.size() - 1).getData_popu_title() + "']");
        HITooltip hiTooltip = new HITooltip();
        hiTooltip.setShared(true);
        // The shared tooltip looks up the hovered column's index in that array and prints the
        // title once. It then adds one line per point, each with a coloured dot, the series name,
        // the value and the 度 unit.
        hiTooltip.setFormatter(new HIFunction("function () {let outData = " + stringBuffer.toString() + ";let s = '';for(let i =0;i< this.points.length;i++) {let p = this.points[i];if(i == 0) {s +=  outData[p.point.index] }s += '<br/>' + '<span style=\"color:'+p.point.color+'\">\u25cf</span> ' + p.series.name + ': ' +p.y + '度';}return s;}"));
        options.setTooltip(hiTooltip);
        options.setYAxis(new ArrayList<HIYAxis>(Arrays.asList(yaxis1, yaxis2)));
        //X轴
        HIStyle style1 = new HIStyle();
        style1.setColor("#999999");
        HILabels labels1 = new HILabels();
        labels1.setStyle(style1);
        // Replaces the 10px labels set earlier on this axis with grey labels at the default size.
        xaxis.setLabels(labels1);
        //遍历给X轴赋值
        String[] xDatas = new String[detailListData.size()];
        for (int i = 0; i < detailListData.size(); i++) {
            xDatas[i] = detailListData.get(i).getData_xline_title();
        }
        // Only every third category gets a label, so 30 categories show 10 labels.
        xaxis.setTickInterval(3);
        xaxis.setCategories(new ArrayList<>(Arrays.asList(xDatas)));
        options.setXAxis(new ArrayList<>(Collections.singletonList(xaxis)));
        //遍历给Y轴赋值
        Number[] yDatas = new Number[detailListData.size()];
        for (int i = 0; i < detailListData.size(); i++) {
            // The values are parsed again here; a non-numeric value throws before the chart
            // reloads.
            yDatas[i] = Double.valueOf(detailListData.get(i).getData_value());
        }
        column.setData(new ArrayList<Number>(Arrays.asList(yDatas)));

        ArrayList<HISeries> hiSeries = new ArrayList<>();
        hiSeries.add(column);
        // A new series list is needed because an empty response may have set the options' series
        // to null.
        options.setSeries(hiSeries);

        chartView.setOptions(options);
        chartView.reload();
    }

    @Override
    public void onClick(View view) {
        // Next month: nothing happens if the shown month is already nowTime. Otherwise the
        // previous arrow is re-enabled, the following month is computed, and the next arrow is
        // disabled if that month equals nowTime.
        switch (view.getId()) {
            case R.id.rl_after:
                //如果当前显示的时间就是最新时间，就不做后退处理
                String currTime = tvDateSelected.getText().toString().trim();
                if (nowTime.equals(currTime)) return;
                ivBefore.setBackgroundResource(R.drawable.chart_arrow_left_pre);
                rlBefore.setOnClickListener(this);
                String mDateNext = UiUtils.getPreOrNextMonth(currTime, 1);
                if (nowTime.equals(mDateNext)) {
                    ivAfter.setBackgroundResource(R.drawable.chart_arrow_right);
                    rlAfter.setOnClickListener(null);
                } else {
                    ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
                    rlAfter.setOnClickListener(this);
                }
                try {
                    Date d = mFormatter.parse(mDateNext);
                    long startTime = d.getTime();
                    // If the new month starts after the current moment, the method returns without
                    // changing the text or fetching, but the arrow changes above remain. A parse
                    // failure skips only the picker sync; the text update and the request still
                    // happen.
                    if (startTime > System.currentTimeMillis())
                        return;
                    // Keeps the picker's date in step with the one-month move; 1 matches the
                    // direction passed to getPreOrNextMonth.
                    dateTimeDialogOnlyYM.setTimeBeforeOrAfter(2, 1);
                } catch (Exception e) {
                }
                tvDateSelected.setText(mDateNext);
                getPowerGenerationFromServer(mDateNext);
                break;
            // Previous month: a later month always exists from here, so the next arrow is
            // re-enabled first. Reaching 2010-01 greys and detaches the previous arrow, and unlike
            // the next branch no time check runs before the fetch.
            case R.id.rl_before:
                ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
                rlAfter.setOnClickListener(this);
                String currInputTime = tvDateSelected.getText().toString().trim();
                String mDate = UiUtils.getPreOrNextMonth(currInputTime, 0);
                tvDateSelected.setText(mDate);
                if ("2010-01".equals(mDate)) {
                    ivBefore.setBackgroundResource(R.drawable.chart_arrow_left);
                    rlBefore.setOnClickListener(null);
                } else {
                    ivBefore.setBackgroundResource(R.drawable.chart_arrow_left_pre);
                    rlBefore.setOnClickListener(this);
                }
                // Moves the picker back one month, matching the 0 direction passed to
                // getPreOrNextMonth.
                dateTimeDialogOnlyYM.setTimeBeforeOrAfter(2, 0);
                getPowerGenerationFromServer(mDate);
                break;
        }
    }
}
