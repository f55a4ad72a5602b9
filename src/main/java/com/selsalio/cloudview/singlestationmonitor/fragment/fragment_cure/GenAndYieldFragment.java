/*
 * The fragment shows a station's generation and yield chart in a Highcharts view, with a column of
 * labels on the left and day, month and year periods. initView inflates the layout, binds views
 * and applies default chart options. initData reads the token from SPUtils, takes the station id
 * and chart descriptors from the hosting HorizontalCurveActivity, seeds the three period dates
 * from dateRange and sends the first request. Period buttons, pickers, arrows, swipes and
 * chart-label clicks lead to getDataFromNet, which reads the date from tvChooseDate and sends it
 * with range and chartIndexId. On success it rebuilds the labels, unit hints, axes and series, and
 * position (0 day, 1 month, 2 year) decides how dates step and how x labels are cut.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_cure;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.activity.HorizontalCurveActivity;
import com.selsalio.cloudview.singlestationmonitor.bean.ChartsTypesBean;
import com.selsalio.cloudview.singlestationmonitor.bean.PowerCureBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.ProgressDialogManager;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.GestureLayout;
import com.highsoft.highcharts.Common.HIChartsClasses.HIArea;
import com.highsoft.highcharts.Common.HIChartsClasses.HIChart;
import com.highsoft.highcharts.Common.HIChartsClasses.HIColumn;
import com.highsoft.highcharts.Common.HIChartsClasses.HICredits;
import com.highsoft.highcharts.Common.HIChartsClasses.HIExporting;
import com.highsoft.highcharts.Common.HIChartsClasses.HILegend;
import com.highsoft.highcharts.Common.HIChartsClasses.HIMarker;
import com.highsoft.highcharts.Common.HIChartsClasses.HIOptions;
import com.highsoft.highcharts.Common.HIChartsClasses.HIPlotOptions;
import com.highsoft.highcharts.Common.HIChartsClasses.HISeries;
import com.highsoft.highcharts.Common.HIChartsClasses.HITitle;
import com.highsoft.highcharts.Common.HIChartsClasses.HITooltip;
import com.highsoft.highcharts.Common.HIChartsClasses.HIXAxis;
import com.highsoft.highcharts.Common.HIChartsClasses.HIYAxis;
import com.highsoft.highcharts.Common.HIColor;
import com.highsoft.highcharts.Core.HIChartView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 发电量&收益
 */

public class GenAndYieldFragment extends BaseFragment {

    /**
     * Found by id directly, not by the injector. initHIOptions and initHightCharts push their
     * options to it.
     */
    private HIChartView chartView;
    LinearLayout llLeftLabels;
    Button btnDay;
    Button btnMonth;
    Button btnYear;
    LinearLayout llChooseDate;
    TextView tvChooseDate;
    TextView tvPowerHint;
    TextView tvProfit;
    GestureLayout gesturelayout;
    /**
     * One options object shared by all requests. initHightCharts overwrites its axes and series in
     * place, while initHIOptions replaces it with a fresh one.
     */
    private HIOptions options;
    private String token;//token
    /**
     * Copied from the host activity in initData and sent with every request.
     */
    private String stationIdChart;
    /**
     * Indexed like position: entry 0 serves the day view, 1 the month view and 2 the year view.
     * Each entry's now value caps forward stepping and the pickers.
     */
    private List<ChartsTypesBean.DataBean.ChartIndicesBean.DateRangeBean> dateRange;//时间范围
    private List<ChartsTypesBean.DataBean> data;//请求图表的数据接口
    private ProgressDialog progressDialog;
    /**
     * Type string of the selected dateRange entry. It changes only when a period button selects a
     * different period.
     */
    private String range;
    /**
     * Chart index sent with each request. The host activity's label clicks can replace it.
     */
    private String chartIndexId;
    /**
     * The three saved dates are seeded from dateRange and updated only by the pickers, not by
     * arrow or swipe stepping. Pressing a period button restores the saved date into tvChooseDate.
     */
    private String prsTimeDay;
    private String prsTimeMonth;
    private String prsTimeYear;
    private String dateMonth;
    private String dateYear;
    private List<PowerCureBean.DataBean.LeftLabelsBean> leftLabels;//左侧标签
    /**
     * Axis descriptors of the last successful response, read by initHightCharts.
     */
    private List<PowerCureBean.DataBean.AxisBean> axis;
    private PowerCureBean powerCureBean;//发电图表的实体类
    /**
     * Compared with chartIndexId on label clicks, so re-selecting the chart already shown sends no
     * request.
     */
    private String preChartIndexId;//上次选中的图表id

    @Override
    protected View initView() {
        // chartView is looked up before initViewEx runs, because initHIOptions calls
        // chartView.setOptions.
        View view = View.inflate(mContext, R.layout.fragment_gen_and_yield, null);
        chartView = (HIChartView) view.findViewById(R.id.hc);

        // Fills the bound fields. initData later reads btnDay, tvChooseDate and gesturelayout, so
        // it relies on this having run.
        ButterKnife.inject(this, view);
        initViewEx();
        return view;
    }

    private void initViewEx() {
        initHIOptions();
    }

    //选择时间
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        // Called by the day DatePickerDialog. monthOfYear is zero-based like Calendar.MONTH, so it
        // is stored unchanged before upDateDate formats the date and reloads.
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            dateAndTime.set(Calendar.YEAR, year);
            dateAndTime.set(Calendar.MONTH, monthOfYear);
            dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            upDateDate();

        }
    };
    /**
     * Selected period: 0 day, 1 month, 2 year. It starts at 0 to match the day button and drives
     * stepping, pickers and x-label cutting.
     */
    public int position = 0;
    /**
     * These patterns match the date text shown for each period. fmtDateDay also parses the label
     * in showDate.
     */
    DateFormat fmtDateDay = new SimpleDateFormat("yyyy-MM-dd");
    DateFormat fmtDateMonth = new SimpleDateFormat("yyyy-MM");
    DateFormat fmtDateYear = new SimpleDateFormat("yyyy");
    /**
     * Tracks the chosen day so the day picker opens on it. showDate and the picker listener update
     * it, but month and year changes do not.
     */
    Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);
    /**
     * Created once with the fragment. The fallback "now" values in the pickers and stepping use
     * the moment of creation, not the moment of the click.
     */
    Calendar dateAndTimeNow = Calendar.getInstance(Locale.CHINA);

    /**
     * The date must reach the label before the request, because getDataFromNet reads the date from
     * tvChooseDate.
     */
    private void upDateDate() {
        String strTime = fmtDateDay.format(dateAndTime.getTime());
        tvChooseDate.setText(strTime);
        prsTimeDay = strTime;
        getDataFromNet();

    }

    /**
     * Builds fresh defaults: a column chart with xy zoom, no title, credits or export, two
     * untitled y axes, a bottom-centred legend and a shared tooltip. It is also called after a
     * failed or unparsable response, replacing the options that held the previous series.
     */
    private void initHIOptions() {
        options = new HIOptions();

        HIChart chart = new HIChart();
        chart.setZoomType("xy");
        chart.setType("column");

        options.setChart(chart);

        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);


        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        HIYAxis yaxis1 = new HIYAxis();
        yaxis1.setAllowDecimals(false);
        yaxis1.setTitle(new HITitle());
        yaxis1.getTitle().setText("");

        HIYAxis yaxis2 = new HIYAxis();
        yaxis2.setTitle(new HITitle());
        yaxis2.getTitle().setText("");
        // Two y axes are set so a series can target either axis index, 0 or 1.
        options.setYAxis(new ArrayList<HIYAxis>(Arrays.asList(yaxis1, yaxis2)));

        HIExporting export = new HIExporting();
        export.setEnabled(false);
        options.setExporting(export);

        HILegend legend = new HILegend();
        legend.setShadow(false);
        legend.setSymbolRadius(0);
        legend.setSquareSymbol(false);
        legend.setVerticalAlign("bottom");
        legend.setAlign("center");
        // The legend background is white, with an alpha of 1.
        legend.setBackgroundColor(HIColor.initWithRGBA(255, 255, 255, 1));
        options.setLegend(legend);

        HITooltip tooltip = new HITooltip();
        tooltip.setShared(true);
        options.setTooltip(tooltip);

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setArea(new HIArea());
        plotOptions.getArea().setMarker(new HIMarker());
        // Markers are off for area-type series. initHightCharts also turns them off on each line
        // series it builds.
        plotOptions.getArea().getMarker().setEnabled(false);

        plotOptions.setColumn(new HIColumn());
        // With grouping off, columns of different series share the same x slot. initHightCharts
        // sets grouping again on each column series.
        plotOptions.getColumn().setGrouping(false);
        plotOptions.getColumn().setShadow(false);
        plotOptions.getColumn().setBorderWidth(0);
        plotOptions.getColumn().setBorderRadius(2);

        options.setPlotOptions(plotOptions);

        chartView.setOptions(options);

    }

    /**
     * The try block sets everything up from the chart descriptors. Any missing entry, such as null
     * data or fewer than three dateRange entries, shows the exception message and returns before
     * the first request and before the swipe and label listeners are set.
     */
    @Override
    protected void initData() {

        //请求数据的token
        token = (String) SPUtils.get(mContext, "token", "");

        //获取时间
        HorizontalCurveActivity horizontalCurveActivity = (HorizontalCurveActivity) mContext;
        // The host must be HorizontalCurveActivity, or the cast above throws.
        stationIdChart = horizontalCurveActivity.stationIdChart;
        data = horizontalCurveActivity.data;
        try {
            // Only chart group 1 and its first index are used at start. dateRange entry 0 is the
            // day range, matching the initial position of 0.
            dateRange = data.get(1).getChartIndices().get(0).getDateRange();
            range = dateRange.get(0).getType();
            //设置时间按钮的显示
            prsTimeDay = dateRange.get(0).getNow();
            prsTimeMonth = dateRange.get(1).getNow();
            prsTimeYear = dateRange.get(2).getNow();

            btnDay.setText(dateRange.get(0).getText());
            btnMonth.setText(dateRange.get(1).getText());
            btnYear.setText(dateRange.get(2).getText());
            chartIndexId = data.get(1).getChartIndices().get(0).getChartIndexId();

            //保存检验时候用的id
            preChartIndexId = chartIndexId;
            //设置时间选择为最新时间
            String chooseDate_time = dateRange.get(0).getNow();
            tvChooseDate.setText(chooseDate_time);
        } catch (Exception e) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

        //初始化数据
        getDataFromNet();

        //获取上一个页面传递的点击数据
        horizontalCurveActivity.setOnLabelClickListener(new HorizontalCurveActivity.onLabelListener() {
            @Override
            public void OnlabelListener(int position) {
                // The activity's own position says which chart group is showing. Labels of other
                // groups are ignored here, and position is the index of the clicked label within
                // group 1's chart indices.
                if (horizontalCurveActivity.position == 1) {
                    chartIndexId = data.get(1).getChartIndices().get(position).getChartIndexId();
                    //判读当前选中的跟前一次选中的是否一样
                    if (preChartIndexId != chartIndexId) {//不一样，重新请求
                        preChartIndexId = chartIndexId;
                        getDataFromNet();
                    }
                }
            }
        });

        // Reached only after a successful setup, because of the early return above.
        initListener();
    }

    /**
     * A swipe left moves forward in time and a swipe right moves back, the same as iv_after and
     * iv_before. Up and down swipes do nothing.
     */
    private void initListener() {
        //左右滑动
        gesturelayout.setOnMoveListener(new GestureLayout.OnMoveListener() {
            @Override
            public void onUp() {
            }

            @Override
            public void onDown() {
            }

            @Override
            public void onLeft() {//向左滑动，时间++
                switch (position) {
                    case 0:
                        dayAfter();
                        break;
                    case 1:
                        monthAfter();

                        break;
                    case 2:
                        yearAfter();
                        break;

                }
            }

            @Override
            public void onRight() {//向右滑动，时间--
                switch (position) {
                    case 0:
                        dayBefore();
                        break;
                    case 1:
                        monthBefore();
                        break;
                    case 2:
                        yearBefore();
                        break;
                }
            }
        });
    }

    private void getDataFromNet() {
        // A dialog is obtained for each request and handed to the API call. The field keeps the
        // last one so onDestroy can dismiss it.
        progressDialog = ProgressDialogManager.getProgressDialog(mContext);
        //当前时间
        final double loadAgoTime = System.currentTimeMillis();
        String chooseDate = tvChooseDate.getText().toString().trim();
        // The year view shows only "yyyy", so it is padded to a full date; "2020" becomes
        // "2020-01-01". Day and month text is sent as shown.
        if (chooseDate.length() == 4) {
            chooseDate += "-01-01";
        }

        SelsalioAPIs.getChartByPlant(progressDialog, token, stationIdChart, chooseDate, range
                , chartIndexId, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Any parse error or missing field in this block resets the chart to defaults
                    // through initHIOptions, without a message.
                    powerCureBean = JSON.parseObject(result, PowerCureBean.class);
                    //左侧标签数据---------------------------
                    leftLabels = powerCureBean.getData().getLeftLabels();
                    axis = powerCureBean.getData().getAxis();

                    initLeftLabels();
                    final List<PowerCureBean.DataBean.LinesBean> leftLines = powerCureBean.getData().getLines();
                    final double timeEnd = System.currentTimeMillis();
                    if (!((timeEnd - loadAgoTime) > 1000)) {//加载不足1秒时延时1秒
                        try {
                            Thread.sleep(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Both unit hints are hidden first, so a unit from the previous response does
                    // not stay when the new axis list lacks that axis.
                    tvPowerHint.setVisibility(View.INVISIBLE);
                    tvProfit.setVisibility(View.INVISIBLE);

                    //请求成功，展示右侧表头单位
                    List<PowerCureBean.DataBean.AxisBean> axis = powerCureBean.getData().getAxis();
                    initUint(axis);
                    initHightCharts(leftLines);

                } catch (Exception e) {
                    initHIOptions();
                }

            }

            @Override
            public void onFailed(String error) {
                // A failed request resets the chart to defaults and shows the error text.
                initHIOptions();
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * axisId 0 fills the left (power) unit hint and axisId 1 the right (profit) hint. Other ids
     * are ignored, and a repeated id leaves its last unit shown.
     */
    private void initUint(List<PowerCureBean.DataBean.AxisBean> axis) {
        for (int i = 0, size = axis.size(); i < size; i++) {
            if (axis.get(i).getAxisId() == 0) {
                tvPowerHint.setText(axis.get(i).getUnit());
                tvPowerHint.setVisibility(View.VISIBLE);
            }
            if (axis.get(i).getAxisId() == 1) {
                tvProfit.setText(axis.get(i).getUnit());
                tvProfit.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Replaces the y axes, x axis and series of the shared options, then reloads the view. The x
     * categories come only from the first line, and each series' values map onto them by index. An
     * empty lines list throws here, which getDataFromNet catches.
     */
    private void initHightCharts(List<PowerCureBean.DataBean.LinesBean> lines) {
        //**************初始化Y真实数据：选择左右Y轴*******************//
        HIYAxis yaxis1 = new HIYAxis();
        yaxis1.setTitle(new HITitle());
        yaxis1.getTitle().setText("");

        HIYAxis yaxis2 = new HIYAxis();
        yaxis2.setTitle(new HITitle());
        yaxis2.getTitle().setText("");

        // Axis entries map in order to yaxis1 and yaxis2. axisId 0 draws on the left and any other
        // id on the right (opposite). With zero or more than two entries, both axes keep the
        // library defaults.
        if (axis.size() == 1) {//当前有一根轴
            if (axis.get(0).getAxisId() == 0) {
                yaxis1.setOpposite(false);
            } else {
                yaxis1.setOpposite(true);
            }
            yaxis1.setMax(axis.get(0).getMax());
            yaxis1.setMin(axis.get(0).getMin());
        } else if (axis.size() == 2) {//当前有两根轴
            if (axis.get(0).getAxisId() == 0) {
                yaxis1.setOpposite(false);
            } else {
                yaxis1.setOpposite(true);
            }
            if (axis.get(1).getAxisId() == 0) {
                yaxis2.setOpposite(false);
            } else {
                yaxis2.setOpposite(true);
            }
            yaxis1.setMax(axis.get(0).getMax());
            yaxis1.setMin(axis.get(0).getMin());
            yaxis2.setMax(axis.get(1).getMax());
            yaxis2.setMin(axis.get(1).getMin());
        }
        options.setYAxis(new ArrayList<HIYAxis>(Arrays.asList(yaxis1, yaxis2)));
        //**********************************************//

        //循环画线
        int lineNum = lines.size();

        ArrayList<HISeries> plotOptionsSeries = new ArrayList<>();
        // The number of x categories equals the point count of the first line.
        int size = lines.get(0).getXy().size();
        String[] xValue = new String[size];

        final HIXAxis xaxis = new HIXAxis();
        xaxis.setTickLength(0);//去掉x轴的刻度线

        for (int i = 0; i < size; i++) {
            String xy_x = lines.get(0).getXy().get(i).getX();
            // The server x text is cut by period. The day view takes characters 8-9, so a
            // "2020-05-17" string gives "17", and shorter text becomes blank. The month view keeps
            // the last two characters, so "2020-05" gives "05". The year view keeps the first
            // four.
            switch (position) {
                case 0:// 0是 1 - 31天
                    if (xy_x.length() > 9) {
                        xy_x = xy_x.substring(8, 10);
                    } else {
                        xy_x = "";
                    }
                    break;
                case 1:// 1是 1 - 12月
                    xy_x = xy_x.substring(xy_x.length() - 2, xy_x.length());
                    break;
                case 2:// 2是年
                    xy_x = xy_x.substring(0, 4);
                    break;
                default:
                    xy_x = "";
                    break;
            }

            xValue[i] = xy_x;
        }
        // A fresh x axis replaces any earlier one on each response.
        xaxis.setCategories(new ArrayList<>(Arrays.asList(xValue)));
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        for (int i = 0; i < lineNum; i++) {
            // Type "1" is a column, "2" a spline line and "3" a filled areaspline. Any other type
            // adds no series.
            if ("1".equals(lines.get(i).getType())) {//柱状图
                final HIColumn column = new HIColumn();
                //name
                column.setName(lines.get(i).getLabel());
                //color
                HIColor colorFront = HIColor.initWithName(lines.get(i).getFrontColor());
                column.setColor(colorFront);
                //HITooltip
                column.setTooltip(new HITooltip());
                String unit = lines.get(i).getUnit();
                // The unit is appended to this series' values in the shared tooltip.
                column.getTooltip().setValueSuffix(unit);//数据单位
                //是否嵌套
                if (powerCureBean.getData().getNestedGraph().isUseNested()) {
                    column.setGrouping(false);
                    String name = lines.get(i).getName();
                    if (name.equals("PVGeneration")) {
                        column.setPointPadding(0.37);
                        column.setPointPlacement(-0.3);
                    } else if (name.equals("SelfUse")) {
                        column.setPointPadding(0.435);
                        column.setPointPlacement(-0.34);
                    } else if (name.equals("Consumption")) {
                        column.setPointPadding(0.37);
                        column.setPointPlacement(-0.1);
                    } else if (name.equals("Buy")) {
                        column.setPointPadding(0.37);
                        column.setPointPlacement(0.1);
                    } else if (name.equals("Output")) {
                        column.setPointPadding(0.37);
                        column.setPointPlacement(0.3);
                    }
                } else {
                    column.setGrouping(true);
                }
                //Y轴
                column.setYAxis(lines.get(i).getAxis());
                //数据
                List<PowerCureBean.DataBean.LinesBean.XyBean> xy = lines.get(i).getXy();

                // This local shadows the data field. One y value is copied per point, in x order.
                Number[] data = new Number[xy.size()];
                for (int k = 0; k < xy.size(); k++) {
                    data[k] = xy.get(k).getY();
                }
                column.setData(new ArrayList<Number>(Arrays.asList(data)));

                //add
                plotOptionsSeries.add(column);

            } else if ("2".equals(lines.get(i).getType())) {//折线图
                HIArea area = new HIArea();
                // Type "2" uses an area object with type spline, so it draws a line, and color is
                // set along with lineColor.
                area.setType("spline");
                //线的颜色
                HIColor colorFront = HIColor.initWithName(lines.get(i).getFrontColor());
                area.setLineColor(colorFront);
                //背景颜色
                area.setColor(colorFront);
                //HITooltip
                area.setTooltip(new HITooltip());
                String unit = lines.get(i).getUnit();
                area.getTooltip().setValueSuffix(unit);//数据单位
                //线名
                area.setName(lines.get(i).getLabel());
                //点
                HIMarker marker = new HIMarker();
                marker.setEnabled(false);
                area.setMarker(marker);
                area.setYAxis(lines.get(i).getAxis());
                //数据
                List<PowerCureBean.DataBean.LinesBean.XyBean> xy = lines.get(i).getXy();
                Number[] data = new Number[xy.size()];
                for (int k = 0; k < xy.size(); k++) {
                    data[k] = xy.get(k).getY();
                }
                area.setData(new ArrayList<Number>(Arrays.asList(data)));

                //add
                plotOptionsSeries.add(area);
            } else if ("3".equals(lines.get(i).getType())) {//面积图
                HIArea area = new HIArea();
                // Type "3" uses areaspline, with the fill colour equal to the line colour.
                area.setType("areaspline");
                //线的颜色
                HIColor colorFront = HIColor.initWithName(lines.get(i).getFrontColor());
                area.setLineColor(colorFront);
                //背景颜色
                area.setFillColor(colorFront);
                //HITooltip
                area.setTooltip(new HITooltip());
                String unit = lines.get(i).getUnit();
                area.getTooltip().setValueSuffix(unit);//数据单位
                //线名
                area.setName(lines.get(i).getLabel());
                //点
                HIMarker marker = new HIMarker();
                marker.setEnabled(false);
                area.setMarker(marker);
                area.setYAxis(lines.get(i).getAxis());
                //数据
                List<PowerCureBean.DataBean.LinesBean.XyBean> xy = lines.get(i).getXy();
                Number[] data = new Number[xy.size()];
                for (int k = 0; k < xy.size(); k++) {
                    data[k] = xy.get(k).getY();
                }
                area.setData(new ArrayList<Number>(Arrays.asList(data)));

                //add
                plotOptionsSeries.add(area);
            }
        }

        // The new series list replaces the previous response's series entirely.
        options.setSeries(plotOptionsSeries);

        chartView.setOptions(options);
        // The options are applied and the view reloads to draw the new chart.
        chartView.reload();
    }

    /**
     * Clears the column and adds one row per left label, with margins of 10dp left and 8dp top.
     * Each row holds an icon and then the label text. An empty list leaves the column empty.
     */
    private void initLeftLabels() {
        llLeftLabels.removeAllViews();
        for (int i = 0, size = leftLabels.size(); i < size; i++) {
            LinearLayout linearLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(UiUtils.dp2px(10), UiUtils.dp2px(8), 0, 0);
            linearLayout.setLayoutParams(layoutParams);
            setChildView(linearLayout, i);

            llLeftLabels.addView(linearLayout);
        }
    }

    /**
     * The icon is a 15dp square, vertically centred in its row.
     */
    private void setChildView(LinearLayout linearLayout, int i) {
        //标签图标
        ImageView iv = new ImageView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.width = UiUtils.dp2px(15);
        layoutParams.height = UiUtils.dp2px(15);
        iv.setLayoutParams(layoutParams);

        //加载图片，加载中显示默认图片
        try {
            // Glide loads the label's img value, showing the default drawable while loading.
            // SOURCE caching keeps the original download on disk. Errors are only printed, and the
            // row still gets its text.
            Glide.with(mContext).load(leftLabels.get(i).getImg()).
                    placeholder(R.drawable.electricity).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }

        linearLayout.addView(iv);

        setTextView(linearLayout, i);

    }

    /**
     * The label text is 12sp and dark grey, placed 7dp to the right of the icon.
     */
    private void setTextView(LinearLayout linearLayout, int i) {
        //标签名
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.setMargins(UiUtils.dp2px(7), 0, 0, 0);
        textView.setTextSize(12f);
        textView.setTextColor(0xff333333);
        textView.setLayoutParams(layoutParams);
        textView.setText(leftLabels.get(i).getLabel());
        linearLayout.addView(textView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null until initView runs again.
        ButterKnife.reset(this);
    }

    /**
     * The period last requested by a button. It starts at 0 like position, so pressing the day
     * button first sends no request.
     */
    public int PrePostion;

    /**
     * A period button restores that period's saved date, resets all three buttons, highlights the
     * pressed one, and requests only if the period changed. The date chooser opens a picker that
     * fits position, and the arrows step the date back or forward.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_day:
                tvChooseDate.setText(prsTimeDay);
                initOthers();
                btnDay.setBackgroundResource(R.drawable.btn_blue);
                btnDay.setTextColor(Color.rgb(255, 255, 255));
                position = 0;

                if (PrePostion != position) {
                    PrePostion = position;
                    // range follows the dateRange entry of the new period, and the request uses
                    // the date text just restored.
                    range = dateRange.get(position).getType();
                    getDataFromNet();
                }

                break;
            case R.id.btn_month:
                tvChooseDate.setText(prsTimeMonth);
                initOthers();
                btnMonth.setBackgroundResource(R.drawable.btn_blue);
                btnMonth.setTextColor(Color.rgb(255, 255, 255));
                position = 1;
                if (PrePostion != position) {
                    PrePostion = position;
                    range = dateRange.get(position).getType();
                    getDataFromNet();
                }
                break;
            case R.id.btn_year:
                tvChooseDate.setText(prsTimeYear);
                initOthers();
                btnYear.setBackgroundResource(R.drawable.btn_blue);
                btnYear.setTextColor(Color.rgb(255, 255, 255));
                position = 2;

                if (PrePostion != position) {
                    PrePostion = position;
                    range = dateRange.get(position).getType();
                    getDataFromNet();
                }
                break;
            case R.id.ll_choose_date:
                switch (position) {
                    case 0:
                        // The picker opens on dateAndTime. Its latest day is the day view's now,
                        // or the device clock if that value cannot be parsed.
                        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, dateSetListener, dateAndTime.get(Calendar.YEAR), dateAndTime.get(Calendar.MONTH), dateAndTime.get(Calendar.DAY_OF_MONTH));
                        long timeSetMax = 0;
                        try {
                            String now = dateRange.get(0).getNow();
                            long now1 = UiUtils.dateToStamp(now);
                            timeSetMax = now1;
                        } catch (Exception e) {
                            e.printStackTrace();
                            timeSetMax = System.currentTimeMillis();
                        }
                        datePickerDialog.getDatePicker().setMaxDate(timeSetMax);
                        datePickerDialog.show();
                        break;
                    case 1:
                        //打开选择时间dialog 年月

                        String chooseTime = tvChooseDate.getText().toString();
                        // The label must hold "yyyy-MM" here. Characters 0-3 are the year and 5-6
                        // the month, so "2021-03" gives 2021 and 3.
                        int selectedYear = Integer.valueOf(chooseTime.substring(0, 4));
                        int selectedMonth = Integer.valueOf(chooseTime.substring(5, 7));
                        cn.qqtheme.framework.picker.DatePicker picker = new cn.qqtheme.framework.picker.DatePicker(getActivity(), 1);     //选择年月
                        picker.setCycleDisable(true);
                        picker.setGravity(Gravity.CENTER);
                        picker.setWidth((int) (picker.getScreenWidthPixels() * 0.6));
                        // Months range from January 1950 to the month view's now. If that value
                        // cannot be read, the month of the fragment's creation is used.
                        picker.setRangeStart(1950, 01, 01);
                        picker.setLabel("", "", "");

                        int rangeEndYear;
                        int rangeEndMonth;
                        try {
                            String dateNow = dateRange.get(1).getNow();
                            rangeEndYear = Integer.valueOf(dateNow.substring(0, 4));
                            rangeEndMonth = Integer.valueOf(dateNow.substring(5, 7));

                        } catch (Exception e) {
                            String now = fmtDateMonth.format(dateAndTimeNow.getTime());//当前时间
                            rangeEndYear = Integer.valueOf(now.substring(0, 4));
                            rangeEndMonth = Integer.valueOf(now.substring(5, 7));

                        }
                        picker.setRangeEnd(rangeEndYear, rangeEndMonth, 1);

                        picker.setSelectedItem(selectedYear, selectedMonth);
                        picker.setOnDatePickListener(new cn.qqtheme.framework.picker.DatePicker.OnYearMonthPickListener() {
                            @Override
                            public void onDatePicked(String year, String month) {
                                // The picked year and month strings are joined with "-" and saved
                                // as prsTimeMonth before the request.
                                dateMonth = year + "-" + month;
                                tvChooseDate.setText(dateMonth);
                                prsTimeMonth = dateMonth;
                                getDataFromNet();
                            }
                        });
                        picker.show();
                        break;
                    case 2:
                        //打开选择时间dialog 年
                        String chooseTime_1 = tvChooseDate.getText().toString();
                        // The year view label must be a plain integer year here, or parsing
                        // throws.
                        int selectedYear_1 = Integer.valueOf(chooseTime_1);

                        NumberPicker mNumberPicker = new NumberPicker(getActivity());
                        mNumberPicker.setWidth(mNumberPicker.getScreenWidthPixels() / 2);

                        mNumberPicker.setCycleDisable(true);
                        mNumberPicker.setDividerVisible(false);
                        mNumberPicker.setGravity(Gravity.CENTER);
                        mNumberPicker.setOffset(2);

                        int timeYearEnd;
                        try {
                            String dateNow = dateRange.get(2).getNow();
                            timeYearEnd = Integer.valueOf(dateNow);
                        } catch (Exception e) {
                            String now = fmtDateYear.format(dateAndTimeNow.getTime());//当前时间
                            timeYearEnd = Integer.valueOf(now);
                        }
                        // Years range from 1950 to the year view's now. If that value cannot be
                        // read, the year of the fragment's creation is used.
                        mNumberPicker.setRange(1950, timeYearEnd, 1);
                        mNumberPicker.setSelectedItem(selectedYear_1);
                        mNumberPicker.setLabel("");

                        mNumberPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                            @Override
                            public void onNumberPicked(int index, Number item) {
                                dateYear = item.intValue() + "";
                                tvChooseDate.setText(dateYear);
                                prsTimeYear = dateYear;
                                getDataFromNet();
                            }
                        });
                        mNumberPicker.show();
                        break;
                }

                break;
            // The arrows use the same stepping methods as the swipe handler.
            case R.id.iv_before:
                switch (position) {
                    case 0:// 0是 1 - 31天
                        dayBefore();
                        break;
                    case 1:// 1是 1 - 12月
                        monthBefore();
                        break;
                    case 2:// 2是年
                        yearBefore();
                        break;
                }
                break;
            case R.id.iv_after:
                switch (position) {
                    case 0:// 0是 1 - 31天
                        dayAfter();
                        break;
                    case 1:// 1是 1 - 12月
                        monthAfter();
                        break;
                    case 2:// 2是年
                        yearAfter();
                        break;
                }
                break;
        }
    }


    /**
     * Gives all three period buttons the unchecked look. Callers then highlight the pressed one.
     */
    private void initOthers() {
        btnDay.setBackgroundResource(R.drawable.btn_unchecked);
        btnDay.setTextColor(Color.rgb(138, 138, 138));
        btnMonth.setBackgroundResource(R.drawable.btn_unchecked);
        btnMonth.setTextColor(Color.rgb(138, 138, 138));
        btnYear.setBackgroundResource(R.drawable.btn_unchecked);
        btnYear.setTextColor(Color.rgb(138, 138, 138));
    }


    /**
     * Parse errors from showDate are printed and ignored, so the date stays as it was.
     */
    private void dayBefore() {
        String chooseData = tvChooseDate.getText().toString();
        try {
            showDate(chooseData, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dayAfter() {
        String chooseData = tvChooseDate.getText().toString();
        try {
            showDate(chooseData, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The year comes from the first four characters and the month from the last two. January wraps
     * to December of the year before, so "2021-01" becomes "2020-12". Months below 10 are
     * zero-padded.
     */
    private void monthBefore() {
        String chooseData = tvChooseDate.getText().toString();
        int year = Integer.valueOf(chooseData.substring(0, 4));
        int month = Integer.valueOf(chooseData.substring(chooseData.length() - 2, chooseData.length()));
        if (month == 1) {//1月需要到去年12月
            year--;
            month = 12;
        } else {
            month--;
        }

        if (month < 10) {
            String time = year + "-0" + month;
            tvChooseDate.setText(time);
        } else {
            String time = year + "-" + month;
            tvChooseDate.setText(time);
        }

        getDataFromNet();
    }

    /**
     * December wraps to January of the next year, so "2021-12" becomes "2022-01". If the result is
     * after the month view's now, the method returns and leaves the label and chart unchanged.
     */
    private void monthAfter() {
        String chooseData = tvChooseDate.getText().toString();
        int year = Integer.valueOf(chooseData.substring(0, 4));
        int month = Integer.valueOf(chooseData.substring(chooseData.length() - 2, chooseData.length()));
        if (month == 12) {//12月需要到明年1月
            year++;
            month = 1;
        } else {
            month++;
        }

        int rangeEndYear;
        int rangeEndMonth;
        try {
            String dateNow = dateRange.get(1).getNow();
            rangeEndYear = Integer.valueOf(dateNow.substring(0, 4));
            rangeEndMonth = Integer.valueOf(dateNow.substring(5, 7));
        } catch (Exception e) {
            String now = fmtDateMonth.format(dateAndTimeNow.getTime());//当前时间
            rangeEndYear = Integer.valueOf(now.substring(0, 4));
            rangeEndMonth = Integer.valueOf(now.substring(5, 7));
        }
        // The two branches differ only in zero-padding. The new text is parsed again and compared
        // with the end month; with an end of "2021-06", "2021-06" is accepted and "2021-07" is
        // not.
        if (month < 10) {
            String timeNow = year + "-0" + month;
            int yearNow = Integer.valueOf(timeNow.substring(0, 4));
            int monthNow = Integer.valueOf(timeNow.substring(5, 7));
            if (yearNow > rangeEndYear) {
                return;
            } else if (yearNow == rangeEndYear && monthNow > rangeEndMonth) {
                return;
            }
            tvChooseDate.setText(timeNow);
            getDataFromNet();
        } else {
            String timeNow = year + "-" + month;
            int yearNow = Integer.valueOf(timeNow.substring(0, 4));
            int monthNow = Integer.valueOf(timeNow.substring(5, 7));
            if (yearNow > rangeEndYear) {
                return;
            } else if (yearNow == rangeEndYear && monthNow > rangeEndMonth) {
                return;
            }
            tvChooseDate.setText(timeNow);
            getDataFromNet();
        }
    }

    /**
     * Steps back one year and reloads. The label must hold a plain integer year.
     */
    private void yearBefore() {
        int chooseData = Integer.valueOf(tvChooseDate.getText().toString());
        tvChooseDate.setText((chooseData - 1) + "");

        getDataFromNet();
    }

    /**
     * Steps forward only while the result is not after the year view's now, or the year of the
     * fragment's creation if that value cannot be read. With an end of 2021, 2020 goes to 2021 and
     * 2021 stays.
     */
    private void yearAfter() {
        int chooseData = Integer.valueOf(tvChooseDate.getText().toString());
        int timeNow = chooseData + 1;

        int timeYearEnd;
        try {
            String dateNow = dateRange.get(2).getNow();
            timeYearEnd = Integer.valueOf(dateNow);
        } catch (Exception e) {
            String now = fmtDateYear.format(dateAndTimeNow.getTime());//当前时间
            timeYearEnd = Integer.valueOf(now);
        }

        if (timeNow > timeYearEnd) {
            return;
        } else {
            tvChooseDate.setText(timeNow + "");
            getDataFromNet();
        }

    }

    /**
     * Parses the label as midnight in the default time zone and adds i days as fixed 86,400,000 ms
     * steps. It rejects any result after the day view's now; otherwise it updates the label and
     * dateAndTime, then reloads. With "2021-03-01" and i = -1 the result is "2021-02-28".
     */
    private void showDate(String chooseData, int i) throws Exception {
        long time = fmtDateDay.parse(chooseData).getTime();
        long newTime = time + i * (24 * 3600 * 1000);

        long longCurrentTimeY_M_D;//可选的最新时间
        try {
            String now = dateRange.get(0).getNow();
            longCurrentTimeY_M_D = UiUtils.dateToStamp(now);
        } catch (Exception e) {
            longCurrentTimeY_M_D = System.currentTimeMillis();
        }

        if (newTime > longCurrentTimeY_M_D) {
            return;
        }

        String newDate = fmtDateDay.format(newTime);
        tvChooseDate.setText(newDate);
        int year = Integer.valueOf(newDate.substring(0, 4));
        // The month is made zero-based for Calendar, so "05" becomes 4.
        int month = Integer.valueOf(newDate.substring(5, 7)) - 1;
        int day = Integer.valueOf(newDate.substring(8, 10));
        dateAndTime.set(Calendar.YEAR, year);
        dateAndTime.set(Calendar.MONTH, month);
        dateAndTime.set(Calendar.DAY_OF_MONTH, day);
        getDataFromNet();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the last request's dialog, if one was created, so it does not outlive the
        // fragment.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ButterKnife.reset(this);
    }
}
