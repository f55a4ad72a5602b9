/*
 * Shows one station's power curves for a single day in a Highcharts view, with previous/next
 * arrows and a date dialog for changing the day. onCreate inflates and binds the layout and builds
 * a chart template with a fixed pool of colored series. It then reads the station id, token and
 * starting date from the hosting PowerStationChartsActivity. Each date change calls
 * getPowerFromServer, whose response fills the chart through initData and the income and
 * generation figures through initOtherDatas. The shown day lives in tvDateSelected and is written
 * back to the activity's todayDate, and nowTime caps how far forward the user can move.
 */
package com.selsalio.cloudview.realtimemonitor.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.MBaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.activity.PowerStationChartsActivity;
import com.selsalio.cloudview.singlestationmonitor.bean.StationPowerResultBean;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StationDayPowerFragment extends MBaseFragment implements DateTimeDialogOnlyYMD.MyOnDateSetListener, View.OnClickListener {

    /**
     * View fields are filled by the generated injector in onCreate and stay null until then.
     */
    ImageView ivBefore;
    ImageView ivAfter;
    RelativeLayout rlChooseDate;
    TextView tvGenerationTitle;
    TextView tvGenerationValue;
    TextView tvGenerationCompany;
    HIChartView chartViewPower;
    TextView tvDateSelected;
    TextView tvRightCompany;
    RelativeLayout rlGenerationInfo;
    TextView tvLeftCompany;
    RelativeLayout rlBefore;
    RelativeLayout rlAfter;
    TextView tvIncomeTitle;
    TextView tvIncomeValue;
    TextView tvIncomeCompany;
    /**
     * Runs the delayed data loads; pending runnables are dropped in onDestroyView.
     */
    private Handler handler = new Handler();
    private View view;
    private String pwId;
    /**
     * Day copied from the activity at start; date changes write the activity's field, not this
     * one.
     */
    private String todayDate;
    private ProgressDialog progressDialog;
    /**
     * Today as "yyyy-MM-dd", computed once in initDatas. The next arrow is disabled when the shown
     * day equals it.
     */
    private String nowTime;
    private String token;
    private int plant_type;

    Calendar dateAndTimeNow = Calendar.getInstance(Locale.CHINA);
    /**
     * Both formatting and parsing of dates use this pattern, which matches the text shown in
     * tvDateSelected.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd");


    private HIOptions options;
    private HIYAxis yAxis1, yAxis2;
    /**
     * Pool of pre-styled series, one per entry of chartsColors. initData takes the i-th entry for
     * the i-th displayed target.
     */
    private ArrayList<HIArea> hiSeriesList;
    /**
     * Holds the same series objects as hiSeriesList; it is used only as the chart's initial series
     * list.
     */
    private ArrayList<HISeries> hiSeriesListSeries;
    /**
     * One hex color per pooled series. The array length, 15, is the most targets initData can
     * draw.
     */
    private String[] chartsColors = {"03BBD6", "8cc44d", "4cc7b3", "fbb03b", "9b4c9a", "5786e7",
            "fe5e39", "f8ea2d", "de6182", "a387e2", "29976f", "283982", "0057fb", "538d84", "e6829c"};
    private HIFunction hiFunction;
    private DateTimeDialogOnlyYMD dateTimeDialogOnlyYMD;

    /**
     * Returns the view inflated and bound in onCreate, so it is null if called before onCreate.
     */
    @Override
    protected View initView() {
        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, reloads the day currently shown, after an 800 ms delay.
        if (!hidden) {
            //延时加载数据
            try {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getPowerFromServer(tvDateSelected.getText().toString());

                    }
                }, 800);
            } catch (Exception e) {
            }

        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters. Injection must come before initHIOptions, which uses chartViewPower. The
        // dialog must exist before initDatas, because linkageVerticalScreen calls its setTime.
        super.onCreate(savedInstanceState);
        view = View.inflate(mContext, R.layout.fragment_station_day_power, null);
        ButterKnife.inject(this, view);
        initHIOptions();
        dateTimeDialogOnlyYMD = new DateTimeDialogOnlyYMD(getActivity(), this, true, true, true, true);
        initDatas();
    }


    private void initDatas() {
        // Wrapping the stored value with String.valueOf makes the token a string. When nothing is
        // stored, the default "" is used.
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
        // The fragment only works inside PowerStationChartsActivity; any other host makes this
        // cast throw.
        pwId = ((PowerStationChartsActivity) getActivity()).stationId;
        nowTime = mFormatter.format(dateAndTimeNow.getTime());
        linkageVerticalScreen();
        initListener();
    }

    /**
     * Any exception in the try block, such as a null todayDate, is swallowed. tvDateSelected then
     * keeps its layout text, and the delayed load below still runs with it.
     */
    public void linkageVerticalScreen() {
        try {
            /**
             *获取竖屏联获取的数据
             */
            todayDate = ((PowerStationChartsActivity) getActivity()).todayDate;
            plant_type = ((PowerStationChartsActivity) getActivity()).plant_type;
            // A single tab hides the generation and income block.
            if (((PowerStationChartsActivity) getActivity()).tabListSize == 1) {
                rlGenerationInfo.setVisibility(View.GONE);
            } else {
                rlGenerationInfo.setVisibility(View.VISIBLE);
            }
            // When the activity's day is today, the next arrow gets no listener. Otherwise the
            // dialog is moved to that day so it opens on it.
            if (todayDate.equals(nowTime)) {
                tvDateSelected.setText(nowTime);
                rlAfter.setOnClickListener(null);
            } else {
                dateTimeDialogOnlyYMD.setTime(todayDate, 1);
                tvDateSelected.setText(todayDate);
            }

        } catch (Exception e) {
        }

        //延时加载数据
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPowerFromServer(tvDateSelected.getText().toString());
            }
        }, 800);
    }

    /**
     * Runs after linkageVerticalScreen, so both arrows end up with a listener even on today. The
     * rl_after branch of onClick still returns early when the shown day equals nowTime.
     */
    private void initListener() {
        rlAfter.setOnClickListener(this);
        rlBefore.setOnClickListener(this);
    }

    private void getPowerFromServer(String date) {
        // Without a station id nothing is requested and the current chart stays.
        if (TextUtils.isEmpty(pwId)) {
            return;
        }
        // A new progress dialog is created for every request and handed to the API call.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.statPowerStationPacLine(progressDialog, token, pwId, date,
                plant_type + "", new DataReceiveListener() {
                    @Override
                    public void onSuccess(String json) {
                        // Any parse error or null data is swallowed, leaving the previous chart
                        // and figures on screen. A failed request is ignored too.
                        try {
                            StationPowerResultBean stationPowerResultBean = JSON.parseObject(json,
                                    StationPowerResultBean.class);
                            // The chart is filled first, so an exception there also skips the text
                            // figures.
                            initData(stationPowerResultBean.getData());
                            initOtherDatas(stationPowerResultBean.getData());
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailed(String error) {

                    }

                });
    }

    /**
     * Copies the server's titles, values and units into the income and generation text views as
     * they are, without formatting.
     */
    private void initOtherDatas(StationPowerResultBean.DataBean data) {
        String total_title = data.getTitle();
        String total_unit = data.getUnit();
        data.getPac_unit();
        //收益
        tvIncomeTitle.setText(data.getIncome_title());
        tvIncomeValue.setText(data.getIncome_data());
        tvIncomeCompany.setText(data.getIncome_unit());

        //发电量
        tvGenerationTitle.setText(total_title);
        tvGenerationValue.setText(data.getTotal_data());
        tvGenerationCompany.setText(total_unit);

    }


    /**
     * Builds the x axis from the first target's points, whether or not that target is displayed.
     * It fills one pooled series per displayed target, then sets a tooltip formatter and redraws
     * the chart. Empty target or point lists throw on get(0), which the caller's catch absorbs.
     */
    private void initData(StationPowerResultBean.DataBean data) {
        List<StationPowerResultBean.DataBean.TargetDataBean> target_data = data.getTarget_data();
        Boolean is_auto_width_columns = false;
        Integer integer0 = 0;
        List<StationPowerResultBean.DataBean.TargetDataBean.DetailListDataBean> detail_list_data
                = target_data.get(0).getDetail_list_data();

        tvLeftCompany.setText(target_data.get(0).getTarget_unit());

        //表格x轴线坐标间距
        HIXAxis xaxis = new HIXAxis();
        xaxis.setTickLength(integer0);
        xaxis.setShowFirstLabel(is_auto_width_columns);
        // With exactly 289 points, the last x label is hidden, as the first one always is.
        if (detail_list_data.size() == 289) { //289个点时最后一个点不显示
            xaxis.setShowLastLabel(is_auto_width_columns);
        }
        HILabels labels = new HILabels();
        xaxis.setLabels(labels);
        xaxis.getLabels().setRotation(integer0);

        //对区间进行分割
        String[] xCategories = new String[detail_list_data.size()];
        for (int i = 0; i < detail_list_data.size(); i++) {
            String dataXlineTitle = detail_list_data.get(i).getData_xline_title();
            // Each timestamp keeps only its hour. For example, "... 13:25:00" gives "13:00", and a
            // midnight point gives "00:00", which becomes "24:00".
            String category = DateUtils.dateSpecifiedFormat(dataXlineTitle, "yyyy-MM-dd HH:mm:ss", "HH:00");
            xCategories[i] = category;
            if ("00:00".equals(xCategories[i])) {
                xCategories[i] = "24:00";
            }
        }

        // A tick every 36 categories. With 289 points, ticks fall on indices 0, 36, …, 288.
        xaxis.setTickInterval(36);
        HIStyle style = new HIStyle();
        style.setColor("#999999");
        style.setFontSize("10px");
        labels.setStyle(style);
        xaxis.setLabels(labels);

        xaxis.setCategories(new ArrayList<>(Arrays.asList(xCategories)));
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        //求最大值，最小值
        double maxValue = 0;
        double minValue = 0;
        try {
            maxValue = Double.valueOf(detail_list_data.get(0).getData_value());
            minValue = Double.valueOf(detail_list_data.get(0).getData_value());
            for (int i = 0; i < detail_list_data.size(); i++) {
                double data_value = Double.valueOf(detail_list_data.get(i).getData_value());
                if (data_value > maxValue) {
                    maxValue = data_value;
                } else if (data_value < minValue) {
                    minValue = data_value;
                }
            }
        } catch (Exception e) {
        }

        List<StationPowerResultBean.DataBean.TargetDataBean> realDatas = new ArrayList<>();
        // Only targets with is_display_v equal to 1 are drawn. Their order sets both the pool
        // slot, and so the color, and the series index used by the tooltip.
        for (int i = 0; i < target_data.size(); i++) {
            if (target_data.get(i).getIs_display_v() == 1) {
                realDatas.add(target_data.get(i));
            }
        }

        //是否有电池SOC曲线
        Boolean isSOC = false;
        ArrayList<HISeries> hiSeriesList = new ArrayList<>();
        for (int i = 0; i < realDatas.size(); i++) {
            if ("BatterySOC".equals(realDatas.get(i).getTarget_key())) {
                isSOC = true;
            }
        }
        for (int i = 0; i < realDatas.size(); i++) {
            // Reuses the pooled series object, so its color and the axis and data from the last
            // load are overwritten here.
            HIArea hiArea = this.hiSeriesList.get(i);
            List<StationPowerResultBean.DataBean.TargetDataBean.DetailListDataBean> detail_list_data1 =
                    realDatas.get(i).getDetail_list_data();
            // The array is sized to the first target's point count so every series lines up with
            // xCategories. A shorter list leaves trailing nulls.
            Number[] Numbers = new Number[detail_list_data.size()];
            for (int j = 0; j < detail_list_data1.size(); j++) {
                Numbers[j] = Double.valueOf(detail_list_data1.get(j).getData_value());
            }
            hiArea.setData(new ArrayList<>(Arrays.asList(Numbers)));
            hiArea.setName(realDatas.get(i).getTarget_text());
            // Battery SOC is drawn on the right axis with a fixed 0 to 100 range.
            if ("BatterySOC".equals(realDatas.get(i).getTarget_key())) {
                tvRightCompany.setVisibility(View.VISIBLE);
                tvRightCompany.setText(realDatas.get(i).getTarget_unit());
                hiArea.setYAxis(1);
                yAxis2.setOpposite(true);
                //根据画面，给batteryMax设固定值
                yAxis2.setMax(100);
                yAxis2.setMin(integer0);
            } else {
                hiArea.setYAxis(0);
            }
            // Runs only when no SOC series exists; radiation then takes the right axis. When SOC
            // exists, the assignment above stands.
            if (!isSOC) { //没有SOC的电站，辐照值使用右侧y轴
                if ("RadiationIntensity".equals(realDatas.get(i).getTarget_key())) {//辐照值
                    tvRightCompany.setVisibility(View.VISIBLE);
                    tvRightCompany.setText(realDatas.get(i).getTarget_unit());
                    hiArea.setYAxis(1);
                    yAxis2.setOpposite(true);
                } else {
                    hiArea.setYAxis(0);
                }
            }
            hiArea.getTooltip().setValueDecimals(2);
            hiArea.setType("spline");
            hiSeriesList.add(hiArea);
        }

        StringBuffer outDataBuffer = new StringBuffer();
        // Builds a JS array literal of the first displayed target's popup titles. For example,
        // titles a and b give ['a','b','']. The trailing empty element is never indexed.
        outDataBuffer.append("['");
        for (int i = 0; i < realDatas.get(0).getDetail_list_data().size(); i++) {
            outDataBuffer.append(toJsStringContent(realDatas.get(0).getDetail_list_data().get(i).getData_popu_title()) + "','");
        }
        StringBuffer outDataBufferScript = outDataBuffer.append("']");

        StringBuffer unitDataBuffer = new StringBuffer();
        unitDataBuffer.append("['");
        // One unit per displayed series, in series order, so the tooltip can look it up by
        // p.series.index.
        for (int i = 0; i < realDatas.size(); i++) {
            unitDataBuffer.append(toJsStringContent(realDatas.get(i).getTarget_unit()) + "','");
        }
        StringBuffer unitDataBufferScript = unitDataBuffer.append("']");

        HITooltip hiTooltip = new HITooltip();
        hiTooltip.setShared(true);
        //拼接tooltip的格式化函数
        hiFunction = new HIFunction("function () {" +
                "let outData = " + outDataBufferScript.toString()
                + ";let unitData = " + unitDataBufferScript.toString() + ";" +
                "let s = '';" +
                "for(let i =0;i< this.points.length;i++) {" +
                "let p = this.points[i];" +
                "if(i == 0) {" +
                "s +=  outData[p.point.index] }" +
                "s += '<br/>' + '<span style=\"color:'+p.point.color+'\">\u25CF</span> ' + p.series.name + ': ' +p.y + unitData[p.series.index];" +
                "}return s;" +
                "}");
        // The shared tooltip shows the popup title of the hovered index once, then one line per
        // series: a colored dot, the series name, the value and its unit.
        hiTooltip.setFormatter(hiFunction);
        options.setTooltip(hiTooltip);
        HILegend legend = new HILegend();
        legend.setShadow(is_auto_width_columns);
        // The legend is turned on here, although initHIOptions created it disabled.
        legend.setEnabled(true);
        legend.setVerticalAlign("bottom");
        legend.setAlign("center");
        options.setLegend(legend);
        // Only the displayed series replace the full pool, and reload redraws the chart with them.
        options.setSeries(hiSeriesList);
        chartViewPower.setOptions(options);
        chartViewPower.reload();


    }

    private static String toJsStringContent(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
                    || c < 0x20 || c == '\u2028' || c == '\u2029') {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Needs chartViewPower bound, so it runs after injection. Both y axes share one labels object,
     * so a style change to one shows on both.
     */
    private void initHIOptions() {
        options = new HIOptions();
        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);
        HICredits credits = new HICredits();
        Integer integer0 = 0;
        Boolean is_auto_width_columns = false;
        credits.setEnabled(is_auto_width_columns);
        options.setCredits(credits);
        HILabels labels = new HILabels();
        HIStyle style = new HIStyle();
        style.setColor("#999999");
        style.setFontSize("10px");
        labels.setStyle(style);

        yAxis1 = new HIYAxis();
        HITitle title1 = new HITitle();
        yAxis1.setTitle(title1);
        yAxis1.setOffset(integer0);
        yAxis1.setTickColor(HIColor.initWithHexValue("DDDDDD"));
        yAxis1.setTickAmount(5);
        yAxis1.getTitle().setText("");
        yAxis1.setLabels(labels);

        // The second y axis is the right-hand one. initData marks it opposite and, for SOC, fixes
        // its range.
        yAxis2 = new HIYAxis();
        yAxis2.setTickAmount(5);
        yAxis2.setTickColor(HIColor.initWithHexValue("DDDDDD"));
        HITitle title2 = new HITitle();
        yAxis2.setTitle(title2);
        yAxis2.setOffset(integer0);
        yAxis2.setLabels(labels);
        yAxis2.getTitle().setText("");
        options.setYAxis(new ArrayList<>(Arrays.asList(yAxis1, yAxis2)));


        HITooltip hiTooltip = new HITooltip();
        hiTooltip.setShared(true);
        options.setTooltip(hiTooltip);
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(is_auto_width_columns);
        options.setExporting(exporting);
        HILegend legend = new HILegend();
        legend.setShadow(is_auto_width_columns);
        legend.setEnabled(is_auto_width_columns);
        legend.setVerticalAlign("bottom");
        legend.setAlign("center");
        options.setLegend(legend);

        //设置多曲面的风格
        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setArea(new HIArea());
        plotOptions.getArea().setMarker(new HIMarker());
        plotOptions.getArea().getMarker().setEnabled(is_auto_width_columns);
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setGrouping(is_auto_width_columns);
        plotOptions.getColumn().setShadow(is_auto_width_columns);
        plotOptions.getColumn().setBorderWidth(integer0);
        plotOptions.getColumn().setBorderRadius(2);
        options.setPlotOptions(plotOptions);

        hiSeriesList = new ArrayList<>();
        hiSeriesListSeries = new ArrayList<>();
        //动态生成对象，并向series List里面添加元素.
        for (int i = 0; i < chartsColors.length; i++) {
            HIArea hiAreaObj = new HIArea();
            hiAreaObj.setType("spline");
            hiAreaObj.setTooltip(new HITooltip());
            hiAreaObj.getTooltip().setValueSuffix("W");
            hiAreaObj.setYAxis(1);
            HIMarker hiMarker = new HIMarker();
            hiMarker.setEnabled(is_auto_width_columns);
            HIColor hiColor = HIColor.initWithHexValue(chartsColors[i]);
            hiAreaObj.setLineColor(hiColor);
            hiAreaObj.setColor(hiColor);
            hiAreaObj.setMarker(hiMarker);
            hiSeriesList.add(hiAreaObj);
            hiSeriesListSeries.add(hiAreaObj);
        }

        options.setSeries(hiSeriesListSeries);
        chartViewPower.setOptions(options);

    }


    public void onViewClicked(View view) {
        // Only the date chooser is handled; it toggles the date dialog.
        switch (view.getId()) {
            case R.id.rl_choose_date:
                dateTimeDialogOnlyYMD.hideOrShow();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Drops pending delayed loads, so none of them runs after the view is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Moving back re-enables the next arrow. The previous arrow is disabled when the new
            // day equals the fixed earliest date.
            case R.id.rl_before:
                ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
                rlAfter.setOnClickListener(this);
                String reduceDate = tvDateSelected.getText().toString().trim();
                String preOrNextDay = UiUtils.getPreOrNextDay(reduceDate, 0);
                tvDateSelected.setText(preOrNextDay);
                if ("2010-01-01".equals(preOrNextDay)) {
                    ivBefore.setBackgroundResource(R.drawable.chart_arrow_left);
                    rlBefore.setOnClickListener(null);
                } else {
                    ivBefore.setBackgroundResource(R.drawable.chart_arrow_left_pre);
                    rlBefore.setOnClickListener(this);
                }
                // Moves the dialog back in step with the arrow and writes the new day to the
                // activity before loading.
                dateTimeDialogOnlyYMD.setTimeBeforeOrAfter(3, 0);
                ((PowerStationChartsActivity) getActivity()).todayDate = preOrNextDay;
                getPowerFromServer(preOrNextDay);
                break;
            case R.id.rl_after:
                String add = tvDateSelected.getText().toString().trim();
                // Already on today, so no later day can be shown.
                if (nowTime.equals(add)) return;
                ivBefore.setBackgroundResource(R.drawable.chart_arrow_left_pre);
                rlBefore.setOnClickListener(this);
                String preOrNextDay1 = UiUtils.getPreOrNextDay(add, 1);
                ((PowerStationChartsActivity) getActivity()).todayDate = preOrNextDay1;
                // Landing on today disables the next arrow.
                if (nowTime.equals(preOrNextDay1)) {
                    ivAfter.setBackgroundResource(R.drawable.chart_arrow_right);
                    rlAfter.setOnClickListener(null);
                } else {
                    ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
                    rlAfter.setOnClickListener(this);
                }
                try {
                    long longAdd = mFormatter.parse(preOrNextDay1).getTime();//ms
                    // A day later than now stops here, before the text or data change. A parse
                    // failure is swallowed and the update goes ahead.
                    if (longAdd > System.currentTimeMillis()) return;
                    dateTimeDialogOnlyYMD.setTimeBeforeOrAfter(3, 1);
                } catch (Exception e) {
                }
                tvDateSelected.setText(preOrNextDay1);
                getPowerFromServer(preOrNextDay1);
                break;
        }
    }


    /**
     * Sets the picked day and applies the same arrow limits as onClick, at the fixed earliest date
     * and at nowTime. It then writes the day to the activity and loads it.
     */
    @Override
    public void onDateSet(Date d, int cruuentState) {
        String format = mFormatter.format(d);
        tvDateSelected.setText(format);
        if ("2010-01-01".equals(format)) {
            ivBefore.setBackgroundResource(R.drawable.chart_arrow_left);
            rlBefore.setOnClickListener(null);
        } else {
            ivBefore.setBackgroundResource(R.drawable.chart_arrow_left_pre);
            rlBefore.setOnClickListener(this);
        }
        ((PowerStationChartsActivity) getActivity()).todayDate = format;
        if (nowTime.equals(format)) {
            ivAfter.setBackgroundResource(R.drawable.chart_arrow_right);
            rlAfter.setOnClickListener(null);
        } else {
            ivAfter.setBackgroundResource(R.drawable.chart_arrow_right_pre);
            rlAfter.setOnClickListener(this);
        }
        getPowerFromServer(format);
    }
}
