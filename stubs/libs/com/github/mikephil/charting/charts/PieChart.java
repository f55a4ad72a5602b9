// Stand-in for MPAndroidChart: PieChart keeps its data, centre text and settings (nothing is drawn).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

/**
 * Only stores the centre text and pie settings; none of them has any effect, as nothing is drawn.
 */
public class PieChart extends Chart<PieData> {
    private CharSequence mCenterText;
    private int mCenterTextColor, mTransparentCircleColor, mTransparentCircleAlpha;
    private float mCenterTextSize, mCenterTextRadiusPercent, mHoleRadius, mTransparentCircleRadius, mMaxAngle;
    private boolean mRotationEnabled, mDrawEntryLabels, mUsePercentValues;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    public void setCenterTextRadiusPercent(float percent) {
        mCenterTextRadiusPercent = percent;
    }

    public void setHoleRadius(float radius) {
        mHoleRadius = radius;
    }

    public void setTransparentCircleRadius(float radius) {
        mTransparentCircleRadius = radius;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setMaxAngle(float angle) {
        mMaxAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setDrawSliceText(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }
}
