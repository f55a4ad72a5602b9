// Stand-in for MPAndroidChart: a labelled list of entries with its colours and value settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its entries and settings as given; unlike MPAndroidChart, this stub computes no minimum or
 * maximum of the entries, and setValueTextSize stores the size without converting dp to pixels.
 */
public abstract class DataSet<E extends Entry> {
    protected List<E> mEntries;
    private String mLabel;
    private List<Integer> mColors = new ArrayList<>();
    private List<Integer> mValueTextColors = new ArrayList<>();
    private float mValueTextSize;
    private boolean mDrawValues = true;
    private boolean mHighlightEnabled = true;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<E> entries, String label) {
        mEntries = entries == null ? new ArrayList<E>() : entries;
        mLabel = label;
    }

    public List<E> getValues() {
        return mEntries;
    }

    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public void setValueTextColors(List<Integer> colors) {
        mValueTextColors = colors;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }
}
