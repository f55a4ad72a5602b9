/*
 * Shows one station's power curves for a single day as a Highcharts chart with five series: SOC on
 * its own axis and four power series sharing a second axis. onCreate builds the chart options and
 * series first, then reads the station id, name and supply-mode flags from the intent and requests
 * the data for today. Later date changes come from the before and after arrows, left and right
 * swipes, the today button and a date picker. Each of these updates tvChooseDate and dateAndTime
 * and then calls getData. getData always requests the date shown in tvChooseDate. Its result
 * either fills the series and shows the chart, or switches to the no-data view with zero totals.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.bean.LightStoragePowerBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.LogUitls;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.GestureLayout;
import com.highsoft.highcharts.Common.HIChartsClasses.HIArea;
import com.highsoft.highcharts.Common.HIChartsClasses.HICredits;
import com.highsoft.highcharts.Common.HIChartsClasses.HIExporting;
import com.highsoft.highcharts.Common.HIChartsClasses.HILegend;
import com.highsoft.highcharts.Common.HIChartsClasses.HIMarker;
import com.highsoft.highcharts.Common.HIChartsClasses.HIOptions;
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

public class StationPowerLightStorageActivity extends AppCompatActivity {

    /**
     * These view fields are filled by the generated injector and set back to null by its reset in
     * onDestroy.
     */
    HIChartView hc;
    ImageView ivBack;
    LinearLayout llBack;
    TextView tvStationName;
    LinearLayout llTop;
    Button btnPowerChart;
    Button btnPowerIncomeChart;
    LinearLayout llNormal;
    Button btnPowerChartOnlyBpu;
    LinearLayout llOnlyBpu;
    TextView tvGenerationHint;
    TextView tvPower;
    TextView tvDu;
    LinearLayout llPower;
    TextView tvIncomeHint;
    TextView tvMoney;
    TextView tvYuan;
    LinearLayout llIncome;
    Button btnToday;
    ImageView ivBefore;
    TextView tvChooseDate;
    LinearLayout llChooseDate;
    ImageView ivAfter;
    GestureLayout gesturelayout;
    TextView tvPowerHint;
    TextView tvSocHint;
    ImageView ivNoReturn;
    TextView tvNoReturn;
    RelativeLayout activityFullScreen;


    /**
     * Both flags come from the intent. They choose which buttons and totals initData shows and are
     * passed on unchanged to the income chart screen.
     */
    private boolean only_bpu;
    private boolean only_bps;
    private String stationIdChart;
    private String stationName;
    private ProgressDialog progressDialog;

    /**
     * The fixed yyyy-MM-dd layout is relied on by showDate, which reads the year, month and day
     * back by character position: 0-4, 5-7 and 8-10.
     */
    DateFormat fmtDate = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * dateAndTime holds the selected day and seeds the date picker. dateAndTimeNow is fixed when
     * the activity is created and is what "today" resets to.
     */
    Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);
    Calendar dateAndTimeNow = Calendar.getInstance(Locale.CHINA);
    /**
     * Formatted once in initData. Compared against the shown date to decide whether the today
     * button is highlighted and whether the today button needs to refetch.
     */
    private String nowTime;
    /**
     * The order must match series1 to series5 as they are added to alllist in
     * setHightChartsPowerData: the i-th name decides whether the i-th series is shown.
     */
    private String[] viewFs = new String[]{"SOC", "Pv", "Battery", "Meter", "Load"};
    private HIArea series1;
    private HIArea series2;
    private HIArea series3;
    private HIArea series4;
    private HIArea series5;
    private HIChartView chartView;
    /**
     * A single options object is built in initLineChart and changed in place on every load; only
     * its x axis and series list are replaced.
     */
    private HIOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示，不显示标题栏
        Window window = getWindow();
        // requestWindowFeature has to come before setContentView; Android rejects it once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_station_power_light_storage);
        // Injection must happen before the init methods below, because they read the bound views.
        ButterKnife.inject(this);

        // initLineChart has to run first, because initData ends in getData, whose success path
        // writes into options and series1 to series5.
        initLineChart();
        initData();
        initListener();
    }

    /**
     * Called after the date picker changes dateAndTime. The text is set before getData because
     * getData reads the date from tvChooseDate, not from the calendar.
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

    private void initListener() {
        // Swiping left moves one day forward and swiping right moves one day back. The up and down
        // gestures are ignored.
        gesturelayout.setOnMoveListener(new GestureLayout.OnMoveListener() {
            @Override
            public void onUp() {

            }

            @Override
            public void onDown() {

            }

            @Override
            public void onLeft() {
                String date = tvChooseDate.getText().toString();
                try {
                    // showDate throws if the shown text cannot be parsed. The exception is only
                    // printed, so the date stays unchanged.
                    showDate(date, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onRight() {
                String date = tvChooseDate.getText().toString();
                try {
                    showDate(date, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Touches on the gesture layout are handed straight to its own onTouchEvent, which is
        // where its swipe detection runs.
        gesturelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gesturelayout.onTouchEvent(event);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_power_income_chart:
                // Opens the income chart screen with the same four extras this screen received.
                // This screen then closes, so the two screens replace each other rather than
                // stacking.
                Intent intent = new Intent(StationPowerLightStorageActivity.this, StationPowerIncomeLightStorageActivity.class);
                intent.putExtra("stationIdChart", stationIdChart);
                intent.putExtra("stationName", stationName);
                intent.putExtra("only_bpu", only_bpu);
                intent.putExtra("only_bps", only_bps);
                startActivity(intent);
                //去除Activity切换的动画效果
                overridePendingTransition(0, 0);
                finish();
                break;
            case R.id.btn_today:
                btnToday.setBackgroundResource(R.drawable.btn_blue);
                btnToday.setTextColor(Color.rgb(255, 255, 255));
                // The previously shown date is captured before being overwritten so that tapping
                // today while already on today does not start a second request.
                String month = tvChooseDate.getText().toString().trim();
                tvChooseDate.setText(nowTime);
                // The calendar is reset too, so the date picker opens on today afterwards.
                dateAndTime.setTime(dateAndTimeNow.getTime());
                if (!month.equals(nowTime)) {
                    getData();
                }
                break;
            case R.id.iv_before:
                String date = tvChooseDate.getText().toString();
                try {
                    showDate(date, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_choose_date:
                // The picker opens on the currently selected day. Its maximum is now, so future
                // days cannot be chosen.
                DatePickerDialog dialog = new DatePickerDialog(this, dateSetListener,
                        dateAndTime.get(Calendar.YEAR),
                        dateAndTime.get(Calendar.MONTH),
                        dateAndTime.get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                dialog.show();
                break;
            case R.id.iv_after:
                String date2 = tvChooseDate.getText().toString();
                try {
                    // Stepping forward past today is rejected inside showDate, so at most the
                    // arrow has no effect.
                    showDate(date2, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    // 设置日期
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // DatePicker reports the month 0-based, the same as Calendar.MONTH, so it is stored
            // without adjustment.
            dateAndTime.set(Calendar.YEAR, year);
            dateAndTime.set(Calendar.MONTH, monthOfYear);
            dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            upDateDate();
        }
    };


    /**
     * Parses the shown date as local midnight and moves it by i days of 86,400,000 ms each. The
     * product fits in an int for i of -1 or 1. A parse failure propagates to the caller.
     */
    private void showDate(String oldDate, int i) throws Exception {
        long time = fmtDate.parse(oldDate).getTime();
        time = time + i * 24 * 3600000;

        // Because the parsed value is midnight, stepping forward from yesterday gives today's
        // midnight, which is not after now and is allowed. Stepping forward from today gives
        // tomorrow's midnight and returns without any change.
        if (time > System.currentTimeMillis()) {
            return;
        }

        String newDate = fmtDate.format(time);
        if (newDate.equals(nowTime)) {
            btnToday.setBackgroundResource(R.drawable.btn_blue);
            btnToday.setTextColor(Color.rgb(255, 255, 255));
        } else {
            btnToday.setBackgroundResource(R.drawable.btn_unchecked);
            btnToday.setTextColor(Color.rgb(138, 138, 138));
        }

        tvChooseDate.setText(newDate);
        // Reads the fields back by fixed positions of the yyyy-MM-dd text to keep dateAndTime in
        // step with the label, for example index 5-7 "03" gives month 2.
        int year = Integer.valueOf(newDate.substring(0, 4));
        int month = Integer.valueOf(newDate.substring(5, 7)) - 1;
        int day = Integer.valueOf(newDate.substring(8, 10));
        dateAndTime.set(Calendar.YEAR, year);
        dateAndTime.set(Calendar.MONTH, month);
        dateAndTime.set(Calendar.DAY_OF_MONTH, day);
        getData();
    }

    private void getData() {
        // The token comes from shared preferences with an empty default. A fresh progress dialog
        // is created for each request and handed to the API call, which receives it along with the
        // token, station id and date.
        String token = (String) SPUtils.get(this, "token", "");
        String date = tvChooseDate.getText().toString().trim();
        progressDialog = UiUtils.progressDialogManger(this);
        double loadTimeBeofre = System.currentTimeMillis();
        SelsalioAPIs.getPowerCharts(progressDialog, token, stationIdChart, date, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                LogUitls.e("TAG", "getPowerCharts==" + result);
                double loadTimeUi = System.currentTimeMillis();
                Log.e("TAG", "threadId");
                double loadTime = loadTimeUi - loadTimeBeofre;
                // 加载时间不足1秒时等待到1秒
                if (!(loadTime > 1000.0)) {
                    try {
                        Thread.sleep(1000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //结束进度条
                progressDialog.dismiss();
                try {
                    LightStoragePowerBean homePageBean = JSON.parseObject(result, LightStoragePowerBean.class);
                    // A missing data object, a code other than "0", or any exception while parsing
                    // or reading the fields all lead to the no-data view. A null yield or income
                    // string, for instance, ends up in the catch.
                    if (homePageBean.getData() == null) {
                        noDataXml();
                        return;
                    }
                    if ("0".equals(homePageBean.getCode())) {
                        // The chart is made visible before the totals and series are filled. The
                        // totals are shown as the server sent them, trimmed.
                        haveDataXml();
                        if (homePageBean.getData() != null) {
                            List<LightStoragePowerBean.DataBean.LoadBean> loadList = homePageBean.getData().getLoad();
                            List<LightStoragePowerBean.DataBean.BatteryBean> batList = homePageBean.getData().getBattery();
                            List<LightStoragePowerBean.DataBean.PvBean> pvList = homePageBean.getData().getPv();
                            List<LightStoragePowerBean.DataBean.SocBean> socList = homePageBean.getData().getSoc();
                            List<LightStoragePowerBean.DataBean.MeterBean> meterList = homePageBean.getData().getMeter();
                            List<String> xy = homePageBean.getData().getXy();
                            List<String> viewFiled = homePageBean.getData().getViewFiled();
                            String yield_day = homePageBean.getData().getYield();
                            String income_day = homePageBean.getData().getIncome();
                            tvPower.setText(yield_day.trim());
                            tvMoney.setText(income_day.trim());
                            setHightChartsPowerData(xy, loadList, batList, pvList, socList, meterList, viewFiled);
                        }
                    } else {
                        noDataXml();
                    }
                } catch (Exception e) {
                    noDataXml();
                }
            }

            @Override
            public void onFailed(String result) {
                noDataXml();
                // The failure text from the API is shown to the user as it is, after switching to
                // the no-data view.
                Toast.makeText(StationPowerLightStorageActivity.this, result, Toast.LENGTH_SHORT).show();
            }

        });
    }

    private void setHightChartsPowerData(List<String> xy, List<LightStoragePowerBean.DataBean.LoadBean> loadList, List<LightStoragePowerBean.DataBean.BatteryBean> batList, List<LightStoragePowerBean.DataBean.PvBean> pvList, List<LightStoragePowerBean.DataBean.SocBean> socList, List<LightStoragePowerBean.DataBean.MeterBean> meterList, List<String> viewFiled) {
        // The x-axis label list sets the point count. With no labels there is nothing to plot, so
        // the no-data view is shown instead.
        int size = xy.size();
        if (size == 0) {
            noDataXml();
            return;
        }
        HIXAxis xAxis = new HIXAxis();
        int tickLength = 0;
        xAxis.setTickLength(tickLength);

        String[] category = new String[size];
        for (int i = 0; i < size; i++) {
            String s = xy.get(i);
            String xAxisNameX = "";
            // Characters 10 to 16 of each label are taken as the category. For a label like
            // "yyyy-MM-dd HH:mm:ss" that is " HH:mm", with its leading space. Labels shorter than
            // 16 characters leave a null category.
            if (s.length() >= 16) {
                xAxisNameX = s.substring(10, 16);
                category[i] = xAxisNameX;
            }
        }
        // Integer arithmetic places one tick per sixth of the points: 288 points give 48, 96 give
        // 16, and fewer than 6 give 0.
        xAxis.setTickInterval(size * 48 / 288);
        xAxis.setCategories(new ArrayList<>(Arrays.asList(category)));

        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});
        Number[] data = new Number[size];
        // The load list is read for every label index, so it needs at least as many points as xy
        // or an exception ends in getData's catch.
        for (int i = 0; i < size; i++) {
            data[i] = loadList.get(i).getY();
        }
        series5.setData(new ArrayList<>(Arrays.asList(data)));
        // The battery array is sized by the label count but filled by the battery list's length. A
        // shorter list leaves trailing nulls, and a longer one throws into getData's catch.
        Number[] datas = new Number[size];
        for (int i = 0; i < batList.size(); i++) {
            datas[i] = batList.get(i).getY();
        }
        series3.setData(new ArrayList<>(Arrays.asList(datas)));
        // PV, SOC and meter arrays are sized by their own lists, so these series may have a
        // different length than the x axis.
        Number[] data1 = new Number[pvList.size()];
        for (int i = 0; i < pvList.size(); i++) {
            data1[i] = pvList.get(i).getY();
        }
        series2.setData(new ArrayList<>(Arrays.asList(data1)));

        Number[] data3 = new Number[socList.size()];
        for (int i = 0; i < socList.size(); i++) {
            data3[i] = socList.get(i).getY();
        }
        series1.setData(new ArrayList<>(Arrays.asList(data3)));
        Number[] data2 = new Number[meterList.size()];
        for (int i = 0; i < meterList.size(); i++) {
            data2[i] = meterList.get(i).getY();
        }
        series4.setData(new ArrayList<>(Arrays.asList(data2)));
        ArrayList shownSeries = new ArrayList<>();
        //  SOC, Pv, Battery, Meter, Load
        String vString = "";
        for (int i = 0; i < viewFiled.size(); i++) {
            String s = viewFiled.get(i);
            vString = vString + s + ",";
        }
        Log.e("TAG", "vString==" + vString);
        List alllist = new ArrayList<>();
        alllist.add(series1);
        alllist.add(series2);
        alllist.add(series3);
        alllist.add(series4);
        alllist.add(series5);
        // An empty field list leaves shownSeries empty, so the chart reloads with no series.
        if (!TextUtils.isEmpty(vString)) {
            for (int i = 0; i < viewFs.length; i++) {
                String viewF = viewFs[i];
                if (vString.contains(viewF + ",")) {
                    shownSeries.add(alllist.get(i));
                }
            }
        }
        // The initial series list from initLineChart is replaced here. reload redraws the view
        // with the updated options.
        options.setSeries(shownSeries);
        chartView.setOptions(options);
        chartView.reload();
    }

    private void noDataXml() {
        // The views become null after ButterKnife.reset in onDestroy. A request finishing after
        // that therefore returns here instead of touching cleared views.
        if (chartView == null || tvPowerHint == null || tvSocHint == null ||
                ivNoReturn == null || tvNoReturn == null || tvPower == null || tvMoney == null) {
            return;
        }
        chartView.setVisibility(View.INVISIBLE);
        tvPowerHint.setVisibility(View.INVISIBLE);
        tvSocHint.setVisibility(View.INVISIBLE);
        ivNoReturn.setVisibility(View.VISIBLE);
        tvNoReturn.setVisibility(View.VISIBLE);
        // The totals are reset to zero with localized unit strings appended.
        tvPower.setText("0.00" + getString(R.string.kWh));
        tvMoney.setText("0.00" + getString(R.string.company_yuan));
    }

    /**
     * The totals are left alone here because the success path in getData sets them right after
     * calling this method.
     */
    private void haveDataXml() {
        if (chartView == null || tvSocHint == null || tvPowerHint == null || ivNoReturn == null || tvNoReturn == null) {
            return;
        }
        chartView.setVisibility(View.VISIBLE);
        tvSocHint.setVisibility(View.VISIBLE);
        tvPowerHint.setVisibility(View.VISIBLE);
        ivNoReturn.setVisibility(View.INVISIBLE);
        tvNoReturn.setVisibility(View.INVISIBLE);
    }

    private void initData() {
        //获取传递的值
        stationIdChart = getIntent().getStringExtra("stationIdChart");
        stationName = getIntent().getStringExtra("stationName");
        only_bps = getIntent().getBooleanExtra("only_bps", false);
        only_bpu = getIntent().getBooleanExtra("only_bpu", false);
        //根据供电方式展示页面和布局
        if (only_bpu) {
            llNormal.setVisibility(View.GONE);
            llOnlyBpu.setVisibility(View.VISIBLE);
            llIncome.setVisibility(View.INVISIBLE);
            llPower.setVisibility(View.INVISIBLE);
        } else {
            llNormal.setVisibility(View.VISIBLE);
            llOnlyBpu.setVisibility(View.GONE);
            llIncome.setVisibility(View.VISIBLE);
            llPower.setVisibility(View.VISIBLE);
            if (only_bps) {
                btnPowerIncomeChart.setText(getString(R.string.OutPut));
                llIncome.setVisibility(View.INVISIBLE);
                tvGenerationHint.setText(getString(R.string.OutPut_point));
            } else {
                btnPowerIncomeChart.setText(getString(R.string.Generation));
                llIncome.setVisibility(View.VISIBLE);
                tvGenerationHint.setText(getString(R.string.power_generation));
            }
        }
        // nowTime must be set before tvChooseDate and getData, since the request date and the
        // today comparisons both depend on it.
        nowTime = fmtDate.format(dateAndTimeNow.getTime());
        tvStationName.setText(stationName);
        tvChooseDate.setText(nowTime);
        getData();
    }

    private void initLineChart() {
        // Looked up again by id, so chartView and the injected hc point to the same view.
        chartView = (HIChartView) findViewById(R.id.hc);
        options = new HIOptions();

        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);


        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        // Axis index 0 is drawn on the opposite side and carries only SOC with a percent suffix.
        // Axis index 1 carries the four power series with the watt suffix.
        HIYAxis yaxis = new HIYAxis();
        yaxis.setTitle(new HITitle());
        yaxis.setOpposite(true);
        yaxis.getTitle().setText("");


        HIYAxis yaxis1 = new HIYAxis();
        yaxis1.setTitle(new HITitle());
        yaxis1.getTitle().setText("");

        options.setYAxis(new ArrayList<HIYAxis>(Arrays.asList(yaxis, yaxis1)));


        HITooltip tooltip = new HITooltip();
        // A shared tooltip lists every visible series at the hovered point in one box.
        tooltip.setShared(true);
        options.setTooltip(tooltip);


        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);


        HILegend legend = new HILegend();
        legend.setShadow(false);
        legend.setVerticalAlign("top");
        legend.setAlign("right");

        options.setLegend(legend);

        // Every series is created as an area object but drawn as a spline with markers off. The
        // name, color and axis set here stay fixed for the activity's lifetime, and getData only
        // replaces their data.
        series1 = new HIArea();
        series1.setType("spline");


        HITooltip tooltip1 = new HITooltip();
        tooltip1.setValueSuffix("%");
        series1.setTooltip(tooltip1);
        series1.setName(getString(R.string.SOC));
        series1.setYAxis(0);
        HIMarker marker = new HIMarker();
        marker.setEnabled(false);
        HIColor socColor = HIColor.initWithRGBA(140, 196, 77, 1d);
        series1.setLineColor(socColor);
        series1.setColor(socColor);
        series1.setMarker(marker);

        series2 = new HIArea();
        series2.setYAxis(1);
        series2.setType("spline");


        HITooltip tooltip2 = new HITooltip();
        tooltip2.setValueSuffix(getString(R.string.watt));
        series2.setTooltip(tooltip2);
        series2.setName(getString(R.string.PV));

        HIMarker marker1 = new HIMarker();
        marker1.setEnabled(false);
        series2.setMarker(marker1);

        series2.setLineColor(HIColor.initWithRGBA(0, 134, 255, 1d));
        series2.setColor(HIColor.initWithRGBA(0, 134, 255, 1d));


        series3 = new HIArea();
        series3.setType("spline");

        HITooltip tooltip3 = new HITooltip();
        tooltip3.setValueSuffix(getString(R.string.watt));

        series3.setTooltip(tooltip3);
        series3.setName(getString(R.string.Battery));
        series3.setYAxis(1);

        HIMarker marker2 = new HIMarker();
        marker2.setEnabled(false);
        series3.setMarker(marker2);

        series3.setLineColor(HIColor.initWithRGBA(1, 180, 241, 1d));
        series3.setColor(HIColor.initWithRGBA(1, 180, 241, 1d));


        series4 = new HIArea();
        series4.setType("spline");

        HITooltip tooltip4 = new HITooltip();
        tooltip4.setValueSuffix(getString(R.string.watt));

        series4.setTooltip(tooltip4);
        series4.setName(getString(R.string.Meter));
        series4.setYAxis(1);

        HIMarker marker3 = new HIMarker();
        marker3.setEnabled(false);
        series4.setMarker(marker3);

        series4.setLineColor(HIColor.initWithRGBA(255, 155, 0, 1d));
        series4.setColor(HIColor.initWithRGBA(255, 155, 0, 1d));

        series5 = new HIArea();
        series5.setType("spline");

        HITooltip tooltip5 = new HITooltip();
        tooltip5.setValueSuffix(getString(R.string.watt));

        series5.setTooltip(tooltip5);
        series5.setName(getString(R.string.Load));
        series5.setYAxis(1);

        HIMarker marker4 = new HIMarker();
        marker4.setEnabled(false);
        series5.setMarker(marker4);

        series5.setLineColor(HIColor.initWithRGBA(146, 7, 131, 1d));
        series5.setColor(HIColor.initWithRGBA(146, 7, 131, 1d));


        // This starting order and full set only apply until the first successful load replaces
        // them with the filtered list.
        options.setSeries(new ArrayList<>(Arrays.asList(series5, series1, series2, series3, series4)));
        chartView.setOptions(options);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the injected fields. This is what the null checks in noDataXml and haveDataXml
        // guard against when a request finishes late.
        ButterKnife.reset(this);
    }


}
