// Stand-in for MPAndroidChart: a y axis keeps its settings (nothing is drawn).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
