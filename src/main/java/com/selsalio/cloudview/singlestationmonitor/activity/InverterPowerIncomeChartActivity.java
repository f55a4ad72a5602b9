/*
 * Shows one inverter's power and income for a chosen day, month or year as a combined chart, with
 * totals above it. The text in tvChooseDate is the working date: buttons, arrows, swipes, flings
 * and pickers rewrite it, then getDataByDay, getDataByMonth or getDataByYear reads it back. That
 * method sends the request, parses the reply into a bean and hands it to a setDataBy method, which
 * sums the totals and builds the chart series. position (0 day, 1 month, 2 year) picks which step
 * and fetch a gesture uses. Views come from the injector, so onCreate injects before initData
 * touches them.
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
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.bean.DailyPowerAndIncomeBean;
import com.selsalio.cloudview.singlestationmonitor.bean.MonthPowerAndIncomeBean;
import com.selsalio.cloudview.singlestationmonitor.bean.YearPowerAndIncomeBean;
import com.selsalio.utils.CombinedChartManager;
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

import org.json.JSONObject;

/**
 * 逆变器日月年的收益和功率图表
 */
public class InverterPowerIncomeChartActivity extends AppCompatActivity {

    /**
     * Fields without a modifier are package-visible so the injector in this package can assign
     * them. Each is null before inject and after reset.
     */
    Button btnDay;
    Button btnMonth;
    Button btnYear;
    ImageView ivBefore;
    TextView tvChooseDate;
    LinearLayout llChooseDate;
    ImageView ivAfter;
    CombinedChart combinedChartDay;//收益、发电量图表
    GestureLayout gesturelayout;//滑动
    TextView tvPowerHint;//发电量
    TextView tvProfit;//累计收益
    ImageView ivNoReturn;//无数据图片
    TextView tvNoReturn;//无数据提示
    Button btnPowerChart;//发电量图表
    Button btnPowerIncomeChart;//发电量，收益图表（当前）
    RelativeLayout flTypeChart;//下面图标
    TextView tvInverterName;//逆变器名称
    LinearLayout llTop;
    ImageView ivBack;//返回
    RelativeLayout activityInverterPowerIncomeChart;
    TextView tvPower;
    TextView tvDu;
    LinearLayout llPower;
    TextView tvMoney;
    TextView tvYuan;
    LinearLayout llBack;
    /**
     * There is one dialog per request kind, and each is overwritten by the next request of that
     * kind; onDestroy dismisses the latest of each.
     */
    private ProgressDialog progressDialog;
    private ProgressDialog progressDialog1;
    private ProgressDialog progressDialog2;

    /**
     * position is set only in onClick. Arrows, swipes and flings switch on it, and any value other
     * than 0, 1 or 2 does nothing.
     */
    private int position = 0;  // 切换日月年的标识
    /**
     * These patterns both parse and format tvChooseDate, so the label's shape ("yyyy-MM-dd",
     * "yyyy-MM" or "yyyy") must match the current position.
     */
    DateFormat fmtDateDay = new SimpleDateFormat("yyyy-MM-dd");
    DateFormat fmtDateMonth = new SimpleDateFormat("yyyy-MM");
    DateFormat fmtDateYear = new SimpleDateFormat("yyyy");
    /**
     * dateAndTime is the day shown in day mode and where the date dialog opens. dateAndTimeNow is
     * read once when the activity is built and serves as the upper bound for forward steps and
     * pickers.
     */
    Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);
    Calendar dateAndTimeNow = Calendar.getInstance(Locale.CHINA);
    private String nowTimeDay;//获取系统当前日时间
    private String nowTimeMonth;//获取系统当前月时间
    private String nowTimeYear;//获取系统当前年时间

    /**
     * Holds the mode before the latest tap, so tapping the mode that is already active returns
     * before a new request.
     */
    private int positionPre = 0;//点击日月年之前的标识
    private String token = "";//用户标识
    /**
     * Both are written by every month or year fetch, so switching back to that mode shows the last
     * requested period instead of the current one.
     */
    private String dateMonth;//月
    private String dateYear;//年
    /**
     * count is 31 in day mode, 12 in month mode and -1 in year mode. It is sent as text with day
     * and month requests only.
     */
    private int count = 31;  //请求的数据个数
    private String inverterSN;//逆变器SN
    private String inverterName = "";//逆变器名称

    private DailyPowerAndIncomeBean dailyPowerAndIncomeBean;
    private MonthPowerAndIncomeBean monthPowerAndIncomeBean;
    private YearPowerAndIncomeBean yearPowerAndIncomeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView. Injection must come before
        // initData, which writes to tvInverterName and tvChooseDate.
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_inverter_power_income_chart);
        ButterKnife.inject(this);
        initData();
    }

    /**
     * Called after the date dialog has stored the picked day in dateAndTime: shows that day and
     * loads it.
     */
    private void upDateDate() {
        tvChooseDate.setText(fmtDateDay.format(dateAndTime.getTime()));
        getDataByDay();
    }

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        // monthOfYear is zero-based, the same as Calendar.MONTH, so it is stored as given; the
        // third month arrives as 2.
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            dateAndTime.set(Calendar.YEAR, year);
            dateAndTime.set(Calendar.MONTH, monthOfYear);
            dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            upDateDate();
        }
    };

    /**
     * 初始化
     */
    private void initData() {
        // The token comes from shared preferences and defaults to an empty string. The SN and name
        // come from the intent extras set by the caller, which the power-only screen also receives
        // from here.
        token = (String) SPUtils.get(this, "token", "");
        inverterSN = getIntent().getStringExtra("inverterSN");
        inverterName = getIntent().getStringExtra("inverterName");
        tvInverterName.setText(inverterName);

        // The screen always opens in day mode on today, matching position 0 and count 31.
        nowTimeDay = fmtDateDay.format(dateAndTimeNow.getTime());
        tvChooseDate.setText(nowTimeDay);
        getDataByDay();
        initListner();
    }

    /**
     * 滑动监听
     */
    private void initListner() {
        // The swipe directions match the chart fling and the arrows: a left swipe moves to the
        // next period and a right swipe to the previous one. Up and down swipes are ignored.
        gesturelayout.setOnMoveListener(new GestureLayout.OnMoveListener() {
            @Override
            public void onUp() {

            }

            @Override
            public void onDown() {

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
                    default:

                        break;
                }
            }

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
                    default:

                        break;
                }
            }
        });
        gesturelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Passes every touch to the layout's own handler so it can detect swipes; that
                // handler's return value decides whether the touch is consumed.
                return gesturelayout.onTouchEvent(event);
            }
        });
        combinedChartDay.setOnChartGestureListener(new OnChartGestureListener() {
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
                // A negative X velocity is a leftward fling and leads to the next period, a
                // positive one to the previous period; zero velocity does nothing.
                if (velocityX < 0) { //向左滑动，切换到后一时段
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
                        default:

                            break;
                    }

                } else if (velocityX > 0) {//向右滑动，切换到前一时段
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
                        default:

                            break;
                    }
                }
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });
    }

    /**
     * Handles every click bound by the injector. For the mode buttons, the label, position and
     * count are set before the same-mode check. Re-tapping the active mode therefore refreshes the
     * label without sending a request.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_day://日
                nowTimeDay = fmtDateDay.format(dateAndTimeNow.getTime());
                // Day mode shows dateAndTime rather than today, so returning from month or year
                // mode restores the last chosen day.
                tvChooseDate.setText(fmtDateDay.format(dateAndTime.getTime()));
                positionPre = position;
                position = 0;
                count = 31;
                if (positionPre == position) {
                    return;
                }
                // Greys all three mode buttons, then only the chosen one is painted blue.
                initOthers();
                btnDay.setBackgroundResource(R.drawable.btn_blue);
                btnDay.setTextColor(Color.rgb(255, 255, 255));

                getDataByDay();
                break;
            case R.id.btn_month://月
                // The first entry into month mode shows the current month. Later entries show the
                // last requested month, since every month fetch writes dateMonth.
                if (TextUtils.isEmpty(dateMonth)) {
                    nowTimeMonth = fmtDateMonth.format(dateAndTimeNow.getTime());
                    tvChooseDate.setText(nowTimeMonth);
                } else {
                    tvChooseDate.setText(dateMonth);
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

                getDataByMonth();
                break;
            case R.id.btn_year://年
                if (TextUtils.isEmpty(dateYear)) {
                    nowTimeYear = fmtDateYear.format(dateAndTimeNow.getTime());
                    tvChooseDate.setText(nowTimeYear);
                } else {
                    tvChooseDate.setText(dateYear);
                }
                positionPre = position;
                position = 2;
                // getDataByYear does not send count, so the year request never uses this value.
                count = -1;
                if (positionPre == position) {
                    return;
                }
                initOthers();
                btnYear.setBackgroundResource(R.drawable.btn_blue);
                btnYear.setTextColor(Color.rgb(255, 255, 255));

                getDataByYear();
                break;
            case R.id.iv_before://前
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
                    default:

                        break;
                }
                break;
            case R.id.ll_choose_date:
                switch (position) {
                    case 0:
                        // Calendar.DATE is the same field as DAY_OF_MONTH. The max date is now, so
                        // days after today cannot be picked.
                        DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateSetListener,
                                dateAndTime.get(Calendar.YEAR), dateAndTime.get(Calendar.MONTH),
                                dateAndTime.get(Calendar.DATE));
                        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                        datePickerDialog.show();

                        break;
                    case 1:
                        // Reads the "yyyy-MM" label: the first four characters give the year and
                        // the last two the month, so month 07 becomes 7.
                        String month = tvChooseDate.getText().toString();
                        int endYear = Integer.valueOf(month.substring(0, 4));
                        int endMonth = Integer.valueOf(month.substring(month.length() - 2, month.length()));
                        // 1：年月选择模式
                        cn.qqtheme.framework.picker.DatePicker datePickerMonth =
                                new cn.qqtheme.framework.picker.DatePicker(this, 1);
                        datePickerMonth.setCycleDisable(false);
                        datePickerMonth.setGravity(Gravity.CENTER);
                        datePickerMonth.setWidth((int) (datePickerMonth.getScreenWidthPixels() * 0.6));
                        datePickerMonth.setRangeStart(1950, 1, 1);

                        String str = fmtDateMonth.format(dateAndTimeNow.getTime());
                        int nowYear = Integer.valueOf(str.substring(0, 4));
                        int nowMonth = Integer.valueOf(str.substring(5, 7));
                        datePickerMonth.setRangeEnd(nowYear, nowMonth, 1);// 设置结束日期

                        datePickerMonth.setSelectedItem(endYear, endMonth);
                        datePickerMonth.setOnDatePickListener(new cn.qqtheme.framework.picker.DatePicker.OnYearMonthPickListener() {
                            @Override
                            public void onDatePicked(String year, String month) {
                                // The picked strings are joined as given, and month steps later
                                // read the last two characters of this label. getDataByMonth also
                                // copies it into dateMonth.
                                dateMonth = year + "-" + month;
                                tvChooseDate.setText(dateMonth);
                                getDataByMonth();
                            }
                        });
                        datePickerMonth.show();
                        break;
                    case 2:
                        // In year mode the label is a plain year number, which bounds the picker's
                        // start position.
                        int endYear1 = Integer.valueOf(tvChooseDate.getText().toString());
                        NumberPicker picker = new NumberPicker(this);
                        picker.setWidth(picker.getScreenWidthPixels() / 2);
                        picker.setCycleDisable(false);
                        picker.setDividerVisible(false);
                        picker.setGravity(Gravity.CENTER);
                        picker.setOffset(2);//偏移量
                        picker.setRange(1950, Integer.valueOf(fmtDateYear.format(dateAndTimeNow.getTime())), 1);//数字范围
                        picker.setSelectedItem(endYear1);
                        picker.setLabel("年");
                        picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                            @Override
                            public void onNumberPicked(int index, Number item) {

                                dateYear = item.intValue() + "";
                                tvChooseDate.setText(dateYear);
                                getDataByYear();
                            }
                        });
                        picker.show();
                        break;
                    default:

                        break;
                }
                break;
            case R.id.iv_after://后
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
                    default:

                        break;
                }
                break;
            case R.id.btn_power_chart://跳转到只有发电量图表页面
                // Opens the power-only chart for the same inverter. The zero transition and finish
                // swap the screens in place without leaving this one on the back stack.
                Intent intent = new Intent(this, InverterPowerChartActivity.class);
                intent.putExtra("inverterName", inverterName);
                intent.putExtra("inverterSN", inverterSN);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
                break;
            case R.id.ll_back:
                finish();
                break;
            default:

                break;
        }
    }

    /**
     * 前一天
     */
    private void dayBefore() {
        // A label that fails to parse as "yyyy-MM-dd" is logged and skipped, so the screen stays
        // unchanged.
        String shownDate = tvChooseDate.getText().toString();
        try {
            showDate(shownDate, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 后一天
     */
    private void dayAfter() {
        String shownDate = tvChooseDate.getText().toString();
        try {
            showDate(shownDate, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 前一月
     */
    private void monthBefore() {
        // Month 1 wraps to 12 of the previous year, and months below 10 are zero-padded so the
        // label keeps its "yyyy-MM" shape for the next step; 01 becomes 12 and the year drops by
        // one.
        int endYear, endMonth;
        String temp1 = tvChooseDate.getText().toString();
        endYear = Integer.valueOf(temp1.substring(0, 4));
        endMonth = Integer.valueOf(temp1.substring(temp1.length() - 2, temp1.length()));

        if (endMonth == 1) {
            endMonth = 12;
            endYear -= 1;
        } else {
            endMonth -= 1;
        }
        String newDate;
        if (endMonth < 10) {
            newDate = endYear + "-0" + endMonth;
            tvChooseDate.setText(newDate);
        } else {
            newDate = endYear + "-" + endMonth;
            tvChooseDate.setText(newDate);
        }

        getDataByMonth();
    }

    /**
     * 后一月
     */
    private void monthAfter() {
        // Steps forward one month, wrapping 12 to 1 of the next year. A result after the current
        // month returns without changing the label or fetching.
        int endYear, endMonth, nowYear, nowMonth;
        String temp1 = tvChooseDate.getText().toString();
        endYear = Integer.valueOf(temp1.substring(0, 4));
        endMonth = Integer.valueOf(temp1.substring(temp1.length() - 2, temp1.length()));

        if (endMonth == 12) {
            endMonth = 1;
            endYear += 1;
        } else {
            endMonth += 1;
        }

        String temp2 = fmtDateMonth.format(dateAndTimeNow.getTime());
        nowYear = Integer.valueOf(temp2.substring(0, 4));
        nowMonth = Integer.valueOf(temp2.substring(5, 7));

        String newDate;
        if (endMonth < 10) {
            newDate = endYear + "-0" + endMonth;
            // Reads the new year and month back from fixed positions, which match because the year
            // part has four digits and the month is padded to two.
            int newYear = Integer.valueOf(newDate.substring(0, 4));
            int newMonth = Integer.valueOf(newDate.substring(5, 7));
            if (newYear > nowYear) {
                return;
            } else if (newYear == nowYear && newMonth > nowMonth) {
                return;
            } else {
                tvChooseDate.setText(newDate);
            }
        } else {
            newDate = endYear + "-" + endMonth;
            int newYear = Integer.valueOf(newDate.substring(0, 4));
            int newMonth = Integer.valueOf(newDate.substring(5, 7));
            if (newYear > nowYear) {
                return;
            } else if (newYear == nowYear && newMonth > nowMonth) {
                return;
            } else {
                tvChooseDate.setText(newDate);
            }
        }
        getDataByMonth();
    }

    /**
     * 前一年
     */
    private void yearBefore() {
        // The label is parsed as a whole integer, so this relies on year mode's plain-year label.
        int year = Integer.valueOf(tvChooseDate.getText().toString())
                - 1;
        tvChooseDate.setText("" + year);

        getDataByYear();
    }

    /**
     * 后一年
     */
    private void yearAfter() {
        // Stops at the current year: from the current year, year + 1 exceeds it and the method
        // returns without a request.
        int year = 1 + Integer.valueOf(tvChooseDate.getText().toString());
        if (year > Integer.valueOf(fmtDateYear.format(dateAndTimeNow.getTime()))) {
            return;
        }
        tvChooseDate.setText("" + year);

        getDataByYear();
    }

    /**
     * 请求服务器数据 相对日
     */
    private void getDataByDay() {
        // Sends the trimmed label as the day, with count and token. Each call makes a new progress
        // dialog, replaces the field and passes the dialog to the request helper.
        String time = (tvChooseDate.getText().toString()).trim();
        progressDialog = UiUtils.progressDialogManger(this);
        SelsalioAPIs.getInverterPowerAndIncomeByDay(progressDialog, inverterSN, time, "" + count, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG","result=="+result);
                // ivNoReturn is null once onDestroy has run reset, so a reply arriving after the
                // screen closed returns before touching cleared views.
                if (ivNoReturn == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String datas = jsonObject.getString("data");
                    // Empty or "[]" data shows the empty state before the code is checked. A reply
                    // with data but a code other than "0" leaves the screen as it was.
                    if (TextUtils.isEmpty(datas) || datas.equals("[]")) {
                        noDataXml();
                        return;
                    }
                    if ("0".equals(code)) {
                        haveDataXml();
                        // The whole reply, not just its data field, is parsed into the bean.
                        dailyPowerAndIncomeBean = JSON.parseObject(result, DailyPowerAndIncomeBean.class);
                        setDataByDay();
                    }
                } catch (Exception e) {
                    Toast.makeText(InverterPowerIncomeChartActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    noDataXml();
                }
            }

            @Override
            public void onFailed(String error) {
                if (ivNoReturn == null) {
                    return;
                }
                Toast.makeText(InverterPowerIncomeChartActivity.this, error, Toast.LENGTH_SHORT).show();
                noDataXml();
            }
        });
    }

    /**
     * 请求服务器数据 相对月
     */
    private void getDataByMonth() {
        // Stores the label before the request, so the month is remembered even if the request
        // fails.
        dateMonth = (tvChooseDate.getText().toString()).trim();
        progressDialog1 = UiUtils.progressDialogManger(this);
        // Unlike the day request, count is passed before the date here.
        SelsalioAPIs.getInverterPowerAndIncomeByMonth(progressDialog1, inverterSN, "" + count, dateMonth, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                if (ivNoReturn == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String datas = jsonObject.getString("data");
                    if (TextUtils.isEmpty(datas) || datas.equals("[]")) {
                        noDataXml();
                        return;
                    }
                    if ("0".equals(code)) {
                        haveDataXml();
                        monthPowerAndIncomeBean = JSON.parseObject(result, MonthPowerAndIncomeBean.class);
                        setDataByMonth();
                    }
                } catch (Exception e) {
                    noDataXml();
                    Toast.makeText(InverterPowerIncomeChartActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String error) {
                if (ivNoReturn == null) {
                    return;
                }
                noDataXml();
                Toast.makeText(InverterPowerIncomeChartActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 请求服务器数据 相对年
     */
    private void getDataByYear() {
        dateYear = (tvChooseDate.getText().toString()).trim();
        progressDialog2 = UiUtils.progressDialogManger(this);
        // The year label is sent as its first month: year label Y is sent as "Y-01", and count is
        // not sent.
        String yearTime = dateYear + "-01";
        SelsalioAPIs.getInverterPowerAndIncomeByYear(progressDialog2, inverterSN, yearTime, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                if (ivNoReturn == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String datas = jsonObject.getString("data");
                    if (TextUtils.isEmpty(datas) || datas.equals("[]")) {
                        noDataXml();
                        return;
                    }
                    if ("0".equals(code)) {
                        haveDataXml();
                        yearPowerAndIncomeBean = JSON.parseObject(result, YearPowerAndIncomeBean.class);
                        setDataByYear();
                    }
                } catch (Exception e) {
                    noDataXml();
                    Toast.makeText(InverterPowerIncomeChartActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String error) {
                if (ivNoReturn == null) {
                    return;
                }
                noDataXml();
               Toast.makeText(InverterPowerIncomeChartActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setDataByYear() {
        // Totals are set first. The four lists are then filled in the same index order, so entry i
        // on each list describes the same period.
        setIncomeAndPowerByYear();
        List<String> xValues = new ArrayList<>();
        for (int i = 0; i < yearPowerAndIncomeBean.getData().size(); i++) {
            // The first four characters of each date's string form become the x label; the full
            // strings go to the marker.
            xValues.add(("" + yearPowerAndIncomeBean.getData().get(i).getDate()).substring(0, 4));
        }

        List<String> dates = new ArrayList<>();
        for (int i = 0; i < yearPowerAndIncomeBean.getData().size(); i++) {
            dates.add("" + yearPowerAndIncomeBean.getData().get(i).getDate());
        }

        List<Float> values1 = new ArrayList<Float>();
        for (int i = 0; i < yearPowerAndIncomeBean.getData().size(); i++) {
            values1.add((float) yearPowerAndIncomeBean.getData().get(i).getIncome());
        }

        List<Float> values2 = new ArrayList<Float>();
        for (int i = 0; i < yearPowerAndIncomeBean.getData().size(); i++) {
            values2.add((float) yearPowerAndIncomeBean.getData().get(i).getPower());
        }

        // values1 and values2 take the same slots, string resources and colours in all three
        // modes, so a change here should be mirrored in the day and month methods.
        new CombinedChartManager(this, combinedChartDay).showCombinedChart(false, xValues, values1, values2,
                MyApplication.getContext().getString(R.string.PV1), MyApplication.getContext().getString(R.string.Income), Color.rgb(70, 149, 248), Color.rgb(0, 204, 0));
        // Unlike day and month, the year marker gets an empty string rather than the label.
        // setChartView lets the marker keep itself inside the chart bounds.
        MyMarkerView mv = new MyMarkerView(this, values1, values2, dates, "");
        mv.setChartView(combinedChartDay); // For bounds control
        combinedChartDay.setMarker(mv); // Set the marker to the chart
    }

    private void setDataByMonth() {
        setIncomeAndPowerByMonth();
        List<String> xValues = new ArrayList<>();
        for (int i = 0; i < monthPowerAndIncomeBean.getData().size(); i++) {
            // Takes characters 4 and 5 of each date's string form, which are the month when the
            // date reads year then month with no separator.
            xValues.add(("" + monthPowerAndIncomeBean.getData().get(i).getDate()).substring(4, 6));
        }

        List<String> dates = new ArrayList<>();
        for (int i = 0; i < monthPowerAndIncomeBean.getData().size(); i++) {
            dates.add("" + monthPowerAndIncomeBean.getData().get(i).getDate());
        }

        List<Float> values1 = new ArrayList<Float>();
        for (int i = 0; i < monthPowerAndIncomeBean.getData().size(); i++) {
            values1.add((float) monthPowerAndIncomeBean.getData().get(i).getIncome());
        }

        List<Float> values2 = new ArrayList<Float>();
        for (int i = 0; i < monthPowerAndIncomeBean.getData().size(); i++) {
            values2.add((float) monthPowerAndIncomeBean.getData().get(i).getPower());
        }

        new CombinedChartManager(this, combinedChartDay).showCombinedChart(false, xValues, values1, values2,
                MyApplication.getContext().getString(R.string.PV1), MyApplication.getContext().getString(R.string.Income), Color.rgb(70, 149, 248), Color.rgb(0, 204, 0));
        MyMarkerView mv = new MyMarkerView(this, values1, values2, dates, tvChooseDate.getText().toString().trim());
        mv.setChartView(combinedChartDay); // For bounds control
        combinedChartDay.setMarker(mv); // Set the marker to the chart
    }

    /**
     * Each step of n is n × 86400000 ms, one day; for n = ±1 the product fits in an int. The label
     * is parsed to midnight, so a step forward from today lands on tomorrow's midnight, exceeds
     * now and returns without fetching. A step from yesterday lands on today's midnight and is
     * allowed.
     */
    private void showDate(String oldDate, int n) throws Exception {
        long origTime = fmtDateDay.parse(oldDate).getTime();
        long newTime = origTime + (n * 86400000);
        if (newTime > System.currentTimeMillis()) {
            return;
        } else {
            String newDate = fmtDateDay.format(newTime);
            tvChooseDate.setText(newDate);
            // dateAndTime is kept in step with the label so the date dialog opens on the same day.
            // The month is reduced by 1 because Calendar months are zero-based.
            int year = Integer.valueOf(newDate.substring(0, 4));
            int month = Integer.valueOf(newDate.substring(5, 7)) - 1;
            int day = Integer.valueOf(newDate.substring(8, 10));
            dateAndTime.set(Calendar.YEAR, year);
            dateAndTime.set(Calendar.MONTH, month);
            dateAndTime.set(Calendar.DAY_OF_MONTH, day);
        }
        getDataByDay();
    }

    /**
     * 切换日月年时初始化其他
     */
    private void initOthers() {
        // Only restyles the buttons; position and the data are untouched.
        btnDay.setBackgroundResource(R.drawable.btn_unchecked);
        btnDay.setTextColor(Color.rgb(138, 138, 138));

        btnMonth.setBackgroundResource(R.drawable.btn_unchecked);
        btnMonth.setTextColor(Color.rgb(138, 138, 138));

        btnYear.setBackgroundResource(R.drawable.btn_unchecked);
        btnYear.setTextColor(Color.rgb(138, 138, 138));
    }

    /**
     * 无数据时界面
     */
    private void noDataXml() {
        // The chart is hidden with INVISIBLE so it keeps its layout space. Only the chart is
        // null-checked; callers check ivNoReturn first.
        if (combinedChartDay != null) {
            combinedChartDay.setVisibility(View.INVISIBLE);
        }
        ivNoReturn.setVisibility(View.VISIBLE);
        tvNoReturn.setVisibility(View.VISIBLE);
        tvPowerHint.setVisibility(View.INVISIBLE);
        tvProfit.setVisibility(View.INVISIBLE);
        // The totals reset to 0.00 with the default currency and kWh units.
        tvMoney.setText("0.00");
        tvYuan.setText(getString(R.string.company_yuan));
        tvPower.setText("0.00");
        tvDu.setText(getString(R.string.kWh));
    }

    /**
     * Shows the chart and hints but leaves the totals to formartIncomeAndPower, which runs
     * afterwards in each setDataBy method.
     */
    private void haveDataXml() {
        if (combinedChartDay != null) {
            combinedChartDay.setVisibility(View.VISIBLE);
        }
        ivNoReturn.setVisibility(View.INVISIBLE);
        tvNoReturn.setVisibility(View.INVISIBLE);
        tvPowerHint.setVisibility(View.VISIBLE);
        tvProfit.setVisibility(View.VISIBLE);
    }

    private void setDataByDay() {

        setIncomeAndPowerByDay();
        List<String> xValues = new ArrayList<>();
        for (int i = 0; i < dailyPowerAndIncomeBean.getData().size(); i++) {
            // Characters 8 to 10 of getD's value give the x label, which is the day part of a
            // "yyyy-MM-dd" string. getI and getP fill the same slots that income and power fill in
            // the month and year methods.
            xValues.add(dailyPowerAndIncomeBean.getData().get(i).getD().substring(8, 10));
        }

        List<String> dates = new ArrayList<String>();
        for (int i = 0; i < dailyPowerAndIncomeBean.getData().size(); i++) {
            dates.add(dailyPowerAndIncomeBean.getData().get(i).getD());
        }

        List<Float> values1 = new ArrayList<Float>();
        for (int i = 0; i < dailyPowerAndIncomeBean.getData().size(); i++) {
            values1.add((float) dailyPowerAndIncomeBean.getData().get(i).getI());
        }

        List<Float> values2 = new ArrayList<Float>();
        for (int i = 0; i < dailyPowerAndIncomeBean.getData().size(); i++) {
            values2.add((float) dailyPowerAndIncomeBean.getData().get(i).getP());
        }

        new CombinedChartManager(this, combinedChartDay).showCombinedChart(false, xValues, values1, values2,
                MyApplication.getContext().getString(R.string.PV1), MyApplication.getContext().getString(R.string.Income), Color.rgb(70, 149, 248), Color.rgb(0, 204, 0));
        // The day marker gets the shown date as its last argument.
        MyMarkerView mv = new MyMarkerView(this, values1, values2, dates, tvChooseDate.getText().toString().trim());
        mv.setChartView(combinedChartDay); // For bounds control
        combinedChartDay.setMarker(mv); // Set the marker to the chart
    }


    /**
     * 汇总发电量和收益
     */
    private void setIncomeAndPowerByDay() {
        // With null data the sum is skipped, and the totals keep whatever they showed before.
        if (dailyPowerAndIncomeBean.getData() != null) {
            double income = 0.0;
            double power = 0.0;
            for (int i = 0; i < dailyPowerAndIncomeBean.getData().size(); i++) {
                power += dailyPowerAndIncomeBean.getData().get(i).getP();
                income += dailyPowerAndIncomeBean.getData().get(i).getI();
            }
            formartIncomeAndPower(power, income);
        }
    }

    /**
     * 格式化展示收益和发电量
     *
     * @param power
     * @param income
     */
    private void formartIncomeAndPower(double power, double income) {
        //显示
        Map<String, String> moneyMap = UnitUtils.unitFormatMoney(income);
        // Both formatters return a map with "price" and "unit" keys: money through
        // unitFormatMoney, power through unitFormatEn.
        tvMoney.setText(moneyMap.get("price"));
        tvYuan.setText(moneyMap.get("unit"));
        Map<String, String> powerMap = UnitUtils.unitFormatEn(power);
        tvPower.setText(powerMap.get("price"));
        tvDu.setText(powerMap.get("unit"));
    }

    /**
     * 汇总发电量和收益
     */
    private void setIncomeAndPowerByMonth() {
        if (monthPowerAndIncomeBean.getData() != null) {
            double income = 0.0;
            double power = 0.0;
            for (int i = 0; i < monthPowerAndIncomeBean.getData().size(); i++) {
                power += monthPowerAndIncomeBean.getData().get(i).getPower();
                income += monthPowerAndIncomeBean.getData().get(i).getIncome();
            }
            formartIncomeAndPower(power, income);
        }
    }

    /**
     * 汇总发电量和收益
     */
    private void setIncomeAndPowerByYear() {
        if (yearPowerAndIncomeBean.getData() != null) {
            double income = 0.0;
            double power = 0.0;
            for (int i = 0; i < yearPowerAndIncomeBean.getData().size(); i++) {
                power += yearPowerAndIncomeBean.getData().get(i).getPower();
                income += yearPowerAndIncomeBean.getData().get(i).getIncome();
            }
            formartIncomeAndPower(power, income);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reset nulls the views, which pending request callbacks detect through ivNoReturn. The
        // dialogs are dismissed so none stays attached to a destroyed window.
        ButterKnife.reset(this);
        //取消对话框
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (progressDialog1 != null) {
            progressDialog1.dismiss();
        }
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
    }
}
