// Stand-in for MPAndroidChart: the data of a combined chart, its bar data and its line data; its
// data sets are the bar sets followed by the line sets.
package com.github.mikephil.charting.data;

public class CombinedData extends ChartData<Object> {
    private BarData mBarData;
    private LineData mLineData;

    public void setData(BarData data) {
        mBarData = data;
        joinDataSets();
    }

    public void setData(LineData data) {
        mLineData = data;
        joinDataSets();
    }

    private void joinDataSets() {
        mDataSets.clear();
        if (mBarData != null) mDataSets.addAll(mBarData.getDataSets());
        if (mLineData != null) mDataSets.addAll(mLineData.getDataSets());
    }
}
