/*
 * Shows one inverter's monthly power and income as a combined chart, seven entries per page, paged
 * by swipes. initData reads the saved token, then getData takes the serial from the hosting
 * RealTimeDeviceActivity, requests the data, parses it into monthPowerAndIncomeBean, sets canScoll
 * and draws page 0 with setData. Swipes on the gesture layout and flings on the chart both keep
 * count within 0 to canScoll and redraw. noDataXml and haveDataXml switch between the chart and
 * the empty-state views. Each date is turned into a string and cut into a header and a
 * two-character label.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment.framgent_inverter;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.activity.RealTimeDeviceActivity;
import com.selsalio.cloudview.singlestationmonitor.bean.MonthPowerAndIncomeBean;
import com.selsalio.utils.CombinedChartManager;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.MyMarkerView;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.GestureLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MonthChartByInverterFragment extends BaseFragment {

    @InjectView(R.id.combined_chart_month)
    CombinedChart combinedChartMonth;
    @InjectView(R.id.gesturelayout)
    GestureLayout gesturelayout;
    @InjectView(R.id.tv_date)
    TextView tvDate;
    @InjectView(R.id.tv_power)
    TextView tvPower;
    @InjectView(R.id.tv_profit)
    TextView tvProfit;
    @InjectView(R.id.iv_no_return)
    ImageView ivNoReturn;
    @InjectView(R.id.tv_no_return)
    TextView tvNoReturn;
    private String token;
    private String inverterSN;
    /**
     * Null until a response with code "0" and non-empty data is parsed; every swipe handler checks
     * it before paging.
     */
    private MonthPowerAndIncomeBean monthPowerAndIncomeBean;
    /**
     * Current page: 0 is the last seven entries, and each step up moves the window seven entries
     * earlier.
     */
    private int count;
    /**
     * Highest page index allowed; it is recomputed on each successful load.
     */
    private int canScoll;
    /**
     * Kept so onDestroyView can dismiss the request's dialog.
     */
    private ProgressDialog progressDialog;

    @Override
    protected View initView() {
        View view = UiUtils.getView(R.layout.fragment_month_inventer);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // Read before getData because the request sends it.
        token = (String) SPUtils.get(mContext, "token", "");
        getData();
        gesturelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning the layout's own result tells Android whether this touch was consumed.
                return gesturelayout.onTouchEvent(event);
            }
        });
        gesturelayout.setOnMoveListener(new GestureLayout.OnMoveListener() {
            @Override
            public void onUp() {
            }

            @Override
            public void onRight() {
                // Moves one page toward the start of the list, stopping at canScoll.
                if (count < canScoll && monthPowerAndIncomeBean != null) {
                    count++;
                    setData(count);
                }
            }

            @Override
            public void onLeft() {
                // Moves one page back toward the last entries, stopping at page 0.
                if (count > 0 && monthPowerAndIncomeBean != null) {
                    count--;
                    setData(count);
                }
            }

            @Override
            public void onDown() {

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
                // A negative velocity matches onLeft and a positive one matches onRight, with the
                // same bounds; a fling with zero horizontal velocity does nothing.
                if (velocityX < 0) {
                    if (count > 0 && monthPowerAndIncomeBean != null) {
                        count--;
                        setData(count);
                    }
                } else if (velocityX > 0) {
                    if (count < canScoll && monthPowerAndIncomeBean != null) {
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
        // The cast requires the host activity to be RealTimeDeviceActivity; any other host throws
        // ClassCastException here.
        RealTimeDeviceActivity realTimeDeviceActivity = (RealTimeDeviceActivity) this.mContext;
        inverterSN = realTimeDeviceActivity.inverterSN;
        progressDialog = UiUtils.progressDialogManger(mContext);

        SelsalioAPIs.getInverterPowerAndIncomeByMonth(progressDialog, inverterSN, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                // Views are nulled by ButterKnife.reset in onDestroyView, so a late reply stops
                // here.
                if (tvDate == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String data = jsonObject.getString("data");
                    // An empty or "[]" data value shows the empty state whatever the code is; a
                    // code other than "0" with data leaves the views unchanged.
                    if (TextUtils.isEmpty(data) || data.equals("[]")) {
                        noDataXml();
                        return;
                    }
                    if ("0".equals(code)) {
                        haveDataXml();
                        monthPowerAndIncomeBean = JSON.parseObject(result, MonthPowerAndIncomeBean.class);
                        // Example: 20 entries give 20 % 7 = 6, so canScoll = 2 and pages 0 to 2
                        // exist; 21 entries give canScoll = 2, three full pages.
                        int size = monthPowerAndIncomeBean.getData().size();
                        // pages of 7 entries beyond the first one
                        if (size % 7 == 0) {
                            canScoll = size / 7 - 1;
                        } else {
                            canScoll = size / 7;
                        }
                        // Every load starts again on the page with the last seven entries.
                        count = 0;
                        setData(count);
                    }
                } catch (Exception e) {
                    // Any exception from parsing or from setData, such as a missing key or a date
                    // string shorter than six characters, shows the empty state and toasts the
                    // message.
                    noDataXml();
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailed(String error) {
                if (tvDate == null) {
                    return;
                }
                // A failed request shows the empty state together with the error text.
                noDataXml();
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Hides the chart and the date and summary texts and shows the no-data image and text. The
     * text views have no null check, so callers test tvDate first.
     */
    private void noDataXml() {
        if (combinedChartMonth != null) {
            combinedChartMonth.setVisibility(View.INVISIBLE);
        }
        tvDate.setVisibility(View.INVISIBLE);
        ivNoReturn.setVisibility(View.VISIBLE);
        tvNoReturn.setVisibility(View.VISIBLE);
        tvPower.setVisibility(View.INVISIBLE);
        tvProfit.setVisibility(View.INVISIBLE);
    }

    /**
     * Reverse of noDataXml; it runs before setData so a freshly drawn page is visible.
     */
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

    /**
     * Draws page count from a window that ends count * 7 entries before the end and starts seven
     * entries earlier, clamped at 0. It requires monthPowerAndIncomeBean to be set and every date
     * string to have at least six characters.
     */
    private void setData(int count) {

        // Example with 10 entries: page 0 gives indexStart 3 and entries 3 to 9; page 1 gives -4,
        // clamped to 0, and entries 0 to 2 because the loops stop before 10 - 7 = 3.
        int indexStart = monthPowerAndIncomeBean.getData().size() - (count + 1) * 7;
        if (indexStart < 0) {
            indexStart = 0;
        }
        String date = monthPowerAndIncomeBean.getData().get(indexStart).getDate() + "";
        // The header shows the first four characters of the window's first date, and each label
        // below takes characters 4 and 5 of its date.
        tvDate.setText(date.substring(0, 4));
        List<String> dataString = new ArrayList<>();
        for (int i = indexStart; i < monthPowerAndIncomeBean.getData().size() - count * 7; i++) {
            String s = monthPowerAndIncomeBean.getData().get(i).getDate() + "";
            dataString.add(s.substring(4, 6));
        }
        // The full date strings go to the marker. All four loops share one range, so labels,
        // dates, income and power line up by index.
        List<String> dataStringMarker = new ArrayList<>();
        for (int i = indexStart; i < monthPowerAndIncomeBean.getData().size() - count * 7; i++) {
            dataStringMarker.add(monthPowerAndIncomeBean.getData().get(i).getDate() + "");
        }
        List<Float> income = new ArrayList<>();
        for (int i = indexStart; i < monthPowerAndIncomeBean.getData().size() - count * 7; i++) {
            income.add((float) monthPowerAndIncomeBean.getData().get(i).getIncome());
        }
        List<Float> power = new ArrayList<>();
        for (int i = indexStart; i < monthPowerAndIncomeBean.getData().size() - count * 7; i++) {
            power.add((float) monthPowerAndIncomeBean.getData().get(i).getPower());
        }
        // A new manager is built for each page and redraws the chart from this window's lists.
        CombinedChartManager combinedChartManager = new CombinedChartManager(mContext, combinedChartMonth);

        combinedChartManager.showCombinedChart(false, dataString, income, power, MyApplication.getContext().getString(R.string.PV1), MyApplication.getContext().getString(R.string.Income), Color.rgb(70, 149, 248), Color.rgb(0, 204, 0));

        // Reads tvDate after setText, so the marker gets this page's header along with the chart's
        // lists.
        MyMarkerView mv = new MyMarkerView(mContext, income, power, dataStringMarker, tvDate.getText().toString().trim());
        mv.setChartView(combinedChartMonth);
        combinedChartMonth.setMarker(mv);


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields that the callbacks' tvDate checks rely on, then dismisses the
        // dialog opened in getData so it does not outlive the view.
        ButterKnife.reset(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
