// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each data set as a polyline through its entries, with a circle at each entry. */
public class LineChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected LineDataProvider mChart;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        LineData lineData = mChart.getLineData();
        for (ILineDataSet set : lineData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        Path path = new Path();
        float[] pt = new float[2];
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            Entry e = dataSet.getEntryForIndex(i);
            pt[0] = e.getX();
            pt[1] = e.getY() * mAnimator.getPhaseY();
            trans.pointValuesToPixel(pt);
            // Always straight segments whatever the data set's mode, unlike the library's stepped
            // and Bézier modes; the animator's x phase is also ignored.
            if (i == 0) path.moveTo(pt[0], pt[1]); else path.lineTo(pt[0], pt[1]);
        }
        if (dataSet.isDrawFilledEnabled()) {
            // The area between the line and the bottom of the content, painted with the fill drawable
            // (or the line colour, faded) clipped to it.
            Path fill = new Path(path);
            // Closes down to the content bottom, while the library's default fill formatter closes
            // to the zero line or an axis bound.
            fill.lineTo(pt[0], mViewPortHandler.contentBottom());
            Entry first = dataSet.getEntryForIndex(0);
            float[] p0 = new float[]{first.getX(), 0f};
            trans.pointValuesToPixel(p0);
            fill.lineTo(p0[0], mViewPortHandler.contentBottom());
            fill.close();
            if (dataSet.getFillDrawable() != null) {
                int save = c.save();
                c.clipPath(fill);
                dataSet.getFillDrawable().setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                        (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
                dataSet.getFillDrawable().draw(c);
                c.restoreToCount(save);
            } else {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(dataSet.getColor());
                mRenderPaint.setAlpha(85);
                c.drawPath(fill, mRenderPaint);
                mRenderPaint.setAlpha(255);
            }
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setColor(dataSet.getColor());
        c.drawPath(path, mRenderPaint);
        if (dataSet.isDrawCirclesEnabled()) {
            // Plain filled circles in the line colour, without the library's circle colours and
            // holes.
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                Entry e = dataSet.getEntryForIndex(i);
                pt[0] = e.getX();
                pt[1] = e.getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(pt);
                c.drawCircle(pt[0], pt[1], dataSet.getCircleRadius(), mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        for (Highlight high : indices) {
            ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            MPPointD pix = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            high.setDraw((float) pix.x, (float) pix.y);
            // Only a full-height vertical line, while the library by default also draws a
            // horizontal one.
            c.drawLine((float) pix.x, mViewPortHandler.contentTop(), (float) pix.x, mViewPortHandler.contentBottom(), mHighlightPaint);
        }
    }
}
