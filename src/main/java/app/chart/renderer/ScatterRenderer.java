/*
 * Scatter chart renderer for MPAndroidChart that draws each data set's points with the set's shape
 * renderer. For highlights it only records the pixel position of each highlighted entry and draws
 * no highlight marks itself. drawDataSet scales entry y values by the animator's y phase and the
 * number of points by its x phase before converting them to pixels.
 */
package app.chart.renderer;

import com.github.mikephil.charting.renderer.ScatterChartRenderer;

import android.graphics.Canvas;
import android.util.Log;

import com.github.mikephil.charting.utils.ViewPortHandler;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.ScatterDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;

public class ScatterRenderer extends ScatterChartRenderer {
    public ScatterRenderer(ScatterDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    /**
     * Each highlight gets its draw position through setDraw. Highlights for a missing or
     * highlight-disabled set, or for an entry outside the set's x bounds, are skipped.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        ScatterData scatterData = mChart.getScatterData();

        for (Highlight high : indices) {

            IScatterDataSet set = scatterData.getDataSetByIndex(high.getDataSetIndex());

            if (set == null || !set.isHighlightEnabled())
                continue;

            Entry e = set.getEntryForXValue(high.getX(), high.getY());

            if (!isInBoundsX(e, set))
                continue;

            MPPointD pix = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(),
                    e.getY() * mAnimator.getPhaseY());

            high.setDraw((float) pix.x, (float) pix.y);
        }
    }


    /**
     * Reused for every point to avoid allocating an array per entry; drawDataSet overwrites both
     * slots before each conversion.
     */
    float[] pointBuffer = new float[2];

    @Override
    protected void drawDataSet(Canvas c, IScatterDataSet dataSet) {

        ViewPortHandler viewPortHandler = this.mViewPortHandler;
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        float phaseY = mAnimator.getPhaseY();

        IShapeRenderer shapeRenderer = dataSet.getShapeRenderer();

        // Without a shape renderer the whole set is skipped and only a log line is written.
        if (shapeRenderer == null) {
            Log.i("MISSING", "There's no IShapeRenderer specified for ScatterDataSet");
            return;
        }

        // The count is scaled by the x phase, rounded up and capped at the entry count. Example: 10 entries at 0.35
        // give ceil(3.5) = 4 points.
        int max = (int) Math.min(Math.ceil((dataSet.getEntryCount() * mAnimator
                .getPhaseX())), dataSet.getEntryCount());

        for (int j = 0; j < max; j++) {

            Entry e = dataSet.getEntryForIndex(j);

            pointBuffer[0] = e.getX();
            pointBuffer[1] = e.getY() * phaseY;

            trans.pointValuesToPixel(pointBuffer);

            // break, not continue: once a point lies past the right edge, no later point in the set is drawn.
            if (!viewPortHandler.isInBoundsRight(pointBuffer[0]))
                break;

            if (!viewPortHandler.isInBoundsLeft(pointBuffer[0])
                    || !viewPortHandler.isInBoundsY(pointBuffer[1]))
                continue;

            // Colors are picked by half the entry index, so entries 0 and 1 share color 0, and
            // entries 2 and 3 share color 1.
            this.mRenderPaint.setColor(dataSet.getColor(j / 2));

            shapeRenderer.renderShape(c, dataSet, viewPortHandler, pointBuffer[0], pointBuffer[1], this.mRenderPaint);
        }
    }
}
