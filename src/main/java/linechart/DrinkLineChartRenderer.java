/*
 * The library's line drawing is replaced by one stroked path, drawn with the data set's width and
 * color.
 */
package linechart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the home card's drink line as a smooth curve: each segment is a cubic curve whose control
 * points sit halfway between its ends, so the line passes flat through every point.
 */
public class DrinkLineChartRenderer extends LineChartRenderer {
    public DrinkLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        // An empty set returns here, before pts[0] would be read.
        if (dataSet.getEntryCount() == 0) {
            return;
        }
        // Points are packed as x, y pairs so the transformer maps them all to pixels in one call.
        // Each y is scaled by the animation phase, so the curve rises from the axis while
        // animating.
        float[] pts = new float[dataSet.getEntryCount() * 2];
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            Entry e = dataSet.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY() * mAnimator.getPhaseY();
        }
        trans.pointValuesToPixel(pts);
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        // Each step joins the previous point to the current one. Both control points take the
        // middle x, the first at the previous y and the second at the new y. For example, from
        // (0,100) to (40,20) the controls are (20,100) and (20,20). With a single entry the path
        // has only its start.
        for (int i = 2; i < pts.length; i += 2) {
            float midX = (pts[i - 2] + pts[i]) / 2f;
            path.cubicTo(midX, pts[i - 1], midX, pts[i + 1], pts[i], pts[i + 1]);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setColor(dataSet.getColor());
        c.drawPath(path, mRenderPaint);
    }
}
