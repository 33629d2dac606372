// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer;
import com.github.mikephil.charting.renderer.scatter.CircleShapeRenderer;
import com.github.mikephil.charting.renderer.scatter.SquareShapeRenderer;

import java.util.List;

public class ScatterDataSet extends DataSet<Entry> implements IScatterDataSet {
    private float mShapeSize = 15f;
    protected IShapeRenderer mShapeRenderer = getRendererForShape(ScatterChart.ScatterShape.SQUARE);
    private float mScatterShapeHoleRadius = 0f;
    private int mScatterShapeHoleColor = 0x112233;

    public ScatterDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setScatterShapeSize(float size) { mShapeSize = size; }
    /** The crosshair lines through a highlighted value (the library's LineScatterCandleRadarDataSet). */
    private boolean mDrawVerticalHighlightIndicator = true;
    private boolean mDrawHorizontalHighlightIndicator = true;
    public void setDrawVerticalHighlightIndicator(boolean enabled) { mDrawVerticalHighlightIndicator = enabled; }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { mDrawHorizontalHighlightIndicator = enabled; }
    public boolean isVerticalHighlightIndicatorEnabled() { return mDrawVerticalHighlightIndicator; }
    public boolean isHorizontalHighlightIndicatorEnabled() { return mDrawHorizontalHighlightIndicator; }
    @Override
    public float getScatterShapeSize() { return mShapeSize; }
    public void setScatterShape(ScatterChart.ScatterShape shape) { mShapeRenderer = getRendererForShape(shape); }
    public void setShapeRenderer(IShapeRenderer shapeRenderer) { mShapeRenderer = shapeRenderer; }
    @Override
    public IShapeRenderer getShapeRenderer() { return mShapeRenderer; }
    public void setScatterShapeHoleRadius(float radius) { mScatterShapeHoleRadius = radius; }
    public float getScatterShapeHoleRadius() { return mScatterShapeHoleRadius; }
    public void setScatterShapeHoleColor(int color) { mScatterShapeHoleColor = color; }
    public int getScatterShapeHoleColor() { return mScatterShapeHoleColor; }

    /** Circles for CIRCLE, squares for every other shape. */
    public static IShapeRenderer getRendererForShape(ScatterChart.ScatterShape shape) {
        // The library has its own renderer for each shape, such as triangle, cross and chevrons;
        // here those all draw squares.
        return shape == ScatterChart.ScatterShape.CIRCLE ? new CircleShapeRenderer() : new SquareShapeRenderer();
    }
}
