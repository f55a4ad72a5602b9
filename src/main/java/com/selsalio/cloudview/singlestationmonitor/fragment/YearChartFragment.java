/*
 * Fetches a station's yearly power and income figures from the server and draws them as a combined
 * chart, seven years per page. initData reads the token, starts getData, and wires two paging
 * gestures: GestureLayout left and right moves, and chart flings. Both move count between 0 and
 * canScoll and redraw through setData. getData takes the station ID from the hosting activity, and
 * its callback switches between the chart and the no-data views, stores the parsed bean, works out
 * the last page index and draws page 0. The gesture handlers read the bean, count and canScoll set
 * by that callback, and they do nothing until the bean exists.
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

public class YearChartFragment extends BaseFragment {
    //如果超过7个数据，可拉动
    private int canScoll;
    /**
     * Current page index, where 0 is the window ending at the last entry of the data list.
     */
    private int count;
    private ProgressDialog progressDialog;
    private String stationID = "";
    private String token;
    private YearPowerAndIncomeBean yearPowerAndIncomeBean;
    CombinedChart combinedChartYear;
    GestureLayout gesturelayout;
    ImageView ivNoReturn;
    TextView tvNoReturn;
    TextView tvPower;
    TextView tvProfit;

    /**
     * The fields bound here stay null until this runs, and ButterKnife.reset in onDestroyView
     * nulls them again.
     */
    protected View initView() {
        View view = UiUtils.getView(R.layout.fragment_year);
        ButterKnife.inject(this, view);
        return view;
    }

    protected void initData() {
        token = (String)SPUtils.get(mContext, "token", "");
        getData();
        // Every touch is handed to GestureLayout's own onTouchEvent so it can detect moves, and
        // its return value decides whether the touch is consumed.
        gesturelayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gesturelayout.onTouchEvent(motionEvent);
            }
        });
        gesturelayout.setOnMoveListener(new GestureLayout.OnMoveListener() {
            public void onDown() {
            }

            // Steps one page back toward page 0, which holds the later end of the list. The bean
            // check comes before the decrement, so a move before data has arrived leaves count
            // unchanged.
            public void onLeft() {
                if (count > 0) {
                    if(yearPowerAndIncomeBean == null) return;
                    count--;
                    setData(count);
                }

            }

            // Steps one page toward the start of the list, stopping at canScoll.
            public void onRight() {
                if (count < canScoll) {
                    if(yearPowerAndIncomeBean == null) return;
                    count++;
                    setData(count);
                }

            }

            public void onUp() {
            }
        });
        combinedChartYear.setOnChartGestureListener(new OnChartGestureListener() {
            public void onChartDoubleTapped(MotionEvent motionevent) {
            }

            // A negative horizontal velocity pages like onLeft and a positive one like onRight,
            // while a purely vertical fling (velocityX 0) does nothing.
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                if (velocityX < 0.0F) {
                    if (count > 0) {
                        if(yearPowerAndIncomeBean == null) return;
                        count--;
                        setData(count);
                    }
                } else if (velocityX > 0.0F && count < canScoll) {
                    if(yearPowerAndIncomeBean == null) return;
                    count++;
                    setData(count);
                }

            }

            public void onChartGestureEnd(MotionEvent motionevent, ChartTouchListener.ChartGesture chartgesture) {
            }

            public void onChartGestureStart(MotionEvent motionevent, ChartTouchListener.ChartGesture chartgesture) {
            }

            public void onChartLongPressed(MotionEvent motionevent) {
            }

            public void onChartScale(MotionEvent motionevent, float scaleX, float scaleY) {
            }

            public void onChartSingleTapped(MotionEvent motionevent) {
            }

            public void onChartTranslate(MotionEvent motionevent, float dX, float dY) {
            }
        });
    }

    /**
     * The station ID comes from a RealTimeMonitorActivity host, or from MainActivity's
     * singleStationMonitorFragment. If that fragment or its ID is null, no request is sent at all.
     */
    private void getData() {
        if(mContext instanceof RealTimeMonitorActivity){
            stationID = ((RealTimeMonitorActivity) mContext).stationID;
        }else if(mContext instanceof MainActivity){
            MainActivity mainActivity = (MainActivity) mContext;
            if(mainActivity.singleStationMonitorFragment==null) return;
            if(mainActivity.singleStationMonitorFragment.stationID ==null) return;
            stationID = mainActivity.singleStationMonitorFragment.stationID;

        }
        progressDialog = UiUtils.progressDialogManger(mContext);
        SelsalioAPIs.getPowerStationPowerAndIncomeByYear(progressDialog, stationID, token, new DataReceiveListener() {
            public void onFailed(String s) {
                // ivNoReturn is nulled by reset, so a reply that arrives after the view is
                // destroyed is dropped.
                if (ivNoReturn == null) return;
                noDataXml();
                Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
            }

            public void onSuccess(String data) {
                if (ivNoReturn == null) return;

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    String data1 = jsonObject.getString("data");
                    // An empty data string or an empty JSON array shows the no-data view, and the
                    // chart is filled only when code is "0".
                    if (!TextUtils.isEmpty(data1) && !data1.equals("[]")) {
                        if ("0".equals(code)) {
                            haveDataXml();
                            yearPowerAndIncomeBean = JSON.parseObject(data, YearPowerAndIncomeBean.class);
                            int size = yearPowerAndIncomeBean.getData().size();
                            // Works out the last page index. For example, 14 entries gives 14 % 7
                            // == 0, so canScoll is 1 (pages 0 and 1). 15 entries gives canScoll 2,
                            // and the third page holds one entry.
                            if (size % 7 == 0) {
                                canScoll = size / 7 - 1;
                            } else {
                                canScoll = size / 7;
                            }

                            // A reload always starts again from page 0.
                            count = 0;
                            setData(0);
                        }
                    } else {
                        noDataXml();
                    }
                } catch (Exception e) {
                    noDataXml();
                    Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the chart's layout space, so the placeholder appears
     * without the layout shifting. haveDataXml below is the exact inverse.
     */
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
     * Draws the window [start, size - page*7). For example, with 10 entries, page 0 covers indices
     * 3 to 9. Page 1 gives start 10 - 14 = -4, which is clamped to 0, so it covers indices 0 to 2.
     * A page therefore holds up to seven entries, and only the page at the start of the list can
     * be short.
     */
    private void setData(int page) {
        /**
         * 如果总天数减本次显示天数小于0，则说明天数不够显示， 那么天数高度从第一天开始画
         */
        int start = this.yearPowerAndIncomeBean.getData().size() - (page + 1) * 7;
        if (start < 0) {
            start = 0;
        }

        ArrayList xValues = new ArrayList();

        for (int i = start; i < this.yearPowerAndIncomeBean.getData().size() - page * 7; ++i) {
            // The axis label is the first four characters of the date text, so each date must be
            // at least four characters long.
            xValues.add(("" + this.yearPowerAndIncomeBean.getData().get(i).getDate()).substring(0, 4));
        }

        ArrayList dates = new ArrayList();

        for (int i = start; i < this.yearPowerAndIncomeBean.getData().size() - page * 7; ++i) {
            // The full date strings are kept at the same indices as incomes and powers, so the
            // marker can show the date of a highlighted point.
            dates.add("" + this.yearPowerAndIncomeBean.getData().get(i).getDate());
        }


        ArrayList incomes = new ArrayList();

        for (int i = start; i < this.yearPowerAndIncomeBean.getData().size() - page * 7; ++i) {
            incomes.add((float) this.yearPowerAndIncomeBean.getData().get(i).getIncome());
        }

        ArrayList powers = new ArrayList();

        for (int i = start; i < this.yearPowerAndIncomeBean.getData().size() - page * 7; ++i) {
            powers.add((float) this.yearPowerAndIncomeBean.getData().get(i).getPower());
        }

        // A new manager is built on every page change and redraws the same chart view with only
        // the current window's lists.
        new CombinedChartManager(this.mContext, this.combinedChartYear)
                .showCombinedChart(
                        false,
                        xValues,
                        incomes,
                        powers,
                        MyApplication.getContext().getString(R.string.PV1),
                        MyApplication.getContext().getString(R.string.Income),
                        Color.rgb(70, 149, 248), Color.rgb(0,204,0));

        // The marker gets the same parallel lists as the chart, so a highlighted index maps
        // straight to its values and date. setChartView lets it position itself within the chart
        // bounds.
        MyMarkerView markerView = new MyMarkerView(this.mContext, incomes,powers,dates,"");
        markerView.setChartView(this.combinedChartYear);
        this.combinedChartYear.setMarker(markerView);
    }

    /**
     * Nulling the bindings makes late server callbacks return early, and dismissing the dialog
     * stops it outliving the destroyed view.
     */
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
