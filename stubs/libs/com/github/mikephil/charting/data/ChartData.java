// Stand-in for MPAndroidChart: the data sets of a chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the given list and computes no minimum or maximum values.
 */
public class ChartData<D> {
    protected List<D> mDataSets;

    public ChartData(List<D> dataSets) {
        mDataSets = dataSets;
    }

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    public List<D> getDataSets() {
        return mDataSets;
    }

    public void setValueTextSize(float size) {
        for (D set : mDataSets) {
            if (set instanceof DataSet) ((DataSet<?>) set).setValueTextSize(size);
        }
    }
}
