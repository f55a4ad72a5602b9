/*
 * Shows one inverter's daily power and income as a combined chart, seven entries per page, with
 * swipes moving between pages. initData reads the saved token and calls getData, which takes the
 * serial from the hosting RealTimeDeviceActivity, requests the data, parses it into
 * dailyPowerAndIncomeBean, sets the page limit canScoll and draws page 0 through setData. Swipes
 * on the gesture layout and flings on the chart share count and canScoll, keep count between 0 and
 * canScoll, and then call setData. noDataXml and haveDataXml switch between the chart and the
 * empty-state views.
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
import com.selsalio.cloudview.singlestationmonitor.bean.DailyPowerAndIncomeBean;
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

public class DayChartByInverterFragment extends BaseFragment {

    @InjectView(R.id.combined_chart_day1)
    CombinedChart combinedChartDay;
    @InjectView(R.id.gesturelayout)
    GestureLayout gesturelayout;
    @InjectView(R.id.tv_date)
    TextView tvDate;
    @InjectView(R.id.iv_no_return)
    ImageView ivNoReturn;
    @InjectView(R.id.tv_no_return)
    TextView tvNoReturn;
    @InjectView(R.id.tv_power)
    TextView tvPower;
    @InjectView(R.id.tv_profit)
    TextView tvProfit;
    private View view;
    private String token;
    private String inverterSN;
    /**
     * Null until a response with code "0" and non-empty data is parsed; every swipe handler checks
     * it, so no page is drawn before that.
     */
    private DailyPowerAndIncomeBean dailyPowerAndIncomeBean;
    /**
     * Current page: 0 is the last seven entries of the list, and each step up moves the window
     * seven entries earlier.
     */
    private int count;
    /**
     * Highest page index allowed; it is recomputed on each successful load.
     */
    private int canScoll;
    /**
     * Kept in a field so onDestroy can dismiss the dialog opened for the request.
     */
    private ProgressDialog progressDialog;

    @Override
    protected View initView() {
        view = UiUtils.getView(R.layout.fragment_day_inventer);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // Read before getData because the request sends it.
        token = (String) SPUtils.get(mContext, "token", "");
        getData();
        gesturelayout.setOnMoveListener(new GestureLayout.OnMoveListener() {

            @Override
            public void onUp() {
            }

            @Override
            public void onRight() {
                // Moves one page toward the start of the list, stopping at canScoll.
                if (count < canScoll && dailyPowerAndIncomeBean != null) {
                    count++;
                    setData(count);
                }
            }

            @Override
            public void onLeft() {
                // Moves one page back toward the last entries, stopping at page 0.
                if (count > 0 && dailyPowerAndIncomeBean != null) {
                    count--;
                    setData(count);
                }
            }

            @Override
            public void onDown() {

            }
        });
        gesturelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The layout's own result is returned, which tells Android whether this touch was
                // consumed.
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
                // 往左滑动
                if (velocityX < 0) {
                    // Uses the same bounds as onLeft and onRight, so a fling and a layout swipe in
                    // one direction step the page the same way.
                    if (count > 0 && dailyPowerAndIncomeBean != null) {
                        count--;
                        setData(count);
                    }
                } else if (velocityX > 0) {
                    // 往右滑动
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
        // The cast requires the host activity to be RealTimeDeviceActivity; any other host throws
        // ClassCastException here.
        RealTimeDeviceActivity realTimeDeviceActivity = (RealTimeDeviceActivity) this.mContext;
        inverterSN = realTimeDeviceActivity.inverterSN;
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getInverterPowerAndIncomeByDay(progressDialog, inverterSN, token, new DataReceiveListener() {
            @Override
            public void onSuccess(String result) {
              // ButterKnife.reset in onDestroyView nulls the views, so a reply that arrives after
              // the view is gone stops here instead of touching them.
              if (tvDate == null) {
                  return;
              }
              try {
                  JSONObject jsonObject = new JSONObject(result);
                  String code = jsonObject.getString("code");
                  String data = jsonObject.getString("data");
                  // An empty or "[]" data value shows the empty state whatever the code is; a code
                  // other than "0" with data leaves the views as they were.
                  if (TextUtils.isEmpty(data)||data.equals("[]")){
                      noDataXml();
                      return;
                  }
                  if ("0".equals(code)) {
                      haveDataXml();
                      dailyPowerAndIncomeBean = JSON.parseObject(result, DailyPowerAndIncomeBean.class);
                      // Example: 15 entries give 15 % 7 = 1, so canScoll = 15 / 7 = 2 and pages 0,
                      // 1 and 2 exist; 14 entries give canScoll = 1, two full pages.
                      int size = dailyPowerAndIncomeBean.getData().size();
                      // pages of 7 entries beyond the first one
                      if (size % 7 == 0) {
                          canScoll = size / 7 - 1;
                      } else {
                          canScoll = size / 7;
                      }
                      // Each load starts again on page 0, the last seven entries.
                      count = 0;
                      setData(count);
                  }
              }catch (Exception e){
                  // Any exception while parsing or inside setData ends up here, such as a missing
                  // "code" or "data" key or a date too short to cut. The empty state is shown and
                  // the message is toasted.
                  e.printStackTrace();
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
     * Hides the chart and the date and summary texts and shows the no-data image and text;
     * INVISIBLE keeps their layout space so nothing shifts. The text views are used without a null
     * check, so callers test tvDate first.
     */
    private void noDataXml() {
        if (combinedChartDay != null) {
            combinedChartDay.setVisibility(View.INVISIBLE);
        }
        tvDate.setVisibility(View.INVISIBLE);
        ivNoReturn.setVisibility(View.VISIBLE);
        tvNoReturn.setVisibility(View.VISIBLE);
        tvPower.setVisibility(View.INVISIBLE);
        tvProfit.setVisibility(View.INVISIBLE);
    }

    /**
     * Exact reverse of noDataXml; it runs before setData so that a page drawn after an empty state
     * is visible.
     */
    private void haveDataXml() {
        if (combinedChartDay != null) {
            combinedChartDay.setVisibility(View.VISIBLE);
        }
        tvDate.setVisibility(View.VISIBLE);
        ivNoReturn.setVisibility(View.INVISIBLE);
        tvNoReturn.setVisibility(View.INVISIBLE);
        tvPower.setVisibility(View.VISIBLE);
        tvProfit.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every injected field; the tvDate checks in the request callbacks depend on this.
        ButterKnife.reset(this);
    }

    /**
     * Draws page count. The window ends count * 7 entries before the end of the list and starts
     * seven entries earlier, clamped at 0. It requires dailyPowerAndIncomeBean to be set and every
     * date to have at least 10 characters.
     */
    private void setData(int count) {

        // Example with 15 entries: page 0 gives indexStart 8 and entries 8 to 14; page 1 gives 1
        // to 7; page 2 gives -6, clamped to 0, and shows only entry 0.
        int indexStart = dailyPowerAndIncomeBean.getData().size() - (count + 1) * 7;
        if (indexStart < 0) {
            indexStart = 0;
        }
        String date = dailyPowerAndIncomeBean.getData().get(indexStart).getD();
        // The header shows the first seven characters of the window's first date, and each x label
        // below uses characters 8 and 9 of its date.
        tvDate.setText(date.substring(0, 7));
        List<String> dataString = new ArrayList<>();
        for (int i = indexStart; i < dailyPowerAndIncomeBean.getData().size() - count * 7; i++) {
            dataString.add(dailyPowerAndIncomeBean.getData().get(i).getD().substring(8, 10));
        }
        // The full date strings go to the marker. All four loops cover the same range, so labels,
        // dates, income and power line up by index.
        List<String> dataStringMarker = new ArrayList<>();
        for (int i = indexStart; i < dailyPowerAndIncomeBean.getData().size() - count * 7; i++) {
            dataStringMarker.add(dailyPowerAndIncomeBean.getData().get(i).getD());
        }

        List<Float> income = new ArrayList<>();
        for (int i = indexStart; i < dailyPowerAndIncomeBean.getData().size() - count * 7; i++) {
            income.add((float) dailyPowerAndIncomeBean.getData().get(i).getI());
        }
        List<Float> power = new ArrayList<>();
        for (int i = indexStart; i < dailyPowerAndIncomeBean.getData().size() - count * 7; i++) {
            power.add((float) dailyPowerAndIncomeBean.getData().get(i).getP());
        }
        // A new manager is built for each page and redraws the chart from this window's lists.
        CombinedChartManager combinedChartManager = new CombinedChartManager(mContext, combinedChartDay);

        combinedChartManager.showCombinedChart(false, dataString, income, power, MyApplication.getContext().getString(R.string.PV1), MyApplication.getContext().getString(R.string.Income), Color.rgb(70, 149, 248), Color.rgb(0, 204, 0));
        // Reads tvDate after the setText above, so the marker gets this page's header text along
        // with the same lists as the chart.
        MyMarkerView mv = new MyMarkerView(mContext, income, power, dataStringMarker, tvDate.getText().toString().trim());
        mv.setChartView(combinedChartDay);
        combinedChartDay.setMarker(mv);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        // Ensures the dialog opened in getData does not outlive the fragment.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


}
