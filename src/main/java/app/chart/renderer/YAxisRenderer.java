package app.chart.renderer;

import a9.q_2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import app.base.BaseApplication;
import c9.i;

import com.mibetro.hiigge.intl.R;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;

import java.util.List;

/**
 * yAxis is typed XAxis. Labels are laid out along x, and limit lines and grid lines run vertically
 * between a_5.j() and a_5.f().
 */
public class YAxisRenderer extends q_2 {
    protected XAxis yAxis;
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
    public void n(Canvas c) {
        List<LimitLine> limitLines = yAxis.getLimitLines();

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
            limitClipRect.set(a_5.o());
            // Widened horizontally by the line width, so a line on the edge of a_5.o() is not half
            // clipped.
            limitClipRect.inset(-l.getLineWidth(), 0.f);
            c.clipRect(limitClipRect);

            pts[0] = l.getLimit();
            // Only x is meaningful. y is a placeholder for the transform.
            pts[1] = 0f;

            this.c.i(pts);
            m(c, l, pts);
            l(c, l, pts, 2f + l.getYOffset());
            c.restoreToCount(clipRestoreCount);
        }
    }

    @Override
    public void l(Canvas c, LimitLine limitLine, float[] pts,
                                   float yShift) {

        String label = limitLine.getLabel();

        // A null or empty label draws no text. The line itself was already drawn by m.
        if (label == null || label.equals(""))
            return;

        g.setStyle(limitLine.getTextStyle());
        // m ran just before and left its dash effect on g. Without this the label text would be
        // drawn dashed.
        g.setPathEffect(null);
        g.setColor(limitLine.getTextColor());
        g.setStrokeWidth(0.5f);
        g.setTextSize(limitLine.getTextSize());

        // The text height pushes the top positions down so the label sits below a_5.j() instead of
        // above it.
        float labelLineHeight = c9.h.a(g, label);
        float xOffset = limitLine.getLineWidth() + limitLine.getXOffset();

        LimitLine.LimitLabelPosition position = limitLine.getLabelPosition();

        // RIGHT_ positions are left-aligned to the right of the line, and LEFT_TOP is
        // right-aligned to its left. Any other value, including LEFT_BOTTOM, takes the last
        // branch.
        if (position == LimitLine.LimitLabelPosition.RIGHT_TOP) {
            g.setTextAlign(Paint.Align.LEFT);
            c.drawText(label, pts[0] + xOffset, a_5.j() + yShift + labelLineHeight, g);
        } else if (position == LimitLine.LimitLabelPosition.RIGHT_BOTTOM) {
            g.setTextAlign(Paint.Align.LEFT);
            c.drawText(label, pts[0] + xOffset, a_5.f() - yShift, g);
        } else if (position == LimitLine.LimitLabelPosition.LEFT_TOP) {
            g.setTextAlign(Paint.Align.RIGHT);
            c.drawText(label, pts[0] - xOffset, a_5.j() + yShift + labelLineHeight, g);
        } else {
            g.setTextAlign(Paint.Align.RIGHT);
            c.drawText(label, pts[0] - xOffset, a_5.f() - yShift, g);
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
    public void m(Canvas c, LimitLine l, float[] pts) {
        // A vertical line at the limit's x, spanning a_5.j() to a_5.f().
        linePoints[0] = pts[0];
        linePoints[1] = a_5.j();
        linePoints[2] = pts[0];
        linePoints[3] = a_5.f();

        limitPath.reset();
        limitPath.moveTo(linePoints[0], linePoints[1]);
        limitPath.lineTo(linePoints[2], linePoints[3]);
        g.setStyle(Paint.Style.STROKE);
        g.setColor(l.getLineColor());
        g.setStrokeWidth(l.getLineWidth());
        g.setPathEffect(l.getDashPathEffect());
        c.drawPath(limitPath, g);
    }

    public YAxisRenderer(i viewPortHandler, XAxis yAxis, c9.f_2 trans) {
        super(viewPortHandler, yAxis, trans);

        this.yAxis = yAxis;
        // Defaults for e: black, centred, size 10. d() and i() later replace the typeface, size
        // and color from yAxis.
        e.setColor(Color.BLACK);
        e.setTextAlign(Paint.Align.CENTER);
        e.setTextSize(c9.h.e(10f));
    }

    /**
     * Computes the axis values.
     *
     * @param yMin - the minimum value in the data object for this axis
     * @param yMax - the maximum value in the data object for this axis
     */
    @Override
    public void a(float yMin, float yMax, boolean inverted) {
        // The visible range is used only when a_5.k() > 10 and a_5.u() is false. Otherwise the
        // data min and max are passed through. inverted swaps the two ends.
        float min = yMin, max = yMax;

        // calculate the starting and entry point of the labels (depending on
        // zoom / contentrect bounds)
        if (a_5.k() > 10f && !a_5.u()) {
            c9.c_2 p1 = this.c.e(a_5.h(), a_5.j());
            c9.c_2 p2 = this.c.e(a_5.i(), a_5.j());

            if (inverted) {
                min = (float) p2.c;
                max = (float) p1.c;
            } else {
                min = (float) p1.c;
                max = (float) p2.c;
            }

            c9.c_2.c(p1);
            c9.c_2.c(p2);
        }

        b(min, max);
    }

    @Override
    protected void b(float min, float max) {
        super.b(min, max);
        // Label sizes are recomputed whenever the range changes. i() depends on
        // mLabelRotatedHeight for the inside positions.
        d();
    }

    @Override
    protected void d() {
        String longest = yAxis.getLongestLabel();

        e.setTypeface(yAxis.getTypeface());
        e.setTextSize(yAxis.getTextSize());

        c9.a_2 labelSize = c9.h.b(e, longest);

        float left = (float) labelSize.c;
        // The height comes from a single "Q" glyph, so it does not depend on the label contents.
        float top = (float) c9.h.a(e, "Q");
        c9.a_2 labelRotatedSize = c9.h.t(left, top, yAxis
                .getLabelRotationAngle());

        yAxis.mLabelWidth = Math.round(left);
        yAxis.mLabelHeight = Math.round(top);
        yAxis.mLabelRotatedWidth = Math.round(labelRotatedSize.c);
        yAxis.mLabelRotatedHeight = Math.round(labelRotatedSize.d);

        c9.a_2.c(labelRotatedSize);
        c9.a_2.c(labelSize);
    }

    @Override
    protected void g(Canvas c, float fixedPosition,
                               c9.d_2 pointF) {

        final float labelRotationAngle = yAxis.getLabelRotationAngle();

        final boolean centeringEnabled = yAxis.isCenterAxisLabelsEnabled();

        // Positions are x,y pairs, so the array is twice the entry count. Only even slots are
        // filled, and odd slots stay 0.
        final int labelCount = yAxis.mEntryCount * 2;

        float[] positions = new float[labelCount];

        for (int i = 0; i < positions.length; i += 2) {

            // only fill x values
            if (centeringEnabled) {
                positions[i] = yAxis.mCenteredEntries[i / 2];
            } else {
                positions[i] = yAxis.mEntries[i / 2];
            }
        }

        this.c.i(positions);

        for (int i = 0; i < positions.length; i += 2) {

            float x = positions[i];

            if (a_5.B(x)) {

                v8.d_2 formatter = yAxis.getValueFormatter();

                // The label text always comes from mEntries, even when centering moves the drawn
                // position.
                String label = formatter.a(
                        yAxis.mEntries[i / 2], yAxis);

                if (yAxis.isAvoidFirstLastClippingEnabled()) {

                    // This branch needs more than one entry. With a single entry, index 0 falls
                    // through to the first-label branch instead.
                    if (i == yAxis.mEntryCount * 2 - 2 && yAxis.mEntryCount > 1) {

                        // 防止最后一个坐标值显示不全，右对齐
                        float mTextWidth = c9.h.d(e, label);
                        // The last label moves left by half its width only when it is wider than
                        // twice a_5.G() and would pass a_5.m().
                        if ((mTextWidth > a_5.G() * 2)
                                && ((x + mTextWidth) > a_5.m())) {
                            x -= mTextWidth / 2;
                        }
                        f(c, label, x, fixedPosition, pointF,
                            labelRotationAngle);

                    } else if (i == 0) {
                        float mTextWidth = c9.h.d(e, label);
                        // The first label always moves right by half its width. A 40-wide label at
                        // x 0 spans 0..40 instead of -20..20.
                        x += mTextWidth / 2;
                        f(c, label, x, fixedPosition, pointF,
                            labelRotationAngle);
                    } else {
                        f(c, label, x, fixedPosition, pointF,
                            labelRotationAngle);
                    }

                } else {
                    // draw
                    f(c, label, x, fixedPosition, pointF,
                        labelRotationAngle);
                }
            }
        }
    }

    /**
     * Draws a single axis label.
     */
    @Override
    protected void f(Canvas c, String formattedLabel, float x, float y, c9.d_2 anchor, float angleDegrees) {
        c9.h.g(c, formattedLabel, x, y, e, anchor, angleDegrees);
    }

    @Override
    public RectF h() {
        gridClipRect.set(a_5.o());
        gridClipRect.inset(-b.getGridLineWidth(), 0.f);
        return gridClipRect;
    }

    @Override
    public void i(Canvas canvas) {
        if (!yAxis.isEnabled() || !yAxis.isDrawLabelsEnabled()) {
            return;
        }

        float yOffset = yAxis.getYOffset();
        e.setTypeface(yAxis.getTypeface());
        e.setTextSize(yAxis.getTextSize());
        e.setColor(yAxis.getTextColor());

        // Anchor x stays 0.5. The y anchor is set per position. The both-sided branch draws the
        // labels twice, once with each y anchor.
        c9.d_2 pointF = c9.d_2.c(0.5f, 1f);
        if (yAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            pointF.d = 1f;
            g(canvas, a_5.j() - yOffset, pointF);

        } else if (yAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE) {
            pointF.d = 1f;
            // Uses mLabelRotatedHeight from d(), so the labels sit fully inside the content area.
            g(canvas, a_5.j() + yOffset + yAxis.mLabelRotatedHeight, pointF);

        } else if (yAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            pointF.d = 0f;
            g(canvas, a_5.f() + yOffset, pointF);

        } else if (yAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE) {
            pointF.d = 0f;
            g(canvas, a_5.f() - yOffset - yAxis.mLabelRotatedHeight, pointF);

        } else {
            pointF.d = 1f;
            g(canvas, a_5.j() - yOffset, pointF);
            pointF.d = 0f;
            g(canvas, a_5.f() + yOffset, pointF);
        }

        c9.d_2.f(pointF);

    }

    /**
     * Draws the axis line on the top and/or bottom edge depending on the axis position.
     */
    @Override
    public void j(Canvas canvas) {
        if (!yAxis.isDrawAxisLineEnabled() || !yAxis.isEnabled())
            return;

        f.setColor(yAxis.getAxisLineColor());
        f.setStrokeWidth(yAxis.getAxisLineWidth());
        f.setPathEffect(yAxis.getAxisLineDashPathEffect());

        // BOTH_SIDED matches both checks and draws both lines.
        if (yAxis.getPosition() == XAxis.XAxisPosition.TOP
                || yAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE
                || yAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
            canvas.drawLine(a_5.h(), a_5.j(), a_5.i(), a_5.j(), f);
        }

        if (yAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                || yAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE
                || yAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
            canvas.drawLine(a_5.h(), a_5.f(), a_5.i(), a_5.f(), f);
        }
    }

    @Override
    protected void o() {
        d.setColor(yAxis.getGridColor());

        d.setStrokeWidth(yAxis.getGridLineWidth());
        d.setPathEffect(yAxis.getGridDashPathEffect());
    }

    /**
     * Draws the grid lines belonging to the axis.
     */
    @Override
    public void k(Canvas c) {
        if (!yAxis.isDrawGridLinesEnabled() || !yAxis.isEnabled())
            return;

        int clipRestoreCount = c.save();

        // The array is reallocated only when the entry count changes. Otherwise it is reused
        // across frames.
        if (gridPositions.length != b.mEntryCount * 2) {
            gridPositions = new float[yAxis.mEntryCount * 2];
        }
        float[] pts = gridPositions;

        for (int i = 0; i < pts.length; i += 2) {
            // Both slots get the entry value. e only uses the x slot.
            pts[i] = yAxis.mEntries[i / 2];
            pts[i + 1] = yAxis.mEntries[i / 2];
        }

        this.c.i(pts);

        o();

        // dashed grid line: 2x13 dash shape repeated every 20 px
        dashPath.addRect(0f, 0f, 2, 13, Path.Direction.CW);
        PathDashPathEffect effect = new PathDashPathEffect(dashPath, 20.0F, 5, PathDashPathEffect.Style.TRANSLATE);
        // These replace the color and path effect o() just set. o()'s stroke width is kept.
        d.setColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.bg_e5e5e5));
        d.setPathEffect(effect);

        Path path = dashPath;
        // The same path object is reused as the line path, so it is cleared of the dash shape
        // first.
        path.reset();
        for (int i = 0; i < pts.length; i += 2) {
            e(c, pts[i], pts[i + 1], path);
        }

        c.restoreToCount(clipRestoreCount);
    }

    /**
     * Draws one vertical grid line from the content bottom to the content top.
     */
    @Override
    protected void e(Canvas c, float x, float y, Path gridLinePath) {
        // Each line is drawn and reset on its own, so the path never holds more than one segment.
        gridLinePath.moveTo(x, a_5.f());
        gridLinePath.lineTo(x, a_5.j());
        c.drawPath(gridLinePath, d);
        gridLinePath.reset();
    }


}
