/*
 * Shows a station's monthly power and income in a combined chart, seven months per page. initData
 * reads the saved token and starts getData, which resolves the station id from the hosting
 * activity and requests the previous month's data; the success callback parses the response into
 * monthPowerAndIncomeBean, computes the last page index and draws page 0. Swipes on the gesture
 * layout and flings on the chart move count between 0 and canScoll and redraw through setData,
 * which slices the list from its end. haveDataXml and noDataXml switch between the chart views and
 * the no-data views, and onDestroyView clears the views so late callbacks return early.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.app.activity.MainActivity;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.activity.RealTimeMonitorActivity;
import com.selsalio.cloudview.singlestationmonitor.bean.MonthPowerAndIncomeBean;
import com.selsalio.utils.CombinedChartManager;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.MyMarkerView;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.GestureLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class MonthChartFragment extends BaseFragment {
    CombinedChart combinedChartMonth;
    GestureLayout gesturelayout;
    TextView tvDate;
    TextView tvPower;
    TextView tvProfit;
    ImageView ivNoReturn;
    TextView tvNoReturn;
    private String token;
    /**
     * Stays at its current value if the host is neither of the two activities checked in getData,
     * and the request is then sent with it.
     */
    private String stationID = "";

    /**
     * Null until the first successful response with code "0"; the paging handlers test it, so
     * swipes before then do nothing.
     */
    private MonthPowerAndIncomeBean monthPowerAndIncomeBean;

    private ProgressDialog progressDialog;
    /**
     * Page 0 is the newest seven entries, and larger values step back toward the start of the
     * list; the handlers keep it between 0 and canScoll.
     */
    private int count;//当前滑动到的页数
    private int canScoll;//可滑动的页数

    @Override
    protected View initView() {
        View view = UiUtils.getView(R.layout.fragment_month);

        // The view fields are usable only after this injection, and onDestroyView nulls them
        // again.
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    protected void initData() {
        token = (String) SPUtils.get(mContext, "token", "");
        getData();

        gesturelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The return value of the layout's own onTouchEvent decides whether the touch is
                // consumed.
                return gesturelayout.onTouchEvent(motionEvent);
            }
        });
        gesturelayout.setOnMoveListener(new GestureLayout.OnMoveListener() {
            @Override
            public void onLeft() {
                // Moving left steps to a newer page; at page 0, or before data arrives, nothing
                // happens.
                if (count > 0 && monthPowerAndIncomeBean!=null) {
                    count--;
                    setData(count);
                }
            }

            @Override
            public void onRight() {
                // Moving right steps to an older page and stops at canScoll.
                if (count < canScoll && monthPowerAndIncomeBean!=null) {
                    count++;
                    setData(count);
                }
            }

            @Override
            public void onDown() {

            }

            @Override
            public void onUp() {

            }
        });


        combinedChartMonth.setOnChartGestureListener(new OnChartGestureListener() {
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
                // A negative velocity is handled like onLeft and a positive one like onRight; zero
                // velocity changes nothing.
                if (velocityX < 0) {
                    if (count > 0 && monthPowerAndIncomeBean!=null) {
                        count--;
                        setData(count);
                    }
                } else if (velocityX > 0) {
                    if (count < canScoll && monthPowerAndIncomeBean!=null) {
                        count++;
                        setData(count);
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

    private void getData() {
        // In the MainActivity case, the method returns before any dialog or request if no station
        // id is available.
        if (mContext instanceof RealTimeMonitorActivity) {
            stationID = ((RealTimeMonitorActivity) mContext).stationID;
        } else if (mContext instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) mContext;
            if (mainActivity.singleStationMonitorFragment == null || mainActivity.singleStationMonitorFragment.stationID == null) {
                return;
            }
            stationID = mainActivity.singleStationMonitorFragment.stationID;
        }
        // The dialog is stored so that onDestroyView can dismiss it if the view goes away
        // mid-request.
        progressDialog = UiUtils.progressDialogManger(mContext);
        String month = getPreMonth();
        SelsalioAPIs.getPowerStationPowerAndIncomeByMonth(progressDialog, stationID, month, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String json) {
                // The injected views are null once the fragment's view has been destroyed.
                if (tvDate == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getString throws when either key is missing, which lands in the catch below
                    // and shows the no-data views with the exception message.
                    String code = jsonObject.getString("code");
                    String data = jsonObject.getString("data");
                    // An empty string or an empty JSON array counts as no data even when code is
                    // "0"; a non-empty response with any other code leaves the views unchanged.
                    if (TextUtils.isEmpty(data) || data.equals("[]")) {
                        noDataXml();
                        return;
                    }
                    if ("0".equals(code)) {
                        //有数据的样式
                        haveDataXml();
                        //解析json
                        monthPowerAndIncomeBean = JSON.parseObject(json, MonthPowerAndIncomeBean.class);
                        //处理json
                        int size = monthPowerAndIncomeBean.getData().size();
                        // canScoll is the index of the last page. For example, 14 entries give 1
                        // (two full pages), and 15 entries give 2, with the third page holding the
                        // single oldest entry.
                        if (size % 7 == 0) {
                            canScoll = (size / 7) - 1;
                        } else {
                            canScoll = (size / 7);
                        }
                        // Reset so that a new response always starts on the newest page.
                        count = 0;
                        setData(0);
                    }
                } catch (Exception e) {
                    noDataXml();
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String error) {
                if (tvDate == null) {
                    return;
                }
                //没数据时的样式
                noDataXml();
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The calendar is captured when the fragment is created, so getPreMonth works from that moment
     * and not from the time of each request.
     */
    DateFormat fmtDate = new SimpleDateFormat("yyyy-MM");
    Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);

    private String getPreMonth() {
        // Returned unchanged only if parsing the freshly formatted text fails.
        String month = "2019-04";
        try {
            month = fmtDate.format(dateAndTime.getTime());
            // Formatting and then parsing truncates to the first day of the month, so subtracting
            // a month never lands on a day the previous month lacks, such as the 31st.
            Date date = fmtDate.parse(month);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar is lenient by default, so month minus one from January rolls back to
            // December of the prior year.
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
            month = fmtDate.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return month;
    }

    private void noDataXml() {
        if (combinedChartMonth != null) {
            combinedChartMonth.setVisibility(View.INVISIBLE);
        }
        // Only the chart is null-checked; the other views must still be injected, which the
        // callbacks ensure by testing tvDate first.
        tvDate.setVisibility(View.INVISIBLE);
        ivNoReturn.setVisibility(View.VISIBLE);
        tvNoReturn.setVisibility(View.VISIBLE);
        tvPower.setVisibility(View.INVISIBLE);
        tvProfit.setVisibility(View.INVISIBLE);
    }

    private void haveDataXml() {
        if (combinedChartMonth != null) {
            combinedChartMonth.setVisibility(View.VISIBLE);
        }
        tvDate.setVisibility(View.VISIBLE);
        ivNoReturn.setVisibility(View.INVISIBLE);
        tvNoReturn.setVisibility(View.INVISIBLE);
        tvPower.setVisibility(View.VISIBLE);
        tvProfit.setVisibility(View.VISIBLE);
    }

    private void setData(int count) {
        int fistPosition = 0;
        // The window ends count*7 entries before the end of the list and starts seven entries
        // earlier, clamped at 0. With 20 entries, page 0 covers 13–19, page 1 covers 6–12, and
        // page 2 covers 0–5.
        fistPosition = (monthPowerAndIncomeBean.getData().size() - (count + 1) * 7);
        if (fistPosition < 0) {
            fistPosition = 0;
        }
        // Each date is taken as a digit string: the first four characters go to the label, and
        // characters four to six become the axis labels. The label shows the first entry of the
        // window.
        String firstDate = "" + monthPowerAndIncomeBean.getData().get(fistPosition).getDate();
        tvDate.setText(firstDate.substring(0, 4));

        List<String> xMonths = new ArrayList<String>();
        // All four loops walk the same index range, so the axis labels, marker dates, incomes and
        // powers stay aligned by position.
        for (int i = fistPosition; i < monthPowerAndIncomeBean.getData().size() - count * 7; i++) {
            String date = "" + monthPowerAndIncomeBean.getData().get(i).getDate();
            xMonths.add(date.substring(4, 6));
        }

        List<String> markerDates = new ArrayList<String>();
        for (int i = fistPosition; i < monthPowerAndIncomeBean.getData().size() - count * 7; i++) {
            String date = "" + monthPowerAndIncomeBean.getData().get(i).getDate();
            markerDates.add(date);
        }

        List<Float> incomeMonths = new ArrayList<Float>();
        for (int i = fistPosition; i < monthPowerAndIncomeBean.getData().size() - count * 7; i++) {
            float income = (float) monthPowerAndIncomeBean.getData().get(i).getIncome();
            incomeMonths.add(income);
        }

        List<Float> powerMonths = new ArrayList<Float>();
        for (int i = fistPosition; i < monthPowerAndIncomeBean.getData().size() - count * 7; i++) {
            float power = (float) monthPowerAndIncomeBean.getData().get(i).getPower();
            powerMonths.add(power);
        }

        // A new manager and a new marker are built on every page change, both from these same
        // lists; the marker also gets the text shown in tvDate.
        CombinedChartManager combinedChartManager = new CombinedChartManager(mContext, combinedChartMonth);
        combinedChartManager.showCombinedChart(false, xMonths,

                incomeMonths,
                powerMonths,
                MyApplication.getContext().getString(R.string.PV1), MyApplication.getContext().getString(R.string.Income), Color.rgb(70, 149, 248), Color.rgb(0, 204, 0));
        /***设置maker展示*/
        MyMarkerView mv = new MyMarkerView(mContext, incomeMonths, powerMonths, markerDates, tvDate.getText().toString().trim());
        mv.setChartView(combinedChartMonth); // For bounds control
        combinedChartMonth.setMarker(mv); // Set the marker to the chart
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the views here is what the tvDate checks in the request callbacks rely on to
        // ignore responses that arrive after the view is gone.
        ButterKnife.reset(this);
        if (progressDialog != null) {
            // Dismissed here so the dialog does not outlive the fragment's view when a request is
            // still pending.
            progressDialog.dismiss();
        }
    }
}
