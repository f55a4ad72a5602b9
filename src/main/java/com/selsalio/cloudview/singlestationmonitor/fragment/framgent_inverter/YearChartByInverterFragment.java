/*
 * Shows an inverter's yearly power and income as a combined chart, seven entries at a time, and
 * lets the user page through older entries by swiping or flinging. initData reads the saved token
 * and calls getData. The response callback stores the whole series in yearPowerAndIncomeBean,
 * works out the last page index in canScoll and draws the newest page with setData. The gesture
 * listeners then move the shared count between 0 and canScoll and redraw, while haveDataXml and
 * noDataXml swap between the chart and a no-data image and text.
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

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.selsalio.cloudview.R;
import com.selsalio.cloudview.base.BaseFragment;
import com.selsalio.cloudview.listener.DataReceiveListener;
import com.selsalio.cloudview.singlestationmonitor.activity.RealTimeDeviceActivity;
import com.selsalio.cloudview.singlestationmonitor.bean.YearPowerAndIncomeBean;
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

public class YearChartByInverterFragment extends BaseFragment {
    /**
     * The view fields are filled by the generated injector and set back to null in onDestroyView,
     * so code run from network callbacks has to check them first.
     */
    CombinedChart combinedChartYear;
    GestureLayout gesturelayout;
    TextView tvPower;
    TextView tvProfit;
    ImageView ivNoReturn;
    TextView tvNoReturn;
    private ProgressDialog progressDialog;
    /**
     * Index of the seven-entry page on show, counted back from the end of the series, so 0 is the
     * last seven entries; canScoll holds the highest index count may reach.
     */
    private int count;
    private int canScoll;
    private String token;
    private YearPowerAndIncomeBean yearPowerAndIncomeBean;
    private String inverterSN;

    @Override
    protected View initView() {
        View view = UiUtils.getView(R.layout.fragment_year_inventer);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void initData() {
        token = (String) SPUtils.get(mContext, "token", "");
        getData();
        // Touches on the gesture layout are handed to its own onTouchEvent so that it can raise
        // the move callbacks below.
        gesturelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gesturelayout.onTouchEvent(event);
            }
        });
        gesturelayout.setOnMoveListener(new GestureLayout.OnMoveListener() {
            @Override
            public void onLeft() {
                if (count > 0 && yearPowerAndIncomeBean != null) {
                    count--;
                    setData(count);
                }
            }

            @Override
            public void onRight() {
                if (count < canScoll && yearPowerAndIncomeBean != null) {
                    count++;
                    setData(count);
                }
            }

            @Override
            public void onUp() {

            }

            @Override
            public void onDown() {

            }
        });


        combinedChartYear.setOnChartGestureListener(new OnChartGestureListener() {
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
                if (velocityX < 0) {
                    if (count > 0 && yearPowerAndIncomeBean != null) {
                        count--;
                        setData(count);
                    }
                } else if (velocityX > 0) {
                    if (count < canScoll && yearPowerAndIncomeBean != null) {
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
        // The cast requires the host to be RealTimeDeviceActivity; any other host throws
        // ClassCastException here.
        inverterSN = ((RealTimeDeviceActivity) mContext).inverterSN;
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getInverterPowerAndIncomeByYear(progressDialog, inverterSN, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String data) {
                // The response can arrive after onDestroyView has nulled the views, and in that
                // case it is dropped.
                if (tvPower == null) {
                    return;
                }
                try {
                    // A missing "code" or "data" key makes getString throw, which lands in the
                    // catch below and shows the no-data layout with the exception's message.
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    String data1 = jsonObject.getString("data");
                    // An empty or "[]" data value shows the no-data layout whatever the code is; a
                    // non-empty value with a code other than "0" leaves the views as they were.
                    if (TextUtils.isEmpty(data1)) {
                        noDataXml();
                        return;
                    }
                    if (data1.equals("[]")) {
                        noDataXml();
                        return;
                    }
                    if ("0".equals(code)) {
                        haveDataXml();
                        yearPowerAndIncomeBean = JSON.parseObject(data, YearPowerAndIncomeBean.class);
                        int size = yearPowerAndIncomeBean.getData().size();
                        // Pages hold seven entries counted from the end: 17 entries give 17 / 7 =
                        // 2, so count can reach 2 (pages of 7, 7 and 3), while 14 entries give 14
                        // / 7 - 1 = 1.
                        if (size % 7 == 0) {
                            canScoll = size / 7 - 1;
                        } else {
                            canScoll = size / 7;
                        }
                        count = 0;
                        setData(count);

                    }
                } catch (Exception e) {
                    noDataXml();
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (tvPower == null) {
                    return;
                }
                noDataXml();
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void noDataXml() {
        if (combinedChartYear != null) {
            combinedChartYear.setVisibility(View.INVISIBLE);
        }
        ivNoReturn.setVisibility(View.VISIBLE);
        tvNoReturn.setVisibility(View.VISIBLE);
        tvPower.setVisibility(View.INVISIBLE);
        tvProfit.setVisibility(View.INVISIBLE);
    }

    private void haveDataXml() {
        if (combinedChartYear != null) {
            combinedChartYear.setVisibility(View.VISIBLE);
        }
        ivNoReturn.setVisibility(View.INVISIBLE);
        tvNoReturn.setVisibility(View.INVISIBLE);
        tvPower.setVisibility(View.VISIBLE);
        tvProfit.setVisibility(View.VISIBLE);
    }

    /**
     * Cuts the page for count out of the stored series: start is size - (count + 1) * 7, clamped
     * at 0, and the exclusive end is size - count * 7. With 17 entries, count 0 covers indices
     * 10..16, count 1 covers 3..9 and count 2 covers 0..2. Labels, income and power for the page
     * go into parallel lists of equal length.
     */
    private void setData(int count) {
        int start = yearPowerAndIncomeBean.getData().size() - ((count + 1) * 7) >= 0 ? yearPowerAndIncomeBean.getData().size() - ((count + 1) * 7) : 0;
        List<String> xValues = new ArrayList<>();
        for (int i = start; i < yearPowerAndIncomeBean.getData().size() - (count * 7); i++) {
            // Each label is the first four characters of the entry's date in string form; a
            // shorter date throws StringIndexOutOfBoundsException.
            xValues.add(("" + yearPowerAndIncomeBean.getData().get(i).getDate()).substring(0, 4));
        }
        List<String> xValue = new ArrayList<>();
        for (int i = start; i < yearPowerAndIncomeBean.getData().size() - (count * 7); i++) {
            xValue.add(("" + yearPowerAndIncomeBean.getData().get(i).getDate()).substring(0, 4));
        }

        List<Float> incomeY = new ArrayList<>();
        for (int i = start; i < yearPowerAndIncomeBean.getData().size() - (count * 7); i++) {
            incomeY.add((float) yearPowerAndIncomeBean.getData().get(i).getIncome());
        }

        List<Float> yValues = new ArrayList<>();
        for (int i = start; i < yearPowerAndIncomeBean.getData().size() - (count * 7); i++) {
            yValues.add((float) yearPowerAndIncomeBean.getData().get(i).getPower());
        }

        // A new manager is made on every page change, and it redraws the same chart with the
        // page's labels, the income and power series, two string resources as series names and two
        // colours.
        CombinedChartManager combinedChartManager = new CombinedChartManager(mContext, combinedChartYear);
        combinedChartManager.showCombinedChart(false, xValues, incomeY, yValues, MyApplication.getContext().getString(R.string.PV1), MyApplication.getContext().getString(R.string.Income),
                Color.rgb(70, 149, 248), Color.rgb(0, 204, 0));
        // The marker gets the same page lists plus a second, identical label list, so its values
        // line up with the chart entries by index.
        MyMarkerView mv = new MyMarkerView(mContext, incomeY, yValues, xValue, "");
        mv.setChartView(combinedChartYear);
        combinedChartYear.setMarker(mv);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reset nulls the view fields, which the tvPower checks in the request callbacks rely on;
        // the dialog is dismissed in case the request is still running.
        ButterKnife.reset(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
