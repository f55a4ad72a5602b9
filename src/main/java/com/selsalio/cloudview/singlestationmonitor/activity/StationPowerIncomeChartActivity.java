/*
 * Shows a station's generated power and income as a combined chart in one of three modes: days,
 * months or a year. The selected mode lives in position, and the period being shown lives only as
 * text in tvChooseDate, which every navigation step parses, changes and writes back before a
 * request reads it again. Buttons, arrows, pickers, swipes on the gesture layout and flings on the
 * chart all end in getDataByDay, getDataByMonth or getDataByYear. Each request's success callback
 * checks the JSON code and data, switches between the chart and the no-data views, parses a bean,
 * sums the totals and rebuilds the chart with its marker.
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

public class StationPowerIncomeChartActivity extends AppCompatActivity {
    Button btnDay;
    Button btnMonth;
    ImageView ivBefore;
    TextView tvChooseDate;
    ImageView ivAfter;
    Button btnYear;
    CombinedChart combinedChartDay;
    GestureLayout gesturelayout;
    ImageView ivNoReturn;
    TextView tvNoReturn;
    TextView tvProfit;
    LinearLayout llChooseDate;
    Button btnPowerChart;
    ImageView ivBack;
    TextView tvPowerHint;
    TextView tvPower;
    TextView tvDu;
    TextView tvMoney;
    TextView tvYuan;
    TextView tvStationName;
    LinearLayout llBack;
    /**
     * One progress dialog per mode, each replaced on every request of that mode; onDestroy
     * dismisses whichever of them exist.
     */
    private ProgressDialog progressDialog;
    private ProgressDialog progressDialog1;
    private ProgressDialog progressDialog2;
    private String stationIdChart;
    private int position = 0;//0代表日图表，1代表月图表，2代表年图表
    /**
     * Patterns fix the shapes of the date text: yyyy-MM-dd for day mode, yyyy-MM for month mode
     * and yyyy for year mode. The month and year parsers below depend on these exact layouts.
     */
    DateFormat fmtDateDay = new SimpleDateFormat("yyyy-MM-dd");
    DateFormat fmtDateMonth = new SimpleDateFormat("yyyy-MM");
    DateFormat fmtDateYear = new SimpleDateFormat("yyyy");
    /**
     * Selected day in day mode; it seeds the day picker dialog and is what the day button
     * restores.
     */
    Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);
    /**
     * Captured once when the activity is created; the month and year caps and the picker ranges
     * compare against that moment.
     */
    Calendar dateAndTimeNow = Calendar.getInstance(Locale.CHINA);
    private String nowTimeDay;
    private String nowTimeMonth;
    private String nowTimeYear;
    /**
     * Mode before the latest button press, compared with position so that pressing the active
     * mode's button does not request again.
     */
    private int positionPre = 0;
    private String token = "";
    //变量代表需要几天的数据，默认31天
    private int count = 31;
    private DailyPowerAndIncomeBean dailyPowerAndIncomeBean;
    /**
     * Last year and month requested, kept so that switching back to year or month mode shows the
     * period the user last viewed instead of the current one.
     */
    private String dateYear;
    private String dateMonth;
    private MonthPowerAndIncomeBean monthPowerAndIncomeBean;
    private YearPowerAndIncomeBean yearPowerAndIncomeBean;
    /**
     * The dialog gives a zero-based month, which matches Calendar.MONTH, so it is stored without
     * adjustment.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            dateAndTime.set(Calendar.YEAR, year);
            dateAndTime.set(Calendar.MONTH, monthOfYear);
            dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            upDateDate();
        }
    };

    /**
     * Writes the chosen day into tvChooseDate first because getDataByDay reads the date from that
     * text, not from dateAndTime.
     */
    private void upDateDate() {
        tvChooseDate.setText(fmtDateDay.format(dateAndTime.getTime()));
        //网络请求数据
        getDataByDay();
    }

    private String stationName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去标题
        Window window = getWindow();
        // The no-title feature has to be requested before setContentView; Android rejects a window
        // feature requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去状态栏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_power_income_chart);
        // Must follow setContentView so the view lookups find the inflated layout; every field
        // used from here on is null before it.
        ButterKnife.inject(this);
        initData();
    }

    /**
     * Reads the saved token (empty if none) and the station id and name passed in the starting
     * intent, then loads the day chart for today.
     */
    private void initData() {
        token = (String) SPUtils.get(StationPowerIncomeChartActivity.this, "token", "");
        stationIdChart = getIntent().getStringExtra("stationIdChart");
        stationName = getIntent().getStringExtra("stationName");
        tvStationName.setText(stationName);
        //1、初始化时间
        nowTimeDay = fmtDateDay.format(dateAndTimeNow.getTime());
        // Day mode starts from today's date because position and count begin at 0 and 31.
        tvChooseDate.setText(nowTimeDay);

        //2、网络请求数据
        getDataByDay();//默认都是从日图表开始的

        // Listeners are attached after the first request is sent; the request's callback runs
        // later and does not depend on them.
        initListner();
    }

    private void initListner() {

        // A leftward swipe moves to the next period and a rightward swipe to the previous one, in
        // whichever mode position selects; up and down swipes do nothing.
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
                }
            }
        });

        //解决GestureLayout和combinedChartDay同时监听onTouch事件的冲突
        gesturelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener returns whatever the gesture layout's own touch handling returns,
                // so that layout, not the default view handling, decides whether the event is
                // consumed.
                return gesturelayout.onTouchEvent(event);
            }
        });
        //设置图表左右滑动手势监听 左右滑动改变数据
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
                //向左滑的时候是velocityX < 0
                if (velocityX < 0) {
                    // Same mapping as the swipe handler: a leftward fling steps forward. A fling
                    // with zero horizontal velocity matches neither branch and changes nothing.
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
                } else if (velocityX > 0) {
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
     * Single click handler for every bound view, dispatching on the view id. The navigation cases
     * read position, so the same arrow or date row acts on days, months or years depending on the
     * active mode.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_power_chart:
                // Opens the power-only chart for the same station and closes this screen, so Back
                // from there does not return here; passing 0, 0 turns off the switch animation.
                Intent intent = new Intent(StationPowerIncomeChartActivity.this, StationPowerChartActivity.class);//跳转到查看图表的界面
                intent.putExtra("stationName", stationName);
                intent.putExtra("stationIdChart", stationIdChart);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
                break;
            case R.id.btn_day:
                // The text is reset to dateAndTime, the last chosen day, and count to 31 before
                // the early return below, so pressing Day while already in day mode still restores
                // that day without sending a request.
                nowTimeDay = fmtDateDay.format(dateAndTimeNow.getTime());
                tvChooseDate.setText(fmtDateDay.format(dateAndTime.getTime()));
                positionPre = position;
                position = 0;//0代表日图表
                //初始化count，注意count影响月图表和年图表，不能乱初始化
                count = 31;
                //如果用户此时再点击的话，就不做任何响应
                if (positionPre == position) return;
                // Greys out all three buttons before highlighting the chosen one, so exactly one
                // looks selected.
                initOthers();
                btnDay.setBackgroundResource(R.drawable.btn_blue);
                btnDay.setTextColor(Color.rgb(255, 255, 255));
                getDataByDay();
                break;
            case R.id.btn_month:
                // dateMonth is empty until the first month request, so the first entry into month
                // mode shows the current month and later entries show the month viewed last.
                if (TextUtils.isEmpty(dateMonth)) {
                    //这是默认的显示方式，按月显示的时候都会显示最近的一个月，即包括今天这一天
                    nowTimeMonth = fmtDateMonth.format(dateAndTimeNow.getTime());
                    tvChooseDate.setText(nowTimeMonth);
                } else {
                    tvChooseDate.setText(dateMonth);
                }
                // count becomes 12 here and is sent with every month request.
                positionPre = position;
                position = 1;//1代表月图表
                //初始化count
                count = 12;
                //如果用户此时再点击的话，就不做任何响应
                if (positionPre == position) return;
                initOthers();
                btnMonth.setBackgroundResource(R.drawable.btn_blue);
                btnMonth.setTextColor(Color.rgb(255, 255, 255));
                getDataByMonth();
                break;
            // Steps back one day, month or year according to the active mode.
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
            // Opens the picker that matches the mode: a calendar dialog for days, a year-month
            // picker for months, a year list for years.
            case R.id.ll_choose_date:
                switch (position) {
                    case 0:
                        showDateDialog();
                        break;
                    case 1:
                        showYearMonthPicker();
                        break;
                    case 2:
                        showYearPicker();
                        break;
                }
                break;
            // Steps forward one period; each step method refuses to go past the current period.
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
            case R.id.btn_year:
                // As for months, the first entry shows the current year and later entries show the
                // year viewed last; count is set to -1 because the year request does not send it.
                if (TextUtils.isEmpty(dateYear)) {
                    //这是默认的显示方式，按年显示的时候都会显示今年的，即包括今年
                    nowTimeYear = fmtDateYear.format(dateAndTimeNow.getTime());
                    tvChooseDate.setText(nowTimeYear);
                } else {
                    tvChooseDate.setText(dateYear);
                }
                positionPre = position;
                position = 2;//2代表年图表
                //初始化count
                count = -1;//按年查询时，此变量无用
                //如果用户此时再点击的话，就不做任何响应
                if (positionPre == position) return;
                initOthers();
                btnYear.setBackgroundResource(R.drawable.btn_blue);
                btnYear.setTextColor(Color.rgb(255, 255, 255));
                getDataByYear();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    //==============================日图表=============================
    private void dayBefore() {
        String dateStrTemp = tvChooseDate.getText().toString();
        // Any parse failure, such as text not in yyyy-MM-dd form, is printed and swallowed,
        // leaving the date and chart unchanged.
        try {
            showDate(dateStrTemp, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dayAfter() {
        String dateStrTemp = tvChooseDate.getText().toString();
        try {
            showDate(dateStrTemp, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //==========================月图表=====================
    private void monthBefore() {
        String dateStrTemp = tvChooseDate.getText().toString();
        // Assumes yyyy-MM text: the first four characters are the year and the last two the month.
        int year = Integer.valueOf(dateStrTemp.substring(0, 4));
        int month = Integer.valueOf(dateStrTemp.substring(dateStrTemp.length() - 2, dateStrTemp.length()));
        month--;
        // Wraps across the year boundary: month 1 minus one gives 0, which becomes month 12 of the
        // previous year.
        if (month == 0) {
            month = 12;
            year--;
        }
        // Pads single-digit months with a zero so the text keeps the yyyy-MM form that the next
        // parse and the request expect.
        if (month < 10) {
            tvChooseDate.setText("" + year + "-0" + month);
        } else {
            tvChooseDate.setText("" + year + "-" + month);
        }

        getDataByMonth();
    }

    private void monthAfter() {
        String dateStrTemp = tvChooseDate.getText().toString();
        // Same parsing as monthBefore; month 12 plus one wraps to month 1 of the next year.
        int year = Integer.valueOf(dateStrTemp.substring(0, 4));
        int month = Integer.valueOf(dateStrTemp.substring(dateStrTemp.length() - 2, dateStrTemp.length()));
        month++;
        if (month == 13) {
            month = 1;
            year++;
        }


        //判断当前月份，若下一个月份大于当前月份，则不继续往后滑动
        String Now = fmtDateMonth.format(dateAndTimeNow.getTime());
        // Year and month of the moment captured at creation, read from the fixed yyyy-MM
        // positions.
        int Y = Integer.valueOf(Now.substring(0, 4));
        int M = Integer.valueOf(Now.substring(5, 7));

        // Both branches build the candidate text, padded or not, and return without changing the
        // display or requesting when it is later than the current month; for example, month 11 of
        // the current year is rejected when the current month is 10.
        if (month < 10) {
            String Instant = "" + year + "-0" + month;
            int instantYear = Integer.valueOf(Instant.substring(0, 4));
            int instantMonth = Integer.valueOf(Instant.substring(5, 7));
            if (instantYear > Y) {
                return;
            } else {
                if (instantYear == Y && instantMonth > M) {
                    return;
                }
            }
            tvChooseDate.setText(Instant);
        } else {
            String Instant = "" + year + "-" + month;
            int instantYear = Integer.valueOf(Instant.substring(0, 4));
            int instantMonth = Integer.valueOf(Instant.substring(5, 7));
            if (instantYear > Y) {
                return;
            } else {
                if (instantYear == Y && instantMonth > M) {
                    return;
                }
            }
            tvChooseDate.setText(Instant);
        }
        getDataByMonth();
    }

    private void yearBefore() {
        // Text must be a bare year here; there is no lower bound, so stepping back continues below
        // the 1950 start the picker uses.
        int year = Integer.valueOf(tvChooseDate.getText().toString());
        year--;
        tvChooseDate.setText("" + year);
        getDataByYear();
    }

    private void yearAfter() {
        int year = Integer.valueOf(tvChooseDate.getText().toString());
        year++;
        // A year beyond the current one is rejected before the text changes, so no request is
        // sent.
        if (year > Integer.valueOf(fmtDateYear.format(dateAndTimeNow.getTime()))) {
            return;//不允许后滑看未来的数据
        } else {
            tvChooseDate.setText("" + year);
        }
        getDataByYear();
    }

    /**
     * 显示年份选择器，范围从1950年到今年
     */
    private void showYearPicker() {
        // Throws NumberFormatException if the text is not a bare year; this is only reached in
        // year mode, where it is.
        final int chooseDate = Integer.valueOf(tvChooseDate.getText().toString());
        NumberPicker picker = new NumberPicker(StationPowerIncomeChartActivity.this);
        picker.setWidth(picker.getScreenWidthPixels() / 2);
        // false leaves cycling enabled, so the list wraps from the current year back to 1950.
        picker.setCycleDisable(false);
        picker.setDividerVisible(false);
        picker.setGravity(Gravity.CENTER);
        picker.setOffset(2);//显示5个年份,偏移量，offset=1则可见数为3个 offset=2则为5个  以此类推
        // Range 1950 to the current year in steps of 1; the preselected item is the year currently
        // shown.
        picker.setRange(1950, Integer.valueOf(fmtDateYear.format(dateAndTimeNow.getTime())), 1);
        picker.setSelectedItem(chooseDate);

        picker.setLabel("年");
        picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
            @Override
            public void onNumberPicked(int index, Number item) {
                // Stores the pick in dateYear as well as the text, so a later return to year mode
                // reopens this year.
                dateYear = item.intValue() + "";
                tvChooseDate.setText(dateYear);
                //按年查询
                getDataByYear();
            }
        });
        picker.show();
    }

    /**
     * 显示月日期选择器
     */
    private void showYearMonthPicker() {

        //获取当前日期或图表显示日期的年月
        String chooseDate = tvChooseDate.getText().toString();
        // Preselects the picker from the shown yyyy-MM text, using the same fixed positions as the
        // month step methods.
        int year = Integer.valueOf(chooseDate.substring(0, 4));
        int month = Integer.valueOf(
                chooseDate.substring(chooseDate.length() - 2, chooseDate.length()));
        //1为年月模式
        final cn.qqtheme.framework.picker.DatePicker picker = new cn.qqtheme.framework.picker.DatePicker(StationPowerIncomeChartActivity.this, 1);
        picker.setCycleDisable(false);
        picker.setGravity(Gravity.CENTER);//显示的文字位置在中间
        picker.setWidth((int) (picker.getScreenWidthPixels() * 0.6));
        // The allowed range runs from January 1950 to the current month; the day values in these
        // calls are required by the method but unused in year-month mode.
        picker.setRangeStart(1950, 1, 1);//最开始能选择的，1950年1月1日
        String Now = fmtDateMonth.format(dateAndTimeNow.getTime());
        picker.setRangeEnd(Integer.valueOf(Now.substring(0, 4)), Integer.valueOf(Now.substring(5, 7)), 1);//最末能选择的，当前月
        picker.setSelectedItem(year, month);//当前图表显示时间年月，picker默认选择的年月
        picker.setOnDatePickListener(new cn.qqtheme.framework.picker.DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // Year and month strings from the picker are joined with a dash; getDataByMonth
                // then reads this text and stores it in dateMonth.
                dateMonth = year + "-" + month;
                tvChooseDate.setText(dateMonth);
                //按月查询
                getDataByMonth();
            }
        });
        picker.show();
    }

    /**
     * 显示日期选择器
     */
    private void showDateDialog() {
        Date date = new Date();
        // Opens on the day held in dateAndTime, whose zero-based month matches what the dialog
        // expects, and caps selection at the current moment so no future day can be chosen.
        DatePickerDialog dialog = new DatePickerDialog(StationPowerIncomeChartActivity.this, dateSetListener, dateAndTime.get(Calendar.YEAR), dateAndTime.get(Calendar.MONTH), dateAndTime.get(Calendar.DATE));
        dialog.getDatePicker().setMaxDate(date.getTime());
        dialog.show();
    }
    //================================网络请求===============================

    private void getDataByDay() {
        // The request date is the shown text, trimmed; count, 31 in day mode, is sent as the
        // number of days wanted.
        String dateStrTemp = tvChooseDate.getText().toString().trim();
        // A new dialog from UiUtils is handed to the API call for each request.
        progressDialog = UiUtils.progressDialogManger(this);
        //这里的count是指需要几天的数据
        SelsalioAPIs.getPowerStationPowerAndIncomeByDay(progressDialog, stationIdChart, dateStrTemp, count + "", token, new DataReceiveListener() {
            // A failed request shows the message and switches to the no-data view, which also
            // zeroes the totals.
            @Override
            public void onFailed(String message) {
                Toast.makeText(StationPowerIncomeChartActivity.this, message, Toast.LENGTH_SHORT).show();
                //显示没有图表
                noDataXml();
            }

            @Override
            public void onSuccess(String result) {
                // Logs the raw response body at error level under tag TAG.
                Log.e("TAG", "result==" + result);
                try {

                    JSONObject object = new JSONObject(result);
                    // getString throws if either key is missing, which lands in the catch below;
                    // when data holds a JSON array, getString returns its text, so an empty array
                    // arrives as "[]".
                    String code = object.getString("code");
                    String message = object.getString("data");
                    // Empty or "[]" data shows the no-data view regardless of code.
                    if (TextUtils.isEmpty(message) || message.equals("[]")) {
                        noDataXml();
                        return;
                    }
                    // Only code "0" with data redraws the chart; any other code leaves the current
                    // chart and totals as they are.
                    if ("0".equals(code)) {
                        //有图表
                        haveDataXml();
                        // The views are switched before parsing; if parsing or drawing throws, the
                        // catch puts the no-data view back.
                        dailyPowerAndIncomeBean = JSON.parseObject(result, DailyPowerAndIncomeBean.class);
                        setDataByDay();

                    }
                } catch (Exception e) {
                    Toast.makeText(StationPowerIncomeChartActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    //显示没有图表
                    noDataXml();
                }

            }
        });
    }

    /**
     * Same flow as the day request, for the month shown; the text is saved as dateMonth before
     * sending.
     */
    private void getDataByMonth() {
        String dateStrTemp = tvChooseDate.getText().toString().trim();
        dateMonth = dateStrTemp;
        progressDialog1 = UiUtils.progressDialogManger(this);
        // This call takes count before the date, the reverse of the day request's order.
        SelsalioAPIs.getPowerStationPowerAndIncomeByMonth(progressDialog1, stationIdChart, count + "", dateStrTemp, token, new DataReceiveListener() {
            @Override
            public void onFailed(String message) {
                //显示没有图表
                noDataXml();
                Toast.makeText(StationPowerIncomeChartActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    String message = object.getString("data");
                    if (TextUtils.isEmpty(message) || message.equals("[]")) {
                        noDataXml();
                        return;
                    }
                    if ("0".equals(code)) {
                        //有图表
                        haveDataXml();
                        monthPowerAndIncomeBean = JSON.parseObject(result, MonthPowerAndIncomeBean.class);
                        setDataByMonth();
                    }
                } catch (Exception e) {
                    //显示没有图表
                    noDataXml();
                    Toast.makeText(StationPowerIncomeChartActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * 请求按年查询的数据
     */
    private void getDataByYear() {
        String dateStrTemp = tvChooseDate.getText().toString().trim();
        // Saves the year text so switching back to year mode shows it again.
        dateYear = dateStrTemp;
        progressDialog2 = UiUtils.progressDialogManger(this);
        // The year is sent with "-01" appended, so a year text becomes a yyyy-01 string; count is
        // not passed.
        SelsalioAPIs.getPowerStationPowerAndIncomeByYear(progressDialog2, stationIdChart, dateStrTemp + "-01", token, new DataReceiveListener() {
            @Override
            public void onFailed(String message) {
                //显示没有图表
                noDataXml();
                Toast.makeText(StationPowerIncomeChartActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    String message = object.getString("data");
                    if (TextUtils.isEmpty(message) || message.equals("[]")) {
                        noDataXml();
                        return;
                    }
                    if ("0".equals(code)) {
                        //有图表
                        haveDataXml();
                        yearPowerAndIncomeBean = JSON.parseObject(result, YearPowerAndIncomeBean.class);
                        setDataByYear();
                    }
                } catch (Exception e) {
                    //显示没有图表
                    noDataXml();
                    Toast.makeText(StationPowerIncomeChartActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Totals are set first, then four parallel lists are built over the same entries so index i in
     * each refers to the same period.
     */
    private void setDataByYear() {

        setIncomeAndPowerByYear();
        //当前年图表视图
        List<String> xAxisValues = new ArrayList<>();//x轴的值
        for (int i = 0; i < yearPowerAndIncomeBean.getData().size(); i++) {
            String value = yearPowerAndIncomeBean.getData().get(i).getDate() + "";
            // Axis labels take the first four characters of each entry's date string, i.e. its
            // year part.
            xAxisValues.add(value.substring(0, 4));
        }
        List<String> xAxisDates = new ArrayList<>();//x轴的日期
        for (int i = 0; i < yearPowerAndIncomeBean.getData().size(); i++) {
            String value = yearPowerAndIncomeBean.getData().get(i).getDate() + "";
            xAxisDates.add(value);
        }
        List<Float> valueIncome = new ArrayList<>();//收益值
        for (int i = 0; i < yearPowerAndIncomeBean.getData().size(); i++) {
            float value = (float) yearPowerAndIncomeBean.getData().get(i).getIncome();
            valueIncome.add(value);
        }
        List<Float> valuePower = new ArrayList<>();//发电量值
        for (int i = 0; i < yearPowerAndIncomeBean.getData().size(); i++) {
            float value = (float) yearPowerAndIncomeBean.getData().get(i).getPower();
            valuePower.add(value);
        }
        //==============================设置combinedChart属性==============================
        CombinedChartManager combinedChartManager = new CombinedChartManager(StationPowerIncomeChartActivity.this, combinedChartDay);
        // The same chart setup is used in all three modes; only the label lists and value lists
        // differ.
        combinedChartManager.showCombinedChart(false, xAxisValues, valueIncome, valuePower, MyApplication.getContext().getString(R.string.PV1), MyApplication.getContext().getString(R.string.Income), Color.rgb(70, 149, 248), Color.rgb(0, 204, 0));

        // The marker receives the values, the full date strings and an empty final argument in
        // year mode; month and day mode pass the shown date text there instead.
        MyMarkerView mv = new MyMarkerView(StationPowerIncomeChartActivity.this, valueIncome, valuePower, xAxisDates, "");
        mv.setChartView(combinedChartDay); // For bounds control
        combinedChartDay.setMarker(mv); // Set the marker to the chart
    }

    /**
     * Same steps as the year chart, built from the month response.
     */
    private void setDataByMonth() {

        setIncomeAndPowerByMonth();
        //当前月图表视图
        List<String> xAxisValues = new ArrayList<>();//x轴的值
        for (int i = 0; i < monthPowerAndIncomeBean.getData().size(); i++) {
            String value = monthPowerAndIncomeBean.getData().get(i).getDate() + "";
            // Labels take characters 4 to 6 of each date string, so a compact value such as yyyyMM
            // yields its MM part.
            xAxisValues.add(value.substring(4, 6));
        }
        List<String> xAxisDates = new ArrayList<>();//x轴的日期
        for (int i = 0; i < monthPowerAndIncomeBean.getData().size(); i++) {
            String value = monthPowerAndIncomeBean.getData().get(i).getDate() + "";
            xAxisDates.add(value);
        }
        List<Float> valueIncome = new ArrayList<>();//收益值
        for (int i = 0; i < monthPowerAndIncomeBean.getData().size(); i++) {
            float value = (float) monthPowerAndIncomeBean.getData().get(i).getIncome();
            valueIncome.add(value);
        }
        List<Float> valuePower = new ArrayList<>();//发电量值
        for (int i = 0; i < monthPowerAndIncomeBean.getData().size(); i++) {
            float value = (float) monthPowerAndIncomeBean.getData().get(i).getPower();
            valuePower.add(value);
        }
        //==============================设置combinedChart属性==============================
        CombinedChartManager combinedChartManager = new CombinedChartManager(StationPowerIncomeChartActivity.this, combinedChartDay);
        combinedChartManager.showCombinedChart(false, xAxisValues, valueIncome, valuePower, MyApplication.getContext().getString(R.string.PV1), MyApplication.getContext().getString(R.string.Income), Color.rgb(70, 149, 248), Color.rgb(0, 204, 0));

        MyMarkerView mv = new MyMarkerView(StationPowerIncomeChartActivity.this, valueIncome, valuePower, xAxisDates, tvChooseDate.getText().toString().trim());
        mv.setChartView(combinedChartDay); // For bounds control
        combinedChartDay.setMarker(mv); // Set the marker to the chart
    }

    //===========================内部方法===================================
    //将日期前后移动n天，n为正往后移，n为负往前移，不能超过当前时间
    private void showDate(String nowTime, int n) throws Exception {
        // Parses the shown day, throwing ParseException when the text is not yyyy-MM-dd; dayBefore
        // and dayAfter catch it.
        Date now = fmtDateDay.parse(nowTime);
        long nowLong = now.getTime();
        // n times one day's milliseconds; for n of 1 or -1 this is 86,400,000, well within int
        // range.
        long nTimeLong = nowLong + n * 24 * 60 * 60 * 1000;
        // A forward step that would pass the current time is dropped before anything changes, so
        // day mode never reaches a future day.
        if (nTimeLong > System.currentTimeMillis()) return;
        String nTime = fmtDateDay.format(nTimeLong);
        // Updates the text first because getDataByDay reads the date from it.
        tvChooseDate.setText(nTime);

        int year = Integer.valueOf(nTime.substring(0, 4));
        // Calendar months are zero-based, so the text's month is reduced by one; dateAndTime is
        // kept in step so the picker and the day button show the same day.
        int month = Integer.valueOf(nTime.substring(5, 7)) - 1;
        int day = Integer.valueOf(nTime.substring(8, 10));
        dateAndTime.set(Calendar.YEAR, year);
        dateAndTime.set(Calendar.MONTH, month);
        dateAndTime.set(Calendar.DAY_OF_MONTH, day);
        //网络请求数据
        getDataByDay();
    }

    /**
     * Resets all three period buttons to the unselected style; callers then style the chosen one.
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
        // Clears the bound view fields once the activity is destroyed, then dismisses any dialogs
        // still open.
        ButterKnife.reset(this);
        if (progressDialog != null) progressDialog.dismiss();
        if (progressDialog1 != null) progressDialog1.dismiss();
        if (progressDialog2 != null) progressDialog2.dismiss();
    }

    /**
     * Hides the chart and hint, shows the no-data image and text, and zeroes both totals with
     * their base unit labels.
     */
    private void noDataXml() {
        if (combinedChartDay != null) {
            combinedChartDay.setVisibility(View.INVISIBLE);
        }
        // These views are used without a null check, unlike the chart above.
        ivNoReturn.setVisibility(View.VISIBLE);
        tvNoReturn.setVisibility(View.VISIBLE);
        tvPowerHint.setVisibility(View.INVISIBLE);
        tvProfit.setVisibility(View.INVISIBLE);
        tvMoney.setText("0.00");
        tvYuan.setText("元");
        tvPower.setText("0.00");
        tvDu.setText("度");

    }

    /**
     * Reverses noDataXml's visibility changes; the totals are left alone because the following
     * set-data call fills them.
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

    /**
     * 按天显示图表
     */
    private void setDataByDay() {
        //一、对收益值进行单位转换，然后设置
        setIncomeAndPowerByDay();

        //二、x轴数据
        //当前天图表视图
        List<String> xAxisValues = new ArrayList<>();//x轴的值
        // Day entries carry yyyy-MM-dd strings; characters 8 to 10 give the day of month used as
        // the axis label.
        for (int i = 0; i < dailyPowerAndIncomeBean.getData().size(); i++) {
            String value = dailyPowerAndIncomeBean.getData().get(i).getD();
            xAxisValues.add(value.substring(8, 10));
        }
        List<String> xAxisDates = new ArrayList<>();//x轴的日期
        for (int i = 0; i < dailyPowerAndIncomeBean.getData().size(); i++) {
            String value = dailyPowerAndIncomeBean.getData().get(i).getD();
            xAxisDates.add(value);
        }
        //三、y轴收益值数据
        List<Float> valueIncome = new ArrayList<>();//收益值
        for (int i = 0; i < dailyPowerAndIncomeBean.getData().size(); i++) {
            // Income and power values are narrowed from double to float for the chart lists.
            float value = (float) dailyPowerAndIncomeBean.getData().get(i).getI();
            valueIncome.add(value);
        }
        //四、y轴发电量值数据
        List<Float> valuePower = new ArrayList<>();//发电量值
        for (int i = 0; i < dailyPowerAndIncomeBean.getData().size(); i++) {
            float value = (float) dailyPowerAndIncomeBean.getData().get(i).getP();
            valuePower.add(value);
        }
        //五、设置combinedChart属性
        CombinedChartManager combinedChartManager = new CombinedChartManager(StationPowerIncomeChartActivity.this, combinedChartDay);
        combinedChartManager.showCombinedChart(false, xAxisValues, valueIncome, valuePower, MyApplication.getContext().getString(R.string.PV1), MyApplication.getContext().getString(R.string.Income), Color.rgb(70, 149, 248), Color.rgb(0, 204, 0));

        // The marker gets the full dates and the shown day text, the same arguments as in month
        // mode.
        MyMarkerView mv = new MyMarkerView(StationPowerIncomeChartActivity.this, valueIncome, valuePower, xAxisDates, tvChooseDate.getText().toString().trim());
        mv.setChartView(combinedChartDay); // For bounds control
        combinedChartDay.setMarker(mv); // Set the marker to the chart
    }

    /**
     * 图表界面收益值、发电量值的单位默认是元和度，但是有时候太大的时候应该作单位换算
     */
    private void setIncomeAndPowerByDay() {
        // A null data list skips the totals and leaves the previously shown values; an empty list
        // sums to 0.
        if(dailyPowerAndIncomeBean.getData() != null){
            double powerTotal = 0;
            double rewardTotal = 0;
            // Totals are plain sums over every entry: power values of 1.5 and 2.0 give a power
            // total of 3.5.
            for(int i = 0;i < dailyPowerAndIncomeBean.getData().size();i ++){
                powerTotal = powerTotal + dailyPowerAndIncomeBean.getData().get(i).getP();
                rewardTotal = rewardTotal + dailyPowerAndIncomeBean.getData().get(i).getI();
            }
            formartIncomeAndPower(powerTotal, rewardTotal);
        }

    }

    /**
     * 对发电量和收益总值做单位换算并显示
     * @param powerTotal
     * @param rewardTotal
     */
    private void formartIncomeAndPower(double powerTotal, double rewardTotal) {
        // UnitUtils returns a map whose "price" entry is the scaled number and "unit" entry its
        // unit, shown in the value and unit views for income and power.
        Map<String, String> reward = UnitUtils.unitFormatMoney(rewardTotal);
        tvMoney.setText(reward.get("price"));
        tvYuan.setText(reward.get("unit"));
        Map<String, String> power = UnitUtils.unitFormatEn(powerTotal);
        tvPower.setText(power.get("price"));
        tvDu.setText(power.get("unit"));
    }

    /**
     * Same summing as the day version, using the month bean's power and income getters.
     */
    private void setIncomeAndPowerByMonth() {
        if(monthPowerAndIncomeBean.getData() != null){
            double powerTotal = 0;
            double rewardTotal = 0;
            for(int i = 0;i < monthPowerAndIncomeBean.getData().size();i ++){
                powerTotal = powerTotal + monthPowerAndIncomeBean.getData().get(i).getPower();
                rewardTotal = rewardTotal + monthPowerAndIncomeBean.getData().get(i).getIncome();
            }
            formartIncomeAndPower(powerTotal, rewardTotal);
        }
    }
    /**
     * Same summing again, over the year response's entries.
     */
    private void setIncomeAndPowerByYear() {
        if(yearPowerAndIncomeBean.getData() != null){
            double powerTotal = 0;
            double rewardTotal = 0;
            for(int i = 0;i < yearPowerAndIncomeBean.getData().size();i ++){
                powerTotal = powerTotal + yearPowerAndIncomeBean.getData().get(i).getPower();
                rewardTotal = rewardTotal + yearPowerAndIncomeBean.getData().get(i).getIncome();
            }
            formartIncomeAndPower(powerTotal, rewardTotal);
        }
    }


}
