// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the app calls.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.components.YAxis;

/** A highlighted value: its x and y, its pixels, and the index of its data set. */
public class Highlight {
    private final float mX;
    private float mY = Float.NaN;
    private float mXPx;
    private float mYPx;
    private int mDataIndex = -1;
    private final int mDataSetIndex;
    private YAxis.AxisDependency axis;
    private float mDrawX;
    private float mDrawY;

    public Highlight(float x, float y, int dataSetIndex) {
        this.mX = x;
        this.mY = y;
        this.mDataSetIndex = dataSetIndex;
    }

    public Highlight(float x, float y, float xPx, float yPx, int dataSetIndex, YAxis.AxisDependency axis) {
        this(x, y, dataSetIndex);
        this.mXPx = xPx;
        this.mYPx = yPx;
        this.axis = axis;
    }

    public float getX() { return mX; }
    public float getY() { return mY; }
    public float getXPx() { return mXPx; }
    public float getYPx() { return mYPx; }
    public int getDataIndex() { return mDataIndex; }
    public void setDataIndex(int index) { mDataIndex = index; }
    public int getDataSetIndex() { return mDataSetIndex; }
    public YAxis.AxisDependency getAxis() { return axis; }
    public void setDraw(float x, float y) { mDrawX = x; mDrawY = y; }
    public float getDrawX() { return mDrawX; }
    public float getDrawY() { return mDrawY; }

    public boolean equalTo(Highlight h) {
        // No stack index is compared, unlike the library, so two stacked-bar highlights at one x
        // with equal data index count as equal.
        return h != null && mDataSetIndex == h.mDataSetIndex && mX == h.mX && mDataIndex == h.mDataIndex;
    }
}
