// Stand-in for MPAndroidChart: the line data set interface.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
