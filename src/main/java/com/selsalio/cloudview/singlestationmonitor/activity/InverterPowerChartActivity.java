/*
 * Shows one inverter's power curve for a single day, together with that day's total energy and
 * income. It reads the inverter serial and name from the launching intent, shows today's date,
 * sets up the chart once and then loads data. The selected day is held twice: as text in
 * tvChooseDate, which getData and showDate read, and in the dateAndTime Calendar, which seeds the
 * date picker. The previous/next buttons, swipes on the gesture layout, flings on the chart, the
 * picker and the today button all change that text and then call getData. getData parses the JSON
 * reply and shows either the chart with the totals or an empty state.
 */
package com.selsalio.cloudview.singlestationmonitor.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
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
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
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

public class InverterPowerChartActivity extends AppCompatActivity {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_inverter_name)
    TextView tvInverterName;
    @InjectView(R.id.ll_top)
    LinearLayout llTop;
    @InjectView(R.id.btn_power_chart)
    Button btnPowerChart;
    @InjectView(R.id.btn_power_income_chart)
    Button btnPowerIncomeChart;
    @InjectView(R.id.tv_power)
    TextView tvPower;
    @InjectView(R.id.tv_du)
    TextView tvDu;
    @InjectView(R.id.ll_power)
    LinearLayout llPower;
    @InjectView(R.id.tv_money)
    TextView tvMoney;
    @InjectView(R.id.tv_yuan)
    TextView tvYuan;
    @InjectView(R.id.btn_today)
    Button btnToday;
    @InjectView(R.id.iv_before)
    ImageView ivBefore;
    @InjectView(R.id.tv_choose_date)
    TextView tvChooseDate;
    @InjectView(R.id.ll_choose_date)
    LinearLayout llChooseDate;
    @InjectView(R.id.iv_after)
    ImageView ivAfter;
    @InjectView(R.id.chart_today)
    LineChart chartToday;
    @InjectView(R.id.gesturelayout)
    GestureLayout gesturelayout;
    @InjectView(R.id.iv_no_return)
    ImageView ivNoReturn;
    @InjectView(R.id.tv_no_return)
    TextView tvNoReturn;
    @InjectView(R.id.activity_inverter_power_chart)
    RelativeLayout activityInverterPowerChart;
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * initData overwrites this with the intent extra, which is null when the caller did not supply
     * one.
     */
    private String inverterSN = "";//逆变器sn码
    private String inverterName;//逆变器名称
    /**
     * Both formats and parses the yyyy-MM-dd text in tvChooseDate, using the default time zone.
     * nowTime comes from this same formatter, so string comparisons with it line up.
     */
    DateFormat fmtDate = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The currently selected day. showDate, the today button and the picker listener keep it in
     * step with the date text, and the date picker opens on it.
     */
    Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);
    /**
     * Read only once, in initData, to build nowTime. If the screen stays open past midnight,
     * "today" remains the day it was opened.
     */
    Calendar dateAndTimeNow = Calendar.getInstance(Locale.CHINA);
    private String nowTime;
    private List<PacByDayByHorizontalBean.DataBean.PacsBean> pacs;
    private List<Entry> entries;
    /**
     * The field starts at 0, so on the first draw the formatter returns an empty string for hour 0
     * instead of "0:00". Its value also carries over between redraws and between data loads.
     */
    private int flag;//上一次显示的小时标签，用于避免重复
    /**
     * Replaced on every getData call, so onDestroy dismisses only the most recent dialog.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // requestWindowFeature has to be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏顶部状态栏
        setContentView(R.layout.activity_inverter_power_chart);
        // Must come before initData and initListener, because both use the injected view fields.
        ButterKnife.inject(this);
        //初始化数据
        initData();
        //初始化监听
        initListener();
    }

    /**
     * Connects three gesture sources (the gesture layout's swipes, raw touches and chart flings)
     * to day navigation through showDate.
     */
    private void initListener() {
        //滑动监听
        gesturelayout.setOnMoveListener(new GestureLayout.OnMoveListener() {
            @Override
            public void onLeft() {
                // A swipe left moves one day forward and a swipe right one day back. Exceptions,
                // such as date text that cannot be parsed, are only printed.
                String date = tvChooseDate.getText().toString();
                try {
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

            @Override
            public void onDown() {

            }

            @Override
            public void onUp() {

            }
        });
        //外层监听
        gesturelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //将事件直接传递给自定义GestureLayout控件
                return gesturelayout.onTouchEvent(event);
            }
        });
        //曲线监听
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
                // A positive horizontal velocity goes to the previous day and a negative one to
                // the next day. A velocity of exactly 0 does nothing.
                if (velocityX > 0) {
                    //前一天
                    String date = tvChooseDate.getText().toString();
                    try {
                        showDate(date, -1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (velocityX < 0) {
                    //后一天
                    String date = tvChooseDate.getText().toString();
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

    /**
     * Parses the date to midnight of that day, moves it by code days (1 forward, -1 back), and
     * skips the move if the result lies in the future. ONE_DAY is 86,400,000, which fits in an
     * int. The product code * ONE_DAY is widened to long when added to time1.
     */
    private void showDate(String date, int code) throws Exception {
        long time1 = fmtDate.parse(date).getTime();
        final int ONE_DAY = 24 * 60 * 60 * 1000;
        long time = time1 + (code * ONE_DAY);//1-后一天      -1-前一天
        long times = System.currentTimeMillis();
        // The limit is the current instant. Stepping forward from yesterday gives today's
        // midnight, which is not after now, so it is allowed. Stepping forward from today gives
        // tomorrow's midnight, which is after now, so nothing changes.
        if (time > times) {
            return;
        }
        String dateNew = fmtDate.format(time);//从毫秒转换成时间


        // The today button is highlighted only when the new date equals nowTime.
        if (dateNew.equals(nowTime)) {
            btnToday.setBackgroundResource(R.drawable.btn_blue);
            btnToday.setTextColor(Color.rgb(255, 255, 255));
        } else {
            btnToday.setBackgroundResource(R.drawable.btn_unchecked);
            btnToday.setTextColor(Color.rgb(138, 138, 138));
        }
        // This must be set before getData runs, because getData reads the date back from this
        // view.
        tvChooseDate.setText(dateNew);//显示日期

        // The substring offsets depend on the yyyy-MM-dd pattern: characters 0-4 are the year, 5-7
        // the month and 8-10 the day. One is subtracted from the month because Calendar months
        // start at 0. Only year, month and day are set, so the time of day in dateAndTime stays as
        // it was.
        int year = Integer.valueOf(dateNew.substring(0, 4));
        int monthOfYear = Integer.valueOf(dateNew.substring(5, 7)) - 1;
        int dayOfMonth = Integer.valueOf(dateNew.substring(8, 10));
        dateAndTime.set(Calendar.YEAR, year);
        dateAndTime.set(Calendar.MONTH, monthOfYear);
        dateAndTime.set(Calendar.DATE, dayOfMonth);
        //获取数据
        getData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //获取数据
        inverterSN = getIntent().getStringExtra("inverterSN");
        inverterName = getIntent().getStringExtra("inverterName");
        // Today's date is formatted once here. Other code compares dates against this string to
        // decide how the today button looks.
        nowTime = fmtDate.format(dateAndTimeNow.getTimeInMillis());
        //显示逆变器名称
        tvInverterName.setText(inverterName);
        // 设置日期
        tvChooseDate.setText(nowTime);
        //初始化chart
        initChart();
        //加载数据
        getData();
    }

    /**
     * The token comes from stored preferences and defaults to an empty string. The date is the
     * trimmed text of tvChooseDate. A new progress dialog is created on every call and handed to
     * the API call along with the serial and token.
     */
    private void getData() {
        //获取存储的token
        String token = (String) SPUtils.get(this, "token", "");
        //获取选择日期
        String date = tvChooseDate.getText().toString().trim();
        //展示加载中动画
        progressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.getInverterPacByDayForHorizontal(progressDialog, inverterSN, date, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", "result==" + result);
                // ivNoReturn is null once ButterKnife.reset has run in onDestroy, so a reply that
                // arrives after the screen is destroyed stops here before it touches any view.
                if (ivNoReturn == null) {
                    return;
                }
                try {
                    PacByDayByHorizontalBean bean = JSON.parseObject(result, PacByDayByHorizontalBean.class);
                    // Missing data or a missing pacs list leads to the empty state before the code
                    // is checked, even when the code is 0.
                    if (bean.getData() == null || bean.getData().getPacs() == null) {
                        noDataXml();
                        return;
                    }
                    // Only code 0 counts as success. Code 1 and any other value both show the
                    // empty state.
                    if (bean.getCode() == 0) {
                        //成功
                        haveDataXml();
                        if (bean.getData() != null) {
                            //获取到pac集合
                            if (bean.getData().getPacs() != null) {
                                pacs = bean.getData().getPacs();
                            }
                            //获取到收益和总发电量
                            setIncomeAndPower(bean.getData().getIncome(), bean.getData().getPower());
                            //初始化chart数据
                            initDatas();
                        }
                    } else if (bean.getCode() == 1) {
                        //失败
                        noDataXml();
                    } else {
                        //失败
                        noDataXml();
                    }
                } catch (Exception e) {
                    // Any exception from parsing or building the chart shows its message in a
                    // toast and falls back to the empty state.
                    Toast.makeText(InverterPowerChartActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    noDataXml();
                }
            }

            @Override
            public void onFailed(String result) {
                if (ivNoReturn == null) {
                    return;
                }
                noDataXml();
                Toast.makeText(InverterPowerChartActivity.this, result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Hides the chart with INVISIBLE, so it keeps its space in the layout, and shows the no-data
     * image and text. The totals are reset to "0.00" with the fixed unit texts "度" and "元".
     */
    private void noDataXml() {
        if (chartToday != null) {
            chartToday.setVisibility(View.INVISIBLE);
        }
        ivNoReturn.setVisibility(View.VISIBLE);
        tvNoReturn.setVisibility(View.VISIBLE);
        tvPower.setText("0.00");
        tvDu.setText("度");
        tvMoney.setText("0.00");
        tvYuan.setText("元");
    }

    /**
     * Leaves the totals alone; setIncomeAndPower fills them in right after this call on the
     * success path.
     */
    private void haveDataXml() {
        if (chartToday != null) {
            chartToday.setVisibility(View.VISIBLE);
        }
        ivNoReturn.setVisibility(View.INVISIBLE);
        tvNoReturn.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.btn_power_income_chart, R.id.btn_today, R.id.iv_before, R.id.ll_choose_date, R.id.iv_after, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the income chart for the same serial and name, with no transition, and
            // finishes this screen so the new one takes its place.
            case R.id.btn_power_income_chart:
                //点击跳转 功率收益折线图
                Intent intent = new Intent(this, InverterPowerIncomeChartActivity.class);
                intent.putExtra("inverterSN", inverterSN);
                intent.putExtra("inverterName", inverterName);
                startActivity(intent);
                overridePendingTransition(0, 0);//去除动画
                finish();
                break;
            // Switches to today: the date text and calendar are reset, but data is reloaded only
            // when a different day was showing.
            case R.id.btn_today:
                //点击切换今日数据
                btnToday.setBackgroundResource(R.drawable.btn_blue);
                btnToday.setTextColor(Color.rgb(255, 255, 255));
                //获取选择日期
                String date = tvChooseDate.getText().toString().trim();
                tvChooseDate.setText(nowTime);//显示日期
                dateAndTime.setTimeInMillis(dateAndTimeNow.getTimeInMillis());
                if (!date.equals(nowTime)) {
                    //加载数据
                    getData();
                }
                break;
            case R.id.iv_before:
                //获取选择的日期
                String dateBefore = tvChooseDate.getText().toString();
                try {
                    //切换日期
                    showDate(dateBefore, -1);//-1表示前一天
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The picker opens on the selected day, and its maximum is the current time, so future
            // days cannot be chosen.
            case R.id.ll_choose_date:
                DatePickerDialog dialog = new DatePickerDialog(InverterPowerChartActivity.this, dateSetListener, dateAndTime.get(Calendar.YEAR),
                        dateAndTime.get(Calendar.MONTH), dateAndTime.get(Calendar.DAY_OF_MONTH));
                // 设置最大值
                DatePicker datePicker = dialog.getDatePicker();
                long time = new Date().getTime();
                datePicker.setMaxDate(time);
                dialog.show();
                break;
            case R.id.iv_after:
                //获取选择的日期
                String dateAfter = tvChooseDate.getText().toString();
                try {
                    showDate(dateAfter, 1);//1表示后一天
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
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

    /**
     * Shows dateAndTime as text, sets the today button's look by comparing with nowTime, then
     * reloads data for that day.
     */
    private void upDateDate() {
        tvChooseDate.setText(fmtDate.format(dateAndTime.getTime()));
        //设置按钮
        if (fmtDate.format(dateAndTime.getTime()).equals(nowTime)) {
            btnToday.setBackgroundResource(R.drawable.btn_blue);
            btnToday.setTextColor(Color.rgb(255, 255, 255));
        } else {
            btnToday.setBackgroundResource(R.drawable.btn_unchecked);
            btnToday.setTextColor(Color.rgb(138, 138, 138));
        }
        //获取数据
        getData();
    }

    /**
     * 初始化 chart
     */
    private void initChart() {
        //描述
        Description description = chartToday.getDescription();
        description.setEnabled(false);
        //显示边界
        chartToday.setDrawBorders(false);
        //设置边界颜色
        chartToday.setBorderColor(Color.GRAY);
        //设置边界宽度
        chartToday.setBorderWidth(1f);
        //无数据时显示的文字
        chartToday.setNoDataText(getString(R.string.no_data));
        //设置支持触控手势
        chartToday.setTouchEnabled(true);
        // 设置拖拽
        chartToday.setDragEnabled(true);
        // 设置缩放
        chartToday.setScaleEnabled(false);
        // 是否可以双击放大
        chartToday.setDoubleTapToZoomEnabled(false);
        /***  设置动画 ***/
        chartToday.animateXY(1000, 1000);
        /**
         * 设置图例
         */
        Legend legend = chartToday.getLegend();
        //设置图例位置---方框横排
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        //设置图例方框排列布局为水平(HORIZONTAL)，垂直(VERTICAL).
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        // 启用换行
        legend.setWordWrapEnabled(true);
        /**x轴坐标设置*/
        //重新获取图表中的X轴对象
        XAxis xAxis = chartToday.getXAxis();
        //设置网格线颜色
        xAxis.setGridColor(Color.rgb(221, 221, 221));
        //不显示网格线
        xAxis.setDrawGridLines(false);
        //启用轴
        xAxis.setEnabled(true);
        //X轴线
        xAxis.setDrawAxisLine(false);//false 轴线不可见
        //显示标签
        xAxis.setDrawLabels(true);
        //设置所有X坐标轴的值都位于底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //标签的个数为9个
        xAxis.setLabelCount(9, true);
        /**Y轴坐标设置*/
        LimitLine ll = new LimitLine(12f);
        //线的宽度
        ll.setLineWidth(1f);
        //线的颜色
        ll.setLineColor(Color.RED);
        //限制线的标签位置
        ll.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        //限制线的标签内容
        ll.setLabel("--");
        //虚线
        ll.enableDashedLine(10f, 10f, 0f);
        //获取Y轴左侧 也就是第一个Y轴坐标
        YAxis leftAxis = chartToday.getAxisLeft();
        //Y轴线不可见
        leftAxis.setDrawAxisLine(false);
        leftAxis.setEnabled(true);
        //Y轴最小值为0
        leftAxis.setAxisMinimum(0f);
        List<LegendEntry> entries = new ArrayList<>();
        //折线
        LegendEntry entry1 = new LegendEntry();
        entry1.formColor = Color.rgb(29, 137, 228);
        entry1.label = MyApplication.getContext().getString(R.string.PV);
        entries.add(entry1);
        //设置自定义图例
        legend.setCustom(entries);
        //背景颜色
        chartToday.setBackgroundColor(Color.WHITE);
        /**右侧Y轴坐标设置*/
        YAxis rightAxis = chartToday.getAxisRight();
        //Y轴线不可见
        rightAxis.setDrawAxisLine(false);
        rightAxis.setEnabled(true);
        //Y轴的最小值是0（不从最小数据开始）
        rightAxis.setAxisMinimum(0f);
        //设置相对应的Y轴坐标线 宽度
        rightAxis.setGridLineWidth(2f);
        //设置坐标线颜色
        rightAxis.setGridColor(Color.rgb(221, 221, 221));
    }

    /**
     * 初始化chartData
     */
    private void initDatas() {
        // Sample i is placed at x = i * 30. The axis formatter treats 360 x units as one hour,
        // which puts 12 samples in each hour; for example, sample 24 sits at x = 720 and is
        // labelled 2:00.
        entries = new ArrayList<>();
        for (int i = 0; i < pacs.size(); i++) {
            entries.add(new Entry(i * 5 * 6, (float) pacs.get(i).getPac()));
        }
        //折线 y轴数据集
        String title = "--";
        LineDataSet lineDataSet = new LineDataSet(entries, title);
        //点的颜色
        lineDataSet.setCircleColor(Color.YELLOW);
        //设置曲线为水平贝塞尔曲线
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        //设置线宽
        lineDataSet.setLineWidth(2.0f);
        //不绘制点的圆圈
        lineDataSet.setDrawCircles(false);
        //启用填充
        lineDataSet.setDrawFilled(true);
        //线条颜色
        lineDataSet.setColor(Color.rgb(18, 105, 249));
        //设置填充色  颜色渐变
        lineDataSet.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.shape_gradient));
        //不显示数值
        lineDataSet.setDrawValues(false);
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(lineDataSet);
        //最后设置数据

        LineData lineData = new LineData(lineDataSets);

        // A new formatter is set on every load and replaces the previous one. It reads and writes
        // the flag field.
        chartToday.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Rounds to the nearest hour: x = 540 gives 1.5 + 0.5 = 2, so "2:00", while x =
                // 500 gives about 1.89, so 1. Because nine labels are forced, neighbours can round
                // to the same hour; the second of such a pair gets an empty string. Only the label
                // just before is compared.
                long index = (long) (value / 60 / 6 + 0.5);//解决坐标轴重复问题
                if (index == flag) {
                    //重复
                    return "";
                } else {
                    //不重复且返回当前值
                    flag = (int) index;
                    return flag + ":00";
                }
            }
        });
        //设置数据
        chartToday.setData(lineData);
        //markview
        MyMarkerView mv = new MyMarkerView(this, entries);
        mv.setChartView(chartToday);
        chartToday.setMarker(mv);
        chartToday.invalidate();
    }

    /**
     * 设置收益和总发电量
     */
    private void setIncomeAndPower(double income, double power) {

        Map<String, String> map = UnitUtils.unitFormatMoney(income);
        String price = map.get("price");
        String unit = map.get("unit");
        tvMoney.setText(price);
        tvYuan.setText(unit);

        Map<String, String> map2 = UnitUtils.unitFormatEn(power);
        String price2 = map2.get("price");
        String unit2 = map2.get("unit");
        tvPower.setText(price2);
        tvDu.setText(unit2);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the view fields here is what makes late network callbacks see ivNoReturn as null
        // and return. The current loading dialog is then dismissed.
        ButterKnife.reset(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
