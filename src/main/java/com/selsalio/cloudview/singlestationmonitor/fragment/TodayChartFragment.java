/*
 * Shows one station's power curve for a single day as a line chart, and lets the user change the
 * day with a date picker, a swipe on the gesture layout or a fling on the chart. Each path sets
 * dateAndTime and the tvDate text and then calls getData. getData reads the day from tvDate,
 * updates the host's today button and requests that day's power points. On success initDatas turns
 * the points into chart entries; an empty, failed or unparsable response switches to the no-data
 * views instead.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.activity.RealTimeMonitorActivity;
import com.selsalio.cloudview.singlestationmonitor.bean.PacByDayBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.MyMarkerView;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.utils.UnitUtils;
import com.selsalio.view.GestureLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TodayChartFragment extends BaseFragment {
    /**
     * Filled by the generated injector and set back to null by ButterKnife.reset, so code that can
     * run after the view is destroyed must check these fields.
     */
    LineChart chartToday;
    GestureLayout gesturelayout;
    TextView tvDate;
    ImageView ivNoReturn;
    TextView tvNoReturn;
    
    private View view;
    /**
     * Read from preferences in initData with an empty default, then passed unchanged with every
     * request.
     */
    private String token;
    /**
     * Copied from the host before each request, and stays empty when the host is neither monitor
     * activity.
     */
    private String stationID = "";

    /**
     * Replaced by each successful response; initDatas reads only element 0's date, and places the
     * other points by their position in the list.
     */
    private List<PacByDayBean.DataBean.PacsBean> pacs;
    /**
     * Rebuilt on every load, and the same list object is handed to the marker view.
     */
    private List<Entry> entries;
    private int count = 0;
    private int moveTwices;
    /**
     * Last hour label the x-axis formatter returned. It is kept across calls so that neighbouring
     * ticks rounding to the same hour print only once.
     */
    private int flag;
    private List<String> powerDate;
    private List<Float> power;
    /**
     * The same pattern writes tvDate and parses it back in showDate, and showDate also cuts year,
     * month and day out of the result by fixed positions.
     */
    DateFormat fmtDate = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * dateAndTime is the day being viewed; dateAndTimeNow is fixed when the fragment is created
     * and serves as "today" in getData's button check.
     */
    Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);
    Calendar dateAndTimeNow = Calendar.getInstance(Locale.CHINA);
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            dateAndTime.set(Calendar.YEAR, year);
            dateAndTime.set(Calendar.MONTH, monthOfYear);
            dateAndTime.set(Calendar.DATE, dayOfMonth);
            upDateDate();
        }
    };
    private ProgressDialog progressDialog;// 进度条
    private YAxis axisLeft;
    private YAxis axisRight;
    /**
     * Both values are recomputed in initDatas; maxPac also chooses the unit suffix in
     * MyValueFormatter every time the axis is drawn.
     */
    private boolean isNoZero = false;
    private float maxPac = 0f;

    /**
     * The text is set first because getData takes the requested day from tvDate, not from
     * dateAndTime.
     */
    private void upDateDate() {
        tvDate.setText(fmtDate.format(dateAndTime.getTime()));
        getData();
    }


    @Override
    protected View initView() {
        view = UiUtils.getView(R.layout.fragment_today);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // The chart is configured before the first getData so that the first response draws into
        // an already styled chart.
        initChart();
        token = (String) SPUtils.get(mContext, "token", "");
        tvDate.setText(fmtDate.format(dateAndTimeNow.getTime()));
        getData();
        gesturelayout.setOnMoveListener(new GestureLayout.OnMoveListener() {
            @Override
            public void onDown() {

            }

            @Override
            public void onUp() {

            }

            @Override
            public void onLeft() {
                String str_date = tvDate.getText().toString();
                try {
                    showDate(str_date, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRight() {
                String str_date = tvDate.getText().toString();
                try {
                    showDate(str_date, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Passing every raw touch to the layout's own onTouchEvent is what lets it detect the
        // moves reported above.
        gesturelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 手势相应
                return gesturelayout.onTouchEvent(motionEvent);
            }
        });
        chartToday.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                // A positive x velocity goes back one day and a negative one goes forward; a
                // velocity of exactly zero changes nothing.
                if (velocityX > 0f) {
                    String str_date = tvDate.getText().toString();
                    try {
                        showDate(str_date, -1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (velocityX < 0f) {
                    String str_date = tvDate.getText().toString();
                    try {
                        showDate(str_date, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                Log.e("TAG", "dX==" + dX);
            }
        });
    }

    /**
     * Sets the chart's fixed look once: dragging on, all zooming off, a single custom legend
     * entry, and the x labels at the bottom.
     */
    private void initChart() {
        chartToday.getDescription().setEnabled(false);//不显示描述
        chartToday.setNoDataText(getString(R.string.no_data));
        chartToday.setDrawBorders(false);//不显示边框
        chartToday.setBorderColor(Color.GRAY);
        chartToday.setBorderWidth(1);
        chartToday.setTouchEnabled(true); // 设置是否可以触摸
        chartToday.setDragEnabled(true);// 是否可以拖拽
        chartToday.setScaleEnabled(false);// 是否可以缩放
        chartToday.setDoubleTapToZoomEnabled(false);
        chartToday.animateXY(1000, 1000);
        Legend legend = chartToday.getLegend();// 图例
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setWordWrapEnabled(true);


        XAxis xAxis = chartToday.getXAxis();// X轴属性
        xAxis.setGridColor(Color.rgb(221, 221, 221));
        xAxis.setDrawGridLines(false); // 是否绘制格网线
        xAxis.setEnabled(true);// 设置轴启用或禁用
        xAxis.setDrawAxisLine(false); //是否绘制轴线
        xAxis.setDrawLabels(true); //设置x轴上对应数值
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The true flag forces exactly nine evenly spaced labels, so their values fall between
        // data points and the x formatter must round them.
        xAxis.setLabelCount(9,true);//能够避免跳过X轴索引。

        LimitLine limitLine = new LimitLine(12f);
        limitLine.setLineWidth(1);
        limitLine.setLineColor(Color.RED);
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        limitLine.setLabel("--");
        limitLine.enableDashedLine(10f, 10f, 0f);  //绘制虚线

        axisLeft = chartToday.getAxisLeft(); // 左侧Y轴属性
        axisLeft.setDrawAxisLine(false); // 是否绘制轴线
        axisLeft.setEnabled(true);  // 设置轴启用或禁用
        List<LegendEntry> legendEntries = new ArrayList<>();
        LegendEntry legendEntry = new LegendEntry();
        legendEntry.formColor = Color.rgb(29, 137, 228);
        legendEntry.label = MyApplication.getContext().getString(R.string.PV);
        legendEntries.add(legendEntry);
        // A custom legend replaces the automatic entries, so the data set's "--" label is never
        // shown.
        legend.setCustom(legendEntries);
        chartToday.setBackgroundColor(Color.WHITE);
        axisRight = chartToday.getAxisRight(); // 右侧Y轴属性
        axisRight.setDrawAxisLine(false); // 是否绘制轴线
        axisRight.setEnabled(true);  // 设置轴启用或禁用
        axisRight.setGridLineWidth(2f);
        axisRight.setGridColor(Color.rgb(221, 221, 221));


    }


    /**
     * Turns pacs into entries and then installs the data, the axis formatters and the marker. The
     * x unit is minutes since midnight times six.
     */
    private void initDatas() {
        entries = new ArrayList<>();
        isNoZero = false;
        maxPac = 0f;
        String hms = pacs.get(0).getDate();
        // Fallback start index, used when the date is too short or fails to parse; by the formula
        // below it equals 04:00.
        int hmIndex = 48;
        try {
            // 由首个数据点的时间计算起始的五分钟索引
            if (hms.length() > 15) {
                // For a value shaped like "yyyy-MM-dd HH:mm:ss", offset 11 starts the hour. The
                // hour is then characters 0–2 of the remainder and the minute is characters 3–5.
                String substring = hms.substring(11, hms.length());
                hms = substring.substring(0, 2);
                String substrings = substring.substring(3, 5);
                int i = Integer.valueOf(hms);//时
                int i1 = Integer.valueOf(substrings);//分
                // Number of five-minute slots since midnight. Example: 08:30 gives 8 * 12 + 30 / 5
                // = 102.
                hmIndex = i * 12 + i1 / 5;
            }
        } catch (Exception e) {
        }
        int size = pacs.size();
        float pac = 0;
        for (int i = 0; i < size; i++) {
            pac = (float) pacs.get(i).getPac();
            // An empty pacs list has already thrown at get(0) above; the caller's catch turns that
            // into the no-data views.
            if (pacs.get(i).getPac() != 0.000) {
                isNoZero = true;
            }
            if (maxPac < pac) {
                maxPac = pac;
            }
            // Each point sits one slot after the previous one. With a start of 102, point 0 lands
            // at 102 * 5 * 6 = 3060, and point 1 at 3090.
            entries.add(new Entry((hmIndex + i) * 5 * 6, pac));
        }

        // If every value is zero, both axes are pinned to start at 0.
        if (!isNoZero) {
            chartToday.getAxisLeft().setAxisMinimum(0f);
            chartToday.getAxisRight().setAxisMinimum(0f);
        }

        // The unit formatter is installed only when the day's peak reaches 1000.
        if (maxPac >= 1000f) {
            axisLeft.setValueFormatter(new MyValueFormatter());
            axisRight.setValueFormatter(new MyValueFormatter());
        }

        // create a dataset and give it a type
        LineDataSet lineDataSet = new LineDataSet(entries, "--");
        lineDataSet.setCircleColor(Color.YELLOW); // 圆点颜色
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER); // 使用贝塞尔曲线
        lineDataSet.setLineWidth(2f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setColor(Color.rgb(18, 105, 249));
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_gradient);
        lineDataSet.setFillDrawable(drawable);
        lineDataSet.setDrawValues(false);
        List<ILineDataSet> iLineDataSets = new ArrayList<>();
        iLineDataSets.add(lineDataSet);
        LineData data = new LineData(iLineDataSets);
        chartToday.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Converts x back to hours and rounds. Example: 3060 / 60 / 6 = 8.5, and 8.5 + 0.5
                // = 9, giving "9:00". A tick that rounds to the same hour as the previous call
                // returns an empty label.
                int hour = (int) (value / 60 / 6 + 0.5);
                if (hour == flag) {
                    return "";
                } else {
                    flag = hour;
                    return hour + ":00";
                }
            }
        });
        chartToday.setData(data);
        MyMarkerView mv = new MyMarkerView(mContext, entries);
        mv.setChartView(chartToday); // For bounds control
        chartToday.setMarker(mv); // Set the marker to the chart
        chartToday.invalidate();
    }


    /**
     * 将日期按天数偏移，不超过当前时间，并刷新数据
     *
     * @param str_date
     * @param starTime
     */
    private void showDate(String str_date, int starTime) throws Exception {
        long time = fmtDate.parse(str_date).getTime();
        long weekTime = 24 * 60 * 60 * 1000 * starTime;
        time = time + weekTime;
        if (time > System.currentTimeMillis()) {
            return;
        }
        str_date = fmtDate.format(time);
        tvDate.setText(str_date);
        // The calendar is filled from fixed positions in the formatted string; the month is
        // lowered by one because Calendar.MONTH is zero-based.
        int year = Integer.valueOf(str_date.substring(0, 4));
        int month = Integer.valueOf(str_date.substring(5, 7)) - 1;
        int day = Integer.valueOf(str_date.substring(8, 10));
        dateAndTime.set(Calendar.YEAR, year);
        dateAndTime.set(Calendar.MONTH, month);
        dateAndTime.set(Calendar.DATE, day);
        getData();
    }

    /**
     * Reads the day from tvDate and takes the station id from the host. It then sets the host's
     * today button to enabled with the unchecked look for a past day, or disabled with the checked
     * look for today, before sending the request.
     */
    private void getData() {
        String today = tvDate.getText().toString().trim();
        if (mContext instanceof RealTimeMonitorActivity) {
            RealTimeMonitorActivity activity = (RealTimeMonitorActivity) mContext;
            stationID = activity.stationID;
            if (!fmtDate.format(dateAndTime.getTime()).equals(fmtDate.format(dateAndTimeNow.getTime()))) {
                activity.btnToday.setTextColor(Color.rgb(191, 191, 191));
                activity.btnToday.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.btn_unchecked));
                activity.btnToday.setEnabled(true);
            } else {
                activity.btnToday.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.btn_checked));
                activity.btnToday.setTextColor(Color.rgb(0, 149, 219));
                activity.btnToday.setEnabled(false);
            }
        } else if (mContext instanceof MainActivity) {
            MainActivity activity = (MainActivity) mContext;
            // In a MainActivity host, a missing monitor fragment or an empty station id returns
            // before any request is sent.
            if (activity.singleStationMonitorFragment == null) return;
            if (!fmtDate.format(dateAndTime.getTime()).equals(fmtDate.format(dateAndTimeNow.getTime()))) {
                activity.singleStationMonitorFragment.btnToday.setTextColor(Color.rgb(191, 191, 191));
                activity.singleStationMonitorFragment.btnToday.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.btn_unchecked));
                activity.singleStationMonitorFragment.btnToday.setEnabled(true);
            } else {
                if (activity.singleStationMonitorFragment.btnToday == null) return;
                activity.singleStationMonitorFragment.btnToday.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.btn_checked));
                activity.singleStationMonitorFragment.btnToday.setTextColor(Color.rgb(0, 149, 219));
                activity.singleStationMonitorFragment.btnToday.setEnabled(false);
            }
            if (TextUtils.isEmpty(activity.singleStationMonitorFragment.stationID)) return;
            stationID = activity.singleStationMonitorFragment.stationID;
        }
        // A new dialog is created for every request and handed to the API call; onDestroy
        // dismisses only the most recent one.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.GetPowerStationPacByDayForApp(progressDialog, stationID, today, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    PacByDayBean pacByDayBean = JSON.parseObject(result, PacByDayBean.class);
                    // Null points mean no data, whatever the code field says; otherwise only code
                    // 0 is treated as success.
                    if (pacByDayBean.getData().getPacs() == null) {
                        noDataXml();
                        return;
                    }
                    if (pacByDayBean.getCode() == 0) {
                        // The chart is made visible before initDatas runs, so a failure inside it
                        // falls through to the catch and hides the chart again.
                        haveDataXml();
                        pacs = pacByDayBean.getData().getPacs();
                        initDatas();
                    } else {
                        noDataXml();
                    }
                } catch (Exception e) {
                    noDataXml();
                }
            }

            @Override
            public void onFailed(String error) {
                noDataXml();
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * The null checks matter because a response can arrive after ButterKnife.reset has cleared the
     * view fields.
     */
    private void noDataXml() {
        if (chartToday != null) {
            chartToday.setVisibility(View.INVISIBLE);
        }
        if (tvDate != null && ivNoReturn != null && tvNoReturn != null) {
            tvDate.setVisibility(View.VISIBLE);
            ivNoReturn.setVisibility(View.VISIBLE);
            tvNoReturn.setVisibility(View.VISIBLE);
        }
    }

    private void haveDataXml() {
        if (chartToday != null && tvDate != null && ivNoReturn != null && tvNoReturn != null) {
            chartToday.setVisibility(View.VISIBLE);
            tvDate.setVisibility(View.VISIBLE);
            ivNoReturn.setVisibility(View.INVISIBLE);
            tvNoReturn.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected fields as soon as the view is gone, which is why callbacks
        // null-check them.
        butterknife.ButterKnife.reset(this);
    }

    public void onClick() {
        // The picker opens on the currently viewed day and uses dateSetListener, which loads the
        // chosen day.
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,
                dateSetListener
                , dateAndTime.get(Calendar.YEAR),
                dateAndTime.get(Calendar.MONTH),
                dateAndTime.get(Calendar.DAY_OF_MONTH));
        // Caps the picker at the current time, which matches showDate's rule that no future day
        // can be shown.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        butterknife.ButterKnife.reset(this);
        if (progressDialog != null) {
            // Dismisses the last request's dialog so it does not outlive the fragment.
            progressDialog.dismiss();
        }
    }

    /**
     * Formats y-axis ticks using the day's peak maxPac rather than the tick value. It parses the
     * string from UnitUtils.keepOneDecDig back to a float, then divides by 1,000,000 with "M" or
     * by 1000 with "k". Example: with maxPac 2500, a tick of 1500 gives "1.5k". Any exception
     * yields "0".
     */
    private class MyValueFormatter implements IAxisValueFormatter {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                float v = Float.valueOf(UnitUtils.keepOneDecDig(value));
                if (maxPac >= 1000000f) {
                    float v1 = v / 1000000f;
                    if (v1 == 0) return "0";
                    return v1 + "M";
                } else if (maxPac >= 1000f) {
                    float v1 = v / 1000f;
                    if (v1 == 0) return "0";
                    return v1 + "k";
                } else {
                    return v + "";
                }
            } catch (Exception e) {
                return "0";
            }
        }
    }
}
