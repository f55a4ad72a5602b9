/*
 * Shows one station's energy and income chart for a chosen day, month or year, and lets the user
 * move between periods. onCreate builds the chart options and series once, then reads the intent
 * extras and the stored token and requests today's data. Every request goes through
 * getDataFromServer, which reads the period from tvChooseDate, so the date text must be written
 * before each call. A successful response is parsed into a bean, and setStationData refills the
 * shared series, picks which of them to show and reloads the chart. position (0 day, 1 month, 2
 * year) picks the date format, the dateType code "2"/"3"/"4" and how stepping works. curveType
 * picks whether the area series plots self-use ratio or income.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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

import cn.qqtheme.framework.picker.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.bean.LightStorageStationChartsBean;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.LogUitls;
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class StationPowerIncomeLightStorageActivity extends AppCompatActivity {

    /**
     * These view fields are filled by the ViewInjector in onCreate and set to null again by
     * ButterKnife.reset in onDestroy.
     */
    ImageView ivBack;
    LinearLayout llBack;
    TextView tvStationName;
    TextView tvYieldRevenue;
    View viewYieldRevenue;
    RelativeLayout rlYieldRevenue;
    View view;
    TextView tvSelfUseRatio;
    View viewSelfUseRatio;
    RelativeLayout rlSelfUseRatio;
    RelativeLayout llTop;
    Button btnPowerChart;
    Button btnPowerIncomeChart;
    TextView tvGenerationHint;
    TextView tvPower;
    TextView tvDu;
    LinearLayout llPower;
    TextView textView15;
    TextView tvMoney;
    TextView tvYuan;
    LinearLayout llIncome;
    Button btnDay;
    Button btnMonth;
    Button btnYear;
    ImageView ivBefore;
    TextView tvChooseDate;
    LinearLayout llChooseDate;
    ImageView ivAfter;
    GestureLayout gesturelayout;
    TextView tvPowerHint;
    TextView tvProfit;
    ImageView ivNoReturn;
    TextView tvNoReturn;
    RelativeLayout flTypeChart;
    HIChartView hc;

    /**
     * token is read from SPUtils with an empty-string default. stationIdChart and stationName come
     * from the intent and are passed on when switching to the power chart screen.
     */
    private String token;
    private String stationIdChart;
    private String stationName;

    /**
     * position is the active period mode (0 day, 1 month, 2 year). positionPre holds the mode
     * before a day, month or year button tap, so a tap on the mode already active can return
     * without fetching again.
     */
    private int positionPre = 0;
    private int position = 0;
    private int count = 31;

    private LightStorageStationChartsBean lightStorageStationChartsBean;

    /**
     * Each series object is reused across responses and only its data is replaced. series1 holds
     * Pv, series2 SelfUseOfPV, series3 Buy, series4 Sell and series6 Output. series5 is the area
     * series that plots either the self-use ratio or the income.
     */
    private HIColumn series1, series2, series3, series4, series6;
    private HIArea series5;

    /**
     * Only the pickers set these. The month picker sets dateMonth and dateMonthFormat, and the
     * year picker sets dateYear. The month and year buttons reuse them, so going back to a mode
     * shows the last picked value.
     */
    private String dateMonth;
    private CharSequence dateYear;
    private CharSequence dateMonthFormat;

    private ProgressDialog progressDialog;
    /**
     * only_bps and only_bpu come from the intent with false as the default. Only only_bps changes
     * this screen, by relabelling the chart button and hint and hiding the income totals. Both are
     * passed on to StationPowerLightStorageActivity.
     */
    private boolean only_bps;
    private boolean only_bpu;


    /**
     * The navigation methods cut tvChooseDate at fixed offsets, so its text must keep these
     * shapes: yyyy-MM-dd in day mode, yyyy-MM in month mode and yyyy in year mode.
     */
    DateFormat fmtDateDay = new SimpleDateFormat("yyyy-MM-dd");
    DateFormat fmtDateMonth = new SimpleDateFormat("yyyy-MM");
    DateFormat fmtDateYear = new SimpleDateFormat("yyyy");

    /**
     * dateAndTime tracks the selected day and is updated by day stepping and the day picker.
     * dateAndTimeNow is captured once when the activity is created and is the upper limit for
     * stepping forward and for the pickers.
     */
    Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);
    Calendar dateAndTimeNow = Calendar.getInstance(Locale.CHINA);

    /**
     * options is built once and then changed in place by each response. chartView is the same view
     * as the injected hc field.
     */
    private HIChartView chartView;
    private HIOptions options;
    /**
     * curveType starts at 0, which is SELFUSERATIO, so the first chart plots the self-use ratio
     * unless the response holds only income.
     */
    private int curveType;

    //曲线类型
    public static final int SELFUSERATIO = 0;
    public static final int YIELDREVENUE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature is called before setContentView, which Android requires.
        // initHightCharts runs before initData because the request that initData starts is
        // answered by writing into options and the series objects.
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_station_power_income_light_storage);
        ButterKnife.inject(this);
        initHightCharts();
        initData();
        initListner();
    }

    //图表序列顺序对应的字段名
    private String[] viewFsSelfUse = {"GenerationSelfUseRatio", "Pv", "SelfUseOfPV", "Sell", "Buy", "Output"};
    private String[] viewFsIncome = {"GenerationIncome", "Pv", "SelfUseOfPV", "Sell", "Buy", "Output"};

    private void initData() {
        token = (String) SPUtils.get(this, "token", "");
        stationIdChart = getIntent().getStringExtra("stationIdChart");
        stationName = getIntent().getStringExtra("stationName");
        tvStationName.setText(stationName);

        // Both flags default to false when the intent does not carry them.
        only_bps = getIntent().getBooleanExtra("only_bps", false);
        only_bpu = getIntent().getBooleanExtra("only_bpu", false);

        // With only_bps set, the income total row is made INVISIBLE, so it still keeps its layout
        // space.
        if (only_bps) {
            btnPowerIncomeChart.setText(getString(R.string.OutPut));
            llIncome.setVisibility(View.INVISIBLE);
            tvGenerationHint.setText(getString(R.string.OutPut_point));
        } else {
            btnPowerIncomeChart.setText(getString(R.string.Generation));
            llIncome.setVisibility(View.VISIBLE);
            tvGenerationHint.setText(getString(R.string.power_generation));
        }

        // The screen opens in day mode on today's date. The text is set first because
        // getDataFromServer reads its period from tvChooseDate.
        String dateFormatDay = fmtDateDay.format(dateAndTime.getTime());
        tvChooseDate.setText(dateFormatDay);
        getDataFromServer("2");
    }

    /**
     * 从服务器获取数据
     * getYieldRatioCharts
     *
     * @param dateType   2:日 3:月 4:年
     */
    private void getDataFromServer(final String dateType) {
        // The period comes from the displayed text and not from dateAndTime. In month and year
        // mode only the text holds the selected period.
        final String dateFormat2 = tvChooseDate.getText().toString().trim();
        //加载动画效果
        progressDialog = UiUtils.progressDialogManger(this);
        // A four-character year text gets "-01-01" added. Day texts of 10 characters and month
        // texts of 7 are sent as they are.
        String yearOrMonth = dateFormat2;
        if (dateFormat2.length() == 4) {
            yearOrMonth = dateFormat2 + "-01-01";
        }
        // The current time in milliseconds is kept as a double and compared with the current time
        // when the response arrives.
        final double loadTimeBeofre = System.currentTimeMillis();
        SelsalioAPIs.getYieldRatioCharts(progressDialog, token, stationIdChart, yearOrMonth, dateType, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {

                LogUitls.e("111111", result);
                //加载动画至少显示一秒
                if (!(System.currentTimeMillis() - loadTimeBeofre > 1000)) {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The dialog is dismissed before parsing, so it closes whatever the outcome of the
                // parse.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String data = jsonObject.getString("data");
                    // Empty data or "[]" switches to the no-data view before code is checked. A
                    // non-"0" code with data changes neither view.
                    if (TextUtils.isEmpty(data) || data.equals("[]")) {
                        noDataXml();
                        return;
                    }
                    if ("0".equals(code)) {
                        haveDataXml();
                        // The whole result string is parsed again with fastjson into the bean. The
                        // org.json object above only serves for the code and data checks.
                        lightStorageStationChartsBean = JSON.parseObject(result, LightStorageStationChartsBean.class);
                        if (lightStorageStationChartsBean.getData() != null) {
                            List<LightStorageStationChartsBean.DataBean.PvBean> pv = lightStorageStationChartsBean.getData().getPv();
                            List<LightStorageStationChartsBean.DataBean.SelfUseOfPVBean> selfUseOfPV = lightStorageStationChartsBean.getData().getSelfUseOfPV();
                            List<LightStorageStationChartsBean.DataBean.BuyBean> buy = lightStorageStationChartsBean.getData().getBuy();
                            List<LightStorageStationChartsBean.DataBean.SellBean> sell = lightStorageStationChartsBean.getData().getSell();
                            List<LightStorageStationChartsBean.DataBean.GenerationSelfUseRatioBean> generationSelfUseRatio = lightStorageStationChartsBean.getData().getGenerationSelfUseRatio();
                            List<LightStorageStationChartsBean.DataBean.GenerationIncomeBean> generationIncome = lightStorageStationChartsBean.getData().getGenerationIncome();
                            List<LightStorageStationChartsBean.DataBean.OutputBean> output = lightStorageStationChartsBean.getData().getOutput();
                            List<String> viewFiled = lightStorageStationChartsBean.getData().getViewFiled();

                            List<String> xy = lightStorageStationChartsBean.getData().getXy();
                            // The yield and income totals are trimmed and shown as they are. If
                            // one is null, the call throws and the catch below shows the no-data
                            // view.
                            tvPower.setText(lightStorageStationChartsBean.getData().getYield().trim());
                            tvMoney.setText(lightStorageStationChartsBean.getData().getIncome().trim());
                            setStationData(xy, pv, selfUseOfPV, buy, sell, generationSelfUseRatio, generationIncome, output, viewFiled);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including a missing "code" or "data" key or a parse failure,
                    // ends in the no-data view.
                    Log.e("TAG", e.getMessage() + "");
                    noDataXml();
                }
            }

            @Override
            public void onFailed(String error) {
                // Shows the server's error text and resets the totals through noDataXml.
                Toast.makeText(StationPowerIncomeLightStorageActivity.this, error, Toast.LENGTH_SHORT).show();
                noDataXml();
            }
        });
    }

    /**
     * 无数据时的界面
     */
    private void noDataXml() {
        // The null checks keep this from acting on fields that ButterKnife.reset cleared in
        // onDestroy. When every field is present, it hides the chart and writes zero totals with
        // their units.
        if (chartView != null && ivNoReturn != null && tvNoReturn != null && tvPowerHint != null && tvProfit != null && tvMoney != null && tvPower != null) {
            chartView.setVisibility(View.INVISIBLE);
            ivNoReturn.setVisibility(View.VISIBLE);
            tvNoReturn.setVisibility(View.VISIBLE);
            tvPowerHint.setVisibility(View.INVISIBLE);
            tvProfit.setVisibility(View.INVISIBLE);
            tvMoney.setText("0.00" + getString(R.string.company_yuan));
            tvPower.setText("0.00" + getString(R.string.kWh));
        }
    }

    /**
     * 有数据时的界面
     */
    private void haveDataXml() {
        // Leaves the totals alone, since the success path writes tvPower and tvMoney itself.
        if (chartView != null && ivNoReturn != null && tvNoReturn != null && tvPowerHint != null && tvProfit != null) {
            chartView.setVisibility(View.VISIBLE);
            ivNoReturn.setVisibility(View.INVISIBLE);
            tvNoReturn.setVisibility(View.INVISIBLE);
            tvPowerHint.setVisibility(View.VISIBLE);
            tvProfit.setVisibility(View.VISIBLE);
        }
    }

    //设置图表数据
    private void setStationData(List<String> xy, List<LightStorageStationChartsBean.DataBean.PvBean> pv, List<LightStorageStationChartsBean.DataBean.SelfUseOfPVBean> selfUseOfPV,
                                List<LightStorageStationChartsBean.DataBean.BuyBean> buy, List<LightStorageStationChartsBean.DataBean.SellBean> sell,
                                List<LightStorageStationChartsBean.DataBean.GenerationSelfUseRatioBean> generationSelfUseRatio, List<LightStorageStationChartsBean.DataBean.GenerationIncomeBean> generationIncome,
                                List<LightStorageStationChartsBean.DataBean.OutputBean> output, List<String> viewFiled) {

        // size comes from xy, but the label loop reads pv.get(i) for each i below size. pv must
        // therefore hold at least as many points as xy.
        int size = xy.size();
        if (size == 0) {
            noDataXml();
            return;
        }
        //X轴标签取日、月或年
        HIXAxis hixAxis = new HIXAxis();
        hixAxis.setTickLength(0);
        String[] xAxisTimes = new String[size];
        String time = "";
        for (int i = 0; i < size; i++) {
            time = pv.get(i).getX();
            // Each x label is cut from the point's x string, which must start with a yyyy-MM-dd
            // shape. Day mode takes characters 8–10, month mode 5–7 and year mode 0–4. Any other
            // position gives empty labels.
            switch (position) {
                case 0://天
                    xAxisTimes[i] = time.substring(8, 10);
                    break;
                case 1://月
                    xAxisTimes[i] = time.substring(5, 7);
                    break;
                case 2://年
                    xAxisTimes[i] = time.substring(0, 4);
                    break;
                default:
                    xAxisTimes[i] = "";
                    break;
            }
        }

        // The whole x-axis list is replaced on each response, so old categories never carry over.
        hixAxis.setCategories(new ArrayList<String>(Arrays.asList(xAxisTimes)));
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(hixAxis);
        }});
        // Each series array is sized by its own list. The series lengths can differ from the
        // number of x labels and from one another.
        Number[] nums1 = new Number[pv.size()];
        for (int i = 0; i < pv.size(); i++) {
            nums1[i] = pv.get(i).getY();
        }
        series1.setData(new ArrayList<Number>(Arrays.asList(nums1)));
        Number[] nums2 = new Number[selfUseOfPV.size()];
        for (int i = 0; i < selfUseOfPV.size(); i++) {
            nums2[i] = selfUseOfPV.get(i).getY();
        }
        series2.setData(new ArrayList<Number>(Arrays.asList(nums2)));
        Number[] nums3 = new Number[buy.size()];
        for (int i = 0; i < buy.size(); i++) {
            nums3[i] = buy.get(i).getY();
        }
        series3.setData(new ArrayList<Number>(Arrays.asList(nums3)));
        Number[] nums4 = new Number[sell.size()];
        for (int i = 0; i < sell.size(); i++) {
            nums4[i] = sell.get(i).getY();
        }
        series4.setData(new ArrayList<Number>(Arrays.asList(nums4)));
        Number[] nums6 = new Number[output.size()];
        for (int i = 0; i < output.size(); i++) {
            nums6[i] = output.get(i).getY();
        }
        series6.setData(new ArrayList<Number>(Arrays.asList(nums6)));
        //只显示服务端返回字段对应的序列
        ArrayList<HISeries> series = new ArrayList<>();

        // Joins the field names into one string, each followed by a comma. For example, ["Pv",
        // "Buy"] becomes "Pv,Buy,". The checks below test for name + "," so the comma marks where
        // each name ends.
        String s = "";
        for (int i = 0; i < viewFiled.size(); i++) {
            s = s + viewFiled.get(i) + ",";
        }
        // This must run before the curveType branch. showOrHideTop sets curveType to YIELDREVENUE
        // when only income is present.
        showOrHideTop(s);

        int i = 0;
        // The series list follows the order of the index-aligned arrays, not the server's order.
        // For example, s = "Buy,GenerationSelfUseRatio," matches index 0, which adds series5, and
        // index 4, which adds li.get(4) = series3. The result is [series5, series3].
        if (curveType == SELFUSERATIO) {
            Number[] nums5 = new Number[generationSelfUseRatio.size()];
            for (i = 0; i < generationSelfUseRatio.size(); i++) {
                nums5[i] = generationSelfUseRatio.get(i).getY();
            }
            series5.getTooltip().setValueSuffix("%");
            series5.setData(new ArrayList<Number>(Arrays.asList(nums5)));
            series5.setName(getString(R.string.self_use_Ratio));

            List<HISeries> li = new ArrayList<>();
            li.add(series5);
            li.add(series1);
            li.add(series2);
            li.add(series4);
            li.add(series3);
            li.add(series6);

            // An empty field string adds nothing, so options gets an empty series list and the
            // chart draws no series.
            if (!TextUtils.isEmpty(s)) {
                for (i = 0; i < viewFsSelfUse.length; i++) {
                    if (s.contains(viewFsSelfUse[i] + ",")) {
                        series.add(li.get(i));
                    }
                }
            }
            options.setSeries(series);
        } else if (curveType == YIELDREVENUE) {
            Number[] nums5 = new Number[generationIncome.size()];
            for (i = 0; i < generationIncome.size(); i++) {
                nums5[i] = generationIncome.get(i).getY();
            }
            // In income mode the area series is renamed and its tooltip suffix is set to the
            // literal "元". The ratio branch above resets the suffix to "%" each time.
            series5.getTooltip().setValueSuffix("元");
            series5.setData(new ArrayList<Number>(Arrays.asList(nums5)));
            series5.setName(getString(R.string.Income));

            List<HISeries> li = new ArrayList<>();
            li.add(series5);
            li.add(series1);
            li.add(series2);
            li.add(series4);
            li.add(series3);
            li.add(series6);

            if (!TextUtils.isEmpty(s)) {
                for (i = 0; i < viewFsIncome.length; i++) {
                    if (s.contains(viewFsIncome[i] + ",")) {
                        series.add(li.get(i));
                    }
                }
            }

            options.setSeries(series);
        }

        // setOptions alone does not redraw. reload makes the view render the changed options.
        chartView.setOptions(options);
        chartView.reload();
        Log.e("TAG", "4444444444444444444444444444444444444444444444444444444444444-->" + System.currentTimeMillis());

    }

    /**
     * 根据返回字段显示或隐藏顶部的自用率/收益切换
     *
     * @param viewFiled
     */
    private void showOrHideTop(String viewFiled) {
        //["GenerationSelfUseRatio", "Pv", "SelfUseOfPV", "Sell", "Buy", "Output"]
        if (TextUtils.isEmpty(viewFiled)) {
            // An empty field string hides both tabs and the divider between them.
            rlYieldRevenue.setVisibility(View.INVISIBLE);
            rlSelfUseRatio.setVisibility(View.INVISIBLE);
            view.setVisibility(View.INVISIBLE);
            return;
        }


        // If both fields are present, the tabs stay as they are.
        if (viewFiled.contains("GenerationSelfUseRatio") && viewFiled.contains("GenerationIncome")) {
            //都有，保持不变
        } else if (viewFiled.contains("GenerationSelfUseRatio") && !viewFiled.contains("GenerationIncome")) {
            tvProfit.setText("");
            rlYieldRevenue.setVisibility(View.INVISIBLE);
            view.setVisibility(View.INVISIBLE);
            rlSelfUseRatio.setOnClickListener(null);
        } else if (!viewFiled.contains("GenerationSelfUseRatio") && viewFiled.contains("GenerationIncome")) {
            curveType = YIELDREVENUE;
            tvProfit.setText("");
            rlYieldRevenue.setVisibility(View.INVISIBLE);
            view.setVisibility(View.INVISIBLE);

            rlSelfUseRatio.setVisibility(View.VISIBLE);
            tvSelfUseRatio.setText(getString(R.string.Income));
            rlSelfUseRatio.setOnClickListener(null);
        } else {//都没有
            tvProfit.setText("");
            rlYieldRevenue.setVisibility(View.INVISIBLE);
            rlSelfUseRatio.setVisibility(View.INVISIBLE);
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 在当前日期上前后移动若干天，不超过今天
     */
    private void showDate(String time, int i) throws Exception {
        // A text that is not in yyyy-MM-dd form makes parse throw. Both callers catch and print
        // the exception.
        Date date = fmtDateDay.parse(time);
        // Adds whole days in milliseconds. For i = ±1 the int product is 86,400,000, which fits.
        // The parsed date is at midnight, so stepping to today passes the check, while stepping
        // past today gives a time later than now and returns with nothing changed.
        long time1 = date.getTime() + i * 24 * 60 * 60 * 1000;
        if (time1 > System.currentTimeMillis()) {
            return;
        }
        String format = fmtDateDay.format(time1);
        tvChooseDate.setText(format);
        // The new text is split back into fields so that dateAndTime follows the displayed day.
        // The month is lowered by one because Calendar months start at 0. The date picker later
        // opens on this day.
        int year = Integer.valueOf(format.substring(0, 4));
        int month = Integer.valueOf(format.substring(5, 7));
        month--;
        int day = Integer.valueOf(format.substring(8, 10));

        dateAndTime.set(Calendar.YEAR, year);
        dateAndTime.set(Calendar.MONTH, month);
        dateAndTime.set(Calendar.DAY_OF_MONTH, day);

        getDataFromServer("2");
    }


    /**
     * Any parse exception is printed and otherwise ignored, so the date and chart stay as they
     * are.
     */
    private void dayBefore() {
        String currentDate = tvChooseDate.getText().toString();
        try {
            showDate(currentDate, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dayAfter() {
        String currentDate = tvChooseDate.getText().toString();
        try {
            showDate(currentDate, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads characters 0–4 and 5–7, so the text must be yyyy-MM. January wraps to December of the
     * year before, and there is no lower limit. Months below 10 are padded with 0 to keep the
     * fixed offsets.
     */
    private void monthBefore() {

        String currentDate = tvChooseDate.getText().toString();
        int year = Integer.valueOf(currentDate.substring(0, 4));
        int month = Integer.valueOf(currentDate.substring(5, 7));
        if (month == 1) {
            year--;
            month = 12;
        } else {
            month--;
        }

        if (month < 10) {
            String s = year + "-0" + month;
            tvChooseDate.setText(s);
        } else {
            String s = year + "-" + month;
            tvChooseDate.setText(s);
        }
        getDataFromServer("3");
    }

    private void monthAfter() {
        String currentDate = tvChooseDate.getText().toString();
        int year = Integer.valueOf(currentDate.substring(0, 4));
        // The month is read from the last two characters, which gives the same value as 5–7 for a
        // yyyy-MM text.
        int month = Integer.valueOf(currentDate.substring(currentDate.length() - 2, currentDate.length()));
        if (month == 12) {
            year++;
            month = 1;
        } else {
            month++;
        }

        // The limit is the month of dateAndTimeNow. For example, from December of the current
        // year, month 13 wraps to January of the next year, yearResult is larger than yearNow, and
        // the method returns with nothing changed.
        String currentYear = fmtDateMonth.format(dateAndTimeNow.getTime());
        int yearNow = Integer.valueOf(currentYear.substring(0, 4));
        int monthNow = Integer.valueOf(currentYear.substring(5, 7));

        String s = null;
        int yearResult;
        int monthResult;
        // The two branches differ only in whether a 0 is added to the month. Both refuse any
        // year-month after the current one.
        if (month < 10) {
            s = year + "-0" + month;
            yearResult = Integer.valueOf(s.substring(0, 4));
            monthResult = Integer.valueOf(s.substring(5, 7));
            if (yearResult > yearNow) {
                return;
            } else if (yearResult == yearNow && monthResult > monthNow) {
                return;
            } else {
                tvChooseDate.setText(s);
            }
        } else {
            s = year + "-" + month;
            yearResult = Integer.valueOf(s.substring(0, 4));
            monthResult = Integer.valueOf(s.substring(5, 7));
            if (yearResult > yearNow) {
                return;
            } else if (yearResult == yearNow && monthResult > monthNow) {
                return;
            } else {
                tvChooseDate.setText(s);
            }

        }
        getDataFromServer("3");

    }

    /**
     * Steps back one year with no lower limit. The text must be a plain integer year, otherwise
     * Integer.valueOf throws here, since nothing catches it.
     */
    private void yearBefore() {
        String currentDate = tvChooseDate.getText().toString();
        int i = Integer.valueOf(currentDate) - 1;
        String year = i + "";
        tvChooseDate.setText(year);
        getDataFromServer("4");
    }

    /**
     * Refuses to go past the current year taken from dateAndTimeNow, in which case the method
     * returns without changing the text or fetching.
     */
    private void yearAfter() {
        String currentDate = tvChooseDate.getText().toString();
        int i = Integer.valueOf(currentDate) + 1;
        String year = i + "";

        //不能超过今年
        String currentDate2 = fmtDateYear.format(dateAndTimeNow.getTime());
        if (i > Integer.valueOf(currentDate2)) {
            return;
        }
        tvChooseDate.setText(year);
        getDataFromServer("4");

    }


    /**
     * 左右滑动切换日期
     */
    private void initListner() {
        // A swipe to the right steps to an earlier period and a swipe to the left to a later one,
        // the same as iv_before and iv_after. onDown and onUp do nothing.
        gesturelayout.setOnMoveListener(new GestureLayout.OnMoveListener() {
            @Override
            public void onRight() {
                switch (position) {
                    case 0://天
                        dayBefore();
                        break;
                    case 1://月
                        monthBefore();
                        break;
                    case 2://年
                        yearBefore();
                        break;
                }
            }

            @Override
            public void onLeft() {
                switch (position) {
                    case 0://天
                        dayAfter();
                        break;
                    case 1://月
                        monthAfter();
                        break;
                    case 2://年
                        yearAfter();
                        break;
                }
            }

            @Override
            public void onDown() {

            }

            @Override
            public void onUp() {

            }
        });

        // Each touch is handed to the layout's own onTouchEvent, whose return value decides
        // whether the event counts as handled.
        gesturelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gesturelayout.onTouchEvent(event);
            }
        });

    }


    //初始化图表
    private void initHightCharts() {
        // Looks up the same view as the injected hc field. The chart type defaults to column, and
        // zoom is enabled on both axes.
        chartView = findViewById(R.id.hc);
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

        // yAxisLeft is set opposite, so axis index 0 is drawn on the right side. series5 uses axis
        // 0 and every column series uses axis 1.
        HIYAxis yAxisLeft = new HIYAxis();
        yAxisLeft.setTitle(new HITitle());
        yAxisLeft.setOpposite(true);
        yAxisLeft.getTitle().setText("");
        HIYAxis yAxisRight = new HIYAxis();
        yAxisRight.setTitle(new HITitle());
        yAxisRight.getTitle().setText("");
        options.setYAxis(new ArrayList<>(Arrays.asList(yAxisLeft, yAxisRight)));

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        HILegend hiLegend = new HILegend();
        hiLegend.setShadow(false);
        hiLegend.setSymbolRadius(0);
        hiLegend.setSquareSymbol(false);

        hiLegend.setVerticalAlign("top");
        hiLegend.setAlign("right");
        options.setLegend(hiLegend);

        HITooltip tooltip = new HITooltip();
        tooltip.setShared(true);
        options.setTooltip(tooltip);

        // With grouping off, the columns for one x value overlap. Each one is placed by its own
        // pointPlacement and narrowed by pointPadding. Placements run from series2 at -0.34 to
        // series6 at 0.3. series2's larger padding of 0.435 makes it narrower than series1, whose
        // slot it shares.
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

        series1 = new HIColumn();
        series1.setName(getString(R.string.PV1));
        series1.setColor(HIColor.initWithRGBA(144, 198, 83, 1));
        series1.setPointPadding(0.37);
        series1.setPointPlacement(-0.3);
        series1.setTooltip(new HITooltip());
        series1.getTooltip().setValueSuffix(getString(R.string.kWh));
        series1.setYAxis(1);

        series2 = new HIColumn();
        series2.setName(getString(R.string.Self_use_of_PV));
        series2.setColor(HIColor.initWithRGBA(15, 184, 249, 1));
        series2.setPointPadding(0.435);
        series2.setPointPlacement(-0.34);
        series2.setTooltip(new HITooltip());
        series2.getTooltip().setValueSuffix(getString(R.string.kWh));
        series2.setYAxis(1);

        series3 = new HIColumn();
        series3.setName(getString(R.string.Buy));
        series3.setColor(HIColor.initWithRGBA(254, 167, 31, 1));
        series3.setTooltip(new HITooltip());
        series3.getTooltip().setValueSuffix(getString(R.string.kWh));
        series3.setPointPadding(0.37);
        series3.setPointPlacement(0.1);
        series3.setYAxis(1);

        series4 = new HIColumn();
        series4.setName(getString(R.string.Sell));
        series4.setColor(HIColor.initWithRGBA(146, 7, 131, 1));
        series4.setTooltip(new HITooltip());
        series4.getTooltip().setValueSuffix(getString(R.string.kWh));
        series4.setPointPadding(0.37);
        series4.setPointPlacement(-0.1);
        series4.setYAxis(1);

        series6 = new HIColumn();
        series6.setName(getString(R.string.OutPut));
        series6.setColor(HIColor.initWithRGBA(32, 178, 170, 1));
        series6.setTooltip(new HITooltip());
        series6.getTooltip().setValueSuffix(getString(R.string.kWh));
        series6.setPointPadding(0.37);
        series6.setPointPlacement(0.3);
        series6.setYAxis(1);

        series5 = new HIArea();
        // Although it is an HIArea, the type is set to areaspline so the line is drawn smooth.
        // Markers are disabled, so the marker colours only take effect if markers are turned on.
        series5.setType("areaspline");
        series5.setName(getString(R.string.self_use_Ratio));
        HIMarker hiMarker = new HIMarker();
        hiMarker.setEnabled(false);

        hiMarker.setFillColor(HIColor.initWithRGBA(204, 236, 251, 1));
        hiMarker.setLineColor(HIColor.initWithRGBA(0, 160, 233, 1));
        series5.setMarker(hiMarker);
        series5.setTooltip(new HITooltip());
        series5.getTooltip().setValueSuffix("%");
        series5.setYAxis(0);

        // The first series order matches the li lists in setStationData, so the chart looks the
        // same before and after the first response.
        options.setSeries(new ArrayList<>(Arrays.asList(new HISeries[]{series5, series1, series2, series4, series3, series6})));
        chartView.setOptions(options);
        Log.e("TAG", "2222222222222222222222222222222222222222222222222222222222-->" + System.currentTimeMillis());

    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the injected view fields. The no-data and have-data helpers check for these
        // nulls.
        ButterKnife.reset(this);
    }

    /**
     * Resets all three period buttons to the unchecked grey look. Each caller then highlights the
     * chosen button.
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
     * DatePicker months start at 0, the same as Calendar, so the month is stored without
     * adjustment.
     */
    DatePickerDialog.OnDateSetListener d = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            dateAndTime.set(Calendar.YEAR, year);
            dateAndTime.set(Calendar.MONTH, month);
            dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            upDateDate();
        }
    };

    /**
     * Writes the picked day in yyyy-MM-dd form before requesting day data ("2").
     */
    private void upDateDate() {
        String chooseDateFormat = fmtDateDay.format(dateAndTime.getTime());
        tvChooseDate.setText(chooseDateFormat);

        getDataFromServer("2");
    }

    /**
     * The one click handler for every view bound with a listener. It tells them apart by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_day:
                // The text is reset to dateAndTime's day before the check for a repeat tap. A tap
                // on the active mode therefore rewrites the text but fetches nothing.
                String chooseDateFormat = fmtDateDay.format(dateAndTime.getTime());
                tvChooseDate.setText(chooseDateFormat);

                positionPre = position;
                position = 0;
                count = 31;
                if (positionPre == position) {
                    return;
                }
                initOthers();
                btnDay.setBackgroundResource(R.drawable.btn_blue);
                btnDay.setTextColor(Color.rgb(255, 255, 255));

                getDataFromServer("2");
                break;
            case R.id.btn_month:
                // Shows the last month picked in the picker, or else the month of dateAndTime.
                if (TextUtils.isEmpty(dateMonthFormat)) {
                    String format = fmtDateMonth.format(dateAndTime.getTime());
                    tvChooseDate.setText(format);
                } else {
                    tvChooseDate.setText(dateMonthFormat);
                }
                positionPre = position;
                position = 1;
                count = 12;
                if (positionPre == position) {
                    return;
                }
                initOthers();
                btnMonth.setBackgroundResource(R.drawable.btn_blue);
                btnMonth.setTextColor(Color.rgb(255, 255, 255));
                getDataFromServer("3");
                break;

            case R.id.btn_year:
                // Shows the last year picked in the picker, or else the year of dateAndTime.
                if (TextUtils.isEmpty(dateYear)) {
                    String format = fmtDateYear.format(dateAndTime.getTime());
                    tvChooseDate.setText(format);
                } else {
                    tvChooseDate.setText(dateYear);
                }

                positionPre = position;
                position = 2;
                count = -1;
                if (positionPre == position) {
                    return;
                }
                initOthers();
                btnYear.setBackgroundResource(R.drawable.btn_blue);
                btnYear.setTextColor(Color.rgb(255, 255, 255));
                getDataFromServer("4");
                break;
            case R.id.iv_before:
                switch (position) {
                    case 0://天
                        dayBefore();
                        break;
                    case 1://月
                        monthBefore();
                        break;
                    case 2://年
                        yearBefore();
                        break;
                }
                break;
            case R.id.ll_choose_date:
                final String currentDate4;
                int year4;
                int month4;
                switch (position) {
                    case 0://天
                        // Opens on the day held in dateAndTime, and the latest day it allows is
                        // now.
                        DatePickerDialog mDialog = new DatePickerDialog(this, d, dateAndTime.get(Calendar.YEAR),
                                dateAndTime.get(Calendar.MONTH), dateAndTime.get(Calendar.DAY_OF_MONTH));
                        mDialog.getDatePicker().setMaxDate(new Date().getTime());
                        mDialog.show();

                        break;
                    case 1://月
                        // Reads the displayed year and the last two characters as the month, to
                        // preselect them. The range runs from January 1950 to the month of
                        // dateAndTimeNow.
                        currentDate4 = tvChooseDate.getText().toString();
                        year4 = Integer.valueOf(currentDate4.substring(0, 4));
                        month4 = Integer.valueOf(currentDate4.substring(currentDate4.length() - 2, currentDate4.length()));

                        //年月选择模式
                        cn.qqtheme.framework.picker.DatePicker picker = new cn.qqtheme.framework.picker.DatePicker(StationPowerIncomeLightStorageActivity.this, 1);
                        picker.setCycleDisable(true);
                        picker.setGravity(Gravity.CENTER);
                        picker.setWidth((int) (picker.getScreenWidthPixels() * 0.6));
                        picker.setRangeStart(1950, 1, 1);
                        picker.setLabel("", "", "");
                        final String currentDate1 = fmtDateMonth.format(dateAndTimeNow.getTime());
                        int year1 = Integer.valueOf(currentDate1.substring(0, 4));
                        int month1 = Integer.valueOf(currentDate1.substring(5, 7));
                        picker.setRangeEnd(year1, month1, 1);
                        picker.setSelectedItem(year4, month4);
                        picker.setOnDatePickListener(new cn.qqtheme.framework.picker.DatePicker.OnYearMonthPickListener() {
                            @Override
                            public void onDatePicked(String year, String month) {
                                // The pick is stored in both month fields so that the month button
                                // can restore it later.
                                dateMonth = year + "-" + month;
                                dateMonthFormat = dateMonth;
                                tvChooseDate.setText(dateMonth);

                                getDataFromServer("3");

                            }
                        });
                        picker.show();
                        break;
                    case 2://年
                        // The displayed text must be a plain year to preselect it. The range runs
                        // from 1950 to the year of dateAndTimeNow in steps of one.
                        final String currentDate3 = tvChooseDate.getText().toString();
                        int year3 = Integer.valueOf(currentDate3);

                        NumberPicker picker2 = new NumberPicker(this);
                        picker2.setWidth(picker2.getScreenWidthPixels() / 2);
                        picker2.setCycleDisable(true);
                        picker2.setDividerVisible(false);
                        picker2.setGravity(Gravity.CENTER);
                        picker2.setOffset(2);
                        int currentYear3 = Integer.valueOf(fmtDateYear.format(dateAndTimeNow.getTime()));
                        picker2.setRange(1950, currentYear3, 1);
                        picker2.setSelectedItem(year3);
                        picker2.setLabel("");
                        picker2.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                            @Override
                            public void onNumberPicked(int index, Number item) {
                                // Stored so that the year button can restore this pick later.
                                dateYear = item.intValue() + "";

                                tvChooseDate.setText(dateYear);

                                getDataFromServer("4");
                            }
                        });
                        picker2.show();
                        break;
                }
                break;
            case R.id.iv_after:
                switch (position) {
                    case 0://天
                        dayAfter();
                        break;
                    case 1://月
                        monthAfter();
                        break;
                    case 2://年
                        yearAfter();
                        break;
                }

                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_yield_revenue://收益
                // Switches the area series to income and styles the income tab as active. It then
                // requests data again with the code for the current mode. tvProfit is cleared
                // because income carries no % unit.
                curveType = YIELDREVENUE;
                tvProfit.setText("");
                viewYieldRevenue.setVisibility(View.VISIBLE);
                tvYieldRevenue.setTextColor(Color.rgb(29, 137, 228));
                viewYieldRevenue.setBackgroundColor(Color.rgb(29, 137, 228));

                tvSelfUseRatio.setTextColor(Color.rgb(138, 138, 138));
                viewSelfUseRatio.setVisibility(View.INVISIBLE);
                switch (position) {
                    case 0://天
                        getDataFromServer("2");
                        break;
                    case 1://月
                        getDataFromServer("3");
                        break;
                    case 2://年
                        getDataFromServer("4");
                        break;
                }
                break;
            case R.id.rl_self_use_ratio://自用率
                // Switches the area series back to the self-use ratio and shows "%" as its unit.
                // It then requests data again for the current mode.
                curveType = SELFUSERATIO;
                tvProfit.setText("%");
                viewSelfUseRatio.setVisibility(View.VISIBLE);
                tvSelfUseRatio.setTextColor(Color.rgb(29, 137, 228));
                viewSelfUseRatio.setBackgroundColor(Color.rgb(29, 137, 228));

                tvYieldRevenue.setTextColor(Color.rgb(138, 138, 138));
                viewYieldRevenue.setVisibility(View.INVISIBLE);
                switch (position) {
                    case 0://天
                        getDataFromServer("2");
                        break;
                    case 1://月
                        getDataFromServer("3");
                        break;
                    case 2://年
                        getDataFromServer("4");
                        break;
                }
                break;
            case R.id.btn_power_chart:
                // Opens the power chart screen with the same station and flag extras and no
                // transition animation. It then finishes this activity, so going back does not
                // return here.
                Intent intent1 = new Intent(this, StationPowerLightStorageActivity.class);
                intent1.putExtra("stationName", stationName);
                intent1.putExtra("stationIdChart", stationIdChart);
                intent1.putExtra("only_bpu", only_bpu);
                intent1.putExtra("only_bps", only_bps);
                startActivity(intent1);
                overridePendingTransition(0, 0);
                finish();
                break;
        }
    }
}
