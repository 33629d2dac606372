package app.chart2;

import a9.t_2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.mibetro.hiigge.ui.component.home.drink.model.YAxis;

public class RecyclerXAxisRenderer extends t_2 {

    public RecyclerXAxisRenderer(c9.i viewPortHandler, YAxis xAxis, c9.f_2 trans) {
        super(viewPortHandler, xAxis, trans);
    }

    /**
     * Each label is drawn at the single x in pos and the y in an odd slot of anchor; even slots
     * are never read. anchor must hold at least 2 * mEntryCount floats.
     */
    @Override
    protected void d(Canvas c, float pos, float[] anchor, final float offset) {

        // The first entry is skipped unless h_3.k() returns true. The last entry is skipped unless
        // h_3.l() returns true.
        int from = h_3.k() ? 0 : 1;
        int to = h_3.l()
                ? h_3.mEntryCount : h_3.mEntryCount - 1;

        for (int i = from; i < to; i++) {

            String label = h_3.getFormattedLabel(i);

            c.drawText(label, pos, anchor[i * 2 + 1] + offset, e);
        }
    }

    @Override
    protected void e(Canvas c) {
        // The clip is kept between save and restoreToCount so it does not carry into later
        // drawing.
        int clipRestoreCount = c.save();
        n.set(a_5.o());
        // A negative inset grows the clip by h_3.j() above and below. This matches the stroke
        // width set below, so the line is not cut at the clip edge.
        n.inset(0f, -h_3.j());
        c.clipRect(n);
        c9.c_2 pos = this.c.c(0f, 0f);
        i_2.setColor(h_3.i());
        i_2.setStrokeWidth(h_3.j());

        Path limitLinePath = this.m;
        limitLinePath.reset();
        // The line runs at pos.d, the y returned for (0, 0). It is inset by i.c(5f) at each end.
        limitLinePath.moveTo(a_5.h() + com.blankj.utilcode.util.SizeUtils.dp2px(5f), (float) pos.d);
        limitLinePath.lineTo(a_5.i() - com.blankj.utilcode.util.SizeUtils.dp2px(5f), (float) pos.d);

        c.drawPath(limitLinePath, i_2);

        c.restoreToCount(clipRestoreCount);
    }

    /**
     * i is the even index of a pair and only the y at i + 1 is read. This gives a horizontal line
     * from a_5.F() to a_5.i().
     */
    @Override
    protected Path h(Path p, int i, float[] positions) {

        p.moveTo(a_5.F(), positions[i + 1]);
        p.lineTo(a_5.i(), positions[i + 1]);

        return p;
    }

    @Override
    public void i(Canvas c) {

        if (!h_3.isEnabled() || !h_3.isDrawLabelsEnabled())
            return;

        float[] positions = computePositions();

        e.setTypeface(h_3.getTypeface());
        e.setTextSize(h_3.getTextSize());
        e.setColor(h_3.getTextColor());

        float xoffset = h_3.getXOffset();
        float yoffset = c9.h.a(e, "A") / 2.5f + h_3.getYOffset();

        final YAxis.AxisDependency align = h_3.a();
        final YAxis.YAxisLabelPosition labelPosition = h_3.b();

        float xPos;

        // Outside labels sit beyond the edge and inside labels sit just within it, xoffset away in
        // each case. The alignment makes the text grow away from that edge.
        if (align == YAxis.AxisDependency.LEFT) {
            if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                e.setTextAlign(Paint.Align.RIGHT);
                xPos = a_5.F() - xoffset;
            } else {
                e.setTextAlign(Paint.Align.LEFT);
                xPos = a_5.F() + xoffset;
            }
        } else {
            if (labelPosition == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                e.setTextAlign(Paint.Align.LEFT);
                xPos = a_5.i() + xoffset;
            } else {
                e.setTextAlign(Paint.Align.RIGHT);
                xPos = a_5.i() - xoffset;
            }
        }

        d(c, xPos, positions, yoffset);
    }

    @Override
    public void k(Canvas c) {
        if (!h_3.isEnabled())
            return;

        if (h_3.isDrawGridLinesEnabled()) {

            int clipRestoreCount = c.save();
            c.clipRect(f());

            float[] positions = g();

            d.setColor(h_3.getGridColor());
            d.setStrokeWidth(h_3.getGridLineWidth());
            d.setPathEffect(h_3.getGridDashPathEffect());

            Path gridLinePath = this.j;
            gridLinePath.reset();

            for (int i = 0; i < positions.length; i += 2) {
                c.drawPath(h(gridLinePath, i, positions),
                        d);
                // The path is reset after each draw so each line is drawn once and earlier lines
                // are not repeated.
                gridLinePath.reset();
            }

            c.restoreToCount(clipRestoreCount);

        }

        if (h_3.m()) {
            e(c);
        }
    }

    protected float[] computePositions() {

        // The array is reused and is reallocated only when the entry count changes. Callers must
        // not keep it across calls.
        if (l.length != h_3.mEntryCount * 2) {
            l = new float[h_3.mEntryCount * 2];
        }

        float[] positions = l;

        for (int i = 0; i < positions.length; i += 2) {
            // Only the odd (y) slots are filled: entries {0, 1, 2} become 0.5, 1.5 and 2.5 before
            // c.i. The even slots keep zero or earlier contents.
            positions[i + 1] = h_3.mEntries[i / 2] + 0.5f;
        }

        c.i(positions);

        return positions;
    }

}
