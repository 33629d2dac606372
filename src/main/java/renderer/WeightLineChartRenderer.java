/*
 * Extends the chart library's line renderer so that each data set gets a shaded area under its
 * line. drawDataSet traces the entries into a closed pixel path down to the content bottom, paints
 * that path with a vertical fade of the set's colour, and then lets the parent draw the line and
 * points on top.
 */
package renderer;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws a pet's weight line: the line and its points as usual, over a fill in the line's colour
 * that fades out towards the bottom of the chart.
 */
public class WeightLineChartRenderer extends LineChartRenderer {
    /**
     * One paint serves every drawDataSet call; only its shader is replaced for each set.
     */
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WeightLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        Path fill = new Path();
        float[] pt = new float[2];
        float firstX = 0f;
        float lastX = 0f;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            Entry e = dataSet.getEntryForIndex(i);
            pt[0] = e.getX();
            // Scaling y by the animator's phase makes the fill rise together with the line during
            // the chart's entry animation.
            pt[1] = e.getY() * mAnimator.getPhaseY();
            trans.pointValuesToPixel(pt);
            if (i == 0) {
                firstX = pt[0];
                fill.moveTo(pt[0], mViewPortHandler.contentBottom());
            }
            fill.lineTo(pt[0], pt[1]);
            lastX = pt[0];
        }
        fill.lineTo(lastX, mViewPortHandler.contentBottom());
        fill.lineTo(firstX, mViewPortHandler.contentBottom());
        int color = dataSet.getColor();
        // Masking keeps the RGB and swaps the alpha: 0xFF3388CC fades from 0x663388CC (about 40%
        // opaque) at the content top to 0x003388CC at the bottom.
        fillPaint.setShader(new LinearGradient(0, mViewPortHandler.contentTop(), 0, mViewPortHandler.contentBottom(),
                (color & 0x00FFFFFF) | 0x66000000, color & 0x00FFFFFF, Shader.TileMode.CLAMP));
        c.drawPath(fill, fillPaint);
        // The parent is called last so that the line and its circles are drawn over the fill.
        super.drawDataSet(c, dataSet);
    }
}
