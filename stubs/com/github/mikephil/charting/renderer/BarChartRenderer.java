// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws a bar from 0 to each entry's y, barWidth (in x units) wide and centred on its x. */
public class BarChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected BarDataProvider mChart;
    protected RectF mBarRect = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        BarData barData = mChart.getBarData();
        for (int i = 0; i < barData.getDataSetCount(); i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            if (set.isVisible()) drawDataSet(c, set, i);
        }
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float half = mChart.getBarData().getBarWidth() / 2f;
        float[] pts = new float[4];
        // Draws every entry, ignoring the animator's x phase and bars outside the viewport, which
        // the library skips.
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            BarEntry e = dataSet.getEntryForIndex(j);
            pts[0] = e.getX() - half;
            pts[1] = e.getY() * mAnimator.getPhaseY();
            pts[2] = e.getX() + half;
            pts[3] = 0f;
            trans.pointValuesToPixel(pts);
            mBarRect.set(pts[0], Math.min(pts[1], pts[3]), pts[2], Math.max(pts[1], pts[3]));
            mRenderPaint.setColor(dataSet.getColor(j));
            drawBar(c, mBarRect, j);
        }
    }

    protected void drawBar(Canvas c, RectF bar, int index) {
        c.drawRect(bar, mRenderPaint);
    }

    @Override
    public void drawValues(Canvas c) {
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    /**
     * Draws nothing, while the library redraws highlighted bars in the highlight colour;
     * drawValues likewise draws no labels.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
    }
}
