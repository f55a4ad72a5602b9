/*
 * Shows one station's power curves for a chosen date in a Highcharts chart, next to generation and
 * income totals. initView inflates and binds the layout, then builds one shared HIOptions with two
 * y axes and a pool of colored series. initData reads the token, station id and plant type, and
 * getDateFromActivity schedules a delayed server request for the activity's current date. A
 * successful response is parsed into StationPowerResultBean. The chart-building initData overload
 * then mutates the shared options and reloads the chart, and initOtherDatas fills the totals. Any
 * exception in that path blanks the display instead.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_station_horizontal;

import android.app.ProgressDialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.MBaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.activity.PowerStationChartsActivity;
import com.selsalio.cloudview.singlestationmonitor.bean.StationPowerResultBean;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TodayChartsFragment extends MBaseFragment {

    /**
     * These nine fields are assigned by TodayChartsFragment$$ViewInjector when initView binds the
     * layout.
     */
    HIChartView chartView;
    TextView tvGenerationTitle;
    TextView tvGenerationValue;
    TextView tvGenerationCompany;
    TextView tvRightCompany;
    TextView tvLeftCompany;
    TextView tvIncomeTitle;
    TextView tvIncomeValue;
    TextView tvIncomeCompany;
    private ProgressDialog progressDialog;
    private String token;
    private String pwId;
    private String todayDate;
    private HIOptions options;
    /**
     * These are the same objects placed in the options' y-axis list at index 0 and 1. Changes made
     * to yAxis2 during a load therefore take effect on the next setOptions, and they persist
     * across later loads.
     */
    private HIYAxis yAxis1, yAxis2;
    private HIArea series1;
    /**
     * A pool of series built once, one per entry in chartsColors. The chart-building initData
     * reuses entry i for the i-th displayed target, so colors follow display order. More than 15
     * displayed targets make get(i) throw, and the catch in onSuccess turns that into a cleared
     * display.
     */
    private ArrayList<HIArea> hiSeriesList;
    /**
     * Holds the same series objects as hiSeriesList and is used only as the initial series list.
     */
    private ArrayList<HISeries> hiSeriesListSeries;
    private HIColor hiColor;
    private int plant_type;
    /**
     * Hex colors without a leading '#', passed to HIColor.initWithHexValue. The count of entries
     * fixes the size of the series pool.
     */
    private String[] chartsColors = new String[]{"03BBD6", "8cc44d", "4cc7b3", "fbb03b", "9b4c9a", "5786e7", "fe5e39", "f8ea2d", "de6182", "a387e2", "29976f", "283982", "0057fb", "538d84", "e6829c"};
    private PowerStationChartsActivity activity;

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.fragment_today_charts, null);
        // Binding must come before initHIOptions, because initHIOptions calls chartView.setOptions
        // on the bound view.
        ButterKnife.inject(this, view);

        initHIOptions();
        return view;
    }

    @Override
    protected void initData() {
        token = String.valueOf(SPUtils.get(mContext, "token", ""));
        // The cast assumes the host is a PowerStationChartsActivity. Unlike in
        // getDateFromActivity, a failure here is not caught.
        PowerStationChartsActivity activity = (PowerStationChartsActivity) getActivity();
        pwId = activity.stationId;
        plant_type = activity.plant_type;
        // Starts the first load, using the date the activity holds now.
        getDateFromActivity();

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads whenever the fragment becomes visible again, so a date changed in the activity
        // meanwhile is picked up.
        if (!hidden) {
            try {
                getDateFromActivity();
            } catch(Exception e) {}
        }

    }


    /**
     * Debounces loads by removing any pending request runnable before posting a new one, so only
     * the last call within 800 ms reaches the server. For example, calls at 0 ms and 500 ms
     * produce a single request at about 1300 ms. If the activity is gone or of another type, the
     * exception is swallowed and nothing is scheduled.
     */
    public void getDateFromActivity() {
        try {
            PowerStationChartsActivity activity = (PowerStationChartsActivity) getActivity();
            todayDate = activity.todayDate;
            // Passing null removes every pending callback and message on this handler, not just
            // the previous load.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable reads the todayDate field when it runs, not when it was posted.
                    getPowerFromServer(todayDate);
                }
            }, 800);
        } catch (Exception e) {

        }
    }

    /**
     * A no-argument Handler uses the looper of the thread that creates the fragment, so the
     * delayed load runs on that thread.
     */
    private Handler handler = new Handler();

    private void getPowerFromServer(String date) {
        // With no station id no request is made, and whatever is on screen stays.
        if (TextUtils.isEmpty(pwId)) {
            return;
        }
        progressDialog = UiUtils.progressDialogManger(mContext);
        // plant_type is sent as its decimal string form.
        SelsalioAPIs.statPowerStationPacLine(progressDialog, token, pwId, date, plant_type + "", new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Any parse or display error clears the chart and totals here. onFailed does
                    // nothing, so after a failed request the previous chart and totals stay on screen.
                    StationPowerResultBean resultBean = JSON.parseObject(result, StationPowerResultBean.class);
                    // The chart is built before the totals. An exception while building the chart
                    // skips initOtherDatas, and the catch clears both.
                    initData(resultBean.getData());
                    initOtherDatas(resultBean.getData());
                } catch (Exception e) {
                    clearDisplayedData();
                }
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    /**
     * Resets the value and unit fields, and removes all curves from the shared options. The
     * titles, axis unit labels, x axis and tooltip are left as they were.
     */
    private void clearDisplayedData() {
        tvGenerationValue.setText("--");
        tvGenerationCompany.setText("");
        tvIncomeValue.setText("--");
        tvIncomeCompany.setText("");
        options.setSeries(new ArrayList<HISeries>());
        chartView.setOptions(options);
        chartView.reload();
    }

    private void initOtherDatas(StationPowerResultBean.DataBean data) {
        String total_title = data.getTitle();//发电量
        // Double.valueOf throws on a null or non-numeric total, which leads to clearDisplayedData.
        // The value is shown in Double's text form, so "12" displays as "12.0".
        double total_data = Double.valueOf(data.getTotal_data());
        String total_unit = data.getUnit();
        String date_title = data.getDate_title();
        date_title = TextUtils.isEmpty(date_title) ? "--" : date_title;

        tvGenerationTitle.setText(date_title + " " + total_title);
        tvGenerationValue.setText(total_data + "");
        tvGenerationCompany.setText(total_unit);


        tvIncomeTitle.setText(data.getIncome_title());
        tvIncomeValue.setText(data.getIncome_data());
        tvIncomeCompany.setText(data.getIncome_unit());
    }

    /**
     * Overloads the lifecycle initData(). It rebuilds the x axis, series and tooltip on the shared
     * options from one response.
     */
    private void initData(StationPowerResultBean.DataBean data) {
        List<StationPowerResultBean.DataBean.TargetDataBean> target_data = data.getTarget_data();
        int i = 0;
        // The first target's point list, displayed or not, defines the x categories and the length
        // of every series array. An empty target list throws here.
        List<StationPowerResultBean.DataBean.TargetDataBean.DetailListDataBean> detail_list_data = target_data.get(0).getDetail_list_data();
        tvLeftCompany.setText(target_data.get(0).getTarget_unit());

        HIXAxis xaxis = new HIXAxis();
        xaxis.setTickLength(0);
        String category[] = new String[detail_list_data.size()];//x坐标值
        for (int j = 0; j < detail_list_data.size(); j++) {

            // Reduces each timestamp to its hour. For example, 13:05:00 becomes "13:00" and
            // 13:55:00 also becomes "13:00".
            category[j] = DateUtils.dateSpecifiedFormat(detail_list_data.get(j).getData_xline_title(), "yyyy-MM-dd HH:mm:ss", "H:00");
            // Midnight is relabeled so that a point at the end of the day reads "24:00" rather
            // than "0:00".
            if ("0:00".equals(category[j])) {
                category[j] = "24:00";
            }
        }
        // Puts a label on every 24th category. With 5-minute samples that is one label every two
        // hours.
        xaxis.setTickInterval(24);
        xaxis.setShowFirstLabel(false);

        HILabels labels = new HILabels();
        HIStyle style = new HIStyle();
        style.setColor("#999999");
        style.setFontSize("10px");//X轴字体大小
        labels.setStyle(style);

        xaxis.setLabels(labels);
        xaxis.getLabels().setRotation(0);//坐标轴标签水平显示

        xaxis.setCategories(new ArrayList<String>(Arrays.asList(category)));
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        double maxValue = 0, minValue = 0;
        try {
            maxValue = Double.valueOf(detail_list_data.get(0).getData_value());
            minValue = Double.valueOf(detail_list_data.get(0).getData_value());
            for (int j = 0; j < detail_list_data.size(); j++) {
                double valueTemp = Double.valueOf(detail_list_data.get(j).getData_value());
                if (valueTemp > maxValue) {
                    maxValue = valueTemp;
                } else if (valueTemp < minValue) {
                    minValue = valueTemp;
                }
            }
        } catch(Exception e) {}
        // Only targets whose is_display_h equals 1 are plotted. The rest are dropped from the
        // series, units and times.
        List<StationPowerResultBean.DataBean.TargetDataBean> target_data_list = new ArrayList<>();
        for (int j = 0; j < target_data.size(); j++) {
            if (target_data.get(j).getIs_display_h() == 1) {
                target_data_list.add(target_data.get(j));
            }
        }
        // When any displayed target is BatterySOC, it alone takes the second axis. Radiation is
        // then plotted on the first axis like every other curve.
        boolean isHasBatterySOC = false;
        for (int j = 0; j < target_data_list.size(); j++) {
            if ("BatterySOC".equals(target_data_list.get(j).getTarget_key())) {
                isHasBatterySOC = true;
            }
        }

        ArrayList<HISeries> hiSeriesListTemp = new ArrayList<>();

        for (i = 0; i < target_data_list.size(); i++) {
            HIArea series = hiSeriesList.get(i);
            List<StationPowerResultBean.DataBean.TargetDataBean.DetailListDataBean> detail_list_data1 = target_data_list.get(i).getDetail_list_data();

            // Sized from the first target's list. A displayed target with more points throws here,
            // and one with fewer leaves its trailing entries null.
            Number[] numberTemp = new Number[detail_list_data.size()];//y坐标值
            for (int j = 0; j < detail_list_data1.size(); j++) {
                double value = Double.valueOf(detail_list_data1.get(j).getData_value());
                numberTemp[j] = value;
            }
            series.setData(new ArrayList<Number>(Arrays.asList(numberTemp)));
            series.setName(target_data_list.get(i).getTarget_text());

            //电池SOC曲线放在第二个纵坐标轴上，范围0~100
            boolean isFirstCurve = "BatterySOC".equals(target_data_list.get(i).getTarget_key());
            // A BatterySOC curve goes on the right-hand axis, fixed to 0 to 100, and its unit is
            // shown in tvRightCompany. Nothing in this file hides that label again or clears those
            // bounds.
            if (isFirstCurve) {
                tvRightCompany.setVisibility(View.VISIBLE);
                tvRightCompany.setText(target_data_list.get(i).getTarget_unit());
                series.setYAxis(1);
                yAxis2.setOpposite(true);
                yAxis2.setMax(100);
                yAxis2.setMin(0);

            } else {
                series.setYAxis(0);
            }
            //如果有【剩余容量】的话，则其他曲线都放在第一个纵坐标轴上
            if (!isHasBatterySOC) {
                //如果有【光照辐射】的话，则该曲线放在第二个纵坐标轴上，其他曲线放在第一个纵坐标轴上
                boolean isLightRadiation = "RadiationIntensity".equals(target_data_list.get(i).getTarget_key());
                // RadiationIntensity uses the right-hand axis only when no BatterySOC is
                // displayed. Its bounds are whatever yAxis2 already holds.
                if (isLightRadiation) {
                    tvRightCompany.setVisibility(View.VISIBLE);
                    tvRightCompany.setText(target_data_list.get(i).getTarget_unit());
                    series.setYAxis(1);
                    yAxis2.setOpposite(true);

                } else {
                    series.setYAxis(0);
                }
            }
            series.getTooltip().setValueDecimals(2);//显示2位小数
            series.setType("spline");
            hiSeriesListTemp.add(series);
        }

        //设置每个series的单位
        StringBuffer unitBuffer = new StringBuffer();
        unitBuffer.append("[");
        for (int j = 0; j < target_data_list.size(); j++) {
            unitBuffer.append(toJsString(String.valueOf(target_data_list.get(j).getTarget_unit()))).append(",");
        }
        unitBuffer.append("'']");
        //设置X轴点中x的时间
        StringBuffer timeBuffer = new StringBuffer();
        timeBuffer.append("[");
        // Times come from the first displayed target's points, formatted as HH:mm. With no
        // displayed target, get(0) throws and the display is cleared.
        int j = 0;
        for (int k = 0; k < target_data_list.get(j).getDetail_list_data().size(); k++) {
            String date = DateUtils.dateSpecifiedFormat(target_data_list.get(j).getDetail_list_data().get(k).getData_xline_title(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
            timeBuffer.append(toJsString(String.valueOf(date))).append(",");
        }
        timeBuffer.append("'']");


        final StringBuffer finalTimeBuffer = timeBuffer;
        final StringBuffer finalUnitBuffer = unitBuffer;
        HITooltip tooltip = new HITooltip();
        tooltip.setShared(true);

        // Builds the shared tooltip text. A header holds the time for the first point's index.
        // Each series then adds a line with a colored dot, its name, its raw y value and its unit.
        tooltip.setFormatter(new HIFunction(
                "function () {"
                        + "let outData = " + finalTimeBuffer.toString() + ";" +
                        "let unitData = " + finalUnitBuffer.toString() + ";" +
                        "let s = '';" +
                        "for(let i =0;i< this.points.length;i++) {" +
                        "let p = this.points[i];" +
                        "if(i == 0) {" +
                        "s +=  outData[p.point.index] " +
                        "}" +
                        "s += '<br/>' + '<span style=\"color:'+p.point.color+'\">●</span> ' + p.series.name + ': ' +p.y + unitData[p.series.index];" +
                        "}" +
                        "return s;" +
                        "}"
        ));

        options.setTooltip(tooltip);
        // Replaces the full pool with only the displayed series, so unused pool entries are not
        // drawn.
        options.setSeries(hiSeriesListTemp);
        chartView.setOptions(options);

        // setOptions alone does not redraw here, so reload is needed to show the new options.
        chartView.reload();
    }


    private static String toJsString(String value) {
        StringBuilder sb = new StringBuilder("'");
        for (int n = 0; n < value.length(); n++) {
            char c = value.charAt(n);
            // The 0x80 check is needed because Character.isLetterOrDigit also accepts non-ASCII
            // letters, which would otherwise pass through unescaped.
            if (c < 0x80 && (Character.isLetterOrDigit(c) || c == ' ')) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.append("'").toString();
    }


    /*******   折线图   *******/

    private void initHIOptions() {
        // Built once per view. Every later load mutates this same object rather than creating a
        // new one.
        options = new HIOptions();

        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);
        // A single labels object is shared by both y axes, so a style change to it affects both.
        HILabels labels = new HILabels();
        HIStyle style = new HIStyle();
        style.setColor("#999999");
        style.setFontSize("10px");
        labels.setStyle(style);
        yAxis1 = new HIYAxis();
        yAxis1.setTitle(new HITitle());
        yAxis1.setOffset(0);
        yAxis1.setTickColor(HIColor.initWithHexValue("DDDDDD"));
        yAxis1.setTickAmount(5);
        yAxis1.getTitle().setText("");
        yAxis1.setLabels(labels);

        yAxis2 = new HIYAxis();
        yAxis2.setTickAmount(5);
        yAxis2.setTickColor(HIColor.initWithHexValue("DDDDDD"));
        yAxis2.setTitle(new HITitle());
        yAxis2.setOffset(0);
        yAxis2.setLabels(labels);
        yAxis2.getTitle().setText("");

        // Series refer to these axes by index: 0 is yAxis1 and 1 is yAxis2.
        options.setYAxis(new ArrayList<HIYAxis>(Arrays.asList(yAxis1, yAxis2)));

        HITooltip tooltip = new HITooltip();
        tooltip.setShared(true);
        options.setTooltip(tooltip);

        //不显示导出按钮
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        HILegend legend = new HILegend();
        legend.setShadow(false);
        legend.setEnabled(true);
        legend.setVerticalAlign("bottom");
        legend.setAlign("center");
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

        hiSeriesList = new ArrayList<>();
        hiSeriesListSeries = new ArrayList<>();
        // Pool defaults are spline type, a "W" tooltip suffix and the second axis. The
        // chart-building initData then sets the axis, name, type and data per displayed series.
        for (int i = 0; i < chartsColors.length; i++) {
            HIArea hi = new HIArea();
            hi.setType("spline");
            hi.setTooltip(new HITooltip());
            hi.getTooltip().setValueSuffix("W");
            hi.setYAxis(1);//默认的y轴
            HIMarker marker = new HIMarker();
            marker.setEnabled(false);
            HIColor color = HIColor.initWithHexValue(chartsColors[i]);
            hi.setLineColor(color);
            hi.setColor(color);
            hi.setMarker(marker);
            hiSeriesList.add(hi);
            hiSeriesListSeries.add(hi);
        }
        options.setSeries(hiSeriesListSeries);
        // Applies the initial options to the bound view without reloading it.
        chartView.setOptions(options);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Removes any pending delayed load, so getPowerFromServer is not started after the
            // view is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
