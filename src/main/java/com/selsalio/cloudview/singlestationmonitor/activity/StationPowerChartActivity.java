/*
 * Shows one power station's output curve for a single day, along with that day's income and energy
 * totals. onCreate binds the views, initData reads the station id and name from the intent, shows
 * today's date, configures the chart and loads data. The arrow icons, swipes on the gesture
 * layout, flings on the chart, the date picker and the today button each change both the date
 * label and dateAndTime, then call getData. getData sends the label's text as the date, so the
 * label must be updated before any fetch. A successful response is parsed, its points are kept in
 * pacs and drawn by initDatas; an error or empty answer switches to the no-data view with zero
 * totals.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.bean.PacByDayByHorizontalBean;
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
import java.util.Map;

public class StationPowerChartActivity extends AppCompatActivity {
    /**
     * These view fields are filled by ButterKnife.inject in onCreate and cleared by
     * ButterKnife.reset in onDestroy, so code that runs after destruction must check them for
     * null.
     */
    RelativeLayout activityFullScreen;
    ImageView ivBack;
    LinearLayout llTop;
    Button btnPowerChart;
    Button btnPowerIncomeChart;
    TextView tvMoney;
    TextView tvYuan;
    ImageView ivBefore;
    LinearLayout llChooseDate;
    ImageView ivAfter;
    LineChart chartToday;
    GestureLayout gesturelayout;
    ImageView ivNoReturn;
    TextView tvNoReturn;
    TextView tvChooseDate;
    Button btnToday;
    TextView tvPower;
    TextView tvDu;
    TextView tvStationName;
    LinearLayout llBack;
    /**
     * Read from the intent extra in initData, sent with every request and forwarded when switching
     * to the income chart.
     */
    private String stationIdChart = "";
    /**
     * Today's date in yyyy-MM-dd form, computed once in initData; every path compares the shown
     * date against it to decide whether btnToday is styled as selected.
     */
    private String nowTime;
    /**
     * The same pattern is used to format the label and to parse it back in showDate, whose
     * substring offsets depend on this exact layout.
     */
    DateFormat fmtDate = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * dateAndTime holds the selected day and seeds the date picker; dateAndTimeNow is taken once
     * at creation and restores the selection when today is pressed.
     */
    Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);
    Calendar dateAndTimeNow = Calendar.getInstance(Locale.CHINA);
    /**
     * Hour of the last x-axis label returned by the formatter in initDatas; it lets the formatter
     * blank a label that repeats the previous one.
     */
    private int flag;
    private List<Entry> entries;
    private String stationName;
    private List<PacByDayByHorizontalBean.DataBean.PacsBean> pacs;
    /**
     * DatePicker months are zero-based, like Calendar.MONTH, so monthOfYear is stored without
     * adjustment before the label and data are refreshed.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            dateAndTime.set(Calendar.YEAR, year);
            dateAndTime.set(Calendar.MONTH, monthOfYear);
            dateAndTime.set(Calendar.DATE, dayOfMonth);
            upDateDate();


        }
    };
    private ProgressDialog progressDialog;

    /**
     * The label is written from dateAndTime before getData runs, because getData takes its date
     * from the label, not from the calendar.
     */
    private void upDateDate() {
        tvChooseDate.setText(fmtDate.format(dateAndTime.getTime()));
        if (fmtDate.format(dateAndTime.getTime()).equals(nowTime)) {
            btnToday.setBackgroundResource(R.drawable.btn_blue);
            btnToday.setTextColor(Color.rgb(255, 255, 255));
        } else {
            btnToday.setBackgroundResource(R.drawable.btn_unchecked);
            btnToday.setTextColor(Color.rgb(138, 138, 138));

        }
        getData();
    }

    /**
     * requestWindowFeature must come before setContentView, and inject must come after it so the
     * views exist. initData then loads the first day before the gesture listeners are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen);
        ButterKnife.inject(this);

        initData();
        initListener();
    }

    /**
     * Swiping right steps back one day and swiping left steps forward one day; showDate refuses to
     * move past the current time. Exceptions, such as an unparsable label, are only printed and
     * the shown date is left as it was.
     */
    private void initListener() {
        gesturelayout.setOnMoveListener(new GestureLayout.OnMoveListener() {
            @Override
            public void onUp() {

            }

            @Override
            public void onRight() {
                String time = tvChooseDate.getText().toString();
                try {
                    showDate(time, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLeft() {
                String time = tvChooseDate.getText().toString();
                try {
                    showDate(time, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDown() {

            }
        });

        // The layout's own onTouchEvent receives every touch, so its direction detection sees the
        // events; the returned value decides whether the event counts as consumed.
        gesturelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gesturelayout.onTouchEvent(event);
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
                // A positive velocityX, meaning the finger moved right, steps back one day,
                // matching onRight; a fling with zero horizontal velocity changes nothing.
                if (velocityX > 0) {
                    String time = tvChooseDate.getText().toString();
                    try {
                        showDate(time, -1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (velocityX < 0) {
                    String time = tvChooseDate.getText().toString();
                    try {
                        showDate(time, 1);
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
     * Moves the shown date by i whole days: the label is parsed to local midnight, and i times
     * 86,400,000 ms is added. With i = 1 on today's date, next is tomorrow's midnight, which is
     * later than the current time, so the method returns and nothing changes. Yesterday's midnight
     * passes the check, so stepping back is always allowed.
     */
    private void showDate(String shownDate, int i) throws Exception {
        long next = fmtDate.parse(shownDate).getTime() + i * 86400000;
        if (next > System.currentTimeMillis()) {
            return;
        }
        String lastDay = fmtDate.format(next);
        if (lastDay.equals(nowTime)) {
            btnToday.setBackgroundResource(R.drawable.btn_blue);
            btnToday.setTextColor(Color.rgb(255, 255, 255));
        } else {
            btnToday.setBackgroundResource(R.drawable.btn_unchecked);
            btnToday.setTextColor(Color.rgb(138, 138, 138));
        }
        tvChooseDate.setText(lastDay);

        // Offsets follow yyyy-MM-dd: characters 0 to 3 are the year, 5 and 6 the month, and 8 and
        // 9 the day. The month is reduced by one because Calendar months start at zero, so a label
        // month of 03 becomes 2.
        int year = Integer.valueOf(lastDay.substring(0, 4));
        int month = Integer.valueOf(lastDay.substring(5, 7)) - 1;
        int day = Integer.valueOf(lastDay.substring(8, 10));
        dateAndTime.set(Calendar.YEAR, year);
        dateAndTime.set(Calendar.MONTH, month);
        dateAndTime.set(Calendar.DATE, day);
        getData();
    }

    /**
     * getStringExtra yields null when the caller sent no extra, and that null is then used as the
     * station id. The label is set to nowTime before getData runs, because getData reads it.
     */
    private void initData() {
        stationIdChart = getIntent().getStringExtra("stationIdChart");
        stationName = getIntent().getStringExtra("stationName");
        nowTime = fmtDate.format(dateAndTimeNow.getTime());
        tvStationName.setText(stationName);
        tvChooseDate.setText(nowTime);
        initChart();
        getData();
    }

    /**
     * The token comes from SPUtils, defaulting to an empty string, and the date is the trimmed
     * label text. Each call creates a new progress dialog, and only the latest one is kept for
     * onDestroy to dismiss.
     */
    private void getData() {
        String token = (String) SPUtils.get(this, "token", "");
        String date = tvChooseDate.getText().toString().trim();
        progressDialog = UiUtils.progressDialogManger(this);

        SelsalioAPIs.getPowerStationPacByDayForHorizontal(progressDialog, stationIdChart, date, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String response) {
                Log.e("TAG", "getPowerStationPacByDayForHorizontal==" + response);
                try {
                    PacByDayByHorizontalBean pacByDayBean = JSON.parseObject(response, PacByDayByHorizontalBean.class);
                    // A response without points shows the no-data view whatever its code is. Any
                    // exception thrown while reading the response, for example from a missing data
                    // object, is caught below and shown as a toast.
                    if (pacByDayBean.getData().getPacs() == null) {
                        noDataXml();
                        return;
                    }

                    // A code of 0 means success; any other code shows the no-data view. The totals
                    // are set before initDatas draws the curve from pacs.
                    if (pacByDayBean.getCode() == 0) {
                        haveDataXml();
                        if (pacByDayBean.getData() != null) {
                            if (pacByDayBean.getData().getPacs() != null) {
                                pacs = pacByDayBean.getData().getPacs();
                            }
                            setIncomeAndPower(pacByDayBean.getData().getIncome(), pacByDayBean.getData().getPower());
                            initDatas();//画折线图
                        }
                    } else {
                        noDataXml();
                    }
                } catch (Exception e) {
                    Toast.makeText(StationPowerChartActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    noDataXml();
                }
            }

            // A request failure clears the view to zero totals first and then shows the error text
            // as a toast.
            @Override
            public void onFailed(String error) {
                noDataXml();
                Toast.makeText(StationPowerChartActivity.this, error, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Returns without effect once reset has nulled the views, which guards responses that arrive
     * after onDestroy. The chart is made invisible, not gone, so the layout keeps its space, and
     * the totals fall back to 0.00 with the default unit strings.
     */
    private void noDataXml() {
        if (chartToday == null || ivNoReturn == null
                || tvNoReturn == null
                || tvPower == null
                || tvDu == null
                || tvMoney == null
                || tvYuan == null)
            return;
        chartToday.setVisibility(View.INVISIBLE);
        ivNoReturn.setVisibility(View.VISIBLE);
        tvNoReturn.setVisibility(View.VISIBLE);
        tvPower.setText("0.00");
        tvDu.setText(getString(R.string.kWh));
        tvMoney.setText("0.00");
        tvYuan.setText(getString(R.string.company_yuan));
    }

    /**
     * Only swaps visibility back; the totals are written separately by setIncomeAndPower.
     */
    private void haveDataXml() {
        if (chartToday == null || ivNoReturn == null
                || tvNoReturn == null)
            return;
        chartToday.setVisibility(View.VISIBLE);
        ivNoReturn.setVisibility(View.INVISIBLE);
        tvNoReturn.setVisibility(View.INVISIBLE);

    }

    /**
     * Receives every click bound by the injector and picks the action by view id; ids with no
     * case, such as iv_back, do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_after:
                String time = tvChooseDate.getText().toString();
                try {
                    showDate(time, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_before:
                String time1 = tvChooseDate.getText().toString();
                try {
                    showDate(time1, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_power_income_chart:
                // The income chart opens with the same two extras and no transition animation, and
                // this activity finishes, so the two screens replace each other instead of
                // stacking.
                Intent intent = new Intent(this, StationPowerIncomeChartActivity.class);
                intent.putExtra("stationIdChart", stationIdChart);
                intent.putExtra("stationName", stationName);
                startActivity(intent);
                overridePendingTransition(0, 0);//设置切换时activity的动画效果
                finish();
                break;
            // The label and calendar are always reset to today, but data is fetched only when a
            // different day was shown, which avoids reloading the current day.
            case R.id.btn_today:
                btnToday.setBackgroundResource(R.drawable.btn_blue);
                btnToday.setTextColor(Color.rgb(255, 255, 255));
                String showDaySub = tvChooseDate.getText().toString().trim();
                String currentDate = nowTime;
                tvChooseDate.setText(nowTime);
                dateAndTime.setTime(dateAndTimeNow.getTime());
                if (!showDaySub.equals(currentDate)) {
                    getData();
                }
                break;
            case R.id.ll_choose_date:
                // The picker opens on the selected day with its maximum set to now, so future days
                // cannot be chosen; the choice arrives through dateSetListener.
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        this, dateSetListener, dateAndTime.get(Calendar.YEAR), dateAndTime.get(Calendar.MONTH),
                        dateAndTime.get(Calendar.DATE));
                DatePicker datePicker = datePickerDialog.getDatePicker();
                datePicker.setMaxDate(new Date().getTime());
                datePickerDialog.show();

                break;
        }
    }

    //初始化chart
    private void initChart() {
        //配置chart
        chartToday.getDescription().setEnabled(false);
        // Dragging is allowed, but pinch scaling and double-tap zoom are disabled, and the
        // animation is set before any data exists.
        chartToday.setNoDataText(MyApplication.getContext().getString(R.string.no_data));

        chartToday.setDrawBorders(false);
        chartToday.setBorderColor(Color.GRAY);
        chartToday.setBorderWidth(1f);

        chartToday.setTouchEnabled(true);
        chartToday.setDragEnabled(true);
        chartToday.setScaleEnabled(false);
        chartToday.setDoubleTapToZoomEnabled(false);

        //调用动画
        chartToday.animateXY(1000, 1000);
        //配置chart的图例
        Legend legend = chartToday.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setWordWrapEnabled(true);

        // Axis
        XAxis xAxis = chartToday.getXAxis();

        xAxis.setGridColor(Color.rgb(221, 221, 221));// 设置竖线颜色
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴在最下方
        // Forces exactly nine x labels, evenly spaced across the axis range rather than placed on
        // data points.
        xAxis.setLabelCount(9, true);//设置X轴的显示标签个数。设置强制显示

        LimitLine line = new LimitLine(12);
        line.setLineWidth(1f);
        line.setLineColor(Color.RED);
        line.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        line.setLabel("--");
        line.enableDashedLine(10f, 10f, 0f);

        YAxis leftAxis = chartToday.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setEnabled(true);   //Y轴显示
        leftAxis.setAxisMinimum(0);

        ArrayList<LegendEntry> customs = new ArrayList<>();
        LegendEntry legendEntry = new LegendEntry();
        legendEntry.formColor = Color.rgb(29, 137, 228);
        legendEntry.label = MyApplication.getContext().getString(R.string.PV);
        customs.add(legendEntry);

        // The custom legend, with one PV entry, replaces the entries the chart would build from
        // the dataset, so the data set's "--" label is not shown.
        legend.setCustom(customs);

        chartToday.setBackgroundColor(Color.WHITE);

        //右侧Y轴
        YAxis rightAxis = chartToday.getAxisRight();//右侧Y轴
        rightAxis.setDrawAxisLine(false);
        rightAxis.setEnabled(true);   //Y轴显示
        rightAxis.setGridLineWidth(2);
        rightAxis.setGridColor(Color.rgb(221, 221, 221));
        // Both y axes start at zero, so a day of low output is not stretched to fill the chart
        // height.
        rightAxis.setAxisMinimum(0);
    }

    /**
     * Rebuilds the chart from pacs. Point i is placed at x = i * 30, so 360 x units make one hour
     * and each hour holds 12 points. The formatter turns x back into a rounded hour: x = 540 gives
     * 540 / 360 + 0.5 = 2.0, shown as "2:00".
     */
    private void initDatas() {
        entries = new ArrayList<>();

        for (int i = 0; i < pacs.size(); i++) {
            float pac = (float) pacs.get(i).getPac();
            entries.add(new Entry(i * 5 * 6, pac));
        }

        LineDataSet lineDataSet = new LineDataSet(entries, "--");

        lineDataSet.setCircleColor(Color.YELLOW);
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet.setLineWidth(2);

        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawFilled(true);//折线图下是否填充
        lineDataSet.setColor(Color.rgb(18, 105, 249));

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_gradient);
        lineDataSet.setFillDrawable(drawable);

        lineDataSet.setDrawValues(false);

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);

        // add the datasets
        LineData lineData = new LineData(dataSets);

        chartToday.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // Adding 0.5 before truncating rounds to the nearest hour. When two neighbouring
                // labels round to the same hour, the second gets an empty string; flag persists
                // across redraws because it is a field.
                int hour = (int) (value / 60 / 6 + 0.5);
                if (hour == flag) {
                    return "";
                }
                flag = hour;
                return hour + ":00";
            }
        });

        // The data is set before the marker and invalidate, so the marker sees the new chart and
        // the redraw shows the new curve.
        chartToday.setData(lineData);

        // The marker gets the same entries list that backs the data set.
        MyMarkerView mv = new MyMarkerView(this, entries);
        mv.setChartView(chartToday); // For bounds control
        chartToday.setMarker(mv); // Set the marker to the chart

        chartToday.invalidate();
    }

    //设置收益和发电量
    private void setIncomeAndPower(double income, double power) {
        Map<String, String> moneyMap = UnitUtils.unitFormatMoney(income);
        tvMoney.setText(moneyMap.get("price"));
        tvYuan.setText(moneyMap.get("unit"));

        Map<String, String> map = UnitUtils.unitFormatEn(power);
        tvPower.setText(map.get("price"));
        tvDu.setText(map.get("unit"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After reset every view field is null, so a late getData callback stops at the guards in
        // noDataXml and haveDataXml. The most recent progress dialog is dismissed so it does not
        // outlive the activity.
        ButterKnife.reset(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
