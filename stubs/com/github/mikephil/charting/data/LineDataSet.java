// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private float mLineWidth = Utils.convertDpToPixel(2.5f);
    private float mCircleRadius = Utils.convertDpToPixel(4f);
    private boolean mDrawCircles = true;
    private Mode mMode = Mode.LINEAR;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * The library clamps the width to 0..10 dp before converting; this stub takes any value.
     */
    public void setLineWidth(float width) { mLineWidth = Utils.convertDpToPixel(width); }
    @Override
    public float getLineWidth() { return mLineWidth; }
    /**
     * The library ignores radii below 1 dp; this stub accepts them.
     */
    public void setCircleRadius(float radius) { mCircleRadius = Utils.convertDpToPixel(radius); }
    @Override
    public float getCircleRadius() { return mCircleRadius; }
    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }
    private boolean mDrawFilled;
    private android.graphics.drawable.Drawable mFillDrawable;
    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }
    public boolean isDrawFilledEnabled() { return mDrawFilled; }
    public void setFillDrawable(android.graphics.drawable.Drawable drawable) { mFillDrawable = drawable; }
    public android.graphics.drawable.Drawable getFillDrawable() { return mFillDrawable; }
    @Override
    public boolean isDrawCirclesEnabled() { return mDrawCircles; }
    public void setMode(Mode mode) { mMode = mode; }
    public Mode getMode() { return mMode; }
}
