/*
 * Loads a station's daily power and income list and shows it seven entries at a time in a combined
 * chart. initData reads the token, then getData picks the station id from the host activity and
 * requests the list for the date one day before now. onSuccess stores the parsed bean, works out
 * how many seven-entry pages exist and draws the newest one. Swipes on the gesture layout and
 * flings on the chart then move the shared count field between 0 and canScoll, and setData redraws
 * that window. initView must run first so the injected views exist before any callback uses them.
 */
package com.selsalio.cloudview.singlestationmonitor.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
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
import com.selsalio.cloudview.singlestationmonitor.bean.DailyPowerAndIncomeBean;
import com.selsalio.utils.CombinedChartManager;
import com.selsalio.utils.SelsalioAPIs;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.MyMarkerView;
import com.selsalio.utils.SPUtils;
import com.selsalio.utils.UiUtils;
import com.selsalio.view.GestureLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class DayChartFragment extends BaseFragment {
    CombinedChart combinedChartDay;
    GestureLayout mGestureLayout;
    TextView tvData;
    TextView tvPower;
    TextView tvProfit;
    ImageView ivNoReturn;
    TextView tvNoReturn;

    private View view;
    private String stationID = "";
    private String token;
    private DailyPowerAndIncomeBean dailyPowerAndIncomeBean;
    /**
     * Page index counted back from the end of the data list. 0 shows the last seven entries and
     * each step goes seven entries further back.
     */
    private int count = 0;
    /**
     * Highest page index allowed, set from the data size in onSuccess. Until a response arrives it
     * stays 0, so no page change is possible.
     */
    private int canScoll;
    private ProgressDialog progressDialog;


    @Override
    protected View initView() {
        view = UiUtils.getView(R.layout.fragment_day);
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    protected void initData() {
        // Token saved in SPUtils under "token", defaulting to "". It is passed with the request in
        // getData.
        token = (String) SPUtils.get(mContext, "token", "");

        // The request is asynchronous, so dailyPowerAndIncomeBean is still null when the listeners
        // below are installed. That is why every page step first checks it.
        getData();
        mGestureLayout.setOnMoveListener(new GestureLayout.OnMoveListener() {
            @Override
            public void onLeft() {
                // Left moves toward newer entries by lowering count, and stops at page 0.
                if (count > 0 && dailyPowerAndIncomeBean != null) {
                    count--;
                    setData(count);
                }
            }

            @Override
            public void onRight() {
                // Right moves toward older entries by raising count, and stops at canScoll.
                if (count < canScoll && dailyPowerAndIncomeBean != null) {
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
        //子view消费触摸事件
        mGestureLayout.setOnTouchListener(new View.OnTouchListener(){

            @Override

            public boolean onTouch(View v, MotionEvent event) {

                // Passes every touch to the gesture layout's own onTouchEvent so its left and
                // right detection runs. Its return value reports whether the event was consumed.
                return mGestureLayout.onTouchEvent(event);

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
                // A fling with negative velocityX takes the same step as onLeft, and a positive
                // one the same step as onRight. A velocityX of exactly 0 changes nothing.
                if (velocityX < 0) {
                    if (count > 0 && dailyPowerAndIncomeBean != null) {
                        count--;
                        setData(count);
                    }
                } else if (velocityX > 0) {
                    if (count < canScoll && dailyPowerAndIncomeBean != null) {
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
        // With a MainActivity host, the request is skipped entirely when the nested monitor
        // fragment is absent or has an empty station id. Any other kind of host leaves stationID
        // as "" and still sends the request.
        if (mContext instanceof RealTimeMonitorActivity) {
            stationID = ((RealTimeMonitorActivity) (mContext)).stationID;
        } else if (mContext instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) (mContext);
            if (mainActivity.singleStationMonitorFragment != null && !TextUtils.isEmpty(mainActivity.singleStationMonitorFragment.stationID)) {
                stationID = mainActivity.singleStationMonitorFragment.stationID;
            } else {
                return;
            }
        }

       progressDialog = UiUtils.progressDialogManger(mContext);

        // Subtracts 24 hours from the current time and formats the result as yyyy-MM-dd for the
        // query date.
        Date currentDate = new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = sdf.format(currentDate);
        SelsalioAPIs.getPowerStationPowerAndIncomeByDay(progressDialog,stationID,currentTime, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", "result==" + result);
                // tvData is nulled by ButterKnife.reset in onDestroyView, so a response that
                // arrives after the view is gone is dropped here.
                if (tvData == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String str = jsonObject.getString("data");
                    // This is checked before the code, so an empty or "[]" data field shows the
                    // no-data view whatever the code is. A missing "code" or "data" key makes
                    // getString throw, which the catch below handles.
                    if (TextUtils.isEmpty(str) || str.equals("[]")) {
                        noDataXml();
                        return;
                    }

                    // A code other than "0" with non-empty data leaves the views and the stored
                    // bean as they were.
                    if ("0".equals(code)) {
                        haveDataXml();
                        dailyPowerAndIncomeBean = JSON.parseObject(result, DailyPowerAndIncomeBean.class);
                        int total = dailyPowerAndIncomeBean.getData().size();
                        // Counts pages of seven, and the last page may be partial. For example, 14
                        // entries give canScoll 1 (pages 0 and 1), and 15 entries give canScoll 2,
                        // where page 2 holds just the oldest entry.
                        if (total % 7 == 0) {
                            canScoll = total / 7 - 1;
                        } else {
                            canScoll = total / 7;
                        }
                        // Resets count so that freshly loaded data always opens on its newest
                        // page.
                        count = 0;
                        setData(0);
                    }
                } catch (Exception e) {
                    // Any failure in parsing shows the exception message and switches to the
                    // no-data view.
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    noDataXml();
                }
            }

            @Override
            public void onFailed(String error) {
                if (tvData == null) {
                    return;
                }
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                noDataXml();
            }
        });
    }



    private void noDataXml() {
        // Only the chart is null-checked here. Every caller has already returned if tvData was
        // null, so the other injected views are used directly.
        if (combinedChartDay != null) {
            combinedChartDay.setVisibility(View.INVISIBLE);
        }
        tvData.setVisibility(View.INVISIBLE);
        ivNoReturn.setVisibility(View.VISIBLE);
        tvNoReturn.setVisibility(View.VISIBLE);
        tvPower.setVisibility(View.INVISIBLE);
        tvProfit.setVisibility(View.INVISIBLE);
    }

    private void haveDataXml() {
        if (combinedChartDay != null) {
            combinedChartDay.setVisibility(View.VISIBLE);
        }
        tvData.setVisibility(View.VISIBLE);
        ivNoReturn.setVisibility(View.INVISIBLE);
        tvNoReturn.setVisibility(View.INVISIBLE);
        tvPower.setVisibility(View.VISIBLE);
        tvProfit.setVisibility(View.VISIBLE);
    }

    private void setData(int startPoint) {
        // Start of the window for page startPoint, clamped at 0. For example, with 20 entries page
        // 0 covers indexes 13 to 19, and page 2 gives 20-21=-1, clamped to 0, ending before
        // 20-14=6. The oldest page is therefore shorter.
        int startIndex = dailyPowerAndIncomeBean.getData().size() - 7 * (startPoint + 1);
        if (startIndex < 0) {
            startIndex = 0;
        }
        // The date strings are cut with substring(0,7) and substring(8,10), so each getD value
        // must be at least 10 characters, laid out like yyyy-MM-dd. A shorter value throws
        // StringIndexOutOfBoundsException, which this method does not catch.
        String xAxistValueTime = dailyPowerAndIncomeBean.getData().get(startIndex).getD();
        tvData.setText(xAxistValueTime.substring(0,7));
        List<String> xValues = new ArrayList<>();//X轴数据
        // The four loops share the same index range, so the labels, full dates, getI values and
        // getP values stay aligned position by position.
        for (int i = startIndex; i < dailyPowerAndIncomeBean.getData().size() - startPoint * 7; i++) {
            xValues.add(dailyPowerAndIncomeBean.getData().get(i).getD().substring(8,10));
        }

        List<String> xDateValue = new ArrayList<>();
        for (int i = startIndex; i < dailyPowerAndIncomeBean.getData().size() - startPoint * 7; i++) {
            xDateValue.add(dailyPowerAndIncomeBean.getData().get(i).getD());
        }

        List<Float> yValue = new ArrayList<>();//电量Y轴数据
        for (int i = startIndex; i < dailyPowerAndIncomeBean.getData().size() - startPoint * 7; i++) {
            // getI values fill yValue and getP values fill barData. They are passed to
            // showCombinedChart in that order, alongside the PV1 and Income labels and their two
            // colors.
            yValue.add((float) dailyPowerAndIncomeBean.getData().get(i).getI());
        }

        List<Float> barData = new ArrayList<>();//收益数据
        for (int i = startIndex; i < dailyPowerAndIncomeBean.getData().size() - startPoint * 7; i++) {
            barData.add((float) dailyPowerAndIncomeBean.getData().get(i).getP());
        }
          //画图表
        CombinedChartManager dayCombinedChartManager = new CombinedChartManager(mContext, combinedChartDay);
        dayCombinedChartManager.showCombinedChart(false, xValues, yValue, barData, MyApplication.getContext().getString(R.string.PV1), MyApplication.getContext().getString(R.string.Income), Color.rgb(70, 149, 248), Color.rgb(0, 204, 0));

        //自定义MarkerView
        MyMarkerView mMarkerView = new MyMarkerView(mContext, yValue, barData, xDateValue, tvData.getText().toString().trim());
        mMarkerView.setChartView(combinedChartDay);  // For bounds control
        combinedChartDay.setMarker(mMarkerView); // Set the marker to the chart
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the injected fields makes pending request callbacks return at their tvData
        // check. The dialog is dismissed so it does not outlive the view.
        ButterKnife.reset(this);
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

}
