/*
 * Customizes how the Y axis of an MPAndroidChart chart is drawn. renderAxisLabels picks the text
 * alignment and x from the axis side and label position. drawYLabels then draws each label at a y
 * from computePositions, which places it half a value unit off its entry. renderGridLines draws
 * one horizontal line per entry from offsetLeft to contentRight through linePath, inside the grid
 * clip, and then the zero line, inset 5dp from each content edge. Each clip is undone with
 * restoreToCount, so later drawing is not clipped.
 */
package app.chart2;

import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.YAxis;

public class ScatterYAxisRenderer extends YAxisRenderer {

    public ScatterYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    protected void drawYLabels(Canvas c, float pos, float[] anchor, final float offset) {

        // The first entry is skipped unless mYAxis.isDrawBottomYLabelEntryEnabled() returns true. The last entry is skipped unless
        // mYAxis.isDrawTopYLabelEntryEnabled() returns true.
        int from = mYAxis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
        int to = mYAxis.isDrawTopYLabelEntryEnabled()
                ? mYAxis.mEntryCount : mYAxis.mEntryCount - 1;

        for (int i = from; i < to; i++) {

            String label = mYAxis.getFormattedLabel(i);

            // anchor holds x, y pairs; only the y at i * 2 + 1 is read, and x comes from pos.
            c.drawText(label, pos, anchor[i * 2 + 1] + offset, mAxisLabelPaint);
        }
    }

    @Override
    protected void drawZeroLine(Canvas c) {
        // restoreToCount below returns to this save and removes the clip.
        int clipRestoreCount = c.save();
        mZeroLineClippingRect.set(mViewPortHandler.getContentRect());
        // A negative inset grows the clip by mYAxis.getZeroLineWidth() above and below. This matches the stroke
        // width set below, so the line is not cut at the clip edge.
        mZeroLineClippingRect.inset(0f, -mYAxis.getZeroLineWidth());
        c.clipRect(mZeroLineClippingRect);
        // Pixel position of value 0. Only y is used, so the line is drawn at zero on the axis.
        MPPointD pos = this.mTrans.getPixelForValues(0f, 0f);
        mZeroLinePaint.setColor(mYAxis.getZeroLineColor());
        mZeroLinePaint.setStrokeWidth(mYAxis.getZeroLineWidth());

        Path limitLinePath = this.mDrawZeroLinePathBuffer;
        limitLinePath.reset();
        // The line stops 5dp short of each content edge.
        limitLinePath.moveTo(mViewPortHandler.contentLeft() + com.blankj.utilcode.util.SizeUtils.dp2px(5f), (float) pos.y);
        limitLinePath.lineTo(mViewPortHandler.contentRight() - com.blankj.utilcode.util.SizeUtils.dp2px(5f), (float) pos.y);

        c.drawPath(limitLinePath, mZeroLinePaint);

        c.restoreToCount(clipRestoreCount);
    }

    /**
     * i is the even index of a pair and only the y at i + 1 is read. This gives a horizontal line
     * from mViewPortHandler.offsetLeft() to mViewPortHandler.contentRight().
     */
    @Override
    protected Path linePath(Path p, int i, float[] positions) {

        p.moveTo(mViewPortHandler.offsetLeft(), positions[i + 1]);
        p.lineTo(mViewPortHandler.contentRight(), positions[i + 1]);

        return p;
    }

    @Override
    public void renderAxisLabels(Canvas c) {

        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled())
            return;

        float[] positions = computePositions();

        mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());

        float xoffset = mYAxis.getXOffset();
        // Moves each baseline down by the text height / 2.5 plus the axis y offset, so labels sit
        // roughly centered on their positions.
        float yoffset = Utils.calcTextHeight(mAxisLabelPaint, "A") / 2.5f + mYAxis.getYOffset();

        final YAxis.AxisDependency align = mYAxis.getAxisDependency();
        final YAxis.YAxisLabelPosition labelPosition = mYAxis.getLabelPosition();

        float xPos;

        // Left axis: outside labels are right-aligned, ending xoffset to the left of the content;
        // inside labels are left-aligned xoffset into it. The right axis mirrors this at
        // contentRight. Example: offsetLeft 60 and xoffset 5 give x 55, right-aligned.
        if (align == YAxis.AxisDependency.LEFT) {
            if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
                xPos = mViewPortHandler.offsetLeft() - xoffset;
            } else {
                mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
                xPos = mViewPortHandler.offsetLeft() + xoffset;
            }
        } else {
            if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
                xPos = mViewPortHandler.contentRight() + xoffset;
            } else {
                mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
                xPos = mViewPortHandler.contentRight() - xoffset;
            }
        }

        drawYLabels(c, xPos, positions, yoffset);
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled())
            return;

        if (mYAxis.isDrawGridLinesEnabled()) {

            int clipRestoreCount = c.save();
            c.clipRect(getGridClippingRect());

            // Grid lines use the unshifted entry positions, while labels use computePositions with
            // +0.5, so each label sits half a value unit from its grid line.
            float[] positions = getTransformedPositions();

            mGridPaint.setColor(mYAxis.getGridColor());
            mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
            mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());

            Path gridLinePath = this.mRenderGridLinesPath;
            gridLinePath.reset();

            // Each pair builds one line, which is drawn and then cleared, so the path never holds
            // more than one line.
            for (int i = 0; i < positions.length; i += 2) {
                c.drawPath(linePath(gridLinePath, i, positions),
                        mGridPaint);
                gridLinePath.reset();
            }

            c.restoreToCount(clipRestoreCount);

        }

        if (mYAxis.isDrawZeroLineEnabled()) {
            drawZeroLine(c);
        }
    }

    protected float[] computePositions() {

        // The buffer is reallocated only when the entry count changes. Otherwise it is reused, so
        // the returned array is overwritten on the next fill.
        if (mGetTransformedPositionsBuffer.length != mYAxis.mEntryCount * 2) {
            mGetTransformedPositionsBuffer = new float[mYAxis.mEntryCount * 2];
        }

        float[] positions = mGetTransformedPositionsBuffer;

        for (int i = 0; i < positions.length; i += 2) {
            // Only y values are set, each entry plus 0.5; the x slots keep whatever the buffer
            // held. Example: entries 0 and 10 become 0.5 and 10.5 before they are converted to
            // pixels.
            positions[i + 1] = mYAxis.mEntries[i / 2] + 0.5f;
        }

        mTrans.pointValuesToPixel(positions);

        return positions;
    }

}
