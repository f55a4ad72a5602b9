/*
 * A chart marker that fills the views of custom_marker_view for the highlighted entry. Which
 * constructor is used decides the mode. The list constructor gives per-index generation and money
 * values with x labels. The entries constructor gives a time-and-power readout found by matching x
 * values. refreshContent picks the branch from the entry type and from whether both y lists hold
 * data. getOffset places the marker centred above the point.
 */
package com.selsalio.utils;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.selsalio.cloudview.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Custom implementation of the MarkerView.
 */
public class MyMarkerView extends MarkerView {


    private TextView tvContent;//时间
    private TextView tvPower;//能量
    private TextView tvCompany;//能量单位
    private TextView tvCompanyYuan;//金额单位
    private TextView tvRate;//金额
    private TextView tvTitle;//标题
    private LinearLayout llRate;
    private List<String> xData = new ArrayList<>();
    private List<Entry> entries = new ArrayList<>();
    private List<Float> yDataBar = new ArrayList<>();
    private List<Float> yDataLine = new ArrayList<>();
    private  String date="";
    public MyMarkerView(Context context, List<Float> yDataBar, List<Float> yDataLine,  List<String> xData,String date) {
        super(context, R.layout.custom_marker_view);
        this.date=date;
        this.yDataBar = yDataBar;
        this.yDataLine = yDataLine;
        this.xData = xData;
        tvContent = (TextView) findViewById(R.id.tvContent);
        llRate = (LinearLayout) findViewById(R.id.ll_rate);
        tvPower = (TextView) findViewById(R.id.tv_power);
        tvRate = (TextView) findViewById(R.id.tv_rate);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvCompany = (TextView) findViewById(R.id.tv_company);
        tvCompanyYuan = (TextView) findViewById(R.id.tv_company_yuan);
    }

    /**
     * This constructor leaves yDataBar and yDataLine as empty lists, so refreshContent always
     * takes the time-and-power branch. tvCompanyYuan is not looked up here, and only the other
     * branch uses it.
     */
    public MyMarkerView(Context context, List<Entry> entries) {
        super(context, R.layout.custom_marker_view);
        this.entries = entries;
        tvContent = (TextView) findViewById(R.id.tvContent);
        llRate = (LinearLayout) findViewById(R.id.ll_rate);
        tvPower = (TextView) findViewById(R.id.tv_power);
        tvRate = (TextView) findViewById(R.id.tv_rate);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvCompany = (TextView) findViewById(R.id.tv_company);

    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            // Candle entries show only their high value, rounded to a whole number.
            tvContent.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            if (yDataBar != null && yDataLine != null && this.yDataBar.size() != 0 && this.yDataLine.size() != 0) {
                // The x value, rounded to an integer, serves as an index into yDataBar, yDataLine
                // and xData. It must be in range for all three.
                Integer x = Integer.valueOf(Utils.formatNumber(e.getX(), 0, true));
                llRate.setVisibility(VISIBLE);
                tvContent.setVisibility(VISIBLE);
                tvTitle.setText( MyApplication.getContext().getString(R.string.power_generation));
                // The UnitUtils results are read through the "price" and "unit" keys, for the
                // number and its unit label.
                Map<String, String> rateMap = UnitUtils.unitFormatMoney(this.yDataBar.get(x));
                Map<String, String> powerMap = UnitUtils.unitFormatEn(this.yDataLine.get(x));
                tvContent.setText(xData.get(Integer.valueOf(Utils.formatNumber(e.getX(), 0, true))));
                tvPower.setText(powerMap.get("price"));
                tvCompany.setText(powerMap.get("unit"));
                tvRate.setText(rateMap.get("price"));
                tvCompanyYuan.setText(rateMap.get("unit"));
            } else {
                tvContent.setVisibility(VISIBLE);
                tvTitle.setText(MyApplication.getContext().getString(R.string.Power_point));
                int time;
                // A rounded x below 10 is multiplied by 1000, so x = 3.4 becomes "3", which
                // becomes 3000. Larger values are used as they are.
                if(Double.valueOf(Utils.formatNumber(e.getX(), 0, false)) <10){
                    time = (int) (Double.valueOf(Utils.formatNumber(e.getX(), 0, false)) * 1000);
                }else{
                    time = (int) (Double.parseDouble(Utils.formatNumber(e.getX(), 0, false)) );
                }

                llRate.setVisibility(GONE);
                // This is a linear scan for entries whose x exactly equals time. Each match
                // overwrites the views, so the last match wins. With no match, the power and time
                // texts keep whatever they showed before.
                for (int i = 0; i < entries.size(); i++) {
                    if (entries.get(i).getX() == time) {
                        Map<String, String> powerMap = UnitUtils.unitFormatWatt(entries.get(i).getY());
                        tvPower.setText(powerMap.get("price"));
                        tvCompany.setText(powerMap.get("unit"));
                        String min;
                        String hour;
                        float dataX = entries.get(i).getX();
                        int minData;
                        int hourData;
                        // The hour is x / 360, and the remainder gives minutes at 5 per 30 units.
                        // For example, x = 750 gives hour 2 and remainder 30, which becomes
                        // "02:05".
                        if (time >= 360) {
                            //小时
                            hourData = (int) dataX / 30 / 12;
                            //除去整小时后的余数
                            float remData = dataX % (hourData * 30 * 12);
                            //分钟
                            if ((int) remData == 0) {
                                minData = 0;
                            } else {
                                minData = (int) (remData / 30f * 5);
                            }
                        } else {
                            if ((int) dataX == 0) {
                                minData = 0;
                            } else {
                                // Below 360 the hour is zero, so x = 180 gives 180 / 30 * 5 = 30,
                                // which becomes "00:30".
                                minData = (int) (dataX / 30f * 5);
                            }
                            hourData = 0;
                        }
                        // Hours and minutes are each zero-padded to two digits.
                        if (hourData < 10)
                            hour = "0" + hourData;
                        else
                            hour = "" + hourData;
                        if (minData < 10)
                            min = "0" + minData;
                        else
                            min = "" + minData;
                        tvContent.setText(hour + ":" + min);
                    }
                }
            }
        }
        // The superclass call comes last so the marker is measured and laid out with the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        Log.e("ddd", "width:" + -(getWidth() / 2) + "height:" + -getHeight());
        // A negative half width centres the marker horizontally on the point, and a negative full
        // height places its bottom edge at the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
