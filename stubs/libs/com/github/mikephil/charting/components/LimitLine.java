// Stand-in for MPAndroidChart: a limit line at a value of an axis, with its label and look.
package com.github.mikephil.charting.components;

/**
 * Only stores the limit, label and look; the dash is kept as three plain numbers, and nothing
 * draws it.
 */
public class LimitLine extends ComponentBase {
    public enum LimitLabelPosition {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    private final float mLimit;
    private String mLabel = "";
    private int mLineColor;
    private float mLineWidth;
    private float[] mDash;
    private LimitLabelPosition mLabelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit) {
        mLimit = limit;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDash = new float[]{lineLength, spaceLength, phase};
    }

    public void setLabelPosition(LimitLabelPosition position) {
        mLabelPosition = position;
    }
}
