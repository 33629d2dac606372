// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

/**
 * Declares only some of MPAndroidChart's IDataSet methods; the real interface has many more.
 */
public interface IDataSet<T extends Entry> {
    float getYMin();
    float getYMax();
    float getXMin();
    float getXMax();
    int getEntryCount();
    void calcMinMax();
    T getEntryForIndex(int index);
    T getEntryForXValue(float xValue, float closestToY);
    int getEntryIndex(T e);
    String getLabel();
    YAxis.AxisDependency getAxisDependency();
    int getColor();
    int getColor(int index);
    boolean isHighlightEnabled();
    boolean isDrawValuesEnabled();
    boolean isVisible();
}
