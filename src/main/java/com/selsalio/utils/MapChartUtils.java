/*
 * Two static helpers style MPAndroidChart charts. showLineChart fills a cubic line chart from the
 * given entries and sets both Y axes to start at zero. It turns off every zoom, drag and
 * touch-highlight gesture and puts one custom legend entry in place of the legend. It also
 * installs an X-axis formatter that turns x values into hour labels. showPieChart picks one of two
 * fixed four-colour palettes from a flag and builds a two-line centre text from a numeric string.
 */
package com.selsalio.utils;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.selsalio.cloudview.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method is static. lastHour is shared by every chart and every call, so the hour label a chart
 * last produced carries over into the next chart that is drawn.
 */
public class MapChartUtils {
    // 上一次输出的X轴小时标签，用于避免重复标签
    private static int lastHour;
    /**
     * 显示线型图形
     */
    public static void showLineChart(Context context, LineChart lineChart, List<Entry> entries) {
        // The series label comes from the application context, not from the context argument,
        // which is used only to load the fill drawable.
        LineDataSet dataSet = new LineDataSet(entries,  MyApplication.getContext().getString(R.string.PV));
        LineData data = new LineData(dataSet);
        lineChart.getDescription().setEnabled(false);
        lineChart.setData(data);
        XAxis x = lineChart.getXAxis();
        x.setDrawGridLines(false);
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setGridColor(Color.rgb(221, 221, 221));
        YAxis y = lineChart.getAxisLeft();
        // Both Y axes start at zero, so any negative y values would be drawn below the visible
        // range.
        y.setAxisMinimum(0f);
        y.setDrawAxisLine(false);
        y.setGridColor(Color.rgb(221, 221, 221));
        y.setGridLineWidth(2f);
        y.setTextColor(Color.rgb(153, 153, 153));
        y.setAxisLineWidth(0f);
        YAxis yRight = lineChart.getAxisRight();
        yRight.setDrawAxisLine(false);
        // The right axis is turned on and styled like the left one, so the same scale is labelled
        // on both sides.
        yRight.setEnabled(true);
        yRight.setAxisMinimum(0f);
        yRight.setGridColor(Color.rgb(221, 221, 221));
        yRight.setTextColor(Color.rgb(153, 153, 153));
        yRight.setGridLineWidth(2f);
        yRight.setAxisLineWidth(0f);
        Legend l = lineChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        ArrayList<LegendEntry> legendEntries = new ArrayList<>();
        LegendEntry legendEntry = new LegendEntry();
        legendEntry.formColor = Color.rgb(29, 137, 228);
        legendEntry.label = MyApplication.getContext().getString(R.string.PV);
        legendEntries.add(legendEntry);
        // setCustom puts this single entry in place of the legend computed from the data set, so
        // its colour is set here and not taken from the line colour chosen later.
        l.setCustom(legendEntries);
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setNoDataText(MyApplication.getContext().getString(R.string.no_data));
        lineChart.setDrawGridBackground(false);
        lineChart.setGridBackgroundColor(Color.WHITE);
        lineChart.setDrawBorders(false);
        lineChart.setBorderColor(Color.GREEN);
        lineChart.setBorderWidth(1f);
        lineChart.setMaxVisibleValueCount(14);
        lineChart.setDragEnabled(false);
        //禁用缩放
        lineChart.setScaleEnabled(false);
        lineChart.setScaleXEnabled(false);
        lineChart.setScaleYEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDoubleTapToZoomEnabled(false);
//范围大约是1~0 越小惯性越大 大于等于1 取消惯性
        lineChart.setDragDecelerationFrictionCoef(0.9f);
//设置为false 点击或拖动 不处理高亮
        lineChart.setHighlightPerDragEnabled(false);
        // Touch highlighting is off for both taps and drags, so the only highlight is the one set
        // in code below.
        lineChart.setHighlightPerTapEnabled(false);
        lineChart.setMaxHighlightDistance(500f);
        dataSet.setHighlightEnabled(true);
        dataSet.setDrawHighlightIndicators(true);
//不绘制水平高亮线
        dataSet.setDrawHorizontalHighlightIndicator(false);
//不绘制垂直高亮线
        dataSet.setDrawVerticalHighlightIndicator(false);
        dataSet.setHighLightColor(Color.BLACK);
        dataSet.setDrawFilled(true);
        dataSet.setColor(Color.rgb(18, 105, 249));
        // The gradient drawable fills the area under the line, because setDrawFilled is on.
        dataSet.setFillDrawable(ContextCompat.getDrawable(context,R.drawable.shape_gradient));
        dataSet.setDrawCircles(false);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        // A value text size of zero keeps per-point value labels from showing.
        dataSet.setValueTextSize(0f);
        // This highlights the entry at x = 1 in data set 0. It runs after setData, so the data is
        // already present.
        lineChart.highlightValue(1f, 0);
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }
            @Override
            public void onNothingSelected() {
            }
        });
        x.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Adding 0.5 before truncation rounds value / 360 to the nearest whole number for
                // non-negative values. For example, 720 gives 2.5, which becomes 2, and 900 gives
                // 3.0, which becomes 3.
                int hour = (int) (value / 60.0f / 6 + 0.5);
                // An hour equal to the last one returned is blanked, so it is labelled once. lastHour
                // is static and only changes on a new hour, so the first label of a new draw is
                // blank if it matches the previous draw's last label.
                if (hour==lastHour){
                    return "";
                }
                lastHour=hour;
                // The hour is not zero-padded, so 13 gives "13:00" and 7 gives "7:00".
                return hour + ":00";
            }
        });
    }

    /**
     * 当前功率图 设置数据和饼状图的基本样式
     */
    public static void showPieChart(PieChart pieChart, PieDataSet pieDataSet, String value, boolean isNoCharge) {
        //设置每一份背景色
        List<Integer> colors = new ArrayList<>();
        // Both branches add exactly four colours, which the centre-text colour lookup below relies
        // on. MPAndroidChart reuses the colours in turn if there are more than four slices.
        if (isNoCharge) {//显示灰色饼图
            colors.add(Color.rgb(214, 215, 214));
            colors.add(Color.rgb(214, 215, 214));
            colors.add(Color.rgb(214, 215, 214));
            colors.add(Color.rgb(214, 215, 214));
        } else {
            colors.add(Color.rgb(77, 180, 232));
            colors.add(Color.rgb(107, 185, 67));
            colors.add(Color.rgb(160, 160, 160));
            colors.add(Color.rgb(0, 204, 0));
        }
        pieDataSet.setColors(colors);
        // The value text uses the slice colours, but the value text size is zero below, so the
        // values stay hidden.
        pieDataSet.setValueTextColors(colors);
        //设置每个切片间的距离
        pieDataSet.setSliceSpace(2);

        //设置数据
        PieData pieData = new PieData(pieDataSet);
        pieData.setValueTextSize(0f);
        //默认的描述文字：右下角的文字（不需要 设置为false）
        pieChart.getDescription().setEnabled(false);
        //是否显示图例说明，图上说明文字（设置为false）
        pieChart.getLegend().setEnabled(false);
        //设置饼状图距离上下左右的偏移量
        pieChart.setExtraLeftOffset(0f);
        pieChart.setExtraRightOffset(5f);
        pieChart.setExtraTopOffset(12f);
        pieChart.setData(pieData);
        //设置是否可以手动旋转
        pieChart.setRotationEnabled(false);
        //点击选中突出
        pieChart.setHighlightPerTapEnabled(false);
        //是否绘制条目标签
        pieChart.setDrawEntryLabels(true);
        //设置使用百分比
        pieChart.setUsePercentValues(false);
        //设置每个文字是否显示
        pieChart.setDrawSliceText(false);
        //设置中间文字
        String powerStr = UnitUtils.getInteger((Double.valueOf(value) * 1000));
        // value must parse as a double, or Double.valueOf throws. The formatted string must have
        // at least two characters, or substring throws. Its last two characters go on a second
        // line in parentheses, so a result such as "abcde" becomes "abc" and then "(de)".
        pieChart.setCenterText(powerStr.substring(0, powerStr.length() - 2) + "\n(" + powerStr.substring(powerStr.length() - 2, powerStr.length()) + ")");
        //设置中间文字颜色
        pieChart.setCenterTextColor(colors.get(3));
        pieChart.setCenterTextSize(10.0f);
        pieChart.setCenterTextRadiusPercent(100.0f);
        // The hole covers 50% of the radius and the transparent circle reaches 70%, so a faint
        // white ring with alpha 50 shows between them.
        pieChart.setHoleRadius(50f);
        //设置半透明圆的半径、颜色和透明度
        pieChart.setTransparentCircleRadius(70f);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(50);
        //设置总的角度360
        pieChart.setMaxAngle(360f);
    }
}
