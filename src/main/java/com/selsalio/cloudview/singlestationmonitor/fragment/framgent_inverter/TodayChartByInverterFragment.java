/*
 * Plots one inverter's output power for a single day as a filled line chart, and lets the user
 * change the day. initData configures the chart, shows today's date and starts the first fetch.
 * After that, swipes on the gesture layout, flings on the chart and the date picker each update
 * dateAndTime and tvDate, then call getData. getData updates the host activity's Today button and
 * requests the day's data. A success response with code "0" and a non-empty list goes through
 * initDatas into the chart; any other result switches to the no-data views. Dates later than the
 * current moment are never requested.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.framgent_inverter;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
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
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.activity.RealTimeDeviceActivity;
import com.selsalio.cloudview.singlestationmonitor.bean.InverterPacBean;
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

import org.json.JSONObject;

public class TodayChartByInverterFragment extends BaseFragment{

    LineChart chartToday;
    GestureLayout gesturelayout;
    TextView tvDate;
    private View view;
    ImageView ivNoReturn;
    TextView tvNoReturn;

    private List<Float> power;
    private List<String> powerDate;
    private int count, flagScoll;
    /**
     * Holds the points from the last successful fetch. initDatas reads it, and it is replaced each
     * time a response arrives with data.
     */
    private List<InverterPacBean.DataBean> inverterData;
    /**
     * Holds the last hour the x-axis formatter emitted. It persists between calls, so a label that
     * rounds to the same hour as the label before it comes out blank.
     */
    private int flag;
    private List<List<PacByDayBean.DataBean.PacsBean>> dataScroll;
    private int moveTwices;
    private ProgressDialog progressDialog;
    private String token;
    private String stationID = "";
    private String inverterSN = "";

    /**
     * One pattern serves to display the date, to parse it back out of tvDate in showDate, and to
     * build the request date, so tvDate's text must always stay in yyyy-MM-dd form.
     */
    DateFormat fmtDate = new SimpleDateFormat("yyyy-MM-dd");
    Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);
    /**
     * Captured when the fragment is created. getData compares it with the selected date to decide
     * whether "today" is being shown.
     */
    Calendar dateAndTimeNow = Calendar.getInstance(Locale.CHINA);
    private YAxis axisLeft;
    private YAxis axisRight;

    /**
     * 更新日期
     */
    private void upDateDate() {
        // Runs after a date picker choice. Its order matches showDate: set the label first,
        // because getData reads the request date from tvDate's text.
        tvDate.setText(fmtDate.format(dateAndTime.getTime()));
        getData();
    }

    DatePickerDialog.OnDateSetListener dateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    // The picker's month is zero-based, the same as Calendar.MONTH, so the value
                    // is stored without any adjustment.
                    dateAndTime.set(Calendar.YEAR, year);
                    dateAndTime.set(Calendar.MONTH, monthOfYear);
                    dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    upDateDate();
                }
            };
    /**
     * initDatas recomputes both values on each load. maxPac is also read later, at draw time, by
     * MyValueFormatter to pick the unit suffix.
     */
    private boolean isNoZero = false;
    private float maxPac = 0;


    @Override
    protected View initView() {
        view = UiUtils.getView(R.layout.fragment_today_inventer);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // The token falls back to an empty string when none is stored, and it is still sent with
        // every request.
        token = (String) SPUtils.get(mContext, "token", "");
        initChart();
        tvDate.setText(fmtDate.format(dateAndTime.getTime()));
        getData();
        gesturelayout.setOnMoveListener(new GestureLayout.OnMoveListener() {
            @Override
            public void onLeft() {

                String date = tvDate.getText().toString();
                try {
                    // A swipe to the left moves one day forward. showDate silently ignores a
                    // target date that lies in the future.
                    showDate(date, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRight() {

                String date = tvDate.getText().toString();
                try {
                    showDate(date, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDown() {

            }

            @Override
            public void onUp() {

            }
        });

        gesturelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Passes the raw touch events to the layout's own handler so that it can detect
                // swipes and call onLeft or onRight.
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

                // A positive horizontal velocity (finger moving right) steps back one day, and a
                // negative one steps forward. A velocity of exactly zero does nothing.
                if (velocityX > 0) {
                    String date = tvDate.getText().toString();
                    try {
                        showDate(date, -1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (velocityX < 0) {
                    String date = tvDate.getText().toString();
                    try {
                        showDate(date, 1);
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

    private void initChart() {


        chartToday.getDescription().setEnabled(false);
        chartToday.setNoDataText(getString(R.string.no_data));
        chartToday.setDrawBorders(false);
        chartToday.setBorderColor(Color.GRAY);
        chartToday.setBorderWidth(1);
        // 是否可以拖拽
        chartToday.setTouchEnabled(true);
        chartToday.setDragEnabled(true);
        // 是否可以缩放
        chartToday.setScaleEnabled(false);
        chartToday.setDoubleTapToZoomEnabled(false);
        chartToday.animateXY(1000, 1000);

        //图例标签
        Legend l = chartToday.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setWordWrapEnabled(true);

        XAxis xAxis = chartToday.getXAxis();
        xAxis.setGridColor(Color.rgb(221, 221, 221));
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Forcing nine evenly spaced x labels is what can make neighbouring labels round to the
        // same hour. The formatter in initDatas blanks those repeats.
        xAxis.setLabelCount(9, true);

        LimitLine ll = new LimitLine(12);
        ll.setLineWidth(1f);
        ll.setLineColor(Color.RED);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        ll.setLabel("--");
        // 添加虚线
        ll.enableDashedLine(10f, 10f, 0f);

        axisLeft = chartToday.getAxisLeft();
        axisLeft.setDrawAxisLine(false);
        axisLeft.setEnabled(true);

        // The custom single-entry legend takes the place of the generated one, so the data set's
        // "--" label never appears.
        List<LegendEntry> entries = new ArrayList<>();
        LegendEntry entry;
        entry = new LegendEntry();
        entry.formColor = Color.rgb(29, 137, 228);
        entry.label = MyApplication.getContext().getString(R.string.PV);
        entries.add(entry);
        l.setCustom(entries);
        chartToday.setBackgroundColor(Color.WHITE);
        axisRight = chartToday.getAxisRight();
        axisRight.setDrawAxisLine(false);
        axisRight.setEnabled(true);
        axisRight.setGridLineWidth(2);
        axisRight.setGridColor(Color.rgb(221, 221, 221));
    }

    //设置折现图数据
    private void initDatas() {
        List<Entry> values1 = new ArrayList<>();
        // The first point's timestamp decides where the series starts. Points are taken as
        // consecutive 5-minute slots from that start.
        String tempData = inverterData.get(0).getDate();
        int firstIndex = 48;
        try {
            // The time is read from character 11 onward as HH:mm. For example, "08:35:00" gives
            // slot 8*12 + 35/5 = 103. If the string is 15 characters or shorter, or the numbers
            // fail to parse, the start stays at slot 48, which is 04:00.
            if (tempData.length() > 15) {
                String tempTime = tempData.substring(11, tempData.length());
                String tempHour = tempTime.substring(0,2);
                String tempMi = tempTime.substring(3,5);
                // index of the first point in 5-minute steps
                firstIndex = (Integer.valueOf(tempHour)*12) + (Integer.valueOf(tempMi)/5);
            }
        } catch (Exception ex) {

        }
        isNoZero = false;
        maxPac = 0;
        for (int i = 0; i < inverterData.size(); i++) {
            float outPut = (float) inverterData.get(i).getPac();
            if(outPut != 0){
                isNoZero = true;
            }
            if (maxPac < outPut) {
                maxPac = outPut;
            }
            // The x value is slot*30, which works out to minutes since midnight times 6, so one
            // hour spans 360 units. Slot 103 plus i = 2 gives 105*30 = 3150.
            values1.add(new Entry((firstIndex + i) * 5 * 6, outPut));
        }

        // The axis minimums are pinned to 0 only when every value in the day is zero.
        if(!isNoZero){
            chartToday.getAxisLeft().setAxisMinimum(0);
            chartToday.getAxisRight().setAxisMinimum(0);
        }

        // The k/M axis formatter is installed only when the day's peak reaches 1000.
        if(maxPac >= 1000){
            axisLeft.setValueFormatter(new MyValueFormatter());
            axisRight.setValueFormatter(new MyValueFormatter());
        }
        LineDataSet set1 = new LineDataSet(values1, "--");

        set1.setCircleColor(Color.YELLOW);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setLineWidth(2f);
        set1.setDrawCircles(false);
        set1.setDrawFilled(true);
        set1.setColor(Color.rgb(18, 105, 249));
        set1.setFillDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_gradient));
        set1.setDrawValues(false);

        // create a data object with the data sets
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        LineData data = new LineData(dataSets);
        chartToday.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The x value is converted back to the nearest hour. For example, 3090/360 = 8.58,
                // plus 0.5 truncates to 9, so the label is "9:00" unless the previous label was
                // also 9.
                int hour = (int) (value / 60 / 6 + 0.5);
                if (hour == flag) {
                    return "";
                }
                flag = hour;
                return hour + ":00";
            }
        });

        // custom MarkerView
        MyMarkerView mv = new MyMarkerView(mContext, values1);
        mv.setChartView(chartToday); // For bounds control
        chartToday.setMarker(mv); // Set the marker to the chart

        // set data
        chartToday.setData(data);
        chartToday.invalidate();
    }

    private void showDate(String beforeDate, int dayCount) throws Exception {
        // A date string that cannot be parsed throws ParseException. Every caller catches it and
        // prints it, leaving the shown date unchanged.
        long longDate = fmtDate.parse(beforeDate).getTime();
        // This adds a fixed ±86,400,000 ms, which still fits in an int before it is widened to
        // long.
        longDate += dayCount * 24 * 60 * 60 * 1000;
        // The parsed date is midnight, so stepping forward from today gives tomorrow's midnight,
        // which is later than now and is rejected.
        if (longDate > System.currentTimeMillis()) {
            return;
        } else {
            String format = fmtDate.format(longDate);
            tvDate.setText(format);
            // The calendar fields are read back from the formatted string, with the month lowered
            // by one because Calendar months start at 0. This keeps dateAndTime in step with
            // tvDate for the Today check and the picker.
            int year = Integer.valueOf(format.substring(0, 4));
            int month = Integer.valueOf(format.substring(5, 7)) - 1;
            int day = Integer.valueOf(format.substring(8, 10));
            dateAndTime.set(Calendar.YEAR, year);
            dateAndTime.set(Calendar.MONTH, month);
            dateAndTime.set(Calendar.DAY_OF_MONTH, day);
            getData();
        }
    }

    private void getData() {
        String date = tvDate.getText().toString().trim();
        // The host context must be a RealTimeDeviceActivity. Any other host makes this cast throw.
        RealTimeDeviceActivity activity = (RealTimeDeviceActivity) mContext;
        // Comparing the formatted strings ignores the time of day. When the selection is today,
        // the Today button is highlighted and disabled; otherwise it is grey and can be pressed.
        if (fmtDate.format(dateAndTime.getTime()).equals(fmtDate.format(dateAndTimeNow.getTime()))) {
            activity.btnToday.setBackgroundResource(R.drawable.btn_checked);
            activity.btnToday.setTextColor(Color.rgb(0, 149, 219));
            activity.btnToday.setEnabled(false);
        } else {
            activity.btnToday.setTextColor(Color.rgb(191, 191, 191));
            activity.btnToday.setBackgroundResource(R.drawable.btn_unchecked);
            activity.btnToday.setEnabled(true);
        }
        // Both IDs are read from the activity again on each fetch, so a change made by the
        // activity takes effect on the next request.
        stationID = activity.stationID;
        inverterSN = activity.inverterSN;
        // Each request gets a new dialog, and this field holds only the latest one so that
        // onDestroyView can dismiss it.
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getInverterPacByDayForApp(progressDialog, date, inverterSN, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String json) {
                // The response may arrive after onDestroyView has run ButterKnife.reset and nulled
                // the views. In that case the result is dropped.
                if (chartToday == null) {
                    return;
                }
                try {
                    // Only the "code" field is read first. Any value other than "0" shows the
                    // no-data views without parsing the body into beans.
                    if ("0".equals(new JSONObject(json).getString("code"))) {
                        InverterPacBean inverterPacBean = JSON.parseObject(json, InverterPacBean.class);
                        if (inverterPacBean.getData() == null || inverterPacBean.getData().size() == 0) {
                            noDataXml();
                            return;
                        }
                        haveDataXml();

                        inverterData = inverterPacBean.getData();
                        initDatas();
                    } else {
                        noDataXml();
                    }
                } catch (Exception e) {
                    // Any exception lands here, whether it comes from the JSON, the bean parsing
                    // or the chart code in initDatas. The no-data views are shown and the
                    // exception's message appears as a toast.
                    noDataXml();
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String result) {
                noDataXml();
                Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Every view is null-checked because this runs from network callbacks that may fire after
     * reset. INVISIBLE keeps the chart's layout space while it is hidden.
     */
    private void noDataXml() {
        if (chartToday != null) {
            chartToday.setVisibility(View.INVISIBLE);
        }
        if (tvDate != null) {
            tvDate.setVisibility(View.VISIBLE);
        }
        if (ivNoReturn != null) {
            ivNoReturn.setVisibility(View.VISIBLE);
        }
        if (tvNoReturn != null) {
            tvNoReturn.setVisibility(View.VISIBLE);
        }
    }

    private void haveDataXml() {
        if (chartToday != null) {
            chartToday.setVisibility(View.VISIBLE);
        }
        if (tvDate != null) {
            tvDate.setVisibility(View.VISIBLE);
        }
        if (ivNoReturn != null) {
            ivNoReturn.setVisibility(View.INVISIBLE);
        }
        if (tvNoReturn != null) {
            tvNoReturn.setVisibility(View.INVISIBLE);
        }
    }

    private void setData() {

        List<Entry> values1 = new ArrayList<>();
        String tempData = inverterData.get(0).getDate();
        // The start is slot 0 only when the first timestamp's time is exactly "00:00:00".
        // Otherwise it stays at 48 (04:00), and other times are not parsed.
        int firstIndex = 48;

        if (tempData.length() > 15) {
            String tempTime = tempData.substring(11, tempData.length());
            if (tempTime.equals("00:00:00")) {
                firstIndex = 0;
            }
        }
        for (int i = 0; i < inverterData.size(); i++) {
            float outPut = (float) inverterData.get(i).getPac();
            values1.add(new Entry((firstIndex + i) * 5 * 6, outPut));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bindings before the dialog is dismissed makes any response still in flight
        // see a null chart and return.
        ButterKnife.reset(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void onClick() {
        // The picker opens on the currently selected day, and it reports its choice through
        // dateSetListener.
        DatePickerDialog dialog = new DatePickerDialog(mContext, dateSetListener, dateAndTime.get(Calendar.YEAR), dateAndTime.get(Calendar.MONTH),
                dateAndTime.get(Calendar.DAY_OF_MONTH));
        // Capping the picker at the current time keeps future days out of reach, which matches the
        // check in showDate.
        dialog.getDatePicker().setMaxDate(new Date().getTime()); //最大日期为今天
        dialog.show();
    }

    /**
     * Axis labels switch to M when the day's peak is at least 1,000,000, to k when it is at least
     * 1000, and show the plain number below that.
     */
    private class MyValueFormatter implements IAxisValueFormatter {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String axisData;
            try {
                // The label value goes through UnitUtils.keepOneDecDig and is parsed back to a
                // float. If that fails, the label becomes "0".
                float data = Float.valueOf(UnitUtils.keepOneDecDig(value));
                if (maxPac >= 1000 * 1000) {
                    float scaled = data / (1000 * 1000);
                    if (scaled == 0) {
                        axisData = "0";
                    } else {
                        axisData = scaled + "M";
                    }
                } else if (maxPac >= 1000) {
                    // For example, with maxPac 2500 and a value of 1500, this gives 1.5 and the
                    // label "1.5k". A value of 0 gives "0" rather than "0.0k".
                    float scaled = data / 1000;
                    if (scaled == 0) {
                        axisData = "0";
                    } else {
                        axisData = scaled + "k";
                    }
                } else {
                    axisData = data + "";
                }
            } catch (Exception e) {
                axisData = "0";
            }

            return axisData;
        }
    }
}
