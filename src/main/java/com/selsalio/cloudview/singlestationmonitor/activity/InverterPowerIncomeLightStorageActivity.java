/*
 * Shows one inverter's energy figures for a chosen day, month or year. Column series cover PV,
 * self-used PV, buy, sell and output energy, and an area spline shows either self-use ratio or
 * income; the period's yield and income totals appear alongside. onCreate binds the views, builds
 * the Highcharts options once, then loads today's data. Every later change of period, date or
 * curve type rewrites tvChooseDate and calls getDataFromServer with chart type "2", "3" or "4".
 * The response is parsed into LightStorageInverterChartsBean, and setInverterData refills the
 * shared series and options before reloading the chart. The text in tvChooseDate acts as the
 * shared date state: its format (yyyy-MM-dd, yyyy-MM or yyyy) must match position (0, 1 or 2),
 * because the step methods read it by fixed substrings.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.selsalio.cloudview.singlestationmonitor.bean.LightStorageInverterChartsBean;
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

/**
 * @description:逆变器光储一体发电量收益
 */

public class InverterPowerIncomeLightStorageActivity extends AppCompatActivity {

    ImageView ivBack;
    LinearLayout llBack;
    TextView tvInverterName;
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
    TextView tvMoney;
    TextView tvYuan;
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
    /**
     * Current period: 0 is day, 1 is month, 2 is year. It decides which step method swipes and
     * arrows call and which substring of each point's x value becomes an axis label.
     */
    private int position = 0;
    /**
     * These formatters are used both to print and to parse tvChooseDate, so the text format and
     * the formatter must agree.
     */
    DateFormat fmtDateDay = new SimpleDateFormat("yyyy-MM-dd");
    DateFormat fmtDateMonth = new SimpleDateFormat("yyyy-MM");
    DateFormat fmtDateYear = new SimpleDateFormat("yyyy");
    private int count = 31;
    private HIChartView chartView;
    private HIOptions options;
    /**
     * series1 is PV, series2 is self-use of PV, series3 is buy, series4 is sell and series6 is
     * output, all on y axis 0. series5 is the ratio or income area on axis 1. All are created once
     * in initHightCharts and refilled on every load.
     */
    private HIColumn series1, series2, series3, series4, series6;
    private HIArea series5;
    /**
     * dateAndTime holds the selected day; the day picker and day stepping update it, and it
     * supplies the starting text when switching to day, month or year. dateAndTimeNow is fixed
     * when the activity is created and serves as the upper bound for stepping forward.
     */
    Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);
    Calendar dateAndTimeNow = Calendar.getInstance(Locale.CHINA);
    private String token, inverterSN, inverterName;
    /**
     * Flags passed in through the intent and forwarded to the power chart screen; only_bps also
     * relabels the generation texts as output.
     */
    private boolean only_bps, only_bpu;
    /**
     * These remember the last month or year chosen in a picker, so tapping Month or Year again
     * restores it. Stepping with arrows or swipes does not update them.
     */
    private String dateMonth, dateYear;
    private String nowTimeDay;
    /**
     * Replaced on every request; the callback dismisses whichever dialog was created most
     * recently.
     */
    private ProgressDialog progressDialog;
    //曲线类型，0是自消比，1是收益率
    private int curveType;
    /**
     * Position i in each array names the series placed at position i of allSeries in
     * setInverterData: area series5, series1, series2, series4 (Sell), series3 (Buy), series6. The
     * arrays and that list must stay in the same order.
     */
    private String[] viewFsSelfUse = {"GenerationSelfUseRatio", "Pv", "SelfUseOfPV", "Sell", "Buy", "Output"};
    private String[] viewFsIncome = {"GenerationIncome", "Pv", "SelfUseOfPV", "Sell", "Buy", "Output"};
    /**
     * Values for curveType. curveType starts at 0, which is self-use ratio, matching the "%"
     * suffix given to series5 at setup.
     */
    public static final int SELFUSERATIO = 0;
    public static final int YIELDREVENUE = 1;
    /**
     * Period before the latest button tap, used to skip reloading when the active period button is
     * tapped again.
     */
    private int positionPre = 0;

    /**
     * Called only from the day picker, so it always writes day format and requests chart type "2".
     */
    private void upDateDate() {
        String date = fmtDateDay.format(dateAndTime.getTime());
        tvChooseDate.setText(date);
        getDataFromServer("2");
    }

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            dateAndTime.set(Calendar.YEAR, year);
            dateAndTime.set(Calendar.MONTH, monthOfYear);
            dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            upDateDate();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before setContentView, and injection must follow
        // setContentView. initHightCharts ends by calling initData, which starts the first
        // request, so the options and series exist before any response arrives.
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉电量栏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_inverter_power_income_light_storage);
        ButterKnife.inject(this);
        initHightCharts();
        initListner();
    }

    /**
     * If the text cannot be parsed as a day, the exception is printed and the date stays
     * unchanged.
     */
    private void dayBefore() {
        String tv = tvChooseDate.getText().toString();
        try {
            showDate(tv, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void dayAfter() {
        String tv = tvChooseDate.getText().toString();
        try {
            showDate(tv, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shifts the shown day by a whole number of 24-hour steps. For a step of -1, 86,400,000 ms are
     * subtracted from the parsed midnight. The Calendar is then rebuilt from the new text's fixed
     * substrings: 0-4 is the year, 5-7 is the month minus one for Calendar's zero-based months,
     * and 8-10 is the day.
     */
    private void showDate(String tv, int day) throws Exception {
        Date date = fmtDateDay.parse(tv);
        long timestamp = date.getTime() + day * 24 * 3600 * 1000;
        //替换控件上的日期
        if (timestamp > System.currentTimeMillis()) return;
        String beforeDate = fmtDateDay.format(timestamp);
        tvChooseDate.setText(beforeDate);
        int year = Integer.valueOf(beforeDate.substring(0, 4));
        int month = Integer.valueOf(beforeDate.substring(5, 7)) - 1;
        int dayOfMonth = Integer.valueOf(beforeDate.substring(8, 10));
        dateAndTime.set(Calendar.YEAR, year);
        dateAndTime.set(Calendar.MONTH, month);
        dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        getDataFromServer("2");
    }

    /**
     * Expects yyyy-MM text: the year comes from the first four characters and the month from the
     * last two. A month of 01 wraps to 12 of the previous year, and months below 10 are
     * zero-padded back into the text.
     */
    private void monthBefore() {
        String tv = tvChooseDate.getText().toString();
        int year = Integer.valueOf(tv.substring(0, 4));
        int month = Integer.valueOf(tv.substring(tv.length() - 2, tv.length()));
        if (month == 1) {
            month = 12;
            year -= 1;
        } else {
            month -= 1;
        }
        if (month < 10) {
            String date = year + "-0" + month;
            tvChooseDate.setText(date);
        } else {
            String date = year + "-" + month;
            tvChooseDate.setText(date);
        }
        getDataFromServer("3");
    }

    /**
     * A month of 12 wraps to 01 of the next year. The candidate is compared with the current month
     * from dateAndTimeNow; a later month returns without changing the text or reloading. For
     * example, stepping forward while the current month is shown gives monthNow greater than
     * monthInit, so nothing happens.
     */
    private void monthAfter() {
        String tv = tvChooseDate.getText().toString();
        int year = Integer.valueOf(tv.substring(0, 4));
        int month = Integer.valueOf(tv.substring(tv.length() - 2, tv.length()));
        if (month == 12) {
            year += 1;
            month = 1;
        } else {
            month += 1;
        }
        String now = fmtDateMonth.format(dateAndTimeNow.getTime());
        int yearInit = Integer.valueOf(now.substring(0, 4));
        int monthInit = Integer.valueOf(now.substring(5, 7));
        if (month < 10) {
            String date = year + "-0" + month;
            int yearNow = Integer.valueOf(date.substring(0, 4));
            int monthNow = Integer.valueOf(date.substring(5, 7));
            if (yearNow > yearInit) return;
            if (yearNow == yearInit && monthNow > monthInit) return;
            tvChooseDate.setText(date);
        } else {
            String date = year + "-" + month;
            int yearNow = Integer.valueOf(date.substring(0, 4));
            int monthNow = Integer.valueOf(date.substring(5, 7));
            if (yearNow > yearInit) return;
            if (yearNow == yearInit && monthNow > monthInit) return;
            tvChooseDate.setText(date);
        }
        getDataFromServer("3");
    }

    /**
     * Integer.valueOf throws NumberFormatException if the text is not a bare year, so this must
     * only run while position is 2.
     */
    private void yearBefore() {
        String tv = tvChooseDate.getText().toString();
        int year = Integer.valueOf(tv);
        //替换控件上的年份
        tvChooseDate.setText(year - 1 + "");
        getDataFromServer("4");
    }

    private void yearAfter() {
        String tv = tvChooseDate.getText().toString();
        int year = Integer.valueOf(tv);
        String beforeDate = fmtDateYear.format(dateAndTimeNow.getTime());
        int nowYear = Integer.valueOf(beforeDate);
        //替换控件上的年份
        if (year + 1 > nowYear) return;
        tvChooseDate.setText(year + 1 + "");
        getDataFromServer("4");
    }

    private void initListner() {
        //手势操作
        gesturelayout.setOnMoveListener(new GestureLayout.OnMoveListener() {
            @Override
            public void onRight() {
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

            @Override
            public void onLeft() {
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
            public void onUp() {

            }

            @Override
            public void onDown() {

            }
        });
        // Every touch is passed to gesturelayout's own onTouchEvent so it can detect swipes; its
        // return value decides whether the event is consumed.
        gesturelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gesturelayout.onTouchEvent(event);
            }
        });
    }

    private void initData() {
        // An empty string is the default when no token has been stored.
        token = (String) SPUtils.get(this, "token", "");
        inverterSN = getIntent().getStringExtra("inverterSN");
        inverterName = getIntent().getStringExtra("inverterName");
        tvInverterName.setText(inverterName);
        only_bps = getIntent().getBooleanExtra("only_bps", false);
        only_bpu = getIntent().getBooleanExtra("only_bpu", false);
        // When only_bps is set, the switch button and hint show output wording instead of
        // generation.
        if (only_bps) {
            btnPowerIncomeChart.setText(getString(R.string.OutPut));
            tvGenerationHint.setText(getString(R.string.OutPut_point));
        } else {
            btnPowerIncomeChart.setText(getString(R.string.Generation));
            tvGenerationHint.setText(getString(R.string.power_generation));
        }

        // Starts in day mode on today's date, which matches the initial position of 0.
        nowTimeDay = fmtDateDay.format(dateAndTimeNow.getTime());
        tvChooseDate.setText(nowTimeDay);
        getDataFromServer("2");
    }


    /**
     * chartType "2", "3" and "4" mean day, month and year, matching position 0, 1 and 2. The date
     * is read from tvChooseDate. Month text such as yyyy-MM is sent as it is, while a
     * four-character year becomes yyyy-01-01.
     */
    private void getDataFromServer(String chartType) {
        String date = tvChooseDate.getText().toString().trim();
        progressDialog = UiUtils.progressDialogManger(this);
        if (date.length() == 4) date += "-01-01";
        double loadTimeBefore = System.currentTimeMillis();
        SelsalioAPIs.getInverterYieldRatioChartsBySn(progressDialog, token, inverterSN, date, chartType, new DataReceiveListener() {
            @Override
            public void onSuccess(String response) {
                LogUitls.e("TAG", response);
                // If the response came back within 1000 ms, the callback sleeps a full second
                // before dismissing the dialog. A reply after 300 ms is therefore dismissed at
                // about 1300 ms.
                if (!(System.currentTimeMillis() - loadTimeBefore > 1000)) {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String data = jsonObject.getString("data");
                    // An empty or "[]" data field shows the no-data state whatever the code. A
                    // non-"0" code with data falls through both branches and leaves the previous
                    // chart untouched.
                    if (TextUtils.isEmpty(data)
                            || data.equals("[]")) {
                        noDataXml();
                        return;
                    }
                    if ("0".equals(code)) {
                        haveDataXml();
                        // The whole response is parsed again with fastjson into the bean. A
                        // missing yield or income makes trim throw, which the catch below turns
                        // into a toast and the no-data state.
                        LightStorageInverterChartsBean bean = JSON.parseObject(response, LightStorageInverterChartsBean.class);
                        List<LightStorageInverterChartsBean.DataBean.PvBean> pvBeans = bean.getData().getPv();
                        List<LightStorageInverterChartsBean.DataBean.SelfUseOfPVBean> selfUseOfPVBeans = bean.getData().getSelfUseOfPV();
                        List<LightStorageInverterChartsBean.DataBean.BuyBean> buyBeans = bean.getData().getBuy();
                        List<LightStorageInverterChartsBean.DataBean.SellBean> sellBeans = bean.getData().getSell();
                        List<LightStorageInverterChartsBean.DataBean.GenerationSelfUseRatioBean> generationSelfUseRatioBeans = bean.getData().getGenerationSelfUseRatio();
                        List<LightStorageInverterChartsBean.DataBean.GenerationIncomeBean> generationIncomeBeans = bean.getData().getGenerationIncome();
                        List<LightStorageInverterChartsBean.DataBean.OutputBean> outputBeans = bean.getData().getOutput();
                        List<String> xys = bean.getData().getXy();
                        List<String> viewFields = bean.getData().getViewFiled();
                        tvPower.setText(bean.getData().getYield().trim());
                        tvMoney.setText(bean.getData().getIncome().trim());
                        setInverterData(pvBeans, selfUseOfPVBeans, buyBeans, sellBeans, generationSelfUseRatioBeans, generationIncomeBeans, xys, viewFields, outputBeans);
                    }
                } catch (Exception e) {
                    Toast.makeText(InverterPowerIncomeLightStorageActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    noDataXml();
                }
            }

            @Override
            public void onFailed(String error) {
                // A failed request shows the error text and resets the display in the same way as
                // an empty result.
                Toast.makeText(InverterPowerIncomeLightStorageActivity.this, error, Toast.LENGTH_SHORT).show();
                noDataXml();
            }
        });
    }

    private void setInverterData(List<LightStorageInverterChartsBean.DataBean.PvBean> pvBeans,
                                 List<LightStorageInverterChartsBean.DataBean.SelfUseOfPVBean> selfUseOfPVBeans,
                                 List<LightStorageInverterChartsBean.DataBean.BuyBean> buyBeans,
                                 List<LightStorageInverterChartsBean.DataBean.SellBean> sellBeans,
                                 List<LightStorageInverterChartsBean.DataBean.GenerationSelfUseRatioBean> generationSelfUseRatioBeans,
                                 List<LightStorageInverterChartsBean.DataBean.GenerationIncomeBean> generationIncomeBeans,
                                 List<String> xys, List<String> viewFields, List<LightStorageInverterChartsBean.DataBean.OutputBean> outputBeans) {
        // An empty xy list counts as no data, although the axis labels below come from pvBeans
        // rather than from xys.
        if (xys.size() == 0) {
            noDataXml();
            return;
        }
        String date;
        HIXAxis hIXAxis = new HIXAxis();
        hIXAxis.setTickLength(0);
        String x[] = new String[pvBeans.size()];
        // Each label is cut from the point's x string according to position. For an x such as
        // yyyy-MM-dd, position 0 keeps characters 8-10 (the day), 1 keeps 5-7 (the month) and 2
        // keeps 0-4 (the year). Every x must be long enough for the active cut.
        for (int i = 0; i < pvBeans.size(); i++) {
            date = pvBeans.get(i).getX();
            switch (position) {
                case 0:
                    date = date.substring(8, 10);
                    break;
                case 1:
                    date = date.substring(5, 7);
                    break;
                case 2:
                    date = date.substring(0, 4);
                    break;
                default:
                    date = "";
                    break;
            }
            x[i] = date;
        }
        hIXAxis.setCategories(new ArrayList<>(Arrays.asList(x)));
        // A new single x axis replaces the previous one on every load.
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(hIXAxis);
        }});
        // Each column series takes the y values of its own list, so series lengths follow the
        // server lists, not the label count.
        Number y1[] = new Number[pvBeans.size()];
        for (int i = 0; i < pvBeans.size(); i++) {
            y1[i] = pvBeans.get(i).getY();
        }
        series1.setData(new ArrayList<>(Arrays.asList(y1)));
        Number y2[] = new Number[selfUseOfPVBeans.size()];
        for (int i = 0; i < selfUseOfPVBeans.size(); i++) {
            y2[i] = selfUseOfPVBeans.get(i).getY();
        }
        series2.setData(new ArrayList<>(Arrays.asList(y2)));
        Number y3[] = new Number[buyBeans.size()];
        for (int i = 0; i < buyBeans.size(); i++) {
            y3[i] = buyBeans.get(i).getY();
        }
        series3.setData(new ArrayList<>(Arrays.asList(y3)));
        Number y4[] = new Number[sellBeans.size()];
        for (int i = 0; i < sellBeans.size(); i++) {
            y4[i] = sellBeans.get(i).getY();
        }
        series4.setData(new ArrayList<>(Arrays.asList(y4)));
        Number y6[] = new Number[outputBeans.size()];
        for (int i = 0; i < outputBeans.size(); i++) {
            y6[i] = outputBeans.get(i).getY();
        }
        series6.setData(new ArrayList<>(Arrays.asList(y6)));
        // The field names are joined with a trailing comma each, so ["Pv","Buy"] becomes
        // "Pv,Buy,". Matching on name plus "," means a name only matches where it ends a field.
        String shownFields = "";
        ArrayList<HISeries> listHISeries = new ArrayList<>();
        //添加曲线
        for (int i = 0; i < viewFields.size(); i++) {
            shownFields += viewFields.get(i) + ",";
        }
        // This runs before a curve is chosen because it can switch curveType to YIELDREVENUE when
        // only GenerationIncome is listed, and the branch below then follows that choice.
        showOrHideTop(shownFields);
        // Series are added in the order of viewFsSelfUse, not the server's order. If shownFields
        // is empty, the chart gets an empty series list.
        if (curveType == SELFUSERATIO) {
            Number y5[] = new Number[generationSelfUseRatioBeans.size()];
            for (int i = 0; i < generationSelfUseRatioBeans.size(); i++) {
                y5[i] = generationSelfUseRatioBeans.get(i).getY();
            }
            series5.getTooltip().setValueSuffix("%");
            series5.setData(new ArrayList<>(Arrays.asList(y5)));
            series5.setName(getString(R.string.self_use_Ratio));

            List<HISeries> allSeries = new ArrayList<>();
            allSeries.add(series5);
            allSeries.add(series1);
            allSeries.add(series2);
            allSeries.add(series4);
            allSeries.add(series3);
            allSeries.add(series6);
            if (!TextUtils.isEmpty(shownFields)) {
                for (int i = 0; i < viewFsSelfUse.length; i++) {
                    String fs = viewFsSelfUse[i];
                    if (shownFields.contains(fs + ",")) {
                        listHISeries.add(allSeries.get(i));
                    }
                }
            }
            options.setSeries(listHISeries);
        } else if (curveType == YIELDREVENUE) {
            Number y5[] = new Number[generationIncomeBeans.size()];
            for (int i = 0; i < generationIncomeBeans.size(); i++) {
                y5[i] = generationIncomeBeans.get(i).getY();
            }
            series5.getTooltip().setValueSuffix("元");
            series5.setData(new ArrayList<>(Arrays.asList(y5)));
            series5.setName(getString(R.string.Income));

            List<HISeries> allSeries = new ArrayList<>();
            allSeries.add(series5);
            allSeries.add(series1);
            allSeries.add(series2);
            allSeries.add(series4);
            allSeries.add(series3);
            allSeries.add(series6);
            if (!TextUtils.isEmpty(shownFields)) {
                for (int i = 0; i < viewFsIncome.length; i++) {
                    String fs = viewFsIncome[i];
                    if (shownFields.contains(fs + ",")) {
                        listHISeries.add(allSeries.get(i));
                    }
                }
            }
            options.setSeries(listHISeries);
        }

        showOrHideTop(shownFields);
        //刷新chartview
        chartView.setOptions(options);
        chartView.reload();
    }

    /**
     * Five cases. Empty fields hide both tabs and the divider. Both GenerationSelfUseRatio and
     * GenerationIncome leave the tabs as they are. Ratio alone hides the income tab and disables
     * the ratio tab's click. Income alone forces the income curve, relabels the remaining tab as
     * Income and disables its click. Neither hides both tabs. Nothing in this class sets these
     * tabs back to VISIBLE.
     */
    private void showOrHideTop(String shownFields) {
        if (TextUtils.isEmpty(shownFields)) {
            rlYieldRevenue.setVisibility(View.INVISIBLE);
            rlSelfUseRatio.setVisibility(View.INVISIBLE);
            view.setVisibility(View.INVISIBLE);
        } else {
            if (shownFields.contains("GenerationSelfUseRatio") || shownFields.contains("GenerationIncome")) {
                if (shownFields.contains("GenerationSelfUseRatio") && !shownFields.contains("GenerationIncome")) {
                    tvProfit.setText("");
                    rlYieldRevenue.setVisibility(View.INVISIBLE);
                    view.setVisibility(View.INVISIBLE);
                    rlSelfUseRatio.setOnClickListener(null);
                } else if (!shownFields.contains("GenerationSelfUseRatio") && shownFields.contains("GenerationIncome")) {
                    curveType = YIELDREVENUE;
                    tvProfit.setText("");
                    rlYieldRevenue.setVisibility(View.INVISIBLE);
                    view.setVisibility(View.INVISIBLE);
                    tvSelfUseRatio.setText(getString(R.string.Income));
                    rlSelfUseRatio.setOnClickListener(null);
                }
            } else {
                tvProfit.setText("");
                rlYieldRevenue.setVisibility(View.INVISIBLE);
                rlSelfUseRatio.setVisibility(View.INVISIBLE);
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The null checks cover callbacks that arrive after ButterKnife.reset has cleared the fields
     * or before the chart exists. It hides the chart, shows the placeholder, and writes zero
     * totals followed by their unit strings.
     */
    private void noDataXml() {
        if (chartView == null
                || ivNoReturn == null
                || tvNoReturn == null
                || tvPowerHint == null
                || tvProfit == null
                || tvMoney == null
                || tvPower == null)
            return;
        chartView.setVisibility(View.INVISIBLE);
        ivNoReturn.setVisibility(View.VISIBLE);
        tvNoReturn.setVisibility(View.VISIBLE);
        tvPowerHint.setVisibility(View.INVISIBLE);
        tvProfit.setVisibility(View.INVISIBLE);
        tvMoney.setText("0.00" + getString(R.string.company_yuan));
        tvPower.setText("0.00" + getString(R.string.kWh));
    }

    /**
     * Only visibility is restored here; the caller fills the totals and the chart afterwards.
     */
    private void haveDataXml() {
        if (chartView == null
                || ivNoReturn == null
                || tvNoReturn == null
                || tvPowerHint == null
                || tvProfit == null)
            return;

        chartView.setVisibility(View.VISIBLE);
        ivNoReturn.setVisibility(View.INVISIBLE);
        tvNoReturn.setVisibility(View.INVISIBLE);
        tvPowerHint.setVisibility(View.VISIBLE);
        tvProfit.setVisibility(View.VISIBLE);
    }

    /**
     * The options, axes and series are built once and shared by every later load. Axis 0, on the
     * left, holds the energy columns, and axis 1, on the opposite side, holds the area series. The
     * method ends with initData, so the first request starts only after the options are set.
     */
    private void initHightCharts() {
        chartView = (HIChartView) findViewById(R.id.hc);
        // 创建 HIOptions 对象
        options = new HIOptions();
        // 绘图区
        HIChart hiChart = new HIChart();
        hiChart.setZoomType("xy");
        hiChart.setType("column");
        options.setChart(hiChart);

        // 标题
        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);

        // 是否显示水印
        HICredits hiCredits = new HICredits();
        hiCredits.setEnabled(false);
        options.setCredits(hiCredits);

        // y轴
        HIYAxis yAxis = new HIYAxis();
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText("");
        // y轴

        HIYAxis yAxis1 = new HIYAxis();
        yAxis1.setTitle(new HITitle());
        yAxis1.getTitle().setText("");
        yAxis1.setOpposite(true);

        // The list order sets the axis indices that the series refer to through setYAxis.
        options.setYAxis(new ArrayList<>(Arrays.asList(yAxis, yAxis1)));

        // 右上角的label
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        // 图例
        HILegend legend = new HILegend();
        legend.setShadow(false);
        legend.setSymbolRadius(0);
        legend.setSquareSymbol(false);
        legend.setVerticalAlign("top");
        options.setLegend(legend);

        // 选中提示
        HITooltip hiTooltip = new HITooltip();
        // A shared tooltip lists every series at the touched category.
        hiTooltip.setShared(true);
        options.setTooltip(hiTooltip);

        // 控制不同图表的展示样式
        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setArea(new HIArea());
        plotOptions.getArea().setMarker(new HIMarker());
        plotOptions.getArea().getMarker().setEnabled(false);

        plotOptions.setColumn(new HIColumn());
        // With grouping off, columns overlap by default. Each series' pointPlacement offset and
        // pointPadding width place it beside the others: series1 at -0.26, series3 at 0 and
        // series4 at 0.26.
        plotOptions.getColumn().setGrouping(false);
        plotOptions.getColumn().setShadow(false);
        plotOptions.getColumn().setBorderWidth(0);
        plotOptions.getColumn().setBorderRadius(2);
        options.setPlotOptions(plotOptions);

        series1 = new HIColumn();
        series1.setName(getString(R.string.PV1));
        series1.setColor(HIColor.initWithRGBA(144, 198, 83, 1));
        series1.setPointPadding(0.35);
        series1.setPointPlacement(-0.26d);
        series1.setTooltip(new HITooltip());
        series1.getTooltip().setValueSuffix(getString(R.string.kWh));
        series1.setYAxis(0);

        series2 = new HIColumn();
        series2.setName(getString(R.string.Self_use_of_PV));
        series2.setColor(HIColor.initWithRGBA(15, 184, 249, 1));
        series2.setPointPadding(0.425);
        series2.setPointPlacement(-0.3d);
        series2.setTooltip(new HITooltip());
        series2.getTooltip().setValueSuffix(getString(R.string.kWh));
        series2.setYAxis(0);

        series3 = new HIColumn();
        series3.setName(getString(R.string.Buy));
        series3.setColor(HIColor.initWithRGBA(254, 167, 31, 1));
        series3.setTooltip(new HITooltip());
        series3.getTooltip().setValueSuffix(getString(R.string.kWh));
        series3.setPointPadding(0.35);
        series3.setPointPlacement(0);
        series3.setYAxis(0);

        series4 = new HIColumn();
        series4.setName(getString(R.string.Sell));
        series4.setColor(HIColor.initWithRGBA(146, 7, 131, 1));
        series4.setTooltip(new HITooltip());
        series4.getTooltip().setValueSuffix(getString(R.string.kWh));
        series4.setPointPadding(0.35);
        series4.setPointPlacement(0.26d);
        series4.setYAxis(0);

        series6 = new HIColumn();
        series6.setName(getString(R.string.OutPut));
        series6.setColor(HIColor.initWithRGBA(32, 178, 170, 1));
        series6.setTooltip(new HITooltip());
        series6.getTooltip().setValueSuffix(getString(R.string.kWh));
        series6.setPointPadding(0.37);
        series6.setPointPlacement(0.3d);
        series6.setYAxis(0);


        // An areaspline on the right-hand axis with point markers hidden. The "%" suffix is
        // swapped for the yuan suffix when the income curve is shown.
        series5 = new HIArea();
        series5.setType("areaspline");
        series5.setTooltip(new HITooltip());
        series5.getTooltip().setValueSuffix("%");
        series5.setName(getString(R.string.self_use_Ratio));
        series5.setYAxis(1);

        HIMarker marker = new HIMarker();
        marker.setEnabled(false);
        marker.setFillColor(HIColor.initWithRGBA(204, 236, 251, 1));
        marker.setLineColor(HIColor.initWithRGBA(0, 160, 233, 1));
        series5.setMarker(marker);


        // The initial order matches the allSeries order used in setInverterData.
        options.setSeries(new ArrayList<>(Arrays.asList(series5, series1, series2, series4, series3, series6)));
        //设置options
        chartView.setOptions(options);
        initData();
    }

    /**
     * Single click handler for every bound clickable view, chosen by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_power_chart:
                // Forwards the inverter name, serial number and both flags to the power chart
                // screen. It opens with no transition and this screen finishes, so the two screens
                // replace each other.
                Intent intent = new Intent(this, InverterLightStoragePowerActivity.class);
                intent.putExtra("inverterName", inverterName);
                intent.putExtra("inverterSN", inverterSN);
                intent.putExtra("only_bpu", only_bpu);
                intent.putExtra("only_bps", only_bps);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
                break;
            case R.id.btn_day:
                // The text is reset before the same-period check. Tapping the active Day button
                // still rewrites the day text but returns before reloading.
                String date1 = fmtDateDay.format(dateAndTime.getTime());
                tvChooseDate.setText(date1);
                positionPre = position;
                position = 0;
                count = 31;
                if (positionPre == position) return;
                initOthers();
                btnDay.setBackgroundResource(R.drawable.btn_blue);
                btnDay.setTextColor(Color.rgb(255, 255, 255));
                getDataFromServer("2");
                break;
            case R.id.btn_month:
                // Restores the last picked month if there is one; otherwise it uses the month of
                // the selected day.
                if (TextUtils.isEmpty(dateMonth)) {
                    String date2 = fmtDateMonth.format(dateAndTime.getTime());
                    tvChooseDate.setText(date2);
                } else {
                    tvChooseDate.setText(dateMonth);
                }
                positionPre = position;
                position = 1;
                count = 12;
                if (positionPre == position) return;
                initOthers();
                btnMonth.setBackgroundResource(R.drawable.btn_blue);
                btnMonth.setTextColor(Color.rgb(255, 255, 255));
                getDataFromServer("3");
                break;
            case R.id.btn_year:
                // Restores the last picked year if there is one; otherwise it uses the year of the
                // selected day.
                if (TextUtils.isEmpty(dateYear)) {
                    String date3 = fmtDateYear.format(dateAndTime.getTime());
                    tvChooseDate.setText(date3);
                } else {
                    tvChooseDate.setText(dateYear);
                }
                positionPre = position;
                position = 2;
                count = -1;
                if (positionPre == position) return;
                initOthers();
                btnYear.setBackgroundResource(R.drawable.btn_blue);
                btnYear.setTextColor(Color.rgb(255, 255, 255));
                getDataFromServer("4");
                break;
            // Same dispatch as a right swipe.
            case R.id.iv_before:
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
                break;
            // Same dispatch as a left swipe.
            case R.id.iv_after:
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
                break;
            case R.id.ll_choose_date:
                switch (position) {
                    case 0:
                        //日选择
                        DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateSetListener,
                                dateAndTime.get(Calendar.YEAR),
                                dateAndTime.get(Calendar.MONTH),
                                dateAndTime.get(Calendar.DAY_OF_MONTH));

                        DatePicker datePicker = datePickerDialog.getDatePicker();
                        datePicker.setMaxDate(new Date().getTime());
                        datePickerDialog.show();
                        break;
                    case 1:
                        //月选择
                        String date2 = tvChooseDate.getText().toString();
                        int year2 = Integer.valueOf(date2.substring(0, 4));
                        // The month is read from the last two characters of yyyy-MM text.
                        int month2 = Integer.valueOf(date2.substring(date2.length() - 2, date2.length()));
                        // 1：年月模式
                        cn.qqtheme.framework.picker.DatePicker picker = new cn.qqtheme.framework.picker.DatePicker(this, 1);
                        picker.setCycleDisable(true);
                        picker.setGravity(Gravity.CENTER);
                        picker.setWidth((int) (picker.getScreenWidthPixels() * 0.6));
                        // The year-month picker allows months from the 1950 start up to the
                        // current month.
                        picker.setRangeStart(1950, 1, 1);
                        String now = fmtDateMonth.format(dateAndTimeNow.getTime());
                        int yearInit = Integer.valueOf(now.substring(0, 4));
                        int monthInit = Integer.valueOf(now.substring(5, 7));
                        picker.setRangeEnd(yearInit, monthInit, 1);
                        picker.setSelectedItem(year2, month2);
                        picker.setOnDatePickListener(new cn.qqtheme.framework.picker.DatePicker.OnYearMonthPickListener() {
                            @Override
                            public void onDatePicked(String year, String month) {
                                // Remembered in dateMonth so the Month button restores it later.
                                dateMonth = year + "-" + month;
                                tvChooseDate.setText(dateMonth);
                                getDataFromServer("3");
                            }
                        });
                        picker.show();
                        break;
                    case 2:
                        //年选择
                        String date3 = tvChooseDate.getText().toString();
                        int year = Integer.valueOf(date3);
                        NumberPicker numberPicker = new NumberPicker(this);
                        numberPicker.setWidth(numberPicker.getScreenWidthPixels() / 2);
                        numberPicker.setCycleDisable(true);
                        numberPicker.setDividerVisible(false);
                        numberPicker.setGravity(Gravity.CENTER);
                        numberPicker.setOffset(2);
                        String beforeDate = fmtDateYear.format(dateAndTimeNow.getTime());
                        int nowYear = Integer.valueOf(beforeDate);
                        // The year picker is limited to 1950 through the current year, in steps of
                        // 1.
                        numberPicker.setRange(1950, nowYear, 1);
                        numberPicker.setSelectedItem(year);
                        numberPicker.setLabel("");
                        numberPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                            @Override
                            public void onNumberPicked(int index, Number item) {
                                // Remembered in dateYear so the Year button restores it later.
                                dateYear = item.intValue() + "";
                                tvChooseDate.setText(dateYear);
                                getDataFromServer("4");
                            }
                        });
                        numberPicker.show();
                        break;
                }
                break;
            // Switches the area series to income, restyles both tabs, and reloads the current
            // period with its matching chart type.
            case R.id.rl_yield_revenue:
                tvProfit.setText("");
                curveType = YIELDREVENUE;
                viewYieldRevenue.setVisibility(View.VISIBLE);
                tvYieldRevenue.setTextColor(Color.rgb(29, 137, 228));
                viewYieldRevenue.setBackgroundColor(Color.rgb(29, 137, 228));
                tvSelfUseRatio.setTextColor(Color.rgb(138, 138, 138));
                viewSelfUseRatio.setVisibility(View.INVISIBLE);
                switch (position) {
                    case 0:
                        getDataFromServer("2");
                        break;
                    case 1:
                        getDataFromServer("3");
                        break;
                    case 2:
                        getDataFromServer("4");
                        break;
                }
                break;
            // Switches the area series back to self-use ratio, with "%" as the unit label, then
            // reloads the current period.
            case R.id.rl_self_use_ratio:
                curveType = SELFUSERATIO;
                tvProfit.setText("%");
                viewSelfUseRatio.setVisibility(View.VISIBLE);
                tvSelfUseRatio.setTextColor(Color.rgb(29, 137, 228));
                viewSelfUseRatio.setBackgroundColor(Color.rgb(29, 137, 228));
                tvYieldRevenue.setTextColor(Color.rgb(138, 138, 138));
                viewYieldRevenue.setVisibility(View.INVISIBLE);
                switch (position) {
                    case 0:
                        getDataFromServer("2");
                        break;
                    case 1:
                        getDataFromServer("3");
                        break;
                    case 2:
                        getDataFromServer("4");
                        break;
                }
                break;
        }
    }

    /**
     * Puts all three period buttons in the unchecked style so the caller can highlight just one.
     */
    private void initOthers() {
        btnDay.setBackgroundResource(R.drawable.btn_unchecked);
        btnDay.setTextColor(Color.rgb(138, 138, 138));
        btnMonth.setBackgroundResource(R.drawable.btn_unchecked);
        btnMonth.setTextColor(Color.rgb(138, 138, 138));
        btnYear.setBackgroundResource(R.drawable.btn_unchecked);
        btnYear.setTextColor(Color.rgb(138, 138, 138));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the injected view fields. chartView comes from findViewById and is not cleared.
        ButterKnife.reset(this);
    }
}
