// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataSet<T extends Entry> implements IDataSet<T> {
    protected List<Integer> mColors = new ArrayList<>();
    private String mLabel = "DataSet";
    protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    protected boolean mHighlightEnabled = true;
    protected boolean mDrawValues = true;
    protected boolean mVisible = true;
    protected int mValueTextColor = Color.BLACK;

    public BaseDataSet(String label) {
        mColors.add(Color.rgb(140, 234, 255));
        mLabel = label;
    }

    @Override
    public String getLabel() { return mLabel; }
    protected com.github.mikephil.charting.components.Legend.LegendForm mForm = com.github.mikephil.charting.components.Legend.LegendForm.DEFAULT;
    public void setForm(com.github.mikephil.charting.components.Legend.LegendForm form) { mForm = form; }
    public com.github.mikephil.charting.components.Legend.LegendForm getForm() { return mForm; }
    public void setLabel(String label) { mLabel = label; }
    @Override
    public YAxis.AxisDependency getAxisDependency() { return mAxisDependency; }
    public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }
    public List<Integer> getColors() { return mColors; }
    @Override
    public int getColor() { return mColors.get(0); }
    @Override
    public int getColor(int index) { return mColors.get(index % mColors.size()); }
    public void setColor(int color) { mColors.clear(); mColors.add(color); }
    public void setColors(List<Integer> colors) { mColors = colors; }
    public void setColors(int... colors) {
        mColors = new ArrayList<>();
        for (int c : colors) mColors.add(c);
    }
    @Override
    public boolean isHighlightEnabled() { return mHighlightEnabled; }
    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }
    @Override
    public boolean isDrawValuesEnabled() { return mDrawValues; }
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    @Override
    public boolean isVisible() { return mVisible; }
    public void setVisible(boolean visible) { mVisible = visible; }
    public void setValueTextColor(int color) { mValueTextColor = color; }
}
