/*
 * Wraps one CombinedChart and rebuilds all of its data on each showCombinedChart call. Two value
 * lists become a bar set on the left axis and a line set on the right axis, both indexed from 0. A
 * label formatter maps each x index back to the label list. The context argument is not stored.
 */
package com.selsalio.utils;

import android.content.Context;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Income as bars (left axis) and generation as a line (right axis) over one x axis, the data the
 * marker (MyMarkerView) reads back by index.
 */
public class CombinedChartManager {
    private final CombinedChart combinedChart;

    /**
     * Only the chart is kept; context is not used.
     */
    public CombinedChartManager(Context context, CombinedChart combinedChart) {
        this.combinedChart = combinedChart;
    }

    /**
     * Entry i of barChartY and lineChartY is drawn at x = i, labelled xAxisValues[i]. showLegend
     * shows the names of the two series.
     */
    public void showCombinedChart(boolean showLegend, final List<String> xAxisValues, List<Float> barChartY,
                                  List<Float> lineChartY, String lineName, String barName, int lineColor, int barColor) {
        combinedChart.getDescription().setEnabled(false);
        combinedChart.setDrawGridBackground(false);
        combinedChart.getLegend().setEnabled(showLegend);

        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps the axis labels on whole indices, so zooming cannot make in-between
        // positions such as 0.5 that would repeat a label.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float is truncated, so 2.0 gives label 2. Indices outside the list, such as
                // -1 or the list size, get an empty label instead of throwing.
                int i = (int) value;
                return i >= 0 && i < xAxisValues.size() ? xAxisValues.get(i) : "";
            }
        });
        // Both axes start at zero, so the bars and the line share a baseline even though their
        // scales differ.
        combinedChart.getAxisLeft().setAxisMinimum(0f);
        combinedChart.getAxisRight().setAxisMinimum(0f);

        List<BarEntry> barEntries = new ArrayList<>();
        // The bar and line lists are read separately. If their lengths differ, the shorter series
        // simply ends early, and labels appear only where xAxisValues reaches.
        for (int i = 0; i < barChartY.size(); i++) {
            barEntries.add(new BarEntry(i, barChartY.get(i)));
        }
        BarDataSet barDataSet = new BarDataSet(barEntries, barName);
        barDataSet.setColor(barColor);
        // Each axis scales to its own series, so income and generation can use different units on
        // the same chart.
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        List<Entry> lineEntries = new ArrayList<>();
        for (int i = 0; i < lineChartY.size(); i++) {
            lineEntries.add(new Entry(i, lineChartY.get(i)));
        }
        LineDataSet lineDataSet = new LineDataSet(lineEntries, lineName);
        lineDataSet.setColor(lineColor);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);

        CombinedData data = new CombinedData();
        data.setData(new BarData(barDataSet));
        data.setData(new LineData(lineDataSet));
        combinedChart.setData(data);
        // setData alone does not redraw the chart; invalidate makes it draw the new data.
        combinedChart.invalidate();
    }
}
