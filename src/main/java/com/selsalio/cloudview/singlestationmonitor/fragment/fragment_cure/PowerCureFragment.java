/*
 * Shows a chart for one station and one day, fetched from the network and drawn with Highcharts,
 * plus a column of icon-and-text labels and two unit hints. initView builds the base chart options
 * once. initData then reads the chart types, station id and date range from the host
 * HorizontalCurveActivity, loads the first chart, and installs the label, touch and swipe
 * listeners. The date text in tvChooseDate is the shared state each request sends, while
 * dateAndTime mirrors it for the date picker. Arrow icons, swipes, the today button and the picker
 * all change that date and then call getDataFromNet, whose callback rebuilds the labels, hints and
 * series.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.fragment_cure;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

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
import com.highsoft.highcharts.Common.HIChartsClasses.HIColumn;
import com.highsoft.highcharts.Common.HIChartsClasses.HICredits;
import com.highsoft.highcharts.Common.HIChartsClasses.HIExporting;
import com.highsoft.highcharts.Common.HIChartsClasses.HILegend;
import com.highsoft.highcharts.Common.HIChartsClasses.HIMarker;
import com.highsoft.highcharts.Common.HIChartsClasses.HIOptions;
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 功率曲线
 */

public class PowerCureFragment extends BaseFragment {

    /**
     * Filled by PowerCureFragment$$ViewInjector during ButterKnife.inject and set to null again by
     * ButterKnife.reset, so these are only usable between initView and the destruction of the
     * view.
     */
    LinearLayout llLeftLabels;
    Button btnToday;
    ImageView ivBefore;
    ImageView ivAfter;
    LinearLayout llChooseDate;
    TextView tvChooseDate;
    TextView tvPowerHint;
    TextView tvSocHint;
    GestureLayout gesturelayout;
    /**
     * Chart types copied from the host activity; group 0 is the one whose indices the label
     * listener picks from.
     */
    private List<ChartsTypesBean.DataBean> data;
    private String stationIdChart;
    /**
     * Selects which chart the server returns; it starts as the first index of the first group and
     * is replaced when a label is chosen.
     */
    private String chartIndexId;
    private HIChartView chartView;
    /**
     * Date ranges of the first chart index; entry 0 supplies the range type, the today button text
     * and the latest date that can be chosen.
     */
    private List<ChartsTypesBean.DataBean.ChartIndicesBean.DateRangeBean> dateRange;
    /**
     * Date text treated as today; it is compared with the shown date to style the today button,
     * and the today button restores it.
     */
    private String nowTime;
    private String range;
    private String preChartIndexId;
    private List<PowerCureBean.DataBean.LeftLabelsBean> leftLabels;
    private List<PowerCureBean.DataBean.AxisBean> axis;
    private ProgressDialog progressDialog;
    /**
     * Shared by initHIOptions and initHightCharts: the first creates it with the fixed settings,
     * and the second adds axes and series to that same object before reloading.
     */
    private HIOptions options;

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.fragment_power_cure, null);
        chartView = view.findViewById(R.id.hc);
        // chartView is looked up before injection because initViewEx applies options to it
        // straight away.
        ButterKnife.inject(this, view);
        //初始化自定义的设置
        initViewEx();
        return view;
    }

    //初始化自定义的设置
    private void initViewEx() {
        initHIOptions();
    }

    //初始化明细图表样式
    private void initHIOptions() {
        // A new options object replaces any earlier one, so calling this after a failed load shows
        // an empty chart with no series.
        options = new HIOptions();
        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);

        //去掉版权信息
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);


        //Y轴设置
        HIYAxis essyAxis = new HIYAxis();
        essyAxis.setTitle(new HITitle());
        essyAxis.getTitle().setText("");
        HIYAxis tempAxis = new HIYAxis();
        tempAxis.setTitle(new HITitle());
        tempAxis.getTitle().setText("");
        // Two blank-titled Y axes, the same pair that initHightCharts later rebuilds with real
        // ranges.
        List<HIYAxis> yAxis = new ArrayList<>(Arrays.asList(essyAxis, tempAxis));
        options.setYAxis(yAxis);

        //数值提示设置
        HITooltip tooltip = new HITooltip();
        // A shared tooltip lists every series at the touched X position in one box.
        tooltip.setShared(true);
        options.setTooltip(tooltip);

        //关闭导出设置
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        //图列的一些设置
        HILegend legend = new HILegend();
        legend.setShadow(false);
        legend.setVerticalAlign("bottom");//设置图例对齐,底部居中
        legend.setAlign("center");
        legend.setBackgroundColor(HIColor.initWithRGBA(255, 255, 255, 1d));
        options.setLegend(legend);


        chartView.setOptions(options);
    }


    @Override
    protected void initData() {
        // The cast requires the host to be HorizontalCurveActivity; the fields below are read from
        // it directly.
        HorizontalCurveActivity activity = (HorizontalCurveActivity) mContext;
        try {
            data = activity.data;//从activity获取所有的图表类型
            stationIdChart = activity.stationIdChart;//获取电站id
            // Any null or empty list here throws and is caught below. The message is shown as a
            // toast, and the method returns before fetching or setting up listeners.
            dateRange = data.get(0).getChartIndices().get(0).getDateRange();//获取下方的时间范围
            range = dateRange.get(0).getType();//获取日周月年范围
            btnToday.setText(dateRange.get(0).getText());
            chartIndexId = data.get(0).getChartIndices().get(0).getChartIndexId();//默认的第一个chartIndexId
            preChartIndexId = chartIndexId;
            nowTime = dateRange.get(0).getNow();
        } catch (Exception e) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }


        //没有返回日期时使用当前系统日期
        if (TextUtils.isEmpty(nowTime)) {
            // dateAndTimeNow holds the time this fragment was created, so the fallback is the
            // device's date at that moment, in yyyy-MM-dd form.
            nowTime = fmtDate.format(dateAndTimeNow.getTime());
        }
        tvChooseDate.setText(nowTime);
        getDataFromNet();

        activity.setOnLabelClickListener(new HorizontalCurveActivity.onLabelListener() {
            //标签选择监听
            @Override
            public void OnlabelListener(int position) {
                // Labels change the chart only while the activity's position is 0, and the index
                // is always looked up in group 0.
                if (activity.position == 0) {
                    chartIndexId = data.get(0).getChartIndices().get(position).getChartIndexId();
                    // The comparison uses != on the two String references; a fetch happens only
                    // when they differ, and the previous id is updated before the fetch.
                    if (preChartIndexId != chartIndexId) {
                        preChartIndexId = chartIndexId;
                        getDataFromNet();
                    }
                }
            }
        });

        initListener();
    }

    private void initListener() {


        // Touches on the chart are handed to the gesture layout, and its return value decides
        // whether the chart consumes them.
        chartView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gesturelayout.onTouchEvent(event);
            }
        });

        gesturelayout.setOnMoveListener(new GestureLayout.OnMoveListener() {

            @Override
            public void onUp() {

            }

            @Override
            public void onRight() {
                // A rightward swipe steps back one day, as the left arrow does; a parse failure is
                // printed and leaves the date unchanged.
                String date = tvChooseDate.getText().toString();
                try {
                    showDate(date, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onLeft() {
                String date = tvChooseDate.getText().toString();
                try {
                    // A leftward swipe steps forward one day; showDate ignores the step if it
                    // would pass the latest allowed date.
                    showDate(date, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDown() {

            }
        });

    }

    //从网络获取数据
    private void getDataFromNet() {
        // A new dialog is created for each request and kept in the field, so onDestroy can dismiss
        // the latest one.
        progressDialog = ProgressDialogManager.getProgressDialog(mContext);
        // The value saved under the key token is sent as the first identifier, next to the station
        // id taken from the activity.
        String station_id = (String) SPUtils.get(mContext, "token", "");
        // The request always uses the text on screen, so callers must set tvChooseDate before
        // calling.
        String date = tvChooseDate.getText().toString().trim();
        double loadTimeBeofre = System.currentTimeMillis();//获取加载之前的时间 不足1秒时等待1秒
        SelsalioAPIs.getChartByPlant(progressDialog, station_id, stationIdChart, date, range, chartIndexId, new DataReceiveListener() {
            @Override
            public void onSuccess(String callbackMessage) {
                try {
                    PowerCureBean powerCureBean = JSON.parseObject(callbackMessage, PowerCureBean.class);
                    leftLabels = powerCureBean.getData().getLeftLabels();
                    axis = powerCureBean.getData().getAxis();
                    initLeftLabels();//左边的标签
                    List<PowerCureBean.DataBean.LinesBean> lines = powerCureBean.getData().getLines();//功率的线
                    long now = System.currentTimeMillis();
                    // If the reply arrives within 1000 ms of the request, the thread sleeps a full
                    // 1000 ms: a reply after 300 ms is handled after about 1300 ms.
                    if (!(now - loadTimeBeofre > 1000)) {
                        try {
                            Thread.sleep(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Both hints are hidden first, so any hint whose axis id is absent from the
                    // reply stays hidden.
                    tvPowerHint.setVisibility(View.INVISIBLE);
                    tvSocHint.setVisibility(View.INVISIBLE);
                    initUint(axis);
                    initHightCharts(lines);
                } catch (Exception e) {
                    // Any exception while parsing or building, including a null field or an empty
                    // lines list, falls back to the empty base chart.
                    initHIOptions();
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                // A failed request also clears the chart and shows the error text.
                initHIOptions();
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //设置单位
    private void initUint(List<PowerCureBean.DataBean.AxisBean> axis) {
        // Axis id 0 fills the power hint and id 1 fills the SOC hint. Other ids are ignored, and a
        // repeated id leaves the later unit shown.
        for (int i = 0, len = axis.size(); i < len; i++) {
            if (axis.get(i).getAxisId() == 0) {
                tvPowerHint.setText(axis.get(i).getUnit());
                tvPowerHint.setVisibility(View.VISIBLE);
            } else if (axis.get(i).getAxisId() == 1) {
                tvSocHint.setText(axis.get(i).getUnit());
                tvSocHint.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds the Y axes, X axis and series on the shared options, then applies them and reloads
     * the chart. Both Y axes are always set. A one-entry axis list sets side and range only on the
     * first axis, and a list of any size other than one or two sets neither. Axis id 0 keeps an
     * axis on the left, and any other id moves it to the opposite side.
     */
    private void initHightCharts(List<PowerCureBean.DataBean.LinesBean> lines) {

        HIYAxis yaxisA = new HIYAxis();
        yaxisA.setTitle(new HITitle());
        yaxisA.getTitle().setText("");

        HIYAxis yaxisB = new HIYAxis();
        yaxisB.setTitle(new HITitle());
        yaxisB.getTitle().setText("");
        int size = axis.size();
        if (size == 1) {
            if (axis.get(0).getAxisId() == 0) {
                yaxisA.setOpposite(false);
            } else {
                yaxisA.setOpposite(true);
            }
            yaxisA.setMax(axis.get(0).getMax());
            yaxisA.setMin(axis.get(0).getMin());
        } else if (axis.size() == 2) {
            if (axis.get(0).getAxisId() == 0) {
                yaxisA.setOpposite(false);
            } else {
                yaxisA.setOpposite(true);
            }
            if (axis.get(1).getAxisId() == 0) {
                yaxisB.setOpposite(false);
            } else {
                yaxisB.setOpposite(true);
            }
            yaxisA.setMax(axis.get(0).getMax());
            yaxisA.setMin(axis.get(0).getMin());

            yaxisB.setMax(axis.get(1).getMax());
            yaxisB.setMin(axis.get(1).getMin());
        }
        List<HIYAxis> yAxis = new ArrayList<>(Arrays.asList(yaxisA, yaxisB));
        options.setYAxis(yAxis);


        int len = lines.size();
        ArrayList<HISeries> series1 = new ArrayList<>();
        // The first line's points set the X categories, so the other lines' Y values are matched
        // to them by position; an empty lines list throws here, and the caller falls back to the
        // base chart.
        int xyLen = lines.get(0).getXy().size();
        String[] labelsNum = new String[xyLen];//X轴坐标
        HIXAxis xAxis = new HIXAxis();
        xAxis.setTickLength(0);
        //设置间隔显示的个数
        int val = 0;
        for (int i = 0; i < xyLen; i++) {
            labelsNum[i] = lines.get(0).getXy().get(i).getX();
            val++;
        }
        //最终要显示X轴的坐标
        int label_val = val * 48 / 288;
        xAxis.setTickInterval(label_val);
        xAxis.setCategories(new ArrayList<>(Arrays.asList(labelsNum)));
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});
        //设置线条
        for (int i = 0; i < len; i++) {
            // The type string picks the series kind: 1 is a column, 2 a spline line, 3 a filled
            // areaspline; any other type adds nothing.
            if ("1".equals(lines.get(i).getType())) {
                //type==1,柱状图数据
                HIColumn column = new HIColumn();
                column.setName(lines.get(i).getLabel());
                column.setColor(HIColor.initWithName(lines.get(i).getFrontColor()));
                column.setTooltip(new HITooltip());
                column.getTooltip().setValueSuffix(lines.get(i).getUnit());
                String name = lines.get(i).getName();
                // These five names get fixed padding and offsets so their columns sit side by side
                // within a category; other names keep the chart defaults.
                if (name.equals("PVGeneration")) {
                    column.setPointPadding(0.37d);
                    column.setPointPlacement(-0.3d);
                } else if (name.equals("SelfUse")) {
                    column.setPointPadding(0.435d);
                    column.setPointPlacement(-0.34d);
                } else if (name.equals("Sell")) {
                    column.setPointPadding(0.37d);
                    column.setPointPlacement(-0.1d);
                } else if (name.equals("Buy")) {
                    column.setPointPadding(0.37d);
                    column.setPointPlacement(0.1d);
                } else if (name.equals("Output")) {
                    column.setPointPadding(0.37d);
                    column.setPointPlacement(0.3d);
                }
                // Each series takes its Y axis index from the reply, so 0 refers to yaxisA and 1
                // to yaxisB.
                column.setYAxis(lines.get(i).getAxis());

                List<PowerCureBean.DataBean.LinesBean.XyBean> xy = lines.get(i).getXy();
                Number[] yArr = new Number[xy.size()];
                for (int j = 0; j < xy.size(); j++) {
                    yArr[j] = xy.get(j).getY();
                }
                column.setData(new ArrayList<>(Arrays.asList(yArr)));
                series1.add(column);
            } else if ("2".equals(lines.get(i).getType())) {
                HIArea area = new HIArea();
                // Although the object is an HIArea, its type is set to spline and only setColor is
                // given, so it draws an unfilled curve.
                area.setType("spline");
                HIColor cl = HIColor.initWithName(lines.get(i).getFrontColor());
                area.setLineColor(cl);
                area.setColor(cl);
                area.setTooltip(new HITooltip());
                area.getTooltip().setValueSuffix(lines.get(i).getUnit());
                area.setName(lines.get(i).getLabel());
                HIMarker hiMarker = new HIMarker();
                hiMarker.setEnabled(false);
                area.setMarker(hiMarker);
                area.setYAxis(lines.get(i).getAxis());
                List<PowerCureBean.DataBean.LinesBean.XyBean> areaList = lines.get(i).getXy();
                Number[] yValue = new Number[areaList.size()];
                for (int j = 0; j < areaList.size(); j++) {
                    yValue[j] = areaList.get(j).getY();
                }
                area.setData(new ArrayList<>(Arrays.asList(yValue)));
                series1.add(area);

            } else if ("3".equals(lines.get(i).getType())) {
                HIArea area = new HIArea();
                // Same as type 2, except that the type is areaspline and the fill uses the line
                // colour.
                area.setType("areaspline");
                HIColor cl = HIColor.initWithName(lines.get(i).getFrontColor());
                area.setLineColor(cl);
                area.setFillColor(cl);
                area.setTooltip(new HITooltip());
                area.getTooltip().setValueSuffix(lines.get(i).getUnit());
                area.setName(lines.get(i).getLabel());
                HIMarker hiMarker = new HIMarker();
                hiMarker.setEnabled(false);
                area.setMarker(hiMarker);
                area.setYAxis(lines.get(i).getAxis());
                List<PowerCureBean.DataBean.LinesBean.XyBean> areaList = lines.get(i).getXy();
                Number[] yValue = new Number[areaList.size()];
                for (int j = 0; j < areaList.size(); j++) {
                    yValue[j] = areaList.get(j).getY();
                }
                area.setData(new ArrayList<>(Arrays.asList(yValue)));
                series1.add(area);

            }
        }

        options.setSeries(series1);

        chartView.setOptions(options);
        chartView.reload();
    }

    private void initLeftLabels() {
        // Old labels are removed first, so each reply replaces the column instead of adding to it.
        llLeftLabels.removeAllViews();

        for (int i = 0, len = leftLabels.size(); i < len; i++) {
            LinearLayout linearLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each label row is a horizontal LinearLayout (the default orientation), inset 10 dp
            // from the left and 8 dp from the row above.
            llp.setMargins(UiUtils.dp2px(10),UiUtils.dp2px(8),0,0);
            linearLayout.setLayoutParams(llp);
            setChildView(linearLayout, i);
            llLeftLabels.addView(linearLayout);
        }
    }

    private void setChildView(LinearLayout linearLayout, int i) {
        ImageView iv = new ImageView(mContext);
        LinearLayout.LayoutParams ivp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ivp.gravity = Gravity.CENTER_VERTICAL;
        ivp.width = UiUtils.dp2px(15);
        ivp.height = UiUtils.dp2px(15);
        iv.setLayoutParams(ivp);
        try {
            // Glide shows the electricity drawable until the image loads and caches the source
            // data on disk; anything thrown here is printed, and the row still gets its text.
            Glide.with(mContext).load(leftLabels.get(i).getImg()).placeholder(R.drawable.electricity).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        linearLayout.addView(iv);
        setTextView(linearLayout, i);
    }

    private void setTextView(LinearLayout linearLayout, int i) {
        TextView tv = new TextView(mContext);
        LinearLayout.LayoutParams tvp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvp.gravity = Gravity.CENTER_VERTICAL;
        tvp.setMargins(UiUtils.dp2px(7), 0, 0, 0);
        tv.setTextSize(12);
        // Text is 12 sp in the ARGB colour 0xff333333, placed 7 dp to the right of the icon.
        tv.setTextColor(0xff333333);
        tv.setLayoutParams(tvp);
        tv.setText(leftLabels.get(i).getLabel());
        linearLayout.addView(tv);

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Today restores nowTime and the picker calendar and styles the button as selected; it
            // fetches only when the shown date was different.
            case R.id.btn_today:
                btnToday.setBackgroundResource(R.drawable.btn_blue);
                btnToday.setTextColor(Color.rgb(255,255,255));
                String date = tvChooseDate.getText().toString().trim();
                tvChooseDate.setText(nowTime);
                // The picker calendar goes back to the fragment's creation time, not to a parse of
                // nowTime.
                dateAndTime.setTime(dateAndTimeNow.getTime());
                if (!date.equals(nowTime)) {
                    getDataFromNet();
                }
                break;
            case R.id.iv_before:
                String date1 = tvChooseDate.getText().toString();
                try {
                    showDate(date1, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_after:
                String date2 = tvChooseDate.getText().toString();
                try {
                    showDate(date2, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The picker opens on dateAndTime and stops at the server's latest date, or at the
            // device's current time if reading or parsing that date throws.
            case R.id.ll_choose_date:
                DatePickerDialog dpd = new DatePickerDialog(mContext, dateSetListener,
                        dateAndTime.get(Calendar.YEAR), dateAndTime.get(Calendar.MONTH),
                        dateAndTime.get(Calendar.DAY_OF_MONTH));
                long nowStamp = 0;
                try {
                    nowStamp = UiUtils.dateToStamp(dateRange.get(0).getNow());
                } catch (Exception e) {
                    e.printStackTrace();
                    nowStamp = new Date().getTime();
                }
                dpd.getDatePicker().setMaxDate(nowStamp);
                dpd.show();
                break;
        }
    }

    /**
     * Moves the shown date by val days (the callers pass -1 or 1) and refuses a result later than
     * the latest allowed date. It then updates the button style, the text and the picker calendar,
     * and fetches. Text that is not in yyyy-MM-dd form makes parse throw to the caller before
     * anything changes.
     */
    private void showDate(String dateStr, int val) throws Exception {
        Date dx = fmtDate.parse(dateStr);
        long time = dx.getTime();
        // 86,400,000 ms per day; because dayMillis is long, val*dayMillis is computed as long.
        long dayMillis = 60 * 60 * 24 * 1000;
        long currentTamp = time + val * dayMillis;//一次 加1天或者减1天
        long now = 0;
        try {
            now = UiUtils.dateToStamp(dateRange.get(0).getNow());//可选的最晚日期
        } catch (Exception e) {
            now = System.currentTimeMillis();
        }
        // A stamp equal to the latest one is allowed; anything later returns with nothing changed.
        if (currentTamp > now) {//不能超过最晚日期
            return;
        }
        String currentStr = fmtDate.format(currentTamp);
        if (currentStr.equals(nowTime)) {//显示今天按钮和字体样式
            btnToday.setBackgroundResource(R.drawable.btn_blue);
            btnToday.setTextColor(Color.rgb(255, 255, 255));
        } else {
            btnToday.setBackgroundResource(R.drawable.btn_unchecked);
            btnToday.setTextColor(Color.rgb(138, 138, 138));
        }
        tvChooseDate.setText(currentStr);
        // The offsets follow the yyyy-MM-dd pattern. Calendar months start at 0, so a month field
        // of 03 becomes 2.
        int year = Integer.valueOf(currentStr.substring(0, 4));
        int month = Integer.valueOf(currentStr.substring(5, 7)) - 1; //注意需要减去1
        int day = Integer.valueOf(currentStr.substring(8, 10));
        dateAndTime.set(Calendar.YEAR, year);
        dateAndTime.set(Calendar.MONTH, month);
        dateAndTime.set(Calendar.DAY_OF_MONTH, day);
        getDataFromNet();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the injected views when the view goes away; reset is called again in onDestroy.
        ButterKnife.reset(this);
    }

    //日历类初始化
    Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);
    /**
     * Both calendars start at construction time in Locale.CHINA; dateAndTimeNow is only read,
     * never set, and stands for today.
     */
    Calendar dateAndTimeNow = Calendar.getInstance(Locale.CHINA);

    //日期格式化器
    @SuppressLint("SimpleDateFormat")
    DateFormat fmtDate = new SimpleDateFormat("yyyy-MM-dd");

    //date日期设置监听器
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        // monthOfYear from the picker is already 0-based, so it goes into the calendar unchanged.
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            dateAndTime.set(Calendar.YEAR, year);
            dateAndTime.set(Calendar.MONTH, monthOfYear);
            dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            upDateDate();
        }
    };

    //更新时间的显示
    private void upDateDate() {
        // The picker caps the date itself, so no latest-date check is made here before fetching.
        tvChooseDate.setText(fmtDate.format(dateAndTime.getTime()));
        if (fmtDate.format(dateAndTime.getTime()).equals(nowTime)) {
            btnToday.setBackgroundResource(R.drawable.btn_blue);
            btnToday.setTextColor(Color.rgb(255, 255, 255));
        } else {
            btnToday.setBackgroundResource(R.drawable.btn_unchecked);
            btnToday.setTextColor(Color.rgb(138, 138, 138));
        }
        getDataFromNet();
    }

    /**
     * Dismissing the last dialog keeps it from outliving the fragment; the views are reset a
     * second time, which only sets the fields to null again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ButterKnife.reset(this);
    }

}
