package app.chart.renderer;

import com.github.mikephil.charting.renderer.XAxisRenderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import app.base.BaseApplication;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.FSize;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import com.mibetro.hiigge.intl.R;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;

import java.util.List;

/**
 * The x-axis renderer of the scatter charts. Labels are laid out along x, and limit lines and grid
 * lines run vertically between mViewPortHandler.contentTop() and mViewPortHandler.contentBottom().
 */
public class ScatterXAxisRenderer extends XAxisRenderer {
    protected XAxis xAxis;
    /** the path that is reused for the dashed line drawing */
    protected Path dashPath = new Path();

    /** array that holds the separation lines coordinates */
    protected float[] gridPositions = new float[2];

    /** clipping rect for the grid lines */
    protected RectF gridClipRect = new RectF();

    /** position buffer for the limit line currently drawn */
    protected float[] limitPositions = new float[2];


    /**
     * draws the limitlines associated with this axis to the screen.
     */
    @Override
    public void renderLimitLines(Canvas c) {
        List<LimitLine> limitLines = xAxis.getLimitLines();

        // A null or empty list draws nothing.
        if (limitLines == null || limitLines.size() <= 0)
            return;

        float[] pts = limitPositions;
        pts[0] = 0f;
        pts[1] = 0f;

        for (int i = 0; i < limitLines.size(); i++) {

            LimitLine l = limitLines.get(i);

            if (!l.isEnabled())
                continue;

            // Save and restore per line keeps one line's clip from narrowing the next.
            int clipRestoreCount = c.save();
            limitClipRect.set(mViewPortHandler.getContentRect());
            // Widened horizontally by the line width, so a line on the edge of mViewPortHandler.getContentRect() is not half
            // clipped.
            limitClipRect.inset(-l.getLineWidth(), 0.f);
            c.clipRect(limitClipRect);

            pts[0] = l.getLimit();
            // Only x is meaningful. y is a placeholder for the transform.
            pts[1] = 0f;

            this.mTrans.pointValuesToPixel(pts);
            renderLimitLineLine(c, l, pts);
            renderLimitLineLabel(c, l, pts, 2f + l.getYOffset());
            c.restoreToCount(clipRestoreCount);
        }
    }

    @Override
    public void renderLimitLineLabel(Canvas c, LimitLine limitLine, float[] pts,
                                   float yShift) {

        String label = limitLine.getLabel();

        // A null or empty label draws no text. The line itself was already drawn by m.
        if (label == null || label.equals(""))
            return;

        mLimitLinePaint.setStyle(limitLine.getTextStyle());
        // m ran just before and left its dash effect on g. Without this the label text would be
        // drawn dashed.
        mLimitLinePaint.setPathEffect(null);
        mLimitLinePaint.setColor(limitLine.getTextColor());
        mLimitLinePaint.setStrokeWidth(0.5f);
        mLimitLinePaint.setTextSize(limitLine.getTextSize());

        // The text height pushes the top positions down so the label sits below mViewPortHandler.contentTop() instead of
        // above it.
        float labelLineHeight = Utils.calcTextHeight(mLimitLinePaint, label);
        float xOffset = limitLine.getLineWidth() + limitLine.getXOffset();

        LimitLine.LimitLabelPosition position = limitLine.getLabelPosition();

        // RIGHT_ positions are left-aligned to the right of the line, and LEFT_TOP is
        // right-aligned to its left. Any other value, including LEFT_BOTTOM, takes the last
        // branch.
        if (position == LimitLine.LimitLabelPosition.RIGHT_TOP) {
            mLimitLinePaint.setTextAlign(Paint.Align.LEFT);
            c.drawText(label, pts[0] + xOffset, mViewPortHandler.contentTop() + yShift + labelLineHeight, mLimitLinePaint);
        } else if (position == LimitLine.LimitLabelPosition.RIGHT_BOTTOM) {
            mLimitLinePaint.setTextAlign(Paint.Align.LEFT);
            c.drawText(label, pts[0] + xOffset, mViewPortHandler.contentBottom() - yShift, mLimitLinePaint);
        } else if (position == LimitLine.LimitLabelPosition.LEFT_TOP) {
            mLimitLinePaint.setTextAlign(Paint.Align.RIGHT);
            c.drawText(label, pts[0] - xOffset, mViewPortHandler.contentTop() + yShift + labelLineHeight, mLimitLinePaint);
        } else {
            mLimitLinePaint.setTextAlign(Paint.Align.RIGHT);
            c.drawText(label, pts[0] - xOffset, mViewPortHandler.contentBottom() - yShift, mLimitLinePaint);
        }
    }

    protected RectF limitClipRect = new RectF();

    /** start and end point of the limit line currently drawn */
    float[] linePoints = new float[4];

    private Path limitPath = new Path();

    /**
     * Draws the LimitLine to the screen.
     *
     * @param l the LimitLine
     * @param pts the coordinates of the line that is drawn
     */
    @Override
    public void renderLimitLineLine(Canvas c, LimitLine l, float[] pts) {
        // A vertical line at the limit's x, spanning mViewPortHandler.contentTop() to mViewPortHandler.contentBottom().
        linePoints[0] = pts[0];
        linePoints[1] = mViewPortHandler.contentTop();
        linePoints[2] = pts[0];
        linePoints[3] = mViewPortHandler.contentBottom();

        limitPath.reset();
        limitPath.moveTo(linePoints[0], linePoints[1]);
        limitPath.lineTo(linePoints[2], linePoints[3]);
        mLimitLinePaint.setStyle(Paint.Style.STROKE);
        mLimitLinePaint.setColor(l.getLineColor());
        mLimitLinePaint.setStrokeWidth(l.getLineWidth());
        mLimitLinePaint.setPathEffect(l.getDashPathEffect());
        c.drawPath(limitPath, mLimitLinePaint);
    }

    public ScatterXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);

        this.xAxis = xAxis;
        // Defaults for mAxisLabelPaint: black, centred, size 10. computeSize() and renderAxisLabels() later replace the typeface, size
        // and color from xAxis.
        mAxisLabelPaint.setColor(Color.BLACK);
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    /**
     * Computes the axis values.
     *
     * @param yMin - the minimum value in the data object for this axis
     * @param yMax - the maximum value in the data object for this axis
     */
    @Override
    public void computeAxis(float yMin, float yMax, boolean inverted) {
        // The visible range is used only when mViewPortHandler.contentWidth() > 10 and mViewPortHandler.isFullyZoomedOutX() is false. Otherwise the
        // data min and max are passed through. inverted swaps the two ends.
        float min = yMin, max = yMax;

        // calculate the starting and entry point of the labels (depending on
        // zoom / contentrect bounds)
        if (mViewPortHandler.contentWidth() > 10f && !mViewPortHandler.isFullyZoomedOutX()) {
            MPPointD p1 = this.mTrans.getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop());
            MPPointD p2 = this.mTrans.getValuesByTouchPoint(mViewPortHandler.contentRight(), mViewPortHandler.contentTop());

            if (inverted) {
                min = (float) p2.x;
                max = (float) p1.x;
            } else {
                min = (float) p1.x;
                max = (float) p2.x;
            }

            MPPointD.recycleInstance(p1);
            MPPointD.recycleInstance(p2);
        }

        computeAxisValues(min, max);
    }

    @Override
    protected void computeAxisValues(float min, float max) {
        super.computeAxisValues(min, max);
        // Label sizes are recomputed whenever the range changes. renderAxisLabels() depends on
        // mLabelRotatedHeight for the inside positions.
        computeSize();
    }

    @Override
    protected void computeSize() {
        String longest = xAxis.getLongestLabel();

        mAxisLabelPaint.setTypeface(xAxis.getTypeface());
        mAxisLabelPaint.setTextSize(xAxis.getTextSize());

        FSize labelSize = Utils.calcTextSize(mAxisLabelPaint, longest);

        float left = (float) labelSize.width;
        // The height comes from a single "Q" glyph, so it does not depend on the label contents.
        float top = (float) Utils.calcTextHeight(mAxisLabelPaint, "Q");
        FSize labelRotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(left, top, xAxis
                .getLabelRotationAngle());

        xAxis.mLabelWidth = Math.round(left);
        xAxis.mLabelHeight = Math.round(top);
        xAxis.mLabelRotatedWidth = Math.round(labelRotatedSize.width);
        xAxis.mLabelRotatedHeight = Math.round(labelRotatedSize.height);

        FSize.recycleInstance(labelRotatedSize);
        FSize.recycleInstance(labelSize);
    }

    @Override
    protected void drawLabels(Canvas c, float fixedPosition,
                               MPPointF pointF) {

        final float labelRotationAngle = xAxis.getLabelRotationAngle();

        final boolean centeringEnabled = xAxis.isCenterAxisLabelsEnabled();

        // Positions are x,y pairs, so the array is twice the entry count. Only even slots are
        // filled, and odd slots stay 0.
        final int labelCount = xAxis.mEntryCount * 2;

        float[] positions = new float[labelCount];

        for (int i = 0; i < positions.length; i += 2) {

            // only fill x values
            if (centeringEnabled) {
                positions[i] = xAxis.mCenteredEntries[i / 2];
            } else {
                positions[i] = xAxis.mEntries[i / 2];
            }
        }

        this.mTrans.pointValuesToPixel(positions);

        for (int i = 0; i < positions.length; i += 2) {

            float x = positions[i];

            if (mViewPortHandler.isInBoundsX(x)) {

                IAxisValueFormatter formatter = xAxis.getValueFormatter();

                // The label text always comes from mEntries, even when centering moves the drawn
                // position.
                String label = formatter.getFormattedValue(
                        xAxis.mEntries[i / 2], xAxis);

                if (xAxis.isAvoidFirstLastClippingEnabled()) {

                    // This branch needs more than one entry. With a single entry, index 0 falls
                    // through to the first-label branch instead.
                    if (i == xAxis.mEntryCount * 2 - 2 && xAxis.mEntryCount > 1) {

                        // 防止最后一个坐标值显示不全，右对齐
                        float mTextWidth = Utils.calcTextWidth(mAxisLabelPaint, label);
                        // The last label moves left by half its width only when it is wider than
                        // twice offsetRight() and would pass the chart width.
                        if ((mTextWidth > mViewPortHandler.offsetRight() * 2)
                                && ((x + mTextWidth) > mViewPortHandler.getChartWidth())) {
                            x -= mTextWidth / 2;
                        }
                        drawLabel(c, label, x, fixedPosition, pointF,
                            labelRotationAngle);

                    } else if (i == 0) {
                        float mTextWidth = Utils.calcTextWidth(mAxisLabelPaint, label);
                        // The first label always moves right by half its width. A 40-wide label at
                        // x 0 spans 0..40 instead of -20..20.
                        x += mTextWidth / 2;
                        drawLabel(c, label, x, fixedPosition, pointF,
                            labelRotationAngle);
                    } else {
                        drawLabel(c, label, x, fixedPosition, pointF,
                            labelRotationAngle);
                    }

                } else {
                    // draw
                    drawLabel(c, label, x, fixedPosition, pointF,
                        labelRotationAngle);
                }
            }
        }
    }

    /**
     * Draws a single axis label.
     */
    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }

    @Override
    public RectF getGridClippingRect() {
        gridClipRect.set(mViewPortHandler.getContentRect());
        gridClipRect.inset(-mAxis.getGridLineWidth(), 0.f);
        return gridClipRect;
    }

    @Override
    public void renderAxisLabels(Canvas canvas) {
        if (!xAxis.isEnabled() || !xAxis.isDrawLabelsEnabled()) {
            return;
        }

        float yOffset = xAxis.getYOffset();
        mAxisLabelPaint.setTypeface(xAxis.getTypeface());
        mAxisLabelPaint.setTextSize(xAxis.getTextSize());
        mAxisLabelPaint.setColor(xAxis.getTextColor());

        // Anchor x stays 0.5. The y anchor is set per position. The both-sided branch draws the
        // labels twice, once with each y anchor.
        MPPointF pointF = MPPointF.getInstance(0.5f, 1f);
        if (xAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            pointF.y = 1f;
            drawLabels(canvas, mViewPortHandler.contentTop() - yOffset, pointF);

        } else if (xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE) {
            pointF.y = 1f;
            // Uses mLabelRotatedHeight from computeSize(), so the labels sit fully inside the content area.
            drawLabels(canvas, mViewPortHandler.contentTop() + yOffset + xAxis.mLabelRotatedHeight, pointF);

        } else if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            pointF.y = 0f;
            drawLabels(canvas, mViewPortHandler.contentBottom() + yOffset, pointF);

        } else if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE) {
            pointF.y = 0f;
            drawLabels(canvas, mViewPortHandler.contentBottom() - yOffset - xAxis.mLabelRotatedHeight, pointF);

        } else {
            pointF.y = 1f;
            drawLabels(canvas, mViewPortHandler.contentTop() - yOffset, pointF);
            pointF.y = 0f;
            drawLabels(canvas, mViewPortHandler.contentBottom() + yOffset, pointF);
        }

        MPPointF.recycleInstance(pointF);

    }

    /**
     * Draws the axis line on the top and/or bottom edge depending on the axis position.
     */
    @Override
    public void renderAxisLine(Canvas canvas) {
        if (!xAxis.isDrawAxisLineEnabled() || !xAxis.isEnabled())
            return;

        mAxisLinePaint.setColor(xAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(xAxis.getAxisLineWidth());
        mAxisLinePaint.setPathEffect(xAxis.getAxisLineDashPathEffect());

        // BOTH_SIDED matches both checks and draws both lines.
        if (xAxis.getPosition() == XAxis.XAxisPosition.TOP
                || xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE
                || xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
            canvas.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(), mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mAxisLinePaint);
        }

        if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                || xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE
                || xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
            canvas.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(), mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
    }

    @Override
    protected void setupGridPaint() {
        mGridPaint.setColor(xAxis.getGridColor());

        mGridPaint.setStrokeWidth(xAxis.getGridLineWidth());
        mGridPaint.setPathEffect(xAxis.getGridDashPathEffect());
    }

    /**
     * Draws the grid lines belonging to the axis.
     */
    @Override
    public void renderGridLines(Canvas c) {
        if (!xAxis.isDrawGridLinesEnabled() || !xAxis.isEnabled())
            return;

        int clipRestoreCount = c.save();

        // The array is reallocated only when the entry count changes. Otherwise it is reused
        // across frames.
        if (gridPositions.length != mAxis.mEntryCount * 2) {
            gridPositions = new float[xAxis.mEntryCount * 2];
        }
        float[] pts = gridPositions;

        for (int i = 0; i < pts.length; i += 2) {
            // Both slots get the entry value. e only uses the x slot.
            pts[i] = xAxis.mEntries[i / 2];
            pts[i + 1] = xAxis.mEntries[i / 2];
        }

        this.mTrans.pointValuesToPixel(pts);

        setupGridPaint();

        // dashed grid line: 2x13 dash shape repeated every 20 px
        dashPath.addRect(0f, 0f, 2, 13, Path.Direction.CW);
        PathDashPathEffect effect = new PathDashPathEffect(dashPath, 20.0F, 5, PathDashPathEffect.Style.TRANSLATE);
        // These replace the color and path effect setupGridPaint() just set. Its stroke width is kept.
        mGridPaint.setColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.bg_e5e5e5));
        mGridPaint.setPathEffect(effect);

        Path path = dashPath;
        // The same path object is reused as the line path, so it is cleared of the dash shape
        // first.
        path.reset();
        for (int i = 0; i < pts.length; i += 2) {
            drawGridLine(c, pts[i], pts[i + 1], path);
        }

        c.restoreToCount(clipRestoreCount);
    }

    /**
     * Draws one vertical grid line from the content bottom to the content top.
     */
    @Override
    protected void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {
        // Each line is drawn and reset on its own, so the path never holds more than one segment.
        gridLinePath.moveTo(x, mViewPortHandler.contentBottom());
        gridLinePath.lineTo(x, mViewPortHandler.contentTop());
        c.drawPath(gridLinePath, mGridPaint);
        gridLinePath.reset();
    }


}
