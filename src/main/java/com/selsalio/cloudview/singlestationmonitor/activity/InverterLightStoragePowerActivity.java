/*
 * Shows one inverter's power curves for a single day as PV, battery, meter and SOC series drawn
 * with Highcharts, plus that day's yield and income. onCreate binds the views, builds the chart
 * options once, reads the inverter serial and mode flags from the intent, then fetches today's
 * data. The selected day is kept in two places that must stay in step: the dateAndTime calendar
 * and the tvChooseDate text, which getData reads as the request date. The date buttons, the picker
 * and left/right swipes change the day and call getData, whose callback either fills the series
 * and reloads the chart or switches to the empty state. A separate button opens the income chart
 * screen and closes this one.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.bean.LightStorageInverterPowerBean;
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

/**
 * 单站监控--逆变器详情--光储--电量
 */

public class InverterLightStoragePowerActivity extends AppCompatActivity {


    ImageView ivBack;
    LinearLayout llBack;
    TextView tvInverterName;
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
    TextView tvMoney;
    TextView tvYuan;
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

    /**
     * Serial number sent with every chart request and passed on to the income screen.
     */
    private String inverterSN;
    private String inverterName;
    /**
     * only_bps and only_bpu come from intent extras that default to false; only_bpu swaps the
     * button rows and hides the totals, and only_bps relabels the generation button and hint as
     * output.
     */
    private boolean only_bps;
    private boolean only_bpu;
    private HIChartView chartView;
    private HIOptions options;
    /**
     * The four series are built once in initHightCharts and refilled on every load: series1 is PV,
     * series2 battery, series3 meter and series4 SOC.
     */
    private HIArea series1;
    private HIArea series2;
    private HIArea series3;
    private HIArea series4;
    /**
     * Replaced on every getData call and dismissed in its success callback.
     */
    private ProgressDialog progressDialog;
    /**
     * Entry i selects the series at index i of the list built in setHightChartsPowerData (SOC, PV,
     * Battery, Meter map to series4, series1, series2, series3), so both must keep the same order
     * and length.
     */
    private String[] viewFs = {"SOC", "Pv", "Battery", "Meter"};//默认 count不能改变

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除头布局
        Window window = getWindow();
        // requestWindowFeature has to run before setContentView, which Android enforces by
        // throwing.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_inverter_light_storage_power);
        ButterKnife.inject(this);
        // Order matters here: views are injected before initData touches them, and the chart
        // options and series exist before getData's callback fills them.
        initHightCharts();
        initData();
        initListener();
    }

    /**
     * Runs after the date picker has set dateAndTime. It copies the day into tvChooseDate first,
     * because getData reads the request date from that text, not from the calendar.
     */
    private void upDateDate() {
        String dateStr = fmtDate.format(dateAndTime.getTime());
        tvChooseDate.setText(dateStr);

        // The Today button is highlighted only when the shown day equals nowTime, the day captured
        // when the screen opened.
        if (fmtDate.format(dateAndTime.getTime()).equals(nowTime)) {
            btnToday.setBackgroundResource(R.drawable.btn_blue);
            btnToday.setTextColor(Color.rgb(255, 255, 255));
        } else {
            btnToday.setBackgroundResource(R.drawable.btn_unchecked);
            btnToday.setTextColor(Color.rgb(138, 138, 138));
        }

        getData();
    }

    private void getData() {
        // The token falls back to an empty string when none is stored.
        final String sToken = (String) SPUtils.get(this, "token", "");
        String dateStr = tvChooseDate.getText().toString().trim();
        progressDialog = UiUtils.progressDialogManger(this);
        // Start time for the minimum-display check below, as wall-clock milliseconds held in a
        // double.
        final double loadTimeBeofre = System.currentTimeMillis();
        SelsalioAPIs.getInverterPowerChartsBySn(progressDialog, inverterSN, dateStr, sToken, new DataReceiveListener() {
            @Override
            public void onSuccess(String content) {
                LogUitls.e("TAG", content);
                double loadTimeLater = System.currentTimeMillis();
                // If the reply arrived within one second, the code waits a full extra second (not
                // just the remainder) before dismissing, so a 300 ms reply keeps the dialog up for
                // about 1.3 s. The sleep blocks whichever thread runs this callback.
                if (!(loadTimeLater - loadTimeBeofre > 1000)) {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                progressDialog.dismiss();
                // Any exception while parsing or charting, such as a null list or an x value that
                // is too short, lands in the catch and shows the empty state instead.
                try {
                    LightStorageInverterPowerBean LightStorageInverterPowerBean = JSON.parseObject(content, LightStorageInverterPowerBean.class);
                    // A missing data object means no data whatever the code is; the chart is drawn
                    // only when the code is "0" and data is present.
                    if (LightStorageInverterPowerBean.getData() == null) {
                        noDataXml();
                        return;
                    }
                    if ("0".equals(LightStorageInverterPowerBean.getCode())) {
                        haveDataXml();
                        List<LightStorageInverterPowerBean.DataBean.PvBean> pvList = LightStorageInverterPowerBean.getData().getPv();
                        List<LightStorageInverterPowerBean.DataBean.BatteryBean> batteryList = LightStorageInverterPowerBean.getData().getBattery();
                        List<LightStorageInverterPowerBean.DataBean.MeterBean> meterList = LightStorageInverterPowerBean.getData().getMeter();
                        List<LightStorageInverterPowerBean.DataBean.SocBean> socList = LightStorageInverterPowerBean.getData().getSoc();
                        List<String> viewField = LightStorageInverterPowerBean.getData().getViewFiled();
                        List<String> xy = LightStorageInverterPowerBean.getData().getXy();
                        // Yield and income are shown trimmed, as the server sends them; their
                        // units sit in separate views.
                        tvPower.setText(LightStorageInverterPowerBean.getData().getYield().trim());
                        tvMoney.setText(LightStorageInverterPowerBean.getData().getIncome().trim());
                        setHightChartsPowerData(pvList, batteryList, meterList, xy, socList, viewField);
                    } else {
                        noDataXml();
                    }
                } catch (Exception e2) {
                    noDataXml();
                }

            }

            @Override
            public void onFailed(String content) {
                // A failed request shows the empty state with totals of 0.00.
                noDataXml();
            }
        });
    }

    /**
     * 曲线图
     */
    private void setHightChartsPowerData(List<LightStorageInverterPowerBean.DataBean.PvBean> pvList, List<LightStorageInverterPowerBean.DataBean.BatteryBean> batteryList, List<LightStorageInverterPowerBean.DataBean.MeterBean> meterList, List<String> dataList, List<LightStorageInverterPowerBean.DataBean.SocBean> socList, List<String> viewField) {
        Number[] pvArray;
        Number[] batteryArray;
        Number[] socArray;
        Number[] meterArray;
        String[] time;

        // An absent or empty xy list means no data; the axis labels are taken from pvList below.
        int size = dataList == null ? 0 : dataList.size();
        if (dataList == null || size == 0) {
            noDataXml();
            return;
        }

        //X
        HIXAxis HIXAxis = new HIXAxis();
        HIXAxis.setTickLength(0);
        int count = 0;
        // There is one category per PV point, and the other series are plotted against these
        // categories by index.
        time = new String[pvList.size()];
        for (int i = 0; i < pvList.size(); i++) {
            String loggingTime = pvList.get(i).getX();
            // Keeps characters 10 to 15 of each x value. A value shorter than 16 characters
            // throws, which the catch in getData turns into the empty state.
            time[i] = loggingTime.substring(10, 16);
            count++;
        }

        // Integer division makes the tick step count/6: 288 points give 48, 100 points give 16,
        // and fewer than 6 points give 0.
        HIXAxis.setTickInterval(count * 48 / 288);

        HIXAxis.setCategories(new ArrayList<>(Arrays.asList(time)));
        // Replaces the X axis list on each load, so axis settings from earlier loads do not carry
        // over.
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(HIXAxis);
        }});

        //数据
        //pv
        pvArray = new Number[pvList.size()];
        for (int j = 0; j < pvList.size(); j++) {
            pvArray[j] = pvList.get(j).getY();
        }
        // Each list is copied into its series in order; lists of different lengths give series of
        // different lengths over the same categories.
        series1.setData(new ArrayList<>(Arrays.asList(pvArray)));

        //battery
        batteryArray = new Number[batteryList.size()];
        for (int j = 0; j < batteryList.size(); j++) {
            batteryArray[j] = batteryList.get(j).getY();
        }
        series2.setData(new ArrayList<>(Arrays.asList(batteryArray)));

        //meter
        meterArray = new Number[meterList.size()];
        for (int j = 0; j < meterList.size(); j++) {
            meterArray[j] = meterList.get(j).getY();
        }
        series3.setData(new ArrayList<>(Arrays.asList(meterArray)));

        //soc
        socArray = new Number[socList.size()];
        for (int j = 0; j < socList.size(); j++) {
            socArray[j] = socList.get(j).getY();
        }
        // SOC values go to series4, which initHightCharts placed on Y axis 0, the right-hand
        // percent axis.
        series4.setData(new ArrayList<>(Arrays.asList(socArray)));

        //选择显示哪些图形
        ArrayList newSeries = new ArrayList<>();
        // Joins the view fields, each followed by a comma; for example ["Pv","Meter"] becomes
        // "Pv,Meter,". The check below then matches "Pv," and "Meter," and keeps series1 and
        // series3, in SOC, PV, Battery, Meter order.
        String vString = "";
        for (int i = 0; i < viewField.size(); i++) {
            String value = viewField.get(i);
            vString += (value + ",");
        }
        Log.e("TAG", "vString==" + vString);
        List<HIArea> series = new ArrayList<>();
        series.add(series4);
        series.add(series1);
        series.add(series2);
        series.add(series3);

        // An empty viewField list leaves newSeries empty, so the chart reloads with no series.
        if (!TextUtils.isEmpty(vString)) {
            for (int i = 0; i < viewFs.length; i++) {
                String viewFild = viewFs[i];
                if (vString.contains(viewFild + ",")) {
                    newSeries.add(series.get(i));
                }
            }
        }

        // Only the chosen series are passed in, replacing the four set at init.
        options.setSeries(newSeries);
        // Update the chart view with the current options;
        chartView.setOptions(options);
        chartView.reload();
    }

    /**
     * Shows the no-data image and text and zero totals. The null checks turn this into a no-op
     * once onDestroy has reset the bound views, so a callback that runs after that does nothing.
     */
    private void noDataXml() {
        if (chartView == null) {
            return;
        }
        if (ivNoReturn == null) {
            return;
        }
        if (tvNoReturn == null) {
            return;
        }
        if (tvPower == null) {
            return;
        }
        if (tvMoney == null) {
            return;
        }
        if (tvPowerHint == null) {
            return;
        }
        if (tvSocHint == null) {
            return;
        }
        chartView.setVisibility(View.INVISIBLE);
        ivNoReturn.setVisibility(View.VISIBLE);
        tvNoReturn.setVisibility(View.VISIBLE);
        // The totals read 0.00 followed by the kWh and yuan strings.
        tvPower.setText("0.00" + getString(R.string.kWh));
        tvMoney.setText("0.00" + getString(R.string.company_yuan));
        tvPowerHint.setVisibility(View.INVISIBLE);
        tvSocHint.setVisibility(View.INVISIBLE);
    }

    /**
     * The reverse of noDataXml, except for the totals, which getData sets right after calling
     * this.
     */
    private void haveDataXml() {
        if (chartView == null) {
            return;
        }
        if (ivNoReturn == null) {
            return;
        }
        if (tvNoReturn == null) {
            return;
        }
        if (tvSocHint == null) {
            return;
        }
        if (tvPowerHint == null) {
            return;
        }
        chartView.setVisibility(View.VISIBLE);
        ivNoReturn.setVisibility(View.INVISIBLE);
        tvNoReturn.setVisibility(View.INVISIBLE);
        tvSocHint.setVisibility(View.VISIBLE);
        tvPowerHint.setVisibility(View.VISIBLE);
    }

    /**
     * dayOffset = -1; 表示返回到上一天。
     * dayOffset = 1; 表示返回到下一天。
     */
    private void showDate(String chooseDate, int dayOffset) throws Exception {
        long dateChange = fmtDate.parse(chooseDate).getTime();
        long nextStamp;
        // 86400000 ms is one day and fits in an int, so dayOffset * 86400000 does not overflow for
        // dayOffset = ±1.
        nextStamp = dateChange + dayOffset * 86400000;//往后推一天+，往前推一天-
        if (nextStamp > System.currentTimeMillis()) {
            return;
        }
        String nextDate = fmtDate.format(nextStamp);
        // Same Today-button rule as in upDateDate.
        if (nextDate.equals(nowTime)) {
            btnToday.setBackgroundResource(R.drawable.btn_blue);
            btnToday.setTextColor(Color.rgb(255, 255, 255));
        } else {
            btnToday.setBackgroundResource(R.drawable.btn_unchecked);
            btnToday.setTextColor(Color.rgb(138, 138, 138));
        }
        tvChooseDate.setText(nextDate);

        // Copies the new day back into dateAndTime so the date picker opens on it; Calendar months
        // are 0-based, hence the minus one.
        int currentYear = Integer.valueOf(nextDate.substring(0, 4));
        int month = Integer.valueOf(nextDate.substring(5, 7));
        int currentMonth = month - 1;
        int currentDate = Integer.valueOf(nextDate.substring(8, 10));
        dateAndTime.set(Calendar.YEAR, currentYear);
        dateAndTime.set(Calendar.MONTH, currentMonth);
        dateAndTime.set(Calendar.DAY_OF_MONTH, currentDate);
        // getData reads tvChooseDate, which was already set above.
        getData();
    }

    private void initListener() {
        // A right swipe goes back one day and a left swipe goes forward one day; up and down
        // swipes do nothing.
        gesturelayout.setOnMoveListener(new GestureLayout.OnMoveListener() {
            @Override
            public void onUp() {
            }

            @Override
            public void onRight() {
                String chooseDate = tvChooseDate.getText().toString();
                try {
                    showDate(chooseDate, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLeft() {
                String chooseDate = tvChooseDate.getText().toString();
                try {
                    showDate(chooseDate, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDown() {

            }
        });
        // Hands every touch on the layout to its own gesture handling and returns whether that
        // handling consumed the event.
        gesturelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gesturelayout.onTouchEvent(event);
            }
        });
    }

    /**
     * Both calendars are created along with the activity, so the first request is for today.
     * nowTime must be set here before any date comparison runs.
     */
    private void initData() {
        Intent intent = getIntent();
        inverterSN = intent.getStringExtra("inverterSN");
        inverterName = intent.getStringExtra("inverterName");
        only_bps = intent.getBooleanExtra("only_bps", false);
        only_bpu = intent.getBooleanExtra("only_bpu", false);
        // only_bpu shows the BPU-only button row and hides the totals block with INVISIBLE, so the
        // block still takes up its space.
        if (only_bpu) {
            llNormal.setVisibility(View.GONE);
            llOnlyBpu.setVisibility(View.VISIBLE);
            llPower.setVisibility(View.INVISIBLE);
        } else {
            llNormal.setVisibility(View.VISIBLE);
            llOnlyBpu.setVisibility(View.GONE);
            llPower.setVisibility(View.VISIBLE);
        }
        // only_bps relabels the second chart button and the totals hint as output instead of
        // generation.
        if (only_bps) {
            btnPowerIncomeChart.setText(getString(R.string.OutPut));
            tvGenerationHint.setText(getString(R.string.OutPut_point));
        } else {
            btnPowerIncomeChart.setText(getString(R.string.Generation));
            tvGenerationHint.setText(getString(R.string.power_generation));
        }

        String dateStr = fmtDate.format(dateAndTime.getTime());
        nowTime = fmtDate.format(dateAndTimeNow.getTime());
        tvChooseDate.setText(dateStr);
        tvInverterName.setText(inverterName);
        getData();
    }

    /**
     * Builds the chart settings once: two Y axes, no title, credits or export, a shared tooltip, a
     * legend at top right, and four area series drawn as splines without point markers.
     */
    private void initHightCharts() {
        chartView = findViewById(R.id.hc);
        options = new HIOptions();
        // Set global title
        HITitle HITitle = new HITitle();
        HITitle.setText("");
        options.setTitle(HITitle);

        // Disable Highcharts.com url
        HICredits HICredits = new HICredits();
        HICredits.setEnabled(false);
        options.setCredits(HICredits);

        // Y axis 0, shown on the right (SOC)
        HIYAxis HIYAxig = new HIYAxis();
        HITitle = new HITitle();
        HIYAxig.setTitle(HITitle);
        HIYAxig.setOpposite(true);
        HIYAxig.getTitle().setText("");
        // Y axis 1, shown on the left (power)
        HIYAxis HIYAxis2 = new HIYAxis();
        HITitle = new HITitle();
        HIYAxis2.setTitle(HITitle);
        HIYAxis2.getTitle().setText("");
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(HIYAxig);
            add(HIYAxis2);
        }});

        HITooltip HITooltip = new HITooltip();
        HITooltip.setShared(true);
        options.setTooltip(HITooltip);

        HIExporting HIExporting = new HIExporting();
        HIExporting.setEnabled(false);
        options.setExporting(HIExporting);

        HILegend HILegend = new HILegend();
        HILegend.setShadow(false);
        HILegend.setVerticalAlign("top");
        HILegend.setAlign("right");
        options.setLegend(HILegend);

        //pv
        series1 = new HIArea();
        series1.setType("spline");
        HITooltip = new HITooltip();
        series1.setTooltip(HITooltip);
        // The power series show tooltips with a watt suffix, while the SOC series uses a percent
        // sign.
        series1.getTooltip().setValueSuffix(getString(R.string.watt));
        series1.setYAxis(1);
        series1.setName(getString(R.string.PV));
        HIMarker HIMarker = new HIMarker();
        HIMarker.setEnabled(false);

        HIColor color = HIColor.initWithRGBA(0, 134, 255, 1.0);
        series1.setLineColor(color);
        series1.setColor(color);
        series1.setMarker(HIMarker);

        //battery
        series2 = new HIArea();
        series2.setType("spline");
        series2.setName(getString(R.string.Battery));
        HITooltip = new HITooltip();
        series2.setTooltip(HITooltip);
        series2.getTooltip().setValueSuffix(getString(R.string.watt));
        series2.setYAxis(1);
        HIMarker = new HIMarker();
        HIMarker.setEnabled(false);
        series2.setMarker(HIMarker);
        series2.setLineColor(HIColor.initWithRGBA(1, 180, 241, 1.0));
        series2.setColor(HIColor.initWithRGBA(1, 180, 241, 1.0));

        //meter
        series3 = new HIArea();
        series3.setType("spline");
        HITooltip = new HITooltip();
        series3.setTooltip(HITooltip);
        series3.getTooltip().setValueSuffix(getString(R.string.watt));
        series3.setName(getString(R.string.Meter));
        series3.setYAxis(1);
        HIMarker = new HIMarker();
        HIMarker.setEnabled(false);
        series3.setMarker(HIMarker);
        series3.setLineColor(HIColor.initWithRGBA(255, 155, 0, 1.0));
        series3.setColor(HIColor.initWithRGBA(255, 155, 0, 1.0));

        //soc
        series4 = new HIArea();
        series4.setType("spline");
        HITooltip = new HITooltip();
        series4.setTooltip(HITooltip);
        series4.getTooltip().setValueSuffix("%");
        series4.setName(getString(R.string.SOC));
        series4.setYAxis(0);
        HIMarker = new HIMarker();
        HIMarker.setEnabled(false);
        HIColor color4 = HIColor.initWithRGBA(140, 196, 77, 1.0);
        series4.setLineColor(color4);
        series4.setColor(color4);
        series4.setMarker(HIMarker);

        // The initial order is PV, battery, meter, SOC; setHightChartsPowerData replaces it with
        // the selected series on every load.
        options.setSeries(new ArrayList<>(Arrays.asList(new HIArea[]{series1, series2, series3, series4})));
        chartView.setOptions(options);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields, after which the null checks in noDataXml and haveDataXml
        // take effect.
        ButterKnife.reset(this);
    }

    /**
     * Receives the clicks wired by the view injector and dispatches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_power_income_chart:
                // Passes the same serial, name and mode flags to the income screen, switches
                // without an animation and finishes this screen, so Back does not return here.
                Intent intent = new Intent(this, InverterPowerIncomeLightStorageActivity.class);
                intent.putExtra("inverterSN", inverterSN);
                intent.putExtra("inverterName", inverterName);
                intent.putExtra("only_bpu", only_bpu);
                intent.putExtra("only_bps", only_bps);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
                break;
            case R.id.btn_today:
                btnToday.setBackgroundResource(R.drawable.btn_blue);
                btnToday.setTextColor(Color.rgb(255, 255, 255));
                // The previous date is read before the text is replaced, so data is fetched again
                // only when the screen was not already showing today.
                String chooseDate = tvChooseDate.getText().toString().trim();
                tvChooseDate.setText(nowTime);
                dateAndTime.setTime(dateAndTimeNow.getTime());
                if (!chooseDate.equals(nowTime)) {
                    getData();
                }
                break;
            case R.id.iv_before:
                String chooseDate6 = tvChooseDate.getText().toString();
                try {
                    showDate(chooseDate6, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_choose_date:
                // The picker opens on the selected day, and setMaxDate with the current time keeps
                // future days out; the chosen day goes to dateSetListener.
                DatePickerDialog datePickerDialog = new DatePickerDialog(InverterLightStoragePowerActivity.this, dateSetListener, dateAndTime.get(Calendar.YEAR), dateAndTime.get(Calendar.MONTH), dateAndTime.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
                break;
            case R.id.iv_after:
                String chooseDate5 = tvChooseDate.getText().toString();
                try {
                    showDate(chooseDate5, +1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Every date string here uses this yyyy-MM-dd pattern, and the substring offsets in showDate
     * depend on it.
     */
    DateFormat fmtDate = new SimpleDateFormat("yyyy-MM-dd");
    Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);
    /**
     * Captured once when the activity is created; nowTime is derived from it, and the shown code
     * never refreshes it.
     */
    Calendar dateAndTimeNow = Calendar.getInstance(Locale.CHINA);
    private String nowTime;

    /**
     * Writes the picked day into dateAndTime, then upDateDate shows it and fetches its data.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            dateAndTime.set(Calendar.YEAR, year);
            dateAndTime.set(Calendar.MONTH, monthOfYear);
            dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            upDateDate();
        }
    };

}
